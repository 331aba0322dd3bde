/*
 * Binds the kwjy_visitinfo_submit layout to typed fields. inflate builds the tree and hands it to
 * bind, which looks up ten views by id under the LinearLayout root and passes them to the private
 * constructor. The views are of mixed types, including text and edit fields, a checkbox, a scroll
 * container and three library view classes. A missing id ends bind with a NullPointerException
 * that names the id. Callers can then use the fields without null checks.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.FormSelectView;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.MyLocateFrameView;

public final class KwjyVisitinfoSubmitBinding implements ViewBinding {
  /**
   * The same object bind received, kept private and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertView;

  @NonNull
  public final TextView alertView2;

  @NonNull
  public final FormSelectView empView;

  @NonNull
  public final ScrollView panelContentlayout;

  @NonNull
  public final ImageOperateView panelImageview;

  @NonNull
  public final MyLocateFrameView panelLocateview;

  @NonNull
  public final CheckBox panelProtocolview;

  @NonNull
  public final EditText panelRemarkview;

  @NonNull
  public final TextView remarkLabelView;

  @NonNull
  public final EditText remarkView;

  /**
   * Reachable only from bind, so every stored reference was checked for null first.
   */
  private KwjyVisitinfoSubmitBinding(@NonNull LinearLayout rootView, @NonNull TextView alertView,
      @NonNull TextView alertView2, @NonNull FormSelectView empView,
      @NonNull ScrollView panelContentlayout, @NonNull ImageOperateView panelImageview,
      @NonNull MyLocateFrameView panelLocateview, @NonNull CheckBox panelProtocolview,
      @NonNull EditText panelRemarkview, @NonNull TextView remarkLabelView,
      @NonNull EditText remarkView) {
    this.rootView = rootView;
    this.alertView = alertView;
    this.alertView2 = alertView2;
    this.empView = empView;
    this.panelContentlayout = panelContentlayout;
    this.panelImageview = panelImageview;
    this.panelLocateview = panelLocateview;
    this.panelProtocolview = panelProtocolview;
    this.panelRemarkview = panelRemarkview;
    this.remarkLabelView = remarkLabelView;
    this.remarkView = remarkView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KwjyVisitinfoSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwjyVisitinfoSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root from the
    // parent. The attaching is then done by hand below, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.kwjy_visitinfo_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KwjyVisitinfoSubmitBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Every lookup breaks out on null. Because the checks run in a fixed order, only the earliest
    // missing id is reported; for example, alertView is reported before remarkView.
    missingId: {
      id = R.id.alertView;
      TextView alertView = ViewBindings.findChildViewById(rootView, id);
      if (alertView == null) {
        break missingId;
      }

      id = R.id.alertView2;
      TextView alertView2 = ViewBindings.findChildViewById(rootView, id);
      if (alertView2 == null) {
        break missingId;
      }

      id = R.id.empView;
      // findChildViewById is generic, so the declared type drives the cast. A view of another
      // class under this id would throw ClassCastException here rather than returning null.
      FormSelectView empView = ViewBindings.findChildViewById(rootView, id);
      if (empView == null) {
        break missingId;
      }

      id = R.id.panel_contentlayout;
      ScrollView panelContentlayout = ViewBindings.findChildViewById(rootView, id);
      if (panelContentlayout == null) {
        break missingId;
      }

      id = R.id.panel_imageview;
      ImageOperateView panelImageview = ViewBindings.findChildViewById(rootView, id);
      if (panelImageview == null) {
        break missingId;
      }

      id = R.id.panel_locateview;
      MyLocateFrameView panelLocateview = ViewBindings.findChildViewById(rootView, id);
      if (panelLocateview == null) {
        break missingId;
      }

      id = R.id.panel_protocolview;
      CheckBox panelProtocolview = ViewBindings.findChildViewById(rootView, id);
      if (panelProtocolview == null) {
        break missingId;
      }

      id = R.id.panel_remarkview;
      EditText panelRemarkview = ViewBindings.findChildViewById(rootView, id);
      if (panelRemarkview == null) {
        break missingId;
      }

      id = R.id.remarkLabelView;
      TextView remarkLabelView = ViewBindings.findChildViewById(rootView, id);
      if (remarkLabelView == null) {
        break missingId;
      }

      id = R.id.remarkView;
      EditText remarkView = ViewBindings.findChildViewById(rootView, id);
      if (remarkView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new KwjyVisitinfoSubmitBinding((LinearLayout) rootView, alertView, alertView2, empView,
          panelContentlayout, panelImageview, panelLocateview, panelProtocolview, panelRemarkview,
          remarkLabelView, remarkView);
    }
    // Reached only through a break; id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
