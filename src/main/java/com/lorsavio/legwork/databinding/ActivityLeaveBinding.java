/*
 * Finds the views of the activity_leave layout and keeps them in typed final fields, so callers
 * reach each one without another lookup. The two inflate methods inflate the layout and end in
 * bind, and a root that is already inflated can go to bind directly. bind looks up all twelve
 * child views by id and wraps panel_top in a ContentBinding. It builds the object only when every
 * lookup succeeds, and otherwise throws with the name of the first missing id.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ContentBinding;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.MyDateView;

public final class ActivityLeaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout leaveEndtimeLayout;

  @NonNull
  public final LinearLayout leaveStarttimeLayout;

  @NonNull
  public final LinearLayout leaveTimeLayout;

  @NonNull
  public final LinearLayout leaveTimetypeLayout;

  @NonNull
  public final LinearLayout leaveTypeLayout;

  /**
   * Not a raw view: bind finds the panel_top view and passes it to ContentBinding.bind, so that
   * subtree's children are reached through this nested binding.
   */
  @NonNull
  public final ContentBinding panelTop;

  @NonNull
  public final MyDateView txtEndtime;

  @NonNull
  public final EditText txtLeaveremark;

  @NonNull
  public final TextView txtLeavetype;

  @NonNull
  public final MyDateView txtStarttime;

  @NonNull
  public final MyDateView txtTime;

  @NonNull
  public final TextView txtTimetype;

  private ActivityLeaveBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout leaveEndtimeLayout, @NonNull LinearLayout leaveStarttimeLayout,
      @NonNull LinearLayout leaveTimeLayout, @NonNull LinearLayout leaveTimetypeLayout,
      @NonNull LinearLayout leaveTypeLayout, @NonNull ContentBinding panelTop,
      @NonNull MyDateView txtEndtime, @NonNull EditText txtLeaveremark,
      @NonNull TextView txtLeavetype, @NonNull MyDateView txtStarttime, @NonNull MyDateView txtTime,
      @NonNull TextView txtTimetype) {
    this.rootView = rootView;
    this.leaveEndtimeLayout = leaveEndtimeLayout;
    this.leaveStarttimeLayout = leaveStarttimeLayout;
    this.leaveTimeLayout = leaveTimeLayout;
    this.leaveTimetypeLayout = leaveTimetypeLayout;
    this.leaveTypeLayout = leaveTypeLayout;
    this.panelTop = panelTop;
    this.txtEndtime = txtEndtime;
    this.txtLeaveremark = txtLeaveremark;
    this.txtLeavetype = txtLeavetype;
    this.txtStarttime = txtStarttime;
    this.txtTime = txtTime;
    this.txtTimetype = txtTimetype;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build the root's
    // layout params and returns the layout's own root, which bind needs; with true it would return
    // parent instead. The addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaveBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw after it; the return
    // inside is the only success path.
    missingId: {
      id = R.id.leave_endtime_layout;
      // Lookups run in field order and stop at the first miss: with leave_endtime_layout present
      // and leave_starttime_layout absent, the error names leave_starttime_layout and no later id
      // is tried.
      LinearLayout leaveEndtimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveEndtimeLayout == null) {
        break missingId;
      }

      id = R.id.leave_starttime_layout;
      LinearLayout leaveStarttimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveStarttimeLayout == null) {
        break missingId;
      }

      id = R.id.leave_time_layout;
      LinearLayout leaveTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveTimeLayout == null) {
        break missingId;
      }

      id = R.id.leave_timetype_layout;
      LinearLayout leaveTimetypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveTimetypeLayout == null) {
        break missingId;
      }

      id = R.id.leave_type_layout;
      LinearLayout leaveTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaveTypeLayout == null) {
        break missingId;
      }

      id = R.id.panel_top;
      View panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }
      // Bound right after its own check, before txt_endtime and the later ids are looked up.
      ContentBinding binding_panelTop = ContentBinding.bind(panelTop);

      id = R.id.txt_endtime;
      MyDateView txtEndtime = ViewBindings.findChildViewById(rootView, id);
      if (txtEndtime == null) {
        break missingId;
      }

      id = R.id.txt_leaveremark;
      EditText txtLeaveremark = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaveremark == null) {
        break missingId;
      }

      id = R.id.txt_leavetype;
      TextView txtLeavetype = ViewBindings.findChildViewById(rootView, id);
      if (txtLeavetype == null) {
        break missingId;
      }

      id = R.id.txt_starttime;
      MyDateView txtStarttime = ViewBindings.findChildViewById(rootView, id);
      if (txtStarttime == null) {
        break missingId;
      }

      id = R.id.txt_time;
      MyDateView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_timetype;
      TextView txtTimetype = ViewBindings.findChildViewById(rootView, id);
      if (txtTimetype == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; bind given a root of another type throws
      // ClassCastException here.
      return new ActivityLeaveBinding((RelativeLayout) rootView, leaveEndtimeLayout,
          leaveStarttimeLayout, leaveTimeLayout, leaveTimetypeLayout, leaveTypeLayout,
          binding_panelTop, txtEndtime, txtLeaveremark, txtLeavetype, txtStarttime, txtTime,
          txtTimetype);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
