/*
 * Wraps the view tree inflated from LayoutRes.signatureLayout in a typed holder: a LinearLayout
 * root with three TextViews, a nested LinearLayout, a SignatureView and a TopBar. Both inflate
 * overloads delegate to bind. bind looks up the seven children in a fixed order and either returns
 * a binding whose fields are all non-null or throws on the first id it cannot find. Its fields
 * overlap SignatureFormBinding's, but here titleView is resolved from DrawableRes2.titleView and a
 * TopBar takes the place of extraView.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.lib.view.TopBar;
import com.lorsavio.lib.view.signatureview.SignatureView;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;

public final class SignatureLayoutBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Resolved from DrawableRes2.titleView, whereas SignatureFormBinding resolves its titleView
     * from DrawableRes2.formTitleView.
     */
    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final SignatureView signatureView;

    /**
     * Looked up last in bind, so a missing TopBar is only reported once every other child has been
     * found.
     */
    @NonNull
    public final TopBar topBar;

    private SignatureLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
                                   @NonNull TextView subtitleView, @NonNull LinearLayout contentLayout,
                                   @NonNull TextView labelView, @NonNull TextView valueView,
                                   @NonNull SignatureView signatureView, @NonNull TopBar topBar) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.labelView = labelView;
        this.valueView = valueView;
        this.signatureView = signatureView;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignatureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignatureLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflates with attachToRoot false; a non-null parent only provides layout params, and
        // attaching happens in the addView below, so bind always gets the layout root rather than
        // the parent.
        View root = inflater.inflate(LayoutRes.signatureLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignatureLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each null result breaks out of this block with id still set to the failing value. For
        // example, if valueView is absent, id stays DrawableRes2.valueView and the signatureView
        // and topBar lookups never run.
        missingId: {
            id = DrawableRes2.titleView;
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
            // The generic lookup takes its type from this assignment, so a view of another class
            // under this id throws ClassCastException instead of being reported as missing.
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

            id = DrawableRes2.signatureView;
            SignatureView signatureView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (signatureView == null) {
                break missingId;
            }

            id = DrawableRes2.topBar;
            TopBar topBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // Every lookup succeeded by this point; the cast requires the root to be a
            // LinearLayout.
            return new SignatureLayoutBinding((LinearLayout) rootView, titleView, subtitleView, contentLayout,
                    labelView, valueView, signatureView, topBar);
        }
        // Turns the numeric id into a resource name so the thrown message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
