/*
 * Binds the form_shopinfo_add layout to typed fields, so callers reach its 33 child views without
 * repeating ID lookups. Both inflate methods end in bind, and a view that is already inflated can
 * go to bind directly. bind resolves every child by ID, and only when all of them are found does
 * it call the private constructor, which stores them in final fields. The first missing child
 * stops the process with a NullPointerException that names its ID. The binding holds no other
 * state, and each field keeps pointing at the same view for the life of the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

/**
 * Final, with a private constructor, so bind is the only way to get an instance, and every
 * instance holds each view the layout requires.
 */
public final class FormShopinfoAddBinding implements ViewBinding {
  /**
   * The inflated LinearLayout, kept private and handed out through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public final field is assigned exactly once, in the constructor, and is never null,
   * because bind builds the binding only after every lookup has succeeded.
   */
  @NonNull
  public final Button appBtnGetgps;

  @NonNull
  public final TextView appLoadgps;

  @NonNull
  public final ProgressBar appLoadingimg;

  @NonNull
  public final EditText beizhu;

  /**
   * The seven btn_*_clear views are held as plain ImageView references; this class sets no
   * listeners on them or on any other view.
   */
  @NonNull
  public final ImageView btnAddressClear;

  @NonNull
  public final ImageView btnContractClear;

  @NonNull
  public final ImageView btnJingxiaoshangClear;

  @NonNull
  public final ImageView btnPhonenumClear;

  @NonNull
  public final ImageView btnShopcontractClear;

  @NonNull
  public final ImageView btnShopnameClear;

  @NonNull
  public final ImageView btnShopphonenumClear;

  /**
   * The view with ID camera_pic must be a Gallery or a subclass of it, otherwise bind fails when
   * it assigns the lookup result.
   */
  @NonNull
  public final Gallery cameraPic;

  @NonNull
  public final ScrollView contentPanel;

  @NonNull
  public final Button formCamera;

  @NonNull
  public final TextView shopaddAddressConf;

  @NonNull
  public final TextView shopaddContractConf;

  @NonNull
  public final EditText shopaddJingxiaoshang;

  @NonNull
  public final TextView shopaddJingxiaoshangConf;

  @NonNull
  public final EditText shopaddLianxidianhua;

  @NonNull
  public final EditText shopaddLianxidizhi;

  @NonNull
  public final EditText shopaddLianxiren;

  @NonNull
  public final TextView shopaddLocateConf;

  @NonNull
  public final EditText shopaddMendianfuzheren;

  @NonNull
  public final EditText shopaddMendianlianxifangshi;

  @NonNull
  public final EditText shopaddMendianmingcheng;

  @NonNull
  public final TextView shopaddPhonenumConf;

  @NonNull
  public final TextView shopaddShoparea;

  @NonNull
  public final TextView shopaddShopareaConf;

  @NonNull
  public final TextView shopaddShopcontractConf;

  @NonNull
  public final TextView shopaddShopnameConf;

  @NonNull
  public final TextView shopaddShopphonenumConf;

  @NonNull
  public final TextView shopaddShoptype;

  @NonNull
  public final TextView shopaddShoptypeConf;

  /**
   * Takes the root plus one argument per child, in field declaration order; only bind calls it, so
   * every argument is a non-null lookup result.
   */
  private FormShopinfoAddBinding(@NonNull LinearLayout rootView, @NonNull Button appBtnGetgps,
      @NonNull TextView appLoadgps, @NonNull ProgressBar appLoadingimg, @NonNull EditText beizhu,
      @NonNull ImageView btnAddressClear, @NonNull ImageView btnContractClear,
      @NonNull ImageView btnJingxiaoshangClear, @NonNull ImageView btnPhonenumClear,
      @NonNull ImageView btnShopcontractClear, @NonNull ImageView btnShopnameClear,
      @NonNull ImageView btnShopphonenumClear, @NonNull Gallery cameraPic,
      @NonNull ScrollView contentPanel, @NonNull Button formCamera,
      @NonNull TextView shopaddAddressConf, @NonNull TextView shopaddContractConf,
      @NonNull EditText shopaddJingxiaoshang, @NonNull TextView shopaddJingxiaoshangConf,
      @NonNull EditText shopaddLianxidianhua, @NonNull EditText shopaddLianxidizhi,
      @NonNull EditText shopaddLianxiren, @NonNull TextView shopaddLocateConf,
      @NonNull EditText shopaddMendianfuzheren, @NonNull EditText shopaddMendianlianxifangshi,
      @NonNull EditText shopaddMendianmingcheng, @NonNull TextView shopaddPhonenumConf,
      @NonNull TextView shopaddShoparea, @NonNull TextView shopaddShopareaConf,
      @NonNull TextView shopaddShopcontractConf, @NonNull TextView shopaddShopnameConf,
      @NonNull TextView shopaddShopphonenumConf, @NonNull TextView shopaddShoptype,
      @NonNull TextView shopaddShoptypeConf) {
    this.rootView = rootView;
    this.appBtnGetgps = appBtnGetgps;
    this.appLoadgps = appLoadgps;
    this.appLoadingimg = appLoadingimg;
    this.beizhu = beizhu;
    this.btnAddressClear = btnAddressClear;
    this.btnContractClear = btnContractClear;
    this.btnJingxiaoshangClear = btnJingxiaoshangClear;
    this.btnPhonenumClear = btnPhonenumClear;
    this.btnShopcontractClear = btnShopcontractClear;
    this.btnShopnameClear = btnShopnameClear;
    this.btnShopphonenumClear = btnShopphonenumClear;
    this.cameraPic = cameraPic;
    this.contentPanel = contentPanel;
    this.formCamera = formCamera;
    this.shopaddAddressConf = shopaddAddressConf;
    this.shopaddContractConf = shopaddContractConf;
    this.shopaddJingxiaoshang = shopaddJingxiaoshang;
    this.shopaddJingxiaoshangConf = shopaddJingxiaoshangConf;
    this.shopaddLianxidianhua = shopaddLianxidianhua;
    this.shopaddLianxidizhi = shopaddLianxidizhi;
    this.shopaddLianxiren = shopaddLianxiren;
    this.shopaddLocateConf = shopaddLocateConf;
    this.shopaddMendianfuzheren = shopaddMendianfuzheren;
    this.shopaddMendianlianxifangshi = shopaddMendianlianxifangshi;
    this.shopaddMendianmingcheng = shopaddMendianmingcheng;
    this.shopaddPhonenumConf = shopaddPhonenumConf;
    this.shopaddShoparea = shopaddShoparea;
    this.shopaddShopareaConf = shopaddShopareaConf;
    this.shopaddShopcontractConf = shopaddShopcontractConf;
    this.shopaddShopnameConf = shopaddShopnameConf;
    this.shopaddShopphonenumConf = shopaddShopphonenumConf;
    this.shopaddShoptype = shopaddShoptype;
    this.shopaddShoptypeConf = shopaddShoptypeConf;
  }

