/*
 * Fills a hidden cell with the shop id kept in the default SharedPreferences under "shop_id_2".
 * The constructor sets it as the value, and both submission and save read the preference again, so
 * they use the id stored at that moment rather than whatever the view holds. A missing preference
 * gives an empty string.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.WorkflowHelper;

/**
 * 隐藏控件显示店铺id【店铺ID】Id
 */
public class StoreIdHiddenViewUnit extends BasicUnit {
	public StoreIdHiddenViewUnit(Context context, Fragment fragment, AbstractComponentCell cell, View view) {
		super(context, fragment, cell, view);
		SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
		String storeId = setting.getString("shop_id_2", "");
		setValue(context, storeId);
	}

	@Override
	public boolean setJsonWhenSubmit(Context context,
									 JSONObject mainJson, String detailId,
									 JSONObject rectifyJson,
									 JSONObject reportJson,
									 JSONObject examDataJson,
									 JSONObject reportDataJson,
									 JSONObject approveDataJson,
									 JSONObject workDataJson,
									 JSONArray itemsJSONArray) throws JSONException {
		SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
		// The cell's submit type picks the target. Type 1 goes to the main JSON for a new record
		// or to the rectify JSON when a detail id exists, 2 to exam data, 3 to report data and 5
		// to the items array. Any other type writes nothing but still returns true.
		int submitType = cell.getSubmitType();
		String key = cell.getKey();
		String storeId = setting.getString("shop_id_2", "");

		if (submitType == 1) {
			if (detailId == null) {
				mainJson.put(key, storeId);
			} else {
				rectifyJson.put(key, storeId);
			}
		} else if (submitType == 2) {
			examDataJson.put(key, storeId);
		} else if (submitType == 3) {
			reportDataJson.put(key, storeId);
		} else if (submitType == 5) {
			WorkflowHelper.initItemsJsonArray(itemsJSONArray, key, storeId);
		}
		return true;
	}
	
	/**
	 * 保存的时候调用的方法 可以回调保存的数据
	 * @param context
	 * @param dataMap
	 */
	@Override
	public boolean setMapWhenSave(Context context, Map<String, String> dataMap) {
		SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
		String storeId = setting.getString("shop_id_2", "");
		// Overwrites any existing entry under the cell's key.
		dataMap.put(cell.getKey(), storeId);
		return true;
	}

	

}
