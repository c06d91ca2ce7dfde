/*
 * Two interchangeable per-activity components that inject the sign-in and sign-up fragments. They
 * differ only in the form module: AuthenticationModule provides a null Gigya and
 * GigyaAuthenticationModule the SDK instance, so the presenters skip or run the Gigya login
 * accordingly. Both take the app graph and a FragmentModule for the navigator.
 */
package app.common.di.component

import app.authentication.signin.view.SignInFormFragment
import app.authentication.signin.view.SignUpFragment
import app.common.di.module.AuthenticationModule
import app.common.di.module.FragmentModule
import app.common.di.module.GigyaAuthenticationModule
import app.common.di.scope.PerActivity
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [AuthenticationModule::class, FragmentModule::class])
interface AuthenticationComponent {
    fun inject(fragment: SignInFormFragment)
    fun inject(fragment: SignUpFragment)

    /**
     * None of these modules can be made without arguments, so build() needs every setter called
     * first.
     */
    @Component.Builder
    interface Builder {
        fun applicationComponent(applicationComponent: ApplicationComponent): Builder
        fun authenticationModule(authenticationModule: AuthenticationModule): Builder
        fun fragmentModule(fragmentModule: FragmentModule): Builder
        fun build(): AuthenticationComponent
    }

    companion object {
        /**
         * Entry point for building this component; callers choose this one or the Gigya one.
         */
        fun builder(): Builder = DaggerAuthenticationComponent.builder()
    }
}

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [GigyaAuthenticationModule::class, FragmentModule::class])
interface GigyaAuthenticationComponent {
    fun inject(fragment: SignInFormFragment)
    fun inject(fragment: SignUpFragment)

    @Component.Builder
    interface Builder {
        fun applicationComponent(applicationComponent: ApplicationComponent): Builder
        fun gigyaAuthenticationModule(gigyaAuthenticationModule: GigyaAuthenticationModule): Builder
        fun fragmentModule(fragmentModule: FragmentModule): Builder
        fun build(): GigyaAuthenticationComponent
    }

    companion object {
        fun builder(): Builder = DaggerGigyaAuthenticationComponent.builder()
    }
}
