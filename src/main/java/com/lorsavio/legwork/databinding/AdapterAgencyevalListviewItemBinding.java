/*
 * Binds adapter_agencyeval_listview_item, a layout that is a single CheckBox with no children, so
 * no child lookups happen: the root itself is the optioninfo view, and both fields refer to the
 * same CheckBox object.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavio.legwork.R;

public final class AdapterAgencyevalListviewItemBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox optioninfo;

  private AdapterAgencyevalListviewItemBinding(@NonNull CheckBox rootView,
      @NonNull CheckBox optioninfo) {
    this.rootView = rootView;
    this.optioninfo = optioninfo;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAgencyevalListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAgencyevalListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_agencyeval_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAgencyevalListviewItemBinding bind(@NonNull View rootView) {
    // Explicit check despite @NonNull, since the annotation is not enforced at run time; a null
    // root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CheckBox.
    CheckBox optioninfo = (CheckBox) rootView;

    return new AdapterAgencyevalListviewItemBinding((CheckBox) rootView, optioninfo);
  }
}
