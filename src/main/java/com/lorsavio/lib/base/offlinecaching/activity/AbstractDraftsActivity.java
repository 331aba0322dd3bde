/*
 * Base screen for a form that can be opened empty or filled from a saved draft. onCreate sets the
 * layout, then passes mUIHandler to the subclass's refreshData, and the rest of setup waits until
 * any message reaches that handler. The handler closes the wait dialog and reads an optional
 * DataInfo extra. It then calls parseDraftsClassParam, initUI and, only when a draft was passed,
 * parseDraftsData, in that order. mDraftsInfo is the shared state: null for a plain form, the
 * draft otherwise.
 */
package com.lorsavio.lib.base.offlinecaching.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.DraftsInfo;

import drafts.DraftsManager;
import drafts.DraftsParser;

public abstract class AbstractDraftsActivity extends BaseStatusActivity implements DraftsParser{
	
	public static final String EXTRAKEY_DRAFTDATAINFO = "draftDataInfo";
	public static final String EXTRAKEY_DRAFTID = "DRAFTID";
	/**
	 * Built once when the class is initialized from the application's root path, so
	 * MyApplication.instance must already be set before this class is first touched.
	 */
	public static final String IMGPATH = MyApplication.instance.rootPath+"drafts/photos/";	
	
	
	public static final String SUFFIX_STR="_name_";
	
	protected Context mContext = this;
	/**
	 * Stays null unless the intent carried a draft DataInfo extra, and parseDraftsData is only
	 * reached when it is set.
	 */
	protected DraftsInfo mDraftsInfo = null;
		
	
	@Deprecated
	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView();
		refreshData(mUIHandler);
	}
	
	/**
	 * 数据准备完成后，解析草稿箱参数并初始化界面及数据
	 */
	private Handler mUIHandler = new Handler(new Callback() {		
		@Override
		public boolean handleMessage(Message msg) {
			// The message content is never read; its arrival alone means refreshData has finished
			// preparing data.
			closeWaitDialog();

			Intent mIntent = getIntent();
			DataInfo dataInfo = mIntent.getParcelableExtra(EXTRAKEY_DRAFTDATAINFO);
			if(dataInfo==null){
				//为表单不用于草稿箱，故不需要从服务器获取草稿箱数据；
				parseDraftsClassParam(null,null);
			}
			else{
				//草稿箱
				mDraftsInfo = (DraftsInfo)dataInfo.getObjectInfo();
				// The cast requires the extra to wrap a DraftsInfo; its data type is the key
				// DraftsManager uses to find the stored class parameter.
				String mDraftsReportTypeValue = mDraftsInfo.getDataType();
				String classParam = DraftsManager.getDraftsDataClassParam(mContext, mDraftsReportTypeValue);
				parseDraftsClassParam(mDraftsReportTypeValue, classParam);
			}
			//初始化UI
			initUI();
		
			//初始化数据
			if(mDraftsInfo!=null){
				// Called after initUI, so draft values are applied to whatever the subclass set up
				// there.
				parseDraftsData(mDraftsInfo);
			}
			return true;
		}
	});
	protected abstract void setContentView();
	protected abstract void parseDraftsClassParam(String dataType, String classParam);
	@Override
	public abstract void parseDraftsData(DraftsInfo draftsInfo);
	protected abstract void refreshData(Handler uiHandler);	
	protected abstract void initUI();	
}
