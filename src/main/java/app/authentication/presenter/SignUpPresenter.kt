/*
 * Validates the sign-up form and passes a valid one to the shared authenticate flow, turning the
 * e-mail-exists error into its own message. The other methods decide what the form shows from
 * configuration and the current newsstand, and open the legal pages through the navigator.
 */
package app.authentication.presenter

import android.content.Context
import app.authentication.signin.adapter.AuthOptionsAdapter
import app.authentication.signin.view.AuthenticationView
import app.domain.repository.user.UserManagerRepository
import com.audiencemedia.app1011.R
import com.calnovo.api.webservice.model.response.AuthErrorDto
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.calnovo.configuration.domain.repository.ConfigurationRepository
import com.calnovo.database.repository.NewsstandsDatabaseRepository
import com.calnovo.networking.repository.NewsstandsApiRepository
import com.gigya.android.sdk.Gigya
import javax.inject.Inject

/** Sign-up: the fields' rules, the consent default, the legal text and its links, and the extra sign-up options. */
class SignUpPresenter @Inject constructor(
    private val view: AuthenticationView,
    private val context: Context,
    private val api: NewsstandsApiRepository,
    private val newsstands: NewsstandsDatabaseRepository,
    private val configuration: ConfigurationRepository,
    private val navigator: AppNavigator,
    userManager: UserManagerRepository,
    gigya: Gigya?,
    dispatchers: CoroutineDispatchers
) : AuthenticationPresenter(view, context, userManager, gigya, dispatchers) {

    /** The publisher the legal text names instead of the app; empty for none. */
    val publisherName: String get() = context.getString(R.string.config_publisher_name)

    /** A newsstand that requires explicit consent starts without it, so the opt-out box starts checked. */
    fun checkCurrentNewsstandRequiresExplicitConsent() = view.checkConsent(!newsstands.getCurrentNewsstand().explicitConsent)

    /**
     * A non-empty publisher name switches to the publisher's legal text; both variants use the
     * same opt-in text.
     */
    fun checkExistsPublisherName() {
        if (publisherName.isNotEmpty()) view.showPublisherLegalInformation(R.string.sign_up_publisher_legal_text, R.string.sign_up_opt_in_text)
        else view.showLegalInformation(R.string.sign_up_legal_text, R.string.sign_up_opt_in_text)
    }

    fun getSignUpExtraOptions() {
        // Names not in VIEW_TYPES are dropped and order is kept: [facebook, unknown, fh_sign_in]
        // becomes [1, 10].
        val options = context.resources.getStringArray(R.array.config_sign_up_options).mapNotNull(AuthOptionsAdapter.VIEW_TYPES::get)
        if (options.isEmpty()) view.hideExtraSignUpOptions() else view.addExtraSignUpOptions(options.toMutableList())
    }

    /**
     * Returns -1 for a name VIEW_TYPES lacks, a value none of the adapter's constants uses.
     */
    fun toViewType(type: String) = AuthOptionsAdapter.VIEW_TYPES[type] ?: -1

    /**
     * Checks every field, marking each that fails: the e-mail, a password of at least 8 characters
     * with a letter and a digit, the confirmation, and the names when they are asked for (not null).
     */
    fun signUpProcess(
        email: String, password: String, confirmPassword: String, optOut: Boolean, accountId: String, firstName: String?, lastName: String?
    ) {
        // Pairs each failed-check flag with the view call that marks it, then keeps only the true
        // ones. For example, password abcdefgh has no digit, so only incorrectPasswordFormat stays
        // if the rest pass. A null name skips its check, since null?.isBlank() == true is false.
        val failures = listOf(
            !isEmail(email) to view::incorrectEmail,
            !(password.length >= 8 && password.any(Char::isLetter) && password.any(Char::isDigit)) to view::incorrectPasswordFormat,
            (confirmPassword != password) to view::passwordsMismatch,
            (firstName?.isBlank() == true) to view::firstNameEmpty,
            (lastName?.isBlank() == true) to view::lastNameEmpty
        ).filter { it.first }
        // Every failure is reported, not just the first.
        failures.forEach { it.second() }
        if (failures.isEmpty()) {
            // The API takes consent, so the opt-out flag is inverted: a checked box sends false.
            authenticate(email, { api.signUp(email, password, firstName, lastName, accountId, !optOut) }) {
                // The view hears onAuthenticationSuccess before onSuccess.
                view.onAuthenticationSuccess()
                view.onSuccess()
            }
        }
    }

    /**
     * Only the email_exists code gets the local message. Any other code goes to
     * onAuthenticationFailed with its message, or with an empty string when there is none.
     */
    override fun onFailure(error: AuthErrorDto) =
        if (error.code == EMAIL_EXISTS) view.onAuthenticationError(context.getString(R.string.authentication_email_exists))
        else super.onFailure(error)

    /**
     * Terms and privacy URLs come from the configuration repository; the publisher terms and
     * cookies links pass a string resource id for the URL instead.
     */
    fun openSignUpTermsOfService(sourceScreen: String) =
        navigator.navigateToTermsOfService(R.string.sign_up_terms_of_service, configuration.getTermsOfServiceUrl())

    fun openPublisherTermsOfService(sourceScreen: String) =
        navigator.navigateToExternalUrl(R.string.sign_up_terms_of_service, R.string.config_publisher_terms_url)

    fun openSignUpPrivacyPolicy(sourceScreen: String) =
        navigator.navigateToPrivacyPolicy(R.string.sign_up_privacy_policy, configuration.getPrivacyPolicyUrl())

    fun openSignUpCookiesPolicy(sourceScreen: String) = navigator.navigateToExternalUrl(R.string.sign_up_cookies, R.string.config_cookies_url)

    private companion object {
        const val EMAIL_EXISTS = "email_exists"
    }
}
