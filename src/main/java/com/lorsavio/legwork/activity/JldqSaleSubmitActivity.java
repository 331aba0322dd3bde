/*
 * Collects a sale report for one of two kinds, finished product or sample, chosen by mType. It
 * either uploads the report with its photos or stores it as a local draft that can be reopened
 * later. parseDraftsClassParam sets mType, and initUI and parseDraftsData both branch on it, so it
 * has to be set before they run. Picker screens return through onActivityResult, which stores the
 * chosen ids in fields. getSubmitFileInfos and getSubmitJson turn those fields, the form text and
 * the photos into one payload, which both submit and saveDraft use. After a successful upload,
 * doWhenSucc removes the draft it came from, and refreshData updates the four lookup tables the
 * pickers read.
 */
package com.lorsavio.legwork.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.activity.InfoSelectActivity;
import com.lorsavio.lib.activity.InfoSelectWithSetActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.DraftsInfo;
import com.lorsavio.lib.base.domain.FileDescriptorInfo;
import com.lorsavio.lib.base.domain.FileDetailInfo;
import com.lorsavio.lib.base.offlinecaching.activity.AbstractDraftsActivity;
import com.lorsavio.lib.view.ImageOperateView;

import app.business.DataMgr;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DebugLog;
import app.util.FileUtils;
import app.util.JsonUtil;
import app.util.StringUtils;
import app.util2.NetTimeUtil;
import drafts.DraftsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 营销提报
 */
public class JldqSaleSubmitActivity extends AbstractDraftsActivity  implements RequestSuccListener {

	/** 营销提报项目名称，本地草稿用dataType */
	public static final String DATATYPE_CHENGPIN = "jldq_chengpin_sale";
	/**
	 * Draft dataType for the sample kind; saveDraft uses it for every mType other than
	 * TYPE_CHENGPIN.
	 */
	public static final String DATATYPE_YANGJI = "jldq_yangji_sale";
	
	/** 成品 */
	public static final int TYPE_CHENGPIN = 1;
	/** 样机 */
	public static final int TYPE_YANGJI = 2;

	/** 类型 */
	private int mType;
	/**
	 * Set in initUI from mType; shown as the title when the intent has no "title", and stored as
	 * the draft's showname.
	 */
	private String mShowName;

	/**
	 * Holds the photos taken in this session; getSubmitFileInfos adds its new files after the ones
	 * restored from a draft.
	 */
	private ImageOperateView mImgView;
	private EditText mCusNameView;
	private EditText mCusPhoneNoView;
	private EditText mExecAddressView;
	private TextView mProductNameView;
	private EditText mSaleNumView;
	private EditText mSalePriceView;
	private EditText mSaleRealPriceView;
	private TextView mGiftsNameView;
	private EditText mInvoiceNoView;
	/**
	 * The picker-backed TextViews keep the text "点击选择" until something is chosen, and submit
	 * treats that exact text as nothing chosen.
	 */
	private TextView mJZXHTextView;
	private TextView mGiftDataView;
	/**
	 * Shows the install choice; its text, not mInstallId, is what submit checks.
	 */
	private TextView mIsInstall;

	/**
	 * Ids returned by the picker screens, or restored by parseDraftsData; null until then. For the
	 * finished-product kind, getSubmitJson turns a null mJzxhId or mGiftsId into "".
	 */
	private String mProductId = null;
	private String mGiftsId = null;
	private String mJzxhId = null;
	/**
	 * Sent as "isinstallation" only for the finished-product kind, and "" when nothing has been
	 * chosen.
	 */
	private String mInstallId;
	//加载草稿使用
	private String mDraftsStoreId;
	/**
	 * With mDraftsStoreId, the store read back from a draft; getSubmitJson uses this pair instead
	 * of the shared preferences whenever mDraftsInfo is set, so an edited draft keeps its store.
	 */
	private String mDraftsStoreName;
	/**
	 * Images restored from a draft, keyed by simple file name; a HashMap, so their order in the
	 * upload is not fixed.
	 */
	private Map<String, File> mImgToShowMap = new HashMap<String, File>();


	private static final String TAG = "JldqSaleSubmitActivity";

	/**
	 * Local tables read by the pickers and refreshed together in refreshData.
	 */
	private static final String TABNAME_PRODUCT = "t_ha_store_product";
	private static final String TABNAME_GIFTS = "t_ha_gift_info";
	private static final String TABNAME_JZZP = "t_ha_jl_jz_gift_info";
	private static final String TABNAME_INSTALL = "yes_no";

