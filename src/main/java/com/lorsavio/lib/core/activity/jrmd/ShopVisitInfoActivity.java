/*
 * Shows one store's details from the local t_store_info table, loads its last visit time from the
 * server, and offers a button that starts a visit. The store id arrives as the STOREID intent
 * extra, and onCreate reads it before initUI and refreshData because both depend on it. initUI
 * fills the name, address and manager fields and wires the back and visit buttons. refreshData
 * sends a GET_QUERY_DATA request on model hw_last_visit_store_tm, filtered by storeid. Its handler
 * writes the result into lastVisitView, so initUI must bind that view first.
 */
package com.lorsavio.lib.core.activity.jrmd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.locate.LocationReceiver;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import res.R;
import app.shop.ShopEntryActivity;
import app.info.CommonTools;
import app.util.StringUtils;

import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopVisitInfoActivity extends BaseStatusActivity
{
	/**
	 * Lets the anonymous listeners pass this activity to the static ShopEntryActivity helpers.
	 */
	private ShopVisitInfoActivity self = this;
	private TextView lastVisitView;
	private String storeId;
	/**
	 * Set only when the local row is found; otherwise it stays null when passed on to submitJrmd.
	 */
	private String storeName;
	
	private void initUI()
	{
		TextView title = (TextView)findViewById(R.id.common_middle_title);
		ImageView backButton = (ImageView)findViewById(R.id.common_image_back_btn);
		Button locateButton = (Button)findViewById(R.id.common_title_submit);
		
		TextView nameView = (TextView)findViewById(R.id.shopvisitinfo_shopname);
		TextView addrView = (TextView)findViewById(R.id.shopvisitinfo_addr);
		TextView managerView = (TextView)findViewById(R.id.shopvisitinfo_manager);
		TextView managerPhoneView = (TextView)findViewById(R.id.shopvisitinfo_manager_phone);
		lastVisitView = (TextView)findViewById(R.id.shopvisitinfo_lastvisit);
		
		title.setText("门店信息");
		
		// If no row matches storeId, an alert is shown and the text views keep their layout
		// defaults. The buttons below are still wired either way.
		Map<String, String> shopInfo = Database.getUniqueResult(this, "select * from t_store_info where id = ?", new String[]{storeId});
		if(null == shopInfo){
			CommonTools.alert(this, "未找到门店数据！", 2);
		}else{
			storeName = shopInfo.get("name");
			nameView.setText(storeName);
			addrView.setText(shopInfo.get("addr"));
			managerView.setText(shopInfo.get("storemgr"));
			managerPhoneView.setText(shopInfo.get("storemgrcontact"));
		}
		
		
		backButton.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				back();
			}
		});
		
		locateButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// One GUID ties the two steps together: the same value goes to enterShop and,
				// inside the location callback, to submitJrmd.
				final String guid = StringUtils.getRandomUUID();
				// Submission happens only inside the callback, using the location it receives
				// along with the captured storeId, storeName and guid.
				LocateManager.INSTANCE.startMainLocationClient(new LocationReceiver() {
					@Override
					public void onReceive(LocationInfo location) {
						ShopEntryActivity.submitJrmd(self, storeId, storeName, location, guid);
					}
				});
				
				ShopEntryActivity.enterShop(self, "shopmenu", guid);
				// Finishing removes this screen from the back stack, so leaving the shop menu does
				// not return here.
				finish();
			}
		});
	}
	
	private void refreshData()
	{
		showWaitDialog("加载界面中...", true);
		// The handler keeps "无拜访记录" when the array is empty, the key is missing, the value is
		// empty or the JSON fails to parse. Otherwise it uses the first entry's last_visit_time.
		// Example: {"hw_last_visit_store_tm":[{"last_visit_time":""}]} still shows "无拜访记录".
		ResultHandler historyHandler = new ResultHandler(this, new RequestSuccListener()
		{
			@Override
			public void doWhenSucc(String result)
			{
				String lastVisitTime = "无拜访记录";
				try
				{
					JSONObject jsObj = new JSONObject(result);
					JSONArray list = jsObj.getJSONArray("hw_last_visit_store_tm");
					if(list.length() > 0){
						JSONObject listObj = list.getJSONObject(0);
						if(listObj.has("last_visit_time")){
							lastVisitTime = listObj.getString("last_visit_time");
							if(TextUtils.isEmpty(lastVisitTime)){
								lastVisitTime = "无拜访记录";
							}
						}
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				lastVisitView.setText(lastVisitTime);
			}
		});
		
		// The request takes the shape
		// {"code":"GET_QUERY_DATA","value":{"model":"hw_last_visit_store_tm","filters":[{"name":"storeid","operation":EQUAL,"value":storeId}]}}.
		// The handler reads its reply under that same model name.
		JSONObject query = new JSONObject();
		JSONObject value = new JSONObject();
		JSONArray filters = new JSONArray();
		JSONObject filterObj = new JSONObject();
		try
		{
			query.put("code", "GET_QUERY_DATA");
			value.put("model", "hw_last_visit_store_tm");

			filterObj.put("name", "storeid");
			filterObj.put("operation", FilterOperation.EQUAL);
			filterObj.put("value", storeId);
			filters.put(filterObj);

			value.put("filters", filters);

			query.put("value", value);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		WorkLogic.requestJson(this, "NI_MOBILE", query, historyHandler, 0);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopvisitinfo);
		
		// This is null when the extra is absent, and both the SQL lookup and the filter then
		// receive null.
		storeId = this.getIntent().getStringExtra("STOREID");
		initUI();
		refreshData();
	}
}
