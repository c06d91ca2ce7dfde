/*
 * Binds the clickable_navigation_item layout, which holds a divider view and an included text
 * layout wrapped in its own nested binding. bind finds the divider first, then the included view,
 * and throws NullPointerException naming the first id it cannot find. The inflate overloads create
 * the tree, optionally attach it to a parent, and then delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;

public final class ClickableNavigationItemBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final View divider;

    /**
     * Nested binding built by LayoutTextBinding.bind from the view found under layoutText, so
     * callers reach that layout's children through it.
     */
    public final LayoutTextBinding layoutText;

    private ClickableNavigationItemBinding(ConstraintLayout rootView, View divider,
                                          LayoutTextBinding layoutText) {
        this.rootView = rootView;
        this.divider = divider;
        this.layoutText = layoutText;
    }

    public static ClickableNavigationItemBinding bind(View rootView) {
        // Tracks the id of the latest lookup so the exception can name the first view that was not
        // found.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider != null) {
                id = R.id.layoutText;
                View layoutText = rootView.findViewById(id);
                if (layoutText != null) {
                    LayoutTextBinding binding_layoutText = LayoutTextBinding.bind(layoutText);

                    // The root is cast only here, so a root that is not a ConstraintLayout fails
                    // with ClassCastException after both lookups have succeeded.
                    return new ClickableNavigationItemBinding((ConstraintLayout) rootView, divider,
                            binding_layoutText);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ClickableNavigationItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ClickableNavigationItemBinding inflate(LayoutInflater inflater,
                                                         ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is this layout's root; when requested,
        // it is added to the parent manually just below.
        View root = inflater.inflate(R.layout.clickable_navigation_item, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
