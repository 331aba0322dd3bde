/*
 * Binds the row layout form_huodongshuju_listview_item, with a LinearLayout root, to its four
 * required children: an ImageButton, two EditText fields and a TextView. inflate creates a row and
 * hands it to bind, which resolves the four ids in order and throws on the first one absent. A
 * caller that already has an inflated row can call bind directly to reach the same fields.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormHuodongshujuListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton uploadListviewItemButtonDel;

  @NonNull
  public final EditText uploadListviewItemCount;

  @NonNull
  public final TextView uploadListviewItemName;

  @NonNull
  public final EditText uploadListviewItemPrice;

  private FormHuodongshujuListviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton uploadListviewItemButtonDel, @NonNull EditText uploadListviewItemCount,
      @NonNull TextView uploadListviewItemName, @NonNull EditText uploadListviewItemPrice) {
    this.rootView = rootView;
    this.uploadListviewItemButtonDel = uploadListviewItemButtonDel;
    this.uploadListviewItemCount = uploadListviewItemCount;
    this.uploadListviewItemName = uploadListviewItemName;
    this.uploadListviewItemPrice = uploadListviewItemPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormHuodongshujuListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row with no parent-derived layout params; attaching is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormHuodongshujuListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the row layout params for that parent type;
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.form_huodongshuju_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormHuodongshujuListviewItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in id.
    int id;
    // The four lookups run in field order and the first null ends the block with id still naming
    // that view, so only one missing id is ever reported.
    missingId: {
      id = R.id.upload_listview_item_button_del;
      ImageButton uploadListviewItemButtonDel = ViewBindings.findChildViewById(rootView, id);
      if (uploadListviewItemButtonDel == null) {
        break missingId;
      }

      id = R.id.upload_listview_item_count;
      EditText uploadListviewItemCount = ViewBindings.findChildViewById(rootView, id);
      if (uploadListviewItemCount == null) {
        break missingId;
      }

      id = R.id.upload_listview_item_name;
      TextView uploadListviewItemName = ViewBindings.findChildViewById(rootView, id);
      if (uploadListviewItemName == null) {
        break missingId;
      }

      id = R.id.upload_listview_item_price;
      EditText uploadListviewItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (uploadListviewItemPrice == null) {
        break missingId;
      }

      // The row root must be a LinearLayout, or this cast throws ClassCastException even though
      // all four children were found.
      return new FormHuodongshujuListviewItemBinding((LinearLayout) rootView,
          uploadListviewItemButtonDel, uploadListviewItemCount, uploadListviewItemName,
          uploadListviewItemPrice);
    }
    // Reached only by a break; getResourceName converts the failing id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
