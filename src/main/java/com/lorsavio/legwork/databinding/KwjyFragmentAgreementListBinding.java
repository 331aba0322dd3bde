/*
 * Inflates the kwjy_fragment_agreement_list layout and holds its LinearLayout root together with
 * seven view fields. panelFrame differs from the others: it is not looked up but is the root
 * itself, so rootView and panelFrame refer to one object. bind checks the six looked-up children
 * in order and throws a NullPointerException with the first absent id. inflate only builds the
 * tree and delegates to bind.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.DateTimeSelectionView;
import com.lorsavio.lib.view.SearchLayoutView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class KwjyFragmentAgreementListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView panelDivider;

  /**
   * The same object as the private rootView, exposed as a public field.
   */
  @NonNull
  public final LinearLayout panelFrame;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SearchLayoutView searchView;

  @NonNull
  public final DateTimeSelectionView timeView;

  /**
   * Private; bind passes rootView twice, once as the root and once as panelFrame.
   */
  private KwjyFragmentAgreementListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyView, @NonNull ListView listview, @NonNull TextView panelDivider,
      @NonNull LinearLayout panelFrame, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SearchLayoutView searchView, @NonNull DateTimeSelectionView timeView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.listview = listview;
    this.panelDivider = panelDivider;
    this.panelFrame = panelFrame;
    this.refreshLayout = refreshLayout;
    this.searchView = searchView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KwjyFragmentAgreementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwjyFragmentAgreementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than parent; the parent,
    // if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.kwjy_fragment_agreement_list, parent, false);
    // A true attachToParent needs a non-null parent because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KwjyFragmentAgreementListBinding bind(@NonNull View rootView) {
    // Every child view is required; the id of the first missing one is reported.
    int id;
    // Each lookup first records its id, so a break from this block leaves id naming the view that
    // was not found.
    missingId: {
      id = R.id.emptyView;
      ImageView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The field panelDivider is found under the id panel_divider.
      id = R.id.panel_divider;
      TextView panelDivider = ViewBindings.findChildViewById(rootView, id);
      if (panelDivider == null) {
        break missingId;
      }

      // No lookup here: the root is used directly instead of searching below it. id is not
      // reassigned, and a root that is not a LinearLayout throws ClassCastException before
      // refreshLayout is checked.
      LinearLayout panelFrame = (LinearLayout) rootView;

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchLayoutView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.timeView;
      DateTimeSelectionView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // Reached only when all six looked-up children exist.
      return new KwjyFragmentAgreementListBinding((LinearLayout) rootView, emptyView, listview,
          panelDivider, panelFrame, refreshLayout, searchView, timeView);
    }
    // Reports the full resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
