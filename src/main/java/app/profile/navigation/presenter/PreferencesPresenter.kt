/*
 * Builds the top-level preferences menu as a list of action items, each opening a preferences
 * sub-screen. Each item is created lazily; its action first records an analytics click through
 * trackClick and then calls navigateToScreen, both inherited from NavigationListPresenter.
 * getItems sets the order of the list and decides whether the notifications entry appears at all.
 * The notifications action checks whether the user is logged in each time it is tapped and sends
 * logged-out users to sign-in instead.
 */
package app.profile.navigation.presenter

import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.configuration.domain.repository.ConfigurationRepository
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository
import com.calnovo.baseapplication.common.presentation.profile.view.ActionItem
import com.calnovo.baseapplication.common.presentation.profile.view.AboutView
import com.calnovo.baseapplication.common.presentation.profile.view.NavigationListItem
import com.calnovo.baseapplication.common.presentation.profile.view.model.NavigationScreen
import com.audiencemedia.app1011.R
import com.calnovo.analytics.domain.repository.CalnovoAnalyticsRepository as AnalyticsRepository
import magazine.profile.PreferencesInteractor
import magazine.profile.SettingsInteractor

class PreferencesPresenter(
    view: AboutView,
    configurationRepository: ConfigurationRepository,
    private val resourcesRepository: ResourcesRepository,
    settingsInteractor: SettingsInteractor,
    private val preferencesInteractor: PreferencesInteractor,
    calnovoAnalyticsRepository: AnalyticsRepository,
    appNavigator: AppNavigator,
    coroutineDispatchers: CoroutineDispatchers
) : NavigationListPresenter(
    view,
    appNavigator,
    configurationRepository,
    settingsInteractor,
    calnovoAnalyticsRepository,
    coroutineDispatchers
) {
    /**
     * Overrides the parent's screen id with a string resource id.
     */
    override val screenId: Int? = R.string.an_preferences

    /**
     * The lazy delegates defer building these items, and reading their strings from
     * resourcesRepository, until getItems first touches them. Every item passes the same
     * profile_preferences string as the first argument to navigateToScreen.
     */
    private val libraryStorageItem by lazy {
        ActionItem(
            title = resourcesRepository.getString(R.string.profile_preferences_library),
            action = {
                trackClick(R.string.an_click_library_preferences)
                navigateToScreen(resourcesRepository.getString(R.string.profile_preferences), NavigationScreen.LIBRARY_STORAGE)
            }
        )
    }

    private val downloadOptionsItem by lazy {
        ActionItem(
            title = resourcesRepository.getString(R.string.profile_preferences_download),
            action = {
                trackClick(R.string.an_click_download_preferences)
                navigateToScreen(resourcesRepository.getString(R.string.profile_preferences),
                    NavigationScreen.DOWNLOAD_OPTIONS)
            }
        )
    }

    private val readerItem by lazy {
        ActionItem(
            title = resourcesRepository.getString(R.string.profile_preferences_reader),
            action = {
                trackClick(R.string.an_click_reader_preferences)
                navigateToScreen(resourcesRepository.getString(R.string.profile_preferences),
                    NavigationScreen.READER)
            }
        )
    }

    private val notificationsItem by lazy {
        ActionItem(
            title = resourcesRepository.getString(R.string.profile_preferences_notifications),
            action = {
               if(preferencesInteractor.isUserLogged()) {
                   trackClick(R.string.an_click_notification_preferences)
                   navigateToScreen(resourcesRepository.getString(R.string.profile_preferences),
                       NavigationScreen.NOTIFICATIONS)
               }else{
                   // When logged out, no analytics click is tracked. The user goes to sign-in for
                   // a result with request code 1009, and the notifications screen is not opened.
                   appNavigator.navigateToSignInForResult(resourcesRepository.getString(R.string.start_reading), resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings), 1009)
               }
            }
        )
    }

    /**
     * The order is fixed: library, download, reader, then notifications. The two notification
     * flags are read on every call. When both are false, the null entry is dropped by
     * listOfNotNull, so the list has three items.
     */
    override suspend fun getItems(): List<NavigationListItem> {
        return listOfNotNull(
            libraryStorageItem,
            downloadOptionsItem,
            readerItem,
            if (preferencesInteractor.hasDeliveryEmailNotification || preferencesInteractor.hasMarketingEmailNotification) notificationsItem else null
        )
    }
}
