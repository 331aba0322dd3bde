/*
 * Adds a take-photo button whose result triggers a submit. afterCamera receives the photo path,
 * processes it into submitFile in a private working folder and asks a TableFragment to submit and
 * finish. During submission, setJsonWhenSubmit writes the cell's value and the photo's simple name
 * under two keys chosen by submit type, then lowers the cell's should-submit flag. clear deletes
 * the photo and the working folder.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.TakePicButtonCell;
import com.lorsavio.lib.configuration.fragment.TableFragment;

import java.io.File;
import java.util.List;

import app.info.CommonTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.FileUtils;
import app.util.StringUtils;

import app.util2.WorkflowHelper;
import app.util2.ImageHelper;

public class TakePicButtonUnit extends BasicUnit {
	private TakePicButtonCell takeCell;
	/**
	 * The processed photo from the last afterCamera call; it stays null until then, so its name is
	 * submitted as null.
	 */
	private File submitFile;
	public TakePicButtonUnit(Context context, Fragment fragment, AbstractComponentCell cell, View view) {
		super(context, fragment, cell, view);
		takeCell = (TakePicButtonCell)cell;
	}

	public void afterCamera(int requestCode, int resultCode, Intent data) {
		if(data != null) {
			// The photo paths arrive as a string list under "RESULT_DATA", and only the first
			// entry is used.
			List<String> resultList = data.getStringArrayListExtra("RESULT_DATA");
			if(resultList == null || resultList.isEmpty())
				return;
			SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
			//拍照目录
			String savePath =  context.getFilesDir().getAbsolutePath() + "/"  + "TakePicButtonUnit";
			String photoPath = resultList.get(0);
			if(TextUtils.isEmpty(photoPath)){
				CommonTools.alertError(context, "系统异常，请联系管理员！");
				return;
			}

			submitFile = ImageHelper.handleTakeImg(context, setting, photoPath, savePath, true, true, null, null, Color.RED);
			// The flag is raised before submitting, and setJsonWhenSubmit lowers it once the
			// values are written. With a host that isn't a TableFragment, the photo is kept but
			// nothing is submitted.
			takeCell.setShouldSubmit(true);
			if(fragment instanceof TableFragment) {
			    ((TableFragment)fragment).isFinishAfterSubmit(true);
				((TableFragment)fragment).submit();
			}
		}
	}
	
 	@Override
    public void clear() {
		//删除临时缓存文件夹和子文件
		FileUtils.deleteFile(submitFile);
		// Deletes one level of files in the working folder and then the folder itself; listFiles
		// returns null when the folder doesn't exist.
		File rootFile = new File(context.getFilesDir().getAbsolutePath() + "/"  + "TakePicButtonUnit");      
		File[] files = rootFile.listFiles();
		if(files != null){
			for (int i = 0; i < files.length; i++){
				FileUtils.deleteFile(files[i]);
			}
		}
		FileUtils.deleteFile(rootFile);
		super.clear();
	}

	public File getSubmitFile() {
		return submitFile;
	}

	@Override
 	public boolean setJsonWhenSubmit(Context context, JSONObject mainJson, String detailId, JSONObject rectifyJson, JSONObject reportJson,JSONObject examDataJson,JSONObject reportDataJson,JSONObject approveDataJson,JSONObject workDataJson,JSONArray itemsJSONArray) throws JSONException {
		int submitType = takeCell.getSubmitType();
		String key = takeCell.getKey();
		String imgKey = takeCell.getImageKey();
		String imgSrc = submitFile != null ? FileUtils.getSimpleName(submitFile.getName()) : null;
		String value = takeCell.getValue();
		// An empty cell value writes neither key and leaves the should-submit flag as it is.
		if(StringUtils.isEmpty(value))
			return true;
		// Types 1 and 0 both use the main JSON for a new record but differ for an existing detail:
		// 1 writes to the rectify JSON and 0 to the report JSON. Types 2, 3 and 5 ignore the
		// detail id.
		if(submitType == 1) {
			if(detailId==null) {
				mainJson.put(key, value);
				mainJson.put(imgKey, imgSrc);
			} else {
				rectifyJson.put(key, value);
				rectifyJson.put(imgKey, imgSrc);
			}
		} else if(submitType == 2) {
			examDataJson.put(key, value);
			examDataJson.put(imgKey, imgSrc);
		} else if (submitType == 3) {
			reportDataJson.put(key, value);
			reportDataJson.put(imgKey, imgSrc);
		} else if (submitType == 5) {
			WorkflowHelper.initItemsJsonArray(itemsJSONArray,key, value);
			WorkflowHelper.initItemsJsonArray(itemsJSONArray,imgKey, imgSrc);
		} else if(submitType == 0) {
			if (detailId == null) {
				mainJson.put(key, value);
				mainJson.put(imgKey, imgSrc);
			} else {
				reportJson.put(key, value);
				reportJson.put(imgKey, imgSrc);
			}
		}
		takeCell.setShouldSubmit(false);
		return true;
	}
	

	/**
	 * Left empty, so the photo field adds nothing to the update SQL.
	 */
	@Override
	public void buildSyncSqlWithUpdate(StringBuilder sql, List<Object> values) {
		
	}

}
