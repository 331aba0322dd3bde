/*
 * Binds the views of the LayoutIds.content layout. inflate creates the view tree, and bind looks
 * up each required child by its ViewIds id and stores it in a final field. If any lookup fails,
 * bind throws NullPointerException naming the first missing id. The root must be a RelativeLayout.
 * The layout field is that same root, not a child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;
import app.res.LayoutIds;

public final class ContentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final Button button;

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final TextView title;

    private ContentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image1,
                           @NonNull ImageView image2, @NonNull Button button,
                           @NonNull RelativeLayout layout, @NonNull TextView title) {
        this.rootView = rootView;
        this.image1 = image1;
        this.image2 = image2;
        this.button = button;
        this.layout = layout;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout parameters. The
        // view is then added manually, which means passing attachToParent true with a null parent
        // throws NullPointerException.
        View root = inflater.inflate(LayoutIds.content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the missing
        // id. Lookups run in the order firstImage, secondImage, button, title, so the first absent
        // one is the one reported.
        missingId: {
            id = ViewIds.firstImage;
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself.
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = ViewIds.secondImage;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
                break missingId;
            }

            id = ViewIds.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The cast runs before the title lookup. A root that is not a RelativeLayout therefore
            // throws ClassCastException even when title is absent.
            RelativeLayout layout = (RelativeLayout) rootView;

            id = ViewIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ContentBinding((RelativeLayout) rootView, image1, image2, button, layout, title);
        }
        // Turns the numeric id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
