/*
 * Binds the activitycost_commentsitem layout, a LinearLayout whose children show an audit entry
 * and a reply entry, each with a name, a time and content text, plus a reply button ImageView
 * inside its own RelativeLayout. Both inflate methods inflate without attaching and then delegate
 * to bind. bind resolves nine required children by ID and builds the object only when all are
 * present. A missing child stops binding at the first absent ID in lookup order and raises a
 * NullPointerException carrying that ID's resource name.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class ActivitycostCommentsitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentsAuditcontent;

  @NonNull
  public final TextView commentsAuditname;

  @NonNull
  public final TextView commentsAudittime;

  @NonNull
  public final ImageView commentsReplybtn;

  @NonNull
  public final RelativeLayout commentsReplybtnLayout;

  @NonNull
  public final TextView commentsReplycontent;

  /**
   * A LinearLayout of its own, separate from the root LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout commentsReplylayout;

  @NonNull
  public final TextView commentsReplyname;

  @NonNull
  public final TextView commentsReplytime;

  /**
   * Private, so instances come only from bind after every child has been found; no checks happen
   * here.
   */
  private ActivitycostCommentsitemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentsAuditcontent, @NonNull TextView commentsAuditname,
      @NonNull TextView commentsAudittime, @NonNull ImageView commentsReplybtn,
      @NonNull RelativeLayout commentsReplybtnLayout, @NonNull TextView commentsReplycontent,
      @NonNull LinearLayout commentsReplylayout, @NonNull TextView commentsReplyname,
      @NonNull TextView commentsReplytime) {
    this.rootView = rootView;
    this.commentsAuditcontent = commentsAuditcontent;
    this.commentsAuditname = commentsAuditname;
    this.commentsAudittime = commentsAudittime;
    this.commentsReplybtn = commentsReplybtn;
    this.commentsReplybtnLayout = commentsReplybtnLayout;
    this.commentsReplycontent = commentsReplycontent;
    this.commentsReplylayout = commentsReplylayout;
    this.commentsReplyname = commentsReplyname;
    this.commentsReplytime = commentsReplytime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitycostCommentsitemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no layout params, and the view
    // stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitycostCommentsitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; attaching is
    // done below so that the value passed to bind is the layout's root, not the parent.
    View root = inflater.inflate(R.layout.activitycost_commentsitem, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitycostCommentsitemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still names the lookup that failed.
    int id;
    missingId: {
      // Order matters for errors only: with several views absent, the first one in this sequence
      // is the one reported.
      id = R.id.comments_auditcontent;
      TextView commentsAuditcontent = ViewBindings.findChildViewById(rootView, id);
      if (commentsAuditcontent == null) {
        break missingId;
      }

      id = R.id.comments_auditname;
      TextView commentsAuditname = ViewBindings.findChildViewById(rootView, id);
      if (commentsAuditname == null) {
        break missingId;
      }

      id = R.id.comments_audittime;
      TextView commentsAudittime = ViewBindings.findChildViewById(rootView, id);
      if (commentsAudittime == null) {
        break missingId;
      }

      id = R.id.comments_replybtn;
      ImageView commentsReplybtn = ViewBindings.findChildViewById(rootView, id);
      if (commentsReplybtn == null) {
        break missingId;
      }

      id = R.id.comments_replybtn_layout;
      RelativeLayout commentsReplybtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsReplybtnLayout == null) {
        break missingId;
      }

      id = R.id.comments_replycontent;
      TextView commentsReplycontent = ViewBindings.findChildViewById(rootView, id);
      if (commentsReplycontent == null) {
        break missingId;
      }

      id = R.id.comments_replylayout;
      LinearLayout commentsReplylayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsReplylayout == null) {
        break missingId;
      }

      id = R.id.comments_replyname;
      TextView commentsReplyname = ViewBindings.findChildViewById(rootView, id);
      if (commentsReplyname == null) {
        break missingId;
      }

      id = R.id.comments_replytime;
      TextView commentsReplytime = ViewBindings.findChildViewById(rootView, id);
      if (commentsReplytime == null) {
        break missingId;
      }

      // Assumes the inflated root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new ActivitycostCommentsitemBinding((LinearLayout) rootView, commentsAuditcontent,
          commentsAuditname, commentsAudittime, commentsReplybtn, commentsReplybtnLayout,
          commentsReplycontent, commentsReplylayout, commentsReplyname, commentsReplytime);
    }
    // Reached only through a break; resolves the failed ID to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
