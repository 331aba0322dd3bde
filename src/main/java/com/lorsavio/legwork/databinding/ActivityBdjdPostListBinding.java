/*
 * Binds the activity_bdjd__post_list layout to a ListView and a nested ContentBinding for
 * panel_top. inflate builds the tree without attaching and then calls bind. bind throws a
 * NullPointerException naming the first id it cannot find, checking panel_listview before
 * panel_top.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import app.ui.binding.ContentBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBdjdPostListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView panelListview;

  @NonNull
  public final ContentBinding panelTop;

  private ActivityBdjdPostListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView panelListview, @NonNull ContentBinding panelTop) {
    this.rootView = rootView;
    this.panelListview = panelListview;
    this.panelTop = panelTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdjdPostListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the view is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdjdPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bdjd__post_list, parent, false);
    // Attaching after inflation keeps bind working on the layout root; this branch needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBdjdPostListBinding bind(@NonNull View rootView) {
    int id;
    // The break leaves id set to the lookup that failed, for the error message below.
    missingId: {
      id = R.id.panel_listview;
      ListView panelListview = ViewBindings.findChildViewById(rootView, id);
      if (panelListview == null) {
        break missingId;
      }

      id = R.id.panel_top;
      View panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }
      // The child at panel_top is wrapped again, so its inner views are reached through that
      // binding.
      ContentBinding binding_panelTop = ContentBinding.bind(panelTop);

      // The root is cast to LinearLayout, which the layout's top element must be.
      return new ActivityBdjdPostListBinding((LinearLayout) rootView, panelListview,
          binding_panelTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
