package com.calnovo.baseapplication.common.presentation.common.view.dialog

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.core.base.common.presentation.issue.model.IssueDetailView
import com.audiencemedia.app1011.R

/** Tells that the issue is being opened in the reader; cancel stops its download through the host. */
class ReadLatestIssueDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(requireContext())
        .setTitle(requireArguments().getString("ISSUE_NAME"))
        .setMessage(R.string.opening_issue)
        .setPositiveButton(android.R.string.ok, null)
        .setNegativeButton(R.string.cancel) { _, _ -> (activity as? CancelIssueListener)?.onDialogCancelIssueSuccess() }
        .create()

    companion object {
        const val TAG = "ReadLatestIssueDialog"

        fun newInstance(parentView: IssueDetailView) = ReadLatestIssueDialog().apply {
            arguments = Bundle().apply { putString("ISSUE_NAME", parentView.issueName) }
        }
    }
}

/** Told when the user cancels the opening of an issue. */
interface CancelIssueListener {
    fun onDialogCancelIssueSuccess()
}
