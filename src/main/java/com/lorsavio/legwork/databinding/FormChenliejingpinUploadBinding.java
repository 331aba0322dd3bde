/*
 * Gives typed access to the views of the form_chenliejingpin_upload layout, whose root is a
 * LinearLayout. Callers either let inflate create the view tree or hand an already inflated root
 * to bind, and both paths end in bind. bind looks up eleven child views by id, stops at the first
 * one that is absent, and otherwise passes all of them with the root to the private constructor.
 * Every field is final, so the object reflects the tree as it was when bound and is never
 * refreshed.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormChenliejingpinUploadBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, so callers see the root only as the LinearLayout
     * that bind cast it to.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnJingpincountClear;

    @NonNull
    public final ImageView btnJingpinnameClear;

    @NonNull
    public final Gallery cameraPic;

    @NonNull
    public final TextView chenlieJingpinBrand;

    @NonNull
    public final TextView chenlieJingpinBrandConf;

    @NonNull
    public final EditText chenlieJingpinCount;

    @NonNull
    public final TextView chenlieJingpinCountConf;

    @NonNull
    public final EditText chenlieJingpinName;

    @NonNull
    public final TextView chenlieJingpinNameConf;

    @NonNull
    public final ScrollView contentPanel;

    @NonNull
    public final Button formCamera;

    private FormChenliejingpinUploadBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnJingpincountClear, @NonNull ImageView btnJingpinnameClear,
            @NonNull Gallery cameraPic, @NonNull TextView chenlieJingpinBrand,
            @NonNull TextView chenlieJingpinBrandConf, @NonNull EditText chenlieJingpinCount,
            @NonNull TextView chenlieJingpinCountConf, @NonNull EditText chenlieJingpinName,
            @NonNull TextView chenlieJingpinNameConf, @NonNull ScrollView contentPanel,
            @NonNull Button formCamera) {
        this.rootView = rootView;
        this.btnJingpincountClear = btnJingpincountClear;
        this.btnJingpinnameClear = btnJingpinnameClear;
        this.cameraPic = cameraPic;
        this.chenlieJingpinBrand = chenlieJingpinBrand;
        this.chenlieJingpinBrandConf = chenlieJingpinBrandConf;
        this.chenlieJingpinCount = chenlieJingpinCount;
        this.chenlieJingpinCountConf = chenlieJingpinCountConf;
        this.chenlieJingpinName = chenlieJingpinName;
        this.chenlieJingpinNameConf = chenlieJingpinNameConf;
        this.contentPanel = contentPanel;
        this.formCamera = formCamera;
    }

    /**
     * Returns the same LinearLayout on every call; when inflate did not attach it, this is the
     * view the caller must place in a window or parent.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument inflate with a null parent and no attaching, so the root gets no
     * layout parameters from a parent and is not in any hierarchy yet.
     */
    @NonNull
    public static FormChenliejingpinUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormChenliejingpinUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; a non-null parent only supplies layout
        // parameters for the root, and any attaching happens on the next lines instead.
        View root = inflater.inflate(R.layout.form_chenliejingpin_upload, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and parent is dereferenced here, so that
            // case requires a non-null parent.
            parent.addView(root);
        }
        // Binding runs whether or not the root was attached, so a missing id fails the same way in
        // both cases.
        return bind(root);
    }

    /**
     * Accepts any view, but success needs rootView to contain every id checked below and to be a
     * LinearLayout, since it is cast before construction.
     */
    @NonNull
    public static FormChenliejingpinUploadBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each step stores the id before its lookup, so after a break id still names the view
            // that was not found; views are checked in this order, and none after a failed one is
            // looked up.
            id = R.id.btn_jingpincount_clear;
            ImageView btnJingpincountClear = ViewBindings.findChildViewById(rootView, id);
            if (btnJingpincountClear == null) {
                break missingId;
            }

            id = R.id.btn_jingpinname_clear;
            ImageView btnJingpinnameClear = ViewBindings.findChildViewById(rootView, id);
            if (btnJingpinnameClear == null) {
                break missingId;
            }

            id = R.id.camera_pic;
            Gallery cameraPic = ViewBindings.findChildViewById(rootView, id);
            if (cameraPic == null) {
                break missingId;
            }

            id = R.id.chenlie_jingpin_brand;
            TextView chenlieJingpinBrand = ViewBindings.findChildViewById(rootView, id);
            if (chenlieJingpinBrand == null) {
                break missingId;
            }

            id = R.id.chenlie_jingpin_brand_conf;
            TextView chenlieJingpinBrandConf = ViewBindings.findChildViewById(rootView, id);
            if (chenlieJingpinBrandConf == null) {
                break missingId;
            }

            id = R.id.chenlie_jingpin_count;
            EditText chenlieJingpinCount = ViewBindings.findChildViewById(rootView, id);
            if (chenlieJingpinCount == null) {
                break missingId;
            }

            id = R.id.chenlie_jingpin_count_conf;
            TextView chenlieJingpinCountConf = ViewBindings.findChildViewById(rootView, id);
            if (chenlieJingpinCountConf == null) {
                break missingId;
            }

            id = R.id.chenlie_jingpin_name;
            EditText chenlieJingpinName = ViewBindings.findChildViewById(rootView, id);
            if (chenlieJingpinName == null) {
                break missingId;
            }

            id = R.id.chenlie_jingpin_name_conf;
            TextView chenlieJingpinNameConf = ViewBindings.findChildViewById(rootView, id);
            if (chenlieJingpinNameConf == null) {
                break missingId;
            }

            id = R.id.content_panel;
            ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = R.id.form_camera;
            Button formCamera = ViewBindings.findChildViewById(rootView, id);
            if (formCamera == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the cast throws ClassCastException
            // if rootView is some other kind of view, which is a different error from the
            // missing-view one.
            return new FormChenliejingpinUploadBinding((LinearLayout) rootView, btnJingpincountClear,
                    btnJingpinnameClear, cameraPic, chenlieJingpinBrand, chenlieJingpinBrandConf,
                    chenlieJingpinCount, chenlieJingpinCountConf, chenlieJingpinName,
                    chenlieJingpinNameConf, contentPanel, formCamera);
        }
        // getResourceName turns the numeric id left at the break into its full name of the form
        // package:type/entry, so a missing camera_pic view is reported with its entry name rather
        // than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is raised as NullPointerException with that name appended, so no binding is
        // ever returned with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
