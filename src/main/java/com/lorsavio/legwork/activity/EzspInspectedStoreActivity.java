package com.lorsavio.legwork.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.adapter.EzspInspectedStoreAdapter;
import com.lorsavio.legwork.domain.EzspStoreInfo;
import com.lorsavio.legwork.domain.EzspStoreInspectedCount;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;

import java.util.HashMap;
import java.util.Map;

import app.business.DataMgr;

/**
 * 受检单位维护：lists the inspected units by name with their inspection counts, filtered by the
 * search text; a unit opens in EzspInspectedStoreInfoActivity to be edited.
 */
public class EzspInspectedStoreActivity extends BaseStatusActivity {
	private EditText mSearch;
	private ListView mListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inspected_store);
		((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		mSearch = (EditText) findViewById(R.id.search);
		mListView = (ListView) findViewById(R.id.listview_inspectedstore);
		mSearch.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				refreshList();
			}
		});
		showWaitDialog("加载界面中...", true);
		// t_auth_area names a unit's area in the detail screen.
		new DataMgr.UpdateThread(this, new String[]{EzspStoreInfo.tabname, EzspStoreInspectedCount.tabname, "t_auth_area"},
				new Handler(), new Runnable() {
			public void run() {
				closeWaitDialog();
				refreshList();
			}
		}).start();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// A unit edited in the detail screen shows its new name on return (the first listing
		// waits for the update above).
		refreshList();
	}

	private void refreshList() {
		Map<String, String> counts = new HashMap<String, String>();
		for (EzspStoreInspectedCount count : Database.queryList(this, EzspStoreInspectedCount.class,
				"select * from " + EzspStoreInspectedCount.tabname, null)) {
			counts.put(count.getStore_id(), count.getCheck_count());
		}
		mListView.setAdapter(new EzspInspectedStoreAdapter(this,
				EzspStoreInfo.filterDatas(this, mSearch.getText().toString().trim()), counts));
	}
}
