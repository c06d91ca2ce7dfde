/*
 * Runs the sign-up form and passes the user's input to a SignUpPresenter, which calls back through
 * the AuthenticationView methods to show field errors, loading dialogs, legal texts and extra
 * sign-in options. The presenter is injected in onCreate from one of two dependency graphs, picked
 * by whether the configuration reports Gigya. onViewCreated reads the fragment arguments before it
 * asks the presenter for extra options, then applies text overrides and wires the click listeners.
 * The extra options go into a RecyclerView, and after its first layout the Facebook button is
 * looked up so that matching activity results can be forwarded to it. The two password-visibility
 * toggles are carried across recreation in the saved-instance Bundle.
 */
package app.authentication.signin.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.audiencemedia.app1011.R
import com.facebook.CallbackManager
import com.google.android.material.snackbar.Snackbar
import com.calnovo.baseapplication.common.presentation.authentication.view.custom.FacebookAuthButton
import app.authentication.signin.view.TextOverridable
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import com.calnovo.common.presentation.view.MarginItemDecoration
import com.calnovo.sdk.presentation.common.util.UIUtilsSDK
import com.calnovo.sdk.utils.StringUtils

import app.common.view.BaseBindingFragment
import app.core.analytics.tracking.events.AnalyticsTracker
import app.authentication.presenter.SignUpPresenter
import app.authentication.signin.adapter.AuthOptionsAdapter
import app.common.di.component.AuthenticationComponent
import app.common.di.component.GigyaAuthenticationComponent
import app.common.di.module.AuthenticationModule
import app.common.di.module.FragmentModule
import app.common.di.module.GigyaAuthenticationModule
import app.common.error.AuthErrorResolver
import app.listeners.LoginDoneListener
import app.core.ui.view.extensions.gone
import app.core.ui.view.extensions.hideLoadingDialog
import app.core.ui.view.extensions.isObligatory
import app.core.ui.view.extensions.makeSnackbar
import app.core.ui.view.extensions.setPartialClickableText
import app.core.ui.view.extensions.show
import app.core.ui.view.extensions.showLoadingDialog
import app.ui.binding.FragmentSignupBinding
import magazine.profile.textoverride.TextViewKey

import javax.inject.Inject

/**
 * Serves as the presenter's view, and as a TextOverridable whose texts are looked up by key in
 * this layout.
 */
class SignUpFragment : BaseBindingFragment<FragmentSignupBinding>(), AuthenticationView, TextOverridable {

  @Inject
  lateinit var injectedPresenter: SignUpPresenter

  /**
   * Reading this before initializeInjector has assigned the lateinit field throws
   * UninitializedPropertyAccessException.
   */
  override val presenter: SignUpPresenter
    get() = injectedPresenter

  override val sourceScreen: String?
    get() = sourceScreenString

