/*
 * Binds the activity_inspected_store layout, whose root is a RelativeLayout, to a ListView, a
 * nested ContentBinding for panel_top and an EditText named search. inflate builds the tree and
 * calls bind. bind resolves the ids in order and throws a NullPointerException naming the first
 * one missing.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import app.ui.binding.ContentBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityInspectedStoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listviewInspectedstore;

  @NonNull
  public final ContentBinding panelTop;

  /**
   * Here search is an EditText.
   */
  @NonNull
  public final EditText search;

  private ActivityInspectedStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listviewInspectedstore, @NonNull ContentBinding panelTop,
      @NonNull EditText search) {
    this.rootView = rootView;
    this.listviewInspectedstore = listviewInspectedstore;
    this.panelTop = panelTop;
    this.search = search;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspectedStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached view without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectedStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so bind gets the layout root; the view is added to the
    // parent afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_inspected_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspectedStoreBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block carries the failing id out to the error path; lookups stop at the first
    // miss.
    missingId: {
      id = R.id.listview_inspectedstore;
      ListView listviewInspectedstore = ViewBindings.findChildViewById(rootView, id);
      if (listviewInspectedstore == null) {
        break missingId;
      }

      id = R.id.panel_top;
      View panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }
      // The view at panel_top is bound again through ContentBinding, which looks up its own
      // children.
      ContentBinding binding_panelTop = ContentBinding.bind(panelTop);

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to pass.
      return new ActivityInspectedStoreBinding((RelativeLayout) rootView, listviewInspectedstore,
          binding_panelTop, search);
    }
    // Resolves the id to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
