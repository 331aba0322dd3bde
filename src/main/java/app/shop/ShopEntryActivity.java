/*
 * Lets a user pick a store and check into it, and serves as the base for the screens that do so.
 * onCreate reads the geofence settings, refreshes the area and store tables on a worker thread and
 * starts a location fix; the worker reports back through the Handler, which calls the subclass's
 * initUI or closes the screen. enterShopLogic is the entry point for a chosen store. A store whose
 * coordinates were never collected first goes through the uploadShopGps dialog, which sends photos
 * and location as an SDCJ request. Otherwise a fresh fix is either checked against geofenceRange
 * or the shop menu opens at once. Location callbacks share the static currentLocation and are
 * gated by locateEnabled, and entry and exit visit records (JRMD/TCMD) are linked by an activity
 * id kept in default preferences.
 */
package app.shop;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.activity.PhotoGalleryActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.DbEditor;
import com.lorsavio.lib.base.domain.ShopInfo;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.core.activity.jrmd.ShopVisitInfoActivity;
import com.lorsavio.lib.core.menu.ninegrid.PrimaryMenuActivity;
import com.lorsavio.lib.core.module.map.activity.UserChooseLocateActivity;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;

import app.business.DataMgr;
import app.info.CommonTools;
import app.locate.LocationReceiver;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.resid.AttrIds;
import app.resid.ColorResourceIds;
import app.resid.AppResourceIds;
import app.resid.DrawableIds;
import app.resid.DrawableResourceIds;
import app.util.DebugLog;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util2.FileUriHelper;
import app.util2.NetTimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ShopEntryActivity extends PhotoGalleryActivity {
	/**
	 * Static list shared by every instance: addActivityContext adds to it, back removes the
	 * current one, and enterShop finishes every entry and clears it when the shop menu opens.
	 */
	private static List activityStack=new ArrayList();
	
	protected ShopInfo shopInfo;			//查看的门店信息
	/**
	 * Alias used inside anonymous and inner classes, where a plain this would refer to the inner
	 * object.
	 */
	protected ShopEntryActivity self=this;
	protected SharedPreferences prefs=null;
	protected boolean usesGeofence=false;		//useGeofence=true,需要核对门店位置信息和开关执行门店操作之间的距离差
	/**
	 * Radius in metres that the check-in fix must be strictly inside; onCreate overwrites it from
	 * the "geofencerange" preference, falling back to 500.
	 */
	private float geofenceRange=500;
	/**
	 * Gate read by all three location listeners: false while the user picks a place on the map, so
	 * a late fix cannot replace the picked point; set true again by the locate button, on dialog
	 * open and after a successful upload.
	 */
	private boolean locateEnabled=true;
	/**
	 * Last fix, shared by all instances and the static getter; it is set to null before each new
	 * request so that null checks wait for a fresh fix.
	 */
	protected static LocationInfo currentLocation=null;
	
	//界面
	private ProgressBar progressBar;
	private TextView addressView;
	private Dialog gpsDialog;
	/**
	 * Word placed into user messages; onCreate replaces it with the "title" extra minus its first
	 * two characters, e.g. a five-character title keeps its last three.
	 */
	protected String alertTitle="门店";
	
	//业务数据
	private String activityId;
	
	/**
	 * Built on the thread that creates the activity, so worker results run on that thread: what 0
	 * calls initUI, what 1 shows a failure alert and finishes. It is volatile and set to null in
	 * back, so a refresh that completes after leaving posts nothing.
	 */
	private volatile Handler handler=new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what){   
	           case 0: {
	        	   initUI();
	        	   break;
	           }
	           case 1: {
	        	   CommonTools.alert(self, "数据更新失败，请重新刷新", 2);
	        	   ShopEntryActivity.this.finish();
	           	   break;
	           }
			}
			return true;
		}
	});
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if(DebugLog.debugEnabled){
			log("onCreate");
		}
		// super runs before prefs is read, and prefs is loaded before refreshData and the
		// listeners, which depend on it.
		super.onCreate(savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(self);
		usesGeofence = prefs.getBoolean("isusegeofence", false);
		geofenceRange = prefs.getFloat("geofencerange",500);
		
		Intent intent=getIntent();
		String title=intent.getStringExtra("title");
		if(title!=null && title.length()>2){
			alertTitle=title.substring(2,title.length());
		}
		
		// 下载网络数据
		refreshData();
		// 当前位置
		getLocate(new CurrentLocateListener());
		
		
		// After recreation, shopInfo comes back from the "data" parcel; if that store still has no
		// collected coordinates, the collection dialog is opened again.
		if(savedInstanceState != null){
			DataInfo _data = savedInstanceState.getParcelable("data");
			shopInfo = (ShopInfo)_data.getObjectInfo();
			if (shopInfo != null && !"1".equals(shopInfo.getHasgps()))
			{
				log("restore shop state");
				uploadShopGps();//采集经纬度信息
			}
		}
	}
	
	
	/**
	 * Wraps shopInfo in a DataInfo under "data", the same key onCreate reads back; shopInfo is
	 * null here when no store has been chosen yet.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState){
		//电量低内存不够的杀进程保存
		super.onSaveInstanceState(outState);
		DataInfo _data = new DataInfo();
		_data.setObjectInfo(shopInfo);
		outState.putParcelable("data", _data);
	}
	
	/**
	 * The wait dialog stays until initUI or the failure path runs. The area tree is updated first,
	 * and the store table is updated only if that succeeds; either failure posts message 1.
	 */
	private void refreshData(){
		showWaitDialog("界面加载中...", true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean removeSuc=DataMgr.updateAction(self, "t_auth_area_tree","auth_area_tree");
				if(removeSuc){
					Intent intent=getIntent();
					DataInfo _data=intent.getParcelableExtra("menu");
					MyMenuPacelData menu=(MyMenuPacelData)_data.getObjectInfo();
					boolean success=false;
					// The menu's param2 chooses the table: "t_xf_store_info" is updated with an
					// extra false argument, anything else updates t_store_info.
					if("t_xf_store_info".equals(menu.param2)){
						success=DataMgr.updateAction(self, "t_xf_store_info", false);
					}
					else{
						success=DataMgr.updateAction(self, "t_store_info");
					}
					// The volatile field is copied once, so the null check and the send use the
					// same reference even if back clears it in between.
					Handler h=handler;
					if(h!=null){
						if(success)h.sendEmptyMessage(0);
						else h.sendEmptyMessage(1);
					}
				}
				else{
					Handler h=handler;
					if(h!=null){
						h.sendEmptyMessage(1);
					}
				}
			}
		}).start();
	}
	
	/**
	 * 数据加载完成后初始化界面
	 */
	protected abstract void initUI();
	
	/**
	 * 添加到堆栈中
	 * @param context
	 */
	public void addActivityContext(ShopEntryActivity context){
		// Registers a screen so that enterShop can finish it when the shop menu opens.
		log("加载"+context);
		activityStack.add(context);
	}
	
	@Override
	public void back(){
		// Cleared before leaving so a still-running refresh cannot call initUI or finish on this
		// screen.
		handler=null;
		activityStack.remove(this);
		super.back();
	}
	
	/**
	 * 返回定位的对象
	 */
	public static LocationInfo getLocationInfo(){
		// May be null when no fix has arrived yet or a new request has just cleared it.
		return currentLocation;
	}
	
	public static void setLocationInfo(LocationInfo info){
		currentLocation=info;
	}
	/*********************************************************拜访条打点***********************************/
	/**
	 * 提交进入门店拜访条code
	 * @param context
	 * @param storeId
	 * @param storeName
	 * @param cl
	 * @param activityId 可以为null
	 */
	public static void submitJrmd(Context context,String storeId,String storeName,LocationInfo cl,String activityId){
		// Sends the entry record with activitytype "0", the fields of cl, and GPS and Wi-Fi state
		// as "true"/"false" strings; cl must not be null.
		Map<String,String> paraMap=new HashMap<String,String>();
		paraMap.put("storeid", storeId);
		paraMap.put("activitytype", "0");
		paraMap.put("longitude", cl.getLng());
		paraMap.put("latitude", cl.getLat());
		paraMap.put("address", cl.getAddress());
		paraMap.put("locationtype", cl.getType());//定位方式
		paraMap.put("gpsstate", MyApplication.instance.locationManager.isProviderEnabled("gps") + "");//gps是否开启
		paraMap.put("wifistate", DeviceInfo.isWifiEnabled(context)+"");//wifi是否开启
		paraMap.put("locMethod", cl.getType());
		paraMap.put("provinceStr", cl.getProvince());
		paraMap.put("city", cl.getCity());
		paraMap.put("district", cl.getDistrict());
		paraMap.put("street", cl.getStreet());
		paraMap.put("poi", cl.getPoi());
		// 未传入时本地生成uuid并保存
		if (activityId==null) {
			activityId = StringUtils.getRandomUUID();
			saveJrmdActivityId(context, activityId);
		}
		paraMap.put("storeSalesmanActivityId", activityId);
		
		paraMap.put("name", storeName);
		WorkLogic.request(context, "JRMD", null,paraMap,
				null, null, 0,true, false, "JRMD", "进入门店", storeName);
		
		//构造bmq_visit_info 的promptly数据
		SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(context);
		// Also queues a form record under "bmq_visit_info", shaped
		// {"code":"SUBMIT_FORM_DATA2","value":{"model":"bmq_in_store","values":{store_id, emp_id,
		// start_time, start_addr}}}; emp_id falls back to "" when "userid_2" is unset.
		try {
			JSONObject allObj= new JSONObject();
			allObj.put("code", "SUBMIT_FORM_DATA2");
			
			JSONObject value = new JSONObject();
			allObj.put("value", value);
			
			value.put("model", "bmq_in_store");
			
			JSONObject values = new JSONObject();
			value.put("values", values);
			
			values.put("store_id", storeId);
			values.put("emp_id", prefs.getString("userid_2", ""));
			values.put("start_time", NetTimeUtil.getNetTimeWithLogin());
			values.put("start_addr", cl.getAddress());
			
			DbEditor.INSTANCE.putPromptly("bmq_visit_info", allObj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	public static void saveJrmdActivityId(Context context,String activityId) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();// 获取编辑器
		editor.putString("storeSalesmanActivityId", activityId);
		// commit writes synchronously, so the id is in preferences before any later read by
		// submitTcmd.
		editor.commit();
	}
	/**
	 * 提交退出门店拜访条code
	 * @param context
	 * @param storeId
	 * @param storeName
	 * @param cl
	 */
	public static void submitTcmd(Context context,String storeId,String storeName,LocationInfo cl){
		// Builds the exit record like submitJrmd, but with activitytype "1", the keys
		// "locationType" and "gpsState", and the id read back from preferences ("" if none was
		// saved); it queues no form record.
		SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(context);
		Map<String,String> paraMap=new HashMap<String,String>();
		paraMap.put("storeid", storeId);
		paraMap.put("activitytype", "1");
		paraMap.put("longitude", cl.getLng());
		paraMap.put("latitude", cl.getLat());
		paraMap.put("address", cl.getAddress());
		paraMap.put("locationType", cl.getType());//定位方式
		paraMap.put("gpsState", MyApplication.instance.locationManager.isProviderEnabled("gps") + "");//gps是否开启
		paraMap.put("wifistate", DeviceInfo.isWifiEnabled(context)+"");//wifi是否开启
		paraMap.put("locMethod", cl.getType());
		paraMap.put("provinceStr", cl.getProvince());
		paraMap.put("city", cl.getCity());
		paraMap.put("district", cl.getDistrict());
		paraMap.put("street", cl.getStreet());
		paraMap.put("poi", cl.getPoi());
		paraMap.put("storeSalesmanActivityId", prefs.getString("storeSalesmanActivityId", ""));
		
		paraMap.put("name", storeName);
		WorkLogic.request(context, "TCMD", null, paraMap,
				null, null, 0, true, false, "TCMD", "退出门店", storeName);
	}
	
	
	
	/**
	 * 开始进入门店操作。
	 */
	public void enterShopLogic(final ShopInfo shopInfo){
		// The id, name and code stored here as shop_*_2 preferences are read later, e.g.
		// shop_name_2 by the collection dialog.
		this.shopInfo=shopInfo;
		SharedPreferences.Editor editor=prefs.edit();
		editor.putString("shop_id_2", this.shopInfo.getId());
		editor.putString("shop_name_2",this.shopInfo. getName());
		editor.putString("shop_code_2", shopInfo.getStoreno());
		editor.commit();
		
		// "1" in hasgps means coordinates were collected; any other value, including null, routes
		// the store to collection first.
		if(!"1".equals(shopInfo.getHasgps())){//未采集
			CommonTools.alert(self, " 该"+this.alertTitle+"未被采集信息，请采集相关数据进行上报", 2);
			uploadShopGps();//采集经纬度信息
			return;
		}
		else{//已采集
			// With a geofence, the wait dialog stays until ShopEnterLocateListener's distance
			// check closes it. Without one, the menu opens at once and the later fix only sends
			// the entry record.
			currentLocation=null;
			getLocate(new ShopEnterLocateListener());
			if(usesGeofence){
				showWaitDialog("正在核对信息，请稍后...", true);
			}
			else{ //不需提示信息，直接执行门店操作
				readyToEnterShop(self,null);
			}
		}
	}
	
	/**
	 * Ignores fixes while locateEnabled is false. In the non-geofence path readyToEnterShop has
	 * already generated activityId, so JRMD carries the same id that enterShop saved. The record
	 * is skipped when the last-visit screen is shown instead of the menu.
	 */
	public class ShopEnterLocateListener implements LocationReceiver{
		@Override
		public void onReceive(LocationInfo locInfo) {
			if(locateEnabled==false){
				return;
			}
			currentLocation=locInfo;
			String currentLongitude=locInfo.getLng();
			String currentLatitude=locInfo.getLat();			
			if(!usesGeofence){//验证是否进入拜访条界面
				if(!prefs.getBoolean("ishow_lastvisitinfo_enter", false)){	
					//没打拜访条
					ShopEntryActivity.submitJrmd(self, shopInfo.getId(), shopInfo.getName(), locInfo, activityId);
				}
			}
			else{
				ifCanEnterShop(currentLatitude,currentLongitude);
			}		
		}
	}

	/**
	 * 核对位置信息
	 * @param currentLongitude
	 */
	private void ifCanEnterShop(String currentLatitude,String currentLongitude) {
		log("核对位置信息中...");
		float distance=AMapUtils.calculateLineDistance(new LatLng(Double.parseDouble(currentLatitude),Double.parseDouble(currentLongitude)), new LatLng(Double.parseDouble(shopInfo.getLatitude()),Double.parseDouble(shopInfo.getLongitude())));
		if(distance<geofenceRange){
			if(DebugLog.debugEnabled){
				log("geoFenceRange"+geofenceRange);
				log("realDistance"+distance);
				log("核对位置通过");
			}
			closeWaitDialog();
			//判断是否显示拜访条
			boolean isShowLastVisit=prefs.getBoolean("ishow_lastvisitinfo_enter", false);
			// This runs before submitJrmd because readyToEnterShop creates the activityId that the
			// record then carries.
			readyToEnterShop(self, isShowLastVisit);
			if(!isShowLastVisit){//没打拜访条
				if(null!=currentLocation){
					submitJrmd(self,shopInfo.getId(),shopInfo.getName(),currentLocation,activityId);
				}
			}
		}
		else{
			if(DebugLog.debugEnabled){
				log("geoFenceRange"+geofenceRange);
				log("realDistance"+distance);
				log("核对位置不通过");
			}
			closeWaitDialog();
			AlertDialog.Builder builder = new AlertDialog.Builder(ShopEntryActivity.this);
			builder.setTitle("提示信息");
			builder.setMessage("您所在的位置离"+alertTitle+"的距离为"+(int)distance+"米，比规定的进入范围（"+(int)geofenceRange+"米）大，请在"+alertTitle+"附近执行进入"+alertTitle+"操作！");
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	}
	
	/**
	 * Dismisses the collection dialog if it is open; a null istrip is read from
	 * "ishow_lastvisitinfo_enter". When true, it only opens the last-visit screen for the store,
	 * creating no id and opening no menu.
	 */
	public void readyToEnterShop(BaseStatusActivity cxt,Boolean istrip) {
		if (gpsDialog != null && gpsDialog.isShowing()) {
			gpsDialog.dismiss();
		}
		if(istrip==null){
			istrip=prefs.getBoolean("ishow_lastvisitinfo_enter", false);
		}
		if(istrip){//显示最后一条拜访条
			Intent intent = new Intent(this, ShopVisitInfoActivity.class);
			intent.putExtra("STOREID",shopInfo.getId());
			startActivity(intent);
			return;
		}
		//先生成公用的关联id
		activityId=StringUtils.getRandomUUID();
		enterShop(cxt,"shopmenu",activityId);
	}

	/**
	 * Static so other screens can open a menu; it stores the given id, or a new UUID when null,
	 * then starts the menu with the given type and transition animations.
	 */
	public static void enterShop(BaseStatusActivity cxt,String menutype,String activityId){
		//保存公用的关联id，未传入时新生成
		ShopEntryActivity.saveJrmdActivityId(cxt, activityId==null?StringUtils.getRandomUUID():activityId);
		
		Intent intent=new Intent(cxt,PrimaryMenuActivity.class);
		intent.putExtra("type", menutype);
		cxt.startActivity(intent);
		cxt.overridePendingTransition(AttrIds.enterAnim, AttrIds.exitAnim);
		// Only the "shopmenu" type finishes every registered entry screen and empties the list.
		if("shopmenu".equals(menutype)){
			for (Object object : activityStack) {
				((ShopEntryActivity)object).finish();
			}
			activityStack.clear();
		}
	}
	

	/********************************************门店采图*****************************************/
	/**
	 * 若门店未采集，上传门店图片
	 */
	public void uploadShopGps(){
		if(DebugLog.debugEnabled){
			log("uploadShopGps");
		}

		View view = LayoutInflater.from(self).inflate(AppResourceIds.uploadShopGpsLayout,null);
		progressBar = (ProgressBar) view.findViewById(DrawableIds.progressBar);
		addressView = (TextView) view.findViewById(DrawableIds.addressText);
		Button locateBt = (Button) view.findViewById(DrawableIds.locateButton);//当前位置
		Button uploadBt = (Button) view.findViewById(DrawableIds.shotButton);
		Button mapSelectBt = (Button) view.findViewById(DrawableIds.mapSelectButton);//选择位置
		pic = (Gallery) view.findViewById(DrawableIds.gallery);
		TextView shopInfoTextView = (TextView) view.findViewById(DrawableIds.shopNameText);
		ImageView errorImg = (ImageView) view.findViewById(DrawableIds.cancelImage);				//取消
		ImageView finishImg = (ImageView) view.findViewById(DrawableIds.finishImage);				//提交
		
		shopInfoTextView.setText(prefs.getString("shop_name_2",""));
		locateBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {// 定位按钮
				// Re-enables fixes after a map pick and clears the old location, so the new fix
				// replaces it.
				locateEnabled=true;
				
				progressBar.setVisibility(View.VISIBLE);
				addressView.setVisibility(View.VISIBLE);
				addressView.setText(getString(ColorResourceIds.locatingText));
				currentLocation=null;
				getLocate(new MapLocateListener());
			}
		});
		
		mapSelectBt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {// 选位按钮
				// Fixes are disabled so that none overwrites the place the user picks; the
				// chooser's result arrives in onActivityResult with resultCode 20.
				locateEnabled=false;
				Intent intent=new Intent(self,UserChooseLocateActivity.class);
				startActivityForResult(intent, 10);
			}
		});
		
		uploadBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					if(DebugLog.debugEnabled){
						log("on camera click");
						// Debug builds log running app info on a separate thread so the click is
						// not held up.
						new Thread(){
							@Override
							public void run() {
								DebugLog.printAllRunningAppInfo(self);
								super.run();
							}
						}.start();
					}
					// The camera writes to temp.jpg under the app root through FileUriHelper's
					// uri; any exception while building or starting the intent shows an alert
					// instead.
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					File file = new File(MyApplication.instance.rootPath + "/temp.jpg");
					intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getUriForFile(self,file));
					startActivityForResult(intent, 1);
				}catch(Exception e){
					CommonTools.alert(self, "无法打开相机", 2);
				}
			}
		});
		
		errorImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel deletes the taken photos and closes the dialog, leaving the store without
				// coordinates.
				deleteAllImage();//删除所有图片
				gpsDialog.dismiss();
			}
		});
		
		finishImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					if(mPathImgs.listFiles().length==0){
						CommonTools.alert(self, "请拍照 ", 2);
						return;
					}
					if(currentLocation==null){
						CommonTools.alert(self, "正在获取位置信息，请稍后再试", 2);
						return;
					}
					final String lat=currentLocation.getLat();
					final String lng=currentLocation.getLng();
					final String address=currentLocation.getAddress();
					
					// Coordinates are copied into shopInfo before validation, so ifCanEnterShop
					// later measures against them.
					shopInfo.setLatitude(lat);
					shopInfo.setLongitude(lng);
					
					Map<String, String> valueMap = new HashMap<String, String>();				
					Map<String, String> imagMap = getImgMap();
					
					// A null field or a "0" coordinate counts as no position. With a geofence the
					// user must collect again; without one the menu still opens and a new fix is
					// requested for the entry record.
					if(lng == null || lat == null || address == null || lat.equals("0") || lng.equals("0")){
						if(usesGeofence){
							CommonTools.alert(self, "位置信息采集失败，请重新采集！", 2);
							return;
						}
						else{
							currentLocation=null;
							readyToEnterShop(self,null);
							getLocate(new ShopEnterLocateListener());
							return;
						}
					}
					else{
						valueMap.put("id", shopInfo.getId());
						valueMap.put("longitude", lng);
						valueMap.put("latitude", lat);
						// The address sent is the text shown in the dialog, which is a map pick or
						// the located address, while the local row below stores currentLocation's
						// address.
						valueMap.put("addr", addressView.getText().toString());
						valueMap.put("hasgps", "1");
						valueMap.put("locationtype", currentLocation.getType());//定位方式
						valueMap.put("gpsstate", MyApplication.instance.locationManager.isProviderEnabled("gps") + "");//gps是否开启
						valueMap.put("wifistate", DeviceInfo.isWifiEnabled(self)+"");//wifi是否开启
						
						showWaitDialog("正在处理,请稍后...", false);
						ResultHandler resultHandler=new ResultHandler(self, new RequestSuccListener() {
							@Override
							public void doWhenSucc(String data) {
								// Marks the local store row as collected, so the next
								// enterShopLogic for it skips the collection dialog.
								Database.execSql(self, "update t_store_info set hasgps = ?,latitude = ?,longitude = ?,addr = ?" +
										" where id = ?", new Object[] { "1", lat, lng,
										address,shopInfo.getId()});
								currentLocation=null;
								// A fresh fix is requested so ShopEnterLocateListener can run the
								// geofence check or send the entry record.
								// The place chosen on the map is stored: fixes count again for the check-in.
								locateEnabled=true;
								getLocate(new ShopEnterLocateListener());
								
								CommonTools.alert(self, alertTitle+"位置信息采集成功！", 1);
								closeWaitDialog();
								deleteAllImage();
								if(usesGeofence){
									showWaitDialog("正在核对信息，请稍后...", true);
								}
								else{
									readyToEnterShop(self,null);
								}
							}
						}, true, true);
						WorkLogic.request(self, "SDCJ", null,valueMap, imagMap, resultHandler, 0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// The dialog is shown before its content and transparent background are set.
		gpsDialog = new Dialog(self, DrawableResourceIds.dialogStyle);
		gpsDialog.setCancelable(false);
		gpsDialog.show();
		gpsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		gpsDialog.setContentView(view);
		locateEnabled=true;
		getLocate(new MapLocateListener());
	}
	
	public void getLocate(LocationReceiver lll){
		// Each location request goes through LocateManager's main client with the given listener.
		LocateManager.INSTANCE.startMainLocationClient(lll);
	}
	
	//请求定位接口后定位回调
	private class MapLocateListener implements LocationReceiver {	
		@Override
		public void onReceive(LocationInfo locInfo) {
			if(!locateEnabled){
				return;
			}
			currentLocation = locInfo;		
			progressBar.setVisibility(View.GONE);
			addressView.setText(currentLocation.getAddress());
		}
	}
	//启动进入定位回接口后定位回调
	private class CurrentLocateListener implements LocationReceiver {	
		@Override
		public void onReceive(LocationInfo locInfo) {
			if(!locateEnabled){
				return;
			}
			currentLocation=locInfo;
			if(DebugLog.debugEnabled){
				String addr=locInfo.getAddress();
				String currentLongitude=locInfo.getLng();
				String currentLatitude=locInfo.getLat();
				log("CurrentLocateListenermLng="+currentLongitude+",mLat="+currentLatitude+",Addr="+addr);
			}
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode 20 from the map chooser is handled, and the requestCode is not checked.
		// The picked values are written into the existing currentLocation object; when that is
		// null the call throws, the catch prints it, and the pick is not applied.
		super.onActivityResult(requestCode, resultCode, data);
		//resultCode是setResult的第一个参数
		if (resultCode == 20) {//用户选位
			try {
				String address = data.getStringExtra("address");
				String lat = data.getStringExtra("lat");
				String lng = data.getStringExtra("lng");
				currentLocation.setLng(lng);
				currentLocation.setLat(lat);
				currentLocation.setAddress(address);
				addressView.setText(address);
				closeWaitDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public String getAlertTitle() {
		return alertTitle;
	}
	
	/**
	 * Lets a subclass change the word used in messages after onCreate has set it from the title.
	 */
	public void setAlertTitle(String alertTitle) {
		this.alertTitle = alertTitle;
	}
}
