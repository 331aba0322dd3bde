/*
 * Gives typed references to four views of the R.layout.kwjy_order_search layout. inflate builds
 * the tree and passes its root to bind, which finds each view beneath that root in order. The
 * first null stops the chain and throws a NullPointerException naming the missing id; otherwise
 * the private constructor stores all four with the root.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.DoubleDateView;

/**
 * Instances come only from inflate or bind, and each field is assigned once.
 */
public final class KwjyOrderSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final ListView lv;

  @NonNull
  public final TextView status;

  /**
   * A custom view type from com.lorsavio.lib.view. Like the other lookups, bind checks that the
   * view under R.id.time is non-null and casts it to that type.
   */
  @NonNull
  public final DoubleDateView time;

  private KwjyOrderSearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull ListView lv, @NonNull TextView status, @NonNull DoubleDateView time) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.lv = lv;
    this.status = status;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KwjyOrderSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KwjyOrderSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kwjy_order_search, parent, false);
    // parent must be non-null when attachToParent is true. The inflater was given false, so root
    // is the inflated view and not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the root's descendants, not the root itself, and reports only the first missing id.
   */
  @NonNull
  public static KwjyOrderSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.lv;
      ListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      DoubleDateView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the XML root is not a LinearLayout.
      return new KwjyOrderSearchBinding((LinearLayout) rootView, btnSearch, lv, status, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name replaces the bare integer id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
