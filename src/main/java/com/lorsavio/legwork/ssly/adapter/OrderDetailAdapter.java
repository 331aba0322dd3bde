/*
 * Binds product lines of an order to the shared adapter_common_item row layout. The title block is
 * hidden. The first remark line shows the product name and the second shows the quantity. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.lorsavio.legwork.ssly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.SslyProductInfo;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {

	private Context context;
	private List<SslyProductInfo> dataInfos;

	public OrderDetailAdapter(Context context, List<SslyProductInfo> dataInfos) {
		super();
		this.context = context;
		this.dataInfos = dataInfos;
	}

	public int getCount() {
		return this.dataInfos.size();
	}

	public Object getItem(int position) {
		return dataInfos.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Visibility is set only at inflation; recycled rows keep it, so binding only sets the two
		// texts.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_common_item, null);
			holder = new ViewHolder();
			holder.contentlayout = (LinearLayout) convertView.findViewById(R.id.item_contentlayout);
			
			holder.titlelayout= (LinearLayout) convertView.findViewById(R.id.content_titlelayout1);
			holder.titleView = (TextView) convertView.findViewById(R.id.content_title);
			holder.titleRemarkView = (TextView) convertView.findViewById(R.id.content_title_remark);
			
			holder.remarklayout1 = (LinearLayout) convertView.findViewById(R.id.content_remarklayout1);
			holder.remarkview11 = (TextView) convertView.findViewById(R.id.remark1_view1);
			holder.remarkview12 = (TextView) convertView.findViewById(R.id.remark1_view2);
			
			holder.remarklayout2 = (LinearLayout) convertView.findViewById(R.id.content_remarklayout2);
			holder.remarkview21 = (TextView) convertView.findViewById(R.id.remark2_view1);
			holder.remarkview22 = (TextView) convertView.findViewById(R.id.remark2_view2);
			holder.operateBtn = (ImageView) convertView.findViewById(R.id.item_operatebtn);
			
			// Hides the title and the second view of each remark line, leaving one labelled text
			// per line.
			holder.titlelayout.setVisibility(View.GONE);
			holder.remarklayout1.setVisibility(View.VISIBLE);
			holder.remarkview12.setVisibility(View.GONE);
			holder.remarklayout2.setVisibility(View.VISIBLE);			
			holder.remarkview22.setVisibility(View.GONE);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Only the name and quantity are bound; other fields of the record are not shown.
		final SslyProductInfo info = dataInfos.get(position);
		holder.remarkview11.setText("产品名称:"+info.getProductname());
		holder.remarkview21.setText("产品数量:"+info.getNum());
		return convertView;
	}

	/**
	 * Caches the row's child views so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		public LinearLayout contentlayout;
		public LinearLayout titlelayout;
		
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
