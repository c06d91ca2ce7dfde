/*
 * Binds the library items screen: a CoordinatorLayout root holding a RecyclerView, a
 * SwipeRefreshLayout and two included sub-layouts for the empty-library and error states. inflate
 * builds the tree, then bind looks up each child in order and wraps the two includes in their own
 * binding classes. A missing view makes bind throw instead of returning.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;

public final class FragmentLibraryItemsBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than looking it up.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Both this and viewstubErrorView are bindings of included layouts, built by passing the view
   * found under each ID to that class's bind.
   */
  public final EmptyLibraryViewStubBinding viewstubEmptyLibrary;

  public final ErrorViewSearchResultBinding viewstubErrorView;

  private FragmentLibraryItemsBinding(CoordinatorLayout rootView,
      CoordinatorLayout coordinatorLayout, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefreshLayout, EmptyLibraryViewStubBinding viewstubEmptyLibrary,
      ErrorViewSearchResultBinding viewstubErrorView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewstubEmptyLibrary = viewstubEmptyLibrary;
    this.viewstubErrorView = viewstubErrorView;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentLibraryItemsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLibraryItemsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_library_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLibraryItemsBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Checked for null before the nested bind, so that bind is only ever handed an existing
      // view.
      id = R.id.viewstub_empty_library;
      View viewstubEmptyLibrary = rootView.findViewById(id);
      if (viewstubEmptyLibrary == null) {
        break missingId;
      }
      EmptyLibraryViewStubBinding viewstubEmptyLibraryBinding = EmptyLibraryViewStubBinding.bind(viewstubEmptyLibrary);

      id = R.id.viewstub_error_view;
      View viewstubErrorView = rootView.findViewById(id);
      if (viewstubErrorView == null) {
        break missingId;
      }
      ErrorViewSearchResultBinding viewstubErrorViewBinding = ErrorViewSearchResultBinding.bind(viewstubErrorView);

      // rootView appears twice: once as the private root behind getRoot and once as the public
      // coordinatorLayout field.
      return new FragmentLibraryItemsBinding((CoordinatorLayout) rootView, coordinatorLayout,
          recyclerView, swipeRefreshLayout, viewstubEmptyLibraryBinding, viewstubErrorViewBinding);
    }
    // id still holds whichever lookup failed, for example R.id.swipe_refresh_layout if the
    // recycler view was found but the refresh layout was not, so getResourceName yields that
    // view's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
