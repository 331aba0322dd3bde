package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.lib.configuration.view.groupview.ModuleView;

import app.ids.PageLayoutIds;
import app.ids.ResourceIds;

/**
 * Holds the form table that a merge layout adds into its parent view.
 */
public final class ModuleBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ModuleView tableView;

    private ModuleBinding(@NonNull View rootView, @NonNull ModuleView tableView) {
        this.rootView = rootView;
        this.tableView = tableView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is a merge: its views are added straight into parent, which becomes the root.
     */
    @NonNull
    public static ModuleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(PageLayoutIds.module, parent);
        return bind(parent);
    }

    /**
     * Throws NullPointerException naming the first view not found, in lookup order.
     */
    @NonNull
    public static ModuleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.tableView;
            ModuleView tableView = ViewBindings.findChildViewById(rootView, id);
            if (tableView == null) {
                break missingId;
            }

            return new ModuleBinding(rootView, tableView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
