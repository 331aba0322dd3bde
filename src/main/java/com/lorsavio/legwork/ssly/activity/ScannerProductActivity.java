/*
 * Lets the user collect products by barcode, either decoded by the camera scanner or typed into
 * the edit box, and forwards the list to a report screen. Each code goes through
 * produceInfoList(), which uses getScanProduceInfo() to look it up in the local ag_productinfo
 * table. The resulting list is shared state: the adapter, the delete dialog, the submit check and
 * returned results all read or replace it. The camera view is paused and resumed by the lifecycle
 * callbacks, the show/hide toggle and a delayed restart after a failed lookup, all gated by
 * mIsOpenScan.
 */
package com.lorsavio.legwork.ssly.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.Ag_ProductInfo;
import com.lorsavio.legwork.ssly.adapter.ScanProduceInfoAdapter;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.uuzuche.lib_zxing.view.ScannerView;
import app.info.CommonTools;
import app.util.DensityUtil;
import app.util.StringUtils;
import scanutil.AnalyzeCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/***
 * @description 条形码扫描界面
 * @Detailed 包括手动输数字扫描、相机二维码扫描
 */
public class ScannerProductActivity extends BaseStatusActivity {

	/***
	 * 条码扫描
	 */
	private ScannerView mScannerView;// 扫描控件
	/***
	 * 头部部分
	 * 
	 */
	private ImageView mCloseScanBtn;// 二维码关闭按钮
	/**
	 * Its top margin is recalculated by the scanner toggle so the list area sits below the
	 * buttons, and also below the scan area while the scanner is shown.
	 */
	private LinearLayout mTitleLinearLayout;// 标题栏布局
	/***
	 * 下半屏
	 * 
	 */
	private ListView mScanListView;// 待选界面
	private EditText mScanEdit;// 扫描编辑输入框
	private TextView mScanSure;// 扫描确认按钮
	private TextView mTitleText;
	private ImageView mSubmitImgBtn;// 提交按钮
	/**
	 * True while the scanner is shown; onResume and the delayed restart after an unknown code only
	 * resume the camera when it is set.
	 */
	private boolean mIsOpenScan = true;
	/**
	 * Read from the "mType" extra, defaulting to 1. Values 1, 2 and 3 pick the report screen
	 * opened on submit; 1 and 3 also make back navigation return a result.
	 */
	private int mType;

	/*** 适配器 **/
	private ScanProduceInfoAdapter mAdapter;
	/**
	 * Initial count given to a newly found product, so the first scan of a code yields count "1".
	 */
	int produceNumber = 1;
	/**
	 * Holds one entry per distinct barcode, because a repeated code only raises the count.
	 * onActivityResult can replace the whole list.
	 */
	List<Ag_ProductInfo> produceInfoList = new ArrayList<Ag_ProductInfo>();
	/**
	 * Set in onCreate as 270dp in pixels before initUI runs, because initUI and the toggle read
	 * it.
	 */
	private int height0;// 扫描区域高度
	private int height1;
	private int height2;

	/**
	 * Pauses the camera view; called before leaving the screen or hiding the scanner.
	 */
	private void closeScanner() {
		mScannerView.onPause();
	}

