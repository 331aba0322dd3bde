/*
 * Binds the adapter_logistics_pathplan_detail layout to fifteen public fields plus the private
 * root. The public fields are four content layouts, four value TextViews, four pre TextViews, an
 * inner content layout, an ImageView, and the root itself under a second name. inflate builds the
 * tree and calls bind. bind checks the fourteen child ids one by one, then takes the root as
 * itemMainlayout and calls the private constructor. The numbered fields come in three parallel
 * groups indexed 1 to 4, so each index has a layout, a value view and a pre view.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class AdapterLogisticsPathplanDetailBinding implements ViewBinding {
  /**
   * Same object as itemMainlayout, so getRoot and that field return one view, and any change made
   * through either is visible through the other.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * contentLayout1 to 4 are LinearLayout containers. contentValueN and contentValuePreN share the
   * index N, but bind checks each id independently and does not verify that a value view actually
   * sits inside the layout with the same number.
   */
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
   * Typed ImageView; a view carrying the item_imageview id but of another type makes bind throw
   * ClassCastException at its lookup instead of the missing-id NullPointerException.
   */
  @NonNull
  public final ImageView itemImageview;

  /**
   * Not a separate child: bind fills it from rootView without any id lookup, so it can never be
   * the cause of the missing-view exception and is never null once the binding exists.
   */
  @NonNull
  public final LinearLayout itemMainlayout;

  private AdapterLogisticsPathplanDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout1, @NonNull LinearLayout contentLayout2,
      @NonNull LinearLayout contentLayout3, @NonNull LinearLayout contentLayout4,
      @NonNull TextView contentValue1, @NonNull TextView contentValue2,
      @NonNull TextView contentValue3, @NonNull TextView contentValue4,
      @NonNull TextView contentValuePre1, @NonNull TextView contentValuePre2,
      @NonNull TextView contentValuePre3, @NonNull TextView contentValuePre4,
      @NonNull LinearLayout itemContentlayout, @NonNull ImageView itemImageview,
      @NonNull LinearLayout itemMainlayout) {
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
    this.itemImageview = itemImageview;
    this.itemMainlayout = itemMainlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLogisticsPathplanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, so whoever adds
    // it later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLogisticsPathplanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root is the inflated LinearLayout; attaching is done
    // separately so bind still searches the item tree rather than the parent.
    View root = inflater.inflate(R.layout.adapter_logistics_pathplan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLogisticsPathplanDetailBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the last looked-up id is reported.
    int id;
    missingId: {
      // The fourteen lookups run in the order content_layout1 to 4, content_value1 to 4,
      // content_value_pre1 to 4, item_contentlayout, item_imageview. If content_value2 and
      // item_imageview are both absent, only content_value2 is named in the exception, because the
      // chain stops at the first failure.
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

      // item_contentlayout is a LinearLayout child looked up like the numbered layouts; it is
      // distinct from the root even though both are LinearLayout.
      id = R.id.item_contentlayout;
      LinearLayout itemContentlayout = ViewBindings.findChildViewById(rootView, id);
      if (itemContentlayout == null) {
        break missingId;
      }

      id = R.id.item_imageview;
      ImageView itemImageview = ViewBindings.findChildViewById(rootView, id);
      if (itemImageview == null) {
        break missingId;
      }

      // The root layout itself is the item_mainlayout view.
      LinearLayout itemMainlayout = (LinearLayout) rootView;

      // rootView is passed twice, first as the root and last as itemMainlayout, so the
      // constructor's first and last arguments are the same object. Several neighbouring arguments
      // share a type, so a reordering would compile but assign views to the wrong fields.
      return new AdapterLogisticsPathplanDetailBinding((LinearLayout) rootView, contentLayout1,
          contentLayout2, contentLayout3, contentLayout4, contentValue1, contentValue2,
          contentValue3, contentValue4, contentValuePre1, contentValuePre2, contentValuePre3,
          contentValuePre4, itemContentlayout, itemImageview, itemMainlayout);
    }
    // getResourceName renders the integer id as its package:type/entry name, so the message names
    // the layout entry that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException; callers can tell it apart from other null
    // dereferences only by this message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
