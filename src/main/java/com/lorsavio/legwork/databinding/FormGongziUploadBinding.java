/*
 * Wraps the form_gongzi_upload layout, a LinearLayout root with six children looked up by id, so
 * callers get typed final fields instead of repeated lookups. inflate creates the tree and then
 * calls bind, while bind on its own serves a tree inflated elsewhere. Either the whole set of
 * views is found and a binding is built, or construction stops at the first missing id with an
 * exception.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormGongziUploadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnMoneyClear;

    @NonNull
    public final ScrollView contentPanel;

    @NonNull
    public final TextView gongziDatetime;

    @NonNull
    public final TextView gongziDatetimeConf;

    @NonNull
    public final EditText gongziMoney;

    @NonNull
    public final TextView gongziMoneyConf;

    /**
     * Private and called only from bind, so the six view arguments are never null when they arrive
     * here.
     */
    private FormGongziUploadBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnMoneyClear, @NonNull ScrollView contentPanel,
            @NonNull TextView gongziDatetime, @NonNull TextView gongziDatetimeConf,
            @NonNull EditText gongziMoney, @NonNull TextView gongziMoneyConf) {
        this.rootView = rootView;
        this.btnMoneyClear = btnMoneyClear;
        this.contentPanel = contentPanel;
        this.gongziDatetime = gongziDatetime;
        this.gongziDatetimeConf = gongziDatetimeConf;
        this.gongziMoney = gongziMoney;
        this.gongziMoneyConf = gongziMoneyConf;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root captured at construction; it stays the same object for the binding's
        // lifetime.
        return rootView;
    }

    @NonNull
    public static FormGongziUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the inflated root carries no layout parameters from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormGongziUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the explicit addView below; the parent passed here only lets the
        // inflater build layout parameters for the root.
        View root = inflater.inflate(R.layout.form_gongzi_upload, parent, false);
        if (attachToParent) {
            // Needs a non-null parent, since it is used without a check when attachToParent is
            // true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormGongziUploadBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in this fixed order; if both gongzi_datetime and gongzi_money were
            // absent, the block would break at gongzi_datetime, and only that id would be
            // reported.
            id = R.id.btn_money_clear;
            ImageView btnMoneyClear = ViewBindings.findChildViewById(rootView, id);
            if (btnMoneyClear == null) {
                break missingId;
            }

            id = R.id.content_panel;
            ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = R.id.gongzi_datetime;
            TextView gongziDatetime = ViewBindings.findChildViewById(rootView, id);
            if (gongziDatetime == null) {
                break missingId;
            }

            id = R.id.gongzi_datetime_conf;
            TextView gongziDatetimeConf = ViewBindings.findChildViewById(rootView, id);
            if (gongziDatetimeConf == null) {
                break missingId;
            }

            id = R.id.gongzi_money;
            EditText gongziMoney = ViewBindings.findChildViewById(rootView, id);
            if (gongziMoney == null) {
                break missingId;
            }

            id = R.id.gongzi_money_conf;
            TextView gongziMoneyConf = ViewBindings.findChildViewById(rootView, id);
            if (gongziMoneyConf == null) {
                break missingId;
            }

            // Runs only once every lookup has produced a view; the root is cast only now, so a
            // root of another type throws ClassCastException.
            return new FormGongziUploadBinding((LinearLayout) rootView, btnMoneyClear,
                    contentPanel, gongziDatetime, gongziDatetimeConf, gongziMoney, gongziMoneyConf);
        }
        // Turns the id remaining after the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
