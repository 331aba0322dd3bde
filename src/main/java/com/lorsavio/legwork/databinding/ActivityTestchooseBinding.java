/*
 * Binds the activity_testchoose layout under a RelativeLayout root: btn1, listview_choose and
 * panel_top, the last wrapped in a ContentBinding. inflate and bind form one path. bind checks the
 * three ids in that order and throws on the first missing one.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ContentBinding;

import com.lorsavio.legwork.R;

public final class ActivityTestchooseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btn1;

  @NonNull
  public final ListView listviewChoose;

  /**
   * A nested binding that ContentBinding.bind builds from the panel_top view, so its own children
   * are reached through it instead of from this root.
   */
  @NonNull
  public final ContentBinding panelTop;

  private ActivityTestchooseBinding(@NonNull RelativeLayout rootView, @NonNull Button btn1,
      @NonNull ListView listviewChoose, @NonNull ContentBinding panelTop) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.listviewChoose = listviewChoose;
    this.panelTop = panelTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestchooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestchooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root rather than parent, which
    // bind expects.
    View root = inflater.inflate(R.layout.activity_testchoose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestchooseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.listview_choose;
      ListView listviewChoose = ViewBindings.findChildViewById(rootView, id);
      if (listviewChoose == null) {
        break missingId;
      }

      id = R.id.panel_top;
      View panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }
      ContentBinding binding_panelTop = ContentBinding.bind(panelTop);

      // The RelativeLayout cast must match the layout's root type, or bind throws
      // ClassCastException here even after all lookups succeeded.
      return new ActivityTestchooseBinding((RelativeLayout) rootView, btn1, listviewChoose,
          binding_panelTop);
    }
    // Builds the message from the resource name of the id that failed, for example the name of
    // listview_choose when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
