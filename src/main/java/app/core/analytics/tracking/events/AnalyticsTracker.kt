/*
 * Keeps a list of trackers and passes each call on to all of them in the order they were added;
 * with none registered, calls go nowhere.
 */
package app.core.analytics.tracking.events

import java.util.concurrent.CopyOnWriteArrayList
import app.mobile.analytics.tracking.core.trackers.AnalyticsTracker as Tracker

/** The app's one entry for analytics: hands each screen and event to every registered tracker. */
object AnalyticsTracker {

    /**
     * Copy-on-write, so each call iterates over a snapshot and adding or removing a tracker
     * meanwhile cannot disturb it.
     */
    private val trackers = CopyOnWriteArrayList<Tracker>()

    fun addTracker(tracker: Tracker) {
        // addIfAbsent means adding the same tracker twice still gives one call per event.
        trackers.addIfAbsent(tracker)
    }

    fun removeTracker(tracker: Tracker) {
        trackers.remove(tracker)
    }

    fun trackScreen(screenClass: String, screenName: String, extra: Map<String, String> = emptyMap()) {
        trackers.forEach { it.trackScreen(screenClass, screenName, extra) }
    }

    fun trackEvent(name: String, extra: Map<String, String> = emptyMap()) {
        trackers.forEach { it.trackEvent(name, extra) }
    }
}
