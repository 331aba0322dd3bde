/*
 * Builds a date-and-time picker cell. It inflates a DateAndTimeView, applies the cell's layout
 * parameters, sets the text and the clear-second option, and wraps the view in a DateViewUnit, the
 * same unit type the plain date factory returns.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import res.LayoutIds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.DateAndTimeViewCell;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.DateViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;
import com.lorsavio.lib.view.DateAndTimeView;

/**
 * 时间工厂
 *
 */
public class DateAndTimeViewCreator implements ICreateCell {

	@SuppressLint("InflateParams")
	@Override
	public AbstractUnit createCell(Context context, BasicFragment basicFragment,
			AbstractComponentCell cell) {
		DateAndTimeViewCell cell1 = (DateAndTimeViewCell) cell;
		// The root of the inflated layout must be a DateAndTimeView for this cast to hold.
		DateAndTimeView dateView = (DateAndTimeView) LayoutInflater.from(context)
				.inflate(LayoutIds.viewDateAndTimeView, null);
		// 初始化LayoutParams.
		LayoutParamsUtil.initLayoutParams(cell, dateView);
		
		// A null value is replaced by the placeholder in both the view and the cell, so later
		// reads of the cell's value return the placeholder text instead of null.
		if (null == cell.getValue()) {
			dateView.setText("点击选择");
			cell.setValue("点击选择");
		} else {
			dateView.setText(cell.getValue());
		}
		dateView.setClearSecond(cell1.isClearSecond());
		return new DateViewUnit(context, basicFragment, cell1, dateView);
	}

}
