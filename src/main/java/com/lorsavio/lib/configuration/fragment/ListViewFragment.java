/*
 * Shows one group as a list of rows, each row a string map. Rows arrive either as an items JSON
 * array in the cellValue given to setData, or as a query result through onComplete. Both paths
 * post MSG_QUERY_COMP_SUCC, whose handling runs a ModuleView update on an AsyncTask that then
 * posts MSG_LOCATE_UPDATE_SUCC to bind a fresh adapter. onActivityCreated also binds an adapter
 * straight away with whatever rows are held then. setData must run before onCreateView, which
 * reads the group cell.
 */
package com.lorsavio.lib.configuration.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.AbstractGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.ListViewGroupCell;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.configuration.adapter.ListModuleAdapter;
import com.lorsavio.lib.configuration.adapter.ListViewQuickAdapter;
import com.lorsavio.lib.configuration.view.groupview.ModuleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import res.ViewIds;
import res.LayoutIds;
import app.util2.ActivityUtil;

public class ListViewFragment extends BasicFragment implements QueryCompleteListener
{
    private static final int MSG_LOCATE_UPDATE_SUCC = 0;
    private static final int MSG_QUERY_COMP_SUCC = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOCATE_UPDATE_SUCC:
                    bindAdapter();
                    break;
                case MSG_QUERY_COMP_SUCC:
                    triggerUpdate();
                    break;
                default:
                    break;
            }
        }
    };
    private ListViewGroupCell mListGroupCell;
    /**
     * Replaced as a whole by each parse or query result, never merged; the click listener indexes
     * into whichever list is current.
     */
    private List<Map<String, String>> mDataInfo;

    private void bindAdapter() {
        setAdapter();
    }

    private boolean triggerUpdate() {
        return updateOnUiThread();
    }

    @Override
    public boolean onComplete(List<Map<String, String>> result) {
        this.mDataInfo = result;
        mHandler.sendEmptyMessage(MSG_QUERY_COMP_SUCC);
        return false;
    }

    private static final String KEY = "items";

    private void refreshValue(final String value) {

        // The list is reset before parsing, so invalid JSON leaves it empty, and a failure part
        // way through keeps the rows parsed before it.
        mDataInfo = new ArrayList<>();
        JSONArray array;
        try {
            array = JSON.parseArray(value);
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = array.getJSONObject(i);
                Map<String, String> map = new HashMap<>();
                for (String key : object.keySet()) {
                    // getString turns each value into text, so {"qty":3} becomes qty="3" and a
                    // nested object becomes its JSON text.
                    map.put(key, object.getString(key));
                }
                mDataInfo.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent even after a parse failure, so the update still runs, with an empty or partial
        // list.
        mHandler.sendEmptyMessage(MSG_QUERY_COMP_SUCC);
    }

    private void setAdapter() {
        try {
            // With no view there is nothing to bind, as when the message arrives before
            // onCreateView or after the view is destroyed.
            if (getView() == null) {
                return;
            }
            ListView listView = getView().findViewById(ViewIds.listView);
            if (mListGroupCell.isCanClick()) {
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String action = mListGroupCell.getAction();
                        String featureCode = mListGroupCell.getFeatureCode();
                        String configCode = mListGroupCell.getConfigureCode();
                        Intent intent = new Intent(action);
                        intent.putExtra("title", mListGroupCell.getTitle());
                        ActivityUtil.initDeliveryDataMap(intent, mListGroupCell.getDeliveryDataMap());
                        // The clicked row's map is passed on, with the cell's title and delivery
                        // data already put in the intent.
                        ActivityUtil.gotoAction(mContext, featureCode, configCode, mDataInfo.get(position), null, intent);
                    }
                });
            }
            // Assistance mode uses a ListViewQuickAdapter over the assistance item; otherwise a
            // ListModuleAdapter gets the group's module info and menu.
            if (mListGroupCell.isEnableAssistance()) {
                listView.setAdapter(new ListViewQuickAdapter(mContext, mListGroupCell.getAssistanceItem(), mDataInfo));
            } else {
                listView.setAdapter(new ListModuleAdapter(mContext, ListViewFragment.this, mMyMenu,
                        ((ListViewGroupCell) mGroupCell).getModuleInfo(), mDataInfo, mListGroupCell));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private boolean updateOnUiThread() {
        final ModuleView moduelView = new ModuleView(mContext);
        moduelView.setData(ListViewFragment.this, mMyMenu, ((ListViewGroupCell) mGroupCell).getModuleInfo(), null, null, false);

        new AsyncTask<Void, Integer, Integer>() {

            @Override
            protected Integer doInBackground(Void... params) {
                // updateAction runs off the main thread, and the bind message is posted only after
                // it returns.
                moduelView.updateAction();
                mHandler.sendEmptyMessage(MSG_LOCATE_UPDATE_SUCC);
                return null;
            }
        }.execute();

        return true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        if (((ListViewGroupCell) mGroupCell).isAutoHeight()) {
            return inflater.inflate(LayoutIds.listViewFragmentAutoHeight,null);
        } else {
            return inflater.inflate(LayoutIds.listViewFragment,null);
        }
    }

    @Override
    public void setData(BasicFragment parent, MyMenuPacelData menu, AbstractGroupCell cell, Map<String, String> cellValue, Map<String, String> extraMap, Intent intent) {
        super.setData(parent, menu, cell, cellValue, extraMap, intent);
        mListGroupCell = (ListViewGroupCell) cell;
        // cellValue must not be null; only its items entry fills the list at this point.
        if(cellValue.containsKey(KEY)) {
            refreshValue(cellValue.get(KEY));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Binds now with the current rows, which are still null when setData found no items and no
        // query has completed.
        setAdapter();
    }

    @Override
    public Map<String, String> getFragmentValue(List<String> fragmentIds) {
        // This list reports no values: both lookups return null rather than a map.
        return null;
    }

    @Override
    public Map<String, String> getDefaultFragmentValue(List<String> fragmentIds) {
        return null;
    }
}
