/*
 * Wraps the adapter_report_listview_item layout, a LinearLayout row with a content panel, two text
 * views and two image views. inflate creates the row and passes it to bind, which finds the five
 * children by id in order. The first missing child ends the search with a NullPointerException
 * naming it; otherwise the object is returned for a list adapter to fill the text and images
 * without repeated lookups.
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

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only after every lookup in bind succeeded, so each field is non-null.
 */
public final class AdapterReportListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout panelContent;

  @NonNull
  public final TextView reportcontent;

  @NonNull
  public final ImageView reporticon1;

  @NonNull
  public final ImageView reporticon2;

  @NonNull
  public final TextView reporttime;

  private AdapterReportListviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout panelContent, @NonNull TextView reportcontent,
      @NonNull ImageView reporticon1, @NonNull ImageView reporticon2,
      @NonNull TextView reporttime) {
    this.rootView = rootView;
    this.panelContent = panelContent;
    this.reportcontent = reportcontent;
    this.reporticon1 = reporticon1;
    this.reporticon2 = reporticon2;
    this.reporttime = reporttime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterReportListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterReportListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives LayoutParams suited to the parent but leaves
    // adding to the caller or to the attachToParent branch, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_report_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterReportListviewItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Lookups stop at the first absent id. For example, with panel_content and reportcontent
    // present but reporticon1 absent, id stays R.id.reporticon1 and reporticon2 and reporttime are
    // never checked.
    missingId: {
      id = R.id.panel_content;
      RelativeLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.reportcontent;
      TextView reportcontent = ViewBindings.findChildViewById(rootView, id);
      if (reportcontent == null) {
        break missingId;
      }

      id = R.id.reporticon1;
      ImageView reporticon1 = ViewBindings.findChildViewById(rootView, id);
      if (reporticon1 == null) {
        break missingId;
      }

      id = R.id.reporticon2;
      ImageView reporticon2 = ViewBindings.findChildViewById(rootView, id);
      if (reporticon2 == null) {
        break missingId;
      }

      id = R.id.reporttime;
      TextView reporttime = ViewBindings.findChildViewById(rootView, id);
      if (reporttime == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the unchecked cast throws ClassCastException for any
      // other root type.
      return new AdapterReportListviewItemBinding((LinearLayout) rootView, panelContent,
          reportcontent, reporticon1, reporticon2, reporttime);
    }
    // getResourceName produces the readable package:type/entry form, such as one ending in
    // id/reporticon1 for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
