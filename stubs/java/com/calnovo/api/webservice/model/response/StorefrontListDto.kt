// Stand-in for the back end's web-service models of the storefront: its lists and banners.
package com.calnovo.api.webservice.model.response

/** [type]: "banner", "issue", "recommendation" or "article". */
data class StorefrontListDto(
    val code: String, val name: String, val type: String, val issues: List<IssueItemDto>, val stories: List<StoryItemDto>,
    val banners: List<BannerDto>
)

data class StoryItemDto(val id: Int, val publicationId: Int, val issueId: Int, val title: String)

/** [type]: "category", "issue_list", "campaign_issue_list", "url", "product" or "deeplink". */
data class BannerDto(
    val id: Int, val type: String, val title: String, val target: String?, val campaign: String?, val product: Int?,
    val destScreen: String?
)
