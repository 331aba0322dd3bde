/*
 * Binds the kw_stack_item layout, whose LinearLayout root carries four EditText number inputs, a
 * save Button and a product TextView. Unlike the goods item row, its number fields are editable.
 * The binding only hands out the widgets; this class neither reads nor writes their text and
 * attaches no click handling to the button.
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

public final class KwStackItemBinding implements ViewBinding {
  /**
   * rootView stays private and is reached only through getRoot, which returns it typed as
   * LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText bigNum;

  @NonNull
  public final EditText bigNum2;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText smallNum;

  @NonNull
  public final EditText smallNum2;

  @NonNull
  public final TextView tvProduct;

  private KwStackItemBinding(@NonNull LinearLayout rootView, @NonNull EditText bigNum,
      @NonNull EditText bigNum2, @NonNull Button btnSave, @NonNull EditText smallNum,
      @NonNull EditText smallNum2, @NonNull TextView tvProduct) {
    this.rootView = rootView;
    this.bigNum = bigNum;
    this.bigNum2 = bigNum2;
    this.btnSave = btnSave;
    this.smallNum = smallNum;
    this.smallNum2 = smallNum2;
    this.tvProduct = tvProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KwStackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent-derived layout
    // params and the caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwStackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kw_stack_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KwStackItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order, and the block is left at the first null, so only one
    // missing id is reported even when several views are absent; if both smallNum and tvProduct
    // were missing, only smallNum would be named.
    missingId: {
      id = R.id.bigNum;
      EditText bigNum = ViewBindings.findChildViewById(rootView, id);
      if (bigNum == null) {
        break missingId;
      }

      id = R.id.bigNum2;
      EditText bigNum2 = ViewBindings.findChildViewById(rootView, id);
      if (bigNum2 == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.smallNum;
      EditText smallNum = ViewBindings.findChildViewById(rootView, id);
      if (smallNum == null) {
        break missingId;
      }

      id = R.id.smallNum2;
      EditText smallNum2 = ViewBindings.findChildViewById(rootView, id);
      if (smallNum2 == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      return new KwStackItemBinding((LinearLayout) rootView, bigNum, bigNum2, btnSave, smallNum,
          smallNum2, tvProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
