/*
 * Shows a configured list. Once the activity exists, it asks DataMgr to refresh the form
 * configuration for the menu's configure code, passing itself as the UiCallback. initData parses
 * the config JSON into a ListViewForm and saves it in the local config_formview table. initUI
 * binds that form to the ListResultShowView. setData must run before onActivityCreated, which
 * reads mMenu, and setShowData needs initUI to have run first.
 */
package com.lorsavio.lib.config.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import res.LayoutIds;
import res.ViewIds;

import androidx.fragment.app.Fragment;

import app.business.DataMgr;
import app.util.DebugLog;
import app.util.JsonUtil;

import com.lorsavio.legwork.config.domain.querymodel.listview.ListViewForm;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.config.view.ListResultShowView;

import java.util.List;
import java.util.Map;

public class ListViewShowFragment extends Fragment implements DataMgr.UiCallback {
    private static final String TAG = "ListViewShowFragment";

    private MyMenuPacelData mMenu;

    private Context mContext;

    private ListResultShowView mView;
    private ListViewForm mListViewInfo;
    private List<Map<String, String>> mDataInfo;

    private Map<String, String> mCellValue;
    private Map<String, String> mExtraMap;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        mContext = getActivity();

        // The table name, config table and request name select the form-view configuration.
        // Results come back through this fragment's UiCallback methods.
        DataMgr.refreshConfigVersionAndData(mContext, "t_formview", "config_formview",
                mMenu.configureCode, "get_form_config", this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // With the container as parent (not attached), the root's layout_ attributes apply.
        View viewRslt = inflater.inflate(LayoutIds.fragment_list_view_show, container, false);

        return viewRslt;
    }

    @Override
    public boolean initData(int version, String configInfo, boolean isNew)
    {
        // The parsed form is kept before the database write, so the UI still has it if the write
        // fails.
        mListViewInfo = (ListViewForm) JsonUtil.getObjFromJson(configInfo);
        // Stores code, version and the raw JSON. "insert or replace" overwrites a row that
        // conflicts on a unique key instead of failing.
        if (Database.execSql(mContext, "insert or replace into config_formview (code,version,configinfo) values (?,?,?);", new Object[] {mMenu.configureCode, version, configInfo}))
            DebugLog.log(TAG, mMenu.configureCode + "配置信息同步成功。");
        else
            DebugLog.log(TAG, mMenu.configureCode + "配置信息同步失败。");

        // Returns true whether or not the local save succeeded; only the log message differs.
        return true;
    }

    @Override
    public void initUI()
    {
        // Needs the view inflated in onCreateView, because getView() is null before that.
        mView = (ListResultShowView) getView().findViewById(ViewIds.list_result_view);
        mView.setData(mListViewInfo, this);
    }

    public void setData(MyMenuPacelData menu, Map<String, String> cellValue, Map<String,String> mExtraMap)
    {
        this.mMenu = menu;
        this.mCellValue = cellValue;
        this.mExtraMap= mExtraMap;
    }

    public void setShowData(List<Map<String, String>> dataInfo)
    {
        this.mDataInfo = dataInfo;
        // mView is set only in initUI, so calling this earlier throws NullPointerException.
        this.mView.setAdapter(dataInfo, this.mListViewInfo.isAutoHeight());
    }
}
