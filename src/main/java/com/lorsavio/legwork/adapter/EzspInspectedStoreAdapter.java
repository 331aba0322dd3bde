/*
 * Lists inspected stores, each row showing the store name, an inspected count looked up by store
 * id, and a link that opens the store's detail screen. The store list and the id-to-count map are
 * the caller's own objects, and getView reads both on every bind, so after changing either the
 * caller has to call notifyDataSetChanged.
 */
package com.lorsavio.legwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.activity.EzspInspectedStoreInfoActivity;
import com.lorsavio.legwork.domain.EzspStoreInfo;

import java.util.List;
import java.util.Map;

public class EzspInspectedStoreAdapter extends BaseAdapter {

	private Context mContext;
	private List<EzspStoreInfo> mDataList;
	private Map<String, String> countsMap;

	public EzspInspectedStoreAdapter(Context context,List<EzspStoreInfo> data,Map<String, String> countsMap) {
		mContext=context;
		mDataList=data;
		this.countsMap = countsMap;
	}
	
	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	static class ViewHolder
	{
		TextView txt1;
		TextView txt2;
		TextView txt3;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if (convertView == null) 
		{
			holder=new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.activity_inspected_store_item, null);
			holder.txt1=(TextView)convertView.findViewById(R.id.txt_storename);
			holder.txt2=(TextView)convertView.findViewById(R.id.txt_inspected_count);
			holder.txt3=(TextView)convertView.findViewById(R.id.txt_modify);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		
		holder.txt1.setText(mDataList.get(position).getName());
		// A store with no entry in countsMap shows "0" rather than an empty count.
		if (countsMap.containsKey(mDataList.get(position).getId())) {
			
			holder.txt2.setText(countsMap.get(mDataList.get(position).getId()));
		}else{
			
			holder.txt2.setText("0");
		}
		// A new listener is attached on every bind, so a recycled row opens the store it now
		// shows, not the one it was first built for.
		holder.txt3.setOnClickListener(new MyListener(position,mDataList.get(position).getId()));
		
		return convertView;
	}
	
	class  MyListener implements View.OnClickListener{

		int position=0;
		String id;
		
		
		public MyListener(int position,String id) {
			super();
			this.position = position;
			this.id=id;
		}


		@Override
		public void onClick(View v) {

			// The store id reaches the detail activity as the "store_id" extra.
			Intent intent = new Intent(getContext(EzspInspectedStoreAdapter.this), EzspInspectedStoreInfoActivity.class);
			intent.putExtra("store_id", id);
			getContext(EzspInspectedStoreAdapter.this).startActivity(intent); 
			
		}
		
	}
	
	static Context getContext(EzspInspectedStoreAdapter mAdapter)
	{
		return mAdapter.mContext;
	}

}
