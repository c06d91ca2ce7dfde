/*
 * Binds issue_buttons_view, a LinearLayout root, to its buying buttons, price and VAT texts,
 * subscription offer texts, a disclaimer, and a nested placeholder binding for the buttons. bind
 * looks each view up in a fixed order and throws a NullPointerException naming the first required
 * ID it cannot find. The free-trial price container is the one lookup allowed to fail: its result
 * is stored as found. The placeholder view is passed to IssueButtonsViewGhostModeBinding.bind, so
 * that layout's own required child is checked at the same time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.calnovo.baseapplication.common.presentation.library.view.custom.CalnovoConversionButton;

import com.audiencemedia.app1011.R;

/**
 * Holds the views of issue_buttons_view, the buying buttons of an issue with their prices. subscribeFreeTrialPriceContainer is null where a layout has no offer container.
 */
public final class IssueButtonsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  /**
   * Binding of the view under buttons_container_ghost_mode, built by
   * IssueButtonsViewGhostModeBinding.bind. Its getRoot is that same view, cast to FrameLayout.
   */
  @NonNull
  public final IssueButtonsViewGhostModeBinding buttonsContainerGhostMode;

  /**
   * singleIssueButton and subscribeButton use an app-specific conversion button type. The views
   * under single_issue_button and subscribe_button must be of that type, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final CalnovoConversionButton singleIssueButton;

  @NonNull
  public final CalnovoConversionButton subscribeButton;

  @NonNull
  public final Button readAycrButton;

  @NonNull
  public final LinearLayout issuePriceContainer;

  @NonNull
  public final TextView singleIssuePrice;

  @NonNull
  public final TextView singleIssueVat;

  /**
   * Callers must null-check this field before use, because bind stores the lookup result without a
   * check.
   */
  @Nullable
  public final LinearLayout subscribeFreeTrialPriceContainer;

  @NonNull
  public final TextView subscribePriceWithOffer;

  @NonNull
  public final TextView freeTrialLabel;

  @NonNull
  public final LinearLayout subscribePriceContainer;

  @NonNull
  public final TextView subscribePrice;

  @NonNull
  public final TextView subscribeOldPrice;

  @NonNull
  public final TextView subscribeDescription;

  @NonNull
  public final TextView subscribeVat;

  @NonNull
  public final TextView disclaimerText;

  /**
   * Private, so only bind creates instances. Every argument but subscribeFreeTrialPriceContainer
   * has already been checked for null.
   */
  private IssueButtonsViewBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout buttonsContainer, @NonNull IssueButtonsViewGhostModeBinding buttonsContainerGhostMode, @NonNull CalnovoConversionButton singleIssueButton, @NonNull CalnovoConversionButton subscribeButton, @NonNull Button readAycrButton, @NonNull LinearLayout issuePriceContainer, @NonNull TextView singleIssuePrice, @NonNull TextView singleIssueVat, @Nullable LinearLayout subscribeFreeTrialPriceContainer, @NonNull TextView subscribePriceWithOffer, @NonNull TextView freeTrialLabel, @NonNull LinearLayout subscribePriceContainer, @NonNull TextView subscribePrice, @NonNull TextView subscribeOldPrice, @NonNull TextView subscribeDescription, @NonNull TextView subscribeVat, @NonNull TextView disclaimerText) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.buttonsContainerGhostMode = buttonsContainerGhostMode;
    this.singleIssueButton = singleIssueButton;
    this.subscribeButton = subscribeButton;
    this.readAycrButton = readAycrButton;
    this.issuePriceContainer = issuePriceContainer;
    this.singleIssuePrice = singleIssuePrice;
    this.singleIssueVat = singleIssueVat;
    this.subscribeFreeTrialPriceContainer = subscribeFreeTrialPriceContainer;
    this.subscribePriceWithOffer = subscribePriceWithOffer;
    this.freeTrialLabel = freeTrialLabel;
    this.subscribePriceContainer = subscribePriceContainer;
    this.subscribePrice = subscribePrice;
    this.subscribeOldPrice = subscribeOldPrice;
    this.subscribeDescription = subscribeDescription;
    this.subscribeVat = subscribeVat;
    this.disclaimerText = disclaimerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueButtonsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueButtonsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. Attaching to parent, if
    // asked, happens next by hand.
    View root = inflater.inflate(R.layout.issue_buttons_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueButtonsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttons_container;
      ConstraintLayout buttonsContainer = rootView.findViewById(id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.buttons_container_ghost_mode;
      // Found as a plain View because its type is checked by the nested binding's cast, not here.
      View buttonsContainerGhostMode = rootView.findViewById(id);
      if (buttonsContainerGhostMode == null) {
        break missingId;
      }
      // A failure inside this nested bind throws with the nested layout's missing ID, before any
      // lookup below runs. A broken placeholder therefore hides any later missing IDs in this
      // layout.
      IssueButtonsViewGhostModeBinding buttonsContainerGhostModeBinding = IssueButtonsViewGhostModeBinding.bind(buttonsContainerGhostMode);

      id = R.id.single_issue_button;
      CalnovoConversionButton singleIssueButton = rootView.findViewById(id);
      if (singleIssueButton == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      CalnovoConversionButton subscribeButton = rootView.findViewById(id);
      if (subscribeButton == null) {
        break missingId;
      }

      // Typed as a plain Button, unlike the two conversion buttons above.
      id = R.id.read_aycr_button;
      Button readAycrButton = rootView.findViewById(id);
      if (readAycrButton == null) {
        break missingId;
      }

      id = R.id.issue_price_container;
      LinearLayout issuePriceContainer = rootView.findViewById(id);
      if (issuePriceContainer == null) {
        break missingId;
      }

      id = R.id.single_issue_price;
      TextView singleIssuePrice = rootView.findViewById(id);
      if (singleIssuePrice == null) {
        break missingId;
      }

      id = R.id.single_issue_vat;
      TextView singleIssueVat = rootView.findViewById(id);
      if (singleIssueVat == null) {
        break missingId;
      }

      // Looked up without assigning id and without a break, so a missing view just yields null. id
      // keeps R.id.single_issue_vat until the next required lookup sets it.
      LinearLayout subscribeFreeTrialPriceContainer = rootView.findViewById(R.id.subscribe_free_trial_price_container);

      // findViewById searches the whole tree under rootView, so this view is still required in the
      // layout even when subscribeFreeTrialPriceContainer is null.
      id = R.id.subscribe_price_with_offer;
      TextView subscribePriceWithOffer = rootView.findViewById(id);
      if (subscribePriceWithOffer == null) {
        break missingId;
      }

      id = R.id.free_trial_label;
      TextView freeTrialLabel = rootView.findViewById(id);
      if (freeTrialLabel == null) {
        break missingId;
      }

      // subscribePriceContainer and the texts after it are all required, unlike the free-trial
      // container.
      id = R.id.subscribe_price_container;
      LinearLayout subscribePriceContainer = rootView.findViewById(id);
      if (subscribePriceContainer == null) {
        break missingId;
      }

      id = R.id.subscribe_price;
      TextView subscribePrice = rootView.findViewById(id);
      if (subscribePrice == null) {
        break missingId;
      }

      id = R.id.subscribe_old_price;
      TextView subscribeOldPrice = rootView.findViewById(id);
      if (subscribeOldPrice == null) {
        break missingId;
      }

      id = R.id.subscribe_description;
      TextView subscribeDescription = rootView.findViewById(id);
      if (subscribeDescription == null) {
        break missingId;
      }

      id = R.id.subscribe_vat;
      TextView subscribeVat = rootView.findViewById(id);
      if (subscribeVat == null) {
        break missingId;
      }

      id = R.id.disclaimer_text;
      TextView disclaimerText = rootView.findViewById(id);
      if (disclaimerText == null) {
        break missingId;
      }

      // Reached only when every required view was found. The optional container is passed in as
      // found, possibly null, and the root cast throws if the root is not a LinearLayout.
      return new IssueButtonsViewBinding((LinearLayout) rootView, buttonsContainer, buttonsContainerGhostModeBinding, singleIssueButton, subscribeButton, readAycrButton, issuePriceContainer, singleIssuePrice, singleIssueVat, subscribeFreeTrialPriceContainer, subscribePriceWithOffer, freeTrialLabel, subscribePriceContainer, subscribePrice, subscribeOldPrice, subscribeDescription, subscribeVat, disclaimerText);
    }
    // Reached only through a break. An error inside the nested placeholder binding never gets
    // here, because that bind throws on its own.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
