/*
 * Builds the About screen's list of navigation rows and wires each row's click to an analytics
 * event, then a navigation call. It overrides getItems and screenId from NavigationListPresenter,
 * passing the view, navigator, configuration, settings, analytics and dispatchers to that base.
 * Each row's title is resolved once, when the presenter is constructed. Which rows appear is
 * decided again on every getItems call from configuration URLs. The version row keeps a click
 * counter in presenter state and toggles test mode through SettingsInteractor.
 */
package app.profile.navigation.presenter

import android.util.SparseArray
import com.calnovo.baseapplication.common.presentation.profile.view.ActionItem
import magazine.app.features.profile.presentation.navigation.model.about.AboutVersionView
import com.calnovo.baseapplication.common.presentation.profile.view.AboutView
import com.calnovo.baseapplication.common.presentation.profile.view.NavigationListItem
import com.calnovo.baseapplication.common.presentation.profile.view.VersionItem
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.calnovo.configuration.domain.repository.ConfigurationRepository
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository
import magazine.profile.AuthenticationTrackingInteractor
import magazine.profile.SettingsInteractor
import com.audiencemedia.app1011.R
import com.calnovo.analytics.domain.repository.CalnovoAnalyticsRepository as AnalyticsRepository

class AboutPresenter(
        view: AboutView,
        private val configurationRepository: ConfigurationRepository,
        private val resourcesRepository: ResourcesRepository,
        private val calnovoAnalyticsRepository: AnalyticsRepository,
        private val settingsInteractor: SettingsInteractor,
        private val authenticationTrackingInteractor: AuthenticationTrackingInteractor,
        private val appNavigator: AppNavigator,
        coroutineDispatchers: CoroutineDispatchers)
    : NavigationListPresenter(view, appNavigator, configurationRepository, settingsInteractor,
        calnovoAnalyticsRepository, coroutineDispatchers) {

    /**
     * Counts version-row clicks since the last toggle. It lives only in this presenter instance,
     * so it starts again at zero whenever a new presenter is built.
     */
    private var clicksOnVersion = 0

    /**
     * Logs the click with the settings source screen through AuthenticationTrackingInteractor. It
     * then opens the terms page at getTermsOfServiceUrl.
     */
    private val termsAndConditions = ActionItem(
            title = resourcesRepository.getString(R.string.profile_about_terms_of_service),
            action = {
                trackOpenTermsOfServiceEvent(resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings))
                appNavigator.navigateToTermsOfService(R.string.profile_about_terms_of_service,
                        configurationRepository.getTermsOfServiceUrl())
            })
    /**
     * Follows the same pattern as the terms row, but tracks through the analytics repository and
     * opens getPrivacyPolicyUrl.
     */
    private val privacyPolicy = ActionItem(
            title = resourcesRepository.getString(R.string.profile_about_privacy_policy),
            action = {
                trackOpenPrivacyPolicyEvent(resourcesRepository.getString(R.string.an_value_payment_info_source_screen_settings))
                appNavigator.navigateToPrivacyPolicy(R.string.profile_about_privacy_policy,
                        configurationRepository.getPrivacyPolicyUrl())
            })
    /**
     * Tracks the third-party licenses click, then opens the libraries screen. No URL is passed.
     */
    private val thirdParty = ActionItem(
            title = resourcesRepository.getString(R.string.profile_about_third_party_libraries),
            action = {
                trackOpenThirdPartiesLibrariesEvent()
                appNavigator.navigateToThirdPartyLibraries()
            })
    /**
     * The title comes from configuration, while navigation passes string resource ids for the
     * title and URL. The row is listed only when hasCCPA is true.
     */
    private val ccpa = ActionItem(
            title = configurationRepository.getCcpaTitle(),
            action = {
                calnovoAnalyticsRepository.trackClick(R.string.an_click_ccpa)
                appNavigator.navigateToCCPA(R.string.ccpa_title, R.string.ccpa_url)
            })
    /**
     * Built like the CCPA row. It is listed only when hasDoNotSellMyData is true.
     */
    private val doNotSellMyData = ActionItem(
            title = configurationRepository.getDoNotSellMyDataTitle(),
            action = {
                calnovoAnalyticsRepository.trackClick(R.string.an_click_do_not_sell_data)
                appNavigator.navigateToDoNotSellMyData(R.string.do_not_sell_data_title, R.string.do_not_sell_data_url)
            })

    // Clicking the version item repeatedly toggles the test mode
    private val appVersion = VersionItem(
            version = (view as? AboutVersionView)?.getVersion().orEmpty(),
            poweredBy = resourcesRepository.getString(R.string.powered_by_calnovo_pro) + " v1.47.4",
            onVersionClickListener = {
                if (clicksOnVersion == 10) {
                    // Reached on the eleventh click. The first ten clicks raise the counter from 0
                    // to 10, and the next click finds it at 10 and toggles test mode.
                    val isTestModeEnabled = settingsInteractor.isTestModeEnabled()
                    if (!isTestModeEnabled) {
                        settingsInteractor.enableTestMode()
                        (view as? AboutVersionView)?.showTestModeEnabled()
                    } else {
                        settingsInteractor.disableTestMode()
                        (view as? AboutVersionView)?.showTestModeDisabled()
                    }
                    // Resetting means eleven more clicks are needed for the next toggle, whichever
                    // way it goes.
                    clicksOnVersion = 0
                } else {
                    clicksOnVersion += 1
                }
            })

    /**
     * Overrides the base's screen id with the About analytics screen string resource.
     */
    override val screenId = R.string.an_screen_about

    /**
     * Read on every access, so a configuration change is seen by the next getItems call. An empty
     * CCPA URL hides the row.
     */
    private val hasCCPA: Boolean
        get() = configurationRepository.getCcpaUrl().isNotEmpty()

    private val hasDoNotSellMyData: Boolean
        get() = configurationRepository.getDoNotSellMyDataUrl().isNotEmpty()

    /**
     * The custom legal URLs only decide visibility in getItems. The actions themselves open
     * getTermsOfServiceUrl and getPrivacyPolicyUrl.
     */
    private val hasCustomTermsOfServiceUrl: Boolean
        get() = configurationRepository.getCustomTermsOfServiceUrl().isNotEmpty()

    private val hasCustomPrivacyPolicyUrl: Boolean
        get() = configurationRepository.getCustomPrivacyPolicyUrl().isNotEmpty()

    private fun trackOpenPrivacyPolicyEvent(source: String) {
        // The SparseArray is keyed by the SDK's source-screen parameter resource id and carries
        // the source screen as the event's only extra parameter.
        val data = SparseArray<String>()
        data.put(com.calnovo.sdk.R.string.an_param_source_screen, source)
        calnovoAnalyticsRepository.trackClick(R.string.an_click_privacy_policy, data)
    }

    private fun trackOpenTermsOfServiceEvent(source: String) {
        val data = SparseArray<String>()
        data.put(com.calnovo.sdk.R.string.an_param_source_screen, source)
        authenticationTrackingInteractor.trackClickOnConditionsLink(R.string.an_click_terms_and_conditions, data)
    }

    private fun trackOpenThirdPartiesLibrariesEvent() {
        calnovoAnalyticsRepository.trackClick(R.string.an_click_third_parties_licenses)
    }

    /**
     * The order is always legal links, third-party libraries, optional CCPA, optional do-not-sell,
     * and the version row last.
     */
    override suspend fun getItems(): List<NavigationListItem> {
        val items = mutableListOf<NavigationListItem>()

        // With no custom URL at all, both legal links show. Once either is set, only the ones with
        // a custom URL show. Example: custom terms set and privacy empty gives terms only, then
        // third party.
        if (!hasCustomTermsOfServiceUrl && !hasCustomPrivacyPolicyUrl) {
            items.add(termsAndConditions)
            items.add(privacyPolicy)
        } else {
            if (hasCustomTermsOfServiceUrl) {
                items.add(termsAndConditions)
            }
            if (hasCustomPrivacyPolicyUrl) {
                items.add(privacyPolicy)
            }
        }
        items.add(thirdParty)

        if (hasCCPA) {
            items.add(ccpa)
        }

        if (hasDoNotSellMyData) {
            items.add(doNotSellMyData)
        }

        items.add(appVersion)
        return items
    }
}
