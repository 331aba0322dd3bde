/*
 * Wraps one inflated copy of the ag_orderinfo_add_bmq layout and exposes its root RelativeLayout
 * plus twenty-one views found under it as final fields. Callers either let inflate build the view
 * tree or pass an existing tree to bind, and both paths end in bind. bind looks up each required
 * id in a fixed order and calls the constructor only when every lookup succeeds. The first absent
 * id stops the search and is reported by resource name in a NullPointerException, so a returned
 * instance never holds a null view. The instance holds view references only and keeps no other
 * state.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

/**
 * Implements ViewBinding so that getRoot returns the RelativeLayout the views were found under.
 * The constructor is private, so instances come only from bind.
 */
public final class AgOrderinfoAddBmqBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. bind fills it by casting the passed view after all
   * child lookups succeed, so a root that is not a RelativeLayout fails at that point with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final ImageView notifyTitleRead;

  @NonNull
  public final TextView orderBalance;

  @NonNull
  public final TextView orderFramedivider;

  @NonNull
  public final TextView orderTotalfunds;

  @NonNull
  public final LinearLayout orderinfoBasic;

  @NonNull
  public final TextView orderinfoBasicframename;

  @NonNull
  public final LinearLayout orderinfoContentinfo;

  @NonNull
  public final LinearLayout orderinfoDetail;

  @NonNull
  public final TextView orderinfoDetailframename;

  /**
   * Typed EditText here, while AgOrderinfoShowBinding declares a field of the same name as
   * TextView, so code shared between the two screens cannot assume one type.
   */
  @NonNull
  public final EditText orderinfoRemark;

  @NonNull
  public final LinearLayout panelBottom;

  @NonNull
  public final TextView specialFundsName;

  @NonNull
  public final LinearLayout specialFundsSelect;

  @NonNull
  public final TextView uploadGiftsname;

  @NonNull
  public final TextView uploadGoodsname;

  @NonNull
  public final TextView uploadGoodsnum;

  @NonNull
  public final ListView uploadInfoListview;

  @NonNull
  public final TextView uploadWarehouse;

  /**
   * Stores each reference as given and does no checks of its own. It relies on bind having already
   * rejected nulls.
   */
  private AgOrderinfoAddBmqBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAdd,
      @NonNull TextView btnClear, @NonNull LinearLayout contentPanel,
      @NonNull ImageView notifyTitleRead, @NonNull TextView orderBalance,
      @NonNull TextView orderFramedivider, @NonNull TextView orderTotalfunds,
      @NonNull LinearLayout orderinfoBasic, @NonNull TextView orderinfoBasicframename,
      @NonNull LinearLayout orderinfoContentinfo, @NonNull LinearLayout orderinfoDetail,
      @NonNull TextView orderinfoDetailframename, @NonNull EditText orderinfoRemark,
      @NonNull LinearLayout panelBottom, @NonNull TextView specialFundsName,
      @NonNull LinearLayout specialFundsSelect, @NonNull TextView uploadGiftsname,
      @NonNull TextView uploadGoodsname, @NonNull TextView uploadGoodsnum,
      @NonNull ListView uploadInfoListview, @NonNull TextView uploadWarehouse) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnClear = btnClear;
    this.contentPanel = contentPanel;
    this.notifyTitleRead = notifyTitleRead;
    this.orderBalance = orderBalance;
    this.orderFramedivider = orderFramedivider;
    this.orderTotalfunds = orderTotalfunds;
    this.orderinfoBasic = orderinfoBasic;
    this.orderinfoBasicframename = orderinfoBasicframename;
    this.orderinfoContentinfo = orderinfoContentinfo;
    this.orderinfoDetail = orderinfoDetail;
    this.orderinfoDetailframename = orderinfoDetailframename;
    this.orderinfoRemark = orderinfoRemark;
    this.panelBottom = panelBottom;
    this.specialFundsName = specialFundsName;
    this.specialFundsSelect = specialFundsSelect;
    this.uploadGiftsname = uploadGiftsname;
    this.uploadGoodsname = uploadGoodsname;
    this.uploadGoodsnum = uploadGoodsnum;
    this.uploadInfoListview = uploadInfoListview;
    this.uploadWarehouse = uploadWarehouse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgOrderinfoAddBmqBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached and the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgOrderinfoAddBmqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that it returns the layout's own root rather than the
    // parent, while the parent is still used for layout parameters. Attaching is then done by
    // hand.
    View root = inflater.inflate(R.layout.ag_orderinfo_add_bmq, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static AgOrderinfoAddBmqBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. It is set before each search so that, once the block is left
    // early, it names the first view that was not found.
    int id;
    // Each lookup that comes back null breaks out of this labeled block. That skips the rest of
    // the lookups and the constructor call, and control falls through to the exception below.
    missingId: {
      id = R.id.btn_add;
      // findChildViewById searches the views under rootView and casts the result to the declared
      // type. A view with this id but of another class fails at this assignment with
      // ClassCastException rather than returning null.
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.content_panel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.notify_title_read;
      ImageView notifyTitleRead = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitleRead == null) {
        break missingId;
      }

      id = R.id.order_Balance;
      TextView orderBalance = ViewBindings.findChildViewById(rootView, id);
      if (orderBalance == null) {
        break missingId;
      }

      id = R.id.order_framedivider;
      TextView orderFramedivider = ViewBindings.findChildViewById(rootView, id);
      if (orderFramedivider == null) {
        break missingId;
      }

      id = R.id.order_totalfunds;
      TextView orderTotalfunds = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalfunds == null) {
        break missingId;
      }

      id = R.id.orderinfo_basic;
      LinearLayout orderinfoBasic = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoBasic == null) {
        break missingId;
      }

      id = R.id.orderinfo_basicframename;
      TextView orderinfoBasicframename = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoBasicframename == null) {
        break missingId;
      }

      id = R.id.orderinfo_contentinfo;
      LinearLayout orderinfoContentinfo = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoContentinfo == null) {
        break missingId;
      }

      id = R.id.orderinfo_detail;
      LinearLayout orderinfoDetail = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoDetail == null) {
        break missingId;
      }

      id = R.id.orderinfo_detailframename;
      TextView orderinfoDetailframename = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoDetailframename == null) {
        break missingId;
      }

      id = R.id.orderinfo_remark;
      EditText orderinfoRemark = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoRemark == null) {
        break missingId;
      }

      id = R.id.panel_bottom;
      LinearLayout panelBottom = ViewBindings.findChildViewById(rootView, id);
      if (panelBottom == null) {
        break missingId;
      }

      id = R.id.specialFundsName;
      TextView specialFundsName = ViewBindings.findChildViewById(rootView, id);
      if (specialFundsName == null) {
        break missingId;
      }

      id = R.id.specialFundsSelect;
      LinearLayout specialFundsSelect = ViewBindings.findChildViewById(rootView, id);
      if (specialFundsSelect == null) {
        break missingId;
      }

      id = R.id.upload_giftsname;
      TextView uploadGiftsname = ViewBindings.findChildViewById(rootView, id);
      if (uploadGiftsname == null) {
        break missingId;
      }

      id = R.id.upload_goodsname;
      TextView uploadGoodsname = ViewBindings.findChildViewById(rootView, id);
      if (uploadGoodsname == null) {
        break missingId;
      }

      id = R.id.upload_goodsnum;
      TextView uploadGoodsnum = ViewBindings.findChildViewById(rootView, id);
      if (uploadGoodsnum == null) {
        break missingId;
      }

      id = R.id.upload_info_listview;
      ListView uploadInfoListview = ViewBindings.findChildViewById(rootView, id);
      if (uploadInfoListview == null) {
        break missingId;
      }

      id = R.id.upload_warehouse;
      TextView uploadWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (uploadWarehouse == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded.
      return new AgOrderinfoAddBmqBinding((RelativeLayout) rootView, btnAdd, btnClear, contentPanel,
          notifyTitleRead, orderBalance, orderFramedivider, orderTotalfunds, orderinfoBasic,
          orderinfoBasicframename, orderinfoContentinfo, orderinfoDetail, orderinfoDetailframename,
          orderinfoRemark, panelBottom, specialFundsName, specialFundsSelect, uploadGiftsname,
          uploadGoodsname, uploadGoodsnum, uploadInfoListview, uploadWarehouse);
    }
    // Example: if btn_add is found but btn_clear is not, id still equals R.id.btn_clear here. The
    // message then carries that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
