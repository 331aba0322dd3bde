/*
 * Binds the views of layout form_visitplan_info to typed final fields, so callers reach them
 * without looking each one up. Both inflate methods end in bind, and bind can also be called on a
 * view the caller already holds. bind looks up ten child views in a fixed order and passes them,
 * with the root cast to RelativeLayout, to the private constructor. If any lookup fails it throws
 * rather than return a partly filled binding, so every field of a returned binding refers to a
 * real view.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and its null checks back
 * the NonNull marks on the fields.
 */
public final class FormVisitplanInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout formMask;

  @NonNull
  public final LinearLayout frameMenu;

  @NonNull
  public final Button menuExit;

  @NonNull
  public final Button menuLogout;

  @NonNull
  public final LinearLayout panelContent;

  @NonNull
  public final ListView uploadInfoListview;

  @NonNull
  public final TextView uploadInfoListviewConf;

  @NonNull
  public final TextView visitplanLine;

  @NonNull
  public final TextView visitplanPathinfo;

  @NonNull
  public final TextView visitplanPathinfoConf;

  private FormVisitplanInfoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout formMask,
      @NonNull LinearLayout frameMenu, @NonNull Button menuExit, @NonNull Button menuLogout,
      @NonNull LinearLayout panelContent, @NonNull ListView uploadInfoListview,
      @NonNull TextView uploadInfoListviewConf, @NonNull TextView visitplanLine,
      @NonNull TextView visitplanPathinfo, @NonNull TextView visitplanPathinfoConf) {
    this.rootView = rootView;
    this.formMask = formMask;
    this.frameMenu = frameMenu;
    this.menuExit = menuExit;
    this.menuLogout = menuLogout;
    this.panelContent = panelContent;
    this.uploadInfoListview = uploadInfoListview;
    this.uploadInfoListviewConf = uploadInfoListviewConf;
    this.visitplanLine = visitplanLine;
    this.visitplanPathinfo = visitplanPathinfo;
    this.visitplanPathinfoConf = visitplanPathinfoConf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormVisitplanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormVisitplanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the inflater returns the layout's
    // own root rather than parent. Attaching is done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.form_visitplan_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormVisitplanInfoBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a break leaves the labeled block it still holds the
    // ID that was not found. For example, if form_mask through upload_info_listviewConf are found
    // but visitplan_line is not, the message names visitplan_line and the last two views are never
    // searched.
    int id;
    missingId: {
      id = R.id.form_mask;
      LinearLayout formMask = ViewBindings.findChildViewById(rootView, id);
      if (formMask == null) {
        break missingId;
      }

      id = R.id.frame_menu;
      LinearLayout frameMenu = ViewBindings.findChildViewById(rootView, id);
      if (frameMenu == null) {
        break missingId;
      }

      id = R.id.menu_exit;
      Button menuExit = ViewBindings.findChildViewById(rootView, id);
      if (menuExit == null) {
        break missingId;
      }

      id = R.id.menu_logout;
      Button menuLogout = ViewBindings.findChildViewById(rootView, id);
      if (menuLogout == null) {
        break missingId;
      }

      id = R.id.panel_content;
      LinearLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.upload_info_listview;
      ListView uploadInfoListview = ViewBindings.findChildViewById(rootView, id);
      if (uploadInfoListview == null) {
        break missingId;
      }

      id = R.id.upload_info_listviewConf;
      TextView uploadInfoListviewConf = ViewBindings.findChildViewById(rootView, id);
      if (uploadInfoListviewConf == null) {
        break missingId;
      }

      id = R.id.visitplan_line;
      TextView visitplanLine = ViewBindings.findChildViewById(rootView, id);
      if (visitplanLine == null) {
        break missingId;
      }

      id = R.id.visitplan_pathinfo;
      TextView visitplanPathinfo = ViewBindings.findChildViewById(rootView, id);
      if (visitplanPathinfo == null) {
        break missingId;
      }

      id = R.id.visitplan_pathinfoConf;
      TextView visitplanPathinfoConf = ViewBindings.findChildViewById(rootView, id);
      if (visitplanPathinfoConf == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed and throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new FormVisitplanInfoBinding((RelativeLayout) rootView, formMask, frameMenu, menuExit,
          menuLogout, panelContent, uploadInfoListview, uploadInfoListviewConf, visitplanLine,
          visitplanPathinfo, visitplanPathinfoConf);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
