/*
 * Binds the toc_ghost_mode placeholder. inflate builds it without attaching and passes it to bind,
 * which requires toc_ghost_mode_id under the root and wraps that view with the FrameLayout root.
 * MagazineProfileBinding calls bind on its toc_list_ghost_mode view, so a missing id here also
 * stops that outer bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;

/**
 * Holds the views of toc_ghost_mode, the placeholder of a table of contents while it loads.
 */
public final class TocGhostModeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a plain View; bind does not check its class.
   */
  @NonNull
  public final View tocGhostModeId;

  private TocGhostModeBinding(@NonNull FrameLayout rootView, @NonNull View tocGhostModeId) {
    this.rootView = rootView;
    this.tocGhostModeId = tocGhostModeId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TocGhostModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TocGhostModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toc_ghost_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TocGhostModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toc_ghost_mode_id;
      View tocGhostModeId = rootView.findViewById(id);
      if (tocGhostModeId == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new TocGhostModeBinding((FrameLayout) rootView, tocGhostModeId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
