/*
 * Binds one inflated qk_order_list_item tree, keeping its LinearLayout root, one ImageView and
 * three TextViews in final fields. inflate creates the tree, optionally attaches it, and delegates
 * to bind. bind looks up each child by ID and either returns a full instance or throws, naming the
 * first view it could not find.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class QkOrderListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only ImageView here; name, number and type are all TextViews.
   */
  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView type;

  private QkOrderListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDelete,
      @NonNull TextView name, @NonNull TextView number, @NonNull TextView type) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.name = name;
    this.number = number;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QkOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QkOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false gives the root parent-based layout params without
    // attaching it, so the returned view is this layout's root.
    View root = inflater.inflate(R.layout.qk_order_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QkOrderListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID and the block is left for the error below.
    int id;
    // Lookups run imgDelete, name, number, type; with name absent, id is R.id.name at the break
    // and number and type are skipped.
    missingId: {
      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; rootView must be a LinearLayout for the cast
      // to pass.
      return new QkOrderListItemBinding((LinearLayout) rootView, imgDelete, name, number, type);
    }
    // Resolves id to its package:id/entry name for the message, for example one ending in id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
