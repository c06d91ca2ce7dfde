/*
 * View binding for the layout that invites the user to add a payment method; its root LinearLayout
 * is exposed both as rootView and as paymentMethodCallToActionRoot. inflate creates the views
 * detached and delegates to bind, which checks that the add-payment button is present. A missing
 * button ends in a NullPointerException carrying the button's resource name, so a binding is never
 * built half-filled.
 */
package app.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;

/**
 * Holds the views of payment_method_call_to_action, the invitation to add a payment method. paymentMethodCallToActionRoot is the root itself.
 */
public final class PaymentMethodCallToActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout paymentMethodCallToActionRoot;

  @NonNull
  public final Button addPaymentButton;

  private PaymentMethodCallToActionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout paymentMethodCallToActionRoot, @NonNull Button addPaymentButton) {
    this.rootView = rootView;
    this.paymentMethodCallToActionRoot = paymentMethodCallToActionRoot;
    this.addPaymentButton = addPaymentButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodCallToActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodCallToActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether addView runs afterwards; inflation itself never
    // attaches, so the root is added to the parent at most once.
    View root = inflater.inflate(R.layout.payment_method_call_to_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodCallToActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root cannot yield null, so only the button lookup below can fail; a root of
      // another type throws ClassCastException.
      LinearLayout paymentMethodCallToActionRoot = (LinearLayout) rootView;

      id = R.id.add_payment_button;
      Button addPaymentButton = rootView.findViewById(id);
      if (addPaymentButton == null) {
        break missingId;
      }

      return new PaymentMethodCallToActionBinding((LinearLayout) rootView, paymentMethodCallToActionRoot, addPaymentButton);
    }
    // The resource name turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
