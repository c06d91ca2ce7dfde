/*
 * Binds the authentication screen layout: the root ConstraintLayout and the FrameLayout inside it
 * that hosts fragments. inflate creates the view tree, and bind checks for the one required child
 * and throws if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;

public final class ActivityAuthenticationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root by cast, not by lookup.
   */
  public final ConstraintLayout authenticationContainer;

  public final FrameLayout fragmentContainer;

  private ActivityAuthenticationBinding(ConstraintLayout rootView,
      ConstraintLayout authenticationContainer, FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.authenticationContainer = authenticationContainer;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAuthenticationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAuthenticationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout's root even when a parent is given;
    // attaching happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAuthenticationBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      ConstraintLayout authenticationContainer = (ConstraintLayout) rootView;

      // The only looked-up view, so it is the only ID this binding can ever report as missing.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ActivityAuthenticationBinding((ConstraintLayout) rootView, authenticationContainer,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
