/*
 * Binds the kwjy_activity_agreement_confirm3 layout to typed fields: twenty-four children below a
 * LinearLayout root, among them four amount inputs, two checkable images with their surrounding
 * layouts, three k2 labels and a signature view. inflate builds the view tree and passes its root
 * to bind, which looks up each child and builds the instance through the private constructor only
 * if none is absent. Callers then read the public fields and attach getRoot to their screen.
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

public final class KwjyActivityAgreementConfirm3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final LinearLayout checkLayout2;

  @NonNull
  public final CheckableImageView checkView;

  @NonNull
  public final CheckableImageView checkView2;

  @NonNull
  public final ImageOperateView imageView;

  @NonNull
  public final LinearLayout k1CheckGroup;

  @NonNull
  public final LinearLayout k2CheckGroup;

  @NonNull
  public final TextView k2Label1View;

  @NonNull
  public final TextView k2Label2View;

  @NonNull
  public final TextView k2Label3View;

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
   * Reached only from bind, after all twenty-four lookups succeed; the argument order must match
   * the order of the new call in bind, since several neighbouring parameters share a type and a
   * swap would still compile.
   */
  private KwjyActivityAgreementConfirm3Binding(@NonNull LinearLayout rootView,
      @NonNull EditText amountView1, @NonNull EditText amountView2, @NonNull EditText amountView3,
      @NonNull EditText amountView4, @NonNull TextView btn, @NonNull LinearLayout checkLayout,
      @NonNull LinearLayout checkLayout2, @NonNull CheckableImageView checkView,
      @NonNull CheckableImageView checkView2, @NonNull ImageOperateView imageView,
      @NonNull LinearLayout k1CheckGroup, @NonNull LinearLayout k2CheckGroup,
      @NonNull TextView k2Label1View, @NonNull TextView k2Label2View,
      @NonNull TextView k2Label3View, @NonNull InputLocateView locateView,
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
    this.checkView = checkView;
    this.checkView2 = checkView2;
    this.imageView = imageView;
    this.k1CheckGroup = k1CheckGroup;
    this.k2CheckGroup = k2CheckGroup;
    this.k2Label1View = k2Label1View;
    this.k2Label2View = k2Label2View;
    this.k2Label3View = k2Label3View;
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
    return rootView;
  }

  @NonNull
  public static KwjyActivityAgreementConfirm3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; the returned root is unattached and
    // has no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwjyActivityAgreementConfirm3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater read layout params from the parent
    // while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.kwjy_activity_agreement_confirm3, parent, false);
    // attachToParent true with a null parent throws at addView, so the two arguments must be
    // chosen together.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new root whether or not it was attached; attachment does not change what
    // it finds.
    return bind(root);
  }

  @NonNull
  public static KwjyActivityAgreementConfirm3Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block
    // with its id, which is then reported.
    int id;
    missingId: {
      // Checks start here and follow field order; the first absent id stops the rest, so when
      // several views are missing only the earliest, for example amountView1 before mobileView, is
      // reported.
      id = R.id.amountView1;
      // Searches the subtrees below rootView for the id; because R.id constants are shared across
      // the app, ids such as btn or imageView that other layouts also use still resolve only
      // within this tree.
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
      // checkLayout and the other LinearLayout lookups rely on the typed assignment, so a group
      // rebuilt with another ViewGroup class fails here with ClassCastException, not through the
      // null check.
      LinearLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.checkLayout2;
      LinearLayout checkLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout2 == null) {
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

      id = R.id.k2Label3View;
      TextView k2Label3View = ViewBindings.findChildViewById(rootView, id);
      if (k2Label3View == null) {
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

      // The cast requires the root element of the layout to be a LinearLayout; bind applies it to
      // whatever root it is given, including one not built by inflate.
      return new KwjyActivityAgreementConfirm3Binding((LinearLayout) rootView, amountView1,
          amountView2, amountView3, amountView4, btn, checkLayout, checkLayout2, checkView,
          checkView2, imageView, k1CheckGroup, k2CheckGroup, k2Label1View, k2Label2View,
          k2Label3View, locateView, mobileView, nameView, scrollView, signatureView, storeNameView,
          targetAmountView, titleView, topBar);
    }
    // Turns the numeric id left from the failed step into its readable package:type/entry name for
    // the message, e.g. com.lorsavio.legwork:id/targetAmountView.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever receives a binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
