/*
 * Holds the LinearLayout root of the qk_gt_menu layout and seven views found under it: six
 * TextViews and one Button. The inflate overloads build the tree and pass it to bind, while bind
 * alone can wrap a tree inflated elsewhere. Lookups run in declaration order, and the first one
 * that fails ends binding with a NullPointerException naming that view's ID.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class QkGtMenuBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind casts the inflated root to LinearLayout before
   * storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bound;

  /**
   * The only Button in this binding; the other six children are TextViews.
   */
  @NonNull
  public final Button btnEnd;

  @NonNull
  public final TextView clImage;

  @NonNull
  public final TextView dtImage;

  @NonNull
  public final TextView jpdt;

  @NonNull
  public final TextView order;

  @NonNull
  public final TextView popImage;

  private QkGtMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView bound,
      @NonNull Button btnEnd, @NonNull TextView clImage, @NonNull TextView dtImage,
      @NonNull TextView jpdt, @NonNull TextView order, @NonNull TextView popImage) {
    this.rootView = rootView;
    this.bound = bound;
    this.btnEnd = btnEnd;
    this.clImage = clImage;
    this.dtImage = dtImage;
    this.jpdt = jpdt;
    this.order = order;
    this.popImage = popImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QkGtMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QkGtMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params and keeps the
    // returned view the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.qk_gt_menu, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout, since the constructor call casts
   * it.
   */
  @NonNull
  public static QkGtMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID and the block is left for the error below.
    int id;
    // Example: with bound, btnEnd and clImage present but dtImage absent, id holds R.id.dtImage at
    // the break, and jpdt, order and popImage are never looked up.
    missingId: {
      id = R.id.bound;
      TextView bound = ViewBindings.findChildViewById(rootView, id);
      if (bound == null) {
        break missingId;
      }

      id = R.id.btnEnd;
      Button btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.clImage;
      TextView clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.dtImage;
      TextView dtImage = ViewBindings.findChildViewById(rootView, id);
      if (dtImage == null) {
        break missingId;
      }

      id = R.id.jpdt;
      TextView jpdt = ViewBindings.findChildViewById(rootView, id);
      if (jpdt == null) {
        break missingId;
      }

      id = R.id.order;
      TextView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.popImage;
      TextView popImage = ViewBindings.findChildViewById(rootView, id);
      if (popImage == null) {
        break missingId;
      }

      // Reached only after all seven lookups found their views.
      return new QkGtMenuBinding((LinearLayout) rootView, bound, btnEnd, clImage, dtImage, jpdt,
          order, popImage);
    }
    // Builds the message from the full resource name, such as one ending in id/dtImage for the
    // example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
