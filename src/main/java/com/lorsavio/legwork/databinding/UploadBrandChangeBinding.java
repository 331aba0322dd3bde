/*
 * Binds the upload_brand_change layout, a LinearLayout root, to references for two ImageViews,
 * four TextViews and two EditTexts. Either inflate overload inflates the layout and passes the
 * root to bind. bind finds the eight children by id in field order and builds the binding through
 * the private constructor. If a view cannot be found, it throws a NullPointerException carrying
 * the resource name of the first one missing.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class UploadBrandChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnNameClear;

  @NonNull
  public final ImageView btnPriceClear;

  @NonNull
  public final TextView jiageBrand;

  @NonNull
  public final TextView jiageBrandConf;

  /**
   * jiageName and jiagePrice are the only editable fields; the other jiage views are TextViews. If
   * a layout change swaps any of these types, bind fails with ClassCastException at the matching
   * assignment.
   */
  @NonNull
  public final EditText jiageName;

  @NonNull
  public final TextView jiageNameConf;

  @NonNull
  public final EditText jiagePrice;

  @NonNull
  public final TextView jiagePriceConf;

  private UploadBrandChangeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnNameClear, @NonNull ImageView btnPriceClear,
      @NonNull TextView jiageBrand, @NonNull TextView jiageBrandConf, @NonNull EditText jiageName,
      @NonNull TextView jiageNameConf, @NonNull EditText jiagePrice,
      @NonNull TextView jiagePriceConf) {
    this.rootView = rootView;
    this.btnNameClear = btnNameClear;
    this.btnPriceClear = btnPriceClear;
    this.jiageBrand = jiageBrand;
    this.jiageBrandConf = jiageBrandConf;
    this.jiageName = jiageName;
    this.jiageNameConf = jiageNameConf;
    this.jiagePrice = jiagePrice;
    this.jiagePriceConf = jiagePriceConf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadBrandChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadBrandChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params and never attaches there. The optional
    // addView below keeps the returned root as the view that bind searches.
    View root = inflater.inflate(R.layout.upload_brand_change, parent, false);
    // If attachToParent is true and parent is null, the call fails at addView, so callers must
    // pass a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from upload_brand_change, and children are searched below rootView.
   * Because the lookups run in field order, a missing btn_name_clear is the one reported even when
   * later ids are missing too.
   */
  @NonNull
  public static UploadBrandChangeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_name_clear;
      ImageView btnNameClear = ViewBindings.findChildViewById(rootView, id);
      if (btnNameClear == null) {
        break missingId;
      }

      id = R.id.btn_price_clear;
      ImageView btnPriceClear = ViewBindings.findChildViewById(rootView, id);
      if (btnPriceClear == null) {
        break missingId;
      }

      id = R.id.jiage_brand;
      TextView jiageBrand = ViewBindings.findChildViewById(rootView, id);
      if (jiageBrand == null) {
        break missingId;
      }

      id = R.id.jiage_brand_conf;
      TextView jiageBrandConf = ViewBindings.findChildViewById(rootView, id);
      if (jiageBrandConf == null) {
        break missingId;
      }

      id = R.id.jiage_name;
      EditText jiageName = ViewBindings.findChildViewById(rootView, id);
      if (jiageName == null) {
        break missingId;
      }

      id = R.id.jiage_name_conf;
      TextView jiageNameConf = ViewBindings.findChildViewById(rootView, id);
      if (jiageNameConf == null) {
        break missingId;
      }

      id = R.id.jiage_price;
      EditText jiagePrice = ViewBindings.findChildViewById(rootView, id);
      if (jiagePrice == null) {
        break missingId;
      }

      id = R.id.jiage_price_conf;
      TextView jiagePriceConf = ViewBindings.findChildViewById(rootView, id);
      if (jiagePriceConf == null) {
        break missingId;
      }

      // Reached only when all eight lookups have succeeded. The cast requires the root to be a
      // LinearLayout.
      return new UploadBrandChangeBinding((LinearLayout) rootView, btnNameClear, btnPriceClear,
          jiageBrand, jiageBrandConf, jiageName, jiageNameConf, jiagePrice, jiagePriceConf);
    }
    // Converts the id that failed into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
