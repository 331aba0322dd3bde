/*
 * Binds the form_produce_item layout's LinearLayout root and its two TextViews into final fields.
 * Both inflate overloads funnel into bind, which looks each child up by id. It stops at the first
 * missing one with a NullPointerException naming it, and otherwise constructs the binding. Since
 * the constructor is private, every instance has all three views set.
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

public final class FormProduceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProduceName;

  @NonNull
  public final TextView tvProduceNumber;

  private FormProduceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvProduceName,
      @NonNull TextView tvProduceNumber) {
    this.rootView = rootView;
    this.tvProduceName = tvProduceName;
    this.tvProduceNumber = tvProduceNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormProduceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormProduceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent only provides layout parameters.
    // Attaching happens below, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.form_produce_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormProduceItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.tv_produceName;
      TextView tvProduceName = ViewBindings.findChildViewById(rootView, id);
      if (tvProduceName == null) {
        break missingId;
      }

      id = R.id.tv_produceNumber;
      TextView tvProduceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvProduceNumber == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root view is not a LinearLayout.
      return new FormProduceItemBinding((LinearLayout) rootView, tvProduceName, tvProduceNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
