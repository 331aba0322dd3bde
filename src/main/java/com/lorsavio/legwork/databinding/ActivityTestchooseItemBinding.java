/*
 * Binds the five required views of the activity_testchoose_item layout, btn1, edt1, edt2, txt1 and
 * txt2, to final fields on a LinearLayout root. There is no nested binding, so bind is a flat run
 * of id lookups in that order. The instance is built only if every lookup succeeds; otherwise bind
 * throws with the name of the first missing id.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class ActivityTestchooseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn1;

  @NonNull
  public final EditText edt1;

  @NonNull
  public final EditText edt2;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  private ActivityTestchooseItemBinding(@NonNull LinearLayout rootView, @NonNull Button btn1,
      @NonNull EditText edt1, @NonNull EditText edt2, @NonNull TextView txt1,
      @NonNull TextView txt2) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.edt1 = edt1;
    this.edt2 = edt2;
    this.txt1 = txt1;
    this.txt2 = txt2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestchooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the root is then left unattached, and the layout
    // params written on it in the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestchooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_testchoose_item, parent, false);
    if (attachToParent) {
      // Attached here rather than by the inflater so that bind is given the layout root; with
      // attachToRoot true the inflater would return parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestchooseItemBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw after this block, with id still set to that view's id.
    missingId: {
      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.edt1;
      EditText edt1 = ViewBindings.findChildViewById(rootView, id);
      if (edt1 == null) {
        break missingId;
      }

      id = R.id.edt2;
      EditText edt2 = ViewBindings.findChildViewById(rootView, id);
      if (edt2 == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      // Only reached once all five lookups have found a view.
      return new ActivityTestchooseItemBinding((LinearLayout) rootView, btn1, edt1, edt2, txt1,
          txt2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
