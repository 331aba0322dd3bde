/*
 * Gives typed access to the kw_birth_point_item layout, a LinearLayout root with five required
 * TextViews. inflate expands the layout and passes its root to bind; bind looks the views up in
 * the order day, sign, store_mgr, store_mgr_contact, store_name and returns an instance only when
 * all five exist.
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

public final class KwBirthPointItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView sign;

  @NonNull
  public final TextView storeMgr;

  @NonNull
  public final TextView storeMgrContact;

  @NonNull
  public final TextView storeName;

  private KwBirthPointItemBinding(@NonNull LinearLayout rootView, @NonNull TextView day,
      @NonNull TextView sign, @NonNull TextView storeMgr, @NonNull TextView storeMgrContact,
      @NonNull TextView storeName) {
    this.rootView = rootView;
    this.day = day;
    this.sign = sign;
    this.storeMgr = storeMgr;
    this.storeMgrContact = storeMgrContact;
    this.storeName = storeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KwBirthPointItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root element's layout params and the returned root
    // is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwBirthPointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kw_birth_point_item, parent, false);
    // The attach is done here instead of by the inflater; parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KwBirthPointItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // Each lookup sets id before searching, so the value at a break is the absent one: if day and
    // sign exist but store_mgr does not, id is R.id.store_mgr and store_mgr_contact and store_name
    // are never searched.
    missingId: {
      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.store_mgr;
      TextView storeMgr = ViewBindings.findChildViewById(rootView, id);
      if (storeMgr == null) {
        break missingId;
      }

      id = R.id.store_mgr_contact;
      TextView storeMgrContact = ViewBindings.findChildViewById(rootView, id);
      if (storeMgrContact == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout.
      return new KwBirthPointItemBinding((LinearLayout) rootView, day, sign, storeMgr,
          storeMgrContact, storeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
