/*
 * Binds the four text views of the bdjd_job_ticket_search_item layout. inflate builds the tree,
 * attaches it to a parent only on request, and passes it to bind, which resolves project_name,
 * status, time and username in that order. A binding exists only when all four are found under a
 * LinearLayout root; otherwise bind throws a NullPointerException naming the first id it could not
 * find.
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

public final class BdjdJobTicketSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView username;

  private BdjdJobTicketSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView projectName, @NonNull TextView status, @NonNull TextView time,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.projectName = projectName;
    this.status = status;
    this.time = time;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BdjdJobTicketSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the root carries no container
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BdjdJobTicketSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The explicit addView below runs only when asked
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.bdjd_job_ticket_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BdjdJobTicketSearchItemBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.project_name;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new BdjdJobTicketSearchItemBinding((LinearLayout) rootView, projectName, status, time,
          username);
    }
    // Only a null lookup reaches here. For example, if status is absent, project_name was found,
    // id equals R.id.status, and the exception message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