	/**
	 * Request codes let onActivityResult tell the returning picker apart; REQUESTCODE_CAMERA is
	 * handled only when the result is RESULT_OK.
	 */
	private static final int REQUESTCODE_PRODUCT = 1;
	private static final int REQUESTCODE_GIFTS = 2;
	private static final int REQUESTCODE_CAMERA = 3;
	private static final int REQUESTCODE_JZZP = 4;

	/**
	 * Row holding the gift count, hidden for the sample kind.
	 */
	private LinearLayout mGiftDataLinear ;
	private static final int REQUESTCODE_GIFTS_COUNT = 5;
	private static final int REQUESTCODE_INSTALL = 6;
	/** 卖出价 */
	private String mSaleSubmitsalePrice;
	/**
	 * 获取文件名称列表，由逗号分隔。
	 */
	private String getImgNames(List<FileDetailInfo> fileInfos) {
		// Joins FileUtils.getSimpleName of each unique name with commas; two files give "n1,n2"
		// and an empty list gives "".
		StringBuilder sb = new StringBuilder();
		for (FileDetailInfo info : fileInfos) {
			sb.append(FileUtils.getSimpleName(info.getUniqueName()));
			sb.append(",");
		}
		// Removes the trailing comma; the length guard keeps deleteCharAt off index -1 when the
		// list is empty.
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}

	/**
	 * 获取提交或保存草稿用的文件信息
	 */
	private List<FileDetailInfo> getSubmitFileInfos() {
		// Draft images come first and camera images after; the same list feeds the photo names in
		// the JSON and the files handed to upload or draft storage.
		List<FileDetailInfo> retList = new ArrayList<FileDetailInfo>();
		File tmpFile;
		for (String str : mImgToShowMap.keySet()) {
			tmpFile = mImgToShowMap.get(str);
			FileDetailInfo fileDetailInfo = new FileDetailInfo();
			// Keeps the stored file's own name, while the new camera files go through the
			// one-argument initFile.
			fileDetailInfo.initFile(tmpFile.getName(), tmpFile);
			retList.add(fileDetailInfo);
		}
		File[] newFiles = mImgView.getNewFileList();
		for (File f : newFiles) {
			FileDetailInfo fileDetailInfo = new FileDetailInfo();
			fileDetailInfo.initFile(f);
			retList.add(fileDetailInfo);
		}
		return retList;
	}

