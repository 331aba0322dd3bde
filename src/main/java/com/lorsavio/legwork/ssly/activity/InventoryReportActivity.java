/*
 * Lets the user review the products picked for stock-in against an order and submit them as one
 * request. The caller passes two product lists: the editable entries shown in the list view and a
 * reference list whose counts read like "3/10". Submitting runs canSubmit and then submitInfoData,
 * which checks the counts again with judgeNum, builds the JSON payload and posts it. On success
 * the entry list is emptied and returned with result code 11. Leaving through the back button or
 * the back key returns the current list with result code 10. delItem removes entries after a
 * confirmation dialog, and the total field only ever shows "--".
 */
package com.lorsavio.legwork.ssly.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.Ag_ProductInfo;
import com.lorsavio.legwork.ssly.adapter.InventoryInfoAdapter;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.StringUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

//库存录入界面
public class InventoryReportActivity extends BaseStatusActivity {
    /**
     * Entries being edited and submitted. delItem removes from this list and then notifies the
     * adapter so the list view redraws.
     */
    List<Ag_ProductInfo> mProduceInfoList = null;
    /**
     * Reference products matched to entries by id in canSubmit. Each count here must be two
     * numbers split by a slash.
     */
    List<Ag_ProductInfo> mShowproduceInfoList = null;
    private EditText mRemarkInfo;
    private TextView mTotalOrder;
    private ListView mProduceListView;
    /**
     * getProductNum returns this same map, so callers read and change this instance.
     */
    private LinkedHashMap<Integer, EditText> mProductNum = new LinkedHashMap<Integer, EditText>();// 产品数量

