/*
 * Binds the payment_summary_view layout: delete and update buttons plus an included payment
 * information view with its own nested binding, under a LinearLayout root. bind looks up the two
 * buttons and then the included view, throwing NullPointerException naming the first id it cannot
 * find. The root is exposed both as paymentSummaryRoot and through getRoot. The inflate overloads
 * inflate without attaching, optionally add the root to a parent, and pass it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;

public final class PaymentSummaryViewBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final AppCompatButton btnDelete;

    public final AppCompatButton btnUpdate;

    /**
     * Nested binding built by PaymentInformationViewBinding.bind from the view found under
     * payment_information_view_id.
     */
    public final PaymentInformationViewBinding paymentInformationViewId;

    /**
     * The same object as the private rootView, assigned by casting the root inside bind.
     */
    public final LinearLayout paymentSummaryRoot;

    private PaymentSummaryViewBinding(LinearLayout rootView, AppCompatButton btnDelete,
                                      AppCompatButton btnUpdate,
                                      PaymentInformationViewBinding paymentInformationViewId,
                                      LinearLayout paymentSummaryRoot) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnUpdate = btnUpdate;
        this.paymentInformationViewId = paymentInformationViewId;
        this.paymentSummaryRoot = paymentSummaryRoot;
    }

    public static PaymentSummaryViewBinding bind(View rootView) {
        // Tracks the id of the latest lookup so the exception names the first missing view; a
        // missing btn_update, for example, is reported even if later views are also absent.
        int id;
        missingId: {
            id = R.id.btn_delete;
            AppCompatButton btnDelete = (AppCompatButton) rootView.findViewById(id);
            if (btnDelete != null) {
                id = R.id.btn_update;
                AppCompatButton btnUpdate = (AppCompatButton) rootView.findViewById(id);
                if (btnUpdate != null) {
                    id = R.id.payment_information_view_id;
                    // Looked up as a plain View because it is wrapped in a nested binding rather
                    // than stored directly.
                    View paymentInformationViewId = rootView.findViewById(id);
                    if (paymentInformationViewId != null) {
                        PaymentInformationViewBinding binding_paymentInformationViewId =
                                PaymentInformationViewBinding.bind(paymentInformationViewId);
                        // The root is cast only after the three lookups succeed, so a root that is
                        // not a LinearLayout throws ClassCastException here.
                        LinearLayout paymentSummaryRoot = (LinearLayout) rootView;

                        return new PaymentSummaryViewBinding((LinearLayout) rootView, btnDelete,
                                btnUpdate, binding_paymentInformationViewId, paymentSummaryRoot);
                    }
                }
            }
            // Only a null lookup leads here.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PaymentSummaryViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaymentSummaryViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        // Passing false keeps the returned view as this layout's root for bind; attaching is done
        // manually afterwards.
        View root = inflater.inflate(R.layout.payment_summary_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the same LinearLayout as paymentSummaryRoot.
        return rootView;
    }
}
