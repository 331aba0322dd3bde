/*
 * Builds and submits a product order from a form screen, either as a plain order or, in allot
 * mode, as a transfer to a chosen branch store and receiving employee. Products are picked on a
 * separate selection screen and merged into mSelectedProduct without duplicate ids. Their
 * quantities sit in EditTexts held in mSelectedProductNum, keyed by row position, so the list and
 * the map must stay index-aligned. The submit button checks the selections and quantities and asks
 * for confirmation; submit then turns the rows into a JSON request sent through WorkLogic, and the
 * reply arrives in handler. The running total in mOrderInfo changes only by deltas passed to
 * refershOrderFunds.
 */
package com.lorsavio.legwork.ssly.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.agency.activity.ProductInfoSelectActivity;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.legwork.domain.Ag_OrderInfo;
import com.lorsavio.legwork.domain.Ag_ProductInfo;
import com.lorsavio.legwork.ssly.adapter.OrderProductInfoAdapter;
import com.lorsavio.lib.activity.InfoSelectWithWebActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.ResponseInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.info.CommonTools;
import app.net.WorkLogic;

import org.json.JSONArray;

import app.util.StringUtils;

public class SslyOrderInfoAddActivity extends BaseStatusActivity {

	private Context mContext = this;
	private SharedPreferences mSp;
	
	private LinearLayout mOrderInfoContentItem;
	private TextView mOrderFrameDivider;
	private TextView mOrderInfoBasicName;
	
	/**
	 * Whether the basic-info section is expanded; refreshBasicInfoState flips it, and it starts
	 * expanded.
	 */
	private boolean mBasicFrameOpen = true;
	
	private TextView mTotalFunds;
	
	/**
	 * Holds only the running order total; it is created empty in onCreate and read by submit as
	 * the "total" value.
	 */
	private Ag_OrderInfo mOrderInfo;
    /**
     * Products shown in the list, in row order; onActivityResult adds to it only when the id is
     * not already present.
     */
    private List<Ag_ProductInfo> mSelectedProduct = new ArrayList<Ag_ProductInfo>();
    /**
     * Quantity inputs keyed by row index, matching positions in mSelectedProduct; submit reads key
     * i for product i, and delItem renumbers the keys after a removal.
     */
    private LinkedHashMap<Integer,EditText> mSelectedProductNum = new LinkedHashMap<Integer, EditText>();
	
    private TextView mOrderInfoDetailName;
    private LinearLayout mOrderInfoContentPanel;
    private LinearLayout mOrderInfoBottomPanel;
    
 
    private boolean mDetailFrameOpen = true;
    
    private EditText mRemark;
    
    /**
     * Public accessor so other classes can reach the quantity inputs map by row index.
     */
    public LinkedHashMap<Integer, EditText> getmSelectedProductNum() {
		return mSelectedProductNum;
	}
    
    private ListView mLv;
   
    /**
     * Request codes that onActivityResult uses to tell the product, branch store and branch
     * employee pickers apart.
     */
    private final static int REQUESTCODE_SELECTPRODUCT = 2104;
    private final static int REQUESTCODE_SELECTBRANCHSTORE = 2105;
	private final static int REQUESTCODE_SELECTBRANCHEMP = 2106;

    private OrderProductInfoAdapter mAdapter;
    
    /**
     * Main store id read from preferences in onCreate, with "" when absent; it filters the branch
     * store picker.
     */
    private String mMainStoreId;

	/**
	 * Intent extra choosing the mode; onCreate falls back to TYPE_ORDERINFO_ADD when it is
	 * missing.
	 */
	public static final String EXTRA_TYPE = "EXTRA_TYPE";
	
	public static final int TYPE_ORDERINFO_ADD = 1;
	public static final int TYPE_ORDETINFO_ALLOT = 2;
	private int mType;
    
	/**
	 * These selector views keep the picked id in their tag; a null tag means nothing has been
	 * chosen yet.
	 */
	private TextView branchStoreSelectView;
	private TextView branchEmpSelectView;
	
