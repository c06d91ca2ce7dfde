/*
 * Supplies the activity given at construction and, on every injection, a fresh AppNavigatorImpl
 * over it, since neither provider is scoped.
 */
package app.kit.core.common.client.dependency.injection.module

import android.app.Activity
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.baseapplication.navigation.AppNavigatorImpl
import dagger.Module
import dagger.Provides

/** What a screen's component takes from its activity. */
@Module
class ActivityModule(private val activity: Activity) {

    @Provides
    fun provideActivity() = activity

    @Provides
    fun provideAppNavigator(): AppNavigator = AppNavigatorImpl(activity)
}
