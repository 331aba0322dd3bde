/*
 * Binds the activity_shop_updata layout, whose only required child is panel_top, held as a nested
 * ContentBinding. Both inflate overloads end in bind. bind throws with panel_top's name if that
 * view is absent, and otherwise returns the binding around the LinearLayout root.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ContentBinding;

import com.lorsavio.legwork.R;

public final class ActivityShopUpdataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentBinding panelTop;

  private ActivityShopUpdataBinding(@NonNull LinearLayout rootView,
      @NonNull ContentBinding panelTop) {
    this.rootView = rootView;
    this.panelTop = panelTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopUpdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the call returns the layout's own root, which bind needs;
    // addView below attaches it when asked.
    View root = inflater.inflate(R.layout.activity_shop_updata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopUpdataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.panel_top;
      View panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }
      ContentBinding binding_panelTop = ContentBinding.bind(panelTop);

      // Casts the root to LinearLayout; handing bind a root of another type throws
      // ClassCastException.
      return new ActivityShopUpdataBinding((LinearLayout) rootView, binding_panelTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
