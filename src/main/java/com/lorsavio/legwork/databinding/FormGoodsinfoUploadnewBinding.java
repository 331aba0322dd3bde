/*
 * Wraps the inflated form_goodsinfo_uploadnew layout, whose root must be a RelativeLayout, in an
 * object that holds each required child in a final field. Both inflate overloads build the view
 * tree and hand its root to bind. bind looks up every child id in a fixed order and then either
 * builds the instance through the private constructor or throws on the first id it cannot find.
 * Callers reach the top view through getRoot and the children through the public fields, where
 * panelTop is a nested ContentBinding rather than a view.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import app.ui.binding.ContentBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormGoodsinfoUploadnewBinding implements ViewBinding {
  /**
   * Reached from outside only through getRoot, unlike the public child fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnGoback;

  @NonNull
  public final TextView btnItem;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final ImageView notifyTitleRead;

  @NonNull
  public final LinearLayout panelBottom;

  /**
   * Holds a ContentBinding built from the panel_top view, not the view itself.
   */
  @NonNull
  public final ContentBinding panelTop;

  @NonNull
  public final TextView uploadGiftsname;

  @NonNull
  public final TextView uploadGiftsnum;

  @NonNull
  public final ListView uploadGoodsListview;

  @NonNull
  public final TextView uploadGoodsname;

  @NonNull
  public final TextView uploadGoodsnum;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each field is set once an
   * instance exists and never changes afterwards.
   */
  private FormGoodsinfoUploadnewBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAdd,
      @NonNull TextView btnGoback, @NonNull TextView btnItem, @NonNull TextView btnSave,
      @NonNull TextView btnSubmit, @NonNull LinearLayout contentPanel,
      @NonNull ImageView notifyTitleRead, @NonNull LinearLayout panelBottom,
      @NonNull ContentBinding panelTop, @NonNull TextView uploadGiftsname,
      @NonNull TextView uploadGiftsnum, @NonNull ListView uploadGoodsListview,
      @NonNull TextView uploadGoodsname, @NonNull TextView uploadGoodsnum) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnGoback = btnGoback;
    this.btnItem = btnItem;
    this.btnSave = btnSave;
    this.btnSubmit = btnSubmit;
    this.contentPanel = contentPanel;
    this.notifyTitleRead = notifyTitleRead;
    this.panelBottom = panelBottom;
    this.panelTop = panelTop;
    this.uploadGiftsname = uploadGiftsname;
    this.uploadGiftsnum = uploadGiftsnum;
    this.uploadGoodsListview = uploadGoodsListview;
    this.uploadGoodsname = uploadGoodsname;
    this.uploadGoodsnum = uploadGoodsnum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormGoodsinfoUploadnewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormGoodsinfoUploadnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, while
    // attaching is left to the next step; with attachToParent true the parent must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.form_goodsinfo_uploadnew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind both builds the binding and checks the layout, so a layout lacking any required id
    // fails here rather than on later field use.
    return bind(root);
  }

  @NonNull
  public static FormGoodsinfoUploadnewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in id.
    int id;
    // Ids are checked in the order below and the first missing one ends the search, so the error
    // names only that id; e.g. if btn_add is found but btn_goback is not, the message names
    // btn_goback and later ids are never checked.
    missingId: {
      id = R.id.btn_add;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when none has the id, which each check turns into a break.
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_goback;
      TextView btnGoback = ViewBindings.findChildViewById(rootView, id);
      if (btnGoback == null) {
        break missingId;
      }

      id = R.id.btn_item;
      TextView btnItem = ViewBindings.findChildViewById(rootView, id);
      if (btnItem == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.content_panel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.notify_title_read;
      ImageView notifyTitleRead = ViewBindings.findChildViewById(rootView, id);
      if (notifyTitleRead == null) {
        break missingId;
      }

      id = R.id.panel_bottom;
      LinearLayout panelBottom = ViewBindings.findChildViewById(rootView, id);
      if (panelBottom == null) {
        break missingId;
      }

      id = R.id.panel_top;
      View panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }
      // Only reached once panel_top is found; its result replaces the raw view in the constructor
      // call.
      ContentBinding binding_panelTop = ContentBinding.bind(panelTop);

      id = R.id.upload_giftsname;
      TextView uploadGiftsname = ViewBindings.findChildViewById(rootView, id);
      if (uploadGiftsname == null) {
        break missingId;
      }

      id = R.id.upload_giftsnum;
      TextView uploadGiftsnum = ViewBindings.findChildViewById(rootView, id);
      if (uploadGiftsnum == null) {
        break missingId;
      }

      id = R.id.upload_goods_listview;
      ListView uploadGoodsListview = ViewBindings.findChildViewById(rootView, id);
      if (uploadGoodsListview == null) {
        break missingId;
      }

      id = R.id.upload_goodsname;
      TextView uploadGoodsname = ViewBindings.findChildViewById(rootView, id);
      if (uploadGoodsname == null) {
        break missingId;
      }

      id = R.id.upload_goodsnum;
      TextView uploadGoodsnum = ViewBindings.findChildViewById(rootView, id);
      if (uploadGoodsnum == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout; a root of another type
      // throws ClassCastException even after every child was found.
      return new FormGoodsinfoUploadnewBinding((RelativeLayout) rootView, btnAdd, btnGoback,
          btnItem, btnSave, btnSubmit, contentPanel, notifyTitleRead, panelBottom, binding_panelTop,
          uploadGiftsname, uploadGiftsnum, uploadGoodsListview, uploadGoodsname, uploadGoodsnum);
    }
    // Reached only through a break, with id holding the first id whose lookup failed;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
