package com.lorsavio.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;

/**
 * 可嵌套LinearLayout和RadioButton的RadioGroup
 */

public class FlowRadioGroup extends LinearLayout {
    // holds the checked id; the selection is empty by default
    private int checkedId = -1;

    private CheckedChangeListener checkedChangeListener;

    // when true, checkedChangeListener discards events
    private boolean ignoreCheck = false;

    // the callback called when the checked radio button
    // has changed
    private OnCheckedChangeListener onCheckedChangeListener;

    // the callback called when the hierarchy tree has changed
    private HierarchyListener hierarchyListener;

    /**
     * Buttons seen by addView, in add order, including buttons nested in added groups at that
     * moment. Entries are never removed.
     */
    private ArrayList radioButtons_v2;

    // ///////////////////////////////////////////////////////////////////
    // Construct and Initialize
    // ///////////////////////////////////////////////////////////////////

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    private void initListeners() {
        // listen for every child change from here on
        checkedChangeListener = new CheckedChangeListener();
        hierarchyListener = new HierarchyListener();
        // This calls super because the overridden setter would make hierarchyListener its own
        // delegate, and every event would then recurse.
        super.setOnHierarchyChangeListener(hierarchyListener);

        radioButtons_v2 = new ArrayList();
    }

    public FlowRadioGroup(Context context) {
        super(context);
        // Only this constructor forces VERTICAL. The XML constructor keeps the inflated
        // orientation.
        setOrientation(VERTICAL);
        initListeners();
    }

    public void check(int id) {
        // don't even bother
        if (id != -1 && (id == checkedId)) {
            return;
        }

        // The old button is unchecked before the new one is checked, so at most one stays checked.
        ignoreCheck = true;
        if (checkedId != -1) {
            setButtonChecked(checkedId, false);
        }

        if (id != -1) {
            setButtonChecked(id, true);
        }
        ignoreCheck = false;

        setCheckedId(id);
    }

    // ///////////////////////////////////////////////////////////////////
    // Helper methods
    // ///////////////////////////////////////////////////////////////////

