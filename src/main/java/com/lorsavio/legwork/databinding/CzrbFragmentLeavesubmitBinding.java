/*
 * Ties the czrb_fragment_leavesubmit layout to typed, non-null fields for its two DateSelectView
 * children, its RemarkView and its FormExpandSelectView. Both inflate overloads funnel into bind,
 * which finds each required child by id and either builds the binding or throws naming the first
 * id it could not find; callers then use the fields and getRoot.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.DateSelectView;
import com.lorsavio.lib.view.FormExpandSelectView;
import com.lorsavio.lib.view.RemarkView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CzrbFragmentLeavesubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateSelectView endDateView;

  @NonNull
  public final RemarkView remarkView;

  @NonNull
  public final DateSelectView startDateView;

  @NonNull
  public final FormExpandSelectView typeView;

  /**
   * Private, so an instance exists only after bind has found all four views; the public fields are
   * therefore never null.
   */
  private CzrbFragmentLeavesubmitBinding(@NonNull LinearLayout rootView,
      @NonNull DateSelectView endDateView, @NonNull RemarkView remarkView,
      @NonNull DateSelectView startDateView, @NonNull FormExpandSelectView typeView) {
    this.rootView = rootView;
    this.endDateView = endDateView;
    this.remarkView = remarkView;
    this.startDateView = startDateView;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CzrbFragmentLeavesubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the parent only supplies layout
   * parameters and the explicit addView does the attaching. If attachToParent is true, parent must
   * not be null, or addView throws NullPointerException.
   */
  @NonNull
  public static CzrbFragmentLeavesubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.czrb_fragment_leavesubmit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CzrbFragmentLeavesubmitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.endDateView;
      DateSelectView endDateView = ViewBindings.findChildViewById(rootView, id);
      if (endDateView == null) {
        break missingId;
      }

      id = R.id.remarkView;
      RemarkView remarkView = ViewBindings.findChildViewById(rootView, id);
      if (remarkView == null) {
        break missingId;
      }

      id = R.id.startDateView;
      DateSelectView startDateView = ViewBindings.findChildViewById(rootView, id);
      if (startDateView == null) {
        break missingId;
      }

      id = R.id.typeView;
      FormExpandSelectView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      return new CzrbFragmentLeavesubmitBinding((LinearLayout) rootView, endDateView, remarkView,
          startDateView, typeView);
    }
    // Reached only by a break, when id still holds the failed lookup; with no startDateView, for
    // example, the message ends with the package:id/startDateView resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
