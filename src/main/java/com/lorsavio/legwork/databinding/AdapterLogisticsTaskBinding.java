/*
 * Wraps the adapter_logistics_task layout and gives callers typed references to its views. A
 * caller either inflates the layout through one of the two inflate methods or passes an already
 * inflated row to bind. Both paths end in bind, which finds every required child by resource id
 * and throws as soon as one is absent. The object only holds references, so it can be kept with a
 * recycled row to reach the four content layouts, their paired text views and the button without
 * further lookups.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind through the private constructor, so every field is non-null once
 * an object exists.
 */
public final class AdapterLogisticsTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout1;

  @NonNull
  public final LinearLayout contentLayout2;

  @NonNull
  public final LinearLayout contentLayout3;

  @NonNull
  public final LinearLayout contentLayout4;

  @NonNull
  public final TextView contentValue1;

  @NonNull
  public final TextView contentValue2;

  @NonNull
  public final TextView contentValue3;

  @NonNull
  public final TextView contentValue4;

  @NonNull
  public final TextView contentValuePre1;

  @NonNull
  public final TextView contentValuePre2;

  @NonNull
  public final TextView contentValuePre3;

  @NonNull
  public final TextView contentValuePre4;

  @NonNull
  public final LinearLayout itemContentlayout;

  /**
   * Same object as the root: bind casts rootView and stores it both here and in rootView.
   */
  @NonNull
  public final LinearLayout itemMainlayout;

  @NonNull
  public final Button itemOperatebtnText;

  private AdapterLogisticsTaskBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout1, @NonNull LinearLayout contentLayout2,
      @NonNull LinearLayout contentLayout3, @NonNull LinearLayout contentLayout4,
      @NonNull TextView contentValue1, @NonNull TextView contentValue2,
      @NonNull TextView contentValue3, @NonNull TextView contentValue4,
      @NonNull TextView contentValuePre1, @NonNull TextView contentValuePre2,
      @NonNull TextView contentValuePre3, @NonNull TextView contentValuePre4,
      @NonNull LinearLayout itemContentlayout, @NonNull LinearLayout itemMainlayout,
      @NonNull Button itemOperatebtnText) {
    this.rootView = rootView;
    this.contentLayout1 = contentLayout1;
    this.contentLayout2 = contentLayout2;
    this.contentLayout3 = contentLayout3;
    this.contentLayout4 = contentLayout4;
    this.contentValue1 = contentValue1;
    this.contentValue2 = contentValue2;
    this.contentValue3 = contentValue3;
    this.contentValue4 = contentValue4;
    this.contentValuePre1 = contentValuePre1;
    this.contentValuePre2 = contentValuePre2;
    this.contentValuePre3 = contentValuePre3;
    this.contentValuePre4 = contentValuePre4;
    this.itemContentlayout = itemContentlayout;
    this.itemMainlayout = itemMainlayout;
    this.itemOperatebtnText = itemOperatebtnText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater does not turn the root's XML layout attributes into
   * LayoutParams. Use the three-argument form when a parent is known.
   */
  @NonNull
  public static AdapterLogisticsTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLogisticsTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the parent's
    // type without adding the view. Adding happens below only on request, so an adapter can pass
    // false and let its list attach the row.
    View root = inflater.inflate(R.layout.adapter_logistics_task, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each child in a fixed order and stops at the first one not found. For example, if
   * content_layout1 through content_value2 exist but content_value3 does not, id is left at
   * R.id.content_value3 and that name is reported. A view that has the right id but a different
   * class fails with ClassCastException at the assignment, not through this path.
   */
  @NonNull
  public static AdapterLogisticsTaskBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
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

      id = R.id.content_layout4;
      LinearLayout contentLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout4 == null) {
        break missingId;
      }

      id = R.id.content_value1;
      TextView contentValue1 = ViewBindings.findChildViewById(rootView, id);
      if (contentValue1 == null) {
        break missingId;
      }

      id = R.id.content_value2;
      TextView contentValue2 = ViewBindings.findChildViewById(rootView, id);
      if (contentValue2 == null) {
        break missingId;
      }

      id = R.id.content_value3;
      TextView contentValue3 = ViewBindings.findChildViewById(rootView, id);
      if (contentValue3 == null) {
        break missingId;
      }

      id = R.id.content_value4;
      TextView contentValue4 = ViewBindings.findChildViewById(rootView, id);
      if (contentValue4 == null) {
        break missingId;
      }

      id = R.id.content_value_pre1;
      TextView contentValuePre1 = ViewBindings.findChildViewById(rootView, id);
      if (contentValuePre1 == null) {
        break missingId;
      }

      id = R.id.content_value_pre2;
      TextView contentValuePre2 = ViewBindings.findChildViewById(rootView, id);
      if (contentValuePre2 == null) {
        break missingId;
      }

      id = R.id.content_value_pre3;
      TextView contentValuePre3 = ViewBindings.findChildViewById(rootView, id);
      if (contentValuePre3 == null) {
        break missingId;
      }

      id = R.id.content_value_pre4;
      TextView contentValuePre4 = ViewBindings.findChildViewById(rootView, id);
      if (contentValuePre4 == null) {
        break missingId;
      }

      id = R.id.item_contentlayout;
      LinearLayout itemContentlayout = ViewBindings.findChildViewById(rootView, id);
      if (itemContentlayout == null) {
        break missingId;
      }

      // No lookup happens here because the root itself is this view, so this step can never break
      // out of the block. A root that is not a LinearLayout fails with ClassCastException.
      LinearLayout itemMainlayout = (LinearLayout) rootView;

      id = R.id.item_operatebtn_text;
      Button itemOperatebtnText = ViewBindings.findChildViewById(rootView, id);
      if (itemOperatebtnText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new AdapterLogisticsTaskBinding((LinearLayout) rootView, contentLayout1, contentLayout2,
          contentLayout3, contentLayout4, contentValue1, contentValue2, contentValue3, contentValue4,
          contentValuePre1, contentValuePre2, contentValuePre3, contentValuePre4, itemContentlayout,
          itemMainlayout, itemOperatebtnText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends in id/content_value3 for the example above. An id unknown to these resources would
    // raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
