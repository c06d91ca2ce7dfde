package com.calnovo.baseapplication.common.domain.mapper

import com.calnovo.api.webservice.model.response.IssueItemDto
import com.calnovo.baseapplication.common.presentation.issue.model.IssueViewParams

/** An issue of a list, as the screens hand it on. */
fun IssueItemDto.toIssueViewParams() = IssueViewParams(id, publicationId, publicationName, name, cover)
