/*
 * Loads the signed-in employee's record from the server, fills an edit form with it, and uploads
 * the edited values together with a personal photo and ID-card photos. onCreate builds the option
 * lists and starts the query. The response goes to parseJsonShowInfo, which stores the loaded
 * values in the *Show fields and sends a Handler message. The message picks the submit code and
 * runs init, which fills and wires the views. Selections come back through onActivityResult and
 * the date listener into the plain fields, and submitSalesInfo sends those fields.
 */
package com.lorsavio.legwork.xzyy;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.activity.InfoSelectWithSetActivity;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.FileDetailInfo;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.PicUpdateView;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DateUtils;
import app.util.FileUtils;
import app.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Form screen whose views are filled and wired only after the employee query has answered.
 */
public class SalesAddOrUpdateActivity extends BaseStatusActivity 
{	
	/**
	 * Holds the ID-card photos; submitSalesInfo uploads every file it returns under the key
	 * idcardimg.
	 */
	private ImageOperateView imageView;
	/**
	 * Holds the personal photo; it handles activity results 0, 1 and 3.
	 */
	private PicUpdateView pic; 
	
	private EditText sfzhEt;
	private EditText positionEt;
	private TextView birthdayTv;
	private TextView bxTv;
	private TextView cxTv;
	private TextView clTv;
	private TextView sexTv;
	private LinearLayout mSalesCxLayout;
	
	private String mSelectId;
	private String mSelectCont;
	/**
	 * Fields ending in Show keep values exactly as loaded from the server; the matching plain
	 * fields hold what will be submitted.
	 */
	private String mSalesPosition;
	private String mSalesPositionShow;
	private String mSalesSFZH;
	private String mSalesSFZHShow;
	private String mSalesSexId;
	private String mSalesSexCont;
	private String mSalesSexIdShow;
	private String mSalesBxCont;
	private String mSalesBxId;
	private String mSalesBXIdShow;
	private String mSalesBirth;
	private String mSalesBirthShow;
	private String mSalesClCont;
	private String mSalesClId;
	private String mSalesCLIdShow;
	private String mSalesCxCont;
	private String mSalesCxId;
	private String mSalesCXIdShow;	
	private String mSalesMobile;
	private String mSalesId;
	
	/**
	 * Personal image name without extension; the base URL in mSalesImgUrl and ".jpg" are added
	 * around it to build the download URL.
	 */
	private String mSalesImgShow;
	private String mSalesImgUrl;	
	/**
	 * Comma-separated ID-card image names, each stored locally as <name>.jpg.
	 */
	private String mSalesImgSFZHShow;
	
	private String personalImg;
	/**
	 * Maps each ID-card image name to its local file; it is rebuilt on every init.
	 */
	private Map<String, File> fileMap;
	/**
	 * Request code for submitSalesInfo, set by mHandler: UPDATE_FORM_DATA2 when a record was
	 * found, SUBMIT_FORM_DATA2 when the result array was empty.
	 */
	private String code;
	
	private SalesAddOrUpdateActivity mContext;
	/**
	 * Options with id "0" (无) and "1" (有); the insurance, car and car-insurance pickers all share
	 * this list.
	 */
	private List<Map<String, String>> mExitList = new ArrayList<Map<String, String>>();
	/**
	 * Sex options; ids "2" and "3" must match the text mapping in init.
	 */
	private List<Map<String, String>> mSexList = new ArrayList<Map<String, String>>();
	
