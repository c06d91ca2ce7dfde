/*
 * Binds the activity_change_password layout: cancel and confirm text views, a title, a title
 * container, and three password fields (old, new and confirm), each paired with a TextInputLayout.
 * The inflate overloads create the view tree and pass its root to bind. bind looks up the ten
 * child views in a fixed order and returns an instance only when every one is present. Lookup ids
 * come from several R classes, so each check depends on that class's constant matching the id the
 * layout assigns. A failed lookup throws NullPointerException naming the first id that was not
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.facebook.R;
import com.google.android.material.textfield.TextInputLayout;
import com.calnovo.baseapplication.common.presentation.common.view.custom.PasswordTextInputEditText;

public final class ActivityChangePasswordBinding implements ViewBinding {

    /**
     * The same LinearLayout that is exposed as authenticationContainer; kept private and returned
     * by getRoot.
     */
    private final LinearLayout rootView;

    public final LinearLayout authenticationContainer;

    public final TextView cancelButton;

    public final TextView changePasswordTitle;

    public final TextView confirmButton;

    /**
     * Custom edit text type from the app's own view package; the binding only supplies references
     * to the fields and does not read or compare what is typed into them.
     */
    public final PasswordTextInputEditText confirmPasswordField;

    public final TextInputLayout confirmPasswordTip;

    public final PasswordTextInputEditText newPasswordField;

    public final TextInputLayout newPasswordTip;

    public final PasswordTextInputEditText oldPasswordField;

    public final TextInputLayout oldPasswordTip;

    public final RelativeLayout titleContainer;

    private ActivityChangePasswordBinding(LinearLayout rootView,
                                          LinearLayout authenticationContainer,
                                          TextView cancelButton, TextView changePasswordTitle,
                                          TextView confirmButton,
                                          PasswordTextInputEditText confirmPasswordField,
                                          TextInputLayout confirmPasswordTip,
                                          PasswordTextInputEditText newPasswordField,
                                          TextInputLayout newPasswordTip,
                                          PasswordTextInputEditText oldPasswordField,
                                          TextInputLayout oldPasswordTip,
                                          RelativeLayout titleContainer) {
        this.rootView = rootView;
        this.authenticationContainer = authenticationContainer;
        this.cancelButton = cancelButton;
        this.changePasswordTitle = changePasswordTitle;
        this.confirmButton = confirmButton;
        this.confirmPasswordField = confirmPasswordField;
        this.confirmPasswordTip = confirmPasswordTip;
        this.newPasswordField = newPasswordField;
        this.newPasswordTip = newPasswordTip;
        this.oldPasswordField = oldPasswordField;
        this.oldPasswordTip = oldPasswordTip;
        this.titleContainer = titleContainer;
    }

    public static ActivityChangePasswordBinding bind(View rootView) {
        int id;
        // The root doubles as authenticationContainer; a root of any other type throws
        // ClassCastException before the first lookup.
        LinearLayout authenticationContainer = (LinearLayout) rootView;
        missingId: {
            // This id is read from the R class imported at the top, which belongs to another
            // package, not from the app package's R. The lookup succeeds only if that constant
            // equals the id the layout gives the cancel view.
            id = R.id.cancel_button;
            TextView cancelButton = (TextView) rootView.findViewById(id);
            if (cancelButton != null) {
                // Fully qualified because the imported R refers to a different package; the rest
                // of the ids, apart from confirm_button, come from the app package's R.
                id = com.audiencemedia.app1011.R.id.change_password_title;
                TextView changePasswordTitle = (TextView) rootView.findViewById(id);
                if (changePasswordTitle != null) {
                    // Read from a third package's R class; the same matching condition as the
                    // cancel id applies.
                    id = com.calnovo.sdk.R.id.confirm_button;
                    TextView confirmButton = (TextView) rootView.findViewById(id);
                    if (confirmButton != null) {
                        id = com.audiencemedia.app1011.R.id.confirm_password_field;
                        // Each field is checked before its TextInputLayout, so if both a field and
                        // its tip are missing, the error names the field.
                        PasswordTextInputEditText confirmPasswordField =
                                (PasswordTextInputEditText) rootView.findViewById(id);
                        if (confirmPasswordField != null) {
                            id = com.audiencemedia.app1011.R.id.confirm_password_tip;
                            TextInputLayout confirmPasswordTip =
                                    (TextInputLayout) rootView.findViewById(id);
                            if (confirmPasswordTip != null) {
                                id = com.audiencemedia.app1011.R.id.new_password_field;
                                PasswordTextInputEditText newPasswordField =
                                        (PasswordTextInputEditText) rootView.findViewById(id);
                                if (newPasswordField != null) {
                                    id = com.audiencemedia.app1011.R.id.new_password_tip;
                                    TextInputLayout newPasswordTip =
                                            (TextInputLayout) rootView.findViewById(id);
                                    if (newPasswordTip != null) {
                                        id = com.audiencemedia.app1011.R.id.old_password_field;
                                        PasswordTextInputEditText oldPasswordField =
                                                (PasswordTextInputEditText) rootView.findViewById(id);
                                        if (oldPasswordField != null) {
                                            id = com.audiencemedia.app1011.R.id.old_password_tip;
                                            TextInputLayout oldPasswordTip =
                                                    (TextInputLayout) rootView.findViewById(id);
                                            if (oldPasswordTip != null) {
                                                id = com.audiencemedia.app1011.R.id.title_container;
                                                RelativeLayout titleContainer =
                                                        (RelativeLayout) rootView.findViewById(id);
                                                if (titleContainer != null) {
                                                    // Reached only after all ten lookups succeed; the
                                                    // root is cast again to fill the private rootView
                                                    // field.
                                                    return new ActivityChangePasswordBinding(
                                                            (LinearLayout) rootView,
                                                            authenticationContainer, cancelButton,
                                                            changePasswordTitle, confirmButton,
                                                            confirmPasswordField,
                                                            confirmPasswordTip, newPasswordField,
                                                            newPasswordTip, oldPasswordField,
                                                            oldPasswordTip, titleContainer);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only on a null lookup; control falls through to the exception, with id still
            // set to the view that was missing.
            break missingId;
        }
        // Turns the leftover int id into its full resource name for the message. For example, a
        // layout without old_password_tip yields a message ending in that entry's
        // package-qualified name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityChangePasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        // The layout constant is fully qualified for the same reason as the ids. It inflates
        // without attaching so that inflate returns the new root rather than the parent.
        View root = inflater.inflate(com.audiencemedia.app1011.R.layout.activity_change_password, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind received, which is the same object as
        // authenticationContainer.
        return rootView;
    }
}
