/*
 * Names the four tabs of the library screen.
 */
package com.calnovo.baseapplication.common.presentation.library.view.model

enum class LibraryTab {
    ISSUES,
    BOOKMARKS,
    DOWNLOADED,
    ARCHIVED
}
