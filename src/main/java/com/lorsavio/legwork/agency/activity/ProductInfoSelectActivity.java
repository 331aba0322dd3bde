/*
 * Lets the user pick products, grouped by category in an expandable list, filter them by name and
 * send the picks back to the caller. onCreate starts an UpdateThread whose Runnable closes the
 * wait dialog and calls initUI. Every load or reload then refills the shared category and product
 * lists through refreshOrderDetailInfos. Picks are kept in mSelectedProducts keyed by product id:
 * each reload marks matching rows as checked, and the confirm button returns the map as the
 * activity result.
 */
package com.lorsavio.legwork.agency.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.info.CommonTools;
import app.business.DataMgr.UpdateThread;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.agency.adapter.OrderInfoSelectAdapter;
import com.lorsavio.legwork.domain.Ag_ProductInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.GoodsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductInfoSelectActivity extends BaseStatusActivity{
	
	private Context mContext = this;
	private List<GoodsInfo> mCategoryInfos = new ArrayList<GoodsInfo>();
	private List<List<Ag_ProductInfo>> mProductInfos = new ArrayList<List<Ag_ProductInfo>>();
	/**
	 * Selected products keyed by product id; this map is never cleared here, so a pick outlives
	 * filter changes, and while it is empty the confirm button refuses to return.
	 */
	private Map<String,Ag_ProductInfo> mSelectedProducts = new HashMap<String, Ag_ProductInfo>();
	private OrderInfoSelectAdapter mAdapter;
	
	private Handler mUIHandler = new Handler();
	
	private SharedPreferences mSp;
	
	private void initUI(){
		// Must be set before the refreshOrderDetailInfos call below, which reads it.
		mSp = PreferenceManager.getDefaultSharedPreferences(this);
		TextView title = (TextView)findViewById(R.id.title);
		ImageView btnReturn = (ImageView)findViewById(R.id.btn_back);
		final ExpandableListView expandableListView = (ExpandableListView)findViewById(R.id.expandableListView);
		final EditText txtSeach = (EditText)findViewById(R.id.info_seach);
		Button btnQuery = (Button)findViewById(R.id.btn_temp);
		
		title.setText("产品选择");
		//初始化数据
		refreshOrderDetailInfos(null);
		// When there are no categories the user gets an alert, and the list has no adapter until a
		// search creates one.
		if(mCategoryInfos.isEmpty()){
			CommonTools.alert(this, "没有产品数据！", 2);
		}else{
			mAdapter = new OrderInfoSelectAdapter(this, OrderInfoSelectAdapter.TYPE_SELECT, mCategoryInfos, mProductInfos);
			expandableListView.setAdapter(mAdapter);
		}
		
		//添加事件
		btnReturn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back();
			}
		});
		//添加事件Text
		txtSeach.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// temp holds the inserted characters, trimmed; it is empty for deletions, where
				// count is 0.
				String temp = s.toString().substring(start, start + count).trim();
				// Deleting always reloads; inserting only reloads if the new text has a non-space
				// character, e.g. "b" reloads but " " does not.
				if((count == 0) || !TextUtils.isEmpty(temp)) {
					// 初始化数据
					refreshOrderDetailInfos("%" + s.toString().trim() + "%");
					// The new adapter shows every group collapsed, and checked flags come from the
					// rows just built.
					mAdapter = new OrderInfoSelectAdapter(mContext, OrderInfoSelectAdapter.TYPE_SELECT, mCategoryInfos, mProductInfos);
					expandableListView.setAdapter(mAdapter);
					
					// Opens every group with matches and scrolls to the first; all earlier groups
					// are empty and closed, so group index i is also its flat position.
					boolean isGotoPosition = true;
					for(int i=0;i<mCategoryInfos.size();i++){
						if(!mProductInfos.get(i).isEmpty()){
							expandableListView.expandGroup(i);
							if(isGotoPosition){
								expandableListView.setSelection(i);
								isGotoPosition = false;
							}
						}
					}
				}
			}

			public void afterTextChanged(Editable s) {}

			public void beforeTextChanged(CharSequence s, int start, int before, int count) {}
		});
		
		btnQuery.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Confirming requires at least one picked product.
				if(mSelectedProducts.isEmpty()){
					CommonTools.alert(mContext, "请选择产品！", 2);
				}else{
					Intent data = new Intent();
	        		DataInfo dataInfo = new DataInfo();
	        		// The selection map is wrapped in DataInfo and sent under the "dataInfo"
	        		// extra.
	        		dataInfo.setMap(mSelectedProducts);
	                data.putExtra("dataInfo", dataInfo);
	                // mContext is this activity, so the cast always succeeds.
	                ProductInfoSelectActivity activity = (ProductInfoSelectActivity)mContext;
	                // The result is set before back() is called, so the caller receives RESULT_OK
	                // together with the picks.
	                activity.setResult(Activity.RESULT_OK, data);
					back();
				}
			}
		});
	}
	
	/**
	 * Shows a wait dialog and starts an UpdateThread for the category table; its Runnable, given
	 * with mUIHandler, closes the dialog and builds the screen.
	 */
	private void refreshData(){
		showWaitDialog("加载界面中...", true);
		UpdateThread thread = new UpdateThread(this, new String[]{"t_store_product_type"}, mUIHandler, new Runnable() {
			
			@Override
			public void run() {
				closeWaitDialog();
				initUI();
			}
		});
		thread.start();
	}
	
	/**
	 * Refills the category and product lists. Categories are sorted by name. txtProduction is null
	 * for all products or a LIKE pattern on product name. Products are sorted by stage when
	 * sp_ssly_invotory_notification is true, otherwise by name.
	 */
	private void refreshOrderDetailInfos(String txtProduction){
		mCategoryInfos.clear();
		mProductInfos.clear();
		List<Map<String,String>> resultList = Database.execQuery(mContext, "select * from t_store_product_type order by name;", null);
		// With no categories it returns early and leaves both lists empty.
		if(resultList.isEmpty()){
			return;
		} else {
			for(int i=0;i<resultList.size();i++){
				Map<String,String> map = resultList.get(i);
				GoodsInfo info = new GoodsInfo();
				info.setId(map.get("id"));
				info.setName(map.get("name"));
				info.setRemark(map.get("remark"));
				
				List<Map<String,String>> resultList_detail = null;
				if(txtProduction == null){
					if(mSp.getBoolean("sp_ssly_invotory_notification", false)){
						resultList_detail = Database.execQuery(mContext, "select p.*,c.name catename from ag_productinfo p,"+
								"t_store_product_type c where p.categoryid = c.id and p.categoryid = ? order by stage asc",
								new String[]{info.getId()});
					}else{
						resultList_detail = Database.execQuery(mContext, "select p.*,c.name catename from ag_productinfo p,"+
								"t_store_product_type c where p.categoryid = c.id and p.categoryid = ? order by name",
								new String[]{info.getId()});
					}
				}else{
					if(mSp.getBoolean("sp_ssly_invotory_notification", false)){
						resultList_detail = Database.execQuery(mContext, "select p.*,c.name catename from ag_productinfo p,"+
								"t_store_product_type c where p.categoryid = c.id and p.categoryid = ? and p.name like ? order by stage asc",
								new String[]{info.getId(), txtProduction});
					}else{
						resultList_detail = Database.execQuery(mContext, "select p.*,c.name catename from ag_productinfo p,"+
								"t_store_product_type c where p.categoryid = c.id and p.categoryid = ? and p.name like ? order by name",
								new String[]{info.getId(), txtProduction});
					}
				}
				
				List<Ag_ProductInfo> infos_detail = new ArrayList<Ag_ProductInfo>();
				if(!resultList_detail.isEmpty()){
					for(int j=0;j<resultList_detail.size();j++){
						Map<String,String> map_detail = resultList_detail.get(j);
						Ag_ProductInfo info_detail = new Ag_ProductInfo();
						info_detail.setId(map_detail.get("id"));
						info_detail.setName(map_detail.get("name"));
						info_detail.setPrice(map_detail.get("price"));
						info_detail.setSpec(map_detail.get("spec"));
						info_detail.setCategory(map_detail.get("catename"));
						info_detail.setBarcode(map_detail.get("barcode"));
						info_detail.setPoint(map_detail.get("point"));
						
						// A product whose id is in the selection map is marked checked, so checks
						// survive re-filtering; other rows keep Ag_ProductInfo's default.
						Ag_ProductInfo selectedInfo = mSelectedProducts.get(info_detail.getId());
						if(selectedInfo != null){
							info_detail.setChecked(true);
						}
						infos_detail.add(info_detail);
					}
				}
				// Each category is added with its product list, even an empty one, to keep the two
				// lists index-aligned.
				mCategoryInfos.add(info);
				mProductInfos.add(infos_detail);
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ag_orderinfo_select);
		refreshData();
	}

	/**
	 * Returns the live map, not a copy, so code holding this activity can read or change the picks
	 * that confirm sends back.
	 */
	public Map<String, Ag_ProductInfo> getmSelectedProducts() {
		return mSelectedProducts;
	}

	
	
}
