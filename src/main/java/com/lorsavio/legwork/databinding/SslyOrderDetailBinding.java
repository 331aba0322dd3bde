/*
 * Binds the ssly_order_detail layout to typed references for its bottom TextView, handle button,
 * ListView and an included block wrapped in ContentBinding. The root LinearLayout is exposed
 * twice, through getRoot and as itemMainlayout. inflate builds the tree and hands it to bind. bind
 * resolves each child by id in a fixed order and throws NullPointerException naming the first id
 * it cannot find.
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

import app.ui.binding.ContentBinding;

public final class SslyOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object that getRoot returns, not to a separate child.
   */
  @NonNull
  public final LinearLayout itemMainlayout;

  @NonNull
  public final TextView orderBottomframe;

  @NonNull
  public final Button orderHandlebtn;

  @NonNull
  public final ContentBinding orderTopframe;

  @NonNull
  public final ListView panelListview;

  private SslyOrderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemMainlayout, @NonNull TextView orderBottomframe,
      @NonNull Button orderHandlebtn, @NonNull ContentBinding orderTopframe,
      @NonNull ListView panelListview) {
    this.rootView = rootView;
    this.itemMainlayout = itemMainlayout;
    this.orderBottomframe = orderBottomframe;
    this.orderHandlebtn = orderHandlebtn;
    this.orderTopframe = orderTopframe;
    this.panelListview = panelListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SslyOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SslyOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ssly_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SslyOrderDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view error.
      LinearLayout itemMainlayout = (LinearLayout) rootView;

      id = R.id.order_bottomframe;
      TextView orderBottomframe = ViewBindings.findChildViewById(rootView, id);
      if (orderBottomframe == null) {
        break missingId;
      }

      id = R.id.order_handlebtn;
      Button orderHandlebtn = ViewBindings.findChildViewById(rootView, id);
      if (orderHandlebtn == null) {
        break missingId;
      }

      id = R.id.order_topframe;
      View orderTopframe = ViewBindings.findChildViewById(rootView, id);
      if (orderTopframe == null) {
        break missingId;
      }
      // This is reached only after order_topframe was found, so ContentBinding.bind always
      // receives a non-null view.
      ContentBinding binding_orderTopframe = ContentBinding.bind(orderTopframe);

      id = R.id.panel_listview;
      ListView panelListview = ViewBindings.findChildViewById(rootView, id);
      if (panelListview == null) {
        break missingId;
      }

      return new SslyOrderDetailBinding((LinearLayout) rootView, itemMainlayout,
          orderBottomframe, orderHandlebtn, binding_orderTopframe, panelListview);
    }
    // id still holds the lookup that failed. For example, a missing panel_listview is named here
    // even though the earlier views were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
