/*
 * Holds typed references to the views of the form_approval_detail layout so callers avoid repeated
 * id lookups. The static inflate methods build the layout from XML and pass its root to bind. bind
 * looks up every required child by id in a fixed order and passes them all to the private
 * constructor. Callers that already have an inflated tree call bind directly. All fields are
 * final, so the references stay fixed for the life of the binding, and if any required child is
 * absent bind throws instead of returning a partial binding.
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
 * A view binding class for the layout {@code R.layout.form_approval_detail}.
 */
public final class FormApprovalDetailBinding implements ViewBinding {
    /**
     * The inflated root itself, exposed through getRoot rather than as a public field; bind
     * obtains it by casting the view it was given, so the layout's top element must be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below is final and non-null, because bind constructs the object only after
     * every lookup succeeded, so code using a binding needs no null checks on these views.
     */
    @NonNull
    public final LinearLayout adviceId;

    @NonNull
    public final LinearLayout approvalStatus;

    @NonNull
    public final TextView btnAgree;

    @NonNull
    public final TextView btnDisagree;

    @NonNull
    public final TextView btnUpdata;

    /**
     * chSign and chSignName, like the cw, sc, yy and zjl pairs below, are separate TextViews found
     * under their own ids, and each prefix also has a LinearLayout field with the matching
     * linearlayout...SignName name.
     */
    @NonNull
    public final TextView chSign;

    @NonNull
    public final TextView chSignName;

    @NonNull
    public final ScrollView contentPanel;

    @NonNull
    public final TextView cwSign;

    @NonNull
    public final TextView cwSignName;

    /**
     * The only EditText in this binding, so its getText() returns an Editable, unlike the plain
     * TextView fields around it.
     */
    @NonNull
    public final EditText disagreeId;

    @NonNull
    public final LinearLayout linearlayoutChSignName;

    @NonNull
    public final LinearLayout linearlayoutCwSignName;

    @NonNull
    public final LinearLayout linearlayoutScSignName;

    @NonNull
    public final LinearLayout linearlayoutYySignName;

    @NonNull
    public final LinearLayout linearlayoutZjlSignName;

