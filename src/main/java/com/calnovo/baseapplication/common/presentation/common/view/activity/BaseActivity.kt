/*
 * Gives each screen that extends it the application-wide dependency component and a module bound
 * to this activity, so subclasses can build their own components on top of them.
 */
package com.calnovo.baseapplication.common.presentation.common.view.activity

import androidx.appcompat.app.AppCompatActivity
import app.common.di.component.ApplicationComponent
import app.kit.core.common.client.dependency.injection.module.ActivityModule
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication

/** A screen whose component is built on the application's. */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Read from the application on each access, and the cast fails if the application object is
     * not a CalnovoApplication.
     */
    val applicationComponent: ApplicationComponent
        get() = (application as CalnovoApplication).applicationComponent

    /**
     * Created on first use and then reused for the life of this activity.
     */
    val activityModule by lazy { ActivityModule(this) }
}
