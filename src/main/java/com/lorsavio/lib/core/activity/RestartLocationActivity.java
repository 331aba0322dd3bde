/*
 * Re-captures a record's location, sends it to the server and mirrors it into a local table.
 * onCreate sets the layout, wires the buttons and starts locating in MyLocateFrameView. Pressing
 * the right button reads the record id and model name from the launching intent and calls
 * uploadLocation with the view's current address and coordinates. The request is a JSON
 * UPDATE_FORM_DATA command, and the screen finishes only when its success listener fires.
 */
package com.lorsavio.lib.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.view.MyLocateFrameView;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;

import java.util.Map;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONObject;

public class RestartLocationActivity extends BaseStatusActivity {
	
	private Button hiddenButton;
	private ImageView backButton, submitButton;
	private TextView titleText;
	private MyLocateFrameView locateView;

	private void init() {
		
		//定位
		hiddenButton = (Button) findViewById(DrawableIds.locateHiddenButton);
		// The hidden button is removed from the layout, so only the right button is left to
		// submit, although the listener still accepts both ids.
		hiddenButton.setVisibility(View.GONE);
		locateView = (MyLocateFrameView) findViewById(DrawableIds.locateView);
		backButton = (ImageView)findViewById(DrawableIds.backButton);
		backButton.setOnClickListener(new LocateClickListener());
		submitButton = (ImageView)findViewById(DrawableIds.rightButton);
		// Each button gets its own LocateClickListener, and the listener chooses its action from
		// the clicked view's id.
		submitButton.setOnClickListener(new LocateClickListener());
		
		//标题
		titleText = (TextView)findViewById(DrawableIds.titleText);
		titleText.setText("定位采集");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResourceIds.restartLocationLayout);
		init();
		
		locateView.startLocate();
	}

	public class LocateClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if(v.getId()==DrawableIds.locateHiddenButton||v.getId()==DrawableIds.rightButton){
				Intent intent = getIntent();
				// Both "menu" and "dataInfo" extras must be present, wrapped in "_bundle_" as the
				// form's button sends them or directly, and "preModel" must be at least two
				// characters long.
				Bundle extras = intent.getBundleExtra("_bundle_") != null ? intent.getBundleExtra("_bundle_") : intent.getExtras();
				Map<String,?> menu = ((DataInfo)extras.getParcelable("menu")).getMap();
				Map<String,?> dataInfo = ((DataInfo)extras.getParcelable("dataInfo")).getMap();
				String id = (String) dataInfo.get("id");
				String preModel = (String) menu.get("preModel");
				// The first two characters are dropped to get the model name, so "x_abcd" becomes
				// "abcd"; uploadLocation matches that name against its local tables.
				preModel = preModel.substring(2, preModel.length());
				
				RequestSuccListener listener = new RequestSuccListener() {

					@Override
					public void doWhenSucc(String message) {
						CommonTools.alert(RestartLocationActivity.this, "定位成功", 1);
						RestartLocationActivity.this.finish();
					}
					
				};
				
				uploadLocation(preModel, id, listener);
			}else if(v.getId()==DrawableIds.backButton){
				back();
			}
		}
		
	}
	
	private void uploadLocation(String preModel, String id, RequestSuccListener listener){
		// The payload nests as code plus value, where value holds model and values, and values
		// holds id, addr, longitude and latitude. json1 and json2 are filled after they are put,
		// which works because org.json keeps a reference to the same object.
		JSONObject paramJson = new JSONObject();
		
		JSONObject json1 = new JSONObject();
		JSONObject json2 = new JSONObject();
		try {
			paramJson.put("code", "UPDATE_FORM_DATA");
			paramJson.put("value", json1);
			json1.put("model", preModel);
			json1.put("values", json2);
			json2.put("id", id);
			json2.put("addr", locateView.getmAddr());
			json2.put("longitude", locateView.getmLng());
			json2.put("latitude", locateView.getmLat());
			
			log(""+paramJson);
			
			boolean showWait = false;
			boolean showError = true;
			// showWait false and showError true are passed to ResultHandler. The local table
			// update below is not placed inside the success listener.
			WorkLogic.requestJson(this, "NI_MOBILE", paramJson, new ResultHandler(this, listener, showWait, showError), 0);
			
			//更新本地数据库
			if(preModel.equals("wxwx_customer")){
				Database.execSql(this, "update t_wxwx_customer set addr=?,longitude=?,latitude=? where id=?", new String[]{locateView.getmAddr(),locateView.getmLng(),locateView.getmLat(),id});
			}else if(preModel.equals("wxwx_equipment")){
				Database.execSql(this, "update t_wxwx_equipment set addr=?,longitude=?,latitude=? where id=?", new String[]{locateView.getmAddr(),locateView.getmLng(),locateView.getmLat(),id});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
