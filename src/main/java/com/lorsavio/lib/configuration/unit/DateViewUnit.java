/*
 * Date control built on TextViewUnit. Resetting clears the cell and then shows the prompt "点击选择"
 * in both the cell and the text view.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.DateAndTimeViewCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.DateViewCell;

public class DateViewUnit extends TextViewUnit {

	public DateViewUnit(Context c, Fragment fragment,  AbstractComponentCell container, View view) {
		super(c, fragment, container, view);
	}

	@Override
	public void reSetData() {
		// The base reset sets the cell value to "" first, and the prompt then replaces it for date
		// and date-time cells.
		super.reSetData();

		AbstractComponentCell componentCell = this.cell;
		if(componentCell instanceof DateViewCell) {
			((DateViewCell) componentCell).setValue("点击选择");
		} else if(componentCell instanceof DateAndTimeViewCell) {
			((DateAndTimeViewCell) componentCell).setValue("点击选择");
		}

		// The view must be a TextView; the same prompt is written to it so the screen matches the
		// cell.
		TextView textView = (TextView) view;
		textView.setText("点击选择");
	}
}
