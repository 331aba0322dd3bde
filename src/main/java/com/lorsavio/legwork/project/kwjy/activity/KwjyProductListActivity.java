/*
 * Lists the products of the series named in EXTRA_SERIESNAME, filters them by the typed text, and
 * passes the tapped product together with the agency id and first flag to KwjySubmitStockActivity.
 * The screen adds itself to KwjyAgencyListActivity's activity registry on create and removes
 * itself in back and onDestroy, and the finish button also clears that registry. When the submit
 * screen returns RESULT_OK, this screen sets RESULT_OK and finishes, so the result passes further
 * up.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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

public class KwjyProductListActivity extends BaseStatusActivity{

	public static final String EXTRA_SERIESNAME = "EXTRA_SERIESNAME";
	private String mSeriesName, mAgencyId;
	/**
	 * isFirst and mAgencyId are read from the intent only to be passed on to the submit screen.
	 */
	private boolean isFirst;
	/**
	 * initData replaces this starting list, and the adapter wraps the replacement. Filtering
	 * therefore clears and refills that instance instead of assigning a new one.
	 */
	private List<KwjyProductInfo> mDataList = new ArrayList<KwjyProductInfo>();	
	
	private ListView mLv;
	private BaseHelperAdapter mAdapter;
	private Context mContext = this;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list_datequery);
		
		isFirst = getIntent().getBooleanExtra("EXTRA_ISFIRST", false);
		mAgencyId = getIntent().getStringExtra("EXTRA_AGENCYID");
		mSeriesName = getIntent().getStringExtra(EXTRA_SERIESNAME);
		KwjyAgencyListActivity.addActivityContext(this);
		// initData must run before initUI, because the adapter is created over mDataList.
		initData();
		initUI();
	}
	
	private void initData(){
		mDataList = KwjyProductInfo.fetchProductDatas(this,mSeriesName);
	}
	
	private void initUI(){
		//Top
		ImageView ivBack = (ImageView)this.findViewById(R.id.btn_back);
		TextView ivTitle = (TextView)this.findViewById(R.id.title);
		Button btnFinish = (Button) this.findViewById(R.id.btn_text);
		
		//搜索
		LinearLayout llsearch = (LinearLayout) findViewById(R.id.panel_search);
		EditText et = (EditText) findViewById(R.id.panel_namefilter);
		mLv = (ListView) this.findViewById(R.id.panel_listview);

		ivTitle.setText("请选择产品");
		// The search panel is hidden and only the name filter box is shown.
		llsearch.setVisibility(View.GONE);
		et.setVisibility(View.VISIBLE);
		btnFinish.setText("结束上报");
		btnFinish.setVisibility(View.VISIBLE);
		
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		
		btnFinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// back removes this screen from the registry, and then the whole registry is
				// cleared.
				back();
				KwjyAgencyListActivity.clearActivityContext();
			}
		});
		
		et.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Each edit reloads the rows through filterProductDatas using the trimmed text,
				// then refreshes the adapter that shares mDataList.
				mDataList.clear();
				List<KwjyProductInfo> productInfos = KwjyProductInfo.filterProductDatas(mContext, mSeriesName, s.toString().trim());
				mDataList.addAll(productInfos);
				mAdapter.notifyDataSetChanged();				
			}
		});
		mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent i = new Intent(mContext, KwjySubmitStockActivity.class);
				i.putExtra("EXTRA_ISFIRST", isFirst);
				i.putExtra("EXTRA_AGENCYID", mAgencyId);
				// position indexes mDataList, which is the list the adapter shows.
				i.putExtra("EXTRA_PRODUCTID", mDataList.get(position).getId());
				i.putExtra("NAME", mDataList.get(position).getName());
				i.putExtra("wine_cater_mobile_price", mDataList.get(position).getWine_cater_agency_price());
				i.putExtra("wine_curr_mobile_price", mDataList.get(position).getWine_curr_agency_price());
				i.putExtra("wine_unit_rat", mDataList.get(position).getWine_unit_rat());
				// Request code 100 is sent, but onActivityResult looks only at resultCode.
				startActivityForResult(i, 100);
			}
		});
		mAdapter = new BaseHelperAdapter(this, R.layout.adapter_common_item, mDataList) {       
	           @Override
	           protected void convert(BaseAdapterHelper helper, Object item) {
	               // Casts the generic item and dispatches to the typed overload below.
	               convert(helper, (KwjyProductInfo) item);
	           }            	
	           // Each row title is the name with a non-empty specification in parentheses: name
	           // "A" with spec "500ml" shows "A(500ml)", and an empty spec shows just "A".
	           protected void convert(BaseAdapterHelper helper, KwjyProductInfo info) {
	           	helper.setVisible(R.id.content_title_remark, false);
	           	helper.setVisible(R.id.item_arrow, true);
	           	String name = info.getName();
	           	String spec = info.getSpecification();
	           	if(!TextUtils.isEmpty(spec))
	           		name += "(" + spec + ")";
	           	helper.setText(R.id.content_title, name);
	           }
		};
		mLv.setAdapter(mAdapter);
		
	}
	
	@Override
	public void back() {
		KwjyAgencyListActivity.removeActivityContext(this);
		super.back();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK from a child screen also finishes this one with RESULT_OK, so a finished
		// submission closes the list as well.
		if(resultCode == RESULT_OK){
			setResult(RESULT_OK);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		KwjyAgencyListActivity.removeActivityContext(this);
		super.onDestroy();
	}
	
}
