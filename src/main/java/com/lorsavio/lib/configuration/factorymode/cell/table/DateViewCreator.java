/*
 * Builds a plain date picker cell from an inflated MyDateView. It copies whether earlier dates may
 * be picked, maps the cell's gravity string, and sets the starting text. It then links the view
 * back to its cell and wraps it in a DateViewUnit.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import res.LayoutIds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.DateViewCell;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.DateViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;
import com.lorsavio.lib.view.MyDateView;

import app.util.DateUtils;

/**
 * 时间工厂
 */
public class DateViewCreator implements ICreateCell {

	@SuppressLint("InflateParams")
	@Override
	public AbstractUnit createCell(Context context, BasicFragment basicFragment,
			AbstractComponentCell cell) {
		DateViewCell cell1 = (DateViewCell) cell;
		MyDateView dateView = (MyDateView) LayoutInflater.from(context).inflate(LayoutIds.viewDateView, null);
		dateView.setCanSelectLastDate(cell1.isCanSelectLastDate());
		String grivity = cell1.getGravity();
		// Only "right" and "center" are recognised; null or any other string keeps the layout's
		// own gravity.
		if (null != grivity) {
			if (grivity.equals("right")) {
				//如果右方对齐设置父容器里的子组件（TextView）也右方对齐
				dateView.setGravity(Gravity.RIGHT);
			} else if (grivity.equals("center")) {
				dateView.setGravity(Gravity.CENTER);
			}
		}
		// 初始化LayoutParams.
		LayoutParamsUtil.initLayoutParams(cell, dateView);
		// Order matters: a null value always gets the placeholder even when showToday is set,
		// because today's date only replaces a value that already exists. In every branch the
		// cell's value ends up equal to the text shown.
		if (null == cell1.getValue()) {
			dateView.setText("点击选择");
			cell1.setValue("点击选择");
		} else if(cell1.isShowToday()){
			dateView.setText(DateUtils.getSimpDateStr());
			cell1.setValue(DateUtils.getSimpDateStr());
		}else {
			dateView.setText(cell1.getValue());
		}
		dateView.setCell(cell1);
		return new DateViewUnit(context, basicFragment, cell1, dateView);
	}

}
