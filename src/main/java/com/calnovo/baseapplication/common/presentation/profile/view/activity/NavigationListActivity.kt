/*
 * Hosts every profile and settings list: the screen-name extra picks which presenter the Dagger
 * profile component supplies, and that presenter fills the list through the AboutView callbacks.
 * setup clears the LinearLayout and adds one row per non-null item, choosing the layout by the
 * item's type and wiring taps back to the item's lambdas. The presenter is created in onCreate,
 * refreshed in onRestart and notified in onDestroy. A missing extra, or a name with no presenter
 * here, leaves presenter null, so the list stays empty and every presenter call is skipped.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import android.widget.PopupMenu
import app.common.binding.AppBarBinding
import app.common.di.component.DaggerProfileComponent
import app.common.di.module.ProfileModule
import app.profile.navigation.presenter.AccountPresenter
import app.profile.navigation.presenter.NavigationListPresenter
import app.profile.navigation.presenter.ProfilePresenter
import app.ui.binding.ClickableNavigationItemBinding
import app.ui.binding.LayoutTextBinding
import app.ui.binding.VersionNavigationItemBinding
import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.common.presentation.profile.view.AboutView
import com.calnovo.baseapplication.common.presentation.profile.view.ActionItem
import com.calnovo.baseapplication.common.presentation.profile.view.AutoDownloadItem
import com.calnovo.baseapplication.common.presentation.profile.view.DeleteDownloadsItem
import com.calnovo.baseapplication.common.presentation.profile.view.NavigationListItem
import com.calnovo.baseapplication.common.presentation.profile.view.SectionTitleItem
import com.calnovo.baseapplication.common.presentation.profile.view.SyncLibraryItem
import com.calnovo.baseapplication.common.presentation.profile.view.VersionItem
import com.calnovo.baseapplication.common.presentation.profile.view.icon.Icon
import com.calnovo.baseapplication.common.presentation.profile.view.model.NavigationScreen
import com.calnovo.baseapplication.common.presentation.profile.view.screen.SignOutDialogView
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.switchmaterial.SwitchMaterial
import magazine.app.features.profile.presentation.navigation.model.about.AboutVersionView

/** The profile and settings menus: shows the rows of the presenter of the screen it is opened with. */
class NavigationListActivity : AppCompatActivity(), AboutView, AboutVersionView, SignOutDialogView {

    /**
     * Nullable because some screen names get no presenter, so each use goes through ?. or a safe
     * cast.
     */
    private var presenter: NavigationListPresenter? = null
    private lateinit var list: LinearLayout
    private lateinit var progress: View

