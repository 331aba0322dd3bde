/*
 * Shows a tab group cell's value as text: setValue passes it to the parent and onto the TextView,
 * and getValue reads it back from the view.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;

public class TabGroupViewUnit extends BasicUnit {

	public TabGroupViewUnit(Context context, Fragment fragment,AbstractComponentCell cell, View view) {
		super(context, fragment, cell, view);
	}
	
	@Override
	public String getValue() {
		// The value is whatever the view displays, which setValue keeps in step with the parent.
		TextView tv = (TextView) view;
		return tv.getText().toString();
	}

	@Override
	public void setValue(Context context,String value) {
		super.setValue(context, value);
		if(view != null) {
			TextView tv = (TextView) view;
			tv.setText(value);
		}
	}
	
}
