/*
 * Wraps the store_list layout, a RelativeLayout root with seven required TextView children.
 * inflate creates the view tree and delegates to bind. bind looks up every child by id and returns
 * an object that holds them as public fields. The lookups run in a fixed order, and the first id
 * that cannot be found ends binding with a NullPointerException that carries that id's resource
 * name.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class StoreListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView closeStore;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final TextView lineName;

  @NonNull
  public final TextView storeState;

  @NonNull
  public final TextView stortName;

  @NonNull
  public final TextView updataStoreInfo;

  @NonNull
  public final TextView visitState;

  private StoreListBinding(@NonNull RelativeLayout rootView, @NonNull TextView closeStore,
      @NonNull TextView displayName, @NonNull TextView lineName, @NonNull TextView storeState,
      @NonNull TextView stortName, @NonNull TextView updataStoreInfo,
      @NonNull TextView visitState) {
    this.rootView = rootView;
    this.closeStore = closeStore;
    this.displayName = displayName;
    this.lineName = lineName;
    this.storeState = storeState;
    this.stortName = stortName;
    this.updataStoreInfo = updataStoreInfo;
    this.visitState = visitState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root for that container.
    // The addView call below does the attaching and requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.store_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every break exits this labeled block and falls through to the throw below, with id naming
    // the view that was not found. If close_store and visit_state are both missing, close_store is
    // reported because it is checked first.
    missingId: {
      id = R.id.close_store;
      TextView closeStore = ViewBindings.findChildViewById(rootView, id);
      if (closeStore == null) {
        break missingId;
      }

      id = R.id.display_name;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.line_name;
      TextView lineName = ViewBindings.findChildViewById(rootView, id);
      if (lineName == null) {
        break missingId;
      }

      id = R.id.store_state;
      TextView storeState = ViewBindings.findChildViewById(rootView, id);
      if (storeState == null) {
        break missingId;
      }

      id = R.id.stort_name;
      TextView stortName = ViewBindings.findChildViewById(rootView, id);
      if (stortName == null) {
        break missingId;
      }

      id = R.id.updata_store_info;
      TextView updataStoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (updataStoreInfo == null) {
        break missingId;
      }

      id = R.id.visit_state;
      TextView visitState = ViewBindings.findChildViewById(rootView, id);
      if (visitState == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all seven lookups pass, so a wrong root type
      // shows up as ClassCastException here.
      return new StoreListBinding((RelativeLayout) rootView, closeStore, displayName, lineName,
          storeState, stortName, updataStoreInfo, visitState);
    }
    // getResourceName turns the int id into the package:id/name form so the error message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
