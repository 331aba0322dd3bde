/*
 * Collects the views of R.layout.adapter_ssly_orderdetail_listview, whose root must be a
 * RelativeLayout, into one object with a final field per view. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required R.id in a fixed order. It
 * returns a new instance only when every view is found, and otherwise throws a
 * NullPointerException naming the first missing ID. The instance keeps no other state, and getRoot
 * hands back the root so the caller can attach or return it.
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
 * The constructor is private, so instances come only from bind, and every view field is non-null
 * for the life of the object.
 */
public final class AdapterSslyOrderdetailListviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is a child of rootView that bind found under the R.id with the
   * matching snake_case name. For example, btnOverorder comes from R.id.btn_overorder, so callers
   * need no null check.
   */
  @NonNull
  public final TextView btnOverorder;

  @NonNull
  public final TextView btnSureorder;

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

  private AdapterSslyOrderdetailListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnOverorder, @NonNull TextView btnSureorder,
      @NonNull LinearLayout contentPanel, @NonNull ImageView notifyTitleRead,
      @NonNull TextView orderFramedivider, @NonNull TextView orderTotalfunds,
      @NonNull LinearLayout orderinfoBasic, @NonNull TextView orderinfoBasicframename,
      @NonNull LinearLayout orderinfoContentinfo, @NonNull LinearLayout orderinfoDetail,
      @NonNull TextView orderinfoDetailframename, @NonNull EditText orderinfoRemark,
      @NonNull LinearLayout orderinfoTitle, @NonNull LinearLayout panelBottom,
      @NonNull TextView uploadGiftsname, @NonNull TextView uploadGoodsname,
      @NonNull TextView uploadGoodsnum, @NonNull ListView uploadInfoListview) {
    this.rootView = rootView;
    this.btnOverorder = btnOverorder;
    this.btnSureorder = btnSureorder;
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
    this.orderinfoTitle = orderinfoTitle;
    this.panelBottom = panelBottom;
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
  public static AdapterSslyOrderdetailListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container, and false leaves the root
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static AdapterSslyOrderdetailListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root that suit that
    // parent. Attaching is left to the next step and not to the inflater.
    View root = inflater.inflate(R.layout.adapter_ssly_orderdetail_listview, parent, false);
    // If the inflater attached the view itself, it would return the parent instead of the inflated
    // root. Adding it here keeps the root as the view that bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSslyOrderdetailListviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The checks run top to bottom, so their order decides which ID the error names. If
      // btn_overorder and panel_bottom are both absent, the message reports only btn_overorder.
      id = R.id.btn_overorder;
      TextView btnOverorder = ViewBindings.findChildViewById(rootView, id);
      // A view present under the ID but of another type is not caught here. The assignment to the
      // typed local fails with ClassCastException instead.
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

      // Reached only when every lookup above returned non-null. The RelativeLayout cast is checked
      // only here, so a root of another class fails after all lookups succeed.
      return new AdapterSslyOrderdetailListviewBinding((RelativeLayout) rootView, btnOverorder,
          btnSureorder, contentPanel, notifyTitleRead, orderFramedivider, orderTotalfunds,
          orderinfoBasic, orderinfoBasicframename, orderinfoContentinfo, orderinfoDetail,
          orderinfoDetailframename, orderinfoRemark, orderinfoTitle, panelBottom, uploadGiftsname,
          uploadGoodsname, uploadGoodsnum, uploadInfoListview);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, such as
    // com.lorsavio.legwork:id/btn_overorder, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
