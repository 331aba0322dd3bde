package com.lorsavio.legwork.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.adapter.JiaGe4JingPinAdapter;
import com.lorsavio.lib.base.domain.GoodsInfo;

import app.info.CommonTools;
import app.net.WorkLogic;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 竞品价格上报界面类：每行一个竞品（品牌、名称）和它的价格。A row is added through the
 * upload_brand_change dialog, whose brand comes from the server's competing brands.
 */
public class JiaGe4JingPinUploadActivity extends GoodsUploadActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.form_jingpinjiage_upload;
	}

	@Override
	protected void initHead() {
		((TextView) findViewById(R.id.upload_pinpai)).setText("品牌");
		((TextView) findViewById(R.id.upload_name)).setText("名称");
		((TextView) findViewById(R.id.upload_price)).setText("价格");
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new JiaGe4JingPinAdapter(this, mData);
	}

	@Override
	protected void showDialog4getGoods() {
		final View view = getLayoutInflater().inflate(R.layout.upload_brand_change, null);
		final TextView brand = (TextView) view.findViewById(R.id.jiage_brand);
		final EditText name = (EditText) view.findViewById(R.id.jiage_name);
		final EditText price = (EditText) view.findViewById(R.id.jiage_price);
		brand.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ServerInfoPicker.pick(JiaGe4JingPinUploadActivity.this, WorkLogic.GET_COMPETE_BRAND, brand);
			}
		});
		view.findViewById(R.id.btn_name_clear).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				name.setText("");
			}
		});
		view.findViewById(R.id.btn_price_clear).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				price.setText("");
			}
		});
		new AlertDialog.Builder(mContext).setTitle("添加竞品").setView(view)
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (ServerInfoPicker.getId(brand) == null || name.getText().toString().trim().equals("")
								|| price.getText().toString().trim().equals("")) {
							CommonTools.alert(mContext, "品牌、名称和价格都不能为空！", 2);
							return;
						}
						// The adapter shows each row's price from its goods, so the prices typed so
						// far are kept there before the list is drawn again.
						for (Integer position : mPriceData.keySet()) {
							mData.get(position).setPrice(mPriceData.get(position).getText().toString());
						}
						GoodsInfo goods = new GoodsInfo();
						goods.setBrandId(ServerInfoPicker.getId(brand));
						goods.setBrandName(brand.getText().toString());
						goods.setName(name.getText().toString().trim());
						goods.setPrice(price.getText().toString().trim());
						mData.add(goods);
						mAdapter.notifyDataSetChanged();
					}
				})
				.setNegativeButton("取消", null).create().show();
	}

	@Override
	protected String getDataType() {
		return WorkLogic.JPJG;
	}

	@Override
	protected String getModel() {
		return "store_compete_price";
	}

	@Override
	protected void putItem(JSONObject o, int i) throws JSONException {
		GoodsInfo goods = mData.get(i);
		o.put("brandid", goods.getBrandId());
		o.put("brandname", goods.getBrandName());
		o.put("productname", goods.getName());
		o.put("price", mPriceData.get(i).getText().toString().trim());
	}
}
