/*
 * Binds the activity_index_query layout to typed fields: a search button, two name TextViews, a
 * ListView, a status TextView and a DoubleDateView. inflate creates the tree without attaching it
 * and then binds it. bind looks up each id in order and throws a NullPointerException with the
 * resource name of the first one absent. The root must be a LinearLayout. Unlike the other
 * bindings here, there is no nested ContentBinding.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.DoubleDateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityIndexQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final TextView lineName;

  @NonNull
  public final ListView lv;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView status;

  /**
   * DoubleDateView is a project view class, so the layout element with id time must be that class
   * or a subclass.
   */
  @NonNull
  public final DoubleDateView time;

  private ActivityIndexQueryBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull TextView lineName, @NonNull ListView lv, @NonNull TextView shopName,
      @NonNull TextView status, @NonNull DoubleDateView time) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.lineName = lineName;
    this.lv = lv;
    this.shopName = shopName;
    this.status = status;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndexQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndexQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the layout root, which is what bind expects;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_index_query, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndexQueryBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks with id holding the offending id; the order btnSearch, line_name,
    // lv, shop_name, status, time decides which one is reported when several are absent.
    missingId: {
      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.line_name;
      TextView lineName = ViewBindings.findChildViewById(rootView, id);
      if (lineName == null) {
        break missingId;
      }

      id = R.id.lv;
      ListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.shop_name;
      TextView shopName = ViewBindings.findChildViewById(rootView, id);
      if (shopName == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      DoubleDateView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // All six views are known to be non-null here, which matches the @NonNull fields.
      return new ActivityIndexQueryBinding((LinearLayout) rootView, btnSearch, lineName, lv,
          shopName, status, time);
    }
    // The message is built from the resource name rather than the raw int so it is readable in a
    // crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
