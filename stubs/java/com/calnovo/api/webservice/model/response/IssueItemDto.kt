// Stand-in for the back end's web-service models of an issue and of its table of contents.
package com.calnovo.api.webservice.model.response

data class IssueItemDto(val id: Int, val publicationId: Int, val publicationName: String, val name: String) {
    val cover get() = coverOf(id)
}

fun coverOf(issueId: Int) = "https://covers.invalid/issues/$issueId"

data class IssueTocDto(val issueId: Int, val stories: List<StoryDto>)

data class StoryDto(val id: Int, val title: String, val summary: String?, val page: Int)
