/*
 * Supplies the Auth0 sign-up label for the authentication options: a title plus an action text,
 * with the action wired to the Auth0 presenter. Construction injects the presenter through a
 * Dagger Auth0 component built on the application component, sets both label texts, then
 * customizes the view. Tapping the action calls the same signInAuth0 entry point as the Auth0
 * login button, while tracking reports the sign-up event string.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

import android.app.Activity
import android.content.Context
import android.util.Log

import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication

import app.authentication.signin.adapter.AuthOptionsAdapter
import app.kit.core.common.client.dependency.injection.component.DaggerAuth0Component
import app.kit.core.common.client.dependency.injection.module.ActivityModule
import app.kit.core.common.client.dependency.injection.module.Auth0AuthModule

import javax.inject.Inject

class Auth0SignUpLabelView(context: Context, paramSourceScreen: String) : BaseAuthLabelView(context, paramSourceScreen),
        AuthLabelViewContract {

    private val TAG = Auth0SignUpLabelView::class.java.name

    @Inject
    lateinit var presenter: Auth0Presenter

    /**
     * The texts are set after injection and before customize, so the presenter exists first and
     * both labels are in place when customize receives this view.
     */
    init {
        initializeInjector()
        setLabelTitleResId(com.calnovo.sdk.R.string.calnovo_have_account)
        setLabelActionResId(R.string.sign_up_button)
        customize(context, this)
    }

    override fun initializeInjector() {
        val applicationComponent = (context.applicationContext as CalnovoApplication).applicationComponent
        val auth0ModuleBuilder = DaggerAuth0Component.builder()
                .applicationComponent(applicationComponent)
                .auth0AuthModule(Auth0AuthModule())
        if (context is Activity) {
            auth0ModuleBuilder.activityModule(ActivityModule(context as Activity))
        } else {
            Log.e(TAG, "Non appropiate context to inject module")
        }
        auth0ModuleBuilder.build().inject(this)
    }

    override fun onAuthActionLabelClicked() {
        presenter.signInAuth0()
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_up, paramSourceScreen)
    }

    override fun getViewType() = AuthOptionsAdapter.AUTH0_SIGN_UP_LABEL
}
