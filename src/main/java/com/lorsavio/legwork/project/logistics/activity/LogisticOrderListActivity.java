/*
 * Shows the orders of one logistics task and moves the task through its statuses with a single
 * operate button. onCreate reads the task id, number, picking flag and query status from the
 * Intent, builds the views, then refreshData fetches the task's pd_order rows and binds them to
 * the list. Depending on taskStatus, the button confirms the task on the server (1 to 2) or opens
 * the shared form screen to start or finish it. onActivityResult then moves taskStatus to 3 or 4.
 * Finishing first runs canEndTask off the UI thread to check that no order still has end_status 0.
 */
package com.lorsavio.legwork.project.logistics.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.legwork.domain.LogisticsOrderInfo;
import com.lorsavio.legwork.project.logistics.adapter.LogisticOrderListAdapter;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.ResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.ActivityUtil;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DateUtils;
import app.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticOrderListActivity extends BaseStatusActivity{
    public static final String EXTRA_TASKID = "EXTRA_TASKID";
    public static final String EXTRA_TASKNUM = "EXTRA_TASKNUM";

    /**
     * The three request codes must differ so that onActivityResult can tell the replies apart: by
     * these sums they are 1659, 1700 and 1120.
     */
    private final int REQUESTCODE_START = 1659;//开始按钮请求
    private final int REQUESTCODE_END = REQUESTCODE_START+41;//完成按钮请求
    private final int REQUESTCODE_ORDERDETAIL = REQUESTCODE_START-539;//订单详情请求
    /**
     * A screen started with this code has its reply handled by the order-detail branch of
     * onActivityResult, which updates one row in place.
     */
    public int getREQUESTCODE_ORDERDETAIL(){
        return REQUESTCODE_ORDERDETAIL;
    }

    private TextView  taskNumView;
    private ListView lv;
    private Button operateBtn;
    private LinearLayout btnLayout;

    private String taskId;
    private String taskNum;
    /**
     * Drives both the button label and the branch taken on click: 1 accept, 2 start, 3 finish, and
     * any other value hides the button row. It defaults to 1 when the Intent carries no status.
     */
    private int taskStatus;
    /**
     * When true, the button reads 拣货 and opens the picking item list, whatever taskStatus says.
     */
    private boolean isPicking;
    private LogisticOrderListAdapter adapter;

    private Context context = this;
    /**
     * Starts empty and is replaced, not filled, when refreshData succeeds. Until then the finish
     * check sees an empty list and asks the server itself.
     */
    private List<LogisticsOrderInfo> dataList  = new ArrayList<>();

    public String getLogisticTaskId() {
        return taskId;
    }
    public String getLogisticTaskNum() {
        return taskNum;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistic_customorder_list);

        taskId = getIntent().getStringExtra(EXTRA_TASKID);
        taskNum = getIntent().getStringExtra(EXTRA_TASKNUM);
        isPicking = getIntent().getBooleanExtra("EXTRA_ISPICKING",false);
        taskStatus = getIntent().getIntExtra("EXTRA_QUERYSTATUS",1);
        initUI();
        refreshData();
    }

    private void initUI() {
        ImageView backBtn = (ImageView) findViewById(R.id.btn_back);
        TextView titleView = (TextView) findViewById(R.id.title);

        lv = (ListView) findViewById(R.id.panel_listview);

        taskNumView = (TextView) findViewById(R.id.logistic_task_num);
        btnLayout = (LinearLayout) findViewById(R.id.btn_operate_layout);
        operateBtn = (Button) findViewById(R.id.btn_operate1);

        titleView.setText("订单列表");
        taskNumView.setText(taskNum);
        if(taskStatus==1) operateBtn.setText("接受");
        else if(taskStatus==2) operateBtn.setText("开始");
        else if(taskStatus==3) operateBtn.setText("完成");
        else {
            btnLayout.setVisibility(View.GONE);
        }
        // Set after the status label so that picking mode overrides it.
        if(isPicking) operateBtn.setText("拣货");

        backBtn.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View view) {
                back();
            }
        });

        operateBtn.setOnClickListener(new View.OnClickListener() {//操作按钮-接受、开始、完成、拣货
            @Override
            public void onClick(View v) {
                if(isPicking){//拣货
                    LogisticOrderItemListActivity.gotoActivity(LogisticOrderListActivity.this,taskId,taskNum,null,null,2,null,null,null);
                }else{
                    if(taskStatus == 1){//接受
                        showWaitDialog("接受任务中...");
                        confirm(context, taskId, new RequestSuccListener() {
                            @Override
                            public void doWhenSucc(String responseJson) {
                                // confirm has already set istatus 2 on the server, so the local
                                // state advances without reloading the task.
                                taskStatus = 2;
                                operateBtn.setText("开始");
                                closeWaitDialog();
                            }
                        });
                    }else if(taskStatus == 2){//开始
                        // The form screen's reply, coded REQUESTCODE_START, moves the task to
                        // status 3 in onActivityResult.
                        gotoStartEndAction(context,true,taskId,REQUESTCODE_START);
                    }else{//完成

                        // Captures the list object in use now. A later refreshData assigns a new
                        // list to dataList, and this thread does not see it.
                        final List<LogisticsOrderInfo> currentList = dataList;
                        // canEndTask may make a blocking network call, so it runs on a worker
                        // thread and posts its answer back with runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final boolean canEnd = canEndTask(LogisticOrderListActivity.this, taskId,currentList);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(canEnd){
                                            gotoStartEndAction(context,false,taskId,REQUESTCODE_END);
                                        }else{
                                            CommonTools.alert(context,"您有未完成的订单！", 2);
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                }
            }
        });
    }

    /**
     * Queries pd_order rows whose task_id equals this task's id, and on success binds the parsed
     * list through a new adapter. A JSON error while building the request is only printed, and
     * whatever was built is still sent.
     */
    private void refreshData() {
        showWaitDialog("加载数据中...");
        JSONObject reqData = new JSONObject();
        JSONObject body = new JSONObject();
        JSONArray filters = new JSONArray();
        try {
            reqData.put("code", "GET_QUERY_DATA");
            body.put("model", "pd_order");
            JSONObject filter = new JSONObject();
            filter.put("name", "task_id");
            filter.put("operation", FilterOperation.EQUAL);
            filter.put("value", taskId);
            filters.put(filter);
            body.put("filters", filters);
            reqData.put("value",body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WorkLogic.requestJson(LogisticOrderListActivity.this, "NI_MOBILE", reqData,new ResultHandler(LogisticOrderListActivity.this,new RequestSuccListener() {
            @Override
            public void doWhenSucc(String responseJson) {
                // The new adapter holds this list, so the in-place edits made later in
                // onActivityResult must go through dataList to show up.
                dataList = JsonUtil.getListObjFromJsonStr(responseJson,LogisticsOrderInfo.class);
                adapter = new LogisticOrderListAdapter(LogisticOrderListActivity.this,dataList);
                lv.setAdapter(adapter);
            }
        }) ,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Replies without an Intent leave every state unchanged.
        if(data!=null){
            if(requestCode==REQUESTCODE_START){
                String status = data.getStringExtra("result_status");
                // Only an explicit result_status_succ advances the status; any other reply keeps
                // the button as it was.
                if("result_status_succ".equals(status)){
                    taskStatus = 3;
                    operateBtn.setText("完成");
                }
            }
            else if(requestCode ==REQUESTCODE_END){
                String status = data.getStringExtra("result_status");
                if("result_status_succ".equals(status)){
                    // Status 4 means finished, so the operate row is hidden from here on.
                    taskStatus = 4;
                    btnLayout.setVisibility(View.GONE);
                }
            }else if(requestCode ==REQUESTCODE_ORDERDETAIL){
                // Defaults are status 1 and position 0. The position must index the current
                // dataList, or get throws.
                int orderStatus = data.getIntExtra("EXTRA_ORDERSTATUS",1);
                int orderPosition = data.getIntExtra("EXTRA_ORDERPOSITION",0);
                LogisticsOrderInfo orderInfo = dataList.get(orderPosition);
                orderInfo.setEnd_status(orderStatus);
                // The end time comes from the device clock, not from the reply.
                String endtime = DateUtils.getSysTime();
                orderInfo.setEnd_time_str(endtime);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the configurable form screen by class name, with the task id as its only parameter and
     * the given request code, so the caller's onActivityResult receives the reply.
     */
    public static void gotoStartEndAction(Context context,boolean isStart,String taskId,int requestCode){
        Map<String,String> params = new HashMap<String, String>();
        params.put("id",taskId);
        ActivityUtil.gotoAction(context, "com.lorsavio.legwork.configuration.activity.ConfigFormActivity", "", "", params, null, Integer.valueOf(requestCode));
    }

    /**
     * Sends an UPDATE_FORM_DATA2 request that sets istatus 2 on the pd_task row with this id, and
     * passes rs to ResultHandler as its success listener.
     */
    public static void confirm(Context context,String taskId,final RequestSuccListener rs){
        JSONObject reqData = new JSONObject();
        JSONObject body = new JSONObject();
        JSONObject value = new JSONObject();
        try {
            reqData.put("code", "UPDATE_FORM_DATA2");
            body.put("model", "pd_task");
            value.put("id",taskId);
            value.put("istatus",2);
            body.put("values", value);
            reqData.put("value",body);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WorkLogic.requestJson(context,"NI_MOBILE",reqData,new ResultHandler(context,rs,true),0);
    }

    /**
     * A non-empty list is checked locally. Otherwise the method shows a wait dialog, fetches the
     * task's orders with the blocking uploadSyncData call, closes the dialog and checks those
     * orders. Because of that blocking call it must run off the UI thread, which is why the dialog
     * calls are posted through runOnUiThread.
     */
    public static boolean canEndTask(BaseStatusActivity context, final String taskId, final List<LogisticsOrderInfo> list){
        if(list!=null&&!list.isEmpty()){
            return checkTask(list);
        }else{
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    context.showWaitDialog("校验数据中...");
                }
            });
            JSONObject reqData = new JSONObject();
            JSONObject body = new JSONObject();
            JSONArray filters = new JSONArray();
            try {
                reqData.put("code", "GET_QUERY_DATA");
                body.put("model", "pd_order");
                JSONObject filter = new JSONObject();
                filter.put("name", "task_id");
                filter.put("operation", FilterOperation.EQUAL);
                filter.put("value", taskId);
                filters.put(filter);
                body.put("filters", filters);
                reqData.put("value",body);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ResponseInfo responseInfo = WorkLogic.uploadSyncData(context, "NI_MOBILE", reqData);
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    context.closeWaitDialog();
                }
            });
            // Any state other than 1 blocks finishing. A successful reply whose parsed list is
            // null or empty passes, because checkTask finds no open order.
            if(responseInfo.getState()==1){
                List<LogisticsOrderInfo> list2 = JsonUtil.getListObjFromJsonStr(responseInfo.getMsg(),LogisticsOrderInfo.class);
                return checkTask(list2);
            }else {
                return false;
            }
        }
    }

    // the task can only end when no order still has end_status 0
    private static boolean checkTask(List<LogisticsOrderInfo> list){
        // An empty list passes the same way through the loop. For example, end_status values 1, 1,
        // 0 return false at the third order.
        if(list == null) return true;
        for(LogisticsOrderInfo info:list){
            if(info.getEnd_status()==0){
                return false;
            }
        }
        return true;
    }

}
