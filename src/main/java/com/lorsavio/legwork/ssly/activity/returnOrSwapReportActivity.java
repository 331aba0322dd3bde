/*
 * Shows a list of products passed in by the starting Intent, keeps a count × price total in a text
 * view, and submits the rows as a return or exchange form. The title text sets the order type: 2
 * for return and 3 for exchange. That type picks the workflow and auto-code keys in the JSON pack.
 * showAllTotal sets the total once, and delItem and refershOrderFunds then adjust it in place, so
 * the total text must stay a parsable number. The back button, the back key and a successful
 * submit each finish with result code 10 and a DataInfo holding the list under "dataInfo"; on
 * success the list is cleared first.
 */
package com.lorsavio.legwork.ssly.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.Ag_ProductInfo;
import com.lorsavio.legwork.ssly.adapter.ProduceInfoAdapter;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.StringUtils;
import app.info.CommonTools;

public class returnOrSwapReportActivity extends BaseStatusActivity {
	private List<Ag_ProductInfo> produceInfoList = null;
	private ListView mProduceListView;
	private ProduceInfoAdapter adapter;
	private TextView mTotalOrder;
	/**
	 * Count fields keyed by list position. This class only hands the map out through
	 * getProductNum.
	 */
	private LinkedHashMap<Integer, EditText> mProductNum = new LinkedHashMap<Integer, EditText>();
	private EditText mRemarkInfo;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.adapter_ssly_orderdetail_listview);

		initUI();

	}

	private void initUI() {

		mTotalOrder = (TextView) findViewById(R.id.order_totalfunds);
		mRemarkInfo = (EditText) findViewById(R.id.orderinfo_remark);

		// Final because the submit listener reads the title again to choose the order type.
		final  String title = getIntent().getStringExtra("title");
		final TextView tv_title = (TextView) findViewById(R.id.title);
		tv_title.setText(title);

		// The starting Intent must carry a DataInfo under "produceInfoList"; its list is used
		// directly as the screen's backing list.
		DataInfo mDataInfo = getIntent().getParcelableExtra("produceInfoList");
		produceInfoList = (List<Ag_ProductInfo>) mDataInfo.getList();

		mProduceListView = (ListView) findViewById(R.id.upload_info_listview);

		// The adapter shares this same list instance, so the removals in delItem appear after
		// notifyDataSetChanged.
		adapter = new ProduceInfoAdapter(this, produceInfoList, 1);
		mProduceListView.setAdapter(adapter);
		// Sets the starting total. It must run after the list and mTotalOrder are set, because
		// later edits only add to or subtract from the text it writes.
		showAllTotal();

		// ===============标题栏部分===============
		ImageView backBtn = (ImageView) findViewById(R.id.btn_back);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns the current list, with any edits or deletions, to the caller under
				// result code 10.
				DataInfo pdInfo = new DataInfo();
				pdInfo.setList(produceInfoList);
				Intent intent = new Intent();
				intent.putExtra("dataInfo", pdInfo);
				setResult(10, intent);
				finish();
			}
		});

		ImageView submitBtn = (ImageView) findViewById(R.id.btn_temp);
		submitBtn.setOnClickListener(new View.OnClickListener() {
			// 数据提交
			@Override
			public void onClick(View v) {
				// If the title matches neither text, type stays 0 and submitInfoData sends no
				// workflow or orderNo.
				int type=0;
				if(tv_title.getText().toString().trim().equals("退货上报")){
					type=2;
				}else if(tv_title.getText().toString().trim().equals("换货上报")){
					type=3;
				}
				submitInfoData(type);
			}
		});
	}

	/*
	 * 判断输入的数字是否合法
	 */
	private boolean judgeNum(List<Ag_ProductInfo> infoList) {
		// Every count must be a non-empty integer from 1 to 999999999. A non-numeric count also
		// returns false.
		for (Ag_ProductInfo p : infoList) {
			// Counts are stored as strings, so each one is parsed here before the range check.
			String num = p.getCount();
			if (StringUtils.isEmpty(num))
				return false;
			int temp;
			try {
				temp = Integer.parseInt(num);
			} catch (NumberFormatException e) {
				return false;
			}
			// A count of 0 or a negative count fails, as does one above 999999999.
			if (temp <= 0 || temp > 999999999)
				return false;
		}
		return true;
	}

	/*
	 * 当打开这张单据全部数据总金额
	 */
	private void showAllTotal() {
		// If any count or price fails to parse, the loop stops and the text keeps the layout's
		// value. Example: counts "2" and "3" with prices "1.5" and "4" give 3 + 12 = 15, shown as
		// "15.00".
		double total = 0;
		try {
			for (int i = 0; i < produceInfoList.size(); i++) {
				Ag_ProductInfo produceInfo = produceInfoList.get(i);
				double num = Double.parseDouble(produceInfo.getCount()); // 订货数量
				double price = Double.parseDouble(produceInfo.getPrice()); // 价格
				total += num * price;
			}
			DecimalFormat df = new DecimalFormat("0.00");
			mTotalOrder.setText(df.format(total));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/****
	 * 函数介绍：删除条目操作
	 ****/
	public void delItem(final int position) {
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
		mBuilder.setIcon(R.drawable.ask);
		mBuilder.setTitle("是否删除该条目");
		mBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {
				try {
					Ag_ProductInfo info = produceInfoList.get(position);
					String num = info.getCount();
					String price = info.getPrice();
					// An empty count or price counts as 0, so deleting an unfilled row subtracts
					// nothing from the total.
					num = num.equals("") ? "0" : num;
					price = price.equals("") ? "0" : price;
					double singleMoney = Double.parseDouble(num)
							* Double.parseDouble(price);
					// Reads the total back from the screen, so it depends on that text being a
					// number in "0.00" form.
					double orderTotal = Double.parseDouble(mTotalOrder
							.getText().toString());

					DecimalFormat df = new DecimalFormat("0.00");
					// The row's value is subtracted before the row is removed, because the
					// position is only valid until the remove. Example: with a total of "15.00",
					// deleting a row of 2 × 1.5 leaves "12.00".
					mTotalOrder.setText(df.format(orderTotal - singleMoney));

					produceInfoList.remove(position);
					adapter.notifyDataSetChanged();

				} catch (NumberFormatException e) {

					e.printStackTrace();
				}

			}
		});

		mBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		mBuilder.create().show();
	}
	
	
	public LinkedHashMap<Integer, EditText> getProductNum() {
		return mProductNum;
	}
	
	/*******************************************************************************************
	 * 函数介绍：物理按键操作实现类
	 *******************************************************************************************/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Only the first key-down is acted on, so holding the key does not run finish again
			// for each repeat.
			if (event.getRepeatCount() == 0) {
				DataInfo pdInfo = new DataInfo();
				pdInfo.setList(produceInfoList);
				Intent intent = new Intent();
				intent.putExtra("dataInfo", pdInfo);
				setResult(10, intent);
				finish();
			}
			break;
		}
		// Every key, back included, still goes to the superclass, and its return value is passed
		// on.
		return super.onKeyDown(keyCode, event);

	}

	/*****************************************************************************************
	 * 函数介绍：在总金额上加上指定的金额
	 ****************************************************************************************/
	public void refershOrderFunds(double temp) {
		// temp may be negative when a count goes down. Example: "12.00" plus -3.0 shows "9.00".
		// Non-numeric text throws here, and nothing in this method catches it.
		double orderTotal = Double.parseDouble(mTotalOrder.getText().toString()
				.trim());
		orderTotal += temp;
		DecimalFormat df = new DecimalFormat("0.00");
		mTotalOrder.setText(df.format(orderTotal));
	}



	/*******************************************************************************************
	 * 函数介绍：提示创建订单数据
	 *******************************************************************************************/
	public void submitInfoData(int takeOrderType) {
		// Supplies the employee id sent as empId, read from the "userid_2" preference with "" as
		// the default.
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		
		// An empty list stops here with an alert, and no request is sent.
		if (produceInfoList.isEmpty()) {
			CommonTools.alert(returnOrSwapReportActivity.this, "无数据可以提交", 2);
			return;
		}
		
		if (judgeNum(produceInfoList)) {
			
			
			// Resulting shape: pack{code, value{model, workflow, values{ordType, total, remark,
			// empId, items[], points}, autoCode{orderNo}}}. The nested objects are put in place
			// before they are filled; org.json stores the references, so later puts still show in
			// pack.
			JSONObject pack = new JSONObject();
			JSONObject value = new JSONObject();
			JSONArray items = new JSONArray();
			JSONObject values = new JSONObject();
			JSONObject autoCode = new JSONObject();

			try {

				pack.put("code", "SUBMIT_FORM_DATA2");
				pack.put("value", value);
				value.put("model", "jxc_order");
				if(takeOrderType==2){
					autoCode.put("orderNo", "jxs_orderno_th");
					value.put("workflow", "ssly_order_th");
				}else if(takeOrderType==3){
					autoCode.put("orderNo", "jxs_orderno_hh");
					value.put("workflow", "ssly_order_hh");
				}

				value.put("values", values);
				value.put("autoCode", autoCode);
				
				values.put("ordType",takeOrderType+"" );
				// The total is taken from the screen text, not recomputed from the rows.
				values.put("total", mTotalOrder.getText().toString().trim());
				values.put("remark", mRemarkInfo.getText().toString().trim());
				values.put("empId", preferences.getString("userid_2", ""));
				values.put("items", items);

				Ag_ProductInfo info ;
				// Points total: each row's count × point. Example: 2 × 5 + 3 × 1 = 13.
				int gift = 0;
				/* 格式化两位小数 */
				DecimalFormat format = new DecimalFormat("0.00");
				for (int i = 0; i < produceInfoList.size(); i++) {
					info = produceInfoList.get(i);
					JSONObject nameValuePair = new JSONObject();
					nameValuePair.put("productId", info.getId());
					
					nameValuePair.put("price", info.getPrice());
					nameValuePair.put("num", info.getCount());

					double price = Double.parseDouble(info.getPrice());
					int number = Integer.parseInt(info.getCount());
					// A point value that does not parse as an int goes to the catch below, which
					// shows the number-format alert and sends nothing.
					int integral =  Integer.parseInt(info.getPoint());
					gift +=number*integral;
					// Each row's sum is formatted to two decimals. Example: 1.5 × 2 is sent as
					// "3.00".
					double sum = price * number;
					
					nameValuePair.put("sum", format.format(sum));

					items.put(nameValuePair);
				}

				values.put("points", gift);

			} catch (Exception e) {

				e.printStackTrace();
				CommonTools.alert(returnOrSwapReportActivity.this,
						"数字输入格式不正确，请确认后在提交", 2);
				return;
			}

			// The wait dialog opens before the request is made.
			showWaitDialog("数据提交中...", true);
			WorkLogic.requestJson(this, "NI_MOBILE", pack,new ResultHandler(this, new RequestSuccListener() {
				@Override
				public void doWhenSucc(String postResult) {
					CommonTools.alert(returnOrSwapReportActivity.this, "处理成功！", 1);
					// The list is cleared before it is returned, so the caller gets an empty list
					// after a successful submit.
					produceInfoList.clear();
					DataInfo pdInfo = new DataInfo();
					pdInfo.setList(produceInfoList);
					Intent intent = new Intent();
					intent.putExtra("dataInfo", pdInfo);
					setResult(10, intent);
					finish();
				}
			},false,true),0);
		} else {
			CommonTools.alert(returnOrSwapReportActivity.this,
					"数字输入格式不正确，请确认后在提交", 2);
		}

	}
}
