/*
 * A read-only list of an order's products. Every getView inflates a new row and fills in the
 * product name plus two value columns. Which values fill the two columns depends on the operate
 * type given to the constructor.
 */
package com.lorsavio.legwork.agency.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.DebugLog;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.Ag_ProductInfo;

import java.util.List;

/**
 * 订货单-详情 展示列表adapter
 */
public class OrderProductShowAdapter extends BaseAdapter {

	private final String TAG = "OrderProductShowAdapter";
	private Context mContext = null;
	private List<Ag_ProductInfo> mDataInfos = null;
	private LayoutInflater mInflater = null;
	/**
	 * Starts at -1 and is set from the constructor's tag. Its only use is choosing the column
	 * contents in getView.
	 */
	private int mOperateType = -1;

	public OrderProductShowAdapter(Context context, List<Ag_ProductInfo> aList,
			int tag) {
		this.mContext = context;
		this.mDataInfos = aList;
		this.mOperateType = tag;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.mDataInfos.size();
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

		final View retView = mInflater.inflate(
				R.layout.ag_adapter_orderinfoshow_item, null);
		TextView productnameView = (TextView) retView
				.findViewById(R.id.upload_listview_item_col1);
		TextView orderCountView = (TextView) retView
				.findViewById(R.id.upload_listview_item_col2);
		TextView pendingshipCountView = (TextView) retView
				.findViewById(R.id.upload_listview_item_col3);

		Ag_ProductInfo info = mDataInfos.get(position);
		String col2Str = "";
		String col3Str = "";
		// Operate type 3 or 4 shows the unit price and ordered count. Any other type shows the
		// delivered and still-to-ship quantities.
		if (mOperateType == 3 || mOperateType == 4) {
			col2Str = info.getPrice(); // 单价
			col3Str = info.getCount(); // 数量
		} else {
			col2Str = info.getDeliveryNum(); // 发货数量
			col3Str = info.getRemainNum(); // 待发数量
		}
		productnameView.setText(info.getName());
		orderCountView.setText(col2Str);
		pendingshipCountView.setText(col3Str);

		return retView;
	}

	/**
	 * Writes msg to DebugLog under this adapter's TAG.
	 */
	void log(String msg) {
		DebugLog.log(TAG, msg);
	}
}
