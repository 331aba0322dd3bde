/*
 * Stands in for a collapsible container cell that has no value of its own, so it opts out of the
 * parent's data paths. updateAction and setJsonWhenSubmit report success without doing anything,
 * and both sync SQL builders leave their builders and value lists untouched.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 可伸缩的容器
 */
public class ShrinkableViewContainerUnit extends BasicUnit {

	public ShrinkableViewContainerUnit(Context context,
			Fragment fragment, AbstractComponentCell cell, View view) {
		super(context, fragment, cell, view);
		
	}
	
	@Override
	public boolean updateAction(Context context) {
		// Returning true lets the update flow continue past this container.
		return true;
	}

	@Override
	public boolean setJsonWhenSubmit(Context context, JSONObject mainJson, String detailId,
			JSONObject rectifyJson, JSONObject reportJson, JSONObject examDataJson,
			JSONObject reportDataJson, JSONObject approveDataJson, JSONObject workDataJson,
			JSONArray itemsJSONArray) {
		return true;
	}
	

	@Override
	public void buildSyncSqlWithUpdate(StringBuilder sql, List<Object> values) {
	}

	@Override
	public void buildSyncSqlWithInsert(StringBuilder names, StringBuilder placeHolders) {
	}
}
