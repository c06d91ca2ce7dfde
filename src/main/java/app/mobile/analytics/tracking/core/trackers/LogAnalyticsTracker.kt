/*
 * An AnalyticsTracker that logs at info level under the tag "Analytics"; a screen class ScreenA
 * named Home with extra a=1 logs as "screen ScreenA/Home {a=1}".
 */
package app.mobile.analytics.tracking.core.trackers

import android.util.Log

/** Writes each screen and event to the log. */
class LogAnalyticsTracker : AnalyticsTracker {

    override fun trackScreen(screenClass: String, screenName: String, extra: Map<String, String>) {
        Log.i(TAG, "screen $screenClass/$screenName $extra")
    }

    override fun trackEvent(name: String, extra: Map<String, String>) {
        Log.i(TAG, "event $name $extra")
    }

    private companion object {
        const val TAG = "Analytics"
    }
}
