/*
 * Wraps the form_scanproduce_item layout in typed references to its LinearLayout root and four
 * child views: an ImageView, two TextViews and an EditText. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up each child by id in a fixed order and calls the private
 * constructor only when all four are found. Callers then use the public fields or getRoot()
 * instead of searching the tree themselves.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormScanproduceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView notifyTitleRead;

  @NonNull
  public final TextView tvProduceName;

  @NonNull
  public final EditText tvProduceNumber;

  @NonNull
  public final TextView tvProducePrice;

  private FormScanproduceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView notifyTitleRead, @NonNull TextView tvProduceName,
      @NonNull EditText tvProduceNumber, @NonNull TextView tvProducePrice) {
    this.rootView = rootView;
    this.notifyTitleRead = notifyTitleRead;
    this.tvProduceName = tvProduceName;
    this.tvProduceNumber = tvProduceNumber;
    this.tvProducePrice = tvProducePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScanproduceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormScanproduceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets the parent supply LayoutParams for the root,
    // while the actual add is left to the explicit addView below.
    View root = inflater.inflate(R.layout.form_scanproduce_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException; the one-argument overload never reaches it because it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScanproduceItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.notify_title_read;
      ImageView notifyTitleRead = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitleRead == null) {
        break missingId;
      }

      id = R.id.tv_produceName;
      TextView tvProduceName = ViewBindings.findChildViewById(rootView, id);
      if (tvProduceName == null) {
        break missingId;
      }

      id = R.id.tv_produceNumber;
      EditText tvProduceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvProduceNumber == null) {
        break missingId;
      }

      id = R.id.tv_producePrice;
      TextView tvProducePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProducePrice == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all four lookups have passed.
      return new FormScanproduceItemBinding((LinearLayout) rootView, notifyTitleRead, tvProduceName,
          tvProduceNumber, tvProducePrice);
    }
    // Only the first absent id in lookup order gets here: if notify_title_read and tv_producePrice
    // are both missing, the message names notify_title_read alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
