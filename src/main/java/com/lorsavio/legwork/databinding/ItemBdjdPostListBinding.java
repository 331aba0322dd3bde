/*
 * Gives typed access to the five views of the item_bdjd_post_list layout, whose root must be a
 * LinearLayout. inflate builds the layout and passes its root to bind, and bind can also be called
 * directly on a view already built from that layout. bind fetches an ImageOperateView and four
 * TextViews by id in a fixed order and throws on the first that is absent, naming it by resource
 * name.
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
import com.lorsavio.lib.view.ImageOperateView;

public final class ItemBdjdPostListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageOperateView imageOperateView;

    @NonNull
    public final TextView tvAddr;

    @NonNull
    public final TextView tvDept;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRemark;

    /**
     * Private, so every instance comes from bind with all five views already found and non-null.
     */
    private ItemBdjdPostListBinding(@NonNull LinearLayout rootView,
            @NonNull ImageOperateView imageOperateView, @NonNull TextView tvAddr,
            @NonNull TextView tvDept, @NonNull TextView tvName, @NonNull TextView tvRemark) {
        this.rootView = rootView;
        this.imageOperateView = imageOperateView;
        this.tvAddr = tvAddr;
        this.tvDept = tvDept;
        this.tvName = tvName;
        this.tvRemark = tvRemark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBdjdPostListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBdjdPostListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only so the inflater can build LayoutParams for the root; the attach is
        // done by addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_bdjd_post_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBdjdPostListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.imageOperateView;
            // findChildViewById is generic, so the result is cast to ImageOperateView at this
            // assignment; a view with this id of another type throws ClassCastException rather
            // than reaching the missing-view message.
            ImageOperateView imageOperateView = ViewBindings.findChildViewById(rootView, id);
            if (imageOperateView == null) {
                break missingId;
            }

            id = R.id.tv_addr;
            TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
            if (tvAddr == null) {
                break missingId;
            }

            id = R.id.tv_dept;
            TextView tvDept = ViewBindings.findChildViewById(rootView, id);
            if (tvDept == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_remark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayout, even after
            // all five children were found.
            return new ItemBdjdPostListBinding((LinearLayout) rootView, imageOperateView, tvAddr,
                    tvDept, tvName, tvRemark);
        }
        // getResourceName turns the id left by the failed lookup into its full package:type/entry
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
