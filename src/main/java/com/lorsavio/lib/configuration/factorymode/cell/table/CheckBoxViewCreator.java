/*
 * Builds a checkbox cell from a MyCheckBoxView created in code rather than inflated. It sizes the
 * view with the cell's layout parameters, shows the cell's value as its text, and returns it
 * inside a CheckBoxViewUnit.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.CheckBoxViewCell;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.CheckBoxViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;
import com.lorsavio.lib.view.MyCheckBoxView;

/**
 * CheckBoxView工厂
 */
public class CheckBoxViewCreator implements ICreateCell {

	@SuppressLint("InflateParams")
	@Override
	public AbstractUnit createCell(Context context, BasicFragment basicFragment,
			AbstractComponentCell cell) {
		CheckBoxViewCell cell1 = (CheckBoxViewCell) cell;
        // Only TextView methods are used on the view here, while the typed CheckBoxViewCell is
        // what goes to the unit.
        TextView myCheckBoxView = new MyCheckBoxView(context);
        // 初始化LayoutParams.
        LayoutParamsUtil.initLayoutParams(cell, myCheckBoxView);
        myCheckBoxView.setText(cell.getValue());
		return new CheckBoxViewUnit(context, basicFragment, cell1, myCheckBoxView);
	}

}
