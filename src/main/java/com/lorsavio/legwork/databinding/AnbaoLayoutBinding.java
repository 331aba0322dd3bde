/*
 * Binds the eight required views of the anbao_layout layout under a LinearLayout root: six
 * EditText inputs, an ImageOperateView and a TextView. inflate builds the layout without
 * attaching, adds it to the parent on request, then delegates to bind. bind checks each id in the
 * same order as the fields. It builds the instance only if all eight exist and otherwise throws a
 * NullPointerException naming the first missing id.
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
import com.lorsavio.lib.view.ImageOperateView;

public final class AnbaoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddr;

  @NonNull
  public final EditText etArea;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etStand;

  @NonNull
  public final EditText etTime;

  @NonNull
  public final EditText etWhere;

  @NonNull
  public final ImageOperateView photo;

  @NonNull
  public final TextView tvDept;

  private AnbaoLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etAddr,
      @NonNull EditText etArea, @NonNull EditText etName, @NonNull EditText etStand,
      @NonNull EditText etTime, @NonNull EditText etWhere, @NonNull ImageOperateView photo,
      @NonNull TextView tvDept) {
    this.rootView = rootView;
    this.etAddr = etAddr;
    this.etArea = etArea;
    this.etName = etName;
    this.etStand = etStand;
    this.etTime = etTime;
    this.etWhere = etWhere;
    this.photo = photo;
    this.tvDept = tvDept;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment.
   */
  @NonNull
  public static AnbaoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnbaoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's own LinearLayout and not the
    // parent.
    View root = inflater.inflate(R.layout.anbao_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing all eight ids, or this throws.
   */
  @NonNull
  public static AnbaoLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // If etAddr through etTime are found but etWhere is not, the break leaves id at R.id.etWhere,
    // and that is the name in the exception.
    missingId: {
      id = R.id.etAddr;
      EditText etAddr = ViewBindings.findChildViewById(rootView, id);
      if (etAddr == null) {
        break missingId;
      }

      id = R.id.etArea;
      EditText etArea = ViewBindings.findChildViewById(rootView, id);
      if (etArea == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etStand;
      EditText etStand = ViewBindings.findChildViewById(rootView, id);
      if (etStand == null) {
        break missingId;
      }

      id = R.id.etTime;
      EditText etTime = ViewBindings.findChildViewById(rootView, id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.etWhere;
      EditText etWhere = ViewBindings.findChildViewById(rootView, id);
      if (etWhere == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageOperateView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.tvDept;
      TextView tvDept = ViewBindings.findChildViewById(rootView, id);
      if (tvDept == null) {
        break missingId;
      }

      // Runs only after all eight lookups returned a view.
      return new AnbaoLayoutBinding((LinearLayout) rootView, etAddr, etArea, etName, etStand,
          etTime, etWhere, photo, tvDept);
    }
    // getResourceName converts the id to its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
