package com.calnovo.baseapplication.initialization.presentation.view

import android.app.Application
import app.common.di.component.ApplicationComponent
import app.common.di.component.DaggerApplicationComponent
import app.common.di.module.ApplicationModule

class CalnovoApplication : Application() {

    lateinit var applicationComponent: ApplicationComponent
        private set

    override fun onCreate() {
        super.onCreate()
        applicationComponent = DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .build()
    }
}
