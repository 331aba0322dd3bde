/*
 * Binds the memorandum_add layout, whose root must be a LinearLayout, to a holder with one
 * EditText and two MyDateView children. inflate builds the tree and delegates to bind. bind
 * requires all three children and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.MyDateView;

public final class MemorandumAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final MyDateView etime;

  @NonNull
  public final MyDateView stime;

  /**
   * Private, so a holder exists only after bind has found all three views.
   */
  private MemorandumAddBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull MyDateView etime, @NonNull MyDateView stime) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etime = etime;
    this.stime = stime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemorandumAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemorandumAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so the returned root is the
    // layout's own root. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.memorandum_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemorandumAddBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out of this block with id still set to it. If etContent is
    // found but etime is not, id stays R.id.etime, and stime is never looked up.
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etime;
      // The lookup is typed by the variable, so a view under this id that is not a MyDateView
      // causes a ClassCastException here rather than a null.
      MyDateView etime = ViewBindings.findChildViewById(rootView, id);
      if (etime == null) {
        break missingId;
      }

      id = R.id.stime;
      MyDateView stime = ViewBindings.findChildViewById(rootView, id);
      if (stime == null) {
        break missingId;
      }

      return new MemorandumAddBinding((LinearLayout) rootView, etContent, etime, stime);
    }
    // Turns the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
