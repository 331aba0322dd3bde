/*
 * Shows a form for uploading one video or audio recording with a title, location, remark, urgency
 * and event type, and lets the user either save it as a draft or upload it. operateType picks
 * video (1) or audio (any other value). parseDraftsClassParam sets it from the draft's data type
 * or from the launching intent, and initUI passes it to the video view, so it must be set before
 * initUI runs. buildSubmitJson serves both saveDraft and submit, so a draft stores exactly the
 * JSON an upload would send, and parseDraftsData reads that JSON back into the form. A successful
 * upload deletes the draft being edited and leaves the screen.
 */
package com.lorsavio.lib.core.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.lib.activity.InfoSelectWithConditionActivity;
import com.lorsavio.lib.activity.TreeDataSelectActivity;
import com.lorsavio.lib.base.domain.DraftsInfo;
import com.lorsavio.lib.base.domain.FileDescriptorInfo;
import com.lorsavio.lib.base.domain.FileDetailInfo;
import com.lorsavio.lib.base.offlinecaching.activity.AbstractDraftsActivity;
import com.lorsavio.lib.view.MyLocateFrameView;
import com.lorsavio.lib.view.VideoOperateView;

import app.business.DataMgr;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.resid.AppResourceIds;
import app.resid.DimenIds;
import app.resid.DrawableIds;
import app.util.DeviceInfo;
import app.util.JsonUtil;
import app.util.StringUtils;
import app.util2.NetTimeUtil;
import drafts.DraftsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MinBingVideoUploadActivity extends AbstractDraftsActivity {

	private MyLocateFrameView locateView;
	private EditText titleEdit;
	private TextView eventTypeView;
	private TextView urgentView;
	private EditText remarkEdit;
	private VideoOperateView videoOperateView;
	/**
	 * Extra name read from the launching intent only when no draft data type is present; a missing
	 * extra defaults to 1 (video).
	 */
	public static String operateTypeKey = "operateType";//操作类型标识（1-视频、2-录音）
	/**
	 * Only 1 means video; 2 or any other value takes the audio branch in buildSubmitJson,
	 * saveDraft and the alert texts.
	 */
	private int operateType;//操作类型（1-视频、2-录音）
	/**
	 * Built on the first non-WiFi submit and reused for later ones.
	 */
	private Dialog wifiDialog;
	
	/**
	 * Stored as the draft's data type; parseDraftsClassParam maps this exact string back to 1 and
	 * any other non-empty type to 2.
	 */
	private final String videoDataType = "mbxt_videoUpload";
	private final String audioDataType = "mbxt_audioUpload";
	
	/**
	 * Separate request codes let onActivityResult tell the urgency picker from the event-type
	 * picker; every other code is passed to the video view.
	 */
	private final int urgentRequestCode = 10;
	private final int eventTypeRequestCode = 100;
	
	@Override
	protected void setContentView() {
		this.setContentView(AppResourceIds.minbingVideoUploadLayout);
	}
	
	//附件描述信息
	private FileDetailInfo getFileInfo(File imgFile){
		FileDetailInfo info = new FileDetailInfo();
		info.initFile(imgFile);
		info.setBigFile(true);
		info.setFullName(true);
		return info;
	}
	
	//构造提交的json
	private JSONObject buildSubmitJson(String title,FileDetailInfo desInfo){
		JSONObject value = new JSONObject();
		JSONObject subObj = new JSONObject();
		JSONObject values = new JSONObject();
		// Produces {"code":"SUBMIT_FORM_DATA2","value":{"model":"media_upload","values":{...}}};
		// parseDraftsData later reads value.values. A failure is only printed, so a partly filled
		// object can still be returned.
		try {
			value.put("code", "SUBMIT_FORM_DATA2");
			subObj.put("model", "media_upload");
			if(operateType == 1){
				values.put("mediaType", "video");
			}else{
				values.put("mediaType", "audio");
			}
			values.put("title", title);
			values.put("addr", locateView.getmAddr());
			values.put("longitude", locateView.getmLng());
			values.put("latitude", locateView.getmLat());
			values.put("remark", remarkEdit.getText().toString().trim());
			// Urgency and event type are sent as their displayed text. In a draft this can still
			// be the placeholder "点击选择", because only showAlertDialog checks for it.
			values.put("urgent", urgentView.getText().toString());
			values.put("eventType", eventTypeView.getText().toString());
			// The attachment is referenced only by the descriptor's unique name; the file itself
			// travels in the descriptor list passed alongside.
			values.put("attachments", desInfo.getUniqueName());
			
			subObj.put("values", values);
			value.put("value", subObj);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return value;
	}
	
	//保存草稿
	private boolean saveDraft(){
		// A draft is refused without a file; returning false keeps the screen open instead of
		// leaving.
		if(videoOperateView.getVideoFile() == null){
			CommonTools.alert(this, "请选择"+VideoOperateView.getAlertStr(operateType)+"文件！", 2);
			return false;
		}
		
		DraftsInfo draftsInfo = new DraftsInfo();
		draftsInfo.setCode("NI_MOBILE");
		// A new draft gets a random id and the current network time. Editing an existing draft
		// copies its id, dataId and offline time, so the saved record keeps the same identity.
		if(mDraftsInfo == null){
			draftsInfo.setId(StringUtils.getRandomUUID());
			draftsInfo.setOfflinetime(NetTimeUtil.getNetTimeWithLogin());
		}else{
			draftsInfo.setId(mDraftsInfo.getId());//草稿id
			draftsInfo.setDataId(mDraftsInfo.getDataId());
			draftsInfo.setOfflinetime(mDraftsInfo.getOfflinetime());
		}
		draftsInfo.setDataType(operateType==1?videoDataType:audioDataType);
		
		FileDetailInfo desInfo = getFileInfo(videoOperateView.getVideoFile());
		String title = titleEdit.getText().toString().trim();
		JSONObject value = buildSubmitJson(title, desInfo);
		draftsInfo.setData(value.toString());
		draftsInfo.setShowname(VideoOperateView.getAlertStr(operateType)+"上传");
		
		// Drafts may be saved with an empty title, so comments are only set when a title exists.
		if(!StringUtils.isEmpty(title)){
			draftsInfo.setComments(title);
		}
		draftsInfo.setVisible("true");
		
		List<FileDetailInfo> fileInfoList = new ArrayList<FileDetailInfo>();
		fileInfoList.add(desInfo);
		
		DraftsManager.saveDraftData(mContext, draftsInfo, fileInfoList, false, true);
		return true;
	}
	
	/**
	 * Success callback for the upload. When the screen was opened from a draft, the draft is
	 * deleted before the success alert and leaving the screen, so an uploaded item does not stay
	 * among the drafts.
	 */
	private ResultHandler uploadHelper = new ResultHandler(this, new RequestSuccListener() {
		@Override
		public void doWhenSucc(String returnData) {
			//上传成功后删除草稿
			if(mDraftsInfo != null){
				DraftsManager.deleteLocalData(mContext, mDraftsInfo.getId(), true);
	        }
			CommonTools.alert(MinBingVideoUploadActivity.this, VideoOperateView.getAlertStr(operateType)+"上传成功", 1);
			back();
		}
	}, false,true);
	
	//校验后提交，非WIFI环境下先弹框确认
	private void showAlertDialog(){
		// Checks run in this order: title, urgency, event type, file. The first failure alerts the
		// user and stops, so nothing is sent.
		final String title = titleEdit.getText().toString().trim();
		if(StringUtils.isEmpty(title)){
			CommonTools.alert(this, "请填写标题信息！", 2);
			titleEdit.requestFocus();
			return;
		}
		// "点击选择" is the placeholder text shown while nothing has been picked.
		if("点击选择".equals(urgentView.getText().toString())){
			CommonTools.alert(this, "请选择缓急程度！", 2);
			return;
		}
		if("点击选择".equals(eventTypeView.getText().toString())){
			CommonTools.alert(this, "请选择事件类型！", 2);
			return;
		}
		
		if(videoOperateView.getVideoFile() == null){
			CommonTools.alert(this, "请选择"+VideoOperateView.getAlertStr(operateType)+"文件！", 2);
			return;
		}
		

		// On WiFi the upload starts at once; otherwise the user must confirm first.
		if(DeviceInfo.isWifiEnabled(this)){
			submit(title);
	    }else{
	        if(wifiDialog == null)
	        {
	        	// 初始化弹出框
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setIcon(DimenIds.dialogIcon);
				builder.setMessage("您的手机处于非WIFI环境，确认继续提交？");
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The dialog and this listener are created only once, so the title is read
						// again at click time; the captured title would keep the value from the
						// first attempt.
						submit(titleEdit.getText().toString().trim());
					}
				});

				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				wifiDialog = builder.create();
	        }
			wifiDialog.show();
		}	
	}
	
	//提交
	private void submit(String title){
		// The descriptor and JSON are rebuilt from the form's state at the moment of submitting.
		FileDetailInfo desInfo = getFileInfo(videoOperateView.getVideoFile());
	    JSONObject value = buildSubmitJson(title ,desInfo);
	    List<FileDetailInfo> fileDesList = new ArrayList<FileDetailInfo>();
	    fileDesList.add(desInfo);
	    WorkLogic.uploadBigFile(mContext, "NI_MOBILE", value, fileDesList, uploadHelper);
	}
	
	@Override
	protected void initUI() {
		TextView titleText = (TextView)findViewById(DrawableIds.titleText);
		ImageView backImg = (ImageView)findViewById(DrawableIds.backImg);
		TextView saveDraftBtn = (TextView)findViewById(DrawableIds.saveDraftBtn);
		TextView uploadText = (TextView)findViewById(DrawableIds.uploadBtn);
		locateView = (MyLocateFrameView)findViewById(DrawableIds.locateView);
		titleEdit = (EditText)findViewById(DrawableIds.titleEdit);// 标题
		remarkEdit = (EditText)findViewById(DrawableIds.remarkEdit);//备注
		videoOperateView = (VideoOperateView)findViewById(DrawableIds.videoOperateView);
		urgentView = (TextView)findViewById(DrawableIds.urgentView);//缓急程度
		eventTypeView = (TextView)findViewById(DrawableIds.eventTypeView);//事件类型
		
		titleText.setText(getIntent().getStringExtra("title"));
		videoOperateView.setData(1000, operateType);
		
		backImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		
		urgentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MinBingVideoUploadActivity.this, InfoSelectWithConditionActivity.class);
				// The picker gets a raw query for the dictionary rows with code t067; it returns
				// its choice as the "infoname" extra.
				String sql = "select * from t_common_dict where code = 't067'";
				intent.putExtra("sql", sql);
				startActivityForResult(intent,urgentRequestCode);
			}
		});
		eventTypeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent intent = new Intent(MinBingVideoUploadActivity.this, TreeDataSelectActivity.class);
				TreeDataSelectActivity.Param param = new TreeDataSelectActivity.Param();
				param.setModel("zjmbqb_event_type");
				param.setUpdateVersionKey("t_zjmbqb_event_type");
				param.setOnlySelectWithNoChild(true);
				param.setUseFullName(true);
				intent.putExtra("param", param);
				startActivityForResult(intent, eventTypeRequestCode);
			}
		});
		
		saveDraftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The screen is left only when the draft was actually saved.
				if(saveDraft()){
					MinBingVideoUploadActivity.this.back();
				}
			}
		});
		
		uploadText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAlertDialog();
			}
		});
		
		//开始定位
	    if(mDraftsInfo == null){
	    	locateView.startLocate();
	    }
	}	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		try{
			// A result without an intent cannot carry a picker's choice, so it is forwarded to the
			// video view as is.
			if (intent == null) {
				videoOperateView.onActivityResult(requestCode, resultCode, intent);
				return;
			}
			// Read for every request code, but used only by the urgency branch.
			String returnData = intent.getStringExtra("infoname");
			if(requestCode == urgentRequestCode) {
				urgentView.setTag(returnData);
				urgentView.setText(returnData);
			}else if(requestCode == eventTypeRequestCode){
				// The event type keeps its id in the tag and its name as the text. buildSubmitJson
				// sends only the text.
				TreeDataSelectActivity.Param params = (TreeDataSelectActivity.Param) intent.getSerializableExtra("param");
				String id = params.getReturnedSingleItem().getId();
				String name = params.getReturnedSingleItem().getName();

				eventTypeView.setTag(id);
				eventTypeView.setText(name);
			}else{
				videoOperateView.onActivityResult(requestCode, resultCode, intent);
			}
		}catch (Exception e){
			e.printStackTrace();
			CommonTools.alertError(this,"系统异常，请重新登录后再试！");
		}
	}

	@Override
	protected void parseDraftsClassParam(String dataType,String params) {
		// An empty data type means the screen was not opened from a draft, so the intent extra
		// decides, defaulting to video.
		if(StringUtils.isEmpty(dataType)){
			operateType = getIntent().getIntExtra(operateTypeKey, 1);
		}else{
			if(videoDataType.equals(dataType)){
				operateType = 1;
			}else{
				operateType = 2;
			}
		}	
	}

	@Override
	public void parseDraftsData(DraftsInfo draftsInfo) {
		//解析草稿数据json
		String value = draftsInfo.getData();
		try{
			JSONObject jsObject =new JSONObject(value);
			JSONObject valueObject = jsObject.getJSONObject("value").getJSONObject("values");
			// Title and remark use getString and throw if missing. The catch then leaves the
			// remaining fields and the attachment unrestored.
			String title = valueObject.getString("title");
			String addr = valueObject.has("addr")?valueObject.getString("addr"):null;
	        String longitude = valueObject.has("longitude")?valueObject.getString("longitude"):null;
	        String latitude = valueObject.has("latitude")?valueObject.getString("latitude"):null;
	        String remark = valueObject.getString("remark");
	        String urgent = valueObject.has("urgent")?valueObject.getString("urgent"):null;
	        String eventType = valueObject.has("eventType")?valueObject.getString("eventType"):null;
	        
			//定位地址信息
	        if(StringUtils.isEmpty(latitude) || "0".equals(latitude)){
	        	locateView.startLocate();
	        }else{
	        	locateView.showLocationInfo(longitude, latitude, addr);
	        }
	        
	        titleEdit.setText(title);
	        remarkEdit.setText(remark);
	        urgentView.setText(urgent);
	        eventTypeView.setText(eventType);
	        
	        //回显附件
	        String attachments =  draftsInfo.getFileDescribeInfosStr();
			if(!StringUtils.isEmpty(attachments)){
				List<FileDescriptorInfo> fileDesInfoList =  JsonUtil.getListObjFromJsonStr(attachments, FileDescriptorInfo.class);
			    if(fileDesInfoList!=null && !fileDesInfoList.isEmpty()){
			    	FileDescriptorInfo fileDesInfo = fileDesInfoList.get(0);
			    	File videoFile = fileDesInfo.fetchFile();
			    	if(videoFile.exists()){
			    		videoOperateView.showVideo(videoFile);
			    	}else{
			    		CommonTools.alert(this,VideoOperateView.getAlertStr(operateType)+"文件已失效，请重新选择！", 2);
			    	}
			    }
			}
		}catch(Exception e){
			e.printStackTrace();
		}	
	}
	
	@Override
	protected void refreshData(final Handler handler) {
		showWaitDialog("界面加载中...");
		// Both local tables are updated off the UI thread. Closing the wait dialog and signalling
		// the handler run back on the UI thread once both updates return.
		new Thread(new Runnable(){
			@Override
			public void run() {
				DataMgr.updateAction(mContext, "t_common_dict");
				DataMgr.updateAction(mContext, "t_zjmbqb_event_type","zjmbqb_event_type");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						closeWaitDialog();
						handler.sendEmptyMessage(0);
					}
					
				});
			}	
		}).start();
	}
}
