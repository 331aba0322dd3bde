/*
 * Ties the dialog_dingdan_change_new layout, rooted at a LinearLayout, to eleven non-null fields:
 * two ImageViews, a ScrollView, two EditTexts and six TextViews. bind looks the ids up in
 * alphabetical order of their resource names and stops at the first one with no matching view,
 * throwing rather than returning a binding with a null field.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDingdanChangeNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are public final and set once in the constructor, so each binding always points at the
   * views of one inflated tree.
   */
  @NonNull
  public final ImageView btnGiftsnumClear;

  @NonNull
  public final ImageView btnGoodsnumClear;

  @NonNull
  public final ScrollView contentPanel;

  @NonNull
  public final TextView dingdanGiftsname;

  @NonNull
  public final TextView dingdanGiftsnameConf;

  /**
   * Typed as EditText, unlike the neighbouring TextViews, so callers get the editable-text API
   * without a cast; dingdanGoodsnum is the same.
   */
  @NonNull
  public final EditText dingdanGiftsnum;

  @NonNull
  public final TextView dingdanGiftsnumConf;

  @NonNull
  public final TextView dingdanGoodsname;

  @NonNull
  public final TextView dingdanGoodsnameConf;

  @NonNull
  public final EditText dingdanGoodsnum;

  @NonNull
  public final TextView dingdanGoodsnumConf;

  /**
   * Takes the views in the same order bind finds them; only bind calls it, so no argument is ever
   * null.
   */
  private DialogDingdanChangeNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnGiftsnumClear, @NonNull ImageView btnGoodsnumClear,
      @NonNull ScrollView contentPanel, @NonNull TextView dingdanGiftsname,
      @NonNull TextView dingdanGiftsnameConf, @NonNull EditText dingdanGiftsnum,
      @NonNull TextView dingdanGiftsnumConf, @NonNull TextView dingdanGoodsname,
      @NonNull TextView dingdanGoodsnameConf, @NonNull EditText dingdanGoodsnum,
      @NonNull TextView dingdanGoodsnumConf) {
    this.rootView = rootView;
    this.btnGiftsnumClear = btnGiftsnumClear;
    this.btnGoodsnumClear = btnGoodsnumClear;
    this.contentPanel = contentPanel;
    this.dingdanGiftsname = dingdanGiftsname;
    this.dingdanGiftsnameConf = dingdanGiftsnameConf;
    this.dingdanGiftsnum = dingdanGiftsnum;
    this.dingdanGiftsnumConf = dingdanGiftsnumConf;
    this.dingdanGoodsname = dingdanGoodsname;
    this.dingdanGoodsnameConf = dingdanGoodsnameConf;
    this.dingdanGoodsnum = dingdanGoodsnum;
    this.dingdanGoodsnumConf = dingdanGoodsnumConf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDingdanChangeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDingdanChangeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from the
    // parent without adding the root to it; the addView below attaches only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_dingdan_change_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDingdanChangeNewBinding bind(@NonNull View rootView) {
    // Records which id is being looked up, so the code after the labeled block can report it.
    int id;
    missingId: {
      id = R.id.btn_giftsnum_clear;
      ImageView btnGiftsnumClear = ViewBindings.findChildViewById(rootView, id);
      if (btnGiftsnumClear == null) {
        break missingId;
      }

      id = R.id.btn_goodsnum_clear;
      ImageView btnGoodsnumClear = ViewBindings.findChildViewById(rootView, id);
      if (btnGoodsnumClear == null) {
        break missingId;
      }

      id = R.id.content_panel;
      ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.dingdan_giftsname;
      TextView dingdanGiftsname = ViewBindings.findChildViewById(rootView, id);
      if (dingdanGiftsname == null) {
        break missingId;
      }

      id = R.id.dingdan_giftsname_conf;
      TextView dingdanGiftsnameConf = ViewBindings.findChildViewById(rootView, id);
      if (dingdanGiftsnameConf == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so a view with this id that is not an EditText
      // fails with ClassCastException at this assignment, not with the missing-view exception.
      id = R.id.dingdan_giftsnum;
      EditText dingdanGiftsnum = ViewBindings.findChildViewById(rootView, id);
      if (dingdanGiftsnum == null) {
        break missingId;
      }

      id = R.id.dingdan_giftsnum_conf;
      TextView dingdanGiftsnumConf = ViewBindings.findChildViewById(rootView, id);
      if (dingdanGiftsnumConf == null) {
        break missingId;
      }

      id = R.id.dingdan_goodsname;
      TextView dingdanGoodsname = ViewBindings.findChildViewById(rootView, id);
      if (dingdanGoodsname == null) {
        break missingId;
      }

      id = R.id.dingdan_goodsname_conf;
      TextView dingdanGoodsnameConf = ViewBindings.findChildViewById(rootView, id);
      if (dingdanGoodsnameConf == null) {
        break missingId;
      }

      id = R.id.dingdan_goodsnum;
      EditText dingdanGoodsnum = ViewBindings.findChildViewById(rootView, id);
      if (dingdanGoodsnum == null) {
        break missingId;
      }

      id = R.id.dingdan_goodsnum_conf;
      TextView dingdanGoodsnumConf = ViewBindings.findChildViewById(rootView, id);
      if (dingdanGoodsnumConf == null) {
        break missingId;
      }

      // Built only when all eleven lookups succeed; the root cast to LinearLayout is the last
      // check made.
      return new DialogDingdanChangeNewBinding((LinearLayout) rootView, btnGiftsnumClear,
          btnGoodsnumClear, contentPanel, dingdanGiftsname, dingdanGiftsnameConf, dingdanGiftsnum,
          dingdanGiftsnumConf, dingdanGoodsname, dingdanGoodsnameConf, dingdanGoodsnum,
          dingdanGoodsnumConf);
    }
    // If, say, btn_goodsnum_clear is absent, id still equals R.id.btn_goodsnum_clear here and the
    // message ends with its package:id/btn_goodsnum_clear name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
