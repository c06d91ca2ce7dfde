package app.authentication.presenter

import android.content.Context
import android.util.Patterns
import app.domain.repository.user.User
import app.domain.repository.user.UserManagerRepository
import com.audiencemedia.app1011.R
import com.calnovo.api.webservice.model.response.AuthErrorDto
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationFormView
import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.calnovo.core.presentation.base.presenter.BasePresenter
import com.gigya.android.sdk.Gigya
import magazine.profile.textoverride.TextViewKey
import java.io.IOException

/**
 * What sign-in and sign-up share: the texts the configuration replaces, and signing the user in
 * with the account the back end answers, through Gigya too when the app has it ([gigya] not null).
 */
abstract class AuthenticationPresenter(
    private val view: AuthenticationFormView,
    private val context: Context,
    private val userManager: UserManagerRepository,
    private val gigya: Gigya?,
    private val dispatchers: CoroutineDispatchers
) : BasePresenter() {

    /** Configured as the keys of config_text_override_keys with the strings of config_text_override_texts. */
    val textsToOverride: Map<TextViewKey, Int> by lazy {
        val keys = context.resources.getStringArray(R.array.config_text_override_keys)
        val texts = context.resources.obtainTypedArray(R.array.config_text_override_texts)
        keys.indices.associate { TextViewKey.valueOf(keys[it]) to texts.getResourceId(it, 0) }.also { texts.recycle() }
    }

    protected fun isEmail(email: String) = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** Runs [request] for an account id, saves the user and reports [onSignedIn]; a failure reaches the view. */
    protected fun authenticate(email: String, request: () -> String, onSignedIn: () -> Unit) {
        view.showLoading(true)
        runTask({ request() }, { id ->
            userManager.saveUser(User(id, email))
            gigya?.login()
            view.hideLoading()
            onSignedIn()
        }, { error ->
            view.hideLoading()
            when (error) {
                is AuthErrorDto -> onFailure(error)
                is IOException -> view.onNetworkError()
                else -> view.onUnexpectedError()
            }
        }, dispatchers)
    }

    protected open fun onFailure(error: AuthErrorDto) = view.onAuthenticationFailed(error.code, error.message.orEmpty())
}
