/*
 * Holds the LinearLayout root of the qk_order_main layout and five child views: an EditText, a
 * ListView and three TextViews. The inflate overloads create the tree and pass it to bind. bind
 * checks each ID in declaration order and returns an instance only when every view is present;
 * otherwise it throws with the first missing view's resource name.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class QkOrderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ListView lv;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTotal;

  private QkOrderMainBinding(@NonNull LinearLayout rootView, @NonNull EditText etRemark,
      @NonNull ListView lv, @NonNull TextView tvAdd, @NonNull TextView tvSubmit,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.lv = lv;
    this.tvAdd = tvAdd;
    this.tvSubmit = tvSubmit;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QkOrderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QkOrderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching waits for the flag check, so the
    // returned root is the layout's own.
    View root = inflater.inflate(R.layout.qk_order_main, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QkOrderMainBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID and the block is left for the error below.
    int id;
    // Example: with etRemark found but lv absent, id is R.id.lv at the break and tvAdd, tvSubmit
    // and tvTotal are never looked up.
    missingId: {
      id = R.id.etRemark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.lv;
      ListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; the cast needs the root to be a
      // LinearLayout.
      return new QkOrderMainBinding((LinearLayout) rootView, etRemark, lv, tvAdd, tvSubmit,
          tvTotal);
    }
    // id still identifies the failed lookup, so the message names that view, e.g. ending in id/lv
    // for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
