/*
 * Wraps layout from_style_title, a title bar whose root is a RelativeLayout, exposing two
 * ImageViews, a TextView and the root itself as typed fields. bind fills three fields by looking
 * up child IDs and uses the root for the fourth, so only three views can be reported missing. A
 * missing ID stops the lookups and raises a NullPointerException naming it.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class FromStyleTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnTemp;

  @NonNull
  public final RelativeLayout panelTop;

  @NonNull
  public final TextView title;

  private FromStyleTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnTemp, @NonNull RelativeLayout panelTop, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnTemp = btnTemp;
    this.panelTop = panelTop;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FromStyleTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FromStyleTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root is returned; attachToParent true then adds
    // it and requires a non-null parent.
    View root = inflater.inflate(R.layout.from_style_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FromStyleTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is stored before its lookup so that after a break id names the view that was
      // absent.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_temp;
      ImageView btnTemp = ViewBindings.findChildViewById(rootView, id);
      if (btnTemp == null) {
        break missingId;
      }

      // The root view itself is the top panel
      RelativeLayout panelTop = (RelativeLayout) rootView;

      // panelTop needs no lookup, because findChildViewById searches only below the root and could
      // not return the root itself. The cast just above runs before title is checked, so a root
      // that is not a RelativeLayout throws ClassCastException even when title is missing.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // panelTop and rootView end up as the same object.
      return new FromStyleTitleBinding((RelativeLayout) rootView, btnBack, btnTemp, panelTop,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
