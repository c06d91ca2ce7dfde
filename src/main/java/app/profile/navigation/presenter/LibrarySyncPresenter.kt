/*
 * Handles the library-sync screen's three support actions: opening help, returning to the library
 * tab and starting a sync. Help and sync go ahead only when settingsInteractor reports a
 * connection; otherwise the view is told through onNetworkError. Help also needs device metadata,
 * so it fetches that through runTask first and checks connectivity only inside the success
 * callback.
 */
package app.profile.navigation.presenter

import com.calnovo.baseapplication.navigation.AppNavigator
import app.profile.navigation.model.MapperParamsInput
import app.profile.navigation.view.LibrarySyncView
import app.profile.navigation.view.SupportPresenterContract
import app.zendesk.navigator.ZendeskNavigator
import com.audiencemedia.app1011.R
import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.calnovo.core.presentation.base.presenter.BasePresenter
import magazine.profile.SettingsInteractor

class LibrarySyncPresenter(
    private val view: LibrarySyncView,
    private val settingsInteractor: SettingsInteractor,
    private val appNav: AppNavigator,
    private val zendeskNav: ZendeskNavigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : BasePresenter(), SupportPresenterContract {

    override fun goToFaqsAndHelp() {
        // Metadata is fetched as the task and handed to onSuccess as inputMapperParams, so the
        // online check runs only after the fetch, and offline users reach onNetworkError only once
        // metadata is back.
        runTask<MapperParamsInput>(
            task = { settingsInteractor.getDeviceMetadata() },
            onSuccess = { inputMapperParams ->
                if (settingsInteractor.isConnectedToInternet()) {
                    zendeskNav.navigateToHelp(
                        R.string.zendesk_label,
                        R.string.zendesk_url,
                        R.string.application_name,
                        R.string.zendesk_application_id,
                        R.string.zendesk_oauth_client_id,
                        R.array.zendesk_category_list,
                        R.bool.zendesk_show_contact_us,
                        inputMapperParams
                    )
                } else {
                    view.onNetworkError()
                }
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }

    override fun goToLibrary() {
        appNav.navigateToHomeAndSelectLibraryTab(1008)
    }

    override fun startLibrarySync() {
        // No metadata is needed here, so connectivity is checked straight away, and the view
        // starts the sync service only when online.
        if (settingsInteractor.isConnectedToInternet()) {
            view.launchSyncService()
        } else {
            view.onNetworkError()
        }
    }
}
