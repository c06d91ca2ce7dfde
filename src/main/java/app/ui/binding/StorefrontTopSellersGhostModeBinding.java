/*
 * Binds the storefront_top_sellers_ghost_mode placeholder. inflate builds the layout without
 * attaching it and passes it to bind, which requires one view by id and wraps it together with the
 * FrameLayout root. MagazineProfileBinding calls bind on two different included views, so each
 * call yields its own instance over its own view tree. A missing id raises NullPointerException
 * with the id's resource name.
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
 * Holds the views of storefront_top_sellers_ghost_mode, the placeholder of a list of issues while it loads.
 */
public final class StorefrontTopSellersGhostModeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a plain View, and bind does not check its class; code that needs a particular widget
   * must cast it.
   */
  @NonNull
  public final View storefrontTopSellersGhostModeId;

  private StorefrontTopSellersGhostModeBinding(@NonNull FrameLayout rootView, @NonNull View storefrontTopSellersGhostModeId) {
    this.rootView = rootView;
    this.storefrontTopSellersGhostModeId = storefrontTopSellersGhostModeId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorefrontTopSellersGhostModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorefrontTopSellersGhostModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the placeholder's own root, not parent.
    View root = inflater.inflate(R.layout.storefront_top_sellers_ghost_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorefrontTopSellersGhostModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.storefront_top_sellers_ghost_mode_id;
      View storefrontTopSellersGhostModeId = rootView.findViewById(id);
      if (storefrontTopSellersGhostModeId == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new StorefrontTopSellersGhostModeBinding((FrameLayout) rootView, storefrontTopSellersGhostModeId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
