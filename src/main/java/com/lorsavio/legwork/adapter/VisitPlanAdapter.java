/*
 * Binds VisitPlanInfo items to rows that show week info, plan date and the number of shops linked
 * to the plan. The shop count is read from the local visitingshopinfo table by plan id each time a
 * row is bound, on the thread that calls getView. Recycled rows reuse their views through the
 * InnerClass tag.
 */
package com.lorsavio.legwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.VisitPlanInfo;

import app.util.DebugLog;

import java.util.List;
import java.util.Map;

/**
 * 拜访计划--计划列表适配器
 */
public class VisitPlanAdapter extends BaseAdapter {
    private final String TAG = "VisitPlanAdapter";
    private LayoutInflater mInflater = null;
    private List<VisitPlanInfo> mDataInfos;
    private Context mContext;

    public VisitPlanAdapter(Context context, List<VisitPlanInfo> dataInfos) {
        mContext = context;
        mDataInfos = dataInfos;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Returns the count as a string. An empty result or any exception gives "0", and the exception
     * is logged.
     */
    private String getShopNum(String planId){
        try {
            String sql = "select count(1) num from visitingshopinfo where planid = ?";
            List<Map<String,String>> resultList = Database.execQuery(mContext,sql,new String[]{planId});
            // A count(1) query returns one row even when nothing matches, so this check only
            // guards an unexpected empty result.
            if (!resultList.isEmpty()){
                return resultList.get(0).get("num").toString();
            }else{
                return "0";
            }
        }catch (Exception e){
            e.printStackTrace();
            log("获取拜访计划门店信息发生异常！");
        }
        return "0";
    }

    @Override
    public int getCount() {
        return mDataInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataInfos.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return showInfo(i, view);
    }

    void log(String msg)
    {
        // Messages are written only when DebugLog debugging is enabled.
        if (DebugLog.debugEnabled){
            DebugLog.log(TAG, msg);
        }
    }

    public View showInfo(final int position, View view) {
        InnerClass ic;
        if (view == null) {
            ic = new InnerClass();
            view = mInflater.inflate(R.layout.adapter_visitplan_listview_item, null);
            ic.weekinfo = (TextView) view.findViewById(R.id.visitplan_weekinfo);
            ic.visitdate = (TextView) view.findViewById(R.id.visitplan_date);
            ic.shopnum = (TextView) view.findViewById(R.id.visitplan_shopnum);
            view.setTag(ic);
        } else {
            ic = (InnerClass) view.getTag();
        }
        VisitPlanInfo planInfo = mDataInfos.get(position);
        ic.weekinfo.setText(planInfo.getWeekinfo());
        ic.visitdate.setText(planInfo.getOptime());
        // This runs one database query for every row bound, including each scroll that brings a
        // row back into view.
        ic.shopnum.setText("门店："+getShopNum(planInfo.getId()));
        return view;
    }

    static class InnerClass {
        public TextView weekinfo;
        public TextView visitdate;
        public TextView shopnum;
    }
}
