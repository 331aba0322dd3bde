/*
 * Binds the form_jlyth_orderapplay layout, a LinearLayout root holding a ScrollView, ten TextViews
 * and two EditTexts, to public typed fields. inflate delegates to bind after inflating. bind
 * resolves all thirteen children in a fixed order and returns a binding only when each is present;
 * otherwise it throws NullPointerException naming the first missing id. Apart from the references
 * set in the constructor, the class keeps no state.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormJlythOrderapplayBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to LinearLayout, so another root class
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView contentPanel;

  @NonNull
  public final TextView jlythCfxsmsid;

  @NonNull
  public final TextView jlythCustomeName;

  @NonNull
  public final TextView jlythFAmount;

  @NonNull
  public final TextView jlythFPrice;

  @NonNull
  public final TextView jlythFSendDate;

  @NonNull
  public final TextView jlythFTax;

  @NonNull
  public final TextView jlythFTaxAmount;

  @NonNull
  public final TextView jlythFTaxRate;

  @NonNull
  public final TextView jlythFbizdate;

  /**
   * One of only two EditText fields; jlythFtaxprice is the other, and both must be EditText in the
   * layout.
   */
  @NonNull
  public final EditText jlythFqty;

  @NonNull
  public final EditText jlythFtaxprice;

  @NonNull
  public final TextView jlythMaterialName;

  /**
   * Takes the thirteen resolved children in the order bind looks them up; none are checked here.
   */
  private FormJlythOrderapplayBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView contentPanel, @NonNull TextView jlythCfxsmsid,
      @NonNull TextView jlythCustomeName, @NonNull TextView jlythFAmount,
      @NonNull TextView jlythFPrice, @NonNull TextView jlythFSendDate, @NonNull TextView jlythFTax,
      @NonNull TextView jlythFTaxAmount, @NonNull TextView jlythFTaxRate,
      @NonNull TextView jlythFbizdate, @NonNull EditText jlythFqty, @NonNull EditText jlythFtaxprice,
      @NonNull TextView jlythMaterialName) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.jlythCfxsmsid = jlythCfxsmsid;
    this.jlythCustomeName = jlythCustomeName;
    this.jlythFAmount = jlythFAmount;
    this.jlythFPrice = jlythFPrice;
    this.jlythFSendDate = jlythFSendDate;
    this.jlythFTax = jlythFTax;
    this.jlythFTaxAmount = jlythFTaxAmount;
    this.jlythFTaxRate = jlythFTaxRate;
    this.jlythFbizdate = jlythFbizdate;
    this.jlythFqty = jlythFqty;
    this.jlythFtaxprice = jlythFtaxprice;
    this.jlythMaterialName = jlythMaterialName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same view given to bind; every field lies in the tree below it.
    return rootView;
  }

  @NonNull
  public static FormJlythOrderapplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormJlythOrderapplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root itself; true would hand bind the parent instead
    // of the root.
    View root = inflater.inflate(R.layout.form_jlyth_orderapplay, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormJlythOrderapplayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.content_panel;
      ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.jlyth_cfxsmsid;
      TextView jlythCfxsmsid = ViewBindings.findChildViewById(rootView, id);
      if (jlythCfxsmsid == null) {
        break missingId;
      }

      // Resource ids keep their mixed case, such as jlyth_customeName and jlyth_FSendDate, and
      // must match the layout exactly.
      id = R.id.jlyth_customeName;
      TextView jlythCustomeName = ViewBindings.findChildViewById(rootView, id);
      if (jlythCustomeName == null) {
        break missingId;
      }

      id = R.id.jlyth_fAmount;
      TextView jlythFAmount = ViewBindings.findChildViewById(rootView, id);
      if (jlythFAmount == null) {
        break missingId;
      }

      id = R.id.jlyth_fPrice;
      TextView jlythFPrice = ViewBindings.findChildViewById(rootView, id);
      if (jlythFPrice == null) {
        break missingId;
      }

      id = R.id.jlyth_FSendDate;
      TextView jlythFSendDate = ViewBindings.findChildViewById(rootView, id);
      if (jlythFSendDate == null) {
        break missingId;
      }

      id = R.id.jlyth_fTax;
      TextView jlythFTax = ViewBindings.findChildViewById(rootView, id);
      if (jlythFTax == null) {
        break missingId;
      }

      id = R.id.jlyth_fTaxAmount;
      TextView jlythFTaxAmount = ViewBindings.findChildViewById(rootView, id);
      if (jlythFTaxAmount == null) {
        break missingId;
      }

      id = R.id.jlyth_fTaxRate;
      TextView jlythFTaxRate = ViewBindings.findChildViewById(rootView, id);
      if (jlythFTaxRate == null) {
        break missingId;
      }

      id = R.id.jlyth_fbizdate;
      TextView jlythFbizdate = ViewBindings.findChildViewById(rootView, id);
      if (jlythFbizdate == null) {
        break missingId;
      }

      id = R.id.jlyth_fqty;
      // Assigned as EditText, so a view of a different class under jlyth_fqty throws
      // ClassCastException here instead of reaching the null check.
      EditText jlythFqty = ViewBindings.findChildViewById(rootView, id);
      if (jlythFqty == null) {
        break missingId;
      }

      id = R.id.jlyth_ftaxprice;
      EditText jlythFtaxprice = ViewBindings.findChildViewById(rootView, id);
      if (jlythFtaxprice == null) {
        break missingId;
      }

      id = R.id.jlyth_materialName;
      // This is the last lookup: if only jlyth_materialName is missing, twelve views are found
      // first and id ends as R.id.jlyth_materialName.
      TextView jlythMaterialName = ViewBindings.findChildViewById(rootView, id);
      if (jlythMaterialName == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups return views, then casts the root.
      return new FormJlythOrderapplayBinding((LinearLayout) rootView, contentPanel, jlythCfxsmsid,
          jlythCustomeName, jlythFAmount, jlythFPrice, jlythFSendDate, jlythFTax, jlythFTaxAmount,
          jlythFTaxRate, jlythFbizdate, jlythFqty, jlythFtaxprice, jlythMaterialName);
    }
    // Turns the numeric id into its resource name, so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
