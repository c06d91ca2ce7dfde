/*
 * Drives the storefront inside HomeActivity, started from the launcher intent under Robolectric,
 * and checks its rows, refresh, error handling, banner and card taps, subscription purchase and
 * activity results. Every test starts through launch, reads rows and cards through the
 * StorefrontSupport helpers, and taps through tap so the main looper runs the work the click
 * posts. A RecordingTracker, registered before each test, collects screens and events. Network
 * loss and return are switched with offline and online, and several tests rely on a reload that
 * fails offline to surface as an error view or a snackbar.
 */
package app.storefront

import app.profile.navigation.offline
import app.profile.navigation.online
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.core.ui.view.extensions.LoadingDialog
import app.profile.navigation.RecordingTracker
import app.profile.navigation.app
import app.profile.navigation.idleUntil
import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.issue.model.IssueViewParams
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import com.calnovo.baseapplication.common.presentation.storefront.view.custom.BaseTitledRecyclerView
import com.calnovo.sdk.CalnovoPro
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import store.billing.StoreBilling

@RunWith(RobolectricTestRunner::class)
class StorefrontFragmentTest {

    private val tracker = RecordingTracker()

    @Before
    fun registerTracker() {
        tracker.register()
    }

    /**
     * setup takes the activity through create, start, resume and visible, so the storefront
     * fragment is attached on return, though its rows may still be loading.
     */
    private fun launch(): ActivityController<HomeActivity> =
        Robolectric.buildActivity(HomeActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()

    private fun connectivity() = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    /**
     * Idles the main looper first so a snackbar posted by a finished load is in the view tree.
     * Returns null when no snackbar is shown.
     */
    private fun HomeActivity.snackbar(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    }

    private fun HomeActivity.banner(title: String): View {
        // The first row is the banner row, and its first child is the LinearLayout holding one
        // TextView per banner. single fails if the title is missing or appears twice.
        val row = rows().first().let { (it as ViewGroup).getChildAt(0) as LinearLayout }
        return (0 until row.childCount).map(row::getChildAt).single { (it as TextView).text == title }
    }

    /**
     * Finds the titled list whose first rowTexts entry, its title, matches. It then lays out that
     * list's RecyclerView so the card at position exists.
     */
    private fun HomeActivity.card(list: String, position: Int): View =
        (rows().single { it.rowTexts().first() == list } as BaseTitledRecyclerView).recyclerView.laidOutChildren()[position]

    private fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun launcherShowsTheStorefrontListByList() {
        val home = launch().get()
        val rows = home.rows().map { it.rowTexts() }
        assertEquals(listOf("banners", "New issues", "Science", "Top stories", "Recommended for you"), rows.map { it.first() })
        assertEquals("Ocean Life\nApril 2026", rows[1][1])
        assertEquals(listOf("Ocean Life\nApril 2026", "Space Today\nApril 2026", "Weekly Science\nApril 2026"), rows[2].drop(1))
        assertEquals("Ocean Life opener", rows[3][1])
        // No foreground drawable is left over the rows once loading ends.
        assertNull(home.rowsView.foreground)
        // One launch sends exactly one screen event.
        assertEquals(listOf("shop/storefront"), tracker.screens)
    }

    @Test
    fun pullToRefreshReloadsAndTheListSurvivesRecreation() {
        val controller = launch()
        // Waits for the first load, so the refresh below reloads data that is already shown.
        controller.get().rows()
        val swipe = controller.get().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
        // Set by hand because refresh is called directly rather than by a swipe. idleUntil then
        // waits for the fragment to clear it when the reload ends.
        swipe.isRefreshing = true
        controller.get().storefront.refresh()
        idleUntil { !swipe.isRefreshing }

        // recreate rebuilds the activity and its fragment, and the new instance still shows all
        // five rows.
        assertEquals(5, controller.recreate().get().rows().size)
    }

    @Test
    fun anErrorShowsTheErrorViewWhenNothingIsShownElseASnackbar() {
        // Going offline before launch makes the first load fail with nothing shown, which is the
        // case that uses the full-screen error view.
        offline()
        val home = launch().get()
        val errorView = home.findViewById<TextView>(R.id.error_view)!!
        idleUntil { errorView.visibility == View.VISIBLE && errorView.text.startsWith("No internet connection") }
        assertTrue(errorView.text.endsWith("Retry"))

        online()
        // Tapping the error view retries. Now online, the load succeeds and the error view is
        // hidden.
        tap(errorView)
        assertEquals(5, home.rows().size)
        assertEquals(View.GONE, errorView.visibility)

        // With rows already shown, a failing refresh shows a snackbar with the generic message
        // instead of the error view.
        offline()
        home.storefront.refresh()
        idleUntil { home.snackbar() == "Something went wrong. Please try again." }
    }

    @Test
    fun theStorefrontLoadsWhenTheNetworkComesBack() {
        offline()
        val home = launch().get()
        idleUntil { home.findViewById<TextView>(R.id.error_view)!!.text.startsWith("No internet connection") }
        online()
        // The registered network callbacks are invoked by hand with a new shadow network, and the
        // fragment's callback then reloads the storefront.
        connectivity().networkCallbacks.forEach { it.onAvailable(org.robolectric.shadows.ShadowNetwork.newInstance(1)) }
        assertEquals(5, home.rows().size)
    }

    @Test
    fun eachBannerIsTrackedAndLeadsToItsDestination() {
        val home = launch().get()
        val expected = mapOf(
            "Science" to mapOf("banner_type" to "category", "banner_dest_screen" to "1"),
            "Spring travel" to mapOf("banner_type" to "issue_list", "banner_dest_screen" to "travel_spring"),
            "Spring sale" to mapOf("banner_type" to "issue_list", "banner_dest_screen" to "spring_sale", "banner_campaign_id" to "SPRING26"),
            "About us" to mapOf("banner_type" to "url", "banner_dest_screen" to "https://magazines.invalid/about"),
            "Subscribe to Weekly Science" to mapOf("banner_type" to "product", "banner_dest_screen" to "product_page"),
            "Your library" to mapOf("banner_type" to "deep_link", "banner_dest_screen" to "library")
        )
        // Banners are tapped in the map's insertion order, so banner_id is the 1-based position.
        // For example, Spring travel is tapped second and expects banner_id 2.
        val destinations = expected.keys.mapIndexed { index, title ->
            tap(home.banner(title))
            // The infix to binds looser than plus, so the expected pair is the event name paired
            // with the banner's map plus the banner_id entry.
            assertEquals("click_banner_top" to expected.getValue(title) + ("banner_id" to "${index + 1}"), tracker.events.last())
            // Records each started activity as its action plus either its data URI or, for store
            // lists, its LIST_CODE extra. The value is null when nothing was started, as for the
            // product banner, which opens the subscription dialog instead.
            shadowOf(home).nextStartedActivity?.let { it.action + " " + (it.dataString ?: it.getStringExtra("LIST_CODE")) }
        }
        assertEquals(
            listOf(
                "com.audiencemedia.app1011.action.STORE_LIST 1", "com.audiencemedia.app1011.action.STORE_LIST travel_spring",
                "com.audiencemedia.app1011.action.STORE_LIST spring_sale", "android.intent.action.VIEW https://magazines.invalid/about",
                null, "android.intent.action.VIEW app1011://library"
            ), destinations
        )
    }

    @Test
    fun tappingAnArticleOpensItsStoryAndAnIssueItsProfile() {
        val home = launch().get()
        // The first Top stories card is an article. Tapping it opens the article in the SDK's
        // engine asynchronously, hence the wait on its id.
        tap(home.card("Top stories", 0))
        idleUntil { CalnovoPro.sdk().engine.openArticleId == 2001 }
        assertEquals(
            mapOf("publication_id" to "11", "list_id" to "stories", "issue_id" to "200", "article_id" to "2001", "clicked_card_position" to "0",
                "clicked_list_name" to "Top stories", "clicked_card_type" to "article", "source_screen" to "storefront"),
            tracker.events.last { it.first == "click_storefront_card" }.second
        )

        // The second recommended card is an issue, and it starts MagazineProfileActivity for
        // result with request code 1012. Its tracked list name is the list code, not the title
        // shown.
        tap(home.card("Recommended for you", 1))
        val profile = shadowOf(home).nextStartedActivityForResult
        assertEquals(MagazineProfileActivity::class.java.name, profile.intent.component!!.className)
        assertEquals(1012, profile.requestCode)
        assertEquals("recommended_issues", tracker.events.last().second["clicked_list_name"])
        assertNotNull(profile.intent.getParcelableExtra<IssueViewParams>("EXTRA_ISSUE_VIEW"))

        val newIssues = home.rows()[1] as BaseTitledRecyclerView
        // Taps the second child of the New issues header, and the activity started carries the
        // list code new.
        tap((newIssues.getChildAt(0) as ViewGroup).getChildAt(1))
        assertEquals("new", shadowOf(home).nextStartedActivity.getStringExtra("LIST_CODE"))
    }

    @Test
    fun aFailingStoryShowsItsErrorWithRetry() {
        val home = launch().get()
        val story = home.card("Top stories", 0)
        // Going offline only after the card is found means the list is loaded but opening the
        // story fails.
        offline()
        tap(story)
        idleUntil { home.snackbar() == "No internet connection. Please try again when you are online." }
        // No loading dialog may stay behind once the error snackbar is shown.
        assertNull(home.supportFragmentManager.findFragmentByTag(LoadingDialog.TAG))
        online()
        // The snackbar's action retries the same story, which now opens.
        tap(home.window.decorView.findViewById(com.google.android.material.R.id.snackbar_action)!!)
        idleUntil { CalnovoPro.sdk().engine.openArticleId == 2001 }
    }

    @Test
    fun theProductBannerOpensTheSubscriptionOptionsAndAPurchaseClosesThem() {
        val home = launch().get()
        tap(home.banner("Subscribe to Weekly Science"))
        idleUntil { home.supportFragmentManager.findFragmentByTag("MultisubscriptionDialog") != null }
        val options = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Weekly Science yearly: $49.99 a year", options.listView.adapter.getItem(0))

        // StoreBilling.paid is a global switch that makes the purchase succeed. The finally block
        // resets it so later tests see unpaid billing again.
        StoreBilling.paid = true
        try {
            options.listView.performItemClick(null, 0, 0)
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            StoreBilling.paid = false
        }
        assertNull(home.supportFragmentManager.findFragmentByTag("MultisubscriptionDialog"))
        // Checked on the repository itself, with the publication id that the Weekly Science params
        // use.
        assertTrue(app.applicationComponent.newsstandsApiRepository().isSubscribed("", 10))
    }

    @Test
    fun onlyTheHandledResultsReloadTheStorefront() {
        val home = launch().get()
        home.rows()
        // Offline, so any reload fails and posts a snackbar. Whether a snackbar appears then shows
        // whether a result triggered a reload.
        offline()
        // Each pair is a request code and a result code. Before each call, any old snackbar is
        // removed by clearing its container, so only a snackbar caused by this result counts.
        val reloads = listOf(1011 to Activity.RESULT_OK, 1011 to Activity.RESULT_CANCELED, 1001 to 1000, 1012 to 1001, 1007 to Activity.RESULT_OK)
            .map { (request, result) ->
                home.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_text)?.let { (it.parent.parent as ViewGroup).removeAllViews() }
                home.storefront.onActivityResult(request, result, null)
                // Idles twenty times with short sleeps to give a reload started by the result time
                // to fail and post its snackbar, which a single idle could miss.
                repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
                home.snackbar() != null
            }
        // So 1011 reloads only on RESULT_OK, 1001 and 1012 reload even with other result codes,
        // and 1007 with RESULT_OK does not reload.
        assertEquals(listOf(true, false, true, true, false), reloads)
    }
}
