/*
 * Binds the view_third_party_library_item layout: a ConstraintLayout root with two TextViews, one
 * under a license id and one under a name id. The inflate overloads build the view and forward it
 * to bind. bind looks up both ids in order and throws a NullPointerException naming the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;

public final class ViewThirdPartyLibraryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView viewThirdPartyLibraryItemLicenseTv;

  @NonNull
  public final TextView viewThirdPartyLibraryItemNameTv;

  private ViewThirdPartyLibraryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView viewThirdPartyLibraryItemLicenseTv,
      @NonNull TextView viewThirdPartyLibraryItemNameTv) {
    this.rootView = rootView;
    this.viewThirdPartyLibraryItemLicenseTv = viewThirdPartyLibraryItemLicenseTv;
    this.viewThirdPartyLibraryItemNameTv = viewThirdPartyLibraryItemNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the root's layout_ attributes into layout params.
   * They take effect only if a parent-aware inflate is used.
   */
  @NonNull
  public static ViewThirdPartyLibraryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThirdPartyLibraryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_third_party_library_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThirdPartyLibraryItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The license view is checked first, so if both views are missing the message names the
      // license id.
      id = R.id.view_third_party_library_item_license_tv;
      TextView viewThirdPartyLibraryItemLicenseTv = rootView.findViewById(id);
      if (viewThirdPartyLibraryItemLicenseTv == null) {
        break missingId;
      }

      id = R.id.view_third_party_library_item_name_tv;
      TextView viewThirdPartyLibraryItemNameTv = rootView.findViewById(id);
      if (viewThirdPartyLibraryItemNameTv == null) {
        break missingId;
      }

      // The cast happens after both lookups. A root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view message.
      return new ViewThirdPartyLibraryItemBinding((ConstraintLayout) rootView,
          viewThirdPartyLibraryItemLicenseTv, viewThirdPartyLibraryItemNameTv);
    }
    // For example, a missing name view produces the fixed prefix followed by the full
    // package:id/view_third_party_library_item_name_tv resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
