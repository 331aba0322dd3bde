/*
 * Standard query list screen whose rows come from the server. Once the configuration loads it
 * prepares the list columns, and initUI builds the query view. When the frame asks for it, initUI
 * also sends a first request with the default hidden conditions. Each reply is parsed for mModel
 * in doWhenSucc and handed to the list adapter, and returning from another screen sends the
 * request again.
 */
package com.lorsavio.lib.config.activity;

import resources.LayoutIds;
import resources.ViewIds;

import android.content.Intent;
import android.os.Bundle;

import app.business.BusinessDataParser;
import app.info.CommonTools;

import com.lorsavio.legwork.config.domain.querymodel.ViewFrame;
import com.lorsavio.legwork.config.domain.querymodel.listview.IColumnControls;
import com.lorsavio.legwork.config.domain.querymodel.listview.Row;

import java.util.Iterator;

/**
 * @Description: 查询展示标准模式
 */
public class QueryTypeModuleActivity extends QueryTypeBasicActivity
{
    private ViewFrame mViewFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_query_list);
    }

    @Override
    protected boolean refreshOwnInfoData(){
        try
        {
            super.refreshOwnInfoData();
            // Requires a list view frame; a failed cast or a missing list form makes the method
            // return false.
            mViewFrame = (ViewFrame) mViewFrameBasic;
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
    public void initUI(){
        try
        {
            super.initUI();
            mQueryView = findViewById(ViewIds.query_view);
            mQueryView.setData(mViewFrame, null);
            // Without needQueryFirst nothing is fetched until a result comes back to the activity.
            if (mViewFrame.isNeedQueryFirst()){
                if(mHiddenFilterValues != null && !mHiddenFilterValues.isEmpty()){
                    getDataInfo(mQueryView.getDefaultHiddenConditions(mHiddenFilterValues));
                }else{
                    getDataInfo(mQueryView.getDefaultHiddenConditions());
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void doWhenSucc(String string)
    {
        mapList = BusinessDataParser.parseInfo2(mModel, string);
        // An empty reply shows an alert but still sets the adapter, clearing the list.
        if (mapList.isEmpty()){
            CommonTools.alert(mContext, "无数据信息", 2);
        }
        mQueryView.setAdapter(mapList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request is sent again for every result, whatever its code, before the query view
        // checks whether the result is its own.
        if (mHiddenFilterValues != null && !mHiddenFilterValues.isEmpty()) {
            getDataInfo(mQueryView.getDefaultHiddenConditions(mHiddenFilterValues));
        } else {
            getDataInfo(mQueryView.getDefaultHiddenConditions());
        }
        if (!mQueryView.onActivityResultAction(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
