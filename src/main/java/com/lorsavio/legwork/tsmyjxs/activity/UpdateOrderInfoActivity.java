/*
 * Order confirmation screen: it parses an order and its product lines from the launching intent,
 * lists them with a running total and an editable remark, and submits the edited order to the
 * server. onCreate runs initData before initUI, because the adapter, remark field and total are
 * all built from the parsed fields. Opening the screen claims the workflow item named by the
 * workitemid extra. After the user confirms and the UPDATE_FORM_DATA2 request succeeds, that item
 * is completed, the workflow status is refreshed and the result carries key_finish_pre_activity.
 * refershOrderFunds, delItem and getProductNum are public entry points that adjust the shown
 * total, remove a row and expose the quantity field map.
 */
package com.lorsavio.legwork.tsmyjxs.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.Ag_ProductInfo;
import com.lorsavio.legwork.tsmyjxs.adapter.UpdataOrderInfoAdapter;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.JsonUtil;
import app.util2.WorkflowHelper;

import org.json.JSONObject;

/**
 * 确定提交产品信息，包括修改产品数量
 */
public class UpdateOrderInfoActivity extends BaseStatusActivity
{

    private ListView mProduceListView;
    private List<Ag_ProductInfo> mProductList = null;
    private LinkedHashMap<Integer, EditText> mProductNum = new LinkedHashMap<>();
    //总计
    private TextView mTotalOrder;
    //订单编号
    private String mOrderId;
    //备注填写
    private EditText mRemarkInfo;
    //工作流id
    private String mWorkitemId;
    //备注
    private String mRemark;

