/*
 * Unit for a multi-select display cell that leaves most decisions to its MultiSelectShowView. The
 * view decides whether the selection is empty, whether a mandatory selection blocks submission,
 * and how the selection is written into the items array on submit. Local sync SQL gets nothing
 * from this unit. updateAction goes through the data manager using the cell's table name.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.MultiSelectShowViewCell;
import com.lorsavio.lib.view.MultiSelectShowView;

import app.business.DataMgr;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiSelectShowViewUnit extends BasicUnit {

    MultiSelectShowViewCell multiCell;

    public MultiSelectShowViewUnit(Context context, Fragment frag,AbstractComponentCell cell, View view) {
        super(context, frag,cell, view);
        multiCell = (MultiSelectShowViewCell) cell;
    }

    @Override
    public boolean isEmptyValue() {
        MultiSelectShowView multiSelectShowView = (MultiSelectShowView) view;
        return multiSelectShowView.isEmptyValue();
    }

    @Override
    public boolean isStop(Context context) {
        // The view's stop check runs only for mandatory cells. An optional cell never blocks,
        // whatever the view holds.
        if(cell.isMustSubmit()){
            MultiSelectShowView multiSelectShowView = (MultiSelectShowView) view;
            return multiSelectShowView.isStopSubmit();
        }
        return false;
    }

    @Override
    public void buildSyncSqlWithInsert(StringBuilder fieldSql, StringBuilder valueSql) {

    }

    @Override
    public void buildSyncSqlWithUpdate(StringBuilder updateSql, List<Object> values) {

    }

    @Override
    public boolean setJsonWhenSubmit(Context context,
                                     JSONObject buz, String insertTable,
                                     JSONObject insertData, JSONObject updateData,
                                     JSONObject secondInfo, JSONObject thirdInfo,
                                     JSONObject fourthInfo, JSONObject infoJson,
                                     JSONArray itemsArray)throws JSONException {
        // Only the items array is passed to the view, and this unit leaves the other submit
        // targets untouched. The view's result becomes the unit's result.
        MultiSelectShowView multiSelectShowView = (MultiSelectShowView) view;
        return multiSelectShowView.setJsonWhenSubmit(itemsArray);
    }

    @Override
    public boolean updateAction(Context context) {
        // Uses the cell's table name rather than a model key.
        return DataMgr.updateAction(context,multiCell.getTableName());
    }
}
