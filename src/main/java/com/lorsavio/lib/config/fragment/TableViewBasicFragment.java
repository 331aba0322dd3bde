/*
 * Shows a form table whose layout comes from a JSON config string and whose cell values come from
 * the network, a local table or the map handed in by a subclass. onActivityCreated asks
 * DataMgr.refreshConfigVersionAndData to refresh the form config, passing this fragment as the
 * DataMgr.UiCallback. Its initData parses the config, stores it in config_formview and refreshes
 * each cell's base data. Its initUI then optionally syncs a table on a worker thread before
 * building the view and loading values. mMenu and mCellValue must be set before onActivityCreated,
 * because the config refresh and the record id lookup both read them.
 */
package com.lorsavio.lib.config.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.tableviewmodel.ITableCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ModuleRowInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableFormInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.UpdateType;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.config.view.MyTableLayoutView;

import res.ViewIds;

import app.business.DataMgr;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DebugLog;
import app.util.JsonUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class TableViewBasicFragment extends Fragment implements DataMgr.UiCallback{
    private static final String TAG = "TableViewBasicFragment";
    protected MyTableLayoutView mTableView;
    protected Context mContext;
    protected Map<String,String> mCellValue;
    protected MyMenuPacelData mMenu;
    protected TableFormInfo mTableFormInfo;
    protected Map<String,String> mExtraMap;
    /**
     * Column name used in two places: as the WHERE column of the local query and as the id key in
     * the network request.
     */
    private String syncIdKey;
    /**
     * Key in mCellValue that holds the record id; the default "id" is overwritten by
     * initConfigData from the config.
     */
    private String receiveIdKey="id";
    private String receiveIdValue;
    /**
     * Handler() with no looper binds to the constructing thread's looper; initUI uses it to return
     * from its worker thread.
     */
    private Handler mUIInitHandler=new Handler();
    protected SharedPreferences mSp;
    private boolean isNeedSync;
    private String syncTabName;
    public TableViewBasicFragment(){
        mContext=getActivity();

    }
    /**
     * Parses the config into mTableFormInfo and copies its sync settings into fields.
     * receiveIdValue is read from mCellValue here, so mCellValue must be non-null. Any exception
     * is printed and swallowed, and fields assigned before the failure keep their new values.
     */
    private void initConfigData(String configinfo){
        try{
            mTableFormInfo=(TableFormInfo) JsonUtil.getObjFromJson(configinfo);
            syncIdKey=mTableFormInfo.getSyncIdKey();
            receiveIdKey=mTableFormInfo.getReceiveIdKey();
            receiveIdValue=mCellValue.get(receiveIdKey);
            syncTabName=mTableFormInfo.getSyncTableName();
            isNeedSync=mTableFormInfo.isNeedSyncAfterSubmit();
            Map<String,String> map=mTableFormInfo.getConfigExtraMap();
            // With no "workflow" extra, mMenu.param keeps whatever value it was given.
            if(map.isEmpty()||null==(map.get("workflow"))){
                return;
            }
            mMenu.param=map.get("workflow");
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
    }
    /**
     * The config must be parsed first, because refreshOwnInfoData iterates mTableFormInfo. The
     * result reflects only the cell refresh; a failed config insert is ignored.
     */
    @Override
    public boolean initData(int version, String configinfo,boolean isPreview) {
        initConfigData(configinfo);
        updateVersionInfo(version,configinfo);
        return refreshOwnInfoData();
    }

    /**
     * Binds byId as a parameter and splices the table and column names into the SQL. With table t
     * and key k it runs "select * from t where k = ?". Only the first row is used; no rows shows
     * an alert and returns false.
     */
    private boolean queryLocal(String tableName, String byId) {
        try{
            String sql = "select * from " + tableName + " where " + syncIdKey + " = ?";
            List<Map<String, String>> dataList = Database.execQuery(mContext,sql, new String[]{byId});
            if(dataList.isEmpty()){
                CommonTools.alert(mContext,"无数据信息", 2);
                return false;
            }
            // Replaces the whole value map, so values passed in through setData are no longer
            // shown.
            mCellValue=dataList.get(0);
            mTableView.refreshAllCellViews(mCellValue);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Calls updateAction on every cell in row order. A false result only skips the success log. An
     * exception aborts the remaining cells and returns false.
     */
    private boolean refreshOwnInfoData() {
        try{
            for(ModuleRowInfo row:mTableFormInfo.getRowList()){
                for(ITableCell cell:row.getCellList()){
                    DebugLog.log("TableViewShowActivity","准备更新控件基础数据："+cell.getType()+"-"+cell.getKey());
                    boolean isSuccess=cell.updateAction(mContext);
                    if(isSuccess) {
                        DebugLog.log("TableViewShowActivity", "控件基础数据更新成功："+cell.getType()+"-"+cell.getKey());
                    }
                }
            }
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }
    @Override
    public void initUI(){

        // Assumes the host activity is a BaseStatusActivity. The wait dialog stays up until the
        // posted runnable closes it.
        if(isNeedSync){
            ((BaseStatusActivity)mContext).showWaitDialog("更新数据中...",true);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try{
                        DataMgr.updateAction(mContext,syncTabName);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    mUIInitHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((BaseStatusActivity)mContext).closeWaitDialog();
                            // By the time the sync finishes, the fragment's view may already be
                            // gone, and refreshUI would fail on getView().
                            if(getView()==null){
                                return;
                            }
                            refreshUI();
                        }
                    });

                }
            }).start();
        }else{
            refreshUI();
        }
    }

    /**
     * Needs the view to exist; it binds config and menu to the table before values are loaded into
     * it.
     */
    protected void refreshUI(){


        mTableView=(MyTableLayoutView)getView().findViewById(ViewIds.table_view);
        mTableView.setData(mTableFormInfo);
        mTableView.setMenuData(mMenu);
        refreshValue();
    }

    /**
     * Chooses the value source by the form's update type. For network updates, the first object of
     * the returned JSON array becomes mCellValue, and an empty array shows an alert. For local
     * updates, the sync table is queried by receiveIdValue. Any other type shows mCellValue as
     * passed in.
     */
    private void refreshValue() {
        if(mTableFormInfo.getUpdateType()==UpdateType.UpdateFromNet){
            ResultHandler handler=new ResultHandler(mContext, new RequestSuccListener() {
                @Override
                public void doWhenSucc(String content) {
                    List<JSONObject> dataList=JsonUtil.parseJsonArray(content);
                    if(dataList.isEmpty()){
                        CommonTools.alert(mContext,"无数据信息", 2);
                        return;
                    }
                    mCellValue=JsonUtil.parseJsonObject(dataList.get(0));
                    mTableView.refreshAllCellViews(mCellValue);
                }
            },false,true);
            // With syncIdKey "billId" and receiveIdValue "42", the body is
            // {"code":"GET_FORM_DATA","value":{"model":<update model>,"billId":"42"}}.
            JSONObject postData=new JSONObject();
            JSONObject postValue=new JSONObject();
            try{
                postData.put("code","GET_FORM_DATA");
                postValue.put("model",mTableFormInfo.getUpdateModel());
                postValue.put(syncIdKey,receiveIdValue);
                postData.put("value",postValue);
            }catch (Exception e){
                e.printStackTrace();
            }
            ((BaseStatusActivity)mContext).showWaitDialog("获取数据信息中,请稍后...",true);
            WorkLogic.requestJson(mContext,"NI_MOBILE",postData,handler,0);
        }else if(mTableFormInfo.getUpdateType()==UpdateType.UpdateFromLocal){
            queryLocal(mTableFormInfo.getSyncTableName(),receiveIdValue);
        }else{
            mTableView.refreshAllCellViews(mCellValue);
        }
    }

    /**
     * Stores the raw config string and version under the menu's configure code. SQLite's insert or
     * replace overwrites a row that clashes on a unique key. Returns whether execSql succeeded.
     */
    private boolean updateVersionInfo(int version, String configinfo) {
        if(!Database.execSql(mContext,"insert or replace into config_formview (code,version,configinfo) values (?,?,?);",
                new Object[]{mMenu.configureCode,version,configinfo})){
            return false;
        }
        return true;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DebugLog.log(TAG,"TableViewBasicFragment onActivityCreated");
        // The context is taken from the attached activity here, before the config refresh that
        // uses it.
        mContext=getActivity();
        mSp= PreferenceManager.getDefaultSharedPreferences(mContext);
        DataMgr.refreshConfigVersionAndData(mContext,"t_formview","config_formview",mMenu.configureCode,"get_form_config",this);
    }
    /**
     * Reloads values on every result, including a network round trip for UpdateFromNet forms. The
     * result is then passed to the table view, and the superclass sees it only if the table does
     * not consume it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.log(TAG,"TableViewBasicFragment onActivityResult");
        refreshValue();
        if(!mTableView.onActivityResultAction(requestCode,resultCode,data)){
            super.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onDestroy() {
        DebugLog.log(TAG,"TableViewBasicFragment onDestroy");
        // Errors here are swallowed so super.onDestroy always runs, for example when mTableView
        // was never assigned.
        try{
            mTableView.clearAllImgs();
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public MyMenuPacelData getMenu() {
        return mMenu;
    }

    public TableFormInfo getTableFormInfo() {
        return mTableFormInfo;
    }

    public Map<String, String> getExtraMap() {
        return mExtraMap;
    }

    public MyTableLayoutView getmTableView() {
        return mTableView;
    }
}
