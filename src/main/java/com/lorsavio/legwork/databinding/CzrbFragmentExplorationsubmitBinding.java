/*
 * Binds the czrb_fragment_explorationsubmit layout, a LinearLayout root holding three views from
 * com.lorsavio.lib.view: an ImageOperateView, a MyLocateFrameView and a RemarkView. inflate builds
 * the tree from R.layout.czrb_fragment_explorationsubmit and passes its root to bind. bind looks
 * the three ids up in order and returns a binding only when all are found; a missing one makes
 * bind throw with that view's resource name.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.MyLocateFrameView;
import com.lorsavio.lib.view.RemarkView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CzrbFragmentExplorationsubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageOperateView imageView;

  @NonNull
  public final MyLocateFrameView locateView;

  @NonNull
  public final RemarkView remarkView;

  private CzrbFragmentExplorationsubmitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageOperateView imageView, @NonNull MyLocateFrameView locateView,
      @NonNull RemarkView remarkView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.locateView = locateView;
    this.remarkView = remarkView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CzrbFragmentExplorationsubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CzrbFragmentExplorationsubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.czrb_fragment_explorationsubmit, parent, false);
    if (attachToParent) {
      // The root is attached only after inflation, so bind always receives the layout root rather
      // than parent; parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CzrbFragmentExplorationsubmitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      // The field named imageView holds an ImageOperateView, not an ImageView; a plain ImageView
      // at this id makes the assignment throw ClassCastException.
      ImageOperateView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.locateView;
      MyLocateFrameView locateView = ViewBindings.findChildViewById(rootView, id);
      if (locateView == null) {
        break missingId;
      }

      id = R.id.remarkView;
      RemarkView remarkView = ViewBindings.findChildViewById(rootView, id);
      if (remarkView == null) {
        break missingId;
      }

      // This is reached only when all three lookups returned non-null; the root is cast to
      // LinearLayout, so a layout root of any other class throws here.
      return new CzrbFragmentExplorationsubmitBinding((LinearLayout) rootView, imageView,
          locateView, remarkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
