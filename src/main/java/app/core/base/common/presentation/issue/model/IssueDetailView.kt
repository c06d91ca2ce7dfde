package app.core.base.common.presentation.issue.model

import com.calnovo.baseapplication.common.domain.model.CategoryEntity

/** One issue as its profile shows it; [latestCoverImage] is the cover of its publication's newest issue. */
data class IssueDetailView(
    val issueId: Int,
    val publicationId: Int,
    val publicationName: String?,
    val issueName: String?,
    val coverImage: String?,
    val issueDescription: String?,
    val categories: List<CategoryEntity>?,
    val price: String?,
    val hasVat: Boolean,
    val isFree: Boolean,
    val isLatest: Boolean,
    val latestCoverImage: String?
)
