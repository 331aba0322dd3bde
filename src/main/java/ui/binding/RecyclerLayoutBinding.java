/*
 * Wraps the view tree inflated from LayoutRes.recyclerLayout in a typed holder: a LinearLayout
 * root with an ImageView, a RecyclerView inside a SmartRefreshLayout, a SearchLayoutView, a TopBar
 * and a plain View named emptyView. Both inflate overloads lead to bind, which resolves the six
 * children in a fixed order. bind either returns a binding with all six fields non-null or stops
 * at the first id it cannot find and throws with that id's resource name. Callers reach the views
 * through the public final fields and reach the root through getRoot.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;

import com.lorsavio.lib.view.SearchLayoutView;
import com.lorsavio.lib.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RecyclerLayoutBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final SearchLayoutView searchLayout;

    @NonNull
    public final TopBar topBar;

    /**
     * Declared as plain View, so the lookup in bind accepts any view type carrying the emptyView
     * id.
     */
    @NonNull
    public final View emptyView;

    private RecyclerLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
                                 @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
                                 @NonNull SearchLayoutView searchLayout, @NonNull TopBar topBar,
                                 @NonNull View emptyView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.searchLayout = searchLayout;
        this.topBar = topBar;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent, if any, only supplies layout params here; attaching is left to the addView
        // below, so bind always gets the inflated root itself.
        View root = inflater.inflate(LayoutRes.recyclerLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order imageView, recyclerView, refreshLayout, searchLayout,
        // topBar, emptyView. Only the first missing one is reported, because the break skips every
        // later lookup and id still holds the failing value.
        missingId: {
            id = DrawableRes2.imageView;
            ImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = DrawableRes2.recyclerView;
            RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = DrawableRes2.refreshLayout;
            // findChildViewById is generic, so the type comes from this assignment; a view of
            // another class under this id throws ClassCastException here rather than taking the
            // missing-view path.
            SmartRefreshLayout refreshLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = DrawableRes2.searchLayout;
            SearchLayoutView searchLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = DrawableRes2.topBar;
            TopBar topBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = DrawableRes2.emptyView;
            View emptyView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null; the cast requires the bound
            // root to be a LinearLayout.
            return new RecyclerLayoutBinding((LinearLayout) rootView, imageView, recyclerView, refreshLayout,
                    searchLayout, topBar, emptyView);
        }
        // Only reached through a break, so id names the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
