/*
 * Gives typed access to the form_shebei_upload layout: a LinearLayout root and twelve descendants,
 * among them text fields, buttons, a ProgressBar, a Gallery and a ScrollView. Both inflate
 * overloads create the tree from the layout resource and then delegate to bind, so every path to
 * an instance goes through the same id checks. bind searches the root's subtree for each id in
 * declaration order and builds the binding only when all twelve are present. Otherwise it throws,
 * naming the first id it could not find. The resulting object only holds final references and does
 * no work of its own, so callers wire listeners and read input through its fields.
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
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormShebeiUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appBarcodeinfo;

  @NonNull
  public final Button appBtnGetgps;

  @NonNull
  public final EditText appGetbarcode;

  @NonNull
  public final TextView appLoadgps;

  @NonNull
  public final ProgressBar appLoadingimg;

  @NonNull
  public final TextView appLocateinfo;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView btnShebeinameClear;

  @NonNull
  public final Gallery cameraPic;

  @NonNull
  public final ScrollView contentPanel;

  @NonNull
  public final Button formCamera;

  @NonNull
  public final EditText shebeiName;

  private FormShebeiUploadBinding(@NonNull LinearLayout rootView, @NonNull TextView appBarcodeinfo,
      @NonNull Button appBtnGetgps, @NonNull EditText appGetbarcode, @NonNull TextView appLoadgps,
      @NonNull ProgressBar appLoadingimg, @NonNull TextView appLocateinfo,
      @NonNull TextView appName, @NonNull ImageView btnShebeinameClear, @NonNull Gallery cameraPic,
      @NonNull ScrollView contentPanel, @NonNull Button formCamera, @NonNull EditText shebeiName) {
    this.rootView = rootView;
    this.appBarcodeinfo = appBarcodeinfo;
    this.appBtnGetgps = appBtnGetgps;
    this.appGetbarcode = appGetbarcode;
    this.appLoadgps = appLoadgps;
    this.appLoadingimg = appLoadingimg;
    this.appLocateinfo = appLocateinfo;
    this.appName = appName;
    this.btnShebeinameClear = btnShebeinameClear;
    this.cameraPic = cameraPic;
    this.contentPanel = contentPanel;
    this.formCamera = formCamera;
    this.shebeiName = shebeiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormShebeiUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no LayoutParams from a container and
    // stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormShebeiUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so attachment never happens inside the inflater; the
    // parent is used only to produce the root's LayoutParams.
    View root = inflater.inflate(R.layout.form_shebei_upload, parent, false);
    if (attachToParent) {
      // Adding here, instead of letting the inflater attach, keeps the returned root as the
      // layout's own LinearLayout, which bind needs for its cast; a null parent with
      // attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormShebeiUploadBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.app_barcodeinfo;
      // findChildViewById is generic, so the declared type of each local decides the cast; a view
      // that has this id but another class throws ClassCastException instead of taking the
      // missing-id path.
      TextView appBarcodeinfo = ViewBindings.findChildViewById(rootView, id);
      if (appBarcodeinfo == null) {
        break missingId;
      }

      id = R.id.app_btn_getgps;
      Button appBtnGetgps = ViewBindings.findChildViewById(rootView, id);
      if (appBtnGetgps == null) {
        break missingId;
      }

      id = R.id.app_getbarcode;
      EditText appGetbarcode = ViewBindings.findChildViewById(rootView, id);
      if (appGetbarcode == null) {
        break missingId;
      }

      id = R.id.app_loadgps;
      TextView appLoadgps = ViewBindings.findChildViewById(rootView, id);
      if (appLoadgps == null) {
        break missingId;
      }

      id = R.id.app_loadingimg;
      ProgressBar appLoadingimg = ViewBindings.findChildViewById(rootView, id);
      if (appLoadingimg == null) {
        break missingId;
      }

      id = R.id.app_locateinfo;
      TextView appLocateinfo = ViewBindings.findChildViewById(rootView, id);
      if (appLocateinfo == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.btn_shebeiname_clear;
      ImageView btnShebeinameClear = ViewBindings.findChildViewById(rootView, id);
      if (btnShebeinameClear == null) {
        break missingId;
      }

      id = R.id.camera_pic;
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

      id = R.id.shebei_name;
      EditText shebeiName = ViewBindings.findChildViewById(rootView, id);
      if (shebeiName == null) {
        break missingId;
      }

      // Constructor arguments follow field declaration order, and the root cast requires a
      // LinearLayout, otherwise ClassCastException is thrown once every lookup has succeeded.
      return new FormShebeiUploadBinding((LinearLayout) rootView, appBarcodeinfo, appBtnGetgps,
          appGetbarcode, appLoadgps, appLoadingimg, appLocateinfo, appName, btnShebeinameClear,
          cameraPic, contentPanel, formCamera, shebeiName);
    }
    // id still holds the last value assigned before the break; for example, if camera_pic is
    // absent, the nine earlier lookups succeeded, and the message names camera_pic even if later
    // ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
