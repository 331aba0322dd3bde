/*
 * Binds the logistic_custom_view layout to typed fields. inflate builds the tree, and bind finds
 * eight views under the LinearLayout root: six TextViews, a nested LinearLayout and a Button. It
 * passes them to the private constructor. If any id is missing, bind throws a NullPointerException
 * naming the first one not found, so no partly filled binding is ever returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class LogisticCustomViewBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customAddr;

  /**
   * An inner LinearLayout, kept separately from rootView even though both have that type.
   */
  @NonNull
  public final LinearLayout customEndlayout;

  @NonNull
  public final TextView customEndtime;

  @NonNull
  public final TextView customLogisticstatus;

  @NonNull
  public final TextView customLogisticstatusEnd;

  @NonNull
  public final TextView customMobile;

  @NonNull
  public final TextView customName;

  @NonNull
  public final Button itemOperatebtnText;

  /**
   * Private so that only bind, after all null checks pass, can create an instance.
   */
  private LogisticCustomViewBinding(@NonNull LinearLayout rootView, @NonNull TextView customAddr,
      @NonNull LinearLayout customEndlayout, @NonNull TextView customEndtime,
      @NonNull TextView customLogisticstatus, @NonNull TextView customLogisticstatusEnd,
      @NonNull TextView customMobile, @NonNull TextView customName,
      @NonNull Button itemOperatebtnText) {
    this.rootView = rootView;
    this.customAddr = customAddr;
    this.customEndlayout = customEndlayout;
    this.customEndtime = customEndtime;
    this.customLogisticstatus = customLogisticstatus;
    this.customLogisticstatusEnd = customLogisticstatusEnd;
    this.customMobile = customMobile;
    this.customName = customName;
    this.itemOperatebtnText = itemOperatebtnText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogisticCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogisticCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params without adding
    // it. The manual addView below then requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.logistic_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogisticCustomViewBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // The lookups stop at the first null. With custom_addr and custom_name both missing, the error
    // names custom_addr, since it is checked first.
    missingId: {
      id = R.id.custom_addr;
      TextView customAddr = ViewBindings.findChildViewById(rootView, id);
      if (customAddr == null) {
        break missingId;
      }

      id = R.id.custom_endlayout;
      LinearLayout customEndlayout = ViewBindings.findChildViewById(rootView, id);
      if (customEndlayout == null) {
        break missingId;
      }

      id = R.id.custom_endtime;
      TextView customEndtime = ViewBindings.findChildViewById(rootView, id);
      if (customEndtime == null) {
        break missingId;
      }

      id = R.id.custom_logisticstatus;
      TextView customLogisticstatus = ViewBindings.findChildViewById(rootView, id);
      if (customLogisticstatus == null) {
        break missingId;
      }

      id = R.id.custom_logisticstatus_end;
      TextView customLogisticstatusEnd = ViewBindings.findChildViewById(rootView, id);
      if (customLogisticstatusEnd == null) {
        break missingId;
      }

      id = R.id.custom_mobile;
      TextView customMobile = ViewBindings.findChildViewById(rootView, id);
      if (customMobile == null) {
        break missingId;
      }

      id = R.id.custom_name;
      TextView customName = ViewBindings.findChildViewById(rootView, id);
      if (customName == null) {
        break missingId;
      }

      id = R.id.item_operatebtn_text;
      // The declared type sets the cast. A non-Button view at this id would throw
      // ClassCastException instead of reaching the null check.
      Button itemOperatebtnText = ViewBindings.findChildViewById(rootView, id);
      if (itemOperatebtnText == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if bind was given a view that is not a
      // LinearLayout.
      return new LogisticCustomViewBinding((LinearLayout) rootView, customAddr, customEndlayout,
          customEndtime, customLogisticstatus, customLogisticstatusEnd, customMobile, customName,
          itemOperatebtnText);
    }
    // id holds the failed lookup, which getResourceName turns into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
