/*
 * Builds the library preferences screen as a fixed set of list items and wires each item's
 * callbacks to the preferences interactor or the app navigator. The items are created once, when
 * the presenter is constructed, and read the saved auto-download flag and auto-delete mode at that
 * moment. The base class then calls getItems to hand these same instances to the view, both on
 * creation and on each refresh. All labels come from the resources repository.
 */
package app.profile.navigation.presenter

import com.audiencemedia.app1011.R
import com.calnovo.analytics.domain.repository.CalnovoAnalyticsRepository
import com.calnovo.sdk.R as CalnovoSdkR
import com.calnovo.sdk.presentation.reader.view.custom.AutoDeleteMode
import com.calnovo.baseapplication.common.presentation.profile.view.AboutView
import com.calnovo.baseapplication.common.presentation.profile.view.AutoDownloadItem
import com.calnovo.baseapplication.common.presentation.profile.view.DeleteDownloadsItem
import com.calnovo.baseapplication.common.presentation.profile.view.NavigationListItem
import com.calnovo.baseapplication.common.presentation.profile.view.SectionTitleItem
import com.calnovo.baseapplication.common.presentation.profile.view.SyncLibraryItem
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.calnovo.configuration.domain.repository.ConfigurationRepository
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository
import magazine.profile.PreferencesInteractor
import magazine.profile.SettingsInteractor

class LibraryPreferencesPresenter(
    view: AboutView,
    private val resourcesRepository: ResourcesRepository,
    private val interactor: PreferencesInteractor,
    private val configurationRepository: ConfigurationRepository,
    settingsInteractor: SettingsInteractor,
    calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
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
     * Non-null, so the base class always reports a screen view for this presenter.
     */
    override val screenId: Int = R.string.an_screen_library_preferences

    private val titleSection = SectionTitleItem(
        resourcesRepository.getString(R.string.profile_preferences_library)
    )

    /**
     * Library sync needs a signed-in user. A logged-in user goes straight to library sync, and
     * anyone else is sent to sign-in with a result request instead.
     */
    private val syncLibrary = SyncLibraryItem(
        resourcesRepository.getString(R.string.profile_preferences_library_sync_title),
        resourcesRepository.getString(R.string.profile_preferences_library_sync_description),
        onClick = {
            if (interactor.isUserLogged()) {
                appNavigator.navigateToSyncLibrary()
            } else {
                // 1008: request code of the sign-in result
                appNavigator.navigateToSignInForResult(signInTitle, sourceScreen, 1008)
            }
        }
    )

    /**
     * The enabled state is read from the interactor only once, at construction. Toggling saves the
     * new value, but getItems keeps returning this same object, so a refresh does not rebuild it
     * from storage.
     */
    private val autoDownloadIssues = AutoDownloadItem(
            resourcesRepository.getString(R.string.profile_preferences_library_autodownload_title),
            resourcesRepository.getString(R.string.profile_preferences_library_autodownload_description),
            onClickEnabled = { enabled ->
                interactor.saveAutomaticallyDownloadIssues(enabled)
            },
            enabled = interactor.automaticallyDownloadIssues
    )

    /**
     * Menu choices map to modes by item id, and any id other than week or month, including the
     * never entry, saves NEVER. The initial selection comes from the inverse mapping in
     * loadAutoDeleteModesPreferences.
     */
    private val deleteDownloadsAuto = DeleteDownloadsItem(
            resourcesRepository.getString(R.string.profile_preferences_library_delete_downloads_title),
            resourcesRepository.getString(R.string.profile_preferences_library_delete_downloads_description),
            onClickItem = { itemId ->
                interactor.saveAutoDeleteMode(when (itemId) {
                    R.id.delete_download_week -> AutoDeleteMode.WEEK
                    R.id.delete_download_month -> AutoDeleteMode.MONTH
                    else -> AutoDeleteMode.NEVER
                })
            },
            menuId = R.menu.menu_delete_downloads,
            selectedItem = loadAutoDeleteModesPreferences()
    )

    /**
     * These are getters, so the strings are looked up at click time. syncLibrary is declared above
     * them, but its lambda can still use them because it only runs later.
     */
    private val signInTitle: String get() = resourcesRepository.getString(R.string.start_reading)

    private val sourceScreen: String get() = resourcesRepository.getString(CalnovoSdkR.string.zsdk_an_value_sourcescreen_settings)

    /**
     * This is the inverse of the menu mapping in deleteDownloadsAuto. WEEK gives the week entry,
     * MONTH gives the month entry, and every other mode falls back to the never entry.
     */
    private fun loadAutoDeleteModesPreferences(): Int =
            when (interactor.autoDeleteMode) {
                AutoDeleteMode.WEEK -> R.id.delete_download_week
                AutoDeleteMode.MONTH -> R.id.delete_download_month
                else -> R.id.delete_download_never
            }

    // The auto-download entry is only listed when the configuration allows it
    override suspend fun getItems(): List<NavigationListItem?> =
        listOf(
            titleSection,
            syncLibrary,
            if (configurationRepository.isAutoDownloadAvailable()) autoDownloadIssues else null,
            deleteDownloadsAuto
        )
}
