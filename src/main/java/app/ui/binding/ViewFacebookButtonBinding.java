/*
 * Binds the view_facebook_button layout, which holds a LoginButton and a CalnovoConversionButton
 * under a LinearLayout root. bind finds the LoginButton first, then the conversion button, and
 * throws NullPointerException naming the first id it cannot find. The inflate overloads inflate
 * the layout, attach it to a parent if asked, and pass the root to bind. The binding only holds
 * references to the two buttons.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;
import com.facebook.login.widget.LoginButton;
import com.calnovo.baseapplication.common.presentation.library.view.custom.CalnovoConversionButton;

public final class ViewFacebookButtonBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Typed as the LoginButton widget from the imported library, so callers can use that widget's
     * own API through this reference.
     */
    public final LoginButton fbLoginButtonFromFbFramework;

    /**
     * Typed as the custom button class imported from the app's own view package.
     */
    public final CalnovoConversionButton viewAuthButtonB;

    private ViewFacebookButtonBinding(LinearLayout rootView,
                                      LoginButton fbLoginButtonFromFbFramework,
                                      CalnovoConversionButton viewAuthButtonB) {
        this.rootView = rootView;
        this.fbLoginButtonFromFbFramework = fbLoginButtonFromFbFramework;
        this.viewAuthButtonB = viewAuthButtonB;
    }

    public static ViewFacebookButtonBinding bind(View rootView) {
        // Remembers the id of the latest lookup so a failure reports the view that was not found.
        int id;
        missingId: {
            id = R.id.fb_login_button_from_fb_framework;
            LoginButton fbLoginButtonFromFbFramework =
                    (LoginButton) rootView.findViewById(id);
            if (fbLoginButtonFromFbFramework != null) {
                id = R.id.view_auth_button_b;
                CalnovoConversionButton viewAuthButtonB = (CalnovoConversionButton) rootView.findViewById(id);
                if (viewAuthButtonB != null) {
                    // Reached only when both buttons exist; the root cast throws
                    // ClassCastException if the layout root is not a LinearLayout.
                    return new ViewFacebookButtonBinding((LinearLayout) rootView,
                            fbLoginButtonFromFbFramework, viewAuthButtonB);
                }
            }
            // Only a null lookup leads here.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, if view_auth_button_b is missing, the message ends with that id's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewFacebookButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewFacebookButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflates without attaching so the returned view is this layout's root; attaching is done
        // below when requested.
        View root = inflater.inflate(R.layout.view_facebook_button, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
