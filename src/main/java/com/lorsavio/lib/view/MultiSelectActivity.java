/*
 * Shows the names of GoodsInfo rows from the database table named by the "tabname" extra as a
 * multi-choice list and returns the chosen rows. onCreate reads the whole table. If the table is
 * empty and its name starts with "t_", a DataMgr.UpdateThread fetches data and its callback
 * queries again before initData; otherwise the screen closes. goodsList and names stay
 * index-aligned, and the adapter shows names itself, so the search filter refills both lists and
 * notifies the adapter. Confirming wraps the chosen objects in a DataInfo set as the result.
 */
package com.lorsavio.lib.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.business.DataMgr;
import app.info.CommonTools;
import app.res2.AttrRes2;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectActivity extends BaseStatusActivity {
	private ListView listView;
	private ArrayAdapter adapter;
	private List goodsList;
	final List ids = new ArrayList();
	final List names = new ArrayList();
	private String tabName;
	
	/**
	 * Alias used inside the anonymous listeners, where this would refer to the listener.
	 */
	private MultiSelectActivity self = this;
	private List selectedGoods = new ArrayList();
	
	private void initUI(){
		Button btn = (Button) findViewById(DrawableRes2.confirm_btn);
		Button cancelbtn = (Button) findViewById(DrawableRes2.cancel_btn);
		EditText searchText = (EditText) findViewById(DrawableRes2.search_text);
		LinearLayout backll = (LinearLayout) findViewById(DrawableRes2.back_layout);
		LinearLayout llrl = (LinearLayout) findViewById(DrawableRes2.content);
		listView = (ListView) findViewById(DrawableRes2.list_view);
		
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onConfirmClick();
				
			}
		});
		
		backll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back();
				
			}
		});
		
		// Setting a listener, even an empty one, makes the content area clickable, so taps on it
		// are consumed there.
		llrl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
			}
		});
		cancelbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				back();
				
			}
		});
		searchText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				// newStr is only the text just inserted, so typing only spaces skips the query,
				// while deletions (arg3 == 0) always query again. The filter uses the whole
				// trimmed text, so "ab" matches names containing ab anywhere, and clearing the
				// field lists every row again. Choices are cleared because row positions change.
				final String newStr = arg0.toString().substring(arg1, arg1 + arg3).trim();
				if (arg3 != 0 && TextUtils.isEmpty(newStr))
					return;
				listView.clearChoices();
				ids.clear();
				names.clear();
				String sql = "select * from " + tabName + " where name like ?";
				String param = "%" + arg0.toString().trim() + "%";
				String[] params = {param};
				goodsList = Database.queryList(self, GoodsInfo.class, sql, params);
				for (int i = 0; i < goodsList.size(); i++) {
					GoodsInfo tablist = (GoodsInfo) goodsList.get(i);
					ids.add(tablist.getId());
					names.add(tablist.getName());
				}
				adapter.notifyDataSetChanged();
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
	}
	
	private void initData(){
		if (goodsList.isEmpty()) {
			CommonTools.alert(self, "未发现数据信息！", 2);
			back();
			return;
		}
		
		for (int i = 0; i < goodsList.size(); i++) {
			GoodsInfo tablist = (GoodsInfo) goodsList.get(i);
			ids.add(tablist.getId());
			names.add(tablist.getName());
		}
		// ArrayAdapter keeps the names list it is given, which is why clearing and refilling names
		// in the search listener is enough before calling notifyDataSetChanged.
		adapter = new ArrayAdapter<String>(this, LayoutRes.multi_select_item, names);
		
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	}
	
	private void onConfirmClick(){
		// ArrayAdapter.getItemId returns the position, so these ids index goodsList as it is
		// filtered at the moment of confirming.
		long[] positions = listView.getCheckItemIds();
		if (positions.length == 0) {
			CommonTools.alert(self, "请选择数据", 2);
			return;
		}
		else {
			for (int i = 0; i < positions.length; i++) {
				int pos = (int) positions[i];
				GoodsInfo goods = (GoodsInfo) goodsList.get(pos);
				selectedGoods.add(goods);
			}
			
			Intent it = new Intent();
			DataInfo datainfo = new DataInfo();//封装Intent参数
			datainfo.setObjectInfo(selectedGoods);//Intent传输对象封装
			it.putExtra("datainfo", datainfo);
			// The result code is 1116, not RESULT_OK, so the receiving onActivityResult has to
			// compare against 1116.
			setResult(1116, it);
			back();
		}
	}
	
	@Override
	public void back(){
		finish();
		overridePendingTransition(0, AttrRes2.activity_exit);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_multi_select);

		tabName = getIntent().getStringExtra("tabname");
		if (TextUtils.isEmpty(tabName)) {
			CommonTools.alert(self, "系统异常，请联系管理员！", 2);
			back();
			return;
		}
		
		initUI();
		
		goodsList = Database.queryList(self, GoodsInfo.class, "select * from " + tabName, null);
		
		if (goodsList.isEmpty()) {
			// Only table names starting with "t_" start a download. The runnable reads the table
			// again after the update, and initData closes the screen if the table is still empty.
			if ("t_".equals(tabName.substring(0, 2))) {
				showWaitDialog("加载数据中...");
				DataMgr.UpdateThread thread = new DataMgr.UpdateThread(MultiSelectActivity.this, new String[] { tabName }, MyApplication.instance.mainHandler,
                        new Runnable() {
                            @Override
							public void run() {
                                closeWaitDialog();
                                
                                goodsList = Database.queryList(self, GoodsInfo.class, "select * from " + tabName, null);
                                
                                initData();
                            }
                        });

				thread.start();
			}
			else {
				CommonTools.alert(self, "未发现数据信息！", 2);
				back();
			}
		}
		else {
			initData();
		}
	}
	
}
