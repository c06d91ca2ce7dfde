/*
 * Wraps empty_library_view_stub, a layout whose root is itself a TextView, so getRoot returns that
 * text view directly and no child lookups are needed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;

/**
 * Holds the root of empty_library_view_stub, the message of an empty library.
 */
public final class EmptyLibraryViewStubBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EmptyLibraryViewStubBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLibraryViewStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLibraryViewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so the attach step below is the
    // only place where the root joins parent. The returned view is then always the layout root
    // itself.
    View root = inflater.inflate(R.layout.empty_library_view_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLibraryViewStubBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout root must be a TextView. Any other view type fails this cast with
    // ClassCastException.
    return new EmptyLibraryViewStubBinding((TextView) rootView);
  }
}
