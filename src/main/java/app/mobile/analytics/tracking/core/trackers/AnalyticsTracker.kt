package app.mobile.analytics.tracking.core.trackers

/** Receives the app's analytics: each registered tracker hands them on to one analytics service. */
interface AnalyticsTracker {
    fun trackScreen(screenClass: String, screenName: String, extra: Map<String, String>)
    fun trackEvent(name: String, extra: Map<String, String>)
}
