/*
 * Lets the user build and send a store order report, one row per product with an optional gift.
 * Picking a row opens SelectDHSBActivity, and each result appends one product and one gift to two
 * parallel lists shown by DingdanUploadAdapter. Quantity fields sit in two maps keyed by row
 * position and are reached through public getters. Submit checks that no quantity is empty, asks
 * for confirmation, builds the JSON body and uploads it. When the draft preference is on, the
 * buttons change roles and the same JSON is saved as a draft, which parseDraftsData later reads
 * back into the lists.
 */
package com.lorsavio.legwork.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.adapter.DingdanUploadAdapter;
import com.lorsavio.lib.base.domain.DraftsInfo;
import com.lorsavio.lib.base.domain.GoodsInfo;
import com.lorsavio.lib.base.offlinecaching.activity.AbstractDraftsActivity;
import com.lorsavio.lib.configuration.factorymode.cell.table.EditViewCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.business.DataMgr;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.StringUtils;
import app.util2.NetTimeUtil;
import drafts.DraftsManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订货上报界面类
 *
 */
public class GoodsUploadDingdanActivity extends AbstractDraftsActivity {
	/**
	 * Lets the anonymous listeners below refer to the activity itself.
	 */
	private GoodsUploadDingdanActivity mContext = this;
	private SharedPreferences mSp = null;
	/**
	 * mDataGoods and mDataGifts must stay the same length and line up by index, because
	 * getSubmitJson reads mDataGifts.get(i) for every product index.
	 */
	private List<GoodsInfo> mDataGoods = new ArrayList<GoodsInfo>();	// 商品数据
	private List<GoodsInfo> mDataGifts = new ArrayList<GoodsInfo>();	// 赠品数据
	/**
	 * Keys are row positions. delItem re-keys both maps so they keep matching the list indexes.
	 */
	private LinkedHashMap<Integer,EditText> mGoodsnumData = new LinkedHashMap<Integer,EditText>(); // 商品数
	private LinkedHashMap<Integer,EditText> mGiftsnumData = new LinkedHashMap<Integer,EditText>(); // 赠品数
	private DingdanUploadAdapter mAdapter;
	private TextView goodsnumConf,giftsnumConf;
	private boolean isDraftsFuncOn;//通用草稿功能开关
	private Handler mUIHandler = new Handler();
	/**
	 * Set by parseDraftsData and used as storeid in place of the preference shop id when a draft
	 * is being edited.
	 */
	private String mStoreId;//门店id(从草稿中获取)
	
