/*
 * Static view helpers: a click throttle based on the shared lastClickTime, delayed soft-keyboard
 * display, placing a view by margins inside a RelativeLayout, measuring a view's unconstrained
 * size, growing a ListView to fit all its rows, and marking a CompoundButton as checked through
 * its tag and drawable.
 */
package app.util2;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import res.ResDrawables;

public class ViewUtils {
	private static long lastClickTime;
	/**
	 * Allows one click per 800 ms of elapsedRealtime, which is not changed by wall-clock
	 * adjustments. A rejected click does not move lastClickTime. Example: accepted at 10000, 10500
	 * is rejected, and 10800 is accepted.
	 */
	public static boolean isClickAble() {
		long elapsedTime = SystemClock.elapsedRealtime();
		long timeD = Math.abs(elapsedTime - lastClickTime);
		if (timeD < 800) {
			return false;
		} else {
			lastClickTime = elapsedTime;
		}
		return true;
	}
	public static void showSoftInput(final Context context,
			final View currentView, final int delayTime) {
		// Null arguments do nothing. The view takes focus first because the keyboard attaches to
		// the focused view; the keyboard is asked for delayTime ms later.
		if (context == null || currentView == null) {
			return;
		}
		currentView.requestFocus();
		final InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		currentView.postDelayed(new Runnable() {
			@Override
			public void run() {
				imm.showSoftInput(currentView, 0);
			}
		}, delayTime);
	}
	/**
	 * Rebuilds the layout params with top margin y and bottom margin y plus the params' height,
	 * and sets them as RelativeLayout params. Example: height 100 and y 50 give top 50 and bottom
	 * 150.
	 */
	public static void setLayoutY(View view,int y){
		ViewGroup.MarginLayoutParams margin=new ViewGroup.MarginLayoutParams(view.getLayoutParams());
		margin.setMargins(margin.leftMargin, y, margin.rightMargin, y + margin.height);
		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(margin);
		view.setLayoutParams(layoutParams);
	}
	/**
	 * Works like setLayoutY on the horizontal axis: left margin x, right margin x plus the params'
	 * width.
	 */
	public static void setLayoutX(View view,int x){
		ViewGroup.MarginLayoutParams margin=new ViewGroup.MarginLayoutParams(view.getLayoutParams());
		margin.setMargins(x, margin.topMargin, x+margin.width, margin.bottomMargin);
		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(margin);
		view.setLayoutParams(layoutParams);
	}
	public static void setLayout(View view,int x,int y){
		ViewGroup.MarginLayoutParams margin=new ViewGroup.MarginLayoutParams(view.getLayoutParams());
		margin.setMargins(x, y, x+ margin.width, y + margin.height);
		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(margin);
		view.setLayoutParams(layoutParams);
	}
	/**
	 * Measures with no size limits, so the result is the width the view wants. The call also
	 * overwrites the view's measured dimensions.
	 */
	public static int getWidth(View view) {
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		int width = view.getMeasuredWidth();
		return width;
	}
	public static int getHeight(View view) {
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		int height = view.getMeasuredHeight();
		return height;
	}
	/**
	 * Sets the ListView's height to the sum of all rows plus the dividers between them, so it can
	 * sit inside a scrolling parent without its own scrolling. Example: 3 rows of 40 and a divider
	 * of 2 give 124.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {  
		ListAdapter listAdapter = listView.getAdapter();   
		if (listAdapter == null) {  
			return;  
		}  
		int totalHeight = 0;  
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) means UNSPECIFIED with size 0 on both axes, so each row reports its
			// natural height.
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();  
		}  
		ViewGroup.LayoutParams params = listView.getLayoutParams();  
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));  
		listView.setLayoutParams(params);
	}
	/**
	 * The tag is the checked marker: Boolean true when checked, null when not. Code that reads the
	 * state must test the tag, because only the drawable changes and setChecked is not called.
	 */
	public static void setItemChecked(CompoundButton item, boolean isChecked) {
		if (isChecked) {
			item.setTag(true);
			item.setButtonDrawable(ResDrawables.checkboxChecked);
		} else {
			item.setTag(null);
			item.setButtonDrawable(ResDrawables.checkboxUnchecked);
		}
	}
}
