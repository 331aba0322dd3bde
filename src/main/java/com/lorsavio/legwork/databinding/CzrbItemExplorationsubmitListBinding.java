/*
 * Ties the czrb_item_explorationsubmit_list layout, rooted at a ConstraintLayout, to four non-null
 * TextView fields. Inflating and binding an existing view both pass through bind, which checks the
 * four ids in turn and fails fast on the first that has no matching view, so a half-built binding
 * is never returned.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CzrbItemExplorationsubmitListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView resultLabelView;

  @NonNull
  public final TextView resultView;

  @NonNull
  public final TextView timeView;

  private CzrbItemExplorationsubmitListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentView, @NonNull TextView resultLabelView, @NonNull TextView resultView,
      @NonNull TextView timeView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.resultLabelView = resultLabelView;
    this.resultView = resultView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CzrbItemExplorationsubmitListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CzrbItemExplorationsubmitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.czrb_item_explorationsubmit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CzrbItemExplorationsubmitListBinding bind(@NonNull View rootView) {
    // Set before each lookup and left unchanged on a break, which is how the failure path knows
    // which id was not found.
    int id;
    missingId: {
      id = R.id.contentView;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.resultLabelView;
      TextView resultLabelView = ViewBindings.findChildViewById(rootView, id);
      if (resultLabelView == null) {
        break missingId;
      }

      id = R.id.resultView;
      TextView resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all four lookups succeed, so a wrong root
      // type surfaces as ClassCastException rather than the missing-view message.
      return new CzrbItemExplorationsubmitListBinding((ConstraintLayout) rootView, contentView,
          resultLabelView, resultView, timeView);
    }
    // Lookups run contentView, resultLabelView, resultView, timeView, so if both resultView and
    // timeView are absent the exception names resultView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
