/*
 * Multi-item selection cell backed by MyMultiSelectShowView. Both validation and JSON output are
 * delegated to that view. The class itself only stores configuration through accessors: the table
 * name, the key names for showing and submitting, captions, and flags for the add button and item
 * numbering. It adds nothing to the sync SQL, setValue does nothing, and updateAction passes
 * tableName to DataMgr.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

import android.content.Context;

import com.lorsavio.lib.config.view.MyMultiSelectShowView;

import app.business.DataMgr;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiSelectShowViewCell extends AbstractTableCell
{
    private String tableName;
    /**
     * Defaults to true, unlike the other cells shown, which default to false.
     */
    private boolean isMustSubmit = true;
    private boolean isAddBtnShow = true;
    /**
     * The show keys default to "id" and "name". The submit keys and both captions start out null
     * until set.
     */
    private String showIdKey = "id";
    private String showValueKey = "name";
    private String submitIdKey;
    private String submitValueKey;
    private String itemNameCaption;
    private String itemCountCaption;
    private boolean isItemShowNum = true; //是否显示序号

    public String getTableName()
    {
        return tableName;
    }

    public void setTableName(String tableName)
    {
        this.tableName = tableName;
    }

    public boolean isMustSubmit()
    {
        return isMustSubmit;
    }

    public void setMustSubmit(boolean mustSubmit)
    {
        isMustSubmit = mustSubmit;
    }

    public boolean isAddBtnShow()
    {
        return isAddBtnShow;
    }

    public void setAddBtnShow(boolean addBtnShow)
    {
        isAddBtnShow = addBtnShow;
    }

    public String getShowIdKey()
    {
        return showIdKey;
    }

    public void setShowIdKey(String showIdKey)
    {
        this.showIdKey = showIdKey;
    }

    public String getShowValueKey()
    {
        return showValueKey;
    }

    public void setShowValueKey(String showValueKey)
    {
        this.showValueKey = showValueKey;
    }

    public String getSubmitIdKey()
    {
        return submitIdKey;
    }

    public void setSubmitIdKey(String submitIdKey)
    {
        this.submitIdKey = submitIdKey;
    }

    public String getSubmitValueKey()
    {
        return submitValueKey;
    }

    public void setSubmitValueKey(String submitValueKey)
    {
        this.submitValueKey = submitValueKey;
    }

    public String getItemNameCaption()
    {
        return itemNameCaption;
    }

    public void setItemNameCaption(String itemNameCaption)
    {
        this.itemNameCaption = itemNameCaption;
    }

    public String getItemCountCaption()
    {
        return itemCountCaption;
    }

    public void setItemCountCaption(String itemCountCaption)
    {
        this.itemCountCaption = itemCountCaption;
    }

    public boolean isItemShowNum()
    {
        return isItemShowNum;
    }

    public void setItemShowNum(boolean itemShowNum)
    {
        isItemShowNum = itemShowNum;
    }

    @Override
    public CellType getType()
    {
        return CellType.MultiSelectShowView;
    }

    @Override
    public void setValue(Context context, String value)
    {

    }

    @Override
    public boolean isStopSubmit(Context context)
    {
        // When the cell is required, the view alone decides whether to block. Otherwise this cell
        // never blocks.
        if(isMustSubmit){
            MyMultiSelectShowView multiSelectShowView = (MyMultiSelectShowView)this.view;
            return multiSelectShowView.isStopSubmit();
        }
        return false;
    }

    /**
     * Only the final array, itemJA, is passed on. None of the JSON objects are read, and the
     * view's boolean result is returned as-is.
     */
    @Override
    public boolean setJsonWhenSubmit(JSONObject topTabJO, String serialNumber, JSONObject untapedLocalAddsJO, JSONObject tapedLocalAddsJO,
            JSONObject changedTopTabJO, JSONObject fixedTopTabJO, JSONObject changedLocalAddsJO, JSONArray itemJA) throws JSONException
    {
        MyMultiSelectShowView multiSelectShowView = (MyMultiSelectShowView)this.view;
        return multiSelectShowView.setJsonWhenSubmit(itemJA);

    }

    @Override
    public boolean canSubmit()
    {
        return true;
    }

    /**
     * Empty, so the selected items never reach the local table through the sync SQL builders.
     */
    @Override
    public void buildSyncSqlWithInsert(StringBuilder sbLeft, StringBuilder sbRight)
    {

    }

    @Override
    public void buildSyncSqlWithUpdate(StringBuilder left, List<Object> rights)
    {

    }

    @Override
    public boolean updateAction(Context context)
    {
        // tableName is passed to DataMgr as it is, including when it is null.
        return DataMgr.updateAction(context,tableName);
    }

}
