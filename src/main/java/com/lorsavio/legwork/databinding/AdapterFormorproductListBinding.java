/*
 * Binds the adapter_formorproduct_list layout to seven public final fields. Its LinearLayout root
 * contains a title LinearLayout, a ListView and several TextViews. The static inflate overloads
 * create the view tree and route it through bind. bind looks up each of the seven ids, stops at
 * the first one not found, and otherwise builds the binding through the private constructor. The
 * nested ListView is only exposed: this class sets no adapter on it, so it shows no rows until a
 * caller supplies one.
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

public final class AdapterFormorproductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imgGoodssure;

  @NonNull
  public final TextView imgOverorder;

  /**
   * A LinearLayout child distinct from rootView, resolved by its own id; changing its visibility
   * or contents affects only that container, not the whole root.
   */
  @NonNull
  public final LinearLayout linearlayoutTitle;

  @NonNull
  public final ListView listviewSureproduce;

  @NonNull
  public final TextView tvProduceName;

  @NonNull
  public final TextView tvProduceNumber;

  @NonNull
  public final TextView tvProducePrice;

  private AdapterFormorproductListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView imgGoodssure, @NonNull TextView imgOverorder,
      @NonNull LinearLayout linearlayoutTitle, @NonNull ListView listviewSureproduce,
      @NonNull TextView tvProduceName, @NonNull TextView tvProduceNumber,
      @NonNull TextView tvProducePrice) {
    this.rootView = rootView;
    this.imgGoodssure = imgGoodssure;
    this.imgOverorder = imgOverorder;
    this.linearlayoutTitle = linearlayoutTitle;
    this.listviewSureproduce = listviewSureproduce;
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
  public static AdapterFormorproductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFormorproductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always the inflated LinearLayout; parent, when
    // given, only contributes layout params unless attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.adapter_formorproduct_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFormorproductListBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the last looked-up id is reported.
    int id;
    missingId: {
      id = R.id.img_goodssure;
      // findChildViewById is generic, so the type check happens at this assignment: a view with
      // this id that is not a TextView throws ClassCastException rather than being reported as
      // missing.
      TextView imgGoodssure = ViewBindings.findChildViewById(rootView, id);
      if (imgGoodssure == null) {
        break missingId;
      }

      id = R.id.img_overorder;
      TextView imgOverorder = ViewBindings.findChildViewById(rootView, id);
      if (imgOverorder == null) {
        break missingId;
      }

      id = R.id.linearlayout_title;
      LinearLayout linearlayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutTitle == null) {
        break missingId;
      }

      id = R.id.listview_sureproduce;
      // The ListView itself is looked up only as a child of the root; any rows it later holds are
      // separate views and are not searched or bound here.
      ListView listviewSureproduce = ViewBindings.findChildViewById(rootView, id);
      if (listviewSureproduce == null) {
        break missingId;
      }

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

      id = R.id.tv_producePrice;
      TextView tvProducePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProducePrice == null) {
        break missingId;
      }

      // All seven lookups succeeded. Argument order must match the constructor's parameter order,
      // because five of the arguments share the TextView type and a swap would still compile while
      // wiring the wrong fields.
      return new AdapterFormorproductListBinding((LinearLayout) rootView, imgGoodssure, imgOverorder,
          linearlayoutTitle, listviewSureproduce, tvProduceName, tvProduceNumber, tvProducePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message carries the resolved resource name of the first absent id, so a failure
    // points at the exact layout entry rather than a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
