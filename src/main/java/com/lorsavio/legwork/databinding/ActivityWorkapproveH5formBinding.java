/*
 * Binds the views of the activity_workapprove_h5form layout to typed fields so callers reach them
 * without repeated lookups. Callers either use one of the two inflate methods, which both end in
 * bind, or pass an already inflated root straight to bind. bind looks up eighteen required
 * children by ID in a fixed order and builds the object only when all are found. The first missing
 * child aborts binding with a NullPointerException naming its resource. Every field is final, so a
 * binding keeps referring to the views it was built with.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.TopBar;

public final class ActivityWorkapproveH5formBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appliedIconView;

  @NonNull
  public final RelativeLayout appliedLayout;

  @NonNull
  public final TextView appliedNameView;

  @NonNull
  public final ImageView appliedUnreadIcon;

  @NonNull
  public final ImageView copyIconView;

  @NonNull
  public final RelativeLayout copyLayout;

  @NonNull
  public final TextView copyNameView;

  @NonNull
  public final ImageView copyUnreadIcon;

  @NonNull
  public final ImageView doneIconView;

  @NonNull
  public final RelativeLayout doneLayout;

  @NonNull
  public final TextView doneNameView;

  @NonNull
  public final ImageView doneUnreadIcon;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final ImageView todoIconView;

  @NonNull
  public final RelativeLayout todoLayout;

  @NonNull
  public final TextView todoNameView;

  /**
   * Typed as a TextView, unlike the applied, copy and done unread markers, which are ImageViews,
   * so code that handles the four markers alike must allow for this difference.
   */
  @NonNull
  public final TextView todoUnreadIcon;

  @NonNull
  public final TopBar topBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself checks nothing.
   */
  private ActivityWorkapproveH5formBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appliedIconView, @NonNull RelativeLayout appliedLayout,
      @NonNull TextView appliedNameView, @NonNull ImageView appliedUnreadIcon,
      @NonNull ImageView copyIconView, @NonNull RelativeLayout copyLayout,
      @NonNull TextView copyNameView, @NonNull ImageView copyUnreadIcon,
      @NonNull ImageView doneIconView, @NonNull RelativeLayout doneLayout,
      @NonNull TextView doneNameView, @NonNull ImageView doneUnreadIcon,
      @NonNull RecyclerView gridView, @NonNull ImageView todoIconView,
      @NonNull RelativeLayout todoLayout, @NonNull TextView todoNameView,
      @NonNull TextView todoUnreadIcon, @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.appliedIconView = appliedIconView;
    this.appliedLayout = appliedLayout;
    this.appliedNameView = appliedNameView;
    this.appliedUnreadIcon = appliedUnreadIcon;
    this.copyIconView = copyIconView;
    this.copyLayout = copyLayout;
    this.copyNameView = copyNameView;
    this.copyUnreadIcon = copyUnreadIcon;
    this.doneIconView = doneIconView;
    this.doneLayout = doneLayout;
    this.doneNameView = doneNameView;
    this.doneUnreadIcon = doneUnreadIcon;
    this.gridView = gridView;
    this.todoIconView = todoIconView;
    this.todoLayout = todoLayout;
    this.todoNameView = todoNameView;
    this.todoUnreadIcon = todoUnreadIcon;
    this.topBar = topBar;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout methods on
   * the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkapproveH5formBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view is left unattached for the caller to add through getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkapproveH5formBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent is used only to build layout params;
    // attaching by hand below keeps the returned view the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_workapprove_h5form, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkapproveH5formBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // absent only the earliest in this sequence is reported.
      id = R.id.appliedIconView;
      ImageView appliedIconView = ViewBindings.findChildViewById(rootView, id);
      if (appliedIconView == null) {
        break missingId;
      }

      id = R.id.appliedLayout;
      RelativeLayout appliedLayout = ViewBindings.findChildViewById(rootView, id);
      if (appliedLayout == null) {
        break missingId;
      }

      id = R.id.appliedNameView;
      TextView appliedNameView = ViewBindings.findChildViewById(rootView, id);
      if (appliedNameView == null) {
        break missingId;
      }

      id = R.id.appliedUnreadIcon;
      ImageView appliedUnreadIcon = ViewBindings.findChildViewById(rootView, id);
      if (appliedUnreadIcon == null) {
        break missingId;
      }

      id = R.id.copyIconView;
      ImageView copyIconView = ViewBindings.findChildViewById(rootView, id);
      if (copyIconView == null) {
        break missingId;
      }

      id = R.id.copyLayout;
      RelativeLayout copyLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyLayout == null) {
        break missingId;
      }

      id = R.id.copyNameView;
      TextView copyNameView = ViewBindings.findChildViewById(rootView, id);
      if (copyNameView == null) {
        break missingId;
      }

      id = R.id.copyUnreadIcon;
      ImageView copyUnreadIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyUnreadIcon == null) {
        break missingId;
      }

      id = R.id.doneIconView;
      ImageView doneIconView = ViewBindings.findChildViewById(rootView, id);
      if (doneIconView == null) {
        break missingId;
      }

      id = R.id.doneLayout;
      RelativeLayout doneLayout = ViewBindings.findChildViewById(rootView, id);
      if (doneLayout == null) {
        break missingId;
      }

      id = R.id.doneNameView;
      TextView doneNameView = ViewBindings.findChildViewById(rootView, id);
      if (doneNameView == null) {
        break missingId;
      }

      id = R.id.doneUnreadIcon;
      ImageView doneUnreadIcon = ViewBindings.findChildViewById(rootView, id);
      if (doneUnreadIcon == null) {
        break missingId;
      }

      id = R.id.gridView;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.todoIconView;
      ImageView todoIconView = ViewBindings.findChildViewById(rootView, id);
      if (todoIconView == null) {
        break missingId;
      }

      id = R.id.todoLayout;
      RelativeLayout todoLayout = ViewBindings.findChildViewById(rootView, id);
      if (todoLayout == null) {
        break missingId;
      }

      id = R.id.todoNameView;
      TextView todoNameView = ViewBindings.findChildViewById(rootView, id);
      if (todoNameView == null) {
        break missingId;
      }

      id = R.id.todoUnreadIcon;
      TextView todoUnreadIcon = ViewBindings.findChildViewById(rootView, id);
      if (todoUnreadIcon == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // even when every child was found.
      return new ActivityWorkapproveH5formBinding((LinearLayout) rootView, appliedIconView,
          appliedLayout, appliedNameView, appliedUnreadIcon, copyIconView, copyLayout,
          copyNameView, copyUnreadIcon, doneIconView, doneLayout, doneNameView, doneUnreadIcon,
          gridView, todoIconView, todoLayout, todoNameView, todoUnreadIcon, topBar);
    }
    // Reached only through a break; turns the failed ID into its full resource name, for example
    // com.lorsavio.legwork:id/topBar, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
