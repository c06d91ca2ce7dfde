/*
 * Holds typed references to the views of the activity_bundle_thank_you layout, so callers reach
 * the app bar, two text views and the explore button without repeated lookups. Either inflate
 * overload builds the layout and hands its root to bind. bind looks up each required id in a fixed
 * order and returns a filled instance only when all are found. Otherwise it throws
 * NullPointerException naming the first id it could not find. The root RelativeLayout is also
 * exposed as activityThankYou, so that field and getRoot return the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;
import app.common.binding.AppBarBinding;

public final class ActivityBundleThankYouBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final RelativeLayout activityThankYou;

    /**
     * Nested binding for the included app bar, built by AppBarBinding.bind from the view found
     * under toolbar_thank_you rather than held as a plain View.
     */
    public final AppBarBinding toolbarThankYou;

    public final TextView tvReadyMessage;

    public final TextView tvWelcomeMessage;

    public final Button tyExploreButton;

    private ActivityBundleThankYouBinding(RelativeLayout rootView,
                                          RelativeLayout activityThankYou,
                                          AppBarBinding toolbarThankYou, TextView tvReadyMessage,
                                          TextView tvWelcomeMessage, Button tyExploreButton) {
        this.rootView = rootView;
        this.activityThankYou = activityThankYou;
        this.toolbarThankYou = toolbarThankYou;
        this.tvReadyMessage = tvReadyMessage;
        this.tvWelcomeMessage = tvWelcomeMessage;
        this.tyExploreButton = tyExploreButton;
    }

    public static ActivityBundleThankYouBinding bind(View rootView) {
        // Holds the id of the most recent lookup, so after a failed check it names the missing
        // view. For example, if tv_ready_message is absent, id stays at that value and the
        // exception reports it.
        int id;
        // The root itself serves as activityThankYou; a root that is not a RelativeLayout throws
        // ClassCastException here, before any lookup runs.
        RelativeLayout activityThankYou = (RelativeLayout) rootView;
        missingId: {
            id = R.id.toolbar_thank_you;
            View toolbarThankYou = rootView.findViewById(id);
            if (toolbarThankYou != null) {
                AppBarBinding binding_toolbarThankYou = AppBarBinding.bind(toolbarThankYou);
                id = R.id.tv_ready_message;
                TextView tvReadyMessage = (TextView) rootView.findViewById(id);
                if (tvReadyMessage != null) {
                    id = R.id.tv_welcome_message;
                    TextView tvWelcomeMessage = (TextView) rootView.findViewById(id);
                    if (tvWelcomeMessage != null) {
                        id = R.id.ty_explore_button;
                        Button tyExploreButton = (Button) rootView.findViewById(id);
                        if (tyExploreButton != null) {
                            return new ActivityBundleThankYouBinding((RelativeLayout) rootView,
                                    activityThankYou, binding_toolbarThankYou, tvReadyMessage,
                                    tvWelcomeMessage, tyExploreButton);
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; leaves the block to build the error
            // message from the id kept above.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityBundleThankYouBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityBundleThankYouBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflates with attachToParent false even when attaching, because passing true would make
        // inflate return the parent instead of the new root. The parent is still passed so the
        // root gets layout params from it.
        View root = inflater.inflate(R.layout.activity_bundle_thank_you, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
