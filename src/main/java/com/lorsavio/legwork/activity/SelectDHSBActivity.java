package com.lorsavio.legwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

import app.info.CommonTools;

/**
 * 订货上报选择商品和赠品：先选商品，再选赠品（第一项"无"为不要赠品）。The chosen pair goes back to
 * GoodsUploadDingdanActivity as the DataInfo extras "goodsInfo" and "giftsInfo" with RESULT_OK.
 */
public class SelectDHSBActivity extends BaseStatusActivity {

	private final List<GoodsInfo> mItems = new ArrayList<GoodsInfo>();
	private final List<String> mNames = new ArrayList<String>();
	private ArrayAdapter<String> mAdapter;
	private EditText mSearch;
	/**
	 * Null while the goods are listed; set once a goods is picked and the gifts are listed.
	 */
	private GoodsInfo mGoods;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_goods_change_new);
		mSearch = (EditText) findViewById(R.id.goods_seach);
		ListView listView = (ListView) findViewById(R.id.upload_goodschange_listview);
		Button back = (Button) findViewById(R.id.upload_backbtn);
		Button submit = (Button) findViewById(R.id.upload_submit);
		back.setText("返回");
		submit.setText("确定");

		mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mNames);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mGoods == null) {
					mGoods = mItems.get(position);
					mSearch.setText("");
					load();
				} else {
					finishWith(mItems.get(position));
				}
			}
		});
		mSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				load();
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// From the gift list, back returns to the goods list.
				if (mGoods != null) {
					mGoods = null;
					mSearch.setText("");
					load();
				} else {
					back();
				}
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming without a gift picks no gift.
				if (mGoods == null) {
					CommonTools.alert(SelectDHSBActivity.this, "请先选择商品", 2);
				} else {
					finishWith(noGift());
				}
			}
		});
		load();
	}

	private static GoodsInfo noGift() {
		GoodsInfo gift = new GoodsInfo();
		gift.setName("无");
		gift.setCount("0");
		return gift;
	}

	/**
	 * Lists the goods, or the gifts once a goods is picked, whose name contains the search text.
	 */
	private void load() {
		String table = mGoods == null ? GoodsInfo.tabname : "t_store_gift_info";
		String sql = "select id,name from " + table + " where name like ? order by name";
		String[] args = new String[]{"%" + mSearch.getText().toString().trim() + "%"};
		mItems.clear();
		if (mGoods != null) {
			mItems.add(noGift());
		}
		mItems.addAll(Database.queryList(this, GoodsInfo.class, sql, args));
		mNames.clear();
		for (GoodsInfo info : mItems) {
			mNames.add(info.getName());
		}
		mAdapter.notifyDataSetChanged();
	}

	private void finishWith(GoodsInfo gift) {
		DataInfo goodsInfo = new DataInfo();
		goodsInfo.setObjectInfo(mGoods);
		DataInfo giftsInfo = new DataInfo();
		giftsInfo.setObjectInfo(gift);
		Intent intent = new Intent();
		intent.putExtra("goodsInfo", goodsInfo);
		intent.putExtra("giftsInfo", giftsInfo);
		setResult(RESULT_OK, intent);
		finish();
	}
}
