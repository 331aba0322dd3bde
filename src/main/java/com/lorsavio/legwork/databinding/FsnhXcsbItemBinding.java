/*
 * Binds layout fsnh_xcsb_item, a LinearLayout holding a TextView and an ImageView, to typed final
 * fields. bind looks up content and then delete and returns a binding only if both exist.
 * Otherwise it throws a NullPointerException naming the first one absent.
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

public final class FsnhXcsbItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView delete;

  /**
   * Private constructor: bind is the only source of instances.
   */
  private FsnhXcsbItemBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ImageView delete) {
    this.rootView = rootView;
    this.content = content;
    this.delete = delete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FsnhXcsbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FsnhXcsbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's root comes back; a true attachToParent adds it to parent
    // afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fsnh_xcsb_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FsnhXcsbItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id keeps the ID being searched, so when content is missing the message names content and
      // delete is not checked.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new FsnhXcsbItemBinding((LinearLayout) rootView, content, delete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
