/*
 * An Android screen for entering a new store, or editing an existing one, and uploading it
 * together with its photos and GPS position. init wires the views. If the starting intent carries
 * a DataInfo whose map is non-null, the form is pre-filled and switched to update mode. Each
 * picker field opens a selection activity under its own request code, and onActivityResult copies
 * the chosen id and name back into the fields. submit validates those fields, builds a JSON form
 * request and uploads it together with the image files through WorkLogic.uploadBinary.
 */
package com.lorsavio.legwork.yxzwt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.activity.InfoSelectWithSetActivity;
import com.lorsavio.lib.activity.InfoSelectWithWebActivity;
import com.lorsavio.lib.activity.TreeInfoSelectActivity;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.MyLocateFrameView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.business.DataMgr;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.StringUtils;

import org.json.JSONObject;

public class QkAddShop extends BaseStatusActivity{
	private Context mContext=this;
	private Map<String,String>maps=null;
	private ImageView btnBack,btnTemp;
	private MyLocateFrameView locate;
	private SharedPreferences mSP;
	private ImageOperateView imageOperate;
	private EditText etCode,//门店编码
					 etName,//门店名  
					 etFaren,//法人名称
					 etPhone,//联系电话
					 
					 etStreet,//街道
					 etAddress,//门店地址
					 etYZBM;//邮政编码
	//1:新增 2:修改
	private int submitType=1;
	private TextView tvQD,//渠道
					 tvRank,//分级
					 tvProvince,//省份,
					 tvCity,//城市
					 tvCounty,//县级市
					 tvKA,//KA系统
					 tvAgency,
					 tvTitle;
	/**
	 * Ids and display names picked for the form. Submit sends ProvinceId, qdId, kaid and AgencyId
	 * as ids, but sends cityName and CountyName as names; CityId is only used to filter the county
	 * picker.
	 */
	private String mAddr,longitude,latitude,idString,
				   CityId,//城市ID 
	               CountyId,//区县id 
	               ProvinceId,//省份id
	               kaid,//ka系统id
	               AgencyId,//经销商id
	               agencyName,//经销商名称
	               qdId,
	               qdName,
	               provinceName,
	               cityName,
	               CountyName,//区县名称
	               kaname,
	               rank;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qk_addnewshop);
		init();
		
		// An edit opened with stored coordinates shows them instead of requesting a new fix.
		// Otherwise the fix arrives later through the OnLocatedListener registered in init.
		if(StringUtils.isEmpty(latitude)){
			locate.startLocate();
		}else
			locate.showLocationInfo(longitude, latitude, mAddr);
		
		String[] tableStrings={"t_jxs_canal_type"};
		showWaitDialog("更新数据中...");
		// Refreshes the canal-type data on a separate thread so the UI thread is not blocked. Any
		// exception is only printed, and the screen stays usable.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					DataMgr.updateAction(mContext, "t_jxs_canal_type", "jxs_canal_type");
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							
						}
					});
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
		
		// The wait dialog shown above is closed only by this runnable, which is handed to
		// DataMgr.UpdateThread together with the handler.
		new DataMgr.UpdateThread(mContext, tableStrings, handler, new Runnable(){
			@Override
			public void run() {
				closeWaitDialog();
				
			}
			
		}).start();
	}
	/**
	 * Field initializers run when the activity is constructed, before onCreate, so this handler
	 * already exists when onCreate passes it to UpdateThread.
	 */
	private Handler handler=new Handler();
	private void init()
	{
		mSP = PreferenceManager.getDefaultSharedPreferences(mContext);
		
		btnBack=(ImageView)findViewById(R.id.btn_back);
		btnTemp=(ImageView)findViewById(R.id.btn_temp);
		locate=(MyLocateFrameView) findViewById(R.id.mylocate);
		imageOperate=(ImageOperateView) findViewById(R.id.image);
		imageOperate.setData(0);
		
		// Time info on captured images stays enabled unless the preference is explicitly false; a
		// missing key counts as true.
		if(!mSP.getBoolean("sp_isneedtime", true))
			imageOperate.setNeedTimeInfo(false);
		
		etCode=(EditText) findViewById(R.id.etCode);
		etName=(EditText) findViewById(R.id.etName);
		etFaren=(EditText) findViewById(R.id.etFaren);
		etPhone=(EditText) findViewById(R.id.etPhone);

		
		tvProvince=(TextView) findViewById(R.id.etProvince);
		
		tvCity=(TextView) findViewById(R.id.etCity);
		tvCounty=(TextView) findViewById(R.id.etCounty);
		etStreet=(EditText) findViewById(R.id.etStreet);
		etAddress=(EditText) findViewById(R.id.etAddress);
		tvQD=(TextView) findViewById(R.id.tvQD);
		tvRank=(TextView) findViewById(R.id.etRank);
		etYZBM=(EditText) findViewById(R.id.etYZBM);
		tvKA=(TextView)findViewById(R.id.etKA);
		tvTitle=(TextView) findViewById(R.id.title);
		tvAgency=(TextView) findViewById(R.id.tvAgency);
		tvTitle.setText("新增门店");
		DataInfo dataIn=(DataInfo) getIntent().getParcelableExtra("dataInfo");
		// A DataInfo whose map is null leaves the screen in create mode with an empty form.
		if(dataIn!=null){
			maps=(Map<String, String>) dataIn.getMap();
			if(maps!=null)
			{
				submitType=2;
				tvTitle.setText("门店修改");
				// The stored id is kept so submit can put it into the update request.
				idString=maps.get("id");
				longitude=maps.get("longitude");
				latitude=maps.get("latitude");
				mAddr=maps.get("addr");
				etCode.setText(maps.get("code"));
				etName.setText(maps.get("name"));
				etFaren.setText(maps.get("faren"));
				etPhone.setText(maps.get("tel"));
				kaid=maps.get("ka");
				kaname=maps.get("kaname");
				tvKA.setText(kaname);
				AgencyId=maps.get("agencyid");
				agencyName=maps.get("agency");
				tvAgency.setText(agencyName);
				ProvinceId=maps.get("province");
				provinceName=maps.get("provincecaption");
				tvProvince.setText(provinceName);
				// In edit mode only the city and county names are restored, not CityId. The county
				// picker therefore shows "请先选择城市信息" until a city is picked again.
				cityName=maps.get("city");
				tvCity.setText(cityName);
				CountyName=maps.get("county");
				tvCounty.setText(CountyName);
				etStreet.setText(maps.get("street"));
				etAddress.setText(maps.get("address"));
				qdId=maps.get("canal");
				qdName=maps.get("canalname");
				tvQD.setText(qdName);
				rank=maps.get("levels");
				tvRank.setText(rank);
				etYZBM.setText(maps.get("postcode"));
				
				if(!StringUtils.isEmpty(maps.get("imgid"))){
					// Image ids are comma separated. Each one maps to a relative file "<id>.jpg",
					// so "a1,b2" yields two entries, keyed a1 and b2. The download base URL comes
					// from preferences with "/" appended.
					String[] imgids=maps.get("imgid").split(",");
					imageOperate.setDownloadParam(mSP.getString("sp_base_image_url","")+"/", MyApplication.instance.photoDir);
					Map<String, File> existFiles=new HashMap<String, File>();
					for (String imgids1 : imgids) {
						existFiles.put(imgids1, new File(imgids1+".jpg"));
					}
					imageOperate.showImgs(existFiles);
				}
			}
		}
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		btnTemp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		
		// Keeps the latest fix in the fields that submit checks, so a store cannot be submitted
		// until a location has arrived or was restored from the map.
		locate.setmListener(new MyLocateFrameView.OnLocatedListener() {
			@Override
			public void onLocated(String longitude, String latitude, String addr) {
				QkAddShop.this.longitude=longitude;
				QkAddShop.this.latitude=latitude;
				QkAddShop.this.mAddr=addr;
			}
		});
		tvQD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, TreeInfoSelectActivity.class);
				intent.putExtra("codevalue", "jxs_canal_type");
				intent.putExtra("infoname", "渠道");
				intent.putExtra("selectType",1);
				// Request code 234 is matched in onActivityResult, which reads the "id" and "name"
				// extras, unlike the other pickers, which use "infoid" and "infoname".
				startActivityForResult(intent, 234);
			}
		});
		
		tvKA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, InfoSelectWithWebActivity.class);
				intent.putExtra("model", "store_ka_info");
				startActivityForResult(intent, 10);
			}
		});
		
		tvAgency.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, InfoSelectWithWebActivity.class);
				intent.putExtra("model", "jxs_base_info_myself");
				startActivityForResult(intent, 888);
			}
		});
		
		tvProvince.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, InfoSelectWithWebActivity.class);
				intent.putExtra("model", "dat_province");
				startActivityForResult(intent, 20);
			}
		});
		
		// The city list is filtered by parentid equal to ProvinceId. Unlike the county picker,
		// there is no check that a province was chosen first.
		tvCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, InfoSelectWithWebActivity.class);
				intent.putExtra("model", "dat_city");
				
				List<FilterCondition> list = new ArrayList<FilterCondition>();
				FilterCondition filterCondition = new FilterCondition();
				filterCondition.setName("parentid");
				filterCondition.setOperation(FilterOperation.EQUAL);
				filterCondition.setValue(ProvinceId);
				list.add(filterCondition);
				
				DataInfo dataInfo = new DataInfo();
				dataInfo.setList(list);
				intent.putExtra("query_condition", dataInfo);
				
				startActivityForResult(intent, 30);
			}
		});
		
		tvCounty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The county list needs a city id to filter on its parentid, so the picker opens
				// only after a city has been selected in this session.
				if(!StringUtils.isEmpty(CityId)){
					Intent intent = new Intent(mContext, InfoSelectWithWebActivity.class);
					intent.putExtra("model", "dat_county");
					
					List<FilterCondition> list = new ArrayList<FilterCondition>();
					FilterCondition filterCondition = new FilterCondition();
					filterCondition.setName("parentid");
					filterCondition.setOperation(FilterOperation.EQUAL);
					filterCondition.setValue(CityId);
					list.add(filterCondition);
					DataInfo dataInfo = new DataInfo();
					dataInfo.setList(list);
					intent.putExtra("query_condition", dataInfo);
					startActivityForResult(intent, 40);
				}else
					CommonTools.alert(mContext, "请先选择城市信息",2);
			}
		});
		
		tvRank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The rank choices are a fixed list built here, with ids 0 to 4 and names 无, A, B,
				// C and KA. onActivityResult keeps the chosen name (for example "B"), not its id,
				// and that name is what gets submitted as levels.
				Intent intent = new Intent(mContext, InfoSelectWithSetActivity.class);
				DataInfo dataInfo = new DataInfo();
				List<Map<String, String>> maps = new ArrayList<Map<String,String>>();
				Map<String, String> map0 = new HashMap<String, String>();
				Map<String, String> map1 = new HashMap<String, String>();
				Map<String, String> map2 = new HashMap<String, String>();
				Map<String, String> map3 = new HashMap<String, String>();
				Map<String, String> map4 = new HashMap<String, String>();
				map0.put("id", "0");
				map0.put("name", "无");
				map1.put("id", "1");
				map1.put("name", "A");
				map2.put("id", "2");
				map2.put("name", "B");
				map3.put("id", "3");
				map3.put("name", "C");
				map4.put("id", "4");
				map4.put("name", "KA");
				
				maps.add(map0);
				maps.add(map1);
				maps.add(map2);
				maps.add(map3);
				maps.add(map4);
				dataInfo.setList(maps);
				intent.putExtra("mapData", dataInfo);
				startActivityForResult(intent, 50);
			}
		});
	}
	private void submit(){
		// The checks run in a fixed order, and the first empty field shows its alert and stops the
		// submit. The location check needs both the address and the longitude from the locate
		// view.
		if(StringUtils.isEmpty(mAddr)||StringUtils.isEmpty(longitude)){
			CommonTools.alert(mContext, "请先定位",2);
			return;
				}
		if(TextUtils.isEmpty(etCode.getText())){
			CommonTools.alert(mContext, "门店编码不能为空",2);
			return;
				}
		if(TextUtils.isEmpty(etName.getText())){
			CommonTools.alert(mContext, "门店名称不能为空",2);
			return;
				}		
		if(TextUtils.isEmpty(etFaren.getText())){
			CommonTools.alert(mContext, "法人不能为空",2);
			return;
				}
		if(TextUtils.isEmpty(etPhone.getText())){
			CommonTools.alert(mContext, "电话不能为空",2);
			return;
				}
		if(StringUtils.isEmpty(kaid)){
			CommonTools.alert(mContext, "KA系统不能为空",2);
			return;
				}
		if(StringUtils.isEmpty(ProvinceId)){
			CommonTools.alert(mContext, "省份不能为空",2);
			return;
				}
		if(StringUtils.isEmpty(cityName)){
			CommonTools.alert(mContext, "城市不能为空",2);
			return;
				}
		if(StringUtils.isEmpty(CountyName)){
			CommonTools.alert(mContext, "县/区不能为空",2);
			return;
				}
		
		if(TextUtils.isEmpty(etStreet.getText())){
			CommonTools.alert(mContext, "街道不能为空",2);
			return;
				}
		if(TextUtils.isEmpty(etAddress.getText())){
			CommonTools.alert(mContext, "门店地址不能为空",2);
			return;
				}
		if(TextUtils.isEmpty(qdId)){
			CommonTools.alert(mContext, "渠道信息不能为空",2);
			return;
				}
		if(StringUtils.isEmpty(rank)){
			CommonTools.alert(mContext, "门店分级",2);
			return;
				}
		if(StringUtils.isEmpty(AgencyId)){
			CommonTools.alert(mContext, "经销商信息不能为空",2);
			return;
				}
		
		// On success the handler confirms, closes the wait dialog opened before the upload and
		// leaves the screen through back, which also deletes the local images.
		ResultHandler rh=new ResultHandler(mContext, new RequestSuccListener() {
			@Override
			public void doWhenSucc(String msgString) {
				CommonTools.alert(mContext, "提交成功", 1);
				closeWaitDialog();
				back();
			}
		});
		
		JSONObject jo=null;
		try {
			jo=new JSONObject();
			JSONObject value=new JSONObject();
			JSONObject values=new JSONObject();
			if(submitType==1)
				jo.put("code", "SUBMIT_FORM_DATA2");
			else
			{
				jo.put("code", "UPDATE_FORM_DATA");
				values.put("id", idString);
			}
			value.put("model", "jxs_store_info");
			
			// org.json's put stores the object reference, so values filled in after this line
			// still end up inside jo. The resulting shape is {"code", "value":{"model",
			// "values":{...}}}.
			jo.put("value", value);
			value.put("values", values);
			values.put("name", etName.getText().toString());
			values.put("faren", etFaren.getText().toString());
			values.put("tel", etPhone.getText().toString());
			values.put("province", ProvinceId);
			values.put("city", cityName);
			values.put("address", etAddress.getText().toString());
			values.put("county", CountyName);
			values.put("code", etCode.getText().toString());
			values.put("levels", rank);
			values.put("street", etStreet.getText().toString());
			values.put("canal", qdId);
			values.put("ka", kaid);
			values.put("agencyid", AgencyId);
			values.put("addr", mAddr);
			// Always sent as "1", because submit refuses to run without longitude and address.
			values.put("hasgps", "1");
			values.put("longitude",longitude);
			values.put("latitude", latitude);
			// The postcode and image ids are optional. Their keys are left out, rather than sent
			// empty, when there is no postcode or no image.
			if(!StringUtils.isEmpty(etYZBM.getText().toString()))
				values.put("postcode", etYZBM.getText().toString());
			if(imageOperate.getAllFileList().length!=0)
				values.put("imgid",imageOperate.getAllFileNameList());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		File[] files=imageOperate.getAllFileList();
		showWaitDialog("提交数据中...");
		WorkLogic.uploadBinary(mContext, "NI_MOBILE", jo, files, rh);
		
	}
	@Override
	public void back() {
		super.back();
		imageOperate.deleteAllImage();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each branch ignores a null result intent, so cancelling a picker keeps the previous
		// choice. resultCode is not checked here, except that it is passed on for the camera case.
		if(requestCode==10){
			if(data!=null){
				kaid = data.getStringExtra("infoid");
				kaname = data.getStringExtra("infoname");
				tvKA.setText(kaname);
			}
		}
		else if(requestCode==20){
			if(data!=null){
				ProvinceId = data.getStringExtra("infoid");
				provinceName=data.getStringExtra("infoname");
				tvProvince.setText(provinceName);
				
				// A new province clears both city and county and restores their "点击选择"
				// placeholders, so a city or county from another province cannot be submitted.
				CityId = "";
				cityName = "";
				tvCity.setText("点击选择");
				CountyId = "";
				CountyName="";
				tvCounty.setText("点击选择");
			}
		}
		else if(requestCode==30){
			if(data!=null){
				CityId = data.getStringExtra("infoid");
				cityName=data.getStringExtra("infoname");
				tvCity.setText(cityName);
				
				// A new city clears only the county, which depends on the city id.
				CountyId = "";
				CountyName="";
				tvCounty.setText("点击选择");
			}
		}
		else if(requestCode==40){
			if(data!=null){
				CountyId = data.getStringExtra("infoid");
				CountyName=data.getStringExtra("infoname");
				tvCounty.setText(CountyName);
			}
		}
		else if(requestCode==50){
			if(data!=null){
				rank = data.getStringExtra("infoname");
				tvRank.setText(rank);
			}
		}
		else if(requestCode==0)
			imageOperate.afterCamera(requestCode, resultCode, data);
		else if(requestCode==888)
		{
			if(data!=null){
				AgencyId = data.getStringExtra("infoid");
				agencyName = data.getStringExtra("infoname");
				tvAgency.setText(agencyName);
			}
		}else if(requestCode==234){
			if(data!=null){
				qdId = data.getStringExtra("id");
				qdName = data.getStringExtra("name");
				tvQD.setText(qdName);
			}
		}
	}
}
