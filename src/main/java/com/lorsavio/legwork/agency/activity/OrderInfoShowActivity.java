/*
 * Shows one order read from the launching intent's "json" extra, whose "value" field holds the
 * order as a second JSON string. onCreate copies the order fields into mOrderInfo and builds one
 * product per entry of "items" before initUI binds them. The "operate_type" extra picks the layout
 * in initUI: type 3 shows delivery headings, consignor and delivery time; every type except 3 and
 * 4 relabels the quantity columns and adds a query button that opens DeliveryInfoListActivity with
 * the order id. Tapping either section header flips its open flag and shows or hides that section.
 */
package com.lorsavio.legwork.agency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.agency.adapter.OrderProductShowAdapter;
import com.lorsavio.legwork.domain.Ag_OrderInfo;
import com.lorsavio.legwork.domain.Ag_ProductInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util.DensityUtil;
import app.util.JsonUtil;
import app.util.StringUtils;

public class OrderInfoShowActivity extends BaseStatusActivity {
	private ListView mListView;
	private TextView mRemark;
	private LinearLayout mBasicOrderInfoFrame;
	private LinearLayout mOrderInfoContentItem;
	private LinearLayout mDetailOrderInfoFrame;
	private LinearLayout mOrderInfoContentPanel;
	private TextView mOrderInfoBasicName;
	private TextView mOrderInfoDetailName;
	private TextView mTotalFunds;
	
	//基础信息展开状态，默认展开
	private boolean mBasicFrameOpen = true;
	//详细信息展开状态，默认展开
	private boolean mDetailFrameOpen = true;
	
