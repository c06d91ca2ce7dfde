/*
 * Builds the reader preferences list: a section title, a thumbnail-navigation toggle and a
 * default-reading-mode chooser. The chooser's options come from the interactor's configured
 * reading-mode keys, and each option is mapped to a ReadMode int value. A chosen int is turned
 * back into a ReadMode by mapOptionToReadMode and then saved. All three items are built when the
 * presenter is constructed, so their initial enabled and selected values are read once at that
 * point.
 */
package app.profile.navigation.presenter

import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.configuration.domain.repository.ConfigurationRepository
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository
import com.calnovo.baseapplication.common.presentation.profile.view.AboutView
import com.calnovo.baseapplication.common.presentation.profile.view.AutoDownloadItem
import com.calnovo.baseapplication.common.presentation.profile.view.DeleteDownloadsItem
import com.calnovo.baseapplication.common.presentation.profile.view.NavigationListItem
import com.calnovo.baseapplication.common.presentation.profile.view.ReadingModeOption
import com.calnovo.baseapplication.common.presentation.profile.view.SectionTitleItem
import com.audiencemedia.app1011.R
import com.calnovo.analytics.domain.repository.CalnovoAnalyticsRepository as AnalyticsRepository
import com.calnovo.sdk.presentation.reader.view.custom.ReadMode
import magazine.profile.PreferencesInteractor
import magazine.profile.SettingsInteractor

class ReaderPreferencesPresenter(
    view: AboutView,
    private val resourcesRepository: ResourcesRepository,
    configurationRepository: ConfigurationRepository,
    settingsInteractor: SettingsInteractor,
    calnovoAnalyticsRepository: AnalyticsRepository,
    appNavigator: AppNavigator,
    private val preferencesInteractor: PreferencesInteractor,
    coroutineDispatchers: CoroutineDispatchers
) : NavigationListPresenter(
    view, appNavigator, configurationRepository, settingsInteractor, calnovoAnalyticsRepository, coroutineDispatchers
) {

    override val screenId: Int? = R.string.an_screen_reader_preferences

    /**
     * Keys other than the two companion constants are dropped by mapNotNull, and the options keep
     * the configured order. For example, ["html", "pdf", "epub"] gives two options, TEXT and then
     * PDF. The lazy value is forced during construction because the defaultReadingMode initializer
     * reads it.
     */
    private val defaultReadingModeOptions by lazy {
        preferencesInteractor.readingModes.mapNotNull { configKey ->
            when(configKey) {
                PDF -> ReadingModeOption(resourcesRepository.getString(R.string.pdf_reading_mode), ReadMode.PDF.value)
                TEXT -> ReadingModeOption(resourcesRepository.getString(R.string.text_reading_mode), ReadMode.TEXT.value)
                else -> null
            }
        }
    }

    private val titleSection =
        SectionTitleItem(resourcesRepository.getString(R.string.profile_preferences_reader))

    /**
     * The enabled state is read from the interactor once at construction. Each toggle is saved
     * through saveEnableThumbnailNavigation and is not read back here.
     */
    private val thumbNav =
        AutoDownloadItem(
            title = resourcesRepository.getString(R.string.profile_preferences_reader_thumbnail_title),
            description = resourcesRepository.getString(R.string.profile_preferences_peader_thumbnail_description),
            onClickEnabled = { enabled -> preferencesInteractor.saveEnableThumbnailNavigation(enabled) },
            enabled = preferencesInteractor.enableThumbnailNavigation
        )

    /**
     * The option the user taps arrives as an int and is converted to a ReadMode before it is
     * saved.
     */
    private val defaultReadingMode =
        DeleteDownloadsItem(
            title = resourcesRepository.getString(R.string.profile_preferences_reader_reading_mode_title),
            description = resourcesRepository.getString(R.string.profile_preferences_reader_reading_mode_description),
            options = defaultReadingModeOptions,
            selectedItem =  preferencesInteractor.defaultReadingMode,
            onClickItem = { option ->
                preferencesInteractor.saveDefaultReadingMode(mapOptionToReadMode(option))
            }
        )

    /**
     * The int is matched against each ReadMode's value field, which is the same value used when
     * the options were built.
     */
    private fun mapOptionToReadMode(option: Int) = when(option) {
        ReadMode.PDF.value -> ReadMode.PDF
        ReadMode.TEXT.value -> ReadMode.TEXT
        // Unknown options fall back to PDF
        else -> ReadMode.PDF
    }



    /**
     * No entry can be null, so every call returns the same three item instances in this order.
     */
    override suspend fun getItems(): List<NavigationListItem> = listOfNotNull(
        titleSection,
        thumbNav,
        defaultReadingMode
    )

    /**
     * These strings are matched against the configured reading-mode keys. The text mode is keyed
     * by "html", not by "text".
     */
    companion object {
        private const val PDF = "pdf"
        private const val TEXT = "html"
    }
}
