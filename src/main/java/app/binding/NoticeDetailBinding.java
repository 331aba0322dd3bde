/*
 * Wraps the notice detail layout in typed fields. inflate builds the tree from
 * PageLayoutIds.noticeDetail and passes its root to bind. bind resolves twenty-three descendant
 * views, one after another, and stops at the first id that is absent. The private constructor
 * stores the root and every view in final fields, so a binding always mirrors the tree it came
 * from. The public fields give typed access to each view, and getRoot returns the root as a
 * LinearLayout. bind throws when any view is missing or has a different type than its field, so a
 * returned binding never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsavio.lib.view.RemarkView;
import com.lorsavio.lib.view.TopBar;

import app.ids.PageLayoutIds;
import app.ids.ResourceIds;

/**
 * Created only by bind through the private constructor, so every field is non-null once an
 * instance exists.
 */
public final class NoticeDetailBinding implements ViewBinding {
    /**
     * bind casts the root it receives to LinearLayout, so the layout file must have a LinearLayout
     * at its top.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * headerText is the first id bind checks. If it is absent, no other lookup runs and the error
     * message names this id.
     */
    @NonNull
    public final TextView headerText;

    /**
     * titleText and titleView are separate fields bound to separate ids, ResourceIds.titleText and
     * ResourceIds.titleView. Changing one has no effect on the other.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView summaryText;

    /**
     * One of two RecyclerViews. rvImageList is looked up ninth and recyclerView twenty-second, and
     * because they share a type, their constructor slots can be swapped without any compile error.
     */
    @NonNull
    public final RecyclerView rvImageList;

    /**
     * The layout must declare this view as RemarkView or a subclass, or bind's cast throws
     * ClassCastException.
     */
    @NonNull
    public final RemarkView remarkView;

    @NonNull
    public final ScrollView scrollView;

    /**
     * imageView (twelfth lookup) and iconView (last lookup) are both ImageViews found under
     * different ids.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TopBar topBar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final FrameLayout containerFrame;

    @NonNull
    public final LinearLayout btnLayout;

    /**
     * btn and btn2 are the nineteenth and twentieth lookups. Both are Buttons, so only the
     * argument order in bind keeps them apart.
     */
    @NonNull
    public final Button btn;

    @NonNull
    public final Button btn2;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView iconView;

