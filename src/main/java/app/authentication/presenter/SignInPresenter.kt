/*
 * Checks the sign-in form and hands a valid e-mail and password to the shared authenticate flow,
 * which calls the sign-in API and saves the user. It also reads from configuration whether the
 * sign-up link shows and which option rows the form lists.
 */
package app.authentication.presenter

import android.content.Context
import app.authentication.signin.adapter.AuthOptionsAdapter
import app.authentication.signin.view.SignInView
import app.domain.repository.user.UserManagerRepository
import com.audiencemedia.app1011.R
import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.calnovo.networking.repository.NewsstandsApiRepository
import com.gigya.android.sdk.Gigya
import javax.inject.Inject

/** Sign-in with e-mail and password, and the sign-up options offered beside it. */
class SignInPresenter @Inject constructor(
    private val view: SignInView,
    private val context: Context,
    private val api: NewsstandsApiRepository,
    userManager: UserManagerRepository,
    gigya: Gigya?,
    dispatchers: CoroutineDispatchers
) : AuthenticationPresenter(view, context, userManager, gigya, dispatchers) {

    fun signInProcess(email: String, password: String) {
        // Both checks run before either result is used, so an empty e-mail with an empty password
        // marks both fields at once and sends nothing.
        val validEmail = isEmail(email).also { if (!it) view.incorrectEmail() }
        val validPassword = password.isNotEmpty().also { if (!it) view.emptyPassword() }
        if (validEmail && validPassword) authenticate(email, { api.signIn(email, password) }) { view.onSuccess() }
    }

    fun checkIsAllowedZenithSignUp() {
        if (context.resources.getBoolean(R.bool.config_zenith_sign_up_allowed)) view.showZenithSignUp() else view.hideZenithSignUp()
    }

    /** The option views offered on the sign-in form, as view types. */
    fun getSignUpOption(): MutableList<Int> =
        context.resources.getStringArray(R.array.config_sign_in_options).mapNotNull(AuthOptionsAdapter.VIEW_TYPES::get).toMutableList()
}
