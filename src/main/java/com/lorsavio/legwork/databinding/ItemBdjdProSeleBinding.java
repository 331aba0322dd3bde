/*
 * Gives typed access to the item_bdjd_pro_sele layout, whose LinearLayout root holds a single
 * required TextView, pro_name. Both inflate overloads expand the layout and pass its root to bind,
 * which finds pro_name and builds the instance; when the child is absent bind throws rather than
 * returning.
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

public final class ItemBdjdProSeleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView proName;

  private ItemBdjdProSeleBinding(@NonNull LinearLayout rootView, @NonNull TextView proName) {
    this.rootView = rootView;
    this.proName = proName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBdjdProSeleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container to derive layout params from and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBdjdProSeleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bdjd_pro_sele, parent, false);
    if (attachToParent) {
      // parent must be non-null here; when attachToParent is false it is still passed above so
      // layout params come from it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBdjdProSeleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.pro_name;
      TextView proName = ViewBindings.findChildViewById(rootView, id);
      if (proName == null) {
        break missingId;
      }

      return new ItemBdjdProSeleBinding((LinearLayout) rootView, proName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
