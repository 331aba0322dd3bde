/*
 * Wraps the adapter_ordersure_listview layout, a RelativeLayout combining a ScannerView, a
 * manual-entry area, a title row, a list and three text views. inflate creates the view and passes
 * it to bind. bind finds each child by id in a fixed order, and for the included toolbar it also
 * calls ToolbarBinding.bind, so a gap inside the toolbar layout fails too. The first missing child
 * throws NullPointerException naming its resource, and otherwise the object exposes all the views
 * and the nested toolbar binding to the caller.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;
import com.uuzuche.lib_zxing.view.ScannerView;

import app.ui.binding.ToolbarBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Created only through bind, so every field, including the nested toolbar binding, is non-null.
 */
public final class AdapterOrdersureListviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView barcodeClose;

  @NonNull
  public final RelativeLayout inputScanner;

  @NonNull
  public final LinearLayout linearlayoutTitle;

  @NonNull
  public final ListView listviewSureproduce;

  @NonNull
  public final ImageView notifyTitleRead;

  /**
   * Two separate views: this EditText has id scanner_edit, while scanneredit below is a TextView
   * with id scanneredit.
   */
  @NonNull
  public final EditText scannerEdit;

  @NonNull
  public final TextView scanneredit;

  /**
   * Holds a binding object for the included toolbar layout, not a View; its own getRoot returns
   * the included view.
   */
  @NonNull
  public final ToolbarBinding scannertitle;

  @NonNull
  public final ScannerView scannerview;

  @NonNull
  public final TextView uploadGiftsname;

  @NonNull
  public final TextView uploadGoodsname;

  @NonNull
  public final TextView uploadGoodsnum;

  private AdapterOrdersureListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView barcodeClose, @NonNull RelativeLayout inputScanner,
      @NonNull LinearLayout linearlayoutTitle, @NonNull ListView listviewSureproduce,
      @NonNull ImageView notifyTitleRead, @NonNull EditText scannerEdit,
      @NonNull TextView scanneredit, @NonNull ToolbarBinding scannertitle,
      @NonNull ScannerView scannerview, @NonNull TextView uploadGiftsname,
      @NonNull TextView uploadGoodsname, @NonNull TextView uploadGoodsnum) {
    this.rootView = rootView;
    this.barcodeClose = barcodeClose;
    this.inputScanner = inputScanner;
    this.linearlayoutTitle = linearlayoutTitle;
    this.listviewSureproduce = listviewSureproduce;
    this.notifyTitleRead = notifyTitleRead;
    this.scannerEdit = scannerEdit;
    this.scanneredit = scanneredit;
    this.scannertitle = scannertitle;
    this.scannerview = scannerview;
    this.uploadGiftsname = uploadGiftsname;
    this.uploadGoodsname = uploadGoodsname;
    this.uploadGoodsnum = uploadGoodsnum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrdersureListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrdersureListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and attachToRoot false, the root gets LayoutParams matching the parent
    // type but is not added. Adding happens only when attachToParent is true, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.adapter_ordersure_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrdersureListviewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Order of checks decides which id is reported. For example, if barcode_close and inputScanner
    // exist but linearlayout_title does not, the message names linearlayout_title even if later
    // views are also missing.
    missingId: {
      id = R.id.barcode_close;
      ImageView barcodeClose = ViewBindings.findChildViewById(rootView, id);
      if (barcodeClose == null) {
        break missingId;
      }

      id = R.id.inputScanner;
      RelativeLayout inputScanner = ViewBindings.findChildViewById(rootView, id);
      if (inputScanner == null) {
        break missingId;
      }

      id = R.id.linearlayout_title;
      LinearLayout linearlayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutTitle == null) {
        break missingId;
      }

      id = R.id.listview_sureproduce;
      ListView listviewSureproduce = ViewBindings.findChildViewById(rootView, id);
      if (listviewSureproduce == null) {
        break missingId;
      }

      id = R.id.notify_title_read;
      ImageView notifyTitleRead = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitleRead == null) {
        break missingId;
      }

      id = R.id.scanner_edit;
      EditText scannerEdit = ViewBindings.findChildViewById(rootView, id);
      if (scannerEdit == null) {
        break missingId;
      }

      id = R.id.scanneredit;
      TextView scanneredit = ViewBindings.findChildViewById(rootView, id);
      if (scanneredit == null) {
        break missingId;
      }

      id = R.id.scannertitle;
      // Looked up as a plain View because only its presence matters here; the include's own
      // children are checked by ToolbarBinding.bind.
      View scannertitle = ViewBindings.findChildViewById(rootView, id);
      if (scannertitle == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception raised by ToolbarBinding.bind for a
      // missing toolbar child comes first, even if scannerview or the upload text views are also
      // absent.
      ToolbarBinding binding_scannertitle = ToolbarBinding.bind(scannertitle);

      id = R.id.scannerview;
      ScannerView scannerview = ViewBindings.findChildViewById(rootView, id);
      if (scannerview == null) {
        break missingId;
      }

      id = R.id.upload_giftsname;
      TextView uploadGiftsname = ViewBindings.findChildViewById(rootView, id);
      if (uploadGiftsname == null) {
        break missingId;
      }

      id = R.id.upload_goodsname;
      TextView uploadGoodsname = ViewBindings.findChildViewById(rootView, id);
      if (uploadGoodsname == null) {
        break missingId;
      }

      id = R.id.upload_goodsnum;
      TextView uploadGoodsnum = ViewBindings.findChildViewById(rootView, id);
      if (uploadGoodsnum == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a RelativeLayout; any other root type
      // throws ClassCastException.
      return new AdapterOrdersureListviewBinding((RelativeLayout) rootView, barcodeClose,
          inputScanner, linearlayoutTitle, listviewSureproduce, notifyTitleRead, scannerEdit,
          scanneredit, binding_scannertitle, scannerview, uploadGiftsname, uploadGoodsname,
          uploadGoodsnum);
    }
    // Resolves the numeric id saved in the block to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
