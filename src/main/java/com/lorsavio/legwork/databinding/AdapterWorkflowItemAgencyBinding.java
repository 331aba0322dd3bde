/*
 * Binds the two text views of the adapter_workflow_item_agency layout, whose root is a
 * LinearLayout, to typed fields. inflate builds the tree and passes it to bind, which looks up
 * task_info and then task_time. bind throws a NullPointerException naming whichever of the two is
 * missing first.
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

public final class AdapterWorkflowItemAgencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView taskInfo;

  @NonNull
  public final TextView taskTime;

  private AdapterWorkflowItemAgencyBinding(@NonNull LinearLayout rootView,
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
  public static AdapterWorkflowItemAgencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterWorkflowItemAgencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the call returns the layout root and parent, if given, only sets its
    // layout parameters. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_workflow_item_agency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWorkflowItemAgencyBinding bind(@NonNull View rootView) {
    int id;
    // If task_info is absent, the block ends before task_time is looked up, and id still names
    // task_info for the message.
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

      return new AdapterWorkflowItemAgencyBinding((LinearLayout) rootView, taskInfo, taskTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
