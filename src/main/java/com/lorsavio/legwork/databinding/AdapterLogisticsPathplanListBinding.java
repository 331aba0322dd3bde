/*
 * Binds the adapter_logistics_pathplan_list layout to public final fields. Its LinearLayout root
 * holds three content layouts, three TextViews and two Buttons. Both inflate overloads create the
 * view and hand it to bind. bind resolves the eight child ids in field order, reuses the root as
 * itemMainlayout, and builds the binding only when nothing was missing. Every public field is
 * therefore non-null for any instance that exists.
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

public final class AdapterLogisticsPathplanListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentAssigntime;

  @NonNull
  public final LinearLayout contentLayout1;

  @NonNull
  public final LinearLayout contentLayout2;

  @NonNull
  public final LinearLayout contentLayout3;

  @NonNull
  public final TextView contentTasknum;

  @NonNull
  public final TextView contentTaskstatus;

  /**
   * Refers to the same LinearLayout as rootView; bind assigns it from the root rather than by id,
   * so getRoot and this field are interchangeable.
   */
  @NonNull
  public final LinearLayout itemMainlayout;

  /**
   * itemOperatebtn1 and itemOperatebtn2 are plain Buttons; this class gives them no listener, text
   * or visibility, so any behaviour comes from whoever holds the binding.
   */
  @NonNull
  public final Button itemOperatebtn1;

  @NonNull
  public final Button itemOperatebtn2;

  private AdapterLogisticsPathplanListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentAssigntime, @NonNull LinearLayout contentLayout1,
      @NonNull LinearLayout contentLayout2, @NonNull LinearLayout contentLayout3,
      @NonNull TextView contentTasknum, @NonNull TextView contentTaskstatus,
      @NonNull LinearLayout itemMainlayout, @NonNull Button itemOperatebtn1,
      @NonNull Button itemOperatebtn2) {
    this.rootView = rootView;
    this.contentAssigntime = contentAssigntime;
    this.contentLayout1 = contentLayout1;
    this.contentLayout2 = contentLayout2;
    this.contentLayout3 = contentLayout3;
    this.contentTasknum = contentTasknum;
    this.contentTaskstatus = contentTaskstatus;
    this.itemMainlayout = itemMainlayout;
    this.itemOperatebtn1 = itemOperatebtn1;
    this.itemOperatebtn2 = itemOperatebtn2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLogisticsPathplanListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent; the item then has no layout params until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLogisticsPathplanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching at inflate time keeps root as the item itself; when attachToParent is true,
    // addView attaches it below and bind still receives the item root.
    View root = inflater.inflate(R.layout.adapter_logistics_pathplan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLogisticsPathplanListBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the last looked-up id is reported.
    int id;
    missingId: {
      // Lookups run in field order, and the first null stops the chain. For example, if
      // content_layout2 and item_operatebtn1 are both absent, only content_layout2 is reported.
      id = R.id.content_assigntime;
      TextView contentAssigntime = ViewBindings.findChildViewById(rootView, id);
      if (contentAssigntime == null) {
        break missingId;
      }

      id = R.id.content_layout1;
      LinearLayout contentLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout1 == null) {
        break missingId;
      }

      id = R.id.content_layout2;
      LinearLayout contentLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout2 == null) {
        break missingId;
      }

      id = R.id.content_layout3;
      LinearLayout contentLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout3 == null) {
        break missingId;
      }

      id = R.id.content_tasknum;
      TextView contentTasknum = ViewBindings.findChildViewById(rootView, id);
      if (contentTasknum == null) {
        break missingId;
      }

      id = R.id.content_taskstatus;
      TextView contentTaskstatus = ViewBindings.findChildViewById(rootView, id);
      if (contentTaskstatus == null) {
        break missingId;
      }

      // The root layout itself is the item_mainlayout view.
      LinearLayout itemMainlayout = (LinearLayout) rootView;

      // Taking itemMainlayout from the root does not change id, so id still holds
      // content_taskstatus until this line. No break can happen in between, so the reported id is
      // always one whose lookup actually failed.
      id = R.id.item_operatebtn1;
      Button itemOperatebtn1 = ViewBindings.findChildViewById(rootView, id);
      if (itemOperatebtn1 == null) {
        break missingId;
      }

      id = R.id.item_operatebtn2;
      Button itemOperatebtn2 = ViewBindings.findChildViewById(rootView, id);
      if (itemOperatebtn2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with rootView reused for both the root and
      // itemMainlayout. contentLayout1 to 3 share a type, as do the two Buttons, so swapping them
      // would compile but bind the wrong views.
      return new AdapterLogisticsPathplanListBinding((LinearLayout) rootView, contentAssigntime,
          contentLayout1, contentLayout2, contentLayout3, contentTasknum, contentTaskstatus,
          itemMainlayout, itemOperatebtn1, itemOperatebtn2);
    }
    // getResourceName renders the failed id as a package:type/entry name for the exception
    // message, so the log shows which layout entry was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
