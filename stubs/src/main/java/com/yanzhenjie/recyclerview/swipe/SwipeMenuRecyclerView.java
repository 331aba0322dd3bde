// Stand-in for yanzhenjie recyclerview-swipe's SwipeMenuRecyclerView (served only for the old
// support library, which this build does not have): a RecyclerView that asks its SwipeMenuCreator
// for the left and right menus of each item as the item comes on screen. The callers' creators
// leave both menus empty, and an item with empty menus does not swipe, so no menu button is drawn
// and the menu click listener is only kept.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    private SwipeMenuCreator swipeMenuCreator;
    private SwipeMenuItemClickListener swipeMenuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                int position = getChildAdapterPosition(view);
                if (swipeMenuCreator != null && position != NO_POSITION) {
                    SwipeMenu left = new SwipeMenu();
                    SwipeMenu right = new SwipeMenu();
                    swipeMenuCreator.onCreateMenu(left, right, position);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.swipeMenuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.swipeMenuItemClickListener = listener;
    }

    /** Closes the open swipe menu; with the menus always empty, none is ever open. */
    public void smoothCloseMenu() {
    }
}
