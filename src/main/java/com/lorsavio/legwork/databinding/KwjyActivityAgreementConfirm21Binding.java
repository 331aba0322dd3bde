/*
 * Binds the kwjy_activity_agreement_confirm21 layout: a LinearLayout root with a top bar, title,
 * name and store name labels, a NestedScrollView, sixteen form field views, an image view, a
 * signature view and a button. Every view is resolved once in bind and exposed as a public final
 * field, so callers read and fill the form through those references. The inflate overloads produce
 * the tree and route it through the same bind, which either returns a binding with every field set
 * or throws on the first absent id.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.FormEditTextView2;
import com.lorsavio.lib.view.FormExpandSelectView;
import com.lorsavio.lib.view.FormSelectView2;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.TopBar;
import com.lorsavio.lib.view.signatureview.FormSignatureView;

public final class KwjyActivityAgreementConfirm21Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  /**
   * The contentView fields run 10 to 15, 20 to 26 and 31 to 33, sixteen in all, and mix three form
   * view types: twelve FormExpandSelectView, one FormSelectView2 (13) and three FormEditTextView2
   * (14, 25, 33); each declared type must match the class used in the layout for the assignment in
   * bind to hold.
   */
  @NonNull
  public final FormExpandSelectView contentView10;

  @NonNull
  public final FormExpandSelectView contentView11;

  @NonNull
  public final FormExpandSelectView contentView12;

  @NonNull
  public final FormSelectView2 contentView13;

  @NonNull
  public final FormEditTextView2 contentView14;

  @NonNull
  public final FormExpandSelectView contentView15;

  @NonNull
  public final FormExpandSelectView contentView20;

  @NonNull
  public final FormExpandSelectView contentView21;

  @NonNull
  public final FormExpandSelectView contentView22;

  @NonNull
  public final FormExpandSelectView contentView23;

  @NonNull
  public final FormExpandSelectView contentView24;

  @NonNull
  public final FormEditTextView2 contentView25;

  @NonNull
  public final FormExpandSelectView contentView26;

  @NonNull
  public final FormExpandSelectView contentView31;

  @NonNull
  public final FormExpandSelectView contentView32;

  @NonNull
  public final FormEditTextView2 contentView33;

  @NonNull
  public final ImageOperateView imageView;

  @NonNull
  public final TextView nameView;

  /**
   * The binding keeps the scroll container as well as the views inside it, but bind searches every
   * id from rootView, so none of the fields is looked up through scrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FormSignatureView signatureView;

  @NonNull
  public final TextView storeNameView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TopBar topBar;

  /**
   * The constructor is private, so a binding only comes from bind, which ensures every argument
   * was found non-null before the instance exists; the long parameter list must stay aligned with
   * the field assignments and with the argument order of the call in bind.
   */
  private KwjyActivityAgreementConfirm21Binding(@NonNull LinearLayout rootView, @NonNull TextView btn,
      @NonNull FormExpandSelectView contentView10, @NonNull FormExpandSelectView contentView11,
      @NonNull FormExpandSelectView contentView12, @NonNull FormSelectView2 contentView13,
      @NonNull FormEditTextView2 contentView14, @NonNull FormExpandSelectView contentView15,
      @NonNull FormExpandSelectView contentView20, @NonNull FormExpandSelectView contentView21,
      @NonNull FormExpandSelectView contentView22, @NonNull FormExpandSelectView contentView23,
      @NonNull FormExpandSelectView contentView24, @NonNull FormEditTextView2 contentView25,
      @NonNull FormExpandSelectView contentView26, @NonNull FormExpandSelectView contentView31,
      @NonNull FormExpandSelectView contentView32, @NonNull FormEditTextView2 contentView33,
      @NonNull ImageOperateView imageView, @NonNull TextView nameView,
      @NonNull NestedScrollView scrollView, @NonNull FormSignatureView signatureView,
      @NonNull TextView storeNameView, @NonNull TextView titleView, @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.btn = btn;
    this.contentView10 = contentView10;
    this.contentView11 = contentView11;
    this.contentView12 = contentView12;
    this.contentView13 = contentView13;
    this.contentView14 = contentView14;
    this.contentView15 = contentView15;
    this.contentView20 = contentView20;
    this.contentView21 = contentView21;
    this.contentView22 = contentView22;
    this.contentView23 = contentView23;
    this.contentView24 = contentView24;
    this.contentView25 = contentView25;
    this.contentView26 = contentView26;
    this.contentView31 = contentView31;
    this.contentView32 = contentView32;
    this.contentView33 = contentView33;
    this.imageView = imageView;
    this.nameView = nameView;
    this.scrollView = scrollView;
    this.signatureView = signatureView;
    this.storeNameView = storeNameView;
    this.titleView = titleView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KwjyActivityAgreementConfirm21Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent-derived layout
    // params and stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwjyActivityAgreementConfirm21Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the layout params the parent would
    // assign while returning the inflated root, which bind needs; a true attachToParent therefore
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.kwjy_activity_agreement_confirm21, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KwjyActivityAgreementConfirm21Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Twenty-four lookups run in field order: btn, the sixteen contentView ids, then imageView,
    // nameView, scrollView, signatureView, storeNameView, titleView and topBar. Because id is
    // rewritten before each search, a break leaves it holding the first missing id; if only topBar
    // were absent, all twenty-three earlier lookups would succeed and the error would name topBar.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.contentView10;
      FormExpandSelectView contentView10 = ViewBindings.findChildViewById(rootView, id);
      if (contentView10 == null) {
        break missingId;
      }

      id = R.id.contentView11;
      FormExpandSelectView contentView11 = ViewBindings.findChildViewById(rootView, id);
      if (contentView11 == null) {
        break missingId;
      }

      id = R.id.contentView12;
      FormExpandSelectView contentView12 = ViewBindings.findChildViewById(rootView, id);
      if (contentView12 == null) {
        break missingId;
      }

      id = R.id.contentView13;
      // contentView13 is the only FormSelectView2; findChildViewById takes its return type from
      // this declaration, so a layout that used another class under this id would fail here with a
      // ClassCastException rather than the missing-view error.
      FormSelectView2 contentView13 = ViewBindings.findChildViewById(rootView, id);
      if (contentView13 == null) {
        break missingId;
      }

      id = R.id.contentView14;
      FormEditTextView2 contentView14 = ViewBindings.findChildViewById(rootView, id);
      if (contentView14 == null) {
        break missingId;
      }

      id = R.id.contentView15;
      FormExpandSelectView contentView15 = ViewBindings.findChildViewById(rootView, id);
      if (contentView15 == null) {
        break missingId;
      }

      id = R.id.contentView20;
      FormExpandSelectView contentView20 = ViewBindings.findChildViewById(rootView, id);
      if (contentView20 == null) {
        break missingId;
      }

      id = R.id.contentView21;
      FormExpandSelectView contentView21 = ViewBindings.findChildViewById(rootView, id);
      if (contentView21 == null) {
        break missingId;
      }

      id = R.id.contentView22;
      FormExpandSelectView contentView22 = ViewBindings.findChildViewById(rootView, id);
      if (contentView22 == null) {
        break missingId;
      }

      id = R.id.contentView23;
      FormExpandSelectView contentView23 = ViewBindings.findChildViewById(rootView, id);
      if (contentView23 == null) {
        break missingId;
      }

      id = R.id.contentView24;
      FormExpandSelectView contentView24 = ViewBindings.findChildViewById(rootView, id);
      if (contentView24 == null) {
        break missingId;
      }

      id = R.id.contentView25;
      FormEditTextView2 contentView25 = ViewBindings.findChildViewById(rootView, id);
      if (contentView25 == null) {
        break missingId;
      }

      id = R.id.contentView26;
      FormExpandSelectView contentView26 = ViewBindings.findChildViewById(rootView, id);
      if (contentView26 == null) {
        break missingId;
      }

      id = R.id.contentView31;
      FormExpandSelectView contentView31 = ViewBindings.findChildViewById(rootView, id);
      if (contentView31 == null) {
        break missingId;
      }

      id = R.id.contentView32;
      FormExpandSelectView contentView32 = ViewBindings.findChildViewById(rootView, id);
      if (contentView32 == null) {
        break missingId;
      }

      id = R.id.contentView33;
      FormEditTextView2 contentView33 = ViewBindings.findChildViewById(rootView, id);
      if (contentView33 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageOperateView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.signatureView;
      FormSignatureView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      id = R.id.storeNameView;
      TextView storeNameView = ViewBindings.findChildViewById(rootView, id);
      if (storeNameView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null; the cast still requires the
      // layout root to be a LinearLayout, or this line throws a ClassCastException.
      return new KwjyActivityAgreementConfirm21Binding((LinearLayout) rootView, btn, contentView10,
          contentView11, contentView12, contentView13, contentView14, contentView15, contentView20,
          contentView21, contentView22, contentView23, contentView24, contentView25, contentView26,
          contentView31, contentView32, contentView33, imageView, nameView, scrollView,
          signatureView, storeNameView, titleView, topBar);
    }
    // Converts the leftover numeric id to its package:type/entry name for the message; for
    // example, a missing signature view yields a message ending in id/signatureView, and the
    // exception type is the same whichever view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
