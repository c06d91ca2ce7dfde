/*
 * Shows the user's stored payment method and billing address, and lets them add, edit or delete
 * it. onCreate injects the presenter, inflates the layout and asks the presenter for the profile.
 * The presenter answers through the PaymentSummaryView callbacks, which switch between the
 * progress bar, summary, add call-to-action and error views. The loaded profile's id and type are
 * kept in fields so the deletion dialog and the retry snackbar can pass them to
 * presenter.deletePaymentMethod. isPaymentUpdated is set when the edit screen returns RESULT_OK,
 * and it decides whether back or up navigation finishes with RESULT_OK or RESULT_CANCELED.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.audiencemedia.app1011.R
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.common.presentation.view.CalnovoToolbar

import app.core.analytics.tracking.events.AnalyticsTracker
import app.core.main.common.presentation.shared.di.component.PaymentSummaryComponent
import app.core.main.common.presentation.shared.di.module.PaymentSummaryModule
import app.common.error.AuthErrorResolver
import app.core.main.common.presentation.profile.contract.PaymentSummaryPresenter
import app.core.main.common.presentation.profile.contract.PaymentSummaryView
import app.core.main.common.presentation.profile.model.UserPaymentProfile
import app.core.main.databinding.ActivityPaymentSummaryBinding
import app.core.ui.view.extensions.makeSnackbar
import app.core.ui.view.extensions.hide
import app.core.ui.view.extensions.show

import javax.inject.Inject

class PaymentSummaryActivity : BaseActivity(), PaymentSummaryView {

    companion object {
        /**
         * The profile's provider is compared with this ignoring case in onPaymentProfileReceived,
         * and any other provider is shown as a credit card.
         */
        private const val PAYPAL_PROVIDER = "PayPal"
        /**
         * A card whose last4 equals this value gets the all-masked string instead of the last-four
         * mask.
         */
        private const val CARD_NO_LAST_FOUR_DIGITS = "0000"

        //SourceScreen
        private const val EXTRA_PARAM_PAYMENT_SOURCE_SCREEN = "EXTRA_PARAM_PAYMENT_SOURCE_SCREEN"
    }

    private lateinit var binding: ActivityPaymentSummaryBinding
    private lateinit var toolbar: CalnovoToolbar
    /**
     * Content root looked up in onCreate; the delete-error snackbar is shown only while this is
     * non-null.
     */
    private var rootView: View? = null
    private var isPaymentUpdated: Boolean = false
    /**
     * Stays empty when the launching intent lacks the extra or carries a null string.
     */
    private var sourceScreen = ""

    @Inject
    override lateinit var presenter: PaymentSummaryPresenter
    /**
     * A value of -1 with an empty type means no payment method is loaded; both are set from the
     * received profile and reset after a deletion.
     */
    private var userPaymentProfileId: Long = -1L
    /**
     * Holds a localized analytics string for PayPal or credit card, not the provider name.
     */
    private var userPaymentProfileType: String = ""
    /**
     * Built on the first show and reused after that; the message formats in the application name.
     */
    private val renewableSubscriptionsDialog by lazy {
        val message = getString(R.string.payment_summary_auto_renewable_subscription,
            getString(R.string.application_name))
        AlertDialog.Builder(this).setMessage(message).setPositiveButton(getString(
            android.R.string.ok)) { dialog, _ -> dialog.dismiss() }.create()
    }

    /**
     * Confirm reads the id and type fields at click time, so it deletes whatever profile is
     * current then, not the one loaded when the dialog was built.
     */
    private val deletionDialog by lazy {
        AlertDialog.Builder(this).setMessage(getString(R.string.payment_summary_delete))
            .setPositiveButton(getString(R.string.confirm)) { _, _ ->
                presenter.deletePaymentMethod(userPaymentProfileId, userPaymentProfileType)
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView = findViewById(android.R.id.content)
        // Must run before any presenter call below, because the lateinit presenter throws if it is
        // read before injection.
        setupComponent()
        binding = ActivityPaymentSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setToolbar()
        setListeners()
        presenter.fetchUserPaymentProfile()
        trackScreen()
        // The click listeners read sourceScreen when clicked, so setting it after setListeners
        // still reaches them.
        if (intent.hasExtra(EXTRA_PARAM_PAYMENT_SOURCE_SCREEN)) {
            sourceScreen = intent.getStringExtra(EXTRA_PARAM_PAYMENT_SOURCE_SCREEN) ?: ""
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK for the payment-information request sets the flag and reloads the
        // profile; any other result keeps it, so a later cancelled edit does not hide an earlier
        // update.
        isPaymentUpdated = if (requestCode == AppNavigator.PAYMENT_INFORMATION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            presenter.fetchUserPaymentProfile()
            true
        } else {
            isPaymentUpdated
        }
    }

    override fun onBackPressed() {
        // The result must be set before super finishes the activity so the caller receives it.
        returnIfPaymentUpdated()
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow behaves like back: the result is set, then the activity is finished.
            android.R.id.home -> {
                returnIfPaymentUpdated()
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showAutoRenewableSubscriptionAlert() {
        renewableSubscriptionsDialog.show()
    }

    override fun showPaymentMethodCallToAction() {
        binding.progressBar.hide()
        binding.paymentSummaryViewId.paymentSummaryRoot.hide()
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.show()
    }

    /**
     * Hides the content, call-to-action and error views so only the progress bar is visible.
     */
    override fun showLoading(isLoading: Boolean) {
        binding.progressBar.show()
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.hide()
        binding.paymentSummaryViewId.paymentSummaryRoot.hide()
        binding.errorViewId.errorView.hide()
    }

    /**
     * Only the summary is revealed; the call-to-action and error views stay as the last callback
     * left them.
     */
    override fun hideLoading() {
        binding.progressBar.hide()
        binding.paymentSummaryViewId.paymentSummaryRoot.show()
    }

    override fun onNetworkError() {
        showErrorView()
    }

    override fun onUnexpectedError() {
        showErrorView()
    }

    override fun showDeleteConfirmationDialog() {
        deletionDialog.show()
    }

    /**
     * Clears the stored id and type so a later add starts without a type, then swaps the summary
     * for the add call-to-action.
     */
    override fun onPaymentMethodDeleted() {
        userPaymentProfileId = -1L
        userPaymentProfileType = ""
        binding.paymentSummaryViewId.paymentSummaryRoot.hide()
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.show()
    }

    override fun onDeletePaymentMethodNetworkError() {
        val errorMessage = getString(R.string.network_error)
        showDeletePaymentSnackbarWithMessage(errorMessage)
    }

    override fun onDeletePaymentMethodUnexpectedError() {
        val errorMessage = getString(R.string.unexpected_error)
        showDeletePaymentSnackbarWithMessage(errorMessage)
    }

    /**
     * A null profile only hides the call-to-action and error views, and the fields keep their
     * earlier text. For example, provider "paypal" matches PAYPAL_PROVIDER ignoring case and takes
     * the PayPal branch, while "Visa" takes the card branch.
     */
    override fun onPaymentProfileReceived(profile: UserPaymentProfile?) {
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.hide()
        binding.errorViewId.errorView.hide()
        profile?.let {
            userPaymentProfileId = it.id
            if (PAYPAL_PROVIDER.equals(it.provider, true)) {
                userPaymentProfileType = getString(R.string.an_value_payment_method_type_paypal)
                setupPaypalFields(it)
            } else {
                userPaymentProfileType = getString(R.string.an_value_payment_method_type_creditcard)
                setupCreditCardFields(it)
            }
            setupBillingInfoFields(it)
        }
    }

    /**
     * Builds the component with this activity passed to PaymentSummaryModule, then injects the
     * presenter field.
     */
    private fun setupComponent() {
        PaymentSummaryComponent.builder().applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .paymentSummaryModule(PaymentSummaryModule(this)).build().inject(this)
    }

    private fun setToolbar() {
        // The !! throws at once if the inflated layout has no toolbar with this id.
        this.toolbar = findViewById<CalnovoToolbar>(R.id.toolbar)!!
        this.toolbar.apply {
            attachActivity(this@PaymentSummaryActivity)
            setHomeAsUpEnabled(true)
            setBackButtonVisible(true)
            setTitle(getString(R.string.payment_info_title))
        }
    }

    private fun setListeners() {
        // Add navigates and then tracks the click. Edit only navigates. Delete removes nothing
        // directly: it asks the presenter to fetch auto-renewable subscriptions and tracks the
        // click with the current type.
        binding.paymentMethodCallToActionId.addPaymentButton.setOnClickListener {
            presenter.navigateToUpdatePaymentInfo("ActionAddPaymentMethod", sourceScreen,
                userPaymentProfileType)
            presenter.trackClickPaymentMethod("ClickAddPaymentMethod", this.sourceScreen)
        }

        binding.paymentSummaryViewId.btnUpdate.setOnClickListener {
            presenter.navigateToUpdatePaymentInfo("ActionEditPaymentMethod",
                sourceScreen, userPaymentProfileType)
        }

        binding.paymentSummaryViewId.btnDelete.setOnClickListener {
            presenter.fetchAutoRenewableSubscriptions()
            presenter.trackClickPaymentMethod("ClickDeletePaymentMethod", this.sourceScreen,
                this.userPaymentProfileType)
        }

        // Retry from the error view fetches the profile again.
        binding.errorViewId.emptyStateViewCtaB.setOnClickListener {
            presenter.fetchUserPaymentProfile()

        }
    }

    private fun setupCreditCardFields(paymentProfile: UserPaymentProfile) {
        //Show CreditCard fields
        with(binding.paymentSummaryViewId.paymentInformationViewId) {
            // The PayPal setup hides secondRow, so it has to be shown again when a card replaces a
            // PayPal profile.
            secondRow.show()

            tvPaymentMethod?.text = getString(R.string.payment_summary_credit_card,
                paymentProfile.provider)
            tvFirstRowLabel?.text = getString(R.string.payment_summary_card_holder)
            tvFirstRowItem.text = paymentProfile.firstName + " " + paymentProfile.lastName
            tvSecondRowLabel.text = getString(R.string.payment_summary_card_number)
            // Example: last4 "0000" shows the all-masked string, while "1234" is formatted into
            // the last-four mask.
            if(paymentProfile.last4 == CARD_NO_LAST_FOUR_DIGITS){
                tvSecondRowItem?.text = getString(R.string.payment_summary_credit_all_card_mask)
            }else{
                tvSecondRowItem?.text = getString(R.string.payment_summary_credit_card_mask, paymentProfile.last4)
            }
        }
    }

    private fun setupPaypalFields(paymentProfile: UserPaymentProfile) {
        //Hide CreditCard fields
        with(binding.paymentSummaryViewId.paymentInformationViewId) {
            secondRow.hide()

            tvPaymentMethod.text = getString(R.string.payment_info_paypal)
            tvFirstRowLabel.text = getString(R.string.payment_summary_email_address)
            // With a null email the first row keeps whatever text it had before.
            if(paymentProfile.emailPaypal != null) {
                // The address goes through AuthErrorResolver.maskEmail before it is displayed.
                tvFirstRowItem.text = AuthErrorResolver.maskEmail(paymentProfile.emailPaypal)
            }


        }
    }

    private fun setupBillingInfoFields(paymentProfile: UserPaymentProfile) {
        binding.paymentSummaryViewId.paymentInformationViewId.apply {
            tvAddress.text = paymentProfile.address
            tvCity.text = paymentProfile.city
            tvState.text = paymentProfile.provinceCode
            tvCountry.text = paymentProfile.countryCode
        }
    }

    private fun showDeletePaymentSnackbarWithMessage(message: String) {

        // The snackbar is LENGTH_INDEFINITE, so it stays until dismissed. Its retry action repeats
        // the deletion with the id and type current at click time.
        if (rootView != null) {
            val snackbar = makeSnackbar(
                message, Snackbar.LENGTH_INDEFINITE,
                resources.getInteger(R.integer.snackbar_max_lines))

            snackbar?.setAction(getString(R.string.retry)) {
                presenter.deletePaymentMethod(userPaymentProfileId, userPaymentProfileType)
            }
            snackbar?.show()
        }
    }

    private fun showErrorView() {
        binding.paymentMethodCallToActionId.paymentMethodCallToActionRoot.hide()
        binding.paymentSummaryViewId.paymentSummaryRoot.hide()
        binding.errorViewId.errorView.show()
    }

    private fun returnIfPaymentUpdated() {
        // Gives RESULT_OK only after a payment edit has returned RESULT_OK during this activity's
        // lifetime.
        if (isPaymentUpdated) {
            setResult(Activity.RESULT_OK)
        } else{
            setResult(Activity.RESULT_CANCELED)
        }
    }

    override fun trackScreen(vararg params: String) {
        // Reports the screen under two localized analytics names.
        AnalyticsTracker.trackScreen(getString(R.string.an_more),
            getString(R.string.an_payment_info))
    }
}
