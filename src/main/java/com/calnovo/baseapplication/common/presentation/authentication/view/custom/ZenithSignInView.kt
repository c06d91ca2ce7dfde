/*
 * Provides the Zenith sign-in button, which sets no button text of its own. Construction injects a
 * Zenith presenter through a Dagger Zenith component built from the application component, then
 * customizes the view. A click opens the sign-in form fragment when the hosting activity
 * implements AuthenticationFragmentInteraction; otherwise it asks the presenter to sign in with
 * the source screen. Tracking reports the generic sign-in event.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.util.Log

import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationFragmentInteraction
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication

import app.authentication.signin.adapter.AuthOptionsAdapter
import app.kit.core.common.client.dependency.injection.component.DaggerZenithComponent
import app.kit.core.common.client.dependency.injection.module.ActivityModule
import app.kit.core.common.client.dependency.injection.module.ZenithAuthModule

import javax.inject.Inject

class ZenithSignInView(context: Context, paramSourceScreen: String) : BaseAuthButtonView(context, paramSourceScreen),
        AuthLoginViewContract {

    private val TAG = ZenithSignInView::class.java.name

    @Inject
    lateinit var presenter: ZenithPresenter

    init {
        initializeInjector()
        customize(context, this)
    }

    override fun initializeInjector() {
        val applicationComponent = (context.applicationContext as CalnovoApplication).applicationComponent
        val zenithComponentBuilder = DaggerZenithComponent.builder()
                .applicationComponent(applicationComponent)
                .zenithAuthModule(ZenithAuthModule())
        // Only an Activity context gets the activity module; otherwise the error is logged and
        // injection proceeds without it.
        if (context is Activity) {
            zenithComponentBuilder.activityModule(ActivityModule(context as Activity))
        } else {
            Log.e(TAG, "Non appropiate context to inject module")
        }
        zenithComponentBuilder.build().inject(this)
    }

    override fun onAuthLoginClicked() {
        // Assumes an Activity context; the host-interface check decides between in-app navigation
        // and the presenter flow.
        val activity = context as Activity
        if (activity is AuthenticationFragmentInteraction) {
            activity.goToSignInFormFragment()
        } else {
            presenter.signInZenith(paramSourceScreen)
        }
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_in, paramSourceScreen)
    }

    override fun getViewType() = AuthOptionsAdapter.ZENITH_SIGN_IN
}
