/*
 * Binds the fragment_search_container layout: a FrameLayout root holding a FrameLayout container
 * and an empty view wrapped in an ErrorViewSearchResultBinding. This is the same nested binding
 * type that FragmentSearchBinding uses for its error view. bind looks up the container first and
 * then the empty view, throwing NullPointerException naming the first missing id. The inflate
 * overloads inflate the layout and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;

public final class FragmentSearchContainerBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final FrameLayout searchFragmentContainer;

    /**
     * Nested binding over the view found under viewstub_empty_view, built by
     * ErrorViewSearchResultBinding.bind, so its children are reached through it.
     */
    public final ErrorViewSearchResultBinding viewstubEmptyView;

    private FragmentSearchContainerBinding(FrameLayout rootView,
                                           FrameLayout searchFragmentContainer,
                                           ErrorViewSearchResultBinding viewstubEmptyView) {
        this.rootView = rootView;
        this.searchFragmentContainer = searchFragmentContainer;
        this.viewstubEmptyView = viewstubEmptyView;
    }

    public static FragmentSearchContainerBinding bind(View rootView) {
        // Keeps the id last searched so the error can report which view was absent.
        int id;
        missingId: {
            id = R.id.search_fragment_container;
            FrameLayout searchFragmentContainer = (FrameLayout) rootView.findViewById(id);
            if (searchFragmentContainer != null) {
                id = R.id.viewstub_empty_view;
                // Fetched as a plain View because it is passed to the nested bind call rather than
                // stored directly.
                View viewstubEmptyView = rootView.findViewById(id);
                if (viewstubEmptyView != null) {
                    ErrorViewSearchResultBinding binding_viewstubEmptyView =
                            ErrorViewSearchResultBinding.bind(viewstubEmptyView);

                    // The root cast happens only after both lookups succeed, and throws
                    // ClassCastException if the root is not a FrameLayout.
                    return new FragmentSearchContainerBinding((FrameLayout) rootView,
                            searchFragmentContainer, binding_viewstubEmptyView);
                }
            }
            // Only reached when a lookup returned null.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout without search_fragment_container produces a message naming that
        // id, since it is checked first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentSearchContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSearchContainerBinding inflate(LayoutInflater inflater,
                                                         ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is this layout's root; it is added to
        // the parent below when asked.
        View root = inflater.inflate(R.layout.fragment_search_container, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