	/**
	 * Reads the mode and main store id before initUI, because initUI branches on mType and the
	 * store picker filters on mMainStoreId.
	 */
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.ag_orderinfo_add);
		mSp = PreferenceManager.getDefaultSharedPreferences(this);
		mOrderInfo = new Ag_OrderInfo();
		mType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_ORDERINFO_ADD);
		mMainStoreId = mSp.getString("order_currmainstoreid", "");
		initUI();
	}

	/**
	 * Binds the views and wires every button; the branch store and employee selectors are shown
	 * and clickable only in allot mode.
	 */
	private void initUI() {
		TextView titleView = (TextView) findViewById(R.id.title);
		ImageView backView = (ImageView) findViewById(R.id.btn_back);
		ImageView tempView = (ImageView) findViewById(R.id.btn_temp);
		LinearLayout basicFrame = (LinearLayout) findViewById(R.id.orderinfo_basic);
		LinearLayout detailFrame = (LinearLayout) findViewById(R.id.orderinfo_detail);
		TextView clearView = (TextView) findViewById(R.id.btn_clear);
		TextView addView = (TextView) findViewById(R.id.btn_add);
		LinearLayout branchStoreSelectRoot = (LinearLayout)findViewById(R.id.branch_store_selectlayout);
		LinearLayout branchEmpSelectRoot = (LinearLayout)findViewById(R.id.branch_emp_selectlayout);
		mLv = (ListView) findViewById(R.id.upload_info_listview);
		mRemark = (EditText)findViewById(R.id.orderinfo_remark);
		mOrderInfoContentItem = (LinearLayout)findViewById(R.id.orderinfo_contentinfo);
		mOrderInfoContentPanel = (LinearLayout)findViewById(R.id.content_panel);
		mOrderInfoBottomPanel = (LinearLayout)findViewById(R.id.panel_bottom);
		mOrderFrameDivider = (TextView)findViewById(R.id.order_framedivider);
		mOrderInfoBasicName = (TextView)findViewById(R.id.orderinfo_basicframename);
		mOrderInfoDetailName = (TextView)findViewById(R.id.orderinfo_detailframename);
		mTotalFunds = (TextView)findViewById(R.id.order_totalfunds);
		branchStoreSelectView = (TextView)findViewById(R.id.branch_store_selectview);
		branchEmpSelectView = (TextView)findViewById(R.id.branch_emp_selectview);
		
		
		titleView.setText(getIntent().getStringExtra("title"));
		// The total label shows "--" here and is reset to "--" by refershOrderFunds.
		mTotalFunds.setText("--");
		
		if(mType == TYPE_ORDETINFO_ALLOT){
			branchStoreSelectRoot.setVisibility(View.VISIBLE);
			branchEmpSelectRoot.setVisibility(View.VISIBLE);
			branchStoreSelectView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(mContext,InfoSelectWithWebActivity.class); // 呼叫其他activity
					intent.putExtra("model", "jxc_branch_store_info");
					List<FilterCondition> list = new ArrayList<FilterCondition>();
					FilterCondition con = new FilterCondition();
					con.setName("storeId");
					con.setOperation(FilterOperation.EQUAL);
					con.setValue(mMainStoreId);
					list.add(con);
					DataInfo dataInfo = new DataInfo();
					dataInfo.setList(list);
					intent.putExtra("query_condition", dataInfo);
					startActivityForResult(intent, REQUESTCODE_SELECTBRANCHSTORE);
				}
			});
			branchEmpSelectView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					//店员选择
					Object storeId = branchStoreSelectView.getTag();
					if(storeId == null){
						CommonTools.alert(mContext, "请先选择分店！", 2);
						return ;
					}
					Intent intent = new Intent(mContext,InfoSelectWithWebActivity.class); // 呼叫其他activity
					intent.putExtra("model", "jxc_store_emp");
					List<FilterCondition> list = new ArrayList<FilterCondition>();
					FilterCondition con = new FilterCondition();
					con.setName("storeId");
					con.setOperation(FilterOperation.EQUAL);
					con.setValue(storeId.toString());
					list.add(con);
					DataInfo dataInfo = new DataInfo();
					dataInfo.setList(list);
					intent.putExtra("query_condition", dataInfo);
					startActivityForResult(intent, REQUESTCODE_SELECTBRANCHEMP);
				}
			});
		}
		
		
		basicFrame.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				refreshBasicInfoState();
			}
		});
		
		detailFrame.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				refreshDetailInfoState();
			}
		});
		
		backView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back();
			}
		});
		
		tempView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// In allot mode a branch store and a receiving employee must both be chosen before
				// submitting.
				if((mType == TYPE_ORDETINFO_ALLOT) && (branchStoreSelectView.getTag() == null)){
					CommonTools.alert(mContext, "请选择调拨分店！", 2);
					return ;
				}
				
				if((mType == TYPE_ORDETINFO_ALLOT) && (branchEmpSelectView.getTag() == null)){
					CommonTools.alert(mContext, "请选择接收人员！", 2);
					return ;
				}
				if (mSelectedProduct.isEmpty()) {
					CommonTools.alert(mContext, "无可提交数据！", 2);
					return;
				}
				
				// Rejects a blank or literal "0" quantity and focuses that input; any other text
				// that does not parse as an int is caught later in submit.
				for (Integer k : mSelectedProductNum.keySet()) {
					EditText num = mSelectedProductNum.get(k);
					if (num.getText().toString().trim().equals("") || num.getText().toString().trim().equals("0")) {
						CommonTools.alert(mContext, "数量不能为空或0！", 2);
						num.requestFocus();
						return;
					}
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setIcon(R.drawable.ask);
				builder.setTitle("确认  数据上报?");
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						
						((SslyOrderInfoAddActivity) mContext).showWaitDialog("数据提交中,请稍后...", true);
						submit();
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {

					}
				});
				builder.create().show();
			}
		});
		
		clearView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!mSelectedProduct.isEmpty()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setIcon(R.drawable.ask);
					builder.setTitle("确认清空数据?");
					builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							mSelectedProduct.clear();
							mSelectedProductNum.clear();
							mAdapter.notifyDataSetChanged();
							// Passing the negated total brings the running total back to zero,
							// e.g. a total of 80 is adjusted by -80.
							refershOrderFunds(0-mOrderInfo.getTotal());
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
						}
					});
					builder.create().show();
				}
			}
		});
		
		addView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ProductInfoSelectActivity.class); // 呼叫其他activity
				startActivityForResult(intent, REQUESTCODE_SELECTPRODUCT);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
		// The adapter gets the same list instance, so later changes to mSelectedProduct only need
		// notifyDataSetChanged.
		mAdapter = new OrderProductInfoAdapter(this, mSelectedProduct);
		mLv.setAdapter(mAdapter);
	}
	
	/**
	 * Flips the basic-info section between collapsed (divider and content gone, icon 2) and
	 * expanded (both visible, icon 3).
	 */
	private void refreshBasicInfoState(){
		mBasicFrameOpen = !mBasicFrameOpen;
		if(!mBasicFrameOpen){
			mOrderFrameDivider.setVisibility(View.GONE);
			mOrderInfoContentItem.setVisibility(View.GONE);
			mOrderInfoBasicName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.table_right_icon_2,0,0,0);
		}else{
			mOrderFrameDivider.setVisibility(View.VISIBLE);
			mOrderInfoContentItem.setVisibility(View.VISIBLE);
			mOrderInfoBasicName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.table_right_icon_3,0,0,0);
		}
	}

	/**
	 * Flips the detail section the same way; expanding it also collapses the basic section when
	 * that one is open, so both are not expanded at once by this path.
	 */
	private void refreshDetailInfoState(){
		mDetailFrameOpen = !mDetailFrameOpen;
		if(!mDetailFrameOpen){
			mOrderInfoContentPanel.setVisibility(View.GONE);
			mOrderInfoBottomPanel.setVisibility(View.GONE);	
			mOrderInfoDetailName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.table_right_icon_2, 0, 0, 0);
		}else{
			mOrderInfoContentPanel.setVisibility(View.VISIBLE);
			mOrderInfoBottomPanel.setVisibility(View.VISIBLE);
			mOrderInfoDetailName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.table_right_icon_3, 0, 0, 0);
			if(mBasicFrameOpen){
				refreshBasicInfoState();
			}
		}
	}
	
	
	/**
	 * Receives the ResponseInfo for the request that submit passes this handler to, closes the
	 * wait dialog, then reacts to the state.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			closeWaitDialog();
			ResponseInfo resp = (ResponseInfo) msg.obj;

			// State 1 is success and leaves the screen. State 2 carries a message that may be JSON
			// with errorCode and results. Any other state shows the raw message.
			switch (resp.getState()) {
			case 1:
				CommonTools.alert(SslyOrderInfoAddActivity.this, "处理成功！", 1);
				back();
				break;
			case 2:
				JSONObject jObj = null;
				try {
					jObj = JSON.parseObject(resp.getMsg());
				} catch (Exception e) {
					jObj = null;
				}
				if(jObj == null){
					CommonTools.alert(mContext, resp.getMsg(), 2);
					return ;
				}
				String errorCode = jObj.getString("errorCode");
				String results = jObj.getString("results");
				if(!StringUtils.isEmpty(errorCode)){
					// Code "1000" shows results and leaves the screen, "1001" adds a failure
					// prefix and stays, and any other or empty code just shows results.
					if(errorCode.equals("1000")){
						CommonTools.alert(SslyOrderInfoAddActivity.this, results, 2);
						back();
					}else if(errorCode.equals("1001")){
						CommonTools.alert(SslyOrderInfoAddActivity.this, "工单提交失败"+results, 2);
					}else{
						CommonTools.alert(mContext, results, 2);	
					}
				}else{
					CommonTools.alert(mContext, results, 2);
				}
				break;
			default:
				CommonTools.alert(mContext, resp.getMsg(), 2);
			}
		}
	};
	
	/**
	 * Builds a SUBMIT_FORM_DATA2 request: value holds the model, the autoCode orderNo rule, a
	 * workflow in add mode only, and values with the employee id, total, remark, order type and
	 * item rows. Any exception while building closes the wait dialog, shows a quantity format
	 * alert and returns without sending.
	 */
	private void submit() {
		// Each submitted quantity is stored in default preferences under the product id, committed
		// only once every row has been built.
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
		org.json.JSONObject param = new org.json.JSONObject();
		try {

			param.put("code", "SUBMIT_FORM_DATA2");
			org.json.JSONObject valueParam = new org.json.JSONObject();
			param.put("value", valueParam);
			valueParam.put("model", "jxc_order");
			org.json.JSONObject autoCodeParam = new org.json.JSONObject();
			if(mType == TYPE_ORDERINFO_ADD){
				autoCodeParam.put("orderNo", "jxs_orderno_dh");
				valueParam.put("workflow", "ssly_order_dh");
			}else{
				autoCodeParam.put("orderNo", "jxs_orderno_db");
			}
			valueParam.put("autoCode", autoCodeParam);
			org.json.JSONObject valuesParam = new org.json.JSONObject();
			valueParam.put("values", valuesParam);
			valuesParam.put("empId", mSp.getString("userid_2",""));

			valuesParam.put("total", mOrderInfo.getTotal());
			valuesParam.put("remark", mRemark.getText().toString());
			if(mType == TYPE_ORDERINFO_ADD){
				valuesParam.put("ordType", "1");
			}else{
				valuesParam.put("ordType", "11");//调拨
				// In allot mode the receiving employee's id, taken from the selector tag, is sent
				// as childempid.
				valuesParam.put("childempid", branchEmpSelectView.getTag());
			}
			JSONArray itemArray = new JSONArray();
			valuesParam.put("items", itemArray);

			int totalPoints = 0;
			for (int i = 0; i < mSelectedProduct.size(); i++) {
				org.json.JSONObject item = new org.json.JSONObject();
				Ag_ProductInfo product = mSelectedProduct.get(i);
				double price = Double.parseDouble(product.getPrice());
				// Row i reads its quantity from map key i, relying on the keys matching list
				// positions.
				int num = Integer.parseInt(mSelectedProductNum.get(i).getText().toString().trim());
				// An empty point value counts as 0; otherwise it must parse as an int or the whole
				// submit aborts.
				int points = StringUtils.isEmpty(product.getPoint()) ? 0 : Integer.parseInt(product.getPoint());

				item.put("productId", product.getId());
				item.put("price", price + "");
				item.put("num", num + "");
				totalPoints += points * num;

				// Example: price "12.5", num 3 and point "2" give sum "37.5" and add 6 to
				// totalPoints. Prices are sent as double text, so "10" goes out as "10.0".
				item.put("sum", price * num + "");

				itemArray.put(item);

				editor.putString(product.getId(), num + "");
			}
			valuesParam.put("points", totalPoints + "");
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
			closeWaitDialog();
			CommonTools.alert(mContext, "数量格式不正确！", 2);
			return;
		}
		WorkLogic.requestJson(this, "NI_MOBILE", param, handler, 0);
	}
	
	/**
	 * Returned results are applied only when data is non-null; a picker cancelled without data
	 * changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUESTCODE_SELECTPRODUCT && data != null) {
			// Collapses the basic section after products are picked, so the list gets the room.
			if(mBasicFrameOpen){
				refreshBasicInfoState();
			}
			DataInfo dataInfo = data.getParcelableExtra("dataInfo");
			// Merges the picked products by id; ones already in the list are skipped, so picking
			// the same product twice keeps a single row.
			for (Object value : dataInfo.getMap().values()) {
				Ag_ProductInfo product = (Ag_ProductInfo) value;
				boolean exist = false;
				for (int i = 0; i < mSelectedProduct.size(); i++) {
					Ag_ProductInfo item = mSelectedProduct.get(i);
					if (product.getId().equals(item.getId())) {
						exist = true;
						break;
					}
				}
				if (!exist) {
					mSelectedProduct.add(product);
				}
			}
			mAdapter.notifyDataSetChanged();
		}else if(requestCode == REQUESTCODE_SELECTBRANCHSTORE && (data != null)){
			String infoid = data.getStringExtra("infoid");
			String infoName = data.getStringExtra("infoname");
			if (!TextUtils.isEmpty(infoid)) {
				// Switching to a different branch store clears the chosen employee, since the
				// employee picker is filtered by store; picking the same store keeps it.
				if (!infoid.equals(branchStoreSelectView.getTag())) {
					branchEmpSelectView.setTag(null);
					branchEmpSelectView.setText("");
				}
				branchStoreSelectView.setTag(infoid);
				branchStoreSelectView.setText(infoName);
			} 
		}else if(requestCode == REQUESTCODE_SELECTBRANCHEMP && (data != null)){
			String infoid = data.getStringExtra("infoid");
			String infoName = data.getStringExtra("infoname");
			if (!TextUtils.isEmpty(infoid)) {
				branchEmpSelectView.setTag(infoid);
				branchEmpSelectView.setText(infoName);
			} 
		}
	}
	
	/**
	 * Asks for confirmation, then subtracts the row's price times quantity from the total, removes
	 * the row and renumbers the quantity inputs.
	 */
	public void delItem(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ask);
		builder.setTitle("确认删除该项?");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				try {
					Ag_ProductInfo info = mSelectedProduct.get(position);
					EditText edit = mSelectedProductNum.get(position);
					String sum = edit.getText().toString();
					// An empty quantity counts as 0. Any parse failure throws before the row is
					// removed, so the list, map and total stay unchanged and an alert is shown.
					int count = Integer.parseInt(sum.equals("") ? "0" : sum);
					double eachPrice = Double.parseDouble(info.getPrice());
					double orderFunds = 0 - eachPrice * count; 
					refershOrderFunds(orderFunds);
					mSelectedProduct.remove(position);
					// shift the quantity inputs after the removed row down by one
					LinkedHashMap<Integer, EditText> mSelectedProductNumResult = new LinkedHashMap<Integer, EditText>();
					// Keys below position keep their number, the deleted key is dropped and later
					// keys move down by one; e.g. keys 0,1,2 with position 1 become 0,1, where the
					// new 1 is the old 2.
					for (Integer k : mSelectedProductNum.keySet()) {
						if (k > position) {
							mSelectedProductNumResult.put(k - 1, mSelectedProductNum.get(k));
						}else if (k < position){
							mSelectedProductNumResult.put(k, mSelectedProductNum.get(k));
						}
					}
					mSelectedProductNum = null;
					mSelectedProductNum = mSelectedProductNumResult;
					mAdapter.notifyDataSetChanged();
					System.gc();
				} catch (Exception e) {
					e.printStackTrace();
					CommonTools.alert(mContext, "删除失败，数量无效！", 2);
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {

			}
		});
		builder.create().show();
	}
	
	/**
	 * Adds a signed delta to mOrderInfo's total: a negative value for removals, or the negated
	 * total to clear it.
	 */
	public void refershOrderFunds(double funds){
		try {
			double orderFunds = mOrderInfo.getTotal() + funds;
			mOrderInfo.setTotal(orderFunds);
			// Only the stored total changes; the label stays "--".
			mTotalFunds.setText("--");
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from updating the total is shown as a number-out-of-range alert.
			CommonTools.alert(this, "您输入的数字超出范围！", 2);
		}
	}

}
