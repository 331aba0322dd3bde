/*
 * Inflates the kwjy_item_agreement_list layout, a LinearLayout root holding a TextView btn and a
 * TextView titleView. panelFrame is the root itself rather than a looked-up child. bind finds the
 * two TextViews and throws a NullPointerException naming whichever is missing first.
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

public final class KwjyItemAgreementListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final LinearLayout panelFrame;

  @NonNull
  public final TextView titleView;

  private KwjyItemAgreementListBinding(@NonNull LinearLayout rootView, @NonNull TextView btn,
      @NonNull LinearLayout panelFrame, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.btn = btn;
    this.panelFrame = panelFrame;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KwjyItemAgreementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwjyItemAgreementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item's own root; parent, when given, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.kwjy_item_agreement_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KwjyItemAgreementListBinding bind(@NonNull View rootView) {
    // Every child view is required; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // Uses the root directly with no lookup; id still holds R.id.btn, and a non-LinearLayout
      // root throws ClassCastException here.
      LinearLayout panelFrame = (LinearLayout) rootView;

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when both TextViews exist; rootView and panelFrame are the same object.
      return new KwjyItemAgreementListBinding((LinearLayout) rootView, btn, panelFrame, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Carries the full resource name of the missing id, so no partly bound item is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
