/*
 * Shows a clickable title above a table whose rows callers fill through getmContentView; each
 * title click flips the table between shown and hidden and swaps the arrow drawable at the title's
 * left. Call setData after construction: it sets the title text and forces the starting state
 * through toggle.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import app.res2.DimenRes;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;

public class CollapsibleTableView extends LinearLayout
{
	private TextView titleView;

	private TableLayout contentTable;

	private boolean expanded = false;

	private Context context;

	public CollapsibleTableView(Context context)
	{
		super(context);
		this.context = context;
		initViews();
	}

	private void initViews()
	{
		LayoutInflater.from(context).inflate(LayoutRes.collapsible_table_view, this);
		titleView = (TextView) findViewById(DrawableRes2.table_title);
		contentTable = (TableLayout) findViewById(DrawableRes2.table_content);

		titleView.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				toggle();
			}
		});
	}

	private void toggle()
	{
		expanded = !expanded;
		if (expanded)
		{
			contentTable.setVisibility(View.VISIBLE);

			titleView.setCompoundDrawablesWithIntrinsicBounds(DimenRes.arrow_expanded, 0, 0, 0);
		}
		else
		{
			contentTable.setVisibility(View.GONE);
			titleView.setCompoundDrawablesWithIntrinsicBounds(DimenRes.arrow_collapsed, 0, 0, 0);
		}
	}

	public TableLayout getmContentView()
	{
		return contentTable;
	}

	public void setData(String title, boolean expand)
	{
		titleView.setText(title);
		// Stores the inverse so that toggle flips it back. For example, expand=true stores false,
		// toggle makes it true and shows the table. After this, the table's visibility and arrow
		// match expanded.
		this.expanded = !expand;
		toggle();
	}

	public CollapsibleTableView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initViews();
	}
}
