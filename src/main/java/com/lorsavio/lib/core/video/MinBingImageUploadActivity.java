/*
 * Lets a user compose an image report with a title, remark, location, urgency, event type and up
 * to four images, then either upload it or keep it as a local draft. Both paths build the same
 * JSON through getSubmitFileInfos and buildSubmitJson, so parseDraftsData can read a saved draft
 * back into the same views. Urgency and event type come from two picker screens whose results
 * return through onActivityResult. Submitting first runs the checks in showAlertDialog; off WIFI
 * it asks for confirmation, and on success the draft being edited is deleted.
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
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.MyLocateFrameView;

import app.resid.AppResourceIds;
import app.resid.DimenIds;
import app.resid.DrawableIds;

import app.business.DataMgr;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DeviceInfo;
import app.util.FileUtils;
import app.util.JsonUtil;
import app.util.StringUtils;
import app.util2.NetTimeUtil;
import drafts.DraftsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Image upload screen with location, urgency and event type.
 */
public class MinBingImageUploadActivity extends AbstractDraftsActivity implements RequestSuccListener {

	/**
	 * Request codes that let onActivityResult tell the urgency picker result (10) from the event
	 * type picker result (100); the camera result is matched separately against 1000.
	 */
	private final int infoRequestCode=10;
	private final int treeRequestCode=100;
	/* file selection */
	private Map selectedFiles = new HashMap();

	/* UI */
	private Dialog alertDialog;

	/* UI */
	private EditText titleEdit;
	private TextView urgentView;
	private TextView eventTypeView;
	private MyLocateFrameView locateView;
	private EditText remarkEdit;
	private ImageOperateView imageOperateView;

	/**
	 * Joins the simple name of each entry's unique name with commas and drops the trailing comma:
	 * entries with simple names A and B give "A,B", and an empty list gives an empty string. The
	 * same string is stored as the draft's image names and is split on commas again in
	 * parseDraftsData.
	 */
	private String getImgNames(List DetailList) {
		StringBuilder sb = new StringBuilder();
		Iterator iter = DetailList.iterator();
		while (iter.hasNext()) {
			FileDetailInfo info = (FileDetailInfo) iter.next();
			sb.append(FileUtils.getSimpleName(info.getUniqueName()));
			sb.append(",");
		}
		if (sb.length() > 0)
			sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}
	
	/**
	 * Collects the files to send: first the files restored from a draft and kept in selectedFiles,
	 * then the files newly added in the image view.
	 */
	private List getSubmitFileInfos(){
		List list = new ArrayList();

		Iterator iter = selectedFiles.values().iterator();
		while (iter.hasNext()) {
			File file = (File) iter.next();
			FileDetailInfo info = new FileDetailInfo();
			info.initFile(file.getName(), file);
			list.add(info);
		}

		// A null array means nothing new was added, so only the restored files are returned.
		File[] addedFiles = imageOperateView.getNewFileList();
		if (addedFiles != null){
			for (int i = 0; i < addedFiles.length; i++){
				FileDetailInfo info = new FileDetailInfo();
				info.initFile(addedFiles[i]);
				list.add(info);
			}
		}
		return list;
	}

