/*
 * Binds logistics orders to LogisticCustomView rows for LogisticOrderListActivity and turns a tap
 * on a row's operate button into a jump to the order-item screen. Task id, task number and the
 * order-detail request code are read from the host activity at tap time. Order id, end status, the
 * order itself and the row position come from the tapped row.
 */
package com.lorsavio.legwork.project.logistics.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorsavio.legwork.domain.LogisticsOrderInfo;
import com.lorsavio.legwork.project.logistics.activity.LogisticOrderItemListActivity;
import com.lorsavio.legwork.project.logistics.activity.LogisticOrderListActivity;
import com.lorsavio.legwork.project.logistics.view.LogisticCustomView;

import java.util.List;

public class LogisticOrderListAdapter extends BaseAdapter
{
    /**
     * This field has the concrete activity type rather than Context because the click handler
     * needs the activity's task getters and request code.
     */
    private LogisticOrderListActivity context;
    private List<LogisticsOrderInfo> dataInfos;

    public LogisticOrderListAdapter(LogisticOrderListActivity context, List<LogisticsOrderInfo> dataInfos) {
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = new LogisticCustomView(context);
        }

        LogisticCustomView item = (LogisticCustomView)convertView;

        item.setData(dataInfos.get(position));
        // The listener is replaced on every bind, so a recycled row always reports its current
        // order and position. The sixth argument here is 1, whereas the task list's picking button
        // passes 2 in that place.
        item.setOnOperateBtnClickListener(new LogisticCustomView.OnOperateBtnClickListener() {
            @Override
            public void onClick(LogisticsOrderInfo data) {
                LogisticOrderItemListActivity.gotoActivity(getActivity(LogisticOrderListAdapter.this), context.getLogisticTaskId(), context.getLogisticTaskNum(),
                    data.getId(), data.getEnd_status(), 1, data, context.getREQUESTCODE_ORDERDETAIL(), position);
            }
        });

        return convertView;
    }

    /**
     * Package-level accessor that gives the anonymous listener the host activity.
     */
    static LogisticOrderListActivity getActivity(LogisticOrderListAdapter instance) {
        return instance.context;
    }
}
