/*
 * Shows query results fetched from the server. initUI binds the result view and sends the
 * inherited getDataInfo request only when the view frame asks for a first query. The reply is
 * parsed in doWhenSucc and its rows go to the view. Returning from another activity sends the
 * request again before the view handles the result.
 */
package com.lorsavio.lib.config.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import res.ViewIds;

import app.info.CommonTools;
import app.util.DebugLog;
import app.util.JsonUtil;

import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.config.view.QueryResultShowView;

import java.util.Map;

public class QueryNetResultShowFragment extends QueryResultShowFragment {
	private static final String TAG = "QueryNetResultShowFragment";

	@Override
	public void doWhenSucc(String mode) {
		try {
			// The reply is an object keyed by model name; with mModel "orders", the text under
			// "orders" is parsed into the row list. A reply that fails to parse is caught and
			// changes neither mapList nor the view.
			mode = JsonUtil.parseJsonObject(mode).get(this.mModel);
			mapList = JsonUtil.parseJsonMap(mode);
			if (this.mapList.isEmpty()) {
				CommonTools.alert(mContext, "无数据信息", 2);
			}
			mView.setResultShowData(this.mapList);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void initUI() {
		try {
			mView = (QueryResultShowView) getView().findViewById(
					ViewIds.queryResultView);
			mView.setData(mViewFrame, this);
			// Without isNeedQueryFirst, the view starts with no rows until something else calls
			// getDataInfo.
			if (mViewFrame.isNeedQueryFirst()) {
				if (mHiddenFilterValues != null
						&& !mHiddenFilterValues.isEmpty()) {
					getDataInfo(mView
							.getDefaultHiddenConditions(mHiddenFilterValues));
				} else {
					getDataInfo(mView.getDefaultHiddenConditions());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void onActivityCreated(Bundle savedInstanceState) {
		DebugLog.log(TAG,"QueryNetResultShowFragment onActivityCreated");
		super.onActivityCreated(savedInstanceState);
	}

	public void setData(MyMenuPacelData menu, Map<String, String> hiddenFilterValues,Map<String, String> cellValueMap) {
		mMyMenu = menu;
		mHiddenFilterValues = hiddenFilterValues;
		mExtraMap = cellValueMap;
	}

	public void onActivityResult(int requestCode, int resultCode,
								 Intent data) {
		if (mHiddenFilterValues != null && !mHiddenFilterValues.isEmpty()) {
			getDataInfo(mView.getDefaultHiddenConditions(mHiddenFilterValues));
		} else {
			getDataInfo(mView.getDefaultHiddenConditions());
		}

		// Super runs only when the view does not claim the request, matching the local variant.
		if (!mView.onActivityResultAction(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DebugLog.log(TAG,"QueryNetResultShowFragment onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
