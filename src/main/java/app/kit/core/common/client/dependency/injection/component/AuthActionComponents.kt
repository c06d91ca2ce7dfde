/*
 * Three Dagger components, each injecting its own group of sign-in and sign-up views. Every
 * component combines ActivityModule, which supplies the activity and an AppNavigator built on it,
 * with one module of presenters. Each takes its other bindings, such as ResourcesRepository, from
 * ApplicationComponent, and all three carry PerActivity scope.
 */
package app.kit.core.common.client.dependency.injection.component

import app.common.di.component.ApplicationComponent
import app.common.di.scope.PerActivity
import app.kit.core.common.client.dependency.injection.module.ActivityModule
import app.kit.core.common.client.dependency.injection.module.Auth0AuthModule
import app.kit.core.common.client.dependency.injection.module.FHAuthActionsModule
import app.kit.core.common.client.dependency.injection.module.ZenithAuthModule
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0LoginView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0SignUpLabelView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhPartialSignUpView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhSignInView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignInLabelView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignInView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignUpLabelView
import dagger.Component

/**
 * Auth0Presenter needs the Activity itself, which this component gets from ActivityModule.
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [Auth0AuthModule::class, ActivityModule::class])
interface Auth0Component {
    fun inject(view: Auth0LoginView)
    fun inject(view: Auth0SignUpLabelView)
}

/**
 * FhSignInPresenter and FhPartialSignUpPresenter both take the AppNavigator built by
 * ActivityModule.
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [FHAuthActionsModule::class, ActivityModule::class])
interface FhAuthActionsComponent {
    fun inject(view: FhPartialSignUpView)
    fun inject(view: FhSignInView)
}

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ZenithAuthModule::class, ActivityModule::class])
interface ZenithComponent {
    fun inject(view: ZenithSignInLabelView)
    fun inject(view: ZenithSignInView)
    fun inject(view: ZenithSignUpLabelView)
}
