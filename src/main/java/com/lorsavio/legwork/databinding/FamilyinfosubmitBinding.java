/*
 * Gives typed access to the views of the familyinfosubmit layout, so callers reach each child
 * through a final field instead of repeated id lookups. Both inflate overloads hand off to bind.
 * bind searches the inflated tree for every required id in a fixed order and builds an instance
 * only when all of them are present. The first absent id ends the search and becomes a readable
 * resource name in a NullPointerException message. Instances hold only view references, which the
 * private constructor sets once and which are never reassigned.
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
import com.lorsavio.lib.view.MyDateView;
import com.lorsavio.lib.view.MyLocateFrameView;
import com.lorsavio.lib.view.VideoOperateView;

/**
 * Instances come only from bind, because the constructor is private. Every public field is final
 * and non-null by the time a caller can see it.
 */
public final class FamilyinfosubmitBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot. bind casts the root it
   * is given to LinearLayout, so this field always refers to that same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MyDateView and found under R.id.birthday, which is the first id bind checks.
   */
  @NonNull
  public final MyDateView birthday;

  @NonNull
  public final TextView birthday2;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final TextView etAddress2;

  @NonNull
  public final TextView etArea;

  @NonNull
  public final EditText etAvemoney;

  @NonNull
  public final TextView etAvemoney2;

  @NonNull
  public final EditText etBankCard;

  @NonNull
  public final TextView etBankCard2;

  @NonNull
  public final TextView etBankName;

  @NonNull
  public final TextView etBankName2;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final TextView etCard2;

  @NonNull
  public final EditText etLand1;

  @NonNull
  public final TextView etLand12;

  @NonNull
  public final EditText etLand2;

  @NonNull
  public final TextView etLand22;

  @NonNull
  public final EditText etLand3;

  @NonNull
  public final TextView etLand32;

  @NonNull
  public final EditText etLand4;

  @NonNull
  public final TextView etLand42;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView etName2;

  @NonNull
  public final EditText etNation;

  @NonNull
  public final TextView etNation2;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final TextView etNumber2;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView etPhone2;

  @NonNull
  public final TextView etReason2;

  @NonNull
  public final TextView etSex;

  @NonNull
  public final TextView etSex2;

  @NonNull
  public final EditText etWriter;

  /**
   * image, locate and video are typed as library view classes rather than platform widgets, but
   * bind requires them like any other child.
   */
  @NonNull
  public final ImageOperateView image;

  @NonNull
  public final MyLocateFrameView locate;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvProperty;

  @NonNull
  public final TextView tvProperty2;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvSign2;

  @NonNull
  public final TextView tvSignYear;

  @NonNull
  public final TextView tvSignYear2;

  @NonNull
  public final TextView tvStand;

  @NonNull
  public final TextView tvStand2;

  @NonNull
  public final TextView tvWriter;

  /**
   * This is the last field, and R.id.video is also the last id bind checks. A layout missing only
   * this view therefore runs every earlier lookup before it fails.
   */
  @NonNull
  public final VideoOperateView video;

  /**
   * Takes the root plus one argument per field, in the same order as the field declarations. Only
   * bind calls it, and only after it has found every argument.
   */
  private FamilyinfosubmitBinding(@NonNull LinearLayout rootView, @NonNull MyDateView birthday,
      @NonNull TextView birthday2, @NonNull EditText etAddress, @NonNull TextView etAddress2,
      @NonNull TextView etArea, @NonNull EditText etAvemoney, @NonNull TextView etAvemoney2,
      @NonNull EditText etBankCard, @NonNull TextView etBankCard2, @NonNull TextView etBankName,
      @NonNull TextView etBankName2, @NonNull EditText etCard, @NonNull TextView etCard2,
      @NonNull EditText etLand1, @NonNull TextView etLand12, @NonNull EditText etLand2,
      @NonNull TextView etLand22, @NonNull EditText etLand3, @NonNull TextView etLand32,
      @NonNull EditText etLand4, @NonNull TextView etLand42, @NonNull EditText etName,
      @NonNull TextView etName2, @NonNull EditText etNation, @NonNull TextView etNation2,
      @NonNull EditText etNumber, @NonNull TextView etNumber2, @NonNull EditText etPhone,
      @NonNull TextView etPhone2, @NonNull TextView etReason2, @NonNull TextView etSex,
      @NonNull TextView etSex2, @NonNull EditText etWriter, @NonNull ImageOperateView image,
      @NonNull MyLocateFrameView locate, @NonNull TextView tvArea, @NonNull TextView tvProperty,
      @NonNull TextView tvProperty2, @NonNull TextView tvReason, @NonNull TextView tvSign,
      @NonNull TextView tvSign2, @NonNull TextView tvSignYear, @NonNull TextView tvSignYear2,
      @NonNull TextView tvStand, @NonNull TextView tvStand2, @NonNull TextView tvWriter,
      @NonNull VideoOperateView video) {
    // Plain stores with no copying or checks; the non-null guarantee rests entirely on the lookups
    // in bind.
    this.rootView = rootView;
    this.birthday = birthday;
    this.birthday2 = birthday2;
    this.etAddress = etAddress;
    this.etAddress2 = etAddress2;
    this.etArea = etArea;
    this.etAvemoney = etAvemoney;
    this.etAvemoney2 = etAvemoney2;
    this.etBankCard = etBankCard;
    this.etBankCard2 = etBankCard2;
    this.etBankName = etBankName;
    this.etBankName2 = etBankName2;
    this.etCard = etCard;
    this.etCard2 = etCard2;
    this.etLand1 = etLand1;
    this.etLand12 = etLand12;
    this.etLand2 = etLand2;
    this.etLand22 = etLand22;
    this.etLand3 = etLand3;
    this.etLand32 = etLand32;
    this.etLand4 = etLand4;
    this.etLand42 = etLand42;
    this.etName = etName;
    this.etName2 = etName2;
    this.etNation = etNation;
    this.etNation2 = etNation2;
    this.etNumber = etNumber;
    this.etNumber2 = etNumber2;
    this.etPhone = etPhone;
    this.etPhone2 = etPhone2;
    this.etReason2 = etReason2;
    this.etSex = etSex;
    this.etSex2 = etSex2;
    this.etWriter = etWriter;
    this.image = image;
    this.locate = locate;
    this.tvArea = tvArea;
    this.tvProperty = tvProperty;
    this.tvProperty2 = tvProperty2;
    this.tvReason = tvReason;
    this.tvSign = tvSign;
    this.tvSign2 = tvSign2;
    this.tvSignYear = tvSignYear;
    this.tvSignYear2 = tvSignYear2;
    this.tvStand = tvStand;
    this.tvStand2 = tvStand2;
    this.tvWriter = tvWriter;
    this.video = video;
  }

  /**
   * Returns the same LinearLayout that bind received. Code that only knows the ViewBinding
   * interface can reach the top view through it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated layout is not resolved against any container
   * and is not attached anywhere.
   */
  @NonNull
  public static FamilyinfosubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FamilyinfosubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, even when the caller asks to attach. parent is
    // still passed so the inflater can build layout params for the root from it. Attaching here
    // instead would make inflate return the parent rather than the inflated layout, and bind needs
    // the inflated layout.
    View root = inflater.inflate(R.layout.familyinfosubmit, parent, false);
    // The view is added after inflation and before bind runs. If a required child is missing, the
    // exception is thrown after the view has already been placed in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths go through bind, so they share the same checks and the same failure
    // message.
    return bind(root);
  }

  /**
   * Can also be called directly on a view inflated elsewhere. rootView must be the top
   * LinearLayout of familyinfosubmit, because the children are searched beneath it and it is cast
   * at the end.
   */
  @NonNull
  public static FamilyinfosubmitBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The labelled block gives one exit for failure. Each null check breaks out and skips the
    // return, while success returns from inside the block, so the code after the block runs only
    // when a view is missing.
    missingId: {
      // id is reassigned before every lookup, so at any break it holds the id that failed. The
      // checks run top to bottom: if both birthday and video are missing, the message names
      // birthday.
      id = R.id.birthday;
      MyDateView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.birthday2;
      TextView birthday2 = ViewBindings.findChildViewById(rootView, id);
      if (birthday2 == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etAddress2;
      TextView etAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (etAddress2 == null) {
        break missingId;
      }

      id = R.id.etArea;
      TextView etArea = ViewBindings.findChildViewById(rootView, id);
      if (etArea == null) {
        break missingId;
      }

      id = R.id.etAvemoney;
      EditText etAvemoney = ViewBindings.findChildViewById(rootView, id);
      if (etAvemoney == null) {
        break missingId;
      }

      id = R.id.etAvemoney2;
      TextView etAvemoney2 = ViewBindings.findChildViewById(rootView, id);
      if (etAvemoney2 == null) {
        break missingId;
      }

      id = R.id.etBankCard;
      EditText etBankCard = ViewBindings.findChildViewById(rootView, id);
      if (etBankCard == null) {
        break missingId;
      }

      id = R.id.etBankCard2;
      TextView etBankCard2 = ViewBindings.findChildViewById(rootView, id);
      if (etBankCard2 == null) {
        break missingId;
      }

      id = R.id.etBankName;
      TextView etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.etBankName2;
      TextView etBankName2 = ViewBindings.findChildViewById(rootView, id);
      if (etBankName2 == null) {
        break missingId;
      }

      id = R.id.etCard;
      EditText etCard = ViewBindings.findChildViewById(rootView, id);
      if (etCard == null) {
        break missingId;
      }

      id = R.id.etCard2;
      TextView etCard2 = ViewBindings.findChildViewById(rootView, id);
      if (etCard2 == null) {
        break missingId;
      }

      id = R.id.etLand1;
      EditText etLand1 = ViewBindings.findChildViewById(rootView, id);
      if (etLand1 == null) {
        break missingId;
      }

      // Here the id and the field differ. R.id.etLand1_2 fills etLand12, and the same pattern
      // repeats for etLand2_2, etLand3_2 and etLand4_2.
      id = R.id.etLand1_2;
      TextView etLand12 = ViewBindings.findChildViewById(rootView, id);
      if (etLand12 == null) {
        break missingId;
      }

      id = R.id.etLand2;
      EditText etLand2 = ViewBindings.findChildViewById(rootView, id);
      if (etLand2 == null) {
        break missingId;
      }

      id = R.id.etLand2_2;
      TextView etLand22 = ViewBindings.findChildViewById(rootView, id);
      if (etLand22 == null) {
        break missingId;
      }

      id = R.id.etLand3;
      EditText etLand3 = ViewBindings.findChildViewById(rootView, id);
      if (etLand3 == null) {
        break missingId;
      }

      id = R.id.etLand3_2;
      TextView etLand32 = ViewBindings.findChildViewById(rootView, id);
      if (etLand32 == null) {
        break missingId;
      }

      id = R.id.etLand4;
      EditText etLand4 = ViewBindings.findChildViewById(rootView, id);
      if (etLand4 == null) {
        break missingId;
      }

      id = R.id.etLand4_2;
      TextView etLand42 = ViewBindings.findChildViewById(rootView, id);
      if (etLand42 == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etName2;
      TextView etName2 = ViewBindings.findChildViewById(rootView, id);
      if (etName2 == null) {
        break missingId;
      }

      id = R.id.etNation;
      EditText etNation = ViewBindings.findChildViewById(rootView, id);
      if (etNation == null) {
        break missingId;
      }

      id = R.id.etNation2;
      TextView etNation2 = ViewBindings.findChildViewById(rootView, id);
      if (etNation2 == null) {
        break missingId;
      }

      id = R.id.etNumber;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.etNumber2;
      TextView etNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (etNumber2 == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPhone2;
      TextView etPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (etPhone2 == null) {
        break missingId;
      }

      id = R.id.etReason2;
      TextView etReason2 = ViewBindings.findChildViewById(rootView, id);
      if (etReason2 == null) {
        break missingId;
      }

      id = R.id.etSex;
      TextView etSex = ViewBindings.findChildViewById(rootView, id);
      if (etSex == null) {
        break missingId;
      }

      id = R.id.etSex2;
      TextView etSex2 = ViewBindings.findChildViewById(rootView, id);
      if (etSex2 == null) {
        break missingId;
      }

      id = R.id.etWriter;
      EditText etWriter = ViewBindings.findChildViewById(rootView, id);
      if (etWriter == null) {
        break missingId;
      }

      id = R.id.image;
      ImageOperateView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.locate;
      MyLocateFrameView locate = ViewBindings.findChildViewById(rootView, id);
      if (locate == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvProperty;
      TextView tvProperty = ViewBindings.findChildViewById(rootView, id);
      if (tvProperty == null) {
        break missingId;
      }

      id = R.id.tvProperty2;
      TextView tvProperty2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProperty2 == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tvSign2;
      TextView tvSign2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSign2 == null) {
        break missingId;
      }

      id = R.id.tvSignYear;
      TextView tvSignYear = ViewBindings.findChildViewById(rootView, id);
      if (tvSignYear == null) {
        break missingId;
      }

      id = R.id.tvSignYear2;
      TextView tvSignYear2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignYear2 == null) {
        break missingId;
      }

      id = R.id.tvStand;
      TextView tvStand = ViewBindings.findChildViewById(rootView, id);
      if (tvStand == null) {
        break missingId;
      }

      id = R.id.tvStand2;
      TextView tvStand2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStand2 == null) {
        break missingId;
      }

      id = R.id.tvWriter;
      TextView tvWriter = ViewBindings.findChildViewById(rootView, id);
      if (tvWriter == null) {
        break missingId;
      }

      id = R.id.video;
      VideoOperateView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast to LinearLayout happens here,
      // after the child checks. A root of another type that holds all the children therefore
      // passes every lookup and then fails with a ClassCastException instead of the missing-view
      // message.
      return new FamilyinfosubmitBinding((LinearLayout) rootView, birthday, birthday2, etAddress,
          etAddress2, etArea, etAvemoney, etAvemoney2, etBankCard, etBankCard2, etBankName,
          etBankName2, etCard, etCard2, etLand1, etLand12, etLand2, etLand22, etLand3, etLand32,
          etLand4, etLand42, etName, etName2, etNation, etNation2, etNumber, etNumber2, etPhone,
          etPhone2, etReason2, etSex, etSex2, etWriter, image, locate, tvArea, tvProperty,
          tvProperty2, tvReason, tvSign, tvSign2, tvSignYear, tvSignYear2, tvStand, tvStand2,
          tvWriter, video);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view in readable form rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind and on both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
