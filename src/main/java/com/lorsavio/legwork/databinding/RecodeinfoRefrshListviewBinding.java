/*
 * Binds the recodeinfo_refrsh_listview layout, whose LinearLayout root must contain a
 * RefreshableView with ID refreshable_view. The inflate overloads build the tree and call bind.
 * bind makes its single lookup and either returns the binding or throws a NullPointerException
 * naming that ID.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.RefreshableView;

public final class RecodeinfoRefrshListviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field name is camel case while the resource ID is refreshable_view; code that looks it up by
   * ID must use the underscore form.
   */
  @NonNull
  public final RefreshableView refreshableView;

  private RecodeinfoRefrshListviewBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshableView refreshableView) {
    this.rootView = rootView;
    this.refreshableView = refreshableView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecodeinfoRefrshListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecodeinfoRefrshListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of parent, which bind needs; attaching happens
    // only through the flag below.
    View root = inflater.inflate(R.layout.recodeinfo_refrsh_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecodeinfoRefrshListviewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource ID and the block is left for the error below.
    int id;
    // With one required view there is one failure case: id is R.id.refreshable_view whenever the
    // block is left.
    missingId: {
      id = R.id.refreshable_view;
      RefreshableView refreshableView = ViewBindings.findChildViewById(rootView, id);
      if (refreshableView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a LinearLayout.
      return new RecodeinfoRefrshListviewBinding((LinearLayout) rootView, refreshableView);
    }
    // The message ends in id/refreshable_view, the only ID this method can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
