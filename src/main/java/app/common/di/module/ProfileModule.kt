/*
 * Wires the profile and settings presenters of one activity for ProfileComponent. The activity
 * serves as the presenters' view through casts, and as the host of the app and support navigators.
 * All providers are unscoped, so each presenter built gets fresh navigators, while the interactors
 * and repositories come from the app graph.
 */
package app.common.di.module

import android.app.Activity
import app.domain.repository.RegionsRepository
import app.domain.repository.user.UserManagerRepository
import app.profile.navigation.presenter.AboutPresenter
import app.profile.navigation.presenter.AccountPresenter
import app.profile.navigation.presenter.DownloadPreferencesPresenter
import app.profile.navigation.presenter.HowToNavigatePresenter
import app.profile.navigation.presenter.LibraryPreferencesPresenter
import app.profile.navigation.presenter.LibrarySyncPresenter
import app.profile.navigation.presenter.PreferencesPresenter
import app.profile.navigation.presenter.ProfilePresenter
import app.profile.navigation.presenter.ReaderPreferencesPresenter
import app.profile.navigation.presenter.SupportPresenter
import app.profile.navigation.view.LibrarySyncView
import app.zendesk.navigator.ZendeskNavigator
import app.zendesk.navigator.ZendeskNavigatorImpl
import com.calnovo.analytics.domain.repository.CalnovoAnalyticsRepository
import com.calnovo.baseapplication.common.presentation.profile.model.mapping.DeviceMetadataMapper
import com.calnovo.baseapplication.common.presentation.profile.view.AboutView
import com.calnovo.baseapplication.navigation.AppNavigator
import com.calnovo.baseapplication.navigation.AppNavigatorImpl
import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.calnovo.configuration.domain.repository.ConfigurationRepository
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor
import dagger.Module
import dagger.Provides
import magazine.profile.AuthenticationTrackingInteractor
import magazine.profile.NewsstandsInteractor
import magazine.profile.PreferencesInteractor
import magazine.profile.SettingsInteractor
import magazine.profile.UserProfileInteractor

/** The presenters of the profile and settings screens, for the screen [activity]. */
@Module
class ProfileModule(private val activity: Activity) {

    /**
     * A new navigator on the activity for each request.
     */
    @Provides
    fun appNavigator(): AppNavigator = AppNavigatorImpl(activity)

    /**
     * Also gets the device metadata mapper, which supportPresenter takes directly as well.
     */
    @Provides
    fun zendeskNavigator(mapper: DeviceMetadataMapper): ZendeskNavigator = ZendeskNavigatorImpl(activity, mapper)

    /**
     * The activity must implement AboutView; the cast runs when a presenter asks for it and throws
     * ClassCastException otherwise.
     */
    @Provides
    fun aboutView() = activity as AboutView

    /**
     * Only librarySyncPresenter asks for this, so an activity that never builds it need not
     * implement LibrarySyncView.
     */
    @Provides
    fun librarySyncView() = activity as LibrarySyncView

    /**
     * The only presenter given the regions repository and the users repository; like the next
     * eight presenters, it takes AboutView as its view.
     */
    @Provides
    fun profilePresenter(
        view: AboutView, resources: ResourcesRepository, users: UserManagerRepository, newsstands: NewsstandsInteractor,
        configuration: ConfigurationRepository, settings: SettingsInteractor, analytics: CalnovoAnalyticsRepository,
        navigator: AppNavigator, regions: RegionsRepository, dispatchers: CoroutineDispatchers
    ) = ProfilePresenter(view, resources, users, newsstands, configuration, settings, analytics, navigator, regions, dispatchers)

    /**
     * The only presenter given UserProfileInteractor.
     */
    @Provides
    fun accountPresenter(
        view: AboutView, configuration: ConfigurationRepository, resources: ResourcesRepository, settings: SettingsInteractor,
        userProfile: UserProfileInteractor, analytics: CalnovoAnalyticsRepository, navigator: AppNavigator,
        dispatchers: CoroutineDispatchers
    ) = AccountPresenter(view, configuration, resources, settings, userProfile, analytics, navigator, dispatchers)

