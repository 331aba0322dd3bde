/*
 * Wraps the tab pager layout in typed fields. inflate creates the tree from PageLayoutIds.tabPager
 * and hands the root to bind. bind looks up eight descendant views in order: a FlowRadioGroup,
 * four RadioButtons, a TopBar, a TextView and a ViewPager. The views are stored in final fields
 * through a private constructor, and getRoot exposes the root. A missing view stops the lookups
 * and throws with that view's id name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorsavio.lib.view.FlowRadioGroup;
import com.lorsavio.lib.view.TopBar;

import app.ids.PageLayoutIds;
import app.ids.ResourceIds;

/**
 * Only bind can create an instance, so every field is non-null.
 */
public final class TabPagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FlowRadioGroup contentTab;

    /**
     * The four RadioButton fields are declared, passed and looked up in the order tabOne,
     * tabThree, tabTwo, tabFour, not in numeric order. The constructor call in bind follows the
     * same sequence.
     */
    @NonNull
    public final RadioButton tabOne;

    @NonNull
    public final RadioButton tabThree;

    @NonNull
    public final RadioButton tabTwo;

    @NonNull
    public final RadioButton tabFour;

    @NonNull
    public final TopBar topBar;

    @NonNull
    public final TextView whiteSpace;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Four parameters are RadioButtons, so a swapped argument still compiles but binds a tab field
     * to the wrong button. Argument order must mirror this list.
     */
    private TabPagerBinding(@NonNull LinearLayout rootView, @NonNull FlowRadioGroup contentTab,
            @NonNull RadioButton tabOne, @NonNull RadioButton tabThree, @NonNull RadioButton tabTwo,
            @NonNull RadioButton tabFour, @NonNull TopBar topBar, @NonNull TextView whiteSpace,
            @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.contentTab = contentTab;
        this.tabOne = tabOne;
        this.tabThree = tabThree;
        this.tabTwo = tabTwo;
        this.tabFour = tabFour;
        this.topBar = topBar;
        this.whiteSpace = whiteSpace;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root bind was given, cast to LinearLayout. That cast would already have
        // failed in bind if the root were another type.
        return rootView;
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root's XML layout attributes are
        // not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies LayoutParams only. Passing false keeps the returned view the new
        // root rather than the parent.
        View root = inflater.inflate(PageLayoutIds.tabPager, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        // i tracks the id of the current lookup. When a lookup returns null, the code falls
        // through to the throw with that id still in i. For example, if contentTab and tabOne
        // exist but tabThree does not, the message names the tabThree id.
        int i = ResourceIds.contentTab;
        FlowRadioGroup contentTab = (FlowRadioGroup) ViewBindings.findChildViewById(rootView, i);
        if (contentTab != null) {
            i = ResourceIds.tabOne;
            RadioButton tabOne = (RadioButton) ViewBindings.findChildViewById(rootView, i);
            if (tabOne != null) {
                i = ResourceIds.tabThree;
                RadioButton tabThree = (RadioButton) ViewBindings.findChildViewById(rootView, i);
                if (tabThree != null) {
                    i = ResourceIds.tabTwo;
                    RadioButton tabTwo = (RadioButton) ViewBindings.findChildViewById(rootView, i);
                    if (tabTwo != null) {
                        i = ResourceIds.tabFour;
                        RadioButton tabFour = (RadioButton) ViewBindings.findChildViewById(rootView, i);
                        if (tabFour != null) {
                            i = ResourceIds.topBar;
                            TopBar topBar = (TopBar) ViewBindings.findChildViewById(rootView, i);
                            if (topBar != null) {
                                i = ResourceIds.whiteSpace;
                                TextView whiteSpace = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (whiteSpace != null) {
                                    i = ResourceIds.viewpager;
                                    ViewPager viewpager = (ViewPager) ViewBindings.findChildViewById(rootView, i);
                                    if (viewpager != null) {
                                        // Reached only after all eight lookups returned a view.
                                        // The cast of rootView throws ClassCastException if the
                                        // root is not a LinearLayout.
                                        return new TabPagerBinding((LinearLayout) rootView, contentTab, tabOne,
                                                tabThree, tabTwo, tabFour, topBar, whiteSpace, viewpager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the id in i to its package:type/name text for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
