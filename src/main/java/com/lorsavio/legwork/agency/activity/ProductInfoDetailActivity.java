/*
 * Shows one product's details from the "dataInfo" extra and then loads its images. The price is
 * replaced by "--" when a boolean preference is set. getProductImgInfo sends a "GET_INFO3"
 * request, and mHandler receives the answer as message 0. On state 1 it parses the first record
 * into mResultMap and starts DownImgThread. That thread downloads each listed image into
 * mProductImgs and then messages mHandlerShowImg, which binds the images, hides the progress bar
 * and shows the scroller.
 */
package com.lorsavio.legwork.agency.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.agency.adapter.ProductImgAdapter;
import com.lorsavio.legwork.domain.Ag_ProductImgInfo;
import com.lorsavio.legwork.domain.Ag_ProductInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.view.MyHorizontalScrollChildView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.business.BusinessDataParser;
import app.info.CommonTools;
import app.net.WorkLogic;
import app.util.JsonUtil;
import app.util2.FileDownloader;

/**
 * 产品详细
 */
public class ProductInfoDetailActivity extends BaseStatusActivity 
{
	/**
	 * In a field initializer, this is the activity itself, used for the adapter and alerts created
	 * inside the handlers.
	 */
	private Context mContext = this;
	private ProductImgAdapter mAdapter;
	private MyHorizontalScrollChildView mImagesView;
	private HorizontalScrollView mHorizontalScrollView;
	private Ag_ProductInfo mProductInfo;
	/**
	 * Written by DownImgThread and read by mHandlerShowImg only after the thread's final message,
	 * so the message orders the two threads.
	 */
	private List<Ag_ProductImgInfo> mProductImgs = new ArrayList<Ag_ProductImgInfo>();
	private LinearLayout mLoadImg;
	private SharedPreferences mSharedPreferences;
	/**
	 * Set by mHandler just before DownImgThread is started, which is the only place the thread
	 * reads it.
	 */
	private Map<String, String> mResultMap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		log("onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ag_productinfo_detail);
		initUI();
	}
	
	private void initUI() {
		mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		ImageView backImg = (ImageView) findViewById(R.id.btn_back);
		TextView title = (TextView) findViewById(R.id.title);
		TextView productNameTV = (TextView) findViewById(R.id.product_name);
		TextView categoryTV = (TextView) findViewById(R.id.product_category);
		TextView specTV = (TextView) findViewById(R.id.product_spec);
		TextView priceTV = (TextView) findViewById(R.id.product_price);
		TextView barcodeTV = (TextView) findViewById(R.id.product_barcode);
		mImagesView = (MyHorizontalScrollChildView) findViewById(R.id.product_imgs);
		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.struct_imgs);
		mLoadImg = (LinearLayout) findViewById(R.id.progress_bar);
		
		DataInfo dataInfo = getIntent().getParcelableExtra("dataInfo");
		mProductInfo = (Ag_ProductInfo) dataInfo.getObjectInfo();
		title.setText(getIntent().getStringExtra("title"));
		productNameTV.setText(mProductInfo.getName());
		categoryTV.setText(mProductInfo.getCategory());
		specTV.setText(mProductInfo.getSpec());
		// With the preference absent the default false applies and the real price is shown.
		if (mSharedPreferences.getBoolean("sp_ssly_invotory_notification", false)) {
			priceTV.setText("--");
		}
		else {
			priceTV.setText(mProductInfo.getPrice());
		}
		barcodeTV.setText(mProductInfo.getBarcode());
		
