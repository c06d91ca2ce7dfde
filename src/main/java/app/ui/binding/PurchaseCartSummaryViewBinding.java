/*
 * Binds the purchase_cart_summary_view layout. Its root is kept as a plain View and is also
 * exposed as purchaseCartSummaryView. A cover ImageView and a child view are required, and the
 * child is wrapped in a nested PurchaseCartViewBinding; leftGuide may be null. bind resolves these
 * in order and throws, naming the first required view missing. The nested bind then applies its
 * own checks to the child's subtree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;

public final class PurchaseCartSummaryViewBinding implements ViewBinding {
  /**
   * Typed as View, so bind needs no cast and accepts a root of any type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Nullable because bind does not fail when left_guide is absent, so callers must null-check it
   * before use.
   */
  @Nullable
  public final Guideline leftGuide;

  @NonNull
  public final View purchaseCartSummaryView;

  @NonNull
  public final PurchaseCartViewBinding purchaseCartViewId;

  private PurchaseCartSummaryViewBinding(@NonNull View rootView, @NonNull ImageView ivCover,
      @Nullable Guideline leftGuide, @NonNull View purchaseCartSummaryView,
      @NonNull PurchaseCartViewBinding purchaseCartViewId) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.leftGuide = leftGuide;
    this.purchaseCartSummaryView = purchaseCartSummaryView;
    this.purchaseCartViewId = purchaseCartViewId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseCartSummaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseCartSummaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.purchase_cart_summary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseCartSummaryViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The summary view is the root itself, so it needs no lookup and cannot be missing.
      View purchaseCartSummaryView = rootView;

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // The left guide is optional in this layout.
      Guideline leftGuide = rootView.findViewById(R.id.left_guide);

      id = R.id.purchase_cart_view_id;
      View purchaseCartViewId = rootView.findViewById(id);
      if (purchaseCartViewId == null) {
        break missingId;
      }
      // PurchaseCartViewBinding.bind checks fourteen children of this view and then casts it to
      // LinearLayout. It throws with its own missing-id message if a child is absent.
      PurchaseCartViewBinding binding_purchaseCartViewId = PurchaseCartViewBinding.bind(purchaseCartViewId);

      return new PurchaseCartSummaryViewBinding(rootView, ivCover, leftGuide,
          purchaseCartSummaryView, binding_purchaseCartViewId);
    }
    // A missing left guide never reaches here, since its lookup neither sets id nor breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
