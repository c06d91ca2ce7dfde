package app.reader.integration

import android.content.Context
import com.audiencemedia.app1011.R
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.domain.model.external.ArticleInformation

/**
 * This class provides the logic to be executed when the user
 * press the conversion box in the sdk.
 *
 * @property readerIntegration instance of the current set of components for Calnovo reader.
 */
internal class ReaderConversionBoxListener(private val readerIntegration: ReaderIntegration) : CalnovoConfiguration.ConversionBoxListener {

    /**
     * Performs a callback after the user has clicked on the conversion box in the
     * Calnovo Reader SDK.
     */
    override fun onConversionBoxClicked(
        context: Context?,
        articleInformation: ArticleInformation,
        openReader: Boolean
    ) {
        // Opens the magazine profile, asking it to open the reader when openReader is true, then
        // records the click. Paywall is always reported as false on this path.
        with(articleInformation) {
            readerIntegration.startMagazineProfileFromConvertBox(issueId, publicationId, openReader)
            // The source screen is always the article reader. The featured flag comes from the
            // article itself.
            readerIntegration.trackClickCTAArticleReader(
                publicationId, issueId, id, title, publicationName,
                readerIntegration.resourcesRepository.getString(R.string.an_screen_article_reader), openReader, false, isFeaturedArticle
            )
        }
    }
}
