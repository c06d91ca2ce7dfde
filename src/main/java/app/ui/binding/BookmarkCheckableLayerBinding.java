/*
 * Binds the bookmark checkable layer layout: the bookmark_checkbox ImageView and a Guideline, both
 * inside a ConstraintLayout root that is itself exposed as checkableLayer. bind looks up the two
 * children by ID, and the returned object holds all three.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;

public final class BookmarkCheckableLayerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView bookmarkCheckbox;

  /**
   * Same object as rootView, exposed under the layout's own name.
   */
  public final ConstraintLayout checkableLayer;

  /**
   * A Guideline is a zero-size layout helper, but it is still a view with an ID, so bind requires
   * it like any other child.
   */
  public final Guideline verticalGuideline;

  private BookmarkCheckableLayerBinding(ConstraintLayout rootView, ImageView bookmarkCheckbox,
      ConstraintLayout checkableLayer, Guideline verticalGuideline) {
    this.rootView = rootView;
    this.bookmarkCheckbox = bookmarkCheckbox;
    this.checkableLayer = checkableLayer;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BookmarkCheckableLayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BookmarkCheckableLayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bookmark_checkable_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BookmarkCheckableLayerBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bookmark_checkbox;
      ImageView bookmarkCheckbox = rootView.findViewById(id);
      if (bookmarkCheckbox == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after bookmark_checkbox has been found; a missing checkbox is
      // reported first.
      ConstraintLayout checkableLayer = (ConstraintLayout) rootView;

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = rootView.findViewById(id);
      if (verticalGuideline == null) {
        break missingId;
      }

      return new BookmarkCheckableLayerBinding((ConstraintLayout) rootView, bookmarkCheckbox,
          checkableLayer, verticalGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