	private SharedPreferences mSp;
	private Calendar mCalendar = Calendar.getInstance();
	/**
	 * Message 0 means a record was loaded and any other value means none was. init is reached only
	 * through this message, so the form stays unfilled until parseJsonShowInfo sends one.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0){
				code = "UPDATE_FORM_DATA2";
			}else {
				code = "SUBMIT_FORM_DATA2";
			}
			init();
		}
		
	};
	
	/**
	 * monthOfYear is zero-based, hence the +1. For example, 1990, index 4, day 7 passes "5:7" to
	 * DateUtils.getMonthAndDay and prefixes its result with "1990-". mSalesBirth is set here, so
	 * the picked date is what gets submitted.
	 */
	DatePickerDialog.OnDateSetListener dataChooseListener  = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
			String month_s= DateUtils.getMonthAndDay(monthOfYear + 1 + ":" + dayOfMonth); 
			String datetext=year + "-" + month_s;
			birthdayTv.setText(datetext);
			mSalesBirth = datetext;
		}

	};	

	/**
	 * Binds views, shows the loaded *Show values and registers listeners. It then reads the shown
	 * texts back into the submit fields, so an untouched form resubmits the loaded data.
	 */
	private void init(){
		TextView nameTv = (TextView)findViewById(R.id.salesInfo_name);
		nameTv.setText(MyApplication.getUserName());
		TextView phoneTv = (TextView)findViewById(R.id.salesInfo_phone);		
		phoneTv.setText(MyApplication.getMobile());

		ImageView btnTemp = (ImageView) findViewById(R.id.btn_temp);
		ImageView back = (ImageView) findViewById(R.id.btn_back);		
		TextView titleTv = (TextView)findViewById(R.id.title);
		titleTv.setText("员工信息");
		
		mSalesCxLayout = (LinearLayout)findViewById(R.id.linearlayout_salseInfo_cx);

		this.sexTv = (TextView)findViewById(R.id.salesInfo_sex);
		this.positionEt = (EditText)findViewById(R.id.salesInfo_position);
		this.sfzhEt = (EditText)findViewById(R.id.salesInfo_SFZH);
		this.birthdayTv = (TextView)findViewById(R.id.salesInfo_birthday);
		this.bxTv = (TextView)findViewById(R.id.salesInfo_bx);
		this.clTv = (TextView)findViewById(R.id.salesInfo_cl);
		this.cxTv = (TextView)findViewById(R.id.salesInfo_cx);
		this.imageView = (ImageOperateView)findViewById(R.id.salesInfo_sfzhInfo);
		this.imageView.setData(2);
		imageView.setDescribeInfo("请修改身份证正反照片");
		this.pic = (PicUpdateView)findViewById(R.id.salesInfo_img);
		pic.setOnClickable(true);

		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});		
		//加载数据
		positionEt.setText(StringUtils.isEmpty(mSalesPositionShow)
				                  ? "" : mSalesPositionShow);
		// Only ids "2" and "3" are mapped; any other id leaves the layout's own text in place.
		if (StringUtils.isEmpty(mSalesSexIdShow)){
			sexTv.setText("点击选择");
		} else if (mSalesSexIdShow.equals("2")){
			sexTv.setText("男");
		} else if (mSalesSexIdShow.equals("3")){
			sexTv.setText("女");
		}
		sfzhEt.setText(StringUtils.isEmpty(mSalesSFZHShow)
				                  ? "" : mSalesSFZHShow);
		// The loaded birthday is epoch milliseconds as a string. A non-numeric value makes
		// Long.parseLong throw, and nothing in init catches it.
		birthdayTv.setText(StringUtils.isEmpty(mSalesBirthShow)
				              ? "点击选择" : DateUtils.getDateStrWithPattern
				              (Long.parseLong(mSalesBirthShow), "yyyy-MM-dd"));
		if (StringUtils.isEmpty(mSalesBXIdShow)){
			bxTv.setText("点击选择");
		} else if (mSalesBXIdShow.equals("0")){
			bxTv.setText("无");
	 	} else if (mSalesBXIdShow.equals("1")){
			bxTv.setText("有");
		}
		// The car choice controls the car-insurance row. INVISIBLE keeps its space, and the
		// car-insurance text is filled only when the car id is "1".
		if (StringUtils.isEmpty(mSalesCLIdShow)){
			clTv.setText("点击选择");
		} else if (mSalesCLIdShow.equals("0")){
			clTv.setText("无");
			mSalesCxLayout.setVisibility(View.INVISIBLE);
		} else if (mSalesCLIdShow.equals("1")){
			clTv.setText("有");	
			mSalesCxLayout.setVisibility(View.VISIBLE);
			
		    if (StringUtils.isEmpty(mSalesCXIdShow)){
		    	cxTv.setText("点击选择");
		    } else if (mSalesCXIdShow.equals("0")){
		    	cxTv.setText("无");
		    } else if (mSalesCXIdShow.equals("1")){
		    	cxTv.setText("有");
		    }	
		}
		//加载图片
		File file =  null;	
		file = mContext.getExternalFilesDir("sfzhimgs");

		fileMap = new HashMap<String, File>();
		// Each name becomes a file in the app's external sfzhimgs directory. For example, "a,b"
		// maps "a" to .../a.jpg and "b" to .../b.jpg. The image view gets the base URL and this
		// directory so it can fetch the files.
		if (!StringUtils.isEmpty(mSalesImgSFZHShow)){
			imageView.setDownloadParam(mSalesImgUrl,file.getPath());
			String[] salespart = mSalesImgSFZHShow.split(",");
			for (int i=0;i<salespart.length;i++){
				String imagepath = file.getPath() + "/" + salespart[i] + ".jpg";
				File mPhotoFile = new File(imagepath);
				fileMap.put(salespart[i], mPhotoFile);
			}
			imageView.showImgs(fileMap);
		}
		//显示照片
		if (StringUtils.isEmpty(mSalesImgShow)){
			// No stored name means the photo view is reset to empty.
			pic.setImgView(null,null,0);
		}else {
			pic.setImgView(mSalesImgUrl+mSalesImgShow+".jpg",mSalesImgShow+".jpg",0);
		}
		pic.setOnClickable(true);

		sexTv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
                // Request codes are 5 for sex, 6 for insurance, 4 for car and 7 for car insurance.
                // They must stay apart from 0 to 3, which onActivityResult sends to the photo
                // views.
                selectData(mSexList,5);
			}
		});	
		birthdayTv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
				new DatePickerDialog(mContext, dataChooseListener, mCalendar.get(Calendar.YEAR),mCalendar.get(Calendar.MONTH),
						mCalendar.get(Calendar.DAY_OF_MONTH)).show();
			}
		});	
		bxTv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
	             selectData(mExitList,6);
			}
		});	
		
		clTv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
	             selectData(mExitList,4);
			}
		});			
		
		cxTv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramView) {
	             selectData(mExitList,7);
			}
		});			
				
		btnTemp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitSalesInfo();
			}
		});
		
		// Converts displayed labels back to ids. These label strings must match the ones written
		// above and in onActivityResult, or the id stays at its last value.
		mSalesPosition = (StringUtils.isEmpty(positionEt.getText().toString().trim())
				                  ? "" : positionEt.getText().toString().trim());
		mSalesSFZH = (StringUtils.isEmpty(sfzhEt.getText().toString().trim()) 
        		           ? "" : sfzhEt.getText().toString().trim());
		
		if (sexTv.getText().toString().equals("点击选择")){
			mSalesSexId = "";
		} else if (sexTv.getText().toString().equals("男")){
			mSalesSexId = "2";
		} else if (sexTv.getText().toString().equals("女")){
			mSalesSexId = "3";
		}
		
		// From here on the birthday is held as the shown yyyy-MM-dd text, not milliseconds.
		if (birthdayTv.getText().toString().trim().equals("点击选择")){
			 mSalesBirth = "";
		}else {
			 mSalesBirth = birthdayTv.getText().toString().trim();
		}
		
		if (bxTv.getText().toString().equals("点击选择")){
			mSalesBxId = "";
		} else if (bxTv.getText().toString().equals("无")){
			mSalesBxId = "0";
		} else if (bxTv.getText().toString().equals("有")){
			mSalesBxId = "1";
		}
		
		if (clTv.getText().toString().equals("点击选择")){
			mSalesClId = "";
		} else if (clTv.getText().toString().equals("无")){
		    mSalesClId = "0";
		} else if (clTv.getText().toString().equals("有")){
			mSalesClId = "1";
		}

        // Read even when the car-insurance row is hidden; submitSalesInfo overrides it to "0" when
        // the car id is "0".
        if (cxTv.getText().toString().equals("点击选择")){
        	mSalesCxId = "";
		} else if (cxTv.getText().toString().equals("无")){
			mSalesCxId = "0";
		} else if (cxTv.getText().toString().equals("有")){
			mSalesCxId = "1";
		}

	}
	
	/**
	 * Must run before any picker opens, because selectData passes these lists by reference;
	 * onCreate calls it before the query.
	 */
	private void initData(){
		Map<String,String> map1 = new HashMap<String, String>();
		map1.put("id", "0");
		map1.put("name", "无");
		Map<String,String> map2 = new HashMap<String, String>();
		map2.put("id", "1");
		map2.put("name", "有");
		this.mExitList.add(map1);
		this.mExitList.add(map2);
		
		Map<String,String> map3 = new HashMap<String, String>();
		map3.put("id", "2");
		map3.put("name", "男");
		Map<String,String> map4 = new HashMap<String, String>();
		map4.put("id", "3");
		map4.put("name", "女");
		this.mSexList.add(map3);
		this.mSexList.add(map4);
	}	
	
	/**
	 * Only the first element of kysyb_employee_info is used. If the array is missing, getJSONArray
	 * returns null and the isEmpty call throws. That exception is caught here, no message is sent,
	 * and init never runs.
	 */
	private void parseJsonShowInfo(String json)
	{
		try
		{
			JSONArray jsonArray = JSON.parseObject(json).getJSONArray("kysyb_employee_info");
			if (!jsonArray.isEmpty()){	
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				this.mSalesId = jsonObject.getString("id");
				this.mSalesImgShow = jsonObject.getString("personalimg");
				this.mSalesImgSFZHShow = jsonObject.getString("idcardimg");
				this.mSalesPositionShow = jsonObject.getString("position");
				this.mSalesSexIdShow = jsonObject.getString("sexid");
				this.mSalesSFZHShow = jsonObject.getString("idcard");
		        this.mSalesBirthShow = jsonObject.getString("birthday");
		        this.mSalesBXIdShow = jsonObject.getString("isassure");
		        this.mSalesCLIdShow = jsonObject.getString("iscar");
		        this.mSalesCXIdShow = jsonObject.getString("iscarassure");
		        this.mSalesImgUrl = jsonObject.getString("imgurl");       

		        // A record exists, so the form will update it.
		        mHandler.sendEmptyMessage(0);
			}else {
		        mHandler.sendEmptyMessage(1);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Opens InfoSelectWithSetActivity with the options wrapped in DataInfo. The choice returns
	 * under reqCode with the extras infoid and infoname.
	 */
	private void selectData(List<Map<String, String>> itemList,int reqCode)
	{
		try{
			Intent intent = new Intent(mContext, InfoSelectWithSetActivity.class);
			DataInfo dataInfo = new DataInfo();
			dataInfo.setList(itemList);
			intent.putExtra("mapData", dataInfo);
			intent.putExtra("canSearch", true);
			startActivityForResult(intent,reqCode);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Validates the ID number, builds the kysyb_employee_info request from the form fields,
	 * attaches the photo files and uploads everything in one call.
	 */
	private void submitSalesInfo()
	{
		
		// An empty ID number is allowed. Otherwise it must be 15 or 18 characters, all digits
		// except the last, which may be a letter or digit. For example, 17 digits plus "X" passes,
		// while 16 characters fail.
		if (!StringUtils.isEmpty(this.sfzhEt.getText().toString().trim()) && 
				!Pattern.compile("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])").matcher(this.sfzhEt.getText().toString().trim()).matches())
	     {
	        CommonTools.alert(mContext, "身份证号格式不正确", 2);
	        return;
	     }		
		try
		{
			org.json.JSONObject requestJson = new org.json.JSONObject();
			org.json.JSONObject valueJson = new org.json.JSONObject();
			org.json.JSONObject modelJson = new org.json.JSONObject();	
			
			requestJson.put("code", this.code);			
			requestJson.put("value", valueJson);
			valueJson.put("model", "kysyb_employee_info");
			valueJson.put("values", modelJson);
			// When no record was loaded, mSalesId is null, and org.json's put removes the key, so
			// no id is sent.
			modelJson.put("id", this.mSalesId);
			modelJson.put("position",StringUtils.isEmpty(this.positionEt.getText().toString().trim())
	                 ? "" : this.positionEt.getText().toString().trim());
			modelJson.put("sexid",this.mSalesSexId);
			modelJson.put("idcard", StringUtils.isEmpty(this.sfzhEt.getText().toString().trim()) 
					                ? "" : this.sfzhEt.getText().toString().trim());
			modelJson.put("birthday",this.mSalesBirth);
			modelJson.put("isassure",this.mSalesBxId);
			modelJson.put("iscar",this.mSalesClId);
			// With no car, car insurance is forced to "0" whatever the hidden row shows.
			if (this.mSalesClId.equals("0")){
				this.mSalesCxId ="0";
			}
			modelJson.put("iscarassure",this.mSalesCxId);
			
			List<FileDetailInfo> fileDetailInfos = new ArrayList<FileDetailInfo>();			
            FileDetailInfo fileDetailInfo = new FileDetailInfo();
            File imageFile = this.pic.getFile();
            // The personal photo is attached only if the photo view returns a file that exists on
            // disk; otherwise personalimg is left out of the values.
            if ((imageFile != null && (imageFile.exists()))) {
                this.personalImg = FileUtils.getSimpleName(imageFile.getName());
                fileDetailInfo.initFile(imageFile);
                fileDetailInfo.setBigFile(false);
                fileDetailInfo.setSubmitType(3);
                fileDetailInfo.setKey("personalimg");
                fileDetailInfos.add(fileDetailInfo);
                modelJson.put("personalimg",this.personalImg);
            } 
         
			// Each ID-card file is attached under the key idcardimg, and its processed name is
			// joined with commas. Names n1 and n2 build "n1,n2,", and deleteCharAt trims that to
			// "n1,n2". An empty list sends "".
			List<File> fileList = imageView.getAllFileList1();
			StringBuilder fileBuilder = new StringBuilder();
			if (!fileList.isEmpty()) 
			{
				for (int i = 0; i < fileList.size(); i++) 
				{
					fileBuilder.append(FileUtils.getSimpleName(fileList.get(i).getName()));
					fileBuilder.append(",");					
					fileDetailInfo = new FileDetailInfo();
					fileDetailInfo.initFile(fileList.get(i));
					fileDetailInfo.setKey("idcardimg");
					fileDetailInfo.setBigFile(false);
					fileDetailInfo.setSubmitType(3);
					fileDetailInfos.add(fileDetailInfo);
				}
	            modelJson.put("idcardimg",fileBuilder.deleteCharAt(fileBuilder.length() - 1).toString());
			} else {
	            modelJson.put("idcardimg","");
			}
			// On success the user is told the data changed and the screen closes.
			ResultHandler resultHandler = new ResultHandler(mContext, new RequestSuccListener()
			{
				public void doWhenSucc(String paramString)
				{
				    CommonTools.alert(mContext, "数据修改成功", 1);
				    back();
				}
			});
			// Sends the JSON and all collected files together to the NI_MOBILE endpoint.
			WorkLogic.uploadBinary(mContext, "NI_MOBILE", requestJson,fileDetailInfos,  resultHandler);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Queries the record whose empId equals the userid_2 preference, or "" if unset. The wait
	 * dialog is closed only in the success callback.
	 */
	public void getSalesInfo(){
        try
        {
        	showWaitDialog("数据获取中...", true);
        	org.json.JSONObject requestJson = new org.json.JSONObject();
           	org.json.JSONObject valueJson = new org.json.JSONObject();
           	org.json.JSONArray filtersJsonArray = new org.json.JSONArray();
        	org.json.JSONObject userJson = new org.json.JSONObject();     	
         	requestJson.put("code", "GET_QUERY_DATA");
           	requestJson.put("value", valueJson);
           	valueJson.put("model", "kysyb_employee_info");
           	valueJson.put("filters", filtersJsonArray);
           	filtersJsonArray.put(userJson);
           	userJson.put("name","empId");
           	userJson.put("operation","EQUAL");
           	// mSp must be set before this call, which onCreate ensures.
           	userJson.put("value", mSp.getString("userid_2", ""));
    	
	        ResultHandler localResultHandler = new ResultHandler(mContext, new RequestSuccListener()
	        {
	          public void doWhenSucc(String paramString)
	          {	        	 
	        	  System.out.println("返回json" + paramString);
	        	  closeWaitDialog();
                  JSONObject dataJsonObject = JSON.parseObject(paramString);
                  JSONArray jsonArray = dataJsonObject.getJSONArray("kysyb_employee_info");
	               
	        	  parseJsonShowInfo(paramString);
	          }
	        });
	        WorkLogic.requestJson(mContext, "NI_MOBILE", requestJson, localResultHandler, 0);
        } catch (Exception e){
          e.printStackTrace();
        }
	}	
	
	/**
	 * The picker branches do not check resultCode. An empty infoid leaves the current choice as it
	 * was, and a cancel that returns null data ends in the catch block.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
	    try{
			if(requestCode==5){
				String id = data.getStringExtra("infoid");
				if(!StringUtils.isEmpty(id)){
					this.mSalesSexId = id;
					mSalesSexCont = data.getStringExtra("infoname");
					sexTv.setText(StringUtils.isEmpty(this.mSalesSexId)
							            ? "点击选择" : this.mSalesSexCont);
				}	
			}else if(requestCode==6){
				String id = data.getStringExtra("infoid");
				if(!StringUtils.isEmpty(id)){
					this.mSalesBxId = id;
					mSalesBxCont = data.getStringExtra("infoname");
					bxTv.setText(StringUtils.isEmpty(this.mSalesBxCont)
				            ? "点击选择" : this.mSalesBxCont);
				}					
			}else if (requestCode==4){
				 String id = data.getStringExtra("infoid");
				 if (!StringUtils.isEmpty(id)){
					this.mSalesClId = id;
					// Car "1" shows the car-insurance row and "0" hides it, matching init's
					// handling of loaded data.
					if (id.equals("1")){
					   mSalesCxLayout.setVisibility(View.VISIBLE); 						
					}else if (this.mSalesClId.equals("0")){
						mSalesCxLayout.setVisibility(View.INVISIBLE); 						
					}
					this.mSalesClCont = data.getStringExtra("infoname");
					clTv.setText(StringUtils.isEmpty(this.mSalesClId)
				            ? "点击选择" : this.mSalesClCont);					
				}
			} else if(requestCode==7){
				 String id = data.getStringExtra("infoid");
				 if(!StringUtils.isEmpty(id)){
					this.mSalesCxId = id;
					this.mSalesCxCont = data.getStringExtra("infoname");
					cxTv.setText(StringUtils.isEmpty(this.mSalesCxId)
				            ? "点击选择" : this.mSalesCxCont);					
				}
			}else if(resultCode == Activity.RESULT_OK && requestCode == 2){
				imageView.afterCamera(requestCode, resultCode, data);
				return;
			} else if((resultCode == Activity.RESULT_OK && requestCode == 0) 
				 ||   (resultCode == Activity.RESULT_OK && requestCode == 1) 
				 ||   (resultCode == Activity.RESULT_OK && requestCode == 3) ){
					// Codes 0, 1 and 3 belong to the personal photo view and are forwarded only on
					// RESULT_OK.
					pic.onActivityResult(requestCode, resultCode, data);
			}
        } catch(Exception e){
			e.printStackTrace();
	    }
	}

	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);
		setContentView(R.layout.form_salesinfo_addorupdate);
		// mContext and mSp are used by getSalesInfo and its callbacks, so they are set before it
		// runs.
		mContext = this;
		mSp = PreferenceManager.getDefaultSharedPreferences(this);// 获取应用的Preferences
		initData();
		getSalesInfo();
	}
	
	}
