/*
 * Shows one order line, received in the intent's "dataInfo" extra, as a return form. It recomputes
 * the money fields whenever the quantity is edited and submits the result as a sales-return
 * record. onCreate unpacks the map into orderInfo, initUI binds the views and the two header
 * buttons, and showOrderInfo fills the fields and attaches the quantity watcher. The m...Str
 * fields are the shared state: the watcher and fqtyAndPriceChange rewrite them, and
 * OrderInfoApplay reads them to build the request, so the values sent are whatever the last
 * successful recomputation left.
 */
package com.lorsavio.legwork.custom;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.StringUtils;

import org.json.JSONObject;

public class JlythReturnApplayActivity extends BaseStatusActivity {
	/**
	 * Source order line; besides the shown amounts, its ids (customer, material, warehouse, source
	 * bills) are copied unchanged into the submit payload.
	 */
	private Map<String, String> orderInfo = null;
	private EditText mFqty;
	private TextView mFtaxrate, mFbaseqty, mForderprice, mFtaxprice, mFmoney, mFtax, mFamount, mCfyksx;
	/**
	 * String copies of the shown values; OrderInfoApplay sends these, not the TextView contents,
	 * so any new computed field must keep its string updated too.
	 */
	private String mFtaxrateStr, mFqtyStr, mFtaxpriceStr, mFbaseqtyStr, mForderpriceStr, mFmoneyStr, mFtaxStr, mFamountStr, mCfyksxStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_jlyth_returnapplay);
		DataInfo dataInfo = getIntent().getParcelableExtra("dataInfo");
		// Unchecked cast: every value read from this map is taken to be a String keyed by the
		// names used below.
		orderInfo = (Map<String, String>) dataInfo.getMap();
		initUI();
	}

	private void initUI() {
		mFqty = (EditText) this.findViewById(R.id.jlyth_fqty);
		mFtaxrate = (TextView) this.findViewById(R.id.jlyth_ftaxrate);
		mFbaseqty = (TextView) this.findViewById(R.id.jlyth_fbaseqty);
		mForderprice = (TextView) this.findViewById(R.id.jlyth_forderprice);
		mFtaxprice = (TextView) this.findViewById(R.id.jlyth_ftaxprice);
		mFmoney = (TextView) this.findViewById(R.id.jlyth_fmoney);
		mFtax = (TextView) this.findViewById(R.id.jlyth_ftax);
		mFamount = (TextView) this.findViewById(R.id.jlyth_famount);
		mCfyksx = (TextView) this.findViewById(R.id.jlyth_cfyksx);
		ImageView btn_back = (ImageView) this.findViewById(R.id.btn_back);
		ImageView btn_temp = (ImageView) this.findViewById(R.id.btn_temp);
		TextView title = (TextView) this.findViewById(R.id.title);
		title.setText("退货上报");
		//返回按钮事件
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		//操作按钮事件
		btn_temp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderInfoApplay();
			}
		});

		// Runs last because it writes into the views found above and attaches its watcher to
		// mFqty.
		showOrderInfo();
	}

	private void showOrderInfo() {
		mFtaxrateStr = orderInfo.get("ftaxrate");
		mFqtyStr = orderInfo.get("fqty");
		mFtaxpriceStr = orderInfo.get("ftaxprice");
		mFbaseqtyStr = orderInfo.get("fbaseqty");
		mForderpriceStr = orderInfo.get("forderprice");
		mFmoneyStr = orderInfo.get("fmoney");
		mFtaxStr = orderInfo.get("ftax");
		mFamountStr = orderInfo.get("famount");
		mCfyksxStr = orderInfo.get("cfyksx");
		mFtaxrate.setText(mFtaxrateStr);
		// The quantity is set before the watcher is added, so this first fill does not recompute
		// anything and fmoney is the only amount not shown as received.
		mFqty.setText(mFqtyStr);
		mFtaxprice.setText(mFtaxpriceStr);
		mFbaseqty.setText(mFbaseqtyStr);
		mFamount.setText(mFamountStr);
		mFtax.setText(mFtaxStr);
		mCfyksx.setText(mCfyksxStr);
		mForderprice.setText(mForderpriceStr);
		// The starting money is price times quantity without rounding, e.g. price 12.5 and
		// quantity 3 show "37.5"; edits later show two decimals.
		mFmoney.setText(Float.parseFloat(mForderpriceStr) * Float.parseFloat(mFqtyStr) + "");
		mFqty.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				try {
					// The field is stored before recomputing, so a half-typed value such as "" or
					// "." is kept even when parsing fails; OrderInfoApplay checks it again before
					// sending.
					mFqtyStr = charSequence.toString();
					fqtyAndPriceChange();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {}
		});
	}

	/**
	 * Derives the amounts from the current quantity: money = order price × qty, amount = qty × tax
	 * price, tax = amount − money, rebate base = amount, base qty = qty. For example qty 2, order
	 * price 10 and tax price 11.3 give money "20.00", amount "22.60" and tax "2.60".
	 */
	private void fqtyAndPriceChange() {
		try {
			// "###.00" always prints two decimals and no leading zero below one, so 0.5 becomes
			// ".50"; DecimalFormat rounds half-even by default.
			NumberFormat nf = new DecimalFormat("###.00");
			// 金额 = mForderprice * mFqtyStr
			mFmoneyStr = nf.format(Float.parseFloat(mForderpriceStr) * Float.parseFloat(mFqtyStr))+ "";
			mFmoney.setText(mFmoneyStr);
			// 实际退货金额 = mFqtyStr * mFtaxpriceStr
			mFamountStr = nf.format(Float.parseFloat(mFqtyStr) * Float.parseFloat(mFtaxpriceStr))+ "";
			mFamount.setText(mFamountStr);
			// 税额 = 实际退货金额 - 金额
			mFtaxStr = nf.format(Float.parseFloat(mFamountStr) - Float.parseFloat(mFmoneyStr))+ "";
			mFtax.setText(mFtaxStr);
			// 返利基数 = 实际退货金额
			mCfyksxStr = mFamountStr;
			mCfyksx.setText(mCfyksxStr);
			// 主单位退货数量 = mFqtyStr
			mFbaseqtyStr = mFqtyStr;
			mFbaseqty.setText(mFbaseqtyStr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks the quantity, shows a wait dialog and sends a SUBMIT_FORM_DATA request; only the
	 * success callback closes the dialog, shows the alert and leaves the screen.
	 */
	private void OrderInfoApplay() {
		RequestSuccListener listener = new RequestSuccListener() {
			@Override
			public void doWhenSucc(String paramString) {
				closeWaitDialog();
				CommonTools.alert(JlythReturnApplayActivity.this, "数据上报成功", 1);
				back();
			}
		};
		try {
			// The quantity must be non-empty and parse as a number before the request is built.
			if (StringUtils.isEmpty(mFqtyStr)){
				CommonTools.alert(this , "数量不能为空" , 2 );
				return;
			}
			try {
				Float.parseFloat(mFqtyStr);
			} catch (NumberFormatException e) {
				CommonTools.alert(this , "数量格式不正确" , 2 );
				return;
			}
			// The dialog appears only after both checks pass, so the early returns never open it.
			showWaitDialog("数据提交中。。。", false);
			// -----------------------------------submit-------------------------------------
			JSONObject sJsonObj = new JSONObject();
			JSONObject sObjHead = new JSONObject();
			JSONObject sData = new JSONObject();
			sJsonObj.put("code", "SUBMIT_FORM_DATA");
			sJsonObj.put("value", sObjHead);
			sObjHead.put("model","yth_exc_t_sd_salereturn");	// 模型
			sObjHead.put("values",sData); // 数据
			sData.put("fcustomerid",orderInfo.get("fcustomerid")); 						// 零售户名
			sData.put("fstorageorgunitid", orderInfo.get("fstorageorgunitid"));
			sData.put("fbilltypeid", orderInfo.get("fbilltypeid")); // 交易类型
			sData.put("fadminorgunitid", orderInfo.get("fadminorgunitid"));
			sData.put("fcostcenterorgunitid", orderInfo.get("fcostcenterorgunitid"));
			sData.put("fcurrencyid", orderInfo.get("fcurrencyid")); // 币种
			sData.put("cfxsmsid", orderInfo.get("cfxsmsid")); // 事业部
			sData.put("cfyewuyuanid", orderInfo.get("cfyewuyuanid")); // 业务员
			sData.put("fexchangerate", orderInfo.get("fexchangerate")); // 汇率
			sData.put("fcontrolunitid", orderInfo.get("fcontrolunitid"));

			sData.put("fmaterialid", orderInfo.get("fmaterialid")); // 商品
			sData.put("flot", orderInfo.get("flot"));
			sData.put("funitid", orderInfo.get("funitid")); // 单位
			sData.put("fbaseunitid", orderInfo.get("fbaseunitid"));
			sData.put("fwarehouseid", orderInfo.get("fwarehouseid")); // 交货仓库

			sData.put("ftaxrate", mFtaxrateStr); // 税率
			// Signs are added by string prefix: qty "2" goes out as "-2" and famount "22.60" as
			// "-22.60", while fmoney, prices and cfyksx are sent as they are.
			sData.put("fqty", "-"+mFqtyStr); // 数量
			sData.put("fbaseqty", "-"+mFbaseqtyStr); // 主单位退货数量
			sData.put("forderprice", mForderpriceStr);  // 价格
			sData.put("ftaxprice", mFtaxpriceStr); // 实际退货单价（元/箱）
			sData.put("fmoney", mFmoneyStr);  // 金额
			sData.put("ftax", "-"+mFtaxStr);  // 税额
			sData.put("famount", "-"+mFamountStr);  // 实际退货金额
			sData.put("cfyksx", mCfyksxStr);  // 返利基数
			sData.put("fbalancecustomerid", orderInfo.get("fbalancecustomerid")); // 客户编码

			sData.put("fsaleordernumber", orderInfo.get("fsaleordernumber")); // 源单编码
			sData.put("fsaleorderid", orderInfo.get("fsaleorderid")); // 源单ID
			sData.put("fsaleorderentryid", orderInfo.get("fsaleorderentryid")); // 源单行ID
			sData.put("fsalepersonid", orderInfo.get("fsalepersonid"));
			sData.put("fsaleorgunitid", orderInfo.get("fsaleorgunitid"));
			// The three source-bill fields come from the map's issue keys, and fcontractnumber
			// comes from its fsourcebillnumber, so payload names and map keys differ here.
			sData.put("fsourcebillid",orderInfo.get("issueid")); // 源单单据ID
			sData.put("fsourcebillnumber",orderInfo.get("issuenumber")); // 源单单据编码
			sData.put("fsourcebillentryid",orderInfo.get("issueentryid")); // 源单单据行ID
			sData.put("fcontractnumber",orderInfo.get("fsourcebillnumber")); // 源单编码
			// The request is sent only after every field is in place; the reply goes to the
			// listener above through ResultHandler.
			WorkLogic.requestJson(this, "NI_MOBILE", sJsonObj, new ResultHandler(this, listener, false, true), 0);
			// -----------------------------------submit-------------------------------------
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
