/*
 * Checks how the app wires the reader SDK: the API configuration and listeners set at start-up,
 * and the download notification intents. It also checks what the conversion box, paywall, share
 * and thank-you callbacks start or record. The listeners are called directly with a null first
 * argument, and the activities they start are read from the application's shadow. The share test
 * builds separate ReaderIntegration objects, each over a configuration that changes one sharing
 * answer, to see when a listener is offered at all.
 */
package app.reader.integration

import android.content.Intent
import app.mobile.client.common.data.reader.configuration.ReaderConfigurationRepository
import app.mobile.client.common.domain.sharing.SharingRepositoryInteractor
import app.profile.navigation.RecordingTracker
import app.profile.navigation.app
import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.issue.model.IssueViewParams
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import com.calnovo.configuration.domain.repository.ConfigurationRepository
import com.calnovo.sdk.CalnovoApiConfiguration
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.CalnovoProPreferences.IssueViewIdentifier
import com.calnovo.sdk.domain.model.external.ArticleInformation
import com.calnovo.sdk.domain.model.external.PreviewArticleInformation
import com.calnovo.sharing.domain.repository.SharingRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReaderIntegrationTest {

    private val tracker = RecordingTracker()
    /**
     * These are getters, so each use reads the SDK and component as the application set them up
     * for this test.
     */
    private val sdk get() = CalnovoPro.sdk()
    private val reader get() = app.applicationComponent.readerIntegration()

    @Before
    fun registerTracker() {
        tracker.register()
    }

    /**
     * Pops the next activity started through the application.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun theAppStartInitialisesTheReader() {
        // By the time the test runs, application start-up has already configured the SDK with
        // these API values.
        assertEquals(CalnovoApiConfiguration("cl-0f3a9c51e7b2", "sc-8d41b6e29f07", 1, 1011, 47, "https://reader-api.invalid"), sdk.apiConfiguration)
        val configuration = sdk.configuration!!
        assertTrue(configuration.conversionBoxListener is ReaderConversionBoxListener)
        assertTrue(configuration.paywallConversionButtonListener is PaywallConversionListener)
        // The SDK's only tracker forwards events to the app's analytics trackers, so the recorded
        // event matches both name and extras.
        configuration.trackers.single().trackEvent("page_turn", mapOf("page" to "3"))
        assertEquals("page_turn" to mapOf("page" to "3"), tracker.events.last())

        val intents = sdk.engine.downloadIntents
        // There are five notification intents, checked in this key order. Completed opens home,
        // paused without internet carries the read tab id, and paused on mobile data opens the
        // issue profile.
        assertEquals(listOf("completed", "error", "progress", "paused_mobile_data", "paused_no_internet"), intents.keys.toList())
        assertEquals(HomeActivity::class.java.name, intents.getValue("completed").component!!.className)
        assertEquals(com.calnovo.sdk.R.id.menu_read, intents.getValue("paused_no_internet").getIntExtra("TAB_MENU_ID_EXTRA", 0))
        assertEquals(MagazineProfileActivity::class.java.name, intents.getValue("paused_mobile_data").component!!.className)

        val added = RecordingTracker()
        // A tracker added later appears in a configuration built afterwards.
        reader.addAnalyticTracker(added)
        assertTrue(added in reader.readerConfiguration.build().trackers)
    }

    @Test
    fun theConversionBoxOpensTheIssueProfileAndIsTracked() {
        sdk.configuration!!.conversionBoxListener!!.onConversionBoxClicked(
            null, ArticleInformation(5002, 101, 10, "Story 2", "Weekly Science", true), true
        )
        val profile = nextStarted()
        assertEquals(MagazineProfileActivity::class.java.name, profile.component!!.className)
        // Issue id 101, the second ArticleInformation value, selects the issue. The intent asks to
        // open the reader, and it carries FLAG_ACTIVITY_NEW_TASK, which Android requires when
        // starting an activity outside an activity.
        assertEquals(101, profile.getParcelableExtra<IssueViewParams>("EXTRA_ISSUE_VIEW")!!.issueId)
        assertTrue(profile.getBooleanExtra("EXTRA_OPEN_READER", false))
        assertTrue(profile.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // The event spells out the article, with 5002 as article id, 101 as issue and 10 as
        // publication. The reader is the source screen and the issue reader the destination.
        assertEquals(
            "click_cta" to mapOf("publication_id" to "10", "issue_id" to "101", "article_id" to "5002", "article_name" to "Story 2",
                "publication_name" to "Weekly Science", "source_screen" to "article_reader", "dest_screen" to "issue_reader",
                "paywall" to "false", "featured_article" to "true"),
            tracker.events.last()
        )
    }

    @Test
    fun thePaywallOpensTheIssueProfileWithoutTheReader() {
        sdk.configuration!!.paywallConversionButtonListener!!.onPaywallConversionButtonClicked(
            null, PreviewArticleInformation(5001, 101, 10, "Story 1", "Weekly Science")
        )
        // The paywall path opens the issue profile without the reader extra. Its event is marked
        // as paywall, with the issue profile as destination.
        assertFalse(nextStarted().hasExtra("EXTRA_OPEN_READER"))
        assertEquals("issue_profile", tracker.events.last().second["dest_screen"])
        assertEquals("true", tracker.events.last().second["paywall"])
    }

    @Test
    fun theShareListenerFollowsTheSharingSettingsInOrder() {
        val base = app.applicationComponent.configurationRepository()
        // Builds a new integration over the given configuration and returns its share listener,
        // which may be null.
        fun listenerWith(configuration: ConfigurationRepository) = ReaderIntegration(
            app, app.applicationComponent.userManagerRepository(), ReaderConfigurationRepository(), configuration,
            app.applicationComponent.resourcesRepository(), SharingRepositoryInteractor(SharingRepository(app))
        ).getShareArticleListener()
        val article = ArticleInformation(5002, 101, 10, "Story 2", "Weekly Science", false)

        sdk.configuration!!.shareArticleListener!!.onShareArticle(article)
        // The default listener shares, inside a chooser, the share base URL followed by the
        // publication, issue and article ids.
        assertEquals("https://magazines.example.com/issue/10/101/5002", nextStarted().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        listenerWith(object : ConfigurationRepository by base { override fun getShareBaseUrl() = "" })!!.onShareArticle(article)
        // With the share base URL overridden to empty, the shared text becomes the publication
        // name, a colon and the article name.
        assertEquals("Weekly Science: Story 2", nextStarted().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        // Each override on its own removes the listener: hasBranchIo true, article sharing off, or
        // sharing off.
        assertNull(listenerWith(object : ConfigurationRepository by base { override fun hasBranchIo() = true }))
        assertNull(listenerWith(object : ConfigurationRepository by base { override fun isArticleSharingEnabled() = false }))
        assertNull(listenerWith(object : ConfigurationRepository by base { override fun isSharingEnabled() = false }))
    }

    @Test
    fun theThankYouButtonRunsTheAction() {
        var archived: IssueViewIdentifier? = null
        // The callback is stored on the integration and receives the identifier that the SDK's
        // button gets.
        reader.setThankYouCallbackAction { archived = it }
        val (label, listener, confirmation) = sdk.preferences.thankYouButton!!
        // The button's label and confirmation are string resource ids.
        assertEquals(R.string.archive_this_issue to R.string.archived_successfully, label to confirmation)
        listener.onThankYouForReadingButtonClicked(IssueViewIdentifier(101, 10))
        assertEquals(IssueViewIdentifier(101, 10), archived)
    }
}
