/*
 * Connects a reminder cell, drawn by a RemindView, to the form's save paths. The RemindInfo held
 * by the view is the one source of data. setValue builds a fresh RemindInfo from a row map and
 * hands it to the view. The JSON, insert-SQL and update-SQL builders all read it back and
 * translate its four fields (start flag, time in milliseconds, remark, id) through the cell's key
 * map. After submission the same RemindInfo is written to the local store, either added or updated
 * depending on the submit type string.
 */
package com.lorsavio.lib.configuration.unit;

import android.content.Context;
import android.database.DatabaseUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.RemindCell;
import com.lorsavio.lib.base.domain.RemindInfo;
import com.lorsavio.lib.view.RemindView;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.DateUtils;

import app.util2.WorkflowHelper;

public class RemindUnit extends BasicUnit {
    /**
     * The same object as cell, cast once so key-map lookups need no further casts.
     */
    RemindCell remindCell;
    public RemindUnit(Context context, Fragment fragment, AbstractComponentCell cell, View view) {
        super(context, fragment, cell, view);
        remindCell = (RemindCell) cell;
    }

    /**
     * Writes the four reminder fields into the given JSON under fixed names. A millisecond value
     * of "0" means no reminder time and becomes an empty remindDate; any other value is read as
     * epoch milliseconds and formatted, so "1000" becomes the formatted date one second past the
     * epoch. Returns false only when a put throws.
     */
    private boolean setJson(JSONObject json)
    {
        RemindView remindView = (RemindView)view;
        RemindInfo remindInfo = remindView.getRemindInfo();
        try
        {
            json.put("isremind", remindInfo.getStart());
            if(remindInfo.getMills().equals("0"))
            {
                json.put("remindDate", "");
            }
            else
            {
                json.put("remindDate", DateUtils.formatDate(new Date(Long.valueOf(remindInfo.getMills()))));
            }
            json.put("remindRemark", remindInfo.getRemark());
            json.put("action", remindInfo.getId());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Inverse of setJson for a single key. A null or empty remindDate stores "0" milliseconds;
     * otherwise the date text is parsed into milliseconds. Keys other than the four known names
     * are ignored.
     */
    private void setRemindInfo(RemindInfo remindInfo, String key,String value)
    {
        if(key.equals("isremind"))
        {
            remindInfo.setStart(value);
        }
        else if(key.equals("remindDate"))
        {
            if(value == null || value.equals(""))
            {
                remindInfo.setMills("0");
            }
            else
                remindInfo.setMills(String.valueOf(DateUtils.getFullDate(value).getTime()));
        }
        else if(key.equals("remindRemark"))
        {
            remindInfo.setRemark(value);
        }
        else if(key.equals("action"))
        {
            remindInfo.setId(value);
        }
    }

    @Override
    public boolean afterSubmitAction(Context context, String type)
    {
        RemindView remindView = (RemindView)view;
        RemindInfo remindInfo = remindView.getRemindInfo();
        // The type string comes from the caller's submission. Any other type writes nothing
        // locally but still reports success.
        if ("INSERT_FORM_DATA".equals(type))
        {
            //新增表单数据
            remindInfo.addToDB(context);
        }
        else if ("UPDATE_FORM_DATA".equals(type))
        {
            //修改表单数据
            remindInfo.updateToDB(context);
        }

        return true;
    }

    @Override
    public void buildSyncSqlWithInsert(StringBuilder sb2, StringBuilder values)
    {
        // Column names come from the key map's values, and each value comes from the matching
        // RemindInfo field. Every value is escaped with sqlEscapeString and both lists get a
        // trailing comma per entry, in the key map's iteration order.
        final Collection<String> values2 = remindCell.getKeyMap().keySet();

        RemindView remindView = (RemindView)view;
        RemindInfo remindInfo = remindView.getRemindInfo();

        for (String v2 : values2)
        {
            sb2.append(remindCell.getKeyMap().get(v2) + ",");
            if(v2.equals("isremind"))
            {
                values.append(DatabaseUtils.sqlEscapeString(String.valueOf(remindInfo.getStart())) + ",");
            }
            else if(v2.equals("remindDate"))
            {
                // Here remindDate is stored as the raw millisecond string, not as the formatted
                // date used on the JSON path.
                values.append(DatabaseUtils.sqlEscapeString(String.valueOf(remindInfo.getMills())) + ",");
            }
            else if(v2.equals("remindRemark"))
            {
                values.append(DatabaseUtils.sqlEscapeString(String.valueOf(remindInfo.getRemark())) + ",");
            }
            else if(v2.equals("action"))
            {
                values.append(DatabaseUtils.sqlEscapeString(String.valueOf(remindInfo.getId())) + ",");
            }
        }
    }

    @Override
    public void buildSyncSqlWithUpdate(StringBuilder sb3, List<Object> values2)
    {
        // Appends a "column=?," placeholder per key and adds the matching raw value to the bind
        // list in the same order, so placeholders and values line up for the four known keys.
        final Collection<String> values3 = remindCell.getKeyMap().keySet();
        RemindView remindView = (RemindView)view;
        RemindInfo remindInfo = remindView.getRemindInfo();

        for (final String v3 : values3) {
            sb3.append(remindCell.getKeyMap().get(v3) + "=?,");
            if(v3.equals("isremind"))
            {
                values2.add(remindInfo.getStart());
            }
            else if(v3.equals("remindDate"))
            {
                values2.add(remindInfo.getMills());
            }
            else if(v3.equals("remindRemark"))
            {
                values2.add(remindInfo.getRemark());
            }
            else if(v3.equals("action"))
            {
                values2.add(remindInfo.getId());
            }
        }
    }

    @Override
    public boolean setJsonWhenSubmit(Context context, JSONObject jsonObject, String formId, JSONObject godata,
                                     JSONObject gdata, JSONObject addData, JSONObject updateData, JSONObject hateData, JSONObject subData, JSONArray jsonArray)
    {
        // The submit type chooses the target JSON. Type 1 writes the main object when there is no
        // form id and gdata otherwise; 2 writes the add object, 3 the update object, and 5 the
        // items object taken from jsonArray. Any other type writes nothing. The result of setJson
        // is not passed on, so this always returns true.
        final int type = this.cell.getSubmitType();
        if (type == 1)
        {
            if (formId == null)
            {
                setJson(jsonObject);
            } else
            {
                setJson(gdata);
            }
        } else if (type == 2)
        {
            setJson(addData);
        } else if (type == 3)
        {
            setJson(updateData);
        } else if (type == 5)
        {
            setJson(WorkflowHelper.getItemsJsonObject(jsonArray));
        }

        return true;
    }

    @Override
    public void setValue(Context context, Map<String, String> map)
    {
        RemindInfo remindInfo = new RemindInfo();
        // Each logical key maps to a submit column. The row map is checked first with the column
        // name as given, then in lower case, so a map keyed "remindremark" still matches a column
        // "RemindRemark". Fields found under neither form keep their RemindInfo defaults.
        final Collection<String> values = remindCell.getKeyMap().keySet();
        final Iterator<String> iterator = values.iterator();
        while (iterator.hasNext())
        {
            final String key = iterator.next();
            final String submitKey = remindCell.getKeyMap().get(key);
            if (map.containsKey(submitKey))
            {
                setRemindInfo(remindInfo, key, map.get(submitKey));
            }
            else
            {
                final String lowerCase = submitKey.toLowerCase();
                if (map.containsKey(lowerCase))
                {
                    setRemindInfo(remindInfo, key, map.get(lowerCase));
                }
            }
        }

        // Replacing the view's RemindInfo means the later JSON and SQL builders read these loaded
        // values.
        RemindView remindView = (RemindView)view;
        remindView.setRemindInfo(remindInfo);
    }

    @Override
    public boolean updateAction(Context paramContext)
    {
        // Reminders have no model to refresh, so this always succeeds.
        return true;
    }
}
