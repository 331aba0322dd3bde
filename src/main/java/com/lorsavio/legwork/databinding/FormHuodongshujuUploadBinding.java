/*
 * Gives typed access to the views of the form_huodongshuju_upload layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, which can also be called on an existing view
 * tree. bind resolves all ten required children by id and either returns an instance with every
 * field set or throws, so a built binding never holds a null view.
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

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormHuodongshujuUploadBinding implements ViewBinding {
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
  public final ListView uploadGoodsListview;

  @NonNull
  public final TextView uploadGoodsname;

  @NonNull
  public final TextView uploadGoodsnum;

  @NonNull
  public final TextView uploadGoodsprice;

  private FormHuodongshujuUploadBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAdd,
      @NonNull TextView btnClear, @NonNull TextView btnGoback, @NonNull TextView btnSubmit,
      @NonNull LinearLayout contentPanel, @NonNull LinearLayout panelBottom,
      @NonNull ListView uploadGoodsListview, @NonNull TextView uploadGoodsname,
      @NonNull TextView uploadGoodsnum, @NonNull TextView uploadGoodsprice) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnClear = btnClear;
    this.btnGoback = btnGoback;
    this.btnSubmit = btnSubmit;
    this.contentPanel = contentPanel;
    this.panelBottom = panelBottom;
    this.uploadGoodsListview = uploadGoodsListview;
    this.uploadGoodsname = uploadGoodsname;
    this.uploadGoodsnum = uploadGoodsnum;
    this.uploadGoodsprice = uploadGoodsprice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormHuodongshujuUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormHuodongshujuUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; with true, LayoutInflater would
    // return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.form_huodongshuju_upload, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormHuodongshujuUploadBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_add;
      // findChildViewById is generic, so its result is cast to TextView here; a view of an
      // unrelated class under this id throws ClassCastException instead of reaching the null
      // check.
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // If btn_add is found but btn_clear is not, the break leaves id equal to R.id.btn_clear, and
      // the exception below names that view.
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

      id = R.id.upload_goodsprice;
      TextView uploadGoodsprice = ViewBindings.findChildViewById(rootView, id);
      if (uploadGoodsprice == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast comes after them, so a missing
      // child is reported before a wrong root class.
      return new FormHuodongshujuUploadBinding((RelativeLayout) rootView, btnAdd, btnClear,
          btnGoback, btnSubmit, contentPanel, panelBottom, uploadGoodsListview, uploadGoodsname,
          uploadGoodsnum, uploadGoodsprice);
    }
    // getResourceName turns the numeric id into a package:type/entry name, such as one ending in
    // id/upload_goodsnum, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
