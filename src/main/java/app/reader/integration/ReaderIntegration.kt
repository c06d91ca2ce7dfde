/*
 * Connects the app to the reader SDK: it builds the API credentials and the reader configuration,
 * starts the SDK, and routes download notifications back into the app's screens. The two
 * conversion listeners both call startMagazineProfileFromConvertBox and then
 * trackClickCTAArticleReader with values from the clicked article. readerConfiguration is the one
 * shared object: addAnalyticTracker adds to it, and initializeReader passes its built result to
 * the SDK.
 */
package app.reader.integration

import android.content.Intent
import com.google.firebase.ml.naturallanguage.FirebaseNaturalLanguage
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import com.calnovo.sdk.R
import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.CalnovoConfiguration
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.CalnovoProPreferences
import com.audiencemedia.app1011.R as AppR
import app.mobile.client.common.data.reader.configuration.ReaderConfigurationRepository
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.baseapplication.common.presentation.issue.model.IssueViewParams
import app.mobile.client.common.domain.sharing.SharingRepositoryInteractor
import app.mobile.client.reader.presentation.contract.ReaderContract
import app.mobile.utils.strings.encoding.ResourceStrings
import com.calnovo.configuration.domain.repository.ConfigurationRepository
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository
import app.domain.repository.user.UserManagerRepository
import app.mobile.sharing.listener.ShareArticleListener
import app.core.analytics.tracking.events.AnalyticsTracker as Analytics
import app.mobile.analytics.tracking.core.trackers.AnalyticsTracker

