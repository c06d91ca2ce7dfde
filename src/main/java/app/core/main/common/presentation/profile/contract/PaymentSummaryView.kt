/*
 * Callbacks for PaymentSummaryPresenter: loading, the profile or a prompt to add one, a renewal
 * warning or a delete confirmation, the deletion result, and separate network and unexpected
 * errors for loading and for deleting.
 */
package app.core.main.common.presentation.profile.contract

import app.core.main.common.presentation.profile.model.UserPaymentProfile

/** The payment summary screen. */
interface PaymentSummaryView {
    var presenter: PaymentSummaryPresenter
    fun trackScreen(vararg params: String)
    fun showLoading(isLoading: Boolean)
    fun hideLoading()
    fun onPaymentProfileReceived(profile: UserPaymentProfile?)
    fun showPaymentMethodCallToAction()
    fun showAutoRenewableSubscriptionAlert()
    fun showDeleteConfirmationDialog()
    fun onPaymentMethodDeleted()
    fun onDeletePaymentMethodNetworkError()
    fun onDeletePaymentMethodUnexpectedError()
    fun onNetworkError()
    fun onUnexpectedError()
}
