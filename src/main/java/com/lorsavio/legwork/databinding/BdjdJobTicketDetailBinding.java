/*
 * Binds the views of the bdjd_job_ticket_detail layout to typed fields. inflate turns the layout
 * into a view tree, adds it to a parent only on request, and passes the root to bind. bind looks
 * up seven child ids in order and either builds the holder or throws. The root must be a
 * LinearLayout holding every bound id, and no partial binding is ever returned.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.ImageOperateView;

public final class BdjdJobTicketDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final ImageOperateView image;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final EditText remark;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances come only from bind after all seven views are found; each field is
   * assigned once and never changes.
   */
  private BdjdJobTicketDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btn1,
      @NonNull TextView btn2, @NonNull ImageOperateView image, @NonNull LinearLayout ll,
      @NonNull TextView projectName, @NonNull EditText remark, @NonNull TextView userName) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.image = image;
    this.ll = ll;
    this.projectName = projectName;
    this.remark = remark;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BdjdJobTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach: the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BdjdJobTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching is done separately, so bind always
    // gets the layout's own root. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.bdjd_job_ticket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BdjdJobTicketDetailBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.btn1;
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      TextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.image;
      ImageOperateView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.project_name;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.remark;
      EditText remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new BdjdJobTicketDetailBinding((LinearLayout) rootView, btn1, btn2, image, ll,
          projectName, remark, userName);
    }
    // Reached only by a break, so id holds the first lookup that returned null. For example, if
    // remark is absent, btn1 through projectName were found and the message names remark's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
