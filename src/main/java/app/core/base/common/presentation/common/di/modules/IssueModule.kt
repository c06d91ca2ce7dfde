/*
 * Binds the screen's MagazineProfileView so MagazineProfilePresenter's injected constructor can
 * receive it.
 */
package app.core.base.common.presentation.common.di.modules

import app.core.base.common.presentation.issue.presenter.MagazineProfileView
import dagger.Module
import dagger.Provides

/** The issue profile screen [view]. */
@Module
class IssueModule(private val view: MagazineProfileView) {

    @Provides
    fun provideView() = view
}
