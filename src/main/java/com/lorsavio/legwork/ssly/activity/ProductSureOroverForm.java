/*
 * Shows an order's products with checked and ordered quantities, and lets the user finish the
 * order once every product is fully checked. onCreate claims the workflow item if one is passed,
 * builds the product list from the order in the intent, then asks the server for the order's check
 * records. Those records are merged into each product's count as "checked/ordered" before the list
 * is shown. The confirm button opens the scanner, and a return with result code 22 reloads the
 * check records. The finish button either marks the order completed or completes the workflow
 * item, depending on whether a work item id was given.
 */
package com.lorsavio.legwork.ssly.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.Ag_ProductInfo;
import com.lorsavio.legwork.ssly.adapter.ProduceSuregoodsAdapter;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONObject;

import app.info.CommonTools;
import app.util2.WorkflowHelper;

public class ProductSureOroverForm extends BaseStatusActivity 
{
	/**
	 * Result extra set to true when the order is marked completed on the path without a work item.
	 */
	public static final String RESULTKEY_ISDONE = "RESULTKEY_ISDONE";
	private ListView mProductList;
	private String mOrderId;
	/**
	 * Filled by initData and rewritten in place by getDetailcheck; the same list goes to the
	 * adapter and to the scanner screen.
	 */
	private List<Ag_ProductInfo> mProduceList = new ArrayList<>();
	/**
	 * Null when the intent has no "workitemid"; the finish button uses this to choose between
	 * updating the order state and completing the workflow item.
	 */
	private String mWorkitemId;

