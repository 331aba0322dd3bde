/*
 * Gives typed access to the kwjy_sales_target_search2 layout, whose root must be a LinearLayout.
 * Its required children are two TableShowListView2 views, a DateWheelView, a Button, two TextViews
 * and two LinearLayouts. Both inflate overloads feed their root into bind. bind resolves each
 * child by ID and fails on the first one missing, naming it by resource name. It uses the same IDs
 * as KwjySalesTargetSearchBinding but expects TableShowListView2 for in_target and order_target.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.DateWheelView;
import com.lorsavio.lib.view.TableShowListView2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KwjySalesTargetSearch2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Remark;

  @NonNull
  public final TableShowListView2 inTarget;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final TableShowListView2 orderTarget;

  @NonNull
  public final Button search;

  @NonNull
  public final DateWheelView time;

  @NonNull
  public final TextView tvAgency;

  private KwjySalesTargetSearch2Binding(@NonNull LinearLayout rootView, @NonNull TextView Remark,
      @NonNull TableShowListView2 inTarget, @NonNull LinearLayout ll, @NonNull LinearLayout ll2,
      @NonNull TableShowListView2 orderTarget, @NonNull Button search,
      @NonNull DateWheelView time, @NonNull TextView tvAgency) {
    this.rootView = rootView;
    this.Remark = Remark;
    this.inTarget = inTarget;
    this.ll = ll;
    this.ll2 = ll2;
    this.orderTarget = orderTarget;
    this.search = search;
    this.time = time;
    this.tvAgency = tvAgency;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KwjySalesTargetSearch2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwjySalesTargetSearch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params, because attachToRoot is always false.
    // Attaching is done by addView, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.kwjy_sales_target_search2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KwjySalesTargetSearch2Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so when a lookup returns null and breaks, id
    // names that view. Earlier successes are discarded.
    missingId: {
      id = R.id.Remark;
      TextView Remark = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (Remark == null) {
        break missingId;
      }

      id = R.id.in_target;
      // The cast assumes the view with ID in_target is a TableShowListView2. Any other class
      // throws ClassCastException, which does not go through the missing-ID message.
      TableShowListView2 inTarget = (TableShowListView2) ViewBindings.findChildViewById(rootView, id);
      if (inTarget == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.order_target;
      TableShowListView2 orderTarget = (TableShowListView2) ViewBindings.findChildViewById(rootView, id);
      if (orderTarget == null) {
        break missingId;
      }

      id = R.id.search;
      Button search = (Button) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.time;
      DateWheelView time = (DateWheelView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvAgency;
      TextView tvAgency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgency == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The root is cast to LinearLayout and
      // throws ClassCastException if it is another type.
      return new KwjySalesTargetSearch2Binding((LinearLayout) rootView, Remark, inTarget, ll, ll2,
          orderTarget, search, time, tvAgency);
    }
    // Example: if Remark and in_target resolve but ll does not, id equals R.id.ll. The message
    // then ends with a resource name of the form package:id/ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
