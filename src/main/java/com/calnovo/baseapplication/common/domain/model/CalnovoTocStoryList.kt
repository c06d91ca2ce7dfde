package com.calnovo.baseapplication.common.domain.model

/** The table of contents of an issue. */
data class CalnovoTocStoryList(val issueId: Int, val stories: List<TocStoryEntity>)

/** A story of a table of contents, and the page it starts on. */
data class TocStoryEntity(val id: Int, val title: String, val summary: String?, val page: Int) : CalnovoBaseRecyclerItem
