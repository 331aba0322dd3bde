/*
 * Binds the ag_adapter_product_item layout: an ImageView and a TextView inside a LinearLayout
 * root. inflate builds the tree and hands its root to bind. bind checks the image first and the
 * name second, then builds the holder, or throws naming the first view it could not find.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class AgAdapterProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView agAdapteritemCheckimg;

  /**
   * Shares its name with the field in AgAdapterDistributorItemBinding, but here it is a child
   * found by id rather than the root itself.
   */
  @NonNull
  public final TextView agAdapteritemName;

  private AgAdapterProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView agAdapteritemCheckimg, @NonNull TextView agAdapteritemName) {
    this.rootView = rootView;
    this.agAdapteritemCheckimg = agAdapteritemCheckimg;
    this.agAdapteritemName = agAdapteritemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgAdapterProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgAdapterProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root's layout_ attributes become
    // layout params, while addView below decides attachment.
    View root = inflater.inflate(R.layout.ag_adapter_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgAdapterProductItemBinding bind(@NonNull View rootView) {
    // When a child is missing, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.ag_adapteritem_checkimg;
      // The result is cast to ImageView through this declaration; a non-image view with this id
      // throws ClassCastException.
      ImageView agAdapteritemCheckimg = ViewBindings.findChildViewById(rootView, id);
      if (agAdapteritemCheckimg == null) {
        break missingId;
      }

      id = R.id.ag_adapteritem_name;
      TextView agAdapteritemName = ViewBindings.findChildViewById(rootView, id);
      // A missing name view breaks out with id already moved on from the check image, so the error
      // names ag_adapteritem_name.
      if (agAdapteritemName == null) {
        break missingId;
      }

      return new AgAdapterProductItemBinding((LinearLayout) rootView, agAdapteritemCheckimg,
          agAdapteritemName);
    }
    // Reached only when one of the two lookups returned null; the resource name of that id becomes
    // the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
