/*
 * Turns the reader navigation options reported by ReaderCustomizationInteractor into list rows.
 * Each option becomes exactly one row, in the order the interactor returns them. Each row has a
 * fixed title, description and icon taken from resources. No click handler is passed to any of
 * these rows. The list is rebuilt on every getItems call, so it reflects the interactor's current
 * options. screenId is null, so no screen id resource is passed to the base class.
 */
package app.profile.navigation.presenter

import com.audiencemedia.app1011.R
import com.calnovo.analytics.domain.repository.CalnovoAnalyticsRepository
import magazine.profile.SettingsInteractor
import com.calnovo.baseapplication.common.presentation.profile.view.AboutView
import com.calnovo.baseapplication.common.presentation.profile.view.ActionItem
import com.calnovo.baseapplication.common.presentation.profile.view.NavigationListItem
import com.calnovo.baseapplication.common.presentation.profile.view.icon.Icon.DrawableIcon
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.calnovo.configuration.domain.repository.ConfigurationRepository
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor

class HowToNavigatePresenter(
    view: AboutView,
    private val resourcesRepository: ResourcesRepository,
    configurationRepository: ConfigurationRepository,
    settingsInteractor: SettingsInteractor,
    calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
    appNavigator: AppNavigator,
    private val readerCustomizationInteractor: ReaderCustomizationInteractor,
    coroutineDispatchers: CoroutineDispatchers
) : NavigationListPresenter(view,
    appNavigator,
    configurationRepository,
    settingsInteractor,
    calnovoAnalyticsRepository,
    coroutineDispatchers
) {

    /**
     * Null here means this screen gives no id, unlike the account and download screens.
     */
    override val screenId: Int? = null

    /**
     * Output mirrors the input exactly: an empty option list gives an empty screen, and a repeated
     * option gives a repeated row.
     */
    private fun getHowToNavigateOptions(): List<NavigationListItem> =
        readerCustomizationInteractor.getHowToNavigateOptions().map { howToNavigateOption ->
            getHowToNavigateItem(howToNavigateOption)
        }

    /**
     * The when is used as the return value, so it must cover every option. A newly added option
     * will not compile until it gets a branch here.
     */
    private fun getHowToNavigateItem(option: ReaderCustomizationInteractor.HowToNavigateOption): NavigationListItem =
        when (option) {
            ReaderCustomizationInteractor.HowToNavigateOption.TAP_ON ->
                ActionItem(
                    title = resourcesRepository.getString(R.string.tap_on_title),
                    description = resourcesRepository.getString(R.string.tap_on_description),
                    leading = DrawableIcon(R.drawable.ic_how_to_nav_tap_on_screen)
                )
            // The description key is swipe_desc, not a name ending in _description like the
            // others, so search for it by that exact name.
            ReaderCustomizationInteractor.HowToNavigateOption.SWIPE ->
                ActionItem(
                    title = resourcesRepository.getString(R.string.swipe_title),
                    description = resourcesRepository.getString(R.string.swipe_desc),
                    leading = DrawableIcon(R.drawable.ic_how_to_nav_swipe_right_to_left)
                )
            ReaderCustomizationInteractor.HowToNavigateOption.PDF_MODE ->
                ActionItem(
                    title = resourcesRepository.getString(R.string.pdf_mode_title),
                    description = resourcesRepository.getString(R.string.pdf_mode_description),
                    leading = DrawableIcon(R.drawable.ic_how_to_nav_pdf_mode)
                )
            ReaderCustomizationInteractor.HowToNavigateOption.TEXT_MODE ->
                ActionItem(
                    title = resourcesRepository.getString(R.string.text_mode_title),
                    description = resourcesRepository.getString(R.string.text_mode_description),
                    leading = DrawableIcon(R.drawable.ic_how_to_nav_text_mode)
                )
            // This branch and the next close ActionItem on the icon line, but they build the same
            // three-field item as the other branches.
            ReaderCustomizationInteractor.HowToNavigateOption.TEXT_TOOLS ->
                ActionItem(
                    title = resourcesRepository.getString(R.string.text_tools_title),
                    description = resourcesRepository.getString(R.string.text_tools_description),
                    leading = DrawableIcon(R.drawable.ic_how_to_nav_text_tools))
            ReaderCustomizationInteractor.HowToNavigateOption.BOOKMARK ->
                ActionItem(
                    title = resourcesRepository.getString(R.string.bookmark_title),
                    description = resourcesRepository.getString(R.string.bookmark_description),
                    leading = DrawableIcon(R.drawable.ic_how_to_nav_bookmarks))
            // The strings use pages_overview keys while the icon uses content_overview, so
            // renaming one does not rename the other.
            ReaderCustomizationInteractor.HowToNavigateOption.CONTENT_OVERVIEW ->
                ActionItem(
                    title = resourcesRepository.getString(R.string.pages_overview_title),
                    description = resourcesRepository.getString(R.string.pages_overview_description),
                    leading = DrawableIcon(R.drawable.ic_how_to_nav_content_overview)
                )
        }

    /**
     * The declared type allows null entries, but every mapped row is non-null, so this list never
     * contains null.
     */
    override suspend fun getItems(): List<NavigationListItem?> = getHowToNavigateOptions()
}
