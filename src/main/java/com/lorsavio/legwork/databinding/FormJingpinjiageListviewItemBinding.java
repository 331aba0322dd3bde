/*
 * Binds the form_jingpinjiage_listview_item layout, a LinearLayout root with an ImageButton, two
 * TextViews and an EditText, each reachable as a typed field. inflate passes the inflated root to
 * bind, which checks the four children in order. It throws NullPointerException with the first
 * missing id, so a returned instance has no null views.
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

public final class FormJingpinjiageListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only ImageButton in this binding; bind requires it, so a layout without
   * upload_listview_item_button_del cannot be bound at all.
   */
  @NonNull
  public final ImageButton uploadListviewItemButtonDel;

  @NonNull
  public final TextView uploadListviewItemCol1;

  @NonNull
  public final TextView uploadListviewItemCol2;

  /**
   * Unlike col1 and col2, col3 is typed EditText, so its view in the layout must be an EditText.
   */
  @NonNull
  public final EditText uploadListviewItemCol3;

  private FormJingpinjiageListviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton uploadListviewItemButtonDel, @NonNull TextView uploadListviewItemCol1,
      @NonNull TextView uploadListviewItemCol2, @NonNull EditText uploadListviewItemCol3) {
    this.rootView = rootView;
    this.uploadListviewItemButtonDel = uploadListviewItemButtonDel;
    this.uploadListviewItemCol1 = uploadListviewItemCol1;
    this.uploadListviewItemCol2 = uploadListviewItemCol2;
    this.uploadListviewItemCol3 = uploadListviewItemCol3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormJingpinjiageListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Binds a standalone copy with no parent or layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormJingpinjiageListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with false returns the item root rather than the parent, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.form_jingpinjiage_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormJingpinjiageListviewItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.upload_listview_item_button_del;
      // Checked first, so if every view is missing the message names
      // upload_listview_item_button_del.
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
      EditText uploadListviewItemCol3 = ViewBindings.findChildViewById(rootView, id);
      if (uploadListviewItemCol3 == null) {
        break missingId;
      }

      // All four children are non-null here, matching the @NonNull fields.
      return new FormJingpinjiageListviewItemBinding((LinearLayout) rootView,
          uploadListviewItemButtonDel, uploadListviewItemCol1, uploadListviewItemCol2,
          uploadListviewItemCol3);
    }
    // Reached only through a break, so no instance is created when a child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