	/**
	 * 清除确认
	 */
	private void clear() {
		// With no rows there is nothing to clear, so no dialog is shown.
		if (this.mDataGoods == null || this.mDataGoods.isEmpty()) {
			return;
		}
		AlertDialog.Builder build = new AlertDialog.Builder(mContext);
		build.setIcon(R.drawable.ask);
		build.setTitle("确认清空数据?");
		build.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				// Clearing the maps and both lists together keeps rows and quantity fields
				// aligned.
				getGoodsnumData().clear();
				getGiftsnumData().clear();
				mDataGoods.clear();
				mDataGifts.clear();
				mAdapter.notifyDataSetChanged();
			}
		});
		build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
		build.create().show();
	}
	
	/**
	 * Builds {code, value:{model, values:{items:[...]}}} with one item per row. For two rows where
	 * the second gift is "无", items holds two objects and only the first has giftid, giftname and
	 * giftnum. On JSONException the partly built object is returned.
	 */
	private JSONObject getSubmitJson() {
		String shopid;
		JSONObject jsonObj = new JSONObject();
		JSONObject values = new JSONObject();
		JSONObject itemValues = new JSONObject();
		JSONArray items = new JSONArray();
		try {
			jsonObj.put("code", "SUBMIT_FORM_DATA_MULTIPLY");
			values.put("model", "store_order_info");
			shopid = mSp.getString("shop_id_2", "");
			for (int i=0; i < mDataGoods.size(); i++) {
				GoodsInfo goods = mDataGoods.get(i);
				GoodsInfo gift = mDataGifts.get(i);
				JSONObject o = new JSONObject();
				// A new report uses the shop from preferences, while a reopened draft keeps the
				// store it was saved with.
				if(mDraftsInfo == null){
					o.put("storeid", shopid); // 当前门店
				}else{
					o.put("storeid", mStoreId); // 从草稿中获取门店
				}
				
				o.put("productid", goods.getId());
				o.put("productname", goods.getName());
				// Quantities are sent as trimmed strings taken from the row's EditText.
				o.put("num", mGoodsnumData.get(i).getText().toString().trim());
				// "无" is the no-gift name set by parseDraftsData. Such rows leave out the gift
				// keys, and parseDraftsData tests for that with has("giftid").
				if(!gift.getName().equals("无")){
					o.put("giftid", gift.getId());
					o.put("giftname", gift.getName());
					o.put("giftnum", mGiftsnumData.get(i).getText().toString().trim());
				}
				items.put(o);
			}
			itemValues.put("items", items);
			values.put("values", itemValues);
			jsonObj.put("value", values);
			return jsonObj;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
		

	/**
	 * 上传商品信息
	 */
	private void goodsInfoUpd() {
		//如果是草稿列表进入,需要传递草稿列表id
		ResultHandler rh = new ResultHandler(mContext,new RequestSuccListener() {
			@Override
			public void doWhenSucc(String str) {
				 // On success the quantity maps are cleared, a message is shown and the screen is
				 // left.
				 getGoodsnumData().clear();
				 getGiftsnumData().clear();
				 CommonTools.alert(mContext, "处理成功！", 1);
			 	 back();
			}
		}, false,true);
		
		JSONObject jsonobj = getSubmitJson();
		// A new report goes through requestJsonWithCaching with the draft flag. An existing draft
		// is sent with upload and passes its draft id.
		if(mDraftsInfo == null){
			WorkLogic.requestJsonWithCaching(mContext, "NI_MOBILE", jsonobj, rh,0,isDraftsFuncOn,true,"XDHSB","订货上报",null);
		}else {//有草稿,直接提交数据
			WorkLogic.upload(mContext, "NI_MOBILE", jsonobj, null, rh, 0,false,true,true,"XDHSB","订货上报",null,mDraftsInfo.getId(),0L);
		}
		
	}
	/**
	 * 保存草稿
	 */
	private void save() {
		DraftsInfo draftsInfo = new DraftsInfo();
		draftsInfo.setCode("NI_MOBILE");//固定code
		if(mDraftsInfo == null){
			// A new draft gets a random UUID and the current network time. Resaving an opened
			// draft keeps its id and its first offline time.
			draftsInfo.setId(StringUtils.getRandomUUID());//合成随机id
			draftsInfo.setOfflinetime(NetTimeUtil.getNetTimeWithLogin());
		}else {
			draftsInfo.setId(mDraftsInfo.getId());
			draftsInfo.setOfflinetime(mDraftsInfo.getOfflinetime());
		}
		draftsInfo.setDataType("XDHSB");//填写固定字符串
		draftsInfo.setShowname("订货上报");
		JSONObject param = getSubmitJson();
		// The stored data is exactly the submit JSON, so parseDraftsData can read it back.
		draftsInfo.setData(param.toString());
		draftsInfo.setVisible("true");
		//保存草稿
		DraftsManager.saveDraftData(mContext, draftsInfo, null, false, true);
		back();
	}

	/**
	 * 提交操作
	 */
	private void submit() {
		// Checks run in order: empty list, then goods quantities, then gift quantities. The first
		// failure shows an alert and stops.
		if(this.mDataGoods.isEmpty()){
			CommonTools.alert(mContext, "暂无可提交数据", 2);
			return;
		}
		String goodsNum = goodsnumConf.getText().toString();
		// Removes a trailing full-width or ASCII colon from the label. For example, "订货数：" becomes
		// "订货数", and the alert reads "订货数不能为空！".
		if(goodsNum.endsWith("：") || goodsNum.endsWith(":")){
			goodsNum = goodsNum.substring(0, goodsNum.length() - 1);
		}
		for(Integer position : mGoodsnumData.keySet()){
			EditText num = mGoodsnumData.get(position);
			if(num.getText().toString().trim().equals("")){
				CommonTools.alert(mContext, goodsNum+"不能为空！",2);
				// Focuses the first empty field so the user can fill it in.
				num.requestFocus();
				return;
			}
		}
		String giftsNum = giftsnumConf.getText().toString();
		if(giftsNum.endsWith("：") || giftsNum.endsWith(":")){
			giftsNum = giftsNum.substring(0, giftsNum.length() - 1);
		}
		for(Integer position : mGiftsnumData.keySet()){
			EditText num = mGiftsnumData.get(position);
			if(num.getText().toString().trim().equals("")){
				CommonTools.alert(mContext, giftsNum+"不能为空！",2);
				num.requestFocus();
				return;
			}
		}
		AlertDialog.Builder build = new AlertDialog.Builder(mContext);
		build.setIcon(R.drawable.ask);
		build.setTitle("确认  数据上报?");
		build.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				// The wait dialog opens before the upload starts.
				showWaitDialog("数据提交中,请稍后...",true);
				goodsInfoUpd();
			}
		});
		build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
		build.create().show();
	}

	/**
	 * 删除该项信息
	 * 
	 * @param position
	 */
	public void delItem(final int position) {
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		build.setIcon(R.drawable.ask);
		build.setTitle("确认  删除该项?");
		build.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				try{
					// The same index is removed from both lists to keep them aligned.
					mDataGoods.remove(position);
					mDataGifts.remove(position);
					// Keys below the removed position stay, keys above move down by one, and the
					// removed key is dropped. Deleting row 1 from keys 0,1,2 gives 0 and 1, where
					// the new 1 is the old 2.
					LinkedHashMap<Integer,EditText> goodsnum_new = new LinkedHashMap<Integer, EditText>();
					for(Integer key : getGoodsnumData().keySet()){
						if(key > position){
							goodsnum_new.put(key-1, getGoodsnumData().get(key));
						}else if(key < position){
							goodsnum_new.put(key, getGoodsnumData().get(key));
						}
					}
					// The field is replaced by a new map, so callers must fetch it again through
					// the getter instead of keeping the old map.
					mGoodsnumData = null;
					mGoodsnumData = goodsnum_new;
					LinkedHashMap<Integer,EditText> giftsnum_new = new LinkedHashMap<Integer, EditText>();
					for(Integer key : getGiftsnumData().keySet()){
						if(key > position){
							giftsnum_new.put(key-1, getGiftsnumData().get(key));
						}else if(key < position){
							giftsnum_new.put(key, getGiftsnumData().get(key));
						}
					}
					mGiftsnumData = null;
					mGiftsnumData = giftsnum_new;
					mAdapter.notifyDataSetChanged();
					System.gc();
				} catch (Exception e) {
				}
			}
		});
		build.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
			}
		});
		build.create().show();
	}


	public LinkedHashMap<Integer,EditText> getGiftsnumData(){
		return this.mGiftsnumData;
	}
	
	public LinkedHashMap<Integer,EditText> getGoodsnumData(){
		return this.mGoodsnumData;
	}
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.form_goodsinfo_uploadnew);
		// initUI and getSubmitJson read mSp, so it must be set before they run.
		mSp = PreferenceManager.getDefaultSharedPreferences(this);
	}
	
	/**
	 * 显示商品信息
	 */
	public void showDialog4getGoods() {
		Intent intent = new Intent(mContext,SelectDHSBActivity.class);
		// Uses request code 1. onActivityResult does not check the code and treats any RESULT_OK
		// as a product and gift pick.
		startActivityForResult(intent, 1);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	/**
	 * 初始化界面(公共函数)
	 */
	@Override
	protected void initUI() {
		TextView title = (TextView) findViewById(R.id.title);
		final ImageView back = (ImageView) findViewById(R.id.btn_back);
		final TextView goback = (TextView) findViewById(R.id.btn_goback);
		TextView  item = (TextView) findViewById(R.id.btn_item);
		//以下两个按钮合用物理位置(根据草稿功能开关动态显示需要)
		final TextView add = (TextView) findViewById(R.id.btn_add);
		final TextView  clear = (TextView) findViewById(R.id.btn_save);
		
		TextView submit = (TextView) findViewById(R.id.btn_submit);
		ListView listView = (ListView) findViewById(R.id.upload_goods_listview);
		goodsnumConf = (TextView) findViewById(R.id.upload_goodsnum); // 商品数label
		giftsnumConf = (TextView) findViewById(R.id.upload_giftsnum);
		
		title.setText(getIntent().getStringExtra("title"));
		
		//草稿
		isDraftsFuncOn = mSp.getBoolean("isdraftsfuncon_oldmodule", false);
		goback.setVisibility(View.GONE);
		item.setVisibility(View.GONE);
		// Two buttons share one place on screen. With drafts on, btn_add adds and btn_save saves a
		// draft. With drafts off, btn_add clears and btn_save adds. The click handlers branch on
		// the same flag.
		if(isDraftsFuncOn){
			add.setText("添加");
			clear.setText("保存草稿");
		}else {
			add.setText("清空");
			clear.setText("添加");
		}
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				mContext.back();
			}
		});
		goback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				mContext.back();
			}
		});
		
		clear.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if(isDraftsFuncOn){//保存草稿
					save();
				}else {//正常逻辑,为添加
					showDialog4getGoods();
				}
				
			}
		});

		add.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				if(isDraftsFuncOn){//添加
					showDialog4getGoods();
				}else {//正常逻辑,为清空
					clear();
				}
				
			}
		});
		
		submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				submit();
			}
		});
		
		String inputTypeKey = mSp.getString("inputtype_num", "int");
		// The preference key, "int" by default, is mapped through EditViewCreator.inputTypeMap to
		// the input type the adapter uses.
		int inputType = EditViewCreator.inputTypeMap.get(inputTypeKey);
		
		// The adapter gets these same list objects, so notifyDataSetChanged after changing them is
		// enough to refresh the screen.
		listView.setAdapter(mAdapter = new DingdanUploadAdapter(mContext,mDataGoods,mDataGifts,inputType));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == GoodsUploadDingdanActivity.RESULT_OK){
			// A successful pick must carry both a goodsInfo extra and a giftsInfo extra.
			DataInfo dataInfo_goods = (DataInfo) data.getParcelableExtra("goodsInfo");
			DataInfo dataInfo_gifts = (DataInfo) data.getParcelableExtra("giftsInfo");
			GoodsInfo info_goods = (GoodsInfo) dataInfo_goods.getObjectInfo();
			GoodsInfo info_gifts = (GoodsInfo) dataInfo_gifts.getObjectInfo();
			mDataGoods.add(info_goods);
			mDataGifts.add(info_gifts);
			mAdapter.notifyDataSetChanged();
		}else{
			// Other results are passed to the base draft activity.
			super.onActivityResult(requestCode, resultCode, data);
		}	
	}
	
	
	@Override
	public void parseDraftsData(DraftsInfo draft) {
		// Does the reverse of getSubmitJson and appends one product and one gift per item.
		String dataStr = draft.getData();
		try {
			JSONObject data = new JSONObject(dataStr);
			JSONObject value = data.getJSONObject("value");
			JSONObject values = value.getJSONObject("values");
			JSONArray items = values.getJSONArray("items");
			
			for (int i = 0; i < items.length(); i++) {
				JSONObject ob = (JSONObject) items.opt(i);
				//商品
				String productid = ob.getString("productid");
				String num = ob.getString("num");
				String productname = ob.getString("productname");
				// Overwritten for each item, so the last item's storeid is the one kept.
				mStoreId = ob.getString("storeid");
				GoodsInfo good = new GoodsInfo();
				good.setId(productid);
				good.setName(productname);
				// Quantities are stored on the GoodsInfo objects. The quantity maps are not filled
				// here.
				good.setCount(num);
				mDataGoods.add(good);
				
				GoodsInfo gift = new GoodsInfo();
				//赠品
				if(ob.has("giftid")){
					String giftid = ob.getString("giftid");
					String giftnum = ob.getString("giftnum");
					String giftname = ob.getString("giftname");
					gift.setId(giftid);
					gift.setName(giftname);
					gift.setCount(giftnum);
				}else {
					// Rows without a gift get the name "无" and the count "0", and getSubmitJson
					// leaves such rows out of the gift fields.
					gift.setName("无");
					gift.setCount("0");
				}
				mDataGifts.add(gift);
			}
	
			// The list is refreshed only when at least one item was added.
			if(items.length() > 0){
				mAdapter.notifyDataSetChanged();
			}
			

		} catch (Exception e1) {
			// Rows parsed before an error stay in the lists.
			e1.printStackTrace();
		}
	
	}

	@Override
	protected void refreshData(final Handler uiHandler) {
		// Reloads the t_store_gift_info table on a background UpdateThread, then sends message 0
		// to the caller's handler.
		showWaitDialog("加载界面中...", true);
		DataMgr.UpdateThread t = new DataMgr.UpdateThread(GoodsUploadDingdanActivity.this,
				new String[] { "t_store_gift_info" }, mUIHandler, new Runnable() {

					@Override
					public void run() {
						uiHandler.sendEmptyMessage(0);
					}

				});
		t.start();
		
	}
	/**
	 * This screen needs no class parameters from the draft code and data type.
	 */
	@Override
	protected void parseDraftsClassParam(String code, String dataType) {
		//不用实现
		
		
	}
}
