/*
 * Gives typed, final references to the views of the R.layout.kwjy_order_detail layout, so callers
 * reach each view without repeated lookups. Either inflate overload builds the view tree and hands
 * its root to bind, or a caller passes an existing root straight to bind. bind looks up
 * twenty-nine required views beneath that root in a fixed order and calls the private constructor
 * only when every lookup succeeded. The first lookup that returns null ends the chain and throws a
 * NullPointerException naming that resource id. A root that is not a LinearLayout fails at the
 * final cast instead.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

/**
 * The only ways to get an instance are inflate and bind. The fields are public and final and are
 * assigned once in the constructor, so a binding always points at the one view tree it was built
 * from and never at a later one.
 */
public final class KwjyOrderDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same View object passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as EditText, while mobilePrice below is a TextView. bind assigns each lookup to a
   * typed local, so a layout that puts a different widget type under one of these ids makes bind
   * throw ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final EditText agencyPrice;

  @NonNull
  public final LinearLayout agencyPriceLayout;

  /**
   * bind finds this by searching the root's descendants rather than the root itself, so it may sit
   * at any depth inside the root LinearLayout.
   */
  @NonNull
  public final ScrollView contentPanel;

  /**
   * R.id.facinginfoview is also looked up by KwjyOrderItemBinding, where it is typed TextView.
   * Both searches are limited to their own root, so the shared id does not mix the two layouts.
   */
  @NonNull
  public final EditText facinginfoview;

  @NonNull
  public final LinearLayout giftcountlayout1;

  @NonNull
  public final LinearLayout giftcountlayout2;

  @NonNull
  public final EditText giftcountview1;

  @NonNull
  public final TextView giftcountview1Label;

  @NonNull
  public final EditText giftcountview2;

  @NonNull
  public final TextView giftcountview2Label;

  @NonNull
  public final TextView giftnameview;

  @NonNull
  public final TextView giftnameviewLabel;

  @NonNull
  public final LinearLayout giftprice;

  @NonNull
  public final TextView giftquantityview;

  @NonNull
  public final LinearLayout gifttotal;

  @NonNull
  public final TextView mobilePrice;

  @NonNull
  public final LinearLayout mobilePriceLayout;

  /**
   * A RelativeLayout, unlike the other container fields, which are LinearLayouts; code that sets
   * child layout params inside it must use RelativeLayout.LayoutParams.
   */
  @NonNull
  public final RelativeLayout productcountlayout1;

  @NonNull
  public final LinearLayout productcountlayout2;

  /**
   * An EditText here, while the productcountview1 in KwjyOrderItemBinding is a TextView; the two
   * bindings expose different types under the same id name.
   */
  @NonNull
  public final EditText productcountview1;

  @NonNull
  public final TextView productcountview1After;

  @NonNull
  public final TextView productcountview1Pre;

  @NonNull
  public final EditText productcountview2;

  @NonNull
  public final TextView productnameview;

  @NonNull
  public final LinearLayout selectChanpinLayout;

  @NonNull
  public final LinearLayout selectZengpinLayout;

  @NonNull
  public final TextView tvGiftPrice;

  @NonNull
  public final TextView tvGiftPriceLabel;

  @NonNull
  public final TextView tvGiftTotal;

  /**
   * Private, so an instance exists only after bind has checked every argument for null. Each
   * argument is stored unchanged, and their order must match the new call at the end of bind.
   */
  private KwjyOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull EditText agencyPrice,
      @NonNull LinearLayout agencyPriceLayout, @NonNull ScrollView contentPanel,
      @NonNull EditText facinginfoview, @NonNull LinearLayout giftcountlayout1,
      @NonNull LinearLayout giftcountlayout2, @NonNull EditText giftcountview1,
      @NonNull TextView giftcountview1Label, @NonNull EditText giftcountview2,
      @NonNull TextView giftcountview2Label, @NonNull TextView giftnameview,
      @NonNull TextView giftnameviewLabel, @NonNull LinearLayout giftprice,
      @NonNull TextView giftquantityview, @NonNull LinearLayout gifttotal,
      @NonNull TextView mobilePrice, @NonNull LinearLayout mobilePriceLayout,
      @NonNull RelativeLayout productcountlayout1, @NonNull LinearLayout productcountlayout2,
      @NonNull EditText productcountview1, @NonNull TextView productcountview1After,
      @NonNull TextView productcountview1Pre, @NonNull EditText productcountview2,
      @NonNull TextView productnameview, @NonNull LinearLayout selectChanpinLayout,
      @NonNull LinearLayout selectZengpinLayout, @NonNull TextView tvGiftPrice,
      @NonNull TextView tvGiftPriceLabel, @NonNull TextView tvGiftTotal) {
    this.rootView = rootView;
    this.agencyPrice = agencyPrice;
    this.agencyPriceLayout = agencyPriceLayout;
    this.contentPanel = contentPanel;
    this.facinginfoview = facinginfoview;
    this.giftcountlayout1 = giftcountlayout1;
    this.giftcountlayout2 = giftcountlayout2;
    this.giftcountview1 = giftcountview1;
    this.giftcountview1Label = giftcountview1Label;
    this.giftcountview2 = giftcountview2;
    this.giftcountview2Label = giftcountview2Label;
    this.giftnameview = giftnameview;
    this.giftnameviewLabel = giftnameviewLabel;
    this.giftprice = giftprice;
    this.giftquantityview = giftquantityview;
    this.gifttotal = gifttotal;
    this.mobilePrice = mobilePrice;
    this.mobilePriceLayout = mobilePriceLayout;
    this.productcountlayout1 = productcountlayout1;
    this.productcountlayout2 = productcountlayout2;
    this.productcountview1 = productcountview1;
    this.productcountview1After = productcountview1After;
    this.productcountview1Pre = productcountview1Pre;
    this.productcountview2 = productcountview2;
    this.productnameview = productnameview;
    this.selectChanpinLayout = selectChanpinLayout;
    this.selectZengpinLayout = selectZengpinLayout;
    this.tvGiftPrice = tvGiftPrice;
    this.tvGiftPriceLabel = tvGiftPriceLabel;
    this.tvGiftTotal = tvGiftTotal;
  }

  /**
   * Returns the root captured at bind time, the view a caller attaches to a window or container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false. With no parent, the inflater cannot resolve
   * the layout_* attributes of the XML root against a container, so the caller sets layout params
   * when it adds the root.
   */
  @NonNull
  public static KwjyOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static KwjyOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attaching. With true, the inflater would
    // return parent instead of the new root, and bind would then search the wrong view. Passing
    // parent still lets the root get layout params generated from it.
    View root = inflater.inflate(R.layout.kwjy_order_detail, parent, false);
    if (attachToParent) {
      // Attached here, after inflation, so the value handed to bind is the inflated root whether
      // or not it was added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere as well as one from inflate. The lookups do not change the
   * tree; they only collect references.
   */
  @NonNull
  public static KwjyOrderDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Every null check breaks out of this block and skips the return. Control reaches the code
    // after the block only when a view is missing.
    missingId: {
      // Each step sets id before looking up the view, so a break reports this exact id. Only the
      // first missing view in this order is reported; later ones are not checked.
      id = R.id.agency_price;
      EditText agencyPrice = ViewBindings.findChildViewById(rootView, id);
      if (agencyPrice == null) {
        break missingId;
      }

      id = R.id.agency_price_layout;
      LinearLayout agencyPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (agencyPriceLayout == null) {
        break missingId;
      }

      id = R.id.content_panel;
      ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.facinginfoview;
      EditText facinginfoview = ViewBindings.findChildViewById(rootView, id);
      if (facinginfoview == null) {
        break missingId;
      }

      id = R.id.giftcountlayout1;
      LinearLayout giftcountlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (giftcountlayout1 == null) {
        break missingId;
      }

      id = R.id.giftcountlayout2;
      LinearLayout giftcountlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (giftcountlayout2 == null) {
        break missingId;
      }

      id = R.id.giftcountview1;
      EditText giftcountview1 = ViewBindings.findChildViewById(rootView, id);
      if (giftcountview1 == null) {
        break missingId;
      }

      id = R.id.giftcountview1_label;
      TextView giftcountview1Label = ViewBindings.findChildViewById(rootView, id);
      if (giftcountview1Label == null) {
        break missingId;
      }

      id = R.id.giftcountview2;
      EditText giftcountview2 = ViewBindings.findChildViewById(rootView, id);
      if (giftcountview2 == null) {
        break missingId;
      }

      id = R.id.giftcountview2_label;
      TextView giftcountview2Label = ViewBindings.findChildViewById(rootView, id);
      if (giftcountview2Label == null) {
        break missingId;
      }

      id = R.id.giftnameview;
      TextView giftnameview = ViewBindings.findChildViewById(rootView, id);
      if (giftnameview == null) {
        break missingId;
      }

      id = R.id.giftnameview_label;
      TextView giftnameviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (giftnameviewLabel == null) {
        break missingId;
      }

      id = R.id.giftprice;
      LinearLayout giftprice = ViewBindings.findChildViewById(rootView, id);
      if (giftprice == null) {
        break missingId;
      }

      id = R.id.giftquantityview;
      TextView giftquantityview = ViewBindings.findChildViewById(rootView, id);
      if (giftquantityview == null) {
        break missingId;
      }

      id = R.id.gifttotal;
      LinearLayout gifttotal = ViewBindings.findChildViewById(rootView, id);
      if (gifttotal == null) {
        break missingId;
      }

      id = R.id.mobile_price;
      TextView mobilePrice = ViewBindings.findChildViewById(rootView, id);
      if (mobilePrice == null) {
        break missingId;
      }

      id = R.id.mobile_price_layout;
      LinearLayout mobilePriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobilePriceLayout == null) {
        break missingId;
      }

      // The type check for this lookup is RelativeLayout. A LinearLayout under this id would throw
      // ClassCastException here.
      id = R.id.productcountlayout1;
      RelativeLayout productcountlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (productcountlayout1 == null) {
        break missingId;
      }

      id = R.id.productcountlayout2;
      LinearLayout productcountlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (productcountlayout2 == null) {
        break missingId;
      }

      id = R.id.productcountview1;
      EditText productcountview1 = ViewBindings.findChildViewById(rootView, id);
      if (productcountview1 == null) {
        break missingId;
      }

      id = R.id.productcountview1_after;
      TextView productcountview1After = ViewBindings.findChildViewById(rootView, id);
      if (productcountview1After == null) {
        break missingId;
      }

      id = R.id.productcountview1_pre;
      TextView productcountview1Pre = ViewBindings.findChildViewById(rootView, id);
      if (productcountview1Pre == null) {
        break missingId;
      }

      id = R.id.productcountview2;
      EditText productcountview2 = ViewBindings.findChildViewById(rootView, id);
      if (productcountview2 == null) {
        break missingId;
      }

      id = R.id.productnameview;
      TextView productnameview = ViewBindings.findChildViewById(rootView, id);
      if (productnameview == null) {
        break missingId;
      }

      // Like every other lookup, a null result here aborts the whole bind, so the layout cannot
      // drop this container without bind failing.
      id = R.id.select_chanpin_layout;
      LinearLayout selectChanpinLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectChanpinLayout == null) {
        break missingId;
      }

      id = R.id.select_zengpin_layout;
      LinearLayout selectZengpinLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectZengpinLayout == null) {
        break missingId;
      }

      id = R.id.tvGiftPrice;
      TextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.tvGiftPrice_label;
      TextView tvGiftPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPriceLabel == null) {
        break missingId;
      }

      // This is the last of the twenty-nine lookups. Passing it means every field of the new
      // binding is non-null.
      id = R.id.tvGiftTotal;
      TextView tvGiftTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTotal == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here, even though all the children were found.
      return new KwjyOrderDetailBinding((LinearLayout) rootView, agencyPrice, agencyPriceLayout,
          contentPanel, facinginfoview, giftcountlayout1, giftcountlayout2, giftcountview1,
          giftcountview1Label, giftcountview2, giftcountview2Label, giftnameview, giftnameviewLabel,
          giftprice, giftquantityview, gifttotal, mobilePrice, mobilePriceLayout,
          productcountlayout1, productcountlayout2, productcountview1, productcountview1After,
          productcountview1Pre, productcountview2, productnameview, selectChanpinLayout,
          selectZengpinLayout, tvGiftPrice, tvGiftPriceLabel, tvGiftTotal);
    }
    // getResourceName turns the failing integer id into its package:type/entry name, so the
    // message names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so that a missing view fails at bind time, rather than
    // leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
