/*
 * Wraps one inflated copy of the ag_orderinfo_show layout, exposing its root RelativeLayout and
 * twenty-five views found under it as final fields. The inflate overloads build the tree, or an
 * existing view tree is handed straight to bind. Either way, bind looks up every required id in a
 * fixed order, stops at the first one it cannot find and throws a NullPointerException carrying
 * that id's resource name. Only when all lookups succeed does it call the private constructor, so
 * every field of a returned instance is non-null, and no other state is kept.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Several field names match AgOrderinfoAddBmqBinding, but the two classes share no common type
 * besides ViewBinding, so code that fills both screens must handle each binding separately.
 */
public final class AgOrderinfoShowBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting the passed view after all child lookups, so a
   * root of another class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Declared as Button, so the view with id btn_query must be a Button or a subclass. A plain
   * TextView there fails with ClassCastException at the assignment in bind, before the null check
   * is reached.
   */
  @NonNull
  public final Button btnQuery;

  @NonNull
  public final ImageView btnTemp;

  @NonNull
  public final LinearLayout consignorLayout;

  @NonNull
  public final TextView consignorName;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final LinearLayout deliveryLayout;

  @NonNull
  public final TextView deliveryTime;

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

  @NonNull
  public final LinearLayout orderinfoFundsLayout;

  /**
   * A TextView here, whereas AgOrderinfoAddBmqBinding types its field of this name as EditText.
   * Because EditText extends TextView, an EditText under this id would still bind here.
   */
  @NonNull
  public final TextView orderinfoRemark;

  /**
   * A RelativeLayout nested under the root, distinct from rootView itself; getRoot never returns
   * it.
   */
  @NonNull
  public final RelativeLayout panelTop;

  @NonNull
  public final TextView specialFundsName;

  @NonNull
  public final LinearLayout specialFundsSelect;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView uploadGiftsname;

  @NonNull
  public final TextView uploadGoodsname;

  @NonNull
  public final TextView uploadGoodsnum;

  @NonNull
  public final ListView uploadInfoListview;

  /**
   * Assigns the references unchanged. Null checks and the root cast are done by bind before this
   * is called.
   */
  private AgOrderinfoShowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnQuery, @NonNull ImageView btnTemp, @NonNull LinearLayout consignorLayout,
      @NonNull TextView consignorName, @NonNull LinearLayout contentPanel,
      @NonNull LinearLayout deliveryLayout, @NonNull TextView deliveryTime,
      @NonNull TextView orderFramedivider, @NonNull TextView orderTotalfunds,
      @NonNull LinearLayout orderinfoBasic, @NonNull TextView orderinfoBasicframename,
      @NonNull LinearLayout orderinfoContentinfo, @NonNull LinearLayout orderinfoDetail,
      @NonNull TextView orderinfoDetailframename, @NonNull LinearLayout orderinfoFundsLayout,
      @NonNull TextView orderinfoRemark, @NonNull RelativeLayout panelTop,
      @NonNull TextView specialFundsName, @NonNull LinearLayout specialFundsSelect,
      @NonNull TextView title, @NonNull TextView uploadGiftsname, @NonNull TextView uploadGoodsname,
      @NonNull TextView uploadGoodsnum, @NonNull ListView uploadInfoListview) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnQuery = btnQuery;
    this.btnTemp = btnTemp;
    this.consignorLayout = consignorLayout;
    this.consignorName = consignorName;
    this.contentPanel = contentPanel;
    this.deliveryLayout = deliveryLayout;
    this.deliveryTime = deliveryTime;
    this.orderFramedivider = orderFramedivider;
    this.orderTotalfunds = orderTotalfunds;
    this.orderinfoBasic = orderinfoBasic;
    this.orderinfoBasicframename = orderinfoBasicframename;
    this.orderinfoContentinfo = orderinfoContentinfo;
    this.orderinfoDetail = orderinfoDetail;
    this.orderinfoDetailframename = orderinfoDetailframename;
    this.orderinfoFundsLayout = orderinfoFundsLayout;
    this.orderinfoRemark = orderinfoRemark;
    this.panelTop = panelTop;
    this.specialFundsName = specialFundsName;
    this.specialFundsSelect = specialFundsSelect;
    this.title = title;
    this.uploadGiftsname = uploadGiftsname;
    this.uploadGoodsname = uploadGoodsname;
    this.uploadGoodsnum = uploadGoodsnum;
    this.uploadInfoListview = uploadInfoListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgOrderinfoShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root has no parent, and the caller must add
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgOrderinfoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false passed to the inflater makes it return the layout root instead of the parent;
    // attaching follows as a separate step.
    View root = inflater.inflate(R.layout.ag_orderinfo_show, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView, so callers
    // must pair true with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a layout missing a required id is already attached to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static AgOrderinfoShowBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after an early break it holds the id that failed, which the
    // code after the block turns into a name.
    int id;
    // Labeled block: a null from any lookup jumps past the remaining lookups and the constructor
    // call to the throw below.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById looks only below rootView and casts the result to the declared type. A
      // view with this id but of another class therefore raises ClassCastException here instead of
      // yielding null.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_query;
      Button btnQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.btn_temp;
      ImageView btnTemp = ViewBindings.findChildViewById(rootView, id);
      if (btnTemp == null) {
        break missingId;
      }

      id = R.id.consignorLayout;
      LinearLayout consignorLayout = ViewBindings.findChildViewById(rootView, id);
      if (consignorLayout == null) {
        break missingId;
      }

      id = R.id.consignorName;
      TextView consignorName = ViewBindings.findChildViewById(rootView, id);
      if (consignorName == null) {
        break missingId;
      }

      id = R.id.content_panel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.deliveryLayout;
      LinearLayout deliveryLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLayout == null) {
        break missingId;
      }

      id = R.id.deliveryTime;
      TextView deliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTime == null) {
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

      id = R.id.orderinfo_funds_layout;
      LinearLayout orderinfoFundsLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoFundsLayout == null) {
        break missingId;
      }

      id = R.id.orderinfo_remark;
      TextView orderinfoRemark = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoRemark == null) {
        break missingId;
      }

      id = R.id.panel_top;
      RelativeLayout panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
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

      // Example of ordering: if both title and upload_goodsnum are absent, the block is left at
      // title, and upload_goodsnum is never looked up or reported.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // Reached only after all twenty-five lookups returned views.
      return new AgOrderinfoShowBinding((RelativeLayout) rootView, btnBack, btnQuery, btnTemp,
          consignorLayout, consignorName, contentPanel, deliveryLayout, deliveryTime,
          orderFramedivider, orderTotalfunds, orderinfoBasic, orderinfoBasicframename,
          orderinfoContentinfo, orderinfoDetail, orderinfoDetailframename, orderinfoFundsLayout,
          orderinfoRemark, panelTop, specialFundsName, specialFundsSelect, title, uploadGiftsname,
          uploadGoodsname, uploadGoodsnum, uploadInfoListview);
    }
    // getResourceName turns the numeric id into its package:type/entry string, so the message
    // names the view id; for example, for btn_temp it ends in id/btn_temp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
