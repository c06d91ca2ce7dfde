/*
 * Supplies the app graph's own bindings from the Application: the context, the configuration
 * repository, shared dispatchers, the magazine profile interactor and the reader integration. The
 * other types these methods take come from elsewhere in the graph.
 */
package app.common.di.module

import android.app.Application
import android.content.Context
import com.calnovo.analytics.domain.repository.CalnovoAnalyticsRepository
import com.calnovo.baseapplication.common.domain.repository.sdk.CalnovoSdkRepository
import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.calnovo.configuration.domain.repository.ConfigurationRepository
import com.calnovo.configuration.domain.repository.ResourcesConfigurationRepository
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository
import com.calnovo.database.repository.NewsstandsDatabaseRepository
import com.calnovo.networking.repository.NewsstandsApiRepository
import com.calnovo.review.domain.ReviewInteractor
import com.calnovo.sharing.domain.repository.SharingRepository
import app.domain.repository.user.UserManagerRepository
import app.mobile.client.common.data.reader.configuration.ReaderConfigurationRepository
import app.mobile.client.common.domain.sharing.SharingRepositoryInteractor
import app.reader.integration.ReaderIntegration
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import dagger.Module
import dagger.Provides
import magazine.profile.MagazineProfileInteractor
import magazine.profile.MagazineProfileInteractorImpl
import magazine.profile.RecommendationsInteractor
import javax.inject.Singleton

@Module
class ApplicationModule(private val application: Application) {

    /**
     * Singleton: every Context request gets the Application, never an activity.
     */
    @Provides
    @Singleton
    fun provideContext(): Context = application

    /**
     * Binds the interface to ResourcesConfigurationRepository without a scope of its own, so
     * sharing follows whatever scope that class has.
     */
    @Provides
    fun provideConfigurationRepository(repository: ResourcesConfigurationRepository): ConfigurationRepository = repository

    /**
     * One instance for the graph, so every presenter runs on the same dispatchers.
     */
    @Provides
    @Singleton
    fun provideCoroutineDispatchers() = CoroutineDispatchers()

    /**
     * Unscoped: each request builds a new MagazineProfileInteractorImpl, and the argument order
     * must match its constructor.
     */
    @Provides
    fun provideMagazineProfileInteractor(
        configuration: ConfigurationRepository, recommendations: RecommendationsInteractor, sdk: CalnovoSdkRepository,
        analytics: CalnovoAnalyticsRepository, resources: ResourcesRepository, sharing: SharingRepository,
        newsstandsDatabase: NewsstandsDatabaseRepository, newsstandsApi: NewsstandsApiRepository,
        review: ReviewInteractor, dispatchers: CoroutineDispatchers
    ): MagazineProfileInteractor = MagazineProfileInteractorImpl(
        configuration, recommendations, sdk, analytics, resources, sharing, newsstandsDatabase, newsstandsApi, review, dispatchers
    )

    /**
     * Singleton. The cast needs the module built with a CalnovoApplication, or the first request
     * throws ClassCastException.
     */
    @Provides
    @Singleton
    fun provideReaderIntegration(
        userManager: UserManagerRepository, readerConfiguration: ReaderConfigurationRepository, configuration: ConfigurationRepository,
        resources: ResourcesRepository, sharing: SharingRepositoryInteractor
    ) = ReaderIntegration(application as CalnovoApplication, userManager, readerConfiguration, configuration, resources, sharing)
}
