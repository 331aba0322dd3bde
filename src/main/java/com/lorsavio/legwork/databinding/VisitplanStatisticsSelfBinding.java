/*
 * Binds layout visitplan_statistics_self: a query button, a scroll view, and four count TextViews,
 * each paired with a matching "Pre" TextView. inflate inflates the layout and passes its root to
 * bind. bind finds each child by id in field order and either builds the binding or throws naming
 * the first absent id. Fields are final, so a binding always points at the views that existed when
 * bind ran.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

/**
 * Constructed only through bind, so every public view field is guaranteed non-null.
 */
public final class VisitplanStatisticsSelfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnQuery;

  @NonNull
  public final ScrollView contentPanel;

  @NonNull
  public final TextView visitcountDoing;

  @NonNull
  public final TextView visitcountDoingPre;

  @NonNull
  public final TextView visitcountDone;

  @NonNull
  public final TextView visitcountDonePre;

  @NonNull
  public final TextView visitcountTodo;

  @NonNull
  public final TextView visitcountTodoPre;

  @NonNull
  public final TextView visitcountTotal;

  @NonNull
  public final TextView visitcountTotalPre;

  private VisitplanStatisticsSelfBinding(@NonNull LinearLayout rootView, @NonNull Button btnQuery,
      @NonNull ScrollView contentPanel, @NonNull TextView visitcountDoing,
      @NonNull TextView visitcountDoingPre, @NonNull TextView visitcountDone,
      @NonNull TextView visitcountDonePre, @NonNull TextView visitcountTodo,
      @NonNull TextView visitcountTodoPre, @NonNull TextView visitcountTotal,
      @NonNull TextView visitcountTotalPre) {
    this.rootView = rootView;
    this.btnQuery = btnQuery;
    this.contentPanel = contentPanel;
    this.visitcountDoing = visitcountDoing;
    this.visitcountDoingPre = visitcountDoingPre;
    this.visitcountDone = visitcountDone;
    this.visitcountDonePre = visitcountDonePre;
    this.visitcountTodo = visitcountTodo;
    this.visitcountTodoPre = visitcountTodoPre;
    this.visitcountTotal = visitcountTotal;
    this.visitcountTotalPre = visitcountTotalPre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitplanStatisticsSelfBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form gives no parent, so no container layout params are applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitplanStatisticsSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, LayoutInflater returns the inflated root itself; passing true would return the
    // parent instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.visitplan_statistics_self, parent, false);
    if (attachToParent) {
      // This line dereferences parent, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitplanStatisticsSelfBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error below can name the missing view.
    int id;
    // Checks run from btn_query down to visitcount_total_pre; a break leaves id set to the view
    // that failed, e.g. a layout lacking visitcount_done and visitcount_todo reports
    // visitcount_done, since that lookup comes first.
    missingId: {
      id = R.id.btn_query;
      // Returns null when no child of rootView has this id; a child with this id but of another
      // view class throws ClassCastException at this assignment.
      Button btnQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.content_panel;
      ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.visitcount_doing;
      TextView visitcountDoing = ViewBindings.findChildViewById(rootView, id);
      if (visitcountDoing == null) {
        break missingId;
      }

      id = R.id.visitcount_doing_pre;
      TextView visitcountDoingPre = ViewBindings.findChildViewById(rootView, id);
      if (visitcountDoingPre == null) {
        break missingId;
      }

      id = R.id.visitcount_done;
      TextView visitcountDone = ViewBindings.findChildViewById(rootView, id);
      if (visitcountDone == null) {
        break missingId;
      }

      id = R.id.visitcount_done_pre;
      TextView visitcountDonePre = ViewBindings.findChildViewById(rootView, id);
      if (visitcountDonePre == null) {
        break missingId;
      }

      id = R.id.visitcount_todo;
      TextView visitcountTodo = ViewBindings.findChildViewById(rootView, id);
      if (visitcountTodo == null) {
        break missingId;
      }

      id = R.id.visitcount_todo_pre;
      TextView visitcountTodoPre = ViewBindings.findChildViewById(rootView, id);
      if (visitcountTodoPre == null) {
        break missingId;
      }

      id = R.id.visitcount_total;
      TextView visitcountTotal = ViewBindings.findChildViewById(rootView, id);
      if (visitcountTotal == null) {
        break missingId;
      }

      id = R.id.visitcount_total_pre;
      TextView visitcountTotalPre = ViewBindings.findChildViewById(rootView, id);
      if (visitcountTotalPre == null) {
        break missingId;
      }

      // The constructor runs only after all ten lookups have succeeded; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new VisitplanStatisticsSelfBinding((LinearLayout) rootView, btnQuery, contentPanel,
          visitcountDoing, visitcountDoingPre, visitcountDone, visitcountDonePre, visitcountTodo,
          visitcountTodoPre, visitcountTotal, visitcountTotalPre);
    }
    // Resolves the failed R id to its full name for the message, e.g.
    // "com.lorsavio.legwork:id/btn_query".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException carries the full resource name, so the failure points to the exact id
    // missing from the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
