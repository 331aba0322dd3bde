package com.lorsavio.legwork.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.GoodsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

/**
 * 覆盖率调查界面类：逐个商品勾选本店是否有售并填写数量。The survey is open only while
 * isCoverageSurveyStart_2 is set, by the login answer or by a pushed FGLDC task.
 */
public class CoverageSurveyActivity extends BaseStatusActivity {
	private SharedPreferences mSp;
	private String mTitleStr;
	private EditText mSearch;
	private List<GoodsInfo> mAll = new ArrayList<GoodsInfo>();
	private List<GoodsInfo> mShown = new ArrayList<GoodsInfo>();
	private SurveyAdapter mAdapter = new SurveyAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_coveragesurvey);
		mSp = PreferenceManager.getDefaultSharedPreferences(this);
		mTitleStr = getIntent().getStringExtra("title");
		((TextView) findViewById(R.id.title)).setText(mTitleStr);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		if (!mSp.getBoolean("isCoverageSurveyStart_2", false)) {
			CommonTools.alert(this, "暂无覆盖率调查任务", 2);
			back();
			return;
		}
		findViewById(R.id.btn_temp).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				submit();
			}
		});
		mSearch = (EditText) findViewById(R.id.goods_search);
		findViewById(R.id.btn_queryall).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mSearch.setText("");
			}
		});
		mSearch.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				filter();
			}
		});
		// The head check box checks or clears every goods shown.
		((CheckBox) findViewById(R.id.goodsname)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				for (GoodsInfo goods : mShown) {
					goods.setIsAdd(isChecked);
				}
				mAdapter.notifyDataSetChanged();
			}
		});
		mAll = Database.queryList(this, GoodsInfo.class,
				"select id,name from " + GoodsInfo.tabname + " order by name", null);
		for (GoodsInfo goods : mAll) {
			goods.setIsAdd(false);
			goods.setCount("");
		}
		((ListView) findViewById(R.id.upload_info_listview)).setAdapter(mAdapter);
		filter();
	}

	private void filter() {
		String key = mSearch.getText().toString().trim();
		mShown.clear();
		for (GoodsInfo goods : mAll) {
			if (goods.getName().contains(key)) {
				mShown.add(goods);
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	private void submit() {
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		for (GoodsInfo goods : mAll) {
			Map<String, String> item = new HashMap<String, String>();
			item.put("productid", goods.getId());
			item.put("productname", goods.getName());
			item.put("iscover", goods.getIsAdd() ? "1" : "0");
			item.put("num", goods.getCount());
			items.add(item);
		}
		if (items.isEmpty()) {
			CommonTools.alert(this, "暂无可提交数据", 2);
			return;
		}
		Map<String, String> main = new HashMap<String, String>();
		main.put("storeid", mSp.getString("shop_id_2", ""));
		showWaitDialog(getString(R.string.operating), true);
		ResultHandler handler = new ResultHandler(this, new RequestSuccListener() {
			@Override
			public void doWhenSucc(String result) {
				CommonTools.alert(CoverageSurveyActivity.this, "处理成功！", 1);
				back();
			}
		}, false, true);
		WorkLogic.requestMulti(this, WorkLogic.FGLDC, null, main, items, handler, 0, true, true,
				WorkLogic.FGLDC, mTitleStr, null);
	}

	/**
	 * Each row is a goods with its check box and count; both are kept on the goods as they change.
	 */
	private class SurveyAdapter extends BaseAdapter {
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
			final GoodsInfo goods = mShown.get(position);
			View view = getLayoutInflater().inflate(R.layout.adapter_coverage_survey_listview_item, null);
			CheckBox name = (CheckBox) view.findViewById(R.id.goodsname);
			EditText num = (EditText) view.findViewById(R.id.goodsnum);
			name.setText(goods.getName());
			name.setChecked(goods.getIsAdd());
			num.setText(goods.getCount());
			name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					goods.setIsAdd(isChecked);
				}
			});
			num.addTextChangedListener(new TextWatcher() {
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					goods.setCount(s.toString().trim());
				}
			});
			return view;
		}
	}
}
