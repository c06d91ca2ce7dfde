/*
 * Binds the dialog_add_issue layout under a ConstraintLayout root: two CalnovoConversionButton
 * buttons, a Group, an ImageView, two Guidelines, a ProgressBar and two TextViews. Callers either
 * inflate through one of the overloads or bind an existing view. bind resolves the nine children
 * in field order, and the first missing one ends the lookup with an exception naming its id. All
 * fields are final, so a binding stays tied to the view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;
import com.calnovo.baseapplication.common.presentation.library.view.custom.CalnovoConversionButton;

public final class DialogAddIssueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalnovoConversionButton btnCancel;

  @NonNull
  public final CalnovoConversionButton btnPositive;

  /**
   * A ConstraintLayout Group is a helper that refers to other views by id rather than containing
   * them. It is still required here like any other view.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final ProgressBar pbFreePurchaseLoading;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogAddIssueBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalnovoConversionButton btnCancel, @NonNull CalnovoConversionButton btnPositive,
      @NonNull Group contentGroup, @NonNull ImageView ivCover, @NonNull Guideline leftGuide,
      @NonNull ProgressBar pbFreePurchaseLoading, @NonNull Guideline rightGuide,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPositive = btnPositive;
    this.contentGroup = contentGroup;
    this.ivCover = ivCover;
    this.leftGuide = leftGuide;
    this.pbFreePurchaseLoading = pbFreePurchaseLoading;
    this.rightGuide = rightGuide;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build layout params suited to the
    // parent's type. The view is added only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddIssueBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The ids are checked in the same order as the constructor's arguments. If, say, btn_positive
    // is absent, the btnCancel already found is discarded and the message names btn_positive.
    missingId: {
      id = R.id.btn_cancel;
      CalnovoConversionButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      CalnovoConversionButton btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = rootView.findViewById(id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.left_guide;
      Guideline leftGuide = rootView.findViewById(id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.pb_free_purchase_loading;
      ProgressBar pbFreePurchaseLoading = rootView.findViewById(id);
      if (pbFreePurchaseLoading == null) {
        break missingId;
      }

      id = R.id.right_guide;
      Guideline rightGuide = rootView.findViewById(id);
      if (rightGuide == null) {
        break missingId;
      }

      // tv_message is read from a different, fully qualified R class than the other ids in this
      // method. The lookup still searches the same root.
      id = com.calnovo.sdk.R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAddIssueBinding((ConstraintLayout) rootView, btnCancel, btnPositive,
          contentGroup, ivCover, leftGuide, pbFreePurchaseLoading, rightGuide, tvMessage, tvTitle);
    }
    // These lines are reached only through a break, so id is always the id of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
