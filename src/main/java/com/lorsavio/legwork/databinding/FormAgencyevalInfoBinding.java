/*
 * Gives typed access to the six required children of the form_agencyeval_info layout, whose root
 * must be a LinearLayout. Both inflate overloads hand off to bind. bind looks up each child in a
 * fixed order and throws a NullPointerException naming the first missing id. Otherwise it builds
 * an instance whose final fields never change.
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

public final class FormAgencyevalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final Button goBehind;

  @NonNull
  public final Button goFront;

  @NonNull
  public final LinearLayout panelBottom;

  @NonNull
  public final TextView questionInfo;

  @NonNull
  public final ListView uploadGoodsListview;

  /**
   * Only bind calls this, after confirming that each argument was found. The arguments follow the
   * field order.
   */
  private FormAgencyevalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentPanel, @NonNull Button goBehind, @NonNull Button goFront,
      @NonNull LinearLayout panelBottom, @NonNull TextView questionInfo,
      @NonNull ListView uploadGoodsListview) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.goBehind = goBehind;
    this.goFront = goFront;
    this.panelBottom = panelBottom;
    this.questionInfo = questionInfo;
    this.uploadGoodsListview = uploadGoodsListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormAgencyevalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The view is inflated unattached and then
   * added by hand, so root is always the inflated layout rather than the parent.
   */
  @NonNull
  public static FormAgencyevalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_agencyeval_info, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so a layout missing a child is already inside parent
      // when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormAgencyevalInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Ids with underscores map to camel-case fields: R.id.content_panel fills contentPanel and
      // R.id.upload_goods_listview fills uploadGoodsListview.
      id = R.id.content_panel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.go_behind;
      Button goBehind = ViewBindings.findChildViewById(rootView, id);
      if (goBehind == null) {
        break missingId;
      }

      id = R.id.go_front;
      Button goFront = ViewBindings.findChildViewById(rootView, id);
      if (goFront == null) {
        break missingId;
      }

      id = R.id.panel_bottom;
      LinearLayout panelBottom = ViewBindings.findChildViewById(rootView, id);
      if (panelBottom == null) {
        break missingId;
      }

      id = R.id.question_info;
      TextView questionInfo = ViewBindings.findChildViewById(rootView, id);
      if (questionInfo == null) {
        break missingId;
      }

      id = R.id.upload_goods_listview;
      ListView uploadGoodsListview = ViewBindings.findChildViewById(rootView, id);
      if (uploadGoodsListview == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a root of another type fails
      // here with a ClassCastException.
      return new FormAgencyevalInfoBinding((LinearLayout) rootView, contentPanel, goBehind, goFront,
          panelBottom, questionInfo, uploadGoodsListview);
    }
    // id still holds the value whose lookup failed, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
