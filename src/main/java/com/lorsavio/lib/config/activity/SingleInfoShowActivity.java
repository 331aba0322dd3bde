/*
 * Builds a data-entry form at runtime from a list of parameter descriptors carried in the
 * launching intent, then either sends the entered values to a server or hands the edited
 * descriptors back to the caller. onCreate reads the intent and flags whether a location or image
 * descriptor exists, then initUI inflates one row per descriptor and attaches the created view to
 * the matching entry of the parameter map, keyed by the id passed through
 * StringUtils.cutStringTo5. Selection and barcode rows start other activities with that same key
 * parsed as the request code, so onActivityResult can find the entry again. The submit button
 * calls submit() when the type is 1, which validates, builds a key/value map and calls
 * WorkLogic.request, with success reported through doWhenSucc; for any other type it calls
 * confirm(), which validates, copies the text into each descriptor and returns them as the
 * activity result. Longitude, latitude and address survive recreation through onSaveInstanceState.
 */
package com.lorsavio.lib.config.activity;

import res.AppStrings;
import res.AnimRes;
import res.LayoutIds;
import res.ViewIds;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.activity.InfoSelectActivity;
import com.lorsavio.lib.base.activity.PhotoGalleryActivity;
import com.lorsavio.lib.base.domain.menu.MenuInfo;
import com.lorsavio.lib.base.domain.menu.ParamsInfo;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.MyLocateFrameView;
import com.uuzuche.lib_zxing.activity.ScanCodeActivity;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DateUtils;
import app.util.DebugLog;
import app.util.StringUtils;
import app.util2.EncodingUtils;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Extends PhotoGalleryActivity for image helpers such as encodeImg and the overridden back and
 * getImgMap. It implements RequestSuccListener so that the ResultHandler built in submit can call
 * doWhenSucc.
 */
public class SingleInfoShowActivity extends PhotoGalleryActivity implements RequestSuccListener
{
	/**
	 * Holds the activity itself so anonymous listeners can use it as a Context and start
	 * activities for result through it.
	 */
	private SingleInfoShowActivity mContext=this;
	private TextView mTitle;
	private Button mSubmit;
	private LinearLayout mStruct;
	private ImageOperateView mCameraView;
	private ImageView mBack;
	private MyLocateFrameView mLocateView;
	/**
	 * Assigned in onCreate before initUI runs. The keys read from it are sp_isneedtime,
	 * singlemenu_imagecount_<feature code> and shop_id_2.
	 */
	private SharedPreferences mSp = null;//储存配置项的内存
	private String mTitleName="";

