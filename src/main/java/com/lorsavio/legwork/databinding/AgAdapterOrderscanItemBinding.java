/*
 * Binds the ag_adapter_orderscan_item layout, which holds two TextViews, taskInfo and taskTime, in
 * a LinearLayout root. bind looks up taskInfo first, then taskTime, and throws if either is
 * absent; inflate only creates the view and delegates to bind.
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

public final class AgAdapterOrderscanItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView taskInfo;

  @NonNull
  public final TextView taskTime;

  private AgAdapterOrderscanItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView taskInfo, @NonNull TextView taskTime) {
    this.rootView = rootView;
    this.taskInfo = taskInfo;
    this.taskTime = taskTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgAdapterOrderscanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgAdapterOrderscanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attachment happens through addView,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.ag_adapter_orderscan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgAdapterOrderscanItemBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the id of the view that was not found.
    int id;
    // If taskInfo is missing, the block is left before taskTime is searched, so the error always
    // names taskInfo in that case.
    missingId: {
      id = R.id.task_info;
      TextView taskInfo = ViewBindings.findChildViewById(rootView, id);
      if (taskInfo == null) {
        break missingId;
      }

      id = R.id.task_time;
      TextView taskTime = ViewBindings.findChildViewById(rootView, id);
      if (taskTime == null) {
        break missingId;
      }

      // Both children are known to be non-null at this point; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new AgAdapterOrderscanItemBinding((LinearLayout) rootView, taskInfo, taskTime);
    }
    // For example, a root that has task_info but not task_time reaches this line with id equal to
    // R.id.task_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
