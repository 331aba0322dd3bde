/*
 * Exposes the form_shengdonghua_upload layout as a LinearLayout root plus seven typed descendants:
 * an ImageView, a Gallery, a ScrollView, a Button, two EditTexts and a TextView. Both inflate
 * overloads inflate the resource and hand the root to bind. bind resolves the seven ids in a fixed
 * order and calls the private constructor only when all of them resolve. Otherwise it throws with
 * the resource name of the first id it could not find.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormShengdonghuaUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnShopnameClear;

  @NonNull
  public final Gallery cameraPic;

  @NonNull
  public final ScrollView contentPanel;

  @NonNull
  public final Button formCamera;

  @NonNull
  public final EditText shengdonghuaCount;

  @NonNull
  public final TextView shengdonghuaCountConf;

  @NonNull
  public final EditText shengdonghuaRemark;

  private FormShengdonghuaUploadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnShopnameClear, @NonNull Gallery cameraPic,
      @NonNull ScrollView contentPanel, @NonNull Button formCamera,
      @NonNull EditText shengdonghuaCount, @NonNull TextView shengdonghuaCountConf,
      @NonNull EditText shengdonghuaRemark) {
    this.rootView = rootView;
    this.btnShopnameClear = btnShopnameClear;
    this.cameraPic = cameraPic;
    this.contentPanel = contentPanel;
    this.formCamera = formCamera;
    this.shengdonghuaCount = shengdonghuaCount;
    this.shengdonghuaCountConf = shengdonghuaCountConf;
    this.shengdonghuaRemark = shengdonghuaRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormShengdonghuaUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormShengdonghuaUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation so the returned root stays the layout's LinearLayout;
    // parent, when given, only contributes LayoutParams.
    View root = inflater.inflate(R.layout.form_shengdonghua_upload, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormShengdonghuaUploadBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.btn_shopname_clear;
      ImageView btnShopnameClear = ViewBindings.findChildViewById(rootView, id);
      if (btnShopnameClear == null) {
        break missingId;
      }

      id = R.id.camera_pic;
      // The local's declared type fixes the cast from the generic lookup, so a camera_pic view
      // that is not a Gallery throws ClassCastException rather than being reported missing.
      Gallery cameraPic = ViewBindings.findChildViewById(rootView, id);
      if (cameraPic == null) {
        break missingId;
      }

      id = R.id.content_panel;
      ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.form_camera;
      Button formCamera = ViewBindings.findChildViewById(rootView, id);
      if (formCamera == null) {
        break missingId;
      }

      id = R.id.shengdonghua_count;
      EditText shengdonghuaCount = ViewBindings.findChildViewById(rootView, id);
      if (shengdonghuaCount == null) {
        break missingId;
      }

      id = R.id.shengdonghua_count_conf;
      TextView shengdonghuaCountConf = ViewBindings.findChildViewById(rootView, id);
      if (shengdonghuaCountConf == null) {
        break missingId;
      }

      id = R.id.shengdonghua_remark;
      EditText shengdonghuaRemark = ViewBindings.findChildViewById(rootView, id);
      if (shengdonghuaRemark == null) {
        break missingId;
      }

      // Reached only after all seven lookups; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FormShengdonghuaUploadBinding((LinearLayout) rootView, btnShopnameClear, cameraPic,
          contentPanel, formCamera, shengdonghuaCount, shengdonghuaCountConf, shengdonghuaRemark);
    }
    // For example, with shengdonghua_count missing, the four earlier lookups passed and id equals
    // shengdonghua_count, so later ids are neither checked nor reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
