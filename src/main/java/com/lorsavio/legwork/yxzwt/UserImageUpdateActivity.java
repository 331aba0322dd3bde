/*
 * Lets the user whose id is stored as userid_2 view and replace a photo. onCreate shows a wait
 * dialog, then runs init, which must come first because it sets mSp, and then getImage. getImage
 * loads that user's AuthEmployeeYaxun row and shows its images in the ImageOperateView, which is
 * capped at one image. Submit uploads the taken photo with an UPDATE_FORM_DATA request. back is
 * used on success and by the back button, and it also deletes the view's images.
 */
package com.lorsavio.legwork.yxzwt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.ImageOperateView;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserImageUpdateActivity extends BaseStatusActivity
{
	private ImageView back;
	private ImageView submit;
	
	private ImageOperateView imageOperate;
	
	private Context mContext = this;
	
	private SharedPreferences mSp;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.user_image_submit);
		
		showWaitDialog("更新数据中...");
		
		init();
		getImage();
	}
	
	private void getImage()
	{
		ResultHandler rh=new ResultHandler(mContext, new RequestSuccListener()
		{
			@Override
			public void doWhenSucc(String result)
			{
				try
				{
					JSONObject resultObj=new JSONObject(result);
					JSONArray array = resultObj.getJSONArray("AuthEmployeeYaxun");
					// An empty result array makes getJSONObject(0) throw; the catch absorbs it and
					// the view stays empty.
					JSONObject object = array.getJSONObject(0);
					String imgid=object.getString("imgid");
					if(!StringUtils.isEmpty(imgid))
					{
						// imgid is a comma-separated list, and each id maps to a file named after
						// it with .jpg appended. So "a,b" gives keys a and b with files a.jpg and
						// b.jpg, resolved with the base URL and the userImage folder passed to
						// setDownloadParam.
						String[] imgids=imgid.split(",");
						imageOperate.setDownloadParam(mSp.getString("sp_base_image_url", "") + "/", MyApplication.instance.rootPath + "userImage");
						Map<String, File> serverFiles = new HashMap<String, File>();
						for (String img:imgids)
						{
							serverFiles.put(img, new File(img + ".jpg"));
						}
						imageOperate.showImgs(serverFiles);
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		});
		JSONObject pm=new JSONObject();
		try
		{
			pm.put("code", "GET_QUERY_DATA");
			JSONObject value=new JSONObject();
			// value is added to pm before it is filled; org.json keeps the nested object by
			// reference, so the later puts still reach the request. The same holds in submit.
			pm.put("value",value);
			value.put("model","AuthEmployeeYaxun");
			JSONArray filters=new JSONArray();
			JSONObject filter=new JSONObject();
			value.put("filters",filters);
			filter.put("name", "id");
			filter.put("operation","EQUAL");
			filter.put("value",mSp.getString("userid_2",""));
			filters.put(filter);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		WorkLogic.requestJson(this, "NI_MOBILE", pm, rh, 0);
	}
	
	private void init()
	{
		mSp = PreferenceManager.getDefaultSharedPreferences(mContext);
		back = (ImageView) findViewById(R.id.btn_back);
		submit = (ImageView) findViewById(R.id.btn_temp);
		
		imageOperate = (ImageOperateView) findViewById(R.id.userphoto);
        imageOperate.setData(0);
        // Caps the view at a single image, so the upload sends one photo and one name.
        imageOperate.setMaxImgCount(1);
        if (!mSp.getBoolean("sp_isneedtime", true)) {
            // 如果系统设置为false 则不需要 否则 默认为true 即加水印
            imageOperate.setNeedTimeInfo(false);
        }

        back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back();
			}
		});
        submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}
	
	/**
	 * Refuses to send when there is no image. Otherwise, the image file names become the new imgid
	 * for this user's row, and the files go with the request through uploadBinary.
	 */
	private void submit()
	{
		File[] files=imageOperate.getAllFileList();
		if (files.length==0)
		{
			CommonTools.alert(mContext, "请拍照", 2);
			return;
		}
		
		JSONObject pm=new JSONObject();
		JSONObject value=new JSONObject();
		JSONObject param=new JSONObject();
		try
		{
			pm.put("code","UPDATE_FORM_DATA");
			pm.put("value",value);
			value.put("model","AuthEmployeeYaxun");
			value.put("values",param);
			param.put("imgid",imageOperate.getAllFileNameList());
			param.put("id",mSp.getString("userid_2",""));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		ResultHandler resultHandler = new ResultHandler(mContext, new RequestSuccListener()
		{
			@Override
			public void doWhenSucc(String result) {
				CommonTools.alert(mContext, "提交成功", 1);
				// Leaving through back also deletes the local images once the upload has
				// succeeded.
				back();
			}
		});
		showWaitDialog("提交数据中...");
		WorkLogic.uploadBinary(mContext, "NI_MOBILE", pm, files, resultHandler);
	}
	
	/**
	 * super.back runs first; after it, the images held by imageOperate are deleted whenever back
	 * is called.
	 */
	@Override
	public void back() {
		super.back();
		imageOperate.deleteAllImage();
	}
	
	/**
	 * Forwards every activity result to imageOperate.afterCamera, which handles the camera's
	 * returned result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		imageOperate.afterCamera(requestCode, resultCode, data);
	}

}
