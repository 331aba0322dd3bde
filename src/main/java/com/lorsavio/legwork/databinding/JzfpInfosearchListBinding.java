/*
 * Gives typed access to the jzfp_infosearch_list layout: a LinearLayout root with three TextViews,
 * an EditText, a RelativeLayout, a LinearLayout, a RefreshableView from com.lorsavio.lib.view and
 * one included section bound through ListItemBinding. inflate expands the layout and passes its
 * root to bind, which checks each id in turn and throws on the first absent one. The included
 * section is found as a plain View and then handed to ListItemBinding.bind, so panelTop exposes
 * that binding rather than a view.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.RefreshableView;

import app.ui.binding.ListItemBinding;

public final class JzfpInfosearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView area;

  @NonNull
  public final TextView btnQuery;

  @NonNull
  public final EditText name;

  @NonNull
  public final RelativeLayout panel2;

  @NonNull
  public final LinearLayout panel3;

  @NonNull
  public final RefreshableView panelListview;

  /**
   * Holds the ListItemBinding built from the view under panel_top, not the view itself.
   */
  @NonNull
  public final ListItemBinding panelTop;

  @NonNull
  public final TextView time;

  private JzfpInfosearchListBinding(@NonNull LinearLayout rootView, @NonNull TextView area,
      @NonNull TextView btnQuery, @NonNull EditText name, @NonNull RelativeLayout panel2,
      @NonNull LinearLayout panel3, @NonNull RefreshableView panelListview,
      @NonNull ListItemBinding panelTop, @NonNull TextView time) {
    this.rootView = rootView;
    this.area = area;
    this.btnQuery = btnQuery;
    this.name = name;
    this.panel2 = panel2;
    this.panel3 = panel3;
    this.panelListview = panelListview;
    this.panelTop = panelTop;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JzfpInfosearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JzfpInfosearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; attaching is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.jzfp_infosearch_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JzfpInfosearchListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.area;
      TextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.btn_query;
      TextView btnQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.panel2;
      RelativeLayout panel2 = ViewBindings.findChildViewById(rootView, id);
      if (panel2 == null) {
        break missingId;
      }

      id = R.id.panel3;
      LinearLayout panel3 = ViewBindings.findChildViewById(rootView, id);
      if (panel3 == null) {
        break missingId;
      }

      id = R.id.panel_listview;
      RefreshableView panelListview = ViewBindings.findChildViewById(rootView, id);
      if (panelListview == null) {
        break missingId;
      }

      id = R.id.panel_top;
      // Kept as a plain View and passed straight to ListItemBinding.bind, so any view type is
      // accepted at this step.
      View panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }
      // Binding the nested section happens here, before time is looked up; if ListItemBinding.bind
      // throws, that exception leaves this method directly and the missing-id message below is
      // never built.
      ListItemBinding binding_panelTop = ListItemBinding.bind(panelTop);

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new JzfpInfosearchListBinding((LinearLayout) rootView, area, btnQuery, name, panel2,
          panel3, panelListview, binding_panelTop, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
