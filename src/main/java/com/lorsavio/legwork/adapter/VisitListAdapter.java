/*
 * Binds PushInfo messages to list rows that show a title, a receive time and an icon for read or
 * unread status. showInfo reuses a recycled row through the InnerClass holder stored as its tag
 * and inflates a new row only when none is given.
 */
package com.lorsavio.legwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.domain.PushInfo;

import app.util.DebugLog;

import java.util.List;

/**
 * 拜访
 * ListView适配器
 */
public class VisitListAdapter extends BaseAdapter{
    private final String TAG = "VisitListAdapter";
    private LayoutInflater mInflater = null;
    private List<PushInfo> mDataInfos;

    public VisitListAdapter(Context context, List<PushInfo> dataInfos) {
        mDataInfos = dataInfos;
        mInflater = LayoutInflater.from(context);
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
        DebugLog.log(TAG, msg);
    }

    public View showInfo(final int position, View view)
    {
        InnerClass ic;
        if(view == null){
            view = mInflater.inflate(R.layout.adapter_report_listview_item,null);
            ic = new InnerClass();
            ic.titleText = (TextView)view.findViewById(R.id.reportcontent);
            ic.timeText = (TextView)view.findViewById(R.id.reporttime);
            ic.img = (ImageView) view.findViewById(R.id.reporticon1);
            view.setTag(ic);
        } else {
            ic = (InnerClass)view.getTag();
        }
        PushInfo info = mDataInfos.get(position);
        ic.titleText.setText(info.getTitle());

        // The time is set as a hint, which a TextView shows only while its text is empty; this
        // adapter never sets that text.
        ic.timeText.setHint("接收时间：" + info.getTime());
        String isread = info.getIsread();
        // Only the exact string "true" counts as read; null or any other value shows the unread
        // icon, and calling equals on the literal keeps a null value from throwing.
        if("true".equals(isread)){
            ic.img.setImageResource(R.drawable.taskinfo_icon2);
        } else {
            ic.img.setImageResource(R.drawable.taskinfo_icon1);
        }

        return view;
    }

    /**
     * Holds the three views looked up once when a row is inflated.
     */
    static class InnerClass {
        public TextView titleText;
        public TextView timeText;
        public ImageView img;
    }
}
