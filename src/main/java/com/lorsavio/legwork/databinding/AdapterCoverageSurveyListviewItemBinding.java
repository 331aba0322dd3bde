/*
 * Binds a list-item layout, a LinearLayout root holding a CheckBox and an EditText, to typed
 * fields so an adapter can reach both children without repeated lookups. Either inflate overload
 * builds the tree from adapter_coverage_survey_listview_item and passes it to bind. bind looks up
 * each child by id and calls the private constructor only after both are found. It can also be
 * called directly on a view inflated elsewhere, and the resulting object never changes.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class AdapterCoverageSurveyListviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox goodsname;

  @NonNull
  public final EditText goodsnum;

  private AdapterCoverageSurveyListviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox goodsname, @NonNull EditText goodsnum) {
    this.rootView = rootView;
    this.goodsname = goodsname;
    this.goodsnum = goodsnum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCoverageSurveyListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCoverageSurveyListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent only supplies layout params; attaching
    // through addView keeps root pointing at the item view, which bind needs, rather than at the
    // parent.
    View root = inflater.inflate(R.layout.adapter_coverage_survey_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCoverageSurveyListviewItemBinding bind(@NonNull View rootView) {
    // Every required child must be present; otherwise the last looked-up id is reported.
    int id;
    missingId: {
      id = R.id.goodsname;
      CheckBox goodsname = ViewBindings.findChildViewById(rootView, id);
      if (goodsname == null) {
        break missingId;
      }

      id = R.id.goodsnum;
      EditText goodsnum = ViewBindings.findChildViewById(rootView, id);
      if (goodsnum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when both
      // children were found.
      return new AdapterCoverageSurveyListviewItemBinding((LinearLayout) rootView, goodsname,
          goodsnum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
