/*
 * Gives typed access to the six Buttons of layout fp_familyinfo_dialog, whose root is a
 * LinearLayout. Either inflate method, or a direct call to bind, yields the binding. bind checks
 * the buttons in a fixed order and either returns a binding holding all six or throws a
 * NullPointerException naming the first missing ID.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class FpFamilyinfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cun;

  @NonNull
  public final Button sheng;

  @NonNull
  public final Button shi;

  @NonNull
  public final Button xian;

  @NonNull
  public final Button xiang;

  @NonNull
  public final Button zu;

  /**
   * Private, so only bind constructs the binding, after all six buttons have been found.
   */
  private FpFamilyinfoDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cun,
      @NonNull Button sheng, @NonNull Button shi, @NonNull Button xian, @NonNull Button xiang,
      @NonNull Button zu) {
    this.rootView = rootView;
    this.cun = cun;
    this.sheng = sheng;
    this.shi = shi;
    this.xian = xian;
    this.xiang = xiang;
    this.zu = zu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpFamilyinfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout parameters are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpFamilyinfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root; attachToParent
    // true adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fp_familyinfo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpFamilyinfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported: if both shi and zu are missing, the search
    // stops at shi and only shi is named.
    missingId: {
      id = R.id.cun;
      Button cun = ViewBindings.findChildViewById(rootView, id);
      if (cun == null) {
        break missingId;
      }

      id = R.id.sheng;
      Button sheng = ViewBindings.findChildViewById(rootView, id);
      if (sheng == null) {
        break missingId;
      }

      id = R.id.shi;
      Button shi = ViewBindings.findChildViewById(rootView, id);
      if (shi == null) {
        break missingId;
      }

      id = R.id.xian;
      Button xian = ViewBindings.findChildViewById(rootView, id);
      if (xian == null) {
        break missingId;
      }

      id = R.id.xiang;
      Button xiang = ViewBindings.findChildViewById(rootView, id);
      if (xiang == null) {
        break missingId;
      }

      id = R.id.zu;
      Button zu = ViewBindings.findChildViewById(rootView, id);
      if (zu == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FpFamilyinfoDialogBinding((LinearLayout) rootView, cun, sheng, shi, xian, xiang,
          zu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
