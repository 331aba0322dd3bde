/*
 * Wraps the memorandum_book_main layout, whose only required child is the ListView lv. Because
 * there is a single lookup, bind needs no labeled block: it checks the one result directly and
 * throws a NullPointerException naming lv's resource name when the view is absent.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class MemorandumBookMainBinding implements ViewBinding {
  /**
   * The root of the inflated layout. bind requires it to be a LinearLayout, and getRoot returns
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lv;

  private MemorandumBookMainBinding(@NonNull LinearLayout rootView, @NonNull ListView lv) {
    this.rootView = rootView;
    this.lv = lv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemorandumBookMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemorandumBookMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand only when attachToParent is true, so parent must then be non-null.
    // The returned binding always wraps the layout's own root.
    View root = inflater.inflate(R.layout.memorandum_book_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemorandumBookMainBinding bind(@NonNull View rootView) {
    int id = R.id.lv;
    ListView lv = ViewBindings.findChildViewById(rootView, id);
    if (lv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws a ClassCastException if the layout's root is not a LinearLayout.
    return new MemorandumBookMainBinding((LinearLayout) rootView, lv);
  }
}
