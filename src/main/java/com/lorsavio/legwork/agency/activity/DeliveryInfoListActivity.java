/*
 * Lists the partial deliveries of one order and opens the detail screen for the tapped delivery.
 * onCreate reads the order id from the intent, wires the UI, and calls refresh(). refresh() sends
 * a GET_QUERY_DATA request for biz_partial_sub_order rows filtered by order_id. Its handler stores
 * them in mDeliveryInfoList and shows the total and time. A tap records the row index in
 * mClickLocation and calls refresh2(), which queries biz_partial_sub_order_dt by masterid.
 * mHandler then merges the tapped row's header fields with the returned items into a JSON string
 * and starts OrderInfoShowActivity.
 */
package com.lorsavio.legwork.agency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterOperation;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;

import java.util.List;
import java.util.Map;

import app.business.BusinessDataParser;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryInfoListActivity extends BaseStatusActivity{

    /**
     * Intent extra key under which callers must put the order id read in onCreate.
     */
    public static final String EXTRAKEY_ORDERID="orderId";

    private DeliveryInfoListActivity mContext = this;
    private ListView mListView;
    private String mOrderId;

    /**
     * Stays -1 until a row is tapped. mHandler reads it to know which delivery the detail reply
     * belongs to.
     */
    private int mClickLocation = -1;
    private List<Map<String,String>> mDeliveryInfoList;
    private BaseHelperAdapter mAdapter;

    private void initUI()
    {
        final TextView tvTitle = (TextView) findViewById(R.id.title);
        final ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
        final Button btnTemp = (Button)findViewById(R.id.btn_temp);
        final EditText mInfoSeach = (EditText) findViewById(R.id.info_seach);
        mListView = (ListView) findViewById(R.id.upload_info_listview);

        tvTitle.setText("发货列表");
        btnTemp.setVisibility(View.INVISIBLE);
        mInfoSeach.setVisibility(View.GONE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back(); //点击返回按钮后返回.
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index is stored before the request is sent, so the reply handler pairs the
                // details with this row. A second tap before the first reply arrives changes the
                // row that reply is paired with.
                mClickLocation = i;
                String subId = mDeliveryInfoList.get(i).get("id");
                refresh2(subId);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_workreport_show);
        mOrderId=getIntent().getStringExtra(EXTRAKEY_ORDERID);

        initUI();
        refresh();
    }

    private void refresh()
    {
        showWaitDialog("获取数据中...",true);
        ResultHandler resultHandler = new ResultHandler(this,new RequestSuccListener(){
            @Override
            public void doWhenSucc(String jsonStr) {
                // Each successful reply replaces the whole list. The item click and mHandler both
                // index into this list, using its "id", "total", "remark", "datatime_caption" and
                // "partial_username" keys.
                mDeliveryInfoList = BusinessDataParser.parseInfo2("biz_partial_sub_order",jsonStr);
                if(mDeliveryInfoList.isEmpty()){
                    CommonTools.alert(mContext,"无发货信息！",2);
                }else{
                    mAdapter=new BaseHelperAdapter<Map<String, String>>(mContext,R.layout.adapter_doubleline_item,mDeliveryInfoList) {
                        @Override
                        protected void convert(BaseAdapterHelper helper, Map<String, String> map) {
                            helper.setText(R.id.item_value1,"发货金额:"+map.get("total"));
                            helper.setText(R.id.item_value2,"发货时间:"+map.get("datatime_caption"));
                        }
                    };
                    mListView.setAdapter(mAdapter);
                }
            }
        },false,true);
        // The request body has the shape {code: GET_QUERY_DATA, value: {model, filters: [{name,
        // operation, value}]}}. Here it selects the sub-orders whose order_id equals mOrderId.
        JSONObject jsonObject = new JSONObject();
        JSONObject value = new JSONObject();
        JSONArray filters = new JSONArray();
        JSONObject filter = new JSONObject();
        try {
            jsonObject.put("code", "GET_QUERY_DATA");

            value.put("model", "biz_partial_sub_order");

            filter.put("name", "order_id");
            filter.put("operation",FilterOperation.EQUAL);
            filter.put("value", mOrderId);
            filters.put(filter);
            value.put("filters", filters);
            jsonObject.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The anonymous ResultHandler built above receives the reply for this list query.
        WorkLogic.requestJson(mContext, "NI_MOBILE", jsonObject, resultHandler,0);
    }

    private void refresh2(String subId)
    {
        showWaitDialog("加载页面中...",true);
        JSONObject jsonObject = new JSONObject();
        JSONObject value = new JSONObject();
        JSONArray filters = new JSONArray();
        JSONObject filter = new JSONObject();
        try {
            jsonObject.put("code", "GET_QUERY_DATA");

            // Same request shape as refresh(), but it asks for the detail lines whose masterid is
            // the tapped delivery's id.
            value.put("model", "biz_partial_sub_order_dt");

            filter.put("name", "masterid");
            filter.put("operation",FilterOperation.EQUAL);
            filter.put("value", subId);
            filters.put(filter);
            value.put("filters", filters);
            jsonObject.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WorkLogic.requestJson(mContext, "NI_MOBILE", jsonObject, mHandler,0);
    }

    /**
     * A single handler is created when the activity is constructed and reused for every tap's
     * detail request.
     */
    private ResultHandler mHandler = new ResultHandler(DeliveryInfoListActivity.this,
            new RequestSuccListener() {

                @Override
                public void doWhenSucc(String jsonStr) {
                    // Guards against a reply arriving when no row has been tapped.
                    if(mClickLocation<0){
                        closeWaitDialog();
                        CommonTools.alert(mContext,"系统异常，请联系管理员！",2);
                        return;
                    }
                    Map<String,String> deliveryInfo = mDeliveryInfoList.get(mClickLocation);

                    JSONObject result = new JSONObject();
                    JSONObject value1 = new JSONObject();
                    try {
                        value1.put("total", deliveryInfo.get("total"));
                        value1.put("remark", deliveryInfo.get("remark"));
                        value1.put("datatime", deliveryInfo.get("datatime_caption"));
                        value1.put("partial_username", deliveryInfo.get("partial_username"));
                        // The parsed detail rows are turned back into a JSONArray and placed under
                        // "items", next to the header fields copied from the tapped row.
                        String jsonArray = BusinessDataParser.parseInfo3("biz_partial_sub_order_dt", jsonStr);
                        JSONArray array = new JSONArray(jsonArray);
                        value1.put("items", array);
                        result.put("value", value1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The wait dialog shown by refresh2 is closed here, before navigation, on both
                    // the normal and the guarded path.
                    closeWaitDialog();

                    Intent intent = new Intent(mContext,OrderInfoShowActivity.class);
                    intent.putExtra("operate_type",3);
                    intent.putExtra("title","发货信息");
                    // The detail screen receives everything as a single JSON string of the form
                    // {value: {total, remark, datatime, partial_username, items}}.
                    intent.putExtra("json",result.toString());
                    startActivity(intent);
                }

            }, false, true);
}
