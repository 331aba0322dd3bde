/*
 * Binds the views of the form_jlyth_returnapplay layout to typed final fields, so callers reach
 * them without their own findViewById calls. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up every required child, fails fast on the first absent one,
 * and otherwise passes all of them to the private constructor. Because only bind calls that
 * constructor, every instance holds a LinearLayout root plus all ten children, and none of its
 * fields is null or reassigned.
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

public final class FormJlythReturnapplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView contentPanel;

  @NonNull
  public final TextView jlythCfyksx;

  @NonNull
  public final TextView jlythFamount;

  @NonNull
  public final TextView jlythFbaseqty;

  @NonNull
  public final TextView jlythFmoney;

  @NonNull
  public final TextView jlythForderprice;

  /**
   * The only editable child in this layout; the other children are a ScrollView and plain
   * TextViews.
   */
  @NonNull
  public final EditText jlythFqty;

  @NonNull
  public final TextView jlythFtax;

  @NonNull
  public final TextView jlythFtaxprice;

  @NonNull
  public final TextView jlythFtaxrate;

  private FormJlythReturnapplayBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView contentPanel, @NonNull TextView jlythCfyksx, @NonNull TextView jlythFamount,
      @NonNull TextView jlythFbaseqty, @NonNull TextView jlythFmoney, @NonNull TextView jlythForderprice,
      @NonNull EditText jlythFqty, @NonNull TextView jlythFtax, @NonNull TextView jlythFtaxprice,
      @NonNull TextView jlythFtaxrate) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.jlythCfyksx = jlythCfyksx;
    this.jlythFamount = jlythFamount;
    this.jlythFbaseqty = jlythFbaseqty;
    this.jlythFmoney = jlythFmoney;
    this.jlythForderprice = jlythForderprice;
    this.jlythFqty = jlythFqty;
    this.jlythFtax = jlythFtax;
    this.jlythFtaxprice = jlythFtaxprice;
    this.jlythFtaxrate = jlythFtaxrate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormJlythReturnapplayBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached to a container nor given layout parameters
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormJlythReturnapplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater, so the parent only supplies layout parameters.
    // Attaching happens just below and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.form_jlyth_returnapplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormJlythReturnapplayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the child that was not
      // found. For example, with jlyth_fqty and jlyth_ftax both absent, the checks stop at
      // jlyth_fqty and the message names it.
      id = R.id.content_panel;
      // findChildViewById returns a generic type, so if the view under this id is not a
      // ScrollView, this assignment throws ClassCastException instead of taking the missing-view
      // path.
      ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.jlyth_cfyksx;
      TextView jlythCfyksx = ViewBindings.findChildViewById(rootView, id);
      if (jlythCfyksx == null) {
        break missingId;
      }

      id = R.id.jlyth_famount;
      TextView jlythFamount = ViewBindings.findChildViewById(rootView, id);
      if (jlythFamount == null) {
        break missingId;
      }

      id = R.id.jlyth_fbaseqty;
      TextView jlythFbaseqty = ViewBindings.findChildViewById(rootView, id);
      if (jlythFbaseqty == null) {
        break missingId;
      }

      id = R.id.jlyth_fmoney;
      TextView jlythFmoney = ViewBindings.findChildViewById(rootView, id);
      if (jlythFmoney == null) {
        break missingId;
      }

      id = R.id.jlyth_forderprice;
      TextView jlythForderprice = ViewBindings.findChildViewById(rootView, id);
      if (jlythForderprice == null) {
        break missingId;
      }

      id = R.id.jlyth_fqty;
      EditText jlythFqty = ViewBindings.findChildViewById(rootView, id);
      if (jlythFqty == null) {
        break missingId;
      }

      id = R.id.jlyth_ftax;
      TextView jlythFtax = ViewBindings.findChildViewById(rootView, id);
      if (jlythFtax == null) {
        break missingId;
      }

      id = R.id.jlyth_ftaxprice;
      TextView jlythFtaxprice = ViewBindings.findChildViewById(rootView, id);
      if (jlythFtaxprice == null) {
        break missingId;
      }

      id = R.id.jlyth_ftaxrate;
      TextView jlythFtaxrate = ViewBindings.findChildViewById(rootView, id);
      if (jlythFtaxrate == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here,
      // after all ten children have been found.
      return new FormJlythReturnapplayBinding((LinearLayout) rootView, contentPanel, jlythCfyksx,
          jlythFamount, jlythFbaseqty, jlythFmoney, jlythForderprice, jlythFqty, jlythFtax,
          jlythFtaxprice, jlythFtaxrate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
