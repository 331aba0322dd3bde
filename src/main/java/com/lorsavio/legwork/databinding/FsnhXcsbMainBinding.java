/*
 * Gives typed access to the three EditTexts, one Button and one ListView of layout fsnh_xcsb_main,
 * whose root is a LinearLayout. Both inflate methods end in bind, which looks up the five child
 * IDs in order. It returns a binding only when all five are found, and otherwise throws a
 * NullPointerException naming the first absent ID.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class FsnhXcsbMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText bank;

  @NonNull
  public final Button btnBarcode;

  @NonNull
  public final ListView lv;

  @NonNull
  public final EditText name;

  @NonNull
  public final EditText program;

  /**
   * Private, so an instance exists only after bind has found all five views.
   */
  private FsnhXcsbMainBinding(@NonNull LinearLayout rootView, @NonNull EditText bank,
      @NonNull Button btnBarcode, @NonNull ListView lv, @NonNull EditText name,
      @NonNull EditText program) {
    this.rootView = rootView;
    this.bank = bank;
    this.btnBarcode = btnBarcode;
    this.lv = lv;
    this.name = name;
    this.program = program;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FsnhXcsbMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FsnhXcsbMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root; attachToParent true adds
    // it by hand and fails with a null parent.
    View root = inflater.inflate(R.layout.fsnh_xcsb_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FsnhXcsbMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run bank, btnBarcode, lv, name, program, and id holds the current one. For
      // example, with lv missing, the message names lv, and name and program are never searched.
      id = R.id.bank;
      EditText bank = ViewBindings.findChildViewById(rootView, id);
      if (bank == null) {
        break missingId;
      }

      // This ID is written in a different style from the others; the field name follows the ID as
      // written.
      id = R.id.btnBarcode;
      Button btnBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnBarcode == null) {
        break missingId;
      }

      id = R.id.lv;
      ListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.program;
      EditText program = ViewBindings.findChildViewById(rootView, id);
      if (program == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FsnhXcsbMainBinding((LinearLayout) rootView, bank, btnBarcode, lv, name, program);
    }
    // Turns the failing ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
