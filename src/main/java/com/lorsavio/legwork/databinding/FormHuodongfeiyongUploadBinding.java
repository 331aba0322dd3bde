/*
 * Binds the form_huodongfeiyong_upload layout, rooted in a LinearLayout, to final fields for
 * thirteen required children, including the EditText inputs formContent and formFeiyong. The
 * inflate overloads create the view tree and pass its root to bind. bind resolves every child id
 * in a fixed order and either builds the instance through the private constructor or throws a
 * NullPointerException naming the first id not found. The fields are final, so a binding stays
 * tied to the view tree it was built from.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormHuodongfeiyongUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFeiyongClear;

  /**
   * A ScrollView here, while content_panel is a LinearLayout in form_goodsinfo_uploadnew; each
   * binding's field type follows its own layout.
   */
  @NonNull
  public final ScrollView contentPanel;

  @NonNull
  public final EditText formContent;

  @NonNull
  public final TextView formEndtime;

  @NonNull
  public final TextView formEndtimeConf;

  @NonNull
  public final EditText formFeiyong;

  @NonNull
  public final TextView formFeiyongConf;

  @NonNull
  public final TextView formStarttime;

  @NonNull
  public final TextView formStarttimeConf;

  @NonNull
  public final LinearLayout panelDraftslayout;

  @NonNull
  public final TextView panelItem;

  @NonNull
  public final TextView saleSubmitSaveBtn;

  @NonNull
  public final TextView saleSubmitSubmitBtn;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FormHuodongfeiyongUploadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnFeiyongClear, @NonNull ScrollView contentPanel,
      @NonNull EditText formContent, @NonNull TextView formEndtime,
      @NonNull TextView formEndtimeConf, @NonNull EditText formFeiyong,
      @NonNull TextView formFeiyongConf, @NonNull TextView formStarttime,
      @NonNull TextView formStarttimeConf, @NonNull LinearLayout panelDraftslayout,
      @NonNull TextView panelItem, @NonNull TextView saleSubmitSaveBtn,
      @NonNull TextView saleSubmitSubmitBtn) {
    this.rootView = rootView;
    this.btnFeiyongClear = btnFeiyongClear;
    this.contentPanel = contentPanel;
    this.formContent = formContent;
    this.formEndtime = formEndtime;
    this.formEndtimeConf = formEndtimeConf;
    this.formFeiyong = formFeiyong;
    this.formFeiyongConf = formFeiyongConf;
    this.formStarttime = formStarttime;
    this.formStarttimeConf = formStarttimeConf;
    this.panelDraftslayout = panelDraftslayout;
    this.panelItem = panelItem;
    this.saleSubmitSaveBtn = saleSubmitSaveBtn;
    this.saleSubmitSubmitBtn = saleSubmitSubmitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormHuodongfeiyongUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormHuodongfeiyongUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when attachToParent is true, so the parent only supplies layout
    // params; adding the view is done separately below.
    View root = inflater.inflate(R.layout.form_huodongfeiyong_upload, parent, false);
    // When true, parent must be non-null; addView then puts the root after the parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormHuodongfeiyongUploadBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in id.
    int id;
    // Each step sets id before its lookup, so on any break id names exactly the view that was
    // missing and no later lookup runs.
    missingId: {
      id = R.id.btn_feiyong_clear;
      ImageView btnFeiyongClear = ViewBindings.findChildViewById(rootView, id);
      if (btnFeiyongClear == null) {
        break missingId;
      }

      id = R.id.content_panel;
      ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.form_content;
      // The generic lookup casts to EditText on assignment; a form_content view of another class
      // throws ClassCastException rather than taking the missing-view path.
      EditText formContent = ViewBindings.findChildViewById(rootView, id);
      if (formContent == null) {
        break missingId;
      }

      id = R.id.form_endtime;
      TextView formEndtime = ViewBindings.findChildViewById(rootView, id);
      if (formEndtime == null) {
        break missingId;
      }

      id = R.id.form_endtime_conf;
      TextView formEndtimeConf = ViewBindings.findChildViewById(rootView, id);
      if (formEndtimeConf == null) {
        break missingId;
      }

      id = R.id.form_feiyong;
      EditText formFeiyong = ViewBindings.findChildViewById(rootView, id);
      if (formFeiyong == null) {
        break missingId;
      }

      id = R.id.form_feiyong_conf;
      TextView formFeiyongConf = ViewBindings.findChildViewById(rootView, id);
      if (formFeiyongConf == null) {
        break missingId;
      }

      id = R.id.form_starttime;
      TextView formStarttime = ViewBindings.findChildViewById(rootView, id);
      if (formStarttime == null) {
        break missingId;
      }

      id = R.id.form_starttime_conf;
      TextView formStarttimeConf = ViewBindings.findChildViewById(rootView, id);
      if (formStarttimeConf == null) {
        break missingId;
      }

      id = R.id.panel_draftslayout;
      LinearLayout panelDraftslayout = ViewBindings.findChildViewById(rootView, id);
      if (panelDraftslayout == null) {
        break missingId;
      }

      id = R.id.panel_item;
      TextView panelItem = ViewBindings.findChildViewById(rootView, id);
      if (panelItem == null) {
        break missingId;
      }

      id = R.id.saleSubmit_saveBtn;
      TextView saleSubmitSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saleSubmitSaveBtn == null) {
        break missingId;
      }

      id = R.id.saleSubmit_submitBtn;
      TextView saleSubmitSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (saleSubmitSubmitBtn == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; any other root type throws ClassCastException after
      // every child was found.
      return new FormHuodongfeiyongUploadBinding((LinearLayout) rootView, btnFeiyongClear,
          contentPanel, formContent, formEndtime, formEndtimeConf, formFeiyong, formFeiyongConf,
          formStarttime, formStarttimeConf, panelDraftslayout, panelItem, saleSubmitSaveBtn,
          saleSubmitSubmitBtn);
    }
    // With form_content missing, for instance, the message names form_content's resource name,
    // since id was last set to R.id.form_content before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
