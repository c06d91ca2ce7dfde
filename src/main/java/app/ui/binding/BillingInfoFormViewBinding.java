/*
 * Wraps the inflated billing_info_form_view layout, whose root must be a LinearLayout, and returns
 * that root through getRoot; no child views are bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;

/**
 * Holds the root of billing_info_form_view.
 */
public final class BillingInfoFormViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BillingInfoFormViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingInfoFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it only supplies layout parameters for the root, because attachToRoot is
   * always false here. The root is added to parent by hand below only when attachToParent is true,
   * and is then bound.
   */
  @NonNull
  public static BillingInfoFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.billing_info_form_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingInfoFormViewBinding bind(@NonNull View rootView) {
    // Rejects a null root here, because the cast below would let null pass into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new BillingInfoFormViewBinding((LinearLayout) rootView);
  }
}
