/*
 * An Android screen for editing one store record held in the local database, identified by the
 * "store_id" intent extra. onCreate loads the record into mStoreInfo and then fills the form from
 * it. Picker screens started for a result write the chosen labels back into the form's text views.
 * Submitting turns the labels back into codes, checks the licence dates and posts an
 * UPDATE_FORM_DATA JSON request. On success the same values are copied into mStoreInfo, saved
 * locally, and the screen closes. Besides mStoreInfo, the shared state is areaid and infoid, which
 * only onActivityResult sets.
 */
package com.lorsavio.legwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.EzspStoreInfo;
import com.lorsavio.lib.activity.InfoSelectActivity;
import com.lorsavio.lib.activity.InfoSelectWithConditionActivity;
import com.lorsavio.lib.activity.InfoSelectWithSetActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.view.MyDateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DateUtils;
import app.util.NumberUtils;
import app.util.StringUtils;

/**
 * The form's text views are the only working copy of the edited values. Submit and the local
 * update both rebuild codes by matching the displayed label text, so every label used here must
 * match exactly across initUI, the pickers and the submit handler.
 */
public class EzspInspectedStoreInfoActivity extends BaseStatusActivity {
	/**
	 * Picker-backed fields: their visible text, not a stored id, is what submit reads back. The
	 * placeholder label "点击选择" means nothing is chosen and is sent as an empty string.
	 */
	private TextView  shop_area,shop_storestatus,shop_storelevel,shop_storecategory,shop_storetype,shop_storesystem;
	private TextView shop_certificate;
    private MyDateView shop_license_start_date,shop_license_end_date;
	private EditText shop_address,shop_storemgr,shop_storemgrcontact;
	private EditText shop_name;
	private EzspStoreInfo info;
	/**
	 * areaid is set only when the user picks an area, and stays empty otherwise so submit keeps
	 * the stored area. infoid holds the id of the last picked level and is used to query that
	 * level's child categories.
	 */
	private String areaid,infoid;
	/**
	 * Request codes tell onActivityResult which picker returned; the six values must stay distinct
	 * or one picker's result would be applied to another field.
	 */
	private final int REQUESTCODE_STATES = 1;
	private final int REQUESTCODE_LEVEL = 2;
	private final int REQUESTCODE_TYPE = 3;
	private final int REQUESTCODE_SYSTEM = 4;
	private final int REQUESTCODE_AREA = 5;
	private final int REQUESTCODE_CATAGORY = 6;
	private TextView shop_submit;
	private Button submitBtn;
	/**
	 * The record being edited. It is loaded once in InitData and later changed in place by
	 * updateLocalDate before being written back with EzspStoreInfo.updateData.
	 */
	private EzspStoreInfo mStoreInfo;
	
