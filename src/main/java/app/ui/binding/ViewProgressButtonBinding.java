/*
 * Binds the view_progress_button layout, a LinearLayout holding a progress bar and a text view.
 * bind looks up the progress bar and then the text and returns an instance only when both are
 * present. Otherwise it throws NullPointerException naming the first missing id. The inflate
 * overloads inflate the layout without attaching, add the root to a parent on request, and hand it
 * to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;

public final class ViewProgressButtonBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ProgressBar progressbarProgressButton;

    public final TextView textProgressButton;

    private ViewProgressButtonBinding(LinearLayout rootView,
                                      ProgressBar progressbarProgressButton,
                                      TextView textProgressButton) {
        this.rootView = rootView;
        this.progressbarProgressButton = progressbarProgressButton;
        this.textProgressButton = textProgressButton;
    }

    public static ViewProgressButtonBinding bind(View rootView) {
        // Holds the id of the current lookup, so the exception can name whichever view was missing
        // first.
        int id;
        missingId: {
            id = R.id.progressbar_progress_button;
            // Checked first, so if both views are missing, the error reports
            // progressbar_progress_button.
            ProgressBar progressbarProgressButton = (ProgressBar) rootView.findViewById(id);
            if (progressbarProgressButton != null) {
                id = R.id.text_progress_button;
                TextView textProgressButton = (TextView) rootView.findViewById(id);
                if (textProgressButton != null) {
                    // The LinearLayout cast runs only after both lookups succeed, and throws
                    // ClassCastException for any other root type.
                    return new ViewProgressButtonBinding((LinearLayout) rootView,
                            progressbarProgressButton, textProgressButton);
                }
            }
            // Only reached when a lookup returned null.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix concatenated with the full resource name of the failed
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewProgressButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewProgressButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing false makes inflate return this layout's root rather than the parent, which is
        // what bind expects.
        View root = inflater.inflate(R.layout.view_progress_button, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
