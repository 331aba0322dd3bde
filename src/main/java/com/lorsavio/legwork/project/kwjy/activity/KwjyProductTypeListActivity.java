/*
 * Shows the product series available to one agency and lets the user pick one. initData fetches
 * product data for the agency id from the intent, stores it through KwjyProductInfo, then reads
 * the series names back into mDataList and binds it to the list. The search field refilters that
 * same list in place, and tapping a row opens KwjyProductListActivity for that series. The
 * activity registers itself with KwjyAgencyListActivity on create and unregisters on destroy or
 * back, and it closes itself when the product screen returns RESULT_OK.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.KwjyProductInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;

import java.util.ArrayList;
import java.util.List;

import app.net.RequestSuccListener;
import app.net.ResultHandler;

public class KwjyProductTypeListActivity extends BaseStatusActivity {
	public static final String EXTRA_AGENCYID="EXTRA_AGENCYID";
	private String mAgencyId;
	/**
	 * Not used here; only forwarded to the product list screen as EXTRA_ISFIRST.
	 */
	private boolean isFirst;
	private ListView mLv;
	private Context mContext=this;
	/**
	 * Starts as an empty placeholder; initData replaces it with the fetched list, and that list
	 * instance is the one the adapter wraps.
	 */
	private List<String> mDataList=new ArrayList<String>();
	private BaseHelperAdapter mAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list_datequery);
		isFirst=getIntent().getBooleanExtra("EXTRA_ISFIRST", false);
		mAgencyId=getIntent().getStringExtra(EXTRA_AGENCYID);
		KwjyAgencyListActivity.addActivityContext(this);
		initUI();
		initData();
	}
	
	@Override
	protected void onDestroy() {
		KwjyAgencyListActivity.removeActivityContext(this);
		super.onDestroy();
	}
	
	private void initData(){
		showWaitDialog("加载界面中...");
		ResultHandler result=new ResultHandler(mContext, new RequestSuccListener() {
			
			@Override
			public void doWhenSucc(String msg) {
				KwjyProductInfo.saveData(mContext, msg);
				
				// The reassigned list becomes the adapter's backing data, so later filtering must
				// change this same object rather than assign a new one.
				mDataList=KwjyProductInfo.fetchSeriesDatas(mContext);
				mAdapter=new BaseHelperAdapter<String>(mContext, R.layout.adapter_common_item, mDataList) {
					
					@Override
					protected void convert(BaseAdapterHelper helper, String item) {
						helper.setVisible(R.id.content_title_remark, false);
						helper.setVisible(R.id.item_arrow, true);
						helper.setText(R.id.content_title, item);
					}
				};
				mLv.setAdapter(mAdapter);
			}
		});
		
		KwjyProductInfo.initDataFromNet(mContext, mAgencyId, result);
	}
	
	private void initUI(){
		ImageView ImgBack=(ImageView) findViewById(R.id.btn_back);
		TextView tvTitle=(TextView) findViewById(R.id.title);
		LinearLayout panelSearch=(LinearLayout) findViewById(R.id.panel_search);
		// The name filter replaces the date search panel of the shared layout, which is hidden on
		// the line above.
		EditText panelNmaeFilter=(EditText) findViewById(R.id.panel_namefilter);
		mLv=(ListView) findViewById(R.id.panel_listview);
		
		tvTitle.setText("请选择产品系列");
		panelSearch.setVisibility(View.GONE);
		panelNmaeFilter.setVisibility(View.VISIBLE);
		ImgBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back();
			}
		});
		
		panelNmaeFilter.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Until the network result has built the adapter, typing is ignored, so the filter
				// never runs on the empty placeholder list.
				if (mAdapter == null) {
					return;
				}
				// Clearing and refilling the list the adapter holds, then notifying, updates the
				// rows without creating a new adapter. For example, typing "A" leaves only the
				// names returned by filterSeriesDatas for "A".
				mDataList.clear();
				List<String> list=KwjyProductInfo.filterSeriesDatas(mContext, s.toString().trim());
				mDataList.addAll(list);
				mAdapter.notifyDataSetChanged();
			}
		});
		
		mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(mContext, KwjyProductListActivity.class);
				intent.putExtra("EXTRA_ISFIRST", isFirst);
				intent.putExtra(EXTRA_AGENCYID, mAgencyId);
				// The position indexes mDataList, which is the filtered list on screen, so the
				// selected name matches the tapped row.
				intent.putExtra("EXTRA_SERIESNAME", mDataList.get(position));
				startActivityForResult(intent, 150);
			}
		});
	}
	
	@Override
	public void back() {
		KwjyAgencyListActivity.removeActivityContext(this);
		super.back();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// A successful pick further down the flow closes this screen as well, passing control
			// back toward the agency list.
			back();
		}
	}

}
