/*
 * Shows every item of a BaseAdapter as real child views of a vertical LinearLayout, building each
 * view fresh with no recycling. With a column count below 2, each item is followed by a divider.
 * Otherwise items are placed into horizontal rows of equal-width cells, each row is followed by a
 * divider, and the last row is padded with invisible cells. Children are rebuilt only by
 * setAdapter or notifyDataSetChanged, so the divider and column setters take effect on the next
 * rebuild.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtil;

public class LinearLayoutListView extends LinearLayout {	
	private BaseAdapter adapter;
	private Context context;
	/**
	 * A null color draws dividers with no background. A color of 0 is replaced by 0xffe0e0e0 on
	 * first use and keeps that value afterwards. dividerHeight is in dp, and a height of 0 or less
	 * adds no dividers.
	 */
	private Integer dividerColor = 0;
	private int dividerHeight = 1;
	private int columnCount = 1;//设置列对齐展现效果
	private SparseIntArray rowStartIndexes = new SparseIntArray();//记录每一行开始的索引值
	  
	public LinearLayoutListView(Context context) {
		this(context, null);
	}

	public LinearLayoutListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LinearLayoutListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setOrientation(LinearLayout.VERTICAL);
	}
	
	private void addDivider() {
		if (dividerHeight > 0) {
			TextView divider = new TextView(context);
			if (dividerColor != null) {
				if (dividerColor == 0)
					dividerColor = 0xffe0e0e0;
				divider.setBackgroundColor(dividerColor);
			}
			addView(divider, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, dividerHeight)));
		}
	}
	
	public void notifyDataSetChanged() {
		if (adapter != null) {
			rebuildChildren();
		}
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		notifyDataSetChanged();
	}

	public void setColunmCount(int count) {//设置列数，大于1时按列对齐展现
		columnCount = count;
	}
	
	public void setDividerColor(Integer color){
		dividerColor = color;
	}
	
	public void setDividerHeight(int dp) {
		dividerHeight = dp;
	}
	
	public void setFinishBindLinsiter(FinishBindListener listener) {
	}
	
	private void rebuildChildren() {
		removeAllViews();
		if (columnCount < 2) {
			layoutList();
		}
		else {
			layoutGrid();
		}
	}
	
	/**
	 * For example, 7 items in 3 columns give 2 full rows plus a tail of 1, so 3 rows. With
	 * dividers between them, the rows sit at child indexes 0, 2 and 4, which rowStartIndexes
	 * records, and item 4 goes to row 1, column 1. The last row then gets 2 placeholders. Zero
	 * items still produce one empty row.
	 */
	private void layoutGrid() {
		int childCount = adapter.getCount();
		int rowCount = childCount/columnCount;
		int tailCount = childCount%columnCount;
		if (tailCount > 0 || rowCount == 0) {
			++rowCount;
		}
		for (int i=0; i<rowCount; ++i) {
			LinearLayout rowContainer = new LinearLayout(context);
			rowContainer.setOrientation(LinearLayout.HORIZONTAL);
			int start = getChildCount();
			addView(rowContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			rowStartIndexes.put(i, start);
			addDivider();
		}
		for (int i = 0; i<childCount; ++i) {
			int rowIndex = i/columnCount;
			int columnIndex = i%columnCount;
			int rowStartIndex = rowStartIndexes.get(rowIndex);
			if (rowStartIndex < getChildCount()) {
				ViewGroup row = (ViewGroup) getChildAt(rowStartIndex);
				// Zero width with weight 1 splits the row evenly, and the 10dp left margin on
				// every cell but the first leaves a gap between columns.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
				lp.weight = 1.0f;
				if (columnIndex != 0) {
					lp.leftMargin = DensityUtil.dip2px(context, 10);
				}
				row.addView(adapter.getView(i, null, null), lp);
			}
		}
		if (tailCount != 0) {
			int rest = columnCount - tailCount;
			for (int i = 0; i<rest; ++i) {
				int rowStartIndex = rowStartIndexes.get(rowCount-1);
				if (rowStartIndex < getChildCount()) {
					ViewGroup row = (ViewGroup) getChildAt(rowStartIndex);
					addPlaceholderCell(row);
				}
			}
		}
	}
	
	/**
	 * The cell is INVISIBLE rather than GONE, so it still takes its weight share and keeps the
	 * last row's cells as wide as those above. It never sits in column 0, so it always gets the
	 * margin.
	 */
	private void addPlaceholderCell(ViewGroup row) {
		TextView textView = new TextView(context);
		textView.setVisibility(View.INVISIBLE);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        lp.weight = 1.0f;
		lp.leftMargin = DensityUtil.dip2px(context, 10);
		row.addView(textView, lp);
	}
	
	private void layoutList() {
		int childCount = adapter.getCount();
		for (int i = 0; i<childCount; ++i) {
			View child = adapter.getView(i, null, null);
			addView(child);
			addDivider();
		}
	}	

	public interface FinishBindListener{
		
	}
	
}
