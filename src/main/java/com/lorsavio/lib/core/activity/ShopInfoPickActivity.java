/*
 * Collects a store's location and at least one photo and uploads them together. onCreate reads the
 * store id from "EXTRA_STOREID" and starts locating. submit checks for photos and a usable
 * position fix, builds a JSON form and sends it with the image files through
 * WorkLogic.uploadBinary. On success the local t_store_info row gets the same coordinates and
 * hasgps "1", and the screen closes. onDestroy deletes the images held by the photo view.
 */
package com.lorsavio.lib.core.activity;

import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.FileDetailInfo;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.MyLocateFrameView;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopInfoPickActivity extends BaseStatusActivity {
	private ShopInfoPickActivity self = this;
	private String storeId;
	private MyLocateFrameView locateView;
	private ImageOperateView photoView;
	
	/**
	 * These are copied from the locate view only when submit passes validation, and the success
	 * listener reads them later. They stay null otherwise.
	 */
	private String longitude = null;
	private String latitude = null;
	private String address = null;
	private void initUI(){
		TextView titleText = (TextView) findViewById(DrawableIds.titleText);
		ImageView backButton = (ImageView) findViewById(DrawableIds.backButton);
		ImageView uploadButton = (ImageView) findViewById(DrawableIds.rightButton);
		locateView = (MyLocateFrameView) findViewById(DrawableIds.shopLocateView);
		photoView = (ImageOperateView)findViewById(DrawableIds.shopImageView);
		photoView.setData(0);
		
		titleText.setText("信息采集");
		backButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				back();
			}
		});
		uploadButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				submit();
			}
		});
	}
	
	private void goBack(){
		back();
	}
	
	private void submit(){
		final File[] files = photoView.getAllFileList();
		if(files==null||files.length==0){
			CommonTools.alert(this, "请先拍照！", 2);
			return;
		}else{
			latitude = locateView.getmLat();
			longitude = locateView.getmLng();
			address = locateView.getmAddr();
			// A latitude or longitude of exactly "0" counts as no fix. All three fields are reset
			// to null, so a rejected attempt leaves no half-filled values behind.
			if(longitude == null || latitude == null || address == null || latitude.equals("0") || longitude.equals("0")){
				longitude = null;
				latitude = null;
				address = null;
				CommonTools.alert(this, "请先定位！", 2);
				return;
			}
		}
		JSONObject paramJson = new JSONObject();
		JSONObject formJson = new JSONObject();
		try {
			formJson.put("id", storeId);
			formJson.put("longitude", longitude);
			formJson.put("latitude", latitude);
			formJson.put("addr", address);
			
			formJson.put("hasgps", "1");
			formJson.put("locationtype", locateView.getmLocationType());
			// Reports, as the string "true" or "false", whether the GPS provider is enabled at
			// submit time.
			formJson.put("gpsstate", String.valueOf(MyApplication.instance.locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER)));
			
			paramJson.put("value", formJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// The wait dialog is closed in the success listener shown here.
		showWaitDialog("正在处理,请稍后...", false);
		RequestSuccListener listener = new RequestSuccListener() {
			
			@Override
			public void doWhenSucc(String message) {
				Database.execSql(self, "update t_store_info set hasgps = ?,latitude = ?,"
						+ "longitude = ?,addr = ? where id = ?", new Object[]{"1",latitude,longitude,address,storeId});
				CommonTools.alert(self, "位置信息采集成功！", 1);
				closeWaitDialog();
				goBack();
			}
		};
		ResultHandler handler = new ResultHandler(self, listener, false, true);
		List<FileDetailInfo> fileList = new ArrayList<FileDetailInfo>();
		for(int i=0;i<files.length;i++){
			FileDetailInfo fileDetail = new FileDetailInfo();
			fileDetail.initFile(files[i]);
			// Every photo is sent under the same "imgid" key with submit type 1.
			fileDetail.setKey("imgid");
			fileDetail.setSubmitType(1);
			fileList.add(fileDetail);
		}
		WorkLogic.uploadBinary(this, "SDCJ", paramJson, fileList, handler, true,"位置信息采集");
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result is forwarded to the photo view, which uses it to pick up a
		// captured image.
		photoView.afterCamera(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(AppResourceIds.shopInfoPickLayout);
		Intent intent = getIntent();
		storeId = intent.getStringExtra("EXTRA_STOREID");
		initUI();
		locateView.startLocate();
	}
	@Override
	protected void onDestroy() {
		// Captured images are deleted when the screen is destroyed, whether or not the upload
		// succeeded.
		photoView.deleteAllImage();
		super.onDestroy();
	}
	
}
