/*
 * Checks the rules the profile presenters follow when they build their rows, driving each
 * presenter directly against a recording view rather than through an activity. Each test builds a
 * presenter from the application component's real dependencies and swaps single configuration or
 * resource answers through delegating objects. It then calls onViewCreated and waits for the rows
 * the presenter passes to setup. Tap effects are read from the rows' click callbacks, the settings
 * interactor, the Robolectric shadow of the host activity and the recording tracker. Every
 * presenter built in one test shares the view field, so its items and calls build up within that
 * test.
 */
package app.profile.navigation

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import androidx.appcompat.app.AppCompatActivity
import app.profile.navigation.presenter.AboutPresenter
import app.profile.navigation.presenter.AccountPresenter
import app.profile.navigation.presenter.NavigationListPresenter
import app.profile.navigation.presenter.ProfilePresenter
import app.profile.navigation.presenter.SupportPresenter
import app.zendesk.navigator.ZendeskNavigatorImpl
import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.common.presentation.profile.view.AboutView
import com.calnovo.baseapplication.common.presentation.profile.view.ActionItem
import com.calnovo.baseapplication.common.presentation.profile.view.NavigationListItem
import com.calnovo.baseapplication.common.presentation.profile.view.VersionItem
import com.calnovo.baseapplication.navigation.AppNavigatorImpl
import com.calnovo.configuration.domain.repository.ConfigurationRepository
import com.calnovo.configuration.domain.repository.resources.ResourcesRepository
import com.gigya.android.sdk.Gigya
import magazine.profile.UserProfileInteractor
import magazine.app.features.profile.presentation.navigation.model.about.AboutVersionView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileRulesTest {

    private val component = app.applicationComponent
    /**
     * The host is an activity that Robolectric takes through its full start-up lifecycle. The
     * navigator and the help-centre navigator start activities from it, so tests read started
     * intents and the finishing state from its shadow.
     */
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val navigator = AppNavigatorImpl(host)
    private val view = ListView()
    /**
     * The tracker is registered as soon as the test instance is built, so events fired from any
     * presenter in the test reach it.
     */
    private val tracker = RecordingTracker().register()

    /** Shows what a presenter hands to its view. */
    private class ListView : AboutView, AboutVersionView {
        var items: List<NavigationListItem?>? = null
        // Error and test-mode callbacks are kept in arrival order. Tests compare the whole list,
        // so any extra callback fails them.
        val calls = mutableListOf<String>()
        override val sourceScreen = "more"
        override fun setup(items: List<NavigationListItem?>) { this.items = items }
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun stopLibrarySync() {}
        override fun onUnexpectedError() { calls += "unexpected" }
        override fun onNetworkError() { calls += "network" }
        // Tests expect the version row to carry this same string.
        override fun getVersion() = "1.47.4"
        override fun showTestModeEnabled() { calls += "test on" }
        override fun showTestModeDisabled() { calls += "test off" }
    }

    /**
     * Runs the presenter's onViewCreated and returns the rows it passed to setup, with null rows
     * dropped.
     */
    private fun NavigationListPresenter.shownItems(): List<NavigationListItem> {
        // The items are cleared first, so the wait below ends only on this call's setup and not on
        // rows left by an earlier presenter that used the same view.
        view.items = null
        onViewCreated()
        // setup may come from work on the presenter's coroutine dispatchers. The main looper is
        // therefore idled until setup has run, and idleUntil fails the test if it never does.
        idleUntil { view.items != null }
        return view.items!!.filterNotNull()
    }

    /**
     * Action rows are named by title and the version row by its version string. Any other row type
     * makes the cast throw ClassCastException, which fails the test.
     */
    private fun List<NavigationListItem>.titles() = map { (it as? ActionItem)?.title ?: (it as VersionItem).version }

    private fun about(configuration: ConfigurationRepository) = AboutPresenter(
        view, configuration, component.resourcesRepository(), component.calnovoAnalyticsRepository(),
        component.settingsInteractor(), component.authenticationTrackingInteractor(), navigator, component.coroutineDispatchers()
    )

    /**
     * Every call goes to the component's real configuration except these four answers. With the
     * defaults, the custom legal URLs and the CCPA URL are empty and social login is off.
     */
    private fun configuration(
        customTerms: String = "", customPrivacy: String = "", ccpa: String = "", social: Boolean = false
    ) = object : ConfigurationRepository by component.configurationRepository() {
        override fun getCustomTermsOfServiceUrl() = customTerms
        override fun getCustomPrivacyPolicyUrl() = customPrivacy
        override fun getCcpaUrl() = ccpa
        override fun isSocialLoginEnabled() = social
    }

    @Test
    fun customUrlsChooseTheLegalRows() {
        val defaults = listOf("Terms of service", "Privacy policy", "Third-party libraries", "1.47.4")
        // With no custom URLs, both legal rows appear, followed by third-party libraries and the
        // version row.
        assertEquals(defaults, about(configuration()).shownItems().titles())
        // A custom terms URL keeps only the terms row of the legal pair, and a custom privacy URL
        // below keeps only the privacy row.
        assertEquals(listOf("Terms of service", "Third-party libraries", "1.47.4"),
            about(configuration(customTerms = "https://custom.example.com/terms")).shownItems().titles())
        assertEquals(listOf("Privacy policy", "Third-party libraries", "1.47.4"),
            about(configuration(customPrivacy = "https://custom.example.com/privacy")).shownItems().titles())

        // A CCPA URL adds its own row just before the version row, checked here together with a
        // custom terms URL.
        assertEquals(listOf("Terms of service", "Third-party libraries", "Your California privacy rights", "1.47.4"),
            about(configuration(customTerms = "https://custom.example.com/terms", ccpa = "https://example.com/ccpa"))
                .shownItems().titles())
    }

    @Test
    fun theEleventhVersionTapTogglesTestMode() {
        // The version row is the last row the About presenter shows.
        val version = about(configuration()).shownItems().last() as VersionItem
        // Ten taps leave test mode off and the eleventh turns it on. The count then starts over,
        // so ten more taps change nothing and the twenty-second tap turns it off again.
        repeat(10) { version.onVersionClickListener() }
        assertFalse(component.settingsInteractor().isTestModeEnabled())
        version.onVersionClickListener()
        assertTrue(component.settingsInteractor().isTestModeEnabled())
        repeat(10) { version.onVersionClickListener() }
        assertTrue(component.settingsInteractor().isTestModeEnabled())
        version.onVersionClickListener()
        assertFalse(component.settingsInteractor().isTestModeEnabled())
        // The view hears only the two toggles, not the twenty taps that changed nothing.
        assertEquals(listOf("test on", "test off"), view.calls)
    }

    @Test
    fun socialAccountsShowTheAccountLabelAndNoEmail() {
        // signIn saves a user, so the account and profile presenters build their signed-in rows.
        signIn()
        val social = configuration(social = true)
        val account = AccountPresenter(
            view, social, component.resourcesRepository(), component.settingsInteractor(), component.userProfileInteractor(),
            component.calnovoAnalyticsRepository(), navigator, component.coroutineDispatchers()
        )
        // With social login on, the account rows start at User ID and have no e-mail row, unlike
        // the e-mail-first rows the screen tests expect under the default configuration.
        assertEquals(listOf("User ID", "Change password", "Sign out"), account.shownItems().titles())
        val profile = ProfilePresenter(
            view, component.resourcesRepository(), component.userManagerRepository(), component.newsstandsInteractor(),
            social, component.settingsInteractor(), component.calnovoAnalyticsRepository(), navigator,
            component.regionsRepository(), component.coroutineDispatchers()
        )
        // The profile's first row reads My account instead of the signed-in e-mail.
        assertEquals("My account", profile.shownItems().titles().first())
    }

    @Test
    fun signOutEndsTheGigyaSessionWhenConfigured() {
        signIn()
        // Only hasGigya is overridden. The same object goes to both the presenter and the user
        // profile interactor, so both see the Gigya setting.
        val gigya = object : ConfigurationRepository by component.configurationRepository() {
            override fun hasGigya() = true
        }
        AccountPresenter(
            view, gigya, component.resourcesRepository(), component.settingsInteractor(),
            UserProfileInteractor(component.userManagerRepository(), gigya), component.calnovoAnalyticsRepository(),
            navigator, component.coroutineDispatchers()
        ).signOut()
        // Sign-out finishes the host activity when it is done, so the test waits for that before
        // checking both sessions.
        idleUntil { host.isFinishing }
        assertFalse(Gigya.getInstance().isLoggedIn())
        assertFalse(component.userManagerRepository().isUserLogged())
    }

    /**
     * Builds the support presenter with resources that take the contact-us flag and contact URL
     * from the arguments and fall back to the real resources for every other id. Returns the
     * presenter's last row, the contact row.
     */
    private fun contactUs(zendesk: Boolean, contactUrl: String): ActionItem {
        val resources = object : ResourcesRepository(app) {
            override fun getBoolean(id: Int) = if (id == R.bool.zendesk_show_contact_us) zendesk else super.getBoolean(id)
            override fun getString(id: Int) = if (id == R.string.contact_us_url) contactUrl else super.getString(id)
        }
        // A separate settings interactor is built on these resources so that it sees the same
        // overridden answers as the presenter.
        val settings = magazine.profile.SettingsInteractor(app, component.userManagerRepository(), resources)
        val support = SupportPresenter(
            view, component.configurationRepository(), resources, settings,
            ZendeskNavigatorImpl(host, component.deviceMetadataMapper()), component.calnovoAnalyticsRepository(),
            component.deviceMetadataMapper(), navigator, component.coroutineDispatchers()
        )
        return support.shownItems().last() as ActionItem
    }

    /**
     * Waits until the host has started an activity, then takes that intent off the shadow's queue,
     * so the next call sees only later starts.
     */
    private fun nextStarted(): Intent {
        idleUntil { shadowOf(host).peekNextStartedActivity() != null }
        return shadowOf(host).nextStartedActivity
    }

    @Test
    fun contactUsPrefersZendeskThenTheUrlThenEmail() {
        // With the help-centre flag on, contact opens a new-request page even though a contact URL
        // is also set.
        contactUs(zendesk = true, contactUrl = "https://example.com/contact").action()
        assertEquals("/hc/requests/new", nextStarted().data!!.path)

        // With the flag off and a URL set, the URL opens with the app name added as a query
        // parameter, and the click is tracked.
        contactUs(zendesk = false, contactUrl = "https://example.com/contact").action()
        val page = nextStarted()
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("Magazines", page.data!!.getQueryParameter("app_name"))
        assertEquals("click_contact_us", tracker.events.last().first)

        // Registering a resolver for this mailto intent lets the package manager find an e-mail
        // app. With no contact URL, the row then opens a chooser that wraps this intent, and the
        // body names the app and the view's version.
        val mail = Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:support@magazines.example.com"))
        shadowOf(app.packageManager).addResolveInfoForIntent(mail, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "Compose" }
        })
        contactUs(zendesk = false, contactUrl = "").action()
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:support@magazines.example.com", email.dataString)
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains("App: Magazines 1.47.4"))
    }

    @Test
    fun zendeskContactNeedsTheNetwork() {
        // With no active network, help-centre contact reports a network error through the view and
        // starts nothing.
        offline()
        contactUs(zendesk = true, contactUrl = "").action()
        idleUntil { view.calls.isNotEmpty() }
        assertEquals(listOf("network"), view.calls)
        assertEquals(null, shadowOf(host).nextStartedActivity)
    }
}
