/*
 * Shows a form for one mediation case that either collects a new case and uploads it, or loads an
 * existing case for read-only display, depending on the intent extras. onCreate reads those
 * extras, and initUI wires the views and hides editing controls in read-only mode; edit mode then
 * starts the location lookup, while read-only mode calls refresh. Picker rows open
 * InfoSelectWithSetActivity, and onActivityResult stores each choice as both the text and the tag
 * of its row; submit reads those tags back, so a null tag means nothing was chosen. refresh and
 * submit each pick a request code and endpoint from useOwnIp, and case images sit in a temp folder
 * under SAVEPATH that onDestroy clears.
 */
package com.lorsavio.legwork.project.hjsfj.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.CaseBaseInfo;
import com.lorsavio.legwork.domain.CaseMemberInfo;
import com.lorsavio.legwork.project.hjsfj.view.CaseMemberView;
import com.lorsavio.lib.activity.InfoSelectWithSetActivity;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.DateAndTimeView;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.MyLocateFrameView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.info.CommonTools;
import app.util.JsonUtil;

/**
 * Function:案件信息提交 or 显示
 */
public class CaseInfoSubmitActivity extends BaseStatusActivity {
	
	/**
	 * Endpoint passed to WorkLogic only when useOwnIp is false; with useOwnIp the overloads
	 * without a URL argument are used.
	 */
	public static final String HTTPURL_HJSF="http://203.0.113.21:8088/sfj";
	public static final String EXTRA_USEOWNIP="EXTRA_USEOWNIP";
	/**
	 * Switches three things together: the request code suffix, the endpoint overload, and whether
	 * the image prefix comes from shared preferences or from the server reply.
	 */
	private boolean useOwnIp;
	public static final String EXTRA_ISMODIFY="EXTRA_ISMODIFY";
	public static final String EXTRA_CASEID="EXTRA_CASEID";
	/**
	 * Case number sent as ajbh by refresh; it is not read anywhere in the edit path.
	 */
	private String caseId;
	
	private MyLocateFrameView locateView;
	/**
	 * Folder where downloaded case images are stored; refresh also uses it as the boundary that
	 * every image file must stay inside.
	 */
	private final String SAVEPATH=MyApplication.instance.rootPath+"hjsf_caseinfo/tempimg";
	
	private TextView typeView;
	private DateAndTimeView timeView;
	private TextView complexityView;
	private TextView sourceView;
	private EditText specialMediatorsView;
	private EditText moneyView;
	private TextView resultView;
	private EditText remarkView;
	private EditText applyitemsView;
	private EditText resultRemarkView;
	private CaseMemberView firstMemberView;
	private CaseMemberView secondMemberView;
	private CaseMemberView thirdMemberView;
	private ImageOperateView imageView;
	
	/**
	 * Code 1 must match the value handed to imageView.setData, so camera results reach the image
	 * view; the other codes identify which picker row a result belongs to.
	 */
	private final int REQUESTCODE_IMG=1;
	private final int REQUESTCODE_TYPE=2;
	private final int REQUESTCODE_COMPLEXITY=4;
	private final int REQUESTCODE_SOURCE=5;
	private final int REQUESTCODE_RESULT=6;
	
