/*
 * Dagger module that supplies the one PaymentSummaryView passed to its constructor wherever that
 * view is injected.
 */
package app.core.main.common.presentation.shared.di.module

import app.core.main.common.presentation.profile.contract.PaymentSummaryView
import dagger.Module
import dagger.Provides

@Module
class PaymentSummaryModule(private val view: PaymentSummaryView) {

    @Provides
    fun provideView() = view
}
