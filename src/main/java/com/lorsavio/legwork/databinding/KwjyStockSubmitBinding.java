/*
 * Gives typed access to the kwjy_stock_submit layout, whose root must be a LinearLayout. Its
 * required children are two Buttons and five EditTexts: four count fields and one remark field.
 * Both inflate overloads produce the root and pass it to bind. bind resolves the children in field
 * order, stops with the missing view's resource name on the first absent ID, and otherwise returns
 * an instance with fixed references.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KwjyStockSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText stockCountview1;

  @NonNull
  public final EditText stockCountview2;

  @NonNull
  public final EditText stockCountview3;

  @NonNull
  public final EditText stockCountview4;

  @NonNull
  public final EditText stockRemarkview;

  private KwjyStockSubmitBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull EditText stockCountview1,
      @NonNull EditText stockCountview2, @NonNull EditText stockCountview3,
      @NonNull EditText stockCountview4, @NonNull EditText stockRemarkview) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.stockCountview1 = stockCountview1;
    this.stockCountview2 = stockCountview2;
    this.stockCountview3 = stockCountview3;
    this.stockCountview4 = stockCountview4;
    this.stockRemarkview = stockRemarkview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KwjyStockSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwjyStockSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only shapes layout params. Attachment needs a separate
    // addView, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.kwjy_stock_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KwjyStockSubmitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its ID into id, so whichever lookup breaks out leaves its own ID
    // for the error message. The remaining lookups are skipped.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.stock_countview1;
      // Each count field is cast to EditText. A view of an incompatible class with this ID throws
      // ClassCastException instead of reaching the missing-view path.
      EditText stockCountview1 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (stockCountview1 == null) {
        break missingId;
      }

      id = R.id.stock_countview2;
      EditText stockCountview2 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (stockCountview2 == null) {
        break missingId;
      }

      id = R.id.stock_countview3;
      EditText stockCountview3 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (stockCountview3 == null) {
        break missingId;
      }

      id = R.id.stock_countview4;
      EditText stockCountview4 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (stockCountview4 == null) {
        break missingId;
      }

      id = R.id.stock_remarkview;
      EditText stockRemarkview = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (stockRemarkview == null) {
        break missingId;
      }

      // Reached only when both buttons and all five EditTexts were found. The root must be a
      // LinearLayout or this cast throws.
      return new KwjyStockSubmitBinding((LinearLayout) rootView, btnCancel, btnSubmit,
          stockCountview1, stockCountview2, stockCountview3, stockCountview4, stockRemarkview);
    }
    // Example: if stock_countview1 and stock_countview2 exist but stock_countview3 does not, id
    // equals R.id.stock_countview3. The message then ends in package:id/stock_countview3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
