/*
 * Creates a select button that opens TreeSelectWithWebActivity. The cell's web element map and
 * root model are passed along when present. The selection returns to the hosting activity with the
 * cell id as the request code.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import app.res.LayoutIds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.TreeSelectWithWebViewCell;
import com.lorsavio.lib.activity.TreeSelectWithWebActivity;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.TreeSelectWithWebViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;

public class TreeSelectWithWebViewCreator implements ICreateCell {

	@Override
	public AbstractUnit createCell(Context context, BasicFragment fragment,
			final AbstractComponentCell cell) {
		final TreeSelectWithWebViewCell tcell=(TreeSelectWithWebViewCell)cell;
		LayoutInflater inflater=LayoutInflater.from(context);
		Button btn=(Button)inflater.inflate(LayoutIds.select_button, null);
		LayoutParamsUtil.initLayoutParams(cell, btn);
		// A null value shows the placeholder prompt; otherwise the stored value is shown.
		if(cell.getValue()==null){
			btn.setText("点击选择");
		}else{
			btn.setText(cell.getValue());
		}
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Launching for a result requires an Activity context and a numeric cell id.
				Intent intent = new Intent(context, TreeSelectWithWebActivity.class);
				// With no web element map, neither the "data" nor the "rootTree" extra is added,
				// so the intent names only the target class.
				if(tcell.getWebElementMap() != null) {
					DataInfo dataInfo = new DataInfo();
					dataInfo.setMap(tcell.getWebElementMap());
					// The root level has no parent keys to filter by.
					dataInfo.setList(new ArrayList());
					intent.putExtra("data", dataInfo);
					intent.putExtra("rootTree", tcell.getRootModel());
				}
				((Activity)context).startActivityForResult(intent, Integer.parseInt(tcell.getId()));
			}
		});
		return new TreeSelectWithWebViewUnit(context,fragment,tcell, btn);
	}

}
