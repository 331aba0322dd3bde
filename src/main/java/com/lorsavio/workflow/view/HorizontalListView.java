package com.lorsavio.workflow.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向排列的列表，条目由适配器提供，数据变化时重建。
 */
public class HorizontalListView extends HorizontalScrollView {

    private LinearLayout itemLayout;
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildItems();
        }

        @Override
        public void onInvalidated() {
            buildItems();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(itemLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null && isAttachedToWindow()) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null && isAttachedToWindow()) {
            adapter.registerDataSetObserver(observer);
        }
        // As an AdapterView, the list asks for its items once it is on the screen, after its
        // owner has set the adapter up.
        if (isAttachedToWindow()) {
            buildItems();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        buildItems();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        super.onDetachedFromWindow();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    private void buildItems() {
        itemLayout.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            itemLayout.addView(adapter.getView(i, null, itemLayout));
        }
    }
}
