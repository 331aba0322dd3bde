/*
 * Builds the query-header cell for a tree selection that the user picks in a separate activity. It
 * inflates a button, shows the cell's current value or a placeholder on it, and wraps the view in
 * a TreeSelectWithWebViewUnit. Tapping the button launches TreeSelectWithWebActivity for a result,
 * using the cell id as the request code, so the chosen node comes back through the hosting
 * activity's result callback.
 */
package com.lorsavio.lib.configuration.factorymode.cell.query;

import res.LayoutIds;
import res.ViewIds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.querycell.TreeSelectWithWebViewQueryCell;
import com.lorsavio.lib.activity.TreeSelectWithWebActivity;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.TreeSelectWithWebViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;

public class TreeSelectWithWebQueryViewCreator implements ICreateCell {

	@Override
	public AbstractUnit createCell(final Context context,final BasicFragment basicFragment,
			AbstractComponentCell cell) {
		// The cast assumes this factory is only handed TreeSelectWithWebViewQueryCell instances;
		// any other cell type throws ClassCastException here.
		final TreeSelectWithWebViewQueryCell tcell = (TreeSelectWithWebViewQueryCell)cell;
		View layout = LayoutInflater.from(context).inflate(LayoutIds.viewTreeSelectWithWebQueryView, null);
		Button btn = (Button)layout.findViewById(ViewIds.btn);
		// 初始化LayoutParams。
		LayoutParamsUtil.initLayoutParams(cell, layout);
		//设置显示内容
		if (null == cell.getValue()) {
			btn.setText("点击选择");
		} else {
			btn.setText(cell.getValue());
		}
	
	
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TreeSelectWithWebActivity.class);
				// Without a web element map the activity is still started, but with no extras at
				// all.
				if (null != tcell.getWebElementMap()) {
					DataInfo info = new DataInfo();
					info.setMap(tcell.getWebElementMap());
					// The root level has no parent keys to filter by.
					info.setList(new ArrayList());
					intent.putExtra("data",info);
					intent.putExtra("rootTree",tcell.getRootModel());
				}
				((Activity)context).startActivityForResult(intent, Integer.parseInt(tcell.getId()));
			}
		});
		return new TreeSelectWithWebViewUnit(context, basicFragment, cell, layout);
	}

}
