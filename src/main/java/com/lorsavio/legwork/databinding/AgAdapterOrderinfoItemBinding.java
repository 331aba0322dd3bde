/*
 * Binds the ag_adapter_orderinfo_item layout: a LinearLayout root holding an ImageButton, TextView
 * columns 0 to 2, an EditText in column 3 and a divider TextView. Callers get the holder either
 * from inflate, which creates the views, or from bind, which wraps views that already exist.
 * Either way, bind checks the six children in a fixed order and throws if any is absent, so every
 * public field is non-null once the holder exists. getRoot returns the LinearLayout for placing in
 * a list or other container.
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

public final class AgAdapterOrderinfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton uploadListviewItemButtonDel;

  @NonNull
  public final TextView uploadListviewItemCol0;

  @NonNull
  public final TextView uploadListviewItemCol1;

  @NonNull
  public final TextView uploadListviewItemCol2;

  /**
   * Column 3 is the only editable field; the other columns are display TextViews.
   */
  @NonNull
  public final EditText uploadListviewItemCol3;

  @NonNull
  public final TextView uploadListviewItemdividerCol0;

  private AgAdapterOrderinfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton uploadListviewItemButtonDel, @NonNull TextView uploadListviewItemCol0,
      @NonNull TextView uploadListviewItemCol1, @NonNull TextView uploadListviewItemCol2,
      @NonNull EditText uploadListviewItemCol3, @NonNull TextView uploadListviewItemdividerCol0) {
    this.rootView = rootView;
    this.uploadListviewItemButtonDel = uploadListviewItemButtonDel;
    this.uploadListviewItemCol0 = uploadListviewItemCol0;
    this.uploadListviewItemCol1 = uploadListviewItemCol1;
    this.uploadListviewItemCol2 = uploadListviewItemCol2;
    this.uploadListviewItemCol3 = uploadListviewItemCol3;
    this.uploadListviewItemdividerCol0 = uploadListviewItemdividerCol0;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgAdapterOrderinfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is created detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgAdapterOrderinfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the parent only shapes the layout params; the view is attached by addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.ag_adapter_orderinfo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgAdapterOrderinfoItemBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the id of the view that was not found.
    int id;
    // Lookups run top to bottom and stop at the first miss. If both col1 and col3 are absent, the
    // error names col1 and col3 is never searched.
    missingId: {
      id = R.id.upload_listview_item_button_del;
      ImageButton uploadListviewItemButtonDel = ViewBindings.findChildViewById(rootView, id);
      if (uploadListviewItemButtonDel == null) {
        break missingId;
      }

      id = R.id.upload_listview_item_col0;
      TextView uploadListviewItemCol0 = ViewBindings.findChildViewById(rootView, id);
      if (uploadListviewItemCol0 == null) {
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
      // The generic lookup takes its type from this declaration, so a view with this id that is
      // not an EditText fails with ClassCastException rather than returning null.
      EditText uploadListviewItemCol3 = ViewBindings.findChildViewById(rootView, id);
      if (uploadListviewItemCol3 == null) {
        break missingId;
      }

      id = R.id.upload_listview_itemdivider_col0;
      TextView uploadListviewItemdividerCol0 = ViewBindings.findChildViewById(rootView, id);
      if (uploadListviewItemdividerCol0 == null) {
        break missingId;
      }

      // The constructor parameters are positional, and four of them are TextViews in a row.
      // Swapping two of them still compiles but binds the wrong columns.
      return new AgAdapterOrderinfoItemBinding((LinearLayout) rootView, uploadListviewItemButtonDel,
          uploadListviewItemCol0, uploadListviewItemCol1, uploadListviewItemCol2,
          uploadListviewItemCol3, uploadListviewItemdividerCol0);
    }
    // For example, if the button and col0 are found but col1 is not, id is
    // R.id.upload_listview_item_col1 and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
