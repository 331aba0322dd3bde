/*
 * Holds the five required views of the activity_store_select layout, all found under a
 * LinearLayout root: two TextViews, two plain Views and a ViewPager. No nested binding is made
 * here, so every field is a view found directly by id. inflate inflates the layout and hands its
 * root to bind. bind throws on the first missing id and otherwise builds the instance.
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
import androidx.viewpager.widget.ViewPager;

import com.lorsavio.legwork.R;

public final class ActivityStoreSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inPlanText;

  /**
   * Typed as plain View, so bind accepts any view class under in_visit_bg and no cast can fail for
   * it.
   */
  @NonNull
  public final View inVisitBg;

  @NonNull
  public final TextView outPlanText;

  @NonNull
  public final View outVisitBg;

  @NonNull
  public final ViewPager visitPlanPager;

  private ActivityStoreSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView inPlanText, @NonNull View inVisitBg, @NonNull TextView outPlanText,
      @NonNull View outVisitBg, @NonNull ViewPager visitPlanPager) {
    this.rootView = rootView;
    this.inPlanText = inPlanText;
    this.inVisitBg = inVisitBg;
    this.outPlanText = outPlanText;
    this.outVisitBg = outVisitBg;
    this.visitPlanPager = visitPlanPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root itself; when attachToParent is
    // set, addView attaches it before binding, and bind needs that root either way.
    View root = inflater.inflate(R.layout.activity_store_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreSelectBinding bind(@NonNull View rootView) {
    // Holds the last assigned id when a lookup fails, and that id is resolved to its name for the
    // exception.
    int id;
    missingId: {
      id = R.id.in_plan_text;
      TextView inPlanText = ViewBindings.findChildViewById(rootView, id);
      if (inPlanText == null) {
        break missingId;
      }

      id = R.id.in_visit_bg;
      View inVisitBg = ViewBindings.findChildViewById(rootView, id);
      if (inVisitBg == null) {
        break missingId;
      }

      id = R.id.out_plan_text;
      TextView outPlanText = ViewBindings.findChildViewById(rootView, id);
      if (outPlanText == null) {
        break missingId;
      }

      id = R.id.out_visit_bg;
      View outVisitBg = ViewBindings.findChildViewById(rootView, id);
      if (outVisitBg == null) {
        break missingId;
      }

      id = R.id.visit_plan_pager;
      // Last check; finding everything but visit_plan_pager still throws, naming visit_plan_pager.
      ViewPager visitPlanPager = ViewBindings.findChildViewById(rootView, id);
      if (visitPlanPager == null) {
        break missingId;
      }

      return new ActivityStoreSelectBinding((LinearLayout) rootView, inPlanText, inVisitBg,
          outPlanText, outVisitBg, visitPlanPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
