/*
 * Builds one row per item for the activity data upload screen, showing the goods name with a count
 * field, a price field and a delete button. Count and price EditTexts are registered by position
 * in two maps owned by the activity, reached through getCountData and getPriceData. A delete click
 * passes the row position to the activity's delItem.
 */
package com.lorsavio.legwork.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.activity.HuoDongShuJuUploadActivity;
import com.lorsavio.lib.base.domain.GoodsInfo;

import app.util.DebugLog;

import java.util.LinkedHashMap;
import java.util.List;

public class HuoDongShuJuAdapter extends BaseAdapter {
	private final String TAG = "HuoDongShuJuAdapter";
	private LayoutInflater mInflater = null;
	private HuoDongShuJuUploadActivity mContext = null;
	
	@SuppressWarnings("rawtypes")
	private List mData=null;
	
	@SuppressWarnings("rawtypes")
	public HuoDongShuJuAdapter(HuoDongShuJuUploadActivity context, List data) {
		mContext=context;
		mData=data;
		mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return xiaoShouShangBao(position,convertView);
	}
	
	void log(String text){
		DebugLog.log(TAG, text);
	}

	public View xiaoShouShangBao(final int position, View convertView){
		// Each call inflates a new row, so both EditTexts here are new instances.
		View view = mInflater.inflate(R.layout.form_huodongshuju_listview_item,null);
		
		final TextView textView_goodname = (TextView)view.findViewById(R.id.upload_listview_item_name);
		final EditText textView_goodcount = (EditText)view.findViewById(R.id.upload_listview_item_count);
		final EditText textView_goodprice = (EditText)view.findViewById(R.id.upload_listview_item_price);
		ImageButton delButton = (ImageButton) view.findViewById(R.id.upload_listview_item_button_del);
		
		//往集合里面添加EditText
		LinkedHashMap<Integer, EditText> map_count = mContext.getCountData();
		EditText et_temp =  map_count.get(position);
		// A count field already registered for this position hands its text to the new one, which
		// then replaces it, so the map tracks the field built last.
		if(et_temp==null){
			map_count.put(position, textView_goodcount);
		}else{
			textView_goodcount.setText(et_temp.getText());
			map_count.put(position, textView_goodcount);
		}
		
		//往集合里面添加EditText
		LinkedHashMap<Integer, EditText> map_price = mContext.getPriceData();
		// The price map gets the same carry-over, reusing et_temp for its lookup.
		et_temp = map_price.get(position);
		if(et_temp==null){
			map_price.put(position, textView_goodprice);
		}else{
			textView_goodprice.setText(et_temp.getText());
			map_price.put(position, textView_goodprice);
		}
		textView_goodname.setText(((GoodsInfo) mData.get(position)).getName());
		
		

		View.OnClickListener lnr_delentry = new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				HuoDongShuJuAdapter.getActivity(HuoDongShuJuAdapter.this).delItem(position);
			}
		};
		
		// Delete hands the activity the position captured when the row was bound.
		delButton.setOnClickListener(lnr_delentry);

		
		return view;
	}
	
	//获取Context的Activity
	static HuoDongShuJuUploadActivity getActivity(HuoDongShuJuAdapter activity){
		return activity.mContext;
	}
}
