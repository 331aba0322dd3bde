/*
 * Wraps the adapter_querytypemodule_item layout, whose only exposed view is its root LinearLayout.
 * bind does no child lookup: it checks the view for null and casts it, so both fields refer to the
 * same object.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;

public final class AdapterQuerytypemoduleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adapterQuerytypeItem;

  private AdapterQuerytypemoduleItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adapterQuerytypeItem) {
    this.rootView = rootView;
    this.adapterQuerytypeItem = adapterQuerytypeItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterQuerytypemoduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterQuerytypemoduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_querytypemodule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterQuerytypemoduleItemBinding bind(@NonNull View rootView) {
    // Explicit check because this path makes no lookup that would otherwise fail on a null view;
    // the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the exposed view itself, so a root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout adapterQuerytypeItem = (LinearLayout) rootView;

    return new AdapterQuerytypemoduleItemBinding((LinearLayout) rootView, adapterQuerytypeItem);
  }
}
