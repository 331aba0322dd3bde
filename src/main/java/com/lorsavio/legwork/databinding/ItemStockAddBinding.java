/*
 * Gives typed access to the item_stock_add layout: a LinearLayout root with four TextViews and one
 * RelativeLayout, each required. inflate expands the layout and hands its root to bind, which
 * looks the children up in a fixed order and builds an instance only when all five are found;
 * otherwise it throws naming the first id that was absent.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class ItemStockAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView caterNumber;

  @NonNull
  public final TextView currNumber;

  @NonNull
  public final RelativeLayout itemLiftLayout;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView stickDelect;

  private ItemStockAddBinding(@NonNull LinearLayout rootView, @NonNull TextView caterNumber,
      @NonNull TextView currNumber, @NonNull RelativeLayout itemLiftLayout,
      @NonNull TextView productName, @NonNull TextView stickDelect) {
    this.rootView = rootView;
    this.caterNumber = caterNumber;
    this.currNumber = currNumber;
    this.itemLiftLayout = itemLiftLayout;
    this.productName = productName;
    this.stickDelect = stickDelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStockAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so a true flag needs
    // a non-null parent; a non-null parent also supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_stock_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockAddBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // id always holds the id tried last, so after a break it names the absent view: with
    // cater_number found but curr_number missing, the error ends with the resource name for
    // id/curr_number and later ids are never searched.
    missingId: {
      id = R.id.cater_number;
      TextView caterNumber = ViewBindings.findChildViewById(rootView, id);
      if (caterNumber == null) {
        break missingId;
      }

      id = R.id.curr_number;
      TextView currNumber = ViewBindings.findChildViewById(rootView, id);
      if (currNumber == null) {
        break missingId;
      }

      id = R.id.item_lift_layout;
      // A view of another type under this id throws ClassCastException on assignment instead of
      // reaching the null check.
      RelativeLayout itemLiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLiftLayout == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.stick_delect;
      TextView stickDelect = ViewBindings.findChildViewById(rootView, id);
      if (stickDelect == null) {
        break missingId;
      }

      return new ItemStockAddBinding((LinearLayout) rootView, caterNumber, currNumber,
          itemLiftLayout, productName, stickDelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
