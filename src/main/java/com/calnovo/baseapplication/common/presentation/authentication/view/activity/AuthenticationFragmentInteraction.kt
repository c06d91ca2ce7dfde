package com.calnovo.baseapplication.common.presentation.authentication.view.activity

/** The authentication screen, as its forms and option views reach it. */
interface AuthenticationFragmentInteraction {
    fun authenticationSuccess()
    fun authenticationError(message: String?)
    fun networkError(retry: () -> Unit)
    fun unexpectedError(retry: () -> Unit)
    fun goToSignInFormFragment()
    fun goToSignUpFormFragment()
    fun goToPartialSignUpFragment()
    fun goToForgotPasswordFragment()
    fun closeAuthenticationScreen()
}
