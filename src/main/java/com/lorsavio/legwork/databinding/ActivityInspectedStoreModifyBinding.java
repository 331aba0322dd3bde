/*
 * Inflates or binds the inspected-store modify layout, whose root is a RelativeLayout, and exposes
 * its form views as typed final fields. These are text inputs, text views, date views, container
 * layouts, a nested ContentBinding for panel_top and a submit view. Both inflate overloads end in
 * bind, which walks the ids in a fixed order and leaves the labeled block at the first missing one
 * to throw with its name. Only when every lookup succeeds does bind call the private constructor,
 * which stores each reference once. Callers therefore get either a binding with no null field or
 * an exception, never a partial binding.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.MyDateView;

import app.ui.binding.ContentBinding;

public final class ActivityInspectedStoreModifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout channelLayout;

  /**
   * contactsBirthdayLayout and its numbered siblings 1 to 8 are separate ids, each looked up and
   * required on its own, so removing any one of them from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout contactsBirthdayLayout;

  @NonNull
  public final LinearLayout contactsBirthdayLayout1;

  @NonNull
  public final LinearLayout contactsBirthdayLayout2;

  @NonNull
  public final LinearLayout contactsBirthdayLayout3;

  @NonNull
  public final LinearLayout contactsBirthdayLayout4;

  @NonNull
  public final LinearLayout contactsBirthdayLayout5;

  @NonNull
  public final LinearLayout contactsBirthdayLayout6;

  @NonNull
  public final LinearLayout contactsBirthdayLayout7;

  @NonNull
  public final LinearLayout contactsBirthdayLayout8;

  @NonNull
  public final LinearLayout contactsPhoneLayout;

  /**
   * Unlike the other fields, this holds a binding rather than a view. bind wraps the view found at
   * panel_top with ContentBinding.bind and stores that result, so the panel's children are reached
   * through it.
   */
  @NonNull
  public final ContentBinding panelTop;

  @NonNull
  public final EditText shopAddress;

  @NonNull
  public final TextView shopArea;

  @NonNull
  public final EditText shopCertificate;

  @NonNull
  public final LinearLayout shopContactsLayout;

  /**
   * Both license date fields are declared as MyDateView. The view inflated at those ids must be of
   * that class or a subclass, or bind fails with ClassCastException when the looked-up view is
   * assigned.
   */
  @NonNull
  public final MyDateView shopLicenseEndDate;

  @NonNull
  public final MyDateView shopLicenseStartDate;

  @NonNull
  public final EditText shopName;

  @NonNull
  public final LinearLayout shopNameLayout;

  @NonNull
  public final TextView shopStorecategory;

  @NonNull
  public final TextView shopStorelevel;

  @NonNull
  public final EditText shopStoremgr;

  @NonNull
  public final EditText shopStoremgrcontact;

  @NonNull
  public final TextView shopStorestatus;

  @NonNull
  public final TextView shopStoresystem;

  @NonNull
  public final TextView shopStoretype;

  /**
   * shopSubmit is declared a TextView, so any TextView subclass placed at shop_submit satisfies
   * the lookup.
   */
  @NonNull
  public final TextView shopSubmit;

  /**
   * Private, so instances come only from bind, which passes its arguments in field order after
   * checking each one for null. Adding a view means keeping a field, a parameter here and a lookup
   * in bind in step.
   */
  private ActivityInspectedStoreModifyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout channelLayout, @NonNull LinearLayout contactsBirthdayLayout,
      @NonNull LinearLayout contactsBirthdayLayout1,
      @NonNull LinearLayout contactsBirthdayLayout2,
      @NonNull LinearLayout contactsBirthdayLayout3,
      @NonNull LinearLayout contactsBirthdayLayout4,
      @NonNull LinearLayout contactsBirthdayLayout5,
      @NonNull LinearLayout contactsBirthdayLayout6,
      @NonNull LinearLayout contactsBirthdayLayout7,
      @NonNull LinearLayout contactsBirthdayLayout8,
      @NonNull LinearLayout contactsPhoneLayout, @NonNull ContentBinding panelTop,
      @NonNull EditText shopAddress, @NonNull TextView shopArea,
      @NonNull EditText shopCertificate, @NonNull LinearLayout shopContactsLayout,
      @NonNull MyDateView shopLicenseEndDate, @NonNull MyDateView shopLicenseStartDate,
      @NonNull EditText shopName, @NonNull LinearLayout shopNameLayout,
      @NonNull TextView shopStorecategory, @NonNull TextView shopStorelevel,
      @NonNull EditText shopStoremgr, @NonNull EditText shopStoremgrcontact,
      @NonNull TextView shopStorestatus, @NonNull TextView shopStoresystem,
      @NonNull TextView shopStoretype, @NonNull TextView shopSubmit) {
    this.rootView = rootView;
    this.channelLayout = channelLayout;
    this.contactsBirthdayLayout = contactsBirthdayLayout;
    this.contactsBirthdayLayout1 = contactsBirthdayLayout1;
    this.contactsBirthdayLayout2 = contactsBirthdayLayout2;
    this.contactsBirthdayLayout3 = contactsBirthdayLayout3;
    this.contactsBirthdayLayout4 = contactsBirthdayLayout4;
    this.contactsBirthdayLayout5 = contactsBirthdayLayout5;
    this.contactsBirthdayLayout6 = contactsBirthdayLayout6;
    this.contactsBirthdayLayout7 = contactsBirthdayLayout7;
    this.contactsBirthdayLayout8 = contactsBirthdayLayout8;
    this.contactsPhoneLayout = contactsPhoneLayout;
    this.panelTop = panelTop;
    this.shopAddress = shopAddress;
    this.shopArea = shopArea;
    this.shopCertificate = shopCertificate;
    this.shopContactsLayout = shopContactsLayout;
    this.shopLicenseEndDate = shopLicenseEndDate;
    this.shopLicenseStartDate = shopLicenseStartDate;
    this.shopName = shopName;
    this.shopNameLayout = shopNameLayout;
    this.shopStorecategory = shopStorecategory;
    this.shopStorelevel = shopStorelevel;
    this.shopStoremgr = shopStoremgr;
    this.shopStoremgrcontact = shopStoremgrcontact;
    this.shopStorestatus = shopStorestatus;
    this.shopStoresystem = shopStoresystem;
    this.shopStoretype = shopStoretype;
    this.shopSubmit = shopSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspectedStoreModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectedStoreModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. Inflating with true would
    // return the parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_inspected_store_modify, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any
      // lookup.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the exception comes with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInspectedStoreModifyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing
    int id;
    missingId: {
      id = R.id.channel_layout;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant has the id. Its generic result is cast to the declared type on assignment, so a
      // view of another class throws ClassCastException rather than taking the missing-view path.
      LinearLayout channelLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelLayout == null) {
        break missingId;
      }

      id = R.id.contacts_birthday_layout;
      // Ids are checked in the alphabetical order of their names, so only the first missing one is
      // reported. For example, with both shop_area and shop_name absent, the message names
      // shop_area and shop_name is never looked up.
      LinearLayout contactsBirthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsBirthdayLayout == null) {
        break missingId;
      }

      id = R.id.contacts_birthday_layout1;
      LinearLayout contactsBirthdayLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (contactsBirthdayLayout1 == null) {
        break missingId;
      }

      id = R.id.contacts_birthday_layout2;
      LinearLayout contactsBirthdayLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (contactsBirthdayLayout2 == null) {
        break missingId;
      }

      id = R.id.contacts_birthday_layout3;
      LinearLayout contactsBirthdayLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (contactsBirthdayLayout3 == null) {
        break missingId;
      }

      id = R.id.contacts_birthday_layout4;
      LinearLayout contactsBirthdayLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (contactsBirthdayLayout4 == null) {
        break missingId;
      }

      id = R.id.contacts_birthday_layout5;
      LinearLayout contactsBirthdayLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (contactsBirthdayLayout5 == null) {
        break missingId;
      }

      id = R.id.contacts_birthday_layout6;
      LinearLayout contactsBirthdayLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (contactsBirthdayLayout6 == null) {
        break missingId;
      }

      id = R.id.contacts_birthday_layout7;
      LinearLayout contactsBirthdayLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (contactsBirthdayLayout7 == null) {
        break missingId;
      }

      id = R.id.contacts_birthday_layout8;
      LinearLayout contactsBirthdayLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (contactsBirthdayLayout8 == null) {
        break missingId;
      }

      id = R.id.contacts_phone_layout;
      LinearLayout contactsPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsPhoneLayout == null) {
        break missingId;
      }

      id = R.id.panel_top;
      View panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }
      // ContentBinding.bind runs as soon as panel_top is found, before any shop_ view is checked.
      // If a later lookup fails, this nested binding is dropped along with everything else.
      ContentBinding binding_panelTop = ContentBinding.bind(panelTop);

      id = R.id.shop_address;
      EditText shopAddress = ViewBindings.findChildViewById(rootView, id);
      if (shopAddress == null) {
        break missingId;
      }

      id = R.id.shop_area;
      TextView shopArea = ViewBindings.findChildViewById(rootView, id);
      if (shopArea == null) {
        break missingId;
      }

      id = R.id.shop_certificate;
      EditText shopCertificate = ViewBindings.findChildViewById(rootView, id);
      if (shopCertificate == null) {
        break missingId;
      }

      id = R.id.shop_contacts_layout;
      LinearLayout shopContactsLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopContactsLayout == null) {
        break missingId;
      }

      id = R.id.shop_license_end_date;
      MyDateView shopLicenseEndDate = ViewBindings.findChildViewById(rootView, id);
      if (shopLicenseEndDate == null) {
        break missingId;
      }

      id = R.id.shop_license_start_date;
      MyDateView shopLicenseStartDate = ViewBindings.findChildViewById(rootView, id);
      if (shopLicenseStartDate == null) {
        break missingId;
      }

      id = R.id.shop_name;
      EditText shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.shop_name_layout;
      LinearLayout shopNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopNameLayout == null) {
        break missingId;
      }

      id = R.id.shop_storecategory;
      TextView shopStorecategory = ViewBindings.findChildViewById(rootView, id);
      if (shopStorecategory == null) {
        break missingId;
      }

      id = R.id.shop_storelevel;
      TextView shopStorelevel = ViewBindings.findChildViewById(rootView, id);
      if (shopStorelevel == null) {
        break missingId;
      }

      id = R.id.shop_storemgr;
      EditText shopStoremgr = ViewBindings.findChildViewById(rootView, id);
      if (shopStoremgr == null) {
        break missingId;
      }

      id = R.id.shop_storemgrcontact;
      EditText shopStoremgrcontact = ViewBindings.findChildViewById(rootView, id);
      if (shopStoremgrcontact == null) {
        break missingId;
      }

      id = R.id.shop_storestatus;
      TextView shopStorestatus = ViewBindings.findChildViewById(rootView, id);
      if (shopStorestatus == null) {
        break missingId;
      }

      id = R.id.shop_storesystem;
      TextView shopStoresystem = ViewBindings.findChildViewById(rootView, id);
      if (shopStoresystem == null) {
        break missingId;
      }

      id = R.id.shop_storetype;
      TextView shopStoretype = ViewBindings.findChildViewById(rootView, id);
      if (shopStoretype == null) {
        break missingId;
      }

      id = R.id.shop_submit;
      TextView shopSubmit = ViewBindings.findChildViewById(rootView, id);
      if (shopSubmit == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes only after all lookups pass, so a root of another type
      // fails with ClassCastException even when every child exists. panelTop is passed as the
      // nested binding, not the raw view.
      return new ActivityInspectedStoreModifyBinding((RelativeLayout) rootView, channelLayout,
          contactsBirthdayLayout, contactsBirthdayLayout1, contactsBirthdayLayout2,
          contactsBirthdayLayout3, contactsBirthdayLayout4, contactsBirthdayLayout5,
          contactsBirthdayLayout6, contactsBirthdayLayout7, contactsBirthdayLayout8,
          contactsPhoneLayout, binding_panelTop, shopAddress, shopArea, shopCertificate,
          shopContactsLayout, shopLicenseEndDate, shopLicenseStartDate, shopName, shopNameLayout,
          shopStorecategory, shopStorelevel, shopStoremgr, shopStoremgrcontact, shopStorestatus,
          shopStoresystem, shopStoretype, shopSubmit);
    }
    // getResourceName turns the numeric id into a readable name. For example, a missing submit
    // view would be reported as com.lorsavio.legwork:id/shop_submit.
    String missingId = rootView.getResources().getResourceName(id);
    // The labeled block is left only through a break, because a successful run returns from inside
    // it. So id here is the lookup that returned null, and bind never returns null despite its
    // @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
