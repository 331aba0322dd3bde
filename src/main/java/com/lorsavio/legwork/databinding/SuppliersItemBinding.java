/*
 * Binds the suppliers_item layout: a LinearLayout root with six TextViews and one CheckBox, all
 * required. inflate builds the tree and calls bind. bind finds each child by id, in order, and
 * either returns a binding that holds all seven or throws NullPointerException naming the first id
 * that is missing. Callers reach the root through getRoot and the children through the public
 * fields.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class SuppliersItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactId;

  @NonNull
  public final TextView numId;

  @NonNull
  public final TextView priceId;

  @NonNull
  public final CheckBox selectedId;

  @NonNull
  public final TextView suppliersId;

  @NonNull
  public final TextView telId;

  @NonNull
  public final TextView totalId;

  private SuppliersItemBinding(@NonNull LinearLayout rootView, @NonNull TextView contactId,
      @NonNull TextView numId, @NonNull TextView priceId, @NonNull CheckBox selectedId,
      @NonNull TextView suppliersId, @NonNull TextView telId, @NonNull TextView totalId) {
    this.rootView = rootView;
    this.contactId = contactId;
    this.numId = numId;
    this.priceId = priceId;
    this.selectedId = selectedId;
    this.suppliersId = suppliersId;
    this.telId = telId;
    this.totalId = totalId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuppliersItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuppliersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens through addView below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.suppliers_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuppliersItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups are checked one at a time, and each miss breaks out with id set to that view. With
    // both num_id and tel_id missing, num_id is reported because it is checked earlier.
    missingId: {
      id = R.id.contact_id;
      TextView contactId = ViewBindings.findChildViewById(rootView, id);
      if (contactId == null) {
        break missingId;
      }

      id = R.id.num_id;
      TextView numId = ViewBindings.findChildViewById(rootView, id);
      if (numId == null) {
        break missingId;
      }

      id = R.id.price_id;
      TextView priceId = ViewBindings.findChildViewById(rootView, id);
      if (priceId == null) {
        break missingId;
      }

      id = R.id.selected_id;
      // findChildViewById is generic, so if the view with selected_id is not a CheckBox, this
      // assignment throws ClassCastException rather than reaching the missing-view error.
      CheckBox selectedId = ViewBindings.findChildViewById(rootView, id);
      if (selectedId == null) {
        break missingId;
      }

      id = R.id.suppliers_id;
      TextView suppliersId = ViewBindings.findChildViewById(rootView, id);
      if (suppliersId == null) {
        break missingId;
      }

      id = R.id.tel_id;
      TextView telId = ViewBindings.findChildViewById(rootView, id);
      if (telId == null) {
        break missingId;
      }

      id = R.id.total_id;
      TextView totalId = ViewBindings.findChildViewById(rootView, id);
      if (totalId == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. It is checked only after every
      // child has been found.
      return new SuppliersItemBinding((LinearLayout) rootView, contactId, numId, priceId,
          selectedId, suppliersId, telId, totalId);
    }
    // id still holds the failed lookup, and getResourceName renders it as package:id/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
