/*
 * Binds the activity_bdjd_job_search layout to typed fields. inflate builds the view tree and
 * passes it to bind. bind looks up six children by id in a fixed order, wraps the panel_top child
 * in a ContentBinding and builds the instance. The root must be a LinearLayout, and a missing id
 * makes bind throw a NullPointerException that names it.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.DoubleDateView;

import app.ui.binding.ContentBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBdjdJobSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView panelListview;

  @NonNull
  public final EditText panelNamefilter;

  /**
   * Held as a nested binding, so the views inside panel_top are reached through ContentBinding
   * rather than as a plain View.
   */
  @NonNull
  public final ContentBinding panelTop;

  @NonNull
  public final Button search;

  @NonNull
  public final TextView status;

  @NonNull
  public final DoubleDateView time;

  private ActivityBdjdJobSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ListView panelListview, @NonNull EditText panelNamefilter,
      @NonNull ContentBinding panelTop, @NonNull Button search, @NonNull TextView status,
      @NonNull DoubleDateView time) {
    this.rootView = rootView;
    this.panelListview = panelListview;
    this.panelNamefilter = panelNamefilter;
    this.panelTop = panelTop;
    this.search = search;
    this.status = status;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdjdJobSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and no parent layout params are applied during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdjdJobSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind always gets the layout's
    // own root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bdjd_job_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBdjdJobSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the missing id, so only the first
    // missing view in this order is reported.
    missingId: {
      id = R.id.panel_listview;
      ListView panelListview = ViewBindings.findChildViewById(rootView, id);
      if (panelListview == null) {
        break missingId;
      }

      id = R.id.panel_namefilter;
      EditText panelNamefilter = ViewBindings.findChildViewById(rootView, id);
      if (panelNamefilter == null) {
        break missingId;
      }

      id = R.id.panel_top;
      View panelTop = ViewBindings.findChildViewById(rootView, id);
      if (panelTop == null) {
        break missingId;
      }
      // ContentBinding.bind runs its own checks on the children of panel_top.
      ContentBinding binding_panelTop = ContentBinding.bind(panelTop);

      id = R.id.search;
      Button search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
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

      // The cast fails if the layout's root element is not a LinearLayout.
      return new ActivityBdjdJobSearchBinding((LinearLayout) rootView, panelListview,
          panelNamefilter, binding_panelTop, search, status, time);
    }
    // getResourceName turns the int id into a readable "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
