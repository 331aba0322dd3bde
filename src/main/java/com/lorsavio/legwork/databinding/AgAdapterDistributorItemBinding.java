/*
 * Wraps the ag_adapter_distributor_item layout, whose root is itself the only view, a TextView, so
 * the same object serves as both the root and the name field. inflate builds the view and hands it
 * to bind, which casts it and stores it in both fields.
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

public final class AgAdapterDistributorItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView agAdapteritemName;

  private AgAdapterDistributorItemBinding(@NonNull TextView rootView,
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
  public static AgAdapterDistributorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not turned into layout params
    // until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgAdapterDistributorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ag_adapter_distributor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgAdapterDistributorItemBinding bind(@NonNull View rootView) {
    // An explicit check is needed here because bind does no child lookup that would otherwise fail
    // on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search by id is done: the root must be a TextView, or this cast throws
    // ClassCastException.
    TextView agAdapteritemName = (TextView) rootView;

    return new AgAdapterDistributorItemBinding((TextView) rootView, agAdapteritemName);
  }
}
