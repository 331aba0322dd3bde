/*
 * Hosts a ListView inflated from a layout resource, fills it with rows through
 * QueryTypeModuleAdapter and, when the form allows, opens an action for a tapped row. setData must
 * come before setAdapter, because setAdapter reads the rows from the stored ListViewForm and
 * passes the stored Fragment to the adapter. The click listener reads mDataInfo only when a row is
 * tapped, so it sees the list stored by the latest setAdapter call.
 */
package com.lorsavio.lib.config.view;

import res.ViewIds;
import res.LayoutIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.util.DebugLog;
import app.util2.ActivityUtil;
import app.util2.ViewUtils;

import com.lorsavio.legwork.config.domain.querymodel.listview.ListViewForm;
import com.lorsavio.legwork.config.domain.querymodel.listview.Row;
import com.lorsavio.lib.config.adapter.QueryTypeModuleAdapter;

import java.util.List;
import java.util.Map;

/**
 * Inflates its layout into itself, then hands data and click handling to the inner list found by
 * id rather than to this view.
 */
public class ListResultShowView extends LinearLayout {
    private final String TAG="ListResultShowView";
    private Context mContext;
    private ListViewForm mLvInfo;
    private ListView mLv;
    private List<Map<String,String>> mDataInfo;
    private QueryTypeModuleAdapter mAdapter;
    private Fragment mFragment;
    public ListResultShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext =context;
        init();
    }
    public ListResultShowView(Context context) {
        super(context);
        mContext =context;
        init();
    }
    /**
     * Replaces the adapter on every call; when isItemInListView is true, the list's height is
     * recomputed from its children after the adapter is attached.
     */
    public void setAdapter(List<Map<String, String>> dataList,boolean isItemInListView){
        mDataInfo = dataList;
        List<Row> rowInfo = mLvInfo.getRows();
        mAdapter = new QueryTypeModuleAdapter(mContext,mFragment,mDataInfo,rowInfo);
        mLv.setAdapter(mAdapter);
        if(isItemInListView){
            ViewUtils.setListViewHeightBasedOnChildren(mLv);
        }
    }
    public void setData(ListViewForm lvInfo,Fragment fragment){
        mLvInfo  = lvInfo;
        mFragment = fragment;
        if(mLvInfo.isOnClick()) {
            mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String action = mLvInfo.getAction();
                    String featureCode = mLvInfo.getFeatureCode();
                    String parentFeatureCode = mLvInfo.getConfigureCode();
                    if(DebugLog.debugEnabled){
                        DebugLog.log(TAG,"onItemClick: "+mLvInfo.getTitle()+", "+featureCode);
                    }
                    // The tapped position indexes mDataInfo directly, so the list passed to
                    // setAdapter must line up with the adapter's rows.
                    ActivityUtil.gotoAction(mContext,action,featureCode,parentFeatureCode,mDataInfo.get(position),null);
                }
            });
        }
    }
    /**
     * Called from both constructors; the layout is inflated with this view as its parent, so the
     * list can only be looked up afterwards.
     */
    private void init(){
        LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(LayoutIds.listResultShowView,this);
        mLv = (ListView)findViewById(ViewIds.resultListView);
    }


}
