/*
 * Inflates the kwjy_activity_agreement_confirm layout and holds typed references to its
 * LinearLayout root and twenty-one required child views. The call path runs from inflate to bind.
 * inflate builds the view tree, and bind looks up each child by id. Only when every child is found
 * does bind pass them all to the private constructor. A missing child stops bind at that id and
 * throws a NullPointerException naming it, so this class and the layout must agree whenever a view
 * id is added, renamed or removed.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.CheckableImageView;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.InputLocateView;
import com.lorsavio.lib.view.TopBar;
import com.lorsavio.lib.view.signatureview.FormSignatureView;

public final class KwjyActivityAgreementConfirmBinding implements ViewBinding {
  /**
   * The root of the inflated layout. bind casts it to LinearLayout, so a layout whose root is
   * another view type fails with ClassCastException instead of binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * amountView1 to amountView4 are four separate EditText fields, each found under its own id;
   * bind checks them in numeric order before any other view.
   */
  @NonNull
  public final EditText amountView1;

  @NonNull
  public final EditText amountView2;

  @NonNull
  public final EditText amountView3;

  @NonNull
  public final EditText amountView4;

  @NonNull
  public final TextView btn;

  @NonNull
  public final LinearLayout checkLayout;

  @NonNull
  public final CheckableImageView checkView;

  @NonNull
  public final TextView checkWithLabelView;

  @NonNull
  public final LinearLayout checkWithLayout;

  @NonNull
  public final CheckableImageView checkWithView;

  @NonNull
  public final ImageOperateView imageView;

  @NonNull
  public final LinearLayout k3CheckGroup;

  @NonNull
  public final InputLocateView locateView;

  @NonNull
  public final EditText mobileView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FormSignatureView signatureView;

  @NonNull
  public final TextView storeNameView;

  @NonNull
  public final TextView targetAmountView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TopBar topBar;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has returned
   * non-null. Several parameters share a type: five are EditText and six are TextView. A swapped
   * argument in the bind call would still compile but wire the wrong view to a field.
   */
  private KwjyActivityAgreementConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull EditText amountView1, @NonNull EditText amountView2, @NonNull EditText amountView3,
      @NonNull EditText amountView4, @NonNull TextView btn, @NonNull LinearLayout checkLayout,
      @NonNull CheckableImageView checkView, @NonNull TextView checkWithLabelView,
      @NonNull LinearLayout checkWithLayout, @NonNull CheckableImageView checkWithView,
      @NonNull ImageOperateView imageView, @NonNull LinearLayout k3CheckGroup,
      @NonNull InputLocateView locateView, @NonNull EditText mobileView, @NonNull TextView nameView,
      @NonNull NestedScrollView scrollView, @NonNull FormSignatureView signatureView,
      @NonNull TextView storeNameView, @NonNull TextView targetAmountView,
      @NonNull TextView titleView, @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.amountView1 = amountView1;
    this.amountView2 = amountView2;
    this.amountView3 = amountView3;
    this.amountView4 = amountView4;
    this.btn = btn;
    this.checkLayout = checkLayout;
    this.checkView = checkView;
    this.checkWithLabelView = checkWithLabelView;
    this.checkWithLayout = checkWithLayout;
    this.checkWithView = checkWithView;
    this.imageView = imageView;
    this.k3CheckGroup = k3CheckGroup;
    this.locateView = locateView;
    this.mobileView = mobileView;
    this.nameView = nameView;
    this.scrollView = scrollView;
    this.signatureView = signatureView;
    this.storeNameView = storeNameView;
    this.targetAmountView = targetAmountView;
    this.titleView = titleView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root reference itself, the same view bind received.
    return rootView;
  }

  @NonNull
  public static KwjyActivityAgreementConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwjyActivityAgreementConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns this layout's own root, which bind needs;
    // a non-null parent still supplies matching layout parameters.
    View root = inflater.inflate(R.layout.kwjy_activity_agreement_confirm, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree that is already inflated. Each id is stored in id before its lookup, so when a
   * lookup returns null and breaks out, id still holds that view's id for the error message.
   */
  @NonNull
  public static KwjyActivityAgreementConfirmBinding bind(@NonNull View rootView) {
    // Every child view is required; the id of the first missing one is reported.
    int id;
    // Leaving this labelled block by break skips the return and lands on the error path below. The
    // block's only normal exit is the return, so falling through past it cannot happen.
    missingId: {
      id = R.id.amountView1;
      // findChildViewById searches below rootView and returns the view typed as the local
      // variable. A view of a different class under this id throws ClassCastException at this
      // assignment.
      EditText amountView1 = ViewBindings.findChildViewById(rootView, id);
      if (amountView1 == null) {
        break missingId;
      }

      id = R.id.amountView2;
      EditText amountView2 = ViewBindings.findChildViewById(rootView, id);
      if (amountView2 == null) {
        break missingId;
      }

      id = R.id.amountView3;
      EditText amountView3 = ViewBindings.findChildViewById(rootView, id);
      if (amountView3 == null) {
        break missingId;
      }

      id = R.id.amountView4;
      EditText amountView4 = ViewBindings.findChildViewById(rootView, id);
      if (amountView4 == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.checkLayout;
      LinearLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.checkView;
      CheckableImageView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.checkWithLabelView;
      TextView checkWithLabelView = ViewBindings.findChildViewById(rootView, id);
      if (checkWithLabelView == null) {
        break missingId;
      }

      id = R.id.checkWithLayout;
      LinearLayout checkWithLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkWithLayout == null) {
        break missingId;
      }

      id = R.id.checkWithView;
      CheckableImageView checkWithView = ViewBindings.findChildViewById(rootView, id);
      if (checkWithView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageOperateView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.k3CheckGroup;
      LinearLayout k3CheckGroup = ViewBindings.findChildViewById(rootView, id);
      if (k3CheckGroup == null) {
        break missingId;
      }

      id = R.id.locateView;
      InputLocateView locateView = ViewBindings.findChildViewById(rootView, id);
      if (locateView == null) {
        break missingId;
      }

      id = R.id.mobileView;
      EditText mobileView = ViewBindings.findChildViewById(rootView, id);
      if (mobileView == null) {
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

      id = R.id.targetAmountView;
      TextView targetAmountView = ViewBindings.findChildViewById(rootView, id);
      if (targetAmountView == null) {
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

      // Reached only after all twenty-one lookups succeeded. The root cast happens here, after the
      // child checks, so a missing child is reported before a wrong root type.
      return new KwjyActivityAgreementConfirmBinding((LinearLayout) rootView, amountView1,
          amountView2, amountView3, amountView4, btn, checkLayout, checkView, checkWithLabelView,
          checkWithLayout, checkWithView, imageView, k3CheckGroup, locateView, mobileView, nameView,
          scrollView, signatureView, storeNameView, targetAmountView, titleView, topBar);
    }
    // getResourceName gives the id's full name in package:type/entry form. For example, a missing
    // topBar is reported with type id and entry topBar instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
