/*
 * A two-button dialog whose layout, cover, title, message and button labels all come from
 * arguments set by newInstance. Either button dismisses it and then reports the choice to the
 * callback set through setSubscriptionWarningDialogListener: true for the positive button, false
 * for cancel.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.core.ui.view.extensions.loadUrl
import app.ui.binding.DialogAddIssueBinding

/** A cover, a title and a message with two buttons; the listener hears whether the positive one was tapped. */
class SubscriptionWarningDialog : DialogFragment() {

    /**
     * Kept only in memory, not in the arguments, so a dialog the system recreates has no callback
     * until one is set again.
     */
    private var listener: ((Boolean) -> Unit)? = null

    fun setSubscriptionWarningDialogListener(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // The caller chooses the layout, and DialogAddIssueBinding binds it. The layout must
        // contain that binding's cover, title, message and two buttons, or bind throws.
        val binding = DialogAddIssueBinding.bind(inflater.inflate(args.getInt("LAYOUT"), container, false))
        // A missing cover is loaded as an empty URL rather than null.
        binding.ivCover.loadUrl(args.getString("COVER").orEmpty())
        binding.tvTitle.text = args.getString("TITLE")
        binding.tvMessage.text = args.getString("MESSAGE")
        binding.btnPositive.text = args.getString("POSITIVE")
        binding.btnCancel.text = args.getString("NEGATIVE")
        binding.btnPositive.setOnClickListener { close(true) }
        binding.btnCancel.setOnClickListener { close(false) }
        return binding.root
    }

    /**
     * Closing by back or by an outside tap does not pass through here, so the callback then never
     * runs.
     */
    private fun close(subscribe: Boolean) {
        // Dismisses before invoking the callback, so the callback runs while the dialog is already
        // closing.
        dismiss()
        listener?.invoke(subscribe)
    }

    companion object {
        const val TAG = "SubscriptionWarningDialog"

        fun newInstance(latestCoverImage: String, layoutRes: Int, message: String, title: String, positiveText: String, negativeText: String) =
            SubscriptionWarningDialog().apply {
                arguments = Bundle().apply {
                    putString("COVER", latestCoverImage)
                    putInt("LAYOUT", layoutRes)
                    putString("MESSAGE", message)
                    putString("TITLE", title)
                    putString("POSITIVE", positiveText)
                    putString("NEGATIVE", negativeText)
                }
            }
    }
}
