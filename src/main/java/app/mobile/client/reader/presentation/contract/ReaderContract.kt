package app.mobile.client.reader.presentation.contract

import app.mobile.analytics.tracking.core.trackers.AnalyticsTracker
import com.calnovo.sdk.CalnovoProPreferences

/** What the app asks of its reader integration. */
interface ReaderContract {
    fun addAnalyticTracker(tracker: AnalyticsTracker)
    fun initializeReader()
    fun setThankYouCallbackAction(action: (CalnovoProPreferences.IssueViewIdentifier) -> Unit)
}
