/*
 * Binds three views that a layout adds into a container supplied by the caller. inflate requires
 * parent, inflates the layout into it and then binds parent itself as the root. bind looks up
 * nameView, remark and remark_layout in that order and throws on the first one missing, so a
 * returned instance always holds all three.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.FormTextView;

/**
 * The private constructor leaves bind as the only way to create an instance.
 */
public final class ApproveViewKwjySwitchStoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FormTextView nameView;

  @NonNull
  public final EditText remark;

  @NonNull
  public final LinearLayout remarkLayout;

  private ApproveViewKwjySwitchStoreBinding(@NonNull View rootView,
      @NonNull FormTextView nameView, @NonNull EditText remark, @NonNull LinearLayout remarkLayout) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.remark = remark;
    this.remarkLayout = remarkLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ApproveViewKwjySwitchStoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent, since @NonNull does not stop a Java caller from passing
    // null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.approve_view_kwjy_switch_store, parent);
    // Binding parent makes getRoot return the caller's container rather than a new view.
    return bind(parent);
  }

  @NonNull
  public static ApproveViewKwjySwitchStoreBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // If nameView is found but remark is not, the break leaves id = R.id.remark, and remark_layout
    // is never searched.
    missingId: {
      id = R.id.nameView;
      FormTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.remark;
      EditText remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.remark_layout;
      LinearLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      return new ApproveViewKwjySwitchStoreBinding(rootView, nameView, remark, remarkLayout);
    }
    // Resolves the failed id to its resource name so that the exception message identifies which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
