/*
 * Holds typed references to the eleven required child views of the ag_distributor_singleinfo
 * layout, whose root must be a LinearLayout. Both inflate overloads end in bind, which looks up
 * every child before the private constructor runs. Construction happens only after all lookups
 * succeed, so every public field is non-null for the life of the binding and is never reassigned.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.RefreshableView;

public final class AgDistributorSingleinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agCredit;

  @NonNull
  public final TextView agCreditConf;

  @NonNull
  public final TextView agFunds;

  @NonNull
  public final TextView agFundsConf;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnQuerySpecialfunds;

  @NonNull
  public final ImageView btnTemp;

  @NonNull
  public final TextView frameTitle;

  @NonNull
  public final RelativeLayout panelTop;

  /**
   * Declared as RefreshableView, so the layout must use that class or a subclass under
   * refreshable_view, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RefreshableView refreshableView;

  @NonNull
  public final TextView title;

  private AgDistributorSingleinfoBinding(@NonNull LinearLayout rootView, @NonNull TextView agCredit,
      @NonNull TextView agCreditConf, @NonNull TextView agFunds, @NonNull TextView agFundsConf,
      @NonNull ImageView btnBack, @NonNull Button btnQuerySpecialfunds, @NonNull ImageView btnTemp,
      @NonNull TextView frameTitle, @NonNull RelativeLayout panelTop,
      @NonNull RefreshableView refreshableView, @NonNull TextView title) {
    this.rootView = rootView;
    this.agCredit = agCredit;
    this.agCreditConf = agCreditConf;
    this.agFunds = agFunds;
    this.agFundsConf = agFundsConf;
    this.btnBack = btnBack;
    this.btnQuerySpecialfunds = btnQuerySpecialfunds;
    this.btnTemp = btnTemp;
    this.frameTitle = frameTitle;
    this.panelTop = panelTop;
    this.refreshableView = refreshableView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgDistributorSingleinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgDistributorSingleinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params while
    // leaving attaching to the next step; attachToParent true needs a non-null parent, since it is
    // dereferenced there.
    View root = inflater.inflate(R.layout.ag_distributor_singleinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgDistributorSingleinfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step stores the ID in id before searching, so a break leaves id naming the absent view.
    // For example, if ag_credit and ag_credit_conf resolve but ag_funds does not, the exception
    // names ag_funds and the later IDs are never checked.
    missingId: {
      id = R.id.ag_credit;
      // Searches only below rootView, not rootView itself, so an ID set on the root does not
      // satisfy this lookup.
      TextView agCredit = ViewBindings.findChildViewById(rootView, id);
      if (agCredit == null) {
        break missingId;
      }

      id = R.id.ag_credit_conf;
      TextView agCreditConf = ViewBindings.findChildViewById(rootView, id);
      if (agCreditConf == null) {
        break missingId;
      }

      id = R.id.ag_funds;
      TextView agFunds = ViewBindings.findChildViewById(rootView, id);
      if (agFunds == null) {
        break missingId;
      }

      id = R.id.ag_funds_conf;
      TextView agFundsConf = ViewBindings.findChildViewById(rootView, id);
      if (agFundsConf == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_querySpecialfunds;
      Button btnQuerySpecialfunds = ViewBindings.findChildViewById(rootView, id);
      if (btnQuerySpecialfunds == null) {
        break missingId;
      }

      id = R.id.btn_temp;
      ImageView btnTemp = ViewBindings.findChildViewById(rootView, id);
      if (btnTemp == null) {
        break missingId;
      }

      id = R.id.frame_title;
      TextView frameTitle = ViewBindings.findChildViewById(rootView, id);
      if (frameTitle == null) {
        break missingId;
      }

      id = R.id.panel_top;
      RelativeLayout panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }

      id = R.id.refreshable_view;
      RefreshableView refreshableView = ViewBindings.findChildViewById(rootView, id);
      if (refreshableView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AgDistributorSingleinfoBinding((LinearLayout) rootView, agCredit, agCreditConf,
          agFunds, agFundsConf, btnBack, btnQuerySpecialfunds, btnTemp, frameTitle, panelTop,
          refreshableView, title);
    }
    // getResourceName returns the package:type/entry form, so the message ends with the package
    // name followed by id/ag_funds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
