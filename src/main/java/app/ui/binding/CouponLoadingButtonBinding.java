/*
 * Binds the coupon_loading_button layout, whose ConstraintLayout root holds an icon, a button and
 * a progress bar. bind looks them up in the order icon, button, progress bar. It returns an
 * instance only when all three exist; otherwise it throws NullPointerException naming the first
 * missing id. The inflate overloads inflate the layout, attach it to a parent if asked, and pass
 * the root to bind. The binding only locates the views and does not change their state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;

public final class CouponLoadingButtonBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView couponAddedIcon;

    public final Button couponLoadingButton;

    public final ProgressBar loadingProgress;

    private CouponLoadingButtonBinding(ConstraintLayout rootView, ImageView couponAddedIcon,
                                       Button couponLoadingButton, ProgressBar loadingProgress) {
        this.rootView = rootView;
        this.couponAddedIcon = couponAddedIcon;
        this.couponLoadingButton = couponLoadingButton;
        this.loadingProgress = loadingProgress;
    }

    public static CouponLoadingButtonBinding bind(View rootView) {
        // Records the id being searched so that, if for example loading_progress is missing, the
        // message names loading_progress rather than an earlier view.
        int id;
        missingId: {
            id = R.id.coupon_added_icon;
            ImageView couponAddedIcon = (ImageView) rootView.findViewById(id);
            if (couponAddedIcon != null) {
                id = R.id.coupon_loading_button;
                Button couponLoadingButton = (Button) rootView.findViewById(id);
                if (couponLoadingButton != null) {
                    id = R.id.loading_progress;
                    ProgressBar loadingProgress = (ProgressBar) rootView.findViewById(id);
                    if (loadingProgress != null) {
                        // All three lookups succeeded; the root cast throws ClassCastException if
                        // the layout's root is not a ConstraintLayout.
                        return new CouponLoadingButtonBinding((ConstraintLayout) rootView,
                                couponAddedIcon, couponLoadingButton, loadingProgress);
                    }
                }
            }
            // Only reached when one of the lookups returned null.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message concatenates the fixed prefix with the resource name of the failed id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CouponLoadingButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CouponLoadingButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // Passing false keeps inflate's return value as the new root, which bind needs; attaching,
        // if asked, happens afterwards.
        View root = inflater.inflate(R.layout.coupon_loading_button, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
