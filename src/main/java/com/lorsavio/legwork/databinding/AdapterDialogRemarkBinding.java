/*
 * Wraps the adapter_dialog_remark layout, a LinearLayout root with an EditText and a TextView, in
 * an object whose public final fields give direct access to those two children. Inflation and
 * binding follow one path: inflate creates the tree, and bind checks each required id in turn and
 * hands the found views to the private constructor. A binding object therefore only exists when
 * both children are present.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class AdapterDialogRemarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addremarkEdit;

  @NonNull
  public final TextView usernameView;

  private AdapterDialogRemarkBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addremarkEdit, @NonNull TextView usernameView) {
    this.rootView = rootView;
    this.addremarkEdit = addremarkEdit;
    this.usernameView = usernameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDialogRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDialogRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps root as the inflated LinearLayout;
    // with attachToRoot true the inflater would return the parent instead, and bind would search
    // the wrong view.
    View root = inflater.inflate(R.layout.adapter_dialog_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDialogRemarkBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the last looked-up id is reported.
    int id;
    missingId: {
      id = R.id.addremark_edit;
      EditText addremarkEdit = ViewBindings.findChildViewById(rootView, id);
      if (addremarkEdit == null) {
        break missingId;
      }

      id = R.id.username_view;
      TextView usernameView = ViewBindings.findChildViewById(rootView, id);
      if (usernameView == null) {
        break missingId;
      }

      // Reaching this line means both lookups returned non-null views; rootView must itself be a
      // LinearLayout for the cast to succeed, otherwise a ClassCastException is thrown instead of
      // the missing-id exception.
      return new AdapterDialogRemarkBinding((LinearLayout) rootView, addremarkEdit, usernameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
