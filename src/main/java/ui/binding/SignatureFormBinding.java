/*
 * Wraps the view tree inflated from LayoutRes.signatureForm in a typed holder: a LinearLayout root
 * with four TextViews, a nested LinearLayout and a SignatureView. The inflate overloads create the
 * tree and pass its root to bind. bind resolves the seven children by id in a fixed order and
 * either builds the binding or throws naming the first absent id. Every public field is final and
 * set once in the private constructor, so a binding always refers to the views of one inflated
 * tree.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.lib.view.signatureview.SignatureView;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;

public final class SignatureFormBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Resolved from the id DrawableRes2.formTitleView, not DrawableRes2.titleView; the field name
     * and the id name differ.
     */
    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * A LinearLayout child distinct from the root; bind assigns it through a generic lookup, so a
     * view of another class under its id fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final TextView extraView;

    @NonNull
    public final SignatureView signatureView;

    private SignatureFormBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
                                 @NonNull TextView subtitleView, @NonNull LinearLayout contentLayout,
                                 @NonNull TextView labelView, @NonNull TextView valueView, @NonNull TextView extraView,
                                 @NonNull SignatureView signatureView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.labelView = labelView;
        this.valueView = valueView;
        this.extraView = extraView;
        this.signatureView = signatureView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignatureFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignatureFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is passed as false even when a parent is given; the parent then supplies
        // only layout params, and the optional addView below attaches the root so bind still
        // receives the form's own root.
        View root = inflater.inflate(LayoutRes.signatureForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignatureFormBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup and left untouched by the break, so the error path
        // below always reports the id that came back null; the remaining lookups are skipped.
        missingId: {
            id = DrawableRes2.formTitleView;
            TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = DrawableRes2.subtitleView;
            TextView subtitleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = DrawableRes2.contentLayout;
            LinearLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = DrawableRes2.labelView;
            TextView labelView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = DrawableRes2.valueView;
            TextView valueView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (valueView == null) {
                break missingId;
            }

            id = DrawableRes2.extraView;
            TextView extraView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (extraView == null) {
                break missingId;
            }

            id = DrawableRes2.signatureView;
            // The last lookup; a missing signatureView is reported only when the six lookups
            // before it all succeeded.
            SignatureView signatureView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (signatureView == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a LinearLayout.
            return new SignatureFormBinding((LinearLayout) rootView, titleView, subtitleView, contentLayout,
                    labelView, valueView, extraView, signatureView);
        }
        // Converts the numeric id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
