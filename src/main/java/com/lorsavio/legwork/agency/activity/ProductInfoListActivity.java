/*
 * Shows product categories as groups of an expandable list, each holding its products read from
 * the local database, and narrows them by product name as the user types in the search box.
 * onCreate sets the layout and starts an UpdateThread for the category table. The Runnable handed
 * to that thread with mUIHandler closes the wait dialog and calls initUI, which wires the views
 * and does the first load. Every load goes through refreshOrderDetailInfos, which refills the two
 * shared lists that each new adapter is built on.
 */
package com.lorsavio.legwork.agency.activity;

import android.content.Context;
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
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.agency.adapter.OrderInfoSelectAdapter;
import com.lorsavio.legwork.domain.Ag_ProductInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.GoodsInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductInfoListActivity extends BaseStatusActivity {
	
	private Context mContext = this;
	/**
	 * Group rows of the list; entry i belongs with entry i of mProductInfos.
	 */
	private List<GoodsInfo> mCategoryInfos = new ArrayList<GoodsInfo>();
	/**
	 * Products per category, filled in the same loop as mCategoryInfos so both lists have equal
	 * length, with an empty inner list for a category without matches.
	 */
	private List<List<Ag_ProductInfo>> mProductInfos = new ArrayList<List<Ag_ProductInfo>>();
	
	private OrderInfoSelectAdapter mAdapter;
	
	private Handler mUIHandler = new Handler();
	
	/**
	 * Assigned at the start of initUI; refreshOrderDetailInfos reads it, so no load may run before
	 * initUI.
	 */
	private SharedPreferences mSp;
	
	private void initUI(){
		mSp = PreferenceManager.getDefaultSharedPreferences(this);
		TextView title = (TextView)findViewById(R.id.title);
		TextView remark = (TextView)findViewById(R.id.remarkInfo);
		ImageView btnReturn = (ImageView)findViewById(R.id.btn_back);
		final ExpandableListView expandableListView = (ExpandableListView)findViewById(R.id.expandableListView);
		final EditText txtSeach = (EditText)findViewById(R.id.info_seach);
		Button btnTemp = (Button)findViewById(R.id.btn_temp);
		
		remark.setVisibility(View.GONE);
		btnTemp.setVisibility(View.INVISIBLE);
		// The title comes from the launching intent's "title" extra.
		title.setText(getIntent().getStringExtra("title"));
		btnReturn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back();
			}
		});
		//添加事件Text 搜索事件
		txtSeach.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// temp is the text just inserted, trimmed; on a pure deletion count is 0 and temp
				// is empty.
				String temp = s.toString().substring(start, start + count).trim();
				// Reloads on any deletion or on inserted text that is not blank, e.g. typing "a"
				// gives count 1 and temp "a" and reloads, while typing " " gives temp "" and is
				// skipped.
				if((count == 0) || !TextUtils.isEmpty(temp)) {
					// 初始化数据
					refreshOrderDetailInfos("%" + s.toString().trim() + "%");
					// A fresh adapter is set on every reload, so all groups start collapsed again.
					mAdapter = new OrderInfoSelectAdapter(mContext, OrderInfoSelectAdapter.TYPE_SCAN, mCategoryInfos, mProductInfos);
					expandableListView.setAdapter(mAdapter);
					
					// Expands each group that has matches and selects the first; the groups before
					// it are empty and collapsed, so its flat position equals its group index i.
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
		
		//初始化数据
		refreshOrderDetailInfos(null);
		// With no categories only an alert is shown and no adapter is set; a later search still
		// builds one.
		if(mCategoryInfos.isEmpty()){
			CommonTools.alert(this, "没有产品数据！", 2);
		}else{
			mAdapter = new OrderInfoSelectAdapter(this, OrderInfoSelectAdapter.TYPE_SCAN, mCategoryInfos, mProductInfos);
			expandableListView.setAdapter(mAdapter);
		}
	}
	
	/**
	 * Shows a wait dialog and starts an UpdateThread for t_store_product_type; initUI is reached
	 * only through the Runnable passed along with mUIHandler.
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
	 * Rebuilds both lists from the database, running one product query per category row. A null
	 * txtProduction means no name filter; otherwise it is a LIKE pattern on product name. Products
	 * are ordered by stage when the preference sp_ssly_invotory_notification is true; otherwise
	 * the query sets no order.
	 */
	private void refreshOrderDetailInfos(String txtProduction){
		// Both lists are cleared together so their indexes stay aligned; with no category rows
		// they stay empty.
		mCategoryInfos.clear();
		mProductInfos.clear();
		List<Map<String,String>> resultList = Database.execQuery(mContext, "select * from t_store_product_type", null);
		if(!resultList.isEmpty()){
			for(int i=0;i<resultList.size();i++){
				Map<String,String> map = resultList.get(i);
				GoodsInfo info = new GoodsInfo();
				info.setId(map.get("id"));
				info.setName(map.get("name"));
				info.setRemark(map.get("remark"));
				
				List<Map<String,String>> resultList_detail = null;
				if(txtProduction == null){
					if(mSp.getBoolean("sp_ssly_invotory_notification", false)){
						// The join supplies the category name as catename, later stored as the
						// product's category.
						resultList_detail = Database.execQuery(mContext, "select p.*,c.name catename from ag_productinfo p,t_store_product_type c where p.categoryid = c.id and p.categoryid = ? order by stage asc",
								new String[]{info.getId()});
					}else{
						resultList_detail = Database.execQuery(mContext, "select p.*,c.name catename from ag_productinfo p,t_store_product_type c where p.categoryid = c.id and p.categoryid = ?",
								new String[]{info.getId()});
					}
				}else{
					if(mSp.getBoolean("sp_ssly_invotory_notification", false)){
						resultList_detail = Database.execQuery(mContext, "select p.*,c.name catename from ag_productinfo p,t_store_product_type c where p.categoryid = c.id and p.categoryid = ? and p.name like ? order by stage asc",
								new String[]{info.getId(),txtProduction});
					}else{
						resultList_detail = Database.execQuery(mContext, "select p.*,c.name catename from ag_productinfo p,t_store_product_type c where p.categoryid = c.id and p.categoryid = ? and p.name like ?",
								new String[]{info.getId(),txtProduction});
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
						infos_detail.add(info_detail);
					}
				}
				// Added even when infos_detail is empty so that group i still lines up with its
				// product list.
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
	
}
