/*
 * Holds the three TextView columns, numbered 1 to 3, of the ag_adapter_orderinfoshow_item layout
 * under a LinearLayout root. inflate creates the view tree and passes its root to bind. bind finds
 * each column by id and either returns a holder with all three columns or throws, naming the first
 * one missing.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class AgAdapterOrderinfoshowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView uploadListviewItemCol1;

  @NonNull
  public final TextView uploadListviewItemCol2;

  /**
   * Uses the same id names as AgAdapterOrderinfoItemBinding for columns 1 to 3, but declares
   * column 3 as a TextView instead of an EditText.
   */
  @NonNull
  public final TextView uploadListviewItemCol3;

  private AgAdapterOrderinfoshowItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView uploadListviewItemCol1, @NonNull TextView uploadListviewItemCol2,
      @NonNull TextView uploadListviewItemCol3) {
    this.rootView = rootView;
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
  public static AgAdapterOrderinfoshowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgAdapterOrderinfoshowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; attachToParent decides that below, and
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.ag_adapter_orderinfoshow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgAdapterOrderinfoshowItemBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the id of the view that was not found.
    int id;
    // The checks stop at the first absent column, so if col2 is missing, col3 is not looked up.
    missingId: {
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
      // Any view found under this id must be a TextView, since the assignment casts the generic
      // result.
      TextView uploadListviewItemCol3 = ViewBindings.findChildViewById(rootView, id);
      if (uploadListviewItemCol3 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three columns are found.
      return new AgAdapterOrderinfoshowItemBinding((LinearLayout) rootView, uploadListviewItemCol1,
          uploadListviewItemCol2, uploadListviewItemCol3);
    }
    // If only col3 is missing, id is R.id.upload_listview_item_col3 at this point and its resource
    // name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
