/*
 * Fills list rows from ActivityCostInfo records using the shared common item layout. getView
 * inflates a row only when no recycled view is supplied, keeps its child views in a ViewHolder
 * stored as the view's tag, and then binds the record at that position. Tapping a row's content
 * area starts ActivityCostDetailActivity with the record's id under the extra key
 * EXTRA_ACTIVITYCOSTID.
 */
package com.lorsavio.legwork.project.hwsp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.ActivityCostInfo;
import com.lorsavio.legwork.project.hwsp.activity.ActivityCostDetailActivity;

import java.util.List;

public class ActivityCostListAdapter extends BaseAdapter{
	
	private Context context;
	private List<ActivityCostInfo> dataInfos = null;
	/**
	 * Row mode fixed at construction; only the value 1 changes behaviour.
	 */
	private int type=0;
	
	/**
	 * type 1 hides the employee name next to the title
	 * */
	public ActivityCostListAdapter(Context context,List<ActivityCostInfo> dataInfos,int type){
		// The list is stored as passed, so it must be non-null: getCount and getView call it
		// directly.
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
		// The position doubles as the id, so an id does not stay with its record when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_common_item, null);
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
			
			// These visibilities are the same for every row, so they are set once per inflated
			// view instead of on each bind.
			holder.remarklayout1.setVisibility(View.VISIBLE);
			holder.remarkview12.setVisibility(View.GONE);
			holder.remarklayout2.setVisibility(View.VISIBLE);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final ActivityCostInfo data = dataInfos.get(position);
		
		holder.titleView.setText(data.getPerformplan());
		// type is fixed per adapter, so every row either hides the employee name or shows it; type
		// 0 or any other value shows it.
		if(type==1)
			holder.titleRemarkView.setVisibility(View.GONE);
		else
		{
			holder.titleRemarkView.setVisibility(View.VISIBLE);
			holder.titleRemarkView.setText(data.getEmpname());
		}
		holder.remarkview11.setText(data.getStorename());
		holder.remarkview21.setText(data.getCurrauditdesc());
		holder.remarkview22.setText(data.getDatatimestr());
		
		// A new listener is set on every bind so it captures this position's record; a recycled
		// row therefore opens the record it now shows, not the one it was inflated for.
		holder.contentlayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,ActivityCostDetailActivity.class);
				intent.putExtra("EXTRA_ACTIVITYCOSTID", data.getId());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs only once per inflated row.
	 */
	private class ViewHolder{
		//单据标题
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
