package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import androidx.annotation.StringRes
import app.core.analytics.tracking.events.AnalyticsTracker
import com.audiencemedia.app1011.R
import com.auth0.android.Auth0
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository
import com.calnovo.sdk.R as SdkR

/** What the option views' presenters share: their click event, tracked with the source screen. */
open class AuthActionPresenter(private val resources: ResourcesRepository) {
    fun trackEvent(@StringRes eventRes: Int, sourceScreen: String) = AnalyticsTracker.trackEvent(
        resources.getString(eventRes), mapOf(resources.getString(SdkR.string.an_param_source_screen) to sourceScreen)
    )
}

/** Zenith accounts: the app's own sign-in and sign-up screens. */
class ZenithPresenter(private val navigator: AppNavigator, private val resources: ResourcesRepository) :
    AuthActionPresenter(resources) {
    fun signInZenith(sourceScreen: String) = navigator.navigateToSignInForResult(resources.getString(R.string.sign_in_button), sourceScreen)
    fun signUpZenith(sourceScreen: String) = navigator.navigateToSignUpForResult(sourceScreen, false)
}

/** FH accounts: sign-in, or a sign-up that asks for the names only. */
class FhSignInPresenter(private val navigator: AppNavigator, private val resources: ResourcesRepository) :
    AuthActionPresenter(resources) {
    fun signInFH(sourceScreen: String) = navigator.navigateToSignInForResult(resources.getString(R.string.fh_sign_in_button), sourceScreen)
}

class FhPartialSignUpPresenter(private val navigator: AppNavigator, resources: ResourcesRepository) :
    AuthActionPresenter(resources) {
    fun partialSignInFH(sourceScreen: String) = navigator.navigateToSignUpForResult(sourceScreen, true)
}

/** Auth0 accounts, through the Auth0 sign-in service. */
class Auth0Presenter(private val activity: Activity, private val resources: ResourcesRepository) :
    AuthActionPresenter(resources) {
    fun signInAuth0() = Auth0.webLogin(activity, resources.getString(R.string.config_auth0_client_id))
}
