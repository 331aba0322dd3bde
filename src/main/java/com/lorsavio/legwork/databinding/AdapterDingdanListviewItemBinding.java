/*
 * Gives typed access to one row of the adapter_dingdan_listview_item layout: a delete ImageButton
 * and four column views, with TextView and EditText alternating across columns one to four.
 * inflate produces the row view, optionally adds it to a parent, and delegates to bind. bind
 * resolves the five children in declaration order before constructing the object. Code holding a
 * binding can therefore rely on every field being non-null, and getRoot returns the LinearLayout
 * that contains them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class AdapterDingdanListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under upload_listview_item_button_del; this class sets no listener on it, so pressing it
   * does nothing until the caller attaches a handler.
   */
  @NonNull
  public final ImageButton uploadListviewItemButtonDel;

  @NonNull
  public final TextView uploadListviewItemCol1;

  /**
   * Columns 2 and 4 are EditText and can be edited in the row, while columns 1 and 3 are plain
   * TextView; code that reads the columns must use the matching type.
   */
  @NonNull
  public final EditText uploadListviewItemCol2;

  @NonNull
  public final TextView uploadListviewItemCol3;

  @NonNull
  public final EditText uploadListviewItemCol4;

  private AdapterDingdanListviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton uploadListviewItemButtonDel,
      @NonNull TextView uploadListviewItemCol1, @NonNull EditText uploadListviewItemCol2,
      @NonNull TextView uploadListviewItemCol3, @NonNull EditText uploadListviewItemCol4) {
    this.rootView = rootView;
    this.uploadListviewItemButtonDel = uploadListviewItemButtonDel;
    this.uploadListviewItemCol1 = uploadListviewItemCol1;
    this.uploadListviewItemCol2 = uploadListviewItemCol2;
    this.uploadListviewItemCol3 = uploadListviewItemCol3;
    this.uploadListviewItemCol4 = uploadListviewItemCol4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDingdanListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDingdanListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching lets the row take layout params sized for that
    // parent, while leaving attachment to the optional addView below.
    View root = inflater.inflate(R.layout.adapter_dingdan_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDingdanListviewItemBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the last looked-up id is reported.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, and the first null stops the
      // chain. For example, if col2, col3 and col4 are all absent, only col2 is named in the
      // exception.
      id = R.id.upload_listview_item_button_del;
      ImageButton uploadListviewItemButtonDel = ViewBindings.findChildViewById(rootView, id);
      if (uploadListviewItemButtonDel == null) {
        break missingId;
      }

      id = R.id.upload_listview_item_col1;
      TextView uploadListviewItemCol1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadListviewItemCol1 == null) {
        break missingId;
      }

      id = R.id.upload_listview_item_col2;
      EditText uploadListviewItemCol2 = ViewBindings.findChildViewById(rootView, id);
      if (uploadListviewItemCol2 == null) {
        break missingId;
      }

      id = R.id.upload_listview_item_col3;
      TextView uploadListviewItemCol3 = ViewBindings.findChildViewById(rootView, id);
      if (uploadListviewItemCol3 == null) {
        break missingId;
      }

      id = R.id.upload_listview_item_col4;
      EditText uploadListviewItemCol4 = ViewBindings.findChildViewById(rootView, id);
      if (uploadListviewItemCol4 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; col1 and col3 share the TextView type, and
      // col2 and col4 share EditText, so swapping either pair would still compile but bind the
      // wrong views.
      return new AdapterDingdanListviewItemBinding((LinearLayout) rootView,
          uploadListviewItemButtonDel, uploadListviewItemCol1, uploadListviewItemCol2,
          uploadListviewItemCol3, uploadListviewItemCol4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
