/*
 * Builds an image display cell. A PictureShowView is created in code, given the whole
 * ImgsShowViewCell as its data, sized with the cell's layout parameters and wrapped in an
 * ImgsShowViewUnit.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import android.content.Context;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.ImgsShowViewCell;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.ImgsShowViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;
import com.lorsavio.lib.view.PictureShowView;

/**
 * 图片显示组件的工厂
 *
 */
public class ImgShowViewCreator implements ICreateCell {

	@Override
	public AbstractUnit createCell(Context context, BasicFragment basicFragment,
			AbstractComponentCell cell) {
		ImgsShowViewCell cell1 = (ImgsShowViewCell) cell;
		PictureShowView imgShowView = new PictureShowView(context);
		// The view receives the cell object itself, so the images it shows come from that cell's
		// fields.
		imgShowView.setData(cell1);
		// 初始化LayoutParams
		LayoutParamsUtil.initLayoutParams(cell, imgShowView);
		
	
	

		return new ImgsShowViewUnit(context, basicFragment, cell1, imgShowView);
	}

}
