/*
 * Runs a form view that loads its own configuration and values, acting as the DataMgr callback.
 * setData stores the initial row values and a menu record, then asks DataMgr to refresh the form
 * config. initData parses the config JSON, saves it with its version in config_formview, and
 * refreshes each cell's base data. initUI optionally syncs a table on a background thread, then
 * lays out the form and fills it from the network, a local table or the initial map. initData must
 * run before initUI, because the sync flag, table names and config it reads are set there; the
 * context must be a BaseStatusActivity.
 */
package com.lorsavio.lib.config.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import app.business.DataMgr;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DebugLog;
import app.util.JsonUtil;
import app.util.StringUtils;

import com.lorsavio.legwork.config.domain.tableviewmodel.ITableCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ModuleRowInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableFormInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.UpdateType;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyTableLayoutAutoUpdateView extends MyTableLayoutView implements DataMgr.UiCallback
{
    private static final String TAG = "MyTableLayoutViewAutoUpdate";
    private String syncIdKey;
    /**
     * Starts as "id" but is replaced by the config's receive key in initConfigData.
     */
    private String receiveIdKey = "id";
    private String receiveIdValue;
    private String syncTabName;
    private boolean isNeedSync;
    /**
     * Created on the constructing thread, the view's UI thread, so runnables posted to it from the
     * sync thread run there.
     */
    private Handler mUIInitHandler = new Handler();
    protected BaseStatusActivity mActivity;

    public MyTableLayoutAutoUpdateView(Context context)
    {
        super(context);
        if (DebugLog.debugEnabled)
        {
            DebugLog.log(TAG, "MyTableLayoutViewAutoUpdate Created");
        }
        this.mActivity = (BaseStatusActivity) context;
    }

    public MyTableLayoutAutoUpdateView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if (DebugLog.debugEnabled)
        {
            DebugLog.log(TAG, "MyTableLayoutViewAutoUpdate Created");
        }
        this.mActivity = (BaseStatusActivity) context;
    }

    /**
     * receiveIdValue is looked up in allCellValueMap, so setData's data must already be stored. An
     * exception from any getter leaves the later fields with their earlier values. A "workflow"
     * entry in the config extras overrides the menu's param.
     */
    private void initConfigData(String configInfo)
    {
        try
        {
            tableFormInfo = (TableFormInfo) JsonUtil.getObjFromJson(configInfo);
            syncIdKey = tableFormInfo.getSyncIdKey();
            receiveIdKey = tableFormInfo.getReceiveIdKey();
            receiveIdValue = allCellValueMap.get(receiveIdKey);
            syncTabName = tableFormInfo.getSyncTableName();
            isNeedSync = tableFormInfo.isNeedSyncAfterSubmit();
            Map<String, String> configExtraMap=tableFormInfo.getConfigExtraMap();
            if(!configExtraMap.isEmpty()&&configExtraMap.get("workflow")!=null)
            {
                mMenu.param=configExtraMap.get("workflow");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Only the table name and syncIdKey are joined into the SQL; the key value is bound as a
     * parameter. The first matching row replaces allCellValueMap. No rows raises an alert and
     * returns false, and an exception also returns false.
     */
    private boolean queryLocal(String tablename, String keyValue)
    {
        try
        {
            String sql = "select * from " + tablename + " where " + syncIdKey + " = ?";
            if (DebugLog.debugEnabled)
            {
                DebugLog.log(TAG, "本地查询sql：" + sql);
            }
            List<Map<String, String>> list = Database.execQuery(mActivity, sql, new String[] { keyValue });
            if (list.isEmpty())
            {
                CommonTools.alert(mActivity, "无数据信息", 2);
                return false;
            }
            allCellValueMap = list.get(0);
            refreshAllCellViews(allCellValueMap);
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Visits cells row by row and stops at the first cell whose updateAction fails, so later cells
     * are not refreshed; returns true only if every cell succeeded.
     */
    private boolean refreshOwnInfoData()
    {
        try
        {
            List<ModuleRowInfo> rowList = tableFormInfo.getRowList();
            for (ModuleRowInfo row : rowList)
            {
                List<ITableCell> list = row.getCellList();
                for (ITableCell cell : list)
                {
                    if (DebugLog.debugEnabled)
                    {
                        DebugLog.log("TableViewShowActivity", "准备更新控件基础数据：" + cell.getType() + "-" + cell.getKey());
                    }
                    boolean isSucc = cell.updateAction(mActivity);
                    if (!isSucc)
                    {
                        return false;
                    }
                    else
                    {
                        if (DebugLog.debugEnabled)
                        {
                            DebugLog.log("TableViewShowActivity", "控件基础数据更新成功：" + cell.getType() + "-" + cell.getKey());
                        }
                    }
                }
            }
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Picks the value source from the update type: a GET_FORM_DATA network request, a local table
     * lookup, or, for any other type, the map passed to setData.
     */
    private void refreshValue()
    {
        if (tableFormInfo.getUpdateType() == UpdateType.UpdateFromNet)
        {
            RequestSuccListener listener = new RequestSuccListener()
            {
                @Override
                public void doWhenSucc(String result)
                {
                    // Only the first object of the returned array is used; an empty array shows an
                    // alert and leaves the current values displayed.
                    List<JSONObject> list = JsonUtil.parseJsonArray(result);
                    if (list.isEmpty())
                    {
                        CommonTools.alert(mActivity, "无数据信息", 2);
                        return;
                    }
                    allCellValueMap = JsonUtil.parseJsonObject(list.get(0));
                    refreshAllCellViews(allCellValueMap);
                }
            };
            ResultHandler handler = new ResultHandler(mActivity, listener, false, true);
            JSONObject json = new JSONObject();
            JSONObject value = new JSONObject();
            try
            {
                // Request body is {"code":"GET_FORM_DATA","value":{"model":m, syncIdKey:
                // receiveIdValue}}, e.g. sync key "billId" and received value "42" send
                // {"model":m,"billId":"42"}.
                json.put("code", "GET_FORM_DATA");
                value.put("model", tableFormInfo.getUpdateModel());
                value.put(syncIdKey, receiveIdValue);
                json.put("value", value);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            mActivity.showWaitDialog("获取数据信息中,请稍后...", true);
            WorkLogic.requestJson(mActivity, "NI_MOBILE", json, handler, 0);
            return;
        }
        else if (tableFormInfo.getUpdateType() == UpdateType.UpdateFromLocal)
        {
            // Looks up by receiveIdValue in the config's sync table, matching syncIdKey.
            queryLocal(tableFormInfo.getSyncTableName(), receiveIdValue);
            return;
        }
        // Reached only when the update type is neither network nor local.
        refreshAllCellViews(allCellValueMap);
    }

    /**
     * Saves the raw config JSON under the menu's configure code with its version; the result
     * mirrors Database.execSql.
     */
    private boolean updateVersionInfo(int version, String configInfo)
    {
        Object[] obArgs = new Object[] { mMenu.configureCode, version, configInfo };
        boolean isSuccess = Database.execSql(mActivity,
                "insert or replace into config_formview (code,version,configinfo) values (?,?,?);", obArgs);
        if (isSuccess)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * isRefresh is not used. The result of saving the version is ignored, so the return value
     * reflects only the cell base-data refresh.
     */
    @Override
    public boolean initData(int versionCode, String content, boolean isRefresh)
    {
        initConfigData(content);
        updateVersionInfo(versionCode, content);
        return refreshOwnInfoData();
    }

    @Override
    public void initUI()
    {
        // The sync runs off the UI thread and its exceptions are caught, so the post always
        // follows: the wait dialog closes and the form renders even if the sync fails.
        if (isNeedSync)
        {
            mActivity.showWaitDialog("更新数据中...", true);
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        DataMgr.updateAction(mActivity, syncTabName);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    mUIInitHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            mActivity.closeWaitDialog();
                            refreshUI();
                        }
                    });
                }
            }).start();
        }
        else
        {
            refreshUI();
        }
    }

    /**
     * Order matters: setData builds the cell views from tableFormInfo and the menu is set before
     * refreshValue, which fills values into those views.
     */
    protected void refreshUI()
    {
        setData(tableFormInfo);
        setMenuData(mMenu);
        refreshValue();
    }

    /**
     * An empty configureCode falls back to the feature code, so the stored config is keyed by the
     * menu itself. Passing this as the callback is what leads DataMgr to call initData and initUI
     * here.
     */
    public void setData(String menu, String configureCode, Map<String, String> data, Map<String, String> extras)
    {
        allCellValueMap = data;
        mExtraMap = extras;
        mMenu = new MyMenuPacelData();
        mMenu.featureCode = menu;
        mMenu.configureCode = StringUtils.isEmpty(configureCode) ? menu : configureCode;

        DataMgr.refreshConfigVersionAndData(mActivity, "t_formview", "config_formview", mMenu.configureCode,
                "get_form_config", this);
    }
}
