/*
 * Gives typed access to the button, the image and the six text views of the visitplan_add layout,
 * so callers do not look each one up by id. Callers get an instance from inflate, which builds the
 * view tree and may attach it to a parent, or from bind on a tree that already exists. Both paths
 * end in bind, which resolves every child by id and builds the holder only when all eight are
 * found. The object never changes afterwards, and getRoot returns the same view that bind
 * searched.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VisitplanAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView visitplanAdditem;

  @NonNull
  public final TextView visitplanItems;

  @NonNull
  public final TextView visitplanItemsPre;

  @NonNull
  public final TextView visitplanTime;

  @NonNull
  public final TextView visitplanTimePre;

  @NonNull
  public final TextView visitplanVisitor;

  @NonNull
  public final TextView visitplanVisitorPre;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup returned
   * non-null; that is why each field can be marked NonNull.
   */
  private VisitplanAddBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull ImageView visitplanAdditem, @NonNull TextView visitplanItems,
      @NonNull TextView visitplanItemsPre, @NonNull TextView visitplanTime,
      @NonNull TextView visitplanTimePre, @NonNull TextView visitplanVisitor,
      @NonNull TextView visitplanVisitorPre) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.visitplanAdditem = visitplanAdditem;
    this.visitplanItems = visitplanItems;
    this.visitplanItemsPre = visitplanItemsPre;
    this.visitplanTime = visitplanTime;
    this.visitplanTimePre = visitplanTimePre;
    this.visitplanVisitor = visitplanVisitor;
    this.visitplanVisitorPre = visitplanVisitorPre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitplanAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitplanAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching, because the inflater would otherwise return
    // the parent instead of the new root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.visitplan_add, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitplanAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several ids are absent only the first is reported;
      // for example, if both visitplan_items and visitplan_time are missing, the message names
      // visitplan_items.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.visitplan_additem;
      ImageView visitplanAdditem = ViewBindings.findChildViewById(rootView, id);
      if (visitplanAdditem == null) {
        break missingId;
      }

      id = R.id.visitplan_items;
      TextView visitplanItems = ViewBindings.findChildViewById(rootView, id);
      if (visitplanItems == null) {
        break missingId;
      }

      id = R.id.visitplan_items_pre;
      TextView visitplanItemsPre = ViewBindings.findChildViewById(rootView, id);
      if (visitplanItemsPre == null) {
        break missingId;
      }

      id = R.id.visitplan_time;
      TextView visitplanTime = ViewBindings.findChildViewById(rootView, id);
      if (visitplanTime == null) {
        break missingId;
      }

      id = R.id.visitplan_time_pre;
      TextView visitplanTimePre = ViewBindings.findChildViewById(rootView, id);
      if (visitplanTimePre == null) {
        break missingId;
      }

      id = R.id.visitplan_visitor;
      TextView visitplanVisitor = ViewBindings.findChildViewById(rootView, id);
      if (visitplanVisitor == null) {
        break missingId;
      }

      id = R.id.visitplan_visitor_pre;
      TextView visitplanVisitorPre = ViewBindings.findChildViewById(rootView, id);
      if (visitplanVisitorPre == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, even when every child
      // was found.
      return new VisitplanAddBinding((LinearLayout) rootView, btnSubmit, visitplanAdditem,
          visitplanItems, visitplanItemsPre, visitplanTime, visitplanTimePre, visitplanVisitor,
          visitplanVisitorPre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
