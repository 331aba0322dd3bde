/*
 * Holds typed references to the four TextViews of the ag_adapter_fundsflow_item layout, which sit
 * under a LinearLayout root. Both inflate overloads end in bind, which looks up each child by id
 * in a fixed order. The holder is built only once every child is found, and the fields are final,
 * so the references never change after construction.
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

public final class AgAdapterFundsflowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentfunds;

  @NonNull
  public final TextView flowtime;

  @NonNull
  public final TextView fundsflowinfo;

  @NonNull
  public final TextView specialFundsName;

  private AgAdapterFundsflowItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentfunds, @NonNull TextView flowtime, @NonNull TextView fundsflowinfo,
      @NonNull TextView specialFundsName) {
    this.rootView = rootView;
    this.currentfunds = currentfunds;
    this.flowtime = flowtime;
    this.fundsflowinfo = fundsflowinfo;
    this.specialFundsName = specialFundsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgAdapterFundsflowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgAdapterFundsflowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to LayoutInflater means the parent is used only to build the root's layout
    // params. Attaching is done by addView just below, and only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.ag_adapter_fundsflow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgAdapterFundsflowItemBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the id of the view that was not found.
    int id;
    // A failed lookup jumps straight past the return, so the lookups after it are not tried and
    // only the first missing view in this order is reported.
    missingId: {
      id = R.id.currentfunds;
      TextView currentfunds = ViewBindings.findChildViewById(rootView, id);
      if (currentfunds == null) {
        break missingId;
      }

      id = R.id.flowtime;
      TextView flowtime = ViewBindings.findChildViewById(rootView, id);
      if (flowtime == null) {
        break missingId;
      }

      id = R.id.fundsflowinfo;
      TextView fundsflowinfo = ViewBindings.findChildViewById(rootView, id);
      if (fundsflowinfo == null) {
        break missingId;
      }

      id = R.id.specialFundsName;
      TextView specialFundsName = ViewBindings.findChildViewById(rootView, id);
      if (specialFundsName == null) {
        break missingId;
      }

      // The root is cast only after all four children are found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new AgAdapterFundsflowItemBinding((LinearLayout) rootView, currentfunds, flowtime,
          fundsflowinfo, specialFundsName);
    }
    // This line is reached only through a break. For example, if currentfunds is found but
    // flowtime is not, id is R.id.flowtime and the message ends with that id's resource name, in
    // package:id/flowtime form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
