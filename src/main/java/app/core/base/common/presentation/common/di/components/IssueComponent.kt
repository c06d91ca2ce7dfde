/*
 * Dagger component scoped PerActivity that fills MagazineProfileActivity's injected members, with
 * app-wide bindings from ApplicationComponent and screen ones from ActivityModule,
 * GiapActivityModule and IssueModule. The builder needs the application component and instances of
 * IssueModule and GiapActivityModule, since both take constructor arguments; build() fails when a
 * required one is missing.
 */
package app.core.base.common.presentation.common.di.components

import app.common.di.component.ApplicationComponent
import app.common.di.scope.PerActivity
import app.core.base.common.presentation.common.di.modules.IssueModule
import app.core.billing.di.GiapActivityModule
import app.kit.core.common.client.dependency.injection.module.ActivityModule
import com.calnovo.baseapplication.common.presentation.issue.view.activity.MagazineProfileActivity
import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, GiapActivityModule::class, IssueModule::class])
interface IssueComponent {
    fun inject(activity: MagazineProfileActivity)

    @Component.Builder
    interface Builder {
        fun applicationComponent(applicationComponent: ApplicationComponent): Builder
        fun activityModule(activityModule: ActivityModule): Builder
        fun giapActivityModule(giapActivityModule: GiapActivityModule): Builder
        fun issueModule(issueModule: IssueModule): Builder
        fun build(): IssueComponent
    }

    companion object {
        fun builder(): Builder = DaggerIssueComponent.builder()
    }
}