    /**
     * The parameter order must match the argument list in bind exactly. Nine of the parameters are
     * TextViews, and the rest include pairs of Buttons, ImageViews, RecyclerViews and FrameLayouts
     * and three LinearLayouts besides the root. A reordering among same-typed views compiles
     * silently and makes a field point at the wrong view.
     */
    private NoticeDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText,
                                @NonNull TextView titleText, @NonNull LinearLayout content,
                                @NonNull TextView subtitleText, @NonNull LinearLayout detailLayout,
                                @NonNull FrameLayout container, @NonNull TextView infoText,
                                @NonNull TextView summaryText, @NonNull RecyclerView rvImageList,
                                @NonNull RemarkView remarkView, @NonNull ScrollView scrollView,
                                @NonNull ImageView imageView, @NonNull TopBar topBar,
            @NonNull TextView titleView,
            @NonNull TextView countView,
            @NonNull TextView labelView,
            @NonNull FrameLayout containerFrame,
            @NonNull LinearLayout btnLayout,
            @NonNull Button btn,
            @NonNull Button btn2,
            @NonNull TextView valueView,
            @NonNull RecyclerView recyclerView,
            @NonNull ImageView iconView) {
        // Plain assignments with no checks. Non-nullness comes only from bind having rejected
        // every null lookup before calling.
        this.rootView = rootView;
        this.headerText = headerText;
        this.titleText = titleText;
        this.content = content;
        this.subtitleText = subtitleText;
        this.detailLayout = detailLayout;
        this.container = container;
        this.infoText = infoText;
        this.summaryText = summaryText;
        this.rvImageList = rvImageList;
        this.remarkView = remarkView;
        this.scrollView = scrollView;
        this.imageView = imageView;
        this.topBar = topBar;
        this.titleView = titleView;
        this.countView = countView;
        this.labelView = labelView;
        this.containerFrame = containerFrame;
        this.btnLayout = btnLayout;
        this.btn = btn;
        this.btn2 = btn2;
        this.valueView = valueView;
        this.recyclerView = recyclerView;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root that bind received, unchanged, on every call.
        return rootView;
    }

    @NonNull
    public static NoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false. The root's XML layout attributes therefore get no parent
        // to resolve against, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent is given only so LayoutParams can be generated for the root. The false keeps
        // the inflater returning the new root, which bind needs, instead of the parent.
        View root = inflater.inflate(PageLayoutIds.noticeDetail, parent, false);
        // If attachToParent is true, a null parent makes addView throw NullPointerException.
        // Attaching happens before bind, so a tree that then fails to bind is still left in the
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every view lookup happens here, after inflation and any attaching.
        return bind(root);
    }

    @NonNull
    public static NoticeDetailBinding bind(@NonNull View rootView) {
        // i is reassigned just before each lookup, so when a lookup returns null and the nested
        // ifs fall through, i still holds that id. For example, if the first ten lookups succeed
        // and ResourceIds.scrollView is absent, the message names the scrollView id, and the
        // twelve remaining ids are never checked.
        int i = ResourceIds.headerText;
        // Each cast happens before its null check. A view found under the id but of another type
        // throws ClassCastException rather than the missing-view exception.
        TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (headerText != null) {
            i = ResourceIds.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (titleText != null) {
                i = ResourceIds.content;
                LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                if (content != null) {
                    i = ResourceIds.subtitleText;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (subtitleText != null) {
                        i = ResourceIds.detailLayout;
                        LinearLayout detailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                        if (detailLayout != null) {
                            i = ResourceIds.container;
                            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                            if (container != null) {
                                i = ResourceIds.infoText;
                                TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (infoText != null) {
                                    i = ResourceIds.summaryText;
                                    TextView summaryText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (summaryText != null) {
                                        i = ResourceIds.rvImageList;
                                        RecyclerView rvImageList = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                        if (rvImageList != null) {
                                            i = ResourceIds.remarkView;
                                            // RemarkView is a library view type, and the cast
                                            // succeeds only if the inflated view is that class or
                                            // a subclass.
                                            RemarkView remarkView = (RemarkView) ViewBindings.findChildViewById(rootView, i);
                                            if (remarkView != null) {
                                                i = ResourceIds.scrollView;
                                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, i);
                                                if (scrollView != null) {
                                                    i = ResourceIds.imageView;
                                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                    if (imageView != null) {
                                                        i = ResourceIds.topBar;
                                                        TopBar topBar = (TopBar) ViewBindings.findChildViewById(rootView, i);
                                                        if (topBar != null) {
                                                            i = ResourceIds.titleView;
                                                            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                            if (titleView != null) {
                                                                i = ResourceIds.countView;
                                                                TextView countView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                if (countView != null) {
                                                                    i = ResourceIds.labelView;
                                                                    TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (labelView != null) {
                                                                        i = ResourceIds.containerFrame;
                                                                        FrameLayout containerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                                                                        if (containerFrame != null) {
                                                                            i = ResourceIds.btnLayout;
                                                                            LinearLayout btnLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                            if (btnLayout != null) {
                                                                                i = ResourceIds.btn;
                                                                                // The two Button lookups run back to back, btn then
                                                                                // btn2. A layout that has only one of them fails at
                                                                                // btn2 with that id in the message.
                                                                                Button btn = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                if (btn != null) {
                                                                                    i = ResourceIds.btn2;
                                                                                    Button btn2 = (Button) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (btn2 != null) {
                                                                                        i = ResourceIds.valueView;
                                                                                        TextView valueView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (valueView != null) {
                                                                                            i = ResourceIds.recyclerView;
                                                                                            // This second RecyclerView is looked up after
                                                                                            // valueView and is distinct from rvImageList, which
                                                                                            // was found earlier.
                                                                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (recyclerView != null) {
                                                                                                i = ResourceIds.iconView;
                                                                                                // Last lookup. The ImageView under
                                                                                                // ResourceIds.iconView has to exist for any binding
                                                                                                // to be produced.
                                                                                                ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (iconView != null) {
                                                                                                    // Reached only when all twenty-three lookups found a
                                                                                                    // view; the constructor arguments are positional.
                                                                                                    return new
                                                                                                            NoticeDetailBinding((LinearLayout)
                                                                                                            rootView, headerText, titleText,
                                                                                                            content, subtitleText,
                                                                                                            detailLayout, container,
                                                                                                            infoText, summaryText,
                                                                                                            rvImageList, remarkView,
                                                                                                            scrollView, imageView, topBar,
                                                                                                            titleView, countView, labelView,
                                                                                                            containerFrame, btnLayout, btn,
                                                                                                            btn2, valueView, recyclerView,
                                                                                                            iconView);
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
        // Reached only through a fall-through. getResourceName resolves the id held in i to its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(i);
        // Thrown deliberately as a NullPointerException, naming just the first absent id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
