/*
 * Wraps the views of the ag_productinfo_detail layout in typed final fields so callers need not
 * look each one up by id. Both inflate overloads build the layout and hand its root to bind, which
 * looks up thirteen required children in a fixed order and passes them all to the private
 * constructor. An instance exists only when every lookup succeeded, so every public field is
 * non-null. getRoot returns the same LinearLayout that bind received.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.MyHorizontalScrollChildView;

public final class AgProductinfoDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnTemp;

  @NonNull
  public final ScrollView contentPanel;

  @NonNull
  public final RelativeLayout panelTop;

  @NonNull
  public final TextView productBarcode;

  @NonNull
  public final TextView productCategory;

  @NonNull
  public final MyHorizontalScrollChildView productImgs;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productSpec;

  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final HorizontalScrollView structImgs;

  @NonNull
  public final TextView title;

  private AgProductinfoDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnTemp, @NonNull ScrollView contentPanel,
      @NonNull RelativeLayout panelTop, @NonNull TextView productBarcode,
      @NonNull TextView productCategory, @NonNull MyHorizontalScrollChildView productImgs,
      @NonNull TextView productName, @NonNull TextView productPrice, @NonNull TextView productSpec,
      @NonNull LinearLayout progressBar, @NonNull HorizontalScrollView structImgs,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnTemp = btnTemp;
    this.contentPanel = contentPanel;
    this.panelTop = panelTop;
    this.productBarcode = productBarcode;
    this.productCategory = productCategory;
    this.productImgs = productImgs;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productSpec = productSpec;
    this.progressBar = progressBar;
    this.structImgs = structImgs;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout's root parameters are not resolved against any container and
   * nothing is attached.
   */
  @NonNull
  public static AgProductinfoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgProductinfoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand below. LayoutInflater returns the parent,
    // not the inflated view, when it attaches itself, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.ag_productinfo_detail, parent, false);
    // attachToParent true requires a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all thirteen ids. The root itself must be a LinearLayout
   * for the cast at the end.
   */
  @NonNull
  public static AgProductinfoDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // id always holds the id of the latest lookup, so the code after the block knows which view
    // was absent. Lookups stop at the first miss, so only that one is reported. For example, if
    // btn_back is found but btn_temp is not, the break leaves id equal to R.id.btn_temp.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_temp;
      ImageView btnTemp = ViewBindings.findChildViewById(rootView, id);
      if (btnTemp == null) {
        break missingId;
      }

      id = R.id.content_panel;
      ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.panel_top;
      RelativeLayout panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }

      id = R.id.product_barcode;
      TextView productBarcode = ViewBindings.findChildViewById(rootView, id);
      if (productBarcode == null) {
        break missingId;
      }

      id = R.id.product_category;
      TextView productCategory = ViewBindings.findChildViewById(rootView, id);
      if (productCategory == null) {
        break missingId;
      }

      id = R.id.product_imgs;
      MyHorizontalScrollChildView productImgs = ViewBindings.findChildViewById(rootView, id);
      if (productImgs == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_spec;
      TextView productSpec = ViewBindings.findChildViewById(rootView, id);
      if (productSpec == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.struct_imgs;
      HorizontalScrollView structImgs = ViewBindings.findChildViewById(rootView, id);
      if (structImgs == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new AgProductinfoDetailBinding((LinearLayout) rootView, btnBack, btnTemp, contentPanel,
          panelTop, productBarcode, productCategory, productImgs, productName, productPrice,
          productSpec, progressBar, structImgs, title);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
