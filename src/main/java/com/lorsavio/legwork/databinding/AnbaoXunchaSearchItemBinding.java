/*
 * Binds the four TextViews of a small layout whose root is a LinearLayout. inflate creates the
 * view tree and passes its root to bind. bind looks up locate, name, no and time in that order and
 * throws on the first one that is absent, so a returned instance always has all four fields set.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

/**
 * Immutable holder; with a private constructor, bind is the only way to obtain one.
 */
public final class AnbaoXunchaSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locate;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView time;

  private AnbaoXunchaSearchItemBinding(@NonNull LinearLayout rootView, @NonNull TextView locate,
      @NonNull TextView name, @NonNull TextView no, @NonNull TextView time) {
    this.rootView = rootView;
    this.locate = locate;
    this.name = name;
    this.no = no;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnbaoXunchaSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnbaoXunchaSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The view is added to parent afterwards, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.anbao_xuncha_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnbaoXunchaSearchItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A break from any check skips the return and leaves id at the lookup that failed. Example: a
    // layout without R.id.no ends with id = R.id.no, and time is never looked up.
    missingId: {
      id = R.id.locate;
      TextView locate = ViewBindings.findChildViewById(rootView, id);
      if (locate == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.no;
      TextView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout, or it throws
      // ClassCastException.
      return new AnbaoXunchaSearchItemBinding((LinearLayout) rootView, locate, name, no, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing id, not its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
