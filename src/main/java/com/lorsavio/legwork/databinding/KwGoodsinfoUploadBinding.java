/*
 * Binds the kw_goodsinfo_upload layout: a LinearLayout root holding a ListView, a bottom
 * LinearLayout panel, and add and submit TextViews. Callers inflate or bind once, then use the
 * four public fields directly. bind resolves the views in the order btn_add, btn_submit,
 * panel_bottom, upload_goods_listview and stops at the first one that is absent.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class KwGoodsinfoUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final LinearLayout panelBottom;

  @NonNull
  public final ListView uploadGoodsListview;

  private KwGoodsinfoUploadBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAdd,
      @NonNull TextView btnSubmit, @NonNull LinearLayout panelBottom,
      @NonNull ListView uploadGoodsListview) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnSubmit = btnSubmit;
    this.panelBottom = panelBottom;
    this.uploadGoodsListview = uploadGoodsListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KwGoodsinfoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwGoodsinfoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params; the root stays detached here and is added
    // below only when attachToParent is true, so the binding always wraps the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.kw_goodsinfo_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KwGoodsinfoUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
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

      return new KwGoodsinfoUploadBinding((LinearLayout) rootView, btnAdd, btnSubmit, panelBottom,
          uploadGoodsListview);
    }
    // getResourceName turns the numeric id left by the failed lookup into its package:type/entry
    // name, so the thrown NullPointerException names the view, for example with a message ending
    // in id/panel_bottom when that panel is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
