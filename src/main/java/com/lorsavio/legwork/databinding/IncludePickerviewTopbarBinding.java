/*
 * Gives typed access to the include_pickerview_topbar layout: a RelativeLayout root that holds a
 * cancel button, a submit button and a title TextView. inflate builds the layout and hands its
 * root to bind, which finds those three children by id and throws on the first one missing. Unlike
 * the other fields, rvTopbar is not looked up; it is the root view itself, so it and getRoot
 * return the same object.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class IncludePickerviewTopbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSubmit;

    /**
     * Not found by id: findChildViewById searches only below the root, so the root's own id would
     * never match, and bind assigns the root to this field instead.
     */
    @NonNull
    public final RelativeLayout rvTopbar;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so every instance comes from bind, which passes the same root object as both
     * rootView and rvTopbar.
     */
    private IncludePickerviewTopbarBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnCancel, @NonNull Button btnSubmit, @NonNull RelativeLayout rvTopbar,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.rvTopbar = rvTopbar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludePickerviewTopbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludePickerviewTopbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here; when attachToParent is true it must be
        // non-null, because addView is called on it directly.
        View root = inflater.inflate(R.layout.include_pickerview_topbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludePickerviewTopbarBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            // The root view itself is the rv_topbar layout.
            RelativeLayout rvTopbar = (RelativeLayout) rootView;

            // rvTopbar is taken from the root before this lookup, so a root that is not a
            // RelativeLayout throws ClassCastException before tvTitle is ever searched.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new IncludePickerviewTopbarBinding((RelativeLayout) rootView, btnCancel,
                    btnSubmit, rvTopbar, tvTitle);
        }
        // The resource name in package:type/entry form tells which of btnCancel, btnSubmit or
        // tvTitle was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
