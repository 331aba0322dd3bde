/*
 * Binds the form_coveragesurvey layout, whose root is a RelativeLayout, to typed final references
 * for six child views found by id. inflate builds the tree from the layout resource and always
 * finishes in bind, and bind can also be called alone on a tree inflated elsewhere. bind resolves
 * the ids in a fixed order and either constructs the binding or throws, naming the first id it
 * could not find.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormCoveragesurveyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnQueryall;

    @NonNull
    public final EditText goodsSearch;

    @NonNull
    public final CheckBox goodsname;

    @NonNull
    public final LinearLayout infoSeach;

    @NonNull
    public final LinearLayout panelContent;

    @NonNull
    public final ListView uploadInfoListview;

    /**
     * Private, so every instance comes out of bind with all six views already checked for null.
     */
    private FormCoveragesurveyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnQueryall,
            @NonNull EditText goodsSearch, @NonNull CheckBox goodsname,
            @NonNull LinearLayout infoSeach, @NonNull LinearLayout panelContent,
            @NonNull ListView uploadInfoListview) {
        this.rootView = rootView;
        this.btnQueryall = btnQueryall;
        this.goodsSearch = goodsSearch;
        this.goodsname = goodsname;
        this.infoSeach = infoSeach;
        this.panelContent = panelContent;
        this.uploadInfoListview = uploadInfoListview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout passed in at construction, typed as such so callers need no
        // cast.
        return rootView;
    }

    @NonNull
    public static FormCoveragesurveyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root has no parent-supplied layout
        // parameters and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormCoveragesurveyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here regardless of the argument; the parent only provides layout
        // parameters, and the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.form_coveragesurvey, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true while parent is null, because parent is
            // dereferenced without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormCoveragesurveyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The lookup order fixes which id is reported when several are missing: with both
            // goods_search and panel_content absent, the block breaks at goods_search and id still
            // holds that value.
            id = R.id.btn_queryall;
            ImageView btnQueryall = ViewBindings.findChildViewById(rootView, id);
            if (btnQueryall == null) {
                break missingId;
            }

            id = R.id.goods_search;
            EditText goodsSearch = ViewBindings.findChildViewById(rootView, id);
            if (goodsSearch == null) {
                break missingId;
            }

            id = R.id.goodsname;
            CheckBox goodsname = ViewBindings.findChildViewById(rootView, id);
            if (goodsname == null) {
                break missingId;
            }

            id = R.id.info_seach;
            LinearLayout infoSeach = ViewBindings.findChildViewById(rootView, id);
            if (infoSeach == null) {
                break missingId;
            }

            id = R.id.panel_content;
            LinearLayout panelContent = ViewBindings.findChildViewById(rootView, id);
            if (panelContent == null) {
                break missingId;
            }

            id = R.id.upload_info_listview;
            ListView uploadInfoListview = ViewBindings.findChildViewById(rootView, id);
            if (uploadInfoListview == null) {
                break missingId;
            }

            // The cast happens only here, after all lookups, so a root of the wrong type surfaces
            // as ClassCastException rather than as the missing-view error.
            return new FormCoveragesurveyBinding((RelativeLayout) rootView, btnQueryall, goodsSearch,
                    goodsname, infoSeach, panelContent, uploadInfoListview);
        }
        // Converts the id held at the break into its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