	/**
	 * 生成提交/草稿用的json
	 */
	private JSONObject getSubmitJson(List<FileDetailInfo> fileInfos, boolean isForDrafts) {
		// Builds {"code":"SUBMIT_FORM_DATA2","value":{"draftId"?,"model":...,"values":{...}}}. The
		// finished-product kind uses camelCase keys and the sample kind uses snake_case keys. With
		// isForDrafts true, extra "<key>_name_" entries hold display text; of these,
		// parseDraftsData reads back only "storeid_name_".
		String cusName = mCusNameView.getText().toString().trim();
		String cusPhoneNO = mCusPhoneNoView.getText().toString().trim();
		String saleNum = mSaleNumView.getText().toString().trim();
		String salePrice = mSalePriceView.getText().toString().trim();
		String saleRealPrice = mSaleRealPriceView.getText().toString().trim();
		String execAddress = mExecAddressView.getText().toString().trim();
		String invoiceNo = mInvoiceNoView.getText().toString().trim();
		// 成品特有
		String giftHoodData = mGiftDataView.getText().toString().trim();
		//图片
		String imgNames = getImgNames(fileInfos);
		JSONObject submitJson = new JSONObject();
		JSONObject submitJsonValue = new JSONObject();
		JSONObject submitJsonValueValues = new JSONObject();
		try {
			submitJson.put("code", "SUBMIT_FORM_DATA2");
			// When editing a draft, the draftId is included only if the draft already has a
			// non-empty dataId.
			if (mDraftsInfo != null) {
				String draftId = mDraftsInfo.getDataId();
				if (!StringUtils.isEmpty(draftId)) {
					submitJsonValue.put("draftId", draftId);
				}
				submitJsonValueValues.put("storeid", mDraftsStoreId);
				if (isForDrafts) {
					submitJsonValueValues.put("storeid_name_",mDraftsStoreName);
				}
			} else {
				// A new report takes its store from the default preferences
				// "shop_id_2"/"shop_name_2", or "" if those are unset.
				SharedPreferences spConfig = PreferenceManager
						.getDefaultSharedPreferences(mContext);
				submitJsonValueValues.put("storeid", spConfig.getString("shop_id_2", ""));
				if (isForDrafts) {
					submitJsonValueValues.put("storeid_name_",
							spConfig.getString("shop_name_2", ""));
				}
			}
			if (mType == TYPE_CHENGPIN) {
				submitJsonValue.put("model", "ha_sale_product_jl");
				submitJsonValueValues.put("customerName",cusName);
				submitJsonValueValues.put("customerTel",cusPhoneNO);
				submitJsonValueValues.put("installationAddress",execAddress);
				if (!StringUtils.isEmpty(mProductId)) {
					submitJsonValueValues.put("productId",mProductId);
					if (isForDrafts) {
						submitJsonValueValues.put("productId_name_",mProductNameView.getText().toString().trim());
					}
				}
				// For this kind "giftHoodId" is always present, "" when nothing was picked, and
				// mJzxhId is normalised to "" as a side effect.
				String fieldName = "giftHoodId";
				if (StringUtils.isEmpty(mJzxhId)) {
					mJzxhId = "";
					submitJsonValueValues.put(fieldName,"");
					if (isForDrafts) {
						submitJsonValueValues.put(fieldName+"_name_",mJZXHTextView.getText().toString().trim());
					}
				} else {
					submitJsonValueValues.put(fieldName,mJzxhId);
					if (isForDrafts) {
						submitJsonValueValues.put(fieldName+"_name_",mJZXHTextView.getText().toString().trim());
					}
				}
				// Same rule as the hood gift: "giftId" is always written, and mGiftsId becomes ""
				// when empty.
				fieldName = "giftId";
				if (StringUtils.isEmpty(mGiftsId)) {
					mGiftsId = "";
					submitJsonValueValues.put(fieldName,"");
					if (isForDrafts) {
						submitJsonValueValues.put(fieldName + "_name_", mGiftsNameView.getText().toString().trim());
					}
				} else {
					submitJsonValueValues.put(fieldName, mGiftsId);
					if (isForDrafts) {
						submitJsonValueValues.put(fieldName+"_name_",mGiftsNameView.getText().toString().trim());
					}
				}
				submitJsonValueValues.put("salesAmount",saleNum);
				submitJsonValueValues.put("price",salePrice);
				submitJsonValueValues.put("transactionPrice",saleRealPrice);
				submitJsonValueValues.put("invoiceNo",invoiceNo);
				submitJsonValueValues.put("photoIds",imgNames);
				// Stores the shown text as it is, so a draft saved before a count is chosen keeps
				// the placeholder text, and parseDraftsData puts it back.
				submitJsonValueValues.put("gift_amount",giftHoodData);
				//是否安装
				String isInstallId = "";
				if (!StringUtils.isEmpty(mInstallId)) {
					isInstallId = mInstallId;
				}
				submitJsonValueValues.put("isinstallation",isInstallId);
			} else if (mType == TYPE_YANGJI) {
				// Unlike the finished-product branch, the optional ids here are left out entirely
				// when empty, and there is no install or gift-count field.
				submitJsonValue.put("model", "ha_sale_sample");
				submitJsonValueValues.put("customer_name",cusName);
				submitJsonValueValues.put("customer_tel",cusPhoneNO);
				submitJsonValueValues.put("installation_address",execAddress);
				if (!StringUtils.isEmpty(mProductId)) {
					submitJsonValueValues.put("product_id",mProductId);
					if (isForDrafts) {
						submitJsonValueValues.put("product_id_name_",mProductNameView.getText().toString().trim());
					}
				}
				if (!StringUtils.isEmpty(mJzxhId)) {
					submitJsonValueValues.put("jzgift_id",mJzxhId);
					if (isForDrafts) {
						submitJsonValueValues.put("jzgift_id_name_",mJZXHTextView.getText().toString().trim());
					}
				}
				submitJsonValueValues.put("sales_volumn",saleNum);
				submitJsonValueValues.put("price",salePrice);
				submitJsonValueValues.put("transaction_price",saleRealPrice);
				if (!StringUtils.isEmpty(mGiftsId)) {
					submitJsonValueValues.put("gift_id",mGiftsId);
					if (isForDrafts) {
						submitJsonValueValues.put("gift_id_name_",mGiftsNameView.getText().toString().trim());
					}
				}
				submitJsonValueValues.put("invoice_no",invoiceNo);
				submitJsonValueValues.put("photo_ids",imgNames);
			} else {
				// An unknown type still falls through and returns a JSON with no "model" and only
				// store values.
				DebugLog.log(TAG, "mType类型未知：" + mType);
				CommonTools.alert(JldqSaleSubmitActivity.this, "系统异常，请联系管理员！", 2);
			}
			submitJsonValue.put("values", submitJsonValueValues);
			submitJson.put("value", submitJsonValue);
			return submitJson;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return submitJson;
	}

	/**
	 * Saves without any validation. An existing draft keeps its id, dataId and offline time, while
	 * a new one gets a random UUID and the login network time.
	 */
	private void saveDraft() {
		List<FileDetailInfo> fileInfos = getSubmitFileInfos();
		//进行保存到草稿
		String draftsData = this.getSubmitJson(fileInfos, true).toString();
		DraftsInfo draftsInfo = new DraftsInfo();
		draftsInfo.setCode("NI_MOBILE");
		if (mDraftsInfo == null) {
			draftsInfo.setId(StringUtils.getRandomUUID());
			draftsInfo.setOfflinetime(NetTimeUtil.getNetTimeWithLogin());
		} else {
			draftsInfo.setId(mDraftsInfo.getId());
			draftsInfo.setDataId(mDraftsInfo.getDataId());
			draftsInfo.setOfflinetime(mDraftsInfo.getOfflinetime());
		}
		draftsInfo.setData(draftsData);
		if (mType == TYPE_CHENGPIN) {
			draftsInfo.setDataType(DATATYPE_CHENGPIN);
		} else {
			draftsInfo.setDataType(DATATYPE_YANGJI);
		}
		draftsInfo.setImgnames(getImgNames(fileInfos));
		draftsInfo.setShowname(mShowName);
		String cusName = mCusNameView.getText().toString().trim();//取客户名称
		String invoiceNo = mInvoiceNoView.getText().toString().trim();//发票
		// Draft comment joins customer name and invoice: "A" and "123" give "A,123", only "123"
		// gives "123", and both empty give "".
		StringBuilder sb = new StringBuilder();
		if (!StringUtils.isEmpty(cusName)) {
			sb.append(cusName);
		}
		if (!StringUtils.isEmpty(cusName) && !StringUtils.isEmpty(invoiceNo)) {
			sb.append(",");
		}
		if (!StringUtils.isEmpty(invoiceNo)) {
			sb.append(invoiceNo);
		}
		draftsInfo.setComments(sb.toString());
		draftsInfo.setVisible("true");
		DraftsManager.saveDraftData(mContext, draftsInfo, fileInfos, true, true);
	}
	
	/**
	 * Opens the generic picker on a local table with its title; the choice comes back to
	 * onActivityResult under the given request code.
	 */
	private void selectDataInfo(String tabname, int result,String infoname) {
		Intent newIntent = new Intent(mContext, InfoSelectActivity.class);
		newIntent.putExtra("isBtnShow", false);
		newIntent.putExtra("tabname", tabname);
		//表标题
		newIntent.putExtra("infoname", infoname);
		startActivityForResult(newIntent, result);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	/**
	 * Checks the fields in a fixed order, and the first failure alerts, focuses its field where it
	 * can and returns without uploading.
	 */
	private void submit() {
		String cusName = mCusNameView.getText().toString().trim();
		String cusPhoneNO = mCusPhoneNoView.getText().toString().trim();
		String saleNum = mSaleNumView.getText().toString().trim();
		String salePrice = mSalePriceView.getText().toString().trim();
		String saleRealPrice = mSaleRealPriceView.getText().toString().trim();
		String execAddress = mExecAddressView.getText().toString().trim();
		String installationId = mIsInstall.getText().toString().trim();

		if (StringUtils.isEmpty(cusName)) {
			CommonTools.alert(mContext, "客户名称不能为空！", 2);
			mCusNameView.requestFocus();
			return;
		}
		if (StringUtils.isEmpty(cusPhoneNO)) {
			CommonTools.alert(mContext, "客户电话不能为空！", 2);
			mCusPhoneNoView.requestFocus();
			return;
		}
		// The trimmed phone must be 11 or 12 characters long; a length of 10 is rejected.
		if (cusPhoneNO.length() != 11 && cusPhoneNO.length() != 12 ){
			CommonTools.alert(mContext, "客户电话输入位数不对！", 2);
			mCusPhoneNoView.requestFocus();
			return;
		}
		// A product id is required, and no field is focused because the product is chosen through
		// a picker.
		if (StringUtils.isEmpty(mProductId)) {
			CommonTools.alert(mContext, "请选择购买型号！", 2);
			return;
		}
		if (StringUtils.isEmpty(saleNum)) {
			CommonTools.alert(mContext, "购买数量不能为空！", 2);
			mSaleNumView.requestFocus();
			return;
		}
		if (StringUtils.isEmpty(salePrice)) {
			CommonTools.alert(mContext, "挂牌价格不能为空！", 2);
			mSalePriceView.requestFocus();
			return;
		}
		if (StringUtils.isEmpty(saleRealPrice)) {
			CommonTools.alert(mContext, "成交价格不能为空！", 2);
			mSaleRealPriceView.requestFocus();
			return;
		}
		if (StringUtils.isEmpty(execAddress)) {
			mExecAddressView.requestFocus();
			CommonTools.alert(mContext, "送货地址不能为空！", 2);
			return;
		}
		// Compares against the placeholder exactly, so any other text, including empty, passes.
		if (installationId.equals("点击选择")) {
			mIsInstall.requestFocus();
			CommonTools.alert(mContext, "是否安装不能为空！", 2);
			return;
		}
		//成品需选择赠品
		if (TYPE_CHENGPIN == mType) {
			// Only the finished-product kind requires both gift choices and a gift count; the
			// sample kind skips these checks.
			if ("点击选择".equals(mJZXHTextView.getText().toString())) {
				mJZXHTextView.requestFocus();
				CommonTools.alert(mContext, "机罩赠品不能为空！", 2);
				return;
			}
			if ("点击选择".equals(mGiftsNameView.getText().toString())) {
				mGiftsNameView.requestFocus();
				CommonTools.alert(mContext, "其他赠品不能为空！", 2);
				return;
			}
			// StringUtils.isEmpty also counts the placeholder text set in initUI as empty.
			if (StringUtils.isEmpty(mGiftDataView.getText().toString())) {
				mGiftDataView.requestFocus();
				CommonTools.alert(mContext, "赠品数不能为空！", 2);
				return;
			}
		}

		// Only reached after every check passes. The payload is built with isForDrafts false, and
		// this activity, as the RequestSuccListener, is handed to ResultHandler for the upload
		// result.
		showWaitDialog("提交数据中，请稍候...", true);
		List<FileDetailInfo> fileInfos = getSubmitFileInfos();
		JSONObject submitJson = this.getSubmitJson(fileInfos, false);
		WorkLogic.uploadBinary(this, "NI_MOBILE", submitJson, fileInfos,
			new ResultHandler(this, this, false, true));
	}
	
	@Override
	public void back() {
		// Releases the image view before leaving; onDestroy calls the same release.
		ImageOperateView.destory(mImgView);
		super.back();
	}

	@Override
	public void doWhenSucc(String result) {
		// A report opened from a draft deletes its local copy after a successful upload, before
		// the success alert and leaving the screen.
		if (mDraftsInfo != null) {
			//如果之前是草稿，提交成功后需另外删除
			DraftsManager.deleteLocalData(mContext, mDraftsInfo.getId(), true);
		}
		CommonTools.alert(mContext, "提交成功。", 1);
		back();
	}

	@Override
	protected void initUI() {
		// Looks up the views, then configures them by mType, so mType must already be set.
		TextView mTitleTV = (TextView) findViewById(R.id.title);
		ImageView mBackBtn = (ImageView) findViewById(R.id.btn_back);

		mImgView = (ImageOperateView) findViewById(R.id.saleSubmit_mImgView);
		mCusNameView = (EditText) findViewById(R.id.saleSubmit_cusName);
		mCusPhoneNoView = (EditText) findViewById(R.id.saleSubmit_cusPhoneNo);
		mExecAddressView = (EditText) findViewById(R.id.saleSubmit_execAddress);
		mProductNameView = (TextView) findViewById(R.id.saleSubmit_productName);
		mSaleNumView = (EditText) findViewById(R.id.saleSubmit_saleNum);
		mSalePriceView = (EditText) findViewById(R.id.saleSubmit_salePrice);
		mSaleRealPriceView = (EditText) findViewById(R.id.saleSubmit_saleRealPrice);
		mGiftsNameView = (TextView) findViewById(R.id.saleSubmit_giftsName);
		mInvoiceNoView = (EditText) findViewById(R.id.saleSubmit_invoiceNo);
		TextView mSaveBtn = (TextView) findViewById(R.id.saleSubmit_saveBtn);
		TextView mSubmitBtn = (TextView) findViewById(R.id.saleSubmit_submitBtn);
		mJZXHTextView = (TextView) findViewById(R.id.saleSubmit_jizhaoxinghao);
		//赠品数
		mGiftDataView = (TextView) findViewById(R.id.saleSubmit_giftdata);
		mIsInstall = (TextView) findViewById(R.id.sales_isinstall);
		mGiftDataLinear = (LinearLayout)findViewById(R.id.linearlayout_giftdata);

		// The finished-product kind shows three required-field asterisks and makes the gift count
		// pickable. The sample kind fixes the count at "0" and hides its row.
		if (mType == TYPE_CHENGPIN) {
			mShowName = "成品销售";
			//*号显示
			TextView isMust = (TextView)findViewById(R.id.isMust1);
			isMust.setText("*");
			isMust.setVisibility(View.VISIBLE);
			isMust = (TextView)findViewById(R.id.isMust2);
			isMust.setText("*");
			isMust.setVisibility(View.VISIBLE);
			isMust = (TextView)findViewById(R.id.isMust3);
			isMust.setText("*");
			isMust.setVisibility(View.VISIBLE);
			//赠品数
			mGiftDataView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Offers the counts "0" to "20" as 21 strings through a DataInfo in the "data"
					// extra; the choice returns under REQUESTCODE_GIFTS_COUNT.
					List<String> dataList = new ArrayList<String>();
					Intent intent = new Intent(JldqSaleSubmitActivity.this.mContext, InfoSelectWithSetActivity.class);
					dataList.add("0");
					dataList.add("1");
					dataList.add("2");
					dataList.add("3");
					dataList.add("4");
					dataList.add("5");
					dataList.add("6");
					dataList.add("7");
					dataList.add("8");
					dataList.add("9");
					dataList.add("10");
					dataList.add("11");
					dataList.add("12");
					dataList.add("13");
					dataList.add("14");
					dataList.add("15");
					dataList.add("16");
					dataList.add("17");
					dataList.add("18");
					dataList.add("19");
					dataList.add("20");
					DataInfo dataInfo = new DataInfo();
					dataInfo.setList(dataList);
					intent.putExtra("data", dataInfo);
					JldqSaleSubmitActivity.this.startActivityForResult(intent,
							REQUESTCODE_GIFTS_COUNT);
				}
			});
			mGiftDataView.setText("点击选择");
		} else {
			mGiftDataView.setText("0");
			mShowName = "样机销售";
			mGiftDataLinear.setVisibility(View.GONE);
		}

