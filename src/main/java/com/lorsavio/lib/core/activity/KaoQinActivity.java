/*
 * Runs the attendance report screen: it locates the device, lets the user take photos, and uploads
 * the check record with its images. onCreate reads intent extras and preferences before initUI,
 * because initUI reads them and picks checkType (1 or 2) from stored preferences. Coordinates and
 * address arrive through the locate view's callback. When position checking is on, initData
 * fetches reference points, and updateLocateStatus turns position plus points into abnormalLoc.
 * submitBinary validates all of this shared state, then builds and uploads the payload. Saved
 * coordinates survive activity recreation through onSaveInstanceState.
 */
package com.lorsavio.lib.core.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.FileDetailInfo;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.MyLocateFrameView;

import app.business.BusinessDataParser;
import app.click.DebouncedClickListener;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.resid.AppResourceIds;
import app.resid.AttrIds;
import resid.StringIds;
import resid.ViewIds;
import app.util.DeviceInfo;
import app.util2.AlarmScheduler;
import app.util2.AppUtils;
import app.util2.GpsLocateUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class KaoQinActivity extends BaseStatusActivity {
	private KaoQinActivity self = this;
	private TextView statusText;
	private ProgressBar progressBar;
	private TextView addressText;
	private MyLocateFrameView locateView;
	private ImageOperateView imageOperateView;
	private EditText remarkEdit;

	private String longitude = null;
	private String latitude = null;
	private int checkType = -1;
	private SharedPreferences prefs;
	private boolean checkTimeEnabled;
	private String address;
	
	/**
	 * Empty means the location has not been evaluated yet; updateLocateStatus sets it to one of
	 * two non-empty markers. submitBinary refuses to submit while it is still empty and position
	 * checking is on.
	 */
	private String abnormalLoc = "";
	private boolean showRemark;
	private boolean needPosCheck;
	private String extraData;
	/**
	 * Reference points parsed from the "emp_kq_loc" query; each element is read as a JSONObject
	 * with "lat" and "lng". It stays null until that query succeeds.
	 */
	private List locateRecords;

	/**
	 * Either this response or the locate callback may arrive first, so both call
	 * updateLocateStatus. Whichever comes second produces the final status.
	 */
	private void initData() {
		ResultHandler rh = new ResultHandler(this); 
		rh.setSuccListener(new RequestSuccListener() {
			
			@Override
			public void doWhenSucc(String result) {
				locateRecords = BusinessDataParser.parseJsonInfo("emp_kq_loc", result);
				updateLocateStatus();
			}
		});
		WorkLogic.queryData(this, "emp_kq_loc", null, rh, 0);
	}
	private void initUI() {
		TextView headMiddleText = (TextView) findViewById(ViewIds.titleText);
		Button mRightCarteButton = (Button) findViewById(ViewIds.rightButton);
		ImageView mBackImageview = (ImageView) findViewById(ViewIds.backImage);
		TextView checkInText = (TextView) findViewById(ViewIds.checkInText);
		TextView checkOutText = (TextView) findViewById(ViewIds.checkOutText);
		
		View statusLayout = findViewById(ViewIds.locateStatusLayout);
		statusText = (TextView) findViewById(ViewIds.locateStatusText);
		progressBar  = (ProgressBar) findViewById(ViewIds.locateProgress);
		addressText = (TextView) findViewById(ViewIds.locateAddressText);
		locateView = (MyLocateFrameView) findViewById(ViewIds.locateView);
		imageOperateView = (ImageOperateView) findViewById(ViewIds.imageOperateView);
		remarkEdit = (EditText) findViewById(ViewIds.remarkEdit);
		
		headMiddleText.setText(getIntent().getStringExtra("title"));
		
		locateView.setShowMap(true);
		// For this extra value the locate view receives a fixed reference point and radius.
		if("czrb_kqsb".equals(extraData)){
			locateView.setMergeLocate(116.63031,23.655302,"示例省示例市示例区示例路1号示例大楼",500.0);
		}
		 imageOperateView.setData(0);
		 imageOperateView.setUseNewCamera(true);
		 if (checkTimeEnabled) {
			 imageOperateView.setDescribeInfo("注：拍照5分钟后还没有提交的图片会被视为无效图片！");
		}
		// Timestamps on captured images are on by default and are switched off only when the
		// preference is explicitly false.
		if (!prefs.getBoolean("sp_isneedtime", true)) {
			imageOperateView.setNeedTimeInfo(false);
		}
		 if(showRemark) {
			 remarkEdit.setVisibility(View.VISIBLE);
		 }
		 if(needPosCheck){
			 statusLayout.setVisibility(View.VISIBLE);
		 }
		String title1 = prefs.getString("kaoqin_checkinlabel", "签到");
		String title2 = prefs.getString("kaoqin_checkoutlabel", "签退");
		boolean isCheckOut = prefs.getBoolean("kaoqin_isneedsignout", true);
		
		// When sign-out is enabled, the next action is the opposite of the last stored status: "1"
		// means the next action is check-out (checkType 2), anything else means check-in (1).
		if (isCheckOut) {
			boolean isCheckIn2 = prefs.getString("lastCheckStatus", "0")
					.equals("1");
			if (isCheckIn2) {
				checkInText.setText(prefs.getString("lasttime_signin", "未"
						+ title1));
				checkOutText.setText(prefs.getString("lasttime_signout", "未"
						+ title2));
				mRightCarteButton.setText(title2);
				
				checkType = 2;
			} else {
				checkInText.setText(prefs.getString("lasttime_signin", "未"
						+ title1));
				checkOutText.setText(prefs.getString("lasttime_signout", "未"
						+ title2));
				mRightCarteButton.setText(title1);
				
				checkType = 1;
			}
			 // The check-out line shows only before a check-in and only when a saved check-out
			 // time exists. If the text still equals "未"+title2, nothing was saved and the line is
			 // hidden.
			 if (checkType != 2
					&& !checkOutText.getText().toString()
					.equals("未" + title2)) {
				checkOutText.setVisibility(View.VISIBLE);
			} else {
				checkOutText.setVisibility(View.GONE);
			}
		} else {
			checkType = 1;
			checkOutText.setVisibility(View.GONE);
			mRightCarteButton.setText(title1);
			checkInText.setText(prefs.getString("lasttime_signin", "未" + title1));
		}
		
		locateView.setmListener(new MyLocateFrameView.OnLocatedListener() {
			
			@Override
			public void onLocated(String mlongitude, String mlatitude, String mAddress) {
				longitude = mlongitude;
				latitude = mlatitude;
				address = mAddress;
				// Status is recomputed here only once the reference points are loaded; otherwise
				// initData's callback does it later.
				if(locateRecords!=null) updateLocateStatus();
			}
		});
		
		mBackImageview.setOnClickListener(new DebouncedClickListener() {
			
			@Override
			public void onNoDoubleClick(View v) {		
				back();
			}
		});
		mRightCarteButton.setOnClickListener(new DebouncedClickListener() {
			
			@Override
			public void onNoDoubleClick(View v) {			
				// 提交服务器
				submitBinary();
			}
		});
	}

	/**
	 * Sets both the on-screen status and abnormalLoc. Invalid coordinates are always abnormal.
	 * Valid coordinates with no reference points are normal. Otherwise the position is normal if
	 * any point lies within 500; for example, points at 800 and 300 give normal as soon as the 300
	 * one is reached. If the points arrive before a fix, the status reads abnormal until the
	 * locate callback runs again.
	 */
	private void updateLocateStatus() {
		if(!GpsLocateUtil.isLocateValid(latitude, longitude)) {
			statusText.setText("定位异常");
			abnormalLoc = "是";
		} else {
			if(locateRecords==null || locateRecords.isEmpty()) {
				statusText.setText("定位正常");
				abnormalLoc = "否";
			} else {
				//标准点距离<=500
				boolean inRange = false;
				JSONObject tmpRecord;
				for(Object obj : locateRecords){
					tmpRecord = (JSONObject)obj;
					int distance = GpsLocateUtil.culDistance(tmpRecord.getString("lat"), tmpRecord.getString("lng"), latitude, longitude);
					if(distance<=500){
						inRange = true;
						break;
					}
				}
				if(inRange) {
					statusText.setText("定位正常");
					abnormalLoc = "否";
				} else {
					statusText.setText("定位异常");
					abnormalLoc = "是";
				}
			}
		} 
		
	}

	/**
	 * Checks run in a fixed order, and the first failure returns before the wait dialog appears:
	 * valid checkType, image freshness (only when timing is enabled), valid coordinates, at least
	 * one photo (unless the preference allows none), and a finished location evaluation when
	 * position checking is on.
	 */
	private void submitBinary() {
		
		if (checkType <= 0) {
			CommonTools.alertError(self, "处理错误");
			return;
		}

		if(checkTimeEnabled && !imageOperateView.checkImageTime()) {
			return ;
		}
		
		if(!GpsLocateUtil.isLocateValid(latitude, longitude)) {
			CommonTools.alertError(self, "位置信息不正确，无法提交!");
			return;
		}
		
		File[] fileList = imageOperateView.getAllFileList();
		if (prefs.getBoolean("isimgmustsubmit", true)) {
			if (fileList.length == 0) {
				CommonTools.alertError(self, "请拍照");
				return;
			}
		}
		if(needPosCheck && TextUtils.isEmpty(abnormalLoc)){
			CommonTools.alertError(self, "请等待定位状态校验");
			return;
		}
		showWaitDialog(getString(StringIds.timer2), true); 

		
		// The fields are nested under "value". A JSON error is only printed, so the upload still
		// proceeds with whatever was put before the failure.
		org.json.JSONObject jsonObject = new org.json.JSONObject();
		org.json.JSONObject data = new org.json.JSONObject();
		try {
			data.put("checkType", checkType);
			data.put("longitude", longitude);
			data.put("latitude", latitude);
			data.put("address", address);
			data.put("locationtype", this.locateView.getmLocationType());

			data.put("locMethod", this.locateView.getmLocationType());
			data.put("provinceStr", this.locateView.getProvince());
			data.put("city", this.locateView.getCity());
			data.put("district", this.locateView.getDistrict());
			data.put("street", this.locateView.getStreet());
			data.put("poi", this.locateView.getPoi());
			data.put("gpsstate", String.valueOf(MyApplication.instance.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)));
			data.put("wifistate", String.valueOf(DeviceInfo.isWifiEnabled(this)));
			if(showRemark) {
				data.put("remark", remarkEdit.getText().toString().trim());
			}
			data.put("abnormalLoc", abnormalLoc);
			jsonObject.put("value", data);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		// On success, "isCheckIn_2" records whether the user is now checked in, and an alarm is
		// scheduled only after a check-in. The screen then closes.
		ResultHandler rh = new ResultHandler(self, new RequestSuccListener() {

			@Override
			public void doWhenSucc(String msg) {

				if (checkType == 1) {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("isCheckIn_2", true);
					editor.commit();
					AlarmScheduler.startAlarm(self);
				} else if (checkType == 2) {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("isCheckIn_2", false);
					editor.commit();
				} else {
					log("定时定位处理错误");
				}
				CommonTools.alert(self, "处理成功！", 1);
				back();
			}
		}, false, true);

		// 提交服务器
		List<FileDetailInfo> liststreamid = new ArrayList<FileDetailInfo>();

		FileDetailInfo fileDetailInfo;
		// Every photo is sent under the same key "imgid" with submit type 1.
		for (File file : fileList) {
			fileDetailInfo = new FileDetailInfo();
			fileDetailInfo.initFile(file);
			fileDetailInfo.setKey("imgid");
			fileDetailInfo.setSubmitType(1);
			liststreamid.add(fileDetailInfo);
		}
		String title = "考勤上报";
		String actionId = "KQSB";

		// The final label is "签到" for checkType 1 and "签退" otherwise.
		WorkLogic.uploadBinaryWithCaching(this, "KQSB", jsonObject,
				liststreamid, rh, false, true, actionId, title, checkType == 1?"签到":"签退");
	}

	@Override
	public void back() {
		finish();
		overridePendingTransition(AttrIds.backEnter, AttrIds.backExit);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera results are forwarded so the image view can take in the captured photo.
		imageOperateView.afterCamera(requestCode, resultCode, data);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			
			View contentView = getLayoutInflater().inflate(
					AppResourceIds.kaoqinLayout, null);
			setContentView(contentView);
			
			needPosCheck = getIntent().getBooleanExtra("param", false);
			extraData = getIntent().getStringExtra("EXTRA_DATA");
			
			prefs = PreferenceManager.getDefaultSharedPreferences(self);
			checkTimeEnabled = prefs.getBoolean("ischecktime_kaoqinimg", false);
			showRemark = prefs.getBoolean("showremark_kaoqin", false);
			initUI();

			AppUtils.config(this, contentView, "KQSB".toLowerCase());
			
			 // Restoring coordinates here lets the check below skip a fresh location fix after
			 // recreation. The progress animation is stopped and the saved address is shown
			 // instead.
			 if (savedInstanceState != null) {
				 longitude = savedInstanceState.getString("lng");
				 latitude = savedInstanceState.getString("lat");
				 address = savedInstanceState.getString("addr");
			}
			 
			locateView.onCreate(savedInstanceState);
			
			if (longitude ==  null) {
				locateView.startLocate();
			} else {
				AnimationDrawable animationDrawable = (AnimationDrawable) progressBar.getIndeterminateDrawable();
				if (animationDrawable != null) {
					animationDrawable.stop();
				}
				addressText.setText(address);
			}
			if(needPosCheck){
				initData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	@Override
	protected void onDestroy() {
		log("kaoqinOndestroy");
		super.onDestroy();
		// Captured images are deleted when the screen is destroyed, whether or not they were
		// submitted.
		imageOperateView.deleteAllImage();
		locateView.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		locateView.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		locateView.onResume();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("lng", longitude);
		outState.putString("lat", latitude);
		outState.putString("addr", address);
		locateView.onSaveInstanceState(outState);
	}
}
