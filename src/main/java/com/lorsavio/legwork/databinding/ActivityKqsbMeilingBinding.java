/*
 * Inflates or binds the activity_kqsb_meiling layout under a LinearLayout root and holds typed
 * final references to its views. These include a ScrollView, several TextViews, a SingleRadioView,
 * an ImageOperateView, a MyLocateFrameView, an EditText, a Button and a ContentBinding for
 * panel_top. Both inflate overloads pass the root to bind, which checks each id in turn and wraps
 * panel_top in a ContentBinding. bind then either returns a binding with every field set or throws
 * naming the first id it could not find.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.MyLocateFrameView;
import com.lorsavio.lib.view.SingleRadioView;

import app.ui.binding.ContentBinding;

public final class ActivityKqsbMeilingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView checkLayout;

  @NonNull
  public final TextView checkStatusLabel;

  @NonNull
  public final TextView checkStatusView;

  @NonNull
  public final TextView checkTypeLabel;

  @NonNull
  public final SingleRadioView checkTypeView;

  /**
   * divider1 and divider2 are ordinary required lookups; removing either from the layout makes
   * bind throw like any other missing view.
   */
  @NonNull
  public final TextView divider1;

  @NonNull
  public final TextView divider2;

  @NonNull
  public final ImageOperateView imageView;

  @NonNull
  public final MyLocateFrameView locateView;

  @NonNull
  public final ContentBinding panelTop;

  @NonNull
  public final TextView remarkLabel;

  @NonNull
  public final EditText remarkView;

  @NonNull
  public final Button submitBtn;

  private ActivityKqsbMeilingBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView checkLayout, @NonNull TextView checkStatusLabel,
      @NonNull TextView checkStatusView, @NonNull TextView checkTypeLabel,
      @NonNull SingleRadioView checkTypeView, @NonNull TextView divider1,
      @NonNull TextView divider2, @NonNull ImageOperateView imageView,
      @NonNull MyLocateFrameView locateView, @NonNull ContentBinding panelTop,
      @NonNull TextView remarkLabel, @NonNull EditText remarkView, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.checkLayout = checkLayout;
    this.checkStatusLabel = checkStatusLabel;
    this.checkStatusView = checkStatusView;
    this.checkTypeLabel = checkTypeLabel;
    this.checkTypeView = checkTypeView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.imageView = imageView;
    this.locateView = locateView;
    this.panelTop = panelTop;
    this.remarkLabel = remarkLabel;
    this.remarkView = remarkView;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKqsbMeilingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKqsbMeilingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same sequence as the other inflate overloads: inflate detached with parent-derived layout
    // params, optionally add to the parent, then bind. A true attachToParent with a null parent
    // therefore throws before any lookup.
    View root = inflater.inflate(R.layout.activity_kqsb_meiling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKqsbMeilingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing
    int id;
    missingId: {
      id = R.id.checkLayout;
      ScrollView checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      // Ids are checked in the alphabetical order of their names. For example, with both
      // remarkView and divider1 missing, the message names divider1, the first one reached.
      id = R.id.checkStatusLabel;
      TextView checkStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkStatusLabel == null) {
        break missingId;
      }

      id = R.id.checkStatusView;
      TextView checkStatusView = ViewBindings.findChildViewById(rootView, id);
      if (checkStatusView == null) {
        break missingId;
      }

      id = R.id.checkTypeLabel;
      TextView checkTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkTypeLabel == null) {
        break missingId;
      }

      id = R.id.checkTypeView;
      // The found view is cast to SingleRadioView on assignment. A different class at
      // checkTypeView throws ClassCastException instead of the missing-view error, and the same
      // holds for imageView and locateView.
      SingleRadioView checkTypeView = ViewBindings.findChildViewById(rootView, id);
      if (checkTypeView == null) {
        break missingId;
      }

      id = R.id.divider1;
      TextView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      TextView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageOperateView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.locateView;
      MyLocateFrameView locateView = ViewBindings.findChildViewById(rootView, id);
      if (locateView == null) {
        break missingId;
      }

      id = R.id.panel_top;
      View panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }
      // panel_top is bound as soon as it is found, before remarkLabel, remarkView and submitBtn
      // are checked. Only the ContentBinding is kept in the new instance.
      ContentBinding binding_panelTop = ContentBinding.bind(panelTop);

      id = R.id.remarkLabel;
      TextView remarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (remarkLabel == null) {
        break missingId;
      }

      id = R.id.remarkView;
      EditText remarkView = ViewBindings.findChildViewById(rootView, id);
      if (remarkView == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      // submitBtn is declared a Button, so a plain TextView at this id fails the cast on
      // assignment before the null check is reached.
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // The root cast comes after all thirteen lookups, so a root that is not a LinearLayout fails
      // with ClassCastException even when every child is present.
      return new ActivityKqsbMeilingBinding((LinearLayout) rootView, checkLayout, checkStatusLabel,
          checkStatusView, checkTypeLabel, checkTypeView, divider1, divider2, imageView,
          locateView, binding_panelTop, remarkLabel, remarkView, submitBtn);
    }
    // For example, a layout lacking submitBtn reports com.lorsavio.legwork:id/submitBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id is the one whose lookup returned null, and bind never
    // returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
