/*
 * Builds a month-style date wheel cell for a query header. The wheel's year range comes from the
 * cell, and its starting text is either the current date string from DateUtils or a placeholder.
 * When the cell asks for immediate querying, picking a date calls startQuery on the owning
 * QueryHeaderFragment. The finished view is wrapped in a WheelableDateQueryViewUnit.
 */
package com.lorsavio.lib.configuration.factorymode.cell.query;

import res.LayoutIds;
import res.ViewIds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.querycell.WheelableDateQueryCell;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.QueryHeaderFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.WheelableDateQueryViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;
import com.lorsavio.lib.view.DateWheelView;

import app.util.DateUtils;

public class WheelableDateQueryViewCreator implements ICreateCell {

	@SuppressLint("InflateParams")
	@Override
	public AbstractUnit createCell(Context context, BasicFragment basicFragment,
			AbstractComponentCell cell) {
		WheelableDateQueryCell wheelCell = (WheelableDateQueryCell) cell;
		// basicFragment must be a QueryHeaderFragment or null; casting null succeeds, and a null
		// fragment just skips the immediate-query listener below.
		final QueryHeaderFragment queryHeaderFragment=(QueryHeaderFragment)basicFragment;
		View layout = LayoutInflater.from(context).inflate(LayoutIds.viewWheelableDateQueryView, null);
		DateWheelView dateView = (DateWheelView) layout.findViewById(ViewIds.btn);
		dateView.setData(wheelCell.getMinYearValue(), wheelCell.getMaxYearValue());
		//set listener
		if (wheelCell.isQueryImmediate() && null != queryHeaderFragment) {
			dateView.setmListener(new DateWheelView.DateSelectedListener() {
				
				@Override
				public void afterSelected() {
					queryHeaderFragment.startQuery();
				}
			});
		}
		// 初始化LayoutParams.
		LayoutParamsUtil.initLayoutParams(cell, layout);
		//根据设置的情况更新显示内容
		if (wheelCell.isShowCurrDate()) {
			dateView.setText(DateUtils.getSimpDateMonth());
		} else {
			dateView.setText("点击选择");
		}
		return new WheelableDateQueryViewUnit(context, basicFragment, wheelCell, layout);
	}
}
