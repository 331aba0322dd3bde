/*
 * Binds a list-item layout with three children: a delete ImageButton, a name TextView and a value
 * EditText. inflate inflates xiaoshou_upload_listview_item and hands the root to bind; bind
 * resolves the three ids in order and throws if any is missing.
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

/**
 * Instances exist only after bind has found all three views, so none of the public fields is ever
 * null.
 */
public final class XiaoshouUploadListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton xiaoshouUploadListviewItemButtonDel;

  @NonNull
  public final TextView xiaoshouUploadListviewItemName;

  @NonNull
  public final EditText xiaoshouUploadListviewItemValue;

  private XiaoshouUploadListviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton xiaoshouUploadListviewItemButtonDel,
      @NonNull TextView xiaoshouUploadListviewItemName,
      @NonNull EditText xiaoshouUploadListviewItemValue) {
    this.rootView = rootView;
    this.xiaoshouUploadListviewItemButtonDel = xiaoshouUploadListviewItemButtonDel;
    this.xiaoshouUploadListviewItemName = xiaoshouUploadListviewItemName;
    this.xiaoshouUploadListviewItemValue = xiaoshouUploadListviewItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XiaoshouUploadListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller is left to attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XiaoshouUploadListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the item's own root; the parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.xiaoshou_upload_listview_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XiaoshouUploadListviewItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error below can name the missing view.
    int id;
    // A missing view breaks out with id still naming it, e.g. if the delete button is present but
    // the name view is absent, id stays R.id.xiaoshou_upload_listview_item_name.
    missingId: {
      id = R.id.xiaoshou_upload_listview_item_button_del;
      // Returns null when rootView has no child with this id; a child with this id that is not an
      // ImageButton throws ClassCastException here.
      ImageButton xiaoshouUploadListviewItemButtonDel = ViewBindings.findChildViewById(rootView, id);
      if (xiaoshouUploadListviewItemButtonDel == null) {
        break missingId;
      }

      id = R.id.xiaoshou_upload_listview_item_name;
      TextView xiaoshouUploadListviewItemName = ViewBindings.findChildViewById(rootView, id);
      if (xiaoshouUploadListviewItemName == null) {
        break missingId;
      }

      id = R.id.xiaoshou_upload_listview_item_value;
      EditText xiaoshouUploadListviewItemValue = ViewBindings.findChildViewById(rootView, id);
      if (xiaoshouUploadListviewItemValue == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, otherwise this cast throws
      // ClassCastException.
      return new XiaoshouUploadListviewItemBinding((LinearLayout) rootView,
          xiaoshouUploadListviewItemButtonDel, xiaoshouUploadListviewItemName,
          xiaoshouUploadListviewItemValue);
    }
    // id still holds the failed lookup's R value, so getResourceName can name it in the message,
    // e.g. "com.lorsavio.legwork:id/xiaoshou_upload_listview_item_value".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
