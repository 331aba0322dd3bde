/*
 * Supplies the rows of a list of logistics order items, one LogisticProductView per item. Each row
 * receives its item, the adapter-wide type value, the adapter itself and its own position, and
 * renders from those.
 */
package com.lorsavio.legwork.project.logistics.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorsavio.legwork.domain.LogisticsOrderItemInfo;
import com.lorsavio.legwork.project.logistics.view.LogisticProductView;

import java.util.List;

public class LogisticOrderItemListAdapter extends BaseAdapter
{
    private Context         		        context;
    /**
     * This value is passed unchanged to every row's setData; the adapter never reads it itself.
     */
    private int                             type;
    private List<LogisticsOrderItemInfo>    dataInfos;

    public LogisticOrderItemListAdapter(Context context, List<LogisticsOrderItemInfo> dataInfos, int type) {
        this.context = context;
        this.dataInfos = dataInfos;
        this.type = type;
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
    public View getView(int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            // A row view is created only when the list offers no recycled one. Recycled views
            // reach the setData call below unchanged, so all per-item state must come from that
            // call.
            convertView = new LogisticProductView(context);
        }
        ((LogisticProductView)convertView).setData(dataInfos.get(position), type, this, position);

        return convertView;
    }
}
