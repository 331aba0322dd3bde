/*
 * Binds the form_chenliebenpin_upload layout, whose children include a Gallery, a Button, an
 * ImageView and an EditText alongside text views and a ScrollView. inflate creates the view tree
 * and hands the root to bind. bind looks up the eight required children by id in alphabetical id
 * order and passes them to the private constructor in the same order. If any one is absent, bind
 * throws a NullPointerException naming the first missing id instead of returning a binding.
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

/**
 * A view binding class for the layout {@code R.layout.form_chenliebenpin_upload}.
 */
public final class FormChenliebenpinUploadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnCountClear;

    /**
     * Typed as android.widget.Gallery, an AdapterView, so its items come from an adapter the
     * caller sets rather than from this binding.
     */
    @NonNull
    public final Gallery cameraPic;

    @NonNull
    public final TextView chenlieBenpinCode;

    /**
     * The only EditText here, so its getText() returns an Editable the user can change;
     * chenlieCount below is a plain TextView.
     */
    @NonNull
    public final EditText chenlieBenpinCount;

    @NonNull
    public final TextView chenlieCount;

    @NonNull
    public final TextView chenlieName;

    @NonNull
    public final ScrollView contentPanel;

    @NonNull
    public final Button formCamera;

    /**
     * Only bind calls this, after all eight lookups succeeded; the arguments there must stay in
     * this parameter order, because the three TextView parameters share a type and a swap would
     * compile silently.
     */
    private FormChenliebenpinUploadBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnCountClear, @NonNull Gallery cameraPic,
            @NonNull TextView chenlieBenpinCode, @NonNull EditText chenlieBenpinCount,
            @NonNull TextView chenlieCount, @NonNull TextView chenlieName,
            @NonNull ScrollView contentPanel, @NonNull Button formCamera) {
        this.rootView = rootView;
        this.btnCountClear = btnCountClear;
        this.cameraPic = cameraPic;
        this.chenlieBenpinCode = chenlieBenpinCode;
        this.chenlieBenpinCount = chenlieBenpinCount;
        this.chenlieCount = chenlieCount;
        this.chenlieName = chenlieName;
        this.contentPanel = contentPanel;
        this.formCamera = formCamera;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormChenliebenpinUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach branch calls
     * addView on it.
     */
    @NonNull
    public static FormChenliebenpinUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root, with parent used only for layout
        // parameters; attachment happens in the branch below.
        View root = inflater.inflate(R.layout.form_chenliebenpin_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormChenliebenpinUploadBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.btn_count_clear;
            ImageView btnCountClear = ViewBindings.findChildViewById(rootView, id);
            if (btnCountClear == null) {
                break missingId;
            }

            id = R.id.camera_pic;
            // The declared type is applied as a cast to the found view, so camera_pic must be a
            // Gallery or this line throws ClassCastException.
            Gallery cameraPic = ViewBindings.findChildViewById(rootView, id);
            if (cameraPic == null) {
                break missingId;
            }

            id = R.id.chenlie_benpin_code;
            TextView chenlieBenpinCode = ViewBindings.findChildViewById(rootView, id);
            if (chenlieBenpinCode == null) {
                break missingId;
            }

            id = R.id.chenlie_benpin_count;
            EditText chenlieBenpinCount = ViewBindings.findChildViewById(rootView, id);
            if (chenlieBenpinCount == null) {
                break missingId;
            }

            id = R.id.chenlie_count;
            TextView chenlieCount = ViewBindings.findChildViewById(rootView, id);
            if (chenlieCount == null) {
                break missingId;
            }

            id = R.id.chenlie_name;
            TextView chenlieName = ViewBindings.findChildViewById(rootView, id);
            if (chenlieName == null) {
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

            // Reached only if no lookup returned null; the cast needs the layout's root element to
            // be a LinearLayout.
            return new FormChenliebenpinUploadBinding((LinearLayout) rootView, btnCountClear,
                    cameraPic, chenlieBenpinCode, chenlieBenpinCount, chenlieCount, chenlieName,
                    contentPanel, formCamera);
        }
        // id still holds the last value assigned, which is the id whose lookup failed;
        // getResourceName expands it to the full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