		// A non-empty "title" extra replaces the kind's default name in the title bar.
		String title = getIntent().getStringExtra("title");
		if (StringUtils.isEmpty(title)){
			mTitleTV.setText(mShowName);
		}else{
			mTitleTV.setText(title);
		}

		mImgView.setData(3);
		mImgView.setMaxImgCount(4);
		mBackBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});
		mProductNameView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectDataInfo(TABNAME_PRODUCT, REQUESTCODE_PRODUCT,"购买型号");
			}
		});
		mGiftsNameView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectDataInfo(TABNAME_GIFTS, REQUESTCODE_GIFTS,"其它赠品");
			}
		});
		mJZXHTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectDataInfo(TABNAME_JZZP, REQUESTCODE_JZZP,"机罩赠品");
			}
		});
		mIsInstall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectDataInfo(TABNAME_INSTALL, REQUESTCODE_INSTALL,"是否安装");
			}
		});
		mSubmitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submit();
			}
		});
		// Saving a draft skips validation and leaves the screen straight away.
		mSaveBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				saveDraft();
				back();
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each picker returns "infoname" for display and "infoid" for the stored id; an empty name
		// leaves the previous choice in place.
		if (requestCode == REQUESTCODE_PRODUCT) {
			if (data != null) {
				String showname = data.getStringExtra("infoname");
				if (!StringUtils.isEmpty(showname)) {
					mProductNameView.setText(showname);
					//选择商品后更新价格
					mProductId = data.getStringExtra("infoid");
					// After a product is chosen, its listed price is read from the local product
					// table and fills the listed-price field, or clears it when the price is
					// empty.
					List<Map<String,String>> list = Database.execQuery(this, "select price from t_ha_store_product where id=?", new String[]{mProductId});
					Map<String, String> map = list.get(0);
					mSaleSubmitsalePrice = map.get("price");
					if(StringUtils.isEmpty(mSaleSubmitsalePrice)){
						mSalePriceView.setText("");
					}else{
						mSalePriceView.setText(mSaleSubmitsalePrice);
					}
				}
			}
		} else if (requestCode == REQUESTCODE_GIFTS) {
			if (data != null) {
				String showname = data.getStringExtra("infoname");
				if (!StringUtils.isEmpty(showname)) {
					mGiftsNameView.setText(showname);
					mGiftsId = data.getStringExtra("infoid");
				}
				// Any result from the other-gifts picker that carries data resets the gift count
				// to the placeholder, even when no name came back.
				mGiftDataView.setText("点击选择");
			}
		} else if (requestCode == REQUESTCODE_JZZP) {
			if (data != null) {
				String showname = data.getStringExtra("infoname");
				if (!StringUtils.isEmpty(showname)) {
					mJZXHTextView.setText(showname);
					mJzxhId = data.getStringExtra("infoid");
				}
			}
		} else if (requestCode == REQUESTCODE_CAMERA && resultCode == RESULT_OK) {
			// A cancelled camera result does not match here and goes on to the superclass.
			mImgView.afterCamera(requestCode, resultCode, data);
		} else if (requestCode == REQUESTCODE_INSTALL) {
			if (data != null) {
				String showname = data.getStringExtra("infoname");
				if (!StringUtils.isEmpty(showname)) {
					mIsInstall.setText(showname);
					mInstallId = data.getStringExtra("infoid");
				}
			}
		} else if (requestCode == REQUESTCODE_GIFTS_COUNT && data != null) {
			String showname = data.getStringExtra("infoname");
			if (!StringUtils.isEmpty(showname)) {
				mGiftDataView.setText(showname);
			}
		} else {
			// Any request code not handled above goes to AbstractDraftsActivity.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the image view again here for the case where the screen ends without back().
		ImageOperateView.destory(mImgView);
		super.onDestroy();
	}

	@Override
	protected void parseDraftsClassParam(String param1, String param2) {
		// A non-empty param2 gives the type as a decimal string; otherwise the "type" extra is
		// used, defaulting to 1, TYPE_CHENGPIN.
		if (StringUtils.isEmpty(param2)) {
			mType = getIntent().getIntExtra("type", 1);
		} else {
			mType = Integer.parseInt(param2);
		}
	}

	@Override
	public void parseDraftsData(DraftsInfo draftsInfo) {
		// Reads back what saveDraft stored, using the same per-kind keys as getSubmitJson.
		// Required keys use getString, which throws when the key is absent, and optional ids are
		// read only when has() finds them.
		String draftsData = draftsInfo.getData();
		try {
			JSONObject jsonObject = new JSONObject(draftsData);
			JSONObject jsonObjectJsonValue = jsonObject.getJSONObject("value");
			JSONObject jsonObjectJsonValueValues = jsonObjectJsonValue.getJSONObject("values");
			mDraftsStoreId = jsonObjectJsonValueValues.getString("storeid");
			// 这里是存储的门店名称
			mDraftsStoreName = jsonObjectJsonValueValues.getString("storeid_name_");
			String cusName = null;
			String cusPhoneNO = null;
			String execAddress = null;
			String productId = null;
			String saleNum = null;
			String salePrice = null;
			String saleRealPrice = null;
			String jzxhId = null;
			String giftsId = null;
			String invoiceNo = null;
			String giftHoodData = null;
			if (mType == TYPE_CHENGPIN) {
				cusName = jsonObjectJsonValueValues.getString("customerName");
				cusPhoneNO = jsonObjectJsonValueValues.getString("customerTel");
				execAddress = jsonObjectJsonValueValues.getString("installationAddress");
				if(jsonObjectJsonValueValues.has("productId")){
					productId = jsonObjectJsonValueValues.getString("productId");
				}
				if(jsonObjectJsonValueValues.has("giftHoodId")){
					jzxhId = jsonObjectJsonValueValues.getString("giftHoodId");
				}

				saleNum = jsonObjectJsonValueValues.getString("salesAmount");
				salePrice = jsonObjectJsonValueValues.getString("price");
				saleRealPrice = jsonObjectJsonValueValues.getString("transactionPrice");
				if(jsonObjectJsonValueValues.has("giftId")){
					giftsId = jsonObjectJsonValueValues.getString("giftId");
				}
				if(jsonObjectJsonValueValues.has("isinstallation")){
					mInstallId = jsonObjectJsonValueValues.getString("isinstallation");
				}
				invoiceNo = jsonObjectJsonValueValues.getString("invoiceNo");
				giftHoodData = jsonObjectJsonValueValues.getString("gift_amount");
			} else {
				cusName = jsonObjectJsonValueValues.getString("customer_name");
				cusPhoneNO = jsonObjectJsonValueValues.getString("customer_tel");
				execAddress = jsonObjectJsonValueValues.getString("installation_address");
				if (jsonObjectJsonValueValues.has("product_id")) {
					productId = jsonObjectJsonValueValues.getString("product_id");
				}
				if (jsonObjectJsonValueValues.has("jzgift_id")) {
					jzxhId = jsonObjectJsonValueValues.getString("jzgift_id");
				}

				saleNum = jsonObjectJsonValueValues.getString("sales_volumn");
				salePrice = jsonObjectJsonValueValues.getString("price");
				saleRealPrice = jsonObjectJsonValueValues.getString("transaction_price");
				if (jsonObjectJsonValueValues.has("gift_id")) {
					giftsId = jsonObjectJsonValueValues.getString("gift_id");
				}
				invoiceNo = jsonObjectJsonValueValues.getString("invoice_no");
			}

			// For the sample kind giftHoodData stays null, but its row is hidden.
			mGiftDataView.setText(giftHoodData);
			mCusNameView.setText(cusName);
			mCusPhoneNoView.setText(cusPhoneNO);
			mExecAddressView.setText(execAddress);
			// Display names come from the local tables by id, not from the saved "_name_" entries,
			// so they follow the current table contents.
			if (productId != null) {
				String productName = Database.getUniqueResult(mContext, "select * from t_ha_store_product where id = ?", new String[]{productId}).get("name");
				mProductNameView.setText(productName);
				mProductId = productId;
			}

			//是否安装：0为否，1为是
			if (mInstallId!=null){
				if (mInstallId.equals("0")){
					mIsInstall.setText("否");
				}else if (mInstallId.equals("1")){
					mIsInstall.setText("是");
				}else {
					mIsInstall.setText("点击选择");
				}
			}else {
				mIsInstall.setText("点击选择");
			}


			mSaleNumView.setText(saleNum);
			mSalePriceView.setText(salePrice);
			mSaleRealPriceView.setText(saleRealPrice);
			if (!StringUtils.isEmpty(giftsId)) {
				String giftName = Database.getUniqueResult(mContext, "select * from t_ha_gift_info where id = ?", new String[]{giftsId}).get("name");
				mGiftsNameView.setText(giftName);
				mGiftsId  = giftsId;
			}
			if (!StringUtils.isEmpty(jzxhId)) {
				String jzName = Database.getUniqueResult(mContext, "select * from t_ha_jl_jz_gift_info where id = ?", new String[]{jzxhId}).get("name");
				mJZXHTextView.setText(jzName);
				mJzxhId = jzxhId;
			}
			mInvoiceNoView.setText(invoiceNo);
			// Restores images from the descriptor list when present; otherwise each
			// comma-separated name maps to IMGPATH + name + ".jpg". With no download path, files
			// missing on disk are skipped and flagged. With a download path, every file is kept
			// and the path is handed to mImgView.
			boolean isFileLost = false;
			String imgDownloadPath = draftsInfo.getDownloadpath();
			//先尝试读取描述信息
			String descInfoStr = draftsInfo.getFileDescribeInfosStr();
			if (StringUtils.isEmpty(descInfoStr)) {
				String imgNames = draftsInfo.getImgnames();
				if (!StringUtils.isEmpty(imgNames)) {
					String[] imgNameArr = imgNames.split(",");
					for (String imgName : imgNameArr) {
						String fileName = imgName;
						File file = new File(IMGPATH + fileName + ".jpg");
						if (StringUtils.isEmpty(imgDownloadPath)) {
							if (!file.exists()) {
								isFileLost = true;
							} else {
								mImgToShowMap.put(fileName, file);
							}
						} else {
							mImgToShowMap.put(fileName, file);
						}
					}
				}
			} else {
				List<FileDescriptorInfo> descList = JsonUtil.getListObjFromJsonStr(descInfoStr, FileDescriptorInfo.class);
				for (FileDescriptorInfo info : descList) {
					File file = info.fetchFile();
					if (StringUtils.isEmpty(imgDownloadPath)) {
						if (!file.exists()) {
							isFileLost = true;
						} else {
							String fileName = FileUtils.getSimpleName(file.getName());
							mImgToShowMap.put(fileName, file);
						}
					} else {
						String fileName = FileUtils.getSimpleName(file.getName());
						mImgToShowMap.put(fileName, file);
					}
				}
			}
			// A single alert covers any number of missing images.
			if (isFileLost) {
				CommonTools.alert(this, "部分图片数据失效！", 2);
			}
			//设置下载路径并显示图片
			mImgView.setDownloadParam(imgDownloadPath, AbstractDraftsActivity.IMGPATH);
			mImgView.showImgs(mImgToShowMap);
		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.log(TAG, "parseDraftsData解析异常：" + draftsData);
			CommonTools.alert(mContext, "系统异常，请联系管理员！", 2);
		}
	}

	@Override
	protected void refreshData(final Handler uiHandler) {
		// Updates the four lookup tables one after another on a worker thread, then sends empty
		// message 0 to uiHandler once all four are done.
		showWaitDialog("加载数据中，请稍候...", true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				DataMgr.updateAction(mContext, TABNAME_PRODUCT);
				DataMgr.updateAction(mContext, TABNAME_GIFTS);
				DataMgr.updateAction(mContext, TABNAME_JZZP);
				DataMgr.updateAction(mContext, TABNAME_INSTALL);
				uiHandler.sendEmptyMessage(0);
			}
		}).start();
	}

	@Override
	protected void setContentView() {
		// Supplies the layout whose ids initUI looks up.
		setContentView(R.layout.jldq_sale_submit);
	}
}
