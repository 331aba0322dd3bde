package com.lorsavio.legwork.activity;

import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.adapter.HuoDongShuJuAdapter;
import com.lorsavio.lib.base.domain.GoodsInfo;

import app.net.WorkLogic;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动数据上报界面类：每行一个商品和它的活动数量、活动价格。
 */
public class HuoDongShuJuUploadActivity extends GoodsUploadActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.form_huodongshuju_upload;
	}

	@Override
	protected void initHead() {
		((TextView) findViewById(R.id.upload_goodsname)).setText("商品");
		((TextView) findViewById(R.id.upload_goodsnum)).setText(getCountName());
		((TextView) findViewById(R.id.upload_goodsprice)).setText("价格");
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new HuoDongShuJuAdapter(this, mData);
	}

	@Override
	protected String getDataType() {
		return WorkLogic.HDSJ;
	}

	@Override
	protected String getModel() {
		return "store_activity_data";
	}

	@Override
	protected void putItem(JSONObject o, int i) throws JSONException {
		GoodsInfo goods = mData.get(i);
		o.put("productid", goods.getId());
		o.put("productname", goods.getName());
		o.put("num", mCountData.get(i).getText().toString().trim());
		o.put("price", mPriceData.get(i).getText().toString().trim());
	}
}