    private UpdataOrderInfoAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adapter_ssly_orderdetail_listview);

        initData();
        initUI();
    }

    private void initUI(){

        ImageView btn_back=(ImageView)findViewById(R.id.btn_back);
        ImageView temp = (ImageView) findViewById(R.id.btn_temp);
        TextView text=(TextView)findViewById(R.id.title);
        text.setText("确认订单");

        //总资金
        mTotalOrder = (TextView) findViewById(R.id.order_totalfunds);
        //备注内容
        mRemarkInfo = (EditText) findViewById(R.id.orderinfo_remark);
        // mRemark stays null if parsing failed before the remark was read.
        mRemarkInfo.setText(mRemark);
        // The total is computed once from the parsed list. Later changes go through
        // refershOrderFunds and delItem, which adjust the shown text rather than recompute it.
        showAllTotal();

        //产品列表显示
        mProduceListView = (ListView) findViewById(R.id.upload_info_listview);
        mAdapter = new UpdataOrderInfoAdapter(this, mProductList);
        mProduceListView.setAdapter(mAdapter);

        mWorkitemId=getIntent().getStringExtra("workitemid");

        // The claim is sent on every onCreate. With no workitemid extra the id is null, and
        // org.json's put with a null value leaves workItemId out of the request.
        claimWorkflow(mWorkitemId);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrderInfodata();
            }
        });
    }

    private void initData(){
        mProductList = new ArrayList<>();
        // Expects a DataInfo map in the "data" extra with id, remark and items; the remark is
        // optional, and a missing one reads as empty. items is a JSON array string of product_id,
        // num, price and productname. A parse failure is only logged, and mProductList keeps the
        // items read before the failure.
        DataInfo dataInfo = getIntent().getParcelableExtra("data");
        // getMap is called outside the try, so a missing data extra throws here instead of being
        // logged.
        Map<String,String> extraInfo = dataInfo.getMap();
        // The map is turned into JSON so the nested items string can be read alongside id and
        // remark. The outer object uses org.json and the items array uses fastjson.
        String json = JsonUtil.getJsonStrFromMap(extraInfo);
        System.out.println("获取的json串"+json);

        try {
            JSONObject jObj = new JSONObject(json);
            mOrderId = jObj.getString("id");
            mRemark = jObj.optString("remark");
            JSONArray dataArray = JSON.parseArray(jObj.getString("items"));
            for (int i = 0; i < dataArray.size(); i++) {
                com.alibaba.fastjson.JSONObject data = dataArray.getJSONObject(i);
                Ag_ProductInfo product=new Ag_ProductInfo();
                product.setId(data.getString("product_id"));
                // Count and price stay strings here; they are parsed only when totals are computed
                // or the order is submitted.
                product.setCount(data.getString("num"));
                product.setPrice(data.getString("price"));
                product.setName(data.getString("productname"));
                mProductList.add(product);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 认领工单
     * @param workitem_id
     */
    private void claimWorkflow(String workitem_id){
        // Request shape is {code: claim_open, value: {workItemId}}. jObjcet1 can be filled after
        // being put in requestUpdateJson because put stores the object reference.
        JSONObject requestUpdateJson = new JSONObject();
        JSONObject jObjcet1 = new JSONObject();
        try {
            requestUpdateJson.put("code", "claim_open");
            requestUpdateJson.put("value", jObjcet1);
            jObjcet1.put("workItemId", workitem_id);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Nothing is done on a successful claim.
        ResultHandler resultHandler = new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String data) {

            }
        },false,true);
        WorkLogic.requestJson(this, "NI_MOBILE", requestUpdateJson, resultHandler, 0);
    }

    /**
     * 完成工单，结束流程
     */
    private void overWorkflow(){
        JSONObject requestUpdateJson = new JSONObject();
        JSONObject jObjcet1 = new JSONObject();
        try {
            requestUpdateJson.put("code", "complete");
            requestUpdateJson.put("value", jObjcet1);
            jObjcet1.put("workItemId", mWorkitemId);
            // The completion carries an empty remark; the user's remark travels with the order
            // update in submitorder.
            jObjcet1.put("remark", "");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        ResultHandler resultHandler = new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String data) {
                // The reply must hold a status that parses as an integer; otherwise
                // Integer.parseInt throws before the status refresh, the alert and the result.
                com.alibaba.fastjson.JSONObject jObject = JSON.parseObject(data);
                //刷新列表工作流状态
                int newStatus = Integer.parseInt(jObject.getString("status"));
                System.out.println("当前状态"+newStatus);
                WorkflowHelper.refreshWorkflowStatus(UpdateOrderInfoActivity.this, newStatus);
                CommonTools.alert(UpdateOrderInfoActivity.this, "工单完成！", 1);
                Intent intent=new Intent();
                intent.putExtra("key_finish_pre_activity",true);
                UpdateOrderInfoActivity.this.setResult(0,intent);
                back();
            }
        },false,true);
        WorkLogic.requestJson(this, "NI_MOBILE", requestUpdateJson, resultHandler, 0);
    }

    /**
     * 刷新资金总额
     */
    public void refershOrderFunds(double money){

        // Adds money to the displayed total, so the text must parse as a number. For example, a
        // total of 11.50 with money -2.5 becomes 9.00, because negative values subtract.
        String value = mTotalOrder.getText().toString().trim();
        double allMoney = Double.parseDouble(value);
        allMoney = allMoney + money;

        NumberFormat nf = new DecimalFormat("0.00");
        mTotalOrder.setText(nf.format(allMoney));
    }
    /**
     * 计算资金总额
     */
    private void showAllTotal(){
        try {
            // Sums count × price, e.g. 3 × 2.5 + 1 × 4 gives "11.50". An unparsable count or
            // price throws. The catch then leaves the total text
            // unchanged.
            double allTotal = 0.0D;
            for (int num = 0; num < mProductList.size(); num++) {
                Ag_ProductInfo onlyproduction = mProductList.get(num);
                double function_num = Double.parseDouble(onlyproduction.getCount());
                double function_price = Double.parseDouble(onlyproduction.getPrice());
                double alltotal = function_num * function_price;
                allTotal = allTotal + alltotal;
            }

            NumberFormat nf = new DecimalFormat("0.00");
            mTotalOrder.setText(nf.format(allTotal));

        } catch (Exception localException) {
            localException.printStackTrace();
        }

    }

    /**
     * 确认后提交订单
     */
    private void submitOrderInfodata()
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(UpdateOrderInfoActivity.this);
        dialog.setIcon(R.drawable.ask);//设置dialog图标
        dialog.setTitle("是否确认提交");//设置dialog标题
        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                submitorder();//提交订单

            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();//弹框消失
            }
        });
        dialog.create().show();
    }

    private void submitorder()
    {
        // Every early return below closes this dialog, and so does the success callback.
        showWaitDialog("数据提交中...", true);

        JSONObject requestUpdateJson = new JSONObject();

        JSONObject jObjcet1 = new JSONObject();

        JSONObject jObjcet = new JSONObject();

        org.json.JSONArray jArray = new org.json.JSONArray();
        try
        {
            // Request shape is {code: UPDATE_FORM_DATA2, value: {model: biz_order, values: {id,
            // total, remark, items}}}. items is filled through jArray after being attached.
            requestUpdateJson.put("code", "UPDATE_FORM_DATA2");

            requestUpdateJson.put("value", jObjcet1);

            jObjcet1.put("model", "biz_order");

            jObjcet1.put("values", jObjcet);

            jObjcet.put("id", mOrderId);

            // The total sent is the displayed text, not a sum recomputed from the items.
            jObjcet.put("total", mTotalOrder.getText().toString());

            jObjcet.put("remark", mRemarkInfo.getText().toString());

            jObjcet.put("items", jArray);

            NumberFormat nf = new DecimalFormat("0.00");

            for (int i = 0; i < mProductList.size(); i++)
            {
                Ag_ProductInfo onlyProduction = mProductList.get(i);

                JSONObject mJs = new JSONObject();
                mJs.put("productId", onlyProduction.getId());
                // Price is sent with two decimals, so 2.5 becomes 2.50.
                mJs.put("price", nf.format(Double.parseDouble(onlyProduction.getPrice())));
                // The int cast truncates the quantity toward zero: 3.7 becomes 3, and 0.4 becomes
                // 0, which the check below rejects.
                mJs.put("num", (int)Float.parseFloat(onlyProduction.getCount()));
                double function_price = Double.parseDouble(onlyProduction.getPrice());
                int function_num = (int)Float.parseFloat(onlyProduction.getCount());
                // A quantity that truncates to zero or below stops the whole submission with an
                // alert naming the product, and nothing is sent.
                if ((function_num == 0) || (function_num < 0))
                {
                    CommonTools.alert(this, onlyProduction.getName() + "产品数量值不正确", 2);
                    closeWaitDialog();
                    return;
                }
                // The line sum uses the truncated quantity: price 2.5 with count 3.7 gives 7.50.
                double alltotal = function_price * function_num;

                mJs.put("sum", nf.format(alltotal));
                jArray.put(mJs);
            }
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
            // An unparsable price or count, such as an empty string, ends up here, and the request
            // is not sent.
            CommonTools.alert(this, "产品数据不正确", 2);
            closeWaitDialog();
            return;
        }

        ResultHandler resultHandler = new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String data) {
                closeWaitDialog();
                // The workflow item is completed only after the order update has succeeded.
                overWorkflow();//结束工作流
            }
        },false,true);
        WorkLogic.requestJson(this, "NI_MOBILE", requestUpdateJson, resultHandler, 0);
    }

    /**
     * 删除产品信息
     * @param position
     */
    public void delItem(final int position)
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(UpdateOrderInfoActivity.this);
        dialog.setIcon(R.drawable.ask);//设置dialog图标
        dialog.setTitle("是否确认删除");//设置dialog标题
        dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Subtracts this row's count × price from the shown total, reading empty strings
                // as 0: a total of 11.50 less a row of 3 × 2.5 shows 4.00. position must be a
                // valid index into mProductList.
                Ag_ProductInfo product=mProductList.get(position);
                String num = product.getCount();
                String price = product.getPrice();

                num = num.equals("")?"0":num;
                price = price.equals("")?"0":price;
                double delnum_total = Double.parseDouble(num) * Double.parseDouble(price);

                double alltotal = Double.parseDouble(mTotalOrder.getText().toString());
                NumberFormat nf = new DecimalFormat("0.00");
                mTotalOrder.setText(nf.format(alltotal - delnum_total));

                // The row is removed only after its values have been read. The adapter is then
                // notified so the list redraws.
                mProductList.remove(position);
                mAdapter.notifyDataSetChanged();

            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();//弹框消失
            }
        });
        dialog.create().show();
    }

    /**
     * Returns the live map, not a copy, so any change a caller makes affects this activity's map.
     */
    public LinkedHashMap<Integer, EditText> getProductNum()
    {
        return mProductNum;
    }

}
