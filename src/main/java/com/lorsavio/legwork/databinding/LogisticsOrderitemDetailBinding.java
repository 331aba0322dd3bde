/*
 * Holds typed references to the ten required children of the logistics_orderitem_detail layout:
 * six TextViews, two EditTexts and two LinearLayouts. The inflate overloads create the view tree
 * and hand its root to bind. bind finds each child by id in a fixed order and either builds the
 * holder or throws, naming the first absent id. Once built, the holder never changes which views
 * it points to, so callers can keep it alongside the root and skip repeated lookups.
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

import com.lorsavio.legwork.R;

public final class LogisticsOrderitemDetailBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderitemCount;

  @NonNull
  public final TextView orderitemCountAdd;

  @NonNull
  public final EditText orderitemCountCheck;

  @NonNull
  public final LinearLayout orderitemCountChecklayout;

  @NonNull
  public final TextView orderitemCountDel;

  @NonNull
  public final EditText orderitemCountEdit;

  @NonNull
  public final LinearLayout orderitemCountEditlayout;

  @NonNull
  public final TextView orderitemName;

  @NonNull
  public final TextView orderitemSpec;

  @NonNull
  public final TextView orderitemUnit;

  /**
   * Private, so the only way to get an instance is through bind, after all ten views have been
   * found.
   */
  private LogisticsOrderitemDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderitemCount, @NonNull TextView orderitemCountAdd,
      @NonNull EditText orderitemCountCheck, @NonNull LinearLayout orderitemCountChecklayout,
      @NonNull TextView orderitemCountDel, @NonNull EditText orderitemCountEdit,
      @NonNull LinearLayout orderitemCountEditlayout, @NonNull TextView orderitemName,
      @NonNull TextView orderitemSpec, @NonNull TextView orderitemUnit) {
    this.rootView = rootView;
    this.orderitemCount = orderitemCount;
    this.orderitemCountAdd = orderitemCountAdd;
    this.orderitemCountCheck = orderitemCountCheck;
    this.orderitemCountChecklayout = orderitemCountChecklayout;
    this.orderitemCountDel = orderitemCountDel;
    this.orderitemCountEdit = orderitemCountEdit;
    this.orderitemCountEditlayout = orderitemCountEditlayout;
    this.orderitemName = orderitemName;
    this.orderitemSpec = orderitemSpec;
    this.orderitemUnit = orderitemUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogisticsOrderitemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the layout's root layout parameters come
    // from no parent and must be set by whoever adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogisticsOrderitemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Instead the root is added below only when
    // attachToParent is true, which keeps root equal to the layout's own root view. In that case
    // parent must not be null, or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.logistics_orderitem_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogisticsOrderitemDetailBinding bind(@NonNull View rootView) {
    // Kept outside the block so the id of the lookup that failed survives the break and can be
    // reported.
    int id;
    // Each lookup is tried in turn, and the first null leaves this block. If orderitem_count
    // through orderitem_count_del are present but orderitem_count_edit is not, the break leaves id
    // at R.id.orderitem_count_edit, and the last four lookups never run.
    missingId: {
      id = R.id.orderitem_count;
      TextView orderitemCount = ViewBindings.findChildViewById(rootView, id);
      if (orderitemCount == null) {
        break missingId;
      }

      id = R.id.orderitem_count_add;
      TextView orderitemCountAdd = ViewBindings.findChildViewById(rootView, id);
      if (orderitemCountAdd == null) {
        break missingId;
      }

      id = R.id.orderitem_count_check;
      // The variable's type sets the cast, so a view under this id that is not an EditText raises
      // a ClassCastException here instead of returning null.
      EditText orderitemCountCheck = ViewBindings.findChildViewById(rootView, id);
      if (orderitemCountCheck == null) {
        break missingId;
      }

      id = R.id.orderitem_count_checklayout;
      LinearLayout orderitemCountChecklayout = ViewBindings.findChildViewById(rootView, id);
      if (orderitemCountChecklayout == null) {
        break missingId;
      }

      id = R.id.orderitem_count_del;
      TextView orderitemCountDel = ViewBindings.findChildViewById(rootView, id);
      if (orderitemCountDel == null) {
        break missingId;
      }

      id = R.id.orderitem_count_edit;
      EditText orderitemCountEdit = ViewBindings.findChildViewById(rootView, id);
      if (orderitemCountEdit == null) {
        break missingId;
      }

      id = R.id.orderitem_count_editlayout;
      LinearLayout orderitemCountEditlayout = ViewBindings.findChildViewById(rootView, id);
      if (orderitemCountEditlayout == null) {
        break missingId;
      }

      id = R.id.orderitem_name;
      TextView orderitemName = ViewBindings.findChildViewById(rootView, id);
      if (orderitemName == null) {
        break missingId;
      }

      id = R.id.orderitem_spec;
      TextView orderitemSpec = ViewBindings.findChildViewById(rootView, id);
      if (orderitemSpec == null) {
        break missingId;
      }

      id = R.id.orderitem_unit;
      TextView orderitemUnit = ViewBindings.findChildViewById(rootView, id);
      if (orderitemUnit == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root is not a LinearLayout.
      return new LogisticsOrderitemDetailBinding((LinearLayout) rootView, orderitemCount,
          orderitemCountAdd, orderitemCountCheck, orderitemCountChecklayout, orderitemCountDel,
          orderitemCountEdit, orderitemCountEditlayout, orderitemName, orderitemSpec, orderitemUnit);
    }
    // Converts the failing id to its resource name so the NullPointerException message identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
