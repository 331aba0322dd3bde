/*
 * Contract that each form unit implements so its value can flow between the UI and the rest of the
 * form. One unit takes part in several paths: getting and setting values, clearing and resetting,
 * saving and restoring instance state, and building a query as SQL or JSON. It also builds local
 * sync SQL for inserts and updates, and fills the several JSON parts of a submission. The shown
 * implementations return false from boolean steps when they fail.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;

import com.lorsavio.lib.base.domain.CommonSavedState;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public interface IUnit {

    String getValue();

    void setValue(Context context,String value);

    void setValue(Context context,String key,String value);

    void setValue(Context context, Map<String,String> map);

    void setName(Context context, String key);

    String getContent();

    void clear();

    void reSetData();

    boolean isEmptyValue();

    void saveInstanceState(CommonSavedState state);

    void restoreInstanceState(CommonSavedState state);

    String handleQuerySql(String sql);

    /**
     * The shown implementations append to both builders and end each entry with a comma.
     */
    void buildSyncSqlWithInsert(StringBuilder fieldSql,StringBuilder valueSql);

    void buildSyncSqlWithUpdate(StringBuilder updateSql, List<Object> values);

    boolean setMapWhenSave(Context context,Map<String,String> map);

    boolean setJsonWhenQuery(Context context, JSONArray jsonArray);

    boolean setJsonWhenSubmit(Context context, JSONObject buz,String insertTable,
                              JSONObject insertData,JSONObject updateData,
                              JSONObject secondInfo,JSONObject thirdInfo,
                              JSONObject fourthInfo, JSONObject infoJson,
                              JSONArray itemsArray) throws JSONException;

    boolean updateAction(Context context);

    void setReadonly(boolean readonly);

    boolean isReadonly();

    boolean afterSubmitAction(Context context, String uuid);

    boolean isStop(Context context);
}
