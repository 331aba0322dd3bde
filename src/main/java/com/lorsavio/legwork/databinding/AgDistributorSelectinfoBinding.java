/*
 * Binds the ag_distributor_selectinfo layout: a LinearLayout root with six TextViews, three
 * Buttons and a ScrollView, all found by id. inflate creates the tree and passes its root to bind.
 * bind checks the ten children in a fixed order and either builds the holder with every reference
 * set or throws, naming the first one absent. The public final fields give callers direct access
 * to each view for filling in text or setting click listeners, and getRoot returns the
 * LinearLayout.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class AgDistributorSelectinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agencyAddress;

  @NonNull
  public final TextView agencyContactor;

  @NonNull
  public final TextView agencyCredit;

  @NonNull
  public final TextView agencyFunds;

  @NonNull
  public final TextView agencyName;

  @NonNull
  public final TextView agencyPhonenum;

  @NonNull
  public final Button btnQueryOrderList;

  @NonNull
  public final Button btnQuerySpecialfunds;

  @NonNull
  public final Button btnQueryfundsflow;

  /**
   * The ScrollView is a child found by id, not the root; getRoot returns the LinearLayout that
   * contains it.
   */
  @NonNull
  public final ScrollView contentPanel;

  /**
   * The parameters follow the lookup order in bind, and both the six TextViews and the three
   * Buttons are positional. Swapping two of the same type compiles but binds the wrong view.
   */
  private AgDistributorSelectinfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agencyAddress, @NonNull TextView agencyContactor,
      @NonNull TextView agencyCredit, @NonNull TextView agencyFunds, @NonNull TextView agencyName,
      @NonNull TextView agencyPhonenum, @NonNull Button btnQueryOrderList,
      @NonNull Button btnQuerySpecialfunds, @NonNull Button btnQueryfundsflow,
      @NonNull ScrollView contentPanel) {
    this.rootView = rootView;
    this.agencyAddress = agencyAddress;
    this.agencyContactor = agencyContactor;
    this.agencyCredit = agencyCredit;
    this.agencyFunds = agencyFunds;
    this.agencyName = agencyName;
    this.agencyPhonenum = agencyPhonenum;
    this.btnQueryOrderList = btnQueryOrderList;
    this.btnQuerySpecialfunds = btnQuerySpecialfunds;
    this.btnQueryfundsflow = btnQueryfundsflow;
    this.contentPanel = contentPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgDistributorSelectinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view tree without a parent, so nothing is attached and no parent-derived layout
    // params are set.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgDistributorSelectinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here leaves attaching to the addView call below, which runs only when attachToParent
    // is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.ag_distributor_selectinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgDistributorSelectinfoBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the id of the view that was not found.
    int id;
    // The ten lookups run in this order and stop at the first miss; later ids are not searched, so
    // only one missing view is reported per call.
    missingId: {
      id = R.id.agency_address;
      TextView agencyAddress = ViewBindings.findChildViewById(rootView, id);
      if (agencyAddress == null) {
        break missingId;
      }

      id = R.id.agency_contactor;
      TextView agencyContactor = ViewBindings.findChildViewById(rootView, id);
      if (agencyContactor == null) {
        break missingId;
      }

      id = R.id.agency_credit;
      TextView agencyCredit = ViewBindings.findChildViewById(rootView, id);
      if (agencyCredit == null) {
        break missingId;
      }

      id = R.id.agency_funds;
      // For example, if the address, contactor and credit views are found but agency_funds is not,
      // the break leaves id set to R.id.agency_funds.
      TextView agencyFunds = ViewBindings.findChildViewById(rootView, id);
      if (agencyFunds == null) {
        break missingId;
      }

      id = R.id.agency_name;
      TextView agencyName = ViewBindings.findChildViewById(rootView, id);
      if (agencyName == null) {
        break missingId;
      }

      id = R.id.agency_phonenum;
      TextView agencyPhonenum = ViewBindings.findChildViewById(rootView, id);
      if (agencyPhonenum == null) {
        break missingId;
      }

      id = R.id.btn_queryOrderList;
      // From here the declared type is Button, so a view with this id of another type fails with
      // ClassCastException during the assignment.
      Button btnQueryOrderList = ViewBindings.findChildViewById(rootView, id);
      if (btnQueryOrderList == null) {
        break missingId;
      }

      id = R.id.btn_querySpecialfunds;
      Button btnQuerySpecialfunds = ViewBindings.findChildViewById(rootView, id);
      if (btnQuerySpecialfunds == null) {
        break missingId;
      }

      id = R.id.btn_queryfundsflow;
      Button btnQueryfundsflow = ViewBindings.findChildViewById(rootView, id);
      if (btnQueryfundsflow == null) {
        break missingId;
      }

      id = R.id.content_panel;
      // The panel must be a ScrollView found beneath the root.
      ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      // All ten children are non-null when this line runs; the root is cast last, so a root that
      // is not a LinearLayout fails here instead of in a lookup.
      return new AgDistributorSelectinfoBinding((LinearLayout) rootView, agencyAddress,
          agencyContactor, agencyCredit, agencyFunds, agencyName, agencyPhonenum,
          btnQueryOrderList, btnQuerySpecialfunds, btnQueryfundsflow, contentPanel);
    }
    // The resource name of the failing id, in package:id/name form, ends the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
