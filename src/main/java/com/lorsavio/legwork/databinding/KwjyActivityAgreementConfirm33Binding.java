/*
 * Holds typed references to the views of the kwjy_activity_agreement_confirm33 layout, so callers
 * reach them without their own id lookups. Callers either go through inflate, which inflates the
 * layout and hands the root to bind, or call bind on a root they inflated themselves. bind
 * resolves every child by id and only then calls the private constructor, so an instance exists
 * only once all twenty children were found. getRoot returns the LinearLayout root, which is what a
 * screen sets as its content.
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
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.TopBar;
import com.lorsavio.lib.view.signatureview.FormSignatureView;

public final class KwjyActivityAgreementConfirm33Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final FormExpandSelectView contentView10;

  @NonNull
  public final FormExpandSelectView contentView11;

  @NonNull
  public final FormExpandSelectView contentView12;

  @NonNull
  public final FormExpandSelectView contentView13;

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
  public final FormEditTextView2 contentView24;

  @NonNull
  public final FormExpandSelectView contentView25;

  @NonNull
  public final ImageOperateView imageView;

  @NonNull
  public final TextView nameView;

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

  private KwjyActivityAgreementConfirm33Binding(@NonNull LinearLayout rootView,
      @NonNull TextView btn, @NonNull FormExpandSelectView contentView10,
      @NonNull FormExpandSelectView contentView11, @NonNull FormExpandSelectView contentView12,
      @NonNull FormExpandSelectView contentView13, @NonNull FormEditTextView2 contentView14,
      @NonNull FormExpandSelectView contentView15, @NonNull FormExpandSelectView contentView20,
      @NonNull FormExpandSelectView contentView21, @NonNull FormExpandSelectView contentView22,
      @NonNull FormExpandSelectView contentView23, @NonNull FormEditTextView2 contentView24,
      @NonNull FormExpandSelectView contentView25, @NonNull ImageOperateView imageView,
      @NonNull TextView nameView, @NonNull NestedScrollView scrollView,
      @NonNull FormSignatureView signatureView, @NonNull TextView storeNameView,
      @NonNull TextView titleView, @NonNull TopBar topBar) {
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
  public static KwjyActivityAgreementConfirm33Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false, so the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwjyActivityAgreementConfirm33Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from the parent without adding it yet; adding is left to the next step.
    View root = inflater.inflate(R.layout.kwjy_activity_agreement_confirm33, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KwjyActivityAgreementConfirm33Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that failed.
      // Lookups run in field order, so if both titleView and topBar were absent, the message would
      // name titleView only.
      id = R.id.btn;
      // The lookup searches only below rootView, so an id used in another layout does not match
      // here. The result is assigned to a typed local, so a view of another class under this id
      // fails with ClassCastException at this point instead of returning null.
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
      FormExpandSelectView contentView13 = ViewBindings.findChildViewById(rootView, id);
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
      FormEditTextView2 contentView24 = ViewBindings.findChildViewById(rootView, id);
      if (contentView24 == null) {
        break missingId;
      }

      id = R.id.contentView25;
      FormExpandSelectView contentView25 = ViewBindings.findChildViewById(rootView, id);
      if (contentView25 == null) {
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

      // Throws ClassCastException if the layout's root element is not a LinearLayout, which would
      // also happen for any root passed straight to bind.
      return new KwjyActivityAgreementConfirm33Binding((LinearLayout) rootView, btn, contentView10,
          contentView11, contentView12, contentView13, contentView14, contentView15, contentView20,
          contentView21, contentView22, contentView23, contentView24, contentView25, imageView,
          nameView, scrollView, signatureView, storeNameView, titleView, topBar);
    }
    // getResourceName gives the full name in package:type/entry form, for example
    // com.lorsavio.legwork:id/topBar, so the message shows which id is missing rather than its raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with an exception instead of returning null, so callers of bind
    // or inflate never get a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
