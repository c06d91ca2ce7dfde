/*
 * Gives typed access to the views of the sign_in_form layout. inflate builds the layout and passes
 * its root to bind, which looks up each view by id under that root in field order. Every id is
 * required: the first one not found ends the lookup with a NullPointerException naming it. The
 * root must be a ScrollView, because bind casts it to one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.calnovo.baseapplication.common.presentation.common.view.custom.PasswordTextInputEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.audiencemedia.app1011.R;

/**
 * Holds the views of sign_in_form, the e-mail and password form with its extra sign-in options.
 */
public final class SignInFormBinding implements ViewBinding {
  /**
   * The ScrollView root, given out only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextInputLayout emailTip;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextInputLayout passwordTip;

  /**
   * Typed as PasswordTextInputEditText, so the view with id password_field must be of that class,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PasswordTextInputEditText passwordField;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final Button forgotButton;

  /**
   * bind only finds this list and sets no adapter or layout manager, so it shows nothing until a
   * caller does.
   */
  @NonNull
  public final RecyclerView fragmentSigninFormExtraAuthOptionsRv;

  private SignInFormBinding(@NonNull ScrollView rootView, @NonNull ImageButton closeButton, @NonNull TextInputLayout emailTip, @NonNull TextInputEditText emailField, @NonNull TextInputLayout passwordTip, @NonNull PasswordTextInputEditText passwordField, @NonNull Button signInButton, @NonNull Button forgotButton, @NonNull RecyclerView fragmentSigninFormExtraAuthOptionsRv) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.emailTip = emailTip;
    this.emailField = emailField;
    this.passwordTip = passwordTip;
    this.passwordField = passwordField;
    this.signInButton = signInButton;
    this.forgotButton = forgotButton;
    this.fragmentSigninFormExtraAuthOptionsRv = fragmentSigninFormExtraAuthOptionsRv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view is not attached and gets no parent-based layout parameters from
    // its root's attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so this returns the ScrollView itself rather
    // than parent. bind would otherwise search and cast the wrong view.
    View root = inflater.inflate(R.layout.sign_in_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInFormBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps to the throw after this block, with id still holding the id that was
    // not found.
    missingId: {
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

      id = R.id.password_tip;
      TextInputLayout passwordTip = rootView.findViewById(id);
      if (passwordTip == null) {
        break missingId;
      }

      id = R.id.password_field;
      PasswordTextInputEditText passwordField = rootView.findViewById(id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = rootView.findViewById(id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.forgot_button;
      Button forgotButton = rootView.findViewById(id);
      if (forgotButton == null) {
        break missingId;
      }

      id = R.id.fragment_signin_form_extra_auth_options_rv;
      RecyclerView fragmentSigninFormExtraAuthOptionsRv = rootView.findViewById(id);
      if (fragmentSigninFormExtraAuthOptionsRv == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast throws ClassCastException if the
      // root is not a ScrollView.
      return new SignInFormBinding((ScrollView) rootView, closeButton, emailTip, emailField, passwordTip, passwordField, signInButton, forgotButton, fragmentSigninFormExtraAuthOptionsRv);
    }
    // Resolves the int id to its resource name so the exception message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