	/**
	 * Builds the body {code, value:{model, values:{...}}}; these keys must stay in step with
	 * parseDraftsData, which reads value.values back. A JSON error is only printed, so a partly
	 * filled object can still be returned.
	 */
	private JSONObject buildSubmitJson(List fileList){
		String attachments = this.getImgNames(fileList);

		JSONObject obj = new JSONObject();
		JSONObject value = new JSONObject();
		JSONObject values = new JSONObject();
		try {
			obj.put("code", "SUBMIT_FORM_DATA2");
			value.put("model", "media_upload");

			values.put("title", this.titleEdit.getText().toString());
			values.put("addr", locateView.getmAddr());
			values.put("longitude", locateView.getmLng());
			values.put("latitude", locateView.getmLat());
			values.put("remark", this.remarkEdit.getText().toString()
					.trim());
			values.put("mediaType", "image");
			values.put("urgent", urgentView.getText().toString());
			values.put("eventType", eventTypeView.getText().toString());
			values.put("attachments", attachments);
			value.put("values", values);
			obj.put("value", value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * Stores the current form as a draft, using the same JSON and file list that submit would
	 * send.
	 */
	private void saveDraft(){
		List fileList = this.getSubmitFileInfos();
		JSONObject obj = buildSubmitJson(fileList);
		String json = obj.toString();

		DraftsInfo draft = new DraftsInfo();
		draft.setCode("NI_MOBILE");
		// A new draft gets a fresh random id and the current network time; a draft being edited
		// keeps its id, data id and original offline time, so its identity stays the same across
		// saves.
		if (mDraftsInfo == null){
			draft.setId(StringUtils.getRandomUUID());
			draft.setOfflinetime(NetTimeUtil.getNetTimeWithLogin());
		}
		else{
			draft.setId(mDraftsInfo.getId());
			draft.setDataId(mDraftsInfo.getDataId());
			draft.setOfflinetime(mDraftsInfo.getOfflinetime());
		}
		draft.setData(json);
		draft.setDataType("mbxt_image_upload");
		draft.setImgnames(this.getImgNames(fileList));
		draft.setShowname("\u56fe\u7247\u4e0a\u4f20");
		draft.setVisible("true");

		DraftsManager.saveDraftData(mContext, draft,fileList,true,true);
	}

	/**
	 * Checks title, urgency, event type and at least one image in that order, stopping with an
	 * alert at the first failure; only a complete form reaches submit.
	 */
	private void showAlertDialog() {
		if (StringUtils.isEmpty(this.titleEdit.getText().toString().trim())) {
			CommonTools.alert(this, "\u8bf7\u586b\u5199\u6807\u9898\u4fe1\u606f\uff01",
					2);
			return;
		}
		
		// A picker view whose text still equals this fixed string counts as not chosen;
		// onActivityResult replaces the text once a choice is made.
		if ("\u70b9\u51fb\u9009\u62e9".equals(this.urgentView.getText().toString())) {
			CommonTools.alert(this, "\u8bf7\u9009\u62e9\u7f13\u6025\u7a0b\u5ea6\uff01",
					2);
			return;
		}
		
		if ("\u70b9\u51fb\u9009\u62e9".equals(this.eventTypeView.getText().toString())) {
			CommonTools.alert(this, "\u8bf7\u9009\u62e9\u4e8b\u4ef6\u7c7b\u578b\uff01",
					2);
			return;
		}
		
		// Counts the image view's full file list; an empty list blocks submission.
		File files[] = imageOperateView.getAllFileList();
		if (files.length < 1) {
			CommonTools.alert(this, "\u8bf7\u9009\u62e9\u56fe\u7247\u6587\u4ef6\uff01",
					2);
			return;
		}

		// submit directly on WIFI, otherwise ask for confirmation
		boolean wifiEnable = DeviceInfo.isWifiEnabled(this);
		if (wifiEnable) {
			this.submit();
		} else {
			// The confirmation dialog is built once, cached in alertDialog and shown again on
			// later submits; its negative button does nothing beyond closing it.
			if (this.alertDialog == null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setIcon(DimenIds.dialogIcon);
				builder.setMessage("\u60a8\u7684\u624b\u673a\u5904\u4e8e\u975eWIFI\u73af\u5883\uff0c\u786e\u8ba4\u7ee7\u7eed\u63d0\u4ea4\uff1f");
				builder.setPositiveButton("\u786e\u8ba4",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								triggerSubmit(MinBingImageUploadActivity.this);
							}
						});
				builder.setNegativeButton("\u53d6\u6d88",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				this.alertDialog = builder.create();
			}
			this.alertDialog.show();
		}
	}
	
	/**
	 * Static helpers that the listeners call to reach the private submit, saveDraft and
	 * showAlertDialog of the given activity.
	 */
	static void triggerSubmit(MinBingImageUploadActivity m) {
		m.submit();
	}

	static void triggerSaveDraft(MinBingImageUploadActivity m) {
		m.saveDraft();
	}

	static void triggerAlertDialog(MinBingImageUploadActivity m) {
		m.showAlertDialog();
	}

	/**
	 * The ResultHandler gets this activity as its RequestSuccListener, so a successful upload ends
	 * in doWhenSucc.
	 */
	private void submit() {
		List fileList = this.getSubmitFileInfos();
		JSONObject obj = buildSubmitJson(fileList);
		WorkLogic.uploadBinary(this, "NI_MOBILE", obj, fileList, new ResultHandler(this, this, false, true));
	}

	@Override
	public void back() {
		// Releases the image view before leaving; onDestroy does the same.
		ImageOperateView.destory(this.imageOperateView);
		super.back();
	}
	
	@Override
	public void doWhenSucc(String data) {
		// When the form was opened from a draft, the local draft is removed after a successful
		// upload, then the screen closes.
		if (this.mDraftsInfo != null)
			DraftsManager.deleteLocalData(mContext, mDraftsInfo.getId(), true);
		CommonTools.alert(mContext, "\u63d0\u4ea4\u6210\u529f\u3002", 1);
		back();
	}

	// parse the draft info to local view
	@Override
	public void parseDraftsData(DraftsInfo drafts) {
		// Reads the JSON written by buildSubmitJson. title and remark are read as required keys,
		// so a draft lacking them throws and the restore stops in the catch, while addr,
		// coordinates, urgency and event type are optional.
		String str = drafts.getData();
		try {
			JSONObject value = new JSONObject(str).getJSONObject("value");
			JSONObject values = value.getJSONObject("values");
			String title = values.getString("title");
			String addr = null, longitude = null, latitude = null;
			if (values.has("addr"))
				addr = values.getString("addr");
			if (values.has("longitude"))
				longitude = values.getString("longitude");
			if (values.has("latitude"))
				latitude = values.getString("latitude");
			String remark = values.getString("remark");
			// An empty or "0" latitude means there is no usable saved position, so a fresh
			// location is requested instead of showing the stored one.
			if (StringUtils.isEmpty(latitude)
					|| "0".equals(latitude))
				locateView.startLocate();
			else
				locateView.showLocationInfo(longitude, latitude,
						addr);
			this.titleEdit.setText(title);
			this.remarkEdit.setText(remark);
			if (values.has("urgent")){
				String urgent = values.getString("urgent");
				this.urgentView.setText(urgent);
			}
			if (values.has("eventType")){
				String eventType = values.getString("eventType");
				this.eventTypeView.setText(eventType);
			}
			
			String downloadUrl = drafts.getDownloadpath();
			String fileInfosStr = drafts.getFileDescribeInfosStr();

			boolean hasError = false;

			// Without descriptor info, image names come from the comma-joined list and each file
			// is looked up as IMGPATH + name + ".jpg". A file missing locally counts as an error
			// only when there is no download URL; otherwise it is kept in selectedFiles.
			if (StringUtils.isEmpty(fileInfosStr)){
				String allImgnames = drafts.getImgnames();
				if (!StringUtils.isEmpty(allImgnames)){
					String imgnames[] = allImgnames.split(",");
					for (int i = 0; i < imgnames.length; i++){
						String name = imgnames[i];
						File imgFile = new File(IMGPATH + name + ".jpg");
						if (StringUtils.isEmpty(downloadUrl) && !imgFile.exists())
							hasError = true;
						else
							this.selectedFiles.put(name, imgFile);
					}
				}
			}
			else{
				// With descriptor info, each descriptor supplies its file, keyed in selectedFiles
				// by its simple name, under the same missing-file rule.
				List<FileDescriptorInfo> list = JsonUtil.getListObjFromJsonStr(
						fileInfosStr, FileDescriptorInfo.class);
				for (FileDescriptorInfo fileDesc : list) {
					File attachment = fileDesc.fetchFile();
					if (StringUtils.isEmpty(downloadUrl) && !attachment.exists())
						hasError = true;
					else{
						String fileName = FileUtils.getSimpleName(attachment.getName());
						this.selectedFiles.put(fileName, attachment);
					}
				}
			}
			
			
			// One alert covers every missing file; the files that were kept are still shown.
			if (hasError)
				CommonTools.alert(this, "\u90e8\u5206\u56fe\u7247\u6570\u636e\u5931\u6548\uff01",
						2);

			// The download URL and IMGPATH are set before showImgs, so the view has them when it
			// shows the restored files.
			imageOperateView.setDownloadParam(downloadUrl, IMGPATH);
			imageOperateView.showImgs(this.selectedFiles);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void refreshData(final Handler handler) {
		showWaitDialog("\u754c\u9762\u52a0\u8f7d\u4e2d...");
		Thread t=new Thread(new Runnable() {
			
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
		});
		t.start();
	}

	@Override
	protected void setContentView() {
		this.setContentView(AppResourceIds.imageUploadLayout);
	}
	
	@Override
	protected void parseDraftsClassParam(String typeName, String param) {
            
    }

	@Override
	protected void initUI() {
		TextView backView = (TextView) this
				.findViewById(DrawableIds.titleText);
		ImageView ivBack = (ImageView) this
				.findViewById(DrawableIds.backButton);
		TextView draftsButton = (TextView) this
				.findViewById(DrawableIds.draftsButton);
		TextView submitButton = (TextView) this
				.findViewById(DrawableIds.submitButton);

		this.locateView = (MyLocateFrameView) this
				.findViewById(DrawableIds.locateView);
		this.titleEdit = (EditText) this
				.findViewById(DrawableIds.titleEdit);
		this.remarkEdit = (EditText) this
				.findViewById(DrawableIds.remarkEdit);
		imageOperateView = (ImageOperateView) this
				.findViewById(DrawableIds.imageOperateView);
		
		this.urgentView = (TextView) this
				.findViewById(DrawableIds.urgentText);
		this.eventTypeView = (TextView) this
				.findViewById(DrawableIds.eventTypeText);

		backView.setText(getIntent().getStringExtra("title"));

		imageOperateView.setData(100 * 10);
		imageOperateView.setMaxImgCount(4);

		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		this.urgentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(MinBingImageUploadActivity.this, InfoSelectWithConditionActivity.class);
				// The urgency picker lists dictionary rows with code t067 from the table refreshed
				// in refreshData.
				String sql="select * from t_common_dict where code = 't067'";
				intent.putExtra("sql", sql);
				MinBingImageUploadActivity.this.startActivityForResult(intent, infoRequestCode);
			}
		});
		this.eventTypeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(MinBingImageUploadActivity.this, TreeDataSelectActivity.class);
				TreeDataSelectActivity.Param param=new TreeDataSelectActivity.Param();
				param.setModel("zjmbqb_event_type");
				param.setUpdateVersionKey("t_zjmbqb_event_type");
				// Only event type entries without children can be picked.
				param.setOnlySelectWithNoChild(true);
				param.setUseFullName(true);
				intent.putExtra("param", param);
				MinBingImageUploadActivity.this.startActivityForResult(intent, treeRequestCode);
			}
		});

		draftsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saving a draft always leaves the screen, with no form checks.
				triggerSaveDraft(MinBingImageUploadActivity.this);
				back();
			}
		});

		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				triggerAlertDialog(MinBingImageUploadActivity.this);
			}
		});

		// A new form starts locating at once; a form opened from a draft gets its location from
		// parseDraftsData instead.
		if (this.mDraftsInfo == null) {
			this.locateView.startLocate();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Picker results are handled only when data is present; the urgency view keeps the name as
		// its tag, while the event type view keeps the item id as its tag and the name as its
		// text.
		if (data!=null){
			if(requestCode==infoRequestCode){
				String name=data.getStringExtra("infoname");
				urgentView.setTag(name);
				urgentView.setText(name);
			}else if(requestCode==treeRequestCode){
				TreeDataSelectActivity.Param param=(TreeDataSelectActivity.Param) data.getSerializableExtra("param");
				String id=param.getReturnedSingleItem().getId();
				String name=param.getReturnedSingleItem().getName();
				
				eventTypeView.setTag(id);
				eventTypeView.setText(name);
			}else{
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
		
		// The camera result (request 1000) is checked outside the data test, so it reaches the
		// image view even when data is null.
		if(requestCode==1000
				&& resultCode==RESULT_OK){
			this.imageOperateView.afterCamera(requestCode, resultCode, data);
		}
		
	}
	

	@Override
	protected void onDestroy() {
		ImageOperateView.destory(this.imageOperateView);
		super.onDestroy();
	}
}
