// Stand-in for the reader SDK's configuration: the app's listeners for the reader's conversion
// box, paywall and article sharing, and the trackers the reader reports to.
package com.calnovo.sdk

import android.content.Context
import app.mobile.analytics.tracking.core.trackers.AnalyticsTracker
import app.mobile.sharing.listener.ShareArticleListener
import com.calnovo.sdk.domain.model.external.ArticleInformation
import com.calnovo.sdk.domain.model.external.PreviewArticleInformation

class CalnovoConfiguration(
    val conversionBoxListener: ConversionBoxListener?,
    val paywallConversionButtonListener: PaywallConversionButtonListener?,
    val shareArticleListener: ShareArticleListener?,
    val trackers: List<AnalyticsTracker>
) {
    interface ConversionBoxListener {
        fun onConversionBoxClicked(context: Context?, articleInformation: ArticleInformation, openReader: Boolean)
    }

    interface PaywallConversionButtonListener {
        fun onPaywallConversionButtonClicked(context: Context?, previewArticleInformation: PreviewArticleInformation)
    }

    class Builder {
        private var conversionBoxListener: ConversionBoxListener? = null
        private var paywallConversionButtonListener: PaywallConversionButtonListener? = null
        private var shareArticleListener: ShareArticleListener? = null
        private val trackers = mutableListOf<AnalyticsTracker>()

        fun conversionBoxListener(listener: ConversionBoxListener) = apply { conversionBoxListener = listener }
        fun paywallConversionButtonListener(listener: PaywallConversionButtonListener) = apply { paywallConversionButtonListener = listener }
        fun shareArticleListener(listener: ShareArticleListener?) = apply { shareArticleListener = listener }
        fun addTracker(tracker: AnalyticsTracker) = apply { trackers += tracker }
        fun build() = CalnovoConfiguration(conversionBoxListener, paywallConversionButtonListener, shareArticleListener, trackers.toList())
    }
}
