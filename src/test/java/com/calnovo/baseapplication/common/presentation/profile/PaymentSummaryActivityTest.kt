/*
 * Robolectric tests that open PaymentSummaryActivity against the app's own component and check
 * what it shows, where it navigates, which dialogs and snackbars appear, and which analytics are
 * recorded. open stores a user and starts the activity with a source-screen extra, and shown
 * reduces the visible state to a comparable string. nextDialog and tap wait for asynchronous
 * presenter work by polling with idleUntil or by draining the main looper. offline and online
 * switch the back end between failing and answering, so error and retry paths can be driven.
 */
package com.calnovo.baseapplication.common.presentation.profile

import app.profile.navigation.offline
import app.profile.navigation.online
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.main.databinding.ActivityPaymentSummaryBinding
import app.domain.repository.user.User
import app.profile.navigation.RecordingTracker
import app.profile.navigation.app
import app.profile.navigation.idleUntil
import com.calnovo.baseapplication.common.presentation.profile.view.activity.PaymentSummaryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PaymentSummaryActivityTest {

    /**
     * The tracker collects screen names and events; register runs before each test so nothing from
     * startup is missed.
     */
    private val tracker = RecordingTracker()
    /**
     * A getter, so each use reads the repository from the current application component.
     */
    private val api get() = app.applicationComponent.newsstandsApiRepository()

    @Before
    fun registerTracker() {
        tracker.register()
    }

    /**
     * The user is saved before the activity is built, because the screen loads the payment data of
     * the stored user during setup.
     */
    private fun open(userId: String): PaymentSummaryActivity {
        app.applicationComponent.userManagerRepository().saveUser(User(userId, "reader@example.com"))
        val intent = Intent(app, PaymentSummaryActivity::class.java).putExtra("EXTRA_PARAM_PAYMENT_SOURCE_SCREEN", "profile")
        return Robolectric.buildActivity(PaymentSummaryActivity::class.java, intent).setup().get()
    }

    /**
     * Binds to the first child of the content view on every access rather than holding a binding,
     * so reads always see the current views.
     */
    private val PaymentSummaryActivity.views
        get() = ActivityPaymentSummaryBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))

    private fun PaymentSummaryActivity.shown(): String {
        // Loading is asynchronous; the wait ends once the progress bar is gone or the error view
        // is up, whichever comes first.
        idleUntil { views.progressBar.visibility == View.GONE || views.errorViewId.errorView.visibility == View.VISIBLE }
        // The error view takes priority over the call to action. Otherwise the text of every
        // summary row whose container is visible is joined with " | ". For example, the PayPal
        // case yields six parts against seven for a card, because one row's container is hidden.
        return when {
            views.errorViewId.errorView.visibility == View.VISIBLE -> "error"
            views.paymentMethodCallToActionId.paymentMethodCallToActionRoot.visibility == View.VISIBLE -> "call to action"
            else -> with(views.paymentSummaryViewId.paymentInformationViewId) {
                listOf(tvPaymentMethod, tvFirstRowItem, tvSecondRowItem, tvAddress, tvCity, tvState, tvCountry)
                    .filter { (it.parent as View).visibility == View.VISIBLE }.joinToString(" | ") { it.text }
            }
        }
    }

    /** The dialog shown after [previous], once the presenter has answered. */
    private fun nextDialog(previous: android.app.Dialog? = null): AlertDialog {
        // The identity check against previous keeps a dialog from an earlier step from being
        // returned again; the cast expects an AlertDialog.
        idleUntil { ShadowDialog.getLatestDialog().let { it != null && it !== previous } }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Clicks post work to the main looper, and draining it lets that work run before the next
     * assertion.
     */
    private fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }


    @Test
    fun showsTheStoredPaymentMethod() {
        assertEquals("Credit card (Visa) | Ada Reader | **** **** **** 4242 | 1 Main Street | Springfield | IL | US", open("user-42").shown())
        // A second activity is opened just to read its toolbar title, which is why two screen
        // views are recorded below.
        assertEquals("Payment information", open("user-42").findViewById<TextView>(com.audiencemedia.app1011.R.id.toolbar_title)!!.text.toString())
        assertEquals(listOf("more/payment_info", "more/payment_info"), tracker.screens)
        // This card's number carries no digits, so every group is masked.
        assertEquals("Credit card (Mastercard) | Bo Page | **** **** **** **** | 3 Calle Mayor | Madrid | M | ES", open("user-nodigits").shown())
        assertEquals("PayPal | r*****@example.com | 2 High Street | Leeds | WYK | GB", open("user-paypal").shown())
        assertEquals("call to action", open("user-without-method").shown())
    }

    @Test
    fun addingOrUpdatingLeadsOnAndAReturnIsReported() {
        val screen = open("user-without-method")
        screen.shown()
        // With no stored method, the call to action's add button starts the payment information
        // flow for a result.
        tap(screen.views.paymentMethodCallToActionId.addPaymentButton)
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(1003, request.requestCode)
        assertEquals("com.audiencemedia.app1011.action.PAYMENT_INFORMATION", request.intent.action)
        assertEquals("ActionAddPaymentMethod", request.intent.getStringExtra("ACTION"))
        // payment_method_type is empty because this user has no method yet.
        assertEquals("ClickAddPaymentMethod" to mapOf("source_screen" to "profile", "payment_method_type" to ""), tracker.events.last())

        // After the started activity returns RESULT_OK, pressing back makes the summary screen
        // finish with RESULT_OK too.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null)
        screen.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)

        val card = open("user-42")
        card.shown()
        tap(card.views.paymentSummaryViewId.btnUpdate)
        assertEquals("ActionEditPaymentMethod", shadowOf(card).nextStartedActivityForResult.intent.getStringExtra("ACTION"))
        // The toolbar's navigation button has no id, so it is picked as the only ImageButton
        // without an id whose content description is not Share.
        tap(card.findViewById<ViewGroup>(com.audiencemedia.app1011.R.id.toolbar)!!.let { toolbar ->
            (0 until toolbar.childCount).map(toolbar::getChildAt).single { it is android.widget.ImageButton && it.id == View.NO_ID && it.contentDescription != "Share" }
        })
        // Going up without a returned result finishes with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(card).resultCode)

        val upFromTheMenu = open("user-42")
        // The home item from the options menu is handled, returning true, and finishes the
        // activity.
        assertTrue(upFromTheMenu.onOptionsItemSelected(RoboMenuItem(android.R.id.home)))
        assertTrue(upFromTheMenu.isFinishing)
    }

    @Test
    fun deletingAsksFirstAndWarnsOfRenewingSubscriptions() {
        val screen = open("user-42")
        screen.shown()
        tap(screen.views.paymentSummaryViewId.btnDelete)
        // Tapping delete records the click event and shows a confirmation dialog instead of
        // deleting at once.
        val confirmation = nextDialog()
        assertEquals("ClickDeletePaymentMethod", tracker.events.last().first)
        assertEquals("credit_card", tracker.events.last().second["payment_method_type"])
        // Confirming removes the profile from the API repository, and the screen then falls back
        // to the call to action.
        tap(confirmation.getButton(AlertDialog.BUTTON_POSITIVE))
        idleUntil { screen.views.paymentMethodCallToActionId.paymentMethodCallToActionRoot.visibility == View.VISIBLE }
        assertEquals(null, api.getPaymentProfile("user-42"))

        // A purchase is registered for the PayPal user with the arguments shown, so that user now
        // has a renewing subscription.
        api.registerPurchase("user-paypal", null, 9001)
        val subscribed = open("user-paypal")
        subscribed.shown()
        tap(subscribed.views.paymentSummaryViewId.btnDelete)
        // Passing the earlier confirmation makes the wait skip it. Because of the purchase, this
        // user gets a blocking alert instead of a confirmation.
        val alert = nextDialog(confirmation)
        assertEquals(
            "You have subscriptions that renew automatically in Magazines. Cancel them before you delete your payment method.",
            shadowOf(alert).message.toString()
        )
    }

    @Test
    fun aFailingDeleteOffersToRetry() {
        val screen = open("user-42")
        screen.shown()
        tap(screen.views.paymentSummaryViewId.btnDelete)
        val confirmation = nextDialog()
        // The back end goes offline after the dialog appears but before confirming, so only the
        // delete request fails.
        offline()
        tap(confirmation.getButton(AlertDialog.BUTTON_POSITIVE))
        // The lambda looks up the snackbar on every poll and yields null while none is shown.
        val snackbarText = { screen.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        idleUntil { snackbarText() == "No internet connection. Please try again when you are online." }
        // Back online, the snackbar's action retries the delete, and the wait ends when the
        // profile is gone.
        online()
        tap(screen.window.decorView.findViewById(com.google.android.material.R.id.snackbar_action)!!)
        idleUntil { api.getPaymentProfile("user-42") == null }
    }

    @Test
    fun aLoadingErrorShowsTheErrorViewWhoseButtonReloads() {
        // Going offline before opening makes the initial load fail, so the error view is shown.
        offline()
        val screen = open("user-42")
        assertEquals("error", screen.shown())
        online()
        // The error view's call-to-action button reloads, and the summary appears once the back
        // end answers.
        tap(screen.views.errorViewId.emptyStateViewCtaB)
        idleUntil { screen.views.paymentSummaryViewId.paymentSummaryRoot.visibility == View.VISIBLE }
    }
}
