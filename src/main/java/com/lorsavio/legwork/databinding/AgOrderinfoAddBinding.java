/*
 * Binds the ag_orderinfo_add layout, whose root is a RelativeLayout, to twenty-five typed child
 * references. Both inflate overloads end in bind. bind walks the IDs in a fixed order and stops at
 * the first one not found; otherwise it passes all twenty-five views to the private constructor.
 * The constructor therefore only ever receives non-null views, and each field is assigned exactly
 * once. getRoot returns RelativeLayout to match the cast bind applies to the root.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class AgOrderinfoAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout branchEmpSelectlayout;

  @NonNull
  public final TextView branchEmpSelectview;

  @NonNull
  public final LinearLayout branchStoreSelectlayout;

  @NonNull
  public final TextView branchStoreSelectview;

  /**
   * btnAdd and btnClear are declared as TextView, so the layout's views under btn_add and
   * btn_clear must be TextView or a subclass, or bind throws ClassCastException when assigning
   * them.
   */
  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final ImageView notifyTitleRead;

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
   * The layout must keep an EditText or a subclass under orderinfo_remark, because the assignment
   * in bind checks this type.
   */
  @NonNull
  public final EditText orderinfoRemark;

  @NonNull
  public final LinearLayout panelBottom;

  /**
   * Only the CheckBox reference is held; its checked state lives in the view and is not copied
   * into this binding.
   */
  @NonNull
  public final CheckBox specialFundsCheck;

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

  /**
   * bind looks up only the ListView itself; rows it may display are not part of this binding.
   */
  @NonNull
  public final ListView uploadInfoListview;

  @NonNull
  public final TextView uploadWarehouse;

  /**
   * Private, so an instance exists only through bind after every lookup has succeeded. Many
   * parameters share a type, such as TextView or LinearLayout, so swapping two arguments in bind
   * would still compile but bind the wrong views; the order must match the call in bind.
   */
  private AgOrderinfoAddBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout branchEmpSelectlayout, @NonNull TextView branchEmpSelectview,
      @NonNull LinearLayout branchStoreSelectlayout, @NonNull TextView branchStoreSelectview,
      @NonNull TextView btnAdd, @NonNull TextView btnClear, @NonNull LinearLayout contentPanel,
      @NonNull ImageView notifyTitleRead, @NonNull TextView orderFramedivider,
      @NonNull TextView orderTotalfunds, @NonNull LinearLayout orderinfoBasic,
      @NonNull TextView orderinfoBasicframename, @NonNull LinearLayout orderinfoContentinfo,
      @NonNull LinearLayout orderinfoDetail, @NonNull TextView orderinfoDetailframename,
      @NonNull EditText orderinfoRemark, @NonNull LinearLayout panelBottom,
      @NonNull CheckBox specialFundsCheck, @NonNull TextView specialFundsName,
      @NonNull LinearLayout specialFundsSelect, @NonNull TextView uploadGiftsname,
      @NonNull TextView uploadGoodsname, @NonNull TextView uploadGoodsnum,
      @NonNull ListView uploadInfoListview, @NonNull TextView uploadWarehouse) {
    this.rootView = rootView;
    this.branchEmpSelectlayout = branchEmpSelectlayout;
    this.branchEmpSelectview = branchEmpSelectview;
    this.branchStoreSelectlayout = branchStoreSelectlayout;
    this.branchStoreSelectview = branchStoreSelectview;
    this.btnAdd = btnAdd;
    this.btnClear = btnClear;
    this.contentPanel = contentPanel;
    this.notifyTitleRead = notifyTitleRead;
    this.orderFramedivider = orderFramedivider;
    this.orderTotalfunds = orderTotalfunds;
    this.orderinfoBasic = orderinfoBasic;
    this.orderinfoBasicframename = orderinfoBasicframename;
    this.orderinfoContentinfo = orderinfoContentinfo;
    this.orderinfoDetail = orderinfoDetail;
    this.orderinfoDetailframename = orderinfoDetailframename;
    this.orderinfoRemark = orderinfoRemark;
    this.panelBottom = panelBottom;
    this.specialFundsCheck = specialFundsCheck;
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
  public static AgOrderinfoAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgOrderinfoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ag_orderinfo_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgOrderinfoAddBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the ID being tried, so after a break it names the missing view. For example,
    // if the first four lookups succeed and btn_add is absent, id equals R.id.btn_add, and the
    // remaining twenty IDs are never searched.
    missingId: {
      id = R.id.branch_emp_selectlayout;
      // The search covers the root's children and their subtrees but not the root itself; if an ID
      // appears more than once, the match in the earliest child subtree is bound.
      LinearLayout branchEmpSelectlayout = ViewBindings.findChildViewById(rootView, id);
      if (branchEmpSelectlayout == null) {
        break missingId;
      }

      id = R.id.branch_emp_selectview;
      TextView branchEmpSelectview = ViewBindings.findChildViewById(rootView, id);
      if (branchEmpSelectview == null) {
        break missingId;
      }

      id = R.id.branch_store_selectlayout;
      LinearLayout branchStoreSelectlayout = ViewBindings.findChildViewById(rootView, id);
      if (branchStoreSelectlayout == null) {
        break missingId;
      }

      id = R.id.branch_store_selectview;
      TextView branchStoreSelectview = ViewBindings.findChildViewById(rootView, id);
      if (branchStoreSelectview == null) {
        break missingId;
      }

      id = R.id.btn_add;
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

      // These three IDs are camelCase in R, and the lookups and field names use them exactly as
      // written.
      id = R.id.specialFundsCheck;
      CheckBox specialFundsCheck = ViewBindings.findChildViewById(rootView, id);
      if (specialFundsCheck == null) {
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

      // Order only affects reporting: if both upload_info_listview and upload_warehouse are
      // absent, only upload_info_listview is named, because the walk stops there.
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

      // The root must be a RelativeLayout; any other root type throws ClassCastException here even
      // after all twenty-five lookups succeed.
      return new AgOrderinfoAddBinding((RelativeLayout) rootView, branchEmpSelectlayout,
          branchEmpSelectview, branchStoreSelectlayout, branchStoreSelectview, btnAdd, btnClear,
          contentPanel, notifyTitleRead, orderFramedivider, orderTotalfunds, orderinfoBasic,
          orderinfoBasicframename, orderinfoContentinfo, orderinfoDetail, orderinfoDetailframename,
          orderinfoRemark, panelBottom, specialFundsCheck, specialFundsName, specialFundsSelect,
          uploadGiftsname, uploadGoodsname, uploadGoodsnum, uploadInfoListview, uploadWarehouse);
    }
    // Reached only by a break, so id is the first absent ID in lookup order, and the message
    // carries its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
