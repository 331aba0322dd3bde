/*
 * Screen that lists the items of a logistics task or order and runs one of three flows chosen by
 * operateType: scan (list only), pick (compare picked counts with ordered counts) or sign (submit
 * an end status with location and remark). onCreate reads the extras written by gotoActivity, and
 * initUI chooses the adapter mode and visible controls. refreshData then loads the items from the
 * "NI_MOBILE" service. Server results and the pick screen's returned list both replace dataList
 * and rebuild the adapter. submit posts the order's end state and passes status and position back
 * to the caller.
 */
package com.lorsavio.legwork.project.logistics.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.legwork.domain.LogisticsOrderInfo;
import com.lorsavio.legwork.domain.LogisticsOrderItemInfo;
import com.lorsavio.legwork.project.logistics.adapter.LogisticOrderItemListAdapter;
import com.lorsavio.legwork.project.logistics.view.LogisticCustomView;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.MyLocateFrameView;

import java.util.ArrayList;
import java.util.List;

import app.net.ResultHandler;
import app.net.RequestSuccListener;
import app.net.WorkLogic;

import app.info.CommonTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.JsonUtil;
import app.util.NumberUtils;

public class LogisticOrderItemListActivity extends BaseStatusActivity {
    /**
     * 任务id
     */
    private String taskId;
    /**
     * 任务编号
     */
    private String taskNum;
    //订单类型
    private int type;
    //页面操作类型 1：扫描  2：拣选  3：签收
    private int operateType;
    /**
     * When the extra is absent, onCreate falls back to 1, so a missing operate type behaves as
     * OPERATETYPE_SCAN.
     */
    public static final int OPERATETYPE_SCAN=1;
    public static final int OPERATETYPE_PICK=2;
    public static final int OPERATETYPE_SUBMIT=3;
    //订单id
    private String orderId;
    //订单状态
    private int orderStatus;
    //订单排序
    private int orderPositon;
    //扫描/拣选列表
    private ListView lv;
    private TextView taskNumView;
    private LogisticOrderItemListAdapter adapter;

    public final static String EXTRA_ORDERID = "EXTRA_ORDERID";
    public final static String EXTRA_ORDERSTATUS = "EXTRA_ORDERSTATUS";
    public final static String EXTRA_OPERATETYPE = "EXTRA_OPERATETYPE";
    public final static String EXTRA_ORDERDATA = "EXTRA_ORDERDATA";
    public final static String EXTRA_ORDERPOSITION="EXTRA_ORDERPOSITION";

    private LinearLayout customLayout;
    private LogisticCustomView customView;
    private LogisticsOrderInfo orderInfo;
    
    private MyLocateFrameView locateView;
    private LinearLayout remarkLayout;
    private EditText remarkView;
    private LinearLayout btnLayout;
    private Button operateBtn1;
    private Button operateBtn2;

    /**
     * Matches the pick screen's reply in onActivityResult.
     */
    private final int REQUESTCODE_PICK=1054;
    private Context context=this;

    /**
     * Replaced wholesale by refreshData and onActivityResult. Until a load finishes it is empty,
     * so confirm passes and the pick screen receives an empty list.
     */
    private List<LogisticsOrderItemInfo> dataList=new ArrayList<>();

    /**
     * Task id and number are always put, even when null. Other extras are put only when non-null,
     * so onCreate's defaults apply: status 1, operate type 1, position 0. A null requestCode
     * starts the screen without expecting a result; otherwise the caller gets submit's status and
     * position back.
     */
    public static void gotoActivity(Activity mContext,String taskId,String taskNum,String orderId, Integer orderStatus,Integer operateType,LogisticsOrderInfo orderInfo,Integer requestCode,Integer orderPosition){
        Intent intent = new Intent(mContext, LogisticOrderItemListActivity.class);
        intent.putExtra("EXTRA_TASKID",taskId);
        intent.putExtra("EXTRA_TASKNUM",taskNum);
        if(orderId!=null) {
            intent.putExtra(EXTRA_ORDERID, orderId);
        }
        if(orderStatus!=null) {
            intent.putExtra(EXTRA_ORDERSTATUS, orderStatus);
        }
        if(operateType!=null){
            intent.putExtra(EXTRA_OPERATETYPE,operateType);
        }
        if(orderInfo!=null){
            intent.putExtra(EXTRA_ORDERDATA,orderInfo);
        }
        if(orderPosition!=null){
            intent.putExtra(EXTRA_ORDERPOSITION,orderPosition);
        }
        if(requestCode==null) {
            mContext.startActivity(intent);
        }
        else{
            mContext.startActivityForResult(intent,requestCode);
        }
    }

