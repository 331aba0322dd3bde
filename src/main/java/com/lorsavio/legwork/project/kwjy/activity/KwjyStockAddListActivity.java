/*
 * Collects stock entries for one agency into a list and submits them as a stock report. The static
 * gotoAction opens the screen at once for an initial report; otherwise it first queries today's
 * stock record for the agency and opens the screen only if the count1/count2 checks pass. After
 * opening, onCreate reads the isFirst and isOwe flags from the intent and registers a receiver for
 * the KWJYSTOCKADDLISTACTIVITY action. The receiver adds each broadcast entry to the list shared
 * with the adapter, whose delete button removes entries. submitStock turns that list into one
 * request, and the isSubmiting flag blocks overlapping sends.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsavio.base.BaseActivity;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.util.StringUtil;
import com.lorsavio.legwork.project.kwjy.view.StockAddBean;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import com.lorsavio.lib.view.SwipeListView;

import java.util.ArrayList;
import java.util.List;

import app.click.DebouncedClickListener;
import app.info.CommonTools;
import app.net.RequestClient;
import app.net.RequestFailListener;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.util2.NetTimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KwjyStockAddListActivity extends BaseStatusActivity {

    /**
     * Action for the receiver's IntentFilter; a broadcast must use this action to add a row to the
     * list.
     */
    public static final String KWJYSTOCKADDLISTACTIVITY = "KWJYSTOCKADDLISTACTIVITY";
    public static final String EXTRA_AGENCYID = "EXTRA_AGENCYID";
    public static final String NAME = "NAME";
    private String mAgencyId;
    private String name;
    private EditText remark;
    private StockAddListAdapter adapter;
    private BroadcastReceiver receiver;

    /**
     * This list is handed to the adapter. The receiver adds to it through the adapter, the row
     * delete button removes from it, and submitStock reads it to build the request items.
     */
    private ArrayList<StockAddBean> data = new ArrayList<>();//库存上报集合

    /**
     * Read from the EXTRA_ISFIRST extra in onCreate; when true the saved form uses the
     * wine_agency_stock_first model.
     */
    private boolean isFirst = false;//是否初始库存上报
    /**
     * Read from the EXTRA_ISOWE extra; it sets reportType to 1 and selects the owe model for the
     * cached request.
     */
    private boolean isOwe = false;//是否库欠外库存上报
    /**
     * Set just before a submit request is built and cleared in the request's done callback, so
     * taps in between return at once.
     */
    private boolean isSubmiting=false;

    /**
     * @param activity
     * @param agencyId 客户id
     * @param agencyName 客户名称
     * @param isOwe 是否欠库
     * @param isFirst 是否初始库存
     */
    public static void gotoAction(final BaseStatusActivity activity, final String agencyId, final String agencyName, final boolean isOwe,final boolean isFirst)
    {
        // An initial stock report needs no check of today's records, so the screen opens without a
        // request.
        if(isFirst){//不用确定时间，直接跳转
            Intent intent = new Intent(activity,KwjyStockAddListActivity.class);
            intent.putExtra("EXTRA_ISFIRST", true);
            intent.putExtra("EXTRA_ISOWE", isOwe);
            intent.putExtra(EXTRA_AGENCYID, agencyId);
            intent.putExtra(NAME, agencyName);
            activity.startActivity(intent);
            return;
        }

        activity.showWaitDialog("查询中....");

        JSONObject jsonObject = new JSONObject();
        JSONObject query = new JSONObject();
        JSONArray filters = new JSONArray();
        JSONObject filter1 = new JSONObject();
        JSONObject filter2 = new JSONObject();
        try {
            // Queries wine_agency_stock_main with two EQUAL filters: stocktime must match the
            // current network date and agencyid must match the chosen agency.
            query.put("model", "wine_agency_stock_main");
            filter1.put("name", "stocktime");
            filter1.put("operation", "EQUAL");
            filter1.put("value", NetTimeUtil.getNetDateStrWithLogin());
            filter2.put("name", "agencyid");
            filter2.put("operation", "EQUAL");
            filter2.put("value", agencyId);
            filters.put(filter1);
            filters.put(filter2);
            query.put("filters", filters);
            jsonObject.put("code", "GET_QUERY_DATA");
            jsonObject.put("value", query);
        } catch (JSONException e) {
            // If building the JSON fails, the trace is printed and the request is still sent with
            // whatever fields were set.
            e.printStackTrace();
        }

        ResultHandler resultHandler = new ResultHandler(activity,
                new RequestSuccListener() {

                    @Override
                    public void doWhenSucc(String result) {
                        // Reads the array stored under the model name and uses only its first
                        // element for both counts.
                        com.alibaba.fastjson.JSONArray arr = JSON.parseObject(result).getJSONArray("wine_agency_stock_main");
                        //是否欠库
                        if(isOwe)
                        {
                            // Owe path: a count1 of 0 means no normal report exists yet, so the
                            // screen is refused; a nonzero count2 means an owe report already
                            // exists today. For example, count1=3 and count2=0 opens the screen
                            // with EXTRA_ISOWE true. A null count passes its check.
                            Integer count1 = arr.getJSONObject(0).getInteger("count1");
                            if(count1!=null && count1==0){
                                CommonTools.alertError(activity, "请先上报库存，才能上报库欠库存!");
                                return;
                            }
                            Integer count2 = arr.getJSONObject(0).getInteger("count2");
                            if(count2!=null && count2!=0){
                                CommonTools.alertError(activity, "当天已上报过库欠库存!");
                                return;
                            }

                            Intent intent = new Intent(activity,KwjyStockAddListActivity.class);
                            intent.putExtra("EXTRA_ISFIRST", isFirst);
                            intent.putExtra("EXTRA_ISOWE", true);
                            intent.putExtra(EXTRA_AGENCYID, agencyId);
                            intent.putExtra(NAME, agencyName);
                            activity.startActivity(intent);
                            return;
                        }

                        // Normal path: any nonzero count1 means today's report was already sent. A
                        // null or 0 count1 opens the screen with EXTRA_ISOWE false.
                        Integer count1 = arr.getJSONObject(0).getInteger("count1");
                        if (count1 != null && count1 != 0) {
                            CommonTools.alertError(activity, "当天已上报过库存!");
                            return;
                        }
                        Intent intent = new Intent(activity, KwjyStockAddListActivity.class);
                        intent.putExtra("EXTRA_ISFIRST", isFirst);
                        intent.putExtra("EXTRA_ISOWE", false);
                        intent.putExtra(EXTRA_AGENCYID, agencyId);
                        intent.putExtra(NAME, agencyName);
                        activity.startActivity(intent);
                    }
                });
        // Only a success listener is set here, so a failed query is left to ResultHandler's own
        // handling.
        RequestClient.requestJson(activity, "NI_MOBILE", jsonObject, resultHandler, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_add_list);
        mAgencyId = this.getIntent().getStringExtra(EXTRA_AGENCYID);
        name = this.getIntent().getStringExtra(NAME);
        isFirst = this.getIntent().getBooleanExtra("EXTRA_ISFIRST", false);
        // Both flags default to false when the extras are missing, which gives a normal report
        // against the main model.
        isOwe = this.getIntent().getBooleanExtra("EXTRA_ISOWE", false);

        receiver = new StockBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(KWJYSTOCKADDLISTACTIVITY);
        // On API 33 and above a runtime receiver must declare its export state;
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }

        initUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver stops getting broadcasts once
        // the activity is destroyed.
        unregisterReceiver(receiver);
    }

    private void initUi()
    {
        View backBtn = findViewById(R.id.btn_back);
        TextView titleTv = (TextView) findViewById(R.id.title);
        Button submitBtn = (Button) findViewById(R.id.btn_text);
        // This local TextView shadows the name field, so the field is reached as this.name below.
        TextView name = (TextView) findViewById(R.id.agency_name);
        TextView addStock=(TextView)this.findViewById(R.id.add_stock);
        final SwipeListView addStockList=(SwipeListView)this.findViewById(R.id.add_stock_list);
        remark=(EditText)this.findViewById(R.id.remark);

        titleTv.setText("库存上报");
        submitBtn.setVisibility(View.VISIBLE);
        submitBtn.setText("确认提交");
        name.setText(String.format("经销商名称：%s",this.name));

        backBtn.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                back();
            }
        });

        submitBtn.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                submitStock();
            }
        });


        addStock.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Opens the product type screen with the agency id. Chosen products come back only
                // as KWJYSTOCKADDLISTACTIVITY broadcasts.
                Intent intent=new Intent(KwjyStockAddListActivity.this,KwjyProductTypeListActivity.class);
                intent.putExtra(EXTRA_AGENCYID,mAgencyId);
                KwjyStockAddListActivity.this.startActivity(intent);
            }
        });

        // The swipe list's right view width is passed in so each row's delete button is sized to
        // that width.
        adapter = new StockAddListAdapter(this,R.layout.item_stock_add,data, addStockList.getRightViewWidth());

        addStockList.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }

    //库存上报
    private void submitStock() {
        // The empty-list check runs before isSubmiting is set, so rejecting an empty list never
        // leaves the flag stuck true.
        if (isSubmiting) {
            return;
        } else {
            if (data.size() <= 0) {
                CommonTools.alertError(KwjyStockAddListActivity.this, "上报产品列表为空,请添加产品后提交！");
                return;
            }
            showWaitDialog("库存上报中...");
            isSubmiting = true;
        }

        JSONObject jsonObject = new JSONObject();
        JSONObject saveJson = new JSONObject();
        JSONObject values = new JSONObject();
        JSONArray items = new JSONArray();

        try {
            jsonObject.put("code", "SUBMIT_FORM_DATA2");

            // Only isFirst changes the saved form's model. An owe report keeps the main model here
            // and is marked through reportType instead.
            if (isFirst) {
                saveJson.put("model", "wine_agency_stock_first");
            }
            else {
                saveJson.put("model", "wine_agency_stock_main");
            }

            for (int i = 0; i < data.size(); i++) {
                JSONObject item = new JSONObject();

                item.put("agencyid", this.mAgencyId);
                item.put("client_type", 1);
                // The counts and totals are the strings stored from the broadcast extras.
                // cater_all_pic is sent as repast and curr_all_pic as circulate.
                item.put("productid", data.get(i).getProductid());
                item.put("count1", data.get(i).getCount1());
                item.put("count2", data.get(i).getCount2());
                item.put("count3", data.get(i).getCount3());
                item.put("count4", data.get(i).getCount4());
                item.put("repast", data.get(i).getCater_all_pic());
                item.put("circulate", data.get(i).getCurr_all_pic());

                items.put(item);
            }

            values.put("agencyid", this.mAgencyId);
            values.put("remark", remark.getText().toString());
            // 1 marks an owe report and 0 any other report.
            values.put("reportType",isOwe?1:0);
            values.put("items", items);
            saveJson.put("values", values);
            jsonObject.put("value", saveJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResultHandler resultHandler = new ResultHandler(this, new RequestSuccListener() {

            @Override
            public void doWhenSucc(String result) {
                CommonTools.alertSucc(KwjyStockAddListActivity.this,"库存上报成功");
                back();
            }
        });
        resultHandler.setINetFailListener(new RequestFailListener() {
            @Override
            public void doWhenFail(String msg) {
                // An empty message gets a generic text. The server's duplicate-value message is
                // replaced with the rule that each product may have only one initial stock report.
                if(TextUtils.isEmpty(msg))
                    msg="发生未知问题，请联系管理员！";
                else if(msg.equals("存在相同的项目值"))
                    msg="同一产品只能上报一次初始库存！";
                BaseActivity.showAlertDialog(KwjyStockAddListActivity.this, null, msg,
                        false);
            }
        });
        // Clears the guard in the done callback so the user can submit again once a request
        // finishes.
        resultHandler.setDoneListener(new Runnable() {
            @Override
            public void run() {
                isSubmiting = false;
            }
        });

        String model = "wine_agency_stock_main";
        String tableCnName = "库存上报";

        // For the cached request isOwe is checked before isFirst, so when both are true the owe
        // model and name are used while saveJson still carries the first model.
        if (isOwe) {
            model = "wine_agency_stock_owe";
            tableCnName = "库欠外库存上报";
        }
        else if (isFirst) {
            model = "wine_agency_stock_first";
            tableCnName = "初始库存上报";
        }

        RequestClient.requestJsonWithCaching(this, "NI_MOBILE", jsonObject, resultHandler, 0, true, true, model, tableCnName, null);
    }

    //广播接收
    public class StockBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle=intent.getExtras();
            // A broadcast with no extras or an empty productid is ignored. Every other field is
            // read as a string and is null when its key is missing.
            if(bundle!=null && !StringUtil.isEmpty(bundle.getString("productid"))){
                StockAddBean add = new StockAddBean();

                add.setProductid(bundle.getString("productid"));
                add.setProduct_name(bundle.getString("product_name"));
                add.setRemark(bundle.getString("remark"));
                add.setCount1(bundle.getString("count1"));
                add.setCount2(bundle.getString("count2"));
                add.setCount3(bundle.getString("count3"));
                add.setCount4(bundle.getString("count4"));
                add.setCater_all_pic(bundle.getString("cater_all_pic"));
                add.setCurr_all_pic(bundle.getString("curr_all_pic"));

                // Adds through the adapter, whose list is the activity's data, so the new entry is
                // also included in the next submit.
                adapter.add(add);
            }
        }
    }

    public class StockAddListAdapter extends BaseHelperAdapter<StockAddBean> {
        private int width;

        public StockAddListAdapter(Context context, int layoutResId, List<StockAddBean> data,int width) {
            super(context, layoutResId, data);
            this.width = width;
        }

        @Override
        protected void convert(BaseAdapterHelper help, final StockAddBean item) {
            help.setText(R.id.product_name,String.format("产品名称：%s",item.getProduct_name()));
            // count1/count2 are the catering cases and bottles, and count3/count4 the circulation
            // cases and bottles.
            help.setText(R.id.cater_number,String.format("餐饮数量：%s箱%s瓶",item.getCount1(),item.getCount2()));
            help.setText(R.id.curr_number,String.format("流通数量：%s箱%s瓶",item.getCount3(),item.getCount4()));

            // The content layout fills the row and the delete view gets the fixed swipe width, so
            // the delete view can be swiped into view.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            help.getView(R.id.item_lift_layout).setLayoutParams(lp);

            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            help.getView(R.id.stick_delect).setLayoutParams(lp2);
            help.getView(R.id.stick_delect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the row's entry from the adapter's list, which is also data, so a
                    // deleted product is not submitted.
                    remove(item);
                }
            });
        }
    }
}
