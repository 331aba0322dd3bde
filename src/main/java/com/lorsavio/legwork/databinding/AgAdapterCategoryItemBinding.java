/*
 * Wraps the ag_adapter_category_item layout, whose root is itself a TextView, so no child lookup
 * is needed. inflate builds the view and calls bind, which casts the root and stores it in both
 * fields.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorsavio.legwork.R;

public final class AgAdapterCategoryItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView agAdapteritemName;

  private AgAdapterCategoryItemBinding(@NonNull TextView rootView,
      @NonNull TextView agAdapteritemName) {
    this.rootView = rootView;
    this.agAdapteritemName = agAdapteritemName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AgAdapterCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgAdapterCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ag_adapter_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgAdapterCategoryItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what keeps both fields non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so agAdapteritemName and getRoot return the same object. A root
    // of another type fails here with ClassCastException.
    TextView agAdapteritemName = (TextView) rootView;

    return new AgAdapterCategoryItemBinding((TextView) rootView, agAdapteritemName);
  }
}
