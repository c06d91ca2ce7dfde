/*
 * Shows download preferences as a section title followed by one mobile-data toggle. Both rows are
 * created once, when the presenter is constructed, and getItems returns those same two instances
 * every time. As a result, the toggle's starting state comes from a single
 * getDownloadUsingCellular read. Each change the user makes is written back through
 * saveDownloadUsingCellular, but the value is never read again here.
 */
package app.profile.navigation.presenter

import com.audiencemedia.app1011.R
import com.calnovo.analytics.domain.repository.CalnovoAnalyticsRepository
import magazine.profile.PreferencesInteractor
import magazine.profile.SettingsInteractor
import com.calnovo.baseapplication.common.presentation.profile.view.AboutView
import com.calnovo.baseapplication.common.presentation.profile.view.AutoDownloadItem
import com.calnovo.baseapplication.common.presentation.profile.view.NavigationListItem
import com.calnovo.baseapplication.common.presentation.profile.view.SectionTitleItem
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.calnovo.configuration.domain.repository.ConfigurationRepository
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository

class DownloadPreferencesPresenter(
    view: AboutView,
    resourcesRepository: ResourcesRepository,
    configurationRepository: ConfigurationRepository,
    settingsInteractor: SettingsInteractor,
    calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
    appNavigator: AppNavigator,
    private val preferencesInteractor: PreferencesInteractor,
    coroutineDispatchers: CoroutineDispatchers) : NavigationListPresenter(view,
    appNavigator,
    configurationRepository,
    settingsInteractor,
    calnovoAnalyticsRepository,
    coroutineDispatchers
) {

    override val screenId = R.string.an_screen_download_preferences

    private val titleSection =
        SectionTitleItem(resourcesRepository.getString(R.string.profile_preferences_download))

    /**
     * Property initializers run after the superclass constructor, so preferencesInteractor is
     * already set at this point. The lambda saves every toggle change, and the last argument is
     * the stored value read once at construction.
     */
    private val downloadUsingMobileData =
        AutoDownloadItem(resourcesRepository.getString(R.string.profile_preferences_download_mobile_data_title),
            resourcesRepository.getString(R.string.profile_preferences_download_mobile_data_description),
            { enabled -> preferencesInteractor.saveDownloadUsingCellular(enabled) }, preferencesInteractor.getDownloadUsingCellular())

    override suspend fun getItems(): List<NavigationListItem> = listOf(
        titleSection, downloadUsingMobileData
    )
}
