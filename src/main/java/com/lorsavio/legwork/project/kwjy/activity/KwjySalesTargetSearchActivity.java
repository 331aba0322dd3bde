/*
 * Queries a month's sales targets and shows each target beside its completed amount and completion
 * rate. The menu's param2 picks one of two models: employee mode reads stock-in and order targets,
 * and agency mode reads sales targets and lets the user pick an agency. onCreate first refreshes
 * the agency table, then fills in the current month and, in employee mode, runs a search at once.
 * search sends a GET_QUERY_DATA request with filters, turns each returned row into a map in data1,
 * and refreshes whichever table fits the mode. Both tables are bound to that one data1 list.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.activity.InfoSelectActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.view.DateWheelView;
import com.lorsavio.lib.view.TableShowListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.business.DataMgr;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.DateUtils;
import app.util.NumberUtils;
import app.util.StringUtils;

public class KwjySalesTargetSearchActivity extends BaseStatusActivity{
	private Context mContext = this;
	private TableShowListView tableView1 , tableView2;
	private Button btnSearch;
	private DateWheelView daWheelView;
	private TextView tvAgency;
	/**
	 * modelString is the query model and decides which columns are read; agencyId is set only by
	 * the agency picker.
	 */
	private String modelString,agencyId;
	private LinearLayout llLayout;
	private TextView remark;
	/**
	 * Shared by both tables and refilled by every search, so a table refresh always shows the
	 * newest result.
	 */
	private final List<Map<String, String>> data1 = new ArrayList<Map<String, String>>();

	private Handler handler = new Handler();
	

	private void init() {
		LinearLayout llAgency=(LinearLayout) findViewById(R.id.ll);
		ImageView ImgBack = (ImageView) findViewById(R.id.btn_back);
		TextView tvTitle = (TextView) findViewById(R.id.title);
		daWheelView = (DateWheelView)findViewById(R.id.time);
		tvAgency = (TextView) findViewById(R.id.tvAgency);
		btnSearch = (Button) findViewById(R.id.search);
		remark = (TextView) findViewById(R.id.Remark);
		llLayout = (LinearLayout) findViewById(R.id.ll2);

		tableView1 = (TableShowListView) findViewById(R.id.in_target);
		tableView2 = (TableShowListView) findViewById(R.id.order_target);
		tvTitle.setText("目标查询");

		// Any param2 other than the employee model falls into agency mode, which shows the agency
		// selector.
		if (modelString.equals("wine_emp_sales_target")) {
			llAgency.setVisibility(View.GONE);
			modelString="wine_emp_sales_target";
		}
        else {
        	llAgency.setVisibility(View.VISIBLE);
            modelString="wine_agency_sales_target";
        }

		daWheelView.setData(1950, 2050);
		// In agency mode the first table reads the sales target keys; in employee mode it reads
		// the stock-in keys. Both modes use the same headings.
		if(modelString.equals("wine_agency_sales_target")){
			List<String> names1 = new ArrayList<String>();
			names1.add("salestarget");
			names1.add("salestarget_month");
			names1.add("sales_rate");
			
			String[] colnames1 = new String[]{"进货目标(元)","进货管理完成金额(元)","进货达成率(%)"};
			tableView1.setColNames(colnames1);
			tableView1.setColSpan(3);
			tableView1.setData(data1, names1); 
		}
		else{
			String[] colnames1 = new String[]{"进货目标(元)","进货管理完成金额(元)","进货达成率(%)"};
			List<String> names1 = new ArrayList<String>();
			names1.add("instocktarget");
			names1.add("instocktarget_month");
			names1.add("in_target_rate");
			tableView1.setColNames(colnames1);
			tableView1.setColSpan(3);
			tableView1.setData(data1, names1); 
		}
		

		// The order table is only filled in employee mode; in agency mode a search hides it.
		String[] colnames2 = new String[]{"订单目标(元)","实际订货发生金额(元)","订单达成率(%)"};
		List<String> names2 = new ArrayList<String>();
		names2.add("ordertarget");
		names2.add("ordertarget_month");
		names2.add("order_target_rate");
		tableView2.setColNames(colnames2);
		tableView2.setColSpan(3);
		tableView2.setData(data1, names2); 
		
		// Both tables and the ll2 layout stay hidden until a search returns rows.
		showHidden(View.GONE);
		ImgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		tvAgency.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, InfoSelectActivity.class);
				intent.putExtra("tabname","t_wine_agency_info");
				// Request code 100 is the only code onActivityResult acts on; it reads infoid and
				// infoname back from the picker.
				startActivityForResult(intent,100);
			}
		});
	
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search();
			}
		});
	}
	
	private void search(){
		// Clearing first keeps earlier rows out of the new result, since the tables keep a
		// reference to this list.
		data1.clear();
		JSONObject json = new JSONObject();
		JSONObject value = new JSONObject();
		JSONArray a = new JSONArray();
		try {
			json.put("code", "GET_QUERY_DATA");
			// The value object is placed into the request before it is filled; org.json stores the
			// same object, so the later puts still reach the request.
			json.put("value", value);
			value.put("model", modelString);
			value.put("filters", a);
			
			// Without a month the method stops before sending anything, so the partly built
			// request is dropped.
			if(StringUtils.isEmpty(daWheelView.getText().toString())){
				CommonTools.alertError(mContext, "请先选择年月信息");
				showHidden(View.GONE);
				return;
			}
			else{
				JSONObject j = new JSONObject();
				j.put("name", "time");
				j.put("operation", FilterOperation.EQUAL);
				j.put("value", daWheelView.getText().toString());
				a.put(j);
			}
			// The agency filter is added only in agency mode and only after an agency has been
			// picked; otherwise the server gets the time filter alone.
			if(StringUtils.isEmpty(agencyId) == false && modelString.equals("wine_agency_sales_target")){
				JSONObject j = new JSONObject();
				j.put("name", "agencyid");
				j.put("operation", FilterOperation.EQUAL);
				j.put("value", agencyId);
				a.put(j);
			}
	
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		ResultHandler result = new ResultHandler(mContext,new RequestSuccListener(){
			@Override
			public void doWhenSucc(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					// The rows come back under a key named after the model; if the key is missing
					// a JSONException is thrown and handled by the catch below.
					JSONArray array = jsonObject.getJSONArray(modelString);
					
					if(!(array.length() == 0)){
						if(modelString.equals("wine_agency_sales_target")){
							for (int i = 0; i < array.length(); i++) {
								JSONObject j = array.getJSONObject(i);
								Map<String,String> data = new HashMap<String, String>();
								
								data.put("salestarget", j.getString("salestarget"));
								
								// An empty completed amount is shown as "0", while calculate below
								// still receives the raw string.
								if(StringUtils.isEmpty(j.getString("salestarget_month"))){
									data.put("salestarget_month","0");
								}
								else{
									data.put("salestarget_month", j.getString("salestarget_month"));
								}
							
								data.put("remark", j.getString("remark"));
								data.put("sales_rate", calculate(j.getString("salestarget"), j.getString("salestarget_month")));
								data1.add(data);
							}

							// In agency mode only the first table and the ll2 layout become
							// visible.
							tableView1.setVisibility(View.VISIBLE);
							tableView1.refresh(data1);
							llLayout.setVisibility(View.VISIBLE);
							tableView2.setVisibility(View.GONE);
						}
						else{
							for (int i = 0; i < array.length(); i++) {
								JSONObject j = array.getJSONObject(i);
								Map<String,String> map_in = new HashMap<String, String>();
								
								map_in.put("instocktarget", j.getString("instocktarget"));
								
								if(StringUtils.isEmpty(j.getString("instocktarget_month"))){
									map_in.put("instocktarget_month", "0");
								}
								else{
									map_in.put("instocktarget_month", j.getString("instocktarget_month"));
								}
								map_in.put("ordertarget", j.getString("ordertarget"));
								
								if(StringUtils.isEmpty(j.getString("ordertarget_month"))){
									map_in.put("ordertarget_month", "0");
								}
								else{
									map_in.put("ordertarget_month", j.getString("ordertarget_month"));
								}
								map_in.put("remark", j.getString("remark"));
								map_in.put("in_target_rate", calculate(j.getString("instocktarget"), j.getString("instocktarget_month")));
								map_in.put("order_target_rate", calculate(j.getString("ordertarget"), j.getString("ordertarget_month")));
								data1.add(map_in);
			
							}

							// showHidden makes everything visible, and the next line hides the
							// stock-in table again, so employee mode shows only the order table
							// even though the stock-in rates are computed.
							showHidden(View.VISIBLE);
							tableView1.setVisibility(View.GONE);
							tableView2.refresh(data1);
						}
					}else{
						CommonTools.alertError(mContext, "无数据信息");
						showHidden(View.GONE);
						return;
					}
					// Only the first row's remark is shown. data1 is not empty here, because an
					// empty array returned earlier.
					if (!StringUtils.isEmpty(data1.get(0).get("remark"))) {
						remark.setText(data1.get(0).get("remark"));
					} else {
						remark.setText("");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A parse failure clears any rows already added and hides the result area, so
					// a half-filled table is never shown.
					data1.clear();
					remark.setText("");
					showHidden(View.GONE);
					CommonTools.alertError(mContext, "数据解析失败");
				}
			}
		});
		showWaitDialog("数据查询中...");
		WorkLogic.requestJson(mContext, "NI_MOBILE", json, result,0);
	}
		
	private void showHidden(int visible){
		tableView1.setVisibility(visible);
		tableView2.setVisibility(visible);
		llLayout.setVisibility(visible);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker returns null data, which leaves the previous agency and label in
		// place.
		if (requestCode == 100) {
			if (data != null) {
				agencyId = data.getStringExtra("infoid");
				String name = data.getStringExtra("infoname");
				tvAgency.setText(name);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kwjy_sales_target_search);
		DataInfo menuData = getIntent().getParcelableExtra("menu");
		// The menu extra must carry a MyMenuPacelData whose param2 names the model.
		MyMenuPacelData pdata = (MyMenuPacelData) menuData
				.getObjectInfo();
		
		modelString = pdata.param2;
		init();
		showWaitDialog("更新数据中...");
		String[] tabnames = new String[] {
				"t_wine_agency_info"
		};

		// The callback closes the wait dialog once the agency table has been refreshed. Agency
		// mode then waits for the user to pick an agency and press search, while employee mode
		// searches at once for the current month.
		DataMgr.UpdateThread updateThread = new DataMgr.UpdateThread(mContext, tabnames, handler, new Runnable() {
			@Override
			public void run() {
				closeWaitDialog();
				daWheelView.setText(DateUtils.getSimpDateMonth());
				if (modelString.equals("wine_emp_sales_target")) {
					search();
				}
			}
		});
		updateThread.start();
	}
	
	/**
	 * Returns value2 as a percentage of value1. A zero target gives "" rather than a division
	 * result. For example, a target "2000" with "500" completed gives a rate of 25, which is then
	 * formatted by StringUtils.decimalFormat with argument 1.
	 */
	private String calculate(String value1,String value2){
		double num1 = NumberUtils.parseDouble(value1);
		double num2 = NumberUtils.parseDouble(value2);
		if (num1 == 0) {
			return "";
		}
		double rate = (num2/num1)*100;
		return StringUtils.decimalFormat(rate, 1);
	}
}
