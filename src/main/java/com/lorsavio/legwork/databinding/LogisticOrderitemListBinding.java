/*
 * Binds the views of the logistic_orderitem_list layout to typed fields, so callers can reach them
 * without repeated lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each of the eleven required child views by id, stops at the first one that is
 * missing and throws; otherwise it builds a single holder. The included toolbar under panel_top is
 * bound through its own ToolbarBinding, so its views are reached through that nested object. Every
 * field is final and set once in the private constructor, so a holder keeps pointing at the views
 * found when it was bound.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.project.logistics.view.LogisticCustomView;
import com.lorsavio.lib.view.MyLocateFrameView;

import app.ui.binding.ToolbarBinding;

public final class LogisticOrderitemListBinding implements ViewBinding {
  /**
   * The layout's outermost view. bind casts it to LinearLayout, and getRoot returns it so the
   * caller can attach or display the whole inflated tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOperate1;

  @NonNull
  public final Button btnOperate2;

  @NonNull
  public final LinearLayout btnOperateLayout;

  @NonNull
  public final EditText logisticOrderRemark;

  @NonNull
  public final LinearLayout logisticOrderRemarklayout;

  @NonNull
  public final TextView logisticTaskNum;

  @NonNull
  public final LinearLayout orderitemCustomlayout;

  @NonNull
  public final LogisticCustomView orderitemCustomview;

  @NonNull
  public final ListView panelListview;

  @NonNull
  public final MyLocateFrameView panelLocateview;

  /**
   * Holds the binding of the included toolbar rather than its root View, so the toolbar's children
   * are reached through the fields of this nested binding.
   */
  @NonNull
  public final ToolbarBinding panelTop;

  /**
   * Private, so instances come only from bind, which makes sure every argument was found and is
   * non-null.
   */
  private LogisticOrderitemListBinding(@NonNull LinearLayout rootView, @NonNull Button btnOperate1,
      @NonNull Button btnOperate2, @NonNull LinearLayout btnOperateLayout,
      @NonNull EditText logisticOrderRemark, @NonNull LinearLayout logisticOrderRemarklayout,
      @NonNull TextView logisticTaskNum, @NonNull LinearLayout orderitemCustomlayout,
      @NonNull LogisticCustomView orderitemCustomview, @NonNull ListView panelListview,
      @NonNull MyLocateFrameView panelLocateview, @NonNull ToolbarBinding panelTop) {
    this.rootView = rootView;
    this.btnOperate1 = btnOperate1;
    this.btnOperate2 = btnOperate2;
    this.btnOperateLayout = btnOperateLayout;
    this.logisticOrderRemark = logisticOrderRemark;
    this.logisticOrderRemarklayout = logisticOrderRemarklayout;
    this.logisticTaskNum = logisticTaskNum;
    this.orderitemCustomlayout = orderitemCustomlayout;
    this.orderitemCustomview = orderitemCustomview;
    this.panelListview = panelListview;
    this.panelLocateview = panelLocateview;
    this.panelTop = panelTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogisticOrderitemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach. With a null parent, the root gets no layout
    // parameters from a parent, so the caller must supply them when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogisticOrderitemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and then adds the root by hand, so the returned
    // view is the layout's own root, not the parent. Passing parent still lets its layout
    // parameters apply. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.logistic_orderitem_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogisticOrderitemListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was missing.
    int id;
    // Lookups run in this order, and the first null breaks out of the block, skipping the rest.
    // For example, if btn_operate1 and btn_operate2 are found but btn_operate_layout is not, id is
    // left at R.id.btn_operate_layout, and the exception names that id.
    missingId: {
      id = R.id.btn_operate1;
      Button btnOperate1 = ViewBindings.findChildViewById(rootView, id);
      if (btnOperate1 == null) {
        break missingId;
      }

      id = R.id.btn_operate2;
      Button btnOperate2 = ViewBindings.findChildViewById(rootView, id);
      if (btnOperate2 == null) {
        break missingId;
      }

      id = R.id.btn_operate_layout;
      LinearLayout btnOperateLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnOperateLayout == null) {
        break missingId;
      }

      id = R.id.logistic_order_remark;
      EditText logisticOrderRemark = ViewBindings.findChildViewById(rootView, id);
      if (logisticOrderRemark == null) {
        break missingId;
      }

      id = R.id.logistic_order_remarklayout;
      LinearLayout logisticOrderRemarklayout = ViewBindings.findChildViewById(rootView, id);
      if (logisticOrderRemarklayout == null) {
        break missingId;
      }

      id = R.id.logistic_task_num;
      TextView logisticTaskNum = ViewBindings.findChildViewById(rootView, id);
      if (logisticTaskNum == null) {
        break missingId;
      }

      id = R.id.orderitem_customlayout;
      LinearLayout orderitemCustomlayout = ViewBindings.findChildViewById(rootView, id);
      if (orderitemCustomlayout == null) {
        break missingId;
      }

      id = R.id.orderitem_customview;
      LogisticCustomView orderitemCustomview = ViewBindings.findChildViewById(rootView, id);
      if (orderitemCustomview == null) {
        break missingId;
      }

      id = R.id.panel_listview;
      ListView panelListview = ViewBindings.findChildViewById(rootView, id);
      if (panelListview == null) {
        break missingId;
      }

      id = R.id.panel_locateview;
      MyLocateFrameView panelLocateview = ViewBindings.findChildViewById(rootView, id);
      if (panelLocateview == null) {
        break missingId;
      }

      id = R.id.panel_top;
      // Looked up as a plain View because it is an included layout. ToolbarBinding.bind then wraps
      // it in the toolbar's own binding.
      View panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }
      ToolbarBinding binding_panelTop = ToolbarBinding.bind(panelTop);

      // The cast throws a ClassCastException if the inflated root is not a LinearLayout.
      return new LogisticOrderitemListBinding((LinearLayout) rootView, btnOperate1, btnOperate2,
          btnOperateLayout, logisticOrderRemark, logisticOrderRemarklayout, logisticTaskNum,
          orderitemCustomlayout, orderitemCustomview, panelListview, panelLocateview,
          binding_panelTop);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
