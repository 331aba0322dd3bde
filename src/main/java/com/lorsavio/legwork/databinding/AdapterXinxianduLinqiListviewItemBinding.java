/*
 * Holds typed references to the views of one adapter_xinxiandu_linqi_listview_item row: a delete
 * button, three text views and an editable field under a LinearLayout root. inflate builds the row
 * and calls bind, which looks up the five children by ID in field order and constructs the binding
 * only when all are present. The first missing child aborts with a NullPointerException whose
 * message carries that child's resource name, so a partly filled binding is never returned.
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

public final class AdapterXinxianduLinqiListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton uploadListviewItemButtonDel;

  @NonNull
  public final TextView uploadListviewItemCol1;

  @NonNull
  public final TextView uploadListviewItemCol2;

  @NonNull
  public final TextView uploadListviewItemCol3;

  /**
   * Declared as EditText, unlike the three column fields before it, so a plain TextView under
   * upload_listview_item_col4 makes bind fail with ClassCastException.
   */
  @NonNull
  public final EditText uploadListviewItemCol4;

  private AdapterXinxianduLinqiListviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton uploadListviewItemButtonDel, @NonNull TextView uploadListviewItemCol1,
      @NonNull TextView uploadListviewItemCol2, @NonNull TextView uploadListviewItemCol3,
      @NonNull EditText uploadListviewItemCol4) {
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
  public static AdapterXinxianduLinqiListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterXinxianduLinqiListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the row itself is returned and parent only
    // provides layout parameters. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_xinxiandu_linqi_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterXinxianduLinqiListviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error: if the delete button and col4 are both missing, the search
    // stops at the button and the message names upload_listview_item_button_del.
    missingId: {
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
      TextView uploadListviewItemCol2 = ViewBindings.findChildViewById(rootView, id);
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

      return new AdapterXinxianduLinqiListviewItemBinding((LinearLayout) rootView,
          uploadListviewItemButtonDel, uploadListviewItemCol1, uploadListviewItemCol2,
          uploadListviewItemCol3, uploadListviewItemCol4);
    }
    // Reached only through a break; converts id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
