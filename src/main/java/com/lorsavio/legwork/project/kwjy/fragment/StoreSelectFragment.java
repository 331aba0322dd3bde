/*
 * Lists local stores with their route and display tag, and lets the user enter a store, open or
 * close it, or edit it. The list is read with KwjyStoreInfo.queryAll and filtered by the name box.
 * refreshUi reads it again when a result with request code 100 and RESULT_OK arrives. Tapping a
 * store either saves it to preferences and opens order entry (noline) or opens the visit screen,
 * in location-collection mode if the store is not located. The static helpers refuse to close or
 * edit a store that has a running visit or unsent order data recorded in DbEditor; otherwise they
 * start an approval flow.
 */
package com.lorsavio.legwork.project.kwjy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.info.CommonTools;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.KwjyDisplayInfo;
import com.lorsavio.legwork.domain.KwjyLineInfo;
import com.lorsavio.legwork.project.kwjy.activity.KwjySubmitOrderActivity;
import com.lorsavio.legwork.project.kwjy.activity.KwjyVisitInfoSubmitActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import com.lorsavio.lib.base.database.DbEditor;
import com.lorsavio.lib.base.domain.KwjyStoreInfo;
import com.lorsavio.workflow.approve.view.ApproveStartActivity;

import java.util.ArrayList;
import java.util.List;

public class StoreSelectFragment extends Fragment  {
	public static final String EXTRA_LINEID = "EXTRA_LINEID";
	private BaseStatusActivity activity;
	private BaseHelperAdapter mAdapter;
	private ListView mLv;
	private List<KwjyStoreInfo> mDataList = new ArrayList<>();
	private boolean noline;
	//门店颜色
	private int blueColor;
	private int redColor;
	/**
	 * Position of the store sent to location collection; onActivityResult uses it to mark that
	 * same list entry.
	 */
	private int mPickPosition;
	/**
	 * Request code for the location-collection screen, kept apart from 100, which marks approval
	 * flows that need a list reload.
	 */
	private final int REQUESTCODE_PICK=1424;


