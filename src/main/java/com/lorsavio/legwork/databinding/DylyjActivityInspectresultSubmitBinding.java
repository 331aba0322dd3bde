/*
 * Binds the views of the inspection-result submit layout. inflate builds the tree from
 * R.layout.dylyj_activity_inspectresult_submit and passes it to bind, which looks up five required
 * descendants by id and keeps them in final fields beside the root. bind can also be called on a
 * view inflated elsewhere, and a binding is returned only when every lookup succeeds.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.FormExpandSelectView;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.RemarkView;

public final class DylyjActivityInspectresultSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * contentView and remarkView share the RemarkView type but are looked up under different ids, so
   * the ids alone decide which field gets which view.
   */
  @NonNull
  public final RemarkView contentView;

  @NonNull
  public final ImageOperateView imageView;

  @NonNull
  public final RemarkView remarkView;

  @NonNull
  public final FormExpandSelectView resultView;

  @NonNull
  public final TextView submitBtn;

  private DylyjActivityInspectresultSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull RemarkView contentView, @NonNull ImageOperateView imageView,
      @NonNull RemarkView remarkView, @NonNull FormExpandSelectView resultView,
      @NonNull TextView submitBtn) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.imageView = imageView;
    this.remarkView = remarkView;
    this.resultView = resultView;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DylyjActivityInspectresultSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no parent layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DylyjActivityInspectresultSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so only the addView below attaches the view. A
    // non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.dylyj_activity_inspectresult_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DylyjActivityInspectresultSubmitBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block; id then holds the id that was not found.
    int id;
    missingId: {
      id = R.id.contentView;
      RemarkView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageOperateView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.remarkView;
      RemarkView remarkView = ViewBindings.findChildViewById(rootView, id);
      if (remarkView == null) {
        break missingId;
      }

      id = R.id.resultView;
      FormExpandSelectView resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. A root of another type fails here with a
      // ClassCastException, after all five lookups have succeeded.
      return new DylyjActivityInspectresultSubmitBinding((LinearLayout) rootView, contentView,
          imageView, remarkView, resultView, submitBtn);
    }
    // Only the first missing id in lookup order is reported, because the block is left at the
    // first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
