/*
 * Robolectric tests for MagazineProfileInteractor as the app component provides it. They check
 * that it opens issues and articles on the SDK engine, builds the table of contents, shares links
 * and returns recommendations. They also check the analytics events it records, name and parameter
 * map, through RecordingTracker. The interactor helper builds MagazineProfileInteractorImpl by
 * hand on a new API repository, so a test can swap in a configuration or resources object with one
 * flag overridden. Recommendation effects are polled with idleUntil because they appear only after
 * asynchronous work.
 */
package magazine.profile

import android.content.Intent
import app.profile.navigation.RecordingTracker
import app.profile.navigation.app
import app.profile.navigation.idleUntil
import com.audiencemedia.app1011.R
import com.calnovo.analytics.domain.repository.CalnovoAnalyticsRepository
import com.calnovo.api.webservice.model.PromotionType
import com.calnovo.api.webservice.model.request.PurchaseMode
import com.calnovo.api.webservice.model.response.CouponDto
import com.calnovo.api.webservice.model.response.PriceDto
import com.calnovo.api.webservice.model.response.ProductDto
import com.calnovo.api.webservice.model.response.SubscriptionDto
import com.calnovo.baseapplication.common.domain.repository.sdk.CalnovoSdkRepository
import com.calnovo.baseapplication.common.presentation.issue.model.IssueViewParams
import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.calnovo.configuration.domain.repository.ConfigurationRepository
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository
import com.calnovo.database.repository.NewsstandsDatabaseRepository
import com.calnovo.networking.repository.NewsstandsApiRepository
import com.calnovo.review.domain.ReviewInteractor
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sharing.domain.repository.SharingRepository
import kotlinx.coroutines.runBlocking
import magazine.profile.MagazineProfileInteractorImpl.SubscriptionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MagazineProfileInteractorTest {

    /**
     * register returns the tracker itself, so recording starts as soon as the test instance is
     * built.
     */
    private val tracker = RecordingTracker().register()
    private val interactor = app.applicationComponent.magazineProfileInteractor()
    /**
     * The SDK engine records the issue and article last opened and the downloads cancelled, which
     * the tests read back.
     */
    private val engine = CalnovoPro.sdk().engine

    private fun lastEvent() = tracker.events.last()

    /**
     * Builds a subscription named Yearly with product type 3, which getType maps to Time, and one
     * price whose coupon carries campaignCode. credits feeds campaign_num_issues and defaults to
     * 6.
     */
    private fun subscription(campaignCode: String?, promotion: PromotionType?, credits: Int? = 6) =
        SubscriptionDto(ProductDto("Yearly", 3, credits), listOf(PriceDto(CouponDto(campaignCode))), promotion)

    /**
     * Fixes issue 101, publication 10, renewal frequency yearly, subscription mode and source
     * screen issue_profile, so only the subscription and campaign id vary.
     */
    private fun trackSubscription(subscription: SubscriptionDto?, campaignId: String?) = interactor.trackClickPurchase(
        101, 10, 2, "Weekly Science", subscription, "yearly", PurchaseMode.SUBSCRIPTION, campaignId, "issue_profile"
    )

    /** An interactor built as the app builds it, on its own back end, with [configuration] and [resources]. */
    private fun interactor(
        configuration: ConfigurationRepository = app.applicationComponent.configurationRepository(),
        resources: ResourcesRepository = app.applicationComponent.resourcesRepository()
    ): MagazineProfileInteractor {
        // One new API repository is shared by the recommendations interactor, the database
        // repository and the interactor itself.
        val api = NewsstandsApiRepository(app)
        return MagazineProfileInteractorImpl(
            configuration, RecommendationsInteractor(api, resources), CalnovoSdkRepository(), CalnovoAnalyticsRepository(resources),
            resources, SharingRepository(app), NewsstandsDatabaseRepository(app, api), api, ReviewInteractor(app), CoroutineDispatchers()
        )
    }

    @Test
    fun openingAnIssueOrArticleReachesTheReaderAndIsTracked() {
        // fromCheckout set to true is reported as access_type checkout; below, false is reported
        // as entitlement.
        runBlocking { interactor.openReader(203, 13, fromCheckout = true) }
        assertEquals(203, engine.openIssueId)
        assertEquals("click_issue_profile_read" to mapOf("publication_id" to "13", "issue_id" to "203", "access_type" to "checkout"),
            lastEvent())
        // The read event reaches the recommendation service, which now puts that publication first.
        idleUntil { runBlocking { interactor.getRecommendations(10) }!!.first().publicationId == 13 }

        runBlocking { interactor.openReader(101, 10, fromCheckout = false) }
        assertEquals("entitlement", lastEvent().second["access_type"])

        val events = tracker.events.size
        // Opening an article moves the engine to issue 101 and article 5003 but records no event,
        // so the event count stays the same.
        runBlocking { interactor.openArticle(101, 5003) }
        assertEquals(101 to 5003, engine.openIssueId to engine.openArticleId)
        assertEquals(events, tracker.events.size)

        // cancelDownload returns before the engine sees the cancel, so the test polls for it.
        interactor.cancelDownload(101)
        idleUntil { 101 in engine.cancelledDownloads }
    }

    @Test
    fun theTableOfContentsIsTheNewestIssuesFirstTenStories() {
        // For publication 10 the newest issue is 101, and its contents are cut to ten stories,
        // starting with Story 1 on page 5.
        val toc = runBlocking { interactor.getIssueTocInformationList(10) }!!
        assertEquals(101, toc.issueId)
        assertEquals(10, toc.stories.size)
        assertEquals("Story 1", toc.stories.first().title)
        assertEquals(5, toc.stories.first().page)

        // Delegation keeps the app's configuration and overrides only the table-of-contents flag.
        val disabled = object : ConfigurationRepository by app.applicationComponent.configurationRepository() {
            override fun isTocDisabled() = true
        }
        // A new interactor is needed because the shared one holds the unmodified configuration;
        // with the flag set the result is null.
        assertNull(runBlocking { interactor(configuration = disabled).getIssueTocInformationList(10) })
    }

    @Test
    fun sharingOpensTheShareSheetOnlyWhenEnabled() {
        // Sharing starts a chooser that wraps a send intent, whose text is a link built from
        // publication 10 and then issue 101.
        interactor.shareMagazine(101, "April 2026", 10, "Weekly Science")
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://magazines.example.com/issue/10/101", send.getStringExtra(Intent.EXTRA_TEXT))

        val disabled = object : ConfigurationRepository by app.applicationComponent.configurationRepository() {
            override fun isSharingEnabled() = false
        }
        interactor(configuration = disabled).shareMagazine(101, "April 2026", 10, "Weekly Science")
        // With sharing disabled nothing is started at all.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun purchaseAndCardClicksCarryTheirParameters() {
        // A single-issue purchase records two events, buy then purchase, and carries no
        // subscription keys.
        interactor.trackClickPurchase(101, 10, 1, "Weekly Science", null, "", PurchaseMode.SINGLE_ISSUE, null, "storefront")
        assertEquals(
            listOf(
                "click_issue_profile_buy" to mapOf("issue_id" to "101", "publication_id" to "10"),
                "click_issue_purchase" to mapOf("issue_id" to "101", "publication_id" to "10",
                    "source_screen" to "storefront", "item_type" to "single_issue")
            ),
            tracker.events.takeLast(2)
        )

        // A subscription also records two events, so the subscribe event is second to last. With
        // no campaign id, banner_campaign_id falls back to the coupon code SPRING, and
        // campaign_num_issues comes from the 6 credits.
        trackSubscription(subscription("SPRING", PromotionType.FreeTrialOffer), campaignId = null)
        val subscribe = tracker.events[tracker.events.size - 2]
        assertEquals("click_issue_profile_subscribe" to mapOf(
            "issue_id" to "101", "publication_id" to "10", "item_type" to "subscription", "source_screen" to "issue_profile",
            "banner_campaign_id" to "SPRING", "subscription_name" to "Yearly", "subscription_type" to "Time",
            "renewal_frequency" to "yearly", "campaign_num_issues" to "6"), subscribe)
        // The purchase event repeats the subscribe parameters and adds the promotion type,
        // free_trial for FreeTrialOffer.
        assertEquals(subscribe.second + ("promotion_type" to "free_trial"), lastEvent().second)
        assertEquals("click_issue_purchase", lastEvent().first)

        interactor.trackClickCheckout(10, 101, "Weekly Science")
        assertEquals("click_issue_add_library" to mapOf("publication_id" to "10", "issue_id" to "101",
            "publication_name" to "Weekly Science"), lastEvent())

        // The arguments map to publication 25, issue 210, position 3, list name, source screen and
        // article 42, as the expected map shows.
        interactor.trackClickIssueProfileCard(25, 210, 3, "Recommended for you", "issue_profile", 42)
        assertEquals("click_issue_profile_card" to mapOf("publication_id" to "25", "issue_id" to "210", "article_id" to "42",
            "clicked_card_position" to "3", "clicked_list_name" to "Recommended for you", "source_screen" to "issue_profile"),
            lastEvent())
        // A card click also reaches recommendations and moves publication 25 to the front.
        idleUntil { runBlocking { interactor.getRecommendations(10) }!!.first().publicationId == 25 }
    }

    @Test
    fun profileAndListEventsAreTracked() {
        interactor.trackOpenIssueProfileEvent(101, 10, "Weekly Science", "storefront")
        assertEquals("open_issue_profile" to mapOf("publication_id" to "10", "publication_name" to "Weekly Science",
            "issue_id" to "101", "source_screen" to "storefront"), lastEvent())
        interactor.trackOpenTocListClickEvent(101, 10)
        assertEquals("click_issue_profile_view_all" to mapOf("publication_id" to "10", "issue_id" to "101",
            "list_type" to "articles"), lastEvent())
        // Unlike the other calls, this one takes its ids as strings.
        interactor.trackOnOpenCategoryClick("101", "10")
        assertEquals("click_issue_category", lastEvent().first)
        interactor.trackOpenIssueMoreInfoEvent(101, 10)
        assertEquals("click_issue_detail_more" to mapOf("publication_id" to "10", "issue_id" to "101"), lastEvent())
        interactor.trackStartPurchase()
        assertEquals("ClickStartPurchase" to emptyMap<String, String>(), lastEvent())

        // Showing recommended issue 230 of publication 40 moves that publication to the front of
        // later recommendations.
        interactor.trackShowRecommendActionEventYusp(listOf(IssueViewParams(230, 40, null, null, null)))
        idleUntil { runBlocking { interactor.getRecommendations(10) }!!.first().publicationId == 40 }
    }

    @Test
    fun recommendationsAreOtherPublicationsOfTheSameCategories() {
        // Publication 10 yields 25 recommendations, none of them for publications 10, 12 or 14.
        val recommended = runBlocking { interactor.getRecommendations(10) }!!
        assertEquals(25, recommended.size)
        assertTrue(recommended.none { it.publicationId == 10 || it.publicationId == 12 || it.publicationId == 14 })
        assertEquals(listOf("Ocean Life", "Space Today"), recommended.take(2).map { it.publicationName })
        assertEquals(true, interactor.shouldHandleGooglePurchase())

        // Only the recommendations flag reads as false; every other boolean comes from the real
        // resources.
        val disabled = object : ResourcesRepository(app) {
            override fun getBoolean(id: Int) = id != R.bool.config_recommendations_enabled && super.getBoolean(id)
        }
        // With recommendations off, getRecommendations returns null instead of a list.
        assertNull(runBlocking { interactor(resources = disabled).getRecommendations(10) })
    }

    @Test
    fun aCampaignIdReplacesTheSubscriptionDetails() {
        // A campaign id replaces the coupon code and drops the subscription details, leaving five
        // keys.
        trackSubscription(subscription("SPRING", null), campaignId = "BANNER-7")
        assertEquals(mapOf("issue_id" to "101", "publication_id" to "10", "item_type" to "subscription",
            "source_screen" to "issue_profile", "banner_campaign_id" to "BANNER-7"), lastEvent().second)

        // Empty campaign strings leave banner_campaign_id out, null credits are reported as 1
        // issue, and a null promotion adds no promotion_type.
        trackSubscription(subscription(campaignCode = "", promotion = null, credits = null), campaignId = "")
        assertEquals(null, lastEvent().second["banner_campaign_id"])
        assertEquals("1", lastEvent().second["campaign_num_issues"])
        assertEquals(null, lastEvent().second["promotion_type"])

        // Without a subscription only the four base keys remain.
        trackSubscription(null, campaignId = null)
        assertEquals(4, lastEvent().second.size)

        // A product with a null name adds no subscription_name key, even with a null price list.
        trackSubscription(SubscriptionDto(ProductDto(null, 3, 6), null, null), campaignId = null)
        assertFalse("subscription_name" in lastEvent().second)
    }

    @Test
    fun eachPromotionTypeHasItsValue() {
        // The expected list follows the declaration order of PromotionType values.
        val values = PromotionType.values().map { type ->
            trackSubscription(subscription(null, type), null)
            lastEvent().second["promotion_type"]
        }
        assertEquals(listOf("free_trial", "single_payment", "recurrent_payment"), values)
    }

    @Test
    fun subscriptionTypesFollowTheProductType() {
        // Product types 2, 3 and 4 map to Count, Time and Access, while 1 and the unlisted -1 and
        // 5 all fall back to SingleIssue.
        assertEquals(
            listOf(SubscriptionType.SingleIssue, SubscriptionType.SingleIssue, SubscriptionType.Count, SubscriptionType.Time,
                SubscriptionType.Access, SubscriptionType.SingleIssue),
            listOf(-1, 1, 2, 3, 4, 5).map(SubscriptionType::getType)
        )
    }

    @Test
    fun theFifthOpenedContentAsksForAReview() {
        // A fresh ReviewInteractor asks for a review on the fifth opened content only; the sixth
        // returns false again.
        val review = ReviewInteractor(app)
        assertEquals(listOf(false, false, false, false, true, false), (1..6).map { review.onContentOpened() })
    }
}