	private void initUI() {
		mType = getIntent().getIntExtra("mType", 1);
		ImageView mBackBtn = findViewById(R.id.btn_back);// 返回按钮
		mSubmitImgBtn = findViewById(R.id.btn_temp);// 提交按钮
		mCloseScanBtn = findViewById(R.id.barcode_close);// 关闭二维码按钮
		mTitleLinearLayout = findViewById(R.id.linearlayout_title);// 标题栏布局
		mScannerView = findViewById(R.id.scannerview);// 二维码扫描控件
		mScanListView = findViewById(R.id.listview_sureproduce);// listview界面
		mScanEdit = findViewById(R.id.scanner_edit);// 扫描编辑输入框
		mScanSure = findViewById(R.id.scanneredit);// 扫描确认按钮
		mTitleText = findViewById(R.id.title);
		String title = getIntent().getStringExtra("title");// 获取标题
		mTitleText.setText(title);
		/**
		 * 设置二维码扫描框的位置
		 */
		int screen0 = (height0 - MyApplication.screenWidth / 2) / 2;
		// Places the scan frame vertically. Example: height0 810px and a screen width of 1080 give
		// (810 - 540) / 2 = 135, so the top margin is 135 + 239 = 374.
		mScannerView.setScanMarginTop(screen0 + 270 - 31);

		/**
		 * 布局完成后获取按钮高度
		 */
		mCloseScanBtn.post(new Runnable() {
			@Override
			public void run() {
				// Runs after layout, so the heights are measured and not zero. A toggle tap before
				// this runnable runs would use 0 for both heights.
				height1 = mCloseScanBtn.getHeight();
				height2 = mSubmitImgBtn.getHeight();
			}
		});
		/**
		 * 点击确认按钮
		 */
		mScanSure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/**取掉左右两边的空格*/
				final String str = mScanEdit.getText().toString().trim();
				// Blank input after trimming only shows an alert and is never looked up. A lookup
				// sets the box to the product name, which the next line then clears.
				if (!StringUtils.isEmpty(str)) {
					produceInfoList(str);
					mScanEdit.setText("");
				} else {
					CommonTools.alert(ScannerProductActivity.this, "二维码数值不能为空", 2);
				}
			}
		});
		/**
		 * 二维码扫描
		 */
		mScannerView.setAnalyzeCallback(new AnalyzeCallback() {

			@Override
			public void onAnalyzeSuccess(Bitmap bitmap, String result) {
				String str = result;
				// A camera result follows the same path as typed input.
				produceInfoList(str);
			}

			@Override
			public void onAnalyzeFailed() {
			}

		});
		/**
		 * 返回上一页面
		 */
		mBackBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeScanner();
				// Only types 1 and 3 return result code 0 with key_finish_pre_activity set; for
				// type 2 no result is set here.
				if (mType == 1 || mType == 3) {
					Intent intent = new Intent();
					intent.putExtra("key_finish_pre_activity", true);
					ScannerProductActivity.this.setResult(0, intent);
				}
				back();
			}
		});
		/**
		 * 提交按钮
		 */
		mSubmitImgBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeScanner();				
				// The list is forwarded only if every count passes judgeNum. Request codes 20, 30
				// and 40 identify the report screen in onActivityResult.
				if (judgeNum(produceInfoList)) {
					if (mType == 1) {
						DataInfo dataInfo = new DataInfo();
						dataInfo.setList(produceInfoList);
						Intent intent1 = new Intent(
								ScannerProductActivity.this,
								returnOrSwapReportActivity.class);
						intent1.putExtra("title", mTitleText.getText()
								.toString());
						intent1.putExtra("produceInfoList", dataInfo);

						ScannerProductActivity.this.startActivityForResult(
								intent1, 20);
					} else if (mType == 2) {
						DataInfo dataInfo = new DataInfo();
						dataInfo.setList(produceInfoList);
						Intent intent1 = new Intent(
								ScannerProductActivity.this,
								SalesReportActivity.class);
						intent1.putExtra("title", mTitleText.getText()
								.toString());
						intent1.putExtra("produceInfoList", dataInfo);
						ScannerProductActivity.this.startActivityForResult(
								intent1, 30);

					} else if (mType == 3) {
						DataInfo dataInfo = new DataInfo();
						dataInfo.setList(produceInfoList);
						// Type 3 also passes on the incoming orderId and ShowproduceInfoList
						// extras and uses a fixed title instead of the current one.
						String orderId = getIntent().getStringExtra("orderId");

						DataInfo dataInfoo = (DataInfo) getIntent()
								.getParcelableExtra("ShowproduceInfoList");
						Intent intent1 = new Intent(
								ScannerProductActivity.this,
								InventoryReportActivity.class);
						intent1.putExtra("title", "入库上报");
						intent1.putExtra("ShowproduceInfoList", dataInfoo);
						intent1.putExtra("orderId", orderId);
						intent1.putExtra("produceInfoList", dataInfo);
						ScannerProductActivity.this.startActivityForResult(
								intent1, 40);
					}
				} else {
					CommonTools.alert(ScannerProductActivity.this, "输入数字不正确，请确认后在提交",
							2);
				}
			}
		});
		/**
		 * 切换二维码扫描开关
		 */
		mCloseScanBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flips the scanner state and moves the list area. Example: button heights 100 and
				// 120 with height0 810 give a top margin of 1030 when shown and 220 when hidden.
				mIsOpenScan = !mIsOpenScan;
				if (mIsOpenScan) {
					// 布局位置
					mScannerView.setVisibility(View.VISIBLE);
					mCloseScanBtn
							.setBackgroundResource(R.drawable.closescanner_picture);
					openScanner();
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT,
							RelativeLayout.LayoutParams.FILL_PARENT);
					params.topMargin = height1 + height2 + height0;
					mTitleLinearLayout.setLayoutParams(params);

				} else {
					mScannerView.setVisibility(View.GONE);
					mCloseScanBtn
							.setBackgroundResource(R.drawable.openscanner_picture);
					closeScanner();

					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.FILL_PARENT,
							RelativeLayout.LayoutParams.FILL_PARENT);
					params.topMargin = height1 + height2;
					mTitleLinearLayout.setLayoutParams(params);
				}
			}
		});
	}

	/**
	 * Returns false on the first count that is empty or outside 1..999999999. An empty list passes
	 * and returns true.
	 */
	private boolean judgeNum(List<Ag_ProductInfo> list1) {
		for (Iterator<Ag_ProductInfo> iterator = list1.iterator(); iterator
				.hasNext();) {
			Ag_ProductInfo ag_ProductInfo = iterator.next();
			String count = ag_ProductInfo.getCount();
			if (StringUtils.isEmpty(count)) {
				return false;
			}
			int num = Integer.parseInt(count);
			if (num <= 0 || num > 999999999) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 扫描功能打开
	 */
	private void openScanner() {
		// Resumes the camera view; the failed-lookup runnable calls this only when the scanner is
		// shown and the screen is resumed.
		mScannerView.onResume();
	}

	/***
	 * 二维码扫描
	 * 
	 * @param str
	 */
	private void produceInfoList(final String str) {
		// A null code is ignored. A barcode already in the list gets its count raised by one. Any
		// other barcode is looked up and appended with count produceNumber. A code not found in
		// the table leaves the list unchanged. Example: scanning the same code twice leaves one
		// entry with count "2".
		if (str != null) {
			if (produceInfoList.size() == 0) {
				Ag_ProductInfo xh_simpleProduceInfo = getScanProduceInfo(str,
						produceNumber + "");
				if (null == xh_simpleProduceInfo) {
				} else {
					xh_simpleProduceInfo = getScanProduceInfo(str,
							produceNumber + "");
					produceInfoList.add(xh_simpleProduceInfo);
					mScanEdit.setText(xh_simpleProduceInfo.getName());
				}
			} else {
				boolean flag0 = isExistSimpleProduce(str.toString(),
						produceInfoList);
				if (flag0) {
					for (int i = 0; i < produceInfoList.size(); i++) {
						// Barcodes are unique in the list because entries are only added when
						// absent, so at most one entry matches.
						if (str.equals(produceInfoList.get(i).getBarcode())) {
							int booksOld = Integer.parseInt(produceInfoList
									.get(i).getCount());
							Ag_ProductInfo xh_simpleProduceInfo = produceInfoList
									.get(i);
							xh_simpleProduceInfo.setCount((booksOld + 1) + "");
							mScanEdit.setText(xh_simpleProduceInfo.getName());
						}
					}
				} else {
					Ag_ProductInfo xh_simpleProduceInfo = getScanProduceInfo(
							str, produceNumber + "");
					if (null == xh_simpleProduceInfo) {
					} else {
						xh_simpleProduceInfo = getScanProduceInfo(str,
								produceNumber + "");
						produceInfoList.add(xh_simpleProduceInfo);
						mScanEdit.setText(xh_simpleProduceInfo.getName());
					}
				}
			}
			// A new adapter is built after every code, even an unknown one, so the list view
			// always reflects the current list.
			mAdapter = new ScanProduceInfoAdapter(ScannerProductActivity.this,
					produceInfoList, mType);
			mScanListView.setAdapter(mAdapter);
		}
	}

	/**
	 * Removes the entry at position only after the user confirms. mAdapter must already exist,
	 * which is the case once produceInfoList() or onActivityResult has set it.
	 */
	public void delItem(final int position) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ask);
		builder.setTitle("是否删除该条目");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				produceInfoList.remove(position);
				mAdapter.notifyDataSetChanged();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * Looks up the barcode and uses only the first matching row. Missing values get defaults: a
	 * placeholder name, "0.00" for price and sale_price, and "0" for point and cus_point. On no
	 * match it returns null after showing an error.
	 */
	public Ag_ProductInfo getScanProduceInfo(String code, String sum) {
		List<Map<String, String>> data = Database
				.execQuery(
						this,
						"select * from ag_productinfo where barcode=?",
						new String[] { code });
		if (data.size() != 0) {
			String id = data.get(0).get("id");
			String name = data.get(0).get("name");
			String productCode = data.get(0).get("code");
			String categoryid = data.get(0).get("categoryid");
			String price = data.get(0).get("price");
			String spec = data.get(0).get("spec");
			String point = data.get(0).get("point");
			String cus_point = data.get(0).get("cus_point");
			String sale_price = data.get(0).get("sale_price");
			Ag_ProductInfo simpleProduceInfo = new Ag_ProductInfo();
			simpleProduceInfo.setId(id);
			if (StringUtils.isEmpty(name)) {
				name = "暂无产品名称";
			}
			simpleProduceInfo.setName(name);
			simpleProduceInfo.setCode(productCode);
			simpleProduceInfo.setCategoryid(categoryid);
			if (StringUtils.isEmpty(price)) {
				price = "0.00";
			}
			simpleProduceInfo.setPrice(price);
			simpleProduceInfo.setSpec(spec);
			simpleProduceInfo.setBarcode(code);
			if (StringUtils.isEmpty(point)) {
				point = "0";
			}
			simpleProduceInfo.setPoint(point);
			simpleProduceInfo.setCount(sum);
			if (StringUtils.isEmpty(cus_point)) {
				cus_point = "0";
			}
			simpleProduceInfo.setCus_point(cus_point);
			if (StringUtils.isEmpty(sale_price)) {
				sale_price = "0.00";
			}
			simpleProduceInfo.setSale_price(sale_price);
			return simpleProduceInfo;
		} else {
			// Posted, so the error text lands after the caller's own work; on the confirm button
			// path it survives that handler's clearing of the box.
			mScanEdit.post(new Runnable() {
				@Override
				public void run() {
					mScanEdit.setText("二维码扫描错误");
				}
			});
			// The scanner is resumed one second later, if it is shown and this screen is in front.
			mScanEdit.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mIsOpenScan && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
						openScanner();
					}
				}
			}, 1000);
			return null;
		}
	}

	/**
	 * Compares with equals against every entry's barcode and returns true on any match; an empty
	 * list gives false.
	 */
	public boolean isExistSimpleProduce(String produceCode,
			List<Ag_ProductInfo> produceInfoList) {
		List<String> codes = new ArrayList<String>();
		System.out.println("传入的list长度" + produceInfoList.size());
		for (int i = 0, j = produceInfoList.size(); i < j; i++) {
			codes.add(produceInfoList.get(i).getBarcode());
		}
		if (codes.contains(produceCode)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 10 replaces the list with the one in the "dataInfo" extra and rebuilds the adapter.
		// Code 11 finishes this screen with result 22.
		if (resultCode == 10) {
			produceInfoList.clear();
			DataInfo liftdata = data.getParcelableExtra("dataInfo");
			produceInfoList = (List<Ag_ProductInfo>) liftdata.getList();
			mAdapter = new ScanProduceInfoAdapter(this, produceInfoList, mType);
			mScanListView.setAdapter(mAdapter);
		}
		if (resultCode == 11) {
			setResult(22);
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adapter_ordersure_listview);
		// Must be set before initUI, which uses it for the scan frame margin.
		height0 = DensityUtil.dip2px(this, 270f);
		initUI();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of the back key, not a repeat, pauses the scanner and goes back.
		// Types 1 and 3 first set result 0. The super call still runs afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			closeScanner();
			if (mType == 1 || mType == 3) {
				Intent intent = new Intent();
				intent.putExtra("key_finish_pre_activity", true);
				this.setResult(0, intent);
				back();
			} else {
				back();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pauses the camera whenever the screen leaves the foreground.
		mScannerView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes the camera only if the user left the scanner shown.
		if (mIsOpenScan) {
			mScannerView.onResume();
		}
	}
}
