/*
 * Shows the store details for one visit plan item and lets the user start or resume that visit.
 * onCreate reads the plan id, store coordinates and status from the intent, binds the views, then
 * queries the server for the plan item, filling the views and mStoreId/mStoreName from the first
 * returned row. The submit button depends on mStoreId from that response; it may first compare the
 * current location with the store position. readyToEnter then moves a status-1 plan to status 2 on
 * the server before enterVisitMenu saves the shop to preferences, opens the shop screen and
 * finishes.
 */
package com.lorsavio.legwork.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.VisitItemInfo;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;

import app.info.CommonTools;
import app.locate.LocationReceiver;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.shop.ShopEntryActivity;
import app.util.NumberUtils;
import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitPlanNewLastInfoActivity extends BaseStatusActivity {
    private TextView nameView;
    private TextView addrView;
    private TextView contactView;
    private TextView phoneView;
    private TextView lastVisitInTimeView;
    private TextView lastVisitOutTimeView;
    private TextView remarkView;

    /**
     * Intent extra keys read in onCreate; when EXTRA_STATUS is absent the status defaults to 1.
     */
    public static final String EXTRA_PLANID = "EXTRA_PLANID";
    public static final String EXTRA_STORELNG = "EXTRA_STORELNG";
    public static final String EXTRA_STORELAT = "EXTRA_STORELAT";
    public static final String EXTRA_STATUS = "EXTRA_STATUS";

    private String mPlanId;
    private String mStoreId;
    private String mStoreName;
    private String mStoreLng;
    private String mStoreLat;
    /**
     * A value of 1 selects the start path, which also sends status 2 to the server; any other
     * value resumes without that update.
     */
    private int mPlanStatus;
    /**
     * Geofence radius in metres, compared against the AMap line distance; onCreate replaces it
     * with the "geofencerange" preference, keeping 500 when unset.
     */
    private float mGeoFenceRange = 500f;


    private void initUI()
    {
        TextView titleView=(TextView)findViewById(R.id.title);
        ImageView backBtn=(ImageView)findViewById(R.id.btn_back);
        Button submitBtn=(Button)findViewById(R.id.btn_submit);
        nameView=(TextView)findViewById(R.id.visititem_name);
        addrView=(TextView)findViewById(R.id.visititem_addr);
        contactView=(TextView)findViewById(R.id.visititem_contact);
        phoneView=(TextView)findViewById(R.id.visititem_phone);
        lastVisitInTimeView=(TextView)findViewById(R.id.visititem_lastintime);
        lastVisitOutTimeView=(TextView)findViewById(R.id.visititem_lastouttime);
        remarkView=(TextView)findViewById(R.id.visititem_remark);

        // Status 1 and every other status differ only in the title and button text set here and in
        // whether readyToEnter updates the server.
        if(mPlanStatus==1)
        {
            titleView.setText("上次拜访信息");
            submitBtn.setText("开始拜访");
        }
        else
        {
            titleView.setText("本次拜访信息");
            submitBtn.setText("继续拜访");
        }

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mStoreId is only assigned once refreshData's response holds at least one row, so
                // a tap before loading finishes or after an empty result shows this alert instead.
                if(TextUtils.isEmpty(mStoreId))
                    CommonTools.alert(VisitPlanNewLastInfoActivity.this, "系统异常，请重新进入该界面！", 2);
                else
                {
                    SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(VisitPlanNewLastInfoActivity.this);
                    // With the flag unset the location check is skipped entirely and the visit
                    // starts straight away.
                    boolean useGeofence=sp.getBoolean("isusegeofence", false);
                    if(useGeofence)
                        check();
                    else
                        readyToEnter();
                }
            }
        });

    }

    /**
     * Requests one location fix and lets the visit start only when it lies strictly inside
     * mGeoFenceRange of the store; otherwise a dialog is shown and nothing else happens.
     */
    private void check()
    {
        showWaitDialog("正在核对信息，请稍后...", true);
        LocateManager.INSTANCE.startMainLocationClient(new LocationReceiver() {
            @Override
            public void onReceive(LocationInfo locationInfo) {
                String lat=locationInfo.getLat();
                String lng=locationInfo.getLng();
                double lng_cur=NumberUtils.parseDouble(lng);
                double lat_cur=NumberUtils.parseDouble(lat);
                boolean isInRange=false;
                // A zero latitude or longitude is taken as no usable fix, so isInRange stays false
                // and the out-of-range dialog appears.
                if(lat_cur!=0&&lng_cur!=0)
                {
                    double dis = AMapUtils.calculateLineDistance(new LatLng(lat_cur, lng_cur), new LatLng(NumberUtils.parseDouble(mStoreLat), NumberUtils.parseDouble(mStoreLng)));
                    // With a 500 m range, a distance of 320 m passes; exactly 500 m fails because
                    // the comparison is strict.
                    if(dis< mGeoFenceRange)
                        isInRange=true;
                }
                // The wait dialog is closed before either branch so it never stays over the result
                // dialog or the next screen.
                closeWaitDialog();
                if(isInRange)
                    readyToEnter();
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(VisitPlanNewLastInfoActivity.this);
                    builder.setTitle("提示信息");
                    builder.setMessage("请在规定的范围内进行拜访操作！");
                    builder.setNegativeButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
            }
        });
    }

    private void readyToEnter()
    {
        // On the start path enterVisitMenu runs only from the success callback, so the shop screen
        // opens only after the status update succeeds.
        if(mPlanStatus==1)
        {
            ResultHandler resultHandler=new ResultHandler(this, new RequestSuccListener() {
                @Override
                public void doWhenSucc(String ret) {
                    enterVisitMenu();
                }
            });
            VisitItemInfo.updateVisitPlanStatus(this, mPlanId, 2, resultHandler);
        }
        else
            enterVisitMenu();
    }

    private void enterVisitMenu()
    {
        // The shop id, shop name and plan item id are stored for the screens opened next; commit
        // writes synchronously, so they are saved before enterShop is called.
        SharedPreferences.Editor editor= PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("shop_id_2", mStoreId);
        editor.putString("shop_name_2", mStoreName);
        editor.putString("visitplan_curritemid", mPlanId);
        editor.commit();

        // The same generated id is passed to enterShop and submitJrmd, linking the opened shop
        // screen to the later submission.
        final String jrmdActivityId= StringUtils.getRandomUUID();
        ShopEntryActivity.enterShop(this, "TYPE_VISIT", jrmdActivityId);
        // The location arrives asynchronously and may be delivered after finish() below; the
        // callback only uses the captured id and the store fields.
        LocateManager.INSTANCE.startMainLocationClient(new LocationReceiver() {
            @Override
            public void onReceive(LocationInfo locationInfo) {
                ShopEntryActivity.submitJrmd(VisitPlanNewLastInfoActivity.this, mStoreId, mStoreName, locationInfo, jrmdActivityId);
            }
        });
        finish();
    }

    private void refreshData()
    {
        showWaitDialog("加载界面中...", true);
        ResultHandler resultHandler=new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String ret) {
                try {
                    JSONObject jsonObj=new JSONObject(ret);
                    // Only the first row is used; an empty array leaves the views and mStoreId
                    // unchanged, which later blocks the submit button. A missing key throws here
                    // and is caught, keeping whatever fields were already set.
                    JSONArray arr=jsonObj.getJSONArray("visit_plan_dt_no");
                    if(arr.length()>0)
                    {
                        JSONObject arrItem= arr.getJSONObject(0);
                        mStoreId = arrItem.getString("storeid");
                        mStoreName = arrItem.getString("storename");
                        nameView.setText(mStoreName);
                        addrView.setText(arrItem.getString("storeaddr"));
                        contactView.setText(arrItem.getString("username"));
                        phoneView.setText(arrItem.getString("tel"));
                        lastVisitInTimeView.setText(arrItem.getString("lastvisitstm"));
                        lastVisitOutTimeView.setText(arrItem.getString("lastvisitetm"));
                        remarkView.setText(arrItem.getString("summary"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Builds a request of the form
        // {"code":"GET_QUERY_DATA","value":{"model":"visit_plan_dt_no","filters":[{"name":"itemid","operation":EQUAL,"value":planId}]}},
        // selecting the rows for this plan item.
        JSONObject requestJo = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray filtersJa = new JSONArray();
        JSONObject filter_name = new JSONObject();

        try {
            requestJo.put("code", "GET_QUERY_DATA");
            data.put("model", "visit_plan_dt_no" );
            filter_name.put("name", "itemid");
            filter_name.put("operation", FilterOperation.EQUAL);
            filter_name.put("value", mPlanId);
            filtersJa.put(filter_name);
            data.put("filters", filtersJa);
            requestJo.put("value", data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The reply is handed to resultHandler above, which fills the views on success.
        WorkLogic.requestJson(this, "NI_MOBILE", requestJo,resultHandler, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitplan_lastinfo);
        SharedPreferences sp=PreferenceManager.getDefaultSharedPreferences(this);
        // Read before initUI so the geofence radius is in place before the submit button can be
        // tapped.
        mGeoFenceRange =sp.getFloat("geofencerange", 500f);
        mPlanId=getIntent().getStringExtra(EXTRA_PLANID);
        mStoreLng=getIntent().getStringExtra(EXTRA_STORELNG);
        mStoreLat=getIntent().getStringExtra(EXTRA_STORELAT);
        // The status must be known before initUI, which chooses the title and button text from it.
        mPlanStatus=getIntent().getIntExtra(EXTRA_STATUS, 1);

        // initUI must run before refreshData because the response callback writes into the views
        // bound here.
        initUI();
        refreshData();
    }


}
