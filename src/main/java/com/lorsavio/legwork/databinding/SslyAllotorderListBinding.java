/*
 * Wraps the ssly_allotorder_list layout. inflate builds the view tree and passes it to bind, which
 * looks up each required child by id and returns one object that holds typed references to them.
 * The root is a LinearLayout returned by getRoot, and the view at panel_top is wrapped in its own
 * ListItemBinding. If a required child is absent, bind stops at the first missing id in its lookup
 * order and throws NullPointerException naming it.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.RefreshableView;

import app.ui.binding.ListItemBinding;

public final class SslyAllotorderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnQuery;

  @NonNull
  public final RefreshableView panelListview;

  @NonNull
  public final LinearLayout panelSearch;

  /**
   * Holds the ListItemBinding for the view found at panel_top, not the raw view, so that block's
   * children are reached through this object.
   */
  @NonNull
  public final ListItemBinding panelTop;

  @NonNull
  public final Button selectViewEndDate;

  @NonNull
  public final Button selectViewStartDate;

  private SslyAllotorderListBinding(@NonNull LinearLayout rootView, @NonNull Button btnQuery,
      @NonNull RefreshableView panelListview, @NonNull LinearLayout panelSearch,
      @NonNull ListItemBinding panelTop, @NonNull Button selectViewEndDate,
      @NonNull Button selectViewStartDate) {
    this.rootView = rootView;
    this.btnQuery = btnQuery;
    this.panelListview = panelListview;
    this.panelSearch = panelSearch;
    this.panelTop = panelTop;
    this.selectViewEndDate = selectViewEndDate;
    this.selectViewStartDate = selectViewStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SslyAllotorderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SslyAllotorderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done separately below. When attachToParent is true, parent must be non-null
    // because it is dereferenced.
    View root = inflater.inflate(R.layout.ssly_allotorder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SslyAllotorderListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still on the missing view. The checks
    // run in a fixed order, so if both btn_query and panel_search are absent, btn_query is the one
    // reported.
    missingId: {
      id = R.id.btn_query;
      Button btnQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.panel_listview;
      RefreshableView panelListview = ViewBindings.findChildViewById(rootView, id);
      if (panelListview == null) {
        break missingId;
      }

      id = R.id.panel_search;
      LinearLayout panelSearch = ViewBindings.findChildViewById(rootView, id);
      if (panelSearch == null) {
        break missingId;
      }

      id = R.id.panel_top;
      View panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }
      ListItemBinding binding_panelTop = ListItemBinding.bind(panelTop);

      id = R.id.selectView_endDate;
      Button selectViewEndDate = ViewBindings.findChildViewById(rootView, id);
      if (selectViewEndDate == null) {
        break missingId;
      }

      id = R.id.selectView_startDate;
      Button selectViewStartDate = ViewBindings.findChildViewById(rootView, id);
      if (selectViewStartDate == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Another root type fails here with
      // ClassCastException, and only after every lookup has succeeded.
      return new SslyAllotorderListBinding((LinearLayout) rootView, btnQuery, panelListview,
          panelSearch, binding_panelTop, selectViewEndDate, selectViewStartDate);
    }
    // getResourceName returns the package-qualified name, so a missing panel_search is reported in
    // the package:id/panel_search form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
