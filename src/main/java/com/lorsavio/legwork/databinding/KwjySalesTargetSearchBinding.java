/*
 * Gives typed access to the kwjy_sales_target_search layout, whose root must be a LinearLayout.
 * Its required children are two TableShowListView views, a DateWheelView, a Button, two TextViews
 * and two LinearLayouts. The inflate overloads create the view tree and delegate to bind. bind
 * checks each ID in order, throws on the first absent view, and otherwise returns an instance
 * whose fields stay fixed. It mirrors KwjySalesTargetSearch2Binding except that in_target and
 * order_target are cast to TableShowListView.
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
import com.lorsavio.lib.view.TableShowListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KwjySalesTargetSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Remark;

  @NonNull
  public final TableShowListView inTarget;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final TableShowListView orderTarget;

  @NonNull
  public final Button search;

  @NonNull
  public final DateWheelView time;

  @NonNull
  public final TextView tvAgency;

  private KwjySalesTargetSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView Remark,
      @NonNull TableShowListView inTarget, @NonNull LinearLayout ll, @NonNull LinearLayout ll2,
      @NonNull TableShowListView orderTarget, @NonNull Button search, @NonNull DateWheelView time,
      @NonNull TextView tvAgency) {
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
  public static KwjySalesTargetSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwjySalesTargetSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent contributes layout params only. The later addView call
    // attaches the root and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.kwjy_sales_target_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KwjySalesTargetSearchBinding bind(@NonNull View rootView) {
    int id;
    // id always carries the ID being searched, so a break leaves it pointing at the missing view.
    // This lets one shared error path report any of the eight lookups.
    missingId: {
      id = R.id.Remark;
      TextView Remark = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (Remark == null) {
        break missingId;
      }

      id = R.id.in_target;
      // Casting to TableShowListView means a layout that declares in_target with another view
      // class fails here with ClassCastException rather than with the missing-view message.
      TableShowListView inTarget = (TableShowListView) ViewBindings.findChildViewById(rootView, id);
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
      TableShowListView orderTarget = (TableShowListView) ViewBindings.findChildViewById(rootView, id);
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

      // Runs only after every child was found. A root that is not a LinearLayout makes this cast
      // throw.
      return new KwjySalesTargetSearchBinding((LinearLayout) rootView, Remark, inTarget, ll, ll2,
          orderTarget, search, time, tvAgency);
    }
    // Example: if the Button with ID search is missing, id holds R.id.search. The thrown message
    // ends with a name of the form package:id/search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
