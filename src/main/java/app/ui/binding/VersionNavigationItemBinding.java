/*
 * Binds a navigation item layout made of a divider view and two MaterialTextViews, a title and a
 * subtitle, inside a ConstraintLayout root. bind finds the three children by ID and throws with
 * the missing view's resource name if one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;
import com.google.android.material.textview.MaterialTextView;

public final class VersionNavigationItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under this ID is accepted.
   */
  public final View divider;

  public final MaterialTextView subtitle;

  public final MaterialTextView title;

  private VersionNavigationItemBinding(ConstraintLayout rootView, View divider,
      MaterialTextView subtitle, MaterialTextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VersionNavigationItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VersionNavigationItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.version_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other binding classes here, this one exposes no public field for the root; only
   * getRoot returns it.
   */
  public static VersionNavigationItemBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = com.facebook.R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new VersionNavigationItemBinding((ConstraintLayout) rootView, divider, subtitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
