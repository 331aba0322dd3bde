/*
 * Binds the kw_goods_item layout, a LinearLayout root with five TextViews: two pairs of number
 * fields and a product label. The inflate overloads create the tree and defer to bind. bind checks
 * each required id in turn and either packs all five views into one binding with final fields or
 * fails on the first id it cannot find.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class KwGoodsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bigNum;

  @NonNull
  public final TextView bigNum2;

  @NonNull
  public final TextView smallNum;

  @NonNull
  public final TextView smallNum2;

  @NonNull
  public final TextView tvProduct;

  private KwGoodsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bigNum,
      @NonNull TextView bigNum2, @NonNull TextView smallNum, @NonNull TextView smallNum2,
      @NonNull TextView tvProduct) {
    this.rootView = rootView;
    this.bigNum = bigNum;
    this.bigNum2 = bigNum2;
    this.smallNum = smallNum;
    this.smallNum2 = smallNum2;
    this.tvProduct = tvProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KwGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kw_goods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KwGoodsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves the block, id names
    // exactly the view that was missing; for example, with bigNum and bigNum2 present but smallNum
    // absent, the thrown message ends with the entry name smallNum.
    missingId: {
      id = R.id.bigNum;
      TextView bigNum = ViewBindings.findChildViewById(rootView, id);
      if (bigNum == null) {
        break missingId;
      }

      id = R.id.bigNum2;
      TextView bigNum2 = ViewBindings.findChildViewById(rootView, id);
      if (bigNum2 == null) {
        break missingId;
      }

      id = R.id.smallNum;
      TextView smallNum = ViewBindings.findChildViewById(rootView, id);
      if (smallNum == null) {
        break missingId;
      }

      id = R.id.smallNum2;
      TextView smallNum2 = ViewBindings.findChildViewById(rootView, id);
      if (smallNum2 == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type makes this line
      // throw a ClassCastException rather than the missing-view error, and only after all five
      // lookups have succeeded.
      return new KwGoodsItemBinding((LinearLayout) rootView, bigNum, bigNum2, smallNum, smallNum2,
          tvProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
