package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.lib.view.CommonImageView;

import app.ids.PageLayoutIds;
import app.ids.ResourceIds;

/**
 * Holds the views of one approval list row: the promoter photo, caption, description, promoter, start time and status tags.
 */
public final class FormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonImageView photo;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TextView statusView2;

    @NonNull
    public final LinearLayout contentView2;

    @NonNull
    public final LinearLayout contentView3;

    private FormBinding(@NonNull LinearLayout rootView, @NonNull CommonImageView photo, @NonNull TextView captionText, @NonNull TextView titleText, @NonNull TextView valueText, @NonNull TextView statusText, @NonNull TextView statusView, @NonNull TextView statusView2, @NonNull LinearLayout contentView2, @NonNull LinearLayout contentView3) {
        this.rootView = rootView;
        this.photo = photo;
        this.captionText = captionText;
        this.titleText = titleText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.statusView = statusView;
        this.statusView2 = statusView2;
        this.contentView2 = contentView2;
        this.contentView3 = contentView3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(PageLayoutIds.form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view not found, in lookup order.
     */
    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.photo;
            CommonImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = ResourceIds.captionText;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = ResourceIds.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ResourceIds.statusView;
            TextView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = ResourceIds.statusView2;
            TextView statusView2 = ViewBindings.findChildViewById(rootView, id);
            if (statusView2 == null) {
                break missingId;
            }

            id = ResourceIds.contentView2;
            LinearLayout contentView2 = ViewBindings.findChildViewById(rootView, id);
            if (contentView2 == null) {
                break missingId;
            }

            id = ResourceIds.contentView3;
            LinearLayout contentView3 = ViewBindings.findChildViewById(rootView, id);
            if (contentView3 == null) {
                break missingId;
            }

            return new FormBinding((LinearLayout) rootView, photo, captionText, titleText, valueText, statusText, statusView, statusView2, contentView2, contentView3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
