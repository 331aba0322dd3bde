/*
 * Gives typed, final references to the views of the R.layout.kwjy_order_item layout. inflate
 * builds the tree from that layout and passes its root to bind; bind can also be called directly
 * on an existing root. bind looks up twenty required views beneath the root in a fixed order and
 * builds the binding only if every one is present. The first missing id becomes the message of a
 * NullPointerException, and a root that is not a LinearLayout fails at the final cast.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

/**
 * Instances come only from inflate or bind. Each field is final and set once, so a binding stays
 * tied to the single tree it was made from; a caller that re-inflates must create a new binding.
 */
public final class KwjyOrderItemBinding implements ViewBinding {
  /**
   * Private and read only through getRoot; it is the object passed to bind after a cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one ImageButton among the fields. A layout that puts another widget type under btn_del
   * makes bind throw ClassCastException at this lookup.
   */
  @NonNull
  public final ImageButton btnDel;

  /**
   * A TextView here, although KwjyOrderDetailBinding types the same id as EditText. Each binding
   * searches only its own root, so the shared id does not collide.
   */
  @NonNull
  public final TextView facinginfoview;

  @NonNull
  public final TextView facinginfoviewPre;

  @NonNull
  public final TextView inBoundPrice;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final LinearLayout layoutTotal;

  @NonNull
  public final LinearLayout orderiteminfolayout;

  @NonNull
  public final TextView panelItem2;

  @NonNull
  public final TextView panelItem3;

  @NonNull
  public final TextView productType;

  @NonNull
  public final TextView productcountview1;

  @NonNull
  public final TextView productnameview;

  @NonNull
  public final TextView productnameviewPre;

  @NonNull
  public final TextView shopPrice;

  /**
   * A RelativeLayout, while the other containers are LinearLayouts, so children added in code need
   * RelativeLayout.LayoutParams.
   */
  @NonNull
  public final RelativeLayout shopPriceLayout;

  @NonNull
  public final TextView shopPriceText;

  @NonNull
  public final TextView shopPriceTotal;

  @NonNull
  public final TextView shopPurchase;

  @NonNull
  public final LinearLayout shopPurchaseLayout;

  @NonNull
  public final TextView total;

