/*
 * Holds direct, typed references to the views this screen's layout exposes by id, so callers use
 * fields instead of repeated lookups. An instance comes from inflate, which builds
 * R.layout.kwjy_activity_agreement_confirm2, or from bind on a root already inflated elsewhere.
 * Both paths end in bind, which looks up twenty-nine views in a fixed order and hands them to the
 * private constructor. If any lookup returns null, bind throws instead of returning a partial
 * object, so every public field of a returned instance is non-null. The root must be a
 * LinearLayout, because bind casts it and getRoot returns it as one.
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

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root through getRoot
 * without knowing which layout this is.
 */
public final class KwjyActivityAgreementConfirm2Binding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same object passed to bind, narrowed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * amountView1 through amountView4 are four separate EditText fields, and bind looks them up
   * first, in that numbered order, so a layout lacking amountView1 fails before any other view is
   * checked.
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

  /**
   * The three checkLayout containers and the three checkView fields are each resolved by their own
   * id. Nothing in this class ties a layout to the check view with the same suffix.
   */
  @NonNull
  public final LinearLayout checkLayout;

  @NonNull
  public final LinearLayout checkLayout2;

  @NonNull
  public final LinearLayout checkLayout3;

  @NonNull
  public final CheckableImageView checkView;

  @NonNull
  public final CheckableImageView checkView2;

  @NonNull
  public final CheckableImageView checkView3;

  @NonNull
  public final ImageOperateView imageView;

  /**
   * k1, k2 and k3 each have one LinearLayout group plus label TextViews. k1 has only k1Label3View,
   * while k2 and k3 each have a Label1 and a Label2 view, so code that loops over these groups
   * cannot assume matching label sets.
   */
  @NonNull
  public final LinearLayout k1CheckGroup;

  @NonNull
  public final TextView k1Label3View;

  @NonNull
  public final LinearLayout k2CheckGroup;

  @NonNull
  public final TextView k2Label1View;

  @NonNull
  public final TextView k2Label2View;

  @NonNull
  public final LinearLayout k3CheckGroup;

  @NonNull
  public final TextView k3Label1View;

  @NonNull
  public final TextView k3Label2View;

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
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * constructor itself only stores references and does no checks of its own.
   */
  private KwjyActivityAgreementConfirm2Binding(@NonNull LinearLayout rootView,
      @NonNull EditText amountView1, @NonNull EditText amountView2, @NonNull EditText amountView3,
      @NonNull EditText amountView4, @NonNull TextView btn, @NonNull LinearLayout checkLayout,
      @NonNull LinearLayout checkLayout2, @NonNull LinearLayout checkLayout3,
      @NonNull CheckableImageView checkView, @NonNull CheckableImageView checkView2,
      @NonNull CheckableImageView checkView3, @NonNull ImageOperateView imageView,
      @NonNull LinearLayout k1CheckGroup, @NonNull TextView k1Label3View,
      @NonNull LinearLayout k2CheckGroup, @NonNull TextView k2Label1View,
      @NonNull TextView k2Label2View, @NonNull LinearLayout k3CheckGroup,
      @NonNull TextView k3Label1View, @NonNull TextView k3Label2View, @NonNull InputLocateView locateView,
      @NonNull EditText mobileView, @NonNull TextView nameView, @NonNull NestedScrollView scrollView,
      @NonNull FormSignatureView signatureView, @NonNull TextView storeNameView,
      @NonNull TextView targetAmountView, @NonNull TextView titleView, @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.amountView1 = amountView1;
    this.amountView2 = amountView2;
    this.amountView3 = amountView3;
    this.amountView4 = amountView4;
    this.btn = btn;
    this.checkLayout = checkLayout;
    this.checkLayout2 = checkLayout2;
    this.checkLayout3 = checkLayout3;
    this.checkView = checkView;
    this.checkView2 = checkView2;
    this.checkView3 = checkView3;
    this.imageView = imageView;
    this.k1CheckGroup = k1CheckGroup;
    this.k1Label3View = k1Label3View;
    this.k2CheckGroup = k2CheckGroup;
    this.k2Label1View = k2Label1View;
    this.k2Label2View = k2Label2View;
    this.k3CheckGroup = k3CheckGroup;
    this.k3Label1View = k3Label1View;
    this.k3Label2View = k3Label2View;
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

  /**
   * Narrows the interface's View return type to LinearLayout, which Java allows as a covariant
   * return, so callers can use LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. With a null parent the inflater has no ViewGroup to
   * build layout params from, so the root's XML layout attributes are not turned into params.
   */
  @NonNull
  public static KwjyActivityAgreementConfirm2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwjyActivityAgreementConfirm2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attach is
    // always false here. Attaching during inflation would make inflate return the parent instead
    // of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.kwjy_activity_agreement_confirm2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. When it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any root that carries these ids, including one inflated by other code. Lookups run in
   * the same order as the fields, and the first one that returns null ends the search.
   */
  @NonNull
  public static KwjyActivityAgreementConfirm2Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup one shared error path below, reached by break,
    // with id still set to the view that was not found. Reaching the return inside the block skips
    // that path.
    missingId: {
      id = R.id.amountView1;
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

      id = R.id.checkLayout2;
      LinearLayout checkLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout2 == null) {
        break missingId;
      }

      id = R.id.checkLayout3;
      LinearLayout checkLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout3 == null) {
        break missingId;
      }

      id = R.id.checkView;
      CheckableImageView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.checkView2;
      CheckableImageView checkView2 = ViewBindings.findChildViewById(rootView, id);
      if (checkView2 == null) {
        break missingId;
      }

      id = R.id.checkView3;
      CheckableImageView checkView3 = ViewBindings.findChildViewById(rootView, id);
      if (checkView3 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageOperateView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.k1CheckGroup;
      LinearLayout k1CheckGroup = ViewBindings.findChildViewById(rootView, id);
      if (k1CheckGroup == null) {
        break missingId;
      }

      id = R.id.k1Label3View;
      TextView k1Label3View = ViewBindings.findChildViewById(rootView, id);
      if (k1Label3View == null) {
        break missingId;
      }

      id = R.id.k2CheckGroup;
      LinearLayout k2CheckGroup = ViewBindings.findChildViewById(rootView, id);
      if (k2CheckGroup == null) {
        break missingId;
      }

      id = R.id.k2Label1View;
      TextView k2Label1View = ViewBindings.findChildViewById(rootView, id);
      if (k2Label1View == null) {
        break missingId;
      }

      id = R.id.k2Label2View;
      TextView k2Label2View = ViewBindings.findChildViewById(rootView, id);
      if (k2Label2View == null) {
        break missingId;
      }

      id = R.id.k3CheckGroup;
      LinearLayout k3CheckGroup = ViewBindings.findChildViewById(rootView, id);
      if (k3CheckGroup == null) {
        break missingId;
      }

      id = R.id.k3Label1View;
      TextView k3Label1View = ViewBindings.findChildViewById(rootView, id);
      if (k3Label1View == null) {
        break missingId;
      }

      id = R.id.k3Label2View;
      TextView k3Label2View = ViewBindings.findChildViewById(rootView, id);
      if (k3Label2View == null) {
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

      // The cast assumes the root is a LinearLayout. Any other root type fails here with
      // ClassCastException, even when all twenty-nine views were found.
      return new KwjyActivityAgreementConfirm2Binding((LinearLayout) rootView, amountView1,
          amountView2, amountView3, amountView4, btn, checkLayout, checkLayout2, checkLayout3,
          checkView, checkView2, checkView3, imageView, k1CheckGroup, k1Label3View, k2CheckGroup,
          k2Label1View, k2Label2View, k3CheckGroup, k3Label1View, k3Label2View, locateView, mobileView,
          nameView, scrollView, signatureView, storeNameView, targetAmountView, titleView, topBar);
    }
    // getResourceName turns the numeric id back into its package:type/entry name. For example, if
    // the lookup for checkView2 returned null, id still holds R.id.checkView2 and the message ends
    // in :id/checkView2. checkView3 and every later view are never looked up, so only the first
    // missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise on bind's return, since no instance is ever built
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
