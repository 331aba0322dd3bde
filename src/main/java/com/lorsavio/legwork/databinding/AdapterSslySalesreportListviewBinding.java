/*
 * Collects the views of R.layout.adapter_ssly_salesreport_listview, a RelativeLayout-rooted
 * layout, into one object with a final field per view. inflate creates the tree and passes its
 * root to bind. bind tries each required R.id in a fixed order and returns a new instance only
 * when all are found; otherwise it throws a NullPointerException carrying the name of the first
 * missing ID. It checks every ID that AdapterSslyOrderdetailListviewBinding checks, plus others
 * such as details_linearlayout, order_selectSales and upload_warehouse.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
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
 * There is no public constructor, so a caller always gets an instance through inflate or bind, and
 * therefore only with all of its view fields set.
 */
public final class AdapterSslySalesreportListviewBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is filled from the R.id whose snake_case name matches it, for instance
   * orderSalesrTel from R.id.order_salesrTel. None is ever null once the constructor has run.
   */
  @NonNull
  public final TextView btnOverorder;

  @NonNull
  public final TextView btnSureorder;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final LinearLayout detailsLinearlayout;

  @NonNull
  public final ImageView notifyTitleRead;

  /**
   * The EditText fields hold the input widgets themselves, so reading one gives whatever text is
   * in the view at that moment. The binding stores no text of its own.
   */
  @NonNull
  public final EditText orderBabyage;

  @NonNull
  public final TextView orderBabycsrq;

  @NonNull
  public final EditText orderBabymonth;

  @NonNull
  public final EditText orderCurrentproduce;

  @NonNull
  public final TextView orderFramedivider;

  @NonNull
  public final EditText orderSalesrBBrelative;

  @NonNull
  public final EditText orderSalesrName;

  @NonNull
  public final EditText orderSalesrTel;

  @NonNull
  public final EditText orderSalesraddres;

  @NonNull
  public final ImageButton orderSelectSales;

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
  public final EditText orderinfoRemark;

  @NonNull
  public final LinearLayout orderinfoTitle;

  @NonNull
  public final LinearLayout panelBottom;

  @NonNull
  public final TextView uploadGiftsname;

  @NonNull
  public final TextView uploadGoodsname;

  @NonNull
  public final TextView uploadGoodsnum;

  @NonNull
  public final ListView uploadInfoListview;

  /**
   * This is last in both the field list and the lookup order in bind, so it is reported missing
   * only when every earlier ID was found.
   */
  @NonNull
  public final TextView uploadWarehouse;

  private AdapterSslySalesreportListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnOverorder, @NonNull TextView btnSureorder,
      @NonNull LinearLayout contentPanel, @NonNull LinearLayout detailsLinearlayout,
      @NonNull ImageView notifyTitleRead, @NonNull EditText orderBabyage,
      @NonNull TextView orderBabycsrq, @NonNull EditText orderBabymonth,
      @NonNull EditText orderCurrentproduce, @NonNull TextView orderFramedivider,
      @NonNull EditText orderSalesrBBrelative, @NonNull EditText orderSalesrName,
      @NonNull EditText orderSalesrTel, @NonNull EditText orderSalesraddres,
      @NonNull ImageButton orderSelectSales, @NonNull TextView orderTotalfunds,
      @NonNull LinearLayout orderinfoBasic, @NonNull TextView orderinfoBasicframename,
      @NonNull LinearLayout orderinfoContentinfo, @NonNull LinearLayout orderinfoDetail,
      @NonNull TextView orderinfoDetailframename, @NonNull EditText orderinfoRemark,
      @NonNull LinearLayout orderinfoTitle, @NonNull LinearLayout panelBottom,
      @NonNull TextView uploadGiftsname, @NonNull TextView uploadGoodsname,
      @NonNull TextView uploadGoodsnum, @NonNull ListView uploadInfoListview,
      @NonNull TextView uploadWarehouse) {
    this.rootView = rootView;
    this.btnOverorder = btnOverorder;
    this.btnSureorder = btnSureorder;
    this.contentPanel = contentPanel;
    this.detailsLinearlayout = detailsLinearlayout;
    this.notifyTitleRead = notifyTitleRead;
    this.orderBabyage = orderBabyage;
    this.orderBabycsrq = orderBabycsrq;
    this.orderBabymonth = orderBabymonth;
    this.orderCurrentproduce = orderCurrentproduce;
    this.orderFramedivider = orderFramedivider;
    this.orderSalesrBBrelative = orderSalesrBBrelative;
    this.orderSalesrName = orderSalesrName;
    this.orderSalesrTel = orderSalesrTel;
    this.orderSalesraddres = orderSalesraddres;
    this.orderSelectSales = orderSelectSales;
    this.orderTotalfunds = orderTotalfunds;
    this.orderinfoBasic = orderinfoBasic;
    this.orderinfoBasicframename = orderinfoBasicframename;
    this.orderinfoContentinfo = orderinfoContentinfo;
    this.orderinfoDetail = orderinfoDetail;
    this.orderinfoDetailframename = orderinfoDetailframename;
    this.orderinfoRemark = orderinfoRemark;
    this.orderinfoTitle = orderinfoTitle;
    this.panelBottom = panelBottom;
    this.uploadGiftsname = uploadGiftsname;
    this.uploadGoodsname = uploadGoodsname;
    this.uploadGoodsnum = uploadGoodsnum;
    this.uploadInfoListview = uploadInfoListview;
    this.uploadWarehouse = uploadWarehouse;
  }

  /**
   * This narrows the View that ViewBinding declares to RelativeLayout, so callers need no cast to
   * use the root as one.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating a detached tree, for when the caller adds the root to a container later
   * or returns it.
   */
  @NonNull
  public static AdapterSslySalesreportListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent fails with a NullPointerException at
   * parent.addView.
   */
  @NonNull
  public static AdapterSslySalesreportListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent here lets the inflater create matching layout params. Passing false keeps the
    // returned view the layout's own root instead of parent.
    View root = inflater.inflate(R.layout.adapter_ssly_salesreport_listview, parent, false);
    // Because attaching is a separate step, the view handed to bind is the inflated root whichever
    // way attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same checks apply here as for a view from anywhere else, so a layout that lacks an ID
    // fails at inflation time.
    return bind(root);
  }

  /**
   * rootView is where every lookup starts. After all lookups succeed, the final cast also requires
   * it to be a RelativeLayout.
   */
  @NonNull
  public static AdapterSslySalesreportListviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // The locals declared inside this block end with it, so the error path after the block can
    // read only id, which was set before each lookup.
    missingId: {
      // Lookup order follows field order. With both order_babyage and upload_warehouse absent, the
      // exception names order_babyage, and no later IDs are searched.
      id = R.id.btn_overorder;
      TextView btnOverorder = ViewBindings.findChildViewById(rootView, id);
      if (btnOverorder == null) {
        break missingId;
      }

      id = R.id.btn_sureorder;
      TextView btnSureorder = ViewBindings.findChildViewById(rootView, id);
      if (btnSureorder == null) {
        break missingId;
      }

      id = R.id.content_panel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      // AdapterSslyOrderdetailListviewBinding.bind does not check details_linearlayout, because
      // that binding has no field for it.
      id = R.id.details_linearlayout;
      LinearLayout detailsLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLinearlayout == null) {
        break missingId;
      }

      id = R.id.notify_title_read;
      ImageView notifyTitleRead = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitleRead == null) {
        break missingId;
      }

      id = R.id.order_babyage;
      EditText orderBabyage = ViewBindings.findChildViewById(rootView, id);
      if (orderBabyage == null) {
        break missingId;
      }

      id = R.id.order_babycsrq;
      TextView orderBabycsrq = ViewBindings.findChildViewById(rootView, id);
      if (orderBabycsrq == null) {
        break missingId;
      }

      id = R.id.order_babymonth;
      EditText orderBabymonth = ViewBindings.findChildViewById(rootView, id);
      if (orderBabymonth == null) {
        break missingId;
      }

      id = R.id.order_currentproduce;
      EditText orderCurrentproduce = ViewBindings.findChildViewById(rootView, id);
      if (orderCurrentproduce == null) {
        break missingId;
      }

      id = R.id.order_framedivider;
      TextView orderFramedivider = ViewBindings.findChildViewById(rootView, id);
      if (orderFramedivider == null) {
        break missingId;
      }

      id = R.id.order_salesrBBrelative;
      EditText orderSalesrBBrelative = ViewBindings.findChildViewById(rootView, id);
      if (orderSalesrBBrelative == null) {
        break missingId;
      }

      id = R.id.order_salesrName;
      EditText orderSalesrName = ViewBindings.findChildViewById(rootView, id);
      if (orderSalesrName == null) {
        break missingId;
      }

      id = R.id.order_salesrTel;
      EditText orderSalesrTel = ViewBindings.findChildViewById(rootView, id);
      if (orderSalesrTel == null) {
        break missingId;
      }

      id = R.id.order_salesraddres;
      EditText orderSalesraddres = ViewBindings.findChildViewById(rootView, id);
      if (orderSalesraddres == null) {
        break missingId;
      }

      // This is the only lookup typed as ImageButton. A view of an unrelated class under this ID
      // throws ClassCastException on assignment, not the NullPointerException used for a missing
      // view.
      id = R.id.order_selectSales;
      ImageButton orderSelectSales = ViewBindings.findChildViewById(rootView, id);
      if (orderSelectSales == null) {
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

      id = R.id.orderinfo_title;
      LinearLayout orderinfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoTitle == null) {
        break missingId;
      }

      id = R.id.panel_bottom;
      LinearLayout panelBottom = ViewBindings.findChildViewById(rootView, id);
      if (panelBottom == null) {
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

      // This is the final lookup. Passing it means all required IDs were found, and control moves
      // on to the constructor call.
      id = R.id.upload_warehouse;
      TextView uploadWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (uploadWarehouse == null) {
        break missingId;
      }

      // The cast is the one step the labeled block does not guard. A root of another class gets
      // past every lookup and then throws ClassCastException here, not the NullPointerException
      // below.
      return new AdapterSslySalesreportListviewBinding((RelativeLayout) rootView, btnOverorder,
          btnSureorder, contentPanel, detailsLinearlayout, notifyTitleRead, orderBabyage,
          orderBabycsrq, orderBabymonth, orderCurrentproduce, orderFramedivider,
          orderSalesrBBrelative, orderSalesrName, orderSalesrTel, orderSalesraddres, orderSelectSales,
          orderTotalfunds, orderinfoBasic, orderinfoBasicframename, orderinfoContentinfo,
          orderinfoDetail, orderinfoDetailframename, orderinfoRemark, orderinfoTitle, panelBottom,
          uploadGiftsname, uploadGoodsname, uploadGoodsnum, uploadInfoListview, uploadWarehouse);
    }
    // Resources.getResourceName gives the full name, such as
    // com.lorsavio.legwork:id/upload_warehouse, so the message names the ID rather than its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that name. The label missingId and this String
    // can share a name because Java keeps labels apart from variables.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
