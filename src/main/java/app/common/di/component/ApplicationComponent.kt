package app.common.di.component

import android.content.Context
import app.common.di.module.ApplicationModule
import dagger.Component
import javax.inject.Singleton

/** The app-wide graph; every screen's component depends on it. */
@Singleton
@Component(modules = [ApplicationModule::class])
interface ApplicationComponent {

    fun context(): Context
}
