/*
 * Shows a form for uploading one video or audio recording with a title, location and remark; it
 * can be saved as a draft or uploaded over the network. operateType (1 video, any other value
 * audio) comes from the draft's data type or the launching intent, and it must be set before
 * initUI hands it to the video view. saveDraft and submit share buildSubmitJson, so a draft holds
 * the same JSON that an upload sends, and parseDraftsData restores the form from it. On success
 * the edited draft is deleted and the screen closes.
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

import com.lorsavio.lib.base.domain.DraftsInfo;
import com.lorsavio.lib.base.domain.FileDescriptorInfo;
import com.lorsavio.lib.base.domain.FileDetailInfo;
import com.lorsavio.lib.base.offlinecaching.activity.AbstractDraftsActivity;
import com.lorsavio.lib.view.MyLocateFrameView;
import com.lorsavio.lib.view.VideoOperateView;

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

/**
 * 大文件上传
 */
public class VideoUploadActivity extends AbstractDraftsActivity {

	private MyLocateFrameView locateView;
	private EditText titleEdit;
	private EditText remarkEdit;
	private VideoOperateView videoOperateView;
	/**
	 * Extra name read only when no draft data type is given; a missing extra defaults to 1
	 * (video).
	 */
	public static String operateTypeKey = "operateType";//操作类型标识（1-视频、2-录音）
	/**
	 * Only 1 selects video; every other value takes the audio branch.
	 */
	private int operateType;//操作类型（1-视频、2-录音）
	/**
	 * Created on the first non-WiFi submit and shown again on later ones.
	 */
	private Dialog wifiDialog;
	
	/**
	 * Stored as the draft's data type; parseDraftsClassParam turns "videoUpload" back into 1 and
	 * any other non-empty type into 2.
	 */
	private final String videoDataType = "videoUpload";
	private final String audioDataType = "audioUpload";
	
	@Override
	protected void setContentView() {
		this.setContentView(AppResourceIds.videoUploadLayout);
	}
	
	//附件描述信息
	private FileDetailInfo getFileInfo(File imgFile){
		// Each caller gets a fresh descriptor for the chosen file, flagged as a big file with its
		// full name.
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
		// Produces {"code":"SUBMIT_FORM_DATA2","value":{"model":"media_upload","values":{...}}},
		// the layout parseDraftsData expects. Errors are only printed, so a partly filled object
		// may come back.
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
			// Only the descriptor's unique name goes into the JSON; the file is passed separately
			// in the descriptor list.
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
		// No draft without a file; false keeps the screen open.
		if(videoOperateView.getVideoFile() == null){
			CommonTools.alert(this, "请选择"+VideoOperateView.getAlertStr(operateType)+"文件！", 2);
			return false;
		}
		
		DraftsInfo draftsInfo = new DraftsInfo();
		draftsInfo.setCode("NI_MOBILE");
		// A new draft gets a random id and the network time. An edited draft keeps its id, dataId
		// and offline time, so the same record identity is saved again.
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
		
		// Drafts need no title, so comments are only filled when there is one.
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
	 * Called when the upload succeeds. A draft that opened this screen is deleted first, then a
	 * success alert is shown and the screen closes.
	 */
	private ResultHandler uploadHelper = new ResultHandler(this, new RequestSuccListener() {
		@Override
		public void doWhenSucc(String returnData) {
			//上传成功后删除草稿
			if(mDraftsInfo != null){
				DraftsManager.deleteLocalData(mContext, mDraftsInfo.getId(), true);
	        }
			CommonTools.alert(VideoUploadActivity.this, VideoOperateView.getAlertStr(operateType)+"上传成功", 1);
			back();
		}
	}, false,true);
	
	//校验后提交，非WIFI环境下先弹框确认
	private void showAlertDialog(){
		// The file is checked before the title; either failure alerts the user and stops the
		// submit.
		if(videoOperateView.getVideoFile() == null){
			CommonTools.alert(this, "请选择"+VideoOperateView.getAlertStr(operateType)+"文件！", 2);
			return;
		}
		
		final String title = titleEdit.getText().toString().trim();
		if(StringUtils.isEmpty(title)){
			CommonTools.alert(this, "请填写标题信息！", 2);
			titleEdit.requestFocus();
			return;
		}
		
		// WiFi uploads immediately; any other connection goes through the confirmation dialog.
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
						// The cached dialog keeps this listener for every later attempt, so the
						// current title is read at click time instead of the first one.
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
		// Descriptor and JSON are rebuilt from the form as it stands when the upload starts.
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
		titleText.setText(getIntent().getStringExtra("title"));
		videoOperateView.setData(1000, operateType);
		
		backImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		
		saveDraftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(saveDraft()){
					VideoUploadActivity.this.back();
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
		// Every result, with or without an intent, is handed to the video view.
		videoOperateView.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void parseDraftsClassParam(String dataType,String params) {
		// Without a draft data type the intent extra decides, defaulting to video.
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
			// Title and remark are required keys; if either is missing the exception is caught and
			// the form stays unfilled.
			String title = valueObject.getString("title");
			String addr = valueObject.has("addr")?valueObject.getString("addr"):null;
	        String longitude = valueObject.has("longitude")?valueObject.getString("longitude"):null;
	        String latitude = valueObject.has("latitude")?valueObject.getString("latitude"):null;
	        String remark = valueObject.getString("remark");
	        
			//定位地址信息
	        if(StringUtils.isEmpty(latitude) || "0".equals(latitude)){
	        	locateView.startLocate();
	        }else{
	        	locateView.showLocationInfo(longitude, latitude, addr);
	        }
	        
	        titleEdit.setText(title);
	        remarkEdit.setText(remark);
	        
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
		// No data to prepare, so the handler is signalled at once.
		handler.sendEmptyMessage(0);
	}
}
