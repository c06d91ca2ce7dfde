/*
 * Lists subscriptions as AlertDialog rows, each labelled with the product name and its first
 * price, and passes a tapped row to purchase. purchase asks the store billing for the matching
 * store product. On a PAID result, it records the purchase with the back end for the current user,
 * notifies a listener and dismisses the dialog. Any other result shows a billing error toast and
 * leaves the dialog open.
 */
package com.calnovo.baseapplication.common.presentation.issue.view.custom

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.core.base.common.data.repository.billing.subscription.model.SubscriptionState
import app.core.base.common.presentation.issue.model.IssueDetailView
import com.audiencemedia.app1011.R
import com.calnovo.api.webservice.model.response.SubscriptionDto
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import store.billing.StoreBilling

/**
 * The subscriptions on offer: those of [subscriptionState] for an issue, else the product [id]
 * from the back end. A tap buys the subscription through the store; a completed purchase is
 * recorded, reported to the host's [SubscriptionListener] and closes the dialog.
 */
class MultisubscriptionDialog : DialogFragment() {

    private var parentView: IssueDetailView? = null
    /**
     * The product id used only when no subscription state was given. It stays 0 until newInstance
     * sets it.
     */
    private var id = 0
    private var subscriptionState: SubscriptionState? = null

    private val component get() = (requireActivity().application as CalnovoApplication).applicationComponent

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        // The state's list is used when present. Otherwise the product is fetched by id, and a
        // fetch that throws or returns null gives an empty list: a dialog with only its title and
        // the cancel button.
        val subscriptions = subscriptionState?.subscriptions
            ?: runCatching { listOfNotNull(component.newsstandsApiRepository().getSubscriptionProduct(id)?.second) }.getOrDefault(emptyList())
        return AlertDialog.Builder(requireContext())
            .setTitle(parentView?.publicationName ?: getString(R.string.subscription_options_title))
            .setItems(subscriptions.map(::describe).toTypedArray()) { _, which -> purchase(subscriptions[which]) }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    private fun describe(subscription: SubscriptionDto) =
        subscription.prices?.firstOrNull().let { "${subscription.product.name}: ${it?.price} ${it?.period}" }

    private fun purchase(subscription: SubscriptionDto) {
        // The store product id is the back-end product id with the prefix subscription_, so
        // product 42 is bought as subscription_42.
        if (StoreBilling().purchase("subscription_${subscription.product.id}") == StoreBilling.Result.PAID) {
            // Records the product id against the signed-in user's id.
            component.newsstandsApiRepository()
                .registerPurchase(component.userManagerRepository().getUserId(), null, subscription.product.id)
            (activity as? SubscriptionListener ?: parentFragmentManager.fragments.firstOrNull { it is SubscriptionListener }
                as? SubscriptionListener)?.onPurchaseCompleted()
            // The activity is asked first for a SubscriptionListener, then the first fragment in
            // the parent manager that implements it. With neither, no one is notified, but the
            // dialog still closes.
            dismissDialog()
        } else {
            Toast.makeText(requireContext(), R.string.google_iap_error_billing_unavailable, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Allows state loss, so a dismissal after the host has saved its state does not throw.
     */
    fun dismissDialog() = dismissAllowingStateLoss()

    companion object {
        const val TAG = "MultisubscriptionDialog"

        fun newInstance(parentView: IssueDetailView?, id: Int, subscriptionState: SubscriptionState?, latestCoverImage: String?) =
            MultisubscriptionDialog().also {
                it.parentView = parentView
                it.id = id
                it.subscriptionState = subscriptionState
            }
    }
}
