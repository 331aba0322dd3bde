/*
 * Binds the form_approvalupdata_detail layout, which reuses several ids from the approval detail
 * layout but types the tlms fields, except tlmsTime, as EditText instead of TextView. inflate
 * turns the XML into views and passes the root to bind. bind finds the nine required children in a
 * fixed order and hands them to the private constructor. A missing child makes bind throw with
 * that child's resource name rather than return a partial binding.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.ImageOperateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout {@code R.layout.form_approvalupdata_detail}.
 */
public final class FormApprovalupdataDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScrollView contentPanel;

    @NonNull
    public final ImageOperateView newarrivalData;

    /**
     * The six fields from here to tlmsSalesprice are EditText, so their getText() returns an
     * Editable the user can change, while tlmsTime below stays a plain TextView.
     */
    @NonNull
    public final EditText tlmsActionFa;

    @NonNull
    public final EditText tlmsCosting;

    @NonNull
    public final EditText tlmsMaterial;

    @NonNull
    public final EditText tlmsName;

    @NonNull
    public final EditText tlmsProductMs;

    @NonNull
    public final EditText tlmsSalesprice;

    @NonNull
    public final TextView tlmsTime;

    /**
     * Only bind calls this; the six EditText parameters share a type, so their order must match
     * the call in bind exactly or values would land in the wrong fields without a compile error.
     */
    private FormApprovalupdataDetailBinding(@NonNull LinearLayout rootView,
            @NonNull ScrollView contentPanel, @NonNull ImageOperateView newarrivalData,
            @NonNull EditText tlmsActionFa, @NonNull EditText tlmsCosting,
            @NonNull EditText tlmsMaterial, @NonNull EditText tlmsName,
            @NonNull EditText tlmsProductMs, @NonNull EditText tlmsSalesprice,
            @NonNull TextView tlmsTime) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.newarrivalData = newarrivalData;
        this.tlmsActionFa = tlmsActionFa;
        this.tlmsCosting = tlmsCosting;
        this.tlmsMaterial = tlmsMaterial;
        this.tlmsName = tlmsName;
        this.tlmsProductMs = tlmsProductMs;
        this.tlmsSalesprice = tlmsSalesprice;
        this.tlmsTime = tlmsTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormApprovalupdataDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach branch calls
     * addView on it.
     */
    @NonNull
    public static FormApprovalupdataDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root; parent, if given, only resolves layout
        // parameters before the addView below.
        View root = inflater.inflate(R.layout.form_approvalupdata_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormApprovalupdataDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.content_panel;
            ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = R.id.newarrival_data;
            ImageOperateView newarrivalData = ViewBindings.findChildViewById(rootView, id);
            if (newarrivalData == null) {
                break missingId;
            }

            id = R.id.tlms_action_fa;
            // The result is cast to EditText, so tlms_action_fa must be an EditText in this
            // layout, even though the detail layout binds the same id as a TextView; otherwise
            // this line throws ClassCastException.
            EditText tlmsActionFa = ViewBindings.findChildViewById(rootView, id);
            if (tlmsActionFa == null) {
                break missingId;
            }

            id = R.id.tlms_costing;
            EditText tlmsCosting = ViewBindings.findChildViewById(rootView, id);
            if (tlmsCosting == null) {
                break missingId;
            }

            id = R.id.tlms_material;
            EditText tlmsMaterial = ViewBindings.findChildViewById(rootView, id);
            if (tlmsMaterial == null) {
                break missingId;
            }

            id = R.id.tlms_name;
            EditText tlmsName = ViewBindings.findChildViewById(rootView, id);
            if (tlmsName == null) {
                break missingId;
            }

            id = R.id.tlms_product_ms;
            EditText tlmsProductMs = ViewBindings.findChildViewById(rootView, id);
            if (tlmsProductMs == null) {
                break missingId;
            }

            id = R.id.tlms_salesprice;
            EditText tlmsSalesprice = ViewBindings.findChildViewById(rootView, id);
            if (tlmsSalesprice == null) {
                break missingId;
            }

            id = R.id.tlms_time;
            TextView tlmsTime = ViewBindings.findChildViewById(rootView, id);
            if (tlmsTime == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast requires the root element to
            // be a LinearLayout.
            return new FormApprovalupdataDetailBinding((LinearLayout) rootView, contentPanel,
                    newarrivalData, tlmsActionFa, tlmsCosting, tlmsMaterial, tlmsName,
                    tlmsProductMs, tlmsSalesprice, tlmsTime);
        }
        // Example: if only tlms_costing is absent, the first three lookups pass and id holds
        // R.id.tlms_costing when the break occurs, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