		//点击返回键事件
		backImg.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				back();
			}
		});
		getProductImgInfo();
	}
	
	//获取商品图片信息
	private void getProductImgInfo(){
		JSONObject paramObj = new JSONObject();
		try {
			// A failed put is only printed, and the request is still sent with whatever paramObj
			// holds.
			paramObj.put("productid", mProductInfo.getId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String[] serverIds = new String[]{
				"get_productimg"
		};
		JSONObject[] paramObjs = new JSONObject[]{
				paramObj
		};
		//tag,标识本次请求是获取商品图片信息
		WorkLogic.requestJson(this,
				"GET_INFO3",
				BusinessDataParser.produceGETINFO3Json(serverIds, paramObjs),mHandler, 0);
	}
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) 
		{   
			super.handleMessage(msg);
			switch (msg.what) 
			{
				case 0:
				{
					ResponseInfo respInfo = (ResponseInfo) msg.obj;
					// State 1 is the data path; 2 and 3 show the server message; 4 shows a fixed
					// network-failure text; any other state only closes the dialog.
					switch(respInfo.getState())
					{
						case 1:
						{
							String info = BusinessDataParser.parseInfo3("get_productimg",respInfo.getMsg());
							// Only the first element of the returned array is used.
							mResultMap = JsonUtil.parseJsonObject(JsonUtil.parseJsonArray(info).get(0));	
							// A Thread object can be started only once, so this branch may run at
							// most once per activity instance.
							DownImgThread.start();
							break;
						}
						case 2:
						{
							CommonTools.alert(mContext,respInfo.getMsg(),2);
							break;
						}
						case 3:
						{
							CommonTools.alert(mContext,respInfo.getMsg(),2);
							
							break;
						}	
						case 4:
						{
							CommonTools.alert(mContext,"网络连接失败，请检查网络是否可用！",2);
							break;
						}
						
					}
					break;
				}
				default:
					// Messages other than 0 return early and skip closeWaitDialog.
					return;
			}
			closeWaitDialog();
		}	
	};
	
	@SuppressLint("HandlerLeak")
	private Handler mHandlerShowImg = new Handler(){
		public void handleMessage(Message msg) {   
			super.handleMessage(msg);
			// With no images the adapter is left unset, but the progress bar is still hidden and
			// the scroller shown.
			if(!mProductImgs.isEmpty()){
				mAdapter=new ProductImgAdapter(mContext,MyHorizontalScrollChildView.MODE_DEFAULT_SIZE,mProductImgs);
				mImagesView.setAdapter(mAdapter,MyHorizontalScrollChildView.MODE_DEFAULT_SIZE);
			}
			mLoadImg.setVisibility(View.GONE);
			mHorizontalScrollView.setVisibility(View.VISIBLE);
		}
	};
	
	/**
	 * 下载商品图片
	 */
	Thread DownImgThread = new Thread(){
		public void run() {
			super.run();
			// Cleared first so the list holds only this run's downloads.
			mProductImgs.clear();
			// "id" is a comma-separated list of image ids; when it is missing or empty, nothing is
			// downloaded.
			if(mResultMap.get("id") != null && !mResultMap.get("id").equals("")){
				//imgIds就是图片名称
				String[] imgIds = mResultMap.get("id").split(",");
				String imgDownPath = mResultMap.get("imgpath");
				for (String imgId : imgIds) {
					Ag_ProductImgInfo productImgInfo = new Ag_ProductImgInfo();
					//下载图片路径
					String imgPath = ProductImgAdapter.productImgPath;
					String imgName = imgId+".jpg";
					log("imgName:"+imgName);
					log("imgDownPath:"+imgDownPath+imgId);
					// The URL is imgpath and file name joined with no separator, so imgpath
					// "…/img/" with id 7 gives "…/img/7.jpg"; a null return leaves that image out
					// of the list.
					String localImgPath = FileDownloader.download(Uri.parse(imgDownPath+imgName), imgPath, imgName);
					if(localImgPath != null){
						productImgInfo.setId(imgId);
						productImgInfo.setName(imgName);
						productImgInfo.setImgpath(localImgPath);
						mProductImgs.add(productImgInfo);
					}
					log("imgpath:"+localImgPath);
				}
			}
			// Sent even when nothing was downloaded, so the progress bar is always hidden in the
			// end.
			mHandlerShowImg.sendEmptyMessage(0);
		}
	};
}
