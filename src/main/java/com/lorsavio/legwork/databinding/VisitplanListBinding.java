/*
 * Binds the views of layout visitplan_list: add and back image buttons, a container
 * RelativeLayout, a check panel holding two buttons, a top panel, and a date TextView with
 * previous and next image views. Callers either inflate the layout through inflate or pass an
 * existing root to bind. bind resolves the ten children by id in a fixed order and throws on the
 * first that is missing. The private constructor just stores the views it is given.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

/**
 * Holds only final references, filled once by bind; nothing is looked up again later.
 */
public final class VisitplanListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final LinearLayout panelCheck;

  @NonNull
  public final Button panelCheckTovisit;

  @NonNull
  public final Button panelCheckVisited;

  @NonNull
  public final RelativeLayout panelTop;

  @NonNull
  public final TextView visitDate;

  @NonNull
  public final ImageView visitDateNext;

  @NonNull
  public final ImageView visitDatePre;

  private VisitplanListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAdd,
      @NonNull ImageView btnBack, @NonNull RelativeLayout fragmentContainer,
      @NonNull LinearLayout panelCheck, @NonNull Button panelCheckTovisit,
      @NonNull Button panelCheckVisited, @NonNull RelativeLayout panelTop,
      @NonNull TextView visitDate, @NonNull ImageView visitDateNext,
      @NonNull ImageView visitDatePre) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnBack = btnBack;
    this.fragmentContainer = fragmentContainer;
    this.panelCheck = panelCheck;
    this.panelCheckTovisit = panelCheckTovisit;
    this.panelCheckVisited = panelCheckVisited;
    this.panelTop = panelTop;
    this.visitDate = visitDate;
    this.visitDateNext = visitDateNext;
    this.visitDatePre = visitDatePre;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitplanListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the root itself if it wants to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitplanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned View as the layout's own root while still letting
    // parent shape its layout params.
    View root = inflater.inflate(R.layout.visitplan_list, parent, false);
    if (attachToParent) {
      // The caller must supply a parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitplanListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error below can name the missing view.
    int id;
    // Each miss breaks out with id naming that view, e.g. if btn_add is found but btn_back is not,
    // id is R.id.btn_back when control reaches the error below.
    missingId: {
      id = R.id.btn_add;
      // A view that has this id but is not an ImageView makes the assignment throw
      // ClassCastException, because the generic result is cast to the variable's type.
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      RelativeLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.panel_check;
      LinearLayout panelCheck = ViewBindings.findChildViewById(rootView, id);
      if (panelCheck == null) {
        break missingId;
      }

      id = R.id.panel_check_tovisit;
      Button panelCheckTovisit = ViewBindings.findChildViewById(rootView, id);
      if (panelCheckTovisit == null) {
        break missingId;
      }

      id = R.id.panel_check_visited;
      Button panelCheckVisited = ViewBindings.findChildViewById(rootView, id);
      if (panelCheckVisited == null) {
        break missingId;
      }

      id = R.id.panel_top;
      RelativeLayout panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }

      id = R.id.visit_date;
      TextView visitDate = ViewBindings.findChildViewById(rootView, id);
      if (visitDate == null) {
        break missingId;
      }

      id = R.id.visit_date_next;
      ImageView visitDateNext = ViewBindings.findChildViewById(rootView, id);
      if (visitDateNext == null) {
        break missingId;
      }

      id = R.id.visit_date_pre;
      ImageView visitDatePre = ViewBindings.findChildViewById(rootView, id);
      if (visitDatePre == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root must be a LinearLayout or this cast
      // throws.
      return new VisitplanListBinding((LinearLayout) rootView, btnAdd, btnBack, fragmentContainer,
          panelCheck, panelCheckTovisit, panelCheckVisited, panelTop, visitDate, visitDateNext,
          visitDatePre);
    }
    // id still holds the failed lookup's R value, so the message can name it, e.g.
    // "com.lorsavio.legwork:id/btn_add".
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a layout that is missing a view as an exception at bind time, instead of as a null
    // dereference later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
