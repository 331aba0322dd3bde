/*
 * Gives typed access to the five views of the hdsp_diary_list_item layout, whose root must be a
 * LinearLayout. inflate builds the layout and passes its root to bind; bind can also be called on
 * a view already built from that layout. bind fetches each child by id and throws on the first one
 * it cannot find, naming it by resource name.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;

public final class HdspDiaryListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView feedback;

    @NonNull
    public final ImageView review;

    @NonNull
    public final TextView submitContent;

    @NonNull
    public final TextView submitTime;

    @NonNull
    public final TextView submitor;

    /**
     * Private, so every instance comes from bind with all five views already checked for null.
     */
    private HdspDiaryListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView feedback,
            @NonNull ImageView review, @NonNull TextView submitContent, @NonNull TextView submitTime,
            @NonNull TextView submitor) {
        this.rootView = rootView;
        this.feedback = feedback;
        this.review = review;
        this.submitContent = submitContent;
        this.submitTime = submitTime;
        this.submitor = submitor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HdspDiaryListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HdspDiaryListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for LayoutParams; attaching happens through addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.hdsp_diary_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HdspDiaryListItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.feedback;
            // findChildViewById is generic, so its result is cast to ImageView at this assignment;
            // a view with this id but another type throws ClassCastException instead of breaking
            // out.
            ImageView feedback = ViewBindings.findChildViewById(rootView, id);
            if (feedback == null) {
                break missingId;
            }

            id = R.id.review;
            ImageView review = ViewBindings.findChildViewById(rootView, id);
            if (review == null) {
                break missingId;
            }

            id = R.id.submit_content;
            TextView submitContent = ViewBindings.findChildViewById(rootView, id);
            if (submitContent == null) {
                break missingId;
            }

            id = R.id.submit_time;
            TextView submitTime = ViewBindings.findChildViewById(rootView, id);
            if (submitTime == null) {
                break missingId;
            }

            id = R.id.submitor;
            TextView submitor = ViewBindings.findChildViewById(rootView, id);
            if (submitor == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even after every child
            // lookup has succeeded.
            return new HdspDiaryListItemBinding((LinearLayout) rootView, feedback, review,
                    submitContent, submitTime, submitor);
        }
        // The resource name, in package:type/entry form, identifies which required child was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
