/*
 * Displays a chart built from configuration. onActivityCreated asks DataMgr to refresh the
 * form-view config for the menu, and initData parses it into mChartInfo and caches it. initUI then
 * draws the chart from the rows given through setShowData into the statistics container. setData
 * must run before the activity is created, because mMenu supplies the config code.
 */
package com.lorsavio.lib.config.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import res.DrawableRes2;
import res.LayoutIds;
import res.ViewIds;

import androidx.fragment.app.Fragment;

import app.business.DataMgr;
import app.util.DebugLog;
import app.util.JsonUtil;

import com.lorsavio.legwork.config.domain.chart.ChartCreatorInfo;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;

import java.util.List;
import java.util.Map;

public class StatisticsFragment extends Fragment implements DataMgr.UiCallback {

	private ChartCreatorInfo mChartInfo;
	private List<Map<String,String>> mDataInfo;
	private Context mContext;
	private MyMenuPacelData mMenu;
	private Map<String,String>  mCellValue;
	private static final String TAG = "StatisticsFragment";
	private Map<String, String> mExtraMap;
	@Override
	public void initUI() {
		try {
			// Needs mChartInfo from initData and rows from setShowData; any failure is printed and
			// no view is added.
			View view = mChartInfo.drawView(mContext, mDataInfo);
			view.setBackgroundResource(DrawableRes2.chartBackground);
			// RadioGroup.LayoutParams extends LinearLayout.LayoutParams, so it suits the
			// LinearLayout container; MATCH_PARENT makes the chart fill it.
			RadioGroup.LayoutParams param = new RadioGroup.LayoutParams(
					RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
			LinearLayout showLayout = (LinearLayout) getView().findViewById(
					ViewIds.statisticsContainer);
			showLayout.addView(view, param);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated with a null root; the fragment framework attaches the returned view.
		return inflater.inflate(LayoutIds.statisticsFragment, null);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mContext = getActivity();
		DataMgr.refreshConfigVersionAndData(mContext, "t_formview",
				"config_formview", mMenu.configureCode, "get_form_config",
				this);
	}

	public boolean initData(int version, String configInfo, boolean forced)
    {
		// Always returns true, and a failed save is only logged. Nothing here catches exceptions,
		// so any from parsing or saving reach the caller.
		mChartInfo = (ChartCreatorInfo) JsonUtil
				.getObjFromJson(configInfo);
		Object[] params = new Object[] { this.mMenu.configureCode,  Integer.valueOf(version), configInfo};
	     if(Database.execSql(mContext,"insert or replace into config_formview (code,version,configinfo) values (?,?,?);",params)){
	    	 DebugLog.log(TAG, this.mMenu.configureCode + "配置信息同步成功。");
	     }else{
	    	 DebugLog.log(TAG, this.mMenu.configureCode +"配置信息同步失败。");
	     }
		return true;
	}
    
	/**
	 * Stores the menu and both maps; call before the fragment's activity is created, since
	 * onActivityCreated reads mMenu.
	 */
	public void setData(MyMenuPacelData menu,Map<String,String> cellValueMap,Map<String, String> extraMap){
		mMenu = menu;
		mCellValue = cellValueMap;
		mExtraMap = extraMap;
	}
	
	public void setShowData(List<Map<String,String>> data){
		mDataInfo=data;
	}
}
