/*
 * Dagger component scoped PerActivity that fills PaymentSummaryActivity's injected members, with
 * app-wide bindings from ApplicationComponent and screen ones from ActivityModule and
 * PaymentSummaryModule. Callers get the builder from builder(), pass the application component and
 * the module instances, then call build(), which fails if the application component was not given.
 */
package app.core.main.common.presentation.shared.di.component

import app.common.di.component.ApplicationComponent
import app.common.di.scope.PerActivity
import app.core.main.common.presentation.shared.di.module.PaymentSummaryModule
import app.kit.core.common.client.dependency.injection.module.ActivityModule
import com.calnovo.baseapplication.common.presentation.profile.view.activity.PaymentSummaryActivity
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, PaymentSummaryModule::class])
interface PaymentSummaryComponent {
    fun inject(activity: PaymentSummaryActivity)

    @Component.Builder
    interface Builder {
        fun applicationComponent(applicationComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun paymentSummaryModule(paymentSummaryModule: PaymentSummaryModule): Builder
        fun build(): PaymentSummaryComponent
    }

    companion object {
        fun builder(): Builder = DaggerPaymentSummaryComponent.builder()
    }
}
