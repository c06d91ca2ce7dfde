/*
 * Binds a TableLayout that shows payment information: six TableRows, nine TextViews and the table
 * root itself. bind looks up each row and text view by ID in a fixed order, stops at the first one
 * absent and throws with its resource name. Otherwise it hands all seventeen references to the
 * private constructor, counting the root twice.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.audiencemedia.app1011.R;

public final class PaymentInformationViewBinding implements ViewBinding {
  private final TableLayout rootView;

  public final TableRow billingInfoTitle;

  public final TableRow firstRow;

  public final TableRow rowState;

  public final TableRow secondRow;

  public final TableRow separatorRow;

  public final TableRow titleRow;

  /**
   * Same object as rootView: the root of the layout is the table itself, obtained by cast rather
   * than lookup.
   */
  public final TableLayout tlPaymentInfo;

  public final TextView tvAddress;

  public final TextView tvCity;

  public final TextView tvCountry;

  public final TextView tvFirstRowItem;

  public final TextView tvFirstRowLabel;

  public final TextView tvPaymentMethod;

  public final TextView tvSecondRowItem;

  public final TextView tvSecondRowLabel;

  public final TextView tvState;

  /**
   * Private; only bind calls it, after every lookup has returned non-null, so every public field
   * is non-null.
   */
  private PaymentInformationViewBinding(TableLayout rootView, TableRow billingInfoTitle,
      TableRow firstRow, TableRow rowState, TableRow secondRow, TableRow separatorRow,
      TableRow titleRow, TableLayout tlPaymentInfo, TextView tvAddress, TextView tvCity,
      TextView tvCountry, TextView tvFirstRowItem, TextView tvFirstRowLabel,
      TextView tvPaymentMethod, TextView tvSecondRowItem, TextView tvSecondRowLabel,
      TextView tvState) {
    this.rootView = rootView;
    this.billingInfoTitle = billingInfoTitle;
    this.firstRow = firstRow;
    this.rowState = rowState;
    this.secondRow = secondRow;
    this.separatorRow = separatorRow;
    this.titleRow = titleRow;
    this.tlPaymentInfo = tlPaymentInfo;
    this.tvAddress = tvAddress;
    this.tvCity = tvCity;
    this.tvCountry = tvCountry;
    this.tvFirstRowItem = tvFirstRowItem;
    this.tvFirstRowLabel = tvFirstRowLabel;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvSecondRowItem = tvSecondRowItem;
    this.tvSecondRowLabel = tvSecondRowLabel;
    this.tvState = tvState;
  }

  @Override
  public TableLayout getRoot() {
    return rootView;
  }

  public static PaymentInformationViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PaymentInformationViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the TableLayout root so bind can cast it; the optional attach
    // happens separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.payment_information_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, rows first and then the text views; findViewById searches the
   * whole subtree, so views at any depth, such as inside a TableRow, are found from the root.
   */
  public static PaymentInformationViewBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // findViewById returns the found view cast to the assigned type, so a view under this ID
      // that is not a TableRow throws ClassCastException rather than being reported as missing.
      id = R.id.billing_info_title;
      TableRow billingInfoTitle = rootView.findViewById(id);
      if (billingInfoTitle == null) {
        break missingId;
      }

      id = R.id.first_row;
      TableRow firstRow = rootView.findViewById(id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.row_state;
      TableRow rowState = rootView.findViewById(id);
      if (rowState == null) {
        break missingId;
      }

      id = R.id.second_row;
      TableRow secondRow = rootView.findViewById(id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.separator_row;
      TableRow separatorRow = rootView.findViewById(id);
      if (separatorRow == null) {
        break missingId;
      }

      id = R.id.title_row;
      TableRow titleRow = rootView.findViewById(id);
      if (titleRow == null) {
        break missingId;
      }

      // Placed among the lookups, so a root that is not a TableLayout throws ClassCastException
      // only after all six rows are found.
      TableLayout tlPaymentInfo = (TableLayout) rootView;

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_first_row_item;
      TextView tvFirstRowItem = rootView.findViewById(id);
      if (tvFirstRowItem == null) {
        break missingId;
      }

      id = R.id.tv_first_row_label;
      TextView tvFirstRowLabel = rootView.findViewById(id);
      if (tvFirstRowLabel == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = rootView.findViewById(id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_second_row_item;
      TextView tvSecondRowItem = rootView.findViewById(id);
      if (tvSecondRowItem == null) {
        break missingId;
      }

      id = R.id.tv_second_row_label;
      TextView tvSecondRowLabel = rootView.findViewById(id);
      if (tvSecondRowLabel == null) {
        break missingId;
      }

      // Last check: if only tv_state is missing, every other lookup succeeds and the exception
      // names tv_state.
      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      return new PaymentInformationViewBinding((TableLayout) rootView, billingInfoTitle, firstRow,
          rowState, secondRow, separatorRow, titleRow, tlPaymentInfo, tvAddress, tvCity, tvCountry,
          tvFirstRowItem, tvFirstRowLabel, tvPaymentMethod, tvSecondRowItem, tvSecondRowLabel,
          tvState);
    }
    // Converts the failing ID to its package:type/entry name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
