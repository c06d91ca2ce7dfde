/*
 * Binds issue_buttons_view_ghost_mode, a FrameLayout root with one required ShimmerLayout child.
 * It is used either after inflating the layout here or, through IssueButtonsViewBinding.bind, on a
 * view found inside that larger layout.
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
 * Holds the views of issue_buttons_view_ghost_mode, the placeholder of the buying buttons while they load.
 */
public final class IssueButtonsViewGhostModeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Stored as found. The binding neither starts nor stops the shimmer.
   */
  @NonNull
  public final ShimmerLayout issueButtonsViewGhostModeId;

  private IssueButtonsViewGhostModeBinding(@NonNull FrameLayout rootView, @NonNull ShimmerLayout issueButtonsViewGhostModeId) {
    this.rootView = rootView;
    this.issueButtonsViewGhostModeId = issueButtonsViewGhostModeId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueButtonsViewGhostModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueButtonsViewGhostModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root whether or not it
    // is attached afterwards.
    View root = inflater.inflate(R.layout.issue_buttons_view_ghost_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueButtonsViewGhostModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required lookup. If the view is absent, the break leads to the exception naming
      // issue_buttons_view_ghost_mode_id.
      id = R.id.issue_buttons_view_ghost_mode_id;
      ShimmerLayout issueButtonsViewGhostModeId = rootView.findViewById(id);
      if (issueButtonsViewGhostModeId == null) {
        break missingId;
      }

      // The root cast needs a FrameLayout. When called from IssueButtonsViewBinding, this is the
      // view under buttons_container_ghost_mode.
      return new IssueButtonsViewGhostModeBinding((FrameLayout) rootView, issueButtonsViewGhostModeId);
    }
    // Reached only through the break above, so id is always R.id.issue_buttons_view_ghost_mode_id
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
