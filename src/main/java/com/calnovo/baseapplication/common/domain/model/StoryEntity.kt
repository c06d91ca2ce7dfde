package com.calnovo.baseapplication.common.domain.model

import java.io.Serializable

/** A story of an issue, as the storefront lists it. */
data class StoryEntity(val id: Int, val publicationId: Int, val issueId: Int, val title: String) : CalnovoBaseRecyclerItem, Serializable
