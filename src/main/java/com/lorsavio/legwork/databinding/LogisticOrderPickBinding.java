/*
 * Binds the logistic_order_pick layout under a RelativeLayout root. inflate builds the tree, and
 * bind finds nine views in a fixed order, including a library ScannerView and a text field with a
 * confirm button. For panel_top, it wraps the found view with ContentBinding.bind and stores that
 * nested binding. A missing id stops bind with a NullPointerException that names it. Otherwise the
 * private constructor stores every reference, so each field is non-null.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.uuzuche.lib_zxing.view.ScannerView;

import app.ui.binding.ContentBinding;

public final class LogisticOrderPickBinding implements ViewBinding {
  /**
   * The same object bind received, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOperate1;

  @NonNull
  public final LinearLayout btnOperateLayout;

  @NonNull
  public final RelativeLayout panelInputscannerLayout;

  @NonNull
  public final ListView panelListview;

  @NonNull
  public final ScannerView panelScannerview;

  /**
   * A nested binding made from the panel_top view, not the view itself.
   */
  @NonNull
  public final ContentBinding panelTop;

  @NonNull
  public final Button scannerConfirm;

  @NonNull
  public final EditText scannerEdit;

  @NonNull
  public final ImageView scannerTurn;

  /**
   * Private so that only bind, after every check passes, builds an instance.
   */
  private LogisticOrderPickBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOperate1,
      @NonNull LinearLayout btnOperateLayout, @NonNull RelativeLayout panelInputscannerLayout,
      @NonNull ListView panelListview, @NonNull ScannerView panelScannerview,
      @NonNull ContentBinding panelTop, @NonNull Button scannerConfirm,
      @NonNull EditText scannerEdit, @NonNull ImageView scannerTurn) {
    this.rootView = rootView;
    this.btnOperate1 = btnOperate1;
    this.btnOperateLayout = btnOperateLayout;
    this.panelInputscannerLayout = panelInputscannerLayout;
    this.panelListview = panelListview;
    this.panelScannerview = panelScannerview;
    this.panelTop = panelTop;
    this.scannerConfirm = scannerConfirm;
    this.scannerEdit = scannerEdit;
    this.scannerTurn = scannerTurn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogisticOrderPickBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogisticOrderPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params. The manual attach
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.logistic_order_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogisticOrderPickBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out, and only the earliest missing id is reported. For example,
    // btn_operate1 is reported ahead of scanner_turn.
    missingId: {
      id = R.id.btn_operate1;
      Button btnOperate1 = ViewBindings.findChildViewById(rootView, id);
      if (btnOperate1 == null) {
        break missingId;
      }

      id = R.id.btn_operate_layout;
      LinearLayout btnOperateLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnOperateLayout == null) {
        break missingId;
      }

      id = R.id.panel_inputscanner_layout;
      RelativeLayout panelInputscannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelInputscannerLayout == null) {
        break missingId;
      }

      id = R.id.panel_listview;
      ListView panelListview = ViewBindings.findChildViewById(rootView, id);
      if (panelListview == null) {
        break missingId;
      }

      id = R.id.panel_scannerview;
      // The declared type drives the generic cast. A view of another class here throws
      // ClassCastException rather than hitting the null check.
      ScannerView panelScannerview = ViewBindings.findChildViewById(rootView, id);
      if (panelScannerview == null) {
        break missingId;
      }

      id = R.id.panel_top;
      View panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }
      // Called only after the null check, and before the three scanner lookups below. Anything it
      // throws surfaces before those ids are checked.
      ContentBinding binding_panelTop = ContentBinding.bind(panelTop);

      id = R.id.scanner_confirm;
      Button scannerConfirm = ViewBindings.findChildViewById(rootView, id);
      if (scannerConfirm == null) {
        break missingId;
      }

      id = R.id.scanner_edit;
      EditText scannerEdit = ViewBindings.findChildViewById(rootView, id);
      if (scannerEdit == null) {
        break missingId;
      }

      id = R.id.scanner_turn;
      ImageView scannerTurn = ViewBindings.findChildViewById(rootView, id);
      if (scannerTurn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // RelativeLayout.
      return new LogisticOrderPickBinding((RelativeLayout) rootView, btnOperate1, btnOperateLayout,
          panelInputscannerLayout, panelListview, panelScannerview, binding_panelTop,
          scannerConfirm, scannerEdit, scannerTurn);
    }
    // id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
