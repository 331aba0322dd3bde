/*
 * Builds a date wheel cell for tables. The wheel gets the cell's minimum and maximum year, the
 * cell's layout parameters and its current value as text, and the view is wrapped in a
 * DateWheelViewUnit.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import res.LayoutIds;

import android.content.Context;
import android.view.LayoutInflater;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.DateWheelComponentCell;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.DateWheelViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;
import com.lorsavio.lib.view.DateWheelView;

/**
 * DateWheelView的工厂
 *
 */
public class DateWheelViewCreator implements ICreateCell {

	@Override
	public AbstractUnit createCell(Context context, BasicFragment basicFragment,
			AbstractComponentCell cell) {
		DateWheelComponentCell wheelCell = (DateWheelComponentCell) cell;
		DateWheelView dateView = (DateWheelView) LayoutInflater.from(context).inflate(LayoutIds.viewDateWheelView, null);
		dateView.setData(wheelCell.getMinYearValue(), wheelCell.getMaxYearValue());
		// 初始化LayoutParams.
		LayoutParamsUtil.initLayoutParams(cell, dateView);
		// When no value is set, the placeholder is written into both the view and the cell, so the
		// cell never leaves this method with a null value.
		if (null == cell.getValue()) {
			dateView.setText("点击选择");
			cell.setValue("点击选择");
		} else {
			dateView.setText(cell.getValue());
		}
		return new DateWheelViewUnit(context, basicFragment, wheelCell, dateView);
	}

}
