/*
 * Wraps error_view_search_result, a FrameLayout root with one required TextView under error_view,
 * which bind stores in errorView. FragmentStorefrontBinding calls this bind on a view found inside
 * its own layout, so that view must have the same shape.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;

/**
 * Holds the views of error_view_search_result, the error (or empty) message of a list.
 */
public final class ErrorViewSearchResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView errorView;

  private ErrorViewSearchResultBinding(@NonNull FrameLayout rootView, @NonNull TextView errorView) {
    this.rootView = rootView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.error_view_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error below, while id still
    // holds the ID that was searched for.
    missingId: {
      id = R.id.error_view;
      // findViewById searches the root and all its descendants, and returns null when no view has
      // this ID.
      TextView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      return new ErrorViewSearchResultBinding((FrameLayout) rootView, errorView);
    }
    // Turns the numeric ID into its resource name, so the message ends in id/error_view instead of
    // showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
