package app.core.billing.di

import android.app.Activity
import dagger.Module
import dagger.Provides
import store.billing.StoreBilling

/** Store billing (Google in-app purchases) for the screen [activity]. */
@Module
class GiapActivityModule(@Suppress("unused") private val activity: Activity) {

    @Provides
    fun provideStoreBilling() = StoreBilling()
}
