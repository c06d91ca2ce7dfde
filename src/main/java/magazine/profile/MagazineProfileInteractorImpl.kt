/*
 * Backs the magazine issue profile screen. It opens issues and articles through the SDK
 * repository, fetches table-of-contents and recommendation lists, shares issues and records
 * analytics. Most tracking methods fill a SparseArray keyed by string resource ids and pass it to
 * the analytics repository; trackOpenIssueProfileEvent instead resolves the keys to strings for
 * AnalyticsTracker. Events for the recommendation engine (the Yusp helpers) go to
 * RecommendationsInteractor through runInBackground with the injected dispatchers, so callers do
 * not wait for them. Both openReader and openArticle notify the review interactor after the
 * content is opened.
 */
package magazine.profile

import android.util.SparseArray
import com.audiencemedia.app1011.R
import com.calnovo.analytics.domain.repository.CalnovoAnalyticsRepository
import com.calnovo.api.webservice.model.PromotionType
import com.calnovo.api.webservice.model.request.PurchaseMode
import com.calnovo.api.webservice.model.response.IssueItemDto
import com.calnovo.api.webservice.model.response.SubscriptionDto
import com.calnovo.baseapplication.common.domain.mapper.IssueTocListMapper
import com.calnovo.baseapplication.common.domain.model.CalnovoTocStoryList
import com.calnovo.baseapplication.common.domain.repository.sdk.CalnovoSdkRepository
import com.calnovo.baseapplication.common.presentation.issue.model.IssueViewParams
import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.calnovo.commons.utils.coroutines.runInBackground
import com.calnovo.commons.utils.text.isEmptyOrNull
import com.calnovo.configuration.domain.repository.ConfigurationRepository
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository
import com.calnovo.database.repository.NewsstandsDatabaseRepository
import com.calnovo.networking.repository.NewsstandsApiRepository
import com.calnovo.review.domain.ReviewInteractor
import com.calnovo.sharing.domain.repository.SharingRepository
import com.calnovo.sharing.model.ShareContent
import app.core.analytics.tracking.events.AnalyticsTracker
import com.calnovo.sdk.R as SdkR

/**
 * Holds no mutable state of its own, so each method's result depends only on its arguments and
 * what the injected repositories return.
 */
