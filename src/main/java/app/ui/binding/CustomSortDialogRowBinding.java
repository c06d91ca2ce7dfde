/*
 * Binds one row of the custom_sort_dialog_row layout: a ConstraintLayout root with an ImageView
 * under the selected id, another ImageView, a TextView and a vertical Guideline. The inflate
 * overloads create the row and hand it to bind. bind checks the four children in order and throws,
 * naming the first one absent. A returned binding therefore has every public field set to a found
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.calnovo.sdk.R;

public final class CustomSortDialogRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView selected;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final TextView sortTitle;

  @NonNull
  public final Guideline verticalGuideline;

  private CustomSortDialogRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView selected,
      @NonNull ImageView sortIcon, @NonNull TextView sortTitle,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.selected = selected;
    this.sortIcon = sortIcon;
    this.sortTitle = sortTitle;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSortDialogRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSortDialogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is read from the fully qualified R class, while the selected id below comes
    // from the imported one. Each lookup uses whichever class it names.
    View root = inflater.inflate(com.audiencemedia.app1011.R.layout.custom_sort_dialog_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSortDialogRowBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // Only this id is read from the imported R; the other three ids in this method use the fully
      // qualified class.
      id = R.id.selected;
      ImageView selected = rootView.findViewById(id);
      if (selected == null) {
        break missingId;
      }

      id = com.audiencemedia.app1011.R.id.sort_icon;
      ImageView sortIcon = rootView.findViewById(id);
      if (sortIcon == null) {
        break missingId;
      }

      id = com.audiencemedia.app1011.R.id.sort_title;
      TextView sortTitle = rootView.findViewById(id);
      if (sortTitle == null) {
        break missingId;
      }

      id = com.audiencemedia.app1011.R.id.vertical_guideline;
      // A Guideline is a zero-size helper view, but it is still looked up and required like the
      // other children.
      Guideline verticalGuideline = rootView.findViewById(id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type fails here
      // with ClassCastException, after all four children were already found.
      return new CustomSortDialogRowBinding((ConstraintLayout) rootView, selected, sortIcon,
          sortTitle, verticalGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
