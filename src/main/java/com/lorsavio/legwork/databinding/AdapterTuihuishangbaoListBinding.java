/*
 * Holds typed references to the views of the adapter_tuihuishangbao_list layout so callers can
 * reach them without repeated lookups. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or pass an already inflated root to bind directly.
 * bind looks up seven child views by ID and fails with a NullPointerException naming the first one
 * it cannot find. It builds the instance only after all seven are found, so every public field is
 * set and non-null once construction succeeds.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class AdapterTuihuishangbaoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contactsicon2;

  @NonNull
  public final EditText etTuihuoshangbao;

  @NonNull
  public final ListView lvTuihuoshangbaoListview;

  @NonNull
  public final LinearLayout panelContent;

  @NonNull
  public final TextView textviewTuihuoDate;

  @NonNull
  public final TextView textviewTuihuoGoumaixinghao;

  @NonNull
  public final TextView textviewTuihuoName;

  private AdapterTuihuishangbaoListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contactsicon2, @NonNull EditText etTuihuoshangbao,
      @NonNull ListView lvTuihuoshangbaoListview, @NonNull LinearLayout panelContent,
      @NonNull TextView textviewTuihuoDate, @NonNull TextView textviewTuihuoGoumaixinghao,
      @NonNull TextView textviewTuihuoName) {
    this.rootView = rootView;
    this.contactsicon2 = contactsicon2;
    this.etTuihuoshangbao = etTuihuoshangbao;
    this.lvTuihuoshangbaoListview = lvTuihuoshangbaoListview;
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
  public static AdapterTuihuishangbaoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTuihuishangbaoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so the inflater returns the layout's own root rather than
    // parent; parent is still passed so the root gets layout parameters suited to it. When
    // attachToParent is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.adapter_tuihuishangbao_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTuihuishangbaoListBinding bind(@NonNull View rootView) {
    // id holds the ID tried last, so after a break it names the view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor call. Checks
    // run in field order, so if both et_tuihuoshangbao and textview_tuihuo_name are absent, the
    // error names et_tuihuoshangbao.
    missingId: {
      id = R.id.contactsicon2;
      ImageView contactsicon2 = ViewBindings.findChildViewById(rootView, id);
      if (contactsicon2 == null) {
        break missingId;
      }

      id = R.id.et_tuihuoshangbao;
      EditText etTuihuoshangbao = ViewBindings.findChildViewById(rootView, id);
      if (etTuihuoshangbao == null) {
        break missingId;
      }

      id = R.id.lv_tuihuoshangbao_listview;
      ListView lvTuihuoshangbaoListview = ViewBindings.findChildViewById(rootView, id);
      if (lvTuihuoshangbaoListview == null) {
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

      return new AdapterTuihuishangbaoListBinding((RelativeLayout) rootView, contactsicon2,
          etTuihuoshangbao, lvTuihuoshangbaoListview, panelContent, textviewTuihuoDate,
          textviewTuihuoGoumaixinghao, textviewTuihuoName);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
