/*
 * Manages a multi-image field backed by an ImageOperateView. The view holds the image files, and
 * this unit turns them into a comma-separated name value and loads images back from such a value.
 * setValue shows images either through the view's network loader, when setUseNetImage(true) was
 * called first, or by resolving each name to a local .jpg file through getFileMap. Instance state,
 * read-only state and temporary-image clearing are delegated to the view.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.TakeImgsViewCell;
import com.lorsavio.lib.base.domain.CommonSavedState;
import com.lorsavio.lib.view.ImageOperateView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.draft.DraftPhotoPaths;

import app.util.FileUtils;

/**
 * 可以添加多张图片，只用来取图片
 * 功能：获取所有图片上传     获取、显示指定文件名的图片    
 *
 */
public class TakeImgsViewUnit extends BasicUnit {

	private ImageOperateView imageView;
	private TakeImgsViewCell takeCell;
	/**
	 * Must be set before setValue, which reads it to choose network display over local file
	 * lookup.
	 */
	private boolean useNetImage = false; //是否使用网络图片


	public TakeImgsViewUnit(Context context, Fragment fragment,AbstractComponentCell cell, ImageOperateView view) {
		super(context, fragment, cell, view);
		
		this.imageView = view;
		takeCell = (TakeImgsViewCell) cell;
	}
	
	/**
	 * 根据图片名串   获取本地图片
	 * 本地路径可以在两个地方：config_img_path目录或草稿目录
	 * @param names
	 * @param detailId
	 * @return
	 */
	private Map<String, File> getFileMap(String names,String detailId) {
		// In network mode every name maps to a file under the view's download path, whether it
		// exists or not. Otherwise a name is kept only if its .jpg exists in the config folder or
		// in the draft folder for this detail id, checked in that order. Example: "a,b" with a in
		// the config folder and b nowhere gives {a}. With no match at all the method returns null,
		// not an empty map.
		Map<String, File> map = new HashMap<>();
		String[] nameArr = names.split(",");
		for (String name : nameArr) {
			String src;
			//先判断网络下载模式
			if(takeCell.isNetGetMode()) {
				src = imageView.getDownloadSavePath() + File.separator + name + ".jpg";
				map.put(name, new File(src));
			} else {      //再判断本地模式
				//1、先从config_path中获取
				src = ImageOperateView.PHOTOS_ROOT_DIR + "config_img_path/" + name + ".jpg";
				File f = new File(src);
				if(f.exists())
					map.put(name, f);
				else {
					//2、再从草稿目录中获取
					 src = DraftPhotoPaths.draftPhotoDir + detailId + File.separator + name + ".jpg";
					 File f2 = new File(src);
					 if(f2.exists())
						map.put(name,f2);
				}
			}
		}
		if(map.size()>0)
			return map;
		return null;
	}

	@Override
	public void clear() {
		
		// Temporary display images exist only in network mode, so they are deleted before the
		// parent clears.
		if(takeCell.isNetGetMode()) {
			imageView.deleteTempShowImage();
		}
		super.clear();
	}

	public List<File> getAllFileList() {
			return imageView.getAllFileList1();
	}

	public int getSubmitMode() {
		return takeCell.getSubmitMode();
	}

	@Override
	public String getValue() {
		// Joins FileUtils.getSimpleName of each file with commas and drops the trailing comma; no
		// files gives an empty string.
		File[] fs = imageView.getAllFileList();
		StringBuffer filesStr = new StringBuffer();
		for (File file : fs) {
			filesStr.append(FileUtils.getSimpleName(file.getName()));
			filesStr.append(",");
		}
		if(filesStr.length()>0) {
			return filesStr.substring(0, filesStr.length()-1);
		} else {
			return filesStr.toString();
		}
	}
	
	public boolean isAttachMode() {
		//判断是否设置了以附件的形式提交
		return takeCell.isAttachMode();
	}

	@Override
	public boolean isEmptyValue() {
		// Uses the list form of the view's files; a null or empty list means no image was taken.
		List<File> files = ((ImageOperateView)view).getAllFileList1();
    	if(files == null || files.size()==0)
			return true;
		return false;
	}

	@Override
	public void restoreInstanceState(CommonSavedState instanceState) {
		imageView.restoreInstanceState(instanceState);
	}

	@Override
	public void saveInstanceState(CommonSavedState instanceState) {
		imageView.saveInstanceState(instanceState);
	}

	@Override
	public void setReadonly(boolean readonly) {
		super.setReadonly(readonly);
		// Editing in the image view follows the read-only flag inverted.
		imageView.setCanUpdate(!readonly);
	}

	/**
	 * 加载网络图片需要调用此参数
	 * @param useNetImage
	 */
	public void setUseNetImage(boolean useNetImage) {
		this.useNetImage = useNetImage;
	}

	@Override
	public void setValue(Context context,String value,String detailId) {
		// The parent stores the value first. An empty value shows nothing, and detailId is used
		// only for the draft-folder lookup.
		super.setValue(context,value);
		if(!TextUtils.isEmpty(value)) {
			//先判断新图片接口
			if(this.useNetImage) {
				//网络获取的大图
				this.showNormalNetImage(value);
			} else {
				this.showImgs(this.getFileMap(value,detailId));
			}
			
		}
	}

	/**
	 * Left empty, so this field adds nothing to the update SQL.
	 */
	@Override
	public void buildSyncSqlWithUpdate(StringBuilder sql, List<Object> values) {
		
	}
	
	/**
	 * 显示图片
	 * @param map 图片名与图片文件的对应关系
	 */
	public void showImgs(Map<String, File> map) {
		 imageView.showImgs(map);
	}

	/**
	 * 加载网络图片 本地大图
	 * @param names
	 */
	public void showNormalNetImage(String names) {
		imageView.showNormalNetImgs(names);
	}
}