    /**
     * Fills the header view only when the caller passed order data.
     */
    private void initCustomData() {
        if(orderInfo!=null){
            customView.setData(orderInfo);
        }
    }

    private void initUI() {
        ImageView backBtn = (ImageView) findViewById(R.id.btn_back);
        TextView titleView = (TextView) findViewById(R.id.title);
        ImageView tempBtn = (ImageView) findViewById(R.id.btn_temp);
        lv = (ListView) findViewById(R.id.panel_listview);
        taskNumView=(TextView)findViewById(R.id.logistic_task_num);
        customLayout = (LinearLayout) findViewById(R.id.orderitem_customlayout);
        customView = (LogisticCustomView) findViewById(R.id.orderitem_customview);
        locateView=(MyLocateFrameView)findViewById(R.id.panel_locateview);
        remarkLayout=(LinearLayout)findViewById(R.id.logistic_order_remarklayout);
        remarkView=(EditText)findViewById(R.id.logistic_order_remark);
        btnLayout=(LinearLayout)findViewById(R.id.btn_operate_layout);
        operateBtn1=(Button)findViewById(R.id.btn_operate1);
        operateBtn2=(Button)findViewById(R.id.btn_operate2);


        titleView.setText("订单列表");
        taskNumView.setText(taskNum);
        // type is the mode passed to LogisticOrderItemListAdapter. In scan, status 0 gives 3,
        // status 1 gives 4 and anything else gives 5, so a default launch (status 1) gets 4. Pick
        // gives 1, and all other operate types give 3.
        if(operateType==OPERATETYPE_SCAN){
            if(orderStatus==0){
                this.type= 3;
            }
            else if(orderStatus==1){
                this.type= 4;
            }
            else{
                this.type= 5;
            }
            customLayout.setVisibility(View.VISIBLE);
            tempBtn.setVisibility(View.GONE);
            initCustomData();
        }
        else if(operateType==OPERATETYPE_PICK){
            this.type= 1;
            // Pick mode shows only the first bottom button, which opens the pick screen, plus the
            // top button, which runs confirm.
            btnLayout.setVisibility(View.VISIBLE);
            operateBtn2.setVisibility(View.GONE);
            tempBtn.setVisibility(View.VISIBLE);
        }
        else{
            // Every operate type other than 1 or 2 lands here. Button 1 is relabelled 签收 and
            // submits status 1, and button 2 submits status 2.
            this.type= 3;
            customLayout.setVisibility(View.VISIBLE);
            locateView.setVisibility(View.VISIBLE);
            remarkLayout.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.VISIBLE);
            tempBtn.setVisibility(View.GONE);
            operateBtn1.setText("签收");
            initCustomData();
        }

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        tempBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirm();
            }
        });
        operateBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In pick mode the current dataList is wrapped in a DataInfo under EXTRA_TOTALDATA
                // for the pick screen. Its updated list comes back through onActivityResult.
                if(operateType==OPERATETYPE_PICK){
                    Intent intent=new Intent(context,LogisticOrderPickActivity.class);
                    DataInfo totalDataInfo=new DataInfo();
                    totalDataInfo.setList(dataList);
                    intent.putExtra("EXTRA_TOTALDATA",totalDataInfo);
                    startActivityForResult(intent,REQUESTCODE_PICK);
                }
                else {
                    submit(1);
                }
            }
        });
        operateBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit(2);
            }
        });
    }

    /**
     * 清单拣选确认
     */
    private void confirm() {
        // Compares each item's parsed pro_num with its input count and stops at the first
        // mismatch. For example, pro_num "5" with 4 entered alerts "<name>数量不对应". An empty list
        // counts as complete and closes the screen.
        boolean flag = true;
        String name = null;
        for (LogisticsOrderItemInfo info : dataList) {
           if (NumberUtils.parseInt(info.getPro_num()) != info.getInputCount()) {
                flag = false;
                name = info.getPro_name();
                break;
            }
        }

        if (flag) {
            CommonTools.alert(this, "拣货完毕", 1);
            back();
        } else {
            // An unnamed mismatched item still gets a readable message.
            if(name==null){
                name="有物品";
            }
            CommonTools.alert(this, name + "数量不对应，请检查！", 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing intent is ignored, but resultCode is not checked. Any returned list under
        // EXTRA_TOTALDATA replaces dataList, and the adapter is rebuilt only when that list is
        // non-null.
        if(data!=null) {
            if (requestCode == REQUESTCODE_PICK) {
                DataInfo dataInfo=(DataInfo) data.getParcelableExtra("EXTRA_TOTALDATA");
                if(dataInfo!=null) {
                    dataList= (List<LogisticsOrderItemInfo>) dataInfo.getList();
                    if (dataList != null) {
                        adapter = new LogisticOrderItemListAdapter(this, dataList, type);
                        lv.setAdapter(adapter);
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
	private void refreshData() {
        showWaitDialog("加载数据中...");
        JSONObject jObject = new JSONObject();
        JSONObject valueJO = new JSONObject();
        JSONArray filters=new JSONArray();
        // Pick mode queries pd_order_item_all by task_id, covering every item of the task. The
        // other modes query pd_order_item by order_id. A JSON error is only logged, and the
        // request is still sent with whatever was built.
        try {
            jObject.put("code", "GET_QUERY_DATA");
            if(operateType==OPERATETYPE_PICK){
                valueJO.put("model", "pd_order_item_all");
                JSONObject filterJO=new JSONObject();
                filterJO.put("name","task_id");
                filterJO.put("operation", FilterOperation.EQUAL);
                filterJO.put("value",taskId);
                filters.put(filterJO);
            }
            else{
                valueJO.put("model", "pd_order_item");
                JSONObject filterJO=new JSONObject();
                filterJO.put("name","order_id");
                filterJO.put("operation", FilterOperation.EQUAL);
                filterJO.put("value",orderId);
                filters.put(filterJO);
            }
            valueJO.put("filters", filters);
            jObject.put("value", valueJO);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ResultHandler resultHandler = new ResultHandler(this, new RequestSuccListener() {

            @Override
            public void doWhenSucc(String jsonstr) {
                // Each successful load replaces the list and builds a new adapter with the current
                // type instead of updating the old one.
                dataList = JsonUtil.getListObjFromJsonStr(jsonstr, LogisticsOrderItemInfo.class);
                adapter = new LogisticOrderItemListAdapter(LogisticOrderItemListActivity.this, dataList, type);
                lv.setAdapter(adapter);
            }
        });
        WorkLogic.requestJson(this, "NI_MOBILE", jObject, resultHandler, 0);
    }

    private void submit(final int status) {
        // Submitting without a location shows an alert and sends nothing.
        if(locateView.isEmptyLocateInfo()){
            CommonTools.alert(this,"请先定位！",2);
            return;
        }

        String remarkStr=remarkView.getText().toString().trim();
        JSONObject jObject = new JSONObject();
        JSONObject valueJO = new JSONObject();
        JSONObject jsonValues0 = new JSONObject();
        try {
            // Updates the pd_order row by id with the chosen end status, trimmed remark,
            // coordinates and address from the locate view.
            jObject.put("code", "UPDATE_FORM_DATA2");
            valueJO.put("model", "pd_order");
            jsonValues0.put("id", orderId);
            jsonValues0.put("endstatus", status);
            jsonValues0.put("endremark",remarkStr);
            jsonValues0.put("endlng",locateView.getmLng());
            jsonValues0.put("endlat",locateView.getmLat());
            jsonValues0.put("endaddress",locateView.getmAddr());

            valueJO.put("values",jsonValues0);
            jObject.put("value", valueJO);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResultHandler resultHandler=new ResultHandler(context, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String jsonstr) {
                // The caller receives the submitted status and the order's list position, so it
                // can update that row without reloading.
                Intent intent=new Intent();
                intent.putExtra(EXTRA_ORDERSTATUS,status);
                intent.putExtra(EXTRA_ORDERPOSITION,orderPositon);
                setResult(RESULT_OK,intent);
                back();
            }
        },true);
        WorkLogic.requestJson(context, "NI_MOBILE", jObject, resultHandler,0);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistic_orderitem_list);
        taskId= getIntent().getStringExtra("EXTRA_TASKID");
        taskNum=getIntent().getStringExtra("EXTRA_TASKNUM");
        // Defaults used when gotoActivity left an extra out: status 1, scan mode, position 0.
        orderStatus=getIntent().getIntExtra(EXTRA_ORDERSTATUS,1);
        operateType=getIntent().getIntExtra(EXTRA_OPERATETYPE,1);
        orderPositon=getIntent().getIntExtra(EXTRA_ORDERPOSITION,0);
        orderId= getIntent().getStringExtra(EXTRA_ORDERID);
        orderInfo=(LogisticsOrderInfo)getIntent().getSerializableExtra(EXTRA_ORDERDATA);
        // initUI must run before refreshData, because the success callback uses lv and the type
        // that initUI sets.
        initUI();
        refreshData();
    }


}
