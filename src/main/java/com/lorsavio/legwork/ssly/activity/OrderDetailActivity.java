/*
 * Shows the product lines of one order and lets the user move the order into processing. onCreate
 * stores the order id and state from intent extras, then initUI sets the handle button from the
 * state and initData queries the order lines to fill the list. For an unprocessed order the button
 * first marks it in-process on the server, and only on success opens ProductSureOroverForm. For an
 * in-process order the button opens that form directly. The form's result hides the button once it
 * reports the work done.
 */
package com.lorsavio.legwork.ssly.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.legwork.domain.SslyProductInfo;
import com.lorsavio.legwork.ssly.adapter.OrderDetailAdapter;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseStatusActivity {
    /**
     * Intent extra keys a caller uses to pass the order id and the order's state text.
     */
    public static final String EXTRA_ORDERID = "EXTRA_ORDERID";
    public static final String EXTRA_STATE = "EXTRA_STATE";

    private String orderId, state;
    private Button handleBtn;
    private ListView lv;
    private List<SslyProductInfo> list;
    private OrderDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ssly_order_detail);
        // Both extras must be read before initUI, which picks the button label from state.
        orderId = getIntent().getStringExtra(EXTRA_ORDERID);
        state = getIntent().getStringExtra(EXTRA_STATE);
        initUI();
        initData();
    }

    /**
     * 初始化UI和事件
     *
     */
    private void initUI() {
        ImageView backIv = (ImageView) findViewById(R.id.btn_back);
        TextView titleTv = (TextView) findViewById(R.id.title);
        handleBtn = (Button) findViewById(R.id.order_handlebtn);
        lv = (ListView) findViewById(R.id.panel_listview);

        titleTv.setText("订单详情");
        // Only these two exact state strings keep the button. Any other value, including null,
        // hides it.
        if ("未处理".equals(state)) {
            handleBtn.setText("开始处理");
        } else if ("处理中".equals(state)) {
            handleBtn.setText("继续处理");
        } else {
            handleBtn.setVisibility(View.GONE);
        }
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        handleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("未处理".equals(state)) {
                    startHandle();
                } else {
                    gotoHandleActivity();
                }
            }
        });
    }

    /**
     * 初始化数据
     *
     */
    private void initData() {
        showWaitDialog("界面加载中...");
        ResultHandler handler = new ResultHandler(this, new RequestSuccListener() {

            @Override
            public void doWhenSucc(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // The list is built from the jxc_order_dt field of the reply. Until this
                    // succeeds, list stays null.
                    list = JsonUtil.getListObjFromJsonStr(json.getString("jxc_order_dt"), SslyProductInfo.class);
                    adapter = new OrderDetailAdapter(OrderDetailActivity.this, list);
                    lv.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommonTools.alert(OrderDetailActivity.this, "数据加载失败！",
                            2);
                    back();
                }
            }
        });
        JSONObject json = new JSONObject();
        JSONObject valueObj = new JSONObject();
        JSONArray filterArr = new JSONArray();
        JSONObject filterObj = new JSONObject();
        try {
            // code
            json.put("code", "GET_QUERY_DATA");
            // value
            valueObj.put("model", "jxc_order_dt");
            // filters
            filterObj.put("name", "orderid");
            // The query asks for rows whose orderid equals this screen's order id.
            filterObj.put("operation", FilterOperation.EQUAL);
            filterObj.put("value", orderId);
            filterArr.put(filterObj);
            valueObj.put("filters", filterArr);
            json.put("value", valueObj);

        } catch (Exception e) {
            e.printStackTrace();
        }
        WorkLogic.requestJson(this, "NI_MOBILE", json, handler, 0);
    }

    /**
     * 开始处理订单
     */
    private void startHandle() {
        showWaitDialog("接收调拨订单中...");
        ResultHandler handler = new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String str) {
                // The form opens only after the state-update request has succeeded.
                gotoHandleActivity();
            }
        });
        updateOrderState(this, orderId, "处理中", handler);
    }

    /**
     * 更新订单状态
     *
     * @param orderState
     */
    public static void updateOrderState(final Context context, String orderId,
                                        String orderState, Handler handler) {
        // Sends {code: UPDATE_FORM_DATA2, value: {model: jxc_order, values: {id, state}}}. The
        // given handler receives the reply.
        JSONObject json = new JSONObject();
        JSONObject valueObj = new JSONObject();
        JSONObject jsonObj = new JSONObject();
        try {
            // code
            json.put("code", "UPDATE_FORM_DATA2");
            // value
            valueObj.put("model", "jxc_order");
            // values
            jsonObj.put("id", orderId);
            jsonObj.put("state", orderState);
            valueObj.put("values", jsonObj);
            json.put("value", valueObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The method is static, so it needs no activity instance. The Context and Handler passed
        // in drive the request.
        WorkLogic.requestJson(context, "NI_MOBILE", json, handler, 0);
    }

    /**
     * 前往处理界面
     */
    private void gotoHandleActivity() {
        Intent intent = new Intent(this, ProductSureOroverForm.class);
        JSONArray items = new JSONArray();
        try {
            // If list is still null because loading has not finished or has failed, the exception
            // is caught and an empty items array is sent.
            for (SslyProductInfo info : list) {
                JSONObject item = new JSONObject();
                item.put("product_id", info.getProduct_id());
                item.put("num", info.getNum());
                item.put("price", info.getPrice());
                item.put("productname", info.getProductname());
                items.put(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The form receives the order id, plus the items serialized as a JSON string, both inside
        // a DataInfo map under the data extra.
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", orderId);
        map.put("items", items.toString());
        DataInfo dataInfo = new DataInfo();
        dataInfo.setMap(map);
        intent.putExtra("data", dataInfo);
        startActivityForResult(intent, 1); // ProductSureOroverForm 调用完成处理后会返回：RESULTKEY_ISDONE
        // ==true
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes are not checked. A true RESULTKEY_ISDONE extra hides the
        // button, so the order cannot be handled again from this screen.
        if (data != null) {
            boolean isDone = data.getBooleanExtra("RESULTKEY_ISDONE", false);
            if (isDone) {
                handleBtn.setVisibility(View.GONE);
            }
        }
    }
}
