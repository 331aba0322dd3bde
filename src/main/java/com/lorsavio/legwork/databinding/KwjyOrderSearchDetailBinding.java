/*
 * Gives typed access to the views of the kwjy_order_search_detail layout, whose root must be a
 * LinearLayout containing one required NvWebView. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up the child, stops with the child's resource name if it is absent,
 * and otherwise wraps the root and the child in an immutable instance.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.project.kwjy.view.NvWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KwjyOrderSearchDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NvWebView nvWebview;

  private KwjyOrderSearchDetailBinding(@NonNull LinearLayout rootView,
      @NonNull NvWebView nvWebview) {
    this.rootView = rootView;
    this.nvWebview = nvWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KwjyOrderSearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwjyOrderSearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater can take layout params from parent
    // without adding the view to it. Attaching happens only through addView, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.kwjy_order_search_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KwjyOrderSearchDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nv_webview;
      NvWebView nvWebview = (NvWebView) ViewBindings.findChildViewById(rootView, id);
      if (nvWebview == null) {
        break missingId;
      }

      return new KwjyOrderSearchDetailBinding((LinearLayout) rootView, nvWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
