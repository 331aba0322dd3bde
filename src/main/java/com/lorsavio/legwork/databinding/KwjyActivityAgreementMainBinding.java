/*
 * Inflates the kwjy_activity_agreement_main layout and exposes its LinearLayout root plus seven
 * required children: four RadioButtons, a FlowRadioGroup, a TopBar and a ViewPager. inflate builds
 * the tree and hands it to bind. bind looks up each child by id and constructs the binding only
 * when all seven are present; otherwise it throws a NullPointerException carrying the absent
 * view's resource name.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.FlowRadioGroup;
import com.lorsavio.lib.view.TopBar;

public final class KwjyActivityAgreementMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names drop the underscores of their ids: radioButton0 is found under R.id.radio_button0,
   * so searching the layout by field name will not find it.
   */
  @NonNull
  public final RadioButton radioButton0;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final FlowRadioGroup radiogroup;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private and reached only from bind once every lookup is non-null. The four RadioButton
   * parameters share a type, so their order here and in the bind call must agree.
   */
  private KwjyActivityAgreementMainBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioButton0, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3,
      @NonNull FlowRadioGroup radiogroup, @NonNull TopBar topBar, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.radioButton0 = radioButton0;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radiogroup = radiogroup;
    this.topBar = topBar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KwjyActivityAgreementMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwjyActivityAgreementMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; parent only shapes its
    // layout parameters until the explicit addView below.
    View root = inflater.inflate(R.layout.kwjy_activity_agreement_main, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KwjyActivityAgreementMainBinding bind(@NonNull View rootView) {
    // Every child view is required; the id of the first missing one is reported.
    int id;
    // Each step assigns id and then looks it up. A null result breaks out to the error path with
    // id still naming that view.
    missingId: {
      id = R.id.radio_button0;
      RadioButton radioButton0 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton0 == null) {
        break missingId;
      }

      id = R.id.radio_button1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radio_button2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radio_button3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      FlowRadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only if all seven lookups found a view; rootView is cast to LinearLayout only at
      // this point.
      return new KwjyActivityAgreementMainBinding((LinearLayout) rootView, radioButton0,
          radioButton1, radioButton2, radioButton3, radiogroup, topBar, viewpager);
    }
    // Converts the integer id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
