/*
 * Drives the navigation list activity end to end. Each test opens a profile screen by its
 * NavigationScreen value, then checks the rows it draws, what each tap starts or saves, and what
 * reaches the recording tracker. Every test builds a fresh activity through the shared support
 * helpers, which wait on the main looper for the presenter's rows before reading them. Saved
 * preferences are checked by reading the application component's interactors after a tap, and by
 * reopening a screen to see the choice preselected. signIn and offline switch the sign-in state
 * and connectivity.
 */
package app.profile.navigation

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.profile.view.activity.LibrarySyncActivity
import com.calnovo.baseapplication.common.presentation.profile.view.activity.NavigationListActivity
import com.calnovo.baseapplication.common.presentation.profile.view.model.NavigationScreen
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor.HowToNavigateOption
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import android.app.AlertDialog as FrameworkAlertDialog
import androidx.appcompat.app.AlertDialog

@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {

    private val tracker = RecordingTracker()
    /**
     * This is a getter, so each use reads the component from the application of the running test.
     */
    private val component get() = app.applicationComponent

    @Before
    fun registerTracker() {
        tracker.register()
    }

    /**
     * Picks a popup entry by menu id as a user would, then idles the main looper so the screen's
     * handler has saved the choice before the test reads it.
     */
    private fun chooseInPopup(id: Int) {
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        popup.menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun profileSignedOutOffersSignInAndTheStore() {
        val screen = open(NavigationScreen.PROFILE)
        // Signed out, the list starts with a sign-in row and ends with the store row, whose
        // subtitle names the current region.
        assertEquals(listOf("Sign in", "Preferences", "Support", "About", "\uD83C\uDDFA\uD83C\uDDF8  Store"), screen.rows())
        assertEquals("United States", screen.subtitle("\uD83C\uDDFA\uD83C\uDDF8  Store"))
        // Screens are recorded as class and name joined by a slash, so opening the profile records
        // exactly one screen view.
        assertEquals(listOf("more/profile"), tracker.screens)

        screen.tap("Sign in")
        // Sign-in is started for a result with the request code this test expects.
        val signIn = shadowOf(screen).nextStartedActivityForResult
        assertEquals(AuthenticationActivity::class.java.name, signIn.intent.component!!.className)
        assertEquals(1001, signIn.requestCode)
    }

    @Test
    fun profileSignedInShowsTheAccountAndNavigates() {
        signIn()
        val screen = open(NavigationScreen.PROFILE)
        // Signed in, the first row shows the e-mail saved by signIn, and the payment and favorites
        // rows replace the sign-in row.
        assertEquals(
            listOf("reader@example.com", "Payment information", "Favorites", "Preferences", "Support", "About",
                "\uD83C\uDDFA\uD83C\uDDF8  Store"),
            screen.rows()
        )
        screen.tap("Preferences")
        assertEquals("click_preferences", tracker.events.last().first)
        val next = screen.nextStarted()!!
        assertEquals(NavigationListActivity::class.java.name, next.component!!.className)
        // Sub-screens reopen the same list activity and choose the screen through the SCREEN
        // extra, which holds the enum name.
        assertEquals("PREFERENCES", next.getStringExtra("SCREEN"))

        screen.tap("Favorites")
        assertEquals("click_favorites_list" to mapOf("storefront" to "more"), tracker.events.last())
        // The favorites screen receives the id of the user saved by signIn.
        assertEquals("user-42", screen.nextStarted()!!.getStringExtra("USER_ID"))
    }

    @Test
    fun accountSignOutLogsOutAndFinishes() {
        signIn()
        val screen = open(NavigationScreen.ACCOUNT)
        assertEquals(listOf("reader@example.com", "User ID", "Change password", "Sign out"), screen.rows())
        assertEquals(listOf("more/account"), tracker.screens)

        screen.tap("Sign out")
        // Sign-out asks for confirmation first, and nothing happens until the dialog's positive
        // button is pressed.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(FrameworkAlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { screen.isFinishing }
        // Minus one is Activity.RESULT_OK. Before finishing, the screen also stops the library
        // sync service and records the sign-out click.
        assertEquals(-1, shadowOf(screen).resultCode)
        assertFalse(component.userManagerRepository().isUserLogged())
        assertEquals("com.audiencemedia.app1011.action.SYNC_LIBRARY", shadowOf(screen).nextStoppedService.action)
        assertEquals("click_sign_out_user_profile", tracker.events.last().first)
    }

    @Test
    fun aboutListsTheLegalRowsAndOpensThem() {
        val screen = open(NavigationScreen.ABOUT)
        assertEquals(listOf("Terms of service", "Privacy policy", "Third-party libraries", "1.47.4"), screen.rows())
        // The version row's subtitle names the reader SDK together with the same version.
        assertEquals("Powered by Calnovo Pro v1.47.4", screen.subtitle("1.47.4"))

        screen.tap("Terms of service")
        val terms = screen.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, terms.action)
        // The terms row opens the configured terms URL in a viewer and records the click with
        // settings as its source screen.
        assertEquals("https://magazines.example.com/terms", terms.dataString)
        assertEquals("click_terms_and_conditions" to mapOf("source_screen" to "settings"), tracker.events.last())

        // Eleven taps on the version row reach the toggle, as the presenter rule test also checks,
        // and the screen reports it with a toast.
        repeat(11) { screen.tap("1.47.4") }
        assertTrue(component.settingsInteractor().isTestModeEnabled())
        assertEquals("Test mode enabled", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun preferencesListsNotificationsAndAsksSignedOutUsersToSignIn() {
        val screen = open(NavigationScreen.PREFERENCES)
        assertEquals(listOf("Library storage", "Download options", "Reader", "Notifications"), screen.rows())
        // A signed-out tap on notifications starts sign-in for a result instead of opening that
        // screen.
        screen.tap("Notifications")
        val signIn = shadowOf(screen).nextStartedActivityForResult
        assertEquals(1009, signIn.requestCode)

        screen.tap("Reader")
        assertEquals("READER", screen.nextStarted()!!.getStringExtra("SCREEN"))
    }

    @Test
    fun libraryPreferencesSaveAndPreselectTheChoices() {
        val screen = open(NavigationScreen.LIBRARY_STORAGE)
        assertEquals(listOf("Library storage", "Sync library", "Download new issues", "Delete downloads"), screen.rows())
        // Signed out, sync library also starts sign-in for a result. After signIn, the same row
        // opens the library sync screen.
        screen.tap("Sync library")
        assertEquals(1008, shadowOf(screen).nextStartedActivityForResult.requestCode)

        screen.tap("Download new issues")
        // One tap on the automatic download row stores true.
        assertTrue(component.preferencesInteractor().automaticallyDownloadIssues)

        screen.tap("Delete downloads")
        // Choosing the month entry stores MONTH. The reopened screen's popup then shows that entry
        // checked, so the popup reads the stored mode.
        chooseInPopup(R.id.delete_download_month)
        assertEquals(AutoDeleteMode.MONTH, component.preferencesInteractor().autoDeleteMode)
        val reopened = open(NavigationScreen.LIBRARY_STORAGE)
        reopened.tap("Delete downloads")
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        assertTrue(popup.menu.findItem(R.id.delete_download_month).isChecked)

        // Sign-in state is read at tap time, so the reopened screen needs no rebuild after signIn.
        signIn()
        reopened.tap("Sync library")
        assertEquals(LibrarySyncActivity::class.java.name, reopened.nextStarted()!!.component!!.className)
    }

    @Test
    fun downloadPreferencesSaveTheMobileDataSwitch() {
        val screen = open(NavigationScreen.DOWNLOAD_OPTIONS)
        assertEquals(listOf("Download options", "Use mobile data"), screen.rows())
        // The switch sits inside the row view. It starts off, and one tap on the row stores
        // mobile-data downloads as on.
        val switch = screen.row("Use mobile data").findViewById<SwitchMaterial>(R.id.navigation_switch)!!
        assertFalse(switch.isChecked)
        screen.tap("Use mobile data")
        assertTrue(component.preferencesInteractor().getDownloadUsingCellular())
        // A new screen built after the change shows the switch already on.
        assertTrue(open(NavigationScreen.DOWNLOAD_OPTIONS).let {
            it.rows(); it.row("Use mobile data").findViewById<SwitchMaterial>(R.id.navigation_switch)!!.isChecked
        })
    }

    @Test
    fun readerPreferencesSaveThumbnailsAndReadingMode() {
        val screen = open(NavigationScreen.READER)
        assertEquals(listOf("Reader", "Thumbnail navigation", "Default reading mode"), screen.rows())
        screen.tap("Thumbnail navigation")
        // The thumbnail row starts enabled, so one tap stores false.
        assertFalse(component.preferencesInteractor().enableThumbnailNavigation)

        screen.tap("Default reading mode")
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The reading-mode popup lists both modes, uses ReadMode values as its menu ids, and has
        // PDF checked before any choice is made.
        assertEquals(listOf("Page view", "Text view"), (0 until popup.menu.size()).map { popup.menu.getItem(it).title.toString() })
        assertTrue(popup.menu.findItem(ReadMode.PDF.value).isChecked)
        chooseInPopup(ReadMode.TEXT.value)
        assertEquals(ReadMode.TEXT.value, component.preferencesInteractor().defaultReadingMode)
    }

    @Test
    fun howToNavigateShowsTheReaderOptionsInOrder() {
        // The screen lists the options in the order set here, not in enum order, and this screen
        // records no screen view.
        component.readerCustomizationInteractor()
            .setHowToNavigateOptions(listOf(HowToNavigateOption.SWIPE, HowToNavigateOption.BOOKMARK, HowToNavigateOption.TAP_ON))
        val screen = open(NavigationScreen.HOW_TO_NAVIGATE)
        assertEquals(listOf("Swipe", "Bookmarks", "Tap on the page"), screen.rows())
        assertEquals("Keep a page to come back to it", screen.subtitle("Bookmarks"))
        assertTrue(tracker.screens.isEmpty())
    }

    @Test
    fun supportOpensHelpAndContact() {
        signIn()
        val screen = open(NavigationScreen.SUPPORT)
        assertEquals(listOf("How to navigate", "FAQ's & Help", "Visit our website", "Contact us"), screen.rows())

        screen.tap("FAQ's & Help")
        // The help page may open only after background work, so the test waits for the start
        // before popping it.
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val help = screen.nextStarted()!!.data!!
        assertEquals("/hc", help.path)
        // The help URL carries the configured categories and the signed-in user's id as query
        // parameters.
        assertEquals("getting-started,subscriptions", help.getQueryParameter("categories"))
        assertEquals("user-42", help.getQueryParameter("user_id"))

        screen.tap("Contact us")
        // With the default configuration and resources, contact us ends in the unexpected-error
        // toast.
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.unexpected_error), ShadowToast.getTextOfLatestToast())

        // Offline, FAQ shows the network-error toast and starts no activity.
        offline()
        screen.tap("FAQ's & Help")
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.network_error) }
        assertEquals(null, screen.nextStarted())
    }

    @Test
    fun librarySyncStartsTheSyncOnlyOnline() {
        // The sync screen is built directly, not through the navigation list.
        val screen = Robolectric.buildActivity(LibrarySyncActivity::class.java).setup().get()
        screen.findViewById<TextView>(R.id.library_sync_start)!!.performClick()
        // Start launches the sync service by its action. Going to the library starts the home
        // screen for a result on the library tab.
        assertEquals("com.audiencemedia.app1011.action.SYNC_LIBRARY", shadowOf(screen).nextStartedService.action)

        screen.findViewById<TextView>(R.id.library_sync_go_to_library)!!.performClick()
        val home = shadowOf(screen).nextStartedActivityForResult
        assertEquals(1008, home.requestCode)
        assertEquals("LIBRARY", home.intent.getStringExtra("TAB_MENU_ID_EXTRA"))

        offline()
        screen.findViewById<TextView>(R.id.library_sync_start)!!.performClick()
        // The service queue was already emptied above, so null here means the offline tap started
        // nothing and only showed a network-error toast.
        assertEquals(null, shadowOf(screen).nextStartedService)
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast())
    }
}
