/*
 * Binds the select_channel_dialog layout, keeping its LinearLayout root and two TextViews found by
 * ID. inflate creates the tree, attaches it to parent only when asked, and delegates to bind. bind
 * looks up select_cater and then select_curr, returning an instance only when both exist;
 * otherwise it throws, naming the first absent one.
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

public final class SelectChannelDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are camel case while the resource IDs are select_cater and select_curr.
   */
  @NonNull
  public final TextView selectCater;

  @NonNull
  public final TextView selectCurr;

  private SelectChannelDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectCater, @NonNull TextView selectCurr) {
    this.rootView = rootView;
    this.selectCater = selectCater;
    this.selectCurr = selectCurr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectChannelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectChannelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives correct layout params and keeps the
    // returned view the layout root; a true flag with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.select_channel_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectChannelDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID and the block is left for the error below.
    int id;
    // select_cater is checked first, so if both views are absent only select_cater is reported,
    // and select_curr is never looked up.
    missingId: {
      id = R.id.select_cater;
      TextView selectCater = ViewBindings.findChildViewById(rootView, id);
      if (selectCater == null) {
        break missingId;
      }

      id = R.id.select_curr;
      TextView selectCurr = ViewBindings.findChildViewById(rootView, id);
      if (selectCurr == null) {
        break missingId;
      }

      // The cast needs the root element to be a LinearLayout; any other type throws
      // ClassCastException.
      return new SelectChannelDialogBinding((LinearLayout) rootView, selectCater, selectCurr);
    }
    // id holds whichever of the two IDs failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
