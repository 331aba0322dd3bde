/*
 * Gives typed access to the 16 views of the visitplan_lastinfo layout: a Button, a ScrollView, and
 * fourteen TextViews. The text views form seven pairs whose ids differ only by a _pre suffix:
 * addr, contact, lastintime, lastouttime, name, phone and remark. Callers get an instance from
 * inflate, which inflates the layout and hands the root to bind, or from bind directly on an
 * existing tree. bind looks up each child in a fixed order and builds the holder only after all
 * are found, so no field is ever null.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VisitplanLastinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same btn_submit id as VisitplanAddBinding, but each binding searches only under its
   * own root, so bindings made on different trees hold different buttons.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ScrollView contentPanel;

  @NonNull
  public final TextView visititemAddr;

  @NonNull
  public final TextView visititemAddrPre;

  @NonNull
  public final TextView visititemContact;

  @NonNull
  public final TextView visititemContactPre;

  @NonNull
  public final TextView visititemLastintime;

  @NonNull
  public final TextView visititemLastintimePre;

  @NonNull
  public final TextView visititemLastouttime;

  @NonNull
  public final TextView visititemLastouttimePre;

  @NonNull
  public final TextView visititemName;

  @NonNull
  public final TextView visititemNamePre;

  @NonNull
  public final TextView visititemPhone;

  @NonNull
  public final TextView visititemPhonePre;

  @NonNull
  public final TextView visititemRemark;

  @NonNull
  public final TextView visititemRemarkPre;

  /**
   * Private, and bind is the only caller. bind passes arguments by position in id order, so any
   * reordering here must be matched there.
   */
  private VisitplanLastinfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull ScrollView contentPanel, @NonNull TextView visititemAddr,
      @NonNull TextView visititemAddrPre, @NonNull TextView visititemContact,
      @NonNull TextView visititemContactPre, @NonNull TextView visititemLastintime,
      @NonNull TextView visititemLastintimePre, @NonNull TextView visititemLastouttime,
      @NonNull TextView visititemLastouttimePre, @NonNull TextView visititemName,
      @NonNull TextView visititemNamePre, @NonNull TextView visititemPhone,
      @NonNull TextView visititemPhonePre, @NonNull TextView visititemRemark,
      @NonNull TextView visititemRemarkPre) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.contentPanel = contentPanel;
    this.visititemAddr = visititemAddr;
    this.visititemAddrPre = visititemAddrPre;
    this.visititemContact = visititemContact;
    this.visititemContactPre = visititemContactPre;
    this.visititemLastintime = visititemLastintime;
    this.visititemLastintimePre = visititemLastintimePre;
    this.visititemLastouttime = visititemLastouttime;
    this.visititemLastouttimePre = visititemLastouttimePre;
    this.visititemName = visititemName;
    this.visititemNamePre = visititemNamePre;
    this.visititemPhone = visititemPhone;
    this.visititemPhonePre = visititemPhonePre;
    this.visititemRemark = visititemRemark;
    this.visititemRemarkPre = visititemRemarkPre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitplanLastinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params from a parent are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitplanLastinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root, which bind must receive;
    // attaching is done afterwards.
    View root = inflater.inflate(R.layout.visitplan_lastinfo, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitplanLastinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The first lookup in a fixed order: if btn_submit and visititem_phone are both missing,
      // only btn_submit is reported.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.content_panel;
      ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.visititem_addr;
      TextView visititemAddr = ViewBindings.findChildViewById(rootView, id);
      if (visititemAddr == null) {
        break missingId;
      }

      id = R.id.visititem_addr_pre;
      TextView visititemAddrPre = ViewBindings.findChildViewById(rootView, id);
      if (visititemAddrPre == null) {
        break missingId;
      }

      id = R.id.visititem_contact;
      TextView visititemContact = ViewBindings.findChildViewById(rootView, id);
      if (visititemContact == null) {
        break missingId;
      }

      id = R.id.visititem_contact_pre;
      TextView visititemContactPre = ViewBindings.findChildViewById(rootView, id);
      if (visititemContactPre == null) {
        break missingId;
      }

      // Assigning to the declared type casts the result, so a view with this id but of another
      // class throws ClassCastException instead of reaching the missing-id message.
      id = R.id.visititem_lastintime;
      TextView visititemLastintime = ViewBindings.findChildViewById(rootView, id);
      if (visititemLastintime == null) {
        break missingId;
      }

      id = R.id.visititem_lastintime_pre;
      TextView visititemLastintimePre = ViewBindings.findChildViewById(rootView, id);
      if (visititemLastintimePre == null) {
        break missingId;
      }

      id = R.id.visititem_lastouttime;
      TextView visititemLastouttime = ViewBindings.findChildViewById(rootView, id);
      if (visititemLastouttime == null) {
        break missingId;
      }

      id = R.id.visititem_lastouttime_pre;
      TextView visititemLastouttimePre = ViewBindings.findChildViewById(rootView, id);
      if (visititemLastouttimePre == null) {
        break missingId;
      }

      id = R.id.visititem_name;
      TextView visititemName = ViewBindings.findChildViewById(rootView, id);
      if (visititemName == null) {
        break missingId;
      }

      id = R.id.visititem_name_pre;
      TextView visititemNamePre = ViewBindings.findChildViewById(rootView, id);
      if (visititemNamePre == null) {
        break missingId;
      }

      id = R.id.visititem_phone;
      TextView visititemPhone = ViewBindings.findChildViewById(rootView, id);
      if (visititemPhone == null) {
        break missingId;
      }

      id = R.id.visititem_phone_pre;
      TextView visititemPhonePre = ViewBindings.findChildViewById(rootView, id);
      if (visititemPhonePre == null) {
        break missingId;
      }

      id = R.id.visititem_remark;
      TextView visititemRemark = ViewBindings.findChildViewById(rootView, id);
      if (visititemRemark == null) {
        break missingId;
      }

      id = R.id.visititem_remark_pre;
      TextView visititemRemarkPre = ViewBindings.findChildViewById(rootView, id);
      if (visititemRemarkPre == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new VisitplanLastinfoBinding((LinearLayout) rootView, btnSubmit, contentPanel,
          visititemAddr, visititemAddrPre, visititemContact, visititemContactPre, visititemLastintime,
          visititemLastintimePre, visititemLastouttime, visititemLastouttimePre, visititemName,
          visititemNamePre, visititemPhone, visititemPhonePre, visititemRemark, visititemRemarkPre);
    }
    // getResourceName returns the name in package:type/entry form, ending in something like
    // id/visititem_phone, which makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
