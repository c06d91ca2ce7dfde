/*
 * Shared helpers for the profile and reader tests. They give access to the Robolectric application
 * and its component, switches for sign-in and connectivity, a main-looper wait loop, and a tracker
 * that records analytics calls. Extensions open a navigation list screen and read or tap its rows
 * by title. The row helpers wait for the presenter's rows through idleUntil, so every lookup sees
 * the rows drawn after setup.
 */
package app.profile.navigation

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.domain.repository.user.User
import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.common.presentation.profile.view.activity.NavigationListActivity
import com.calnovo.baseapplication.common.presentation.profile.view.model.NavigationScreen
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import app.core.analytics.tracking.events.AnalyticsTracker as Analytics
import app.mobile.analytics.tracking.core.trackers.AnalyticsTracker

val app: CalnovoApplication get() = RuntimeEnvironment.getApplication() as CalnovoApplication

/**
 * Saves a user with the fixed id user-42, which the tests expect to find in started intents and
 * help URLs.
 */
fun signIn(email: String = "reader@example.com") =
    app.applicationComponent.userManagerRepository().saveUser(User("user-42", email))

private val connectivity get() = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

/** The device loses its network, so the back-end stand-in cannot be reached. */
fun offline() = connectivity.setActiveNetworkInfo(null)

/**
 * Makes a connected Wi-Fi network the active one again.
 */
fun online() = connectivity.setActiveNetworkInfo(
    ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
)

/** Runs the main looper until [done], giving background tasks time to finish. */
fun idleUntil(done: () -> Boolean) {
    // Runs up to 300 rounds of idling and then sleeping 10 ms, about three seconds of sleep in
    // all. done is checked after each idle, so the looper is always idled at least once.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out")
}

/** Records what the app hands to its analytics trackers. */
class RecordingTracker : AnalyticsTracker {
    /**
     * Each event keeps its name and extras, in the order it was fired.
     */
    val events = mutableListOf<Pair<String, Map<String, String>>>()
    val screens = mutableListOf<String>()

    override fun trackScreen(screenClass: String, screenName: String, extra: Map<String, String>) {
        // Stored as class/name, so opening the profile screen records more/profile. The extras are
        // dropped.
        screens += "$screenClass/$screenName"
    }

    override fun trackEvent(name: String, extra: Map<String, String>) {
        events += name to extra
    }

    /**
     * Adds this tracker to the app's analytics registry and returns it, so it can be registered
     * where it is built.
     */
    fun register() = apply { Analytics.addTracker(this) }
}

/**
 * Opens a list screen for the given NavigationScreen, passed by enum name with a fixed title,
 * through Robolectric's full start-up lifecycle.
 */
fun open(screen: NavigationScreen, intent: Intent = NavigationListActivity.intent(app, "Title", screen.name)) =
    Robolectric.buildActivity(NavigationListActivity::class.java, intent).setup().get()

/**
 * The child views of the list container, in display order.
 */
val NavigationListActivity.rowViews: List<View>
    get() = findViewById<LinearLayout>(R.id.navigation_list)!!.let { list -> (0 until list.childCount).map(list::getChildAt) }

/** The titles of the rows, once the presenter has shown them. */
fun NavigationListActivity.rows(): List<String> {
    idleUntil { rowViews.isNotEmpty() }
    return rowViews.map { it.findViewById<TextView>(R.id.title)!!.text.toString() }
}

/**
 * Finds the row by exact title, taking the first match, and fails the test when no row has that
 * title.
 */
fun NavigationListActivity.row(title: String): View = rowViews[rows().indexOf(title).also { if (it < 0) fail("no row $title") }]

fun NavigationListActivity.subtitle(title: String) = row(title).findViewById<TextView>(R.id.subtitle)!!.text.toString()

fun NavigationListActivity.tap(title: String) {
    row(title).performClick()
    // Idles once so the click's main-thread effects run. Work on other threads still needs
    // idleUntil.
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Pops the next intent the screen started, or returns null when none is queued.
 */
fun NavigationListActivity.nextStarted(): Intent? = shadowOf(this).nextStartedActivity
