/*
 * Inflates or binds the inspected-store item layout and keeps typed references to its LinearLayout
 * root and three TextViews. Both inflate overloads pass the new root to bind. bind looks up each
 * child by id and stops at the first one missing, throwing with that id's resource name. It builds
 * the binding only when all three are found, and the private constructor sets each final reference
 * once.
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

public final class ActivityInspectedStoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtInspectedCount;

  @NonNull
  public final TextView txtModify;

  @NonNull
  public final TextView txtStorename;

  private ActivityInspectedStoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtInspectedCount, @NonNull TextView txtModify,
      @NonNull TextView txtStorename) {
    this.rootView = rootView;
    this.txtInspectedCount = txtInspectedCount;
    this.txtModify = txtModify;
    this.txtStorename = txtStorename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspectedStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectedStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params suited to it.
    // Attaching is left to the next step, so bind receives the layout root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_inspected_store_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; a null parent here throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspectedStoreItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing
    int id;
    missingId: {
      id = R.id.txt_inspected_count;
      // If txt_modify is absent, the block breaks with id still set to R.id.txt_modify,
      // txt_storename is never looked up, and the message names txt_modify.
      TextView txtInspectedCount = ViewBindings.findChildViewById(rootView, id);
      if (txtInspectedCount == null) {
        break missingId;
      }

      id = R.id.txt_modify;
      TextView txtModify = ViewBindings.findChildViewById(rootView, id);
      if (txtModify == null) {
        break missingId;
      }

      id = R.id.txt_storename;
      TextView txtStorename = ViewBindings.findChildViewById(rootView, id);
      if (txtStorename == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a LinearLayout fails
      // with ClassCastException rather than the missing-view error.
      return new ActivityInspectedStoreItemBinding((LinearLayout) rootView, txtInspectedCount,
          txtModify, txtStorename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
