/*
 * Loads the current newsstand's lists from the API, maps each DTO list to a BaseListEntity of
 * issues, stories and banners, and hands them to StorefrontView. IO failures and other failures go
 * to separate view callbacks. Taps on banners, issues, recommendations and view-all links become
 * AppNavigator calls, while a tapped story is fetched before it is opened. Work runs through
 * BasePresenter.runTask with the injected dispatchers. storyRequest is the only state, shared by
 * onClickStoryItem and onLoadingCancelled.
 */
package app.storefront

import android.view.View
import com.calnovo.api.webservice.model.response.StorefrontListDto
import com.calnovo.baseapplication.common.domain.mapper.toIssueViewParams
import com.calnovo.baseapplication.common.domain.model.BaseBanner
import com.calnovo.baseapplication.common.domain.model.BaseListEntity
import com.calnovo.baseapplication.common.domain.model.CampaignIssueListBannerEntity
import com.calnovo.baseapplication.common.domain.model.CategoryBannerEntity
import com.calnovo.baseapplication.common.domain.model.DeepLinkBannerEntity
import com.calnovo.baseapplication.common.domain.model.IssueListBannerEntity
import com.calnovo.baseapplication.common.domain.model.ProductBannerEntity
import com.calnovo.baseapplication.common.domain.model.StoryEntity
import com.calnovo.baseapplication.common.domain.model.UrlBannerEntity
import com.calnovo.baseapplication.common.presentation.issue.model.IssueViewParams
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.calnovo.core.presentation.base.presenter.BasePresenter
import com.calnovo.database.repository.NewsstandsDatabaseRepository
import com.calnovo.networking.repository.NewsstandsApiRepository
import magazine.profile.MagazineProfileInteractor
import magazine.profile.RecommendationsInteractor
import java.io.IOException
import javax.inject.Inject

