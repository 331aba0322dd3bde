/*
 * Binds ShopInfo items to rows that show the shop name, a visited marker, a map icon and a summary
 * icon. The map icon starts AMapInfoActivity with a one-shop list wrapped in a DataInfo parcel.
 * The summary icon queries visitsummaryinfo for the shop. translateSummaryInfo then turns the
 * result into the latest summary in the shared mSummaryInfo field, which is read straight away to
 * build the WorkReportInfo passed to WorkReportInfoActivity. mSummaryInfo is overwritten on each
 * summary tap, so it reflects only the most recent query.
 */
package com.lorsavio.legwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.ShopInfo;
import com.lorsavio.lib.base.domain.VisitPlanSummaryInfo;
import com.lorsavio.lib.base.domain.WorkReportInfo;
import com.lorsavio.lib.core.activity.WorkReportInfoActivity;
import com.lorsavio.lib.core.module.map.activity.AMapInfoActivity;

import app.util.DateUtils;
import app.util.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 拜访计划--门店列表适配器
 */
public class VisitShopAdapter extends BaseAdapter {
    private final String TAG = "VisitShopAdapter";
    private LayoutInflater mInflater = null;
    private List<ShopInfo> mDataInfos;
    private Context mContext;
    /**
     * Written by translateSummaryInfo and read right after it in the summary click handler.
     */
    private VisitPlanSummaryInfo mSummaryInfo;

    public VisitShopAdapter(Context context, List<ShopInfo> dataInfos) {
        mContext = context;
        mDataInfos = dataInfos;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Sorts in place in descending order by parsed optime, so the latest summary comes first.
     */
    private void sortByTime(List<VisitPlanSummaryInfo> list){
        Collections.sort(list, new Comparator<VisitPlanSummaryInfo>() {
            @Override
            public int compare(VisitPlanSummaryInfo o1, VisitPlanSummaryInfo o2) {
                Date date1 = DateUtils.stringToDate(o1.getOptime());
                Date date2 = DateUtils.stringToDate(o2.getOptime());
                return date2.compareTo(date1);
            }
        });
    }
    /**
     * Converts each query row into a VisitPlanSummaryInfo that keeps only content and optime,
     * sorts them and keeps the first, which is the latest.
     */
    private void translateSummaryInfo(List<Map<String, String>> summaryMap){
        try{
            // Resetting first means a failure part way through leaves a new object without content
            // or optime, not the previous shop's summary.
            mSummaryInfo = new VisitPlanSummaryInfo();
            List<VisitPlanSummaryInfo> list = new ArrayList<VisitPlanSummaryInfo>();
            if (!summaryMap.isEmpty()) {
                int size = summaryMap.size();
                for (int i =0;i <size;i++){
                    Map<String,String> map = summaryMap.get(i);
                    String content = map.get("content");
                    String optime = map.get("optime");
                    VisitPlanSummaryInfo info = new VisitPlanSummaryInfo();
                    info.setContent(content);
                    info.setOptime(optime);
                    list.add(info);
                }
                sortByTime(list);
                // After the descending sort, index 0 holds the entry with the latest optime.
                mSummaryInfo = list.get(0);
            } else {
                // With no rows, content and optime are set to empty strings.
                mSummaryInfo.setContent("");
                mSummaryInfo.setOptime("");
            }
        }catch(Exception e){
            e.printStackTrace();
            log("获取最后一次拜访总结信息发生异常！");
        }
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
        if (DebugLog.debugEnabled){
            DebugLog.log(TAG, msg);
        }
    }

    public View showInfo(final int position, View view) {
        InnerClass ic;
        if (view == null) {
            ic = new InnerClass();
            view = mInflater.inflate(R.layout.adapter_visitplan_shopinfo_item, null);
            ic.shopNameText = (TextView) view.findViewById(R.id.visitplan_shopname);
            ic.confirmVisitBtn = (ImageView) view.findViewById(R.id.visitplan_confirmed);
            ic.locateIcon = (ImageView)view.findViewById(R.id.locate_icon);
            ic.summaryBtn = (ImageView) view.findViewById(R.id.visitplan_summary);
            view.setTag(ic);
        } else {
            ic = (InnerClass) view.getTag();
        }
        final ShopInfo shop = mDataInfos.get(position);
        ic.shopNameText.setText(shop.getName());
        // INVISIBLE rather than GONE keeps the marker's space in the layout, so names line up
        // whether or not a shop was visited.
        if (shop.getIsVisit().equals("true")){
            ic.confirmVisitBtn.setVisibility(View.VISIBLE);
        }else{
            ic.confirmVisitBtn.setVisibility(View.INVISIBLE);
        }
        // Both listeners are set again on every bind and capture the current shop, so a recycled
        // row acts on the shop it now shows.
        ic.locateIcon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                try{
                    Intent intent = new Intent(mContext, AMapInfoActivity.class);
                    DataInfo dataInfo = new DataInfo();
                    List<ShopInfo> infoList = new ArrayList<ShopInfo>();
                    infoList.add(shop);
                    dataInfo.setObjectInfo(infoList);
                    // The map screen receives the single shop inside DataInfo under "parcel", a
                    // title, and isSearch false.
                    intent.putExtra("parcel",dataInfo);
                    intent.putExtra("title","路径规划");
                    intent.putExtra("isSearch",false);
                    mContext.startActivity(intent);
                    ((BaseStatusActivity) mContext).overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        ic.summaryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WorkReportInfoActivity.class);
                intent.putExtra("visitItemId", shop.getId());
                intent.putExtra("title",shop.getName());
                intent.putExtra("isBtnShow",true);
                WorkReportInfo reportInfo = new WorkReportInfo();
                String sql = "select * from visitsummaryinfo where visititemid = ?";
                List<Map<String, String>> list = Database.execQuery(mContext, sql, new String[]{shop.getId()});
                // Must run before the reads below, because those read the mSummaryInfo value this
                // call sets.
                translateSummaryInfo(list);
                reportInfo.setOptime(mSummaryInfo.getOptime());
                reportInfo.setContent(mSummaryInfo.getContent());
                DataInfo dataInfo = new DataInfo();
                dataInfo.setObjectInfo(reportInfo);
                // The report carries only the latest summary's optime and content, or empty
                // strings when the shop has none.
                intent.putExtra("dataInfo", dataInfo);
                mContext.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Holds the four views looked up once when a row is inflated.
     */
    static class InnerClass {
        public TextView shopNameText;
        public ImageView confirmVisitBtn;
        public ImageView locateIcon;
        public ImageView summaryBtn;
    }
}
