/*
 * Shows the orders of one delivery route, one row per order, with customer name, contact and
 * address, coloured and labelled by delivery state. An order with end status 0 is still open: the
 * one flagged isNext shows in red as in delivery, and the rest show in dark gray as waiting. Any
 * other end status counts as delivered and shows green with the end time. Tapping a row wraps that
 * customer's name and coordinates in a one-element ShopInfo list and opens
 * LogisticPathLocateActivity with it.
 */
package com.lorsavio.legwork.project.logistics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.LogisticsOrderInfo;
import com.lorsavio.legwork.project.logistics.activity.LogisticPathLocateActivity;
import com.lorsavio.lib.base.domain.ShopInfo;

import java.util.ArrayList;
import java.util.List;

public class LogisticPathPlanShowAdapter extends BaseAdapter
{
    private Context context;
    private List<LogisticsOrderInfo> dataInfos;

    public LogisticPathPlanShowAdapter(Context context, List<LogisticsOrderInfo> dataInfos) {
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
            // Each new row is inflated once, and the lookups below are cached in a ViewHolder tag
            // so recycled rows reuse them.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_logistics_pathplan_detail, null);

            viewHolder = new ViewHolder();
            viewHolder.mainlayout       = (LinearLayout)convertView.findViewById(R.id.item_mainlayout);
            viewHolder.contentlayout    = (LinearLayout)convertView.findViewById(R.id.item_contentlayout);
            viewHolder.contentPreView1  = (TextView)convertView.findViewById(R.id.content_value_pre1);
            viewHolder.contentView1      = (TextView)convertView.findViewById(R.id.content_value1);
            viewHolder.contentlayout2    = (LinearLayout)convertView.findViewById(R.id.content_layout2);
            viewHolder.contentPreView2  = (TextView)convertView.findViewById(R.id.content_value_pre2);
            viewHolder.contentView2      = (TextView)convertView.findViewById(R.id.content_value2);
            viewHolder.contentlayout3   = (LinearLayout)convertView.findViewById(R.id.content_layout3);
            viewHolder.contentPreView3  = (TextView)convertView.findViewById(R.id.content_value_pre3);
            viewHolder.contentView3      = (TextView)convertView.findViewById(R.id.content_value3);
            viewHolder.contentlayout4   = (LinearLayout)convertView.findViewById(R.id.content_layout4);
            viewHolder.contentPreView4  = (TextView)convertView.findViewById(R.id.content_value_pre4);
            viewHolder.contentView4      = (TextView)convertView.findViewById(R.id.content_value4);
            viewHolder.imageView        = (ImageView)convertView.findViewById(R.id.item_imageview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final LogisticsOrderInfo data = dataInfos.get(position);

        // Each branch sets the name colour, the second label and the visibility of the second
        // value, because a recycled row still carries whatever the previous order set. For
        // example, a delivered row reused for an open order would otherwise keep its green name
        // and visible end time.
        if (data.getEnd_status() == 0) {
            if (data.isNext()) {
                viewHolder.contentView1.setTextColor(context.getResources().getColor(R.color.btn_red_normal));
                // Here contentPreView2 serves as the status text (in delivery). The value beside
                // it is hidden because an open order has no end time to show.
                viewHolder.contentPreView2.setText("派送中...");
                viewHolder.contentView2.setVisibility(View.GONE);
            } else {
                viewHolder.contentView1.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
                // An open order that is not the next stop is labelled as waiting for delivery,
                // with the name in dark gray.
                viewHolder.contentPreView2.setText("待派送");
                viewHolder.contentView2.setVisibility(View.GONE);
            }
        } else {
            viewHolder.contentView1.setTextColor(context.getResources().getColor(R.color.text_green));
            // For a delivered order the label becomes the delivery-time caption, and contentView2,
            // made visible again, holds the end time string.
            viewHolder.contentPreView2.setText("送达时间:");
            viewHolder.contentView2.setVisibility(View.VISIBLE);
            viewHolder.contentView2.setText(data.getEnd_time_str());
        }
        // These three values are set on every bind regardless of status, so no stale text survives
        // recycling.
        viewHolder.contentView1.setText(data.getCus_name());
        viewHolder.contentView3.setText(data.getContact());
        viewHolder.contentView4.setText(data.getAddress());

        viewHolder.mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is built fresh on each tap from the row's captured order. Latitude and
                // longitude are turned into strings with String.valueOf because the ShopInfo
                // setters take strings.
                List<ShopInfo> shopInfos = new ArrayList<ShopInfo>();
                ShopInfo shopInfo = new ShopInfo();
                shopInfo.setName(data.getCus_name());
                shopInfo.setLatitude(String.valueOf(data.getLat()));
                shopInfo.setLongitude(String.valueOf(data.getLng()));
                shopInfos.add(shopInfo);
                LogisticPathLocateActivity.gotoActivity(getContext(LogisticPathPlanShowAdapter.this), null, shopInfos);
            }
        });

        return convertView;
    }

    /**
     * Holds the looked-up child views of one row so that rebinding avoids repeated findViewById
     * calls.
     */
    private class ViewHolder {
        public LinearLayout mainlayout;
        public LinearLayout contentlayout;
        public LinearLayout contentlayout2;
        public LinearLayout contentlayout3;
        public LinearLayout contentlayout4;
        public TextView contentView1;
        public TextView contentView2;
        public TextView contentView3;
        public TextView contentView4;
        public TextView contentPreView1;
        public TextView contentPreView2;
        public TextView contentPreView3;
        public TextView contentPreView4;
        public ImageView imageView;
    }

    /**
     * Gives the anonymous click listener the adapter's context for starting the locate screen.
     */
    static Context getContext(LogisticPathPlanShowAdapter instance) {
        return instance.context;
    }
}
