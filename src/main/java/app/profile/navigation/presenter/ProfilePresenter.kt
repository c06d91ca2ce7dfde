package app.profile.navigation.presenter

import android.util.SparseArray
import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.calnovo.configuration.domain.repository.ConfigurationRepository
import app.domain.repository.RegionsRepository
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository
import app.domain.repository.user.UserManagerRepository
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.baseapplication.common.presentation.profile.view.AboutView
import com.calnovo.baseapplication.common.presentation.profile.view.ActionItem
import com.calnovo.baseapplication.common.presentation.profile.view.icon.Icon
import com.calnovo.baseapplication.common.presentation.profile.view.icon.Icon.DrawableIcon
import com.calnovo.baseapplication.common.presentation.profile.view.icon.Icon.NewsstandIcon
import com.calnovo.baseapplication.common.presentation.profile.view.NavigationListItem
import com.calnovo.baseapplication.common.presentation.profile.view.model.NavigationScreen
import com.audiencemedia.app1011.R
import com.calnovo.analytics.domain.repository.CalnovoAnalyticsRepository as AnalyticsRepository
import magazine.profile.NewsstandsInteractor
import magazine.profile.SettingsInteractor

class ProfilePresenter(
    view: AboutView,
    private val resourcesRepository: ResourcesRepository,
    private val userRepository: UserManagerRepository,
    private val newsstandsInteractor: NewsstandsInteractor,
    private val configurationRepository: ConfigurationRepository,
    settingsInteractor: SettingsInteractor,
    private val calnovoAnalyticsRepository: AnalyticsRepository,
    private val appNavigator: AppNavigator,
    private val regionsRepository: RegionsRepository,
    coroutineDispatchers: CoroutineDispatchers
) : NavigationListPresenter(
    view,
    appNavigator,
    configurationRepository,
    settingsInteractor,
    calnovoAnalyticsRepository,
    coroutineDispatchers
) {

    override val screenId: Int? = null

    /**
     * Built once on first use, so its strings are read then and kept. Tapping it opens sign-in for
     * a result, passing the start-reading label and the settings source value that
     * restorePurchasesItem also sends.
     */
    private val signInItem by lazy {
        ActionItem(
            title = resourcesRepository.getString(R.string.profile_signin),
            leading = DrawableIcon(R.drawable.ic_account),
            action = {
                appNavigator.navigateToSignInForResult(
                    resourcesRepository.getString(R.string.start_reading),
                    resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings)
                )
            }
        )
    }

    /**
     * Uses the same title as paymentProfileItem; getItems can list both together when the user is
     * logged in, migration is enabled and billing is not Google-only.
     */
    private val giapMigrationInfoItem by lazy {
        ActionItem(
            title = resourcesRepository.getString(R.string.profile_paymentinformation),
            leading = DrawableIcon(R.drawable.ic_restore_purchases),
            action = {
                appNavigator.navigateToGiapMigrationInfo()
            }
        )
    }

    private val paymentProfileItem by lazy {
        ActionItem(
            title = resourcesRepository.getString(R.string.profile_paymentinformation),
            leading = DrawableIcon(R.drawable.ic_subscriptions),
            action = {
                appNavigator.navigateToPaymentSummary(
                    resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings)
                )
            }
        )
    }

    /**
     * The click is tracked before the login check. Login state is read at tap time, not when the
     * item is built.
     */
    private val restorePurchasesItem by lazy {
        ActionItem(
            title = resourcesRepository.getString(R.string.profile_restore_purchases),
            leading = DrawableIcon(R.drawable.ic_restore_purchases),
            action = {
                trackClick(R.string.an_click_restore_purchases)
                if (userRepository.isUserLogged()) {
                    // A logged-in user goes straight to restore purchases.
                    appNavigator.navigateToRestorePurchases()
                } else {
                    // A logged-out user is sent to the same sign-in flow as signInItem.
                    appNavigator.navigateToSignInForResult(
                        resourcesRepository.getString(R.string.start_reading),
                        resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings)
                    )
                }
            }
        )
    }

    /**
     * The action captures the constructor's view and reads view.sourceScreen and the user id only
     * when tapped.
     */
    private val favoritesItem by lazy {
        ActionItem(
            title = resourcesRepository.getString(R.string.profile_favorites),
            leading = DrawableIcon(R.drawable.ic_favorite),
            action = {
                val paramsMap = SparseArray<String>()
                paramsMap.put(R.string.an_storefront, view.sourceScreen)
                trackClick(R.string.an_click_favorites_list, paramsMap)

                appNavigator.navigateToFollowedList(
                    "followed_publications",
                    resourcesRepository.getString(R.string.profile_favorites),
                    "issue",
                    0,
                    userRepository.getUserId(),
                    true
                )
            }
        )
    }

    /**
     * Preferences, support and about share one pattern: track a click, then call navigateToScreen
     * with the item's own title and a NavigationScreen value.
     */
    private val preferencesItem by lazy {
        ActionItem(
            title = resourcesRepository.getString(R.string.profile_preferences),
            leading = DrawableIcon(R.drawable.ic_settings),
            action = {
                trackClick(R.string.an_click_preferences)
                navigateToScreen(
                    resourcesRepository.getString(R.string.profile_preferences),
                    NavigationScreen.PREFERENCES
                )
            }
        )
    }

    private val supportItem by lazy {
        ActionItem(
            title = resourcesRepository.getString(R.string.profile_support),
            leading = DrawableIcon(R.drawable.ic_help),
            action = {
                trackClick(R.string.an_click_support)
                navigateToScreen(
                    resourcesRepository.getString(R.string.profile_support),
                    NavigationScreen.SUPPORT
                )
            }
        )
    }

    private val aboutItem by lazy {
        ActionItem(
            title = resourcesRepository.getString(R.string.profile_about),
            leading = DrawableIcon(R.drawable.ic_info),
            action = {
                trackClick(R.string.an_click_about)
                navigateToScreen(
                    resourcesRepository.getString(R.string.profile_about),
                    NavigationScreen.ABOUT
                )
            }
        )
    }

    // "en_US" gives ("US", "en"); a locale without "_" gives two empty codes
    private fun getCountryAndLanguageCodeFromLocale(locale: String): Pair<String, String> {
        // Both codes stay empty unless the locale has an underscore.
        var country = ""
        var language = ""
        if (locale.contains("_")) {
            val localeArray = locale.split("_".toRegex()).toTypedArray()
            // With more than one underscore, only the first two parts are used: "en_US_x" still
            // gives ("US", "en").
            country = localeArray[1]
            language = localeArray[0]
        }

        return country to language
    }

    /**
     * True only when Google IAP is on and both Amazon IAP and direct billing are off. For example,
     * Google plus direct billing gives false, so the payment item is shown.
     */
    private fun isOnlyGoogleIapSupported() = configurationRepository.isGoogleIapSupported() &&
            !configurationRepository.isAmazonIapSupported() &&
            !configurationRepository.isDirectBillingSupported()

    /**
     * Built fresh on each getItems call rather than lazily, so the title reflects the current
     * account every time the list is loaded.
     */
    private suspend fun userProfileItem(): NavigationListItem {
        return ActionItem(
            title = getUserProfileItemTitle(),
            leading = DrawableIcon(R.drawable.ic_account),
            action = {
                trackClick(R.string.an_click_user_profile)
                navigateToScreen(
                    resourcesRepository.getString(R.string.profile_account),
                    NavigationScreen.ACCOUNT
                )
            }
        )
    }

    /**
     * Always returns exactly eight slots in a fixed order, with null where an entry is hidden. For
     * example, logged out with the store disabled gives [signIn, null, null, null, preferences,
     * support, about, null].
     */
    override suspend fun getItems(): List<NavigationListItem?> {
        // Login is read once, so every login-dependent slot in this call sees the same value.
        val authenticated = userRepository.isUserLogged()

        return listOf(
            if (authenticated) userProfileItem() else signInItem,
            if (authenticated && configurationRepository.isGiapMigrationEnabled()) giapMigrationInfoItem else null,
            if (authenticated && !isOnlyGoogleIapSupported()) paymentProfileItem else null,
            if (authenticated && configurationRepository.isFavoritesEnabled()) favoritesItem else null,
            preferencesItem,
            supportItem,
            aboutItem,
            getStoreItem()
        )
    }

    /**
     * Turns the current newsstand's locale code into a region lookup. For example, "en_US" calls
     * getRegion("US", "en"), and a code without "_" calls it with two empty strings.
     */
    private suspend fun getNewsstandIcon(): Icon {
        val newsstand = newsstandsInteractor.getCurrentNewsstand()
        val countryAndLanguage = getCountryAndLanguageCodeFromLocale(newsstand.localeCode)
        return NewsstandIcon(
            regionsRepository.getRegion(
                countryAndLanguage.first,
                countryAndLanguage.second
            )
        )
    }

    /**
     * Fetches the current newsstand separately from getNewsstandIcon, so getStoreItem requests it
     * twice.
     */
    private suspend fun getNewsstandName() = newsstandsInteractor.getCurrentNewsstand().name

    /**
     * Rebuilt on each call, so the newsstand name and icon are current. The arguments run in
     * written order: the name is fetched before the icon.
     */
    private suspend fun getStoreItem(): NavigationListItem? {
        return if (configurationRepository.isStoreEnabled()) {
            ActionItem(
                title = resourcesRepository.getString(R.string.profile_store),
                description = getNewsstandName(),
                leading = getNewsstandIcon(),
                action = {
                    trackClick(R.string.an_click_international_stores)
                    appNavigator.navigateToInternationalStore()
                }
            )
        } else {
            // Store disabled leaves the last slot of getItems null.
            null
        }
    }

    /**
     * With a social account the title is the fixed account string; otherwise it is the result of
     * getEmail.
     */
    private suspend fun getUserProfileItemTitle(): String =
        if (hasSocialAccount()) {
            resourcesRepository.getString(R.string.profile_account)
        } else {
            getEmail()
        }

    /**
     * Sends a screen event built from two string resource ids. It is not called from getItems, so
     * the caller decides when the profile screen counts as shown.
     */
    fun trackProfileScreenEvent() =
        calnovoAnalyticsRepository.trackScreen(R.string.an_more, R.string.an_screen_profile)
}
