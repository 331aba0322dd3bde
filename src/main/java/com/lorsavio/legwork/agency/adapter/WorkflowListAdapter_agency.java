/*
 * Shows a list of TaskInfo entries as rows with two text fields: the task's info rendered from
 * HTML and its formatted time. getView hands every call to getFundsInfoView, which reuses the row
 * and its ViewHolder whenever Android passes back a convertView.
 */
package com.lorsavio.legwork.agency.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.domain.workflow.TaskInfo;

import app.util.DateUtils;
import app.util.DebugLog;

import java.util.List;

/*
 * 审批流适配器
 * */
public class WorkflowListAdapter_agency extends BaseAdapter {

    private final String TAG = "WorkflowListAdapter_agency";
    /**
     * Held by reference as passed in; the count and every row are read from this list on demand.
     */
    private List<TaskInfo> mDataInfos;
    private LayoutInflater mInflater = null;
    private Context mContext;

    public WorkflowListAdapter_agency(Context context, List<TaskInfo> data) {
        this.mContext = context;
        this.mDataInfos = data;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mDataInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getFundsInfoView(position, convertView);
    }

    public View getFundsInfoView(int position, View convertView) {
        View view;
        ViewHolder holder = null;

        // Only a new row is inflated and has its two TextViews looked up; recycled rows reuse the
        // holder stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.adapter_workflow_item_agency, null);

            holder.info = (TextView) view.findViewById(R.id.task_info);
            holder.time = (TextView) view.findViewById(R.id.task_time);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // getInfo() is parsed as HTML so markup in the text shows as styling, while getTime() goes
        // through DateUtils.formatDate before display.
        holder.info.setText(Html.fromHtml(mDataInfos.get(position).getInfo()));
        holder.time.setText(DateUtils.formatDate(mDataInfos.get(position).getTime()));
        return view;
    }

    void log(String str) {
        DebugLog.log(TAG, str);
    }

    private class ViewHolder {

        public TextView info;
        public TextView time;

    }
}
