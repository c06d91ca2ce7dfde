/*
 * Shows a fixed error saying an issue may not be downloaded, and tells the hosting activity
 * through Listener each time the dialog goes away.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.audiencemedia.app1011.R

/** Tells that the issue may not be downloaded; the host hears when it closes. */
class ForbiddenErrorDialog : DialogFragment() {

    interface Listener {
        fun onDialogClosed()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) = AlertDialog.Builder(requireContext())
        .setTitle(R.string.generic_error_title)
        .setMessage(R.string.forbidden_download_error)
        .setPositiveButton(android.R.string.ok, null)
        .create()

    /**
     * Dismissal covers the OK button, back and an outside tap alike, so the host hears one close
     * event however the dialog ends. An activity that does not implement Listener is not told.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? Listener)?.onDialogClosed()
    }

    companion object {
        const val TAG = "ForbiddenErrorDialog"

        fun newInstance(publicationId: Int, issueId: Int) = ForbiddenErrorDialog().apply {
            arguments = Bundle().apply {
                putInt("PUBLICATION_ID", publicationId)
                putInt("ISSUE_ID", issueId)
            }
        }
    }
}
