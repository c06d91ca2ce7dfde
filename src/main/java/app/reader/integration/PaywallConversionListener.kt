package app.reader.integration

import android.content.Context
import com.audiencemedia.app1011.R
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.domain.model.external.PreviewArticleInformation

/**
 * Paywall class is designed to implement the actions required when a user clicks
 * in the conversion button..
 *
 * @property readerIntegration instance of the current set of components for Calnovo reader.
 */
internal class PaywallConversionListener(private val readerIntegration: ReaderIntegration) : CalnovoConfiguration.PaywallConversionButtonListener {

    /**
     * Paywall clicks only open the magazine profile, never the reader.
     */
    override fun onPaywallConversionButtonClicked(context: Context?, previewArticleInformation: PreviewArticleInformation) {
        with(previewArticleInformation) {
            readerIntegration.startMagazineProfileFromConvertBox(issueId, publicationId, false)
            // Reported with paywall true and featured article false, whatever the preview article
            // is.
            readerIntegration.trackClickCTAArticleReader(
                publicationId, issueId, id, title, publicationName,
                readerIntegration.resourcesRepository.getString(R.string.an_screen_article_reader), false, true, false
            )
        }
    }
}
