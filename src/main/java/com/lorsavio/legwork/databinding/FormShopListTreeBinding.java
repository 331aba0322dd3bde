/*
 * Binds the form_shop_list_tree layout to typed fields: an EditText, two LinearLayout panels, a
 * MyDeptTreeView and three Buttons, plus panelForm, which is the root itself. The inflate
 * overloads build the tree from the layout resource and pass it to bind. bind resolves seven ids
 * in order, stops at the first one it cannot find, and throws with that id's resource name. Only
 * when every lookup succeeds does it call the private constructor, which stores the references
 * unchanged.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.MyDeptTreeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormShopListTreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText goodsSeach;

  @NonNull
  public final LinearLayout panelBottom;

  @NonNull
  public final LinearLayout panelContent;

  @NonNull
  public final LinearLayout panelForm;

  @NonNull
  public final MyDeptTreeView shopTreeView;

  @NonNull
  public final Button uploadBackbtn;

  @NonNull
  public final Button uploadSubmit;

  @NonNull
  public final Button uploadTemp;

  private FormShopListTreeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText goodsSeach, @NonNull LinearLayout panelBottom,
      @NonNull LinearLayout panelContent, @NonNull LinearLayout panelForm,
      @NonNull MyDeptTreeView shopTreeView, @NonNull Button uploadBackbtn,
      @NonNull Button uploadSubmit, @NonNull Button uploadTemp) {
    this.rootView = rootView;
    this.goodsSeach = goodsSeach;
    this.panelBottom = panelBottom;
    this.panelContent = panelContent;
    this.panelForm = panelForm;
    this.shopTreeView = shopTreeView;
    this.uploadBackbtn = uploadBackbtn;
    this.uploadSubmit = uploadSubmit;
    this.uploadTemp = uploadTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormShopListTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormShopListTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout root itself; the parent, if any,
    // only supplies LayoutParams, and a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.form_shop_list_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormShopListTreeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported in the exception.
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

      id = R.id.panel_content;
      LinearLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      // panelForm is taken from the root itself, so it needs no lookup and cannot fail, and it is
      // the same object getRoot() returns; id is not reassigned here, so a later failure still
      // reports the id that was actually missing.
      LinearLayout panelForm = (LinearLayout) rootView;

      id = R.id.shop_tree_view;
      MyDeptTreeView shopTreeView = ViewBindings.findChildViewById(rootView, id);
      if (shopTreeView == null) {
        break missingId;
      }

      id = R.id.upload_backbtn;
      Button uploadBackbtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadBackbtn == null) {
        break missingId;
      }

      id = R.id.upload_submit;
      Button uploadSubmit = ViewBindings.findChildViewById(rootView, id);
      if (uploadSubmit == null) {
        break missingId;
      }

      id = R.id.upload_temp;
      Button uploadTemp = ViewBindings.findChildViewById(rootView, id);
      if (uploadTemp == null) {
        break missingId;
      }

      // The root is cast to LinearLayout a second time for rootView; a root of any other type
      // would already have thrown ClassCastException at the panelForm cast.
      return new FormShopListTreeBinding((LinearLayout) rootView, goodsSeach, panelBottom,
          panelContent, panelForm, shopTreeView, uploadBackbtn, uploadSubmit, uploadTemp);
    }
    // For example, if upload_submit is missing, id was set to upload_submit just before the break,
    // so the message names it and upload_temp is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
