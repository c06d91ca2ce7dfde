/*
 * Shows an email and password sign-in form and passes what the user enters to an injected
 * presenter, which reports back through the view methods: loading, field errors, success or
 * failure. On creation it builds one of two DI components, picked by a configuration flag, and
 * injects the presenter. Once the view exists, it sets up click and keyboard listeners, restores
 * password visibility and arguments, applies text overrides and asks the presenter about the extra
 * sign-up options list. Results and navigation go out through onAuthenticationFragmentInteraction,
 * and network or unexpected errors hand the host a retry callback that runs signInProcess again.
 */
package app.authentication.signin.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.audiencemedia.app1011.R
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.AuthenticationFormView
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import app.common.view.BaseBindingFragment
import app.core.analytics.tracking.events.AnalyticsTracker
import app.authentication.presenter.SignInPresenter
import app.authentication.signin.adapter.AuthOptionsAdapter
import app.common.di.component.AuthenticationComponent
import app.common.di.component.GigyaAuthenticationComponent
import app.common.di.module.AuthenticationModule
import app.common.di.module.FragmentModule
import app.common.di.module.GigyaAuthenticationModule
import app.common.util.closeKeyBoard
import app.common.error.AuthErrorResolver
import app.core.ui.view.extensions.hide
import app.core.ui.view.extensions.hideLoadingDialog
import app.core.ui.view.extensions.show
import app.core.ui.view.extensions.showLoadingDialog
import app.ui.binding.SignInFormBinding
import magazine.profile.textoverride.TextViewKey
import javax.inject.Inject

