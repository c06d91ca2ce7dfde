/*
 * Each action runs one back-end call for the signed-in user through runTask and reports the
 * outcome to the view. The two loading calls share onLoadError, which sets network errors apart
 * from the rest, while deletion has its own pair of error callbacks.
 * fetchAutoRenewableSubscriptions chooses between a warning and the deletion confirmation;
 * deletePaymentMethod makes no such check itself.
 */
package app.core.main.common.presentation.profile.contract

import app.core.analytics.tracking.events.AnalyticsTracker
import app.core.main.common.presentation.profile.model.UserPaymentProfile
import app.domain.repository.user.UserManagerRepository
import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository
import com.calnovo.core.presentation.base.presenter.BasePresenter
import com.calnovo.networking.repository.NewsstandsApiRepository
import java.io.IOException
import javax.inject.Inject
import com.calnovo.sdk.R as SdkR

/** The signed-in user's stored payment method: shows it, deletes it, and leads to the screen that adds or edits it. */
class PaymentSummaryPresenter @Inject constructor(
    private val view: PaymentSummaryView,
    private val api: NewsstandsApiRepository,
    private val userManager: UserManagerRepository,
    private val navigator: AppNavigator,
    private val resources: ResourcesRepository,
    private val dispatchers: CoroutineDispatchers
) : BasePresenter() {

    fun fetchUserPaymentProfile() {
        view.showLoading(true)
        runTask({ api.getPaymentProfile(userManager.getUserId()) }, { profile ->
            if (profile == null) {
                view.showPaymentMethodCallToAction()
            } else {
                view.hideLoading()
                // The back-end fields are copied one to one, in the same order, into the screen
                // model.
                view.onPaymentProfileReceived(with(profile) {
                    UserPaymentProfile(id, provider, firstName, lastName, last4, emailPaypal, address, city, provinceCode, countryCode)
                })
            }
        }, ::onLoadError, dispatchers)
    }

    /** A user with subscriptions that renew by themselves is told so; else asked to confirm the deletion. */
    fun fetchAutoRenewableSubscriptions() {
        // The answer only picks which dialog opens; nothing is deleted here.
        runTask({ api.hasSubscriptions(userManager.getUserId()) }, { renewable ->
            if (renewable) view.showAutoRenewableSubscriptionAlert() else view.showDeleteConfirmationDialog()
        }, ::onLoadError, dispatchers)
    }

    fun deletePaymentMethod(id: Long, type: String) {
        // Success and failure each have their own callbacks, apart from the loading errors.
        runTask({ api.deletePaymentProfile(userManager.getUserId(), id) }, { view.onPaymentMethodDeleted() }, { error ->
            if (error is IOException) view.onDeletePaymentMethodNetworkError() else view.onDeletePaymentMethodUnexpectedError()
        }, dispatchers)
    }

    fun navigateToUpdatePaymentInfo(action: String, sourceScreen: String, paymentType: String) {
        navigator.navigateToPaymentInformation(action, sourceScreen, paymentType)
    }

    private fun onLoadError(error: Throwable) = if (error is IOException) view.onNetworkError() else view.onUnexpectedError()

    fun trackClickPaymentMethod(event: String, sourceScreen: String, paymentType: String = "") {
        // Parameter keys come from string resources; paymentType defaults to empty, so that key is
        // sent with an empty value.
        AnalyticsTracker.trackEvent(event, mapOf(
            resources.getString(SdkR.string.an_param_source_screen) to sourceScreen,
            resources.getString(R.string.an_param_payment_method_type) to paymentType
        ))
    }
}
