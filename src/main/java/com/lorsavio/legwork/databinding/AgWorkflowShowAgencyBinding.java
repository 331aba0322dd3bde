/*
 * Holds typed references to the views of the ag_workflow_show_agency layout under a RelativeLayout
 * root. The inflate overloads build the layout and pass its root to bind. bind resolves fifteen
 * children by id in order and throws on the first one absent. The panel_top child is not stored as
 * a view: bind wraps it in a ListItemBinding, and that nested binding is what the panelTop field
 * holds. Once constructed, every public field is set from the tree that getRoot returns.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

import app.ui.binding.ListItemBinding;

public final class AgWorkflowShowAgencyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so a caller must cast it to use any subclass behaviour.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final TextView btnAbort;

  @NonNull
  public final Button btnAbortLong;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final Button btnHandleLong;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final LinearLayout orderinfoApprovalinfo;

  @NonNull
  public final LinearLayout orderinfoHistoryapproval;

  @NonNull
  public final EditText orderinfoRemark;

  @NonNull
  public final LinearLayout panelBottom;

  /**
   * A nested binding rather than a view, built by ListItemBinding.bind from the panel_top view
   * found in bind.
   */
  @NonNull
  public final ListItemBinding panelTop;

  @NonNull
  public final LinearLayout taskInfo;

  @NonNull
  public final TextView taskRemark;

  @NonNull
  public final ListView uploadInfoListview;

  private AgWorkflowShowAgencyBinding(@NonNull RelativeLayout rootView, @NonNull View bottom,
      @NonNull TextView btnAbort, @NonNull Button btnAbortLong, @NonNull TextView btnAdd,
      @NonNull TextView btnClear, @NonNull Button btnHandleLong,
      @NonNull LinearLayout contentPanel, @NonNull LinearLayout orderinfoApprovalinfo,
      @NonNull LinearLayout orderinfoHistoryapproval, @NonNull EditText orderinfoRemark,
      @NonNull LinearLayout panelBottom, @NonNull ListItemBinding panelTop,
      @NonNull LinearLayout taskInfo, @NonNull TextView taskRemark,
      @NonNull ListView uploadInfoListview) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnAbort = btnAbort;
    this.btnAbortLong = btnAbortLong;
    this.btnAdd = btnAdd;
    this.btnClear = btnClear;
    this.btnHandleLong = btnHandleLong;
    this.contentPanel = contentPanel;
    this.orderinfoApprovalinfo = orderinfoApprovalinfo;
    this.orderinfoHistoryapproval = orderinfoHistoryapproval;
    this.orderinfoRemark = orderinfoRemark;
    this.panelBottom = panelBottom;
    this.panelTop = panelTop;
    this.taskInfo = taskInfo;
    this.taskRemark = taskRemark;
    this.uploadInfoListview = uploadInfoListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the result is a detached tree that the caller places
   * itself.
   */
  @NonNull
  public static AgWorkflowShowAgencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgWorkflowShowAgencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater returns the layout's root rather than the
    // parent. The manual addView below does the attaching.
    View root = inflater.inflate(R.layout.ag_workflow_show_agency, parent, false);
    // A true flag with a null parent fails at parent.addView, so callers attaching must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, and all fifteen ids must be present below it.
   */
  @NonNull
  public static AgWorkflowShowAgencyBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Each miss breaks out with id still set to the failed lookup. If the first fourteen are found
    // but upload_info_listview is not, id is left at R.id.upload_info_listview and that name is
    // reported.
    missingId: {
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_abort;
      TextView btnAbort = ViewBindings.findChildViewById(rootView, id);
      if (btnAbort == null) {
        break missingId;
      }

      id = R.id.btn_abort_long;
      Button btnAbortLong = ViewBindings.findChildViewById(rootView, id);
      if (btnAbortLong == null) {
        break missingId;
      }

      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_handle_long;
      Button btnHandleLong = ViewBindings.findChildViewById(rootView, id);
      if (btnHandleLong == null) {
        break missingId;
      }

      id = R.id.content_panel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.orderinfo_approvalinfo;
      LinearLayout orderinfoApprovalinfo = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoApprovalinfo == null) {
        break missingId;
      }

      id = R.id.orderinfo_historyapproval;
      LinearLayout orderinfoHistoryapproval = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoHistoryapproval == null) {
        break missingId;
      }

      id = R.id.orderinfo_remark;
      EditText orderinfoRemark = ViewBindings.findChildViewById(rootView, id);
      if (orderinfoRemark == null) {
        break missingId;
      }

      id = R.id.panel_bottom;
      LinearLayout panelBottom = ViewBindings.findChildViewById(rootView, id);
      if (panelBottom == null) {
        break missingId;
      }

      id = R.id.panel_top;
      // Found as a plain View because it is only handed on to ListItemBinding.bind.
      View panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }
      // The nested binding is built before task_info and the rest are checked. A later missing
      // view still throws, and this binding is then discarded with everything else.
      ListItemBinding binding_panelTop = ListItemBinding.bind(panelTop);

      id = R.id.task_info;
      LinearLayout taskInfo = ViewBindings.findChildViewById(rootView, id);
      if (taskInfo == null) {
        break missingId;
      }

      id = R.id.task_remark;
      TextView taskRemark = ViewBindings.findChildViewById(rootView, id);
      if (taskRemark == null) {
        break missingId;
      }

      id = R.id.upload_info_listview;
      ListView uploadInfoListview = ViewBindings.findChildViewById(rootView, id);
      if (uploadInfoListview == null) {
        break missingId;
      }

      // Passes the nested binding, not the panel_top view, as the panelTop argument. The cast
      // throws ClassCastException for a root that is not a RelativeLayout.
      return new AgWorkflowShowAgencyBinding((RelativeLayout) rootView, bottom, btnAbort,
          btnAbortLong, btnAdd, btnClear, btnHandleLong, contentPanel, orderinfoApprovalinfo,
          orderinfoHistoryapproval, orderinfoRemark, panelBottom, binding_panelTop, taskInfo,
          taskRemark, uploadInfoListview);
    }
    // The message carries the resource name of the first missing view, such as the full name of
    // the entry task_remark when only that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
