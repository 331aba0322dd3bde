/*
 * Gives typed access to the kwjy_order_submit layout, whose root must be a RelativeLayout. It
 * exposes text views, nested LinearLayouts, a CheckBox, a ListView and a nested ContentBinding for
 * the panel_top section. Both inflate overloads build the tree and pass it to bind. bind resolves
 * each child by ID, reports the first missing one by resource name, and otherwise returns an
 * instance whose fields are fixed for its lifetime. The root itself is exposed twice: once through
 * getRoot and once as mainLayout.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class KwjyOrderSubmitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView channel;

  @NonNull
  public final LinearLayout channelLayout;

  @NonNull
  public final LinearLayout dataSelect;

  /**
   * Never looked up: bind assigns the root view itself, so this field and getRoot() always refer
   * to the same object.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout panelBottom;

  @NonNull
  public final CheckBox panelCheckview;

  @NonNull
  public final ListView panelListview;

  /**
   * Holds a nested binding built from the panel_top view by ContentBinding.bind, not the raw view.
   */
  @NonNull
  public final ContentBinding panelTop;

  @NonNull
  public final TextView selectData;

  @NonNull
  public final TextView selectTime;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final LinearLayout storeNameLayout;

  @NonNull
  public final LinearLayout timeSelect;

  private KwjyOrderSubmitBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAdd,
      @NonNull TextView btnSubmit, @NonNull TextView channel, @NonNull LinearLayout channelLayout,
      @NonNull LinearLayout dataSelect, @NonNull RelativeLayout mainLayout,
      @NonNull LinearLayout panelBottom, @NonNull CheckBox panelCheckview,
      @NonNull ListView panelListview, @NonNull ContentBinding panelTop,
      @NonNull TextView selectData, @NonNull TextView selectTime, @NonNull TextView storeName,
      @NonNull LinearLayout storeNameLayout, @NonNull LinearLayout timeSelect) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnSubmit = btnSubmit;
    this.channel = channel;
    this.channelLayout = channelLayout;
    this.dataSelect = dataSelect;
    this.mainLayout = mainLayout;
    this.panelBottom = panelBottom;
    this.panelCheckview = panelCheckview;
    this.panelListview = panelListview;
    this.panelTop = panelTop;
    this.selectData = selectData;
    this.selectTime = selectTime;
    this.storeName = storeName;
    this.storeNameLayout = storeNameLayout;
    this.timeSelect = timeSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KwjyOrderSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwjyOrderSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so parent only supplies layout params. Adding to parent is
    // done by addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.kwjy_order_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KwjyOrderSubmitBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so at a break it identifies the view that was
    // missing. Lookups run in the order written, and the first failure ends the block.
    missingId: {
      id = R.id.btn_add;
      TextView btnAdd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.channel;
      TextView channel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (channel == null) {
        break missingId;
      }

      id = R.id.channel_layout;
      LinearLayout channelLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (channelLayout == null) {
        break missingId;
      }

      id = R.id.data_select;
      LinearLayout dataSelect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dataSelect == null) {
        break missingId;
      }

      // No lookup and no null check here: the root doubles as mainLayout, so this step cannot
      // break out. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.panel_bottom;
      LinearLayout panelBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelBottom == null) {
        break missingId;
      }

      id = R.id.panel_checkview;
      CheckBox panelCheckview = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (panelCheckview == null) {
        break missingId;
      }

      id = R.id.panel_listview;
      ListView panelListview = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (panelListview == null) {
        break missingId;
      }

      id = R.id.panel_top;
      // Fetched as a plain View because it goes to ContentBinding.bind rather than being cast.
      // Checking for null first means a missing panel_top is reported with its own ID through the
      // path below.
      View panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }
      // If ContentBinding.bind throws, the exception leaves this method directly instead of going
      // through the missing-ID message below.
      ContentBinding binding_panelTop = ContentBinding.bind(panelTop);

      id = R.id.select_data;
      TextView selectData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectData == null) {
        break missingId;
      }

      id = R.id.select_time;
      TextView selectTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectTime == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.store_name_layout;
      LinearLayout storeNameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (storeNameLayout == null) {
        break missingId;
      }

      id = R.id.time_select;
      LinearLayout timeSelect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (timeSelect == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. rootView and mainLayout are passed as the same
      // object.
      return new KwjyOrderSubmitBinding((RelativeLayout) rootView, btnAdd, btnSubmit, channel,
          channelLayout, dataSelect, mainLayout, panelBottom, panelCheckview, panelListview,
          binding_panelTop, selectData, selectTime, storeName, storeNameLayout, timeSelect);
    }
    // Example: if channel_layout is absent, id is still R.id.channel_layout. The exception text
    // then ends in a resource name of the form package:id/channel_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
