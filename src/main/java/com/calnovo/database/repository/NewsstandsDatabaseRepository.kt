/*
 * Finds the current newsstand by taking the id stored under "current" in private preferences, or
 * else the default_newsstand_id resource, and matching it against the API repository's newsstand
 * list.
 */
package com.calnovo.database.repository

import android.content.Context
import com.audiencemedia.app1011.R
import com.calnovo.api.webservice.model.NewsstandDto
import com.calnovo.networking.repository.NewsstandsApiRepository
import javax.inject.Inject

/** The newsstand the app shows: the one chosen last, else the configured default. */
class NewsstandsDatabaseRepository @Inject constructor(
    private val context: Context,
    private val api: NewsstandsApiRepository
) {
    private val preferences = context.getSharedPreferences("newsstands", Context.MODE_PRIVATE)

    fun getCurrentNewsstand(): NewsstandDto {
        val id = preferences.getInt(KEY_CURRENT, context.resources.getInteger(R.integer.default_newsstand_id))
        // first throws NoSuchElementException when no listed newsstand has that id, including when
        // the list is empty.
        return api.getNewsstands().first { it.id == id }
    }

    private companion object {
        const val KEY_CURRENT = "current"
    }
}
