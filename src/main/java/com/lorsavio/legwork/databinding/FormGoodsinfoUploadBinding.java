/*
 * Gives typed access to the form_goodsinfo_upload layout, whose root is a RelativeLayout and which
 * has ten children resolved by id. Among them are four TextViews with btn_ ids, two header
 * TextViews, an ImageView, two LinearLayouts and a ListView. inflate produces the tree and
 * delegates to bind, bind checks each id in a fixed order, and the private constructor only ever
 * receives a complete, non-null set of views.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormGoodsinfoUploadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The btn_ views are bound as TextView, so only TextView members are available on them without
     * a cast.
     */
    @NonNull
    public final TextView btnAdd;

    @NonNull
    public final TextView btnClear;

    @NonNull
    public final TextView btnGoback;

    @NonNull
    public final TextView btnSubmit;

    /**
     * Bound here as a LinearLayout, so code working with this field must not assume it is a
     * ScrollView.
     */
    @NonNull
    public final LinearLayout contentPanel;

    @NonNull
    public final TextView headCol1;

    @NonNull
    public final TextView headCol2;

    @NonNull
    public final ImageView notifyTitleRead;

    @NonNull
    public final LinearLayout panelBottom;

    @NonNull
    public final ListView uploadGoodsListview;

    /**
     * Called only by bind after all ten lookups returned non-null views.
     */
    private FormGoodsinfoUploadBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAdd,
            @NonNull TextView btnClear, @NonNull TextView btnGoback, @NonNull TextView btnSubmit,
            @NonNull LinearLayout contentPanel, @NonNull TextView headCol1,
            @NonNull TextView headCol2, @NonNull ImageView notifyTitleRead,
            @NonNull LinearLayout panelBottom, @NonNull ListView uploadGoodsListview) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.btnClear = btnClear;
        this.btnGoback = btnGoback;
        this.btnSubmit = btnSubmit;
        this.contentPanel = contentPanel;
        this.headCol1 = headCol1;
        this.headCol2 = headCol2;
        this.notifyTitleRead = notifyTitleRead;
        this.panelBottom = panelBottom;
        this.uploadGoodsListview = uploadGoodsListview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout root, typed so callers need no cast.
        return rootView;
    }

    @NonNull
    public static FormGoodsinfoUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching: the caller must add the returned root to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormGoodsinfoUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so the root handed to bind is the layout's own
        // RelativeLayout and not the parent.
        View root = inflater.inflate(R.layout.form_goodsinfo_upload, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws here, because parent is not checked.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormGoodsinfoUploadBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each id is stored before its lookup, so a break leaves id pointing at the first
            // missing view; with both btn_goback and panel_bottom absent, btn_goback is the one
            // reported.
            id = R.id.btn_add;
            TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.btn_clear;
            TextView btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = R.id.btn_goback;
            TextView btnGoback = ViewBindings.findChildViewById(rootView, id);
            if (btnGoback == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.content_panel;
            LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = R.id.head_col1;
            TextView headCol1 = ViewBindings.findChildViewById(rootView, id);
            if (headCol1 == null) {
                break missingId;
            }

            id = R.id.head_col2;
            TextView headCol2 = ViewBindings.findChildViewById(rootView, id);
            if (headCol2 == null) {
                break missingId;
            }

            id = R.id.notify_title_read;
            ImageView notifyTitleRead = ViewBindings.findChildViewById(rootView, id);
            if (notifyTitleRead == null) {
                break missingId;
            }

            id = R.id.panel_bottom;
            LinearLayout panelBottom = ViewBindings.findChildViewById(rootView, id);
            if (panelBottom == null) {
                break missingId;
            }

            id = R.id.upload_goods_listview;
            ListView uploadGoodsListview = ViewBindings.findChildViewById(rootView, id);
            if (uploadGoodsListview == null) {
                break missingId;
            }

            // The single cast of rootView happens only after all ten views are found, so a root of
            // the wrong type fails here with ClassCastException rather than with the missing-view
            // error.
            return new FormGoodsinfoUploadBinding((RelativeLayout) rootView, btnAdd, btnClear,
                    btnGoback, btnSubmit, contentPanel, headCol1, headCol2, notifyTitleRead,
                    panelBottom, uploadGoodsListview);
        }
        // Resolves the failing id to its resource name so the thrown message names the view, such
        // as the entry upload_goods_listview, instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
