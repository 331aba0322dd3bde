/*
 * Binds the views of an inspection-data list item. inflate builds the tree from
 * R.layout.dylyj_list_item_inspectdata, attaching it to the parent only on request, and passes it
 * to bind. bind looks up eight required descendants by id in a fixed order, from btn to
 * troubleView, and builds a holder whose public final fields give direct access to them, with
 * getRoot returning the ConstraintLayout root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.LabelIconView;

public final class DylyjListItemInspectdataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final LabelIconView distanceView;

  @NonNull
  public final LabelIconView mobileView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final LinearLayout storeDetail;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView troubleView;

  private DylyjListItemInspectdataBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull LabelIconView distanceView, @NonNull LabelIconView mobileView,
      @NonNull TextView statusView, @NonNull LinearLayout storeDetail, @NonNull TextView storeName,
      @NonNull TextView timeView, @NonNull TextView troubleView) {
    this.rootView = rootView;
    this.btn = btn;
    this.distanceView = distanceView;
    this.mobileView = mobileView;
    this.statusView = statusView;
    this.storeDetail = storeDetail;
    this.storeName = storeName;
    this.timeView = timeView;
    this.troubleView = troubleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DylyjListItemInspectdataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ sizes get no parent layout params to resolve against
    // when the item is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DylyjListItemInspectdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Passing false keeps the returned view as
    // the item root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.dylyj_list_item_inspectdata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DylyjListItemInspectdataBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; id then holds the id that was not found.
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.distanceView;
      LabelIconView distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }

      id = R.id.mobileView;
      LabelIconView mobileView = ViewBindings.findChildViewById(rootView, id);
      if (mobileView == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.storeDetail;
      // storeDetail must be a LinearLayout. If the layout gives that id a view of another type,
      // the generic lookup still returns it, and the assignment throws a ClassCastException
      // instead of taking the missing-view path.
      LinearLayout storeDetail = ViewBindings.findChildViewById(rootView, id);
      if (storeDetail == null) {
        break missingId;
      }

      id = R.id.storeName;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.troubleView;
      TextView troubleView = ViewBindings.findChildViewById(rootView, id);
      if (troubleView == null) {
        break missingId;
      }

      // The root cast means bind only accepts a view that is a ConstraintLayout or a subclass of
      // it.
      return new DylyjListItemInspectdataBinding((ConstraintLayout) rootView, btn, distanceView,
          mobileView, statusView, storeDetail, storeName, timeView, troubleView);
    }
    // The message carries the full resource name, such as "com.lorsavio.legwork:id/btn", not the
    // numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
