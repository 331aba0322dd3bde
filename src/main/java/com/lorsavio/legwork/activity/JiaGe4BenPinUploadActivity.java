package com.lorsavio.legwork.activity;

import android.widget.BaseAdapter;

import com.lorsavio.legwork.adapter.GoodsPriceUploadAdapter;
import com.lorsavio.lib.base.domain.GoodsInfo;

import app.net.WorkLogic;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本品价格上报界面类：每行一个本品和它的价格。The price fields are kept in the count map, which is
 * where GoodsPriceUploadAdapter puts them.
 */
public class JiaGe4BenPinUploadActivity extends GoodsUploadActivity {

	@Override
	protected BaseAdapter createAdapter() {
		return new GoodsPriceUploadAdapter(this, mData);
	}

	@Override
	protected String getCountName() {
		return "价格";
	}

	@Override
	protected String getDataType() {
		return WorkLogic.BPJG;
	}

	@Override
	protected String getModel() {
		return "store_goods_price";
	}

	@Override
	protected void putItem(JSONObject o, int i) throws JSONException {
		GoodsInfo goods = mData.get(i);
		o.put("productid", goods.getId());
		o.put("productname", goods.getName());
		o.put("price", mCountData.get(i).getText().toString().trim());
	}
}
