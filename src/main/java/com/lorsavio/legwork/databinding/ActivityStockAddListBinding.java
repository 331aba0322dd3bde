/*
 * Binds the five required children of the activity_stock_add_list layout to final fields on a
 * LinearLayout root. Among them are a SwipeListView and panel_top, which is wrapped as a
 * ContentBinding. Callers get an instance only through inflate, which inflates and then binds, or
 * through bind on an existing root. bind checks the ids in a fixed order and throws on the first
 * one that is absent.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ContentBinding;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.SwipeListView;

public final class ActivityStockAddListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addStock;

  @NonNull
  public final SwipeListView addStockList;

  @NonNull
  public final TextView agencyName;

  @NonNull
  public final ContentBinding panelTop;

  @NonNull
  public final EditText remark;

  private ActivityStockAddListBinding(@NonNull LinearLayout rootView, @NonNull TextView addStock,
      @NonNull SwipeListView addStockList, @NonNull TextView agencyName,
      @NonNull ContentBinding panelTop, @NonNull EditText remark) {
    this.rootView = rootView;
    this.addStock = addStock;
    this.addStockList = addStockList;
    this.agencyName = agencyName;
    this.panelTop = panelTop;
    this.remark = remark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockAddListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockAddListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stock_add_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockAddListBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the throw after the block can name it.
    int id;
    missingId: {
      // Lookup order is add_stock, add_stock_list, agency_name, panel_top, remark; with
      // agency_name and remark both absent, only agency_name is reported.
      id = R.id.add_stock;
      TextView addStock = ViewBindings.findChildViewById(rootView, id);
      if (addStock == null) {
        break missingId;
      }

      id = R.id.add_stock_list;
      SwipeListView addStockList = ViewBindings.findChildViewById(rootView, id);
      if (addStockList == null) {
        break missingId;
      }

      id = R.id.agency_name;
      TextView agencyName = ViewBindings.findChildViewById(rootView, id);
      if (agencyName == null) {
        break missingId;
      }

      id = R.id.panel_top;
      View panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }
      // Runs before remark is looked up, so a failure inside ContentBinding.bind surfaces first.
      ContentBinding binding_panelTop = ContentBinding.bind(panelTop);

      id = R.id.remark;
      EditText remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root must be a LinearLayout or
      // this cast throws.
      return new ActivityStockAddListBinding((LinearLayout) rootView, addStock, addStockList,
          agencyName, binding_panelTop, remark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from getResourceName, not the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