class ReaderIntegration(
    internal val application: CalnovoApplication,
    private val userManagerRepository: UserManagerRepository,
    internal val readerConfigurationRepository: ReaderConfigurationRepository,
    internal val configurationRepository: ConfigurationRepository,
    internal val resourcesRepository: ResourcesRepository,
    private val sharingRepositoryInteractor: SharingRepositoryInteractor,
    private val firebaseNaturalLanguage: FirebaseNaturalLanguage? = null
) : ReaderContract {

    /**
     * lazy takes the factory as its initializer, so the configuration is created once, on first
     * access from either addAnalyticTracker or initializeReader. The factory receives this
     * instance, which lets it reach the internal members.
     */
    val readerConfiguration by lazy(ReaderConfigurationFactory(this))

    /**
     * Each call returns a new Intent whose tab extra is R.id.menu_read, so the home screen can
     * tell which tab to show.
     */
    private fun getLibraryIntent(): Intent {
        val libraryIntent = Intent(application, HomeActivity::class.java)
        libraryIntent.putExtra("TAB_MENU_ID_EXTRA", R.id.menu_read)
        return libraryIntent
    }

    private fun getProfileIntent(): Intent {
        return Intent(application, MagazineProfileActivity::class.java)
    }

    // Chooses the share listener from the sharing settings; null when sharing is off.
    internal fun getShareArticleListener(): ShareArticleListener? {
        // The first matching branch wins. For example, with sharing and article sharing on, a
        // non-empty base URL and hasBranchIo true, the first branch fails on Branch, the second
        // fails on the non-empty URL, and the result is null.
        return when {
            configurationRepository.isSharingEnabled()
                    && configurationRepository.isArticleSharingEnabled()
                    && configurationRepository.getShareBaseUrl().isNotEmpty()
                    && !configurationRepository.hasBranchIo() ->
                sharingRepositoryInteractor.getSharingRepository().getDeepLinkShareListener()

            configurationRepository.isSharingEnabled()
                    && configurationRepository.isArticleSharingEnabled()
                    && configurationRepository.getShareBaseUrl().isEmpty() ->
                sharingRepositoryInteractor.getSharingRepository().getDefaultShareListener()
            else -> null
        }
    }

    /**
     * Arguments are positional. Only the client id and secret go through ResourceStrings.decode,
     * and the newsstand id comes from the user manager, not resources.
     */
    private fun getCalnovoApiConfiguration(): CalnovoApiConfiguration {
        return CalnovoApiConfiguration(
            ResourceStrings.decode(resourcesRepository.getString(AppR.string.zenith_client_id)),
            ResourceStrings.decode(resourcesRepository.getString(AppR.string.zenith_client_secret)),
            userManagerRepository.getNewsstandId(),
            resourcesRepository.getInt(AppR.integer.zenith_application_id),
            resourcesRepository.getInt(AppR.integer.zenith_project_id),
            resourcesRepository.getString(AppR.string.zenith_host)
        )
    }

    /**
     * Starting an activity from the application context, which is not an Activity, needs
     * FLAG_ACTIVITY_NEW_TASK. Only the issue and publication ids are set; the other
     * IssueViewParams fields are null.
     */
    internal fun startMagazineProfileFromConvertBox(issueId: Int, publicationId: Int, openReader: Boolean) {
        val intent = Intent(application, MagazineProfileActivity::class.java)
        intent.putExtra("EXTRA_ISSUE_VIEW", IssueViewParams(issueId, publicationId, null, null, null))
        // The open-reader extra is added only when true, so otherwise the receiving screen finds
        // it absent rather than false.
        if (openReader) {
            intent.putExtra("EXTRA_OPEN_READER", true)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }

    /**
     * Keys and screen names are resource strings from both the SDK and app R classes, and booleans
     * are stored as "true" or "false". If two keys resolve to the same text, the later put
     * overwrites the earlier one.
     */
    internal fun trackClickCTAArticleReader(
        publicationId: Int, issueId: Int, articleId: Int, articleName: String, publicationName: String,
        sourceScreen: String, openReader: Boolean, paywall: Boolean, featuredArticle: Boolean
    ) {
        val data = hashMapOf<String, String>().apply {
            put(resourcesRepository.getString(AppR.string.an_param_publication_id), publicationId.toString())
            put(resourcesRepository.getString(AppR.string.an_param_issue_id), issueId.toString())
            put(resourcesRepository.getString(AppR.string.an_param_article_id), articleId.toString())
            put(resourcesRepository.getString(R.string.an_param_article_name), articleName)
            put(resourcesRepository.getString(R.string.an_param_publication_name), publicationName)
            put(resourcesRepository.getString(R.string.an_param_source_screen), sourceScreen)

            // Example: the paywall listener passes openReader false, paywall true and
            // featuredArticle false, giving the issue profile as destination, paywall "true" and
            // featured "false".
            if (openReader) {
                put(resourcesRepository.getString(AppR.string.an_param_dest_screen), resourcesRepository.getString(AppR.string.an_screen_issue_reader))
            } else {
                put(resourcesRepository.getString(AppR.string.an_param_dest_screen), resourcesRepository.getString(AppR.string.an_screen_issue_profile))
            }

            put(resourcesRepository.getString(AppR.string.an_param_paywall), paywall.toString())
            put(resourcesRepository.getString(AppR.string.an_param_featured_article), featuredArticle.toString())
        }

        Analytics.trackEvent(resourcesRepository.getString(AppR.string.an_click_cta), data)
    }

    /**
     * Reading readerConfiguration here creates it if initializeReader has not run yet.
     */
    override fun addAnalyticTracker(tracker: AnalyticsTracker) {
        readerConfiguration.addTracker(tracker)
    }

    override fun initializeReader() {
        // Must run before any CalnovoPro.sdk() call below. The configuration is built here, so this
        // is where the reader picks it up.
        CalnovoPro.initialize(application, getCalnovoApiConfiguration(), readerConfiguration.build(), firebaseNaturalLanguage)
        // Each setter gets its own fresh Intent. Only the paused-on-mobile-data case opens the
        // magazine profile; the other download events open the library tab.
        CalnovoPro.sdk().engine.setDownloadCompletedPendingIntent(getLibraryIntent())
        CalnovoPro.sdk().engine.setDownloadErrorPendingIntent(getLibraryIntent())
        CalnovoPro.sdk().engine.setDownloadProgressPendingIntent(getLibraryIntent())
        CalnovoPro.sdk().engine.setDownloadPausedMobileDataPendingIntent(getProfileIntent())
        CalnovoPro.sdk().engine.setDownloadPausedNoInternetPendingIntent(getLibraryIntent())
    }

    /**
     * Calls CalnovoPro.sdk(), so initializeReader must have run first.
     */
    override fun setThankYouCallbackAction(action: (CalnovoProPreferences.IssueViewIdentifier) -> Unit) {
        // The action is wrapped in ThankYouActionListener and registered together with the archive
        // button text and the archived-successfully message.
        CalnovoPro.sdk().preferences.setThankYouForReadingButtonAction(
            AppR.string.archive_this_issue,
            ThankYouActionListener(action),
            AppR.string.archived_successfully
        )
    }
}
