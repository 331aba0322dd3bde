/*
 * Binds the common_listview layout, whose root is itself a ListView, so the binding's root and its
 * panelListview field refer to the same object. The inflate overloads build that root and pass it
 * to bind, which checks it for null and casts it; no child lookup takes place.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;

public final class CommonListviewBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView panelListview;

  private CommonListviewBinding(@NonNull ListView rootView, @NonNull ListView panelListview) {
    this.rootView = rootView;
    this.panelListview = panelListview;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonListviewBinding bind(@NonNull View rootView) {
    // Even though the parameter is marked @NonNull, a null root is rejected here with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the list; a layout root of any other class makes this cast throw
    // ClassCastException.
    ListView panelListview = (ListView) rootView;

    return new CommonListviewBinding((ListView) rootView, panelListview);
  }
}
