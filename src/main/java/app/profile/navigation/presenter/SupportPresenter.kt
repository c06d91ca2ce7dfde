/*
 * Builds the support screen's list of navigation entries and attaches an action to each. Entries
 * are created lazily, so their titles are read from resourcesRepository the first time getItems
 * touches them. The external-link entry can be null when configuration disables it, and it is then
 * dropped from the list. The FAQ and contact-us actions both fetch device metadata through runTask
 * before choosing a destination. Contact-us then picks one of three routes: the help-desk contact
 * form, a contact URL carrying the metadata as query parameters, or an email prefilled with the
 * metadata.
 */
package app.profile.navigation.presenter

import com.calnovo.baseapplication.navigation.AppNavigator
import app.profile.navigation.model.MapperParamsInput
import com.calnovo.baseapplication.common.presentation.profile.view.AboutView
import com.calnovo.baseapplication.common.presentation.profile.view.ActionItem
import com.calnovo.baseapplication.common.presentation.profile.view.NavigationListItem
import com.calnovo.baseapplication.common.presentation.profile.view.model.NavigationScreen
import app.zendesk.navigator.ZendeskNavigator
import com.audiencemedia.app1011.R
import com.calnovo.analytics.domain.repository.CalnovoAnalyticsRepository
import com.calnovo.baseapplication.common.presentation.profile.model.mapping.DeviceMetadataMapper
import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.calnovo.configuration.domain.repository.ConfigurationRepository
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository
import magazine.profile.SettingsInteractor

class SupportPresenter(
    view: AboutView,
    private val configurationRepository: ConfigurationRepository,
    private val resourcesRepository: ResourcesRepository,
    private val settingsInteractor: SettingsInteractor,
    private val zendeskNav: ZendeskNavigator,
    calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
    private val deviceMetadataMapper: DeviceMetadataMapper,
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
     * Nullable in the base type; here it is set to the support screen's analytics string resource.
     */
    override val screenId: Int? = R.string.an_screen_support

    /**
     * The title string is looked up again inside the action instead of being captured, so the
     * label passed to navigateToScreen is resolved at click time.
     */
    private val howToNavigateItem: NavigationListItem by lazy {
        ActionItem(title = resourcesRepository.getString(R.string.profile_support_howtonavigate),
            action = {
                navigateToScreen(
                    resourcesRepository.getString(R.string.profile_support_howtonavigate),
                    NavigationScreen.HOW_TO_NAVIGATE
                )
            }
        )
    }

    private val faqsItem: NavigationListItem by lazy {
        ActionItem(title = resourcesRepository.getString(R.string.profile_support_faq),
            action = {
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
        )
    }

    private val externalLinkItem: NavigationListItem? by lazy {
        // The lazy delegate caches whatever the first access returns, null included. A
        // configuration change after that does not add or remove this entry for the lifetime of
        // the presenter.
        if (configurationRepository.isExternalLinkEnabled()) {
            // Unlike the FAQ and contact-us actions, this action neither checks connectivity nor
            // fetches metadata before navigating.
            ActionItem(title = resourcesRepository.getString(R.string.external_url_title),
                action = {
                    appNavigator.navigateToExternalUrl(
                        R.string.external_url_title,
                        R.string.external_url
                    )
                }
            )
        } else {
            null
        }
    }

    private val contactUsItem: NavigationListItem by lazy {
        ActionItem(title = resourcesRepository.getString(R.string.profile_support_contactus),
            action = {
                runTask<MapperParamsInput>(
                    task = { settingsInteractor.getDeviceMetadata() },
                    onSuccess = { inputMapperParams ->
                        when {
                            resourcesRepository.getBoolean(R.bool.zendesk_show_contact_us) -> {
                                // Only the help-desk route checks connectivity. The URL and email
                                // routes navigate without any online check.
                                if (settingsInteractor.isConnectedToInternet()) {
                                    zendeskNav.navigateToContactUs(
                                        R.string.zendesk_url,
                                        R.string.application_name,
                                        R.string.zendesk_application_id,
                                        R.string.zendesk_oauth_client_id,
                                        inputMapperParams
                                    )
                                } else {
                                    view.onNetworkError()
                                }
                            }
                            settingsInteractor.hasContactUsUrl() -> {
                                // Of the three routes, only the URL route calls trackClick.
                                trackClick(R.string.an_click_contact_us)
                                appNavigator.navigateToContactUsUrl(
                                    R.string.contact_us_item,
                                    R.string.contact_us_url,
                                    deviceMetadataMapper.mapDeviceMetadataToQueryParams(
                                        inputMapperParams
                                    )
                                )
                            }
                            else -> {
                                appNavigator.navigateToContactUsEmail(
                                    R.string.contact_us_email,
                                    R.string.send_email_dialog,
                                    R.string.application_name,
                                    R.string.unexpected_error,
                                    deviceMetadataMapper.mapDeviceMetadataToEmailContent(
                                        inputMapperParams
                                    )
                                )
                            }
                        }
                    },
                    coroutineDispatchers = coroutineDispatchers
                )
            }
        )
    }

    /**
     * List order is display order: how-to, FAQ, the external link if present, then contact us.
     * listOfNotNull drops the disabled external link, so the screen shows three or four items.
     */
    override suspend fun getItems(): List<NavigationListItem> =
        listOfNotNull(howToNavigateItem, faqsItem, externalLinkItem, contactUsItem)
}
