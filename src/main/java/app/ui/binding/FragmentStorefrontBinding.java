/*
 * Turns an inflated fragment_storefront layout into typed references to its views. Both inflate
 * overloads inflate the layout and hand the root to bind. bind looks up each required view by id
 * in a fixed order, wraps the error view in its own binding, and builds the instance. If any view
 * is absent, it throws an exception naming the id. getRoot returns the FrameLayout that bind
 * received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;

/**
 * Holds the views of fragment_storefront: the storefront rows under pull-to-refresh, and its error view.
 */
public final class FragmentStorefrontBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ErrorViewSearchResultBinding viewstubErrorView;

  private FragmentStorefrontBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull ErrorViewSearchResultBinding viewstubErrorView) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.viewstubErrorView = viewstubErrorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStorefrontBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is only returned and never attached; the caller adds it where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStorefrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added only when asked, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_storefront, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStorefrontBinding bind(@NonNull View rootView) {
    // id keeps the id being looked up, so after a break it names the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewstub_error_view;
      View viewstubErrorView = rootView.findViewById(id);
      if (viewstubErrorView == null) {
        break missingId;
      }
      // The error view is found as a plain View and handed to its own binding class.
      ErrorViewSearchResultBinding viewstubErrorViewBinding = ErrorViewSearchResultBinding.bind(viewstubErrorView);

      // The cast requires the layout's root to be a FrameLayout; any other root throws
      // ClassCastException here.
      return new FragmentStorefrontBinding((FrameLayout) rootView, swipeRefreshLayout, recyclerView, viewstubErrorViewBinding);
    }
    // The id is turned into its resource name, such as the package:id/recycler_view form, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
