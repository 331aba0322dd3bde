/*
 * Holds the root RelativeLayout of the ag_orderinfo_select layout and four views found under it.
 * Both inflate overloads end in bind, which checks the four ids in order and throws a
 * NullPointerException naming the first one absent, so a returned instance has no null fields.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class AgOrderinfoSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final EditText infoSeach;

  @NonNull
  public final LinearLayout panelContent;

  @NonNull
  public final TextView remarkInfo;

  private AgOrderinfoSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableListView expandableListView, @NonNull EditText infoSeach,
      @NonNull LinearLayout panelContent, @NonNull TextView remarkInfo) {
    this.rootView = rootView;
    this.expandableListView = expandableListView;
    this.infoSeach = infoSeach;
    this.panelContent = panelContent;
    this.remarkInfo = remarkInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgOrderinfoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place getRoot() in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgOrderinfoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root. With attachToParent
    // true, a null parent fails with NullPointerException on addView.
    View root = inflater.inflate(R.layout.ag_orderinfo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgOrderinfoSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters only for reporting. If both info_seach and remarkInfo are absent, the
    // break happens at info_seach, and only that name appears in the message.
    missingId: {
      id = R.id.expandableListView;
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.info_seach;
      EditText infoSeach = ViewBindings.findChildViewById(rootView, id);
      if (infoSeach == null) {
        break missingId;
      }

      id = R.id.panel_content;
      LinearLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.remarkInfo;
      TextView remarkInfo = ViewBindings.findChildViewById(rootView, id);
      if (remarkInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root throws
      // ClassCastException here, after all four lookups have passed.
      return new AgOrderinfoSelectBinding((RelativeLayout) rootView, expandableListView, infoSeach,
          panelContent, remarkInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
