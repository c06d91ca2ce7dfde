// Stand-in for the app's back end (not available here): an in-memory server that loads the JSON
// files of stubs/data and answers the remote calls that the app makes from that data and from the
// recommendation events it has been sent.
package com.calnovo.networking.repository

import com.calnovo.api.webservice.model.NewsstandDto
import com.calnovo.api.webservice.model.RegionDto
import com.calnovo.api.webservice.model.response.IssueItemDto
import com.calnovo.api.webservice.model.response.IssueTocDto
import com.calnovo.api.webservice.model.response.StoryDto
import org.json.JSONArray
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NewsstandsApiRepository @Inject constructor() {

    private val allNewsstands by lazy {
        load("newsstands.json").map { NewsstandDto(it.getInt("id"), it.getString("name"), it.getString("localeCode")) }
    }

    private val allRegions by lazy {
        load("regions.json").map { RegionDto(it.getString("countryCode"), it.getString("languageCode"), it.getString("name")) }
    }

    /** Issues newest first. */
    private val issues by lazy { load("issues.json").sortedByDescending { it.getString("date") } }

    /** Publication id of each recommendation event received, per event type. */
    private val recommendationEvents = mutableListOf<Pair<String, Int>>()

    fun getNewsstands(): List<NewsstandDto> = allNewsstands

    fun getRegions(): List<RegionDto> = allRegions

    /** The first [limit] stories of the newest issue of a publication sold in a newsstand; null when there is none. */
    fun getIssueToc(newsstandId: Int, publicationId: Int, limit: Int): IssueTocDto? =
        issues.firstOrNull { it.getInt("publicationId") == publicationId && newsstandId in it.ints("newsstands") }?.let {
            IssueTocDto(it.getInt("id"), it.objects("stories").take(limit).map { story ->
                StoryDto(story.getInt("id"), story.getString("title"), story.optString("summary").ifEmpty { null },
                    story.getInt("page"))
            })
        }

    /**
     * "You may also like" (scenario A_ITEM_YMAL): the newest issue of each other publication that
     * shares a category with [publicationId], those the user has shown most interest in first;
     * [page] counts from 1. Other scenarios recommend nothing.
     */
    @Synchronized
    fun getRecommendations(publicationId: Int, limit: Int, page: Int, scenario: String): List<IssueItemDto> {
        if (scenario != "A_ITEM_YMAL") return emptyList()
        val categories = issues.filter { it.getInt("publicationId") == publicationId }.flatMap { it.ints("categories") }.toSet()
        val interest = recommendationEvents.groupingBy { it.second }.eachCount()
        return issues.distinctBy { it.getInt("publicationId") }
            .filter { it.getInt("publicationId") != publicationId && it.ints("categories").any(categories::contains) }
            .sortedByDescending { interest[it.getInt("publicationId")] ?: 0 }
            .drop((page - 1) * limit).take(limit)
            .map { IssueItemDto(it.getInt("id"), it.getInt("publicationId"), it.getString("publicationName"), it.getString("name")) }
    }

    @Synchronized
    fun sendRecommendationEvent(type: String, publicationIds: List<Int>, issueId: Int? = null, scenario: String? = null) {
        publicationIds.forEach { recommendationEvents += type to it }
    }

    private fun load(name: String): List<JSONObject> =
        JSONArray(javaClass.getResourceAsStream("/stubdata/$name")!!.bufferedReader().use { it.readText() }).objects()

    private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }

    private fun JSONObject.objects(name: String) = getJSONArray(name).objects()

    private fun JSONObject.ints(name: String) = getJSONArray(name).let { array -> (0 until array.length()).map(array::getInt) }
}