class SignInFormFragment : BaseBindingFragment<SignInFormBinding>(),
    SignInView,
    View.OnClickListener,
    AuthenticationFormView {

    /**
     * This is lateinit, so reading presenter before initializeInjector has injected it throws.
     * That also happens if injection was skipped because activity was null.
     */
    @Inject lateinit var injectedPresenter: SignInPresenter
    override val presenter: SignInPresenter get() = injectedPresenter

    private var authOptionsAdapter: AuthOptionsAdapter? = null

    /**
     * It is set only from the SIGN_IN_SOURCESCREEN argument in onViewCreated, so it stays empty
     * otherwise. Its value is sent with sign-up analytics and passed to the options adapter.
     */
    override var sourceScreen: String = ""
        private set

    /**
     * Each overridable text key maps to the id of the view whose text it replaces, for use by
     * overrideTexts in setTexts.
     */
    override val textViewRefs: Map<TextViewKey, Int> = mapOf(
        TextViewKey.SIGN_IN_TITLE to R.id.sign_in_title,
        TextViewKey.SIGN_IN_DESCRIPTION to R.id.sign_in_description,
        TextViewKey.SIGN_IN_BUTTON to R.id.sign_in_button,
        TextViewKey.EMAIL_TIP to R.id.email_tip,
        TextViewKey.PASSWORD_TIP to R.id.password_tip,
        TextViewKey.FORGOT_BUTTON to R.id.forgot_button
    )

    /**
     * With a null activity nothing is injected. Both components receive this fragment through
     * their module, so the presenter they provide can call back into this view.
     */
    override fun initializeInjector() {
        activity?.let {
            if ((it.application as CalnovoApplication).applicationComponent.configurationRepository().hasGigya()) {
                GigyaAuthenticationComponent.builder()
                    .applicationComponent((it.application as CalnovoApplication).applicationComponent)
                    .gigyaAuthenticationModule(GigyaAuthenticationModule(this))
                    .fragmentModule(FragmentModule(this))
                    .build()
                    .inject(this)
            } else {
                AuthenticationComponent.builder()
                    .applicationComponent((it.application as CalnovoApplication).applicationComponent)
                    .authenticationModule(AuthenticationModule(this))
                    .fragmentModule(FragmentModule(this))
                    .build()
                    .inject(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before onViewCreated, which calls the presenter.
        initializeInjector()
    }

    override fun attachBinding(
        bindings: MutableList<SignInFormBinding>,
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ) {
        val binding = SignInFormBinding.inflate(inflater, container, attachToRoot)
        bindings.add(binding)
        // This runs each time a binding is inflated, so the screen is tracked again on every view
        // recreation, not once per fragment.
        trackScreen()
    }

    /**
     * This only acts when the host is an AppCompatActivity; with any other host the call does
     * nothing.
     */
    override fun showLoading(show: Boolean) {
        (activity as? AppCompatActivity)?.let {
            if (show) it.showLoadingDialog() else it.hideLoadingDialog()
        }
    }

    override fun showLoading() {
        (activity as? AppCompatActivity)?.let {
            it.showLoadingDialog()
        }
    }

    override fun hideLoading() {
        (activity as? AppCompatActivity)?.let {
            it.hideLoadingDialog()
        }
    }

    override fun onSuccess() {
        onAuthenticationFragmentInteraction?.authenticationSuccess()
    }

    /**
     * AuthErrorResolver turns the internal code and message into a displayable error. If activity
     * is null, authenticationError receives null.
     */
    override fun onAuthenticationFailed(internalError: String, message: String) {
        onAuthenticationFragmentInteraction?.authenticationError(
            activity?.let { AuthErrorResolver.getErrorFromResource(it, internalError, message) }
        )
    }

    /**
     * The retry lambda reruns the whole submit, so it reads whatever the fields contain at retry
     * time.
     */
    override fun onNetworkError() {
        onAuthenticationFragmentInteraction?.networkError { signInProcess() }
    }

    override fun onUnexpectedError() {
        onAuthenticationFragmentInteraction?.unexpectedError { signInProcess() }
    }

    override fun emptyPassword() {
        // This sets the password-rules message on the password input layout, not an "empty"
        // message.
        binding.passwordTip.error = getString(R.string.authentication_password_rules_mismatch)
    }

    override fun incorrectEmail() {
        binding.emailTip.error = getString(R.string.authentication_email_incorrect)
    }

    private fun navigateToSignUpForm() {
        trackSignUp()
        onAuthenticationFragmentInteraction?.goToSignUpFormFragment()
    }

    private fun navigateToForgotPassword() {
        onAuthenticationFragmentInteraction?.goToForgotPasswordFragment()
    }

    private fun closeAuthenticationScreen() {
        onAuthenticationFragmentInteraction?.closeAuthenticationScreen()
    }

    private fun signInProcess() {
        // Old errors are cleared first so only errors raised by this attempt stay visible. The
        // presenter then receives the field texts as they are at this moment.
        clearInputFieldsError()
        AnalyticsTracker.trackEvent(getString(R.string.an_click_sign_in))
        presenter.signInProcess(binding.emailField.text.toString(), binding.passwordField.text.toString())
        activity?.let {
            closeKeyBoard(activity = it, view = binding.signInButton)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewsListeners()
        savedInstanceState?.let {
            // This restores the toggle state written in onSaveInstanceState. The key is absent on
            // first creation, so the field keeps its default.
            if (it.containsKey("KEY_PASSWORD_VISIBILITY"))
                binding.passwordField.mShowPassword = it.getBoolean("KEY_PASSWORD_VISIBILITY")
        }
        arguments?.let {
            // The !! throws if the key is present but maps to null.
            if (it.containsKey("SIGN_IN_SOURCESCREEN")) sourceScreen = it.getString("SIGN_IN_SOURCESCREEN")!!
            if (it.containsKey("email_sign_in")) binding.emailField.setText(it.getString("email_sign_in"))
        }

        // On tablets the close button is hidden.
        if (UIUtilsSDK.isTablet(requireContext())) binding.closeButton.hide()

        setTexts()
        // Asks the presenter whether the extra auth options list should be shown.
        presenter.checkIsAllowedZenithSignUp()
    }

    private fun setTexts() {
        if (view != null) {
            overrideTexts(requireView(), presenter.textsToOverride)
        }
    }

    private fun setViewsListeners() {
        withBinding {
            closeButton.setOnClickListener(this@SignInFormFragment)
            forgotButton.setOnClickListener(this@SignInFormFragment)
            signInButton.setOnClickListener(this@SignInFormFragment)
            // The keyboard's done action submits the form
            passwordField.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // performClick goes through onClick, which closes the keyboard and runs
                    // signInProcess. Returning true consumes the done action; any other action
                    // returns false and keeps its default handling.
                    signInButton.performClick()
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun onClick(v: View) {
        activity?.let {
            // The keyboard is closed on every click, including close and forgot password. Ids not
            // listed in the when block do nothing.
            closeKeyBoard(activity = it, view = v)
        }
        when (v.id) {
            R.id.close_button -> closeAuthenticationScreen()
            R.id.forgot_button -> navigateToForgotPassword()
            R.id.sign_in_button -> signInProcess()
        }
    }

    private fun clearInputFieldsError() {
        binding.emailTip.error = null
        binding.passwordTip.error = null
    }

    override fun trackScreen() {
        AnalyticsTracker.trackScreen(getString(R.string.an_authentication), getString(R.string.an_sign_in))
    }

    private fun trackSignUp() {
        val paramsMap = HashMap<String, String>()
        paramsMap[getString(R.string.zsdk_an_param_sourcescreen)] = sourceScreen
        AnalyticsTracker.trackEvent(getString(R.string.an_click_sign_up), paramsMap)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // unsafeBinding is null once the view is gone; in that case false is saved, so visibility
        // comes back off.
        outState.putBoolean("KEY_PASSWORD_VISIBILITY", unsafeBinding?.passwordField?.mShowPassword ?: false)
    }

    override fun hideZenithSignUp() {
        binding.fragmentSigninFormExtraAuthOptionsRv.hide()
    }

    override fun showZenithSignUp() {
        withBinding {
            fragmentSigninFormExtraAuthOptionsRv.run {
                // Each call makes a new adapter and replaces the previous one. It gets the
                // presenter's sign-up option, this fragment and the current sourceScreen.
                authOptionsAdapter = AuthOptionsAdapter(
                    context,
                    presenter.getSignUpOption(),
                    this@SignInFormFragment,
                    sourceScreen
                )
                this.adapter = authOptionsAdapter
                layoutManager = LinearLayoutManager(activity)
            }
            fragmentSigninFormExtraAuthOptionsRv.show()
        }
    }
}
