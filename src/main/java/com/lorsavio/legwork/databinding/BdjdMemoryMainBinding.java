/*
 * Binds the bdjd_memory_main layout's img view, remark edit text and type text view to final
 * fields. inflate creates the LinearLayout-rooted tree and delegates to bind. bind fails with a
 * NullPointerException naming the first of img, remark or type that it cannot find.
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

public final class BdjdMemoryMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageOperateView img;

  @NonNull
  public final EditText remark;

  @NonNull
  public final TextView type;

  /**
   * Only bind calls this, so img, remark and type are always non-null views found under rootView.
   */
  private BdjdMemoryMainBinding(@NonNull LinearLayout rootView, @NonNull ImageOperateView img,
      @NonNull EditText remark, @NonNull TextView type) {
    this.rootView = rootView;
    this.img = img;
    this.remark = remark;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BdjdMemoryMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BdjdMemoryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root that parent's layout params. Adding happens
    // below only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.bdjd_memory_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BdjdMemoryMainBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.img;
      ImageOperateView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.remark;
      EditText remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new BdjdMemoryMainBinding((LinearLayout) rootView, img, remark, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
