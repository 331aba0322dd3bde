/*
 * Shows one order's item details in a local HTML page and lets the user send the order to a
 * printer screen. onCreate reads the order's header fields from Intent extras and stops early when
 * the order id is empty; otherwise init loads the page, and its onPageFinished starts the query.
 * The query asks NI_MOBILE for wine_store_order_dt2 rows matching the order id. The reply is
 * combined with the header fields into an OrderInfo, which is passed to the page's show function.
 * The same data fills the OrderInfoPrinter, and the print button does nothing until that reply has
 * been handled.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.bluetoothprinter.activity.PrinterSettingActivity;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.legwork.domain.KwjyOrderItemInfo;
import com.lorsavio.legwork.domain.OrderInfo;
import com.lorsavio.legwork.project.kwjy.printer.OrderInfoPrinter;
import com.lorsavio.legwork.project.kwjy.view.NvWebView;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.util.ArrayList;
import java.util.List;

import app.click.DebouncedClickListener;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.JsonUtil;
import app.util.StringUtils;

public class KwjyOrderDetailActivity extends BaseStatusActivity {

	private Context mContext = this;

	private String orderId; //订单ID
	private String shop_name;
	private String ordernum;
	private String datatime;
	private String send_date_time;
	private String isActivity;
	private String channel;
	private String emp_name;
	private String emp_mobile;

	private NvWebView webview;

	/**
	 * Starts empty and is replaced by the parsed reply; it stays empty until a success callback
	 * runs.
	 */
	private List<KwjyOrderItemInfo> list = new ArrayList<>();

	/**
	 * Filled in search's success callback and passed as a whole to PrinterSettingActivity.
	 */
	private OrderInfoPrinter printer = new OrderInfoPrinter();
	//打印条件是否准备好
	private boolean printReady = false;

	/**
	 * 初始化界面
	 */
	private void init() {
		ImageView backV = findViewById(R.id.btn_back);
		TextView titleV = findViewById(R.id.title);
		Button btnV = findViewById(R.id.btn_text);
		webview = findViewById(R.id.nv_webview);

		titleV.setText("订单明细");
		btnV.setText("打印");
		btnV.setVisibility(View.VISIBLE);

		backV.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				back();
			}
		});

		btnV.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				gotoPrintAction();
			}
		});


		webview.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				// Starting the query here rather than in init means the reply's javascript: call
				// finds the page already loaded.
				search();
				super.onPageFinished(view, url);
			}
		});

		//使用JS方法或Java方法，只能在页面加载完成后
		webview.loadUrl("file:///android_asset/order_info/index.html");
	}

	/**
	 * 数据查询
	 */
	private void search() {
		showWaitDialog("数据查询中...");

		// Builds {code: GET_QUERY_DATA, value: {model: wine_store_order_dt2, filters: [{name:
		// order_id, operation: EQUAL, value: orderId}]}}. The nested objects are put before they
		// are filled, which works because org.json stores the reference rather than a copy.
		JSONObject js = new JSONObject();
		try {
			js.put("code", "GET_QUERY_DATA");
			JSONObject json = new JSONObject();
			JSONArray array = new JSONArray();
			JSONObject ajson = new JSONObject();
			js.put("value", json);
			json.put("model", "wine_store_order_dt2");
			json.put("filters", array);
			array.put(ajson);
			ajson.put("name", "order_id");
			ajson.put("operation", FilterOperation.EQUAL);
			ajson.put("value", orderId);

		} catch (JSONException e) {
			// On a JSON error the request below is still sent, carrying whatever was put so far.
			e.printStackTrace();
		}

		ResultHandler mHandler=new ResultHandler(mContext, new RequestSuccListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void doWhenSucc(String result) {
				try {
					JSONObject json = new JSONObject(result);
					// The reply holds the rows as a string under the model name; that string is
					// then mapped to KwjyOrderItemInfo objects.
					result = json.getString("wine_store_order_dt2");
					list = JsonUtil.getListObjFromJsonStr(result, KwjyOrderItemInfo.class);

					OrderInfo orderInfo = new OrderInfo();
					orderInfo.setShop_name(shop_name);
					orderInfo.setChannel(channel);
					orderInfo.setDatatime(datatime);
					orderInfo.setIsActivity(isActivity);
					orderInfo.setSend_date_time(send_date_time);
					orderInfo.setOrdernum(ordernum);
					orderInfo.setList(list);
					String orderJson = JsonUtil.getJsonStrFromObj(orderInfo);
					//转义后放入单引号JS字符串中
					String escapedJson = orderJson.replace("\\", "\\\\").replace("'", "\\'");
					// Backslashes are doubled before quotes are escaped, so the backslash added
					// for a quote is not doubled again. For example, a'b becomes a\'b and a\b
					// becomes a\\b, and show receives the original text.
					String url = "javascript:show('" + escapedJson + "')";
					webview.loadUrl(url);

					// The printer also receives the employee name and mobile, which the OrderInfo
					// sent to the page does not carry.
					printer.setStoreName(shop_name);
					printer.setOrderNo(ordernum);
					printer.setOrderTime(datatime);
					printer.setEmpName(emp_name);
					printer.setEmpMobile(emp_mobile);
					printer.setProducts(list);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				// This check runs after the try, so if parsing threw, list still holds its earlier
				// contents.
				if(list.size() == 0){
					CommonTools.alertError(mContext, "无数据信息");
				}
				// Set on every success callback, whether or not the parsing above threw.
				printReady = true;
			}
		});

		WorkLogic.requestJson(mContext, "NI_MOBILE", js,mHandler, 0);

	}


	/**
	 * 打印
	 */
	private void gotoPrintAction() {
		// Taps made before the reply has been handled are ignored without any message.
		if(!printReady){
			return;
		}

		Intent intent =  new Intent(this, PrinterSettingActivity.class);
		intent.putExtra("EXTRA_PRINTER",printer);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kwjy_order_search_detail);

		Intent intent = this.getIntent();
		orderId = intent.getStringExtra("orderid");
		shop_name = intent.getStringExtra("shop_name");
		ordernum = intent.getStringExtra("ordernum");
		datatime = intent.getStringExtra("datatime");
		send_date_time = intent.getStringExtra("send_date_time");
		channel = intent.getStringExtra("channel");
		isActivity = intent.getStringExtra("isActivity");
		emp_name = intent.getStringExtra("emp_name");
		emp_mobile = intent.getStringExtra("emp_mobile");
		// Returns before init, so when there is no order id the page is never loaded and no query
		// is sent.
		if(StringUtils.isEmpty(orderId)){
			CommonTools.alertError(mContext, "订单查询异常");
			back();
			return;
		}
		init();

	}
}
