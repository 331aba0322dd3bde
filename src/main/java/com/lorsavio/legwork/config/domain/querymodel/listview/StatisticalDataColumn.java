/*
 * Column for statistical data that maps a server data key to a display key, and on refresh can
 * fetch an image for the row.
 */
package com.lorsavio.legwork.config.domain.querymodel.listview;

import android.content.Context;
import android.net.Uri;

import com.lorsavio.legwork.config.domain.querymodel.QueryFormControlsType;
import com.lorsavio.lib.base.MyApplication;

import app.util2.FileDownloader;

public class StatisticalDataColumn extends AbstractBaseColumn{
	
	private static final long serialVersionUID = 3251117549722555420L;
	private String dataKey;       //与服务器返回的数据key
	private String nameKey;       //显示key
	private String imgDownloadPath;
	private String imgName;
	/**
	 * Joined directly after the app root path with no separator added, so it keeps its trailing
	 * slash.
	 */
	private String imgOutputsPath="photos/";
	public StatisticalDataColumn(){}
	public String getDataKey() {
		return dataKey;
	}

	public String getImgDownloadPath() {
		return imgDownloadPath;
	}
	public String getImgName() {
		return imgName;
	}
	public String getImgOutputsPath() {
		return imgOutputsPath;
	}
	
	public String getNameKey() {
		return nameKey;
	}
	public QueryFormControlsType getType() {
		return QueryFormControlsType.StatisticalDateForm;
	}
	
	public void setDataKey(String dataKey) {
		this.dataKey = dataKey;
	}
	public void setImgDownloadPath(String imgDownloadPath) {
		this.imgDownloadPath = imgDownloadPath;
	}
	public void setImgName(String imgName) {
		this.imgName = imgName;
	}
	public void setImgOutputsPath(String imgOutputsPath) {
		this.imgOutputsPath = imgOutputsPath;
	}
	
	public void setNameKey(String nameKey) {
		this.nameKey = nameKey;
	}
	/**
	 * Downloads only when imgDownloadPath is non-empty, saving imgName under rootPath +
	 * imgOutputsPath; with the default, a root path R gives the folder R + "photos/". It returns
	 * true either way, so the result does not show whether a download ran.
	 */
	public boolean updateAction(Context context) {
		if(imgDownloadPath!=null&&!"".equals(imgDownloadPath)){
			FileDownloader.download(Uri.parse(imgDownloadPath), MyApplication.instance.rootPath+imgOutputsPath, imgName);
		}
		return true;
	}

	
	
}
