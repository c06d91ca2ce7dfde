// Stand-in for the app's back end (not available here): an in-memory server that loads the JSON
// files of stubs/data and answers the remote calls that the app makes from that data.
package com.calnovo.networking.repository

import com.calnovo.api.webservice.model.NewsstandDto
import com.calnovo.api.webservice.model.RegionDto
import org.json.JSONArray
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NewsstandsApiRepository @Inject constructor() {

    private val allNewsstands by lazy {
        load("newsstands.json").objects().map {
            NewsstandDto(it.getInt("id"), it.getString("name"), it.getString("localeCode"))
        }
    }

    private val allRegions by lazy {
        load("regions.json").objects().map {
            RegionDto(it.getString("countryCode"), it.getString("languageCode"), it.getString("name"))
        }
    }

    fun getNewsstands(): List<NewsstandDto> = allNewsstands

    fun getRegions(): List<RegionDto> = allRegions

    private fun load(name: String): JSONArray =
        JSONArray(javaClass.getResourceAsStream("/stubdata/$name")!!.bufferedReader().use { it.readText() })

    private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }
}
