/*
 * Binds the popup_select_gifts layout, a LinearLayout root holding two required TextViews, to a
 * small holder. inflate creates the view tree and passes its root to bind. bind looks up
 * select_chanpin and then select_zengpin, and throws a NullPointerException naming whichever is
 * missing first.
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

public final class PopupSelectGiftsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectChanpin;

  @NonNull
  public final TextView selectZengpin;

  /**
   * Private, so instances are built only by bind once both TextViews have been found.
   */
  private PopupSelectGiftsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectChanpin, @NonNull TextView selectZengpin) {
    this.rootView = rootView;
    this.selectChanpin = selectChanpin;
    this.selectZengpin = selectZengpin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below instead of by the inflater, so bind gets the layout's own root. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_select_gifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectGiftsBinding bind(@NonNull View rootView) {
    int id;
    // If select_chanpin is absent, the block is left at once with id set to it, and select_zengpin
    // is never searched. Only when both are found does the holder get built.
    missingId: {
      id = R.id.select_chanpin;
      TextView selectChanpin = ViewBindings.findChildViewById(rootView, id);
      if (selectChanpin == null) {
        break missingId;
      }

      id = R.id.select_zengpin;
      TextView selectZengpin = ViewBindings.findChildViewById(rootView, id);
      if (selectZengpin == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root is not a LinearLayout.
      return new PopupSelectGiftsBinding((LinearLayout) rootView, selectChanpin, selectZengpin);
    }
    // The recorded id becomes a resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
