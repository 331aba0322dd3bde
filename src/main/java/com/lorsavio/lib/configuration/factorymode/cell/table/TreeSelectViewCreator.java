/*
 * Creates a select button that opens TreeDataSelectActivity to choose an entry from a tree of
 * data. The choice returns to the hosting activity with the cell id as the request code. The unit
 * wrapping the button receives that result through the activity's own result handling.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import app.res.LayoutIds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.TreeSelectViewCell;
import com.lorsavio.lib.activity.TreeDataSelectActivity;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.TreeSelectViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;

public class TreeSelectViewCreator implements ICreateCell {

	@Override
	public AbstractUnit createCell(Context context, BasicFragment fragment,
								   final AbstractComponentCell cell) {
		final TreeSelectViewCell tcell=(TreeSelectViewCell)cell;
		LayoutInflater inflater=LayoutInflater.from(context);
		Button btn=(Button)inflater.inflate(LayoutIds.select_button, null);
		LayoutParamsUtil.initLayoutParams(cell, btn);
		// Without a value the button shows a placeholder prompt; otherwise it shows the current
		// value.
		if(cell.getValue()==null){
			btn.setText("点击选择");
		}else{
			btn.setText(cell.getValue());
		}
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The launch parameters are read from the cell on every click, so changes made to
				// the cell between clicks are picked up.
				TreeDataSelectActivity.Param param = new TreeDataSelectActivity.Param();
				param.setModel(tcell.getModel());
				param.setUpdateVersionKey(tcell.getUpdateVersionKey());
				param.setDisplayName(tcell.getCaption());
				param.setAddEmptyData(tcell.isAddEmptyData());
				param.setEmptyDataName(tcell.getEmptyDataName());
				// The context must be an Activity and the cell id a numeric string, because
				// Integer.parseInt throws NumberFormatException otherwise.
				Intent intent = new Intent(context,TreeDataSelectActivity.class);
				intent.putExtra("param", param);
				((Activity)context).startActivityForResult(intent, Integer.parseInt(tcell.getId()));
			}
		});
		return new TreeSelectViewUnit(context,fragment,tcell, btn);
	}

}
