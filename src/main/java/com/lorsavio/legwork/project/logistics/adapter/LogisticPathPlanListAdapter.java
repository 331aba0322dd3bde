/*
 * Shows a logistics task list for route planning, with one inflated row per task showing its
 * number, status remark and assignment time, plus two buttons. The plan button opens
 * LogisticPathPlanShowActivity with the task id as EXTRA_TASKID. The locate button opens
 * LogisticPathLocateActivity through its gotoActivity helper, with the task id and no shop list.
 * Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.lorsavio.legwork.project.logistics.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.LogisticsTaskInfo;
import com.lorsavio.legwork.project.logistics.activity.LogisticPathLocateActivity;
import com.lorsavio.legwork.project.logistics.activity.LogisticPathPlanListActivity;
import com.lorsavio.legwork.project.logistics.activity.LogisticPathPlanShowActivity;

import java.util.List;

public class LogisticPathPlanListAdapter extends BaseAdapter
{
    private LogisticPathPlanListActivity context;
    private List<LogisticsTaskInfo> dataInfos;

    public LogisticPathPlanListAdapter(LogisticPathPlanListActivity context, List<LogisticsTaskInfo> dataInfos) {
        this.context = context;
        this.dataInfos = dataInfos;
    }

    @Override
    public int getCount() {
        return dataInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return dataInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent)
    {
        ViewHolder viewHolder;
        if (convertView == null) {
            // On first use the row layout is inflated and its child views are looked up once. The
            // holder is kept in the tag, so later binds of a recycled row skip findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_logistics_pathplan_list, null);

            viewHolder = new ViewHolder();
            viewHolder.taskNumView       = (TextView)convertView.findViewById(R.id.content_tasknum);
            viewHolder.taskStatusView       = (TextView)convertView.findViewById(R.id.content_taskstatus);
            viewHolder.assignTimeView      = (TextView)convertView.findViewById(R.id.content_assigntime);
            viewHolder.pathPlanBtn = (Button) convertView.findViewById(R.id.item_operatebtn1);
            viewHolder.pathLocateBtn     = (Button) convertView.findViewById(R.id.item_operatebtn2);
            convertView.setTag(viewHolder);
        } else {
            // The tag is set only in the branch above, so every convertView this list hands back
            // is expected to carry a ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final LogisticsTaskInfo data = dataInfos.get(position);
        viewHolder.taskNumView.setText(data.getTask_num());
        viewHolder.taskStatusView.setText(data.getStatusRemark());
        viewHolder.assignTimeView.setText(data.getAssign_time_str());

        // Both click listeners are reattached on each bind; otherwise a recycled row would keep
        // listeners that captured the previous task.
        viewHolder.pathPlanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(LogisticPathPlanListAdapter.this), LogisticPathPlanShowActivity.class);
                intent.putExtra("EXTRA_TASKID", data.getId());
                getActivity(LogisticPathPlanListAdapter.this).startActivity(intent);
            }
        });

        viewHolder.pathLocateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compare LogisticPathPlanShowAdapter, which calls this same helper with a null id
                // and a one-entry shop list instead.
                LogisticPathLocateActivity.gotoActivity(getActivity(LogisticPathPlanListAdapter.this), data.getId(), null);
            }
        });

        return convertView;
    }

    /**
     * Caches the five child views of one row.
     */
    private class ViewHolder {
        public TextView taskNumView;
        public TextView taskStatusView;
        public TextView assignTimeView;
        public Button pathPlanBtn;
        public Button pathLocateBtn;
    }

    static LogisticPathPlanListActivity getActivity(LogisticPathPlanListAdapter instance) {
        return instance.context;
    }
}
