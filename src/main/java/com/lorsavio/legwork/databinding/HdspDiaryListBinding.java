/*
 * Gives typed access to the views of the hdsp_diary_list layout, whose root must be a
 * LinearLayout. A caller gets an instance from inflate, which builds the layout and passes its
 * root to bind, or by calling bind directly on a view already built from that layout. bind looks
 * up eleven child views by id in a fixed order and throws on the first one that is absent. The
 * panel_top child is wrapped in its own ListItemBinding, so code reaches its inner views through
 * that nested binding rather than through a view field here.
 */
package com.lorsavio.legwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.view.RefreshableView;

import app.ui.binding.ListItemBinding;

public final class HdspDiaryListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnQuery;

    @NonNull
    public final TextView depart;

    @NonNull
    public final TextView endDate;

    @NonNull
    public final TextView joiner;

    @NonNull
    public final EditText name;

    @NonNull
    public final RelativeLayout panel1;

    @NonNull
    public final RelativeLayout panel2;

    @NonNull
    public final LinearLayout panel3;

    @NonNull
    public final RefreshableView panelListview;

    /**
     * Holds the nested binding built from the panel_top child, not the raw view, so callers go
     * through ListItemBinding to reach what is inside it.
     */
    @NonNull
    public final ListItemBinding panelTop;

    @NonNull
    public final TextView startDate;

    /**
     * Private, so instances come only from bind, which has already checked every argument for null
     * before calling this.
     */
    private HdspDiaryListBinding(@NonNull LinearLayout rootView, @NonNull TextView btnQuery,
            @NonNull TextView depart, @NonNull TextView endDate, @NonNull TextView joiner,
            @NonNull EditText name, @NonNull RelativeLayout panel1,
            @NonNull RelativeLayout panel2, @NonNull LinearLayout panel3,
            @NonNull RefreshableView panelListview, @NonNull ListItemBinding panelTop,
            @NonNull TextView startDate) {
        this.rootView = rootView;
        this.btnQuery = btnQuery;
        this.depart = depart;
        this.endDate = endDate;
        this.joiner = joiner;
        this.name = name;
        this.panel1 = panel1;
        this.panel2 = panel2;
        this.panel3 = panel3;
        this.panelListview = panelListview;
        this.panelTop = panelTop;
        this.startDate = startDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HdspDiaryListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams derived from a parent and the
        // caller must place the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HdspDiaryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the inflater can build LayoutParams for the root from it, but never
        // attaches here; attaching is done by addView just below. When attachToParent is true the
        // parent must not be null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.hdsp_diary_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HdspDiaryListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btn_query;
            TextView btnQuery = ViewBindings.findChildViewById(rootView, id);
            if (btnQuery == null) {
                break missingId;
            }

            id = R.id.depart;
            TextView depart = ViewBindings.findChildViewById(rootView, id);
            if (depart == null) {
                break missingId;
            }

            id = R.id.endDate;
            TextView endDate = ViewBindings.findChildViewById(rootView, id);
            if (endDate == null) {
                break missingId;
            }

            id = R.id.joiner;
            TextView joiner = ViewBindings.findChildViewById(rootView, id);
            if (joiner == null) {
                break missingId;
            }

            id = R.id.name;
            EditText name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.panel1;
            RelativeLayout panel1 = ViewBindings.findChildViewById(rootView, id);
            if (panel1 == null) {
                break missingId;
            }

            id = R.id.panel2;
            RelativeLayout panel2 = ViewBindings.findChildViewById(rootView, id);
            if (panel2 == null) {
                break missingId;
            }

            id = R.id.panel3;
            LinearLayout panel3 = ViewBindings.findChildViewById(rootView, id);
            if (panel3 == null) {
                break missingId;
            }

            id = R.id.panel_listview;
            RefreshableView panelListview = ViewBindings.findChildViewById(rootView, id);
            if (panelListview == null) {
                break missingId;
            }

            id = R.id.panel_top;
            // Fetched as a plain View because it only serves as the root handed to
            // ListItemBinding.bind below.
            View panelTop = ViewBindings.findChildViewById(rootView, id);
            if (panelTop == null) {
                break missingId;
            }
            // Built before startDate is checked, so this nested binding is created even when bind
            // goes on to fail at startDate.
            ListItemBinding binding_panelTop = ListItemBinding.bind(panelTop);

            id = R.id.startDate;
            TextView startDate = ViewBindings.findChildViewById(rootView, id);
            if (startDate == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the given root is not a LinearLayout, even
            // if every child was found.
            return new HdspDiaryListBinding((LinearLayout) rootView, btnQuery, depart, endDate,
                    joiner, name, panel1, panel2, panel3, panelListview, binding_panelTop,
                    startDate);
        }
        // getResourceName turns the numeric id into its full name in package:type/entry form, so
        // the message names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
