/*
 * Dagger component that injects a StorefrontFragment, using bindings from ApplicationComponent
 * plus FragmentModule and StorefrontModule under PerActivity scope.
 */
package app.di.component

import app.common.di.component.ApplicationComponent
import app.common.di.module.FragmentModule
import app.common.di.scope.PerActivity
import app.di.module.StorefrontModule
import app.storefront.view.StorefrontFragment
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [FragmentModule::class, StorefrontModule::class])
interface StorefrontComponent {
    fun inject(fragment: StorefrontFragment)

    @Component.Builder
    interface Builder {
        fun applicationComponent(applicationComponent: ApplicationComponent): Builder
        fun fragmentModule(fragmentModule: FragmentModule): Builder
        fun storefrontModule(storefrontModule: StorefrontModule): Builder
        fun build(): StorefrontComponent
    }

    companion object {
        /**
         * The Dagger implementation's build throws IllegalStateException if the application
         * component, or the StorefrontModule that has no no-argument constructor, was not set.
         */
        fun builder(): Builder = DaggerStorefrontComponent.builder()
    }
}
