package com.lorsavio.legwork.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.business.BusinessDataParser;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

/**
 * 退货上报：lists the current store's product sales (the ha_sale_product_jl records that
 * JldqSaleSubmitActivity sends), filtered by customer name; a sale picked and confirmed is
 * reported as returned.
 */
public class TuiHuoShangBaoActivity extends BaseStatusActivity {
	private static final String SALE_MODEL = "ha_sale_product_jl";
	private SharedPreferences mSp;
	private String mTitleStr;
	private EditText mSearch;
	private List<JSONObject> mSales = new ArrayList<JSONObject>();
	private List<JSONObject> mShown = new ArrayList<JSONObject>();
	private SaleAdapter mAdapter = new SaleAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adapter_tuihuishangbao_list);
		mSp = PreferenceManager.getDefaultSharedPreferences(this);
		mTitleStr = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.title)).setText(mTitleStr);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		((TextView) findViewById(R.id.textview_tuihuo_name)).setText("客户");
		((TextView) findViewById(R.id.textview_tuihuo_date)).setText("日期");
		((TextView) findViewById(R.id.textview_tuihuo_goumaixinghao)).setText("购买型号");
		mSearch = (EditText) findViewById(R.id.et_tuihuoshangbao);
		mSearch.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				filter();
			}
		});
		ListView listView = (ListView) findViewById(R.id.lv_tuihuoshangbao_listview);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				confirmReturn(mShown.get(position));
			}
		});
		load();
	}

	private void load() {
		List<FilterCondition> filters = new ArrayList<FilterCondition>();
		filters.add(new FilterCondition("storeid", mSp.getString("shop_id_2", ""), FilterOperation.EQUAL));
		showWaitDialog("加载数据中...", true);
		WorkLogic.queryData(this, SALE_MODEL, filters, new ResultHandler(this, new RequestSuccListener() {
			@Override
			public void doWhenSucc(String s) {
				mSales = BusinessDataParser.parseJsonInfo(SALE_MODEL, s);
				if (mSales.isEmpty()) {
					CommonTools.alert(TuiHuoShangBaoActivity.this, "本店暂无销售记录", 2);
				}
				filter();
			}
		}, false, true), 0);
	}

	private void filter() {
		String key = mSearch.getText().toString().trim();
		mShown.clear();
		for (JSONObject sale : mSales) {
			if (String.valueOf(sale.getString("customerName")).contains(key)) {
				mShown.add(sale);
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	private void confirmReturn(final JSONObject sale) {
		new AlertDialog.Builder(this).setTitle("确认  " + sale.getString("customerName") + " 退货?")
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Map<String, String> dataMap = new HashMap<String, String>();
						dataMap.put("storeid", mSp.getString("shop_id_2", ""));
						dataMap.put("saleid", sale.getString("id"));
						dataMap.put("customerName", sale.getString("customerName"));
						dataMap.put("productId", sale.getString("productId"));
						dataMap.put("productId_name_", productName(sale));
						showWaitDialog(getString(R.string.operating), true);
						ResultHandler handler = new ResultHandler(TuiHuoShangBaoActivity.this, new RequestSuccListener() {
							@Override
							public void doWhenSucc(String result) {
								CommonTools.alert(TuiHuoShangBaoActivity.this, "处理成功！", 1);
								mSales.remove(sale);
								filter();
							}
						}, false, true);
						WorkLogic.request(TuiHuoShangBaoActivity.this, "THSB2", null, dataMap, null, handler, 0,
								true, true, "THSB2", mTitleStr, sale.getString("customerName"));
					}
				})
				.setNegativeButton("取消", null).create().show();
	}

	/**
	 * The name of the product sold: the sale keeps only its id (成品销售 sends the name for drafts
	 * alone), so the name is the products table's, as 成品销售 reads it back.
	 */
	private String productName(JSONObject sale) {
		Map<String, String> product = Database.getUniqueResult(this, "select name from t_ha_store_product where id = ?",
				new String[]{String.valueOf(sale.getString("productId"))});
		return product == null ? "" : product.get("name");
	}

	/**
	 * One row per sale: customer, date and the product bought.
	 */
	private class SaleAdapter extends BaseAdapter {
		public int getCount() {
			return mShown.size();
		}

		public Object getItem(int position) {
			return mShown.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			JSONObject sale = mShown.get(position);
			View view = getLayoutInflater().inflate(R.layout.adapter_tuihuo_list_item, null);
			((TextView) view.findViewById(R.id.textview_tuihuo_name)).setText(sale.getString("customerName"));
			((TextView) view.findViewById(R.id.textview_tuihuo_date)).setText(sale.getString("datatime"));
			((TextView) view.findViewById(R.id.textview_tuihuo_goumaixinghao)).setText(productName(sale));
			return view;
		}
	}
}
