/*
 * Lays out one child per adapter item in a horizontal row, each sized either to the full display
 * or to a fixed 202 by 126 dp box. setAdapter clears existing children first, so it must be called
 * again to reflect adapter changes.
 */
package com.lorsavio.lib.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import app.util.DebugLog;
import app.util.DensityUtil;

public class MyHorizontalScrollChildView extends LinearLayout {
	private BaseAdapter adapter;
	private Context context;
	
	public static int MODE_DEFAULT_SIZE = 1;
	public static int MODE_FULL_SCREEN = 2;
	
	public MyHorizontalScrollChildView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public void setAdapter(BaseAdapter adapter,final int mode){
		this.removeAllViews();
		this.adapter = adapter;
		// An empty adapter leaves the view with no children and its orientation unchanged.
		for(int i=0;i<this.adapter.getCount();i++){
			// Passing null as convertView and parent makes the adapter build a fresh view for
			// every item.
			final View v = adapter.getView(i, null, null);
			setOrientation(HORIZONTAL);
			int width = 1,height = 1;
			// Full-screen mode needs context to be an Activity; any other mode value falls back to
			// the fixed size.
			if (mode == MODE_FULL_SCREEN) {
				DisplayMetrics dm = new DisplayMetrics();
		        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		        width = dm.widthPixels;
		        height = dm.heightPixels;
			} else{
		        width = DensityUtil.dip2px(context, 202);
		        height = DensityUtil.dip2px(context, 126);
			}
			if (DebugLog.debugEnabled) {
        		DebugLog.log("MyHorizontalScrollChildView", "width:" + width);
        		DebugLog.log("MyHorizontalScrollChildView", "height:" + height);
			}
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					width, height);
			this.addView(v,lp);
		}
	}

}
