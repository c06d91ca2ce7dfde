package com.calnovo.baseapplication.common.presentation.library.view.custom

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.DrawableRes
import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.common.presentation.library.view.model.LibraryTab
import com.calnovo.sdk.R as SdkR
import foundation.toolkit.core.common.components.drawable.extensions.tintIcon

/**
 * ActionMode that is triggered when selection is enabled
 *
 * This behaves like a ContextMenu but allows us to dictate how
 * to manipulate the main toolbar
 *
 */
class BulkActionModeCallback(
        private val context: Context?,
        private val libraryTab: LibraryTab,
        private val libraryActionModeListener: LibraryActionModeListener
) : ActionMode.Callback {

    /**
     * Keys into enabledIconsMap only. They are not menu item ids, and each one maps to a single
     * action.
     */
    companion object {
        private const val ID_ICON_DOWNLOAD = 0
        private const val ID_ICON_DELETE = 1
        private const val ID_ICON_ARCHIVE = 2
        private const val ID_ICON_UNARCHIVE = 3
    }

    /**
     * A missing key reads as false, so every action starts disabled until its setter is called.
     */
    private val enabledIconsMap: MutableMap<Int, Boolean> = mutableMapOf()

    /**
     * Reassigned on every setup pass. Hidden actions get an empty lambda, so a click can never
     * reach a listener left over from an earlier pass.
     */
    private lateinit var downloadActionListener: () -> Unit
    private lateinit var deleteActionListener: () -> Unit
    private lateinit var archiveActionListener: () -> Unit
    private lateinit var unArchiveActionListener: () -> Unit

    /**
     * Setup reads enabledIconsMap, so call the set*MenuItemEnabled methods first. Otherwise the
     * icons show the previous state.
     */
    fun onSelectedItemsChanged(menu: Menu) {
        setupActionMode(menu)
    }

    /**
     * A known item always returns true (consumed), even if setup has not yet assigned its listener
     * and nothing runs. Unknown ids return false so the platform can handle them.
     */
    override fun onActionItemClicked(mode: ActionMode, menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_download -> {
                // The guard avoids an UninitializedPropertyAccessException if a click arrives
                // before the first setupActionMode.
                if (::downloadActionListener.isInitialized) downloadActionListener.invoke()
                true
            }
            SdkR.id.action_delete -> {
                if (::deleteActionListener.isInitialized) deleteActionListener.invoke()
                true
            }
            R.id.action_archive -> {
                if (::archiveActionListener.isInitialized) archiveActionListener.invoke()
                true
            }
            R.id.action_unarchive -> {
                if (::unArchiveActionListener.isInitialized) unArchiveActionListener.invoke()
                true
            }
            else -> false
        }
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        // The menu must contain the four ids used below, because findItem results are used without
        // null checks.
        mode.menuInflater.inflate(R.menu.menu_library_bulk, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Rebuilds icons, enabled state and listeners from the current flags each time the mode is
        // prepared.
        setupActionMode(menu)
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        // Only forwards the event. The enabled flags in enabledIconsMap are kept and not reset
        // here.
        libraryActionModeListener.onDestroyActionMode()
    }

    fun isDownloadMenuItemEnabled(): Boolean {
        return enabledIconsMap[ID_ICON_DOWNLOAD] ?: false
    }

    fun isDeleteMenuItemEnabled(): Boolean {
        return enabledIconsMap[ID_ICON_DELETE] ?: false
    }

    fun isArchiveMenuItemEnabled(): Boolean {
        return enabledIconsMap[ID_ICON_ARCHIVE] ?: false
    }

    fun isUnarchiveMenuItemEnabled(): Boolean {
        return enabledIconsMap[ID_ICON_UNARCHIVE] ?: false
    }

    fun setDownloadMenuItemEnabled(enabled: Boolean) {
        enabledIconsMap[ID_ICON_DOWNLOAD] = enabled
    }

    fun setDeleteMenuItemEnabled(enabled: Boolean) {
        enabledIconsMap[ID_ICON_DELETE] = enabled
    }

    fun setArchiveMenuItemEnabled(enabled: Boolean) {
        enabledIconsMap[ID_ICON_ARCHIVE] = enabled
    }

    fun setUnarchiveMenuItemEnabled(enabled: Boolean) {
        enabledIconsMap[ID_ICON_UNARCHIVE] = enabled
    }

    /**
     * We create an action mode that gives the ability to perform
     * bulk actions: download, unarchive, archive or delete
     *
     * @param menu Reference to the default actionMode menu
     */
    private fun setupActionMode(menu: Menu) {
        // libraryTab is fixed for this instance, so every pass hides and shows the same set of
        // items.
        when (libraryTab) {
            LibraryTab.ISSUES -> setUpMagazineActionMode(menu)
            LibraryTab.BOOKMARKS -> setUpBookmarksActionMode(menu)
            LibraryTab.DOWNLOADED -> setUpDownloadedActionMode(menu)
            LibraryTab.ARCHIVED -> setUpArchivedActionMode(menu)
        }
    }

    /**
     * Configures the action mode menu when the
     * selected Tab is [LibraryTab.ISSUES]
     *
     * This shows
     *  -> Download
     *  -> Archive
     *  -> Delete
     *
     * We hide the unarchive option
     */
    private fun setUpMagazineActionMode(menu: Menu) {
        // The item is not made visible here. It keeps its visibility from the inflated menu.
        menu.findItem(R.id.action_download).run {
            setupMenuItem(
                    menuItem = this,
                    drawableId = R.drawable.ic_action_download,
                    isEnabled = isDownloadMenuItemEnabled()
            )

            downloadActionListener = {
                libraryActionModeListener.onBulkDownloadClicked()
            }
        }

        menu.findItem(R.id.action_archive).run {
            setupMenuItem(
                    menuItem = this,
                    drawableId = R.drawable.ic_action_archive,
                    isEnabled = isArchiveMenuItemEnabled()
            )

            archiveActionListener = {
                libraryActionModeListener.onBulkArchivedClicked()
            }
        }

        menu.findItem(R.id.action_unarchive).run {
            // Unarchive is hidden on this tab. Its listener is cleared so it cannot fire.
            isVisible = false

            unArchiveActionListener = {}
        }

        menu.findItem(SdkR.id.action_delete).run {
            setupMenuItem(
                    menuItem = this,
                    drawableId = SdkR.drawable.ic_action_delete,
                    isEnabled = isDeleteMenuItemEnabled()
            )

            deleteActionListener = {
                libraryActionModeListener.onBulkDeleteClicked()
            }
        }
    }

    /**
     * Configures the action mode menu when the
     * selected Tab is [LibraryTab.BOOKMARKS]
     *
     * This shows
     *  -> Delete
     *
     * We hide the rest because they don't make sense here
     */
    private fun setUpBookmarksActionMode(menu: Menu) {
        menu.findItem(R.id.action_download).run {
            isVisible = false

            downloadActionListener = {}
        }

        menu.findItem(R.id.action_archive).run {
            isVisible = false

            archiveActionListener = {}
        }

        menu.findItem(R.id.action_unarchive).run {
            isVisible = false

            unArchiveActionListener = {}
        }

        menu.findItem(SdkR.id.action_delete).run {
            // Visibility is set explicitly because every other action is hidden on this tab.
            isVisible = true

            setupMenuItem(
                    menuItem = this,
                    drawableId = SdkR.drawable.ic_action_delete,
                    isEnabled = isDeleteMenuItemEnabled()
            )

            deleteActionListener = {
                libraryActionModeListener.onBulkDeleteClicked()
            }
        }
    }

    /**
     * Configures the action mode menu when the
     * selected Tab is [LibraryTab.DOWNLOADED]
     *
     * This shows
     *  -> Archive
     *  -> Unarchive
     *  -> Delete
     *
     *  We hide the download option since the
     *  action doesn't make sense in here
     */
    private fun setUpDownloadedActionMode(menu: Menu) {
        // Download is hidden on this tab. Its listener is cleared so it cannot fire.
        menu.findItem(R.id.action_download).run {
            isVisible = false

            downloadActionListener = {}
        }

        menu.findItem(R.id.action_archive).run {
            setupMenuItem(
                    menuItem = this,
                    drawableId = R.drawable.ic_action_archive,
                    isEnabled = isArchiveMenuItemEnabled()
            )

            archiveActionListener = {
                libraryActionModeListener.onBulkArchivedClicked()
            }
        }

        menu.findItem(R.id.action_unarchive).run {
            setupMenuItem(
                    menuItem = this,
                    drawableId = R.drawable.ic_action_unarchive,
                    isEnabled = isUnarchiveMenuItemEnabled()
            )

            unArchiveActionListener = {
                libraryActionModeListener.onBulkUnArchivedClicked()
            }
        }

        menu.findItem(SdkR.id.action_delete).run {
            setupMenuItem(
                    menuItem = this,
                    drawableId = SdkR.drawable.ic_action_delete,
                    isEnabled = isDeleteMenuItemEnabled()
            )

            deleteActionListener = {
                libraryActionModeListener.onBulkDeleteClicked()
            }
        }
    }

    /**
     * Configures the action mode menu when the
     * selected Tab is [LibraryTab.ARCHIVED]
     *
     * This shows
     *  -> Download
     *  -> Unarchive
     *  -> Delete
     *
     * We hide the archive option since the
     * action doesn't make sense in here
     */
    private fun setUpArchivedActionMode(menu: Menu) {
        menu.findItem(R.id.action_download).run {
            setupMenuItem(
                    menuItem = this,
                    drawableId = R.drawable.ic_action_download,
                    isEnabled = isDownloadMenuItemEnabled()
            )

            downloadActionListener = {
                libraryActionModeListener.onBulkDownloadClicked()
            }
        }

        // Archive is hidden on this tab. Its listener is cleared so it cannot fire.
        menu.findItem(R.id.action_archive).run {
            isVisible = false

            archiveActionListener = {}
        }

        menu.findItem(R.id.action_unarchive).run {
            setupMenuItem(
                    menuItem = this,
                    drawableId = R.drawable.ic_action_unarchive,
                    isEnabled = isUnarchiveMenuItemEnabled()
            )

            unArchiveActionListener = {
                libraryActionModeListener.onBulkUnArchivedClicked()
            }
        }

        menu.findItem(SdkR.id.action_delete).run {
            setupMenuItem(
                    menuItem = this,
                    drawableId = SdkR.drawable.ic_action_delete,
                    isEnabled = isDeleteMenuItemEnabled()
            )

            deleteActionListener = {
                libraryActionModeListener.onBulkDeleteClicked()
            }
        }
    }

    /**
     * Here we simply take care of switching the different
     * icons depending on the enabled status
     *
     * @param menuItem      [MenuItem] representing the item to update
     * @param drawableId    [DrawableRes] representing the drawable res ID
     * @param isEnabled     [Boolean] indicating whether the icon should be enabled or not
     */
    private fun setupMenuItem(menuItem: MenuItem, @DrawableRes drawableId: Int, isEnabled: Boolean) {
        // With a null context no icon is built. The item then keeps its current icon, but its
        // enabled state is still updated below.
        val icon = context?.tintIcon(
                resourceId = drawableId,
                tintColor = if (isEnabled) SdkR.color.secondary_label else SdkR.color.tertiary_label
        )

        // Disabling the item blocks clicks, not just the icon change. Clicks on a disabled item
        // never reach onActionItemClicked.
        menuItem.isEnabled = isEnabled

        icon?.run {
            menuItem.icon = this
        }
    }

    @SuppressWarnings("UnnecessaryAbstractClass")
    interface LibraryActionModeListener {
        /**
         * Callback executed when the action mode is destroyed
         */
        fun onDestroyActionMode()

        /**
         * Callback executed when the user
         * bulk downloads selected items
         */
        fun onBulkDownloadClicked()

        /**
         * Callback executed when the user
         * bulk deletes selected items
         */
        fun onBulkDeleteClicked()

        /**
         * Callback executed when the user
         * bulk archives selected items
         */
        fun onBulkArchivedClicked()

        /**
         * Callback executed when the user
         * bulk unarchives selected items
         */
        fun onBulkUnArchivedClicked()
    }
}
