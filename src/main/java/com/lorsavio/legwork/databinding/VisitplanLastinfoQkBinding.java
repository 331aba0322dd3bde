/*
 * Gives typed access to the views of layout visitplan_lastinfo_qk: a submit button, a scroll view,
 * and a set of value TextViews, each paired with a matching "Pre" TextView. The path always runs
 * from either inflate overload into bind and then into the private constructor. bind looks up
 * every child by id in a fixed order and stops at the first one that is absent, throwing instead
 * of returning a partial binding. All fields are final and set once, so a binding never changes
 * which views it points to after bind returns.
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

/**
 * Instances come only from bind, which calls the constructor after every lookup has succeeded, so
 * each public field is non-null for the binding's whole life.
 */
public final class VisitplanLastinfoQkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ScrollView contentPanel;

  @NonNull
  public final TextView lastOrder;

  @NonNull
  public final TextView lastOrderPre;

  @NonNull
  public final TextView shopBound;

  @NonNull
  public final TextView shopBoundPre;

  @NonNull
  public final TextView totalSales;

  @NonNull
  public final TextView totalSalesPre;

  @NonNull
  public final TextView visititemAddr;

  @NonNull
  public final TextView visititemAddrPre;

  @NonNull
  public final TextView visititemContact;

  @NonNull
  public final TextView visititemContactPre;

  @NonNull
  public final TextView visititemLastintime;

  @NonNull
  public final TextView visititemLastintimePre;

  @NonNull
  public final TextView visititemLastouttime;

  @NonNull
  public final TextView visititemLastouttimePre;

  @NonNull
  public final TextView visititemName;

  @NonNull
  public final TextView visititemNamePre;

  @NonNull
  public final TextView visititemPhone;

  @NonNull
  public final TextView visititemPhonePre;

  @NonNull
  public final TextView visititemRemark;

  @NonNull
  public final TextView visititemRemarkPre;

  /**
   * Private so that no caller can build a binding that skips the lookups in bind.
   */
  private VisitplanLastinfoQkBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull ScrollView contentPanel, @NonNull TextView lastOrder,
      @NonNull TextView lastOrderPre, @NonNull TextView shopBound,
      @NonNull TextView shopBoundPre, @NonNull TextView totalSales,
      @NonNull TextView totalSalesPre, @NonNull TextView visititemAddr,
      @NonNull TextView visititemAddrPre, @NonNull TextView visititemContact,
      @NonNull TextView visititemContactPre, @NonNull TextView visititemLastintime,
      @NonNull TextView visititemLastintimePre, @NonNull TextView visititemLastouttime,
      @NonNull TextView visititemLastouttimePre, @NonNull TextView visititemName,
      @NonNull TextView visititemNamePre, @NonNull TextView visititemPhone,
      @NonNull TextView visititemPhonePre, @NonNull TextView visititemRemark,
      @NonNull TextView visititemRemarkPre) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.contentPanel = contentPanel;
    this.lastOrder = lastOrder;
    this.lastOrderPre = lastOrderPre;
    this.shopBound = shopBound;
    this.shopBoundPre = shopBoundPre;
    this.totalSales = totalSales;
    this.totalSalesPre = totalSalesPre;
    this.visititemAddr = visititemAddr;
    this.visititemAddrPre = visititemAddrPre;
    this.visititemContact = visititemContact;
    this.visititemContactPre = visititemContactPre;
    this.visititemLastintime = visititemLastintime;
    this.visititemLastintimePre = visititemLastintimePre;
    this.visititemLastouttime = visititemLastouttime;
    this.visititemLastouttimePre = visititemLastouttimePre;
    this.visititemName = visititemName;
    this.visititemNamePre = visititemNamePre;
    this.visititemPhone = visititemPhone;
    this.visititemPhonePre = visititemPhonePre;
    this.visititemRemark = visititemRemark;
    this.visititemRemarkPre = visititemRemarkPre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers get the
    // root without a cast.
    return rootView;
  }

  @NonNull
  public static VisitplanLastinfoQkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and attaches nothing, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitplanLastinfoQkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater would otherwise
    // return the parent rather than the inflated root; the parent still supplies layout params,
    // and attaching happens separately below.
    View root = inflater.inflate(R.layout.visitplan_lastinfo_qk, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent: with a null parent and attachToParent true, this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // The root is attached before bind runs, so if a required view is missing, the root stays in
    // the parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static VisitplanLastinfoQkBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error below can name the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that view's id,
    // which skips the return; lookups run in field order, so the first absent view is the one
    // reported, e.g. with both last_order and shop_bound absent, id stays R.id.last_order.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById returns null when no child of rootView carries this id; its generic
      // result is cast to the variable's type, so a view of another class with this id fails here
      // with ClassCastException.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.content_panel;
      ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.last_order;
      TextView lastOrder = ViewBindings.findChildViewById(rootView, id);
      if (lastOrder == null) {
        break missingId;
      }

      id = R.id.last_order_pre;
      TextView lastOrderPre = ViewBindings.findChildViewById(rootView, id);
      if (lastOrderPre == null) {
        break missingId;
      }

      id = R.id.shop_bound;
      TextView shopBound = ViewBindings.findChildViewById(rootView, id);
      if (shopBound == null) {
        break missingId;
      }

      id = R.id.shop_bound_pre;
      TextView shopBoundPre = ViewBindings.findChildViewById(rootView, id);
      if (shopBoundPre == null) {
        break missingId;
      }

      id = R.id.total_sales;
      TextView totalSales = ViewBindings.findChildViewById(rootView, id);
      if (totalSales == null) {
        break missingId;
      }

      id = R.id.total_sales_pre;
      TextView totalSalesPre = ViewBindings.findChildViewById(rootView, id);
      if (totalSalesPre == null) {
        break missingId;
      }

      id = R.id.visititem_addr;
      TextView visititemAddr = ViewBindings.findChildViewById(rootView, id);
      if (visititemAddr == null) {
        break missingId;
      }

      id = R.id.visititem_addr_pre;
      TextView visititemAddrPre = ViewBindings.findChildViewById(rootView, id);
      if (visititemAddrPre == null) {
        break missingId;
      }

      id = R.id.visititem_contact;
      TextView visititemContact = ViewBindings.findChildViewById(rootView, id);
      if (visititemContact == null) {
        break missingId;
      }

      id = R.id.visititem_contact_pre;
      TextView visititemContactPre = ViewBindings.findChildViewById(rootView, id);
      if (visititemContactPre == null) {
        break missingId;
      }

      id = R.id.visititem_lastintime;
      TextView visititemLastintime = ViewBindings.findChildViewById(rootView, id);
      if (visititemLastintime == null) {
        break missingId;
      }

      id = R.id.visititem_lastintime_pre;
      TextView visititemLastintimePre = ViewBindings.findChildViewById(rootView, id);
      if (visititemLastintimePre == null) {
        break missingId;
      }

      id = R.id.visititem_lastouttime;
      TextView visititemLastouttime = ViewBindings.findChildViewById(rootView, id);
      if (visititemLastouttime == null) {
        break missingId;
      }

      id = R.id.visititem_lastouttime_pre;
      TextView visititemLastouttimePre = ViewBindings.findChildViewById(rootView, id);
      if (visititemLastouttimePre == null) {
        break missingId;
      }

      id = R.id.visititem_name;
      TextView visititemName = ViewBindings.findChildViewById(rootView, id);
      if (visititemName == null) {
        break missingId;
      }

      id = R.id.visititem_name_pre;
      TextView visititemNamePre = ViewBindings.findChildViewById(rootView, id);
      if (visititemNamePre == null) {
        break missingId;
      }

      id = R.id.visititem_phone;
      TextView visititemPhone = ViewBindings.findChildViewById(rootView, id);
      if (visititemPhone == null) {
        break missingId;
      }

      id = R.id.visititem_phone_pre;
      TextView visititemPhonePre = ViewBindings.findChildViewById(rootView, id);
      if (visititemPhonePre == null) {
        break missingId;
      }

      id = R.id.visititem_remark;
      TextView visititemRemark = ViewBindings.findChildViewById(rootView, id);
      if (visititemRemark == null) {
        break missingId;
      }

      id = R.id.visititem_remark_pre;
      TextView visititemRemarkPre = ViewBindings.findChildViewById(rootView, id);
      if (visititemRemarkPre == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type that does contain all
      // the children throws ClassCastException here, not the missing-view error.
      return new VisitplanLastinfoQkBinding((LinearLayout) rootView, btnSubmit, contentPanel,
          lastOrder, lastOrderPre, shopBound, shopBoundPre, totalSales, totalSalesPre,
          visititemAddr, visititemAddrPre, visititemContact, visititemContactPre,
          visititemLastintime, visititemLastintimePre, visititemLastouttime,
          visititemLastouttimePre, visititemName, visititemNamePre, visititemPhone,
          visititemPhonePre, visititemRemark, visititemRemarkPre);
    }
    // Reached only after a failed lookup, so id is an R value that getResourceName can resolve,
    // e.g. "com.lorsavio.legwork:id/btn_submit".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
