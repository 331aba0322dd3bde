/*
 * Binds layout goodsprice_upload_listview_item, a LinearLayout row with an ImageButton, a TextView
 * and an EditText, to typed final fields. Inflating through either inflate method, or calling bind
 * on an existing row view, runs the same three lookups. bind returns a binding only when all three
 * IDs are found under the root, and otherwise throws a NullPointerException naming the first one
 * missing.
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
 * The fields take their names from the view IDs, which begin with xiaoshou_, not from the layout
 * name; renaming an ID changes both its field and its lookup.
 */
public final class GoodspriceUploadListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton xiaoshouUploadListviewItemButtonDel;

  @NonNull
  public final TextView xiaoshouUploadListviewItemName;

  @NonNull
  public final EditText xiaoshouUploadListviewItemValue;

  /**
   * Private, so bind is the only way in, and it runs only after all three lookups succeed.
   */
  private GoodspriceUploadListviewItemBinding(@NonNull LinearLayout rootView,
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
  public static GoodspriceUploadListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflater cannot build the row's layout parameters from a container, and the
    // row is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodspriceUploadListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToRoot false lets the inflater take layout parameters from
    // parent and still return the row itself. addView runs only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.goodsprice_upload_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodspriceUploadListviewItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. If the button and name are found but the value field is
    // not, id holds xiaoshou_upload_listview_item_value and that is the name reported.
    missingId: {
      id = R.id.xiaoshou_upload_listview_item_button_del;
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

      // Casts the root to LinearLayout, throwing ClassCastException for any other root type.
      return new GoodspriceUploadListviewItemBinding((LinearLayout) rootView,
          xiaoshouUploadListviewItemButtonDel, xiaoshouUploadListviewItemName,
          xiaoshouUploadListviewItemValue);
    }
    // getResourceName expands the failing ID into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