    /**
     * Defaults to true and is overwritten from EXTRA_ISMODIFY, so a caller that omits the extra
     * gets an editable form.
     */
    private boolean isModify=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.caseinfo_submit);
		
		useOwnIp=this.getIntent().getBooleanExtra(EXTRA_USEOWNIP, false);
		isModify=this.getIntent().getBooleanExtra(EXTRA_ISMODIFY, true);
		caseId=this.getIntent().getStringExtra(EXTRA_CASEID);
		
		initUI();
		
		// In edit mode, location capture begins at once so coordinates are ready by submit time. A
		// read-only screen instead fills every field from the server.
		if(isModify){
			locateView.startLocate();
		}else{
			refresh();
		}
		
	}
	
	/**
	 * Binds all views and registers click handlers. Each picker handler checks isModify again, so
	 * in read-only mode the rows stay clickable but do nothing.
	 */
	private void initUI(){
		ImageView backView=(ImageView)findViewById(R.id.btn_back);
		TextView titleView=(TextView)findViewById(R.id.title);
		ImageView tempView=(ImageView)findViewById(R.id.btn_temp);
		ImageView typeIconView=(ImageView)findViewById(R.id.caseinfo_type_icon);
		ImageView timeIconView=(ImageView)findViewById(R.id.caseinfo_time_icon);
		ImageView complexityIconView=(ImageView)findViewById(R.id.caseinfo_complexity_icon);
		ImageView sourceIconView=(ImageView)findViewById(R.id.caseinfo_source_icon);
		ImageView resultIconView=(ImageView)findViewById(R.id.caseinfo_result_icon);
		LinearLayout typeLayout=(LinearLayout)findViewById(R.id.caseinfo_type_layout);
		LinearLayout timeLayout=(LinearLayout)findViewById(R.id.caseinfo_time_layout);
		LinearLayout complexityLayout=(LinearLayout)findViewById(R.id.caseinfo_complexity_layout);
		LinearLayout sourceLayout=(LinearLayout)findViewById(R.id.caseinfo_source_layout);
		LinearLayout resultLayout=(LinearLayout)findViewById(R.id.caseinfo_result_layout);
	    Button submitBtn=(Button)findViewById(R.id.btn_submit);
	    locateView=(MyLocateFrameView)findViewById(R.id.caseinfo_locate);
	    typeView=(TextView)findViewById(R.id.caseinfo_type);
	    timeView=(DateAndTimeView)findViewById(R.id.caseinfo_time);
	    complexityView=(TextView)findViewById(R.id.caseinfo_complexity);
	    sourceView=(TextView)findViewById(R.id.caseinfo_source);
	    resultView=(TextView)findViewById(R.id.caseinfo_result);
	    specialMediatorsView=(EditText)findViewById(R.id.caseinfo_specialmediators);
	    moneyView=(EditText)findViewById(R.id.caseinfo_money);
	    firstMemberView=(CaseMemberView)findViewById(R.id.casemember_first);
	    secondMemberView=(CaseMemberView)findViewById(R.id.casemember_second);
	    thirdMemberView=(CaseMemberView)findViewById(R.id.casemember_third);
	    remarkView=(EditText)findViewById(R.id.caseinfo_remark);
	    applyitemsView=(EditText)findViewById(R.id.caseinfo_applyitems);
	    resultRemarkView=(EditText)findViewById(R.id.caseinfo_resultremark);
	    imageView=(ImageOperateView)findViewById(R.id.caseinfo_image);
	    
	    titleView.setText(this.getIntent().getStringExtra("title"));
	    firstMemberView.setTitle("甲方");
	    secondMemberView.setTitle("乙方");
	    thirdMemberView.setTitle("第三方");
		// Read-only mode hides the icons and buttons, disables the custom views, and makes the
		// text fields non-focusable; only the money and mediator fields also lose their
		// backgrounds.
		if(!isModify){
			//不可提交、修改
			tempView.setVisibility(View.INVISIBLE);
			submitBtn.setVisibility(View.GONE);
			typeIconView.setVisibility(View.GONE);
			timeIconView.setVisibility(View.GONE);
			complexityIconView.setVisibility(View.GONE);
			sourceIconView.setVisibility(View.GONE);
			resultIconView.setVisibility(View.GONE);
			locateView.setGetGpsBtnGone();
			timeView.setModify(false);
			imageView.setCanUpdate(false);
			firstMemberView.setModify(false);
			secondMemberView.setModify(false);
			thirdMemberView.setModify(false);
			
			specialMediatorsView.setFocusableInTouchMode(false);
			specialMediatorsView.setFocusable(false);
			specialMediatorsView.setBackgroundDrawable(null);
			
			moneyView.setFocusableInTouchMode(false);
			moneyView.setFocusable(false);
			moneyView.setBackgroundDrawable(null);
			
			remarkView.setFocusableInTouchMode(false);
			remarkView.setFocusable(false);
			
			applyitemsView.setFocusableInTouchMode(false);
			applyitemsView.setFocusable(false);
			
			resultRemarkView.setFocusableInTouchMode(false);
			resultRemarkView.setFocusable(false);
		}
		imageView.setData(REQUESTCODE_IMG);//与onActivityResult中照相的请求码一致
		
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		tempView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//此时暂存与提交无区别
				CaseInfoSubmitActivity.this.submit();
			}
		});
		//提交
		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CaseInfoSubmitActivity.this.submit();
			}
		});
		// Each option is sent as a plain string, and the chosen string comes back as infoid and
		// becomes both the label and the tag.
		typeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isModify){
					List<String> list = new ArrayList<String>();  
					list.add("婚姻家庭纠纷");
					list.add("邻里纠纷");
					list.add("房屋宅基地纠纷");
					list.add("合同纠纷");
					list.add("生产经营纠纷");
					list.add("损害赔偿纠纷");
					list.add("劳动争议纠纷");
					list.add("村务管理纠纷");
					list.add("山林土地纠纷");
					list.add("征地拆迁纠纷");
					list.add("计划生育纠纷");
					list.add("环境保护纠纷");
					list.add("道路交通事故纠纷");
					list.add("物业纠纷");
					list.add("医疗纠纷");
					list.add("其他纠纷");
					gotoSelectActiviy(list, REQUESTCODE_TYPE);
				}
			}
		});
		//通过DateAndTimeView选择时间
		timeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isModify){
					timeView.onClickAction();
				}
			}
		});
		complexityLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isModify){
					List<String> list = new ArrayList<String>();  
					list.add("简单纠纷");  
					list.add("一般纠纷");  
					list.add("疑难纠纷");  
					list.add("重大纠纷");  
					gotoSelectActiviy(list, REQUESTCODE_COMPLEXITY);
				}
			}
		});
		sourceLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isModify){
					List<String> list = new ArrayList<String>();  
					list.add("当事人申请");  
					list.add("主动介入");  
					list.add("转来");  
					gotoSelectActiviy(list, REQUESTCODE_SOURCE);
				}
			}
		});
		// Unlike the other pickers, this one sends id/name maps under the mapData extra, so the
		// result carries the id ("1" or "0") rather than the display name.
		resultLayout.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings({ "rawtypes", "unchecked" })
			@Override
			public void onClick(View v) {
				if(isModify){
					List  list = new ArrayList();
					Map map = new HashMap();
					map.put("id", "1");
					map.put("name", "调解成功");
					list.add(map);
					map = new HashMap();
					map.put("id", "0");
					map.put("name", "调解不成功");
					list.add(map);
					DataInfo dataInfo = new DataInfo();
					dataInfo.setList(list);
					Intent intent = new Intent(CaseInfoSubmitActivity.this, InfoSelectWithSetActivity.class);
					intent.putExtra("mapData", dataInfo);
					startActivityForResult(intent, REQUESTCODE_RESULT);
				}
			}
		});
	}
	
	/**
	 * Wraps the option strings in a DataInfo under the data extra and waits for the result under
	 * the given request code.
	 */
	private void gotoSelectActiviy(List<String> list,int requestCode){
		DataInfo dataInfo = new DataInfo();
		dataInfo.setList(list);
		Intent intent = new Intent(CaseInfoSubmitActivity.this, InfoSelectWithSetActivity.class);
		intent.putExtra("data", dataInfo);
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void back() {
		// Only read-only mode discards the temporarily shown images here; in either mode,
		// onDestroy later clears the whole temp folder.
		if(isModify==false){
			//不修改返回，删除临时显示的图片
			imageView.deleteTempShowImage();
		}
		super.back();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {	
		// The camera request is handled before the null check on data, so the image view gets the
		// result even when data is null.
		if(requestCode==this.REQUESTCODE_IMG){
			//照相后返回，交给ImageOperateView处理
			imageView.afterCamera(requestCode, resultCode, data);
			return;
		}
		// A cancelled picker usually returns null data, which leaves the row's tag unchanged; an
		// unset tag then blocks submit.
		if(data!=null){
			String selected=data.getStringExtra("infoid");
			if(requestCode==this.REQUESTCODE_TYPE){
				typeView.setTag(selected);
				typeView.setText(selected);
				return;
			}
			if(requestCode==this.REQUESTCODE_COMPLEXITY){
				complexityView.setTag(selected);
				complexityView.setText(selected);
				return;
			}
			if(requestCode==this.REQUESTCODE_SOURCE){
				sourceView.setTag(selected);
				sourceView.setText(selected);
				return;
			}
			if(requestCode==this.REQUESTCODE_RESULT){
				// Any id other than "1", including a missing one, is recorded as tag "0" with the
				// unsuccessful label, so the tag is always "1" or "0".
				if("1".equals(selected)){
					resultView.setTag("1");
					resultView.setText("调解成功");
				}else{
					resultView.setTag("0");
					resultView.setText("调解不成功");
				}
				return;
			}
		}
	}
	
	/**
	 * Loads one case by caseId and fills the views. It sets only text, not tags, which is enough
	 * because submit is hidden in this mode.
	 */
	private void refresh(){
		this.showWaitDialog("加载界面中...");
		JSONObject obj=new JSONObject();
		JSONObject value=new JSONObject();
		try {
			if(useOwnIp){
				obj.put("code","SF_AQXQ_2");
			}else{
                obj.put("code","SF_AQXQ");
			}
			value.put("ajbh", caseId);
			obj.put("value", value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ResultHandler rh=new ResultHandler(this, new RequestSuccListener(){
			@Override
			public void doWhenSucc(String jsonStr) {
				try{
			        JSONObject result=new JSONObject(jsonStr);
			        // The reply holds a base object for the case fields and a ryxx array for the
			        // members; each string field is trimmed before display.
			        CaseBaseInfo baseInfo=JsonUtil.getObjFromJsonStr(result.get("base").toString(), CaseBaseInfo.class);
			        typeView.setText(baseInfo.getAjlx().trim());
			        timeView.setText(baseInfo.getJasj().trim());
			        complexityView.setText(baseInfo.getNycd().trim());
			        sourceView.setText(baseInfo.getAjly().trim());
			        specialMediatorsView.setText(baseInfo.getTytjy().trim());
			        remarkView.setText(baseInfo.getJfjyqk().trim());
			        applyitemsView.setText(baseInfo.getSqsx().trim());
			        moneyView.setText(baseInfo.getSaje().trim());
			        // Only cljg equal to "1" shows the success label; any other value shows the
			        // unsuccessful one.
			        resultView.setText("1".equals(baseInfo.getCljg())?"调解成功":"调解不成功");
			        resultRemarkView.setText(baseInfo.getRemark().trim());
			        String addr=baseInfo.getAddr().trim();
			        String latitude=baseInfo.getLatitiude().trim();
			        String longitude=baseInfo.getLongitude().trim();
			        locateView.showLocationInfo(longitude, latitude, addr);
			    	String allImgIds=baseInfo.getImgids().trim();
			    	// An empty imgids string skips image setup entirely, leaving the image view
			    	// empty.
			    	if(!TextUtils.isEmpty(allImgIds)){
			    		Map<String,File> imgMaps=new HashMap<String,File>();
			    		// Ids are comma-separated, and each maps to SAVEPATH/id.jpg; for example
			    		// "a,b" gives a.jpg and b.jpg in that folder.
			    		String[] sArray=allImgIds.split(",");
			    		for(String id:sArray){
			    			File imgFile=new File(SAVEPATH,id+".jpg");
			    			if(!isInsideFolder(new File(SAVEPATH), imgFile)){
			    				continue;
			    			}
			    			imgMaps.put(id, imgFile);
			    		}
			    		// The prefix plus "/" becomes the download base handed to the image view
			    		// along with SAVEPATH as the local store.
			    		String imgPrefix="";
			    		if(useOwnIp){
			    			SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(CaseInfoSubmitActivity.this);
			    	        String ipaddr=sp.getString("sp_base_image_url", "");
			    	        imgPrefix=ipaddr;
			    		}else{
			    			imgPrefix = baseInfo.getImgprefix().trim();
			    		}
			    		imageView.setDownloadParam(imgPrefix+"/", SAVEPATH);
			    		imageView.showImgs(imgMaps);
			    	}
			        
			        //显示人员信息
			        List<CaseMemberInfo> memberList= JsonUtil.getListObjFromJsonStr(result.get("ryxx").toString(),CaseMemberInfo.class);
			        // Members are routed by their trimmed lb value to the first, second or third
			        // view; a later member with the same lb overwrites the earlier one in that
			        // view.
			        for(CaseMemberInfo memberInfo:memberList){
			        	String lb = memberInfo.getLb().trim();
			        	//甲方：申请人
			        	if("申请人".equals(lb)){
			        		firstMemberView.showData(memberInfo);
			        	}else if("被申请人".equals(lb)){
			        		secondMemberView.showData(memberInfo);
			        	}else if("当事人".equals(lb)){
			        		thirdMemberView.showData(memberInfo);
			        	}else{
			        		// An unknown category raises an alert but the loop carries on with the
			        		// remaining members.
			        		CommonTools.alert(CaseInfoSubmitActivity.this, "系统异常！",2);
			        	}
			        }
			        
				}catch(Exception e){
					e.printStackTrace();
					CommonTools.alert(CaseInfoSubmitActivity.this, "数据加载失败！",2);
				}
			}
			
		});
		// Both branches send the same JSON; they differ only in whether the fixed endpoint is
		// passed.
		if(useOwnIp){
			WorkLogic.requestJson(this,"NI_MOBILE",obj,rh,0);
		}else{
			WorkLogic.requestJson(this,"NI_MOBILE",obj,rh,0,HTTPURL_HJSF);
		}
	}

	/**
	 * Compares canonical paths, so ".." segments and symbolic links are resolved before the prefix
	 * test; any IOException counts as outside.
	 */
	private static boolean isInsideFolder(File folder, File file) {
		try {
			String folderPath = folder.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			// A separator is appended before the prefix test so that a folder ending in tempimg
			// does not accept a sibling such as tempimg2/x.jpg.
			return filePath.startsWith(folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Validates the required fields in screen order and stops at the first failure with an alert;
	 * the picker fields are checked via their tags, while text fields are checked for emptiness
	 * after trimming.
	 */
	private void submit() {
		//信息获取及验证
		//案件类型
		Object typeTag=typeView.getTag();
		// The tag is set only by onActivityResult, so a null tag means the type was never picked,
		// even if the label shows text.
		if(typeTag==null){
			CommonTools.alert(this, "请选择案件类型！", 2);
			return;
		}
		//接案时间
		String timeStr=timeView.getText().toString().trim();
		// The time view still shows its placeholder text when no time has been chosen; any other
		// text is sent as is.
		if("点击选择".equals(timeStr)){
			CommonTools.alert(this, "请选择接案时间！", 2);
			return;
		}
		//难易程度
		Object complexityTag=complexityView.getTag();
		if(complexityTag==null){
			CommonTools.alert(this, "请选择难易程度！", 2);
			return;
		}
		//案件来源
		Object sourceTag=sourceView.getTag();
		if(sourceTag==null){
			CommonTools.alert(this, "请选择案件来源！", 2);
			return;
		}
		//涉及金额
		String moneyStr=moneyView.getText().toString().trim();
		if(TextUtils.isEmpty(moneyStr)){
			CommonTools.alert(this, "请填写涉及金额信息！", 2);
			moneyView.requestFocus();
			return;
		}
		//处理结果
		Object rsTag=resultView.getTag();
		if(rsTag==null){
			CommonTools.alert(this, "请选择处理结果！", 2);
			return;
		}
		//纠纷简要情况
		String familyJfjyqk=remarkView.getText().toString().trim();
		if(TextUtils.isEmpty(familyJfjyqk)){
			CommonTools.alert(this, "请填写纠纷简要情况信息！", 2);
			remarkView.requestFocus();
			return;
		}
		//申请事项
		String familySqsx=applyitemsView.getText().toString().trim();
		if(TextUtils.isEmpty(familySqsx)){
			CommonTools.alert(this, "请填写申请事项信息！", 2);
			applyitemsView.requestFocus();
			return;
		}
		
		// The files are collected before the request is built and uploaded alongside the JSON in
		// one call.
		File[] files=this.imageView.getAllFileList();
    	//提交服务器
    	
		this.showWaitDialog("提交数据中...");
    	PreferenceManager.getDefaultSharedPreferences(this);
    	
    	JSONObject submitJson=new JSONObject();
    	JSONObject valueJson=new JSONObject();
    	JSONObject baseJson=new JSONObject();
    	JSONArray personArray=new JSONArray();
    	
    	try {
			// The _2 code pairs with the default endpoint, mirroring the query code choice in
			// refresh.
			if(useOwnIp){
			    submitJson.put("code","SF_AQSQ_2");
			}else{
                submitJson.put("code","SF_AQSQ");
			}
			
			valueJson.put("mobile",MyApplication.getMobile());
			baseJson.put("ajlx", typeTag);
			baseJson.put("jasj", timeStr);
			baseJson.put("nycd", complexityTag);
			baseJson.put("ajly", sourceTag);
			baseJson.put("tytjy", specialMediatorsView.getText().toString().trim());
			baseJson.put("saje", moneyStr);
			baseJson.put("cljg", rsTag);
			baseJson.put("jfjyqk", familyJfjyqk);
			baseJson.put("sqsx", familySqsx);
			baseJson.put("remark", resultRemarkView.getText().toString().trim());
			baseJson.put("latitiude", locateView.getmLat());
			baseJson.put("longitude", locateView.getmLng());
			baseJson.put("addr", locateView.getmAddr());
			// imgids carries the file names of the attached images, which is the same list refresh
			// later splits on commas.
			baseJson.put("imgids", imageView.getAllFileNameList());
			valueJson.put("base",baseJson);
			
			//人员信息list
			firstMemberView.initJson(personArray);
			secondMemberView.initJson(personArray);
			thirdMemberView.initJson(personArray);
			valueJson.put("ryxx", personArray);
			submitJson.put("value",valueJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	// On success the user sees a confirmation and the screen closes through back, which in
    	// edit mode keeps the temp images until onDestroy.
    	ResultHandler rh=new ResultHandler(this,
    			new RequestSuccListener(){
					@Override
					public void doWhenSucc(String jsonStr) {
						CommonTools.alert(CaseInfoSubmitActivity.this, "提交成功", 1);
						CaseInfoSubmitActivity.this.back();
					}
    	        });
    	
    	// Same choice of endpoint overload as in refresh, keyed on useOwnIp.
    	if(useOwnIp){
    		WorkLogic.uploadBinary(this, "NI_MOBILE",submitJson,files,rh);
    	}else{
    		WorkLogic.uploadBinary(this, "NI_MOBILE",submitJson,files,rh,HTTPURL_HJSF);
    	}
		
	}
	
	@Override
	protected void onDestroy() {
		//清空临时文件夹
		imageView.deleteAllImage();
		super.onDestroy();
	}
}
