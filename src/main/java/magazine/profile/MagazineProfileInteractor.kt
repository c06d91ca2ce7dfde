/*
 * Declares what the issue profile screen needs from the domain layer: opening the reader or an
 * article, cancelling a download, loading contents and recommendations, sharing, and analytics
 * calls. The suspend members must run inside a coroutine, such as the background task that
 * BasePresenter.runTask launches; the others are plain calls.
 */
package magazine.profile

import com.calnovo.api.webservice.model.request.PurchaseMode
import com.calnovo.api.webservice.model.response.IssueItemDto
import com.calnovo.api.webservice.model.response.SubscriptionDto
import com.calnovo.baseapplication.common.domain.model.CalnovoTocStoryList
import com.calnovo.baseapplication.common.presentation.issue.model.IssueViewParams

/** The issue profile's business: reading, sharing, the table of contents, recommendations and tracking. */
interface MagazineProfileInteractor {
    suspend fun openReader(issueId: Int, publicationId: Int, fromCheckout: Boolean)
    suspend fun openArticle(issueId: Int, articleId: Int)
    fun cancelDownload(issueId: Int)
    /**
     * The signature allows a null result, and callers must handle it.
     */
    suspend fun getIssueTocInformationList(publicationId: Int): CalnovoTocStoryList?
    fun shouldHandleGooglePurchase(): Boolean
    fun shareMagazine(issueId: Int, issueName: String, publicationId: Int, publicationName: String)
    fun trackClickCheckout(publicationId: Int, issueId: Int, publicationName: String)
    fun trackClickPurchase(
        issueId: Int, publicationId: Int, productType: Int, publicationName: String, subscriptionDto: SubscriptionDto?,
        frequency: String, purchaseMode: PurchaseMode, campaignId: String?, sourceScreen: String
    )
    fun trackClickIssueProfileCard(
        publicationId: Int, issueId: Int, clickedCardPosition: Int, listName: String, sourceScreen: String, articleId: Int?
    )
    fun trackOpenTocListClickEvent(issueId: Int, publicationId: Int)
    /**
     * Unlike the neighbouring tracking calls, this one takes both ids as strings.
     */
    fun trackOnOpenCategoryClick(issueId: String, publicationId: String)
    fun trackOpenIssueMoreInfoEvent(issueId: Int, publicationId: Int)
    fun trackOpenIssueProfileEvent(issueId: Int, publicationId: Int, publicationName: String, sourceScreen: String)
    fun trackStartPurchase()
    fun trackShowRecommendActionEventYusp(recommendations: List<IssueViewParams>)
    /**
     * Nullable like the contents, so null and an empty list are separate outcomes.
     */
    suspend fun getRecommendations(publicationId: Int): List<IssueItemDto>?
}
