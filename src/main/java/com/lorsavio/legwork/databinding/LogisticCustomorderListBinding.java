/*
 * Binds the logistic_customorder_list layout under a LinearLayout root. bind looks up four plain
 * views, and for panel_top it calls ContentBinding.bind on the found view. The resulting nested
 * binding, not the raw view, is stored in panelTop. A missing id ends bind with a
 * NullPointerException naming it.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

import app.ui.binding.ContentBinding;

public final class LogisticCustomorderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOperate1;

  @NonNull
  public final LinearLayout btnOperateLayout;

  @NonNull
  public final TextView logisticTaskNum;

  @NonNull
  public final ListView panelListview;

  /**
   * Holds the binding made by ContentBinding.bind, not the panel_top view itself.
   */
  @NonNull
  public final ContentBinding panelTop;

  /**
   * Private so that instances come only from bind, once every lookup has passed.
   */
  private LogisticCustomorderListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOperate1, @NonNull LinearLayout btnOperateLayout,
      @NonNull TextView logisticTaskNum, @NonNull ListView panelListview,
      @NonNull ContentBinding panelTop) {
    this.rootView = rootView;
    this.btnOperate1 = btnOperate1;
    this.btnOperateLayout = btnOperateLayout;
    this.logisticTaskNum = logisticTaskNum;
    this.panelListview = panelListview;
    this.panelTop = panelTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogisticCustomorderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogisticCustomorderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at this point, and attaching is done below. A null
    // parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.logistic_customorder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogisticCustomorderListBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // The lookups run in order, and the first null breaks out. Only that id is named, even if
    // later ones are missing too.
    missingId: {
      id = R.id.btn_operate1;
      Button btnOperate1 = ViewBindings.findChildViewById(rootView, id);
      if (btnOperate1 == null) {
        break missingId;
      }

      id = R.id.btn_operate_layout;
      LinearLayout btnOperateLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnOperateLayout == null) {
        break missingId;
      }

      id = R.id.logistic_task_num;
      TextView logisticTaskNum = ViewBindings.findChildViewById(rootView, id);
      if (logisticTaskNum == null) {
        break missingId;
      }

      id = R.id.panel_listview;
      ListView panelListview = ViewBindings.findChildViewById(rootView, id);
      if (panelListview == null) {
        break missingId;
      }

      id = R.id.panel_top;
      // Typed as a plain View because only ContentBinding needs its real type.
      View panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }
      // Runs after the null check, so ContentBinding.bind is never handed null.
      ContentBinding binding_panelTop = ContentBinding.bind(panelTop);

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LogisticCustomorderListBinding((LinearLayout) rootView, btnOperate1,
          btnOperateLayout, logisticTaskNum, panelListview, binding_panelTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
