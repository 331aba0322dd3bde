/*
 * Wraps the adapter_newapproval_update layout, a LinearLayout holding three buttons, an EditText
 * and a ListView. inflate creates the view and hands it to bind, which finds the five children by
 * id and stops at the first missing one, throwing NullPointerException with its resource name. The
 * resulting object gives a caller direct access to those views for wiring click handlers, reading
 * the typed text and filling the list.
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

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Built only by bind, so every field refers to a view that was found.
 */
public final class AdapterNewapprovalUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnDisagree;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final EditText editAdvice;

  @NonNull
  public final ListView newapprovalUpdatelist;

  private AdapterNewapprovalUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAgree, @NonNull Button btnDisagree, @NonNull Button btnUpdate,
      @NonNull EditText editAdvice, @NonNull ListView newapprovalUpdatelist) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.btnUpdate = btnUpdate;
    this.editAdvice = editAdvice;
    this.newapprovalUpdatelist = newapprovalUpdatelist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNewapprovalUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNewapprovalUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce fitting LayoutParams. Attaching is decided by
    // attachToParent below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_newapproval_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNewapprovalUpdateBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Lookups run in declaration order, btn_agree first. If btn_agree exists but btn_disagree does
    // not, id stays R.id.btn_disagree and that name appears in the exception.
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      Button btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.edit_advice;
      EditText editAdvice = ViewBindings.findChildViewById(rootView, id);
      if (editAdvice == null) {
        break missingId;
      }

      id = R.id.newapproval_updatelist;
      ListView newapprovalUpdatelist = ViewBindings.findChildViewById(rootView, id);
      if (newapprovalUpdatelist == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException.
      return new AdapterNewapprovalUpdateBinding((LinearLayout) rootView, btnAgree, btnDisagree,
          btnUpdate, editAdvice, newapprovalUpdatelist);
    }
    // The full resource name makes the failing id readable in a crash log instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
