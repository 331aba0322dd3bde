/*
 * Runs an order-entry screen. Products picked in a tree-selection screen are merged into a list,
 * and each product has a quantity EditText keyed by its list position. A running total lives in an
 * order object and is shown with two decimals. Adding opens the selector for a result. Deleting or
 * clearing subtracts the removed amount through refershOrderFunds and keeps the quantity map keyed
 * in step with the list. Submitting checks every quantity, asks for confirmation, then posts
 * nested JSON built from the parallel product list and quantity map.
 */
package com.lorsavio.legwork.agency.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.base.bean.IdName;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.agency.adapter.OrderProductInfoAdapter_tsmy;
import com.lorsavio.legwork.domain.Ag_OrderInfo;
import com.lorsavio.legwork.domain.Ag_ProductInfo;
import com.lorsavio.legwork.tsmyjxs.TreeInfoSelectActivity_tsmy;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import app.info.CommonTools;
import app.net.RequestClient;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.util.NumberUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderInfoAddActivity_tsmy extends BaseStatusActivity {
	private Context mContext = this;

	private LinearLayout mOrderInfoContentItem;
	private LinearLayout mOrderInfoContentPanel;
	private LinearLayout mOrderInfoBottomPanel;

	private TextView mOrderInfoBasicName;
	private TextView mOrderInfoDetailName;
	private TextView mOrderFrameDivider;
	private TextView mTotalFunds;

	private EditText mRemark;

	private boolean mBasicFrameOpen = true;
	private boolean mDetailFrameOpen = true;

	private OrderProductInfoAdapter_tsmy mAdapter;

	private List<Ag_ProductInfo> mSelectedProduct = new ArrayList<>();
	/**
	 * Quantity inputs keyed by the list position of the matching product in mSelectedProduct.
	 * submit and delItem read them by index, so the keys must stay 0..n-1 in step with the list.
	 * This class never adds entries itself: it reads, reindexes and clears them, and hands the map
	 * out through getmSelectedProductNum.
	 */
	private LinkedHashMap<Integer, EditText> mSelectedProductNum = new LinkedHashMap<>();
	/**
	 * Used here only for its running total, which refershOrderFunds updates and submit sends.
	 */
	private Ag_OrderInfo mOrderInfo = new Ag_OrderInfo();
	/**
	 * Taken from the "param" extra and sent as "model" in the submitted request.
	 */
	private String mWorkflowType;

	/**
	 * Default preferences, read in submit for the agency id stored under "userid_2".
	 */
	private SharedPreferences mSp;


	/**
	 * Finds views, reads the title and workflow extras, binds the adapter over mSelectedProduct
	 * and wires the click handlers. It must run after setContentView in onCreate, because every
	 * findViewById here depends on the inflated layout.
	 */
	private void initUI() {
		// 标题
		TextView title = (TextView) findViewById(R.id.title);
		// 返回按钮
		ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
		// 提交按钮
		ImageView btnTemp = (ImageView) findViewById(R.id.btn_temp);
		// 清空按钮
		TextView btnClear = (TextView) findViewById(R.id.btn_clear);
		// 添加按钮
		TextView btnAdd = (TextView) findViewById(R.id.btn_add);
		// 仓库信息按钮
		TextView mWarehouse = (TextView) findViewById(R.id.upload_warehouse);

		// ListView
		ListView listView = (ListView) findViewById(R.id.upload_info_listview);
		mRemark = (EditText) findViewById(R.id.orderinfo_remark);
		LinearLayout orderInfoBasicLayout = (LinearLayout) findViewById(R.id.orderinfo_basic);
		mOrderInfoContentItem = (LinearLayout) findViewById(R.id.orderinfo_contentinfo);
		LinearLayout orderInfoDetailLayout = (LinearLayout) findViewById(R.id.orderinfo_detail);
		mOrderInfoContentPanel = (LinearLayout) findViewById(R.id.content_panel);
		mOrderInfoBottomPanel = (LinearLayout) findViewById(R.id.panel_bottom);
		mOrderFrameDivider = (TextView) findViewById(R.id.order_framedivider);
		mOrderInfoBasicName = (TextView) findViewById(R.id.orderinfo_basicframename);
		mOrderInfoDetailName = (TextView) findViewById(R.id.orderinfo_detailframename);
		mTotalFunds = (TextView) findViewById(R.id.order_totalfunds);

		Intent intent = getIntent();
		mWorkflowType = intent.getStringExtra("param");

		// 仓库
		mWarehouse.setVisibility(View.VISIBLE);

		// 设置标题
		title.setText(intent.getStringExtra("title"));


		// Shows the starting total of a fresh order object before any product is added.
		mTotalFunds.setText(mOrderInfo.getTotal() + "元");

		// 初始化列表
		this.mAdapter = new OrderProductInfoAdapter_tsmy(this, mSelectedProduct);
		listView.setAdapter(mAdapter);

		orderInfoBasicLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshBasicInfoState();
			}
		});

		orderInfoDetailLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshDetailInfoState();
			}
		});

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});

		btnTemp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!mSelectedProduct.isEmpty()) {
					// The first quantity that is blank or exactly "0" after trimming gets focus,
					// and the submit stops before any dialog opens.
					for (int i : mSelectedProductNum.keySet()) {
						EditText et = mSelectedProductNum.get(i);
						if (et.getText().toString().trim().equals("")
								|| et.getText().toString().trim().equals("0")) {
							CommonTools.alert(mContext, "数量不能为空！", 2);
							et.requestFocus();
							return;
						}
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setIcon(R.drawable.ask);
					builder.setTitle("确认  数据上报?");
					builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Casts mContext back to this activity to reach showWaitDialog, so the
							// wait dialog is up before the request starts.
							OrderInfoAddActivity_tsmy context = (OrderInfoAddActivity_tsmy) mContext;
							context.showWaitDialog("数据提交中,请稍后...", true);
							submit();
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							return;
						}
					});
					builder.create().show();
				} else {
					CommonTools.alert(mContext, "无可提交数据！", 2);
				}
			}
		});

		btnClear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!mSelectedProduct.isEmpty()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setIcon(R.drawable.ask);
					builder.setTitle("确认清空数据?");
					builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Clearing both collections together keeps list and map in step.
							// Passing the negated total, e.g. 0-125.5, brings the total to 0.00
							// through the same rounding path as every other change.
							mSelectedProduct.clear();
							mSelectedProductNum.clear();
							mAdapter.notifyDataSetChanged();

							refershOrderFunds(0-mOrderInfo.getTotal());
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							return;
						}
					});
					builder.create().show();
				}
			}
		});

		btnAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, TreeInfoSelectActivity_tsmy.class);
				// Request code 1 is not checked on return; onActivityResult acts on the result
				// code alone.
				startActivityForResult(intent, 1);
			}
		});
	}

	/**
	 * Rounds to exactly two decimal places, e.g. 7.5 gives "7.50" and 2.0500000000000003 gives
	 * "2.05".
	 */
	private String moneyTypeFormat(double num) {
		DecimalFormat format = new DecimalFormat();
		format.applyPattern("0.00");
		return format.format(num);
	}

	/**
	 * Flips the flag first, then applies it. Both frames start open, so the first tap collapses
	 * the frame and switches its icon.
	 */
	private void refreshBasicInfoState() {
		mBasicFrameOpen = !mBasicFrameOpen;
		if (mBasicFrameOpen) {
			mOrderFrameDivider.setVisibility(View.VISIBLE);
			mOrderInfoContentItem.setVisibility(View.VISIBLE);
			mOrderInfoBasicName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.table_right_icon_3, 0, 0, 0);
		} else {
			mOrderFrameDivider.setVisibility(View.GONE);
			mOrderInfoContentItem.setVisibility(View.GONE);
			mOrderInfoBasicName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.table_right_icon_2, 0, 0, 0);
		}
	}

	private void refreshDetailInfoState() {
		mDetailFrameOpen = !mDetailFrameOpen;
		if (mDetailFrameOpen) {
			mOrderInfoContentPanel.setVisibility(View.VISIBLE);
			mOrderInfoBottomPanel.setVisibility(View.VISIBLE);
			mOrderInfoDetailName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.table_right_icon_3, 0, 0, 0);
		}else {
			mOrderInfoContentPanel.setVisibility(View.GONE);
			mOrderInfoBottomPanel.setVisibility(View.GONE);
			mOrderInfoDetailName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.table_right_icon_2, 0, 0, 0);
		}
	}

	/**
	 * Builds {"value":{"value":{items, agencyId, total, remark}, "model":workflow}}. Item i pairs
	 * product i with quantity box i, so it relies on map keys matching list positions. A
	 * JSONException is only printed, and the request is still sent with whatever was built.
	 */
	private void submit() {
		JSONObject item, info =  new JSONObject(), valueObj = new JSONObject(), value = new JSONObject();
		JSONArray items = new JSONArray();
		try {
			for (int i = 0;i < mSelectedProduct.size();i++) {
				Ag_ProductInfo dataInfo = mSelectedProduct.get(i);
				// The quantity is sent as the box's raw text; the validation in the submit button
				// ran just before.
				String num = mSelectedProductNum.get(i).getText().toString();
				item = new JSONObject();
				item.put("productId", dataInfo.getId());
				item.put("price", dataInfo.getPrice());
				item.put("num", num);
				items.put(item);
			}
			info.put("items", items);
			info.put("agencyId", mSp.getString("userid_2", ""));
			// The total goes out as a string from Double.toString, e.g. 50.0 becomes "50.0", not
			// the two-decimal display text.
			info.put("total", Double.toString(mOrderInfo.getTotal()));
			info.put("remark", mRemark.getText().toString());
			valueObj.put("value", info);
			valueObj.put("model", mWorkflowType);
			value.put("value", valueObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}

        // On success, shows an alert and leaves the screen through back().
        ResultHandler handler = new ResultHandler(mContext,new RequestSuccListener(){
            @Override
            public void doWhenSucc(String result) {
                CommonTools.alert(mContext, "处理成功！", 1);
                back();
            }
        },false,true);
		RequestClient.requestJson(this,"ADD_ORDER_INFO",value,handler,0);
	}

	/**
	 * item is a list position. The confirmed delete subtracts price × quantity before removing the
	 * product, e.g. price "12.5" with quantity "4" calls refershOrderFunds(-50.0). A blank
	 * quantity counts as 0.
	 */
	public void delItem(final int item) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ask);
		builder.setTitle("确认删除该项?");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					// If the price or quantity fails to parse, the catch below runs before
					// anything is removed, so the list, map and total stay unchanged.
					double price = Double.parseDouble(mSelectedProduct.get(item).getPrice());
					String priceStr = mSelectedProductNum.get(item).getText().toString();
					int num = Integer.parseInt(priceStr.equals("") ? "0" : priceStr);
					double prices = 0-price * num;
					refershOrderFunds(prices);
					mSelectedProduct.remove(item);
					// 重新编号删除项之后的数量输入框
					LinkedHashMap<Integer, EditText> temp = new LinkedHashMap<Integer, EditText>();
					// Keys above item shift down by one and the key equal to item is dropped. For
					// example, removing 1 from keys {0,1,2} yields {0, 1→old box 2}.
					for (int i : mSelectedProductNum.keySet()) {
						if (i > item) {
							temp.put(i - 1, mSelectedProductNum.get(i));
						} else if (i < item) {
							temp.put(i, mSelectedProductNum.get(i));
						}
					}
					mSelectedProductNum = null;
					// The field now points to a new map, so any reference obtained earlier from
					// getmSelectedProductNum no longer reflects later changes.
					mSelectedProductNum = temp;
					mAdapter.notifyDataSetChanged();
					System.gc();
				} catch (Exception e) {
					e.printStackTrace();
					CommonTools.alert(mContext, "删除失败，单价或数量无效！", 2);
					return;
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				return;
			}
		});
		builder.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results with code 1835 are handled; any other result leaves the list as it is.
		if (resultCode == 1835) {
			DataInfo dataInfo = data.getParcelableExtra("dataInfo");
			// Each map value is an IdName wrapping an Ag_ProductInfo. A product whose id already
			// appears in the list is skipped, so choosing it again adds no duplicate row.
			for (Object value : dataInfo.getMap().values()) {
				IdName idName = (IdName) value;
				Ag_ProductInfo trainPlanInfo = (Ag_ProductInfo) idName.getDataInfo();
				boolean flag = false;
				for (int i = 0;i < mSelectedProduct.size();i++) {
					Ag_ProductInfo planInfo = mSelectedProduct.get(i);
					if (trainPlanInfo.getId().equals(planInfo.getId())) {
						flag = true;
						break;
					}
				}
				if (!flag) {
					mSelectedProduct.add(trainPlanInfo);
				}
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns the live map, not a copy, so callers can add and edit the quantity boxes that submit
	 * and delItem read.
	 */
	public LinkedHashMap<Integer, EditText> getmSelectedProductNum() {
		return mSelectedProductNum;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ag_orderinfo_add);
		// Preferences are fetched before initUI so they are ready by the time submit can run.
		mSp = PreferenceManager.getDefaultSharedPreferences(this);
		initUI();
	}

	/**
	 * Adds a signed delta to the total, rounds it through the two-decimal string and parses that
	 * back, so the stored total matches the displayed text. For example, 3.1 plus -1.05 gives
	 * "2.05" and stores 2.05. If formatting or parsing throws, the total and its label stay
	 * unchanged and an alert is shown.
	 */
	public void refershOrderFunds(double prices) {
		try {
			String total = moneyTypeFormat(mOrderInfo.getTotal() + prices);
			double temp = NumberUtils.parseDouble(total);
			mOrderInfo.setTotal(temp);
			mTotalFunds.setText(total + "元");
		} catch (Exception e) {
			e.printStackTrace();
			CommonTools.alert(this, "您输入的数字超出范围！", 2);
		}
	}

}
