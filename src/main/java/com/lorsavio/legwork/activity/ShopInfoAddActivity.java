/*
 * Runs a form for adding a shop: onCreate inflates the layout and calls refreshData, which updates
 * the area and shop-type tables in the background and only then wires up the UI and starts
 * location. The user fills in the text fields, picks a type and an area through
 * SingleSelectWithDetailActivity, and takes photos with the camera. submit checks the name, the
 * photos and the location, sends the field map and images through WorkLogic, and on success writes
 * a local ShopInfo row. mLocationInfo is shared by the location callback, the GPS button and
 * submit. handleAfterSubmit builds the same local row from a DraftsInfo's JSON data and a supplied
 * shop id.
 */
package com.lorsavio.legwork.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.activity.SingleSelectWithDetailActivity;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.PhotoGalleryActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.DraftsInfo;
import com.lorsavio.lib.base.domain.ShopInfo;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;

import app.locate.LocationReceiver;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONObject;

import app.util2.AppUtils;
import app.util2.FileUriHelper;
import app.business.DataMgr;
import app.info.CommonTools;
import drafts.OfflineDataOperation;

/**
 * 门店信息新增
 */
public class ShopInfoAddActivity extends PhotoGalleryActivity implements OfflineDataOperation{
	/**
	 * Request codes that onActivityResult uses to tell the two picker results apart; the camera
	 * uses request code 1, which reaches the superclass instead.
	 */
	private final int REQUESTSTORETYPE = 1105;
	private final int REQUESTAREATYPR = 1106;
	/**
	 * Same object as this, kept so anonymous listeners can pass the activity where a bare this
	 * would be the listener.
	 */
	private ShopInfoAddActivity mContext=this;
	
	private EditText mDistributors;//经销商
	private EditText mStoreName;//门店名称
	private EditText mContact;//联系人
	private EditText mTel;//联系电话
	private EditText mAddress;//联系地址
	private EditText mRemark;//备注
	private EditText mStoreMgr;//门店负责人
	private EditText mStoreContract;//门店联系方式
	private TextView mStoreType;//门店类型
	private TextView mStoreArea;//所属区域
	private ProgressBar mLoading;
	private TextView mLoadGps;
	
	private Button mGetGps;
	private TextView mShopNameConf;
	
	/**
	 * Stays null until the first location callback arrives, and submit refuses to send while it is
	 * null.
	 */
	private LocationInfo mLocationInfo;
	
	/**
	 * Both ids start empty and are sent as empty strings if the user never uses the matching
	 * picker.
	 */
	private String mShopTypeId = "";
	private String mShopAreaId = "";
	private String mTitleStr;
	private View mView;
	/**
	 * Created during field initialisation, so it is bound to the looper of the thread building the
	 * activity; it is passed to the table update in refreshData.
	 */
	private Handler mUIHandler = new Handler();
	
