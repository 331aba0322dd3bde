/*
 * Creates the image capture and picker cell as an ImageOperateView. The view is configured from
 * the TakeImgsViewCell's image limit, description, time and location flags, edit permission and
 * gallery options. It is also given a host and directory for downloading existing images. Finally
 * it is sized by the cell's layout parameters and wrapped in a TakeImgsViewUnit.
 */
package com.lorsavio.lib.configuration.factorymode.cell.table;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.TakeImgsViewCell;
import com.lorsavio.lib.configuration.activity.ConfigFormActivity;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.TakeImgsViewUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;
import com.lorsavio.lib.view.ImageOperateView;

import java.io.File;

public class TakeImgsViewCreator implements ICreateCell {

	@Override
	public AbstractUnit createCell(Context context, BasicFragment parent,
			AbstractComponentCell cell) {
		TakeImgsViewCell imgsCell=(TakeImgsViewCell)cell;
		ImageOperateView imageView=new ImageOperateView(context);
		imageView.setLocalSaveParam(true,"config_img_path/");
        imageView.setNoDeleteLocalSaveParam(imgsCell.getLocate_path());
		imageView.setMaxImgCount(imgsCell.getMaxImgCount());
		imageView.setDescribeInfo(imgsCell.getDescribe());
		imageView.setNeedTimeInfo(imgsCell.isNeedTimeInfo());
		imageView.setNeedLocateInfo(imgsCell.isNeedLocateInfo());
		imageView.setCanUpdate(imgsCell.isModify());
		// The cell id must be a numeric string, because Integer.valueOf throws
		// NumberFormatException otherwise.
		imageView.setData(Integer.valueOf(imgsCell.getId()));
		imageView.setCanSelectImg(imgsCell.isCanSelectPhoto());
		imageView.setAutoTakeimg(imgsCell.isAutoTakeimg());
		imageView.setSaveToDCIM(imgsCell.isSaveToGallery());

		/*
		设置图片下载地址
		* */
		String downloadHost = imgsCell.getDownloadPath();
		// TextUtils.isEmpty covers both null and "". A cell without its own download path
		// therefore falls back to the base URL stored under sp_base_image_url, with a separator
		// appended: a stored base B becomes B + "/". If neither exists, the host stays null or
		// empty.
		if(TextUtils.isEmpty(downloadHost)){
			SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(context);
			String baseImageUrl = prefs.getString("sp_base_image_url", null);
			if(baseImageUrl != null){
				downloadHost = baseImageUrl + File.separator;
			}

		}
		String downloadDir = ImageOperateView.DOWNLOAD_DIR;
		// The download directory is narrowed to a subfolder named by the activity's UID only when
		// the view is built inside ConfigFormActivity, giving DOWNLOAD_DIR + "/" + uid. Any other
		// context uses DOWNLOAD_DIR directly.
		if(context instanceof ConfigFormActivity){
			ConfigFormActivity activity = (ConfigFormActivity)context;
			String uid = activity.getUID();
			downloadDir = downloadDir + File.separator + uid;
		}
		imageView.setDownloadParam(downloadHost, downloadDir);
		LayoutParamsUtil.initLayoutParams(cell, imageView);
		return new TakeImgsViewUnit(context, parent, imgsCell, imageView);
	}

}
