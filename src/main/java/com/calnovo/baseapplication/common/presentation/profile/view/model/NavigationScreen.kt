package com.calnovo.baseapplication.common.presentation.profile.view.model

/** The screens that the navigation list shows. */
enum class NavigationScreen {
    PROFILE,
    ACCOUNT,
    USER_ID,
    PREFERENCES,
    LIBRARY_STORAGE,
    DOWNLOAD_OPTIONS,
    READER,
    NOTIFICATIONS,
    SUPPORT,
    HOW_TO_NAVIGATE,
    ABOUT
}
