/*
 * Binds the qk_order_add layout: a LinearLayout root plus eight child views, namely two Buttons,
 * two EditTexts and four TextViews, each held in a final field. inflate turns the resource into a
 * tree, optionally adds it to a parent, and delegates to bind. bind finds every child by ID in a
 * fixed sequence. Only a complete set of views yields an instance; any absent one raises a
 * NullPointerException carrying its resource name, and no later views are searched.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class QkOrderAddBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etLargeNum;

  @NonNull
  public final EditText etSmallNum;

  @NonNull
  public final TextView tvLargePrice;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvSmallPrice;

  @NonNull
  public final TextView tvType;

  /**
   * Private constructor that only stores references; bind has already checked each argument for
   * null.
   */
  private QkOrderAddBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull Button btnSave, @NonNull EditText etLargeNum, @NonNull EditText etSmallNum,
      @NonNull TextView tvLargePrice, @NonNull TextView tvProduct, @NonNull TextView tvSmallPrice,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnSave = btnSave;
    this.etLargeNum = etLargeNum;
    this.etSmallNum = etSmallNum;
    this.tvLargePrice = tvLargePrice;
    this.tvProduct = tvProduct;
    this.tvSmallPrice = tvSmallPrice;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload equal to inflate(inflater, null, false), leaving the result detached.
   */
  @NonNull
  public static QkOrderAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QkOrderAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so it returns the layout root rather than
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.qk_order_add, parent, false);
    // Calling with true and a null parent fails here, because addView is invoked on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QkOrderAddBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID and the block is left for the error below.
    int id;
    // The fixed order decides which view is reported: if both etLargeNum and tvType were absent,
    // only etLargeNum would appear in the message, since the block is left at the first null.
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etLargeNum;
      EditText etLargeNum = ViewBindings.findChildViewById(rootView, id);
      if (etLargeNum == null) {
        break missingId;
      }

      id = R.id.etSmallNum;
      EditText etSmallNum = ViewBindings.findChildViewById(rootView, id);
      if (etSmallNum == null) {
        break missingId;
      }

      id = R.id.tvLargePrice;
      TextView tvLargePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLargePrice == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tvSmallPrice;
      TextView tvSmallPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallPrice == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new QkOrderAddBinding((LinearLayout) rootView, btn, btnSave, etLargeNum, etSmallNum,
          tvLargePrice, tvProduct, tvSmallPrice, tvType);
    }
    // id still holds the ID of the failed lookup, so the resource name names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
