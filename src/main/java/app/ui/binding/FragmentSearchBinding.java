/*
 * Binds the fragment_search layout: a search container, a TabLayout, a LockableViewPager and an
 * error view with its own nested binding, all under a RelativeLayout root. bind looks them up in
 * that order and throws NullPointerException naming the first id it cannot find. The root is
 * exposed twice, as searchRoot and through getRoot. The inflate overloads inflate without
 * attaching, optionally add the root to a parent, and pass it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;
import com.google.android.material.tabs.TabLayout;
import com.calnovo.baseapplication.common.presentation.library.view.custom.LockableViewPager;

public final class FragmentSearchBinding implements ViewBinding {

    /**
     * The same object as searchRoot once bind has run.
     */
    private final RelativeLayout rootView;

    public final RelativeLayout searchContainer;

    public final RelativeLayout searchRoot;

    public final TabLayout tabLayout;

    public final LockableViewPager viewPager;

    /**
     * The view found under viewstub_error_view is handed as is to
     * ErrorViewSearchResultBinding.bind; nothing in this class inflates a stub.
     */
    public final ErrorViewSearchResultBinding viewstubErrorView;

    private FragmentSearchBinding(RelativeLayout rootView, RelativeLayout searchContainer,
                                  RelativeLayout searchRoot, TabLayout tabLayout,
                                  LockableViewPager viewPager,
                                  ErrorViewSearchResultBinding viewstubErrorView) {
        this.rootView = rootView;
        this.searchContainer = searchContainer;
        this.searchRoot = searchRoot;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.viewstubErrorView = viewstubErrorView;
    }

    public static FragmentSearchBinding bind(View rootView) {
        // Holds the id of the current lookup so the exception message can name whichever view was
        // missing first.
        int id;
        missingId: {
            id = R.id.search_container;
            RelativeLayout searchContainer = (RelativeLayout) rootView.findViewById(id);
            if (searchContainer != null) {
                // searchRoot is the root itself, cast only after search_container is found, so a
                // root that is not a RelativeLayout fails here rather than earlier.
                RelativeLayout searchRoot = (RelativeLayout) rootView;
                id = R.id.tab_layout;
                TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
                if (tabLayout != null) {
                    id = R.id.view_pager;
                    LockableViewPager viewPager = (LockableViewPager) rootView.findViewById(id);
                    if (viewPager != null) {
                        id = R.id.viewstub_error_view;
                        // Looked up as a plain View, because it is wrapped in a nested binding
                        // rather than stored directly.
                        View viewstubErrorView = rootView.findViewById(id);
                        if (viewstubErrorView != null) {
                            ErrorViewSearchResultBinding binding_viewstubErrorView =
                                    ErrorViewSearchResultBinding.bind(viewstubErrorView);

                            // Reached only after all four lookups succeed; the root is cast once
                            // more for rootView.
                            return new FragmentSearchBinding((RelativeLayout) rootView,
                                    searchContainer, searchRoot, tabLayout, viewPager,
                                    binding_viewstubErrorView);
                        }
                    }
                }
            }
            // Only a null lookup leads here; id still holds the failing id, for example view_pager
            // if the pager was absent.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Inflates without attaching so bind receives this layout's root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