    private void setCheckedId(int id) {
        // The listener is notified on every call, even when the id has not changed.
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checkedId);
        }
    }

    private void setButtonChecked(int viewId, boolean checked) {
        // findViewById searches the whole subtree, so nested buttons are reached. Unknown ids and
        // views that are not RadioButtons are ignored.
        View view = findViewById(viewId);
        if (view != null && view instanceof RadioButton) {
            ((RadioButton)view).setChecked(checked);
        }
    }

    // 为嵌套的RadioButton设置id和监听
    private void setCheckedId(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i) instanceof RadioButton) {
                RadioButton radioButton = (RadioButton)viewGroup.getChildAt(i);
                // -1 is reserved for "none" and findViewById needs a real id, so a button without
                // an id gets its hashCode.
                if (radioButton.getId() == -1) {
                    radioButton.setId(radioButton.hashCode());
                }
                radioButton.setOnCheckedChangeListener(checkedChangeListener);
            } else if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                setCheckedId((ViewGroup)viewGroup.getChildAt(i));
            }

        }
    }

    /**
     * Records nested buttons and adopts any that is already checked. When several are checked, the
     * last one wins.
     */
    private void setCheckedView(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i) instanceof RadioButton) {
                RadioButton radioButton = (RadioButton)viewGroup.getChildAt(i);
                radioButtons_v2.add(radioButton);
                if (radioButton.getId() == -1) {
                    radioButton.setId(radioButton.hashCode());
                }
                // If the view is checked
                if (radioButton.isChecked()) {
                    // ignoreCheck keeps CheckedChangeListener from reacting while the old button
                    // is unchecked.
                    ignoreCheck = true;
                    // Cancel the origin checked item
                    if (checkedId != -1) {
                        setButtonChecked(checkedId, false);
                    }
                    ignoreCheck = false;
                    // fire events
                    setCheckedId(radioButton.getId());
                }
            } else if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                setCheckedView((ViewGroup)viewGroup.getChildAt(i));
            }
        }
    }

    public void clearCheck() {
        check(-1);
    }

    private void clearCheckedListener(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton)child).setOnCheckedChangeListener(null);
            } else if (child instanceof ViewGroup) {
                clearCheckedListener((ViewGroup)child);
            }
        }
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        // This runs before super.addView, so onChildViewAdded has not yet given this child its
        // listener; a button without an id gets one here, before its id is read.
        if (child instanceof RadioButton) {
            final RadioButton button = (RadioButton)child;

            radioButtons_v2.add(button);
            if (button.getId() == -1) {
                button.setId(button.hashCode());
            }

            // If the button is checked
            if (button.isChecked()) {
                ignoreCheck = true;
                // Cancel the origin checked item
                if (checkedId != -1) {
                    setButtonChecked(checkedId, false);
                }
                ignoreCheck = false;
                // fire events
                setCheckedId(button.getId());
            }
        } else if (child instanceof ViewGroup) {
            setCheckedView((ViewGroup)child);
        }
        // This triggers HierarchyListener.onChildViewAdded for the child.
        super.addView(child, index, params);
    }

    /**
     * <p>
     * Sets a listener to be notified when the checked radio button changes. This listener receives a
     * callback when the selected id has changed.
     * </p>
     * 
     * @param listener 回调
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    // ///////////////////////////////////////////////////////////////////
    // Overrides
    // /
    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Child params of any other type are treated as invalid.
        return p instanceof LayoutParams;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // checks the appropriate radio button as requested in the XML file
        if (checkedId != -1) {
            ignoreCheck = true;
            setButtonChecked(checkedId, true);
            ignoreCheck = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // the user listener is delegated to our pass-through listener
        hierarchyListener.setListener(listener);
    }

    public int getRadioButtonCount() {
        return radioButtons_v2.size();
    }

    public RadioButton getRadioButton(int index) {
        // The index follows add order and must be between 0 and getRadioButtonCount() - 1.
        return (RadioButton)radioButtons_v2.get(index);
    }

    /**
     * Returns the last direct RadioButton seen before the first nested group. Once a nested group
     * is reached, the search descends into it and stops, even if that yields null.
     */
    public RadioButton findRadioButton(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        RadioButton radioButton = null;
        for (int i = 0; i < childCount; i++) {
            if (viewGroup.getChildAt(i) instanceof RadioButton) {
                radioButton = (RadioButton)viewGroup.getChildAt(i);
            } else if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                radioButton = findRadioButton((ViewGroup)viewGroup.getChildAt(i));
                break;
            }
        }
        return radioButton;
    }

    // ///////////////////////////////////////////////////////////////////
    // Inner classes
    // /

    /**
     * <p>
     * This set of layout parameters defaults the width and the height of the children to
     * WRAP_CONTENT when they are not specified in the XML file. Otherwise, this class ussed the
     * value read from the XML file.
     * </p>
     * 
     * <p>
     * See {@link android.R.styleable#LinearLayout_Layout LinearLayout Attributes} for a list of
     * properties that can be specified in the XML file.
     * </p>
     * 
     * @attr ref android.R.styleable#LinearLayout_layout_weight
     * @attr ref android.R.styleable#LinearLayout_layout_gravity
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int w, int h) {
            super(w, h);
        }

        public LayoutParams(int w, int h, float initWeight) {
            super(w, h, initWeight);
        }

        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        /** {@inheritDoc} */
        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {

            // Missing layout_width or layout_height falls back to WRAP_CONTENT, so XML children
            // may omit them.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

    /**
     * <p>
     * Interface definition for a callback to be invoked when the checked radio button changed in
     * this group.
     * </p>
     */
    public interface OnCheckedChangeListener {
        /**
         * <p>
         * Called when the checked radio button has changed. When the selection is cleared,
         * checkedId is {@code -1}.
         * </p>
         * 
         * @param group 进行点击的group
         * @param checkedId 指定id
         */
        public void onCheckedChanged(FlowRadioGroup group, int checkedId);
    }

    /**
     * <p>
     * Checked change listener of children
     * </p>
     */
    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // isChecked is not read, so an unchecking event also lands here and reports that
            // button's id.
            if (ignoreCheck) {
                return;
            }

            // The flag stays on only while the previous button is unchecked, so that change does
            // not re-enter here.
            ignoreCheck = true;
            // 取消之前选中的按钮
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }

            ignoreCheck = false;

            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    /**
     * <p>
     * Pass-through listener.
     * </p>
     */
    private class HierarchyListener implements OnHierarchyChangeListener {
        /**
         * {@inheritDoc}
         */
        public void onChildViewAdded(View parent, View child) {
            // Only direct children of this group are handled. Nested groups are wired through
            // setCheckedId(ViewGroup) when they are added.
            if (parent == FlowRadioGroup.this && child instanceof RadioButton) {
                if (child.getId() == -1) {
                    child.setId(child.hashCode());
                }
                ((RadioButton)child).setOnCheckedChangeListener(checkedChangeListener);
            } else if (parent == FlowRadioGroup.this && child instanceof ViewGroup) {
                setCheckedId((ViewGroup)child);
            }
            if (listener != null) {
                listener.onChildViewAdded(parent, child);
            }
        }

        /**
         * {@inheritDoc}
         */
        public void onChildViewRemoved(View parent, View child) {
            if (parent == FlowRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton)child).setOnCheckedChangeListener(null);
            } else if (parent == FlowRadioGroup.this && child instanceof ViewGroup) {
                // Every button nested in the removed group loses its listener.
                clearCheckedListener((ViewGroup)child);
            }

            if (listener != null) {
                listener.onChildViewRemoved(parent, child);
            }
        }

        /**
         * The caller's listener, null until set. It is called after this group's own handling.
         */
        private OnHierarchyChangeListener listener;

        public void setListener(OnHierarchyChangeListener listener) {
            this.listener = listener;
        }
    }

    public int getCheckedRadioButtonId() {
        return this.checkedId;
    }

}
