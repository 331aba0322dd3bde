/*
 * Shared base for product list adapters. It holds the context, the product list, an inflater made
 * from that context and an int type given by the caller. Row count and items come from the list,
 * while getView returns null until a subclass overrides it.
 */
package com.lorsavio.legwork.ssly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorsavio.legwork.domain.Ag_ProductInfo;

import java.util.List;

/****************************************
 * @name BaseProduceInfoListAdapter
 * @descript：产品信息父类
 * 
 ****************************************/
public class BaseProduceInfoListAdapter extends BaseAdapter {

	public Context context;
	public List<Ag_ProductInfo> scanProduceInfoList;
	public LayoutInflater inflater;

	/**
	 * 类型
	 */
	public int mType;

	public BaseProduceInfoListAdapter(Context context,
			List<Ag_ProductInfo> scanProduceInfoList, int type) {
		super();
		this.context = context;
		this.scanProduceInfoList = scanProduceInfoList;
		this.inflater = LayoutInflater.from(this.context);
		this.mType = type;
	}

	public int getCount() {
		return this.scanProduceInfoList.size();
	}

	public Object getItem(int position) {
		return scanProduceInfoList.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0, whatever its position.
		return 0;
	}

	public  View getView(final int position, View convertView, ViewGroup parent) {
		// Returns no view; subclasses must override this to show rows.
		return null;
	}
}
