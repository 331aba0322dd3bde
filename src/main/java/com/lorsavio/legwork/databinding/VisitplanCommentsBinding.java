/*
 * Gives typed access to five views of the visitplan_comments layout: a bottom LinearLayout, an
 * EditText, a RefreshableView, a TextView, and the top frame wrapped in its own ContentBinding.
 * inflate builds the tree and passes its root to bind. bind resolves each child by id in a fixed
 * order, wraps the top frame, and builds the holder only when all five are present. Otherwise it
 * throws, naming the first id it could not find.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.RefreshableView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ContentBinding;

public final class VisitplanCommentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout commentsBottomframe;

  @NonNull
  public final EditText commentsContent;

  @NonNull
  public final RefreshableView commentsListview;

  @NonNull
  public final TextView commentsSubmit;

  /**
   * Holds the nested binding for the top frame, not the frame view itself.
   */
  @NonNull
  public final ContentBinding commentsTopframe;

  private VisitplanCommentsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout commentsBottomframe, @NonNull EditText commentsContent,
      @NonNull RefreshableView commentsListview, @NonNull TextView commentsSubmit,
      @NonNull ContentBinding commentsTopframe) {
    this.rootView = rootView;
    this.commentsBottomframe = commentsBottomframe;
    this.commentsContent = commentsContent;
    this.commentsListview = commentsListview;
    this.commentsSubmit = commentsSubmit;
    this.commentsTopframe = commentsTopframe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitplanCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitplanCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root. Attaching, when
    // requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.visitplan_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitplanCommentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.comments_bottomframe;
      LinearLayout commentsBottomframe = ViewBindings.findChildViewById(rootView, id);
      if (commentsBottomframe == null) {
        break missingId;
      }

      id = R.id.comments_content;
      EditText commentsContent = ViewBindings.findChildViewById(rootView, id);
      if (commentsContent == null) {
        break missingId;
      }

      id = R.id.comments_listview;
      RefreshableView commentsListview = ViewBindings.findChildViewById(rootView, id);
      if (commentsListview == null) {
        break missingId;
      }

      id = R.id.comments_submit;
      TextView commentsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (commentsSubmit == null) {
        break missingId;
      }

      id = R.id.comments_topframe;
      // Looked up as a plain View because its only use is to be passed to ContentBinding.bind.
      View commentsTopframe = ViewBindings.findChildViewById(rootView, id);
      if (commentsTopframe == null) {
        break missingId;
      }
      // Runs only after the frame was found. Nothing here catches what ContentBinding.bind throws,
      // so such an exception leaves this method before the holder is built.
      ContentBinding binding_commentsTopframe = ContentBinding.bind(commentsTopframe);

      return new VisitplanCommentsBinding((RelativeLayout) rootView, commentsBottomframe,
          commentsContent, commentsListview, commentsSubmit, binding_commentsTopframe);
    }
    // Reached only by a break, with id still set to the failed lookup; getResourceName turns it
    // into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
