/*
 * Builds a table button cell. Font size, color and height come from the cell's settings, and the
 * label falls back from name to caption to a default. Clicks are handed to an OnActionListener
 * bound to the context, fragment and cell, and the view is wrapped in a ButtonViewUnit.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import res.LayoutIds;
import res.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.ButtonCell;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.ButtonViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;

import app.util.DebugLog;
import app.util.DensityUtil;
import app.util.StringUtils;

/**
 * 按钮工厂
 *
 */
public class ButtonViewCreator implements ICreateCell {
	@Override
	public AbstractUnit createCell(final Context context,final BasicFragment basicFragment,
			AbstractComponentCell cell) {
		ButtonCell cell1 = (ButtonCell) cell;
		// A null submit key list is only logged as a warning; the button is still built.
		if (null == cell1.getSubmitKeyList()) {
			DebugLog.log("warn", "submitKeyList = null");
		}
		
		View layout = LayoutInflater.from(context).inflate(LayoutIds.viewButtonView, null);
		Button btn = (Button)layout.findViewById(ViewIds.btn);
		
		//设置字体大小
		int fontSize = cell.getFontSize();
		int fontColor = cell.getFontColor();
		// -1 marks an unset font size or color, so the values from the inflated layout are kept.
		if (fontSize != -1) {
			btn.setTextSize(fontSize);
		}
		if (fontColor != -1) {
			btn.setTextColor(fontColor);
		}
		
		//设置高度
		int height = cell.getLayoutParams().getHeight();
		// The height is given in dp and converted to pixels; zero or a negative value keeps the
		// inflated height. The cast requires the button's parent in the inflated layout to be a
		// LinearLayout.
		if (height > 0) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btn.getLayoutParams();
			lp.height = DensityUtil.dip2px(context, height);
			btn.setLayoutParams(lp);
		}
		
		// 初始化LayoutParams。
		LayoutParamsUtil.initLayoutParams(cell, layout);
		 // Name wins over caption: with name "Save" and caption "OK" the label is "Save", with
		 // only a caption it is "OK", and with both empty the default label is shown.
		 if (StringUtils.isEmpty(cell1.getName()) && StringUtils.isEmpty(cell1.getCaption())) {
			 btn.setText("确定");
		 } else if (!StringUtils.isEmpty(cell1.getName())) {
			 btn.setText(cell1.getName());
		 } else if (!StringUtils.isEmpty(cell1.getCaption())) {
			 btn.setText(cell1.getCaption());
		 }
		 
		 btn.setOnClickListener(new OnActionListener(context, basicFragment, cell1));
		
		return new ButtonViewUnit(context, basicFragment, cell, layout);
	}
}