    override val sourceScreen: String
        get() = getString(R.string.an_more)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation_list)
        list = findViewById(R.id.navigation_list)!!
        progress = findViewById(R.id.progress_bar)!!
        // A missing title extra gives null, which leaves the toolbar without a title.
        AppBarBinding.bind(findViewById(R.id.app_bar)!!).toolbar.title = intent.getStringExtra(EXTRA_TITLE)

        val component = DaggerProfileComponent.builder()
            .applicationComponent((application as CalnovoApplication).applicationComponent)
            .profileModule(ProfileModule(this))
            .build()
        // NavigationScreen.valueOf throws IllegalArgumentException for a string that is not a
        // constant's name, so callers pass names such as NavigationScreen.PROFILE.name; USER_ID
        // and NOTIFICATIONS fall to the else branch.
        presenter = when (intent.getStringExtra(EXTRA_SCREEN)?.let { NavigationScreen.valueOf(it) }) {
            // Only the profile screen tracks an event here, once per creation of the activity.
            NavigationScreen.PROFILE -> component.profilePresenter().also { it.trackProfileScreenEvent() }
            NavigationScreen.ACCOUNT -> component.accountPresenter()
            NavigationScreen.ABOUT -> component.aboutPresenter()
            NavigationScreen.PREFERENCES -> component.preferencesPresenter()
            NavigationScreen.LIBRARY_STORAGE -> component.libraryPreferencesPresenter()
            NavigationScreen.DOWNLOAD_OPTIONS -> component.downloadPreferencesPresenter()
            NavigationScreen.READER -> component.readerPreferencesPresenter()
            NavigationScreen.HOW_TO_NAVIGATE -> component.howToNavigatePresenter()
            NavigationScreen.SUPPORT -> component.supportPresenter()
            else -> null
        }
        // This runs after list and progress are assigned, so setup, showLoading and hideLoading
        // called back from the presenter find their lateinit views ready.
        presenter?.onViewCreated()
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs when the user comes back to this stopped activity, so its rows are
        // rebuilt then.
        presenter?.onRefresh()
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun setup(items: List<NavigationListItem?>) {
        // Clearing first means a second setup replaces the rows instead of adding to them.
        list.removeAllViews()
        items.filterNotNull().forEach(::addRow)
    }

    private fun addRow(item: NavigationListItem) {
        // SectionTitleItem reuses the clickable row with no action and hides its divider;
        // SyncLibraryItem and ActionItem differ only in whether an icon can be given.
        when (item) {
            is ActionItem -> addNavigationRow(item.title, item.description, item.leading, item.action)
            is SectionTitleItem -> addNavigationRow(item.title, null, null, null).divider.visibility = View.GONE
            is SyncLibraryItem -> addNavigationRow(item.title, item.description, null, item.onClick)
            is DeleteDownloadsItem -> {
                // The row gets no action of its own; tapping it opens the popup anchored on that
                // row.
                val row = addNavigationRow(item.title, item.description, null, null)
                row.root.setOnClickListener { showChoices(row.root, item) }
            }
            is AutoDownloadItem -> {
                // Inflated with attachToRoot false and then added, so the row takes its layout
                // params from list.
                val row = layoutInflater.inflate(R.layout.switch_navigation_item, list, false)
                list.addView(row)
                showTexts(LayoutTextBinding.bind(row.findViewById(R.id.layoutText)!!), item.title, item.description)
                val switch = row.findViewById<SwitchMaterial>(R.id.navigation_switch)!!
                // The state is set before the listener is attached, so showing the current state
                // does not call onClickEnabled.
                switch.isChecked = item.enabled
                switch.setOnCheckedChangeListener { _, checked -> item.onClickEnabled(checked) }
                // A tap anywhere on the row toggles the switch, which fires the checked-change
                // listener, so onClickEnabled runs once per tap.
                row.setOnClickListener { switch.toggle() }
            }
            is VersionItem -> VersionNavigationItemBinding.inflate(layoutInflater, list, true).apply {
                title.text = item.version
                subtitle.text = item.poweredBy
                root.setOnClickListener { item.onVersionClickListener() }
            }
        }
    }

    /**
     * Returns the binding so callers can change the row further, such as its divider or root
     * click.
     */
    private fun addNavigationRow(title: String, description: String?, icon: Icon?, action: (() -> Unit)?) =
        ClickableNavigationItemBinding.inflate(layoutInflater, list, true).also { row ->
            showTexts(row.layoutText, title, description)
            // A DrawableIcon goes at the title's start; a NewsstandIcon with a region prefixes the
            // title with a flag and two spaces. flag adds each letter's offset from 'A' to
            // 0x1F1E6, the regional indicator A, so "fr" becomes indicators F (0x1F1EB) and R
            // (0x1F1F7).
            when (icon) {
                is Icon.DrawableIcon ->
                    row.layoutText.title.setCompoundDrawablesRelativeWithIntrinsicBounds(icon.resId, 0, 0, 0)
                is Icon.NewsstandIcon -> icon.region?.let { row.layoutText.title.text = "${flag(it.countryCode)}  $title" }
                null -> Unit
            }
            // With no action no listener is set, so a tap on the row does nothing.
            if (action != null) row.root.setOnClickListener { action() }
        }

    private fun showTexts(texts: LayoutTextBinding, title: String, description: String?) {
        texts.title.text = title
        texts.subtitle.text = description
        // Null and "" both hide the subtitle, so a title-only row keeps no empty line.
        texts.subtitle.visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** The flag emoji of a two-letter country code. */
    private fun flag(countryCode: String) =
        countryCode.uppercase().map { String(Character.toChars(0x1F1E6 + (it - 'A'))) }.joinToString("")

    /** Offers the item's menu, or its options, with the current choice checked. */
    private fun showChoices(anchor: View, item: DeleteDownloadsItem) {
        // menuId 0 is the default and means there is no menu, so the options are added instead.
        val popup = PopupMenu(this, anchor)
        if (item.menuId != 0) {
            popup.inflate(item.menuId)
        } else {
            // Each option's value becomes its item id and its index the order, all in group 0.
            item.options.forEachIndexed { index, option -> popup.menu.add(0, option.value, index, option.label) }
        }
        // Group 0 is made exclusive, so the items show as a single choice.
        popup.menu.setGroupCheckable(0, true, true)
        // When selectedItem matches no item, findItem gives null and nothing is checked.
        popup.menu.findItem(item.selectedItem)?.isChecked = true
        popup.setOnMenuItemClickListener { chosen ->
            item.selectedItem = chosen.itemId
            item.onClickItem(chosen.itemId)
            true
        }
        popup.show()
    }

    override fun showLoading() {
        progress.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progress.visibility = View.GONE
    }

    override fun stopLibrarySync() {
        // Uses the same intent as LibrarySyncActivity.launchSyncService, so it stops that service.
        stopService(LibrarySyncActivity.syncIntent(this))
    }

    override fun onUnexpectedError() {
        Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_LONG).show()
    }

    override fun onNetworkError() {
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_LONG).show()
    }

    /**
     * versionName can be null, which becomes "".
     */
    override fun getVersion(): String = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()

    override fun showTestModeEnabled() {
        Toast.makeText(this, R.string.test_mode_enabled, Toast.LENGTH_SHORT).show()
    }

    override fun showTestModeDisabled() {
        Toast.makeText(this, R.string.test_mode_disabled, Toast.LENGTH_SHORT).show()
    }

    /**
     * Confirming signs out only when this screen's presenter is an AccountPresenter; on any other
     * screen it does nothing.
     */
    override fun showSignOutDialog() {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.sign_out_confirmation)
            .setPositiveButton(R.string.profile_account_signout) { _, _ -> (presenter as? AccountPresenter)?.signOut() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * screenName must be a NavigationScreen constant's name, as onCreate passes it to valueOf.
     */
    companion object {
        private const val EXTRA_TITLE = "TITLE"
        private const val EXTRA_SCREEN = "SCREEN"

        fun intent(context: Context, title: String, screenName: String): Intent =
            Intent(context, NavigationListActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_SCREEN, screenName)
    }
}
