package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.lib.view.CommonImageView;

import app.ids.PageLayoutIds;
import app.ids.ResourceIds;

/**
 * Holds the views of one approval step: its icon, the person photo, time, description, status label and opinion, the grid of persons and the divider below.
 */
public final class DetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final CommonImageView photo;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView approveView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final View dividerView;

    private DetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView, @NonNull CommonImageView photo, @NonNull TextView timeView, @NonNull TextView descriptionText, @NonNull TextView labelView, @NonNull TextView approveView, @NonNull RecyclerView recyclerView, @NonNull View dividerView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.photo = photo;
        this.timeView = timeView;
        this.descriptionText = descriptionText;
        this.labelView = labelView;
        this.approveView = approveView;
        this.recyclerView = recyclerView;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(PageLayoutIds.detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view not found, in lookup order.
     */
    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ResourceIds.photo;
            CommonImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = ResourceIds.timeView;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            id = ResourceIds.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = ResourceIds.labelView;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = ResourceIds.approveView;
            TextView approveView = ViewBindings.findChildViewById(rootView, id);
            if (approveView == null) {
                break missingId;
            }

            id = ResourceIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            return new DetailBinding((LinearLayout) rootView, iconView, photo, timeView, descriptionText, labelView, approveView, recyclerView, dividerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
