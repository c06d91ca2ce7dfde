/*
 * Fetches recommended issues for a publication and sends recommendation events through the
 * newsstand API. Each tracking method picks an event name from the constants below and wraps
 * single ids in a list. Nothing here checks areRecommendationsEnabled first.
 */
package magazine.profile

import com.audiencemedia.app1011.R
import com.calnovo.api.webservice.model.response.IssueItemDto
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository
import com.calnovo.networking.repository.NewsstandsApiRepository
import javax.inject.Inject

/** The recommendation service: what the user may also like, and the events it learns from. */
class RecommendationsInteractor @Inject constructor(
    private val api: NewsstandsApiRepository,
    private val resources: ResourcesRepository
) {
    /**
     * Read from the resource on every access.
     */
    val areRecommendationsEnabled: Boolean
        get() = resources.getBoolean(R.bool.config_recommendations_enabled)

    fun getRecommendations(publicationId: Int, limit: Int, page: Int, scenario: String): List<IssueItemDto> =
        api.getRecommendations(publicationId, limit, page, scenario)

    fun trackViewEvent(publicationId: Int) = api.sendRecommendationEvent(VIEW, listOf(publicationId))

    fun trackReadEvent(publicationId: Int, issueId: Int) = api.sendRecommendationEvent(READ, listOf(publicationId), issueId)

    /**
     * The product type is appended to the event name: productType 3 sends "buy_init:3". A null
     * issueId is allowed.
     */
    fun trackBuyInitEvent(publicationId: Int, issueId: Int?, productType: Int) =
        api.sendRecommendationEvent("$BUY_INIT:$productType", listOf(publicationId), issueId)

    /**
     * Naming the scenario argument leaves the issue id to sendRecommendationEvent's default; the
     * id list is passed as given.
     */
    fun trackShowRecommendActionEvent(scenario: String, publicationIds: List<Int>) =
        api.sendRecommendationEvent(SHOW, publicationIds, scenario = scenario)

    fun trackRecClickEvent(scenario: String, publicationId: Int, issueUnitId: Int?) =
        api.sendRecommendationEvent(CLICK, listOf(publicationId), issueUnitId, scenario)

    private companion object {
        const val VIEW = "view"
        const val READ = "read"
        const val BUY_INIT = "buy_init"
        const val SHOW = "show"
        const val CLICK = "rec_click"
    }
}
