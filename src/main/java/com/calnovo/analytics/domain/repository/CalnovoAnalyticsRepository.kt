package com.calnovo.analytics.domain.repository

import android.util.SparseArray
import androidx.annotation.StringRes
import app.core.analytics.tracking.events.AnalyticsTracker
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository
import javax.inject.Inject

/**
 * Analytics named by string resources: event names and parameter keys are resource ids, resolved
 * here and handed to the [AnalyticsTracker] facade.
 */
class CalnovoAnalyticsRepository @Inject constructor(private val resources: ResourcesRepository) {

    fun trackClick(@StringRes actionId: Int, extra: SparseArray<String>? = null) {
        AnalyticsTracker.trackEvent(resources.getString(actionId), extra.toNamedMap())
    }

    /** An action other than a tap, handed on like a click. */
    fun trackAction(@StringRes actionId: Int, extra: SparseArray<String>) = trackClick(actionId, extra)

    fun trackScreen(@StringRes screenClass: Int, @StringRes screenName: Int) {
        AnalyticsTracker.trackScreen(resources.getString(screenClass), resources.getString(screenName))
    }

    fun trackCustomEvent(name: String) {
        AnalyticsTracker.trackEvent(name)
    }

    fun getAnalyticsValue(@StringRes id: Int): String = resources.getString(id)

    /** A parameter whose value is null is left out. */
    private fun SparseArray<String>?.toNamedMap(): Map<String, String> =
        if (this == null) emptyMap()
        else (0 until size()).filter { valueAt(it) != null }.associate { resources.getString(keyAt(it)) to valueAt(it) }
}
