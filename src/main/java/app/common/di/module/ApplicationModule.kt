package app.common.di.module

import android.app.Application
import android.content.Context
import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import com.calnovo.configuration.domain.repository.ConfigurationRepository
import com.calnovo.configuration.domain.repository.ResourcesConfigurationRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ApplicationModule(private val application: Application) {

    @Provides
    @Singleton
    fun provideContext(): Context = application

    @Provides
    fun provideConfigurationRepository(repository: ResourcesConfigurationRepository): ConfigurationRepository = repository

    @Provides
    @Singleton
    fun provideCoroutineDispatchers() = CoroutineDispatchers()
}
