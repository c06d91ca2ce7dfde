/*
 * Gives screen components a navigator for the fragment's activity.
 */
package app.common.di.module

import androidx.fragment.app.Fragment
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.baseapplication.navigation.AppNavigatorImpl
import dagger.Module
import dagger.Provides

/** What a screen's component takes from its [fragment]. */
@Module
class FragmentModule(private val fragment: Fragment) {

    /**
     * requireActivity throws if the fragment is detached, so inject only once it is attached.
     */
    @Provides
    fun provideAppNavigator(): AppNavigator = AppNavigatorImpl(fragment.requireActivity())
}
