/*
 * Binds the form_approvalinfo layout, whose only required child is the ListView approvalList under
 * a LinearLayout root. inflate builds the view tree and hands the root to bind, which looks up
 * that child or throws an error naming its id.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout {@code R.layout.form_approvalinfo}.
 */
public final class FormApprovalinfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView approvalList;

    /**
     * Private; only bind creates instances, after the list lookup has succeeded.
     */
    private FormApprovalinfoBinding(@NonNull LinearLayout rootView,
            @NonNull ListView approvalList) {
        this.rootView = rootView;
        this.approvalList = approvalList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormApprovalinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormApprovalinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root. A non-null parent only supplies
        // layout parameters, and the optional addView below does the attaching.
        View root = inflater.inflate(R.layout.form_approvalinfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormApprovalinfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the view that is missing.
        int id;
        missingId: {
            id = R.id.approval_list;
            ListView approvalList = ViewBindings.findChildViewById(rootView, id);
            if (approvalList == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout.
            return new FormApprovalinfoBinding((LinearLayout) rootView, approvalList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
