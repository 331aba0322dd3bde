/*
 * Shows query results read from the local Database instead of the network. initUI binds the result
 * view and runs DataMgr.updateAction on a worker thread. It then posts back through
 * refreshUIHandler to build filters from the view and run the inherited SQL query. Each load hands
 * mapList to the view and raises an alert when it is empty, and returning from another activity
 * reloads the same way.
 */
package com.lorsavio.lib.config.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import res.ViewIds;

import app.business.DataMgr;
import app.info.CommonTools;
import app.util.DebugLog;

import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.config.view.QueryResultShowView;

import java.util.Map;

import org.json.JSONArray;

public class QueryLocalResultShowFragment extends QueryResultShowFragment {
	private static final String TAG = "QueryLocalResultShowFragment";
	/**
	 * Created while the fragment is constructed, so it is bound to the Looper of that thread;
	 * runnables posted to it from the worker thread in initUI run there.
	 */
	private Handler refreshUIHandler = new Handler();

	@Override
	public void getLocalData(JSONArray filtersArray) {
		super.getLocalData(filtersArray);
		if (mapList.isEmpty()) {
			CommonTools.alert(mContext, "无数据信息", 2);
		}
		mView.setResultShowData(mapList);
	}

	/**
	 * Runs caller-supplied SQL as it is, without building a where clause from filters, and shows
	 * the rows the same way getLocalData does.
	 */
	public void getLocalDataWithSql(String sql) {
		this.mapList = Database.execQuery(mContext, sql, null);
		if (mapList.isEmpty()) {
			CommonTools.alert(mContext, "无数据信息", 2);
		}
		mView.setResultShowData(mapList);
	}

	public void initUI() {
		try {
			mView = (QueryResultShowView) getView().findViewById(
					ViewIds.queryResultView);
			mView.setData(mViewFrame, this);
			// The update runs off the calling thread, and the query is only posted after
			// updateAction returns; if it throws, nothing is posted and no rows load.
			Thread thread = new Thread(new Runnable() {
				public void run() {
					try {
						DataMgr.updateAction(mContext, mModel);
						refreshUIHandler.post(new Runnable() {
							public void run() {
								// Non-empty hidden filter values pick the overload that folds them
								// into the default conditions; null or empty falls back to the
								// plain defaults.
								if (mHiddenFilterValues != null
										&& !mHiddenFilterValues.isEmpty()) {
									getLocalData(mView
											.getDefaultHiddenConditions(mHiddenFilterValues));
								} else {
									getLocalData(mView
											.getDefaultHiddenConditions());
								}
							}
						});
					} catch (Exception e) {
						CommonTools.alert(mContext, "数据更新出错，请重新进入界面！",
								2);
						e.printStackTrace();
					}
				}
			});
			thread.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void onActivityCreated(Bundle savedInstanceState) {
		DebugLog.log(TAG,"QueryLocalResultShowFragment onActivityCreated");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void doWhenSucc(String mode) {
	}

	public void setData(MyMenuPacelData menu, Map<String, String> hiddenFilterValues,Map<String, String> cellValueMap) {
		mMyMenu = menu;
		mHiddenFilterValues = hiddenFilterValues;
		mExtraMap = cellValueMap;
	}

	/**
	 * Package-level access to a fragment's handler, so code in this package can post to the same
	 * thread the fragment uses.
	 */
	static Handler getRefreshUIHandler(
			QueryLocalResultShowFragment fragment) {
		return fragment.refreshUIHandler;
	}

	public void onActivityResult(int requestCode, int resultCode,
								 Intent data) {
		// Rows are reloaded before the view sees the result. The view then gets the first chance
		// to handle the request, and only results it does not claim reach the Fragment default.
		if (mHiddenFilterValues != null && !mHiddenFilterValues.isEmpty()) {
			getLocalData(mView.getDefaultHiddenConditions(mHiddenFilterValues));
		} else {
			getLocalData(mView.getDefaultHiddenConditions());
		}

		if(!mView.onActivityResultAction(requestCode,resultCode,data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		DebugLog.log(TAG,"QueryLocalResultShowFragment onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