	/**
	 * These are filled by the locate view callback or restored from saved state. A null longitude
	 * means no fix yet, and onCreate starts locating only in that case.
	 */
	private String mLng = null;
	private String mLat = null;
	private String mAddr = null;
	//操作类型：1为直接提交，3为编辑后返回结果
	private int mType=0;
	/**
	 * Set by the descriptor scan in onCreate and used only to choose the visibility of the shared
	 * locate and camera views.
	 */
	private boolean mHasGps=false;
	private boolean mHasImage = false;
	/**
	 * Never null after onCreate: an empty or missing code becomes "", which keeps the toLowerCase
	 * call in initUI from throwing.
	 */
	private String mFeatureCode;
	/**
	 * Only assigned when the type is 1, which is the only path that passes it to
	 * WorkLogic.request.
	 */
	private String mModel;
	/**
	 * Sent through setResult by confirm. Inside onActivityResult this field is shadowed by the
	 * parameter of the same name.
	 */
	public static final int resultCode=457;
	private DataInfo mDataInfo;
	/**
	 * The list fixes the order of rows on screen. The map is keyed by the shortened param id and
	 * holds the entries that receive the views. Validation in confirm and submit walks the map
	 * values, so the order of alerts follows the map, not the list.
	 */
	private List<ParamsInfo> mInfoParams;
	private Map<String, ParamsInfo> mInfoParamsMap;
	/**
	 * Read only in edit mode (type 3) and defaults to -1 when the extra is missing. It is echoed
	 * back so the caller knows which item was edited.
	 */
	private int mPosition;
	/**
	 * Reset to null at the start of confirm and submit. It stays null unless an image descriptor
	 * is present.
	 */
	private Map<String,String> imgMap;
	/**
	 * Needs mSp, mFeatureCode, mInfoParams and mInfoParamsMap to be set, so it may only run from
	 * onCreate after they are read.
	 */
	private void initUI()
	{
		mStruct=(LinearLayout) findViewById(ViewIds.struct_layout);
		mTitle=(TextView) findViewById(ViewIds.title_text);
		mSubmit=(Button) findViewById(ViewIds.submit_button);
		mBack=(ImageView) findViewById(ViewIds.back_button);
		mLocateView=(MyLocateFrameView) findViewById(ViewIds.locate_view);
		mCameraView=(ImageOperateView) findViewById(ViewIds.camera_view);
		mTitle.setText(mTitleName);
		// A missing preference counts as true, so the camera view's time info is only ever turned
		// off here, never on.
		boolean needTime=mSp.getBoolean("sp_isneedtime", true);
		mCameraView.setData(0);
		if(!needTime){
			mCameraView.setNeedTimeInfo(false);
		}
		// Per-feature image limit. For example, code "ABC" reads key "singlemenu_imagecount_abc".
		// A value of 0 or a missing key keeps the camera view's own default limit.
		int count=mSp.getInt("singlemenu_imagecount_"+mFeatureCode.toLowerCase(), 0);
		if(count>0){
			mCameraView.setMaxImgCount(count);
		}
		if(mType==1){
			mSubmit.setText("提交");
		}else{
			mSubmit.setText("确定");
		}
		// Both shared views are detached here and re-added only where a gps or image descriptor
		// appears in the loop. That places them at the descriptor's position; without such a
		// descriptor they never show.
		mStruct.removeView(mLocateView);
		mStruct.removeView(mCameraView);		
		
		if(mHasGps){
			mLocateView.setVisibility(View.VISIBLE);
		}else{
			mLocateView.setVisibility(View.GONE);
		}
		if(mHasImage){
			mCameraView.setVisibility(View.VISIBLE);
		}else{
			mCameraView.setVisibility(View.GONE);
		}		
		// Each descriptor is matched on its type string. Unknown types are only logged, and
		// "hidden" gets no row.
		for(int i = 0 ; i < mInfoParams.size() ; i++)
		{
			final ParamsInfo info=mInfoParams.get(i);
			if(info.getType().equals("textfield"))
			{
				log("创建type_textfield："+info.getParamId());
				View infoTextFieldLayout=getLayoutInflater().inflate(LayoutIds.item_textfield, null);		
				LinearLayout specLayout=(LinearLayout)infoTextFieldLayout.findViewById(ViewIds.textfield_layout);
				TextView label=(TextView)infoTextFieldLayout.findViewById(ViewIds.label_text);
				// Required means the literal string "true". Such fields get a leading asterisk on
				// their label.
				if(info.getIsMust().equals("true")){
					label.setText("*"+info.getLabel()+"："); 
				}else{
					label.setText(info.getLabel()+"："); 
				}
				EditText edittext = (EditText)infoTextFieldLayout.findViewById(ViewIds.textfield_edit);
				// In edit mode the stored value is shown. Otherwise the field is empty with a hint
				// built from the label.
				if(mType==3){
					edittext.setText(info.getControlsInfo());
				}else{
					edittext.setHint("此处填写"+info.getLabel()+"信息......");
				}
				mStruct.addView(specLayout);
				// The view is attached to the map entry under the shortened id, because confirm,
				// submit and onActivityResult read controls from the map. A missing key makes get
				// return null, and the exception is caught in onCreate.
				String id=StringUtils.cutStringTo5(info.getParamId());
				
				ParamsInfo newInfo=mInfoParamsMap.get(id);
				newInfo.setControls(edittext);
			}else if(info.getType().equals("editview")){
				log("创建type_editview："+info.getParamId());
				View infoTextFieldLayout=null;
				// The border type picks one of four layout variants. Any value other than top,
				// center or bottom falls back to the plain layout.
				if(info.getBorderType().equals("top")){
					infoTextFieldLayout=getLayoutInflater().inflate(LayoutIds.item_editview_top, null);		
				}else if(info.getBorderType().equals("center")){
					infoTextFieldLayout=getLayoutInflater().inflate(LayoutIds.item_editview_center, null);		
				}else if(info.getBorderType().equals("bottom")){
					infoTextFieldLayout=getLayoutInflater().inflate(LayoutIds.item_editview_bottom, null);		
				}else{
					infoTextFieldLayout=getLayoutInflater().inflate(LayoutIds.item_editview, null);		
				}
				LinearLayout specLayout=(LinearLayout)infoTextFieldLayout.findViewById(ViewIds.editview_layout);
				TextView label=(TextView)infoTextFieldLayout.findViewById(ViewIds.label_text);
				if(info.getIsMust().equals("true")){
					label.setText("*"+info.getLabel()+"："); 
				}else{
					label.setText(info.getLabel()+"："); 
				}
				final EditText edittext = (EditText)infoTextFieldLayout.findViewById(ViewIds.editview_edit);
				final ImageView imageview=(ImageView)infoTextFieldLayout.findViewById(ViewIds.clear_button);
				// Shows the clear button only while the field holds text.
				edittext.addTextChangedListener(new TextWatcher(){
					@Override
					public void afterTextChanged(Editable arg0) {
					}
					@Override
					public void beforeTextChanged(CharSequence arg0,
							int arg1, int arg2, int arg3) {
					}
					@Override
					public void onTextChanged(CharSequence str,
							int arg1, int arg2, int arg3) {
						if(TextUtils.isEmpty(str)){
							imageview.setVisibility(View.GONE);
						}else{
							imageview.setVisibility(View.VISIBLE);
						}
					}
				});
				imageview.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						// Setting empty text fires onTextChanged, which hides the clear button
						// again.
						edittext.setText("");
					}
				});
				if(mType==3){
					edittext.setText(info.getControlsInfo());
				}
				mStruct.addView(specLayout);
				String id=StringUtils.cutStringTo5(info.getParamId());
				ParamsInfo newInfo=mInfoParamsMap.get(id);
				newInfo.setControls(edittext);
			}else if(info.getType().equals("selectview")){
				log("创建type_selectview："+info.getParamId());
				View infoTextFieldLayout=null;
				if(info.getBorderType().equals("top")){
					infoTextFieldLayout=getLayoutInflater().inflate(LayoutIds.item_selectview_top, null);		
				}else if(info.getBorderType().equals("center")){
					infoTextFieldLayout=getLayoutInflater().inflate(LayoutIds.item_selectview_center, null);		
				}else if(info.getBorderType().equals("bottom")){
					infoTextFieldLayout=getLayoutInflater().inflate(LayoutIds.item_selectview_bottom, null);		
				}else{
					infoTextFieldLayout=getLayoutInflater().inflate(LayoutIds.item_selectview, null);		
				}
				LinearLayout specLayout=(LinearLayout)infoTextFieldLayout.findViewById(ViewIds.selectview_layout);
				TextView label=(TextView)infoTextFieldLayout.findViewById(ViewIds.label_text);
				if(info.getIsMust().equals("true")){
					label.setText("*"+info.getLabel()+"："); 
				}else{
					label.setText(info.getLabel()+"："); 
				}
				TextView textview=(TextView)infoTextFieldLayout.findViewById(ViewIds.selectview_text);
				if(mType==3){
					textview.setText(info.getControlsInfo());
				}
				mStruct.addView(specLayout);
				String id=StringUtils.cutStringTo5(info.getParamId());
				ParamsInfo newInfo=mInfoParamsMap.get(id);
				newInfo.setControls(textview);
				// Opens InfoSelectActivity with the shortened id parsed as the request code. The
				// id must be numeric after cutting; otherwise parseInt throws, the stack trace is
				// printed and nothing opens.
				textview.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						try{
							Intent intent = new Intent(mContext,InfoSelectActivity.class);
							Bundle bundle =  new Bundle();
							// Only the exact string "false" hides the add button in the selection
							// screen; any other value shows it.
							if(info.getIsAdd().equals("false")){
								bundle.putBoolean("isBtnShow", false);
							}else{
								bundle.putBoolean("isBtnShow", true);
							}
							// The select list name is passed under both tabname and model.
							bundle.putString("tabname", info.getSelectListName());
							bundle.putString("infoname",info.getLabel());
							bundle.putString("model", info.getSelectListName());
							intent.putExtras(bundle);
							
							startActivityForResult(intent,Integer.parseInt(StringUtils.cutStringTo5(info.getParamId())));
						}catch(Exception ex){
							ex.printStackTrace();
						}
					}
				});
			}else if(info.getType().equals("gps")){
				log("创建type_gps："+info.getParamId());
				// Re-attaches the shared locate view at this row's position.
				mStruct.addView(mLocateView);
			}else if(info.getType().equals("image")){
				log("创建type_image："+info.getParamId());
				mStruct.addView(mCameraView);
			}
			else if(info.getType().equals("barcode")){
				log("创建type_barcode："+info.getParamId());
				View infoTextFieldLayout=null;
				if(info.getBorderType().equals("top")){
					infoTextFieldLayout=getLayoutInflater().inflate(LayoutIds.item_barcode_top, null);		
				}else if(info.getBorderType().equals("center")){
					infoTextFieldLayout=getLayoutInflater().inflate(LayoutIds.item_barcode_center, null);		
				}else if(info.getBorderType().equals("bottom")){
					infoTextFieldLayout=getLayoutInflater().inflate(LayoutIds.item_barcode_bottom, null);		
				}else{
					infoTextFieldLayout=getLayoutInflater().inflate(LayoutIds.item_barcode, null);		
				}
				LinearLayout specLayout=(LinearLayout)infoTextFieldLayout.findViewById(ViewIds.barcode_layout);
				TextView label=(TextView)infoTextFieldLayout.findViewById(ViewIds.label_text);
				if(info.getIsMust().equals("true")){
					label.setText("*"+info.getLabel()+"："); 
				}else{
					label.setText(info.getLabel()+"："); 
				}
				TextView textview=(TextView)infoTextFieldLayout.findViewById(ViewIds.selectview_text);
				if(mType==3){
					textview.setText(info.getControlsInfo());
				}
				mStruct.addView(specLayout);
				String id=StringUtils.cutStringTo5(info.getParamId());
				ParamsInfo newInfo=mInfoParamsMap.get(id);
				newInfo.setControls(textview);
				// A long press starts ScanCodeActivity with the shortened id as request code, and
				// onActivityResult handles the reply under result code 1212. Returning false
				// leaves the long click unconsumed.
				textview.setOnLongClickListener(new OnLongClickListener(){
					@Override
					public boolean onLongClick(View arg0) {
						Intent intent = new Intent(mContext, ScanCodeActivity.class);
						mContext.startActivityForResult(intent, Integer.parseInt(StringUtils.cutStringTo5(info.getParamId())));
						return false;
					}
				});
			}
			else if(info.getType().equals("numtext")){
				log("创建type_numtext："+info.getParamId());
				View infoTextFieldLayout=null;
				if(info.getBorderType().equals("top")){
					infoTextFieldLayout=getLayoutInflater().inflate(LayoutIds.item_editview_top, null);		
				}else if(info.getBorderType().equals("center")){
					infoTextFieldLayout=getLayoutInflater().inflate(LayoutIds.item_editview_center, null);		
				}else if(info.getBorderType().equals("bottom")){
					infoTextFieldLayout=getLayoutInflater().inflate(LayoutIds.item_editview_bottom, null);		
				}else{
					infoTextFieldLayout=getLayoutInflater().inflate(LayoutIds.item_editview, null);		
				}
				LinearLayout specLayout=(LinearLayout)infoTextFieldLayout.findViewById(ViewIds.editview_layout);
				TextView label=(TextView)infoTextFieldLayout.findViewById(ViewIds.label_text);
				if(info.getIsMust().equals("true")){
					label.setText("*"+info.getLabel()+"："); 
				}else{
					label.setText(info.getLabel()+"："); 
				}
				EditText textview=(EditText)infoTextFieldLayout.findViewById(ViewIds.editview_edit);
				if(mType==3){
					textview.setText(info.getControlsInfo());
				}
				// Allows digits and a decimal point. No signed flag is set, so the keyboard offers
				// no minus sign.
				textview.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
				mStruct.addView(specLayout);
				String id=StringUtils.cutStringTo5(info.getParamId());
				ParamsInfo newInfo=mInfoParamsMap.get(id);
				newInfo.setControls(textview);
			}
			else if(info.getType().equals("time"))
			{
				log("创建type_time："+info.getParamId());
				View infoTimeLayout=null;
				if(info.getBorderType().equals("top")){
					infoTimeLayout=getLayoutInflater().inflate(LayoutIds.item_selectview_top, null);		
				}else if(info.getBorderType().equals("center")){
					infoTimeLayout=getLayoutInflater().inflate(LayoutIds.item_selectview_center, null);		
				}else if(info.getBorderType().equals("bottom")){
					infoTimeLayout=getLayoutInflater().inflate(LayoutIds.item_selectview_bottom, null);		
				}else{
					infoTimeLayout=getLayoutInflater().inflate(LayoutIds.item_selectview, null);		
				}
				LinearLayout specLayout=(LinearLayout)infoTimeLayout.findViewById(ViewIds.selectview_layout);
				TextView label=(TextView)infoTimeLayout.findViewById(ViewIds.label_text);
				if(info.getIsMust().equals("true")){
					label.setText("*"+info.getLabel()+"："); 
				}else{
					label.setText(info.getLabel()+"："); 
				}
				final TextView time = (TextView)infoTimeLayout.findViewById(ViewIds.selectview_text);
				if(mType==3){
					time.setText(info.getControlsInfo());
				}else{
					// In a new form the field starts at the current time from
					// DateUtils.getSysHours.
					time.setText(DateUtils.getSysHours());
				}
				mStruct.addView(specLayout);
				String id=StringUtils.cutStringTo5(info.getParamId());
				ParamsInfo newInfo=mInfoParamsMap.get(id);
				newInfo.setControls(time);
				time.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						// The picker opens at the current clock time, not at the value already in
						// the field, and uses 24-hour mode.
						Calendar c = Calendar.getInstance();
						int hour=c.get(Calendar.HOUR_OF_DAY);
						int minute=c.get(Calendar.MINUTE);
						TimePickerDialog dialog=new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
							@Override
							public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
								// Only the minute is zero-padded. For example, 9 h 5 min shows
								// "9:05" and 14 h 30 min shows "14:30".
								if(minute<10){
									time.setText(hourOfDay+":0"+minute);
								}else{
									time.setText(hourOfDay+":"+minute);
								}
							}
						}, hour, minute, true);
						dialog.setTitle("选择时间");
						dialog.show();
					}
				});
			}
			else if(info.getType().equals("date"))
			{
				log("创建type_date："+info.getParamId());
				View infoDateLayout=null;
				if(info.getBorderType().equals("top")){
					infoDateLayout=getLayoutInflater().inflate(LayoutIds.item_selectview_top, null);		
				}else if(info.getBorderType().equals("center")){
					infoDateLayout=getLayoutInflater().inflate(LayoutIds.item_selectview_center, null);		
				}else if(info.getBorderType().equals("bottom")){
					infoDateLayout=getLayoutInflater().inflate(LayoutIds.item_selectview_bottom, null);		
				}else{
					infoDateLayout=getLayoutInflater().inflate(LayoutIds.item_selectview, null);		
				}
				LinearLayout specLayout=(LinearLayout)infoDateLayout.findViewById(ViewIds.selectview_layout);
				TextView label=(TextView)infoDateLayout.findViewById(ViewIds.label_text);
				if(info.getIsMust().equals("true")){
					label.setText("*"+info.getLabel()+"："); 
				}else{
					label.setText(info.getLabel()+"："); 
				}
				final TextView date = (TextView)infoDateLayout.findViewById(ViewIds.selectview_text);
				if(mType==3){
					date.setText(info.getControlsInfo());
				}else{
					// A new form starts with today's date from DateUtils.getSimpDateStr.
					date.setText(DateUtils.getSimpDateStr());
				}
				mStruct.addView(specLayout);
				String id=StringUtils.cutStringTo5(info.getParamId());
				ParamsInfo newInfo=mInfoParamsMap.get(id);
				newInfo.setControls(date);
				date.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						Calendar c = Calendar.getInstance();
						int mYear=c.get(Calendar.YEAR);
						// Calendar.MONTH is zero-based, matching what DatePickerDialog expects.
						int mMonth=c.get(Calendar.MONTH);
						int mDay=c.get(Calendar.DAY_OF_MONTH);
						Dialog dialog= new DatePickerDialog(mContext,new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(DatePicker view, int year, int monthOfYear,
									int dayOfMonth) {
								// monthOfYear is zero-based, so values 0 to 8 are months 1 to 9
								// and need a leading zero. For example, monthOfYear 2 with day 7
								// gives "-03-07", and monthOfYear 10 with day 15 gives "-11-15".
								if(monthOfYear<9 )
								{
									if(dayOfMonth<10){
										date.setText(year + "-0" + Integer.toString(monthOfYear+1) + "-0" +dayOfMonth );
									}else{
										date.setText(year + "-0" + Integer.toString(monthOfYear+1) + "-" +dayOfMonth );
									}
								}
								else
								{
									if(dayOfMonth<10){
										date.setText(year + "-" + Integer.toString(monthOfYear+1) + "-0" +dayOfMonth );
									}else{
										date.setText(year + "-" + Integer.toString(monthOfYear+1) + "-" +dayOfMonth );
									}
								}
							}
						}, mYear, mMonth, mDay);
						dialog.setTitle("选择日期");
						dialog.show();
					}
				});
			}else if(info.getType().equals("hidden"))
			{
				// Hidden descriptors have no view. In submit, their label is sent as the value.
				log("创建type_hidden："+info.getParamId());
				
			}
			else{
				log("type类型未知:"+info.getType());
			}
		}
		mBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		
		// Type 1 sends data to the server; every other type returns the descriptors to the caller.
		mSubmit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(mType==1)
				{
					submit();
				}else{
					confirm();
				}
			}
		});
		
		// Each location fix overwrites the three fields that confirm and submit check.
		mLocateView.setmListener(new MyLocateFrameView.OnLocatedListener() {
			@Override
			public void onLocated(String lng, String lat, String addr) {
				mLng = lng;
				mLat = lat;
				mAddr = addr;
			}
		});
	}

	/**
	 * Walks the map and stops at the first required field that fails, showing an alert and leaving
	 * the form open. Otherwise it copies each control's text into controlsInfo and clears the view
	 * references. It then wraps the list and map in a new MenuInfo inside a DataInfo, sets result
	 * 457 and closes.
	 */
	private void confirm(){
		try{
			imgMap = null;
			Iterator<ParamsInfo> it = mInfoParamsMap.values().iterator();
			while(it.hasNext())
			{
				ParamsInfo info = it.next();
				if(info.getType().equals("gps"))
				{
					if(info.getIsMust().equals("true")){

						// A required location is rejected when either coordinate is null or
						// exactly "0".
						if(mLng == null || mLat == null || mLat.equals("0") || mLng.equals("0"))
						{
							CommonTools.alert(mContext, "位置信息 不正确，无法提交!", 2);
							return;
						}
					}
				}
				else if(info.getType().equals("image"))
				{
					if(info.getIsMust().equals("true")){

						// mPathImgs comes from the base activity. A required image needs at least
						// one file in that directory. The map of encoded images is built only when
						// an image descriptor exists.
						if(mPathImgs.listFiles().length == 0)
						{
							
							CommonTools.alert(mContext, "请拍照 ", 2);
							return;
						}
					}
					imgMap = getImgMap();
				}
				else if(info.getType().equals("selectview")){
					if(info.getIsMust().equals("true") ){
						if(TextUtils.isEmpty(info.getSelectId()))
						{
							CommonTools.alert(mContext, "请选择" + info.getLabel() + "信息!", 2);
							return;
						}
					}
					// The selected id is already on the param from onActivityResult.
					info.setControlsInfo(((TextView)info.getControls()).getText().toString());
				}
				else if(info.getType().equals("date"))
				{
					// Date and time rows check the trimmed text for required fields but store the
					// text untrimmed.
					TextView et = (TextView)info.getControls();
					if(info.getIsMust().equals("true") ){
						if(TextUtils.isEmpty(et.getText().toString().trim()))
						{
							CommonTools.alert(mContext, "请选择" + info.getLabel() + "信息!", 2);
							return;
						}
					}
					info.setControlsInfo(et.getText().toString());	
				}
				else if(info.getType().equals("time"))
				{
					TextView et = (TextView)info.getControls();
					if(info.getIsMust().equals("true") ){
						if(TextUtils.isEmpty(et.getText().toString().trim()))
						{
							CommonTools.alert(mContext, "请选择" + info.getLabel() + "信息!", 2);
							return;
						}
						
					}
					info.setControlsInfo(et.getText().toString());
				}
				else if(info.getType().equals("hidden"))
				{
					
				}
				else{
					// All other types with a view are read as EditText, and a required empty field
					// also takes focus.
					EditText et = (EditText)info.getControls();
					if(info.getIsMust().equals("true") ){
						if(TextUtils.isEmpty(et.getText().toString().trim()))
						{
							CommonTools.alert(mContext, "请填写" + info.getLabel() + "信息!", 2);
							et.requestFocus();
							return;
						}
					}
					info.setControlsInfo(((EditText)info.getControls()).getText().toString());
				}
				}
			
			// Drops every view reference after the text has been copied, so the descriptors placed
			// in the result intent no longer point at this activity's views.
			Iterator<ParamsInfo> it2 = mInfoParamsMap.values().iterator();
			while(it2.hasNext()){
				ParamsInfo info = it2.next();
				info.setControls(null);
			}
			
			Intent intent = new Intent();
			DataInfo newDataInfo = new DataInfo();
			MenuInfo infoMenu = new MenuInfo();
			infoMenu.setParamsList(mInfoParams);
			infoMenu.setParamsMap(mInfoParamsMap);
			newDataInfo.setObjectInfo(infoMenu);
			intent.putExtra("datainfo", newDataInfo);
			// The position is only added in edit mode, so the caller can replace the item it
			// opened.
			if(mType==3){
				intent.putExtra("position", mPosition);
			}
			setResult(resultCode, intent);
			back();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	/**
	 * Builds a flat map for the request: storeid comes from preferences, and each descriptor adds
	 * its value under its own key. It returns early with an alert at the first required field that
	 * fails, in map iteration order.
	 */
	private void submit(){
		Map<String,String> data = new HashMap<String,String>();
		imgMap = null;
		data.put("storeid", mSp.getString("shop_id_2", ""));
		Iterator<ParamsInfo> it = mInfoParamsMap.values().iterator();
		while(it.hasNext())
		{
			ParamsInfo info = it.next();
			if(info.getType().equals("gps"))
			{
				if(info.getIsMust().equals("true")){

					// Both branches reject with the same message: a null longitude, or a null
					// latitude, or either coordinate equal to "0".
					if(mLng == null)
					{
						CommonTools.alert(mContext, "位置信息不正确，无法提交!", 2);
						return;
					}else if(mLat == null || mLat.equals("0") || mLng.equals("0"))
					{
						CommonTools.alert(mContext, "位置信息不正确，无法提交!", 2);
						return;
					}
				}
				// Location is sent even when not required, and the values may be null if no fix
				// arrived.
				data.put("longitude", mLng);
				data.put("latitude", mLat);
				data.put("addr", mAddr);
			}
			else if(info.getType().equals("image"))
			{
				// Images are encoded before the required check, so a descriptor that is not
				// required still uploads any photos taken.
				imgMap = getImgMap();
				if(info.getIsMust().equals("true")){
					if(imgMap.size() == 0)
					{
						CommonTools.alert(mContext, "请拍照 ", 2);
						return;
					}
				}
			}
			else if(info.getType().equals("selectview")){
				if(info.getIsMust().equals("true") ){
					if(TextUtils.isEmpty(info.getSelectId()))
					{
						CommonTools.alert(mContext, "请选择" + info.getLabel() + "信息!", 2);
						return;
					}
				}
				// Sends the selected id stored by onActivityResult (result code 710), not the
				// displayed text.
				data.put(info.getKey(), info.getSelectId());
			}else if(info.getType().equals("date"))
			{
				TextView et = (TextView)info.getControls();
				if(info.getIsMust().equals("true") ){
					if(TextUtils.isEmpty(et.getText().toString().trim()))
					{
						CommonTools.alert(mContext, "请选择" + info.getLabel() + "信息!", 2);
						return;
					}
				}
				// Date and time values are sent trimmed.
				data.put(info.getKey(), et.getText().toString().trim());		
			}
			else if(info.getType().equals("time"))
			{
				TextView et = (TextView)info.getControls();
				if(info.getIsMust().equals("true") ){
					if(TextUtils.isEmpty(et.getText().toString().trim()))
					{
						CommonTools.alert(mContext, "请选择" + info.getLabel() + "信息!", 2);
						return;
					}
				}
				data.put(info.getKey(), et.getText().toString().trim());
			}
			else if(info.getType().equals("hidden"))
			{
				// A hidden field sends its label as the value.
				data.put(info.getKey(),info.getLabel());
			}
			else{
				EditText et = (EditText)info.getControls();
				if(info.getIsMust().equals("true") ){
					if(TextUtils.isEmpty(et.getText().toString().trim()))
					{
						CommonTools.alert(mContext, "请填写" + info.getLabel() + "信息!", 2);
						et.requestFocus();
						return;
					}
				}
				data.put(info.getKey(), et.getText().toString().trim());
			}
		}
		
		// The wait dialog stays up until the request completes. The ResultHandler gets this
		// activity as both context and listener, so success reaches doWhenSucc.
		showWaitDialog(getString(AppStrings.wait_message), true);
		ResultHandler resultHandler = new ResultHandler(mContext, mContext, false, true);
		WorkLogic.request(mContext, "SAVE_CARD_SINGLE", mModel, data, imgMap, resultHandler, 0,true);
	}

	/**
	 * Closes the screen, deletes every image the camera view holds and plays the back transition.
	 * It runs on cancel, after confirm and after a successful submit.
	 */
	@Override
	public void back() {
		this.finish();
		mCameraView.deleteAllImage();
		overridePendingTransition (AnimRes.back_enter,AnimRes.back_exit);
	}

	@Override
	public void doWhenSucc(String resultContent) {
		CommonTools.alert(mContext, "处理成功！", 1);
		back();
	}

	@Override
	public Map<String, String> getImgMap() {
		File[] files=mCameraView.getAllFileList();
		Map<String,String> map=new HashMap<String,String>();
		for(int i=0;i<files.length;i++){
			File file=files[i];
			map.put("img"+i,EncodingUtils.encode(encodeImg(file)));
			if (DebugLog.debugEnabled){
				log("img"+i+",file="+file.getAbsolutePath());
			}
		}
		return map;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if(resultCode == 1212){
			if(data!=null){
				// Only result_type 1 carries a text result; other types are ignored.
				int type = data.getIntExtra("result_type", 0);
				if(type == 1){
					String result=data.getStringExtra("result_string");
					
					ParamsInfo info = mInfoParamsMap.get(Integer.toString(requestCode));
					
					EditText et=(EditText)info.getControls();
					et.setText(result);
				}
			}
		}else if(resultCode == 710){
			// Shows the chosen name and stores its id. That id is what submit sends and what the
			// required check in confirm and submit looks at.
			Bundle bundle = data.getExtras();
			ParamsInfo pi=mInfoParamsMap.get(Integer.toString(requestCode));
			((TextView)pi.getControls()).setText(bundle.getString("infoname"));
			pi.setSelectId(bundle.getString("infoid"));
		}else if(resultCode == Activity.RESULT_OK){
			mCameraView.afterCamera(requestCode, resultCode, data);
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_single_info_show);
		try{
			mSp =PreferenceManager.getDefaultSharedPreferences(mContext);
			Intent intent = getIntent();
			mType = intent.getIntExtra("type", 0);
			mTitleName = intent.getStringExtra("title");
			mDataInfo=intent.getParcelableExtra("datainfo");
			// The datainfo extra must carry a MenuInfo; its code, model and parameter list drive
			// the whole form.
			MenuInfo infoMenu=(MenuInfo) mDataInfo.getObjectInfo();
			if(mType==1){
				mModel = infoMenu.getModel();
			}
			if(mType==3){
				mPosition=intent.getIntExtra("position", -1);
			}
			mFeatureCode=infoMenu.getCode();
			if(TextUtils.isEmpty(mFeatureCode)){
				mFeatureCode="";
			}
			mInfoParams=infoMenu.getParamsList();
			mInfoParamsMap=infoMenu.getParamsMap();
			// Stops early once both a gps and an image descriptor have been found.
			for (int i = 0; i < mInfoParams.size(); i++) {
				final ParamsInfo info = mInfoParams.get(i);
				if (info.getType().equals("gps"))
				{
					mHasGps = true;
				}else if(info.getType().equals("image"))
				{
					this.mHasImage = true;
				}
				if(mHasGps && mHasImage)
				{
					break;
				}
			}
			initUI();
			// Saved location is restored after initUI so the form already exists. A restored
			// longitude keeps the next block from starting a new location search.
			if(savedInstanceState!=null){
				try{
					mLng = savedInstanceState.getString("lng");				
					mLat = savedInstanceState.getString("lat");
					mAddr = savedInstanceState.getString("addr");
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
			// Starts locating only when there is no longitude yet and the form contains a location
			// row.
			if(mLng==null){
				if (mHasGps) {

					mLocateView.startLocate();
				}
			}
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		outState.putString("lng", mLng);
		outState.putString("lat", mLat);
		outState.putString("addr", mAddr);
	}
}
