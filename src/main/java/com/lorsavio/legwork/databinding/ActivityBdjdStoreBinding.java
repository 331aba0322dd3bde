/*
 * Binds the activity_bdjd_store layout: a list, a name-filter EditText and a nested ContentBinding
 * for panel_top. inflate builds the tree and hands its root to bind. bind checks the ids in order
 * and builds the binding only if all are present. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import app.ui.binding.ContentBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBdjdStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView panelListview;

  /**
   * Typed as EditText, so the view with id panel_namefilter in the layout must be one.
   */
  @NonNull
  public final EditText panelNamefilter;

  @NonNull
  public final ContentBinding panelTop;

  private ActivityBdjdStoreBinding(@NonNull LinearLayout rootView, @NonNull ListView panelListview,
      @NonNull EditText panelNamefilter, @NonNull ContentBinding panelTop) {
    this.rootView = rootView;
    this.panelListview = panelListview;
    this.panelNamefilter = panelNamefilter;
    this.panelTop = panelTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdjdStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the result is detached and inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdjdStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bdjd_store, parent, false);
    // The view is added by hand so bind still receives the layout root; a true flag with a null
    // parent cannot be honoured.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBdjdStoreBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id naming that view, and later lookups are skipped.
    missingId: {
      id = R.id.panel_listview;
      ListView panelListview = ViewBindings.findChildViewById(rootView, id);
      if (panelListview == null) {
        break missingId;
      }

      id = R.id.panel_namefilter;
      EditText panelNamefilter = ViewBindings.findChildViewById(rootView, id);
      if (panelNamefilter == null) {
        break missingId;
      }

      id = R.id.panel_top;
      View panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }
      // ContentBinding.bind does its own lookups inside panel_top and may fail on its own ids.
      ContentBinding binding_panelTop = ContentBinding.bind(panelTop);

      return new ActivityBdjdStoreBinding((LinearLayout) rootView, panelListview, panelNamefilter,
          binding_panelTop);
    }
    // The id is resolved to its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
