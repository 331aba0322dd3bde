/*
 * Binds the upload_goods_change_new layout, whose root is a RelativeLayout, to a search EditText,
 * two LinearLayout panels, two Buttons and a ListView. Both inflate overloads end in bind, which
 * looks up six children by id and reuses the root itself as panelContent. Any missing child aborts
 * binding with a NullPointerException that names its resource id.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class UploadGoodsChangeNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText goodsSeach;

  @NonNull
  public final LinearLayout panelBottom;

  /**
   * Refers to the same object as rootView, so a change made through panelContent also changes the
   * view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout panelContent;

  @NonNull
  public final LinearLayout panelTop;

  @NonNull
  public final Button uploadBackbtn;

  @NonNull
  public final ListView uploadGoodschangeListview;

  @NonNull
  public final Button uploadSubmit;

  private UploadGoodsChangeNewBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText goodsSeach, @NonNull LinearLayout panelBottom,
      @NonNull RelativeLayout panelContent, @NonNull LinearLayout panelTop,
      @NonNull Button uploadBackbtn, @NonNull ListView uploadGoodschangeListview,
      @NonNull Button uploadSubmit) {
    this.rootView = rootView;
    this.goodsSeach = goodsSeach;
    this.panelBottom = panelBottom;
    this.panelContent = panelContent;
    this.panelTop = panelTop;
    this.uploadBackbtn = uploadBackbtn;
    this.uploadGoodschangeListview = uploadGoodschangeListview;
    this.uploadSubmit = uploadSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadGoodsChangeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadGoodsChangeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent, so bind always searches the newly
    // inflated RelativeLayout root.
    View root = inflater.inflate(R.layout.upload_goods_change_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadGoodsChangeNewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.goods_seach;
      EditText goodsSeach = ViewBindings.findChildViewById(rootView, id);
      if (goodsSeach == null) {
        break missingId;
      }

      id = R.id.panel_bottom;
      LinearLayout panelBottom = ViewBindings.findChildViewById(rootView, id);
      if (panelBottom == null) {
        break missingId;
      }

      // panelContent is the root, not a child, and the lookups search only below rootView, so it
      // is taken by a cast instead. This step assigns no id, so panelContent can never be the view
      // reported as missing. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout panelContent = (RelativeLayout) rootView;

      id = R.id.panel_top;
      LinearLayout panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }

      id = R.id.upload_backbtn;
      Button uploadBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBackbtn == null) {
        break missingId;
      }

      id = R.id.upload_goodschange_listview;
      ListView uploadGoodschangeListview = ViewBindings.findChildViewById(rootView, id);
      if (uploadGoodschangeListview == null) {
        break missingId;
      }

      id = R.id.upload_submit;
      Button uploadSubmit = ViewBindings.findChildViewById(rootView, id);
      if (uploadSubmit == null) {
        break missingId;
      }

      // rootView and panelContent are passed as separate arguments but are the same object.
      return new UploadGoodsChangeNewBinding((RelativeLayout) rootView, goodsSeach, panelBottom,
          panelContent, panelTop, uploadBackbtn, uploadGoodschangeListview, uploadSubmit);
    }
    // id still holds the last value assigned, which is the one whose lookup failed, because
    // panelContent's step assigns none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
