/*
 * Binds magazine_info_ghost_mode, a FrameLayout root with one required ShimmerLayout child. bind
 * throws a NullPointerException naming the ID when that child is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.supercharge.shimmerlayout.ShimmerLayout;

import com.audiencemedia.app1011.R;

/**
 * Holds the views of magazine_info_ghost_mode, the placeholder of the issue information while it loads.
 */
public final class MagazineInfoGhostModeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the ID magazize_profile_info_ghost_mode_id, spelled exactly like this, and stored
   * without starting or stopping its shimmer.
   */
  @NonNull
  public final ShimmerLayout magazizeProfileInfoGhostModeId;

  private MagazineInfoGhostModeBinding(@NonNull FrameLayout rootView, @NonNull ShimmerLayout magazizeProfileInfoGhostModeId) {
    this.rootView = rootView;
    this.magazizeProfileInfoGhostModeId = magazizeProfileInfoGhostModeId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagazineInfoGhostModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagazineInfoGhostModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root. It is added to parent by hand
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.magazine_info_ghost_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagazineInfoGhostModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup. A miss breaks out with id still set, so the message can name this ID.
      id = R.id.magazize_profile_info_ghost_mode_id;
      ShimmerLayout magazizeProfileInfoGhostModeId = rootView.findViewById(id);
      if (magazizeProfileInfoGhostModeId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of magazine_info_ghost_mode is not a
      // FrameLayout.
      return new MagazineInfoGhostModeBinding((FrameLayout) rootView, magazizeProfileInfoGhostModeId);
    }
    // Reached only when the shimmer view was not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
