/*
 * Gives typed access to the kwjy_order_search_item layout, whose root must be a RelativeLayout
 * holding one ImageView and five TextViews. Both inflate overloads produce a root view and hand it
 * to bind. bind resolves each child by ID in field order, stops at the first one that is missing,
 * and otherwise builds an instance whose public final fields never change. No state is shared
 * between instances, so each inflated item gets its own binding.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KwjyOrderSearchItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView isSend;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView orderNumberInfo;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView time;

  private KwjyOrderSearchItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delete,
      @NonNull TextView isSend, @NonNull TextView orderNumber, @NonNull TextView orderNumberInfo,
      @NonNull TextView storeName, @NonNull TextView time) {
    this.rootView = rootView;
    this.delete = delete;
    this.isSend = isSend;
    this.orderNumber = orderNumber;
    this.orderNumberInfo = orderNumberInfo;
    this.storeName = storeName;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KwjyOrderSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwjyOrderSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, never to attach. Attachment is a separate
    // addView call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.kwjy_order_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KwjyOrderSearchItemBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so after a break it names exactly the view that
    // was not found. Later lookups are skipped once one fails.
    int id;
    missingId: {
      id = R.id.delete;
      ImageView delete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.is_send;
      TextView isSend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (isSend == null) {
        break missingId;
      }

      id = R.id.order_number;
      TextView orderNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.order_number_info;
      TextView orderNumberInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderNumberInfo == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new KwjyOrderSearchItemBinding((RelativeLayout) rootView, delete, isSend, orderNumber,
          orderNumberInfo, storeName, time);
    }
    // Example: if delete is found but is_send is not, id still equals R.id.is_send here.
    // getResourceName then gives a name of the form package:id/is_send, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
