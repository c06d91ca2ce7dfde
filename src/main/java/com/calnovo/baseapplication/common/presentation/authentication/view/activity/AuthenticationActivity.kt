/*
 * Hosts the sign-in and sign-up fragments in fragment_container and acts as their
 * AuthenticationFragmentInteraction: fragments call it to swap forms, open forgot-password, report
 * success or cancel, and show errors. On first creation the intent's sign-up flag picks the first
 * fragment; after recreation the fragment manager restores the one that was showing. The source
 * screen from the intent goes into each fragment's arguments, and the result code tells the caller
 * whether sign-in finished or was cancelled.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.authentication.signin.view.SignInFormFragment
import app.authentication.signin.view.SignUpFragment
import app.core.ui.view.extensions.makeSnackbar
import app.ui.binding.ActivityAuthenticationBinding
import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.common.presentation.common.view.activity.BaseActivity
import com.calnovo.baseapplication.navigation.AppNavigatorImpl
import com.google.android.material.snackbar.Snackbar

/**
 * The authentication screen: the sign-in form, or the sign-up form ([EXTRA_SIGN_UP]; only the names
 * with [EXTRA_PARTIAL]), for the source screen of the intent. It finishes with RESULT_OK once the
 * user is signed in.
 */
class AuthenticationActivity : BaseActivity(), AuthenticationFragmentInteraction {

    /**
     * Read from the intent on each access; a missing extra becomes an empty string, so fragments
     * always receive a non-null source screen.
     */
    private val sourceScreen get() = intent.getStringExtra(AppNavigatorImpl.EXTRA_SOURCE_SCREEN).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityAuthenticationBinding.inflate(layoutInflater).root)
        // The title is set only when the caller passed one; otherwise the activity's default title
        // stays.
        intent.getStringExtra(AppNavigatorImpl.EXTRA_TITLE)?.let(::setTitle)
        // Skipped on recreation, so the restored fragment is not replaced by a fresh one.
        if (savedInstanceState == null) {
            if (intent.getBooleanExtra(EXTRA_SIGN_UP, false)) showSignUp(intent.getBooleanExtra(EXTRA_PARTIAL, false)) else goToSignInFormFragment()
        }
    }

    private fun show(fragment: Fragment, arguments: Bundle) {
        fragment.arguments = arguments
        // replace keeps one form in the container at a time. The transaction is not added to the
        // back stack, so Back leaves the activity rather than returning to the previous form.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    private fun showSignUp(partial: Boolean) = show(SignUpFragment(), Bundle().apply {
        putString("SIGN_UP_SOURCESCREEN", sourceScreen)
        // namesFields is put only for a partial sign-up; a full sign-up leaves it absent.
        if (partial) putBoolean("namesFields", true)
    })

    override fun goToSignInFormFragment() = show(SignInFormFragment(), Bundle().apply { putString("SIGN_IN_SOURCESCREEN", sourceScreen) })

    override fun goToSignUpFormFragment() = showSignUp(false)

    override fun goToPartialSignUpFragment() = showSignUp(true)

    override fun goToForgotPasswordFragment() = AppNavigatorImpl(this).navigateToForgotPassword()

    override fun authenticationSuccess() {
        setResult(RESULT_OK)
        finish()
    }

    override fun closeAuthenticationScreen() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * A null message falls back to the generic unexpected-error text, and no retry action is
     * offered.
     */
    override fun authenticationError(message: String?) = snackbar(message ?: getString(R.string.unexpected_error), null)

    override fun networkError(retry: () -> Unit) = snackbar(getString(R.string.network_error), retry)

    override fun unexpectedError(retry: () -> Unit) = snackbar(getString(R.string.unexpected_error), retry)

    private fun snackbar(message: String, retry: (() -> Unit)?) {
        // makeSnackbar can return null, and then nothing is shown. The Retry action is added only
        // when a retry callback is given, and tapping it runs that callback.
        makeSnackbar(message, Snackbar.LENGTH_LONG, resources.getInteger(R.integer.snackbar_max_lines))?.apply {
            retry?.let { setAction(R.string.retry) { it() } }
        }?.show()
    }

    companion object {
        const val EXTRA_SIGN_UP = "SIGN_UP"
        const val EXTRA_PARTIAL = "PARTIAL"
    }
}
