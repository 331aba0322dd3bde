/*
 * Binds the kwjy_submit_order_dialog layout to typed fields. inflate builds the view tree, bind
 * finds the eight TextViews under its LinearLayout root, and the private constructor stores them
 * so callers reach each view without their own lookups. bind throws a NullPointerException naming
 * the first id it cannot find, so a binding object exists only when every view was found.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class KwjySubmitOrderDialogBinding implements ViewBinding {
  /**
   * Exposed through getRoot, as ViewBinding requires; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allPic;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView notWineAwardsPic;

  @NonNull
  public final TextView notWineGiftsPic;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView wineAwardsPic;

  @NonNull
  public final TextView wineGiftsPic;

  @NonNull
  public final TextView winePic;

  /**
   * Private so instances come only from bind, after every lookup has succeeded; it stores
   * references and checks nothing itself.
   */
  private KwjySubmitOrderDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView allPic,
      @NonNull TextView cancel, @NonNull TextView notWineAwardsPic,
      @NonNull TextView notWineGiftsPic, @NonNull TextView submit, @NonNull TextView wineAwardsPic,
      @NonNull TextView wineGiftsPic, @NonNull TextView winePic) {
    this.rootView = rootView;
    this.allPic = allPic;
    this.cancel = cancel;
    this.notWineAwardsPic = notWineAwardsPic;
    this.notWineGiftsPic = notWineGiftsPic;
    this.submit = submit;
    this.wineAwardsPic = wineAwardsPic;
    this.wineGiftsPic = wineGiftsPic;
    this.winePic = winePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KwjySubmitOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwjySubmitOrderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params for
    // the root from the parent while the attaching stays in this method. When attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.kwjy_submit_order_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KwjySubmitOrderDialogBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block, skipping the constructor. Lookups run in the order
    // shown, so if both all_pic and cancel are missing, only all_pic is reported.
    missingId: {
      id = R.id.all_pic;
      TextView allPic = ViewBindings.findChildViewById(rootView, id);
      if (allPic == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.not_wine_awards_pic;
      TextView notWineAwardsPic = ViewBindings.findChildViewById(rootView, id);
      if (notWineAwardsPic == null) {
        break missingId;
      }

      id = R.id.not_wine_gifts_pic;
      TextView notWineGiftsPic = ViewBindings.findChildViewById(rootView, id);
      if (notWineGiftsPic == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.wine_awards_pic;
      TextView wineAwardsPic = ViewBindings.findChildViewById(rootView, id);
      if (wineAwardsPic == null) {
        break missingId;
      }

      id = R.id.wine_gifts_pic;
      TextView wineGiftsPic = ViewBindings.findChildViewById(rootView, id);
      if (wineGiftsPic == null) {
        break missingId;
      }

      id = R.id.wine_pic;
      TextView winePic = ViewBindings.findChildViewById(rootView, id);
      if (winePic == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new KwjySubmitOrderDialogBinding((LinearLayout) rootView, allPic, cancel,
          notWineAwardsPic, notWineGiftsPic, submit, wineAwardsPic, wineGiftsPic, winePic);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
