/*
 * Binds the form_jingpinhuodong layout, a LinearLayout root, to typed fields covering a Gallery, a
 * ScrollView, a Button, an EditText and four TextViews. The inflate overloads delegate to bind,
 * which checks all eight children before building the instance. Either every field is non-null or
 * the call throws NullPointerException naming the first missing id.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormJingpinhuodongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Gallery cameraPic;

  @NonNull
  public final ScrollView contentPanel;

  @NonNull
  public final Button formCamera;

  /**
   * Typed as EditText, so the view under sale_content in the layout must be an EditText or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final EditText saleContent;

  @NonNull
  public final TextView salePinpai;

  @NonNull
  public final TextView salePinpaiConf;

  @NonNull
  public final TextView saleType;

  @NonNull
  public final TextView saleTypeConf;

  private FormJingpinhuodongBinding(@NonNull LinearLayout rootView, @NonNull Gallery cameraPic,
      @NonNull ScrollView contentPanel, @NonNull Button formCamera, @NonNull EditText saleContent,
      @NonNull TextView salePinpai, @NonNull TextView salePinpaiConf, @NonNull TextView saleType,
      @NonNull TextView saleTypeConf) {
    this.rootView = rootView;
    this.cameraPic = cameraPic;
    this.contentPanel = contentPanel;
    this.formCamera = formCamera;
    this.saleContent = saleContent;
    this.salePinpai = salePinpai;
    this.salePinpaiConf = salePinpaiConf;
    this.saleType = saleType;
    this.saleTypeConf = saleTypeConf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormJingpinhuodongBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormJingpinhuodongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the layout root itself, which bind needs; attachment is done
    // below instead.
    View root = inflater.inflate(R.layout.form_jingpinhuodong, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormJingpinhuodongBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.camera_pic;
      // camera_pic is checked first, so a layout missing both camera_pic and form_camera reports
      // camera_pic.
      Gallery cameraPic = ViewBindings.findChildViewById(rootView, id);
      if (cameraPic == null) {
        break missingId;
      }

      id = R.id.content_panel;
      // The content_panel id name also appears in the other layouts, but here bind expects a
      // ScrollView; each binding searches only under its own root.
      ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.form_camera;
      Button formCamera = ViewBindings.findChildViewById(rootView, id);
      if (formCamera == null) {
        break missingId;
      }

      id = R.id.sale_content;
      EditText saleContent = ViewBindings.findChildViewById(rootView, id);
      if (saleContent == null) {
        break missingId;
      }

      id = R.id.sale_pinpai;
      TextView salePinpai = ViewBindings.findChildViewById(rootView, id);
      if (salePinpai == null) {
        break missingId;
      }

      id = R.id.sale_pinpai_conf;
      TextView salePinpaiConf = ViewBindings.findChildViewById(rootView, id);
      if (salePinpaiConf == null) {
        break missingId;
      }

      id = R.id.sale_type;
      TextView saleType = ViewBindings.findChildViewById(rootView, id);
      if (saleType == null) {
        break missingId;
      }

      id = R.id.sale_type_conf;
      TextView saleTypeConf = ViewBindings.findChildViewById(rootView, id);
      if (saleTypeConf == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups pass.
      return new FormJingpinhuodongBinding((LinearLayout) rootView, cameraPic, contentPanel,
          formCamera, saleContent, salePinpai, salePinpaiConf, saleType, saleTypeConf);
    }
    // id still holds the constant set just before the failing lookup, so the message names that
    // view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
