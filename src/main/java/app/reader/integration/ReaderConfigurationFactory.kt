package app.reader.integration

import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.CalnovoProPreferences

/** Makes the reader's configuration: the app's conversion-box, paywall and share listeners, and its trackers. */
class ReaderConfigurationFactory(private val readerIntegration: ReaderIntegration) : () -> CalnovoConfiguration.Builder {

    override fun invoke(): CalnovoConfiguration.Builder = CalnovoConfiguration.Builder()
        .conversionBoxListener(ReaderConversionBoxListener(readerIntegration))
        .paywallConversionButtonListener(PaywallConversionListener(readerIntegration))
        .shareArticleListener(readerIntegration.getShareArticleListener())
        .apply { readerIntegration.readerConfigurationRepository.getTrackers().forEach(::addTracker) }
}

/** Runs the app's action when the reader's thank-you button is tapped. */
class ThankYouActionListener(private val action: (CalnovoProPreferences.IssueViewIdentifier) -> Unit) :
    CalnovoProPreferences.ThankYouForReadingButtonListener {
    override fun onThankYouForReadingButtonClicked(issue: CalnovoProPreferences.IssueViewIdentifier) = action(issue)
}
