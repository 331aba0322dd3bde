/*
 * Shows a single date in a MyDateView for a query form and colors its text by status. setValue
 * passes the value to the parent, writes it into the date view and then applies the cell's status
 * colors; getValue reads it back from the view.
 */
package com.lorsavio.lib.configuration.unit;

import resources.ViewIds;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.TextViewCell;
import com.lorsavio.legwork.configuration.domain.style.StatusColorParams;
import com.lorsavio.lib.view.MyDateView;

import java.util.List;

import app.util.StringUtils;

public class SingleDateQueryViewUnit extends BasicUnit {
	private MyDateView dateView;
	public SingleDateQueryViewUnit(Context context, Fragment fragment, AbstractComponentCell cell,View view) {
		super(context, fragment, cell,view);
		// The date view is looked up inside the given layout; if it is absent, getValue returns
		// null and setValue only updates the parent.
		dateView=(MyDateView) view.findViewById(ViewIds.my_date_view);
	}
	/**
	 * Does nothing when the view or cell is missing or the value is empty; otherwise compares the
	 * trimmed value with each status in the cell's list.
	 */
	private void setColor(TextView view, TextViewCell cell, String value) {
		if (view == null || cell == null || StringUtils.isEmpty(value)) {
			return;
		}
		List<StatusColorParams> statusColorList = cell.getStatusList();
		for (StatusColorParams statusColor : statusColorList) {
			if (value.trim().equals(statusColor.getStatus())) {
				// The color is parsed as base-16, with or without "#"; six digits or fewer are made
				// opaque. There is no break, so the last matching status wins.
				String color = statusColor.getColor().replace("#", "");
				view.setTextColor((int) Long.parseLong(color, 16) | (color.length() <= 6 ? 0xFF000000 : 0));
			}
		}
	}
	@Override
	public String getValue() {
		if (dateView == null) {
			return null;
		}
		String time = dateView.getText().toString();
		// An empty date text counts as no value, so callers get null rather than "".
		if (StringUtils.isEmpty(time)) {
			return null;
		}
		return time;
	}

	@Override
	public void setValue(Context context,String value) {
		super.setValue(context, value);
		if (dateView != null) {
			dateView.setText(value);
			// The unit's cell must be a TextViewCell for this cast to succeed.
			setColor(dateView, (TextViewCell) cell, value);
		}
	}
}
