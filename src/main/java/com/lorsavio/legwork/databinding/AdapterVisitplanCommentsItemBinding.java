/*
 * Gives typed access to the five child views of the adapter_visitplan_comments_item layout, whose
 * root is a RelativeLayout. Code either inflates the layout through inflate, which then calls
 * bind, or hands an existing root to bind. bind resolves the children in a fixed order and
 * constructs the binding only after all of them are found; the first missing one ends the search
 * with a NullPointerException naming it.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.CircleText;

public final class AdapterVisitplanCommentsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentsContent;

  @NonNull
  public final TextView commentsTime;

  /**
   * Typed as CircleText; findChildViewById returns it through a generic type, so a view of an
   * unrelated class under comments_usericon fails with ClassCastException at the assignment in
   * bind.
   */
  @NonNull
  public final CircleText commentsUsericon;

  @NonNull
  public final LinearLayout commentsUserlayout;

  @NonNull
  public final TextView commentsUsername;

  private AdapterVisitplanCommentsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commentsContent, @NonNull TextView commentsTime,
      @NonNull CircleText commentsUsericon, @NonNull LinearLayout commentsUserlayout,
      @NonNull TextView commentsUsername) {
    this.rootView = rootView;
    this.commentsContent = commentsContent;
    this.commentsTime = commentsTime;
    this.commentsUsericon = commentsUsericon;
    this.commentsUserlayout = commentsUserlayout;
    this.commentsUsername = commentsUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVisitplanCommentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVisitplanCommentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root instead of parent; the addView below
    // attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_visitplan_comments_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVisitplanCommentsItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and a break leaves id at the missing ID. For example, if
    // comments_time is absent, comments_content was already found and the message names
    // comments_time.
    missingId: {
      id = R.id.comments_content;
      TextView commentsContent = ViewBindings.findChildViewById(rootView, id);
      if (commentsContent == null) {
        break missingId;
      }

      id = R.id.comments_time;
      TextView commentsTime = ViewBindings.findChildViewById(rootView, id);
      if (commentsTime == null) {
        break missingId;
      }

      id = R.id.comments_usericon;
      CircleText commentsUsericon = ViewBindings.findChildViewById(rootView, id);
      if (commentsUsericon == null) {
        break missingId;
      }

      id = R.id.comments_userlayout;
      LinearLayout commentsUserlayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsUserlayout == null) {
        break missingId;
      }

      id = R.id.comments_username;
      TextView commentsUsername = ViewBindings.findChildViewById(rootView, id);
      if (commentsUsername == null) {
        break missingId;
      }

      return new AdapterVisitplanCommentsItemBinding((RelativeLayout) rootView, commentsContent,
          commentsTime, commentsUsericon, commentsUserlayout, commentsUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