	private OrderProductShowAdapter mAdapter;
	private List<Ag_ProductInfo> mSelectedProduct = new ArrayList<Ag_ProductInfo>();
	//专户资金
	private LinearLayout mSpecialFundsSelectLayout;
	private TextView mSpecialFundsNameView;		
	//分割线
	private TextView mOrderFrameDivider;
	private Ag_OrderInfo mOrderInfo = new Ag_OrderInfo();
	private int mOperateType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ag_orderinfo_show);
		
		
		// Defaults to 1 when the extra is absent; initUI and the adapter read this value, and only
		// 3 and 4 have their own branches.
		mOperateType = getIntent().getIntExtra("operate_type", 1);
		String json = getIntent().getStringExtra("json");
		// The extra is an envelope, so the order is parsed twice: once here and once more from the
		// string under "value".
		Map<String ,String > unOrderMap=JsonUtil.parseJsonObject(json);
		String orderInfo=unOrderMap.get("value");
		Map<String, String> orderInfoMap = JsonUtil.parseJsonObject(orderInfo);
		mOrderInfo.setId(orderInfoMap.get("id"));
		// "total" must be a parsable number string, or Double.valueOf throws here and onCreate
		// fails.
		mOrderInfo.setTotal(Double.valueOf(orderInfoMap.get("total")));
		mOrderInfo.setRemark(orderInfoMap.get("remark"));
		mOrderInfo.setSpecialFundsName(orderInfoMap.get("specialFundsCategory"));
		mOrderInfo.setOrderTime(orderInfoMap.get("datatime"));
		mOrderInfo.setRelevantPersion(orderInfoMap.get("partial_username"));
		String productListJson = orderInfoMap.get("items");
		List<Map<String, String>> listProduct=JsonUtil.parseJsonMap(productListJson);	
		for(int i=0;i<listProduct.size();i++)
		{
			Map<String, String> productMap=listProduct.get(i);
			Ag_ProductInfo productInfo=new Ag_ProductInfo();
			String price=productMap.get("price");
			String count=productMap.get("num");
			// Either key spelling is accepted; "productName" wins when both are present, and
			// "productname" is used only when the camel-case key is missing.
			String name=productMap.get("productName")==null?productMap.get("productname"):productMap.get("productName");
			productInfo.setName(name);
			productInfo.setPrice(price);
			// Price and count are stored as the raw strings from the map, without numeric
			// conversion.
			productInfo.setCount(count);
			productInfo.setDeliveryNum(productMap.get("deliveryNum"));
			productInfo.setRemainNum(productMap.get("remainNum"));
			mSelectedProduct.add(productInfo);
		}
		
	

		initUI();
	}
	
	
	private void initUI()
	{
		TextView title = (TextView) findViewById(R.id.title);
		ImageView backImg = (ImageView) findViewById(R.id.btn_back);
		ImageView tempImg = (ImageView) findViewById(R.id.btn_temp);
		mListView = (ListView) findViewById(R.id.upload_info_listview);
		mRemark = (TextView) findViewById(R.id.orderinfo_remark);
		mBasicOrderInfoFrame=(LinearLayout) findViewById(R.id.orderinfo_basic);
		mOrderInfoContentItem=(LinearLayout) findViewById(R.id.orderinfo_contentinfo);
		mDetailOrderInfoFrame=(LinearLayout) findViewById(R.id.orderinfo_detail);
		mOrderInfoContentPanel=(LinearLayout) findViewById(R.id.content_panel);
		LinearLayout fundsLayout = (LinearLayout) findViewById(R.id.orderinfo_funds_layout);
		LinearLayout consignorLayout= (LinearLayout) findViewById(R.id.consignorLayout);
		LinearLayout deliveryLayout = (LinearLayout) findViewById(R.id.deliveryLayout);
		mOrderFrameDivider=(TextView) findViewById(R.id.order_framedivider);
		mOrderInfoBasicName=(TextView) findViewById(R.id.orderinfo_basicframename);
		mOrderInfoDetailName=(TextView) findViewById(R.id.orderinfo_detailframename);
		mTotalFunds = (TextView) findViewById(R.id.order_totalfunds);
		mSpecialFundsSelectLayout = (LinearLayout) findViewById(R.id.specialFundsSelect);
		mSpecialFundsNameView = (TextView) findViewById(R.id.specialFundsName);
		TextView consignor = (TextView) findViewById(R.id.consignorName);
		TextView deliveryTime = (TextView) findViewById(R.id.deliveryTime);
		
		TextView giftsName = (TextView) findViewById(R.id.upload_giftsname);
		TextView goodsNum = (TextView) findViewById(R.id.upload_goodsnum);
		Button queryButton = (Button) findViewById(R.id.btn_query);
		tempImg.setVisibility(View.INVISIBLE);
		// The double is concatenated as Java prints it, so a total of 12.5 shows "12.5元" and 30
		// shows "30.0元".
		mTotalFunds.setText(mOrderInfo.getTotal()+"元");
		
		title.setText(getIntent().getStringExtra("title"));
		mRemark.setText(mOrderInfo.getRemark());
		
		String specialFundsName = mOrderInfo.getSpecialFundsName();
		// With no special-funds name the selector row is hidden and the outer funds layout keeps
		// its default style; otherwise that layout gets the top border and 16dp padding on every
		// side.
		if(StringUtils.isEmpty(specialFundsName)){
			mSpecialFundsSelectLayout.setVisibility(View.GONE);
		}
		else{
			fundsLayout.setBackgroundResource(R.drawable.bord_top);
			int padding = DensityUtil.dip2px(this, 16);
			fundsLayout.setPadding(padding, padding, padding, padding);
			mSpecialFundsSelectLayout.setVisibility(View.VISIBLE);
			// Type 3 also gives the selector row a center border, with the same 16dp padding.
			if(mOperateType == 3){
				mSpecialFundsSelectLayout.setBackgroundResource(R.drawable.bord_center);
				int padding_small = DensityUtil.dip2px(this, 16);
				mSpecialFundsSelectLayout.setPadding(padding_small, padding_small, padding_small, padding_small);
			}
			mSpecialFundsNameView.setText(specialFundsName);
		}
		if(mOperateType==3)
		{
			// For type 3 the funds layout gets the top border even without a special-funds name,
			// so in type 3 it always has it.
			if(StringUtils.isEmpty(specialFundsName)){
				fundsLayout.setBackgroundResource(R.drawable.bord_top);
				int padding = DensityUtil.dip2px(this, 16);
				fundsLayout.setPadding(padding, padding, padding, padding);
			}
			mOrderInfoBasicName.setText("发货基础信息");
			mOrderInfoDetailName.setText("发货明细信息");
			consignorLayout.setVisibility(View.VISIBLE);
			deliveryLayout.setVisibility(View.VISIBLE);
			
			// The consignor is the order's "partial_username" and the delivery time is its
			// "datatime".
			consignor.setText(mOrderInfo.getRelevantPersion());
			deliveryTime.setText(mOrderInfo.getOrderTime());
		}
		else if(mOperateType!=4)
		{
			
			// Runs for every type except 3 and 4, so the default type 1 gets these labels and the
			// query button.
			giftsName.setText("已发货数量");
			goodsNum.setText("未发货数量");
			
			queryButton.setVisibility(View.VISIBLE);
			queryButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent(OrderInfoShowActivity.this,DeliveryInfoListActivity.class);
					// The order is read at click time, so the id passed as "orderId" is the one
					// parsed in onCreate.
					intent.putExtra("orderId",getOrderInfo().getId());
					startActivity(intent);
				}
			});
		}
		
		// The operate type is passed on so the adapter can vary its rows by the same value.
		mAdapter  = new OrderProductShowAdapter(this,mSelectedProduct,mOperateType);
		mListView.setAdapter(mAdapter);

		mBasicOrderInfoFrame.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				// Any exception from the toggle is printed and swallowed, so a tap never
				// propagates an error.
				try {
					
					refreshBasicInfoState();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		mDetailOrderInfoFrame.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				try {
					refreshDetailInfoState();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		 backImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}
	
	private void refreshBasicInfoState()
	{
		// Both flags start true, so the first tap on a header collapses its section and the next
		// one reopens it.
		mBasicFrameOpen=!mBasicFrameOpen;
		if(mBasicFrameOpen)
		{
			mOrderFrameDivider.setVisibility(View.VISIBLE);
			mOrderInfoContentItem.setVisibility(View.VISIBLE);
			// Icon 3 marks an open section and icon 2 a collapsed one; the detail header uses the
			// same pair.
			mOrderInfoBasicName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.table_right_icon_3, 0, 0, 0);	
		}
		else
		{
			// The divider is hidden together with the basic content so no stray line is left when
			// collapsed.
			mOrderFrameDivider.setVisibility(View.GONE);
			mOrderInfoContentItem.setVisibility(View.GONE);
			mOrderInfoBasicName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.table_right_icon_2, 0, 0, 0);	
		}
	}
	
	private void refreshDetailInfoState()
	{
		// Same toggle as the basic section, but there is no divider to hide here.
		mDetailFrameOpen=!mDetailFrameOpen;
		if(mDetailFrameOpen)
		{
			mOrderInfoContentPanel.setVisibility(View.VISIBLE);
			mOrderInfoDetailName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.table_right_icon_3, 0, 0, 0);	
		}
		else
		{
			mOrderInfoContentPanel.setVisibility(View.GONE);
			mOrderInfoDetailName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.table_right_icon_2, 0, 0, 0);
		}
	}
	
	/**
	 * Used by the query button's listener to read the order id.
	 */
	private Ag_OrderInfo getOrderInfo(){
		return mOrderInfo;
	}
	
	

}
