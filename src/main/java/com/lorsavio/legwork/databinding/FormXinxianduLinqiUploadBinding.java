/*
 * Maps the views of layout form_xinxiandu_linqi_upload onto eleven typed final fields, reached
 * either by inflating through one of the two inflate methods or by calling bind on an existing
 * view. bind searches for each child ID in turn, stops at the first that is absent and reports it
 * by resource name in a NullPointerException. Only when all eleven are present does it build the
 * binding around the root, which must be a RelativeLayout. The binding keeps references only and
 * changes no view state.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Instances come only from bind, because the constructor is private. The four btn_ views are typed
 * as TextView, so callers get TextView methods without a cast.
 */
public final class FormXinxianduLinqiUploadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final TextView btnGoback;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final LinearLayout panelBottom;

  @NonNull
  public final TextView uploadDatetime;

  @NonNull
  public final TextView uploadDays;

  @NonNull
  public final ListView uploadGoodsListview;

  @NonNull
  public final TextView uploadGoodsname;

  @NonNull
  public final TextView uploadGoodsnum;

  private FormXinxianduLinqiUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAdd, @NonNull TextView btnClear, @NonNull TextView btnGoback,
      @NonNull TextView btnSubmit, @NonNull LinearLayout contentPanel,
      @NonNull LinearLayout panelBottom, @NonNull TextView uploadDatetime,
      @NonNull TextView uploadDays, @NonNull ListView uploadGoodsListview,
      @NonNull TextView uploadGoodsname, @NonNull TextView uploadGoodsnum) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnClear = btnClear;
    this.btnGoback = btnGoback;
    this.btnSubmit = btnSubmit;
    this.contentPanel = contentPanel;
    this.panelBottom = panelBottom;
    this.uploadDatetime = uploadDatetime;
    this.uploadDays = uploadDays;
    this.uploadGoodsListview = uploadGoodsListview;
    this.uploadGoodsname = uploadGoodsname;
    this.uploadGoodsnum = uploadGoodsnum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root that bind received, typed narrower than the ViewBinding
    // interface requires.
    return rootView;
  }

  @NonNull
  public static FormXinxianduLinqiUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormXinxianduLinqiUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the inflater build layout parameters from
    // parent while still returning the layout's root. addView then attaches it only when asked,
    // which fails if parent is null.
    View root = inflater.inflate(R.layout.form_xinxiandu_linqi_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormXinxianduLinqiUploadBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it names the first missing view. For
    // example, if btn_add, btn_clear and btn_goback are found but btn_submit is not, the exception
    // names btn_submit and content_panel onward are not searched.
    int id;
    missingId: {
      id = R.id.btn_add;
      // findChildViewById searches only below rootView, never the root itself, so none of these
      // IDs can match the root.
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_goback;
      TextView btnGoback = ViewBindings.findChildViewById(rootView, id);
      if (btnGoback == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.content_panel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.panel_bottom;
      LinearLayout panelBottom = ViewBindings.findChildViewById(rootView, id);
      if (panelBottom == null) {
        break missingId;
      }

      id = R.id.upload_datetime;
      TextView uploadDatetime = ViewBindings.findChildViewById(rootView, id);
      if (uploadDatetime == null) {
        break missingId;
      }

      id = R.id.upload_days;
      TextView uploadDays = ViewBindings.findChildViewById(rootView, id);
      if (uploadDays == null) {
        break missingId;
      }

      id = R.id.upload_goods_listview;
      ListView uploadGoodsListview = ViewBindings.findChildViewById(rootView, id);
      if (uploadGoodsListview == null) {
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

      // The RelativeLayout cast is reached only after every lookup has succeeded; any other root
      // type throws ClassCastException here.
      return new FormXinxianduLinqiUploadBinding((RelativeLayout) rootView, btnAdd, btnClear,
          btnGoback, btnSubmit, contentPanel, panelBottom, uploadDatetime, uploadDays,
          uploadGoodsListview, uploadGoodsname, uploadGoodsnum);
    }
    // Turns the failing numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
