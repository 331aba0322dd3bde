/*
 * Builds one row per GoodsInfo for the goods upload screen, with its name, a value field and a
 * delete button. Every value field uses the input type given at construction. Each value EditText
 * is registered by position in the activity's countData map, and a delete click hands that
 * position to the activity's delItem.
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
import com.lorsavio.legwork.activity.GoodsUploadActivity;
import com.lorsavio.lib.base.domain.GoodsInfo;

import app.util.DebugLog;

import java.util.LinkedHashMap;
import java.util.List;

public class GoodsUploadAdapter extends BaseAdapter {
	private final String TAG = "GoodsUploadAdapter";
	private LayoutInflater mInflater = null;
	private GoodsUploadActivity mContext = null;
	private List<GoodsInfo> mData=null;
	/**
	 * Passed unchanged to EditText.setInputType, so it holds android.text.InputType flags.
	 */
	private int intputType;
	
	public GoodsUploadAdapter(GoodsUploadActivity context, List<GoodsInfo> data,int type) {
		mContext=context;
		mData=data;
		intputType=type;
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
		View view = mInflater.inflate(R.layout.xiaoshou_upload_listview_item,null);

		final TextView textView_goodname = (TextView)view.findViewById(R.id.xiaoshou_upload_listview_item_name);
		final EditText editText_goodcount = (EditText)view.findViewById(R.id.xiaoshou_upload_listview_item_value);
		ImageButton delButton = (ImageButton) view.findViewById(R.id.xiaoshou_upload_listview_item_button_del);
		editText_goodcount.setInputType(intputType);
		textView_goodname.setText(mData.get(position).getName());

		//往集合里面添加EditText
		LinkedHashMap<Integer, EditText> countData = mContext.getCountData();
		EditText et_temp =  countData.get(position);
		
		// An earlier field for this position hands its text to the freshly inflated one, which
		// then takes its place. This way countData keeps the latest EditText for each position
		// together with what was entered in it.
		if(et_temp==null){
			countData.put(position, editText_goodcount);
		}else{
			editText_goodcount.setText(et_temp.getText());
			countData.put(position, editText_goodcount);
		}

		View.OnClickListener lnr_delentry = new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// The position is captured when the row is built, so a delete acts on the index
				// the row had at that bind.
				GoodsUploadAdapter.getActivity(GoodsUploadAdapter.this).delItem(position);
			}
		};
		
		delButton.setOnClickListener(lnr_delentry);

		return view;
	}
	
	//获取Context的Activity
	static GoodsUploadActivity getActivity(GoodsUploadAdapter activity){
		return activity.mContext;
	}
}
