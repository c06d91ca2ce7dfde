package com.calnovo.baseapplication.common.presentation.profile.view

import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import com.calnovo.baseapplication.common.presentation.profile.view.icon.Icon

/** A row of a navigation list; null rows in a list are not shown. */
sealed interface NavigationListItem

/** A row that runs [action] when tapped. */
class ActionItem(
    val title: String,
    val description: String? = null,
    val leading: Icon? = null,
    val action: () -> Unit = {}
) : NavigationListItem

class SectionTitleItem(val title: String) : NavigationListItem

/** A switch: [onClickEnabled] gets each new state. */
class AutoDownloadItem(
    val title: String,
    val description: String,
    val onClickEnabled: (Boolean) -> Unit,
    var enabled: Boolean
) : NavigationListItem

/**
 * A choice among the items of the menu [menuId], or among [options] when given; [onClickItem] gets
 * the chosen item id (or option value), and [selectedItem] is the one chosen now.
 */
class DeleteDownloadsItem(
    val title: String,
    val description: String,
    val onClickItem: (Int) -> Unit,
    @MenuRes val menuId: Int = 0,
    @IdRes var selectedItem: Int,
    val options: List<ReadingModeOption> = emptyList()
) : NavigationListItem

/** One choice of a [DeleteDownloadsItem] that has no menu. */
class ReadingModeOption(val label: String, val value: Int)

class SyncLibraryItem(val title: String, val description: String, val onClick: () -> Unit) : NavigationListItem

class VersionItem(val version: String, val poweredBy: String, val onVersionClickListener: () -> Unit) : NavigationListItem