	/**
	 * Must run before initUI, which reads mStoreInfo throughout to fill the form.
	 */
	private void InitData() {
		mStoreInfo=EzspStoreInfo.queryInfo(this, getIntent().getStringExtra("store_id"));
	}
	/**
	 * Compares eight stored fields with the current form text: name, store type, certificate,
	 * address, manager, manager contact and both licence dates. It returns false at the first
	 * difference and true only when all eight match. A field that is empty in the record matches
	 * only an empty form field; status, level, category, system and area are not compared.
	 */
	private boolean change(){
		if(!StringUtils.isEmpty(mStoreInfo.getName())){
			if(!mStoreInfo.getName().equals(shop_name.getText().toString())){
				return false;
			}
		}else{
			if(!StringUtils.isEmpty(shop_name.getText().toString())){
				return false;
			}
		}
		// Stored code "1" maps to the label "有证" and any other non-empty code to "无证", the same
		// mapping initUI uses. That way the comparison is label against label.
		if(!StringUtils.isEmpty(mStoreInfo.getStoretype())){
			String a;
			if(mStoreInfo.getStoretype().equals("1")){
				a="有证" ;
			}else{
				a="无证" ;
			}
			if(!a.equals(shop_storetype.getText().toString())){
				return false;
			}
		}else{
			if(!StringUtils.isEmpty(shop_storetype.getText().toString())){
				return false;
			}
		}
		
		if(!StringUtils.isEmpty(mStoreInfo.getCertificate())){
			if(!mStoreInfo.getCertificate().equals(shop_certificate.getText().toString())){
				return false;
			}
		}else{
			if(!StringUtils.isEmpty(shop_certificate.getText().toString())){
				return false;
			}
		}
		if(!StringUtils.isEmpty(mStoreInfo.getAddress())){
			if(!mStoreInfo.getAddress().equals(shop_address.getText().toString())){
				return false;
			}
		}else{
			if(!StringUtils.isEmpty(shop_address.getText().toString())){
				return false;
			}
		}
		if(!TextUtils.isEmpty(mStoreInfo.getStoremgr())){
			if(!mStoreInfo.getStoremgr().equals(shop_storemgr.getText().toString())){
				return false;
			}
		}else{
			if(!StringUtils.isEmpty(shop_storemgr.getText().toString())){
				return false;
			}
		}
		if(!StringUtils.isEmpty(mStoreInfo.getStoremgrcontact())){
			if(!mStoreInfo.getStoremgrcontact().equals(shop_storemgrcontact.getText().toString())){
				return false;
			}
		}else{
			if(!StringUtils.isEmpty(shop_storemgrcontact.getText().toString())){
				return false;
			}
		}
		// Stored licence dates are numeric strings. They are formatted with the yyyy-MM-dd pattern
		// before comparing, because the date view shows that pattern.
		if(!StringUtils.isEmpty(mStoreInfo.getLicense_start_date())){
			if(!DateUtils.getDateStrWithPattern(NumberUtils.parseLong(mStoreInfo.getLicense_start_date()), "yyyy-MM-dd").equals(shop_license_start_date.getText().toString())){
				return false;
			}
		}else{
			if(!StringUtils.isEmpty(shop_license_start_date.getText().toString())){
				return false;
			}
		}
		if(!StringUtils.isEmpty(mStoreInfo.getLicense_end_date())){
			if(!DateUtils.getDateStrWithPattern(NumberUtils.parseLong(mStoreInfo.getLicense_end_date()), "yyyy-MM-dd").equals(shop_license_end_date.getText().toString())){
				return false;
			}
		}else{
			if(!StringUtils.isEmpty(shop_license_end_date.getText().toString())){
				return false;
			}
		}
		
		return true;
	}
	/**
	 * Runs the same field-by-field comparison for name, certificate, address, manager, contact and
	 * the dates. When a stored value and its form field are both empty, it also resets the status
	 * view from the stored status code: "1" shows "有效", "3" shows "停业", any other code shows the
	 * placeholder, and "2" returns false at once. Reaching those branches calls equals on the
	 * stored status, so that status must be non-null there.
	 */
	private boolean changeState1(){
		if(!TextUtils.isEmpty(mStoreInfo.getName())){
			if(!mStoreInfo.getName().equals(shop_name.getText().toString())){
				return false;
			}
		}else{
			if(!TextUtils.isEmpty(shop_name.getText().toString())){
				return false;
			}else{
				if(mStoreInfo.getstore_status().equals("1")){
					shop_storestatus.setClickable(true);
					shop_storestatus.setText("有效");

				}else if(mStoreInfo.getstore_status().equals("2")){
					return false;
				}else if(mStoreInfo.getstore_status().equals("3")){
					shop_storestatus.setClickable(true);
					shop_storestatus.setText("停业");
				}else{

					shop_storestatus.setClickable(true);
					shop_storestatus.setText("点击选择");
				}
			}
			
		}
		
		
		if(!TextUtils.isEmpty(mStoreInfo.getCertificate())){
			if(!mStoreInfo.getCertificate().equals(shop_certificate.getText().toString())){
				return false;
			}
		}else{
			if(!TextUtils.isEmpty(shop_certificate.getText().toString())){
				return false;
			}else{
				if(mStoreInfo.getstore_status().equals("1")){

					shop_storestatus.setClickable(true);
					shop_storestatus.setText("有效");

				}else if(mStoreInfo.getstore_status().equals("2")){
					return false;
				}else if(mStoreInfo.getstore_status().equals("3")){

					shop_storestatus.setClickable(true);
					shop_storestatus.setText("停业");
				}else{
					shop_storestatus.setClickable(true);
					shop_storestatus.setText("点击选择");
				}
			}
			
		}
		if(!TextUtils.isEmpty(mStoreInfo.getAddress())){
			if(!mStoreInfo.getAddress().equals(shop_address.getText().toString())){
				return false;
			}
		}else{
			if(!TextUtils.isEmpty(shop_address.getText().toString())){
				return false;
			}else{
				if(mStoreInfo.getstore_status().equals("1")){

					shop_storestatus.setClickable(true);
					shop_storestatus.setText("有效");

				}else if(mStoreInfo.getstore_status().equals("2")){
					return false;
				}else if(mStoreInfo.getstore_status().equals("3")){

					shop_storestatus.setClickable(true);
					shop_storestatus.setText("停业");
				}else{
					shop_storestatus.setClickable(true);
					shop_storestatus.setText("点击选择");
				}
			}
			
		}
		if(!TextUtils.isEmpty(mStoreInfo.getStoremgr())){
			if(!mStoreInfo.getStoremgr().equals(shop_storemgr.getText().toString())){
				return false;
			}
		}else{
			if(!TextUtils.isEmpty(shop_storemgr.getText().toString())){
				return false;
			}else{
				if(mStoreInfo.getstore_status().equals("1")){

					shop_storestatus.setClickable(true);
					shop_storestatus.setText("有效");

				}else if(mStoreInfo.getstore_status().equals("2")){
					// In this one branch the view is first set to "失效" and then the method returns
					// false.
					shop_storestatus.setText("失效");
					return false;
				}else if(mStoreInfo.getstore_status().equals("3")){

					shop_storestatus.setClickable(true);
					shop_storestatus.setText("停业");
				}else{
					shop_storestatus.setClickable(true);
					shop_storestatus.setText("点击选择");
				}
			}
			
		}
		if(!TextUtils.isEmpty(mStoreInfo.getStoremgrcontact())){
			if(!mStoreInfo.getStoremgrcontact().equals(shop_storemgrcontact.getText().toString())){
				return false;
			}
		}else{
			if(!TextUtils.isEmpty(shop_storemgrcontact.getText().toString())){
				return false;
			}else{
				if(mStoreInfo.getstore_status().equals("1")){
					shop_storestatus.setClickable(true);
					shop_storestatus.setText("有效");

				}else if(mStoreInfo.getstore_status().equals("2")){
					return false;
				}else if(mStoreInfo.getstore_status().equals("3")){
					shop_storestatus.setClickable(true);
					shop_storestatus.setText("停业");
				}else{
					shop_storestatus.setClickable(true);
					shop_storestatus.setText("点击选择");
				}
			}
			
		}
		if(!TextUtils.isEmpty(mStoreInfo.getLicense_start_date())){
			if(!mStoreInfo.getLicense_start_date().equals(shop_license_start_date.getText().toString())){
				return false;
			}
		}else{
			if(!TextUtils.isEmpty(shop_license_start_date.getText().toString())){
				return false;
			}
		}
		if(!TextUtils.isEmpty(mStoreInfo.getLicense_end_date())){
			if(!mStoreInfo.getLicense_end_date().equals(shop_license_end_date.getText().toString())){
				return false;
			}
		}else{
			if(!TextUtils.isEmpty(shop_license_end_date.getText().toString())){
				return false;
			}
		}
		
		return true;
	
	}
	/**
	 * Wraps a plain string list in a DataInfo under the "data" extra and opens the set picker. The
	 * user's choice comes back through onActivityResult under the given request code; the store
	 * system field uses this.
	 */
	private void gotoSelectActiviy(List<String> data, int requestcode) {

		DataInfo mapinfo = new DataInfo();
		mapinfo.setList(data);
		Intent intent = new Intent(EzspInspectedStoreInfoActivity.this, InfoSelectWithSetActivity.class);
		intent.putExtra("data", mapinfo);
		startActivityForResult(intent, requestcode);

	}
	/**
	 * Binds every form view, fills it from mStoreInfo, and wires the picker and submit listeners.
	 * It depends on InitData having already loaded mStoreInfo.
	 */
	private void initUI() {
		TextView title = (TextView) findViewById(R.id.title);
		ImageView back = (ImageView) findViewById(R.id.btn_back);
		shop_area=(TextView)findViewById(R.id.shop_area);
		Map<String, String> row_one=new HashMap<String, String>();
		// The record holds only an area id, so the display name is looked up in t_auth_area. When
		// the lookup gives no name, the placeholder is shown instead.
		row_one=Database.getUniqueResult(this, "select * from t_auth_area where id=?",new String[]{mStoreInfo.getAreaid()});
		if(TextUtils.isEmpty(row_one.get("name"))){
			shop_area.setText("点击选择");
        }else{
            shop_area.setText(row_one.get("name"));
        }
		
		shop_name = (EditText) findViewById(R.id.shop_name);
		shop_storestatus=(TextView) findViewById(R.id.shop_storestatus);
		shop_storelevel=(TextView) findViewById(R.id.shop_storelevel);
		shop_certificate=(TextView) findViewById(R.id.shop_certificate);
		shop_address=(EditText) findViewById(R.id.shop_address);
		shop_storemgr=(EditText) findViewById(R.id.shop_storemgr);
		shop_storemgrcontact=(EditText) findViewById(R.id.shop_storemgrcontact);
		shop_license_start_date=(MyDateView) findViewById(R.id.shop_license_start_date);
		shop_license_end_date=(MyDateView) findViewById(R.id.shop_license_end_date);
		shop_name.setText(mStoreInfo.getName());
		String store_status=mStoreInfo.getstore_status();
		// Maps the stored status code to a label: empty shows the placeholder, "1" shows "有效", and
		// "2" shows "失效" with the view made non-clickable so it cannot be re-picked. Any other
		// value, for example "3", shows "停业".
		if(TextUtils.isEmpty(store_status)){
			shop_storestatus.setText("点击选择");
		}else
			if("1".equals(store_status)){
				shop_storestatus.setText("有效");
			}else if("2".equals(store_status)){
				shop_storestatus.setText("失效");
				shop_storestatus.setClickable(false);
			}else {
				shop_storestatus.setText("停业");
			}
		// The level is stored as an ezsp_unit_type id and displayed by the name of the matching
		// row.
		if(TextUtils.isEmpty(mStoreInfo.getstore_level())){
			shop_storelevel.setText("点击选择");
		}else{
			Map<String, String> two_row=new HashMap<String, String>();
			two_row=Database.getUniqueResult(this, "select id,name from ezsp_unit_type where  id=?",new String[]{mStoreInfo.getstore_level()});
			shop_storelevel.setText(two_row.get("name"));
		}	
		shop_storecategory=(TextView) findViewById(R.id.shop_storecategory);
		// Category is stored and displayed as its name text rather than an id, and submit sends
		// that text back unchanged.
		shop_storecategory.setText(mStoreInfo.getstore_category());
		shop_storetype=(TextView) findViewById(R.id.shop_storetype);
		// For example, a stored type "1" shows "有证" and "2" shows "无证". An empty type shows the
		// placeholder, which submit later maps to an empty string.
		if(StringUtils.isEmpty(mStoreInfo.getStoretype())){
			shop_storetype.setText("点击选择");
		}else{
			String a;
			if(mStoreInfo.getStoretype().equals("1")){
				a="有证" ;
			}else{
				a="无证" ;
			}
			shop_storetype.setText(a);
		}
		shop_storesystem=(TextView) findViewById(R.id.shop_storesystem);
		if(TextUtils.isEmpty(mStoreInfo.getstore_system())){
			shop_storesystem.setText("点击选择");
		}else{
			shop_storesystem.setText(mStoreInfo.getstore_system());
		}
		// The literal text "null" is treated like an empty value so it never appears in the form.
		// The same rule applies to address, manager and manager contact below.
		if(TextUtils.isEmpty(mStoreInfo.getCertificate())){
			shop_certificate.setText("");
		}else{
			if(mStoreInfo.getCertificate().equals("null")){
				shop_certificate.setText("");
			}else{
				shop_certificate.setText(mStoreInfo.getCertificate());
			}
		}
          
		
		if(TextUtils.isEmpty(mStoreInfo.getAddress())){
			shop_address.setText("");
		}else{
			if(mStoreInfo.getAddress().equals("null")){
				shop_address.setText("");
			}else{
				shop_address.setText(mStoreInfo.getAddress());
			}
		}
		
		if(TextUtils.isEmpty(mStoreInfo.getStoremgr())){
			shop_storemgr.setText("");
		}else{
			if(mStoreInfo.getStoremgr().equals("null")){
				shop_storemgr.setText("");
			}else{
				shop_storemgr.setText(mStoreInfo.getStoremgr());
			}
		}
		if(TextUtils.isEmpty(mStoreInfo.getStoremgrcontact())){
			shop_storemgrcontact.setText("");
		}else{
			if(mStoreInfo.getStoremgrcontact().equals("null")){
				shop_storemgrcontact.setText("");
			}else{
				shop_storemgrcontact.setText(mStoreInfo.getStoremgrcontact());
			}
		}
		// Licence dates are kept as numeric strings and shown as yyyy-MM-dd. Submit sends the
		// displayed text, and updateLocalDate parses it back to a number with getSimpleLongTime.
		if(!TextUtils.isEmpty(mStoreInfo.getLicense_start_date())){
			shop_license_start_date.setText(DateUtils.getDateStrWithPattern((NumberUtils.parseLong(mStoreInfo.getLicense_start_date())), "yyyy-MM-dd"));
		}else{
			shop_license_start_date.setText("");
		}
		
		
		if(!TextUtils.isEmpty(mStoreInfo.getLicense_end_date())){
			shop_license_end_date.setText(DateUtils.getDateStrWithPattern((NumberUtils.parseLong(mStoreInfo.getLicense_end_date())), "yyyy-MM-dd"));
		}else{
			shop_license_end_date.setText("");
		}
		
		
		shop_submit=(TextView)findViewById(R.id.shop_submit);
		submitBtn = (Button) findViewById(R.id.btn_text);
		// The submit action uses the shared header button (btn_text), which is made visible and
		// relabelled here.
		submitBtn.setVisibility(View.VISIBLE);
		submitBtn.setText("提交");
		title.setText("修改的店面信息");
		back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EzspInspectedStoreInfoActivity.this.back();
            }
        });
		 shop_area.setOnClickListener(new OnClickListener() {

	            @Override
	            public void onClick(View v) {
	                Intent intent=new Intent(EzspInspectedStoreInfoActivity.this, InfoSelectActivity.class);
	                intent.putExtra("tabname", "t_auth_area");
	                startActivityForResult(intent, REQUESTCODE_AREA);
	            }
	        });

		// The status picker offers only two choices: id "1" "有效" and id "3" "停业". Only the chosen
		// name comes back, through the "infoname" extra, and submit maps it back to a code.
		shop_storestatus.setOnClickListener(new OnClickListener() {

	            @Override
	            public void onClick(View v) {
	            	List<Map<String,String>> data=new ArrayList<Map<String,String>>();
	            	Map<String, String> map=new HashMap<String,String>();
	            	 map.put("id", "1");
		             map.put("name", "有效");
		            
		             Map<String, String> map1=new HashMap<String,String>();
	            	 map1.put("id", "3");
		             map1.put("name", "停业");
		             data.add(map);
		             data.add(map1);
		             DataInfo mapinfo=new DataInfo();
		             mapinfo.setList(data);
	                 Intent intent = new Intent(EzspInspectedStoreInfoActivity.this, InfoSelectWithSetActivity.class);
	                 intent.putExtra("mapData", mapinfo);
	                 startActivityForResult(intent, REQUESTCODE_STATES);
	            }
	        });
		 // Lists the top-level rows of ezsp_unit_type, those whose parentid is '-1', as the level
		 // choices.
		 shop_storelevel.setOnClickListener(new OnClickListener() {

	            @Override
	            public void onClick(View v) {
	            	
	            	List<String> data = new ArrayList<String>();
	            	 Intent intent = new Intent(EzspInspectedStoreInfoActivity.this, InfoSelectWithConditionActivity.class);
	            	 String sql="select id,name from ezsp_unit_type where parentid='-1'";
		             intent.putExtra("sql", sql);
		             startActivityForResult(intent, REQUESTCODE_LEVEL);
	            }
	        });
		 // Finds the id of the level whose name is currently displayed, then lists that row's
		 // children as categories. The category list therefore follows whatever level is showing;
		 // that id is concatenated directly into the SQL text.
		 shop_storecategory.setOnClickListener(new OnClickListener() {

	            @Override
	            public void onClick(View v) {
	            	List<String> data2 = new ArrayList<String>();
	            	String sql="";
	            	 Intent intent = new Intent(EzspInspectedStoreInfoActivity.this, InfoSelectWithConditionActivity.class);
	            	 Map<String, String> row_one=new HashMap<String, String>();
	            	 row_one=Database.getUniqueResult(EzspInspectedStoreInfoActivity.this, "select id,name from ezsp_unit_type where  name=?",new String[]{shop_storelevel.getText().toString()});
	            	
	            	sql="select id,name from ezsp_unit_type where parentid='"+row_one.get("id")+"'";
                    intent.putExtra("sql", sql);
		            startActivityForResult(intent, REQUESTCODE_CATAGORY);
	            }
	        });
		 // A fixed two-item picker: id "1" "有证" and id "2" "无证". These match the labels initUI
		 // shows and the labels submit maps back to "1" and "2".
		 shop_storetype.setOnClickListener(new OnClickListener() {

	            @Override
	            public void onClick(View v) {
	            	List<Map<String,String>> data1=new ArrayList<Map<String,String>>();
	            	Map<String, String> map2=new HashMap<String,String>();
	            	 map2.put("id", "1");
	            	   map2.put("name", "有证");
	            	   Map<String, String> map3=new HashMap<String,String>();
	            	 map3.put("id", "2");
		             map3.put("name", "无证");
		             data1.add(map2);
		             data1.add(map3);
		             DataInfo mapinfo=new DataInfo();
		             mapinfo.setList(data1);
	                 Intent intent = new Intent(EzspInspectedStoreInfoActivity.this, InfoSelectWithSetActivity.class);
	                 intent.putExtra("mapData", mapinfo);
	                 startActivityForResult(intent, REQUESTCODE_TYPE);
	            }
	        });
		 // Four fixed labels are offered, and the chosen label text itself becomes the stored
		 // store system value.
		 shop_storesystem.setOnClickListener(new OnClickListener() {

	            @Override
	            public void onClick(View v) {
	            	List<String> data = new ArrayList<String>();
	            	data.add("示范守信企业");
	            	data.add("失信企业");
	            	data.add("严重失信企业");
	            	data.add("黑名单单位");
	                gotoSelectActiviy(data,REQUESTCODE_SYSTEM);
	            }
	        });
		 
		 shop_license_start_date.showContextMenu();
		 shop_license_end_date.showContextMenu();
		// Builds the request and sends it. Local data is changed only after the server reports
		// success, in the listener below.
		submitBtn.setOnClickListener(new OnClickListener() {

            @Override 
            public void onClick(View arg0) {
            	// Request shape: {code, value: {model, values: inform}}. value is put into param
            	// before it is filled, which works because org.json keeps the nested object by
            	// reference, so later puts still show up.
            	JSONObject param = new JSONObject();
        		JSONObject value = new JSONObject();
                JSONObject inform=new JSONObject();
                try {
					param.put("code", "UPDATE_FORM_DATA");
					param.put("value", value);
					value.put("model", "ezsp_store_info");
					    //根据实际日期特殊验证
					if(!TextUtils.isEmpty(shop_license_start_date.getText().toString())&&!TextUtils.isEmpty(shop_license_end_date.getText().toString())){
						if(DateUtils.getSimpleLongTime(shop_license_start_date.getText().toString())>DateUtils.getSimpleLongTime(shop_license_end_date.getText().toString())){
							CommonTools.alert(EzspInspectedStoreInfoActivity.this,"许可证生效日期不能比失效日期大!，请重新选择", 2);
							return;
				        }
					}
					// The record id comes from the intent extra rather than from mStoreInfo.
					inform.put("id", getIntent().getStringExtra("store_id"));
					// A newly picked area wins; otherwise the stored area id is sent unchanged.
					if(!TextUtils.isEmpty(areaid)){
						inform.put("areaid", areaid);	
					}else{
						inform.put("areaid", mStoreInfo.getAreaid());
					}
					
					inform.put("name",shop_name.getText().toString());
					// This reverses the label mapping used by initUI: "有效" becomes "1", "失效" "2",
					// "停业" "3" and the placeholder "". Any other text leaves storeStatus out of
					// the request.
					if("有效".equals(shop_storestatus.getText().toString())){
                         inform.put("storeStatus","1");    
                     }else if("失效".equals(shop_storestatus.getText().toString())){
                         inform.put("storeStatus","2");
                     }else if("停业".equals(shop_storestatus.getText().toString())){
                    	 inform.put("storeStatus","3");
                     }else if("点击选择".equals(shop_storestatus.getText().toString())){
                    	 inform.put("storeStatus","");
                     }
					
			         Map<String, String> map=new HashMap<String, String>();
		             // The level is sent as the id of the ezsp_unit_type row whose name equals the
		             // displayed level text.
		             map=Database.getUniqueResult(EzspInspectedStoreInfoActivity.this, "select id,name from ezsp_unit_type where  name=?", new String[]{shop_storelevel.getText().toString()});
		             inform.put("storeLevel",map.get("id"));
		             if("点击选择".equals(shop_storecategory.getText().toString())){
		            	   inform.put("storeCategory","");
	               } else {
	            	   inform.put("storeCategory",shop_storecategory.getText().toString());
	               }
					   
					   if("有证".equals(shop_storetype.getText().toString())){
		                    inform.put("storeType","1");
		               }else if("无证".equals(shop_storetype.getText().toString())){
		                	 inform.put("storeType","2");
		               }else if("点击选择".equals(shop_storetype.getText().toString())){
		                	 inform.put("storeType","");
		               }
					   
					   // The store system is sent as its label text, with the placeholder sent as
					   // an empty string.
					   if("点击选择".equals(shop_storesystem.getText().toString())){
		                     inform.put("storeSystem","");
		                }else{
		                	 inform.put("storeSystem",shop_storesystem.getText().toString());
		                }
					 
					   // Free-text fields are sent exactly as typed. Dates are sent as yyyy-MM-dd
					   // text, while the local copy stores the parsed numeric value.
					   inform.put("certificate",shop_certificate.getText().toString());
					
					   inform.put("address",shop_address.getText().toString());
					inform.put("storemgr",shop_storemgr.getText().toString());
					inform.put("storemgrcontact",shop_storemgrcontact.getText().toString());
				    inform.put("licenseStartDate",shop_license_start_date.getText().toString());
				    inform.put("licenseEndDate",shop_license_end_date.getText().toString()); 
				    value.put("values", inform);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The wait dialog opens here and is closed in doWhenSucc once the server succeeds.
				showWaitDialog("数据提交中...");
				RequestSuccListener listener = new RequestSuccListener() {
					

					@Override
					public void doWhenSucc(String result) {
						CommonTools.alert(EzspInspectedStoreInfoActivity.this, "提交成功！", 1);
		            	closeWaitDialog();
		            	updateLocalDate();
					}

					// Applies the same label-to-code mapping as the request to mStoreInfo, so the
					// local record matches what was sent. It then saves the record and closes the
					// screen.
					private void updateLocalDate() {
						if (!TextUtils.isEmpty(areaid)) {
							mStoreInfo.setAreaid(areaid);
						}else {
							// With no new area picked, the existing area id is written back
							// unchanged.
							mStoreInfo.setAreaid(mStoreInfo.getAreaid());
						}
						mStoreInfo.setName(shop_name.getText().toString());
						if("有效".equals(shop_storestatus.getText().toString())){
                            mStoreInfo.setstore_status("1");    
                        }else if("失效".equals(shop_storestatus.getText().toString())){
                            mStoreInfo.setstore_status("2");
                        }else if("停业".equals(shop_storestatus.getText().toString())){
                        	mStoreInfo.setstore_status("3");
                        }else if("点击选择".equals(shop_storestatus.getText().toString())){
                        	mStoreInfo.setstore_status("");
                        }
				         Map<String, String> map=new HashMap<String, String>();
			             map=Database.getUniqueResult(EzspInspectedStoreInfoActivity.this, "select id,name from ezsp_unit_type where  name=?", new String[]{shop_storelevel.getText().toString()});
			             mStoreInfo.setstore_level(map.get("id"));
			             if("点击选择".equals(shop_storecategory.getText().toString())){
			         		mStoreInfo.setstore_category("");
						} else {
							mStoreInfo.setstore_category(shop_storecategory.getText().toString());
						}
						   if("有证".equals(shop_storetype.getText().toString())){
			                    mStoreInfo.setStoretype("1");
			               }else if("无证".equals(shop_storetype.getText().toString())){
			                	mStoreInfo.setStoretype("2");
			               }else if("点击选择".equals(shop_storetype.getText().toString())){
			                	mStoreInfo.setStoretype("");
			               }
						   if("点击选择".equals(shop_storesystem.getText().toString())){
			                     mStoreInfo.setstore_system("");
			                }else{
			                	 mStoreInfo.setstore_system(shop_storesystem.getText().toString());
			                }
						   mStoreInfo.setCertificate(shop_certificate.getText().toString());
						
						   mStoreInfo.setAddress(shop_address.getText().toString());
						mStoreInfo.setStoremgr(shop_storemgr.getText().toString());
						mStoreInfo.setStoremgrcontact(shop_storemgrcontact.getText().toString());
					        // Each date is parsed from yyyy-MM-dd back to a number before storing,
					        // so the next initUI can parseLong and format it again. An empty date
					        // is stored as an empty string.
					        long temptime=0;
					        if(StringUtils.isEmpty(shop_license_start_date.getText().toString())){
					        	mStoreInfo.setLicense_start_date("");
							}else{
								 temptime=DateUtils.getSimpleLongTime(shop_license_start_date.getText().toString());
								 mStoreInfo.setLicense_start_date(String.valueOf(temptime));
							}
					        long temptime1=0;
					        if(StringUtils.isEmpty(shop_license_end_date.getText().toString())){
					        	 mStoreInfo.setLicense_end_date("");
							}else{
								temptime1=DateUtils.getSimpleLongTime(shop_license_end_date.getText().toString());
								 mStoreInfo.setLicense_end_date(String.valueOf(temptime1));  
							}
							// The record is saved before finish(), so the local database is
							// already updated when the screen closes.
							EzspStoreInfo.updateData(EzspInspectedStoreInfoActivity.this, mStoreInfo);
							
					    finish();
					}
		            	
		        };
		        ResultHandler resultHandler = new ResultHandler(EzspInspectedStoreInfoActivity.this, listener);
		        // Sends the request; the outcome is handled by listener, wrapped in a
		        // ResultHandler.
		        WorkLogic.requestJson(EzspInspectedStoreInfoActivity.this, "NI_MOBILE", param, resultHandler, 0);
    		
		 }
      });
		}

	/**
	 * Acts on any result that carries data, without checking resultCode. Each picker returns
	 * "infoid" and usually "infoname", and the request code decides which field they fill.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (data != null) {
			 String id=data.getStringExtra("infoid");
		  // Status, type, area and category display "infoname". Submit later converts these labels
		  // to codes.
		  if (requestCode == REQUESTCODE_STATES) {
			  
			  String infoname = data.getStringExtra("infoname");
              shop_storestatus.setTag(infoname);
			   shop_storestatus.setText(infoname);
		   }else if (requestCode ==REQUESTCODE_TYPE) {
			   String infoname = data.getStringExtra("infoname");

			   shop_storetype.setTag(infoname);
			   shop_storetype.setText(infoname);
		}else if (requestCode ==REQUESTCODE_SYSTEM) {

			   // The store system field displays the "infoid" extra rather than "infoname".
			   shop_storesystem.setTag(id);
			   shop_storesystem.setText(id);
		} else if (requestCode == REQUESTCODE_AREA) {
			 areaid = id;
			 String infoname = data.getStringExtra("infoname");
             shop_area.setTag(infoname);
             shop_area.setText(infoname);
        } else if (requestCode ==REQUESTCODE_LEVEL) {
        	infoid=id;
			   String infoname = data.getStringExtra("infoname");
               shop_storelevel.setTag(infoname);
			   shop_storelevel.setText(infoname);
               List<Map<String, String>> data1=new ArrayList<Map<String,String>>();
               data1=Database.execQuery(this, "select id,name from ezsp_unit_type where parentid=?",new String[]{this.infoid});
               if(data1 == null || data1.size()==0){
            	   shop_storecategory.setText("点击选择");
               }else
			   shop_storecategory.setText(data1.get(0).get("name"));
              
	       }else if(requestCode==REQUESTCODE_CATAGORY){
	    	   String infoname = data.getStringExtra("infoname");
				 shop_storecategory.setTag(infoname);
				 shop_storecategory.setText(infoname);
	       }
		 }
       }
    /**
     * Loads the record before building the UI, because initUI reads mStoreInfo right away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspected_store_modify);
        InitData();
        initUI();
    }
}
