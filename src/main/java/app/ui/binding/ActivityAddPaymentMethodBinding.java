/*
 * Holds direct references to the views that the add-payment-method screen layout needs, so callers
 * reach them through fields instead of repeated lookups. inflate builds the layout's view tree and
 * hands its root to bind. bind looks up each required view by ID in a fixed order, wraps the four
 * included sub-layouts in their own binding classes, and passes everything to the private
 * constructor. The object cannot change once built, and if a required view is absent, bind throws
 * instead of returning a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.calnovo.sdk.R;

import app.common.binding.AppBarBinding;

public final class ActivityAddPaymentMethodBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as
   * activityPaymentInfoRoot, because bind casts the root rather than searching for it.
   */
  private final CoordinatorLayout rootView;

  public final CoordinatorLayout activityPaymentInfoRoot;

  /**
   * Like billingInfoFormViewId, cardFormViewId and paypalFormViewId, this holds a binding for an
   * included sub-layout rather than a raw view; bind builds it from the view found under that ID.
   */
  public final AppBarBinding appBar;

  public final LinearLayout billingInfoFormContainer;

  public final BillingInfoFormViewBinding billingInfoFormViewId;

  public final RelativeLayout billingInfoRl;

  public final LinearLayout cardFormContainer;

  public final CardFormViewBinding cardFormViewId;

  public final LinearLayout cardHeaderContainer;

  public final RelativeLayout creditCardRl;

  public final CardView mainContent;

  public final LinearLayout paymentInfoFooter;

  public final LinearLayout paypalFormContainer;

  public final PaypalFormViewBinding paypalFormViewId;

  public final RelativeLayout paypalHeaderContainer;

  public final RelativeLayout paypalRl;

  public final ProgressBar progressBar;

  public final RadioButton radioCards;

  public final RadioButton radioPaypal;

  public final ScrollView scrollView;

  public final TextView tvBillingTitle;

  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null; the constructor only stores references.
   */
  private ActivityAddPaymentMethodBinding(CoordinatorLayout rootView,
      CoordinatorLayout activityPaymentInfoRoot, AppBarBinding appBar,
      LinearLayout billingInfoFormContainer, BillingInfoFormViewBinding billingInfoFormViewId,
      RelativeLayout billingInfoRl, LinearLayout cardFormContainer,
      CardFormViewBinding cardFormViewId, LinearLayout cardHeaderContainer,
      RelativeLayout creditCardRl, CardView mainContent, LinearLayout paymentInfoFooter,
      LinearLayout paypalFormContainer, PaypalFormViewBinding paypalFormViewId,
      RelativeLayout paypalHeaderContainer, RelativeLayout paypalRl, ProgressBar progressBar,
      RadioButton radioCards, RadioButton radioPaypal, ScrollView scrollView,
      TextView tvBillingTitle, TextView tvTitle) {
    this.rootView = rootView;
    this.activityPaymentInfoRoot = activityPaymentInfoRoot;
    this.appBar = appBar;
    this.billingInfoFormContainer = billingInfoFormContainer;
    this.billingInfoFormViewId = billingInfoFormViewId;
    this.billingInfoRl = billingInfoRl;
    this.cardFormContainer = cardFormContainer;
    this.cardFormViewId = cardFormViewId;
    this.cardHeaderContainer = cardHeaderContainer;
    this.creditCardRl = creditCardRl;
    this.mainContent = mainContent;
    this.paymentInfoFooter = paymentInfoFooter;
    this.paypalFormContainer = paypalFormContainer;
    this.paypalFormViewId = paypalFormViewId;
    this.paypalHeaderContainer = paypalHeaderContainer;
    this.paypalRl = paypalRl;
    this.progressBar = progressBar;
    this.radioCards = radioCards;
    this.radioPaypal = radioPaypal;
    this.scrollView = scrollView;
    this.tvBillingTitle = tvBillingTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Satisfies ViewBinding with a covariant return type, so callers get the CoordinatorLayout
   * without a cast.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: the inflater then cannot turn the root's layout
   * attributes into layout params, and the root is not attached, so the caller must add it, for
   * example through setContentView(getRoot()).
   */
  public static ActivityAddPaymentMethodBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, or the addView call below throws a
   * NullPointerException.
   */
  public static ActivityAddPaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater always gets false here, even when attaching: it then uses parent only to build
    // matching layout params and returns the layout's own root, which bind needs; attaching
    // happens separately below.
    View root = inflater.inflate(com.audiencemedia.app1011.R.layout.activity_add_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views one by one in declaration order, and the first absent ID stops the search. For
   * example, if both scroll_view and tv_title were absent, the exception would name scroll_view
   * only, because the break at scroll_view skips the tv_title lookup. findViewById searches
   * rootView and all its descendants, so an ID used in two places resolves to the first match
   * found.
   */
  public static ActivityAddPaymentMethodBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each break leaves this labelled block and skips the return, landing on the error path below
    // with id still set to the failing lookup.
    missingId: {
      // The root needs no lookup, only a cast; a root of any other class throws ClassCastException
      // here, before any ID is checked.
      CoordinatorLayout activityPaymentInfoRoot = (CoordinatorLayout) rootView;

      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // Only reached once the included view exists, so the nested bind is never handed null.
      AppBarBinding appBarBinding = AppBarBinding.bind(appBar);

      id = com.audiencemedia.app1011.R.id.billing_info_form_container;
      LinearLayout billingInfoFormContainer = rootView.findViewById(id);
      if (billingInfoFormContainer == null) {
        break missingId;
      }

      id = com.audiencemedia.app1011.R.id.billing_info_form_view_id;
      View billingInfoFormViewId = rootView.findViewById(id);
      if (billingInfoFormViewId == null) {
        break missingId;
      }
      BillingInfoFormViewBinding billingInfoFormViewIdBinding = BillingInfoFormViewBinding.bind(billingInfoFormViewId);

      id = com.audiencemedia.app1011.R.id.billing_info_rl;
      RelativeLayout billingInfoRl = rootView.findViewById(id);
      if (billingInfoRl == null) {
        break missingId;
      }

      id = com.audiencemedia.app1011.R.id.card_form_container;
      LinearLayout cardFormContainer = rootView.findViewById(id);
      if (cardFormContainer == null) {
        break missingId;
      }

      id = com.audiencemedia.app1011.R.id.card_form_view_id;
      View cardFormViewId = rootView.findViewById(id);
      if (cardFormViewId == null) {
        break missingId;
      }
      CardFormViewBinding cardFormViewIdBinding = CardFormViewBinding.bind(cardFormViewId);

      id = com.audiencemedia.app1011.R.id.card_header_container;
      LinearLayout cardHeaderContainer = rootView.findViewById(id);
      if (cardHeaderContainer == null) {
        break missingId;
      }

      id = com.audiencemedia.app1011.R.id.credit_card_rl;
      RelativeLayout creditCardRl = rootView.findViewById(id);
      if (creditCardRl == null) {
        break missingId;
      }

      id = com.audiencemedia.app1011.R.id.main_content;
      CardView mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = com.audiencemedia.app1011.R.id.payment_info_footer;
      LinearLayout paymentInfoFooter = rootView.findViewById(id);
      if (paymentInfoFooter == null) {
        break missingId;
      }

      id = com.audiencemedia.app1011.R.id.paypal_form_container;
      LinearLayout paypalFormContainer = rootView.findViewById(id);
      if (paypalFormContainer == null) {
        break missingId;
      }

      id = com.audiencemedia.app1011.R.id.paypal_form_view_id;
      View paypalFormViewId = rootView.findViewById(id);
      if (paypalFormViewId == null) {
        break missingId;
      }
      PaypalFormViewBinding paypalFormViewIdBinding = PaypalFormViewBinding.bind(paypalFormViewId);

      id = com.audiencemedia.app1011.R.id.paypal_header_container;
      RelativeLayout paypalHeaderContainer = rootView.findViewById(id);
      if (paypalHeaderContainer == null) {
        break missingId;
      }

      id = com.audiencemedia.app1011.R.id.paypal_rl;
      RelativeLayout paypalRl = rootView.findViewById(id);
      if (paypalRl == null) {
        break missingId;
      }

      id = com.facebook.R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.audiencemedia.app1011.R.id.radio_cards;
      RadioButton radioCards = rootView.findViewById(id);
      if (radioCards == null) {
        break missingId;
      }

      id = com.audiencemedia.app1011.R.id.radio_paypal;
      RadioButton radioPaypal = rootView.findViewById(id);
      if (radioPaypal == null) {
        break missingId;
      }

      id = com.audiencemedia.app1011.R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.audiencemedia.app1011.R.id.tv_billing_title;
      TextView tvBillingTitle = rootView.findViewById(id);
      if (tvBillingTitle == null) {
        break missingId;
      }

      id = com.audiencemedia.app1011.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView behind getRoot and once as the
      // public field.
      return new ActivityAddPaymentMethodBinding((CoordinatorLayout) rootView,
          activityPaymentInfoRoot, appBarBinding, billingInfoFormContainer,
          billingInfoFormViewIdBinding, billingInfoRl, cardFormContainer, cardFormViewIdBinding,
          cardHeaderContainer, creditCardRl, mainContent, paymentInfoFooter, paypalFormContainer,
          paypalFormViewIdBinding, paypalHeaderContainer, paypalRl, progressBar, radioCards,
          radioPaypal, scrollView, tvBillingTitle, tvTitle);
    }
    // getResourceName turns the integer ID into its full package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a binding object that is returned never has a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
