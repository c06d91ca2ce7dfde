package com.calnovo.baseapplication.common.presentation.profile.view

import android.util.SparseArray

/** What a profile screen asks of its presenter. */
interface BaseProfilePresenterKt {
    fun onViewCreated()
    fun onRefresh()
    fun trackClick(actionId: Int, extra: SparseArray<String>? = null)
}
