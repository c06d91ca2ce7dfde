package app.mobile.client.common.data.reader.configuration

import app.mobile.analytics.tracking.core.trackers.AnalyticsTracker
import javax.inject.Inject
import app.core.analytics.tracking.events.AnalyticsTracker as Analytics

/** The reader's settings: the trackers it reports to, which hand its screens and events to the app's analytics. */
class ReaderConfigurationRepository @Inject constructor() {

    fun getTrackers(): List<AnalyticsTracker> = listOf(object : AnalyticsTracker {
        override fun trackScreen(screenClass: String, screenName: String, extra: Map<String, String>) =
            Analytics.trackScreen(screenClass, screenName, extra)

        override fun trackEvent(name: String, extra: Map<String, String>) = Analytics.trackEvent(name, extra)
    })
}
