/*
 * Contract that every table cell implements. It covers identity and layout properties (key, id,
 * col, colSpan, remark, keyMap), the View the cell drives, and the submit hooks. isStopSubmit
 * validates and canSubmit marks whether the cell takes part. setJsonWhenSubmit fills one of
 * several JSON objects. The two buildSyncSql methods add columns to a local insert or update, and
 * updateAction and afterSubmitAction run follow-up work.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public interface ITableCell
{
    void setPreviousKey(String previousKey);

    String getPreviousKey();

    String getId();

    int getSubmitType();

    void setSubmitType(int submitType);

    String getKey();

    void setKey(String key);

    /**
     * Stores a raw value. The overload that takes a Context is the one that loads data into the
     * view, and the implementations shown treat its second argument as the value or id to show.
     */
    void setValue(String value);

    int getCol();

    void setCol(int col);

    String getRemark();

    void setRemark(String remark);

    void setValue(Context context, String serialNumber);

    boolean isStopSubmit(Context context);

    boolean setJsonWhenSubmit(JSONObject topTabJO, String serialNumber, JSONObject untapedLocalAddsJO, JSONObject tapedLocalAddsJO,
            JSONObject changedTopTabJO, JSONObject changedLocalAddsJO, JSONObject fixedTopTabJO, JSONArray componentCellJA) throws JSONException;

    boolean canSubmit();

    /**
     * Implementations append "column," to sbLeft and a matching literal to sbRight in the same
     * order, so the two builders line up.
     */
    void buildSyncSqlWithInsert(StringBuilder sbLeft, StringBuilder sbRight);

    void buildSyncSqlWithUpdate(StringBuilder left, List<Object> rights);

    boolean updateAction(Context context);

    boolean afterSubmitAction(Context context, String serialNumber);

    CellType getType();

    String getValue();

    Map<String, String> getKeyMap();

    void setKeyMap(Map<String, String> keyMap);

    View getView();

    void setView(View view);

    int getColSpan();

    void setColSpan(int colSpan);

    void setValue(Context context, Map<String, String> map);

    void setId(String id);
}