	/**
	 * Finds every view and attaches the listeners. Seven text fields each get the same pair: a
	 * watcher that shows the field's clear icon only while the field has text, and a click handler
	 * that empties the field. The remark field has no clear icon. The icons' starting visibility
	 * comes from the layout until the first edit.
	 */
	private void initUI(){
		mShopNameConf = (TextView) findViewById(R.id.shopadd_shopname_conf);
		TextView title = (TextView)findViewById(R.id.title);
		ImageView temp= (ImageView)findViewById(R.id.btn_temp);
		Button photo= (Button)findViewById(R.id.form_camera);
		ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
		// pic is the gallery field inherited from PhotoGalleryActivity, which shows the photos
		// taken.
		pic = (Gallery)findViewById(R.id.camera_pic);
		mLoading= (ProgressBar) this.findViewById(R.id.app_loadingimg);
		mLoadGps= (TextView) this.findViewById(R.id.app_loadgps);
		
		mGetGps = (Button)this.findViewById(R.id.app_btn_getgps);
		
		mStoreName = (EditText)findViewById(R.id.shopadd_mendianmingcheng);
		mDistributors = (EditText)findViewById(R.id.shopadd_jingxiaoshang);
		mContact = (EditText)findViewById(R.id.shopadd_lianxiren);
		mTel = (EditText)findViewById(R.id.shopadd_lianxidianhua);
		mAddress = (EditText)findViewById(R.id.shopadd_lianxidizhi);
		mRemark = (EditText)findViewById(R.id.beizhu);
		
		mStoreMgr = (EditText)findViewById(R.id.shopadd_mendianfuzheren);
		mStoreContract = (EditText)findViewById(R.id.shopadd_mendianlianxifangshi);
		mStoreType = (TextView)findViewById(R.id.shopadd_shoptype);
		mStoreArea = (TextView)findViewById(R.id.shopadd_shoparea);
		
		final ImageView mBtnShopnameClear = (ImageView)findViewById(R.id.btn_shopname_clear);
		final ImageView mBtnAddressClear = (ImageView)findViewById(R.id.btn_address_clear);
		final ImageView mBtnShopcontractClear = (ImageView)findViewById(R.id.btn_shopcontract_clear);
		final ImageView mBtnShopphonenumClear = (ImageView)findViewById(R.id.btn_shopphonenum_clear);
		final ImageView mBtnJingxiaoshangClear = (ImageView)findViewById(R.id.btn_jingxiaoshang_clear);
		final ImageView mBtnContractClear = (ImageView)findViewById(R.id.btn_contract_clear);
		final ImageView mBtnPhonenumClear = (ImageView)findViewById(R.id.btn_phonenum_clear);
		
		//标题栏
		title.setText(mTitleStr);

		//门店名称默认可清空
		mStoreName.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// TextUtils.isEmpty is true for both null and zero length, so deleting the last
				// character hides the icon.
				if(TextUtils.isEmpty(s))
					mBtnShopnameClear.setVisibility(View.GONE);
				else
					mBtnShopnameClear.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		mBtnShopnameClear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Setting "" fires the watcher above, which then hides the clear icon, so the
				// click handler does not hide it itself.
				mStoreName.setText("");
			}
		});
		
		//联系地址默认可清空
		mAddress.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(TextUtils.isEmpty(s))
					mBtnAddressClear.setVisibility(View.GONE);
				else
					mBtnAddressClear.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		mBtnAddressClear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mAddress.setText("");
			}
		});
		
		//门店负责人默认可清空
		mStoreMgr.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(TextUtils.isEmpty(s))
					mBtnShopcontractClear.setVisibility(View.GONE);
				else
					mBtnShopcontractClear.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		mBtnShopcontractClear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mStoreMgr.setText("");
			}
		});
		
		//门店联系方式默认可清空
		mStoreContract.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(TextUtils.isEmpty(s))
					mBtnShopphonenumClear.setVisibility(View.GONE);
				else
					mBtnShopphonenumClear.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		mBtnShopphonenumClear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mStoreContract.setText("");
			}
		});
		
		//经销商默认可清空
		mDistributors.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(TextUtils.isEmpty(s))
					mBtnJingxiaoshangClear.setVisibility(View.GONE);
				else
					mBtnJingxiaoshangClear.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		mBtnJingxiaoshangClear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mDistributors.setText("");
			}
		});
		
		//联系人默认可清空
		mContact.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(TextUtils.isEmpty(s))
					mBtnContractClear.setVisibility(View.GONE);
				else
					mBtnContractClear.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		mBtnContractClear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mContact.setText("");
			}
		});
		
		//联系电话默认可清空
		mTel.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(TextUtils.isEmpty(s))
					mBtnPhonenumClear.setVisibility(View.GONE);
				else
					mBtnPhonenumClear.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		mBtnPhonenumClear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mTel.setText("");
			}
		});
		
		//GPS信息获取按钮
		mGetGps.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing the old location makes submit wait for the new fix instead of sending a
				// stale one.
				mLoading.setVisibility(View.VISIBLE);
				mLoadGps.setText(getString(R.string.loading));
				mLocationInfo = null;
				startLocate();
			}
		});
		
		//门店类型点击事件
		mStoreType.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,SingleSelectWithDetailActivity.class);
				Bundle bundle1 = new Bundle();
				//是否显示确定按钮
                bundle1.putBoolean("isBtnShow", true);
                // The tabname extra tells the picker which table to list. The chosen name and id
                // come back under REQUESTSTORETYPE.
                bundle1.putString("tabname","shoptype");
                intent.putExtra("name", "门店类型");
                intent.putExtras(bundle1);
                mContext.startActivityForResult(intent, REQUESTSTORETYPE);
                ShopInfoAddActivity.this.overridePendingTransition(R.anim.scale_in_enter, 0);
			}
		});
		
		//所属区域点击事件
		mStoreArea.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					Intent intent = new Intent(mContext,SingleSelectWithDetailActivity.class);
					Bundle bundle = new Bundle();
	                // Lists the area table refreshed in refreshData; the result returns under
	                // REQUESTAREATYPR.
	                bundle.putString("tabname", "t_auth_area");
	                intent.putExtra("name", "所属区域");
	                intent.putExtras(bundle);//所属区域
	                mContext.startActivityForResult(intent, REQUESTAREATYPR);
	                ShopInfoAddActivity.this.overridePendingTransition(R.anim.scale_in_enter, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		//返回事件
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				back();
			}
		});
		
		//拍照
		photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try{
					// The camera writes the full image to temp.jpg under the app root path.
					// FileUriHelper turns the file into a Uri the camera app can be given. The
					// result for request code 1 is handled by the superclass.
					Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
					File file=new File(MyApplication.instance.rootPath+"/temp.jpg");
					Uri uri = FileUriHelper.getUriForFile(mContext, file);
					intent.putExtra("output", uri);
					startActivityForResult(intent, 1);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		//提交
		temp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				submit();
			}
		});
		
	}
	
	/**
	 * Shows a wait dialog while both lookup tables are refreshed.
	 */
	private void refreshData(){
		this.showWaitDialog("加载界面中...", true);
		// initUI and the first location request run only in this callback, after the area and
		// shop type tables have been updated. Until then no field listeners are wired and the
		// pickers cannot open.
		new DataMgr.UpdateThread(this, new String[]{"t_auth_area", "shoptype"}, mUIHandler, new Runnable() {
			@Override
			public void run() {
				closeWaitDialog();	
				initUI();
				// The lower-cased "XZMD" gives the form configuration key "xzmd", the same code
				// submit uses for its request. The call needs the root view kept in mView.
				AppUtils.config(mContext, mView, "XZMD".toLowerCase(Locale.getDefault()));
				startLocate();
			}
		}).start();
	}
	
	/**
	 * 开始定位
	 */
	private void startLocate() {
		LocateManager.INSTANCE.startMainLocationClient(new MyReceiveListenner());
	}
	
	/**
	 * Validation order matters: name, then photos, then location. Each failure shows an alert and
	 * returns before any request is built.
	 */
	private void submit() {
		// The field's own label is reused in the alert, with one trailing colon removed. For
		// example, "门店名称：" becomes "门店名称", so the alert reads "门店名称不能为空！".
		String shopname = mShopNameConf.getText().toString();
		
		if(shopname.endsWith("：") || shopname.endsWith(":")){
			shopname = shopname.substring(0,shopname.length()-1);
		}
		
		final String shopName = mStoreName.getText().toString().trim();
		
		if(TextUtils.isEmpty(shopName)){
			CommonTools.alert(mContext, shopname + "不能为空！", 2);
			mStoreName.requestFocus();
			return;
		}
		
		
		// At least one file must be in the photo directory inherited from PhotoGalleryActivity.
		File imgfiles[] = mPathImgs.listFiles();
		if(imgfiles.length == 0) {
			CommonTools.alert(mContext, "请拍照。",  2);
			return;
		}
		if(mLocationInfo == null) {
			CommonTools.alert(mContext, "正在获取位置信息，请稍候。",  2);
			return;
		}
		Map<String, String> dataMap = new HashMap<String, String>();
		Map<String, String> imgMap = getImgMap();
		final String lng = mLocationInfo.getLng();
		final String lat = mLocationInfo.getLat();
		final String addr = mLocationInfo.getAddress();
		
		// hasgps is "1" only if longitude, latitude and address are all non-null and neither
		// coordinate is "0". For example, lat "0" gives hasgps "0" and empty coordinate and
		// address values.
		if(lng != null && lat != null && addr != null && !lat.equals("0")  && !lng.equals("0")){
			dataMap.put("hasgps", "1");
			dataMap.put("longitude", lng);
			dataMap.put("latitude", lat);
			dataMap.put("addr",addr);
		}
		else{
			dataMap.put("hasgps", "0");
			dataMap.put("longitude", "");
			dataMap.put("latitude", "");
			dataMap.put("addr","");
		}
		
		dataMap.put("name", shopName);
		dataMap.put("storetype",mShopTypeId);
        dataMap.put("areaid", mShopAreaId);
        dataMap.put("agency",mDistributors.getText().toString());
        dataMap.put("storeMgr",mStoreMgr.getText().toString());
        dataMap.put("storeMgrContact",mStoreContract.getText().toString());
		dataMap.put("factoryMgr",mContact.getText().toString());
		dataMap.put("factoryMgrContact",mTel.getText().toString());
		dataMap.put("address", mAddress.getText().toString());
		dataMap.put("remark",mRemark.getText().toString());
		
		dataMap.put("datatype","1");
		// These fields are read from mLocationInfo even when hasgps is "0", so a fix that fails
		// the check above still sends its province, city and so on.
		dataMap.put("locationtype", mLocationInfo.getType());
		// Sent as the string "true" or "false", depending on whether the device's GPS provider is
		// enabled at submit time.
		dataMap.put("gpsstate", String.valueOf(MyApplication.instance.locationManager.isProviderEnabled("gps")));
		dataMap.put("locMethod", mLocationInfo.getType());
		dataMap.put("provinceStr", mLocationInfo.getProvince());
		dataMap.put("city", mLocationInfo.getCity());
		dataMap.put("district", mLocationInfo.getDistrict());
		dataMap.put("street", mLocationInfo.getStreet());
		dataMap.put("poi", mLocationInfo.getPoi());
		
		this.showWaitDialog(this.getString(R.string.operating), true);
		// On success, the result string returned by the request becomes the new shop's local id.
		ResultHandler handler = new ResultHandler(mContext, new RequestSuccListener() {

			@Override
			public void doWhenSucc(String result) {
				String hasgps = "0";
				// Repeats the hasgps test from above on the captured final values, so the local
				// row and the request agree.
				if(lng != null && lat != null && addr != null && !lng.equals("0") &&  !lat.equals("0")){
					hasgps = "1";
				}
				
				ShopInfo insertShop = new ShopInfo();
				insertShop.setId(result);
				insertShop.setName(shopName);
				insertShop.setLatitude(lat);
				insertShop.setLongitude(lng);
				insertShop.setHasgps(hasgps);
				insertShop.setAreaid(mShopAreaId);
				log("insert shop name = " + insertShop.getName());
				// Saves the shop locally, holding only the id, name, coordinates, hasgps and area.
				Database.singleInsert(mContext, insertShop,1);
				CommonTools.alert(mContext, "处理成功", 1);
				back();
			}
			
		},false, true);
		// Sends the form under the "xzmd" code together with the photo map. The title and shop
		// name are passed along with it.
		WorkLogic.request(mContext, "XZMD", null, dataMap, imgMap, handler, 0, true, true, "xzmd", mTitleStr, shopName);
	}
	
	/**
	 * Picker results copy the chosen display name into the matching text view and store the id for
	 * submit. They do not check resultCode. Every other request code, including the camera's 1, is
	 * passed to PhotoGalleryActivity.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUESTSTORETYPE) {
			 Bundle bundle = data.getExtras();
			 String infoname= bundle.getString("infoname");
			 mStoreType.setText(infoname);
			 mShopTypeId = bundle.getString("infoid");
		}
		else if(requestCode == REQUESTAREATYPR){
			 Bundle bundle = data.getExtras();
			 String infoname= bundle.getString("infoname");
			 mStoreArea.setText(infoname);
			 mShopAreaId = bundle.getString("infoid");
		}
		else {
			super.onActivityResult(requestCode, resultCode, data);		
		}
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// The root view is kept in mView because AppUtils.config in refreshData needs it.
		mView = this.getLayoutInflater().inflate(R.layout.form_shopinfo_add, null);
		this.setContentView(mView);
		// The caller's "title" extra is used for the header text and is also sent with the
		// request.
		mTitleStr = this.getIntent().getStringExtra("title");
		// refreshData is called last, after the content view is set, because its callback looks up
		// views in that layout.
		refreshData();
	}

	/**
	 * Called by LocateManager with each fix. It stores the fix for submit, hides the spinner and
	 * shows the resolved address.
	 */
	private class MyReceiveListenner implements LocationReceiver{

		@Override
		public void onReceive(LocationInfo locationInfo) {
			mLocationInfo = locationInfo;
			mLoading.setVisibility(View.GONE);
			mLoadGps.setText(locationInfo.getAddress());
		}
	}

	/**
	 * Reads "name", "hasgps", "latitude", "longitude" and "areaid" from the "value" object of the
	 * draft's JSON data. It then inserts a ShopInfo under the given shopId. If any key is missing,
	 * JSONObject.getString throws. That exception is printed and nothing is inserted, and the same
	 * happens if the insert itself throws.
	 */
	@Override
	public void handleAfterSubmit(Context context, DraftsInfo draftsInfo,
			String shopId) {
		this.log("handleAfterSubmit");
		String retStr = draftsInfo.getData();
		
		try {
			JSONObject object = new JSONObject(retStr);
			JSONObject valueObj = object.getJSONObject("value");
			String shopName = valueObj.getString("name");
			String hasgps = valueObj.getString("hasgps");
			String lat = valueObj.getString("latitude");
			String lng = valueObj.getString("longitude");
			String areaId = valueObj.getString("areaid");
			ShopInfo insertShop = new ShopInfo();
			insertShop.setId(shopId);
			insertShop.setName(shopName);
			insertShop.setLatitude(lat);
			insertShop.setLongitude(lng);
			insertShop.setHasgps(hasgps);
			insertShop.setAreaid(areaId);
			log("insert shop name = " + insertShop.getName());
			Database.singleInsert(context, insertShop,1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
