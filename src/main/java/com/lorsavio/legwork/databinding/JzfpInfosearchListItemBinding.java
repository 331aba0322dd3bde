/*
 * Gives typed access to the jzfp_infosearch_list_item layout, a LinearLayout root with four
 * required TextViews: idcard, name, tv_del and txtName. inflate expands the layout and passes its
 * root to bind, which builds an instance only when all four are found and otherwise throws naming
 * the first absent id.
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

public final class JzfpInfosearchListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idcard;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView txtName;

  private JzfpInfosearchListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView idcard,
      @NonNull TextView name, @NonNull TextView tvDel, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.idcard = idcard;
    this.name = name;
    this.tvDel = tvDel;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JzfpInfosearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JzfpInfosearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed unless attachToParent is true, because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.jzfp_infosearch_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JzfpInfosearchListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.idcard;
      TextView idcard = ViewBindings.findChildViewById(rootView, id);
      if (idcard == null) {
        break missingId;
      }

      // R.id.name is also bound in JzfpInfosearchListBinding, there as an EditText; ids are shared
      // across layouts, so the type here only has to match this layout, and an EditText would pass
      // since it extends TextView.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new JzfpInfosearchListItemBinding((LinearLayout) rootView, idcard, name, tvDel,
          txtName);
    }
    // With idcard and name found but tv_del missing, id still holds R.id.tv_del, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
