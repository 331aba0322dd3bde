/*
 * Shows a configured list query whose rows come from the device database instead of a server
 * request. After the base class loads the configuration, refreshOwnInfoData prepares the list
 * columns. initUI then builds the screen and, on a worker thread, asks DataMgr to update local
 * data for mModel before querying it. Results return through refreshUIHandler to the UI thread,
 * where getLocalData fills mQueryView and an optional summary table is shown. Returning from
 * another screen reruns the same local query.
 */
package com.lorsavio.lib.config.activity;

import resources.LayoutIds;
import resources.ViewIds;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.business.DataMgr;
import app.info.CommonTools;

import com.lorsavio.legwork.config.domain.querymodel.ViewFrame;
import com.lorsavio.legwork.config.domain.querymodel.listview.IColumnControls;
import com.lorsavio.legwork.config.domain.querymodel.listview.Row;
import com.lorsavio.lib.base.database.Database;

import java.util.Iterator;

import org.json.JSONArray;

/**
 * @Description: 数据展示本地查询界面
 */
public class QueryLocalActivity extends QueryTypeBasicActivity
{
    private static String TAG = QueryLocalActivity.class.getSimpleName();
    private ViewFrame mViewFrame;
    /**
     * Created with the activity on the main thread, so the no-argument constructor binds it to the
     * main looper and posts from the worker thread in initUI run on the UI thread.
     */
    private Handler refreshUIHandler = new Handler();

    @Override
    protected boolean refreshOwnInfoData(){
        try
        {
            super.refreshOwnInfoData();
            // The configuration must describe a list view; a failed cast or a missing list form
            // lands in the catch, and the method then reports false.
            mViewFrame = (ViewFrame) mViewFrameBasic;
            // Each column of every row gets updateAction with this activity as context, after the
            // super call has updated the filter forms.
            Iterator<Row> iterator = mViewFrame.getListViewForm().getRows().iterator();
            while (iterator.hasNext()) {
                for (IColumnControls controls : iterator.next().getColumns()) {
                    controls.updateAction(this);
                }
            }
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    /**
     * Left empty because this class does not call getDataInfo, so it has no network reply to
     * handle.
     */
    @Override
    public void doWhenSucc(String string){

    }

    @Override
    public void getLocalData(JSONArray filterJsonArray) {
        super.getLocalData(filterJsonArray);
        // An empty result still reaches setAdapter, so the list is cleared instead of keeping old
        // rows.
        if (mapList.isEmpty()){
            CommonTools.alert(mContext, "无数据信息", 2);
        }
        mQueryView.setAdapter(mapList);
    }


    /**
     * Runs caller-supplied SQL with no bound arguments and replaces mapList. Unlike the base
     * getLocalData it has no try/catch, so a failing query propagates to the caller.
     */
    public void getLocalDataWithSql(String sqlStr){
        mapList = Database.execQuery(this, sqlStr, null);
        if (mapList.isEmpty()){
            CommonTools.alert(mContext, "无数据信息", 2);
        }
        mQueryView.setAdapter(mapList);
    }

    @Override
    public void initUI(){
        // The layout must be set before super.initUI, which looks up the title, back and submit
        // views in it.
        setContentView(LayoutIds.activity_query_list);
        super.initUI();
        mQueryView = findViewById(ViewIds.query_view);
        mTableView = findViewById(ViewIds.table_view);
        mQueryView.setData(mViewFrame, null);
        // Update local data in the background, then query on the UI thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    // Refreshes local data for the model off the UI thread; a false return and an
                    // exception both end in the same alert.
                    boolean r = DataMgr.updateAction(mContext, mModel);
                    if (r)
                    {
                        refreshUIHandler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Hidden filter values from the launching intent fill in the
                                // default hidden conditions when present; otherwise the defaults
                                // alone are used.
                                if (mHiddenFilterValues != null && !mHiddenFilterValues.isEmpty())
                                {
                                    getLocalData(mQueryView.getDefaultHiddenConditions(mHiddenFilterValues));
                                }
                                else
                                {
                                    getLocalData(mQueryView.getDefaultHiddenConditions());
                                }
                                String tableConfigureCode=mViewFrame.getTableConfigureCode();
                                // The summary table is shown only when the frame names a non-empty
                                // table configure code, which is passed as both codes along with
                                // the hidden values and menu extras.
                                if(tableConfigureCode!=null&&!tableConfigureCode.equals(""))
                                {
                                    mTableView.setVisibility(View.VISIBLE);
                                    mTableView.setData(tableConfigureCode,tableConfigureCode,mHiddenFilterValues, mExtraMap);
                                }
                            }
                        });
                    }
                    else
                    {
                        refreshUIHandler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                CommonTools.alert(mContext, "无数据信息！", 2);
                            }
                        });
                    }
                }
                catch (Exception e)
                {
                    refreshUIHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            CommonTools.alert(mContext, "无数据信息！", 2);
                        }
                    });
                    e.printStackTrace();
                }
            }
        }).start();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The local query is rerun on every result, whatever the request code, before the query
        // view decides whether the result is its own.
        if (mHiddenFilterValues != null && !mHiddenFilterValues.isEmpty()) {
            getLocalData(mQueryView.getDefaultHiddenConditions(mHiddenFilterValues));
        } else {
            getLocalData(mQueryView.getDefaultHiddenConditions());
        }
        if (!mQueryView.onActivityResultAction(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
