/*
 * Binds the memorandum_book_item layout to a holder for its six required children: two ImageViews,
 * two TextViews, a LinearLayout and a RelativeLayout. inflate creates the view tree and passes its
 * root to bind. bind finds each child in a fixed order and either returns the holder or throws a
 * NullPointerException naming the first id it could not find. The root itself must be a
 * LinearLayout, separate from the child LinearLayout kept in ll.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class MemorandumBookItemBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. It is not the same view as ll, which bind finds among
   * the root's descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RelativeLayout panelContent;

  @NonNull
  public final ImageView readIcon;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView time;

  /**
   * Private, so callers obtain instances only through bind or inflate, after every view has been
   * checked.
   */
  private MemorandumBookItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull LinearLayout ll,
      @NonNull RelativeLayout panelContent, @NonNull ImageView readIcon, @NonNull TextView remark,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.ll = ll;
    this.panelContent = panelContent;
    this.readIcon = readIcon;
    this.remark = remark;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemorandumBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root's layout parameters are not derived from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemorandumBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root below only when asked, so bind always receives
    // the layout's own root. A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.memorandum_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemorandumBookItemBinding bind(@NonNull View rootView) {
    // Declared before the block so the id of a failed lookup is still available after the break.
    int id;
    // Stops at the first view that is absent. For example, if delete_icon and ll are found but
    // panel_content is not, id holds R.id.panel_content, and read_icon, remark and time are not
    // searched.
    missingId: {
      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.panel_content;
      RelativeLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = R.id.read_icon;
      ImageView readIcon = ViewBindings.findChildViewById(rootView, id);
      if (readIcon == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // A ClassCastException results if the inflated root is not a LinearLayout.
      return new MemorandumBookItemBinding((LinearLayout) rootView, deleteIcon, ll, panelContent,
          readIcon, remark, time);
    }
    // The resource name of the missing id goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
