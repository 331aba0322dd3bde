package com.lorsavio.legwork.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.GoodsInfo;

import java.util.List;
import java.util.Map;

import app.net.WorkLogic;

/**
 * 本品陈列上报界面类：陈列的本品、陈列数量和照片。
 */
public class ChenLieUpload4BenPinActivity extends ShopPhotoUploadActivity {
	private TextView mGoods;
	private EditText mCount;
	private GoodsInfo mGoodsInfo;

	@Override
	protected int getLayoutId() {
		return R.layout.form_chenliebenpin_upload;
	}

	@Override
	protected String getCode() {
		return WorkLogic.BPCL;
	}

	@Override
	protected void initForm() {
		mGoods = (TextView) findViewById(R.id.chenlie_benpin_code);
		mCount = (EditText) findViewById(R.id.chenlie_benpin_count);
		mGoods.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final List<GoodsInfo> goods = Database.queryList(mContext, GoodsInfo.class,
						"select id,name from " + GoodsInfo.tabname + " order by name", null);
				String[] names = new String[goods.size()];
				for (int i = 0; i < names.length; i++) {
					names[i] = goods.get(i).getName();
				}
				new AlertDialog.Builder(mContext).setTitle("选择商品").setItems(names, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mGoodsInfo = goods.get(which);
						mGoods.setText(mGoodsInfo.getName());
					}
				}).create().show();
			}
		});
		findViewById(R.id.btn_count_clear).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mCount.setText("");
			}
		});
	}

	@Override
	protected boolean fillData(Map<String, String> dataMap) {
		if (isEmpty(mGoods, "陈列商品") || isEmpty(mCount, "陈列数量")) {
			return false;
		}
		dataMap.put("productid", mGoodsInfo.getId());
		dataMap.put("productname", mGoodsInfo.getName());
		dataMap.put("count", mCount.getText().toString().trim());
		return true;
	}
}
