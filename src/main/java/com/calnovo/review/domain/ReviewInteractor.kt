package com.calnovo.review.domain

import android.content.Context
import com.audiencemedia.app1011.R
import javax.inject.Inject

/** Counts the issues and articles the user opens, to ask for a review once enough have been read. */
class ReviewInteractor @Inject constructor(private val context: Context) {

    private val preferences = context.getSharedPreferences("review", Context.MODE_PRIVATE)

    /** True when this opening is the one after which the user is asked for a review; that happens once. */
    fun onContentOpened(): Boolean {
        val opened = preferences.getInt(KEY_OPENED, 0) + 1
        preferences.edit().putInt(KEY_OPENED, opened).apply()
        return opened == context.resources.getInteger(R.integer.review_after_opened_contents)
    }

    private companion object {
        const val KEY_OPENED = "opened_contents"
    }
}
