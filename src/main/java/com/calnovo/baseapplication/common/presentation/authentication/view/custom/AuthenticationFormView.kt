/*
 * Declares what a sign-in or sign-up form offers its presenter: the presenter and source screen it
 * holds, screen tracking, a loading state, and one callback for success and each kind of failure.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import app.authentication.presenter.AuthenticationPresenter
import app.authentication.signin.view.TextOverridable

/** What the sign-in and sign-up forms share. */
interface AuthenticationFormView : TextOverridable {
    val presenter: AuthenticationPresenter
    val sourceScreen: String?
    fun initializeInjector()
    fun trackScreen()
    fun showLoading(show: Boolean)
    fun showLoading()
    fun hideLoading()
    fun onSuccess()
    fun onAuthenticationFailed(internalError: String, message: String)
    fun onNetworkError()
    fun onUnexpectedError()
    fun incorrectEmail()
}
