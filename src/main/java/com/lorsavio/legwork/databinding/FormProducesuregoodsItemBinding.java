/*
 * Binds the form_producesuregoods_item layout: a LinearLayout root and three TextViews held in
 * final fields. Inflation always goes through bind, which checks the ids in the order name,
 * number, price and throws on the first missing one. So with both number and price absent, the
 * message names tv_produceNumber. It shares the tv_produceName and tv_produceNumber ids with the
 * produce item binding and adds tv_producePrice.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormProducesuregoodsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProduceName;

  @NonNull
  public final TextView tvProduceNumber;

  @NonNull
  public final TextView tvProducePrice;

  private FormProducesuregoodsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvProduceName, @NonNull TextView tvProduceNumber,
      @NonNull TextView tvProducePrice) {
    this.rootView = rootView;
    this.tvProduceName = tvProduceName;
    this.tvProduceNumber = tvProduceNumber;
    this.tvProducePrice = tvProducePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormProducesuregoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormProducesuregoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. The root is attached manually afterwards
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.form_producesuregoods_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormProducesuregoodsItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.tv_produceName;
      TextView tvProduceName = ViewBindings.findChildViewById(rootView, id);
      if (tvProduceName == null) {
        break missingId;
      }

      id = R.id.tv_produceNumber;
      TextView tvProduceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvProduceNumber == null) {
        break missingId;
      }

      // Reassigning id before the lookup keeps it pointing at the view that failed once control
      // leaves the labeled block.
      id = R.id.tv_producePrice;
      TextView tvProducePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProducePrice == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FormProducesuregoodsItemBinding((LinearLayout) rootView, tvProduceName,
          tvProduceNumber, tvProducePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
