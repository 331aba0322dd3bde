/*
 * Gives typed access to the 21 views of the visitplan_detailinfo layout. Among them are a
 * ScrollView, an ImageOperateView, an EditText with three ImageViews whose ids also contain
 * summary, and many TextViews that come in pairs whose ids differ only by a _pre suffix. inflate
 * builds the view tree and passes its root to bind, and bind can also be called on a tree inflated
 * elsewhere. bind resolves every child in a fixed order and builds the holder only when all are
 * found, so each public field is non-null for the life of the object. A missing child stops
 * binding with a NullPointerException that names its id.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.ImageOperateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VisitplanDetailinfoBinding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot; bind passes in the same object it searched, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView contentPanel;

  @NonNull
  public final TextView visititemCount;

  @NonNull
  public final LinearLayout visititemCountLayout;

  @NonNull
  public final TextView visititemCountPre;

  @NonNull
  public final TextView visititemDivider;

  @NonNull
  public final ImageOperateView visititemImage;

  @NonNull
  public final TextView visititemIntime;

  @NonNull
  public final TextView visititemIntimePre;

  @NonNull
  public final TextView visititemName;

  @NonNull
  public final TextView visititemNamePre;

  @NonNull
  public final TextView visititemOuttime;

  @NonNull
  public final TextView visititemOuttimePre;

  @NonNull
  public final TextView visititemRemark;

  @NonNull
  public final TextView visititemRemarkPre;

  /**
   * The only EditText here, so callers can read and change its text through this field. bind
   * requires it as strictly as the plain labels, so a tree without it cannot be bound.
   */
  @NonNull
  public final EditText visititemSummary;

  @NonNull
  public final ImageView visititemSummaryCancel;

  @NonNull
  public final ImageView visititemSummaryEdit;

  @NonNull
  public final TextView visititemSummaryPre;

  @NonNull
  public final ImageView visititemSummarySave;

  @NonNull
  public final TextView visititemVisitor;

  @NonNull
  public final TextView visititemVisitorPre;

  /**
   * Takes the root first, then the 21 children in the same alphabetical id order that bind uses
   * for its lookups. The call in bind passes arguments by position, so swapping two TextView
   * parameters here would still compile but would put views into the wrong fields.
   */
  private VisitplanDetailinfoBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView contentPanel, @NonNull TextView visititemCount,
      @NonNull LinearLayout visititemCountLayout, @NonNull TextView visititemCountPre,
      @NonNull TextView visititemDivider, @NonNull ImageOperateView visititemImage,
      @NonNull TextView visititemIntime, @NonNull TextView visititemIntimePre,
      @NonNull TextView visititemName, @NonNull TextView visititemNamePre,
      @NonNull TextView visititemOuttime, @NonNull TextView visititemOuttimePre,
      @NonNull TextView visititemRemark, @NonNull TextView visititemRemarkPre,
      @NonNull EditText visititemSummary, @NonNull ImageView visititemSummaryCancel,
      @NonNull ImageView visititemSummaryEdit, @NonNull TextView visititemSummaryPre,
      @NonNull ImageView visititemSummarySave, @NonNull TextView visititemVisitor,
      @NonNull TextView visititemVisitorPre) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.visititemCount = visititemCount;
    this.visititemCountLayout = visititemCountLayout;
    this.visititemCountPre = visititemCountPre;
    this.visititemDivider = visititemDivider;
    this.visititemImage = visititemImage;
    this.visititemIntime = visititemIntime;
    this.visititemIntimePre = visititemIntimePre;
    this.visititemName = visititemName;
    this.visititemNamePre = visititemNamePre;
    this.visititemOuttime = visititemOuttime;
    this.visititemOuttimePre = visititemOuttimePre;
    this.visititemRemark = visititemRemark;
    this.visititemRemarkPre = visititemRemarkPre;
    this.visititemSummary = visititemSummary;
    this.visititemSummaryCancel = visititemSummaryCancel;
    this.visititemSummaryEdit = visititemSummaryEdit;
    this.visititemSummaryPre = visititemSummaryPre;
    this.visititemSummarySave = visititemSummarySave;
    this.visititemVisitor = visititemVisitor;
    this.visititemVisitorPre = visititemVisitorPre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the object bind received, so every view reached through the fields sits under this
    // root.
    return rootView;
  }

  @NonNull
  public static VisitplanDetailinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to create layout params from, so the root's layout
    // attributes are not turned into params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitplanDetailinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than the parent, which
    // bind needs to search.
    View root = inflater.inflate(R.layout.visitplan_detailinfo, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitplanDetailinfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides what the error reports: if both visititem_image and
      // visititem_summary are missing, the message names visititem_image, because the search stops
      // at the first gap.
      id = R.id.content_panel;
      ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.visititem_count;
      TextView visititemCount = ViewBindings.findChildViewById(rootView, id);
      if (visititemCount == null) {
        break missingId;
      }

      id = R.id.visititem_count_layout;
      LinearLayout visititemCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (visititemCountLayout == null) {
        break missingId;
      }

      id = R.id.visititem_count_pre;
      TextView visititemCountPre = ViewBindings.findChildViewById(rootView, id);
      if (visititemCountPre == null) {
        break missingId;
      }

      id = R.id.visititem_divider;
      TextView visititemDivider = ViewBindings.findChildViewById(rootView, id);
      if (visititemDivider == null) {
        break missingId;
      }

      id = R.id.visititem_image;
      // The generic result is cast to the declared type when it is assigned, so a view with this
      // id but of another class throws ClassCastException here instead of taking the missing-id
      // path.
      ImageOperateView visititemImage = ViewBindings.findChildViewById(rootView, id);
      if (visititemImage == null) {
        break missingId;
      }

      id = R.id.visititem_intime;
      TextView visititemIntime = ViewBindings.findChildViewById(rootView, id);
      if (visititemIntime == null) {
        break missingId;
      }

      id = R.id.visititem_intime_pre;
      TextView visititemIntimePre = ViewBindings.findChildViewById(rootView, id);
      if (visititemIntimePre == null) {
        break missingId;
      }

      id = R.id.visititem_name;
      TextView visititemName = ViewBindings.findChildViewById(rootView, id);
      if (visititemName == null) {
        break missingId;
      }

      id = R.id.visititem_name_pre;
      TextView visititemNamePre = ViewBindings.findChildViewById(rootView, id);
      if (visititemNamePre == null) {
        break missingId;
      }

      id = R.id.visititem_outtime;
      TextView visititemOuttime = ViewBindings.findChildViewById(rootView, id);
      if (visititemOuttime == null) {
        break missingId;
      }

      id = R.id.visititem_outtime_pre;
      TextView visititemOuttimePre = ViewBindings.findChildViewById(rootView, id);
      if (visititemOuttimePre == null) {
        break missingId;
      }

      id = R.id.visititem_remark;
      TextView visititemRemark = ViewBindings.findChildViewById(rootView, id);
      if (visititemRemark == null) {
        break missingId;
      }

      id = R.id.visititem_remark_pre;
      TextView visititemRemarkPre = ViewBindings.findChildViewById(rootView, id);
      if (visititemRemarkPre == null) {
        break missingId;
      }

      id = R.id.visititem_summary;
      EditText visititemSummary = ViewBindings.findChildViewById(rootView, id);
      if (visititemSummary == null) {
        break missingId;
      }

      id = R.id.visititem_summary_cancel;
      ImageView visititemSummaryCancel = ViewBindings.findChildViewById(rootView, id);
      if (visititemSummaryCancel == null) {
        break missingId;
      }

      id = R.id.visititem_summary_edit;
      ImageView visititemSummaryEdit = ViewBindings.findChildViewById(rootView, id);
      if (visititemSummaryEdit == null) {
        break missingId;
      }

      id = R.id.visititem_summary_pre;
      TextView visititemSummaryPre = ViewBindings.findChildViewById(rootView, id);
      if (visititemSummaryPre == null) {
        break missingId;
      }

      id = R.id.visititem_summary_save;
      ImageView visititemSummarySave = ViewBindings.findChildViewById(rootView, id);
      if (visititemSummarySave == null) {
        break missingId;
      }

      id = R.id.visititem_visitor;
      TextView visititemVisitor = ViewBindings.findChildViewById(rootView, id);
      if (visititemVisitor == null) {
        break missingId;
      }

      id = R.id.visititem_visitor_pre;
      TextView visititemVisitorPre = ViewBindings.findChildViewById(rootView, id);
      if (visititemVisitorPre == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws even though every child was
      // found.
      return new VisitplanDetailinfoBinding((LinearLayout) rootView, contentPanel, visititemCount,
          visititemCountLayout, visititemCountPre, visititemDivider, visititemImage, visititemIntime,
          visititemIntimePre, visititemName, visititemNamePre, visititemOuttime, visititemOuttimePre,
          visititemRemark, visititemRemarkPre, visititemSummary, visititemSummaryCancel,
          visititemSummaryEdit, visititemSummaryPre, visititemSummarySave, visititemVisitor,
          visititemVisitorPre);
    }
    // id still holds the lookup that failed; getResourceName gives its package-qualified name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