class MagazineProfileInteractorImpl(
    private val configurationRepository: ConfigurationRepository,
    private val recommendationsInteractor: RecommendationsInteractor,
    private val calnovoSdkRepository: CalnovoSdkRepository,
    private val calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
    private val resourcesRepository: ResourcesRepository,
    private val sharingRepository: SharingRepository,
    private val newsstandsDatabaseRepository: NewsstandsDatabaseRepository,
    private val newsstandsApiRepository: NewsstandsApiRepository,
    private val reviewInteractor: ReviewInteractor,
    private val coroutineDispatchers: CoroutineDispatchers
) : MagazineProfileInteractor {

    /**
     * Opens the reader first, then records the read click and the recommendation read event, and
     * notifies the review interactor last; fromCheckout selects the access type reported in the
     * click.
     */
    override suspend fun openReader(issueId: Int, publicationId: Int, fromCheckout: Boolean) {
        calnovoSdkRepository.openReader(issueId)

        // The publication id is passed as a String because trackOpenIssueClickEvent takes it in
        // that form.
        trackOpenIssueClickEvent(issueId, publicationId.toString(), fromCheckout)
        trackReadEventYusp(issueId, publicationId)

        reviewInteractor.onContentOpened()
    }

    override fun cancelDownload(issueId: Int) {
        // Runs with a fresh set of default dispatchers, not the injected ones
        runInBackground({ calnovoSdkRepository.cancelDownload(issueId) }, dispatchers = CoroutineDispatchers())
    }

    /**
     * When the table of contents is disabled in configuration, this returns null without any
     * database or network call; otherwise it looks up the current newsstand's id before the API
     * request.
     */
    override suspend fun getIssueTocInformationList(publicationId: Int): CalnovoTocStoryList? {
        return if (configurationRepository.isTocDisabled()) {
            null
        } else {
            // Passes the literal 10 as the third argument, and the mapper turns the API response
            // into the domain story list.
            newsstandsApiRepository.getIssueToc(newsstandsDatabaseRepository.getCurrentNewsstand().id, publicationId, 10)
                .let { IssueTocListMapper.transformToIssueTocList(it) }
        }
    }

    override fun shouldHandleGooglePurchase(): Boolean {
        return configurationRepository.shouldHandleGooglePurchase()
    }

    override fun shareMagazine(
        issueId: Int,
        issueName: String,
        publicationId: Int,
        publicationName: String
    ) {
        // When sharing is disabled, the call does nothing and reports nothing back to the caller.
        if (configurationRepository.isSharingEnabled()) {
            sharingRepository.share(
                ShareContent(
                    issueId, issueName, publicationId,
                    publicationName
                )
            )
        }
    }

    /**
     * Sends a recommendation buy-init event for this issue, then two clicks that reuse one params
     * array: the profile-buy click with only the issue and publication ids, then the purchase
     * click with source screen and item type added.
     */
    private fun trackOnClickSingleIssueEvents(
        issueId: Int,
        publicationId: Int,
        productType: Int,
        sourceScreen: String
    ) {
        trackBuyInitEventYusp(publicationId, issueId, productType)

        val params = SparseArray<String>()
        params.put(R.string.an_param_issue_id, issueId.toString())
        params.put(R.string.an_param_publication_id, publicationId.toString())

        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_buy, params)

        // These entries are added after the first trackClick call, so they belong only to the
        // purchase click.
        params.put(SdkR.string.an_param_source_screen, sourceScreen)
        params.put(R.string.an_param_item_type,
                resourcesRepository.getString(R.string.an_param_item_type_single_issue))
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_purchase, params)
    }

    /**
     * Builds one params array for two clicks; the profile-subscribe click is sent before the
     * promotion type is added, and the purchase click afterwards carries it when the subscription
     * has a known promotion type.
     */
    private fun trackOnClickSubscriptionEvents(
        issueId: Int,
        publicationId: Int,
        productType: Int,
        subscriptionDto: SubscriptionDto?,
        campaignId: String?,
        renewalFrequency: String,
        sourceScreen: String
    ) {
        val subscribeParams = SparseArray<String>().apply {
            // Runs as soon as the apply block starts, with a null issue id because a subscription
            // is not tied to one issue.
            trackBuyInitEventYusp(publicationId, null, productType)
            put(R.string.an_param_issue_id, issueId.toString())
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_item_type,
                    resourcesRepository.getString(R.string.an_param_item_type_subscription))
            put(SdkR.string.an_param_source_screen, sourceScreen)

            // A non-empty campaignId takes precedence: for example, campaignId "X" with a non-null
            // subscriptionDto puts only the banner campaign id and skips every subscription
            // detail. If campaignId is empty and subscriptionDto is null, only the common entries
            // are sent.
            when {
                !isEmptyOrNull(campaignId) -> put(SdkR.string.an_param_banner_campaign_id, campaignId)
                subscriptionDto != null -> {
                    // Only the first price's coupon is checked; a missing price list or coupon
                    // leaves the campaign id out.
                    val couponDto = subscriptionDto.prices?.firstOrNull()?.couponDto

                    if (couponDto != null && !isEmptyOrNull(couponDto.campaignCode)) {
                        put(SdkR.string.an_param_banner_campaign_id,
                                couponDto.campaignCode)
                    }

                    put(SdkR.string.an_param_subscription_name, subscriptionDto.product.name)
                    // The analytics value is the enum constant's name, so a product type of 3 is
                    // reported as "Time".
                    put(R.string.an_param_subscription_type, SubscriptionType
                            .getType(subscriptionDto.product.type).name)
                    put(SdkR.string.an_param_renewal_frequency, renewalFrequency)
                    // A null credit count is reported as "1".
                    put(SdkR.string.an_param_campaign_num_issues,
                            (subscriptionDto.product.credits ?: 1).toString())
                }
            }

            put(SdkR.string.an_param_source_screen, sourceScreen)
        }

        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_subscribe,
                subscribeParams)

        // A null subscriptionDto, or any promotion type other than the three below, leaves the
        // promotion type out of the purchase click.
        val promotionType = subscriptionDto?.promotionType
        if (promotionType == PromotionType.FreeTrialOffer) {
            subscribeParams.put(R.string.an_param_promotion_type,
                    calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_promotion_free_trial))
        } else if (promotionType == PromotionType.SinglePaymentIntroductoryOffer) {
            subscribeParams.put(R.string.an_param_promotion_type,
                    calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_promotion_single_payment))
        } else if (promotionType == PromotionType.RecurrentPaymentIntroductoryOffer) {
            subscribeParams.put(R.string.an_param_promotion_type,
                    calnovoAnalyticsRepository.getAnalyticsValue(R.string.an_value_promotion_recurrent_payment))
        }

        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_purchase, subscribeParams)
    }

    /**
     * Unlike the other click helpers, this one reports through trackAction and includes the
     * publication name.
     */
    override fun trackClickCheckout(
        publicationId: Int,
        issueId: Int,
        publicationName: String
    ) {
        val params = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
            put(SdkR.string.an_param_publication_name, publicationName)
        }

        calnovoAnalyticsRepository.trackAction(
            R.string.an_click_issue_add_library,
            params
        )
    }

    override fun trackClickPurchase(
        issueId: Int,
        publicationId: Int,
        productType: Int,
        publicationName: String,
        subscriptionDto: SubscriptionDto?,
        frequency: String,
        purchaseMode: PurchaseMode,
        campaignId: String?,
        sourceScreen: String
    ) {
        // Only single issue and subscription modes record anything; any other mode tracks nothing.
        when (purchaseMode) {
            PurchaseMode.SINGLE_ISSUE -> trackOnClickSingleIssueEvents(issueId, publicationId, productType,
                    sourceScreen)
            PurchaseMode.SUBSCRIPTION -> trackOnClickSubscriptionEvents(issueId, publicationId, productType,
                    subscriptionDto, campaignId, frequency, sourceScreen)
            else -> {}
        }
    }

    /**
     * Sends the card click, then a recommendation click when the list name marks a recommendation
     * list.
     */
    override fun trackClickIssueProfileCard(
        publicationId: Int,
        issueId: Int,
        clickedCardPosition: Int,
        listName: String,
        sourceScreen: String,
        articleId: Int?
    ) {
        SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())

            // The article id is put only when one is given, so clicks on issue cards carry no
            // article entry.
            articleId?.let {
                put(R.string.zsdk_an_param_article_id, articleId.toString())
            }

            put(R.string.an_param_clicked_card_position, clickedCardPosition.toString())
            put(R.string.an_param_clicked_list_name, listName)
            put(SdkR.string.an_param_source_screen, sourceScreen)

            // Sent from inside apply, after all entries have been put.
            calnovoAnalyticsRepository.trackClick(
                R.string.an_click_issue_profile_card,
                this
            )
        }

        // Storefront lists name recommendations "Recommended ...", the issue profile "recommendation".
        // The recommendation click carries no issue unit id.
        if (listName.contains("recommend", ignoreCase = true)) {
            // The match is a case-insensitive substring test, so "Recommended for you" and
            // "recommendation" both send this event, after the card click.
            trackRecClickEventYusp("A_ITEM_YMAL", publicationId, null)
        }
    }

    /**
     * The list type is always the articles value, taken from the analytics repository rather than
     * from resources.
     */
    override fun trackOpenTocListClickEvent(issueId: Int, publicationId: Int) {
        val params = SparseArray<String>().apply {
            put(R.string.an_param_publication_id, publicationId.toString())
            put(R.string.an_param_issue_id, issueId.toString())
            val listType = calnovoAnalyticsRepository
                    .getAnalyticsValue(R.string.an_value_issue_profile_list_type_articles)
            put(R.string.an_param_list_type, listType)
        }

        calnovoAnalyticsRepository.trackClick(
            R.string.an_click_issue_profile_view_all,
            params
        )
    }

    private fun trackOpenIssueClickEvent(
        issueId: Int,
        publicationId: String,
        fromCheckout: Boolean
    ) {
        // The access type is the checkout value when the issue was opened from checkout, and the
        // entitlement value otherwise.
        val params =
            SparseArray<String>().apply {
                put(R.string.an_param_publication_id, publicationId)
                put(R.string.an_param_issue_id, issueId.toString())
                val accessType =
                    if (fromCheckout) {
                        calnovoAnalyticsRepository.getAnalyticsValue(
                            R.string.an_value_access_type_checkout
                        )
                    } else {
                        calnovoAnalyticsRepository.getAnalyticsValue(
                            R.string.an_value_access_type_entitlement
                        )
                    }
                put(R.string.an_param_access_type, accessType)
            }

        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_profile_read, params)
    }

    /**
     * The ids arrive as strings and are stored without conversion.
     */
    override fun trackOnOpenCategoryClick(issueId: String, publicationId: String) {
        val params =
            SparseArray<String>().apply {
                put(R.string.an_param_issue_id, issueId)
                put(R.string.an_param_publication_id, publicationId)
            }
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_category, params)
    }

    override fun trackOpenIssueMoreInfoEvent(issueId: Int, publicationId: Int) {
        val params =
            SparseArray<String>().apply {
                put(R.string.an_param_publication_id, publicationId.toString())
                put(R.string.an_param_issue_id, issueId.toString())
            }
        calnovoAnalyticsRepository.trackClick(R.string.an_click_issue_detail_more, params)
    }

    /**
     * Unlike the other tracking methods, this one resolves each key to its string and sends a
     * plain map through AnalyticsTracker, then queues a recommendation view event for the
     * publication.
     */
    override fun trackOpenIssueProfileEvent(
        issueId: Int,
        publicationId: Int,
        publicationName: String,
        sourceScreen: String
    ) {
        val extra =
            HashMap<String, String>().apply {
                put(
                    resourcesRepository.getString(R.string.an_param_publication_id),
                    publicationId.toString()
                )
                put(
                    resourcesRepository.getString(SdkR.string.an_param_publication_name),
                    publicationName
                )
                put(resourcesRepository.getString(R.string.an_param_issue_id), issueId.toString())
                put(resourcesRepository.getString(SdkR.string.an_param_source_screen), sourceScreen)
            }

        AnalyticsTracker.trackEvent(
            resourcesRepository.getString(R.string.an_event_open_issue_profile),
            extra
        )
        trackViewEventYusp(publicationId)
    }

    /**
     * A custom event identified by a literal name rather than a string resource.
     */
    override fun trackStartPurchase() {
        calnovoAnalyticsRepository.trackCustomEvent("ClickStartPurchase")
    }

    /**
     * This and the Yusp helpers below run on the injected dispatchers, unlike cancelDownload.
     */
    private fun trackViewEventYusp(publicationId: Int) {
        runInBackground({ recommendationsInteractor.trackViewEvent(publicationId) }, dispatchers = coroutineDispatchers)
    }

    private fun trackReadEventYusp(issueId: Int, publicationId: Int) {
        runInBackground({ recommendationsInteractor.trackReadEvent(publicationId, issueId) }, dispatchers = coroutineDispatchers)
    }

    /**
     * The issue id is null when the buy-init comes from a subscription click.
     */
    private fun trackBuyInitEventYusp(
        publicationId: Int,
        issueId: Int?,
        productType: Int
    ) {
        runInBackground({
            recommendationsInteractor.trackBuyInitEvent(publicationId, issueId, productType)
        }, dispatchers = coroutineDispatchers)
    }

    /**
     * Uses the same scenario string as getRecommendations and the recommendation click, and sends
     * only the publication ids, in list order.
     */
    override fun trackShowRecommendActionEventYusp(recommendations: List<IssueViewParams>) {
        runInBackground({
            recommendationsInteractor.trackShowRecommendActionEvent(
                "A_ITEM_YMAL",
                recommendations.map { it.publicationId })
        }, dispatchers = coroutineDispatchers)
    }

    private fun trackRecClickEventYusp(
        scenario: String,
        publicationId: Int,
        issueUnitId: Int?
    ) {
        runInBackground({
            recommendationsInteractor.trackRecClickEvent(
                scenario,
                publicationId,
                issueUnitId
            )
        }, dispatchers = coroutineDispatchers)
    }

    /**
     * Returns null when recommendations are disabled, which callers can tell apart from an empty
     * list returned by the interactor; 25 and 1 are passed as given along with the scenario
     * string.
     */
    override suspend fun getRecommendations(publicationId: Int): List<IssueItemDto>? =
        if (recommendationsInteractor.areRecommendationsEnabled) {
            recommendationsInteractor.getRecommendations(publicationId, 25, 1, "A_ITEM_YMAL")
        } else null

    /**
     * Unlike openReader, this records no analytics and only notifies the review interactor after
     * the article is opened.
     */
    override suspend fun openArticle(issueId: Int, articleId: Int) {
        calnovoSdkRepository.openArticle(issueId, articleId)

        reviewInteractor.onContentOpened()
    }

    /**
     * Constant names are used as analytics values through name in the subscription click.
     */
    enum class SubscriptionType {
        SingleIssue, Access, Time, Count;
        companion object {
            // Maps the product type id of a subscription to its analytics type
            fun getType(typeId: Int): SubscriptionType {
                // Type ids 2, 3 and 4 map to Count, Time and Access; any other id, such as 1 or 0,
                // maps to SingleIssue.
                return when (typeId) {
                    2 -> Count
                    3 -> Time
                    4 -> Access
                    else -> SingleIssue
                }
            }
        }
    }
}
