/*
 * Turns the back end's table-of-contents DTO into the domain list, keeping the issue id and, for
 * each story in order, its id, title, summary and page.
 */
package com.calnovo.baseapplication.common.domain.mapper

import com.calnovo.api.webservice.model.response.IssueTocDto
import com.calnovo.baseapplication.common.domain.model.CalnovoTocStoryList
import com.calnovo.baseapplication.common.domain.model.TocStoryEntity

object IssueTocListMapper {

    /** Null when the back end has no table of contents. */
    fun transformToIssueTocList(toc: IssueTocDto?): CalnovoTocStoryList? = toc?.let {
        CalnovoTocStoryList(it.issueId, it.stories.map { story -> TocStoryEntity(story.id, story.title, story.summary, story.page) })
    }
}
