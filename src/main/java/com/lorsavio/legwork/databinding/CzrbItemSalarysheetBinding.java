/*
 * Ties the czrb_item_salarysheet layout, rooted at a LinearLayout, to two non-null TextView
 * fields; inflate delegates to bind, which finds both views by id or throws naming the first
 * absent one.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CzrbItemSalarysheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView typeView;

  /**
   * Only bind calls this, passing views it has already checked for null.
   */
  private CzrbItemSalarysheetBinding(@NonNull LinearLayout rootView, @NonNull TextView contentView,
      @NonNull TextView typeView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CzrbItemSalarysheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CzrbItemSalarysheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.czrb_item_salarysheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere as well as one from inflate; rootView must be a LinearLayout
   * holding views with both ids, or this throws.
   */
  @NonNull
  public static CzrbItemSalarysheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.typeView;
      TextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // contentView is checked first: if both views are absent the message names contentView, not
      // typeView.
      return new CzrbItemSalarysheetBinding((LinearLayout) rootView, contentView, typeView);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
