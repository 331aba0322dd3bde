/*
 * Ties the dylyj_activity_inspectlist_main layout, rooted at a LinearLayout, to a FrameLayout, the
 * TextViews tab1 and tab2 and two plain Views. bind checks the five ids in order and throws on the
 * first with no matching view; the inflate overloads differ only in whether a parent supplies
 * layout parameters and receives the root.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DylyjActivityInspectlistMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout panelFrame;

  @NonNull
  public final TextView tab1;

  /**
   * Typed as plain View, so any view type with this id satisfies the lookup and callers get only
   * View methods without a cast; tab2Bg is the same.
   */
  @NonNull
  public final View tab1Bg;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final View tab2Bg;

  private DylyjActivityInspectlistMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout panelFrame, @NonNull TextView tab1, @NonNull View tab1Bg,
      @NonNull TextView tab2, @NonNull View tab2Bg) {
    this.rootView = rootView;
    this.panelFrame = panelFrame;
    this.tab1 = tab1;
    this.tab1Bg = tab1Bg;
    this.tab2 = tab2;
    this.tab2Bg = tab2Bg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DylyjActivityInspectlistMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DylyjActivityInspectlistMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; attaching is done below by addView, only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dylyj_activity_inspectlist_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DylyjActivityInspectlistMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.panel_frame;
      FrameLayout panelFrame = ViewBindings.findChildViewById(rootView, id);
      if (panelFrame == null) {
        break missingId;
      }

      id = R.id.tab1;
      TextView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab1_bg;
      View tab1Bg = ViewBindings.findChildViewById(rootView, id);
      if (tab1Bg == null) {
        break missingId;
      }

      id = R.id.tab2;
      TextView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab2_bg;
      View tab2Bg = ViewBindings.findChildViewById(rootView, id);
      if (tab2Bg == null) {
        break missingId;
      }

      // Built only once all five views exist; a root that is not a LinearLayout throws
      // ClassCastException in this cast.
      return new DylyjActivityInspectlistMainBinding((LinearLayout) rootView, panelFrame, tab1,
          tab1Bg, tab2, tab2Bg);
    }
    // Example: if tab1_bg is absent while panel_frame and tab1 were found, id is R.id.tab1_bg and
    // the message ends with package:id/tab1_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
