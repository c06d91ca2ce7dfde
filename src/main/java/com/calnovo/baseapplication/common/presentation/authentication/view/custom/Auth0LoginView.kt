/*
 * Provides the Auth0 login button for the authentication options list. Construction builds a
 * Dagger Auth0 component from the application's component, injects the presenter, then customizes
 * the view. Clicks and tracking both delegate to that presenter, and the view reports its kind to
 * the adapter through a constant.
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

class Auth0LoginView(context: Context, paramSourceScreen: String) : BaseAuthButtonView(context, paramSourceScreen),
        AuthLoginViewContract {

    private val TAG = Auth0LoginView::class.java.name

    @Inject
    lateinit var presenter: Auth0Presenter

    /**
     * Injection runs before customize so the lateinit presenter is set before any override that
     * uses it can run; reading it earlier would throw UninitializedPropertyAccessException.
     */
    init {
        initializeInjector()
        customize(context, this)
    }

    override fun initializeInjector() {
        val applicationComponent = (context.applicationContext as CalnovoApplication).applicationComponent
        val auth0ModuleBuilder = DaggerAuth0Component.builder()
                .applicationComponent(applicationComponent)
                .auth0AuthModule(Auth0AuthModule())
        // The activity module is added only for an Activity context; otherwise the error is
        // logged, and the component is still built and injected without it.
        if (context is Activity) {
            auth0ModuleBuilder.activityModule(ActivityModule(context as Activity))
        } else {
            Log.e(TAG, "Non appropiate context to inject module")
        }
        auth0ModuleBuilder.build().inject(this)
    }

    override fun trackEvent(paramSourceScreen: String) {
        presenter.trackEvent(R.string.an_click_sign_in, paramSourceScreen)
    }

    override fun onAuthLoginClicked() {
        presenter.signInAuth0()
    }

    override fun getViewType() = AuthOptionsAdapter.AUTH0_LOGIN
}
