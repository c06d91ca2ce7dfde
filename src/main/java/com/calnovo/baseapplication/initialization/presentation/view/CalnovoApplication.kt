/*
 * Builds the app-wide Dagger component once per process, then adds a log analytics tracker and
 * starts the reader integration; activities build their own components from applicationComponent.
 */
package com.calnovo.baseapplication.initialization.presentation.view

import android.app.Application
import app.core.analytics.tracking.events.AnalyticsTracker
import app.common.di.component.ApplicationComponent
import app.common.di.component.DaggerApplicationComponent
import app.common.di.module.ApplicationModule
import app.mobile.analytics.tracking.core.trackers.LogAnalyticsTracker

class CalnovoApplication : Application() {

    lateinit var applicationComponent: ApplicationComponent
        private set

    override fun onCreate() {
        super.onCreate()
        applicationComponent = DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .build()
        AnalyticsTracker.addTracker(LogAnalyticsTracker())
        applicationComponent.readerIntegration().initializeReader()
    }
}
