package com.lorsavio.legwork.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.adapter.XinXianDu4LinQiAdapter;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.GoodsInfo;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;

import app.info.CommonTools;
import app.net.WorkLogic;
import app.util.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新鲜度普查-临期商品上报界面类：每行一个商品、到期日期、剩余天数和数量。A row is added through the
 * dialog_xinxiandu_linqi_change dialog; adding a goods with a listed expiry date again adds its
 * count to that row.
 */
public class XinXianDu4LinQiUploadActivity extends GoodsUploadActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.form_xinxiandu_linqi_upload;
	}

	@Override
	protected void initHead() {
		((TextView) findViewById(R.id.upload_goodsname)).setText("商品");
		((TextView) findViewById(R.id.upload_datetime)).setText("到期日期");
		((TextView) findViewById(R.id.upload_days)).setText("剩余天数");
		((TextView) findViewById(R.id.upload_goodsnum)).setText(getCountName());
	}

	@Override
	protected BaseAdapter createAdapter() {
		return new XinXianDu4LinQiAdapter(this, mData);
	}

	@Override
	protected void showDialog4getGoods() {
		final View view = getLayoutInflater().inflate(R.layout.dialog_xinxiandu_linqi_change, null);
		final TextView goodsView = (TextView) view.findViewById(R.id.xxd_goodscode);
		final TextView overdate = (TextView) view.findViewById(R.id.xxd_overdate);
		final TextView days = (TextView) view.findViewById(R.id.xxd_days);
		final EditText count = (EditText) view.findViewById(R.id.xxd_count);
		final List<GoodsInfo> goods = Database.queryList(mContext, GoodsInfo.class,
				"select id,name from " + GoodsInfo.tabname + " order by name", null);
		goodsView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String[] names = new String[goods.size()];
				for (int i = 0; i < names.length; i++) {
					names[i] = goods.get(i).getName();
				}
				new AlertDialog.Builder(mContext).setTitle("选择商品").setItems(names, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						goodsView.setText(goods.get(which).getName());
						goodsView.setTag(goods.get(which));
					}
				}).create().show();
			}
		});
		overdate.setText(DateUtils.getSimpDateStr());
		days.setText("0");
		overdate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Date date = DateUtils.stringToDate(overdate.getText().toString());
				new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
						String time = DateUtils.getNormalDateStr(year, monthOfYear, dayOfMonth);
						overdate.setText(time);
						// Whole days from today to the expiry date.
						days.setText("" + DateUtils.getDateDiff(DateUtils.stringToDate(DateUtils.getSimpDateStr()),
								DateUtils.stringToDate(time)) / (24 * 60));
					}
				}, date.getYear() + 1900, date.getMonth(), date.getDate()).show();
			}
		});
		view.findViewById(R.id.btn_count_clear).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				count.setText("");
			}
		});
		new AlertDialog.Builder(mContext).setTitle("添加临期商品").setView(view)
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						GoodsInfo picked = (GoodsInfo) goodsView.getTag();
						String num = count.getText().toString().trim();
						if (picked == null || !num.matches("\\d+")) {
							CommonTools.alert(mContext, "请选择商品并填写数量！", 2);
							return;
						}
						for (GoodsInfo row : mData) {
							if (row.getId().equals(picked.getId()) && row.getOverdate().equals(overdate.getText().toString())) {
								row.setCount(new BigInteger(row.getCount().trim()).add(new BigInteger(num)).toString());
								mAdapter.notifyDataSetChanged();
								return;
							}
						}
						GoodsInfo row = new GoodsInfo();
						row.setId(picked.getId());
						row.setName(picked.getName());
						row.setOverdate(overdate.getText().toString());
						row.setOverdays(days.getText().toString());
						row.setCount(num);
						mData.add(row);
						mAdapter.notifyDataSetChanged();
					}
				})
				.setNegativeButton("取消", null).create().show();
	}

	@Override
	protected String getDataType() {
		return WorkLogic.LQSB;
	}

	@Override
	protected String getModel() {
		return "store_goods_overdate";
	}

	@Override
	protected void putItem(JSONObject o, int i) throws JSONException {
		GoodsInfo goods = mData.get(i);
		o.put("productid", goods.getId());
		o.put("productname", goods.getName());
		o.put("overdate", goods.getOverdate());
		o.put("overdays", goods.getOverdays());
		o.put("num", mCountData.get(i).getText().toString().trim());
	}
}
