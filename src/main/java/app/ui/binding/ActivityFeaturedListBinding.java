/*
 * Holds typed references to the activity_featured_list layout: its ConstraintLayout root, a
 * FragmentContainerView, and a nested AppBarBinding for the toolbar container. Both inflate
 * overloads go through bind. bind looks up each child by id in a fixed order and stops at the
 * first one missing, throwing an exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;

import app.common.binding.AppBarBinding;

public final class ActivityFeaturedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppBarBinding toolbarContainer;

  private ActivityFeaturedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull AppBarBinding toolbarContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeaturedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeaturedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_featured_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeaturedListBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each break jumps past the return to the error lines, with id still holding the lookup that
    // failed. For example, a layout without toolbar_container leaves id at R.id.toolbar_container.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      View toolbarContainer = rootView.findViewById(id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar container is wrapped in its own binding rather than stored as a plain View.
      // This call runs only once the view is known to be non-null.
      AppBarBinding binding_toolbarContainer = AppBarBinding.bind(toolbarContainer);

      return new ActivityFeaturedListBinding((ConstraintLayout) rootView, fragmentContainer,
          binding_toolbarContainer);
    }
    // getResourceName returns the full package:type/entry name, so the message names the missing
    // id rather than only its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
