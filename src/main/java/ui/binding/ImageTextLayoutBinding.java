/*
 * Wraps the view tree inflated from LayoutRes.imageTextLayout in a typed holder: a LinearLayout
 * root with one CommonImageView and three TextViews. Both inflate overloads finish in bind. bind
 * looks up each child by id and either returns a binding with every field set or throws naming the
 * first id it could not find, so a built binding never holds a null view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavio.lib.view.CommonImageView;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;

public final class ImageTextLayoutBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Private and exposed only through getRoot; typed LinearLayout because bind casts the root
     * view to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonImageView imageView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView descView;

    @NonNull
    public final TextView mobileView;

    private ImageTextLayoutBinding(@NonNull LinearLayout rootView, @NonNull CommonImageView imageView,
                                   @NonNull TextView nameView, @NonNull TextView descView,
                                   @NonNull TextView mobileView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.nameView = nameView;
        this.descView = descView;
        this.mobileView = mobileView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot is always false here; a non-null parent still supplies layout params for
        // the new root, and attaching is done by the addView below, so bind always receives the
        // layout's own root rather than the parent.
        View root = inflater.inflate(LayoutRes.imageTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks to the error path below. id is assigned just before each
        // lookup, so after a break it still holds the id that was not found; a missing nameView,
        // for example, leaves id at DrawableRes2.nameView.
        missingId: {
            id = DrawableRes2.commonImageView;
            CommonImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = DrawableRes2.nameView;
            TextView nameView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = DrawableRes2.descView;
            TextView descView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (descView == null) {
                break missingId;
            }

            id = DrawableRes2.mobileView;
            TextView mobileView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (mobileView == null) {
                break missingId;
            }

            // Throws ClassCastException if the view given to bind is not a LinearLayout.
            return new ImageTextLayoutBinding((LinearLayout) rootView, imageView, nameView, descView,
                    mobileView);
        }
        // Turns the numeric id into its resource name so the exception message says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
