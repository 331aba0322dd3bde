/*
 * Shows the orders of one task as a list, with open orders ordered by distance from the device.
 * onCreate starts the location client with this activity as receiver and at once requests the
 * orders for the task id from the intent, so the server reply and the first location fix can
 * arrive in either order. Both callbacks take the same lock and read isLocated and needSort, and
 * whichever arrives second runs sortAndShow. Until then a wait dialog stays up.
 */
package com.lorsavio.legwork.project.logistics.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.legwork.domain.LogisticsOrderInfo;
import com.lorsavio.legwork.project.logistics.adapter.LogisticPathPlanShowAdapter;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;

import app.locate.LocationReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.JsonUtil;
import app.util.NumberUtils;
import geo.GeoUtil;

public class LogisticPathPlanShowActivity extends BaseStatusActivity implements LocationReceiver {

    public static final String EXTRA_TASKID = "EXTRA_TASKID";

    //UI
    private ListView lv;

    //variable
    private String taskId;
    /**
     * Device position, set only by a location callback whose fix is not empty; sortAndShow reads
     * it only when locateSucc is true.
     */
    private double lat, lng;
    /**
     * True after any location callback, even one with a null or empty fix, so a failed fix still
     * lets the list appear.
     */
    private boolean isLocated = false;
    private boolean locateSucc = false;
    /**
     * Set when the orders arrive before any location callback, telling onReceive to sort and show.
     * It is never reset here, so each later callback sorts and rebuilds the list again.
     */
    private boolean needSort = false;
    private LogisticPathPlanShowAdapter adapter;

    private List<LogisticsOrderInfo> dataList = new ArrayList<>();
    /**
     * Guards dataList and the three flags shared by the request callback and the location
     * callback.
     */
    private ReentrantLock lock = new ReentrantLock();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list_datequery);
        // Registered before the request is sent, so a fix can arrive before or after the data.
        LocateManager.INSTANCE.startMainLocationClient(this);
        taskId = getIntent().getStringExtra(EXTRA_TASKID);
        initUI();
        refreshData();
    }

    private void initUI() {
        ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
        TextView title = (TextView) findViewById(R.id.title);
        LinearLayout queryPanel = (LinearLayout) findViewById(R.id.panel_search);
        lv = (ListView) findViewById(R.id.panel_listview);

        title.setText("订单列表");
        queryPanel.setVisibility(View.GONE);
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }

        });
    }

    private void refreshData() {
        showWaitDialog("加载数据中...");
        JSONObject paramJson = new JSONObject();
        JSONObject valueJson = new JSONObject();
        JSONArray paramArray = new JSONArray();
        try {
            paramJson.put("code", "GET_QUERY_DATA");
            valueJson.put("model", "pd_order");
            JSONObject filter1 = new JSONObject();
            filter1.put("name", "task_id");
            filter1.put("operation", FilterOperation.EQUAL);
            filter1.put("value", taskId);
            paramArray.put(filter1);
            valueJson.put("filters", paramArray);
            paramJson.put("value", valueJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

        WorkLogic.requestJson(this, "NI_MOBILE", paramJson, new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String responseJson) {
                // Under the lock, if a location callback already came, the list is sorted now;
                // otherwise the dialog stays up with a new message and onReceive finishes the job.
                lock.lock();
                try {
                    closeWaitDialog();
                    dataList = JsonUtil.getListObjFromJsonStr(responseJson, LogisticsOrderInfo.class);
                    if (isLocated) {
                        sortAndShow();
                    } else {
                        needSort = true;
                        showWaitDialog("获取位置信息中...");
                    }
                } finally {
                    lock.unlock();
                }
            }
        }, true), 0);
    }

    private void sortAndShow() {
        // Distances are computed only for open orders (end status 0) and only with a real fix; an
        // order with zero latitude or longitude gets -1 as unknown. Without a fix, distances keep
        // whatever the parsed objects hold.
        if (locateSucc) {
            for (LogisticsOrderInfo orderInfo : dataList) {
                int status = orderInfo.getEnd_status();
                if (status == 0) {
                    double lat2 = orderInfo.getLat();
                    double lng2 = orderInfo.getLng();
                    if (lat2 == 0 || lng2 == 0) {
                        orderInfo.setDistance(-1);
                    } else {
                        double distance = GeoUtil.culDistance(lat, lng, lat2, lng2);
                        orderInfo.setDistance(distance);
                    }
                }
            }
        }
        // Open orders come before all others. Among open ones, known distances ascend and unknown
        // (negative) ones go last, so 3.2, -1, 1.5 becomes 1.5, 3.2, -1. Non-open orders compare
        // equal, and since Collections.sort is stable they keep the server's order.
        Collections.sort(dataList, new Comparator<LogisticsOrderInfo>() {
            @Override
            public int compare(LogisticsOrderInfo p1, LogisticsOrderInfo p2) {
                int end_status1 = p1.getEnd_status();
                int end_status2 = p2.getEnd_status();
                if(end_status1!=0 && end_status2!=0){
                    return 0;
                }
                if(end_status1==0 && end_status2==0){
                    double d1=p1.getDistance();
                    double d2=p2.getDistance();
                    if(d1<0 || d2<0){
                        return d1<0?(d2<0?0:1):-1;
                    }else if (d1 < d2)
                        return -1;
                    else if (d1 > d2)
                        return 1;
                    else
                        return 0;
                }else{
                    return end_status1==0?-1:1;
                }
            }
        });
        adapter = new LogisticPathPlanShowAdapter(this, dataList);
        lv.setAdapter(adapter);
    }

    @Override
    public void onReceive(LocationInfo locationInfo) {
        // Takes the same lock as the request callback, so the check of needSort cannot interleave
        // with the arrival of dataList.
        lock.lock();
        try {
            isLocated = true;
            if (locationInfo != null) {
                String lat = locationInfo.getLat();
                String lng = locationInfo.getLng();
                String adr = locationInfo.getAddress();
                if (!GeoUtil.isEmptyLocateInfo(lat, lng, adr)) {
                    this.locateSucc = true;
                    this.lng = NumberUtils.parseDouble(lng);
                    this.lat = NumberUtils.parseDouble(lat);
                }
            }
            if (needSort) {
                closeWaitDialog();
                sortAndShow();
            }
        } finally {
            lock.unlock();
        }
    }
}
