/*
 * Shows the orders of the current store for a date range, optionally narrowed by a status label,
 * and opens the detail screen for a tapped order. onCreate builds the views in init and runs
 * search at once, and the search button runs it again. Tapping the status field opens
 * InfoSelectWithSetActivity with request code 10, and onActivityResult writes the chosen label
 * into tvStatus for the next search to read. Each search sends a GET_QUERY_DATA request for model
 * wine_store_order, refills the shared list of string maps, and refreshes MyAdapter, which renders
 * that same list.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.activity.InfoSelectWithSetActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.DoubleDateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KwjyOrderSearchActivity extends BaseStatusActivity {

	/**
	 * Holds the activity itself, so the anonymous listeners and the adapter can use it as their
	 * Context.
	 */
	private Context mContext = this;
	private TextView tvStatus;
	private DoubleDateView doubleDateView;
	private ListView lv;
	private Button btnSearch;
	
	/**
	 * One map per order row, with keys ordernum, isActivity, status, id, datatime, remark,
	 * store_name and send_date_time; it is cleared and refilled in place so that MyAdapter and the
	 * item click handler keep reading the same instance.
	 */
	private List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	private MyAdapter myAdapter = null;
	private SharedPreferences mSp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.kwjy_order_search);
		
		// Must be set before search runs, because search reads shop_id_2 from it.
		mSp = PreferenceManager.getDefaultSharedPreferences(mContext);
		
		// init has to come before search: search reads doubleDateView and tvStatus, and its
		// callback calls myAdapter.
		init();
		search();
	}
	
	private void init(){
		tvStatus = (TextView) findViewById(R.id.status);
		doubleDateView = (DoubleDateView) findViewById(R.id.time);
		lv = (ListView) findViewById(R.id.lv);
		btnSearch = (Button) findViewById(R.id.btnSearch);
		
		// 顶部设置
		ImageView backBtn = (ImageView) findViewById(R.id.btn_back);
		((TextView) findViewById(R.id.title)).setText("订单查询");
		backBtn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				back();
			}
		});
		
		tvStatus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in = new Intent(mContext,InfoSelectWithSetActivity.class);
				DataInfo dataInfo = new DataInfo();
				List<String> dataList = new ArrayList<String>();
				dataList.add("已派送");
				dataList.add("未派送");
				dataInfo.setList(dataList);
				in.putExtra("data", dataInfo);
				// Request code 10 is the value onActivityResult checks before copying the chosen
				// label into tvStatus.
				startActivityForResult(in,10);
			}
		});
		
		// 查询按钮
		btnSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				search();
			}
		});
		
		// The adapter exists before any result arrives, so the first search callback can call
		// notifyDataSetChanged on it.
		myAdapter = new MyAdapter();
		lv.setAdapter(myAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent = new Intent(mContext, KwjyOrderDetailActivity.class);
				// position indexes list directly, which works because the adapter renders that
				// same list in the same order.
				intent = putInfo(intent, list.get(position));
				startActivity(intent);
				
			}
		});
	}
	
	/**
	 * Copies the shop name and the channel (default "流通") from default preferences, plus row
	 * fields, onto the given intent; the row key "id" is sent as "orderid". It returns the same
	 * intent it was given.
	 */
	private Intent putInfo(Intent intent,Map<String, String> map){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		String shopName = sp.getString("shop_name_2", "");
		String channelName = sp.getString("channel_name", "流通");
		intent.putExtra("shop_name", shopName);
		intent.putExtra("orderid",map.get("id"));
		intent.putExtra("ordernum",map.get("ordernum"));
		intent.putExtra("datatime",map.get("datatime"));
		intent.putExtra("send_date_time", map.get("send_date_time"));
		intent.putExtra("channel", channelName);
		intent.putExtra("isActivity", map.get("isActivity"));
		return intent;
	}
	
	/**
	 * Builds {code, value: {model, filters}}; params and filters are attached before they are
	 * filled, and the filled contents are still sent because org.json put stores the object
	 * reference.
	 */
	private void search(){
		JSONObject sendObj = new JSONObject();
		JSONObject params = new JSONObject();
		JSONArray filters = new JSONArray();
		JSONObject filter1 = new JSONObject();
		JSONObject filter2 = new JSONObject();
		JSONObject filter3 = new JSONObject();
		JSONObject filter4 = new JSONObject();
		
		try {
			sendObj.put("code", "GET_QUERY_DATA");
			sendObj.put("value", params);
			params.put("model", "wine_store_order");
			params.put("filters", filters);
			
			filter1.put("name", "store_id");
			filter1.put("operation", FilterOperation.EQUAL);
			// With no saved shop_id_2, the store filter value is an empty string.
			filter1.put("value", mSp.getString("shop_id_2", ""));
			
			filter2.put("name", "start_date");
			filter2.put("operation", FilterOperation.EOGT);
			filter2.put("value", doubleDateView.getStartDate());
			
			filter3.put("name", "end_date");
			filter3.put("operation", FilterOperation.EOLT);
			filter3.put("value", doubleDateView.getEndDate());
			
			// The emptiness check uses the trimmed text, but the untrimmed text is sent. When the
			// check passes, this filter is put first, so the array holds 4 filters; otherwise it
			// holds 3.
			if(!StringUtils.isEmpty(tvStatus.getText().toString().trim())){
				filter4.put("name", "status_desc");
				filter4.put("operation", FilterOperation.LIKE);
				filter4.put("value", tvStatus.getText().toString());
				filters.put(filter4);
			}
			
			filters.put(filter1);
			filters.put(filter2);
			filters.put(filter3);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		ResultHandler handler = new ResultHandler(mContext, new RequestSuccListener() {
			
			@Override
			public void doWhenSucc(String str) {
				// Clearing before parsing means an empty result drops the previous rows. The
				// empty-result branch, the success path and the catch all call
				// notifyDataSetChanged, so the ListView count matches the list.
				list.clear();
				JSONObject result;
				try {
					result = new JSONObject(str);
					JSONArray array = result.getJSONArray("wine_store_order");
					if(array.length() == 0){
						CommonTools.alert(mContext, "无数据信息", 2);
						myAdapter.notifyDataSetChanged();
						return;
					}
					for(int i =0;i < array.length();i++){
						JSONObject o = array.getJSONObject(i);
						Map<String, String> map = new HashMap<String, String>();
						// getString throws if a key is absent, which jumps to the catch; rows
						// added before that point stay in the list.
						map.put("ordernum", o.getString("order_no"));
						map.put("isActivity", o.getString("sales_promotion"));
						map.put("status", o.getString("status_desc"));
						map.put("id", o.getString("id"));
						map.put("datatime", o.getString("datatime"));
						map.put("remark", o.getString("remark"));
						map.put("store_name", o.getString("store_name"));
						map.put("send_date_time", o.getString("send_date_time"));
						
						list.add(map);
					}
					myAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
					myAdapter.notifyDataSetChanged();
				}
			}
		});
		showWaitDialog("数据查询中...");
		WorkLogic.requestJson(mContext, "NI_MOBILE", sendObj, handler, 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result leaves the status unchanged. A selection only updates the label and does
		// not start a search.
		if(requestCode == 10 && data != null){
			String content = data.getStringExtra("infoname");
			tvStatus.setText(content);
		}
	}
	
	private class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are inflated once and reused through the tag, so the three TextViews are looked
			// up once per recycled view.
			ViewHolder viewHolder = null;

			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.kwjy_order_search_item, null);
				viewHolder.order_number = (TextView) convertView.findViewById(R.id.order_number_info);
				viewHolder.isSend = (TextView) convertView.findViewById(R.id.is_send);
				viewHolder.time = (TextView) convertView.findViewById(R.id.time);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.order_number.setText(list.get(position).get("ordernum"));
			viewHolder.isSend.setText(list.get(position).get("status"));
			viewHolder.time.setText(list.get(position).get("datatime"));
			return convertView;
		}
		
		/**
		 * Sends DELETE_FORM_DATA for a single id and, on success, removes the row at position;
		 * position must still point to that row when the callback runs.
		 */
		private void delete(final int position,String orderId){
			showWaitDialog("数据提交中...");
			JSONObject sendObj = new JSONObject();
			JSONObject params = new JSONObject();
			JSONObject value = new JSONObject();
			JSONArray ids = new JSONArray();
			
			try {
				sendObj.put("code", "DELETE_FORM_DATA");
				sendObj.put("value", params);
				params.put("model", "wine_store_order");
				params.put("values", value);
				value.put("ids", ids);
				value.put("deleteType", "DELETE_WITH");
				ids.put(orderId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			ResultHandler handler = new ResultHandler(mContext, new RequestSuccListener() {
				
				@Override
				public void doWhenSucc(String str) {
					CommonTools.alertSucc(mContext, "删除成功");
					list.remove(position);
					myAdapter.notifyDataSetChanged();
				}
			});
			WorkLogic.requestJson(mContext, "NI_MOBILE", sendObj, handler, 0);
		}
		
		private class ViewHolder{
			private TextView order_number;
			private TextView isSend;
			private TextView time;
		}
	}
}
