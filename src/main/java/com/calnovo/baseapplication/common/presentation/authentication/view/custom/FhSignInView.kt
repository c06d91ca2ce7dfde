/*
 * Renders the FH sign-in button and wires it to an FH sign-in presenter. Construction injects the
 * presenter through a Dagger FH actions component built on the application component, sets the
 * sign-in button text, then customizes the view. A click always goes straight to the presenter
 * with the source screen, without checking the hosting activity.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.util.Log

import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication

import app.authentication.signin.adapter.AuthOptionsAdapter
import app.kit.core.common.client.dependency.injection.component.DaggerFhAuthActionsComponent
import app.kit.core.common.client.dependency.injection.module.ActivityModule
import app.kit.core.common.client.dependency.injection.module.FHAuthActionsModule

import javax.inject.Inject

class FhSignInView(context: Context, paramSourceScreen: String) : BaseAuthButtonView(context, paramSourceScreen),
        AuthLoginViewContract {

    private val TAG = FhSignInView::class.java.name

    @Inject
    lateinit var presenter: FhSignInPresenter

    init {
        initializeInjector()
        setButtonTextResId(R.string.sign_in_button)
        customize(context, this)
    }

    override fun initializeInjector() {
        val applicationComponent = (context.applicationContext as CalnovoApplication).applicationComponent
        val fhActionsComponentBuilder = DaggerFhAuthActionsComponent.builder()
                .applicationComponent(applicationComponent)
                .fHAuthActionsModule(FHAuthActionsModule())
        // Without an Activity context the activity module is skipped and only an error is logged;
        // build and inject still run.
        if (context is Activity) {
            fhActionsComponentBuilder.activityModule(ActivityModule(context as Activity))
        } else {
            Log.e(TAG, "Non appropiate context to inject module")
        }
        fhActionsComponentBuilder.build().inject(this)
    }

    override fun onAuthLoginClicked() {
        presenter.signInFH(paramSourceScreen)
    }

    /**
     * Reports the FH sign-in click event string together with the screen the view was opened from.
     */
    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_fh_sign_in, paramSourceScreen)
    }

    override fun getViewType() = AuthOptionsAdapter.FH_SIGN_IN
}
