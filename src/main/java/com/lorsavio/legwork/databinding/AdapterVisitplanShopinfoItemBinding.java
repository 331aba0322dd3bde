/*
 * Maps the adapter_visitplan_shopinfo_item layout, rooted at a LinearLayout, onto four typed
 * fields: three image views and one text view. Every path to an instance goes through bind,
 * reached either directly or after inflate builds the view tree. bind requires all four children
 * and throws a NullPointerException with the resource name of the first one it cannot find.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class AdapterVisitplanShopinfoItemBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so a layout root that is not a LinearLayout fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView locateIcon;

  @NonNull
  public final ImageView visitplanConfirmed;

  @NonNull
  public final TextView visitplanShopname;

  @NonNull
  public final ImageView visitplanSummary;

  private AdapterVisitplanShopinfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView locateIcon, @NonNull ImageView visitplanConfirmed,
      @NonNull TextView visitplanShopname, @NonNull ImageView visitplanSummary) {
    this.rootView = rootView;
    this.locateIcon = locateIcon;
    this.visitplanConfirmed = visitplanConfirmed;
    this.visitplanShopname = visitplanShopname;
    this.visitplanSummary = visitplanSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVisitplanShopinfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachment off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVisitplanShopinfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the return value. A non-null parent
    // must be supplied when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.adapter_visitplan_shopinfo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVisitplanShopinfoItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path, and id then still
    // holds the ID that failed. For example, it holds visitplan_confirmed when only locate_icon
    // was found.
    missingId: {
      id = R.id.locate_icon;
      ImageView locateIcon = ViewBindings.findChildViewById(rootView, id);
      if (locateIcon == null) {
        break missingId;
      }

      id = R.id.visitplan_confirmed;
      ImageView visitplanConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (visitplanConfirmed == null) {
        break missingId;
      }

      id = R.id.visitplan_shopname;
      TextView visitplanShopname = ViewBindings.findChildViewById(rootView, id);
      if (visitplanShopname == null) {
        break missingId;
      }

      id = R.id.visitplan_summary;
      ImageView visitplanSummary = ViewBindings.findChildViewById(rootView, id);
      if (visitplanSummary == null) {
        break missingId;
      }

      return new AdapterVisitplanShopinfoItemBinding((LinearLayout) rootView, locateIcon,
          visitplanConfirmed, visitplanShopname, visitplanSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
