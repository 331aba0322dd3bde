/*
 * Binds a list of Ag_FundsFlowInfo records to list rows, one row per record in the list given to
 * the constructor. getView hands off to getFundsInfoView, which reuses a recycled row through its
 * ViewHolder tag and fills the time, flow and balance text. A record with a special funds category
 * shows that category plus its special change and special total. Any other record shows the
 * general flow and current balance, and its category line is hidden.
 */
package com.lorsavio.legwork.agency.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.DebugLog;
import app.util.StringUtils;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.Ag_FundsFlowInfo;

import java.util.List;

/**
 * 资金流动记录adapter
 */
public class FundsFlowInfoAdapter extends BaseAdapter {

	private final String TAG = "FundsFlowInfoAdapter";
	private Context mContext = null;
	/**
	 * Kept by reference from the constructor. getCount and getItem read it directly, so changes to
	 * the caller's list appear after notifyDataSetChanged.
	 */
	private List<Ag_FundsFlowInfo> mDataInfos = null;
	private LayoutInflater mInflater = null;

	public FundsFlowInfoAdapter(Context context, List<Ag_FundsFlowInfo> aList) {
		this.mContext = context;
		this.mDataInfos = aList;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.mDataInfos.size();
	}

	/**
	 * A new row is inflated and tagged only when convertView is null. Otherwise the holder stored
	 * as the view's tag supplies the four TextViews, so findViewById runs once per row view rather
	 * than once per bind.
	 */
	public View getFundsInfoView(int position, View convertView) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.ag_adapter_fundsflow_item,
					null);
			holder.time = (TextView) convertView.findViewById(R.id.flowtime);
			holder.fundsFlow = (TextView) convertView
					.findViewById(R.id.fundsflowinfo);
			holder.currentFunds = (TextView) convertView
					.findViewById(R.id.currentfunds);
			holder.specialFundsName = (TextView) convertView
					.findViewById(R.id.specialFundsName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Ag_FundsFlowInfo dataInfo = mDataInfos.get(position);
		String fundsflowStr = "";
		String currentFundsStr="";
		String specialFundsCategoryStr = dataInfo.getSpecialFundsCategory();
		// Both branches set the category line's visibility because a recycled row may still carry
		// another record's state. A category that StringUtils.isEmpty reports as empty selects the
		// general funds text.
		if(StringUtils.isEmpty(specialFundsCategoryStr)){
			fundsflowStr = "流转资金:"+dataInfo.getFundsFlow();
			currentFundsStr = "资金余额:"+dataInfo.getCurrentFunds();
			holder.specialFundsName.setVisibility(View.GONE);
		}else{
			holder.specialFundsName.setVisibility(View.VISIBLE);
			holder.specialFundsName.setText("专项资金类别:"+specialFundsCategoryStr);
			fundsflowStr = "流转资金:"+dataInfo.getSpecialFundsChanged();
			currentFundsStr = "总专项资金余额:"+dataInfo.getSpecialFundsTotal();
		}
		
		holder.time.setText(dataInfo.getTime());
		holder.fundsFlow.setText(fundsflowStr);
		holder.currentFunds.setText(currentFundsStr);
		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return mDataInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are simply positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getFundsInfoView(position, convertView);
	}

	void log(String msg) {
		DebugLog.log(TAG, msg);
	}

	private class ViewHolder {
		public TextView time;
		public TextView fundsFlow;
		public TextView currentFunds;
		public TextView specialFundsName;
	}

}
