/*
 * A custom-layout dialog that shows an issue's cover and name with a fixed free-purchase message
 * and two buttons. Confirming closes the dialog first and then tells the hosting activity through
 * Listener. Cancelling only closes it. The name and cover are kept in the arguments, so the
 * framework can rebuild the dialog after recreation.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.core.base.common.presentation.issue.model.IssueDetailView
import app.core.ui.view.extensions.loadUrl
import app.core.ui.view.extensions.toPreviewImageUrl
import app.ui.binding.DialogAddIssueBinding
import com.audiencemedia.app1011.R

/** Offers an issue for the library at no charge; the host makes the free purchase on confirm. */
class FreePurchaseDialog : DialogFragment() {

    interface Listener {
        fun onFreePurchasePositiveButtonClicked()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogAddIssueBinding.inflate(inflater, container, false)
        // The stored cover URL is converted to its preview-size form before loading.
        binding.ivCover.loadUrl(requireArguments().getString("COVER").toPreviewImageUrl())
        binding.tvTitle.text = requireArguments().getString("ISSUE_NAME")
        binding.tvMessage.setText(R.string.free_purchase_message)
        binding.btnPositive.setOnClickListener {
            // Dismisses first and then calls the host. An activity that is not a Listener gets no
            // call, so the tap only closes the dialog.
            dismiss()
            (activity as? Listener)?.onFreePurchasePositiveButtonClicked()
        }
        binding.btnCancel.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        const val TAG = "FreePurchaseDialog"

        fun newInstance(parentView: IssueDetailView) = FreePurchaseDialog().apply {
            arguments = Bundle().apply {
                putString("ISSUE_NAME", parentView.issueName)
                putString("COVER", parentView.coverImage)
            }
        }
    }
}
