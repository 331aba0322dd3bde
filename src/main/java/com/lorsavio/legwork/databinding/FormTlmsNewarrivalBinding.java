/*
 * Binds the form_tlms_newarrival layout to typed fields for its nine child views. Both inflate
 * methods end in bind, which builds an instance only after every child is found by ID. One child
 * is an ImageOperateView from com.lorsavio.lib.view, looked up exactly like the framework widgets.
 * A missing child ends in a NullPointerException that names its resource ID.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.ImageOperateView;

public final class FormTlmsNewarrivalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView contentPanel;

  /**
   * The view with ID newarrival_data must be an ImageOperateView or a subclass of it, or the typed
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ImageOperateView newarrivalData;

  /**
   * Like every field here, each EditText is set once in the constructor and is never null.
   */
  @NonNull
  public final EditText tlmsActionFa;

  @NonNull
  public final EditText tlmsCosting;

  @NonNull
  public final EditText tlmsMaterial;

  @NonNull
  public final EditText tlmsName;

  @NonNull
  public final EditText tlmsProductMs;

  @NonNull
  public final EditText tlmsSalesprice;

  @NonNull
  public final EditText tlmsTime;

  /**
   * Only bind calls this constructor, passing non-null views in field declaration order.
   */
  private FormTlmsNewarrivalBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView contentPanel, @NonNull ImageOperateView newarrivalData,
      @NonNull EditText tlmsActionFa, @NonNull EditText tlmsCosting, @NonNull EditText tlmsMaterial,
      @NonNull EditText tlmsName, @NonNull EditText tlmsProductMs, @NonNull EditText tlmsSalesprice,
      @NonNull EditText tlmsTime) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.newarrivalData = newarrivalData;
    this.tlmsActionFa = tlmsActionFa;
    this.tlmsCosting = tlmsCosting;
    this.tlmsMaterial = tlmsMaterial;
    this.tlmsName = tlmsName;
    this.tlmsProductMs = tlmsProductMs;
    this.tlmsSalesprice = tlmsSalesprice;
    this.tlmsTime = tlmsTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormTlmsNewarrivalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormTlmsNewarrivalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the root itself for bind, even when a parent is given.
    View root = inflater.inflate(R.layout.form_tlms_newarrival, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast before the return throws ClassCastException after
   * all lookups pass.
   */
  @NonNull
  public static FormTlmsNewarrivalBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID, so if newarrival_data and tlms_time are both
      // absent, newarrival_data is reported.
      id = R.id.content_panel;
      ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.newarrival_data;
      ImageOperateView newarrivalData = ViewBindings.findChildViewById(rootView, id);
      if (newarrivalData == null) {
        break missingId;
      }

      id = R.id.tlms_action_fa;
      EditText tlmsActionFa = ViewBindings.findChildViewById(rootView, id);
      if (tlmsActionFa == null) {
        break missingId;
      }

      id = R.id.tlms_costing;
      EditText tlmsCosting = ViewBindings.findChildViewById(rootView, id);
      if (tlmsCosting == null) {
        break missingId;
      }

      id = R.id.tlms_material;
      EditText tlmsMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tlmsMaterial == null) {
        break missingId;
      }

      id = R.id.tlms_name;
      EditText tlmsName = ViewBindings.findChildViewById(rootView, id);
      if (tlmsName == null) {
        break missingId;
      }

      id = R.id.tlms_product_ms;
      EditText tlmsProductMs = ViewBindings.findChildViewById(rootView, id);
      if (tlmsProductMs == null) {
        break missingId;
      }

      id = R.id.tlms_salesprice;
      EditText tlmsSalesprice = ViewBindings.findChildViewById(rootView, id);
      if (tlmsSalesprice == null) {
        break missingId;
      }

      id = R.id.tlms_time;
      EditText tlmsTime = ViewBindings.findChildViewById(rootView, id);
      if (tlmsTime == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; arguments match the constructor's parameter
      // order.
      return new FormTlmsNewarrivalBinding((LinearLayout) rootView, contentPanel, newarrivalData,
          tlmsActionFa, tlmsCosting, tlmsMaterial, tlmsName, tlmsProductMs, tlmsSalesprice,
          tlmsTime);
    }
    // For example: "Missing required view with ID: com.lorsavio.legwork:id/tlms_time" when tlms_time
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name resolved from the failed id, not the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
