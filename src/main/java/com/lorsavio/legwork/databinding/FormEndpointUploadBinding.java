/*
 * Binds the form_endpoint_upload layout to typed, final references: a LinearLayout root and six
 * children found by id, including a Gallery, a ScrollView, an EditText, two TextViews and a
 * Button. Both inflate overloads funnel into bind. bind looks the ids up in a fixed order and
 * either passes every view to the private constructor or throws with the name of the first id not
 * found.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.legwork.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormEndpointUploadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Gallery cameraPic;

    @NonNull
    public final ScrollView contentPanel;

    @NonNull
    public final EditText endpointContent;

    @NonNull
    public final TextView endpointType;

    @NonNull
    public final TextView endpointTypeConf;

    @NonNull
    public final Button formCamera;

    /**
     * Only reachable from bind, which calls it after confirming that none of the six views is
     * null.
     */
    private FormEndpointUploadBinding(@NonNull LinearLayout rootView, @NonNull Gallery cameraPic,
            @NonNull ScrollView contentPanel, @NonNull EditText endpointContent,
            @NonNull TextView endpointType, @NonNull TextView endpointTypeConf,
            @NonNull Button formCamera) {
        this.rootView = rootView;
        this.cameraPic = cameraPic;
        this.contentPanel = contentPanel;
        this.endpointContent = endpointContent;
        this.endpointType = endpointType;
        this.endpointTypeConf = endpointTypeConf;
        this.formCamera = formCamera;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Hands back the LinearLayout root, the view to add to a parent when inflate was not asked
        // to attach it.
        return rootView;
    }

    @NonNull
    public static FormEndpointUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the caller to add getRoot to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormEndpointUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching even when attachToParent is true, so bind always receives the
        // layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.form_endpoint_upload, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormEndpointUploadBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is overwritten before each lookup, so when a lookup returns null and the block is
            // left, id is exactly the id that failed.
            id = R.id.camera_pic;
            Gallery cameraPic = ViewBindings.findChildViewById(rootView, id);
            if (cameraPic == null) {
                break missingId;
            }

            id = R.id.content_panel;
            ScrollView contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = R.id.endpoint_content;
            EditText endpointContent = ViewBindings.findChildViewById(rootView, id);
            if (endpointContent == null) {
                break missingId;
            }

            id = R.id.endpoint_type;
            TextView endpointType = ViewBindings.findChildViewById(rootView, id);
            if (endpointType == null) {
                break missingId;
            }

            id = R.id.endpoint_type_conf;
            TextView endpointTypeConf = ViewBindings.findChildViewById(rootView, id);
            if (endpointTypeConf == null) {
                break missingId;
            }

            id = R.id.form_camera;
            Button formCamera = ViewBindings.findChildViewById(rootView, id);
            if (formCamera == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; this is the only place the root is cast,
            // so a non-LinearLayout root fails here with ClassCastException.
            return new FormEndpointUploadBinding((LinearLayout) rootView, cameraPic, contentPanel,
                    endpointContent, endpointType, endpointTypeConf, formCamera);
        }
        // Looks up the resource name of the failing id, for example the entry endpoint_type if
        // that view is absent, so the message names it instead of printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
