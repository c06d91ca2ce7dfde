package app.profile.navigation.presenter

import app.core.coroutines.CoroutineDispatchers
import app.core.navigation.AppNavigator
import app.core.repository.ConfigurationRepository
import app.core.repository.resources.ResourcesRepository
import app.profile.navigation.item.ActionItem
import app.profile.navigation.item.AboutView
import app.profile.navigation.item.NavigationListItem
import app.profile.navigation.screen.NavigationScreen
import com.audiencemedia.app1011.R
import com.calnovo.analytics.domain.repository.AnalyticsRepository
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
    private val screenId = R.string.an_preferences

    /**
     * Lazy, so the label is resolved on first use and the same item instance is returned by every
     * later getItems call.
     */
    private val libraryStorageItem by lazy {
        ActionItem(
            text = resourcesRepository.getString(R.string.profile_preferences_library),
            startAction = {
                trackClick(R.string.an_click_library_preferences)
                navigateToScreen(resourcesRepository.getString(R.string.profile_preferences), NavigationScreen.LIBRARY_STORAGE)
            }
        )
    }

    private val downloadOptionsItem by lazy {
        ActionItem(
            text = resourcesRepository.getString(R.string.profile_preferences_download),
            startAction = {
                trackClick(R.string.an_click_download_preferences)
                navigateToScreen(resourcesRepository.getString(R.string.profile_preferences),
                    NavigationScreen.DOWNLOAD_OPTIONS)
            }
        )
    }

    private val readerItem by lazy {
        ActionItem(
            text = resourcesRepository.getString(R.string.profile_preferences_reader),
            startAction = {
                trackClick(R.string.an_click_reader_preferences)
                navigateToScreen(resourcesRepository.getString(R.string.profile_preferences),
                    NavigationScreen.READER)
            }
        )
    }

    private val notificationsItem by lazy {
        ActionItem(
            text = resourcesRepository.getString(R.string.profile_preferences_notifications),
            startAction = {
               if(preferencesInteractor.isUserLogged()) {
                   trackClick(R.string.an_click_notification_preferences)
                   navigateToScreen(resourcesRepository.getString(R.string.profile_preferences),
                       NavigationScreen.NOTIFICATIONS)
               }else{
                   appNavigator.navigateToSignInForResult(resourcesRepository.getString(R.string.start_reading), resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings), 1009)
               }
            }
        )
    }
    override fun getScreenId(): Int? = screenId

    /**
     * The notifications entry is listed only when delivery or marketing email notifications exist;
     * listOfNotNull drops the null placeholder, so the list has three or four entries in this
     * fixed order.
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
