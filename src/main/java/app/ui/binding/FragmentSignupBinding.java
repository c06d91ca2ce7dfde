/*
 * Binds the fragment_signup layout, whose root must be a ScrollView, to nineteen required child
 * views. These are a close button, six input layouts each with its own edit text field (two of
 * those fields are password fields), an opt-out checkbox with its description, a terms text,
 * sign-up and sign-in buttons, and a RecyclerView. inflate creates the view tree and hands it to
 * bind, which looks the children up one by one in a fixed order. The first ID that is not found
 * stops the lookups and raises a NullPointerException naming that ID, so a binding is only built
 * with every field set. Callers read the public final fields directly, and nothing here reassigns
 * them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.calnovo.baseapplication.common.presentation.common.view.custom.PasswordTextInputEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.audiencemedia.app1011.R;

/**
 * Holds the views of fragment_signup, the sign-up form with its legal text and extra sign-up options.
 */
public final class FragmentSignupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextInputLayout emailTip;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextInputLayout firstNameTip;

  @NonNull
  public final TextInputEditText firstNameField;

  @NonNull
  public final TextInputLayout lastNameTip;

  @NonNull
  public final TextInputEditText lastNameField;

  @NonNull
  public final TextInputLayout accountIdTip;

  @NonNull
  public final TextInputEditText accountIdField;

  @NonNull
  public final TextInputLayout passwordTip;

  /**
   * passwordField and confirmPasswordField use the app's own PasswordTextInputEditText type. The
   * view under each ID must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final PasswordTextInputEditText passwordField;

  @NonNull
  public final TextInputLayout confirmPasswordTip;

  @NonNull
  public final PasswordTextInputEditText confirmPasswordField;

  @NonNull
  public final CheckBox optOutMarketingCheckbox;

  @NonNull
  public final TextView checkboxDescription;

  /**
   * termsOfServiceButton is typed as a plain TextView, so the view under terms_of_service_button
   * only needs to be a TextView.
   */
  @NonNull
  public final TextView termsOfServiceButton;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final Button signInButton;

  /**
   * The binding only holds this RecyclerView. It sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView fragmentSignupFormExtraAuthOptionsRv;

  /**
   * Private, so instances come only from bind, which passes every argument after checking it is
   * non-null.
   */
  private FragmentSignupBinding(@NonNull ScrollView rootView, @NonNull ImageButton closeButton, @NonNull TextInputLayout emailTip, @NonNull TextInputEditText emailField, @NonNull TextInputLayout firstNameTip, @NonNull TextInputEditText firstNameField, @NonNull TextInputLayout lastNameTip, @NonNull TextInputEditText lastNameField, @NonNull TextInputLayout accountIdTip, @NonNull TextInputEditText accountIdField, @NonNull TextInputLayout passwordTip, @NonNull PasswordTextInputEditText passwordField, @NonNull TextInputLayout confirmPasswordTip, @NonNull PasswordTextInputEditText confirmPasswordField, @NonNull CheckBox optOutMarketingCheckbox, @NonNull TextView checkboxDescription, @NonNull TextView termsOfServiceButton, @NonNull Button signUpButton, @NonNull Button signInButton, @NonNull RecyclerView fragmentSignupFormExtraAuthOptionsRv) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.emailTip = emailTip;
    this.emailField = emailField;
    this.firstNameTip = firstNameTip;
    this.firstNameField = firstNameField;
    this.lastNameTip = lastNameTip;
    this.lastNameField = lastNameField;
    this.accountIdTip = accountIdTip;
    this.accountIdField = accountIdField;
    this.passwordTip = passwordTip;
    this.passwordField = passwordField;
    this.confirmPasswordTip = confirmPasswordTip;
    this.confirmPasswordField = confirmPasswordField;
    this.optOutMarketingCheckbox = optOutMarketingCheckbox;
    this.checkboxDescription = checkboxDescription;
    this.termsOfServiceButton = termsOfServiceButton;
    this.signUpButton = signUpButton;
    this.signInButton = signInButton;
    this.fragmentSignupFormExtraAuthOptionsRv = fragmentSignupFormExtraAuthOptionsRv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false whatever attachToParent says, so the returned view is the
    // layout root itself. Attaching happens next by hand.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // id is declared outside the block, so its last value is still in scope for the error message
    // after a break.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. When several views are absent,
      // only the first in this order is reported, here close_button before email_tip.
      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.email_tip;
      TextInputLayout emailTip = rootView.findViewById(id);
      if (emailTip == null) {
        break missingId;
      }

      id = R.id.email_field;
      TextInputEditText emailField = rootView.findViewById(id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.firstName_tip;
      TextInputLayout firstNameTip = rootView.findViewById(id);
      if (firstNameTip == null) {
        break missingId;
      }

      id = R.id.firstName_field;
      TextInputEditText firstNameField = rootView.findViewById(id);
      if (firstNameField == null) {
        break missingId;
      }

      id = R.id.lastName_tip;
      TextInputLayout lastNameTip = rootView.findViewById(id);
      if (lastNameTip == null) {
        break missingId;
      }

      id = R.id.lastName_field;
      TextInputEditText lastNameField = rootView.findViewById(id);
      if (lastNameField == null) {
        break missingId;
      }

      id = R.id.account_id_tip;
      TextInputLayout accountIdTip = rootView.findViewById(id);
      if (accountIdTip == null) {
        break missingId;
      }

      id = R.id.account_id_field;
      TextInputEditText accountIdField = rootView.findViewById(id);
      if (accountIdField == null) {
        break missingId;
      }

      id = R.id.password_tip;
      TextInputLayout passwordTip = rootView.findViewById(id);
      if (passwordTip == null) {
        break missingId;
      }

      id = R.id.password_field;
      // findViewById's result is cast to PasswordTextInputEditText at this assignment. A plain
      // edit text under password_field throws ClassCastException here rather than giving null.
      PasswordTextInputEditText passwordField = rootView.findViewById(id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.confirm_password_tip;
      TextInputLayout confirmPasswordTip = rootView.findViewById(id);
      if (confirmPasswordTip == null) {
        break missingId;
      }

      id = R.id.confirm_password_field;
      PasswordTextInputEditText confirmPasswordField = rootView.findViewById(id);
      if (confirmPasswordField == null) {
        break missingId;
      }

      id = R.id.opt_out_marketing_checkbox;
      CheckBox optOutMarketingCheckbox = rootView.findViewById(id);
      if (optOutMarketingCheckbox == null) {
        break missingId;
      }

      id = R.id.checkbox_description;
      TextView checkboxDescription = rootView.findViewById(id);
      if (checkboxDescription == null) {
        break missingId;
      }

      id = R.id.terms_of_service_button;
      TextView termsOfServiceButton = rootView.findViewById(id);
      if (termsOfServiceButton == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      Button signUpButton = rootView.findViewById(id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.fragment_signup_form_extra_auth_options_rv;
      RecyclerView fragmentSignupFormExtraAuthOptionsRv = rootView.findViewById(id);
      if (fragmentSignupFormExtraAuthOptionsRv == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root cast throws if the layout's root
      // is not a ScrollView.
      return new FragmentSignupBinding((ScrollView) rootView, closeButton, emailTip, emailField, firstNameTip, firstNameField, lastNameTip, lastNameField, accountIdTip, accountIdField, passwordTip, passwordField, confirmPasswordTip, confirmPasswordField, optOutMarketingCheckbox, checkboxDescription, termsOfServiceButton, signUpButton, signInButton, fragmentSignupFormExtraAuthOptionsRv);
    }
    // Reached only through a break, with id still set to the view that was not found, for example
    // R.id.sign_in_button if only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
