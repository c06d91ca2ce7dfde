package app.storefront

import app.profile.navigation.app
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Starts the app as its launcher does, under Robolectric, and prints what the storefront shows, list by list. */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val home = Robolectric.buildActivity(HomeActivity::class.java, launcher).setup().get()
        home.rows().forEach { row -> row.rowTexts().let { println("${it.first()}: ${it.drop(1).joinToString(" | ").replace("\n", " ")}") } }
    }
}
