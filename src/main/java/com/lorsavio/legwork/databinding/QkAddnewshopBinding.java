/*
 * Wraps one inflated qk_addnewshop view tree and holds direct references to its LinearLayout root
 * and sixteen child views, so callers read fields instead of repeating findViewById. Both inflate
 * overloads turn the layout resource into a tree and hand it to bind. bind can also be called on
 * its own for a tree inflated elsewhere. bind looks up each child by resource ID in a fixed order
 * and builds an instance only when every lookup succeeds; otherwise it throws, naming the first
 * absent ID. Every field is final and set once in the private constructor.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.MyLocateFrameView;

public final class QkAddnewshopBinding implements ViewBinding {
  /**
   * Kept as a LinearLayout because bind casts the root to that type; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddress;

  /**
   * Declared as a TextView rather than an EditText, as are etCounty, etProvince, etKA and etRank,
   * so only TextView methods are available on it despite the et prefix.
   */
  @NonNull
  public final TextView etCity;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView etCounty;

  @NonNull
  public final EditText etFaren;

  @NonNull
  public final TextView etKA;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView etProvince;

  @NonNull
  public final TextView etRank;

  @NonNull
  public final EditText etStreet;

  @NonNull
  public final EditText etYZBM;

  @NonNull
  public final ImageOperateView image;

  @NonNull
  public final MyLocateFrameView mylocate;

  @NonNull
  public final TextView tvAgency;

  @NonNull
  public final TextView tvQD;

  private QkAddnewshopBinding(@NonNull LinearLayout rootView, @NonNull EditText etAddress,
      @NonNull TextView etCity, @NonNull EditText etCode, @NonNull TextView etCounty,
      @NonNull EditText etFaren, @NonNull TextView etKA, @NonNull EditText etName,
      @NonNull EditText etPhone, @NonNull TextView etProvince, @NonNull TextView etRank,
      @NonNull EditText etStreet, @NonNull EditText etYZBM, @NonNull ImageOperateView image,
      @NonNull MyLocateFrameView mylocate, @NonNull TextView tvAgency, @NonNull TextView tvQD) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etCity = etCity;
    this.etCode = etCode;
    this.etCounty = etCounty;
    this.etFaren = etFaren;
    this.etKA = etKA;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etProvince = etProvince;
    this.etRank = etRank;
    this.etStreet = etStreet;
    this.etYZBM = etYZBM;
    this.image = image;
    this.mylocate = mylocate;
    this.tvAgency = tvAgency;
    this.tvQD = tvQD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout_ attributes are not resolved against any
   * container and the view stays unattached.
   */
  @NonNull
  public static QkAddnewshopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QkAddnewshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent while still
    // returning the layout's own root; with true it would return parent, and bind would then be
    // handed parent instead of the layout root.
    View root = inflater.inflate(R.layout.qk_addnewshop, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout, or the cast when the instance is built
   * throws ClassCastException; bind neither inflates nor attaches anything.
   */
  @NonNull
  public static QkAddnewshopBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID and the block is left for the error below.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming exactly the absent view.
    // Example: if etAddress is found but etCity is not, id ends as R.id.etCity, and etCode and
    // every view after it are never searched.
    missingId: {
      id = R.id.etAddress;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etCity;
      TextView etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etCounty;
      TextView etCounty = ViewBindings.findChildViewById(rootView, id);
      if (etCounty == null) {
        break missingId;
      }

      id = R.id.etFaren;
      EditText etFaren = ViewBindings.findChildViewById(rootView, id);
      if (etFaren == null) {
        break missingId;
      }

      id = R.id.etKA;
      TextView etKA = ViewBindings.findChildViewById(rootView, id);
      if (etKA == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etProvince;
      TextView etProvince = ViewBindings.findChildViewById(rootView, id);
      if (etProvince == null) {
        break missingId;
      }

      id = R.id.etRank;
      TextView etRank = ViewBindings.findChildViewById(rootView, id);
      if (etRank == null) {
        break missingId;
      }

      id = R.id.etStreet;
      EditText etStreet = ViewBindings.findChildViewById(rootView, id);
      if (etStreet == null) {
        break missingId;
      }

      id = R.id.etYZBM;
      EditText etYZBM = ViewBindings.findChildViewById(rootView, id);
      if (etYZBM == null) {
        break missingId;
      }

      id = R.id.image;
      ImageOperateView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mylocate;
      MyLocateFrameView mylocate = ViewBindings.findChildViewById(rootView, id);
      if (mylocate == null) {
        break missingId;
      }

      id = R.id.tvAgency;
      TextView tvAgency = ViewBindings.findChildViewById(rootView, id);
      if (tvAgency == null) {
        break missingId;
      }

      id = R.id.tvQD;
      TextView tvQD = ViewBindings.findChildViewById(rootView, id);
      if (tvQD == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new QkAddnewshopBinding((LinearLayout) rootView, etAddress, etCity, etCode, etCounty,
          etFaren, etKA, etName, etPhone, etProvince, etRank, etStreet, etYZBM, image, mylocate,
          tvAgency, tvQD);
    }
    // getResourceName turns the int ID into its full package:id/entry name, so the earlier example
    // yields a message ending in id/etCity that says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never get a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