    /**
     * Typed as ImageOperateView from the project's library package; the view declared under
     * newarrival_data must be that class or a subclass, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final ImageOperateView newarrivalData;

    @NonNull
    public final TextView scSign;

    @NonNull
    public final TextView scSignName;

    @NonNull
    public final TextView tlmsActionFa;

    @NonNull
    public final TextView tlmsCosting;

    @NonNull
    public final TextView tlmsMaterial;

    @NonNull
    public final TextView tlmsName;

    @NonNull
    public final TextView tlmsProductMs;

    @NonNull
    public final TextView tlmsSalesprice;

    @NonNull
    public final TextView tlmsTime;

    @NonNull
    public final TextView yySign;

    @NonNull
    public final TextView yySignName;

    @NonNull
    public final TextView zjlSign;

    @NonNull
    public final TextView zjlSignName;

    /**
     * Private so that bind is the only way to create an instance; many parameters share the
     * TextView type, so the argument order at the call in bind must match this list exactly or
     * views would land in the wrong fields without a compile error.
     */
    private FormApprovalDetailBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout adviceId, @NonNull LinearLayout approvalStatus,
            @NonNull TextView btnAgree, @NonNull TextView btnDisagree, @NonNull TextView btnUpdata,
            @NonNull TextView chSign, @NonNull TextView chSignName,
            @NonNull ScrollView contentPanel, @NonNull TextView cwSign, @NonNull TextView cwSignName,
            @NonNull EditText disagreeId, @NonNull LinearLayout linearlayoutChSignName,
            @NonNull LinearLayout linearlayoutCwSignName,
            @NonNull LinearLayout linearlayoutScSignName,
            @NonNull LinearLayout linearlayoutYySignName,
            @NonNull LinearLayout linearlayoutZjlSignName,
            @NonNull ImageOperateView newarrivalData, @NonNull TextView scSign,
            @NonNull TextView scSignName, @NonNull TextView tlmsActionFa,
            @NonNull TextView tlmsCosting, @NonNull TextView tlmsMaterial,
            @NonNull TextView tlmsName, @NonNull TextView tlmsProductMs,
            @NonNull TextView tlmsSalesprice, @NonNull TextView tlmsTime, @NonNull TextView yySign,
            @NonNull TextView yySignName, @NonNull TextView zjlSign, @NonNull TextView zjlSignName) {
        this.rootView = rootView;
        this.adviceId = adviceId;
        this.approvalStatus = approvalStatus;
        this.btnAgree = btnAgree;
        this.btnDisagree = btnDisagree;
        this.btnUpdata = btnUpdata;
        this.chSign = chSign;
        this.chSignName = chSignName;
        this.contentPanel = contentPanel;
        this.cwSign = cwSign;
        this.cwSignName = cwSignName;
        this.disagreeId = disagreeId;
        this.linearlayoutChSignName = linearlayoutChSignName;
        this.linearlayoutCwSignName = linearlayoutCwSignName;
        this.linearlayoutScSignName = linearlayoutScSignName;
        this.linearlayoutYySignName = linearlayoutYySignName;
        this.linearlayoutZjlSignName = linearlayoutZjlSignName;
        this.newarrivalData = newarrivalData;
        this.scSign = scSign;
        this.scSignName = scSignName;
        this.tlmsActionFa = tlmsActionFa;
        this.tlmsCosting = tlmsCosting;
        this.tlmsMaterial = tlmsMaterial;
        this.tlmsName = tlmsName;
        this.tlmsProductMs = tlmsProductMs;
        this.tlmsSalesprice = tlmsSalesprice;
        this.tlmsTime = tlmsTime;
        this.yySign = yySign;
        this.yySignName = yySignName;
        this.zjlSign = zjlSign;
        this.zjlSignName = zjlSignName;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers can pass the root to
     * setContentView or add it to a parent without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so layout parameters on the XML root are not
     * resolved against any container; the caller attaches the returned root later.
     */
    @NonNull
    public static FormApprovalDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step; parent may be null only when attachToParent is
     * false, because the attach branch calls addView on it.
     */
    @NonNull
    public static FormApprovalDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachment: a non-null parent only supplies layout parameters
        // for the root, and attaching is done below so that the returned view is the inflated root
        // rather than the parent.
        View root = inflater.inflate(R.layout.form_approval_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional addView, so when bind throws, the inflated root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Looks up the 30 child views in the same order as the fields and returns a binding holding
     * them. id is reassigned before each lookup, so on a break it still names the view that
     * failed. Example: if btn_agree is absent, the first two lookups succeed, id becomes
     * R.id.btn_agree, findChildViewById returns null, the break skips the return, and the message
     * ends with that resource's full name.
     */
    @NonNull
    public static FormApprovalDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // A labelled block keeps every lookup's local variable in scope for the single constructor
        // call at the end, while any break jumps straight to the error path after the block.
        missingId: {
            id = R.id.advice_id;
            // findChildViewById searches the descendants of rootView and returns null when none
            // has this id; the root view itself is not matched.
            LinearLayout adviceId = ViewBindings.findChildViewById(rootView, id);
            if (adviceId == null) {
                break missingId;
            }

            id = R.id.approval_status;
            LinearLayout approvalStatus = ViewBindings.findChildViewById(rootView, id);
            if (approvalStatus == null) {
                break missingId;
            }

            id = R.id.btn_agree;
            TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.btn_disagree;
            TextView btnDisagree = ViewBindings.findChildViewById(rootView, id);
            if (btnDisagree == null) {
                break missingId;
            }

            id = R.id.btn_updata;
            TextView btnUpdata = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdata == null) {
                break missingId;
            }

            id = R.id.ch_sign;
            TextView chSign = ViewBindings.findChildViewById(rootView, id);
            if (chSign == null) {
                break missingId;
            }

            id = R.id.ch_sign_name;
            TextView chSignName = ViewBindings.findChildViewById(rootView, id);
            if (chSignName == null) {
                break missingId;
            }

            id = R.id.content_panel;
            ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = R.id.cw_sign;
            TextView cwSign = ViewBindings.findChildViewById(rootView, id);
            if (cwSign == null) {
                break missingId;
            }

            id = R.id.cw_sign_name;
            TextView cwSignName = ViewBindings.findChildViewById(rootView, id);
            if (cwSignName == null) {
                break missingId;
            }

            id = R.id.disagree_id;
            // The declared type is applied as a cast to the found view, so the view with id
            // disagree_id must be an EditText or this line throws ClassCastException.
            EditText disagreeId = ViewBindings.findChildViewById(rootView, id);
            if (disagreeId == null) {
                break missingId;
            }

            id = R.id.linearlayout_ch_sign_name;
            LinearLayout linearlayoutChSignName = ViewBindings.findChildViewById(rootView, id);
            if (linearlayoutChSignName == null) {
                break missingId;
            }

            id = R.id.linearlayout_cw_sign_name;
            LinearLayout linearlayoutCwSignName = ViewBindings.findChildViewById(rootView, id);
            if (linearlayoutCwSignName == null) {
                break missingId;
            }

            id = R.id.linearlayout_sc_sign_name;
            LinearLayout linearlayoutScSignName = ViewBindings.findChildViewById(rootView, id);
            if (linearlayoutScSignName == null) {
                break missingId;
            }

            id = R.id.linearlayout_yy_sign_name;
            LinearLayout linearlayoutYySignName = ViewBindings.findChildViewById(rootView, id);
            if (linearlayoutYySignName == null) {
                break missingId;
            }

            id = R.id.linearlayout_zjl_sign_name;
            LinearLayout linearlayoutZjlSignName = ViewBindings.findChildViewById(rootView, id);
            if (linearlayoutZjlSignName == null) {
                break missingId;
            }

            id = R.id.newarrival_data;
            ImageOperateView newarrivalData = ViewBindings.findChildViewById(rootView, id);
            if (newarrivalData == null) {
                break missingId;
            }

            id = R.id.sc_sign;
            TextView scSign = ViewBindings.findChildViewById(rootView, id);
            if (scSign == null) {
                break missingId;
            }

            id = R.id.sc_sign_name;
            TextView scSignName = ViewBindings.findChildViewById(rootView, id);
            if (scSignName == null) {
                break missingId;
            }

            id = R.id.tlms_action_fa;
            TextView tlmsActionFa = ViewBindings.findChildViewById(rootView, id);
            if (tlmsActionFa == null) {
                break missingId;
            }

            id = R.id.tlms_costing;
            TextView tlmsCosting = ViewBindings.findChildViewById(rootView, id);
            if (tlmsCosting == null) {
                break missingId;
            }

            id = R.id.tlms_material;
            TextView tlmsMaterial = ViewBindings.findChildViewById(rootView, id);
            if (tlmsMaterial == null) {
                break missingId;
            }

            id = R.id.tlms_name;
            TextView tlmsName = ViewBindings.findChildViewById(rootView, id);
            if (tlmsName == null) {
                break missingId;
            }

            id = R.id.tlms_product_ms;
            TextView tlmsProductMs = ViewBindings.findChildViewById(rootView, id);
            if (tlmsProductMs == null) {
                break missingId;
            }

            id = R.id.tlms_salesprice;
            TextView tlmsSalesprice = ViewBindings.findChildViewById(rootView, id);
            if (tlmsSalesprice == null) {
                break missingId;
            }

            id = R.id.tlms_time;
            TextView tlmsTime = ViewBindings.findChildViewById(rootView, id);
            if (tlmsTime == null) {
                break missingId;
            }

            id = R.id.yy_sign;
            TextView yySign = ViewBindings.findChildViewById(rootView, id);
            if (yySign == null) {
                break missingId;
            }

            id = R.id.yy_sign_name;
            TextView yySignName = ViewBindings.findChildViewById(rootView, id);
            if (yySignName == null) {
                break missingId;
            }

            id = R.id.zjl_sign;
            TextView zjlSign = ViewBindings.findChildViewById(rootView, id);
            if (zjlSign == null) {
                break missingId;
            }

            id = R.id.zjl_sign_name;
            TextView zjlSignName = ViewBindings.findChildViewById(rootView, id);
            if (zjlSignName == null) {
                break missingId;
            }

            // Reached only when all 30 lookups returned non-null. A root that is not a
            // LinearLayout throws ClassCastException here rather than the NullPointerException
            // below.
            return new FormApprovalDetailBinding((LinearLayout) rootView, adviceId, approvalStatus,
                    btnAgree, btnDisagree, btnUpdata, chSign, chSignName, contentPanel, cwSign,
                    cwSignName, disagreeId, linearlayoutChSignName, linearlayoutCwSignName,
                    linearlayoutScSignName, linearlayoutYySignName, linearlayoutZjlSignName,
                    newarrivalData, scSign, scSignName, tlmsActionFa, tlmsCosting, tlmsMaterial,
                    tlmsName, tlmsProductMs, tlmsSalesprice, tlmsTime, yySign, yySignName, zjlSign,
                    zjlSignName);
        }
        // getResourceName turns the numeric id back into its package:type/entry form, so the
        // message names the view instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported, since the lookups after it never run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
