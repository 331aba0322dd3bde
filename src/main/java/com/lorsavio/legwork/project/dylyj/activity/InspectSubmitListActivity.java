/*
 * Shows patrol submissions queried from the insp_bb_patrol model for a chosen date range, in a
 * list tab and a map tab that share one screen area. onCreate starts location updates, wires the
 * views, adds or reuses the two fragments and sends the first query; that order matters because
 * refreshData reads the date buttons and fills both fragments. Each reply replaces dataList, goes
 * to the map fragment as is and to the list fragment either in server order or, once a location is
 * known, sorted nearest first. dataList, locationInfo and dataMap are shared by the request
 * callback, the location callback and onActivityResult, which writes a handled item's new status
 * back and redraws both fragments.
 */
package com.lorsavio.legwork.project.dylyj.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.legwork.domain.InspectSubmitInfo;
import com.lorsavio.legwork.project.dylyj.fragment.DylyjInspectDataShowFragment;
import com.lorsavio.legwork.project.dylyj.fragment.DylyjInspectMapShowFragment;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;

import app.locate.LocationReceiver;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import app.info.CommonTools;
import app.util.DateUtils;
import app.util2.GpsLocateUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InspectSubmitListActivity extends BaseStatusActivity
{
    //Request code for handling a trouble.
    public static final int REQUESTCODE_HANDLETROUBLE = 2115;
    //Request code for opening the detail page.
    public static final int REQUESTCODE_GOTODETAIL = 2116;

    /**
     * Kept as a field so the anonymous listeners and the request callback can pass the activity as
     * a Context for dialogs and alerts.
     */
    private Context             mContext          = this;

    //Start and end date buttons.
    private Button mStartDateBtn, mEndDateBtn;
    /**
     * Tab labels and their backgrounds; the selected state on each pair marks which tab is
     * showing, and turnTab keeps both pairs in step with currTab.
     */
    private TextView            dataShowView, mapShowView;
    private View                dataShowViewBg, mapShowViewBg;

    //Current tab (1: list, 2: map).
    private int                 currTab = 1;

    //Fragment.
    private DylyjInspectDataShowFragment dataShowFragment;
    private DylyjInspectMapShowFragment  mapShowFragment;
    /**
     * Latest query result, replaced on every reply and possibly null; it is passed to both
     * fragments and sorted in place by sortByDistance.
     */
    private List<InspectSubmitInfo> dataList;
    /**
     * Null until the first fix arrives; while it is null, replies are shown in server order and
     * dataMap stays empty.
     */
    private LocationInfo locationInfo;
    /**
     * Index from bb_patrol_id to item for onActivityResult; a repeated id keeps only the last item
     * with that id.
     */
    private Map<String, InspectSubmitInfo> dataMap = new HashMap<>();

    /******************************************************************************************************/
    //For fragments.
    /******************************************************************************************************/

    //Add list and map fragments.
    private void initFragment()
    {
        // After the activity is recreated the fragment manager restores fragments under their
        // tags, so they are looked up before any new ones are made.
        dataShowFragment = (DylyjInspectDataShowFragment) this.getSupportFragmentManager().findFragmentByTag("dataShow");
        mapShowFragment = (DylyjInspectMapShowFragment) this.getSupportFragmentManager().findFragmentByTag("mapShow");
        // Both must be found to be reused; if either is missing, two new fragments are created and
        // added.
        if(dataShowFragment != null && mapShowFragment != null)
        {
            // Restored fragments keep whatever shown or hidden state they had, so currTab, which
            // starts at 1 here, is applied to them and to the tab views.
            this.turnTab();
            return;
        }

        dataShowFragment = new DylyjInspectDataShowFragment();
        mapShowFragment = new DylyjInspectMapShowFragment();

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // Both fragments go into the same container and only one is visible at a time, starting
        // with the list because currTab starts at 1.
        transaction.add(R.id.panel_frame, dataShowFragment, "dataShow");
        transaction.add(R.id.panel_frame, mapShowFragment, "mapShow");

        //Hide second fragment first.
        transaction.hide(mapShowFragment);

        //Finish.
        transaction.commitAllowingStateLoss();
    }

    /******************************************************************************************************/
    //For tabs.
    /******************************************************************************************************/

    //Switch between list and map tabs.
    private void turnTab()
    {
        //Get transaction.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();

        // Tab 1 shows the list and any other value shows the map; the selection flags on labels
        // and backgrounds follow whichever fragment is shown.
        if(currTab == 1)
        {
            dataShowView.setSelected(true);
            dataShowViewBg.setSelected(true);
            mapShowView.setSelected(false);
            mapShowViewBg.setSelected(false);
            transaction.show(dataShowFragment);
            transaction.hide(mapShowFragment);
        }
        else
        {
            dataShowView.setSelected(false);
            dataShowViewBg.setSelected(false);
            mapShowView.setSelected(true);
            mapShowViewBg.setSelected(true);
            transaction.hide(dataShowFragment);
            transaction.show(mapShowFragment);
        }

        //Finish.
        transaction.commitAllowingStateLoss();
    }

    //Initialize views and listeners.
    private void initUI()
    {
        //Get views.
        ImageView btnBack = (ImageView) this.findViewById(R.id.btn_back);
        TextView titleView = (TextView) this.findViewById(R.id.title);
        Button queryBtn = (Button) this.findViewById(R.id.btn_query);
        mStartDateBtn = (Button) findViewById(R.id.selectView_startDate);
        mEndDateBtn = (Button) findViewById(R.id.selectView_endDate);

        dataShowView = (TextView)this.findViewById(R.id.tab1);
        dataShowViewBg = this.findViewById(R.id.tab1_bg);
        mapShowView = (TextView)this.findViewById(R.id.tab2);
        mapShowViewBg = this.findViewById(R.id.tab2_bg);

        //Get parameters from Intent.
        String title = this.getIntent().getStringExtra("title");

        //Fill properties.
        titleView.setText(title == null?"员工巡查信息":title);

        //Get start and end date.
        String startDate = DateUtils.getFirstSimpDateStr();
        // These button texts are the only store of the chosen range: refreshData reads them back
        // as filter values, and the date pickers parse them to compare start and end.
        String endDate = DateUtils.getSimpDateStr();

        //Initialize date selectors.
        mStartDateBtn.setText(startDate);
        mEndDateBtn.setText(endDate);

        // Matches currTab's initial value of 1, so the list tab looks selected before any turnTab
        // call.
        dataShowView.setSelected(true);
        dataShowViewBg.setSelected(true);
        mapShowView.setSelected(false);
        mapShowViewBg.setSelected(false);

        //To back.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InspectSubmitListActivity.this.back();
            }
        });

        //To refresh data.
        queryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-queries with whatever dates the buttons show now; the pickers are what keep
                // start no later than end.
                InspectSubmitListActivity.this.refreshData();
            }
        });

        //To set start date.
        mStartDateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date, not on the date already shown on the button.
                final Calendar c = Calendar.getInstance();

                DatePickerDialog dateDlg = new DatePickerDialog(mContext,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
                            {
                                // The picker's month is zero-based, as Calendar's is, and is
                                // passed unchanged to getNormalDateStr.
                                String startDate = DateUtils.getNormalDateStr(year, month, dayOfMonth);
                                String endDate = mEndDateBtn.getText().toString();
                                Date a = DateUtils.stringToDate(startDate);
                                Date b = DateUtils.stringToDate(endDate);

                                //Keep end date not before start date.
                                if(b.before(a))
                                    mEndDateBtn.setText(startDate);

                                // For example, if the end button shows the 5th of a month and the
                                // 9th is picked as start, the end is moved to the 9th as well, so
                                // the range never inverts; an equal date leaves the end as it is.
                                mStartDateBtn.setText(startDate);
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

                //Show dialog.
                dateDlg.show();
            }
        });

        //To set end date.
        mEndDateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();

                DatePickerDialog dateDlg = new DatePickerDialog(mContext,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
                            {
                                String startDate = mStartDateBtn.getText().toString();
                                String endDate = DateUtils.getNormalDateStr(year, month, dayOfMonth);
                                Date a = DateUtils.stringToDate(startDate);
                                Date b = DateUtils.stringToDate(endDate);

                                //Keep start date not after end date.
                                if(b.before(a))
                                    mStartDateBtn.setText(endDate);

                                // Mirror of the start picker: choosing an end earlier than the
                                // shown start pulls the start back to the new end before the end
                                // button is updated.
                                mEndDateBtn.setText(endDate);
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

                //Show dialog.
                dateDlg.show();
            }
        });

        //To turn tab.
        dataShowView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clicking the tab already shown does nothing, so no transaction is committed for
                // it.
                if(InspectSubmitListActivity.this.currTab != 1)
                {
                    InspectSubmitListActivity.this.currTab = 1;
                    InspectSubmitListActivity.this.turnTab();
                }
            }
        });

        //To turn tab.
        mapShowView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(InspectSubmitListActivity.this.currTab != 2)
                {
                    InspectSubmitListActivity.this.currTab = 2;
                    InspectSubmitListActivity.this.turnTab();
                }
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //Basic initializing.
        this.setContentView(R.layout.dylyj_activity_inspectlist_main);

        //Get current location.
        LocateManager.INSTANCE.startMainLocationClient(new LocationReceiver()
        {
            @Override
            public void onReceive(LocationInfo locationInfo)
            {
                // Each fix replaces the stored location; re-sorting happens only when a non-empty
                // list is already loaded, otherwise the next reply does the sorting.
                InspectSubmitListActivity.this.locationInfo = locationInfo;

                if(InspectSubmitListActivity.this.dataList != null && !InspectSubmitListActivity.this.dataList.isEmpty())
                {
                    InspectSubmitListActivity.this.sortByDistance();
                }
            }
        });

        //Initialize other UI.
        this.initUI();

        //Initialize fragments.
        this.initFragment();

        //Load data.
        this.refreshData();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        // setIntent makes later getIntent calls see the new extras, but the title is read only in
        // initUI, so here only the data is re-queried using the current date buttons.
        super.onNewIntent(intent);

        //Update intent.
        this.setIntent(intent);

        //Update related data.
        this.refreshData();
    }

    //To sort by distance.
    private void sortByDistance()
    {
        // dataMap is rebuilt only here, so it is filled only after both a location and a data list
        // exist. Until a location arrives, onActivityResult looks the item up in dataList instead.
        dataMap.clear();
        // Distances are measured from the latest fix, so this must only run once locationInfo is
        // set; the location callback sets it just before calling, and refreshData checks it first.
        List<InspectSubmitInfo> dataList = this.dataList;

        // When the query returned no list, dataMap has already been emptied, and the list fragment
        // is cleared as well.
        if (dataList == null)
        {
            dataShowFragment.setData(dataList);
            return;
        }

        // Each item's distance is written into the item itself, which the comparator then reads.
        for(InspectSubmitInfo info : dataList) {
            String dataId = info.getBb_patrol_id();

            //Get distance.
            info.setDistance(GpsLocateUtil.culDistance(info.getLatitude(), info.getLongitude(),
                    this.locationInfo.getLat(), this.locationInfo.getLng()));

            dataMap.put(dataId, info);
        }

        //Sort by distance.
        Collections.sort(dataList, new Comparator<InspectSubmitInfo>() {
            // Ascending int distance, nearest first; Collections.sort is stable, so items at equal
            // distance keep the server's order.
            @Override
            public int compare(InspectSubmitInfo a, InspectSubmitInfo b)
            {
                int d1 = a.getDistance();
                int d2 = b.getDistance();

                if(d1 < d2)
                    return -1;
                else if(d1 > d2)
                    return 1;
                else
                    return 0;
            }
        });

        //Show list fragment.
        dataShowFragment.setData(dataList);
    }

    //Query insp_bb_patrol with date filter.
    private void refreshData()
    {
        //Show wait dialog.
        this.showWaitDialog("加载数据中...");

        //Initialize request JSON.
        JSONObject requestData = new JSONObject();
        JSONObject valueData = new JSONObject();
        JSONArray filterArray = new JSONArray();

        // Builds {code: GET_QUERY_DATA, value: {model, authorization, filters}}, where filters
        // holds two conditions on submittime, one using the start button's text and one using the
        // end button's.
        try
        {
            requestData.put("code", "GET_QUERY_DATA");
            valueData.put("model", "insp_bb_patrol");
            valueData.put("authorization", "WITHOUT_AUTHORIZATION");

            //Fill filter array.
            JSONObject filterInfo1 = new JSONObject();
            filterInfo1.put("name", "submittime");
            filterInfo1.put("operation", FilterOperation.EOGT);
            filterInfo1.put("value", mStartDateBtn.getText().toString());
            filterArray.put(filterInfo1);

            JSONObject filterInfo2 = new JSONObject();
            filterInfo2.put("name", "submittime");
            filterInfo2.put("operation", FilterOperation.EOLT);
            filterInfo2.put("value", mEndDateBtn.getText().toString());
            filterArray.put(filterInfo2);

            valueData.put("filters", filterArray);

            //Complete data.
            requestData.put("value", valueData);
        }
        catch (JSONException e)
        {
            // If any put fails, the error is only printed and the request below is still sent with
            // whatever was already filled in.
            e.printStackTrace();
        }

        //Send request.
        WorkLogic.requestJson(this, "NI_MOBILE", requestData, new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String jsonStr)
            {
                // The reply's insp_bb_patrol field holds the rows as a JSON array string, which
                // fastjson maps onto InspectSubmitInfo objects.
                com.alibaba.fastjson.JSONObject requestData = JSON.parseObject(jsonStr);

                InspectSubmitListActivity.this.dataList = JSON.parseArray(requestData.getString("insp_bb_patrol"), InspectSubmitInfo.class);

                // The alert does not stop a null or empty list from being passed on to both
                // fragments below.
                if(InspectSubmitListActivity.this.dataList == null || InspectSubmitListActivity.this.dataList.isEmpty())
                {
                    CommonTools.alertError(mContext, "无巡查上报数据信息！");
                }

                //Show items on map.
                InspectSubmitListActivity.this.mapShowFragment.setData(InspectSubmitListActivity.this.dataList);

                //Sort and show.
                if(InspectSubmitListActivity.this.locationInfo == null)
                {
                    //Refresh list(default order).
                    InspectSubmitListActivity.this.dataShowFragment.setData(InspectSubmitListActivity.this.dataList);
                }
                else
                {
                    //Re-sorted by distance.
                    InspectSubmitListActivity.this.sortByDistance();
                }
            }
        }), 0);
    }

    //Update the status of a handled item.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the trouble-handling screen is acted on; other request
        // codes, including REQUESTCODE_GOTODETAIL, change nothing here.
        super.onActivityResult(requestCode, resultCode, data);

        //Get data.
        if(requestCode == REQUESTCODE_HANDLETROUBLE && resultCode == RESULT_OK && data != null) {
            // RESULT_DATA carries the item's bb_patrol_id and RESULT_PARAM carries its new status.
            String dataId = data.getStringExtra("RESULT_DATA");
            String resultStatus = data.getStringExtra("RESULT_PARAM");
            InspectSubmitInfo info = dataMap.get(dataId);
            // Falls back to scanning dataList when dataMap has no entry, as happens before any
            // location fix; the scan has no break, so with repeated ids the last match wins.
            if(info == null && dataList != null) {
                for(InspectSubmitInfo item : dataList) {
                    if(dataId != null && dataId.equals(item.getBb_patrol_id()))
                        info = item;
                }
            }
            if(info != null) {
                // The status is set on the item object inside dataList, the list passed to the
                // fragments, and each fragment is then told to redraw; the map fragment also
                // receives the id and status for that item's marker.
                info.setStatus(resultStatus);

                //Update data in fragments.
                //Refresh list first.
                dataShowFragment.refreshData();
                //Refresh marker.
                mapShowFragment.refreshData(dataId, resultStatus);
            }
        }
    }
}
