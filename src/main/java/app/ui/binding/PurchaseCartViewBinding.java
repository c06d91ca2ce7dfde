/*
 * Binds the purchase_cart_view layout: a LinearLayout root with fourteen required children. These
 * are eleven TextViews, two ImageViews and one inner LinearLayout. The layout is bound through the
 * inflate overloads and also as the nested binding of PurchaseCartSummaryViewBinding, which passes
 * its child view straight to bind. bind checks every id in a fixed order and throws, naming the
 * first one missing, so a returned binding has all fourteen fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;

public final class PurchaseCartViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addCoupon;

  @NonNull
  public final TextView couponApplied;

  /**
   * This LinearLayout sits inside the root. The views looked up after it are found by searching
   * from the root, not from this container, so their exact place in the tree does not matter to
   * bind.
   */
  @NonNull
  public final LinearLayout couponAppliedContainer;

  @NonNull
  public final TextView couponAppliedTotal;

  @NonNull
  public final TextView couponCodeAppliedTitle;

  @NonNull
  public final ImageView deleteCoupon;

  /**
   * Typed and looked up as an ImageView, not a TextView.
   */
  @NonNull
  public final ImageView tvAycrBrand;

  @NonNull
  public final TextView tvAycrDesc;

  @NonNull
  public final TextView tvCartSubtitle;

  @NonNull
  public final TextView tvCartTitle;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvVat;

  @NonNull
  public final TextView tvVatLabel;

  private PurchaseCartViewBinding(@NonNull LinearLayout rootView, @NonNull TextView addCoupon,
      @NonNull TextView couponApplied, @NonNull LinearLayout couponAppliedContainer,
      @NonNull TextView couponAppliedTotal, @NonNull TextView couponCodeAppliedTitle,
      @NonNull ImageView deleteCoupon, @NonNull ImageView tvAycrBrand, @NonNull TextView tvAycrDesc,
      @NonNull TextView tvCartSubtitle, @NonNull TextView tvCartTitle,
      @NonNull TextView tvOrderPrice, @NonNull TextView tvTotal, @NonNull TextView tvVat,
      @NonNull TextView tvVatLabel) {
    this.rootView = rootView;
    this.addCoupon = addCoupon;
    this.couponApplied = couponApplied;
    this.couponAppliedContainer = couponAppliedContainer;
    this.couponAppliedTotal = couponAppliedTotal;
    this.couponCodeAppliedTitle = couponCodeAppliedTitle;
    this.deleteCoupon = deleteCoupon;
    this.tvAycrBrand = tvAycrBrand;
    this.tvAycrDesc = tvAycrDesc;
    this.tvCartSubtitle = tvCartSubtitle;
    this.tvCartTitle = tvCartTitle;
    this.tvOrderPrice = tvOrderPrice;
    this.tvTotal = tvTotal;
    this.tvVat = tvVat;
    this.tvVatLabel = tvVatLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseCartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseCartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root layout params from the
    // parent. addView then attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.purchase_cart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseCartViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each block sets id before its lookup so that, on a break, the error lines see the id that
    // failed. With fourteen checks in a row, a missing tv_vat_label is reported only after the
    // other thirteen lookups succeeded.
    missingId: {
      id = R.id.add_coupon;
      TextView addCoupon = rootView.findViewById(id);
      if (addCoupon == null) {
        break missingId;
      }

      id = R.id.coupon_applied;
      TextView couponApplied = rootView.findViewById(id);
      if (couponApplied == null) {
        break missingId;
      }

      id = R.id.coupon_applied_container;
      LinearLayout couponAppliedContainer = rootView.findViewById(id);
      if (couponAppliedContainer == null) {
        break missingId;
      }

      id = R.id.coupon_applied_total;
      TextView couponAppliedTotal = rootView.findViewById(id);
      if (couponAppliedTotal == null) {
        break missingId;
      }

      id = R.id.coupon_code_applied_title;
      TextView couponCodeAppliedTitle = rootView.findViewById(id);
      if (couponCodeAppliedTitle == null) {
        break missingId;
      }

      id = R.id.delete_coupon;
      ImageView deleteCoupon = rootView.findViewById(id);
      if (deleteCoupon == null) {
        break missingId;
      }

      // findViewById's generic result is cast to the local variable's type on assignment. A view
      // of another class under this id therefore fails with ClassCastException rather than the
      // missing-view message.
      id = R.id.tv_aycr_brand;
      ImageView tvAycrBrand = rootView.findViewById(id);
      if (tvAycrBrand == null) {
        break missingId;
      }

      id = R.id.tv_aycr_desc;
      TextView tvAycrDesc = rootView.findViewById(id);
      if (tvAycrDesc == null) {
        break missingId;
      }

      id = R.id.tv_cart_subtitle;
      TextView tvCartSubtitle = rootView.findViewById(id);
      if (tvCartSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_cart_title;
      TextView tvCartTitle = rootView.findViewById(id);
      if (tvCartTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvOrderPrice = rootView.findViewById(id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_vat;
      TextView tvVat = rootView.findViewById(id);
      if (tvVat == null) {
        break missingId;
      }

      id = R.id.tv_vat_label;
      TextView tvVatLabel = rootView.findViewById(id);
      if (tvVatLabel == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root that is not a LinearLayout
      // passes every lookup and then fails here with ClassCastException.
      return new PurchaseCartViewBinding((LinearLayout) rootView, addCoupon, couponApplied,
          couponAppliedContainer, couponAppliedTotal, couponCodeAppliedTitle, deleteCoupon,
          tvAycrBrand, tvAycrDesc, tvCartSubtitle, tvCartTitle, tvOrderPrice, tvTotal, tvVat,
          tvVatLabel);
    }
    // When this binding is built from the summary binding, a missing child here surfaces through
    // PurchaseCartSummaryViewBinding.bind with this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
