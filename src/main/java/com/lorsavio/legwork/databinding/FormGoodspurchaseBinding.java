/*
 * Binds the form_goodspurchase layout, whose root must be a LinearLayout, to final fields for nine
 * child views. inflate builds the view tree and passes its root to bind, which finds each child by
 * id in a fixed order and either returns an instance from the private constructor or throws,
 * naming the first id it could not find. Here panelTop is a plain RelativeLayout, not a nested
 * binding.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormGoodspurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnChooseProductId;

  @NonNull
  public final TextView btnChooseProducterId;

  @NonNull
  public final ImageView btnTemp;

  /**
   * Found by the id chooseProducter_id, separate from btnChooseProducterId, which comes from
   * btn_chooseProducter_id.
   */
  @NonNull
  public final LinearLayout chooseProducterId;

  @NonNull
  public final ListView lvChooseProductId;

  @NonNull
  public final RelativeLayout panelTop;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout workflowBtnLayout;

  private FormGoodspurchaseBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnChooseProductId, @NonNull TextView btnChooseProducterId,
      @NonNull ImageView btnTemp, @NonNull LinearLayout chooseProducterId,
      @NonNull ListView lvChooseProductId, @NonNull RelativeLayout panelTop,
      @NonNull TextView title, @NonNull FrameLayout workflowBtnLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChooseProductId = btnChooseProductId;
    this.btnChooseProducterId = btnChooseProducterId;
    this.btnTemp = btnTemp;
    this.chooseProducterId = chooseProducterId;
    this.lvChooseProductId = lvChooseProductId;
    this.panelTop = panelTop;
    this.title = title;
    this.workflowBtnLayout = workflowBtnLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormGoodspurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent-derived layout params; the caller adds it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormGoodspurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent type resolve the root's layout attributes
    // while the attach step below stays optional; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.form_goodspurchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormGoodspurchaseBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id left in id.
    int id;
    // Every lookup must succeed to reach the return; any null result breaks to the error path with
    // id still set to that lookup's id, so the lookups after it never run.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_chooseProduct_id;
      TextView btnChooseProductId = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseProductId == null) {
        break missingId;
      }

      id = R.id.btn_chooseProducter_id;
      TextView btnChooseProducterId = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseProducterId == null) {
        break missingId;
      }

      id = R.id.btn_temp;
      ImageView btnTemp = ViewBindings.findChildViewById(rootView, id);
      if (btnTemp == null) {
        break missingId;
      }

      id = R.id.chooseProducter_id;
      LinearLayout chooseProducterId = ViewBindings.findChildViewById(rootView, id);
      if (chooseProducterId == null) {
        break missingId;
      }

      id = R.id.lv_chooseProduct_id;
      ListView lvChooseProductId = ViewBindings.findChildViewById(rootView, id);
      if (lvChooseProductId == null) {
        break missingId;
      }

      id = R.id.panel_top;
      // findChildViewById is generic, so the view is cast to the local's type on assignment; a
      // view with this id but of another class throws ClassCastException instead of breaking to
      // the error path.
      RelativeLayout panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.workflow_btn_layout;
      FrameLayout workflowBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (workflowBtnLayout == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; a root of another type throws ClassCastException after
      // all lookups passed.
      return new FormGoodspurchaseBinding((LinearLayout) rootView, btnBack, btnChooseProductId,
          btnChooseProducterId, btnTemp, chooseProducterId, lvChooseProductId, panelTop, title,
          workflowBtnLayout);
    }
    // id still holds the id whose lookup returned null; e.g. a layout lacking title gives a
    // message naming title's resource name, since id was last set to R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
