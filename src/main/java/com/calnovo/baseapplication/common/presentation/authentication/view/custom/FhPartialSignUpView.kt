/*
 * Renders the FH partial sign-up button, whose text comes from the FH sign-in string. Construction
 * injects an FH actions presenter through a Dagger component derived from the application
 * component, sets the button text and customizes the view. A click either asks the hosting
 * activity to show the partial sign-up fragment or, when the activity cannot navigate that way,
 * hands the source screen to the presenter for a partial FH sign-in.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.util.Log

import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationFragmentInteraction
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication

import app.authentication.signin.adapter.AuthOptionsAdapter
import app.kit.core.common.client.dependency.injection.component.DaggerFhAuthActionsComponent
import app.kit.core.common.client.dependency.injection.module.ActivityModule
import app.kit.core.common.client.dependency.injection.module.FHAuthActionsModule

import javax.inject.Inject

class FhPartialSignUpView(context: Context, paramSourceScreen: String) : BaseAuthButtonView(context, paramSourceScreen),
        AuthLoginViewContract {

    private val TAG = FhPartialSignUpView::class.java.name

    @Inject
    lateinit var presenter: FhPartialSignUpPresenter

    init {
        initializeInjector()
        setButtonTextResId(R.string.fh_sign_in_button)
        customize(context, this)
    }

    override fun initializeInjector() {
        // The application object must be a CalnovoApplication; otherwise this cast throws.
        val applicationComponent = (context.applicationContext as CalnovoApplication).applicationComponent
        val fhActionsComponentBuilder = DaggerFhAuthActionsComponent.builder()
                .applicationComponent(applicationComponent)
                .fHAuthActionsModule(FHAuthActionsModule())
        if (context is Activity) {
            fhActionsComponentBuilder.activityModule(ActivityModule(context as Activity))
        } else {
            Log.e(TAG, "Non appropiate context to inject module")
        }
        fhActionsComponentBuilder.build().inject(this)
    }

    override fun onAuthLoginClicked() {
        // The cast assumes the view was created with an Activity; an
        // AuthenticationFragmentInteraction host handles the flow in-app, so the presenter is used
        // only outside such a host.
        val activity = context as Activity
        if (activity is AuthenticationFragmentInteraction) {
            activity.goToPartialSignUpFragment()
        } else {
            presenter.partialSignInFH(paramSourceScreen)
        }
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_fh_sign_up, paramSourceScreen)
    }

    override fun getViewType() = AuthOptionsAdapter.FH_PARTIAL_SIGN_UP
}
