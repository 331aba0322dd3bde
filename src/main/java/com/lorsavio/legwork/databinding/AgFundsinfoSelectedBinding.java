/*
 * Binds the ag_fundsinfo_selected layout, which has a LinearLayout root, to five typed child
 * references. Callers reach it through either inflate overload or directly through bind. The
 * object is built only once every child is found, so all public fields are non-null.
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

public final class AgFundsinfoSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnQuery;

  @NonNull
  public final Button endtime;

  @NonNull
  public final LinearLayout layoutSearch;

  /**
   * R.id.refreshable_view is shared with other layouts, but the lookup is scoped to this root, so
   * only the copy beneath it is bound.
   */
  @NonNull
  public final RefreshableView refreshableView;

  @NonNull
  public final Button starttime;

  private AgFundsinfoSelectedBinding(@NonNull LinearLayout rootView, @NonNull Button btnQuery,
      @NonNull Button endtime, @NonNull LinearLayout layoutSearch,
      @NonNull RefreshableView refreshableView, @NonNull Button starttime) {
    this.rootView = rootView;
    this.btnQuery = btnQuery;
    this.endtime = endtime;
    this.layoutSearch = layoutSearch;
    this.refreshableView = refreshableView;
    this.starttime = starttime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgFundsinfoSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgFundsinfoSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ag_fundsinfo_selected, parent, false);
    // attachToParent true requires a non-null parent, because the next line calls addView on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgFundsinfoSelectedBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If btn_query and endtime resolve but layout_search is absent, id still holds
    // R.id.layout_search at the break, so the message names it, and refreshable_view and starttime
    // are never looked up.
    missingId: {
      id = R.id.btn_query;
      Button btnQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.endtime;
      Button endtime = ViewBindings.findChildViewById(rootView, id);
      if (endtime == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.refreshable_view;
      RefreshableView refreshableView = ViewBindings.findChildViewById(rootView, id);
      if (refreshableView == null) {
        break missingId;
      }

      id = R.id.starttime;
      Button starttime = ViewBindings.findChildViewById(rootView, id);
      if (starttime == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, so another root type throws ClassCastException here
      // even when every child was found.
      return new AgFundsinfoSelectedBinding((LinearLayout) rootView, btnQuery, endtime, layoutSearch,
          refreshableView, starttime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