    private InventoryInfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adapter_ssly_orderdetail_listview);
        initUI();
    }

    /**
     * 初始化界面逻辑处理
     */
    private void initUI() {
        try {
            mTotalOrder = (TextView) findViewById(R.id.order_totalfunds);// 总计
            mRemarkInfo = (EditText) findViewById(R.id.orderinfo_remark);// 备注
            // The extra named title becomes the screen heading.
            String userName = getIntent().getStringExtra("title");
            ((TextView) findViewById(R.id.title)).setText(userName);
            DataInfo dataInfo = getIntent().getParcelableExtra("produceInfoList");
            // Each DataInfo extra is cast to a product list without a type check.
            mProduceInfoList = (List<Ag_ProductInfo>) dataInfo.getList();
            DataInfo dataInfo2 = getIntent().getParcelableExtra("ShowproduceInfoList");
            mShowproduceInfoList = (List<Ag_ProductInfo>) dataInfo2.getList();
            mProduceListView = (ListView) findViewById(R.id.upload_info_listview);
            adapter = new InventoryInfoAdapter(this, mProduceInfoList, 3);
            mProduceListView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showAllTotal();
        ImageView btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 需要放回缓存
                DataInfo info = new DataInfo();
                info.setList(mProduceInfoList);
                Intent it = new Intent();
                it.putExtra("dataInfo", info);
                // Result code 10 hands the current entries back to the caller. Code 11 is used
                // only after a successful submit.
                setResult(10, it);
                finish();
            }
        });
        ImageView btn_upload = (ImageView) findViewById(R.id.btn_temp);
        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs two checks: canSubmit here against the reference list, then
                // judgeNum inside submitInfoData.
                if (canSubmit()) {
                    submitInfoData();
                }
            }
        });
    }

    /**
     * Returns false at the first entry that fails, after showing an alert for it.
     */
    private boolean canSubmit() {
        // Indexes the reference list by id. If ids repeat, the later item wins.
        Map<String, Ag_ProductInfo> map = new HashMap<>();
        for (Ag_ProductInfo info : mShowproduceInfoList) {
            map.put(info.getId(), info);
        }
        for (Ag_ProductInfo info : mProduceInfoList) {
            // An entry whose id is absent from the reference list blocks submission.
            if (map.containsKey(info.getId())) {
                Ag_ProductInfo showInfo = map.get(info.getId());
                if (StringUtils.isEmpty(info.getCount())) {
                    CommonTools.alert(InventoryReportActivity.this, "输入数字不正确，请确认后在提交", 2);
                    return false;
                }
                // Both sides are parsed as floats and cast to int, so fractions are dropped before
                // comparing. Example: reference "3/10" with entry "8" gives 8 + 3 = 11 > 10, which
                // is rejected; entry "7.9" truncates to 7, and 7 + 3 = 10 is accepted.
                String[] scount = showInfo.getCount().split("/");
                int s1 = (int) Float.parseFloat(scount[0]);
                int s2 = (int) Float.parseFloat(scount[1]);
                if ((int) Float.parseFloat(info.getCount()) + s1 > s2) {
                    CommonTools.alert(InventoryReportActivity.this, showInfo.getName() + "产品入库数量不能大于库存总数量", 2);
                    return false;
                }
            } else {
                CommonTools.alert(InventoryReportActivity.this, "当前产品不存在订单中,请确认在提交", 2);
                return false;
            }
        }
        return true;
    }

    /**
     * An empty list passes. A count, truncated to a whole number, must be from 1 to 999999999.
     */
    private boolean judgeNum(List<Ag_ProductInfo> mList) {
        // 校验每一项
        for (Ag_ProductInfo ag_productInfo : mList) {
            String str = ag_productInfo.getCount();
            // An empty count fails the whole list at once.
            if (StringUtils.isEmpty(str)) {
                return false;
            } else {
                // Example: "0.5" truncates to 0 and fails; "1.9" becomes 1 and passes.
                int count = (int) Float.parseFloat(str);
                if (count <= 0 || count > 999999999) {

                    return false;
                }
            }
        }
        return true;
    }

    /***
     * 删除一项产品
     */
    public void delItem(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ask);
        builder.setTitle("是否删除该条目");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // All steps share one try, so anything thrown before the remove call only
                    // prints the error and leaves the entry in the list.
                    Ag_ProductInfo produceInfo = mProduceInfoList.get(position);
                    String countStr = produceInfo.getCount();
                    countStr = countStr.equals("") ? "0" : countStr;
                    String unitPriceStr = produceInfo.getPrice();
                    unitPriceStr = unitPriceStr.equals("") ? "0" : unitPriceStr;
                    double dealCount = Double.parseDouble(countStr);
                    double unitPrice = Double.parseDouble(unitPriceStr);

                    DecimalFormat df = new DecimalFormat("0.00");
                    String powder = "--";
                    // After a deletion the total field shows "--".
                    mTotalOrder.setText(powder);

                    // position must index mProduceInfoList in the order the adapter shows it.
                    mProduceInfoList.remove(position);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
     * 显示所有总计
     *
     */
    private void showAllTotal() {
        try {
            for (int i = 0; i < mProduceInfoList.size(); i++) {
                Ag_ProductInfo produceInfo = mProduceInfoList.get(i);
                // 校验数量和单价格式
                Double.parseDouble(produceInfo.getCount());
                Double.parseDouble(produceInfo.getPrice());
            }
            // The "--" text is set only when every count and price parses. The first bad value
            // jumps to the catch and leaves the field as it was.
            DecimalFormat df = new DecimalFormat("0.00");
            String powder = "--";
            mTotalOrder.setText(powder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新订单总计
     */
    public void refershOrderFunds(double orderFundsParam) {
        DecimalFormat df = new DecimalFormat("0.00");
        String powder = "--";
        // The amount passed in has no effect on the text shown.
        mTotalOrder.setText(powder);
    }

    public LinkedHashMap<Integer, EditText> getProductNum() {
        return mProductNum;
    }

    /**
     * 提交数据
     *
     */
    public void submitInfoData() {
        // orderId comes from the launching intent and goes into the payload unchanged.
        String orderId = getIntent().getStringExtra("orderId");
        PreferenceManager.getDefaultSharedPreferences(InventoryReportActivity.this);
        // An empty list is rejected before the wait dialog appears, so there is no dialog to
        // close.
        if (mProduceInfoList.isEmpty()) {
            CommonTools.alert(InventoryReportActivity.this, "无数据可以提交", 2);
            return;
        }
        // The dialog is closed by the success callback or by the error paths below.
        showWaitDialog("数据提交中...", true);
        // 获取填写数字不正确的产品
        if (judgeNum(mProduceInfoList)) {
            JSONObject json = null;
            JSONObject valueObj = null;
            JSONObject valueInfo = null;
            JSONArray jsonArray = null;
            JSONObject infoJson = null;
            double orderFound = 0;// 产品交易业绩

            try {
                json = new JSONObject();
                valueObj = new JSONObject();
                jsonArray = new JSONArray();
                valueInfo = new JSONObject();
                // Payload shape: {code, value: {model, values: {orderId, remark, items: [...],
                // money}}}. Nested objects are put before they are filled, and org.json keeps the
                // reference, so later additions still show up in json.
                json.put("code", "SUBMIT_FORM_DATA2");
                json.put("value", valueObj);
                valueObj.put("model", "jxc_in_stock");
                valueObj.put("values", valueInfo);
                valueInfo.put("orderId", orderId);
                valueInfo.put("remark", mRemarkInfo.getText().toString().trim());
                valueInfo.put("items", jsonArray);
                DecimalFormat df = new DecimalFormat("0.00");
                // 添加产品
                for (int i = 0; i < mProduceInfoList.size(); i++) {
                    Ag_ProductInfo produceInfo = mProduceInfoList.get(i);
                    infoJson = new JSONObject();
                    infoJson.put("productId", produceInfo.getId());
                    // price and total are formatted to two decimals. num is the count truncated to
                    // an int and sent as a string.
                    infoJson.put("price", df.format(Double.parseDouble(produceInfo.getPrice())));
                    infoJson.put("num", (int) Float.parseFloat(produceInfo.getCount()) + "");
                    infoJson.put("total", df.format(Double.parseDouble(produceInfo.getPrice()) * (int) Float.parseFloat(produceInfo.getCount())));
                    // money adds up the rounded per-item totals. Example: price "2.5" with count
                    // "3.7" gives num "3" and total "7.50", and money grows by 7.5.
                    orderFound += Double.parseDouble(df.format(Double.parseDouble(produceInfo.getPrice()) * (int) Float.parseFloat(produceInfo.getCount())));
                    jsonArray.put(infoJson);
                }
                // 添加订单总金额
                valueInfo.put("money", orderFound);
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure while building the items closes the dialog and alerts the user,
                // and nothing is sent.
                InventoryReportActivity.this.closeWaitDialog();
                CommonTools.alert(InventoryReportActivity.this, "输入数字不正确，请确认后在提交", 2);
                return;
            }
            ResultHandler handler = new ResultHandler(this, new RequestSuccListener() {
                @Override
                public void doWhenSucc(String result) {
                    InventoryReportActivity.this.closeWaitDialog();
                    CommonTools.alert(InventoryReportActivity.this, "处理成功！", 1);
                    // The list is cleared before it is returned with result code 11, so after a
                    // successful submit the caller receives an empty list.
                    mProduceInfoList.clear();
                    // 清空缓存
                    DataInfo info = new DataInfo();
                    info.setList(mProduceInfoList);
                    Intent it = new Intent();
                    it.putExtra("dataInfo", info);
                    setResult(11, it);
                    finish();
                }
            }, false, true);
            // The request goes to the NI_MOBILE service. Only the success path is handled here,
            // through handler.
            WorkLogic.requestJson(this, "NI_MOBILE", json, handler, 0);
        } else {
            CommonTools.alert(InventoryReportActivity.this, "输入数字不正确，请确认后在提交", 2);
            InventoryReportActivity.this.closeWaitDialog();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled, and it returns the entries with result code 10
        // just as the back button does. The event is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 需要放回缓存
            DataInfo info = new DataInfo();
            info.setList(mProduceInfoList);
            Intent it = new Intent();
            it.putExtra("dataInfo", info);
            setResult(10, it);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
