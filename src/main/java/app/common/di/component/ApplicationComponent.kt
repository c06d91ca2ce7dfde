/*
 * Dagger component for the whole app, singleton-scoped and built from ApplicationModule. Each
 * method exposes one binding to the components that list this one as a dependency. Those
 * components reach this graph only through these methods, so a type they need from here must be
 * added to this list.
 */
package app.common.di.component

import android.content.Context
import app.common.di.module.ApplicationModule
import app.domain.repository.RegionsRepository
import app.domain.repository.user.UserManagerRepository
import com.calnovo.analytics.domain.repository.CalnovoAnalyticsRepository
import com.calnovo.baseapplication.common.presentation.profile.model.mapping.DeviceMetadataMapper
import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.calnovo.configuration.domain.repository.ConfigurationRepository
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository
import com.calnovo.sdk.domain.interactor.ReaderCustomizationInteractor
import com.calnovo.networking.repository.NewsstandsApiRepository
import app.reader.integration.ReaderIntegration
import dagger.Component
import magazine.profile.AuthenticationTrackingInteractor
import magazine.profile.MagazineProfileInteractor
import magazine.profile.NewsstandsInteractor
import magazine.profile.PreferencesInteractor
import magazine.profile.SettingsInteractor
import magazine.profile.UserProfileInteractor
import javax.inject.Singleton

/** The app-wide graph; every screen's component depends on it. */
@Singleton
@Component(modules = [ApplicationModule::class])
interface ApplicationComponent {
    /**
     * The Application instance, one for the graph.
     */
    fun context(): Context
    fun configurationRepository(): ConfigurationRepository
    fun resourcesRepository(): ResourcesRepository
    fun calnovoAnalyticsRepository(): CalnovoAnalyticsRepository
    /**
     * One shared CoroutineDispatchers, which the authentication presenters pass to their tasks.
     */
    fun coroutineDispatchers(): CoroutineDispatchers
    /**
     * The store that authenticate saves each signed-in user to.
     */
    fun userManagerRepository(): UserManagerRepository
    fun regionsRepository(): RegionsRepository
    fun settingsInteractor(): SettingsInteractor
    fun preferencesInteractor(): PreferencesInteractor
    fun userProfileInteractor(): UserProfileInteractor
    fun newsstandsInteractor(): NewsstandsInteractor
    fun authenticationTrackingInteractor(): AuthenticationTrackingInteractor
    /**
     * ProfileModule takes this mapper for its Zendesk navigator and its support presenter.
     */
    fun deviceMetadataMapper(): DeviceMetadataMapper
    fun readerCustomizationInteractor(): ReaderCustomizationInteractor
    fun magazineProfileInteractor(): MagazineProfileInteractor
    /**
     * Used by the sign-in and sign-up presenters for their API calls.
     */
    fun newsstandsApiRepository(): NewsstandsApiRepository
    /**
     * A singleton, so every dependent component shares one ReaderIntegration.
     */
    fun readerIntegration(): ReaderIntegration
}
