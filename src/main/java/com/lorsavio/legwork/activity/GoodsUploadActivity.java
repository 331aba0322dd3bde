package com.lorsavio.legwork.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.adapter.GoodsUploadAdapter;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.GoodsInfo;
import com.lorsavio.lib.configuration.factorymode.cell.table.EditViewCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品数量上报界面类：订货(21)、退货(22)、货架库存(23)、仓库库存(24)、过期(25)和销售(26)上报共用，
 * 由type和title区分。Each row is a goods and its quantity; the rows go to the server in one
 * form, with the type. The other goods list uploads (prices, activity data, near-expiry goods)
 * extend this screen with their own layout, adapter, rows and model.
 */
public class GoodsUploadActivity extends BaseStatusActivity {
	/**
	 * The menu codes of the types 21 to 26, used as the draft data type.
	 */
	private static final String[] TYPE_CODES = {WorkLogic.DHSB, WorkLogic.THSB, WorkLogic.HJKC,
			WorkLogic.CKKC, WorkLogic.GQSB, WorkLogic.XSSB};
	protected GoodsUploadActivity mContext = this;
	protected SharedPreferences mSp = null;
	protected int mType;
	protected String mTitle;
	protected List<GoodsInfo> mData = new ArrayList<GoodsInfo>();
	/**
	 * Keyed by list position; delItem renumbers the keys whenever a row is removed.
	 */
	protected LinkedHashMap<Integer, EditText> mCountData = new LinkedHashMap<Integer, EditText>();
	protected LinkedHashMap<Integer, EditText> mPriceData = new LinkedHashMap<Integer, EditText>();
	protected BaseAdapter mAdapter;

	public LinkedHashMap<Integer, EditText> getCountData() {
		return mCountData;
	}

