/*
 * Wraps the list page layout in typed fields. Either inflate method builds the tree from
 * PageLayoutIds.listPage and hands its root to bind. bind looks up thirteen descendant views by id
 * in a fixed order and passes them, with the root, to the private constructor. Every field is
 * final and set once, so a binding always reflects the tree it was built from. Callers reach the
 * views through the public fields and the root through getRoot. A binding is returned only when
 * every lookup finds a view of the cast type; otherwise bind throws and names the first id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.lib.view.TopBar;

import app.ids.PageLayoutIds;
import app.ids.ResourceIds;

/**
 * Instances exist only through bind, because the constructor is private, so every field holds a
 * looked-up view and none is null.
 */
public final class ListPageBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts whatever root it receives to
     * LinearLayout, so the layout's top element must be a LinearLayout or that cast throws
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nodataHint;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout scrollContent;

    @NonNull
    public final TopBar topBar;

    @NonNull
    public final FrameLayout containerFrame;

    @NonNull
    public final LinearLayout stepLayout;

    @NonNull
    public final TextView alertView;

    @NonNull
    public final Button btn;

    /**
     * Several parameters share a type: four TextViews (nodataHint, titleText, footerText,
     * alertView), three LinearLayouts besides the root, and two FrameLayouts. Swapping two of the
     * same type in the call inside bind would still compile but would wire a field to the wrong
     * view, so the argument order must match this list.
     */
    private ListPageBinding(@NonNull LinearLayout rootView, @NonNull TextView nodataHint,
            @NonNull TextView titleText, @NonNull LinearLayout content, @NonNull FrameLayout container,
            @NonNull TextView footerText, @NonNull RecyclerView recyclerView, @NonNull ScrollView scrollView,
            @NonNull LinearLayout scrollContent, @NonNull TopBar topBar,
            @NonNull FrameLayout containerFrame,
            @NonNull LinearLayout stepLayout,
            @NonNull TextView alertView,
            @NonNull Button btn) {
        this.rootView = rootView;
        this.nodataHint = nodataHint;
        this.titleText = titleText;
        this.content = content;
        this.container = container;
        this.footerText = footerText;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.scrollContent = scrollContent;
        this.topBar = topBar;
        this.containerFrame = containerFrame;
        this.stepLayout = stepLayout;
        this.alertView = alertView;
        this.btn = btn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build matching LayoutParams for the root.
        // attachToParent is false here because inflating with true would return the parent rather
        // than the new root, and bind needs the new root.
        View root = inflater.inflate(PageLayoutIds.listPage, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException. The single-argument inflate avoids this by passing false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListPageBinding bind(@NonNull View rootView) {
        // i always holds the id of the lookup in progress, and each branch overwrites it before
        // looking. When the nested ifs fall through, i is therefore the first id that came back
        // null. For example, if nodataHint and titleText resolve but content is absent, i equals
        // ResourceIds.content when control reaches the throw.
        int i = ResourceIds.nodataHint;
        // The cast runs before the null check. A view that exists under this id but has another
        // type throws ClassCastException instead of the missing-view error.
        TextView nodataHint = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (nodataHint != null) {
            i = ResourceIds.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (titleText != null) {
                i = ResourceIds.content;
                LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                if (content != null) {
                    i = ResourceIds.container;
                    FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                    if (container != null) {
                        i = ResourceIds.footerText;
                        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (footerText != null) {
                            i = ResourceIds.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                            if (recyclerView != null) {
                                i = ResourceIds.scrollView;
                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, i);
                                if (scrollView != null) {
                                    i = ResourceIds.scrollContent;
                                    LinearLayout scrollContent = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (scrollContent != null) {
                                        i = ResourceIds.topBar;
                                        TopBar topBar = (TopBar) ViewBindings.findChildViewById(rootView, i);
                                        if (topBar != null) {
                                            i = ResourceIds.containerFrame;
                                            FrameLayout containerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (containerFrame != null) {
                                                i = ResourceIds.stepLayout;
                                                LinearLayout stepLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (stepLayout != null) {
                                                    i = ResourceIds.alertView;
                                                    TextView alertView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (alertView != null) {
                                                        i = ResourceIds.btn;
                                                        Button btn = (Button) ViewBindings.findChildViewById(rootView, i);
                                                        if (btn != null) {
                                                            // Reached only after all thirteen lookups returned a view;
                                                            // the arguments follow the constructor order.
                                                            return new ListPageBinding((LinearLayout)
                                                                    rootView, nodataHint, titleText,
                                                                    content, container, footerText,
                                                                    recyclerView, scrollView, scrollContent,
                                                                    topBar, containerFrame, stepLayout,
                                                                    alertView, btn);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // shows a readable id name rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(i);
        // Only the first missing view is reported, because the later ids were never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
