/*
 * Binds the fifteen id-bearing views of R.layout.kwjy_activity_agreement_confirm32 to typed,
 * non-null fields. Most of this screen's content sits in seven numbered contentView fields of
 * three form view types, alongside the image, name, signature, title and top bar views. inflate
 * builds the layout and passes its root to bind. bind looks up each id in field order and either
 * builds an instance through the private constructor or throws, naming the first missing id. The
 * root must be a LinearLayout.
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

public final class KwjyActivityAgreementConfirm32Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

  /**
   * contentView0 through contentView3 and contentView6 are FormExpandSelectView, while
   * contentView4 and contentView5 are other types. Code that treats the seven numbered fields
   * alike must account for that.
   */
  @NonNull
  public final FormExpandSelectView contentView0;

  @NonNull
  public final FormExpandSelectView contentView1;

  @NonNull
  public final FormExpandSelectView contentView2;

  @NonNull
  public final FormExpandSelectView contentView3;

  /**
   * contentView4 is a FormSelectView2, not a FormExpandSelectView, even though its neighbours on
   * both sides are.
   */
  @NonNull
  public final FormSelectView2 contentView4;

  /**
   * contentView5 is the only FormEditTextView2 in this binding.
   */
  @NonNull
  public final FormEditTextView2 contentView5;

  @NonNull
  public final FormExpandSelectView contentView6;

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

  /**
   * Private, so every instance comes from bind with all fifteen references already null-checked.
   * The constructor only stores them.
   */
  private KwjyActivityAgreementConfirm32Binding(@NonNull LinearLayout rootView, @NonNull TextView btn,
      @NonNull FormExpandSelectView contentView0, @NonNull FormExpandSelectView contentView1,
      @NonNull FormExpandSelectView contentView2, @NonNull FormExpandSelectView contentView3,
      @NonNull FormSelectView2 contentView4, @NonNull FormEditTextView2 contentView5,
      @NonNull FormExpandSelectView contentView6, @NonNull ImageOperateView imageView,
      @NonNull TextView nameView, @NonNull NestedScrollView scrollView,
      @NonNull FormSignatureView signatureView, @NonNull TextView storeNameView,
      @NonNull TextView titleView, @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.btn = btn;
    this.contentView0 = contentView0;
    this.contentView1 = contentView1;
    this.contentView2 = contentView2;
    this.contentView3 = contentView3;
    this.contentView4 = contentView4;
    this.contentView5 = contentView5;
    this.contentView6 = contentView6;
    this.imageView = imageView;
    this.nameView = nameView;
    this.scrollView = scrollView;
    this.signatureView = signatureView;
    this.storeNameView = storeNameView;
    this.titleView = titleView;
    this.topBar = topBar;
  }

  /**
   * Returns the root as a LinearLayout through a covariant override, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KwjyActivityAgreementConfirm32Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwjyActivityAgreementConfirm32Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attach stays false so inflate returns the layout root
    // itself, which bind requires.
    View root = inflater.inflate(R.layout.kwjy_activity_agreement_confirm32, parent, false);
    // Attaching is done by hand, so parent must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to the parent when attaching was requested.
    return bind(root);
  }

  @NonNull
  public static KwjyActivityAgreementConfirm32Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the error path below, carrying the failing id. For example, if
    // contentView4 is missing, id holds R.id.contentView4, and contentView5 onward are never
    // looked up.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.contentView0;
      FormExpandSelectView contentView0 = ViewBindings.findChildViewById(rootView, id);
      if (contentView0 == null) {
        break missingId;
      }

      id = R.id.contentView1;
      FormExpandSelectView contentView1 = ViewBindings.findChildViewById(rootView, id);
      if (contentView1 == null) {
        break missingId;
      }

      id = R.id.contentView2;
      FormExpandSelectView contentView2 = ViewBindings.findChildViewById(rootView, id);
      if (contentView2 == null) {
        break missingId;
      }

      id = R.id.contentView3;
      FormExpandSelectView contentView3 = ViewBindings.findChildViewById(rootView, id);
      if (contentView3 == null) {
        break missingId;
      }

      id = R.id.contentView4;
      FormSelectView2 contentView4 = ViewBindings.findChildViewById(rootView, id);
      if (contentView4 == null) {
        break missingId;
      }

      id = R.id.contentView5;
      FormEditTextView2 contentView5 = ViewBindings.findChildViewById(rootView, id);
      if (contentView5 == null) {
        break missingId;
      }

      id = R.id.contentView6;
      FormExpandSelectView contentView6 = ViewBindings.findChildViewById(rootView, id);
      if (contentView6 == null) {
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

      // The cast throws ClassCastException when the root is not a LinearLayout, even after all
      // fifteen lookups succeed.
      return new KwjyActivityAgreementConfirm32Binding((LinearLayout) rootView, btn, contentView0,
          contentView1, contentView2, contentView3, contentView4, contentView5, contentView6,
          imageView, nameView, scrollView, signatureView, storeNameView, titleView, topBar);
    }
    // getResourceName turns the id into its package:type/entry name, so the message ends in, for
    // example, :id/contentView4. Only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull return promise, so callers never receive a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
