/*
 * Shared base for profile navigation list screens: subclasses supply the items and an optional
 * screen id, and this class loads the items in the background and passes them to the view.
 * Creating the view first records a screen view and then loads the list, while a refresh only
 * reloads it. It also offers helpers for the user's email, whether a social account applies,
 * screen navigation and click tracking through the analytics repository.
 */
package app.profile.navigation.presenter

import android.util.SparseArray
import com.audiencemedia.app1011.R
import com.calnovo.analytics.domain.repository.CalnovoAnalyticsRepository
import com.calnovo.baseapplication.common.presentation.profile.view.AboutView
import com.calnovo.baseapplication.common.presentation.profile.view.BaseProfilePresenterKt
import com.calnovo.baseapplication.common.presentation.profile.view.NavigationListItem
import com.calnovo.baseapplication.common.presentation.profile.view.model.NavigationScreen
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.core.presentation.base.presenter.BasePresenter
import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.calnovo.configuration.domain.repository.ConfigurationRepository
import magazine.profile.SettingsInteractor

abstract class NavigationListPresenter(
    protected val view: AboutView,
    private val appNavigator: AppNavigator,
    private val configurationRepository: ConfigurationRepository,
    private val settingsInteractor: SettingsInteractor,
    private val calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), BaseProfilePresenterKt {

    /**
     * Null means trackScreen records nothing for this screen.
     */
    abstract val screenId: Int?

    override fun onViewCreated() {
        trackScreen()
        setupItems()
    }

    override fun onRefresh() {
        setupItems()
    }

    override fun trackClick(actionId: Int, extra: SparseArray<String>?) {
        calnovoAnalyticsRepository.trackClick(actionId, extra)
    }

    private fun setupItems() {
        // getItems runs in the background task and its list goes to view.setup on success,
        // with null entries left in place.
        runTask(
            task = { getItems() },
            onSuccess = view::setup,
            coroutineDispatchers = coroutineDispatchers
        )
    }

    abstract suspend fun getItems(): List<NavigationListItem?>

    /**
     * A missing email becomes an empty string.
     */
    protected suspend fun getEmail(): String = settingsInteractor.getUserInformation().email ?: ""

    /**
     * True only when Google billing is supported and neither Amazon nor Samsung billing is. For
     * example, Google plus Amazon gives false.
     */
    private fun isOnlyGoogleIapSupported() =
        configurationRepository.isGoogleIapSupported() &&
                !configurationRepository.isAmazonIapSupported() &&
                !configurationRepository.isSamsungIapSupported()

    /**
     * True if any one of the three holds: social login is enabled, Google is the only billing
     * option, or Gigya is present.
     */
    protected fun hasSocialAccount() =
        configurationRepository.isSocialLoginEnabled() ||
                isOnlyGoogleIapSupported() ||
                configurationRepository.hasGigya()

    open fun navigateToScreen(title: String, navigationListScreen: NavigationScreen) {
        // The screen is passed to the navigator by its enum constant name.
        appNavigator.navigateToScreen(title, navigationListScreen.name)
    }

    open fun trackScreen() {
        screenId?.let { calnovoAnalyticsRepository.trackScreen(R.string.an_more, it) }
    }
}
