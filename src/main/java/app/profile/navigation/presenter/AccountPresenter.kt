/*
 * Builds the rows of the account screen and handles sign-out. getItems always returns four entries
 * in a fixed order: an email row, a user-id row, a change-password row and a sign-out row. The
 * first is null for social accounts, and the third is null when the allow_change_password resource
 * is false. The last three rows are built lazily on first use and then reused, while the email row
 * is rebuilt on every call. The sign-out row only asks the view to show a dialog, and signOut
 * performs the logout and closes the screen.
 */
package app.profile.navigation.presenter

import android.app.Activity
import com.audiencemedia.app1011.R
import com.gigya.android.sdk.Gigya
import com.calnovo.analytics.domain.repository.CalnovoAnalyticsRepository
import magazine.profile.SettingsInteractor
import magazine.profile.UserProfileInteractor
import com.calnovo.baseapplication.common.presentation.profile.view.AboutView
import com.calnovo.baseapplication.common.presentation.profile.view.ActionItem
import com.calnovo.baseapplication.common.presentation.profile.view.NavigationListItem
import com.calnovo.baseapplication.common.presentation.profile.view.icon.Icon.DrawableIcon
import com.calnovo.baseapplication.common.presentation.profile.view.model.NavigationScreen
import com.calnovo.baseapplication.common.presentation.profile.view.screen.SignOutDialogView
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.calnovo.configuration.domain.repository.ConfigurationRepository
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository

class AccountPresenter(
    view: AboutView,
    configurationRepository: ConfigurationRepository,
    private val resourcesRepository: ResourcesRepository,
    settingsInteractor: SettingsInteractor,
    private val userProfileInteractor: UserProfileInteractor,
    calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
    private val appNavigator: AppNavigator,
    private val coroutineDispatchers: CoroutineDispatchers
) : NavigationListPresenter(view,
    appNavigator,
    configurationRepository,
    settingsInteractor,
    calnovoAnalyticsRepository,
    coroutineDispatchers
) {

    override val screenId = R.string.an_screen_account

    /**
     * Null entries keep their position in the list, so whatever consumes this list must tolerate
     * them.
     */
    override suspend fun getItems(): List<NavigationListItem?> =
            listOf(
                    getEmailItem(),
                    userIdItem,
                    changePasswordItem,
                    signOutItem
            )

    /**
     * hasSocialAccount is checked on every call rather than cached, so this row follows the
     * current account state.
     */
    private suspend fun getEmailItem(): NavigationListItem? =
        if (hasSocialAccount()) null else
            ActionItem(title = getEmail(),
                leading = DrawableIcon(R.drawable.ic_account_circle_black_24_px)
            )

    /**
     * The same string serves as the row title and as the title passed with the USER_ID screen. The
     * click is tracked before navigating.
     */
    private val userIdItem: NavigationListItem by lazy {
        ActionItem(resourcesRepository.getString(R.string.profile_account_userid)) {
            trackClick(R.string.an_click_user_id)
            navigateToScreen(resourcesRepository.getString(R.string.profile_account_userid),
                NavigationScreen.USER_ID
            )
        }
    }

    /**
     * When the flag is false, lazy caches null, so the row stays absent for this presenter's
     * lifetime.
     */
    private val changePasswordItem: NavigationListItem? by lazy {
        if(resourcesRepository.getBoolean(R.bool.allow_change_password)){
         ActionItem(resourcesRepository.getString(R.string.profile_account_changepassword)) {
            trackClick(R.string.an_click_change_password_user_profile)
            appNavigator.navigateToChangePassword()
         }
        }else{null}
    }

    /**
     * If the view does not implement SignOutDialogView, tapping this row only records the click.
     */
    private val signOutItem: NavigationListItem by lazy {
        ActionItem(resourcesRepository.getString(R.string.profile_account_signout)) {
            trackClick(R.string.an_click_sign_out_user_profile)
            (view as? SignOutDialogView)?.showSignOutDialog()
        }
    }

    /**
     * showLoading runs first, and both the success and error branches hide it again.
     */
    fun signOut() {
        view.showLoading()
        // If logoutUser throws, stopLibrarySync is not reached.
        runTask({
                userProfileInteractor.logoutUser()
                view.stopLibrarySync()
            },
            onSuccess = {
                if(userProfileInteractor.hasGigya()){
                    // The Gigya logout happens only after the task succeeded and only when
                    // hasGigya reports true.
                    Gigya.getInstance().logout()
                }
                view.hideLoading()
                appNavigator.finishWithResult(Activity.RESULT_OK)
            },
            error = {
                view.hideLoading()
                view.onUnexpectedError()
            },
            coroutineDispatchers = coroutineDispatchers
        )
    }
}