  /**
   * Private, so a binding exists only after bind has checked all twenty views for null. The
   * argument order must match the new call in bind.
   */
  private KwjyOrderItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnDel,
      @NonNull TextView facinginfoview, @NonNull TextView facinginfoviewPre,
      @NonNull TextView inBoundPrice, @NonNull LinearLayout layoutPrice,
      @NonNull LinearLayout layoutTotal, @NonNull LinearLayout orderiteminfolayout,
      @NonNull TextView panelItem2, @NonNull TextView panelItem3, @NonNull TextView productType,
      @NonNull TextView productcountview1, @NonNull TextView productnameview,
      @NonNull TextView productnameviewPre, @NonNull TextView shopPrice,
      @NonNull RelativeLayout shopPriceLayout, @NonNull TextView shopPriceText,
      @NonNull TextView shopPriceTotal, @NonNull TextView shopPurchase,
      @NonNull LinearLayout shopPurchaseLayout, @NonNull TextView total) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.facinginfoview = facinginfoview;
    this.facinginfoviewPre = facinginfoviewPre;
    this.inBoundPrice = inBoundPrice;
    this.layoutPrice = layoutPrice;
    this.layoutTotal = layoutTotal;
    this.orderiteminfolayout = orderiteminfolayout;
    this.panelItem2 = panelItem2;
    this.panelItem3 = panelItem3;
    this.productType = productType;
    this.productcountview1 = productcountview1;
    this.productnameview = productnameview;
    this.productnameviewPre = productnameviewPre;
    this.shopPrice = shopPrice;
    this.shopPriceLayout = shopPriceLayout;
    this.shopPriceText = shopPriceText;
    this.shopPriceTotal = shopPriceTotal;
    this.shopPurchase = shopPurchase;
    this.shopPurchaseLayout = shopPurchaseLayout;
    this.total = total;
  }

  /**
   * Returns the captured root, the view a caller attaches to its container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent, so the layout_* attributes on the XML root are not resolved
   * against a container.
   */
  @NonNull
  public static KwjyOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwjyOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true the inflater returns parent rather than
    // the new root, and bind would search the wrong tree. The parent is still used to generate
    // layout params for the root.
    View root = inflater.inflate(R.layout.kwjy_order_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null. Attaching here
      // keeps root as the value passed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Collects references without changing the tree, so it can also be used on a root inflated some
   * other way.
   */
  @NonNull
  public static KwjyOrderItemBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so that after a break it still names the lookup that failed.
    int id;
    // Each failed check breaks out of this block and skips the return; the code after the block
    // runs only for a missing view.
    missingId: {
      // id is set before each lookup, so the error names the first missing view in this order;
      // views after it are not checked.
      id = R.id.btn_del;
      ImageButton btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.facinginfoview;
      TextView facinginfoview = ViewBindings.findChildViewById(rootView, id);
      if (facinginfoview == null) {
        break missingId;
      }

      id = R.id.facinginfoview_pre;
      TextView facinginfoviewPre = ViewBindings.findChildViewById(rootView, id);
      if (facinginfoviewPre == null) {
        break missingId;
      }

      id = R.id.inBoundPrice;
      TextView inBoundPrice = ViewBindings.findChildViewById(rootView, id);
      if (inBoundPrice == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layout_total;
      LinearLayout layoutTotal = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotal == null) {
        break missingId;
      }

      id = R.id.orderiteminfolayout;
      LinearLayout orderiteminfolayout = ViewBindings.findChildViewById(rootView, id);
      if (orderiteminfolayout == null) {
        break missingId;
      }

      id = R.id.panel_item2;
      TextView panelItem2 = ViewBindings.findChildViewById(rootView, id);
      if (panelItem2 == null) {
        break missingId;
      }

      id = R.id.panel_item3;
      TextView panelItem3 = ViewBindings.findChildViewById(rootView, id);
      if (panelItem3 == null) {
        break missingId;
      }

      id = R.id.product_type;
      TextView productType = ViewBindings.findChildViewById(rootView, id);
      if (productType == null) {
        break missingId;
      }

      id = R.id.productcountview1;
      TextView productcountview1 = ViewBindings.findChildViewById(rootView, id);
      if (productcountview1 == null) {
        break missingId;
      }

      id = R.id.productnameview;
      TextView productnameview = ViewBindings.findChildViewById(rootView, id);
      if (productnameview == null) {
        break missingId;
      }

      id = R.id.productnameview_pre;
      TextView productnameviewPre = ViewBindings.findChildViewById(rootView, id);
      if (productnameviewPre == null) {
        break missingId;
      }

      id = R.id.shop_price;
      TextView shopPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopPrice == null) {
        break missingId;
      }

      id = R.id.shop_price_layout;
      RelativeLayout shopPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopPriceLayout == null) {
        break missingId;
      }

      id = R.id.shop_price_text;
      TextView shopPriceText = ViewBindings.findChildViewById(rootView, id);
      if (shopPriceText == null) {
        break missingId;
      }

      id = R.id.shop_price_total;
      TextView shopPriceTotal = ViewBindings.findChildViewById(rootView, id);
      if (shopPriceTotal == null) {
        break missingId;
      }

      id = R.id.shop_purchase;
      TextView shopPurchase = ViewBindings.findChildViewById(rootView, id);
      if (shopPurchase == null) {
        break missingId;
      }

      id = R.id.shop_purchase_layout;
      LinearLayout shopPurchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopPurchaseLayout == null) {
        break missingId;
      }

      // The last lookup; passing it means all twenty fields are non-null.
      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The cast requires the XML root to be a LinearLayout. A different root type throws
      // ClassCastException after every child lookup has succeeded.
      return new KwjyOrderItemBinding((LinearLayout) rootView, btnDel, facinginfoview,
          facinginfoviewPre, inBoundPrice, layoutPrice, layoutTotal, orderiteminfolayout,
          panelItem2, panelItem3, productType, productcountview1, productnameview,
          productnameviewPre, shopPrice, shopPriceLayout, shopPriceText, shopPriceTotal,
          shopPurchase, shopPurchaseLayout, total);
    }
    // Converts the failing integer id to its package:type/entry name, so the message names the
    // view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
