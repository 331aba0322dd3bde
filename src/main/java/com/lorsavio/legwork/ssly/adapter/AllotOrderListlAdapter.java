/*
 * Binds allot-order records to the shared adapter_common_item row layout. Each row shows the order
 * number as its title, the initiator on the first remark line and the time in the second view of
 * the second remark line. Rows are recycled through a ViewHolder kept in the view tag. Tapping a
 * row opens OrderDetailActivity with the order id and the host activity's state.
 */
package com.lorsavio.legwork.ssly.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.SslyAllotOrderInfo;
import com.lorsavio.legwork.ssly.activity.AllotOrderListActivity;
import com.lorsavio.legwork.ssly.activity.OrderDetailActivity;

import java.util.List;

public class AllotOrderListlAdapter extends BaseAdapter {
	private AllotOrderListActivity context;
	private List<SslyAllotOrderInfo> dataInfos;

	public AllotOrderListlAdapter(AllotOrderListActivity context,List<SslyAllotOrderInfo> dataInfos) {
		super();
		this.context = context;
		this.dataInfos = dataInfos;
	}

	@Override
	public int getCount() {
		return this.dataInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return dataInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so ids are not stable if the list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Views are looked up and visibility is set only when a row is inflated; recycled rows
		// keep these settings, so binding only has to set text.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_common_item, null);
			holder = new ViewHolder();
			holder.contentlayout = (LinearLayout) convertView.findViewById(R.id.item_contentlayout);
			holder.titleView = (TextView) convertView.findViewById(R.id.content_title);
			holder.titleRemarkView = (TextView) convertView.findViewById(R.id.content_title_remark);
			holder.remarklayout1 = (LinearLayout) convertView.findViewById(R.id.content_remarklayout1);
			holder.remarkview11 = (TextView) convertView.findViewById(R.id.remark1_view1);
			holder.remarkview12 = (TextView) convertView.findViewById(R.id.remark1_view2);

			holder.remarklayout2 = (LinearLayout) convertView.findViewById(R.id.content_remarklayout2);
			holder.remarkview21 = (TextView) convertView.findViewById(R.id.remark2_view1);
			holder.remarkview22 = (TextView) convertView.findViewById(R.id.remark2_view2);
			holder.operateBtn = (ImageView) convertView.findViewById(R.id.item_operatebtn);

			holder.remarklayout1.setVisibility(View.VISIBLE);
			holder.titleRemarkView.setVisibility(View.GONE);
			holder.remarkview12.setVisibility(View.GONE);
			holder.remarklayout2.setVisibility(View.VISIBLE);
			holder.remarkview21.setVisibility(View.GONE);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Final so the click listener below opens this record.
		final SslyAllotOrderInfo info = dataInfos.get(position);
		holder.titleView.setText(info.getOrder_no());
		holder.remarkview11.setText("发起人:"+info.getAdmin());
		holder.remarkview22.setText(info.getDatatime());

		// The listener is set again on every bind, so a recycled row opens the record it now
		// shows, not the one it was built for.
		holder.contentlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, OrderDetailActivity.class);
				intent.putExtra("EXTRA_ORDERID", info.getId());
				// Passes on whatever getState of the hosting list activity returns, under
				// EXTRA_STATE.
				intent.putExtra("EXTRA_STATE", context.getState());
				context.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * Caches the row's child views so recycled rows skip findViewById.
	 */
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

}
