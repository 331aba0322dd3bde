/*
 * Binds the adapter_tuihuo_list_item layout to typed fields so a list adapter can fill one row
 * without searching the hierarchy each time. Both inflate overloads inflate the layout and then
 * call bind, which resolves five child views by ID and constructs the instance only when all five
 * are found. A missing view stops the lookup at once and raises a NullPointerException carrying
 * that view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class AdapterTuihuoListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contactsicon2;

  @NonNull
  public final LinearLayout panelContent;

  @NonNull
  public final TextView textviewTuihuoDate;

  @NonNull
  public final TextView textviewTuihuoGoumaixinghao;

  @NonNull
  public final TextView textviewTuihuoName;

  private AdapterTuihuoListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contactsicon2, @NonNull LinearLayout panelContent,
      @NonNull TextView textviewTuihuoDate, @NonNull TextView textviewTuihuoGoumaixinghao,
      @NonNull TextView textviewTuihuoName) {
    this.rootView = rootView;
    this.contactsicon2 = contactsicon2;
    this.panelContent = panelContent;
    this.textviewTuihuoDate = textviewTuihuoDate;
    this.textviewTuihuoGoumaixinghao = textviewTuihuoGoumaixinghao;
    this.textviewTuihuoName = textviewTuihuoName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTuihuoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTuihuoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated row itself and parent only
    // supplies layout parameters. Passing true for attachToParent requires a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.adapter_tuihuo_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTuihuoListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out on the first null and leaves id at the failed ID. For example, if
    // panel_content is missing, the textview lookups never run and the message names
    // panel_content.
    missingId: {
      id = R.id.contactsicon2;
      ImageView contactsicon2 = ViewBindings.findChildViewById(rootView, id);
      if (contactsicon2 == null) {
        break missingId;
      }

      id = R.id.panel_content;
      LinearLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.textview_tuihuo_date;
      TextView textviewTuihuoDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewTuihuoDate == null) {
        break missingId;
      }

      id = R.id.textview_tuihuo_goumaixinghao;
      TextView textviewTuihuoGoumaixinghao = ViewBindings.findChildViewById(rootView, id);
      if (textviewTuihuoGoumaixinghao == null) {
        break missingId;
      }

      id = R.id.textview_tuihuo_name;
      TextView textviewTuihuoName = ViewBindings.findChildViewById(rootView, id);
      if (textviewTuihuoName == null) {
        break missingId;
      }

      return new AdapterTuihuoListItemBinding((RelativeLayout) rootView, contactsicon2, panelContent,
          textviewTuihuoDate, textviewTuihuoGoumaixinghao, textviewTuihuoName);
    }
    // Runs only after a break; the resource name makes the failure point at the layout entry to
    // fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