	public LinkedHashMap<Integer, EditText> getPriceData() {
		return mPriceData;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		mSp = PreferenceManager.getDefaultSharedPreferences(this);
		mType = getIntent().getIntExtra("type", 21);
		mTitle = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.title)).setText(mTitle);
		findViewById(R.id.notify_title_read).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});

		TextView goback = (TextView) findViewById(R.id.btn_goback);
		TextView add = (TextView) findViewById(R.id.btn_add);
		TextView clear = (TextView) findViewById(R.id.btn_clear);
		TextView submit = (TextView) findViewById(R.id.btn_submit);
		goback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		initHead();
		add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog4getGoods();
			}
		});
		clear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clear();
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				submit();
			}
		});

		ListView listView = (ListView) findViewById(R.id.upload_goods_listview);
		listView.setAdapter(mAdapter = createAdapter());
	}

	protected int getLayoutId() {
		return R.layout.form_goodsinfo_upload;
	}

	/**
	 * The column heads of form_goodsinfo_upload.
	 */
	protected void initHead() {
		((TextView) findViewById(R.id.head_col1)).setText("商品");
		((TextView) findViewById(R.id.head_col2)).setText(getCountName());
	}

	protected BaseAdapter createAdapter() {
		// The quantity input type comes from the "inputtype_num" preference, defaulting to "int".
		int inputType = EditViewCreator.inputTypeMap.get(mSp.getString("inputtype_num", "int"));
		return new GoodsUploadAdapter(mContext, mData, inputType);
	}

	/**
	 * What the fields of mCountData hold, for the column head and the empty-field alert.
	 */
	protected String getCountName() {
		return "数量";
	}

	/**
	 * Offers the goods not yet listed; the checked ones are added as rows.
	 */
	protected void showDialog4getGoods() {
		final List<GoodsInfo> goods = new ArrayList<GoodsInfo>();
		for (GoodsInfo info : Database.queryList(mContext, GoodsInfo.class,
				"select id,name from " + GoodsInfo.tabname + " order by name", null)) {
			boolean listed = false;
			for (GoodsInfo row : mData) {
				listed |= row.getId() != null && row.getId().equals(info.getId());
			}
			if (!listed) {
				goods.add(info);
			}
		}
		if (goods.isEmpty()) {
			CommonTools.alert(mContext, "暂无可添加的商品", 2);
			return;
		}
		String[] names = new String[goods.size()];
		final boolean[] checked = new boolean[goods.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = goods.get(i).getName();
		}
		new AlertDialog.Builder(mContext).setTitle("选择商品")
				.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
					public void onClick(DialogInterface dialog, int which, boolean isChecked) {
						checked[which] = isChecked;
					}
				})
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						for (int i = 0; i < checked.length; i++) {
							if (checked[i]) {
								mData.add(goods.get(i));
							}
						}
						mAdapter.notifyDataSetChanged();
					}
				})
				.setNegativeButton("取消", null).create().show();
	}

	private void clear() {
		if (mData.isEmpty()) {
			return;
		}
		AlertDialog.Builder build = new AlertDialog.Builder(mContext);
		build.setIcon(R.drawable.ask);
		build.setTitle("确认清空数据?");
		build.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				mCountData.clear();
				mPriceData.clear();
				mData.clear();
				mAdapter.notifyDataSetChanged();
			}
		});
		build.setNegativeButton("取消", null);
		build.create().show();
	}

	/**
	 * 删除该项信息
	 */
	public void delItem(final int position) {
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		build.setIcon(R.drawable.ask);
		build.setTitle("确认  删除该项?");
		build.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				mData.remove(position);
				mCountData = removeKey(mCountData, position);
				mPriceData = removeKey(mPriceData, position);
				mAdapter.notifyDataSetChanged();
			}
		});
		build.setNegativeButton("取消", null);
		build.create().show();
	}

	/**
	 * Keys above the removed row shift down by one and the removed key is dropped.
	 */
	private static LinkedHashMap<Integer, EditText> removeKey(LinkedHashMap<Integer, EditText> map, int position) {
		LinkedHashMap<Integer, EditText> map_new = new LinkedHashMap<Integer, EditText>();
		for (Integer key : map.keySet()) {
			if (key > position) {
				map_new.put(key - 1, map.get(key));
			} else if (key < position) {
				map_new.put(key, map.get(key));
			}
		}
		return map_new;
	}

	/**
	 * The first empty field gets focus and stops the submit.
	 */
	private boolean hasEmpty(LinkedHashMap<Integer, EditText> map, String name) {
		for (EditText field : map.values()) {
			if (field.getText().toString().trim().equals("")) {
				CommonTools.alert(mContext, name + "不能为空！", 2);
				field.requestFocus();
				return true;
			}
		}
		return false;
	}

	private void submit() {
		if (mData.isEmpty()) {
			CommonTools.alert(mContext, "暂无可提交数据", 2);
			return;
		}
		if (hasEmpty(mCountData, getCountName()) || hasEmpty(mPriceData, "价格")) {
			return;
		}
		showWaitDialog("数据提交中,请稍后...", true);
		ResultHandler rh = new ResultHandler(mContext, new RequestSuccListener() {
			@Override
			public void doWhenSucc(String str) {
				mCountData.clear();
				mPriceData.clear();
				CommonTools.alert(mContext, "处理成功！", 1);
				back();
			}
		}, false, true);
		WorkLogic.requestJsonWithCaching(mContext, "NI_MOBILE", getSubmitJson(), rh, 0,
				mSp.getBoolean("isdraftsfuncon_oldmodule", false), true, getDataType(), mTitle, null);
	}

	protected String getDataType() {
		return TYPE_CODES[mType - 21];
	}

	protected String getModel() {
		return "store_goods_upload";
	}

	/**
	 * The fields of row i besides the store.
	 */
	protected void putItem(JSONObject o, int i) throws JSONException {
		GoodsInfo goods = mData.get(i);
		o.put("type", mType);
		o.put("productid", goods.getId());
		o.put("productname", goods.getName());
		o.put("num", mCountData.get(i).getText().toString().trim());
	}

	private JSONObject getSubmitJson() {
		JSONObject jsonObj = new JSONObject();
		JSONObject values = new JSONObject();
		JSONObject itemValues = new JSONObject();
		JSONArray items = new JSONArray();
		try {
			jsonObj.put("code", "SUBMIT_FORM_DATA_MULTIPLY");
			values.put("model", getModel());
			for (int i = 0; i < mData.size(); i++) {
				JSONObject o = new JSONObject();
				o.put("storeid", mSp.getString("shop_id_2", ""));
				putItem(o, i);
				items.put(o);
			}
			itemValues.put("items", items);
			values.put("values", itemValues);
			jsonObj.put("value", values);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
}
