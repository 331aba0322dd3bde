/*
 * A form field with no visible input. It keeps EditViewCell's submitType routing, but its data
 * comes from the inherited value field instead of a view. setValue(Context, String) only stores
 * the string, and the JSON and SQL output read that stored value back. It never blocks submission.
 */
package com.lorsavio.legwork.config.domain.tableviewmodel;

import android.content.Context;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HiddenFormViewCell extends EditViewCell
{
    @Override
    public void buildSyncSqlWithInsert(StringBuilder sbLeft, StringBuilder sbRight)
    {
        // A null value becomes a bare SQL NULL rather than a quoted string. Otherwise single
        // quotes are doubled, so O'Neil is written as 'O''Neil'.
        sbLeft.append(key+",");
        // 单引号转义,避免破坏SQL字面量
        sbRight.append(value == null ? "NULL," : "'"+String.valueOf(value).replace("'", "''")+"',");
    }

    @Override
    public void buildSyncSqlWithUpdate(StringBuilder left, List<Object> rights)
    {
        left.append(key);
        left.append("= ?,");

        // The stored value is bound unchanged, null included.
        rights.add(value);
    }

    @Override
    public CellType getType()
    {
        return CellType.HiddenFormView;
    }


    @Override
    public void setValue(Context context, String value)
    {
        setValue(value);
    }

    @Override
    public boolean setJsonWhenSubmit(JSONObject topTabJO, String serialNumber, JSONObject untapedLocalAddsJO, JSONObject tapedLocalAddsJO,
            JSONObject changedTopTabJO, JSONObject changedLocalAddsJO, JSONObject fixedTopTabJO, JSONArray dataJA) throws JSONException
    {
        // Same routing as EditViewCell, but the value is put untrimmed. With org.json, putting a
        // null value removes the key rather than storing it.
        if(submitType==1){
            if(serialNumber==null){
                topTabJO.put(key,value);
            }else{
                //局部变量属于详细表
                untapedLocalAddsJO.put(key,value);
            }
        }else if(submitType==2){
            tapedLocalAddsJO.put(key,value);
        }else if(submitType==3){
            changedTopTabJO.put(key,value);
        }
        return true;
    }

    @Override
    public boolean isStopSubmit(Context context)
    {
        return false;
    }

    @Override
    public boolean canSubmit()
    {
        return true;
    }

    @Override
    public boolean updateAction(Context context)
    {
        return true;
    }
}
