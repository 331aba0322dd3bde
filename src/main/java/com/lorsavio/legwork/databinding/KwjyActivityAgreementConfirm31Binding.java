/*
 * Binds the eight id-bearing views of R.layout.kwjy_activity_agreement_confirm31 to typed fields:
 * btn, imageView, nameView, scrollView, signatureView, storeNameView, titleView and topBar.
 * inflate builds the layout and hands its root to bind. bind checks each id in field order and
 * either returns an instance whose fields are all non-null or throws, naming the first missing id.
 * The root must be a LinearLayout.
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
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.TopBar;
import com.lorsavio.lib.view.signatureview.FormSignatureView;

public final class KwjyActivityAgreementConfirm31Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn;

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
   * Private, so only bind creates instances, and it does so only after all eight lookups succeed.
   */
  private KwjyActivityAgreementConfirm31Binding(@NonNull LinearLayout rootView, @NonNull TextView btn,
      @NonNull ImageOperateView imageView, @NonNull TextView nameView,
      @NonNull NestedScrollView scrollView, @NonNull FormSignatureView signatureView,
      @NonNull TextView storeNameView, @NonNull TextView titleView, @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.btn = btn;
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
  public static KwjyActivityAgreementConfirm31Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwjyActivityAgreementConfirm31Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation so that inflate returns the layout root rather than the
    // parent. When attaching is requested, the root is added to the parent by hand below.
    View root = inflater.inflate(R.layout.kwjy_activity_agreement_confirm31, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KwjyActivityAgreementConfirm31Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view, and control
    // falls to the error path. For example, if titleView is absent, id holds R.id.titleView and
    // topBar is never looked up.
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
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

      // Casting to LinearLayout throws ClassCastException for any other root type, even after
      // every view was found.
      return new KwjyActivityAgreementConfirm31Binding((LinearLayout) rootView, btn, imageView,
          nameView, scrollView, signatureView, storeNameView, titleView, topBar);
    }
    // The numeric id becomes its package:type/entry name, so the message shows, for example,
    // :id/titleView. Unknown ids make getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
