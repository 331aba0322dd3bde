/*
 * Binds the czrb_activity_salarysheet layout: a LinearLayout root holding a TopBar, the TextViews
 * deptView, monthView and salaryView, the LinearLayout monthLayout and the ListView panelListview.
 * The inflate overloads inflate R.layout.czrb_activity_salarysheet and hand the root to bind. bind
 * finds the six views below the root in a fixed order and builds the binding only if all of them
 * are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.TopBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CzrbActivitySalarysheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deptView;

  @NonNull
  public final LinearLayout monthLayout;

  @NonNull
  public final TextView monthView;

  /**
   * Unlike in CommonListviewBinding, the ListView here sits below the root, so it is a separate
   * object from getRoot().
   */
  @NonNull
  public final ListView panelListview;

  @NonNull
  public final TextView salaryView;

  @NonNull
  public final TopBar topBar;

  private CzrbActivitySalarysheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deptView, @NonNull LinearLayout monthLayout, @NonNull TextView monthView,
      @NonNull ListView panelListview, @NonNull TextView salaryView, @NonNull TopBar topBar) {
    this.rootView = rootView;
    this.deptView = deptView;
    this.monthLayout = monthLayout;
    this.monthView = monthView;
    this.panelListview = panelListview;
    this.salaryView = salaryView;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CzrbActivitySalarysheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CzrbActivitySalarysheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout's own root is returned for bind; parent,
    // when given, still supplies layout parameters, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.czrb_activity_salarysheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CzrbActivitySalarysheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw with id still set to that lookup's id. For example, with
    // deptView and monthLayout found but monthView absent, the message names monthView, and
    // panel_listview is never looked up.
    missingId: {
      id = R.id.deptView;
      TextView deptView = ViewBindings.findChildViewById(rootView, id);
      if (deptView == null) {
        break missingId;
      }

      id = R.id.monthLayout;
      LinearLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.monthView;
      TextView monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.panel_listview;
      ListView panelListview = ViewBindings.findChildViewById(rootView, id);
      if (panelListview == null) {
        break missingId;
      }

      id = R.id.salaryView;
      TextView salaryView = ViewBindings.findChildViewById(rootView, id);
      if (salaryView == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // This requires the layout root to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new CzrbActivitySalarysheetBinding((LinearLayout) rootView, deptView, monthLayout,
          monthView, panelListview, salaryView, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
