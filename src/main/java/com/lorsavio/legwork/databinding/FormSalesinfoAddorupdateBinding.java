/*
 * Binds the form_salesinfo_addorupdate layout into fifteen final view fields: a LinearLayout root,
 * a ScrollView, two nested LinearLayouts, seven TextViews, two EditTexts, and one view each of the
 * library types PicUpdateView and ImageOperateView. Both inflate overloads end in bind, which
 * resolves the fourteen child ids in a fixed order. It either builds the binding through the
 * private constructor or throws NullPointerException naming the first id it could not find. It
 * uses the same ids as the salesinfo binding except contactsinfo_share_contacts, but binds
 * salesInfo_position and salesInfo_SFZH as EditText instead of TextView.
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
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.PicUpdateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormSalesinfoAddorupdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView contentPanel;

  @NonNull
  public final LinearLayout cornet;

  /**
   * Bound as a LinearLayout container rather than a leaf view; it is found by id like every other
   * child.
   */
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

  /**
   * PicUpdateView comes from the com.lorsavio.lib.view package; bind only checks that a view of
   * this type exists under this id.
   */
  @NonNull
  public final PicUpdateView salesInfoImg;

  @NonNull
  public final TextView salesInfoName;

  @NonNull
  public final TextView salesInfoPhone;

  /**
   * Editable here, while the same id is typed TextView in the salesinfo binding. The field type
   * has to match the view declared in this layout, or bind throws ClassCastException.
   */
  @NonNull
  public final EditText salesInfoPosition;

  @NonNull
  public final EditText salesInfoSFZH;

  @NonNull
  public final TextView salesInfoSex;

  @NonNull
  public final ImageOperateView salesInfoSfzhInfo;

  private FormSalesinfoAddorupdateBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView contentPanel, @NonNull LinearLayout cornet,
      @NonNull LinearLayout linearlayoutSalseInfoCx, @NonNull TextView salesInfoBirthday,
      @NonNull TextView salesInfoBx, @NonNull TextView salesInfoCl, @NonNull TextView salesInfoCx,
      @NonNull PicUpdateView salesInfoImg, @NonNull TextView salesInfoName,
      @NonNull TextView salesInfoPhone, @NonNull EditText salesInfoPosition,
      @NonNull EditText salesInfoSFZH, @NonNull TextView salesInfoSex,
      @NonNull ImageOperateView salesInfoSfzhInfo) {
    this.rootView = rootView;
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
  public static FormSalesinfoAddorupdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormSalesinfoAddorupdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater, so the root only receives the parent's layout
    // parameters. Attaching happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.form_salesinfo_addorupdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSalesinfoAddorupdateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception reports when several are absent;
      // for example, content_panel is reported before salesInfo_sex.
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
      // A view with this id that is not a PicUpdateView makes this generic assignment throw
      // ClassCastException instead of taking the missing-view path.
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
      EditText salesInfoPosition = ViewBindings.findChildViewById(rootView, id);
      if (salesInfoPosition == null) {
        break missingId;
      }

      id = R.id.salesInfo_SFZH;
      EditText salesInfoSFZH = ViewBindings.findChildViewById(rootView, id);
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

      // Every child is known to be non-null here; the root cast requires
      // form_salesinfo_addorupdate to have a LinearLayout root.
      return new FormSalesinfoAddorupdateBinding((LinearLayout) rootView, contentPanel, cornet,
          linearlayoutSalseInfoCx, salesInfoBirthday, salesInfoBx, salesInfoCl, salesInfoCx,
          salesInfoImg, salesInfoName, salesInfoPhone, salesInfoPosition, salesInfoSFZH,
          salesInfoSex, salesInfoSfzhInfo);
    }
    // Only reached by a break, so id holds the last value assigned, which is the child that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
