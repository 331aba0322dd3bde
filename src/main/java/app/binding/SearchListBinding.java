package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.lib.view.SearchLayoutView;
import com.lorsavio.lib.view.TopBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.ids.PageLayoutIds;
import app.ids.ResourceIds;

/**
 * Holds a titled, searchable pull-to-refresh list with swipe menus and an empty-state icon.
 */
public final class SearchListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TopBar topBar;

    @NonNull
    public final SearchLayoutView searchView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final SwipeMenuRecyclerView list;

    @NonNull
    public final ImageView icon;

    private SearchListBinding(@NonNull LinearLayout rootView, @NonNull TopBar topBar, @NonNull SearchLayoutView searchView, @NonNull SmartRefreshLayout refreshLayout, @NonNull SwipeMenuRecyclerView list, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.searchView = searchView;
        this.refreshLayout = refreshLayout;
        this.list = list;
        this.icon = icon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(PageLayoutIds.searchList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view not found, in lookup order.
     */
    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.topBar;
            TopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = ResourceIds.searchView;
            SearchLayoutView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = ResourceIds.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = ResourceIds.list;
            SwipeMenuRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ResourceIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            return new SearchListBinding((LinearLayout) rootView, topBar, searchView, refreshLayout, list, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
