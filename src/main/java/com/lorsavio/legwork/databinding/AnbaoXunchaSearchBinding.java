/*
 * Gives typed access to the four views of the anbao_xuncha_search layout: a search button, a list,
 * a name field and a DoubleDateView. inflate builds the layout without attaching and optionally
 * adds it to the parent. bind then resolves btnSearch, lv, search_name and search_time in that
 * order, fails on the first absent one, and otherwise wraps them with the LinearLayout root.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.DoubleDateView;

public final class AnbaoXunchaSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final ListView lv;

  @NonNull
  public final EditText searchName;

  @NonNull
  public final DoubleDateView searchTime;

  private AnbaoXunchaSearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnSearch,
      @NonNull ListView lv, @NonNull EditText searchName, @NonNull DoubleDateView searchTime) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.lv = lv;
    this.searchName = searchName;
    this.searchTime = searchTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent whose layout parameters could apply.
   */
  @NonNull
  public static AnbaoXunchaSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnbaoXunchaSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind expects, and attaching is
    // done separately.
    View root = inflater.inflate(R.layout.anbao_xuncha_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout holding all four ids.
   */
  @NonNull
  public static AnbaoXunchaSearchBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // id tracks the last lookup. If search_name is absent, the break leaves id at R.id.search_name
    // and later checks are skipped.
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

      id = R.id.search_name;
      EditText searchName = ViewBindings.findChildViewById(rootView, id);
      if (searchName == null) {
        break missingId;
      }

      id = R.id.search_time;
      DoubleDateView searchTime = ViewBindings.findChildViewById(rootView, id);
      if (searchTime == null) {
        break missingId;
      }

      // Reached only when none of the four lookups returned null.
      return new AnbaoXunchaSearchBinding((LinearLayout) rootView, btnSearch, lv, searchName,
          searchTime);
    }
    // Builds the error text from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
