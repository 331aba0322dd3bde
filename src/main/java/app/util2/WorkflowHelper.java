/*
 * Keeps a work-order status in the default SharedPreferences and launches configured screens.
 * refreshWorkflowStatus copies the current "workflow_status" into "workflow_status_last" before
 * writing the new value, and getWorkflowStatus reads the current one. backToLastWorkflowStatus
 * restores the saved value for statuses 16, 17 and 18; 11 is the default when nothing is stored.
 * The executeGotoAction overloads wrap menu and data in DataInfo parcelables inside a "_bundle_"
 * extra and start the activity. handleConfigTable creates a table when sqlite_master lacks it, and
 * the items helpers edit the first object of a JSON array.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.configuration.domain.workflowbtn.WorkflowBtn;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.res.AnimResIds;
import app.util.DebugLog;
import app.util.StringUtils;

public class WorkflowHelper
{
    /**
     * Any other status is left alone. Example: with status 11, refreshWorkflowStatus(context, 17)
     * stores last 11, and this call sets status back to 11. A second call then does nothing,
     * because 11 is not in the set.
     */
    public static void backToLastWorkflowStatus(Context context)
    {
        try
        {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            int status = prefs.getInt("workflow_status", 11);
            if ((status != 18) && (status != 16) && (status != 17))
                return;
            int lastStatus = prefs.getInt("workflow_status_last", 11);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("workflow_status", lastStatus);
            editor.commit();
            return;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public static void executeGotoAction(Context context, Object objectInfo, MyMenu menu, Class<?> activityClass, Map<String, String> dataMap, Map<String, String> menuMap)
    {
        // Builds an explicit Intent for activityClass and uses request code 1 through the Intent
        // overload.
        executeGotoAction(context, objectInfo, menu, new Intent(context, activityClass), dataMap, menuMap);
    }

    public static JSONObject getItemsJsonObject(JSONArray items)
    {
        // An empty array gets a new object appended, so later puts on the result are stored in the
        // array.
        if (items.length() == 0)
        {
            JSONObject item = new JSONObject();
            items.put(item);
            return item;
        }
        try
        {
            return items.getJSONObject(0);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Reached when the first element is not an object; the returned object is not attached to
        // items.
        return new JSONObject();
    }

    public static int getWorkflowStatus(Context context)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("workflow_status", 11);
    }

    public static void gotoWorkflowActivity(Context context, String workItemId, String featureCode, String configureCode, Map<String, String> dataMap, Map<Integer, List<WorkflowBtn>> workflowBtns, String action)
    {
        // Builds a synthetic menu of configType "tablemodel" with an empty name; configureCode
        // falls back to featureCode when empty.
        MyMenu menu = new MyMenu();
        menu.featureCode = featureCode;
        menu.name = "";
        menu.configType = "tablemodel";
        if (StringUtils.isEmpty(configureCode))
            configureCode = featureCode;
        menu.configureCode = configureCode;
        HashMap<String, String> menuMap = new HashMap<>();
        // The work item id travels in the menu map and the buttons in the "workflowBtn" extra. The
        // Intent is resolved by action and started with request code 1.
        menuMap.put("workitemid", workItemId);
        Intent intent = new Intent(action);
        DataInfo btnInfo = new DataInfo();
        btnInfo.setObjectInfo(workflowBtns);
        intent.putExtra("workflowBtn", btnInfo);
        executeGotoAction(context, null, menu, intent, dataMap, menuMap);
    }

    /**
     * Creates a four-column text table named tableName unless sqlite_master already lists it. A
     * null or empty name only logs. A created name is optionally recorded in moduletabname and
     * appended to createdTables.
     */
    public static void handleConfigTable(Context context, String controlName, String tableName, List<String> createdTables, boolean recordTable)
    {
        if ((tableName != null) && (!tableName.equals("")))
        {
            List<Map<String, String>> rows = Database.execQuery(context, "select count(1) countNum from sqlite_master where type = 'table' and name = ?", new String[] { tableName });
            // An empty result set skips creation without logging. A non-numeric countNum makes
            // parseInt throw out of this method.
            if (!rows.isEmpty())
            {
                if (Integer.parseInt(new StringMapHelper(rows.get(0)).get("countNum", "0")) > 0)
                {
                    DebugLog.log("ConfigUtils", tableName + "表存在，不需要创建");
                    return;
                }
                DebugLog.log("ConfigUtils", tableName + "表不存在，准备创建");
                // the table name cannot be bound as a parameter, so it is quoted as an identifier
                Database.execSql(context, "CREATE TABLE \"" + tableName.replace("\"", "\"\"") + "\"(id text,name text,remark text,optime text);", null);
                // The name is recorded and appended only after CREATE TABLE returns.
                if (recordTable)
                    Database.execSql(context, "insert or replace into moduletabname (name) values(?);", new Object[] { tableName });
                if (createdTables != null)
                    createdTables.add(tableName);
            }
        }
        else
        {
            DebugLog.log("ConfigUtils", "此控件不需要创建新数据库表：" + controlName);
        }
    }

    public static void handleGotoAction(Context context, String action, String code, String workItemId, Map<String, String> dataMap, Map<Integer, List<WorkflowBtn>> workflowBtns)
    {
        // These two actions go through gotoWorkflowActivity, with code as both feature and
        // configure code; dataMap is not passed on that path.
        if ((action.equals("com.lorsavio.legwork.configuration.activity.ConfigFormActivity")) || (action.equals("com.lorsavio.legwork.config.activity.WorkflowModuleActivity")))
        {
            gotoWorkflowActivity(context, workItemId, code, code, null, workflowBtns, action);
            return;
        }
        // Other actions start by action name with request code 0 and need a FragmentActivity
        // context for the cast.
        DataInfo dataInfo = new DataInfo();
        dataInfo.setMap(dataMap);
        Intent intent = new Intent(action);
        intent.putExtra("workitemid", workItemId);
        intent.putExtra("data", dataInfo);
        ((FragmentActivity)context).startActivityForResult(intent, 0);
    }

    public static void initItemsJsonArray(JSONArray items, String key, String value)
    {
        JSONObject item;
        try
        {
            // Writes key into the first object, creating that object when the array is empty; a
            // JSONException is only printed.
            item = getItemsJsonObject(items);
            item.put(key, value);
            return;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 保存新的工单状态，并记录上一次的状态
     * Keeps one level of history. Calling this twice in a row overwrites the saved previous
     * status, so a later back step only returns one change.
     *
     * @param context the context
     * @param status  新的工单状态
     */
    public static void refreshWorkflowStatus(Context context, int status)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // 11 is recorded as the previous status when none has been saved yet.
        int lastStatus = prefs.getInt("workflow_status", 11);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("workflow_status_last", lastStatus);
        editor.putInt("workflow_status", status);
        // commit writes synchronously, so both keys are stored before the method returns.
        editor.commit();
    }

    public static void executeGotoAction(Context context, Object objectInfo, MyMenu menu, Class<?> activityClass, Map<String, String> dataMap, Map<String, String> menuMap, int requestCode)
    {
        // The int is boxed, so this path always uses startActivityForResult.
        executeGotoAction(context, objectInfo, menu, new Intent(context, activityClass), dataMap, menuMap, Integer.valueOf(requestCode));
    }

    public static void executeGotoAction(Context context, Object objectInfo, MyMenu menu, Intent intent, Map<String, String> dataMap, Map<String, String> menuMap)
    {
        executeGotoAction(context, objectInfo, menu, intent, dataMap, menuMap, Integer.valueOf(1));
    }

    public static void executeGotoAction(Context context, Object objectInfo, MyMenu menu, Intent intent, Map<String, String> dataMap, Map<String, String> menuMap, Integer requestCode)
    {
        DataInfo dataInfo = new DataInfo();
        DataInfo menuInfo = new DataInfo();
        // dataInfo is always attached, and is empty when objectInfo and dataMap are both null.
        if (objectInfo != null)
            dataInfo.setObjectInfo(objectInfo);
        menuInfo.setObjectInfo(new MyMenuPacelData(menu));
        menuInfo.setMap(menuMap);
        if (dataMap != null)
            dataInfo.setMap(dataMap);
        intent.putExtra("title", menu.name);
        Bundle bundle = new Bundle();
        bundle.putParcelable("dataInfo", dataInfo);
        bundle.putParcelable("menu", menuInfo);
        intent.putExtra("_bundle_", bundle);
        // setPackage limits resolution to this app's own package, so implicit action Intents only
        // match its activities.
        intent.setPackage(context.getPackageName());
        // A null requestCode uses startActivity. Either way the transition call casts context to
        // Activity, so a non-Activity context throws.
        if (requestCode == null)
            context.startActivity(intent);
        else
            ((Activity)context).startActivityForResult(intent, requestCode.intValue());
        ((Activity)context).overridePendingTransition(AnimResIds.enterAnim, AnimResIds.exitAnim);
    }

    /**
     * Returns the first shortcut button for the status, or null when the map, the status list or a
     * usable button is missing.
     */
    public static WorkflowBtn getShortcuts(Map<Integer, List<WorkflowBtn>> map, int status) {
        // null check
        if (map == null) {
            return null;
        }
        // get list with status
        List<WorkflowBtn> list = map.get(status);
        // status autoboxes to an Integer key. Example: for status 17 mapped to [A, B], where only
        // B is a shortcut with code "x", the result is B.
        if (list == null) {
            return null;
        }
        // first shortcut button; one without code counts as none
        for (WorkflowBtn btn : list) {
            if (btn.isShortcuts()) {
                // The search stops at the first shortcut button, so later shortcut buttons are
                // never considered.
                if (StringUtils.isEmpty(btn.getCode())) {
                    return null;
                }
                return btn;
            }
        }
        // not found
        return null;
    }
}
