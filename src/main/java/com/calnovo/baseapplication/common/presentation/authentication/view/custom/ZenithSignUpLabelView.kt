/*
 * Shows the Zenith sign-up label, pairing a title from calnovo_have_account with a sign-up action.
 * Construction injects a Zenith presenter through a Dagger Zenith component built on the
 * application component, sets both texts, then customizes the view. Tapping the action opens the
 * sign-up form fragment when the hosting activity implements AuthenticationFragmentInteraction;
 * any other Activity falls back to the presenter's Zenith sign-up with the source screen. Tracking
 * reports the sign-up click event.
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

class ZenithSignUpLabelView(context: Context, paramSourceScreen: String) : BaseAuthLabelView(context, paramSourceScreen),
        AuthLabelViewContract {

    private val TAG = ZenithSignUpLabelView::class.java.name

    @Inject
    lateinit var presenter: ZenithPresenter

    init {
        initializeInjector()
        setLabelTitleResId(com.calnovo.sdk.R.string.calnovo_have_account)
        setLabelActionResId(R.string.sign_up_button)
        customize(context, this)
    }

    override fun initializeInjector() {
        // The application object must be a CalnovoApplication, or this cast throws before any
        // injection happens.
        val applicationComponent = (context.applicationContext as CalnovoApplication).applicationComponent
        val zenithComponentBuilder = DaggerZenithComponent.builder()
                .applicationComponent(applicationComponent)
                .zenithAuthModule(ZenithAuthModule())
        if (context is Activity) {
            zenithComponentBuilder.activityModule(ActivityModule(context as Activity))
        } else {
            Log.e(TAG, "Non appropiate context to inject module")
        }
        zenithComponentBuilder.build().inject(this)
    }

    override fun onAuthActionLabelClicked() {
        // A non-Activity context makes this cast throw, so the label depends on being created with
        // an Activity.
        val activity = context as Activity
        if (activity is AuthenticationFragmentInteraction) {
            activity.goToSignUpFormFragment()
        } else {
            presenter.signUpZenith(paramSourceScreen)
        }
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_up, paramSourceScreen)
    }

    override fun getViewType() = AuthOptionsAdapter.ZENITH_SIGN_UP_LABEL
}