  /**
   * Returns the same view object that bind received, already narrowed to LinearLayout by the cast
   * in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached, and its layout parameters are not resolved against
   * any container.
   */
  @NonNull
  public static FormShopinfoAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormShopinfoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root itself rather than parent, which
    // bind needs; parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.form_shopinfo_add, parent, false);
    // Adding the view by hand gives the same result as inflating with attach set to true; when
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view inflated from form_shopinfo_add. rootView must be a LinearLayout, or the cast
   * before the return throws ClassCastException once all lookups pass.
   */
  @NonNull
  public static FormShopinfoAddBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below, with id
    // still holding the ID that failed; the return is the block's only normal exit.
    missingId: {
      // Lookups run in alphabetical order of ID, so when several views are missing, the earliest
      // in that order is reported: with both beizhu and shopadd_shoptype absent, the message names
      // beizhu.
      id = R.id.app_btn_getgps;
      // findChildViewById is generic, so the cast to Button happens at this assignment; a view
      // with this ID but an unrelated type throws ClassCastException here instead of reaching the
      // null check.
      Button appBtnGetgps = ViewBindings.findChildViewById(rootView, id);
      if (appBtnGetgps == null) {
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

      id = R.id.beizhu;
      EditText beizhu = ViewBindings.findChildViewById(rootView, id);
      if (beizhu == null) {
        break missingId;
      }

      id = R.id.btn_address_clear;
      ImageView btnAddressClear = ViewBindings.findChildViewById(rootView, id);
      if (btnAddressClear == null) {
        break missingId;
      }

      id = R.id.btn_contract_clear;
      ImageView btnContractClear = ViewBindings.findChildViewById(rootView, id);
      if (btnContractClear == null) {
        break missingId;
      }

      id = R.id.btn_jingxiaoshang_clear;
      ImageView btnJingxiaoshangClear = ViewBindings.findChildViewById(rootView, id);
      if (btnJingxiaoshangClear == null) {
        break missingId;
      }

      id = R.id.btn_phonenum_clear;
      ImageView btnPhonenumClear = ViewBindings.findChildViewById(rootView, id);
      if (btnPhonenumClear == null) {
        break missingId;
      }

      id = R.id.btn_shopcontract_clear;
      ImageView btnShopcontractClear = ViewBindings.findChildViewById(rootView, id);
      if (btnShopcontractClear == null) {
        break missingId;
      }

      id = R.id.btn_shopname_clear;
      ImageView btnShopnameClear = ViewBindings.findChildViewById(rootView, id);
      if (btnShopnameClear == null) {
        break missingId;
      }

      id = R.id.btn_shopphonenum_clear;
      ImageView btnShopphonenumClear = ViewBindings.findChildViewById(rootView, id);
      if (btnShopphonenumClear == null) {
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

      id = R.id.shopadd_address_conf;
      TextView shopaddAddressConf = ViewBindings.findChildViewById(rootView, id);
      if (shopaddAddressConf == null) {
        break missingId;
      }

      id = R.id.shopadd_contract_conf;
      TextView shopaddContractConf = ViewBindings.findChildViewById(rootView, id);
      if (shopaddContractConf == null) {
        break missingId;
      }

      id = R.id.shopadd_jingxiaoshang;
      EditText shopaddJingxiaoshang = ViewBindings.findChildViewById(rootView, id);
      if (shopaddJingxiaoshang == null) {
        break missingId;
      }

      id = R.id.shopadd_jingxiaoshang_conf;
      TextView shopaddJingxiaoshangConf = ViewBindings.findChildViewById(rootView, id);
      if (shopaddJingxiaoshangConf == null) {
        break missingId;
      }

      id = R.id.shopadd_lianxidianhua;
      EditText shopaddLianxidianhua = ViewBindings.findChildViewById(rootView, id);
      if (shopaddLianxidianhua == null) {
        break missingId;
      }

      id = R.id.shopadd_lianxidizhi;
      EditText shopaddLianxidizhi = ViewBindings.findChildViewById(rootView, id);
      if (shopaddLianxidizhi == null) {
        break missingId;
      }

      id = R.id.shopadd_lianxiren;
      EditText shopaddLianxiren = ViewBindings.findChildViewById(rootView, id);
      if (shopaddLianxiren == null) {
        break missingId;
      }

      id = R.id.shopadd_locate_conf;
      TextView shopaddLocateConf = ViewBindings.findChildViewById(rootView, id);
      if (shopaddLocateConf == null) {
        break missingId;
      }

      id = R.id.shopadd_mendianfuzheren;
      EditText shopaddMendianfuzheren = ViewBindings.findChildViewById(rootView, id);
      if (shopaddMendianfuzheren == null) {
        break missingId;
      }

      id = R.id.shopadd_mendianlianxifangshi;
      EditText shopaddMendianlianxifangshi = ViewBindings.findChildViewById(rootView, id);
      if (shopaddMendianlianxifangshi == null) {
        break missingId;
      }

      id = R.id.shopadd_mendianmingcheng;
      EditText shopaddMendianmingcheng = ViewBindings.findChildViewById(rootView, id);
      if (shopaddMendianmingcheng == null) {
        break missingId;
      }

      id = R.id.shopadd_phonenum_conf;
      TextView shopaddPhonenumConf = ViewBindings.findChildViewById(rootView, id);
      if (shopaddPhonenumConf == null) {
        break missingId;
      }

      id = R.id.shopadd_shoparea;
      TextView shopaddShoparea = ViewBindings.findChildViewById(rootView, id);
      if (shopaddShoparea == null) {
        break missingId;
      }

      id = R.id.shopadd_shoparea_conf;
      TextView shopaddShopareaConf = ViewBindings.findChildViewById(rootView, id);
      if (shopaddShopareaConf == null) {
        break missingId;
      }

      id = R.id.shopadd_shopcontract_conf;
      TextView shopaddShopcontractConf = ViewBindings.findChildViewById(rootView, id);
      if (shopaddShopcontractConf == null) {
        break missingId;
      }

      id = R.id.shopadd_shopname_conf;
      TextView shopaddShopnameConf = ViewBindings.findChildViewById(rootView, id);
      if (shopaddShopnameConf == null) {
        break missingId;
      }

      id = R.id.shopadd_shopphonenum_conf;
      TextView shopaddShopphonenumConf = ViewBindings.findChildViewById(rootView, id);
      if (shopaddShopphonenumConf == null) {
        break missingId;
      }

      id = R.id.shopadd_shoptype;
      TextView shopaddShoptype = ViewBindings.findChildViewById(rootView, id);
      if (shopaddShoptype == null) {
        break missingId;
      }

      id = R.id.shopadd_shoptype_conf;
      TextView shopaddShoptypeConf = ViewBindings.findChildViewById(rootView, id);
      if (shopaddShoptypeConf == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned non-null. Arguments follow the constructor's
      // parameter order, so swapping two views of the same type would still compile but would
      // store each in the wrong field.
      return new FormShopinfoAddBinding((LinearLayout) rootView, appBtnGetgps, appLoadgps,
          appLoadingimg, beizhu, btnAddressClear, btnContractClear, btnJingxiaoshangClear,
          btnPhonenumClear, btnShopcontractClear, btnShopnameClear, btnShopphonenumClear, cameraPic,
          contentPanel, formCamera, shopaddAddressConf, shopaddContractConf, shopaddJingxiaoshang,
          shopaddJingxiaoshangConf, shopaddLianxidianhua, shopaddLianxidizhi, shopaddLianxiren,
          shopaddLocateConf, shopaddMendianfuzheren, shopaddMendianlianxifangshi,
          shopaddMendianmingcheng, shopaddPhonenumConf, shopaddShoparea, shopaddShopareaConf,
          shopaddShopcontractConf, shopaddShopnameConf, shopaddShopphonenumConf, shopaddShoptype,
          shopaddShoptypeConf);
    }
    // getResourceName returns the package:type/entry form, for example com.lorsavio.legwork:id/beizhu
    // when beizhu is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException that carries the resolved resource name,
    // not the raw integer. The local variable can share the name missingId with the block label
    // because Java keeps labels and variables in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
