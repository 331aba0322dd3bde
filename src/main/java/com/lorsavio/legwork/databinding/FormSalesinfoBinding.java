/*
 * Binds the form_salesinfo layout into sixteen final view fields: a LinearLayout root, a Button, a
 * ScrollView, two nested LinearLayouts, nine TextViews, and one each of the library views
 * PicUpdateView and ImageOperateView. Inflation always funnels into bind, which resolves the
 * fifteen child ids in order, starting with contactsinfo_share_contacts. It either constructs the
 * binding or throws NullPointerException naming the first id not found. Every id of the
 * add-or-update binding appears here too, but salesInfo_position and salesInfo_SFZH are typed as
 * TextView rather than EditText.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.PicUpdateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormSalesinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only Button bound in this file and the first id bind checks, so a layout missing it
   * reports contactsinfo_share_contacts before anything else.
   */
  @NonNull
  public final Button contactsinfoShareContacts;

  @NonNull
  public final ScrollView contentPanel;

  @NonNull
  public final LinearLayout cornet;

  @NonNull
  public final LinearLayout linearlayoutSalseInfoCx;

  @NonNull
  public final TextView salesInfoBirthday;

  @NonNull
  public final TextView salesInfoBx;

  @NonNull
  public final TextView salesInfoCl;

  @NonNull
  public final TextView salesInfoCx;

  @NonNull
  public final PicUpdateView salesInfoImg;

  @NonNull
  public final TextView salesInfoName;

  @NonNull
  public final TextView salesInfoPhone;

  /**
   * Typed as TextView, which also accepts the EditText subclass, so the cast in bind succeeds for
   * either view type under this id.
   */
  @NonNull
  public final TextView salesInfoPosition;

  @NonNull
  public final TextView salesInfoSFZH;

  @NonNull
  public final TextView salesInfoSex;

  /**
   * ImageOperateView is a library type from com.lorsavio.lib.view; bind only verifies that a view
   * of that type exists under this id.
   */
  @NonNull
  public final ImageOperateView salesInfoSfzhInfo;

  private FormSalesinfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button contactsinfoShareContacts, @NonNull ScrollView contentPanel,
      @NonNull LinearLayout cornet, @NonNull LinearLayout linearlayoutSalseInfoCx,
      @NonNull TextView salesInfoBirthday, @NonNull TextView salesInfoBx,
      @NonNull TextView salesInfoCl, @NonNull TextView salesInfoCx,
      @NonNull PicUpdateView salesInfoImg, @NonNull TextView salesInfoName,
      @NonNull TextView salesInfoPhone, @NonNull TextView salesInfoPosition,
      @NonNull TextView salesInfoSFZH, @NonNull TextView salesInfoSex,
      @NonNull ImageOperateView salesInfoSfzhInfo) {
    this.rootView = rootView;
    this.contactsinfoShareContacts = contactsinfoShareContacts;
    this.contentPanel = contentPanel;
    this.cornet = cornet;
    this.linearlayoutSalseInfoCx = linearlayoutSalseInfoCx;
    this.salesInfoBirthday = salesInfoBirthday;
    this.salesInfoBx = salesInfoBx;
    this.salesInfoCl = salesInfoCl;
    this.salesInfoCx = salesInfoCx;
    this.salesInfoImg = salesInfoImg;
    this.salesInfoName = salesInfoName;
    this.salesInfoPhone = salesInfoPhone;
    this.salesInfoPosition = salesInfoPosition;
    this.salesInfoSFZH = salesInfoSFZH;
    this.salesInfoSex = salesInfoSex;
    this.salesInfoSfzhInfo = salesInfoSfzhInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSalesinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSalesinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives its layout parameters. Attaching is done
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.form_salesinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSalesinfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it equal to the failing id after a break. For
      // example, if salesInfo_img is the first absent view, the message names it even when
      // salesInfo_sfzhInfo is also absent.
      id = R.id.contactsinfo_share_contacts;
      // Because findChildViewById is generic, a view here that is not a Button throws
      // ClassCastException at this assignment, not the missing-view exception.
      Button contactsinfoShareContacts = ViewBindings.findChildViewById(rootView, id);
      if (contactsinfoShareContacts == null) {
        break missingId;
      }

      id = R.id.content_panel;
      ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.cornet;
      LinearLayout cornet = ViewBindings.findChildViewById(rootView, id);
      if (cornet == null) {
        break missingId;
      }

      id = R.id.linearlayout_salseInfo_cx;
      LinearLayout linearlayoutSalseInfoCx = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutSalseInfoCx == null) {
        break missingId;
      }

      id = R.id.salesInfo_birthday;
      TextView salesInfoBirthday = ViewBindings.findChildViewById(rootView, id);
      if (salesInfoBirthday == null) {
        break missingId;
      }

      id = R.id.salesInfo_bx;
      TextView salesInfoBx = ViewBindings.findChildViewById(rootView, id);
      if (salesInfoBx == null) {
        break missingId;
      }

      id = R.id.salesInfo_cl;
      TextView salesInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (salesInfoCl == null) {
        break missingId;
      }

      id = R.id.salesInfo_cx;
      TextView salesInfoCx = ViewBindings.findChildViewById(rootView, id);
      if (salesInfoCx == null) {
        break missingId;
      }

      id = R.id.salesInfo_img;
      PicUpdateView salesInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (salesInfoImg == null) {
        break missingId;
      }

      id = R.id.salesInfo_name;
      TextView salesInfoName = ViewBindings.findChildViewById(rootView, id);
      if (salesInfoName == null) {
        break missingId;
      }

      id = R.id.salesInfo_phone;
      TextView salesInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (salesInfoPhone == null) {
        break missingId;
      }

      id = R.id.salesInfo_position;
      TextView salesInfoPosition = ViewBindings.findChildViewById(rootView, id);
      if (salesInfoPosition == null) {
        break missingId;
      }

      id = R.id.salesInfo_SFZH;
      TextView salesInfoSFZH = ViewBindings.findChildViewById(rootView, id);
      if (salesInfoSFZH == null) {
        break missingId;
      }

      id = R.id.salesInfo_sex;
      TextView salesInfoSex = ViewBindings.findChildViewById(rootView, id);
      if (salesInfoSex == null) {
        break missingId;
      }

      id = R.id.salesInfo_sfzhInfo;
      ImageOperateView salesInfoSfzhInfo = ViewBindings.findChildViewById(rootView, id);
      if (salesInfoSfzhInfo == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires form_salesinfo to have
      // a LinearLayout root, or ClassCastException is thrown.
      return new FormSalesinfoBinding((LinearLayout) rootView, contactsinfoShareContacts,
          contentPanel, cornet, linearlayoutSalseInfoCx, salesInfoBirthday, salesInfoBx,
          salesInfoCl, salesInfoCx, salesInfoImg, salesInfoName, salesInfoPhone, salesInfoPosition,
          salesInfoSFZH, salesInfoSex, salesInfoSfzhInfo);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; this
    // line is only reached through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so it passes through both inflate overloads to
    // their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
