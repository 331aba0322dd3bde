/*
 * A ListView that measures itself tall enough to show every row, unless the styleable scrollable
 * flag is false. In that case it measures with the height its parent offers. The flag is read
 * once, from XML attributes, at construction.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import app.res2.ResStyleable;

public class ScrollListView extends ListView {
	private boolean scrollable=true;
	
	public ScrollListView(Context context) {
		this(context,null);
	}
	
	/**
	 * When enabled, measures with an unbounded-at-most height so that all items are shown.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(scrollable) {
			// A MeasureSpec keeps its mode in the top two bits, so the shifted maximum is the
			// largest size that fits in the remaining 30.
			int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, expandSpec);
		}else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
	
	public ScrollListView(Context context,AttributeSet attrs) {
		this(context,attrs,0);
	}
	
	public ScrollListView(Context context,AttributeSet attrs,int defStyle) {
		super(context,attrs,defStyle);
		if(attrs!=null) {
			TypedArray array=context.obtainStyledAttributes(attrs, ResStyleable.g2);
			if(array!=null) {
				// Defaults to true when the attribute is absent. The TypedArray is recycled after
				// this single read.
				scrollable=array.getBoolean(ResStyleable.ScrollListView_scrollable, true);
				array.recycle();
			}
		}
	}


}
