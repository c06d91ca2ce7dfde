/*
 * Binds the paypal_form_view layout, whose CardView root holds an image button, a RelativeLayout
 * form container, a progress bar and an email text view. bind looks these up in that order and
 * returns an instance only when all four exist. Otherwise it throws NullPointerException naming
 * the first missing id. The inflate overloads inflate the layout without attaching, add it to a
 * parent when asked, and pass the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;

public final class PaypalFormViewBinding implements ViewBinding {

    private final CardView rootView;

    public final ImageButton btnPaypal;

    /**
     * A child RelativeLayout found by id, not the root; the root is the CardView.
     */
    public final RelativeLayout paypalFormId;

    public final ProgressBar paypalProgress;

    public final TextView tvEmailPaypal;

    private PaypalFormViewBinding(CardView rootView, ImageButton btnPaypal,
                                  RelativeLayout paypalFormId, ProgressBar paypalProgress,
                                  TextView tvEmailPaypal) {
        this.rootView = rootView;
        this.btnPaypal = btnPaypal;
        this.paypalFormId = paypalFormId;
        this.paypalProgress = paypalProgress;
        this.tvEmailPaypal = tvEmailPaypal;
    }

    public static PaypalFormViewBinding bind(View rootView) {
        // Holds the id of the current lookup, so the exception message can name the first view
        // that is missing.
        int id;
        missingId: {
            id = R.id.btn_paypal;
            ImageButton btnPaypal = (ImageButton) rootView.findViewById(id);
            if (btnPaypal != null) {
                id = R.id.paypal_form_id;
                RelativeLayout paypalFormId = (RelativeLayout) rootView.findViewById(id);
                if (paypalFormId != null) {
                    id = R.id.paypal_progress;
                    ProgressBar paypalProgress = (ProgressBar) rootView.findViewById(id);
                    if (paypalProgress != null) {
                        id = R.id.tv_email_paypal;
                        TextView tvEmailPaypal = (TextView) rootView.findViewById(id);
                        if (tvEmailPaypal != null) {
                            // The CardView cast runs only after all four lookups succeed, so a
                            // root of another type fails with ClassCastException here.
                            return new PaypalFormViewBinding((CardView) rootView, btnPaypal,
                                    paypalFormId, paypalProgress, tvEmailPaypal);
                        }
                    }
                }
            }
            // Only reached when a lookup returned null; for example, if tv_email_paypal is
            // missing, id still names it.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the full resource name of the failed id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static PaypalFormViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaypalFormViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // Inflated without attaching so bind receives the CardView root rather than the parent.
        View root = inflater.inflate(R.layout.paypal_form_view, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public CardView getRoot() {
        // Returns the CardView root that bind received.
        return rootView;
    }
}
