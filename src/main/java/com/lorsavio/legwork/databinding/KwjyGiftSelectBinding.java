/*
 * Inflates the kwjy_gift_select layout and binds a FrameLayout, a LinearLayout and three
 * TableBarView children below a LinearLayout root. inflate creates the tree without attaching it
 * and passes it to bind. bind resolves each id in turn and builds the binding through the private
 * constructor only when all five are found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.TableBarView;

public final class KwjyGiftSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout panelBottom;

  /**
   * tabBtn0 to tabBtn2 share one type and sit next to each other in the constructor, so their
   * argument order must match the ids they were found under.
   */
  @NonNull
  public final TableBarView tabBtn0;

  @NonNull
  public final TableBarView tabBtn1;

  @NonNull
  public final TableBarView tabBtn2;

  private KwjyGiftSelectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout panelBottom,
      @NonNull TableBarView tabBtn0, @NonNull TableBarView tabBtn1, @NonNull TableBarView tabBtn2) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.panelBottom = panelBottom;
    this.tabBtn0 = tabBtn0;
    this.tabBtn1 = tabBtn1;
    this.tabBtn2 = tabBtn2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KwjyGiftSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwjyGiftSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root; any attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.kwjy_gift_select, parent, false);
    // With attachToParent true, parent must not be null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KwjyGiftSelectBinding bind(@NonNull View rootView) {
    // Every child view is required; the id of the first missing one is reported.
    int id;
    // id is set before each lookup so the error path can name the view that broke out.
    missingId: {
      id = R.id.fragment_container;
      // Found under fragment_container; like the other fields, the name differs from its
      // underscored id.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.panel_bottom;
      LinearLayout panelBottom = ViewBindings.findChildViewById(rootView, id);
      if (panelBottom == null) {
        break missingId;
      }

      id = R.id.tab_btn0;
      TableBarView tabBtn0 = ViewBindings.findChildViewById(rootView, id);
      if (tabBtn0 == null) {
        break missingId;
      }

      id = R.id.tab_btn1;
      TableBarView tabBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (tabBtn1 == null) {
        break missingId;
      }

      id = R.id.tab_btn2;
      TableBarView tabBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (tabBtn2 == null) {
        break missingId;
      }

      // Built only after all five lookups succeed; the root is cast to LinearLayout here.
      return new KwjyGiftSelectBinding((LinearLayout) rootView, fragmentContainer, panelBottom,
          tabBtn0, tabBtn1, tabBtn2);
    }
    // Looks up the full resource name of the id that was not found, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
