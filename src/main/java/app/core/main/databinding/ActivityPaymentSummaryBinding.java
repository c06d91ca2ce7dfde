/*
 * View binding for the payment summary screen's layout. Both inflate methods inflate the layout
 * detached and pass its root to bind, which finds the toolbar, the progress bar and three included
 * panels by id. Each included panel goes through its own binding class's bind, so the children of
 * those panels are checked as well. bind returns a binding only when every view is found;
 * otherwise it throws a NullPointerException naming the first id it missed.
 */
package app.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.PaymentSummaryViewBinding;
import com.calnovo.common.presentation.view.CalnovoToolbar;

import com.audiencemedia.app1011.R;

/**
 * Holds the views of activity_payment_summary: the toolbar, the progress bar, and the summary, call-to-action and error panels.
 */
public final class ActivityPaymentSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalnovoToolbar toolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PaymentSummaryViewBinding paymentSummaryViewId;

  @NonNull
  public final PaymentMethodCallToActionBinding paymentMethodCallToActionId;

  @NonNull
  public final EmptyStateErrorViewBinding errorViewId;

  /**
   * Private: instances come only from bind, after every view has been found, so each public field
   * is non-null.
   */
  private ActivityPaymentSummaryBinding(@NonNull LinearLayout rootView, @NonNull CalnovoToolbar toolbar, @NonNull ProgressBar progressBar, @NonNull PaymentSummaryViewBinding paymentSummaryViewId, @NonNull PaymentMethodCallToActionBinding paymentMethodCallToActionId, @NonNull EmptyStateErrorViewBinding errorViewId) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.paymentSummaryViewId = paymentSummaryViewId;
    this.paymentMethodCallToActionId = paymentMethodCallToActionId;
    this.errorViewId = errorViewId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached here, even when attachToParent is true; the addView below does
    // that, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break leaves id set to the first
    // missing view, and the code after this block reports that one.
    missingId: {
      id = R.id.toolbar;
      CalnovoToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.payment_summary_view_id;
      View paymentSummaryViewId = rootView.findViewById(id);
      if (paymentSummaryViewId == null) {
        break missingId;
      }
      // The nested bind throws in turn if a view inside the payment summary panel is missing.
      PaymentSummaryViewBinding paymentSummaryViewIdBinding = PaymentSummaryViewBinding.bind(paymentSummaryViewId);

      id = R.id.payment_method_call_to_action_id;
      View paymentMethodCallToActionId = rootView.findViewById(id);
      if (paymentMethodCallToActionId == null) {
        break missingId;
      }
      PaymentMethodCallToActionBinding paymentMethodCallToActionIdBinding = PaymentMethodCallToActionBinding.bind(paymentMethodCallToActionId);

      id = R.id.error_view_id;
      View errorViewId = rootView.findViewById(id);
      if (errorViewId == null) {
        break missingId;
      }
      EmptyStateErrorViewBinding errorViewIdBinding = EmptyStateErrorViewBinding.bind(errorViewId);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityPaymentSummaryBinding((LinearLayout) rootView, toolbar, progressBar, paymentSummaryViewIdBinding, paymentMethodCallToActionIdBinding, errorViewIdBinding);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