/** The storefront of the current newsstand: its lists and banners, and where a tap leads. */
class StorefrontPresenter @Inject constructor(
    private val view: StorefrontView,
    private val api: NewsstandsApiRepository,
    private val newsstands: NewsstandsDatabaseRepository,
    private val magazineProfileInteractor: MagazineProfileInteractor,
    private val recommendations: RecommendationsInteractor,
    private val navigator: AppNavigator,
    private val dispatchers: CoroutineDispatchers
) : BasePresenter() {

    /** Counts story requests; a story whose request is no longer the latest is not opened. */
    private var storyRequest = 0

    /**
     * The ghost placeholder is shown only on this first load; a pull to refresh skips it and goes
     * straight to the fetch.
     */
    fun loadStorefront() {
        view.showGhostMode()
        onSwipedToRefresh()
    }

    fun onSwipedToRefresh() {
        // runTask gets the work, a success handler and an error handler; the newsstand id is read
        // on every call, so a refresh after switching newsstand loads the new one.
        runTask({ api.getStorefront(newsstands.getCurrentNewsstand().id).map(::toEntity) }, view::loadStorefrontLists, { error ->
            view.hideLoading()
            // IOException means a network problem; any other throwable, mapping errors included,
            // goes to onUnexpectedError.
            if (error is IOException) view.onNetworkError() else view.onUnexpectedError()
        }, dispatchers)
    }

    fun onLoadingCancelled() {
        // Moving the counter on makes any story request in flight stale, so its result and its
        // error are both dropped.
        storyRequest++
    }

    /** Opens the story in the reader once the back end has it. */
    fun onClickStoryItem(storyEntity: StoryEntity) {
        // For example, tapping story A sets request 1 and then story B sets 2; when A's answer
        // arrives, 1 differs from 2, so only B is acted on.
        val request = ++storyRequest
        view.showLoading(true)
        // A null story becomes NoSuchElementException, which is not an IOException, so it ends in
        // onGetStoryUnexpectedError.
        runTask({ api.getStory(storyEntity.issueId, storyEntity.id) ?: throw NoSuchElementException("No story ${storyEntity.id}") }, {
            if (request == storyRequest) {
                view.hideLoading()
                // Opening the article runs as its own task, with no success or error handler.
                runTask({ magazineProfileInteractor.openArticle(storyEntity.issueId, storyEntity.id) }, coroutineDispatchers = dispatchers)
            }
        }, { error ->
            if (request == storyRequest) {
                if (error is IOException) view.onGetStoryNetworkError(storyEntity) else view.onGetStoryUnexpectedError(storyEntity)
            }
        }, dispatchers)
    }

    fun onClickBannerItem(bannerItem: BaseBanner) {
        // A null target becomes an empty string rather than stopping navigation; URL and deep-link
        // banners both go to navigateToUri, and only the campaign list passes a campaign code.
        when (bannerItem) {
            is CategoryBannerEntity -> navigator.navigateToStoreList(CATEGORY, bannerItem.targetResource.orEmpty(), bannerItem.title, null)
            is IssueListBannerEntity -> navigator.navigateToStoreList(ISSUE, bannerItem.targetResource.orEmpty(), bannerItem.title, null)
            is CampaignIssueListBannerEntity ->
                navigator.navigateToStoreList(ISSUE, bannerItem.targetResource.orEmpty(), bannerItem.title, bannerItem.campaignCode)
            is UrlBannerEntity -> navigator.navigateToUri(bannerItem.targetResource.orEmpty())
            is DeepLinkBannerEntity -> navigator.navigateToUri(bannerItem.targetResource.orEmpty())
            is ProductBannerEntity -> runTask({ api.getSubscriptionProduct(bannerItem.productId) }, { product ->
                if (product == null) view.showMagazineSubscriptionError() else view.onSubscriptionDeeplinkOpened(bannerItem.productId)
            }, { view.showMagazineSubscriptionError() }, dispatchers)
        }
    }

    fun onClickRecommendationItem(view: View, issueViewParams: IssueViewParams, sourceScreen: String) {
        // The click is tracked under the fixed recommendation scenario before navigation starts.
        recommendations.trackRecClickEvent(RECOMMENDATION_SCENARIO, issueViewParams.publicationId, issueViewParams.issueId)
        navigator.navigateToIssueProfile(issueViewParams)
    }

    fun onClickIssueItem(view: View, issueViewParams: IssueViewParams, sourceScreen: String) {
        navigator.navigateToIssueProfile(issueViewParams)
    }

    fun onViewAllClicked(code: String, listTitle: String, listType: String, position: Int) {
        // The tapped list's listType chooses the kind of store list that opens; no campaign code
        // is passed.
        navigator.navigateToStoreList(listType, code, listTitle, null)
    }

    /**
     * Issues come first, then stories, in one items list: 3 issues and 2 stories give 5 items,
     * with the stories at 3 and 4.
     */
    private fun toEntity(list: StorefrontListDto) = BaseListEntity(
        list.code, list.name, list.type,
        list.issues.map { it.toIssueViewParams() } +
            list.stories.map { StoryEntity(it.id, it.publicationId, it.issueId, it.title) },
        list.banners.map {
            // Any type string not matched here falls through to DeepLinkBannerEntity; a product
            // banner with no product id gets 0.
            when (it.type) {
                "category" -> CategoryBannerEntity(it.id, it.title, it.target)
                "issue_list" -> IssueListBannerEntity(it.id, it.title, it.target)
                "campaign_issue_list" -> CampaignIssueListBannerEntity(it.id, it.title, it.target, it.campaign)
                "url" -> UrlBannerEntity(it.id, it.title, it.target)
                "product" -> ProductBannerEntity(it.id, it.title, it.product ?: 0)
                else -> DeepLinkBannerEntity(it.id, it.title, it.target, it.destScreen.orEmpty())
            }
        }
    )

    private companion object {
        const val CATEGORY = "category"
        const val ISSUE = "issue"
        const val RECOMMENDATION_SCENARIO = "A_ITEM_YMAL"
    }
}
