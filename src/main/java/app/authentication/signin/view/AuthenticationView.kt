/*
 * View contracts the two presenters drive: SignUpPresenter calls AuthenticationView and
 * SignInPresenter calls SignInView, both on top of the shared form calls.
 */
package app.authentication.signin.view

import app.authentication.presenter.SignInPresenter
import app.authentication.presenter.SignUpPresenter
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationFormView

/** The sign-up form. */
interface AuthenticationView : AuthenticationFormView {
    override val presenter: SignUpPresenter
    fun onAuthenticationSuccess()
    fun onAuthenticationError(errorMessage: String)
    fun hideExtraSignUpOptions()
    /**
     * Gets AuthOptionsAdapter view types, never an empty list.
     */
    fun addExtraSignUpOptions(extraAuthOptions: MutableList<Int>)
    fun firstNameEmpty()
    fun lastNameEmpty()
    fun incorrectPasswordFormat()
    fun passwordsMismatch()
    /**
     * Gets true when the current newsstand does not require explicit consent.
     */
    fun checkConsent(hasConsent: Boolean)
    fun showLegalInformation(howToLegalResource: Int, optInTextResource: Int)
    fun showPublisherLegalInformation(howToLegalResource: Int, optInTextResource: Int)
}

/** The sign-in form. */
interface SignInView : AuthenticationFormView {
    override val presenter: SignInPresenter
    fun emptyPassword()
    fun hideZenithSignUp()
    fun showZenithSignUp()
}
