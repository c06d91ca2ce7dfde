/*
 * Drives AuthenticationActivity under Robolectric through its sign-in and sign-up forms:
 * validation, wrong password, offline retry, forgot password and close, recreation, the extra
 * option rows and their tracking, legal links, a Facebook result, and Gigya sign-in. A
 * RecordingTracker registered before each test collects screens and events for the assertions. The
 * binding helpers rebind to whichever fragment sits in the container, so they follow form switches
 * and recreation. Taps and snackbar reads idle the main looper so that posted work has run, and
 * asynchronous outcomes are awaited with idleUntil.
 */
package app.authentication

import app.profile.navigation.offline
import app.profile.navigation.online
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.authentication.signin.view.SignInFormFragment
import app.authentication.signin.view.SignUpFragment
import app.common.di.component.GigyaAuthenticationComponent
import app.common.di.module.FragmentModule
import app.common.di.module.GigyaAuthenticationModule
import app.core.ui.view.extensions.LoadingDialog
import app.profile.navigation.RecordingTracker
import app.profile.navigation.app
import app.profile.navigation.idleUntil
import app.storefront.laidOutChildren
import app.ui.binding.FragmentSignupBinding
import app.ui.binding.SignInFormBinding
import com.audiencemedia.app1011.R
import com.auth0.android.Auth0
import com.calnovo.baseapplication.common.presentation.authentication.view.activity.AuthenticationActivity
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.Auth0LoginView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationFormView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButton
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FhPartialSignUpView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignInLabelView
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.ZenithSignUpLabelView
import com.gigya.android.sdk.Gigya
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class AuthenticationTest {

    /**
     * JUnit creates a new test instance for each method, so each test starts with an empty
     * recording.
     */
    private val tracker = RecordingTracker()

    @Before
    fun registerTracker() {
        // Registered before launch so that the screen shown during setup is recorded.
        tracker.register()
    }

    /** The authentication screen as the profile's sign-in row opens it. */
    private fun launch(intent: Intent = Intent(app, AuthenticationActivity::class.java).putExtra("TITLE", "Sign in")
        .putExtra("SOURCE_SCREEN", "profile")): ActivityController<AuthenticationActivity> =
        Robolectric.buildActivity(AuthenticationActivity::class.java, intent).setup()

    /**
     * The form currently in fragment_container; the !! fails the test if none is attached.
     */
    private val AuthenticationActivity.form get() = supportFragmentManager.findFragmentById(R.id.fragment_container)!!

    /**
     * A new binding is made on every access, so it always refers to the current fragment's views.
     * The cast fails when sign-up is showing.
     */
    private val AuthenticationActivity.signIn get() = SignInFormBinding.bind((form as SignInFormFragment).requireView())

    private val AuthenticationActivity.signUp get() = FragmentSignupBinding.bind((form as SignUpFragment).requireView())

    /**
     * Clicks, then runs everything posted to the main looper, such as fragment transactions,
     * before the test continues.
     */
    private fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Null when no snackbar text view is in the window.
     */
    private fun Activity.snackbar(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    }


    /**
     * Fills both fields before the tap, because validation reads them when the button is clicked.
     */
    private fun AuthenticationActivity.signInWith(email: String, password: String) = with(signIn) {
        emailField.setText(email)
        passwordField.setText(password)
        tap(signInButton)
    }

    /**
     * Rows come in the order laidOutChildren returns them, which the tests index by position.
     */
    private fun RecyclerView.options() = laidOutChildren()

    @Test
    fun signingInWithGoodCredentialsFinishesWithOk() {
        val screen = launch().get()
        assertEquals("Welcome back", screen.findViewById<TextView>(R.id.sign_in_title)!!.text.toString())
        screen.signInWith("reader@example.com", "secret123")
        // Sign-in completes asynchronously, so the test waits for the activity to finish instead
        // of asserting right after the tap.
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The stored session is read back from the application component to show that the user was
        // saved.
        assertEquals("reader@example.com", app.applicationComponent.userManagerRepository().getUser()!!.email)
        assertEquals(listOf("authentication/sign_in"), tracker.screens)
        assertEquals("click_sign_in", tracker.events.last().first)
    }

    @Test
    fun signInMarksItsFieldsAndShowsAWrongPassword() {
        val screen = launch().get()
        // One tap with a malformed e-mail and an empty password marks both fields at once.
        screen.signInWith("not-an-email", "")
        assertEquals("Enter a valid e-mail address", screen.signIn.emailTip.error)
        assertEquals("Use at least 8 characters with letters and numbers", screen.signIn.passwordTip.error)

        // A valid e-mail clears its error. The wrong password is rejected asynchronously as a
        // snackbar, and the screen stays open.
        screen.signInWith("reader@example.com", "wrong-password")
        assertNull(screen.signIn.emailTip.error)
        idleUntil { screen.snackbar() == "The e-mail or the password is wrong" }
        assertFalse(screen.isFinishing)
    }

    @Test
    fun offlineTheNetworkErrorRetriesTheSignIn() {
        val screen = launch().get()
        // Connectivity is off for the submit and restored before the retry, so only the retried
        // request can succeed.
        offline()
        screen.signInWith("reader@example.com", "secret123")
        idleUntil { screen.snackbar() == "No internet connection. Please try again when you are online." }
        online()
        // The snackbar action repeats the sign-in with the same field values.
        tap(screen.window.decorView.findViewById(com.google.android.material.R.id.snackbar_action)!!)
        idleUntil { screen.isFinishing }
    }

    @Test
    fun forgotPasswordAndCloseReachTheHost() {
        val screen = launch().get()
        tap(screen.signIn.forgotButton)
        // Forgot password leaves through an implicit intent with this action; closing then
        // finishes with RESULT_CANCELED.
        assertEquals("com.audiencemedia.app1011.action.FORGOT_PASSWORD", shadowOf(screen).nextStartedActivity.action)
        tap(screen.signIn.closeButton)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
    }

    @Test
    fun passwordVisibilityAndSourceScreenSurviveRecreation() {
        val controller = launch()
        // The flag is set directly, then recreate() destroys and rebuilds the activity. Both
        // assertions therefore check restored state: the visibility flag and the fragment's source
        // screen.
        controller.get().signIn.passwordField.mShowPassword = true
        val screen = controller.recreate().get()
        assertTrue(screen.signIn.passwordField.mShowPassword)
        assertEquals("profile", (screen.form as SignInFormFragment).sourceScreen)
    }

    @Test
    fun signInOffersTheConfiguredSignUpOptions() {
        val screen = launch().get()
        val options = screen.signIn.fragmentSigninFormExtraAuthOptionsRv
        assertEquals(View.VISIBLE, options.visibility)
        val rows = options.options()
        // The sign-in form offers a sign-up label and then a partial sign-up row, in that order.
        assertTrue(rows[0] is ZenithSignUpLabelView && rows[1] is FhPartialSignUpView)

        // The label's second child is the tappable part. Tapping it tracks click_sign_up with the
        // intent's source screen and swaps in the sign-up form.
        tap(((rows[0] as ViewGroup).getChildAt(1)))
        assertEquals(mapOf("source_screen" to "profile"), tracker.events.last { it.first == "click_sign_up" }.second)
        assertTrue(screen.form is SignUpFragment)
    }

    @Test
    fun signUpOptionsTrackTheSourceScreenTheHostHandsIn() {
        // Only SOURCE_SCREEN is passed. The test goes to sign-up and back through the sign-in row,
        // and the final click_sign_in must still carry "settings".
        val screen = launch(Intent(app, AuthenticationActivity::class.java).putExtra("SOURCE_SCREEN", "settings")).get()
        tap((screen.signIn.fragmentSigninFormExtraAuthOptionsRv.options()[0] as ViewGroup).getChildAt(1))
        tap((screen.signUp.fragmentSignupFormExtraAuthOptionsRv.options()[1] as ViewGroup).getChildAt(1))
        assertEquals(mapOf("source_screen" to "settings"), tracker.events.last { it.first == "click_sign_in" }.second)
    }

    @Test
    fun signingUpChecksEachFieldThenCreatesTheAccount() {
        // SIGN_UP and PARTIAL open the sign-up form directly, with the first-name field shown.
        val screen = launch(Intent(app, AuthenticationActivity::class.java).putExtra("SOURCE_SCREEN", "profile").putExtra("SIGN_UP", true)
            .putExtra("PARTIAL", true)).get()
        val views = screen.signUp
        assertEquals("Create your free account", screen.findViewById<TextView>(R.id.sign_up_title)!!.text.toString())
        assertFalse(views.optOutMarketingCheckbox.isChecked)
        assertEquals(View.VISIBLE, views.firstNameTip.visibility)

        with(views) {
            emailField.setText("new@example.com")
            // Every rule fails except the e-mail one: "short" has fewer than 8 characters, "other"
            // differs from it, and both names are empty. One tap reports all of them.
            passwordField.setText("short")
            confirmPasswordField.setText("other")
            tap(signUpButton)
            assertEquals("Use at least 8 characters with letters and numbers", passwordTip.error)
            assertEquals("The passwords do not match", confirmPasswordTip.error)
            assertEquals("This field cannot be empty", firstNameTip.error)
            assertEquals("This field cannot be empty", lastNameTip.error)
            assertNull(emailTip.error)

            // "reading42" has 9 characters with letters and digits, so it passes, and both entries
            // match.
            passwordField.setText("reading42")
            confirmPasswordField.setText("reading42")
            firstNameField.setText("Ada")
            lastNameField.setText("Reader")
            tap(signUpButton)
        }
        idleUntil { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // Signing in again with the new credentials through the API repository proves that the
        // account exists.
        assertEquals("user-2", app.applicationComponent.newsstandsApiRepository().signIn("new@example.com", "reading42"))
    }

    @Test
    fun aFalseLoadingStateTakesEachFormsLoaderAway() {
        // Runs once with the sign-in form and once with sign-up, both through
        // AuthenticationFormView.
        listOf(false, true).forEach { signUp ->
            val screen = launch(Intent(app, AuthenticationActivity::class.java).putExtra("SIGN_UP", signUp)).get()
            val form = screen.form as AuthenticationFormView
            form.showLoading(true)
            // Each idle lets the loading dialog's fragment transaction commit before the next
            // call.
            shadowOf(Looper.getMainLooper()).idle()
            form.showLoading(false)
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(screen.supportFragmentManager.findFragmentByTag(LoadingDialog.TAG))
        }
    }

    @Test
    fun theLegalTextLinksOpenTheTermsAndSignInSwitchesBack() {
        val screen = launch(Intent(app, AuthenticationActivity::class.java).putExtra("SIGN_UP", true)).get()
        val legal = screen.signUp.termsOfServiceButton
        assertEquals("By signing up to Magazines you accept the Terms of Service, the Privacy Policy and the Cookie Policy.", legal.text.toString())
        // Pairs the text each clickable span covers with the span itself, in getSpans order.
        val links = (legal.text as Spannable).let { text -> text.getSpans(0, text.length, ClickableSpan::class.java).map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() to it } }
        assertEquals(listOf("Terms of Service", "Privacy Policy", "Cookie Policy"), links.map { it.first })
        // Clicking the first span must open the terms URL as the started activity's data.
        links.first().second.onClick(legal)
        assertEquals("https://magazines.example.com/terms", shadowOf(screen).nextStartedActivity.dataString)

        // The sign-in button on the sign-up form swaps back to the sign-in form.
        tap(screen.signUp.signInButton)
        assertTrue(screen.form is SignInFormFragment)
    }

    @Test
    fun signUpListsTheFacebookButtonWhichReceivesItsResult() {
        val screen = launch(Intent(app, AuthenticationActivity::class.java).putExtra("SIGN_UP", true)).get()
        val options = screen.signUp.fragmentSignupFormExtraAuthOptionsRv
        val rows = options.options()
        // The sign-up list offers Facebook, a sign-in label and Auth0, in that order.
        assertTrue(rows[0] is FacebookAuthButton && rows[1] is ZenithSignInLabelView && rows[2] is Auth0LoginView)
        // Idled so that pending main-looper work runs before the result is delivered.
        shadowOf(Looper.getMainLooper()).idle()
        (screen.form as SignUpFragment).onActivityResult(64206, Activity.RESULT_OK, Intent())
        // The fragment hands the request and result codes to the Facebook button unchanged.
        assertEquals(64206 to Activity.RESULT_OK, (rows[0] as FacebookAuthButton).lastResult)
    }

    @Test
    fun outsideTheAuthenticationScreenTheOptionViewsStartTheirFlows() {
        // A plain host activity, used to check that the option views work outside
        // AuthenticationActivity.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // With source "storefront", the sign-up label starts AuthenticationActivity for a result
        // with SIGN_UP set, and tracks that source.
        tap((ZenithSignUpLabelView(activity, "storefront") as ViewGroup).getChildAt(1))
        val signUp = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(AuthenticationActivity::class.java.name, signUp.component!!.className)
        assertTrue(signUp.getBooleanExtra("SIGN_UP", false))
        assertEquals(mapOf("source_screen" to "storefront"), tracker.events.last().second)

        // The Auth0 view's first child starts a web login, which is recorded with this value.
        tap((Auth0LoginView(activity, "storefront") as ViewGroup).getChildAt(0))
        assertEquals("app1011-auth0", Auth0.webLoginRequests.last())
    }

    @Test
    fun withGigyaSigningInOpensTheGigyaSession() {
        // Logged out first so that the final isLoggedIn check can only pass through this sign-in.
        Gigya.getInstance().logout()
        val screen = launch().get()
        val form = screen.form as SignInFormFragment
        // Injecting the Gigya component into the already created form replaces its dependencies,
        // so the same sign-in goes through Gigya.
        GigyaAuthenticationComponent.builder().applicationComponent(app.applicationComponent)
            .gigyaAuthenticationModule(GigyaAuthenticationModule(form)).fragmentModule(FragmentModule(form)).build().inject(form)
        screen.signInWith("reader@example.com", "secret123")
        idleUntil { screen.isFinishing }
        assertTrue(Gigya.getInstance().isLoggedIn())
    }
}

