/*
 * Binds the user_image_submit layout, a LinearLayout root, to its single ImageOperateView child,
 * found by id. inflate passes the inflated root to bind, which throws a NullPointerException
 * naming the id if that view is absent.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.ImageOperateView;

public final class UserImageSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageOperateView userphoto;

  private UserImageSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull ImageOperateView userphoto) {
    this.rootView = rootView;
    this.userphoto = userphoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserImageSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserImageSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through the explicit addView so that the returned root, not parent,
    // reaches bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.user_image_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserImageSubmitBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block: the failure path is inline and reports the
    // userphoto resource name.
    int id = R.id.userphoto;
    ImageOperateView userphoto = ViewBindings.findChildViewById(rootView, id);
    if (userphoto == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new UserImageSubmitBinding((LinearLayout) rootView, userphoto);
  }
}
