/*
 * Wraps the adapter_visitplan_listview_item layout, a LinearLayout root with four required
 * children, in an object with one public field per child. inflate builds the view tree and
 * delegates to bind, which fetches each child by ID. bind throws a NullPointerException naming the
 * first ID it fails to find, and otherwise returns a binding whose fields are all non-null.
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

public final class AdapterVisitplanListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout panelContent;

  @NonNull
  public final TextView visitplanDate;

  @NonNull
  public final TextView visitplanShopnum;

  @NonNull
  public final TextView visitplanWeekinfo;

  private AdapterVisitplanListviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout panelContent, @NonNull TextView visitplanDate,
      @NonNull TextView visitplanShopnum, @NonNull TextView visitplanWeekinfo) {
    this.rootView = rootView;
    this.panelContent = panelContent;
    this.visitplanDate = visitplanDate;
    this.visitplanShopnum = visitplanShopnum;
    this.visitplanWeekinfo = visitplanWeekinfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVisitplanListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVisitplanListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-specific layout parameters while
    // still returning the root itself. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_visitplan_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVisitplanListviewItemBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in order, and each null skips the rest and the constructor. With
    // visitplan_shopnum missing, visitplan_date and panel_content have been resolved, but the
    // thrown message names visitplan_shopnum.
    missingId: {
      id = R.id.panel_content;
      LinearLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.visitplan_date;
      TextView visitplanDate = ViewBindings.findChildViewById(rootView, id);
      if (visitplanDate == null) {
        break missingId;
      }

      id = R.id.visitplan_shopnum;
      TextView visitplanShopnum = ViewBindings.findChildViewById(rootView, id);
      if (visitplanShopnum == null) {
        break missingId;
      }

      id = R.id.visitplan_weekinfo;
      TextView visitplanWeekinfo = ViewBindings.findChildViewById(rootView, id);
      if (visitplanWeekinfo == null) {
        break missingId;
      }

      return new AdapterVisitplanListviewItemBinding((LinearLayout) rootView, panelContent,
          visitplanDate, visitplanShopnum, visitplanWeekinfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
