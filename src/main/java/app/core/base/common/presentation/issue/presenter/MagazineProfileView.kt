/*
 * The presenter drives this screen: after a load it reads openReaderFromIntent, fills in the issue
 * data and the contents, special, recent and recommended lists, and hides each list's placeholder
 * once its load ends, whether it worked or not. The render, dialog and source-screen calls the
 * presenter also makes come through IssueProfileView.
 */
package app.core.base.common.presentation.issue.presenter

import app.core.base.common.presentation.issue.model.IssueDetailView
import com.calnovo.baseapplication.common.domain.model.CalnovoBaseList
import com.calnovo.baseapplication.common.presentation.issue.view.custom.IssueProfileView

/** The issue profile screen: the issue, its lists and the follow state. */
interface MagazineProfileView : IssueProfileView {
    var presenter: MagazineProfilePresenter
    val openReaderFromIntent: Boolean
    fun getIssueDetail()
    fun trackScreen(vararg content: String)
    fun showIssueData(parentView: IssueDetailView)
    fun showTocList(issueTocInformationList: CalnovoBaseList, issueId: Int, publicationId: Int)
    fun showSpecialIssuesList(specialIssueList: CalnovoBaseList)
    fun showRecentIssuesList(recentIssueList: CalnovoBaseList)
    fun showRecommendedIssues(recommendations: CalnovoBaseList)
    fun hideTocListGhostModeView()
    fun hideIssuesListGhostModeView()
    fun showRecommendationsListGhostModeView()
    fun hideRecommendationsListGhostModeView()
    fun hideButtonsGhostMode()
    /**
     * Receives the follow state read on load and the new state after each toggle.
     */
    fun showFollowPublication(statusSelected: Boolean)
    fun followPublicationStatus(statusSelected: Boolean)
}
