/*
 * View binding for the error panel layout, whose root LinearLayout doubles as errorView. inflate
 * creates the views detached and passes the root to bind, which casts the root and looks up the
 * single button by id. bind returns a binding only if that button exists; otherwise it throws,
 * naming the button's id.
 */
package app.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;

/**
 * Holds the views of empty_state_error_view, an error message with a button that tries again. errorView is the root itself.
 */
public final class EmptyStateErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final Button emptyStateViewCtaB;

  private EmptyStateErrorViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout errorView, @NonNull Button emptyStateViewCtaB) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.emptyStateViewCtaB = emptyStateViewCtaB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true; the addView below does the attaching and
    // needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.empty_state_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // errorView is the root itself, so no lookup can fail here; a root that is not a
      // LinearLayout throws ClassCastException instead.
      LinearLayout errorView = (LinearLayout) rootView;

      id = R.id.empty_state_view_cta_b;
      Button emptyStateViewCtaB = rootView.findViewById(id);
      if (emptyStateViewCtaB == null) {
        break missingId;
      }

      return new EmptyStateErrorViewBinding((LinearLayout) rootView, errorView, emptyStateViewCtaB);
    }
    // Reached only through the break, with id still holding the button's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