	//初始化数据，从本地查询
	private void initData() {
		// Replaces the list reference, so this must run before the adapter is built in
		// onViewCreated; later reloads go through refreshUi, which keeps the reference.
		mDataList = KwjyStoreInfo.queryAll(activity);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (BaseStatusActivity) activity;
		noline = getArguments().getBoolean("noline", false);
	}
 	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.common_list_datequery, null);
	}
 
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		blueColor = getResources().getColor(R.color.text_blue);
		redColor = getResources().getColor(R.color.text_red);
		// Called before the adapter is created below so that the adapter wraps the queried list.
		initData();
		view.findViewById(R.id.panel_top).setVisibility(View.GONE);
		LinearLayout panelSearch = (LinearLayout) view.findViewById(R.id.panel_search);
		EditText nameFilter = (EditText) view.findViewById(R.id.panel_namefilter);
		mLv = (ListView) view.findViewById(R.id.panel_listview);

		panelSearch.setVisibility(View.GONE);
		nameFilter.setVisibility(View.VISIBLE);
		nameFilter.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				mDataList.clear();
				// Unlike the route screen, the raw untrimmed text is passed to the filter.
				List<KwjyStoreInfo> dataList = KwjyStoreInfo.filterDatas(activity,s.toString());
				mDataList.addAll(dataList);
				mAdapter.notifyDataSetChanged();
			}
		});
		mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				KwjyStoreInfo kwjyStoreInfo = mDataList.get(pos);
				// A store_status of 1 means closed, and closed stores cannot be entered.
				if (kwjyStoreInfo.getStore_status()==1){
					Toast.makeText(activity,kwjyStoreInfo.getName()+"门店已关闭，请开启后再进入门店",Toast.LENGTH_SHORT).show();
					return;
				}
				if (noline) {
					SharedPreferences.Editor edit = PreferenceManager
							.getDefaultSharedPreferences(activity).edit();
					edit.putString("shop_id_2", kwjyStoreInfo.getId());
					edit.putString("shop_name_2", kwjyStoreInfo.getName());
					edit.putString("channel_name", kwjyStoreInfo.getWine_channel_name());
					// commit writes the preferences synchronously, so they are stored before the
					// order screen is started.
					edit.commit();
					Intent intent = new Intent(activity,
							KwjySubmitOrderActivity.class);
					intent.putExtra("other", true);
					intent.putExtra("title", "订货上报");
					startActivity(intent);
				} else {
					//检测当前门店现在是否定位
					if(kwjyStoreInfo.isLocated()){
						KwjyVisitInfoSubmitActivity.gotoActivity(activity,1,kwjyStoreInfo,null);
					}else{
						// The position is kept so the result for REQUESTCODE_PICK can update this
						// store's entry.
						mPickPosition = pos;
						CommonTools.alertError(activity, "请先采集门店信息！");
						KwjyVisitInfoSubmitActivity.gotoActivity(activity,5,kwjyStoreInfo, REQUESTCODE_PICK);
					}
				}
			}
		});
		mAdapter = new BaseHelperAdapter<KwjyStoreInfo>(activity, R.layout.store_list, mDataList) {
			@Override
			protected void convert(final BaseAdapterHelper delegate, final KwjyStoreInfo item) {
					//设置门店名称
					String shopName = item.getName();
					delegate.setText(R.id.stort_name,String.format("门店名称: %s",shopName));
					String lineName = KwjyLineInfo.queryLine(activity, item.getWine_line_id());
					// An empty or missing route name falls back to 无 so the label is never left
					// blank; the tag below does the same.
					delegate.setText(R.id.line_name,String.format("所属线路: %s",TextUtils.isEmpty(lineName)? "无" :lineName));
					String tagName = KwjyDisplayInfo.queryTag(activity, item.getDisplayTypeId());
					delegate.setText(R.id.display_name,String.format("陈列类型: %s",TextUtils.isEmpty(tagName)?"无":tagName));
					//门店状态
				delegate.setText(R.id.store_state,item.getStore_status() == 1 ? "门店关闭":"门店开启");
				delegate.setTextColor(R.id.store_state,item.getStore_status() == 1 ? redColor:blueColor);
				// The button offers the opposite action: 开启 on a closed store, 关闭 on an open one.
				if (item.getStore_status() == 1){
					delegate.setText(R.id.close_store,"开启");
				}else {
					delegate.setText(R.id.close_store,"关闭");
				}

				delegate.setOnClickListener(R.id.close_store, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The item's current status is passed, and turnStoreStatus treats 0 as a
						// request to close.
						turnStoreStatus(activity,item,item.getStore_status(),new Runnable() {
							@Override
							public void run() {
								refreshUi();
								activity.closeWaitDialog();
							}
						});
					}
				});
				delegate.setOnClickListener(R.id.updata_store_info, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoStoreUpdateActivity(activity,item.getId(),100);
					}
				});
			}
		};
		mLv.setAdapter(mAdapter);
 	}
	 /**
	  * Editing is blocked when isStoreOccupied reports a running visit (1) or a pending order (2),
	  * each with its own error. Only a result of 0 reaches the approval launch with the given
	  * request code.
	  */
	 public static void gotoStoreUpdateActivity(BaseStatusActivity activity,String storeId,Integer requestCode){
		int occupied = isStoreOccupied(activity,storeId);
		if (occupied==1) {
			CommonTools.alertError(activity,"当前门店有正在执行的拜访，请结束拜访后再进行修改！");
			return;
		}
		else if(occupied==2){
			CommonTools.alertError(activity,"当前门店有尚未提交的订单数据，请提交订单后再进行修改！");
			return;
		}
		ApproveStartActivity.gotoAction(activity, "id_8u4fkm", "修改门店",storeId, requestCode);
	 }
	 /**
	  * status is the store's current state. 0 (open) means the action is closing, which first
	  * requires the store to be free. 1 (closed) means reopening, which skips that check. The
	  * store id, name and status go to the approval screen as one JSON string with request code
	  * 100.
	  */
	 public static void turnStoreStatus(BaseStatusActivity activity,KwjyStoreInfo kwjyStoreInfo,int status,Runnable finish){
		 //关门时校验当前门店是否有未执行完的拜访或订单
		 if (status==0) {
			 int occupied = isStoreOccupied(activity,kwjyStoreInfo.getId());
			 if (occupied==1) {
				 CommonTools.alertError(activity,"当前门店有正在执行的拜访，请结束拜访后再关闭！");
				 return;
			 }
			 else if(occupied==2){
				 CommonTools.alertError(activity,"当前门店有尚未提交的订单数据，请提交订单后再关闭！");
				 return;
			 }
		 }
		 String title = status==0?"关闭门店":"开启门店";
		 JSONObject object = new JSONObject();
		 object.put("storeId",kwjyStoreInfo.getId());
		 object.put("storeName",kwjyStoreInfo.getName());
		 object.put("status",status);
		 ApproveStartActivity.gotoAction(activity,"id_e15297",title,object.toJSONString(),100);
	 }
	 //返回1：门店有进行中的拜访；返回2：门店有未提交的订单；否则返回0
	 public static int isStoreOccupied(BaseStatusActivity activity,String storeId){
		 // A visit counts only when both the visit id and its store id are stored and that store
		 // id matches; an order likewise needs both its store id and the JSON. The visit check
		 // runs first, so a store with both returns 1. With visit store A but an empty visit id,
		 // and order store A with data, the result for A is 2.
		 String visitid = DbEditor.INSTANCE.getString("kwjy_visitid", "");
		 String visitStoreId = DbEditor.INSTANCE.getString("kwjy_visit_storeid", "");
		 String orderStore = DbEditor.INSTANCE.getString("kwjy_orderdata_storeid", "");
		 String orderData = DbEditor.INSTANCE.getString("kwjy_orderdata_json", "");
		 boolean visitIdIsnull = TextUtils.isEmpty(visitid);
		 boolean visitStoreIdIsnull = TextUtils.isEmpty(visitStoreId);
		 boolean orderStoreIsnull = TextUtils.isEmpty(orderStore);
		 boolean orderDataIsnull = TextUtils.isEmpty(orderData);
		 if (!visitIdIsnull && !visitStoreIdIsnull) {
			 if (visitStoreId.equals(storeId)) {
				 return 1;
			 }
		 }
		 if(!orderStoreIsnull && !orderDataIsnull){
			 if (orderStore.equals(storeId))
				 return 2;
		 }
		 return 0;
	 }
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode==REQUESTCODE_PICK && resultCode== Activity.RESULT_OK){
			 // Marks the entry tapped before collection as having GPS without re-reading the
			 // database.
			 mDataList.get(mPickPosition).setHasgps(1);
		}
		// Both the status toggle and the edit button start their approvals with 100, so either
		// one's success reloads the list.
		if (requestCode==100 && resultCode== Activity.RESULT_OK){
			refreshUi();
		}
	}

	private void refreshUi() {
		// Clears and refills instead of reassigning so the adapter, which holds this list, sees
		// the new rows.
		mDataList.clear();
		List<KwjyStoreInfo> kwjyStoreInfos = KwjyStoreInfo.queryAll(activity);
		mDataList.addAll(kwjyStoreInfos);
		mAdapter.notifyDataSetChanged();
	}
}
