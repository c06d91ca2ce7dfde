/*
 * Dagger module that supplies the StorefrontView given at construction, as StorefrontPresenter's
 * constructor requires.
 */
package app.di.module

import app.storefront.StorefrontView
import dagger.Module
import dagger.Provides

@Module
class StorefrontModule(private val view: StorefrontView) {

    @Provides
    fun provideView() = view
}
