package com.calnovo.baseapplication.common.presentation.profile.view

/** A screen that shows a navigation list: rows built by its presenter. */
interface AboutView {
    val sourceScreen: String
    fun setup(items: List<NavigationListItem?>)
    fun showLoading()
    fun hideLoading()
    fun stopLibrarySync()
    fun onUnexpectedError()
    fun onNetworkError()
}