	/**
	 * Sends a "claim_open" request for the work item; the success callback is empty, so nothing on
	 * this screen changes on success.
	 */
	private void claimWorkflow(String workitemId)
	{
		JSONObject reqJson = new JSONObject();
		JSONObject reqValInfo = new JSONObject();
		try
		{
			reqJson.put("code", "claim_open");
			reqJson.put("value", reqValInfo);

			reqValInfo.put("workItemId", workitemId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		WorkLogic.requestJson(this, "NI_MOBILE", reqJson, new ResultHandler(this, new RequestSuccListener()
		{
			@Override
			public void doWhenSucc(String resultStr)
			{
			}
		}, false, true), 0);
	}
	/**
	 * Rewrites each product's count to "checked/ordered". For example, a product with count "5"
	 * and two check rows of 2 and 3 becomes "2/5" and then "5/5".
	 */
	private void getDetailcheck(String resultStr) {
		com.alibaba.fastjson.JSONObject object = JSON.parseObject(resultStr);
		JSONArray array = object.getJSONArray("jxc_in_stock_detail_check");
		// No check records means every product is reset to zero checked: both "5" and "3/5" become
		// "0/5".
		if(array.size()==0){
			for (int i = 0; i < mProduceList.size(); i++) {
				Ag_ProductInfo produceInfo = mProduceList.get(i);
				String[] split = produceInfo.getCount().split("/");
				produceInfo.setCount("0/"+(split.length==2 ? split[1] : produceInfo.getCount()));
			}
		}else{
			// Product ids are gathered first so products without any check row can be sent to the
			// zero branch.
			List<String> listid = new ArrayList<>();
			for (int i = 0; i < array.size(); i++) {
				com.alibaba.fastjson.JSONObject jsonObject = array.getJSONObject(i);
					listid.add(jsonObject.getString("product_id"));
			}
			for(int i = 0;i<mProduceList.size();i++){
				Ag_ProductInfo produceInfo = mProduceList.get(i);
				String productId = produceInfo.getId();
				String productnum = produceInfo.getCount();
				String[] split = productnum.split("/");
				int  allnum = 0 ;
				if(listid.contains(productId)){
					// A product can have several check rows; allnum adds them up, and the count is
					// rewritten on every match, so the last write holds the total.
					for (int j = 0; j < array.size(); j++) {
						com.alibaba.fastjson.JSONObject jsonObject = array.getJSONObject(j);
						if(productId.equals(jsonObject.getString("product_id"))){
							allnum +=Integer.parseInt(jsonObject.getString("product_num"));
							// split comes from the count as it was before this pass, so the
							// ordered part survives repeated reloads.
							if(split.length==2){
								produceInfo.setCount(allnum+"/"+split[1]);
							}else{
								produceInfo.setCount(allnum+"/"+productnum);
							}
						}
					}

				}else{
					if(split.length==2){
						produceInfo.setCount("0/"+split[1]);
					}else{
						produceInfo.setCount("0/"+productnum);
					}
				}
			}
		}

	}

	/**
	 * Queries check records whose order_no equals mOrderId, merges them into the counts on
	 * success, and rebinds the list.
	 */
	private void getInvory()
	{
		showWaitDialog("数据加载中...");

		JSONObject reqJson = new JSONObject();
		JSONObject reqValInfo = new JSONObject();//val 需要的条件
		org.json.JSONArray filters = new org.json.JSONArray();
		JSONObject filter = new JSONObject();
		try
		{
			reqJson.put("code", "GET_QUERY_DATA");
			reqJson.put("value", reqValInfo);//拼接value
			reqValInfo.put("model", "jxc_in_stock_detail_check");
			reqValInfo.put("filters", filters);
			filters.put(filter);
			filter.put("name", "order_no");
			filter.put("operation", "EQUAL");
			filter.put("value", mOrderId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		WorkLogic.requestJson(this, "NI_MOBILE", reqJson, new ResultHandler(this, new RequestSuccListener()
		{
			@Override
			public void doWhenSucc(String resultStr)
			{
				getDetailcheck(resultStr);
				// A new adapter in mode 3 is built on each reload so the list shows the rewritten
				// counts.
				ProduceSuregoodsAdapter produceSureAdapter =new ProduceSuregoodsAdapter(ProductSureOroverForm.this,mProduceList,3);
				mProductList.setAdapter(produceSureAdapter);
			}
		}, false, true), 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.adapter_formorproduct_list);
		
		mWorkitemId = getIntent().getStringExtra("workitemid");
		if (mWorkitemId != null)
		{
			claimWorkflow(mWorkitemId);
		}
		
		// initUI must run before getInvory so mProductList exists for the callback, and initData
		// must run before it so mOrderId and the product list are filled.
		initUI();
		initData();
		getInvory();
	}

	private void initData()
	{
		// "items" holds a JSON array string; each "num" is a plain ordered count until
		// getDetailcheck turns it into "checked/ordered".
		DataInfo dataInfo = getIntent().getParcelableExtra("data");
		Map<String, ?> orderInfo = dataInfo.getMap();
		mOrderId = (String) orderInfo.get("id");

		JSONArray items = JSON.parseArray((String) orderInfo.get("items"));// 内容项
		// 分析产品项数据
		for (int i = 0; i < items.size(); i++)
		{
			com.alibaba.fastjson.JSONObject obj = items.getJSONObject(i);

			Ag_ProductInfo pinfo = new Ag_ProductInfo();
			pinfo.setId(obj.getString("product_id"));
			pinfo.setCount(obj.getString("num"));
			pinfo.setPrice(obj.getString("price"));
			pinfo.setName(obj.getString("productname"));
			mProduceList.add(pinfo);
		}

	
	}

	private void initUI()
	{
		ImageView btnBack = (ImageView) this.findViewById(R.id.btn_back);
		TextView goodsure = (TextView) this.findViewById(R.id.img_goodssure);
		TextView overorder = (TextView) this.findViewById(R.id.img_overorder);
		mProductList = (ListView) this.findViewById(R.id.listview_sureproduce);
		TextView title = (TextView) this.findViewById(R.id.title);
		title.setText("产品列表");
		btnBack.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				back();
			}
		});
		goodsure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DataInfo info = new DataInfo();
				info.setList(mProduceList);

				// Request code 11 is sent, but onActivityResult looks only at the result code.
				Intent intent =new Intent(ProductSureOroverForm.this,ScannerProductActivity.class);
				intent.putExtra("mType",3);
				intent.putExtra("title","确认收货");
				intent.putExtra("orderId",mOrderId);
				intent.putExtra("ShowproduceInfoList", info);
				startActivityForResult(intent, 11);
			}
		});
		overorder.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Totals of checked and ordered quantities across all products.
				int allcount =0;
				int allcheck = 0;
				boolean alldone = true;
				for (int i = 0; i < mProduceList.size(); i++) {
					Ag_ProductInfo produceInfo = mProduceList.get(i);
					String count = produceInfo.getCount();
					// Expects the "checked/ordered" form written by getDetailcheck. A plain count
					// means nothing has been checked yet.
					String[] split = count.split("/");
					int checked = split.length==2 ? Integer.parseInt(split[0]) : 0;
					int ordered = Integer.parseInt(split[split.length==2 ? 1 : 0]);
					allcheck = allcheck+checked;
					allcount = allcount+ordered;
					if (checked != ordered) alldone = false;
				}
				// Every product must match its own ordered quantity, not just the totals.
				if(allcheck-allcount==0 && alldone){
					showWaitDialog("数据提交中...");
					if (mWorkitemId == null)
					{
						RequestSuccListener listener = new RequestSuccListener()
						{
							@Override
							public void doWhenSucc(String resultStr)
							{
								Intent intent = new Intent();
								intent.putExtra(RESULTKEY_ISDONE, true);
								ProductSureOroverForm.this.setResult(Activity.RESULT_OK, intent);
								back();
							}
						};
						ResultHandler reshand = new ResultHandler(ProductSureOroverForm.this, listener);
						// Without a work item, the order is finished by setting its state to
						// "已完成"; on success the screen returns RESULT_OK with RESULTKEY_ISDONE.
						OrderDetailActivity.updateOrderState(ProductSureOroverForm.this, mOrderId, "已完成", reshand);
					}
					else
					{
						overOrder();
					}
				}else{
					CommonTools.alert(ProductSureOroverForm.this, "订单暂未完成", 2);
				}

			}
		});
	}


	/**
	 * Completes the work item with an empty remark, then passes the integer "status" from the
	 * response to WorkflowHelper before closing.
	 */
	private void overOrder()
	{
		
		JSONObject reqJson = new JSONObject();
		JSONObject reqValInfo = new JSONObject();
		try
		{
			reqJson.put("code", "complete");
			reqJson.put("value", reqValInfo);

			reqValInfo.put("workItemId", mWorkitemId);
			reqValInfo.put("remark", "");

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		WorkLogic.requestJson(this, "NI_MOBILE", reqJson, new ResultHandler(this, new RequestSuccListener()
		{
			@Override
			public void doWhenSucc(String resultStr)
			{
				com.alibaba.fastjson.JSONObject result = JSON.parseObject(resultStr);
				int status = Integer.parseInt(result.getString("status"));
				WorkflowHelper.refreshWorkflowStatus(ProductSureOroverForm.this, status);
				CommonTools.alert(ProductSureOroverForm.this, "该订单已完成！", 1);
				back();
			}
		}, false, true), 0);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		log("onActivityResult");
		// Result code 22 from the scanner reloads the check records so the counts reflect new
		// scans; any other code, and the request code, are ignored.
		if(resultCode==22){
			getInvory();
		}
	}
}