  /**
   * Assigned only by setupSpecificAuthButtons; it stays null when no Facebook option is listed or
   * its row was not laid out, and Facebook results are then dropped.
   */
  private var facebookAuthButton: FacebookAuthButton? = null
  private val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()
  /**
   * Stays empty unless the arguments carry SIGN_UP_SOURCESCREEN; it is returned as sourceScreen
   * and handed to the options adapter.
   */
  var sourceScreenString = ""
  /**
   * Copied into the email field by setTexts only when it is neither empty nor null.
   */
  var email = ""
  /**
   * Maps each overridable text key to the id of the view in this layout that shows that text.
   */
  override val textViewRefs: Map<TextViewKey, Int> = mapOf(
    TextViewKey.SignUpTitle to R.id.sign_up_title,
    TextViewKey.SignUpDescription to R.id.sign_up_description,
    TextViewKey.CreateAccountButton to R.id.create_account_button,
    TextViewKey.EmailHint to R.id.email_tip,
    TextViewKey.FirstNameHint to R.id.firstName_tip,
    TextViewKey.LastNameHint to R.id.lastName_tip,
    TextViewKey.PasswordHint to R.id.password_tip,
    TextViewKey.ConfirmPasswordHint to R.id.confirm_password_tip
  )
  private var authOptionsAdapter: AuthOptionsAdapter? = null
  /**
   * Filled in onAttach when the host context implements LoginDoneListener; while it is null,
   * onAuthenticationSuccess does nothing.
   */
  var loginDoneListener: LoginDoneListener? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection runs here so the presenter exists before onViewCreated calls it.
    initializeInjector()
  }

  override fun initializeInjector() {
    // With no activity attached nothing is injected, and later presenter access fails. The
    // application cast throws if the application is not a CalnovoApplication.
    activity?.also { activity ->
      if (applicationComponent().configurationRepository().hasGigya()) {
        // Both branches pass this fragment as the view and inject the same presenter field; only
        // the authentication module differs.
        GigyaAuthenticationComponent.builder()
          .applicationComponent((activity.application as CalnovoApplication).applicationComponent)
          .gigyaAuthenticationModule(GigyaAuthenticationModule(this))
          .fragmentModule(FragmentModule(this))
          .build()
          .inject(this)
      } else {
        AuthenticationComponent.builder()
          .applicationComponent((activity.application as CalnovoApplication).applicationComponent)
          .authenticationModule(AuthenticationModule(this))
          .fragmentModule(FragmentModule(this))
          .build()
          .inject(this)
      }
    }
  }

  override fun attachBinding(
    bindingList: MutableList<FragmentSignupBinding>,
    inflater: LayoutInflater,
    container: ViewGroup?,
    attachToRoot: Boolean
  ) {
    // trackScreen fires every time the binding is inflated, so a recreated view is tracked again.
    bindingList.add(FragmentSignupBinding.inflate(inflater, container, attachToRoot))
    trackScreen()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // The consent check runs only on a fresh start; on recreation only the password-visibility
    // flags are restored here.
    if (savedInstanceState == null) {
      presenter.checkCurrentNewsstandRequiresExplicitConsent()
    } else {
      restoreSavedData(savedInstanceState)
    }
    presenter.checkExistsPublisherName()

    arguments?.let { args ->
      if (args.containsKey("SIGN_UP_SOURCESCREEN")) {
        // The !! throws if the key is present but maps to null; the same holds for the email and
        // account_id reads below.
        sourceScreenString = args.getString("SIGN_UP_SOURCESCREEN")!!
      }
      if (args.containsKey("email")) {
        email = args.getString("email")!!
      }
      if (args.containsKey("account_id")) {
        showAccountIdField(args.getString("account_id")!!)
      }
      // Only the key's presence matters; its value is never read.
      if (args.containsKey("namesFields")) {
        showFirstLastNameFields()
      }
    }

    // The option views track the source screen read above.
    presenter.getSignUpExtraOptions()
    // On tablets the close button is hidden.
    if (UIUtilsSDK.isTablet(requireContext())) {
      binding.closeButton.gone()
    }
    // Runs after the arguments are read because setTexts uses email.
    setTexts()
    setViewListeners()
  }

  private fun restoreSavedData(savedInstanceState: Bundle) {
    // Each flag is restored only if it was saved, so a missing key leaves the field's default.
    if (savedInstanceState.containsKey(KEY_PASSWORD_VISIBILITY)) {
      binding.passwordField.mShowPassword = savedInstanceState.getBoolean(KEY_PASSWORD_VISIBILITY)
    }
    if (savedInstanceState.containsKey(KEY_CONFIRM_PASSWORD_VISIBILITY)) {
      binding.confirmPasswordField.mShowPassword = savedInstanceState.getBoolean(KEY_CONFIRM_PASSWORD_VISIBILITY)
    }
  }

  private fun showAccountIdField(accountId: String) {
    withBinding {
      accountIdTip.visibility = View.VISIBLE
      accountIdField.setText(accountId)
    }
  }

  private fun showFirstLastNameFields() {
    withBinding {
      firstNameTip.visibility = View.VISIBLE
      lastNameTip.visibility = View.VISIBLE
    }
  }

  private fun setViewListeners() {
    withBinding {
      closeButton.setOnClickListener { activity?.onBackPressed() }

      // An editor action on the confirm field, such as the keyboard's done key, submits through
      // the sign-up button's listener; returning true consumes the action.
      confirmPasswordField.setOnEditorActionListener { _, _, _ ->
        signUpButton.performClick()
        true
      }

      signUpButton.setOnClickListener {
        signUpProcess()
      }

      signInButton.setOnClickListener {
        onAuthenticationFragmentInteraction?.goToSignInFormFragment()
      }
    }
  }

  private fun setTexts() {
    // The view is non-null here because this is only called from onViewCreated.
    view?.also { overrideTexts(it, presenter.textsToOverride) }
    if (!StringUtils.isEmptyOrNull(email)) {
      binding.emailField.setText(email)
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Both flags are saved unconditionally and read back by restoreSavedData.
    outState.putBoolean(KEY_PASSWORD_VISIBILITY, binding.passwordField.mShowPassword)
    outState.putBoolean(KEY_CONFIRM_PASSWORD_VISIBILITY, binding.confirmPasswordField.mShowPassword)
  }

  /**
   * Used for publisher legal text: it adds two clickable spans, terms and privacy, to the same
   * TextView and no cookies span. The terms span opens the publisher's terms.
   */
  private fun createPublisherLinks() {
    withBinding {
      termsOfServiceButton.setPartialClickableText(
        getString(R.string.sign_up_terms_of_service),
        { presenter.openPublisherTermsOfService(getString(R.string.an_sign_up)) }
      )
      termsOfServiceButton.setPartialClickableText(
        getString(R.string.sign_up_privacy_policy),
        { presenter.openSignUpPrivacyPolicy(getString(R.string.an_sign_up)) }
      )
    }
  }

  /**
   * Each call makes a substring of the button's current text clickable, so the text must be set
   * first, as showLegalInformation does before calling this.
   */
  private fun createLinks() {
    withBinding {
      termsOfServiceButton.setPartialClickableText(
        getString(R.string.sign_up_terms_of_service),
        { presenter.openSignUpTermsOfService(getString(R.string.an_sign_up)) }
      )
      termsOfServiceButton.setPartialClickableText(
        getString(R.string.sign_up_privacy_policy),
        { presenter.openSignUpPrivacyPolicy(getString(R.string.an_sign_up)) }
      )
      termsOfServiceButton.setPartialClickableText(
        getString(R.string.sign_up_cookies),
        { presenter.openSignUpCookiesPolicy(getString(R.string.an_sign_up)) }
      )
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // 64206 is the Facebook sign-in request code
    if (Activity.RESULT_OK == resultCode &&
      requestCode == 64206
    ) {
      // Only RESULT_OK results are forwarded; nothing happens if the Facebook button was never
      // found.
      facebookAuthButton?.onFacebookSignInResult(requestCode, resultCode, data)
    }
  }

  /**
   * Name values are sent only when their fields are obligatory, so the presenter gets null for
   * names that are not required. The account id is always sent as text, possibly empty.
   */
  internal fun signUpProcess() {
    // Earlier errors are cleared first so that only this attempt's validation callbacks, such as
    // firstNameEmpty, leave errors showing.
    clearInputFieldsError()
    withBinding {
      val firstName = if (firstNameTip.isObligatory()) firstNameField.text.toString() else null
      val lastName = if (lastNameTip.isObligatory()) lastNameField.text.toString() else null
      val accountId = accountIdField.text.toString()
      presenter.signUpProcess(
        emailField.text.toString(),
        passwordField.text.toString(),
        confirmPasswordField.text.toString(),
        optOutMarketingCheckbox.isChecked,
        accountId,
        firstName,
        lastName
      )
    }
  }

  private fun clearInputFieldsError() {
    withBinding {
      listOf(
        emailTip,
        passwordTip,
        confirmPasswordTip,
        firstNameTip,
        lastNameTip
      ).forEach { it.error = null }
    }
  }

  override fun showLoading(visible: Boolean) {
    // A false value goes to hideLoading. Both branches do nothing when the activity is not an
    // AppCompatActivity.
    if (visible) (activity as? AppCompatActivity)?.showLoadingDialog() else hideLoading()
  }

  override fun onUnexpectedError() {
    // The retry lambda reruns signUpProcess, which re-reads the current field values.
    onAuthenticationFragmentInteraction?.unexpectedError {
      signUpProcess()
    }
  }

  override fun onNetworkError() {
    onAuthenticationFragmentInteraction?.networkError {
      signUpProcess()
    }
  }

  /**
   * The message is resolved from resources by AuthErrorResolver; when the fragment has no
   * activity, null is passed on.
   */
  override fun onAuthenticationFailed(internalError: String, message: String) {
    onAuthenticationFragmentInteraction?.authenticationError(
      activity?.let { activity ->
        AuthErrorResolver.getErrorFromResource(
          activity,
          internalError,
          message
        )
      }
    )
  }

  /**
   * Notifies the host's LoginDoneListener, whereas onSuccess below goes through the authentication
   * interaction callback.
   */
  override fun onAuthenticationSuccess() {
    loginDoneListener?.onLoginDone()
  }

  override fun onSuccess() {
    onAuthenticationFragmentInteraction?.authenticationSuccess()
  }

  override fun showLoading() {
    (activity as? AppCompatActivity)?.showLoadingDialog()
  }

  override fun hideLoading() {
    (activity as? AppCompatActivity)?.hideLoadingDialog()
  }

  override fun hideExtraSignUpOptions() {
    binding.fragmentSignupFormExtraAuthOptionsRv.gone()
  }

  override fun addExtraSignUpOptions(extraAuthOptions: MutableList<Int>) {
    withBinding {
      with(fragmentSignupFormExtraAuthOptionsRv) {
        // The adapter gets sourceScreenString, so the arguments must already be read when the
        // presenter calls this.
        authOptionsAdapter = AuthOptionsAdapter(
          context,
          extraAuthOptions,
          this@SignUpFragment,
          sourceScreenString
        )
        addItemDecoration(MarginItemDecoration(context, R.dimen.authentication_decoration_margin))
        this.adapter = authOptionsAdapter
        layoutManager = LinearLayoutManager(activity)
        // The Facebook lookup waits for the first global layout, since findViewByPosition finds no
        // child before layout. The listener removes itself, so the lookup runs once.
        viewTreeObserver?.addOnGlobalLayoutListener(
          object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
              viewTreeObserver.removeOnGlobalLayoutListener(this)
              setupSpecificAuthButtons()
            }
          }
        )
      }
      fragmentSignupFormExtraAuthOptionsRv.show()
    }
  }

  internal fun setupSpecificAuthButtons() {
    // NO_POSITION means there is no adapter yet or no Facebook option in the list.
    val facebookButtonPosition =
      authOptionsAdapter?.getButtonPositionByType(presenter.toViewType("facebook"))
        ?: RecyclerView.NO_POSITION
    // findViewByPosition returns null for a row that is not laid out, and the safe cast then
    // leaves the button null too.
    if (facebookButtonPosition != RecyclerView.NO_POSITION) {
      val rv = binding.fragmentSignupFormExtraAuthOptionsRv
      val buttonView =
        rv.layoutManager?.findViewByPosition(facebookButtonPosition)
      facebookAuthButton = buttonView as? FacebookAuthButton
    }
  }

  /**
   * Each validation callback sets an error on the matching input layout; the next attempt clears
   * it through clearInputFieldsError.
   */
  override fun firstNameEmpty() {
    binding.firstNameTip.error = getString(R.string.obligatory_field_cannot_be_empty)
  }

  override fun lastNameEmpty() {
    binding.lastNameTip.error = getString(R.string.obligatory_field_cannot_be_empty)
  }

  override fun incorrectPasswordFormat() {
    binding.passwordTip.error = getString(R.string.authentication_password_rules_mismatch)
  }

  override fun passwordsMismatch() {
    binding.confirmPasswordTip.error = getString(R.string.authentication_password_mismatch)
  }

  override fun incorrectEmail() {
    binding.emailTip.error = getString(R.string.authentication_email_incorrect)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    if (context is LoginDoneListener) {
      loginDoneListener = context
    }
  }

  override fun onAuthenticationError(errorMessage: String) {
    // The isAdded guard keeps resources and activity access from throwing once the fragment is
    // detached.
    if (isAdded) {
      activity?.also { activity ->
        activity.makeSnackbar(
          errorMessage,
          Snackbar.LENGTH_LONG,
          resources.getInteger(R.integer.snackbar_max_lines)
        )?.show()
      }
    }
  }

  override fun overrideTexts(
    viewToOverride: View,
    textsToOverride: Map<TextViewKey, Int>
  ) {
    // Both parent interfaces supply overrideTexts, so Kotlin needs an explicit override; this one
    // uses the AuthenticationView version.
    super<AuthenticationView>.overrideTexts(viewToOverride, textsToOverride)
  }

  override fun checkConsent(hasConsent: Boolean) {
    with(binding) {
      // The checkbox is an opt-out, so it is checked when consent is absent: hasConsent true
      // leaves it unchecked.
      optOutMarketingCheckbox.isChecked = !hasConsent
    }
  }

  override fun showLegalInformation(howToLegalResource: Int, optInTextResource: Int) {
    withBinding {
      // Both resource strings are formatted with the application name.
      checkboxDescription.text = getString(optInTextResource, getString(R.string.application_name))
      termsOfServiceButton.text =
        getString(howToLegalResource, getString(R.string.application_name))
    }
    // The links are added after the text is set, since createLinks works on the button's current
    // text.
    createLinks()
  }

  override fun showPublisherLegalInformation(howToLegalResource: Int, optInTextResource: Int) {
    withBinding {
      // These use the presenter's publisherName in place of the application name, then add the
      // publisher links below.
      checkboxDescription.text = getString(optInTextResource, presenter.publisherName)
      termsOfServiceButton.text = getString(howToLegalResource, presenter.publisherName)
    }
    createPublisherLinks()
  }

  internal fun closeAuthenticationScreen() {
    onAuthenticationFragmentInteraction?.closeAuthenticationScreen()
  }

  override fun trackScreen() {
    // The authentication category is paired with the sign-up screen name.
    AnalyticsTracker.trackScreen(
      getString(R.string.an_authentication),
      getString(R.string.an_sign_up)
    )
  }

  companion object {
    /**
     * Bundle keys shared by onSaveInstanceState and restoreSavedData.
     */
    private const val KEY_PASSWORD_VISIBILITY = "KEY_PASSWORD_VISIBILITY"
    private const val KEY_CONFIRM_PASSWORD_VISIBILITY = "KEY_CONFIRM_PASSWORD_VISIBILITY"
  }
}
