/*
 * Robolectric tests that run BulkActionModeCallback inside a real action mode on an
 * AppCompatActivity and check which menu items each LibraryTab shows, which are enabled, and which
 * taps reach the listener. The listener records each callback as a string in calls, so a test can
 * assert both which callbacks fired and in what order. Each test builds its callback through
 * start, which applies the enable flags before the action mode creates its menu. It then reads
 * visibility through visibleIds.
 */
package com.calnovo.baseapplication.common.presentation.library.view.custom

import android.view.ActionMode
import androidx.appcompat.app.AppCompatActivity
import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.common.presentation.library.view.model.LibraryTab
import com.calnovo.sdk.R as SdkR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BulkActionModeCallbackTest {

    /**
     * Each listener callback appends here in arrival order. JUnit makes a new test instance per
     * method, so every test starts with an empty list.
     */
    private val calls = mutableListOf<String>()
    private val listener = object : BulkActionModeCallback.LibraryActionModeListener {
        override fun onDestroyActionMode() { calls += "destroy" }
        override fun onBulkDownloadClicked() { calls += "download" }
        override fun onBulkDeleteClicked() { calls += "delete" }
        override fun onBulkArchivedClicked() { calls += "archive" }
        override fun onBulkUnArchivedClicked() { calls += "unarchive" }
    }
    /**
     * The activity is built and set up through resume so that startActionMode returns a live mode.
     * It is shared by every action mode started in one test.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * The order here decides the order of visibleIds results and of the tap loops, so expected
     * lists must follow download, archive, unarchive, delete.
     */
    private val ids = listOf(R.id.action_download, R.id.action_archive, R.id.action_unarchive, SdkR.id.action_delete)

    /**
     * setup runs before startActionMode so the flags are already set when the callback fills the
     * menu; startActionMode returns a nullable mode, hence the non-null assertion.
     */
    private fun start(tab: LibraryTab, setup: BulkActionModeCallback.() -> Unit = {}): Pair<BulkActionModeCallback, ActionMode> {
        val callback = BulkActionModeCallback(activity, tab, listener)
        callback.setup()
        val mode = activity.startActionMode(callback)!!
        return callback to mode
    }

    private fun visibleIds(mode: ActionMode) = ids.filter { mode.menu.findItem(it).isVisible }

    @Test
    fun tapsOnEnabledActionsReachTheListener() {
        val (_, mode) = start(LibraryTab.ISSUES) {
            setDownloadMenuItemEnabled(true)
            setArchiveMenuItemEnabled(true)
            setDeleteMenuItemEnabled(true)
        }
        assertEquals(listOf(R.id.action_download, R.id.action_archive, SdkR.id.action_delete), visibleIds(mode))
        // All four ids are tapped, including the unarchive item that is hidden on ISSUES, yet only
        // three calls result, so a hidden item reports nothing.
        for (id in ids) mode.menu.performIdentifierAction(id, 0)
        assertEquals(listOf("download", "archive", "delete"), calls)
        // Finishing the mode reaches onDestroyActionMode, which the listener records last.
        mode.finish()
        assertEquals("destroy", calls.last())
    }

    @Test
    fun eachTabShowsItsOwnActions() {
        // No flags are set, so visibility depends only on the tab; each assertion starts a new
        // action mode on the same activity.
        assertEquals(listOf(SdkR.id.action_delete), visibleIds(start(LibraryTab.BOOKMARKS).second))
        assertEquals(listOf(R.id.action_archive, R.id.action_unarchive, SdkR.id.action_delete),
            visibleIds(start(LibraryTab.DOWNLOADED).second))
        assertEquals(listOf(R.id.action_download, R.id.action_unarchive, SdkR.id.action_delete),
            visibleIds(start(LibraryTab.ARCHIVED).second))
    }

    @Test
    fun disabledActionsAreGreyedAndIgnoreTaps() {
        // Only unarchive is enabled, so on ARCHIVED the visible download and delete items start
        // disabled.
        val (callback, mode) = start(LibraryTab.ARCHIVED) { setUnarchiveMenuItemEnabled(true) }
        val unarchive = mode.menu.findItem(R.id.action_unarchive)
        assertTrue(unarchive.isEnabled)
        assertNotNull(unarchive.icon)
        assertFalse(mode.menu.findItem(R.id.action_download).isEnabled)
        assertFalse(mode.menu.findItem(SdkR.id.action_delete).isEnabled)
        // Of the four taps only the enabled unarchive reaches the listener; the disabled items and
        // the hidden archive item are ignored.
        for (id in ids) mode.menu.performIdentifierAction(id, 0)
        assertEquals(listOf("unarchive"), calls)

        // Flag changes after the menu exists take effect only when onSelectedItemsChanged
        // refreshes the menu, so unarchive becomes disabled and download enabled.
        callback.setUnarchiveMenuItemEnabled(false)
        callback.setDownloadMenuItemEnabled(true)
        callback.onSelectedItemsChanged(mode.menu)
        assertFalse(unarchive.isEnabled)
        mode.menu.performIdentifierAction(R.id.action_unarchive, 0)
        mode.menu.performIdentifierAction(R.id.action_download, 0)
        // The second round adds only download, because unarchive is now disabled.
        assertEquals(listOf("unarchive", "download"), calls)
    }

    @Test
    fun hiddenActionsDoNothingWhenClicked() {
        val (callback, mode) = start(LibraryTab.BOOKMARKS) { setDownloadMenuItemEnabled(true) }
        // Calling onActionItemClicked directly for an item hidden on BOOKMARKS still returns true,
        // but the enabled flag does not make it reach the listener.
        assertTrue(callback.onActionItemClicked(mode, mode.menu.findItem(R.id.action_download)))
        assertTrue(calls.isEmpty())
    }
}
