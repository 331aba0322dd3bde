/*
 * Shows already-visited plan items as rows of a shared item layout, each with the store name and
 * address, and opens a detail screen when the row or its icon button is tapped. getView inflates
 * and configures a row only when no recycled view is given. It keeps the looked-up child views in
 * a ViewHolder stored as the row's tag. On every bind it refills the texts and replaces the click
 * listeners for the current item.
 */
package com.lorsavio.legwork.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.StringUtils;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.activity.VisitPlanNewDetailInfoActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.VisitItemInfo;

import java.util.List;

/**
 * 拜访计划已拜访 adapter
 */
public class VisitedListAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and to start the detail activity.
     */
    private BaseStatusActivity context;

    /**
     * Kept as passed, not copied; getCount and getItem read it directly, while getItemId returns
     * the position rather than any id from the item.
     */
    private List<VisitItemInfo> dataInfos;

    public VisitedListAdapter(BaseStatusActivity context, List<VisitItemInfo> dataInfos) {
        this.context = context;
        this.dataInfos = dataInfos;
    }

    @Override
    public int getCount() {
        return dataInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return dataInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;
        // Only a newly inflated row is looked up and configured; a recycled row reuses the holder
        // from its tag, so the visibility and icon set below carry over.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.adapter_common_item, null);

            holder = new ViewHolder();

            holder.contentlayout = convertView
                    .findViewById(R.id.item_contentlayout);

            holder.titleView = convertView
                    .findViewById(R.id.content_title);
            holder.titleRemarkView = convertView
                    .findViewById(R.id.content_title_remark);

            holder.remarklayout1 = convertView
                    .findViewById(R.id.content_remarklayout1);
            holder.remarkview11 = convertView
                    .findViewById(R.id.remark1_view1);
            holder.remarkview12 = convertView
                    .findViewById(R.id.remark1_view2);

            holder.remarklayout2 = convertView
                    .findViewById(R.id.content_remarklayout2);
            holder.remarkview21 = convertView
                    .findViewById(R.id.remark2_view1);
            holder.remarkview22 = convertView
                    .findViewById(R.id.remark2_view2);

            holder.operateBtn = convertView
                    .findViewById(R.id.item_operatebtn);

            // Fixed layout for this list: the title remark and the second view of the first remark
            // line are hidden, and the operate button shows the detail icon.
            holder.titleRemarkView.setVisibility(View.GONE);
            holder.remarklayout1.setVisibility(View.VISIBLE);
            holder.remarkview12.setVisibility(View.GONE);
            holder.operateBtn.setVisibility(View.VISIBLE);

            holder.operateBtn.setImageResource(R.drawable.visitplan_detailicon_item);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the listeners can capture it; the listeners are set again on every bind, so a
        // recycled row always opens the item it now shows.
        final VisitItemInfo data = dataInfos.get(i);
        holder.titleView.setText(data.getStorename());

        String addr = data.getStoreaddr();
        // An empty address is replaced by a prompt to collect the location again.
        if (StringUtils.isEmpty(addr)) {
            addr = "请重新采集位置信息";
        }
        holder.remarkview11.setText(addr);

        holder.contentlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetailActivity(data.getItemid());
            }
        });

        holder.operateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDetailActivity(data.getItemid());
            }
        });

        return convertView;
    }

    private class ViewHolder {
        public LinearLayout contentlayout;
        public TextView titleView;
        public TextView titleRemarkView;
        public LinearLayout remarklayout1;
        public TextView remarkview11;
        public TextView remarkview12;
        public LinearLayout remarklayout2;
        public TextView remarkview21;
        public TextView remarkview22;
        public ImageView operateBtn;
    }

    /**
     * Called by both the row and the button with the item id, sent as EXTRA_PLANID, with
     * EXTRA_ISSHOWCOUNT always true.
     */
    private void gotoDetailActivity(String planId) {
        Intent detailIntent = new Intent(context, VisitPlanNewDetailInfoActivity.class);
        detailIntent.putExtra("EXTRA_PLANID", planId);
        detailIntent.putExtra("EXTRA_ISSHOWCOUNT", true);
        context.startActivity(detailIntent);
    }

}
