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
     * Restores the saved previous status only when the current one is 16, 17 or 18. Any other
     * value is left untouched. Both keys default to 11 when missing.
     */
    public static void backToLastWorkflowStatus(Context paramContext)
    {
        try
        {
            SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(paramContext);
            int i = localSharedPreferences.getInt("workflow_status", 11);
            if ((i != 18) && (i != 16) && (i != 17))
                return;
            int j = localSharedPreferences.getInt("workflow_status_last", 11);
            SharedPreferences.Editor localEditor = localSharedPreferences.edit();
            localEditor.putInt("workflow_status", j);
            localEditor.commit();
            return;
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Builds an explicit intent for the given activity class. The request code is 1, so the
     * context must be an Activity.
     */
    public static void executeGotoAction(Context paramContext, Object paramObject, MyMenu paramMyMenu, Class<?> paramClass, Map<String, String> paramMap1, Map<String, String> paramMap2)
    {
        executeGotoAction(paramContext, paramObject, paramMyMenu, new Intent(paramContext, paramClass), paramMap1, paramMap2);
    }

    /**
     * Returns the first object of the array so callers can fill it in place. An empty array gets a
     * new object appended first, so writes land in the array. If element 0 is not an object, the
     * returned object is detached and writes to it are lost.
     */
    public static JSONObject getItemsJsonObject(JSONArray paramJSONArray)
    {
        if (paramJSONArray.length() == 0)
        {
            JSONObject localJSONObject2 = new JSONObject();
            paramJSONArray.put(localJSONObject2);
            return localJSONObject2;
        }
        try
        {
            JSONObject localJSONObject1 = paramJSONArray.getJSONObject(0);
            return localJSONObject1;
        }
        catch (JSONException localJSONException)
        {
            localJSONException.printStackTrace();
        }
        return new JSONObject();
    }

    public static int getWorkflowStatus(Context paramContext)
    {
        return PreferenceManager.getDefaultSharedPreferences(paramContext).getInt("workflow_status", 11);
    }

    /**
     * Builds a table-model menu for a workflow item and launches the given action. The item id
     * travels in the menu map as "workitemid", and the buttons travel under "workflowBtn".
     */
    public static void gotoWorkflowActivity(Context paramContext, String paramString1, String paramString2, String paramString3, Map<String, String> paramMap, Map<Integer, List<WorkflowBtn>> paramMap1, String paramString4)
    {
        MyMenu localMyMenu = new MyMenu();
        localMyMenu.featureCode = paramString2;
        localMyMenu.name = "";
        localMyMenu.configType = "tablemodel";
        // An empty configure code falls back to the feature code.
        if (StringUtils.isEmpty(paramString3))
            paramString3 = paramString2;
        localMyMenu.configureCode = paramString3;
        HashMap<String, String> localHashMap = new HashMap<>();
        localHashMap.put("workitemid", paramString1);
        Intent localIntent = new Intent(paramString4);
        DataInfo localDataInfo = new DataInfo();
        localDataInfo.setObjectInfo(paramMap1);
        localIntent.putExtra("workflowBtn", localDataInfo);
        executeGotoAction(paramContext, null, localMyMenu, localIntent, paramMap, localHashMap);
    }

    /**
     * Creates a four-column text table named paramString2 unless sqlite_master already lists it. A
     * null or empty name only logs. A created name is optionally recorded in moduletabname and
     * appended to paramList.
     */
    public static void handleConfigTable(Context paramContext, String paramString1, String paramString2, List<String> paramList, boolean paramBoolean)
    {
        if ((paramString2 != null) && (!paramString2.equals("")))
        {
            List<Map<String, String>> localList = Database.execQuery(paramContext, "select count(1) countNum from sqlite_master where type = 'table' and name = ?", new String[] { paramString2 });
            if (!localList.isEmpty())
            {
                if (Integer.parseInt(new StringMapHelper(localList.get(0)).get("countNum", "0")) > 0)
                {
                    DebugLog.log("ConfigUtils", paramString2 + "表存在，不需要创建");
                    return;
                }
                DebugLog.log("ConfigUtils", paramString2 + "表不存在，准备创建");
                // the table name cannot be bound as a parameter, so it is quoted as an identifier
                Database.execSql(paramContext, "CREATE TABLE \"" + paramString2.replace("\"", "\"\"") + "\"(id text,name text,remark text,optime text);", null);
                if (paramBoolean)
                    Database.execSql(paramContext, "insert or replace into moduletabname (name) values(?);", new Object[] { paramString2 });
                if (paramList != null)
                    paramList.add(paramString2);
            }
        }
        else
        {
            DebugLog.log("ConfigUtils", "此控件不需要创建新数据库表：" + paramString1);
        }
    }

    public static void handleGotoAction(Context paramContext, String paramString1, String paramString2, String paramString3, Map<String, String> paramMap, Map<Integer, List<WorkflowBtn>> paramMap1)
    {
        // These two screens are opened through the workflow path. The second argument serves as
        // both feature and configure code.
        if ((paramString1.equals("com.lorsavio.legwork.configuration.activity.ConfigFormActivity")) || (paramString1.equals("com.lorsavio.legwork.config.activity.WorkflowModuleActivity")))
        {
            gotoWorkflowActivity(paramContext, paramString3, paramString2, paramString2, null, paramMap1, paramString1);
            return;
        }
        DataInfo localDataInfo = new DataInfo();
        localDataInfo.setMap(paramMap);
        // Other targets receive the item id and map directly. The context must be a
        // FragmentActivity.
        Intent localIntent = new Intent(paramString1);
        localIntent.putExtra("workitemid", paramString3);
        localIntent.putExtra("data", localDataInfo);
        ((FragmentActivity)paramContext).startActivityForResult(localIntent, 0);
    }

    /**
     * Sets one key on the array's first object, creating that object if the array is empty.
     */
    public static void initItemsJsonArray(JSONArray paramJSONArray, String paramString1, String paramString2)
    {
        JSONObject localJSONObject;
        try
        {
            localJSONObject = getItemsJsonObject(paramJSONArray);
            localJSONObject.put(paramString1, paramString2);
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }

    /**
     * Keeps one level of history. Calling this twice in a row overwrites the saved previous
     * status, so a later back step only returns one change.
     */
    public static void refreshWorkflowStatus(Context paramContext, int paramInt)
    {
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(paramContext);
        int i = localSharedPreferences.getInt("workflow_status", 11);
        SharedPreferences.Editor localEditor = localSharedPreferences.edit();
        localEditor.putInt("workflow_status_last", i);
        localEditor.putInt("workflow_status", paramInt);
        localEditor.commit();
    }

    public static void executeGotoAction(Context paramContext, Object paramObject, MyMenu paramMyMenu, Class<?> paramClass, Map<String, String> paramMap1, Map<String, String> paramMap2, int paramInt)
    {
        executeGotoAction(paramContext, paramObject, paramMyMenu, new Intent(paramContext, paramClass), paramMap1, paramMap2, Integer.valueOf(paramInt));
    }

    public static void executeGotoAction(Context paramContext, Object paramObject, MyMenu paramMyMenu, Intent paramIntent, Map<String, String> paramMap1, Map<String, String> paramMap2)
    {
        // Defaults to request code 1, so the context must be an Activity.
        executeGotoAction(paramContext, paramObject, paramMyMenu, paramIntent, paramMap1, paramMap2, Integer.valueOf(1));
    }

    /**
     * Packs both DataInfo objects into a bundle under "_bundle_". A null request code uses
     * startActivity; otherwise the context must be an Activity. The transition override always
     * casts to Activity, even on the startActivity path.
     */
    public static void executeGotoAction(Context paramContext, Object paramObject, MyMenu paramMyMenu, Intent paramIntent, Map<String, String> paramMap1, Map<String, String> paramMap2, Integer paramInteger)
    {
        DataInfo localDataInfo1 = new DataInfo();
        DataInfo localDataInfo2 = new DataInfo();
        if (paramObject != null)
            localDataInfo1.setObjectInfo(paramObject);
        localDataInfo2.setObjectInfo(new MyMenuPacelData(paramMyMenu));
        // The menu map is always set, even when null, while the data map is set only when
        // non-null.
        localDataInfo2.setMap(paramMap2);
        if (paramMap1 != null)
            localDataInfo1.setMap(paramMap1);
        paramIntent.putExtra("title", paramMyMenu.name);
        Bundle localBundle = new Bundle();
        localBundle.putParcelable("dataInfo", localDataInfo1);
        localBundle.putParcelable("menu", localDataInfo2);
        paramIntent.putExtra("_bundle_", localBundle);
        // Restricts the intent to this app's own package, including intents built from an action
        // string.
        paramIntent.setPackage(paramContext.getPackageName());
        if (paramInteger == null)
            paramContext.startActivity(paramIntent);
        else
            ((Activity)paramContext).startActivityForResult(paramIntent, paramInteger.intValue());
        ((Activity)paramContext).overridePendingTransition(AnimResIds.enterAnim, AnimResIds.exitAnim);
    }
}
