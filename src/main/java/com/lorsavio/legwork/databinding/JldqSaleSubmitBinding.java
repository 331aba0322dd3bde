/*
 * Gives typed access to the jldq_sale_submit layout: a LinearLayout root holding a ScrollView, a
 * LinearLayout, an ImageOperateView from com.lorsavio.lib.view, seven EditText inputs and ten
 * TextViews, all twenty required. inflate expands the layout and passes its root to bind; bind
 * looks each child up in the order of its checks and returns a fully filled instance only when
 * every lookup succeeds. Fields are public and final, so callers can work with the views' contents
 * but cannot swap the views, and no instance exists with a missing view.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.ImageOperateView;

public final class JldqSaleSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView contentPanel;

  @NonNull
  public final TextView isMust1;

  @NonNull
  public final TextView isMust2;

  @NonNull
  public final TextView isMust3;

  @NonNull
  public final LinearLayout linearlayoutGiftdata;

  /**
   * Declared as EditText rather than TextView, so the layout must place an EditText, or a
   * subclass, at each of these ids; a plain TextView there throws ClassCastException in bind.
   */
  @NonNull
  public final EditText saleSubmitCusName;

  @NonNull
  public final EditText saleSubmitCusPhoneNo;

  @NonNull
  public final EditText saleSubmitExecAddress;

  @NonNull
  public final TextView saleSubmitGiftdata;

  @NonNull
  public final TextView saleSubmitGiftsName;

  @NonNull
  public final EditText saleSubmitInvoiceNo;

  @NonNull
  public final TextView saleSubmitJizhaoxinghao;

  @NonNull
  public final ImageOperateView saleSubmitMImgView;

  @NonNull
  public final TextView saleSubmitProductName;

  @NonNull
  public final EditText saleSubmitSaleNum;

  @NonNull
  public final EditText saleSubmitSalePrice;

  @NonNull
  public final EditText saleSubmitSaleRealPrice;

  @NonNull
  public final TextView saleSubmitSaveBtn;

  @NonNull
  public final TextView saleSubmitSubmitBtn;

  @NonNull
  public final TextView salesIsinstall;

  /**
   * Private and called only from bind after every lookup succeeded, so each field is non-null for
   * the life of the instance; argument order must match the call in bind, since many parameters
   * share a type and a swap would still compile.
   */
  private JldqSaleSubmitBinding(@NonNull LinearLayout rootView, @NonNull ScrollView contentPanel,
      @NonNull TextView isMust1, @NonNull TextView isMust2, @NonNull TextView isMust3,
      @NonNull LinearLayout linearlayoutGiftdata, @NonNull EditText saleSubmitCusName,
      @NonNull EditText saleSubmitCusPhoneNo, @NonNull EditText saleSubmitExecAddress,
      @NonNull TextView saleSubmitGiftdata, @NonNull TextView saleSubmitGiftsName,
      @NonNull EditText saleSubmitInvoiceNo, @NonNull TextView saleSubmitJizhaoxinghao,
      @NonNull ImageOperateView saleSubmitMImgView, @NonNull TextView saleSubmitProductName,
      @NonNull EditText saleSubmitSaleNum, @NonNull EditText saleSubmitSalePrice,
      @NonNull EditText saleSubmitSaleRealPrice, @NonNull TextView saleSubmitSaveBtn,
      @NonNull TextView saleSubmitSubmitBtn, @NonNull TextView salesIsinstall) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.isMust1 = isMust1;
    this.isMust2 = isMust2;
    this.isMust3 = isMust3;
    this.linearlayoutGiftdata = linearlayoutGiftdata;
    this.saleSubmitCusName = saleSubmitCusName;
    this.saleSubmitCusPhoneNo = saleSubmitCusPhoneNo;
    this.saleSubmitExecAddress = saleSubmitExecAddress;
    this.saleSubmitGiftdata = saleSubmitGiftdata;
    this.saleSubmitGiftsName = saleSubmitGiftsName;
    this.saleSubmitInvoiceNo = saleSubmitInvoiceNo;
    this.saleSubmitJizhaoxinghao = saleSubmitJizhaoxinghao;
    this.saleSubmitMImgView = saleSubmitMImgView;
    this.saleSubmitProductName = saleSubmitProductName;
    this.saleSubmitSaleNum = saleSubmitSaleNum;
    this.saleSubmitSalePrice = saleSubmitSalePrice;
    this.saleSubmitSaleRealPrice = saleSubmitSaleRealPrice;
    this.saleSubmitSaveBtn = saleSubmitSaveBtn;
    this.saleSubmitSubmitBtn = saleSubmitSubmitBtn;
    this.salesIsinstall = salesIsinstall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, cast to LinearLayout; for an instance made by inflate it is
    // the layout's top element.
    return rootView;
  }

  @NonNull
  public static JldqSaleSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root element's own layout params are ignored by the inflater, and the
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JldqSaleSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, if given, only supplies layout params, and
    // attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.jldq_sale_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JldqSaleSubmitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // The labeled block lets any failed lookup leave with break, skipping the constructor; the
    // String missingId below shares the name but not the namespace of this label.
    missingId: {
      // Lookups run in this order, so when several views are absent only the first is reported: if
      // content_panel is present and isMust1 and isMust2 are both missing, the break comes with id
      // set to R.id.isMust1.
      id = R.id.content_panel;
      ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.isMust1;
      TextView isMust1 = ViewBindings.findChildViewById(rootView, id);
      if (isMust1 == null) {
        break missingId;
      }

      id = R.id.isMust2;
      TextView isMust2 = ViewBindings.findChildViewById(rootView, id);
      if (isMust2 == null) {
        break missingId;
      }

      id = R.id.isMust3;
      TextView isMust3 = ViewBindings.findChildViewById(rootView, id);
      if (isMust3 == null) {
        break missingId;
      }

      // linearlayout_giftdata is bound as a LinearLayout; a different ViewGroup type under this id
      // throws ClassCastException on assignment rather than breaking out.
      id = R.id.linearlayout_giftdata;
      LinearLayout linearlayoutGiftdata = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutGiftdata == null) {
        break missingId;
      }

      id = R.id.saleSubmit_cusName;
      EditText saleSubmitCusName = ViewBindings.findChildViewById(rootView, id);
      if (saleSubmitCusName == null) {
        break missingId;
      }

      id = R.id.saleSubmit_cusPhoneNo;
      EditText saleSubmitCusPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (saleSubmitCusPhoneNo == null) {
        break missingId;
      }

      id = R.id.saleSubmit_execAddress;
      EditText saleSubmitExecAddress = ViewBindings.findChildViewById(rootView, id);
      if (saleSubmitExecAddress == null) {
        break missingId;
      }

      id = R.id.saleSubmit_giftdata;
      TextView saleSubmitGiftdata = ViewBindings.findChildViewById(rootView, id);
      if (saleSubmitGiftdata == null) {
        break missingId;
      }

      id = R.id.saleSubmit_giftsName;
      TextView saleSubmitGiftsName = ViewBindings.findChildViewById(rootView, id);
      if (saleSubmitGiftsName == null) {
        break missingId;
      }

      id = R.id.saleSubmit_invoiceNo;
      EditText saleSubmitInvoiceNo = ViewBindings.findChildViewById(rootView, id);
      if (saleSubmitInvoiceNo == null) {
        break missingId;
      }

      id = R.id.saleSubmit_jizhaoxinghao;
      TextView saleSubmitJizhaoxinghao = ViewBindings.findChildViewById(rootView, id);
      if (saleSubmitJizhaoxinghao == null) {
        break missingId;
      }

      // The layout must declare com.lorsavio.lib.view.ImageOperateView, or a subclass of it, for this
      // id, or the assignment throws.
      id = R.id.saleSubmit_mImgView;
      ImageOperateView saleSubmitMImgView = ViewBindings.findChildViewById(rootView, id);
      if (saleSubmitMImgView == null) {
        break missingId;
      }

      id = R.id.saleSubmit_productName;
      TextView saleSubmitProductName = ViewBindings.findChildViewById(rootView, id);
      if (saleSubmitProductName == null) {
        break missingId;
      }

      id = R.id.saleSubmit_saleNum;
      EditText saleSubmitSaleNum = ViewBindings.findChildViewById(rootView, id);
      if (saleSubmitSaleNum == null) {
        break missingId;
      }

      id = R.id.saleSubmit_salePrice;
      EditText saleSubmitSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (saleSubmitSalePrice == null) {
        break missingId;
      }

      id = R.id.saleSubmit_saleRealPrice;
      EditText saleSubmitSaleRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (saleSubmitSaleRealPrice == null) {
        break missingId;
      }

      id = R.id.saleSubmit_saveBtn;
      TextView saleSubmitSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saleSubmitSaveBtn == null) {
        break missingId;
      }

      id = R.id.saleSubmit_submitBtn;
      TextView saleSubmitSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (saleSubmitSubmitBtn == null) {
        break missingId;
      }

      // sales_isinstall is the last check; reaching the return means all twenty lookups succeeded.
      id = R.id.sales_isinstall;
      TextView salesIsinstall = ViewBindings.findChildViewById(rootView, id);
      if (salesIsinstall == null) {
        break missingId;
      }

      // The root itself is cast, so the layout's top element must be a LinearLayout; arguments
      // follow the constructor's parameter order exactly.
      return new JldqSaleSubmitBinding((LinearLayout) rootView, contentPanel, isMust1, isMust2,
          isMust3, linearlayoutGiftdata, saleSubmitCusName, saleSubmitCusPhoneNo,
          saleSubmitExecAddress, saleSubmitGiftdata, saleSubmitGiftsName, saleSubmitInvoiceNo,
          saleSubmitJizhaoxinghao, saleSubmitMImgView, saleSubmitProductName, saleSubmitSaleNum,
          saleSubmitSalePrice, saleSubmitSaleRealPrice, saleSubmitSaveBtn, saleSubmitSubmitBtn,
          salesIsinstall);
    }
    // getResourceName turns the last tried id into its full name of the form package:id/entry,
    // which is appended to the message; the NullPointerException then leaves bind, so a caller
    // never receives a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