    /**
     * The only presenter given the authentication tracking interactor; its arguments follow
     * AboutPresenter's constructor order, which differs from that of its neighbours.
     */
    @Provides
    fun aboutPresenter(
        view: AboutView, configuration: ConfigurationRepository, resources: ResourcesRepository,
        analytics: CalnovoAnalyticsRepository, settings: SettingsInteractor, tracking: AuthenticationTrackingInteractor,
        navigator: AppNavigator, dispatchers: CoroutineDispatchers
    ) = AboutPresenter(view, configuration, resources, analytics, settings, tracking, navigator, dispatchers)

    /**
     * The preferences, library, download and reader presenters all take PreferencesInteractor,
     * each in a different argument position.
     */
    @Provides
    fun preferencesPresenter(
        view: AboutView, configuration: ConfigurationRepository, resources: ResourcesRepository, settings: SettingsInteractor,
        preferences: PreferencesInteractor, analytics: CalnovoAnalyticsRepository, navigator: AppNavigator,
        dispatchers: CoroutineDispatchers
    ) = PreferencesPresenter(view, configuration, resources, settings, preferences, analytics, navigator, dispatchers)

    /**
     * Passes resources before preferences and configuration, matching this constructor rather than
     * the others.
     */
    @Provides
    fun libraryPreferencesPresenter(
        view: AboutView, resources: ResourcesRepository, preferences: PreferencesInteractor,
        configuration: ConfigurationRepository, settings: SettingsInteractor, analytics: CalnovoAnalyticsRepository,
        navigator: AppNavigator, dispatchers: CoroutineDispatchers
    ) = LibraryPreferencesPresenter(view, resources, preferences, configuration, settings, analytics, navigator, dispatchers)

    /**
     * The download and reader presenters share one argument order, with preferences after the
     * navigator.
     */
    @Provides
    fun downloadPreferencesPresenter(
        view: AboutView, resources: ResourcesRepository, configuration: ConfigurationRepository, settings: SettingsInteractor,
        analytics: CalnovoAnalyticsRepository, navigator: AppNavigator, preferences: PreferencesInteractor,
        dispatchers: CoroutineDispatchers
    ) = DownloadPreferencesPresenter(view, resources, configuration, settings, analytics, navigator, preferences, dispatchers)

    /**
     * Same provider shape as the download one, differing only in the presenter it builds.
     */
    @Provides
    fun readerPreferencesPresenter(
        view: AboutView, resources: ResourcesRepository, configuration: ConfigurationRepository, settings: SettingsInteractor,
        analytics: CalnovoAnalyticsRepository, navigator: AppNavigator, preferences: PreferencesInteractor,
        dispatchers: CoroutineDispatchers
    ) = ReaderPreferencesPresenter(view, resources, configuration, settings, analytics, navigator, preferences, dispatchers)

    /**
     * The only presenter given ReaderCustomizationInteractor.
     */
    @Provides
    fun howToNavigatePresenter(
        view: AboutView, resources: ResourcesRepository, configuration: ConfigurationRepository, settings: SettingsInteractor,
        analytics: CalnovoAnalyticsRepository, navigator: AppNavigator, reader: ReaderCustomizationInteractor,
        dispatchers: CoroutineDispatchers
    ) = HowToNavigatePresenter(view, resources, configuration, settings, analytics, navigator, reader, dispatchers)

    /**
     * Takes a ZendeskNavigator and the mapper; since both are unscoped, its ZendeskNavigator is
     * separate from the one built for librarySyncPresenter.
     */
    @Provides
    fun supportPresenter(
        view: AboutView, configuration: ConfigurationRepository, resources: ResourcesRepository, settings: SettingsInteractor,
        zendesk: ZendeskNavigator, analytics: CalnovoAnalyticsRepository, mapper: DeviceMetadataMapper,
        navigator: AppNavigator, dispatchers: CoroutineDispatchers
    ) = SupportPresenter(view, configuration, resources, settings, zendesk, analytics, mapper, navigator, dispatchers)

    /**
     * The only presenter that uses neither AboutView nor analytics; its view is the activity as
     * LibrarySyncView.
     */
    @Provides
    fun librarySyncPresenter(
        view: LibrarySyncView, settings: SettingsInteractor, navigator: AppNavigator, zendesk: ZendeskNavigator,
        dispatchers: CoroutineDispatchers
    ) = LibrarySyncPresenter(view, settings, navigator, zendesk, dispatchers)
}
