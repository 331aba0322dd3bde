/*
 * Builds a cell that shows one remote image. A CommonImageView with a default drawable is sized
 * from the cell and then loads a URL made by joining the cell's prefix and image name. When the
 * cell has no prefix, the class constant is used instead.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import res.DrawableRes2;

import android.content.Context;
import android.text.TextUtils;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.ImgUrlShowViewCell;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.ImgUrlShowViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;
import com.lorsavio.lib.view.CommonImageView;

public class ImgUrlShowViewCreator implements ICreateCell {

	private static final String PREFIX_IMGURL = "http://203.0.113.10/datacache/imgcache/";
	@Override
	public AbstractUnit createCell(Context context, BasicFragment basicFragment,
			AbstractComponentCell cell) {
		ImgUrlShowViewCell  cell1 = (ImgUrlShowViewCell ) cell;
		CommonImageView img= new CommonImageView(context);
		// The default image is set before showImage runs, so it is already configured when loading
		// starts.
		img.setDefaultImageResId(DrawableRes2.h);
		// 初始化LayoutParams
		LayoutParamsUtil.initLayoutParams(cell, img);
		String imgUrlPrefix = cell1.getImgUrlPrefix();
		String imgName = cell1.getImgName();
		// A null or empty prefix falls back to the constant. A null image name would be appended
		// as the text "null", because string concatenation converts null that way.
		if (TextUtils.isEmpty(imgUrlPrefix)) {
			imgUrlPrefix = PREFIX_IMGURL;
		}
		// The prefix and name are joined with no separator, so the prefix must end with a slash:
		// prefix "/img/" and name "a.png" give "/img/a.png".
		String fullUrl = imgUrlPrefix + imgName;
		img.showImage(fullUrl);
		
		return new ImgUrlShowViewUnit(context, basicFragment, cell, img);
	}

}
