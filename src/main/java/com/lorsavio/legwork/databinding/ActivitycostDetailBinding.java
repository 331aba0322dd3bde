/*
 * Binds the activitycost_detail layout, whose root is a RelativeLayout. Its children include
 * eleven activitycost TextViews, a comments LinearLayout, a comment EditText with a submit
 * TextView, a ScrollView panel, a bottom LinearLayout frame and a top frame that is an included
 * layout. Both inflate methods delegate to bind, which resolves seventeen IDs in a fixed order and
 * stops at the first missing one with a NullPointerException naming it. For the top frame, bind
 * hands the found View to ContentBinding.bind, so that field holds a nested binding rather than a
 * View.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

import app.ui.binding.ContentBinding;

public final class ActivitycostDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activitycostAddr;

  @NonNull
  public final LinearLayout activitycostCommentsframe;

  @NonNull
  public final TextView activitycostCostrate;

  @NonNull
  public final TextView activitycostCustomer;

  @NonNull
  public final TextView activitycostName;

  @NonNull
  public final TextView activitycostNo;

  @NonNull
  public final TextView activitycostPlansales;

  @NonNull
  public final TextView activitycostRemark;

  @NonNull
  public final TextView activitycostStorename;

  @NonNull
  public final TextView activitycostTime;

  @NonNull
  public final TextView activitycostTotalcost;

  @NonNull
  public final TextView activitycostType;

  /**
   * The only editable view in this binding; every other text field is a plain TextView.
   */
  @NonNull
  public final EditText commentsContent;

  @NonNull
  public final TextView commentsSubmit;

  @NonNull
  public final ScrollView contentPanel;

  @NonNull
  public final LinearLayout panelBottomframe;

  /**
   * Typed as ContentBinding, not as a View: the included layout's children are reached through
   * this nested binding.
   */
  @NonNull
  public final ContentBinding panelTopframe;

  /**
   * Private, so every instance passes through bind's null checks before construction.
   */
  private ActivitycostDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activitycostAddr, @NonNull LinearLayout activitycostCommentsframe,
      @NonNull TextView activitycostCostrate, @NonNull TextView activitycostCustomer,
      @NonNull TextView activitycostName, @NonNull TextView activitycostNo,
      @NonNull TextView activitycostPlansales, @NonNull TextView activitycostRemark,
      @NonNull TextView activitycostStorename, @NonNull TextView activitycostTime,
      @NonNull TextView activitycostTotalcost, @NonNull TextView activitycostType,
      @NonNull EditText commentsContent, @NonNull TextView commentsSubmit,
      @NonNull ScrollView contentPanel, @NonNull LinearLayout panelBottomframe,
      @NonNull ContentBinding panelTopframe) {
    this.rootView = rootView;
    this.activitycostAddr = activitycostAddr;
    this.activitycostCommentsframe = activitycostCommentsframe;
    this.activitycostCostrate = activitycostCostrate;
    this.activitycostCustomer = activitycostCustomer;
    this.activitycostName = activitycostName;
    this.activitycostNo = activitycostNo;
    this.activitycostPlansales = activitycostPlansales;
    this.activitycostRemark = activitycostRemark;
    this.activitycostStorename = activitycostStorename;
    this.activitycostTime = activitycostTime;
    this.activitycostTotalcost = activitycostTotalcost;
    this.activitycostType = activitycostType;
    this.commentsContent = commentsContent;
    this.commentsSubmit = commentsSubmit;
    this.contentPanel = contentPanel;
    this.panelBottomframe = panelBottomframe;
    this.panelTopframe = panelTopframe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitycostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes give no layout params, and the
    // view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitycostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes layout params; manual attachment below
    // keeps the layout's root as the view handed to bind.
    View root = inflater.inflate(R.layout.activitycost_detail, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitycostDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it holds the failed ID for the
    // error message.
    int id;
    missingId: {
      // Checked one by one in this order; when several views are absent, only the first in this
      // sequence is reported.
      id = R.id.activitycost_addr;
      TextView activitycostAddr = ViewBindings.findChildViewById(rootView, id);
      if (activitycostAddr == null) {
        break missingId;
      }

      id = R.id.activitycost_commentsframe;
      LinearLayout activitycostCommentsframe = ViewBindings.findChildViewById(rootView, id);
      if (activitycostCommentsframe == null) {
        break missingId;
      }

      id = R.id.activitycost_costrate;
      TextView activitycostCostrate = ViewBindings.findChildViewById(rootView, id);
      if (activitycostCostrate == null) {
        break missingId;
      }

      id = R.id.activitycost_customer;
      TextView activitycostCustomer = ViewBindings.findChildViewById(rootView, id);
      if (activitycostCustomer == null) {
        break missingId;
      }

      id = R.id.activitycost_name;
      TextView activitycostName = ViewBindings.findChildViewById(rootView, id);
      if (activitycostName == null) {
        break missingId;
      }

      id = R.id.activitycost_no;
      TextView activitycostNo = ViewBindings.findChildViewById(rootView, id);
      if (activitycostNo == null) {
        break missingId;
      }

      id = R.id.activitycost_plansales;
      TextView activitycostPlansales = ViewBindings.findChildViewById(rootView, id);
      if (activitycostPlansales == null) {
        break missingId;
      }

      id = R.id.activitycost_remark;
      TextView activitycostRemark = ViewBindings.findChildViewById(rootView, id);
      if (activitycostRemark == null) {
        break missingId;
      }

      id = R.id.activitycost_storename;
      TextView activitycostStorename = ViewBindings.findChildViewById(rootView, id);
      if (activitycostStorename == null) {
        break missingId;
      }

      id = R.id.activitycost_time;
      TextView activitycostTime = ViewBindings.findChildViewById(rootView, id);
      if (activitycostTime == null) {
        break missingId;
      }

      id = R.id.activitycost_totalcost;
      TextView activitycostTotalcost = ViewBindings.findChildViewById(rootView, id);
      if (activitycostTotalcost == null) {
        break missingId;
      }

      id = R.id.activitycost_type;
      TextView activitycostType = ViewBindings.findChildViewById(rootView, id);
      if (activitycostType == null) {
        break missingId;
      }

      id = R.id.comments_content;
      EditText commentsContent = ViewBindings.findChildViewById(rootView, id);
      if (commentsContent == null) {
        break missingId;
      }

      id = R.id.comments_submit;
      TextView commentsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (commentsSubmit == null) {
        break missingId;
      }

      id = R.id.content_panel;
      ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.panel_bottomframe;
      LinearLayout panelBottomframe = ViewBindings.findChildViewById(rootView, id);
      if (panelBottomframe == null) {
        break missingId;
      }

      id = R.id.panel_topframe;
      // Looked up as a plain View because only its presence is checked here; its children are
      // bound by ContentBinding.bind on the next step.
      View panelTopframe = ViewBindings.findChildViewById(rootView, id);
      if (panelTopframe == null) {
        break missingId;
      }
      // Runs only after the null check, so ContentBinding.bind always receives a non-null view;
      // any exception it throws propagates out of this bind unchanged.
      ContentBinding binding_panelTopframe = ContentBinding.bind(panelTopframe);

      // Assumes the root is a RelativeLayout; any other root type throws ClassCastException here.
      return new ActivitycostDetailBinding((RelativeLayout) rootView, activitycostAddr,
          activitycostCommentsframe, activitycostCostrate, activitycostCustomer, activitycostName,
          activitycostNo, activitycostPlansales, activitycostRemark, activitycostStorename,
          activitycostTime, activitycostTotalcost, activitycostType, commentsContent, commentsSubmit,
          contentPanel, panelBottomframe, binding_panelTopframe);
    }
    // Reached only through a break; converts the failed ID to its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
