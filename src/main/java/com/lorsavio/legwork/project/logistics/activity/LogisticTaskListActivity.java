/*
 * Lists logistics tasks with a given status, read from the intent (default 1), by posting a query
 * on the pd_task model and binding the reply to a new adapter. Status 4 also shows a date range
 * panel whose two buttons hold the bounds, and their text goes into the query as extra filters.
 * The intent is read in onCreate and again in onNewIntent, and each run of initUI rebinds the
 * views and listeners. onResume reloads on every return except the first, which onCreate already
 * covers.
 */
package com.lorsavio.legwork.project.logistics.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.legwork.domain.LogisticsTaskInfo;
import com.lorsavio.legwork.project.logistics.adapter.LogisticTaskListAdapter;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.DateUtils;
import app.util.JsonUtil;

public class LogisticTaskListActivity extends BaseStatusActivity {
    public static final String EXTRA_QUERYSTATUS = "EXTRA_QUERYSTATUS";
    public static final String EXTRA_ISPICKING = "EXTRA_ISPICKING";


    //UI
    private Button mStartDateBtn, mEndDateBtn;
    private ListView mLv;
    private LogisticTaskListAdapter mAdapter;

    //常量
    private final int REQUESTCODE_STARTEND = 1642;


    //变量
    private Context mContext=this;
    /**
     * Value matched against the istatus column; 4 also turns on the date panel and its filters.
     */
    private int queryStatus;
    private List<LogisticsTaskInfo> mDataList = new ArrayList<>();
    private boolean isPicking = false;
    /**
     * Lets onResume skip the load right after onCreate, which has already started one.
     */
    private boolean isFirst = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list_datequery);
        // Missing extras fall back to status 1 and not picking.
        queryStatus = getIntent().getIntExtra(EXTRA_QUERYSTATUS, 1);
        isPicking = getIntent().getBooleanExtra(EXTRA_ISPICKING, false);
        initUI();
        refreshData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new extras. initUI is rerun, so the title and
        // the date panel's visibility follow the new intent.
        setIntent(intent);
        queryStatus = getIntent().getIntExtra(EXTRA_QUERYSTATUS, 1);
        isPicking = getIntent().getBooleanExtra(EXTRA_ISPICKING, false);
        initUI();
        refreshData();
    }

    public int getREQUESTCODE_STARTEND() {
        return REQUESTCODE_STARTEND;
    }

    /**
     * Exposes the picking flag taken from the intent.
     */
    public boolean isPicking() {
        return isPicking;
    }



    private void initUI() {
        ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
        TextView title = (TextView) findViewById(R.id.title);
        Button btnQuery = (Button) findViewById(R.id.btn_query);
        LinearLayout queryPanel = (LinearLayout) findViewById(R.id.panel_search);
        mStartDateBtn = (Button) findViewById(R.id.selectView_startDate);
        mEndDateBtn = (Button) findViewById(R.id.selectView_endDate);
        mLv = (ListView) findViewById(R.id.panel_listview);

        // The title comes from a plain "title" extra, not one of the EXTRA constants, and falls
        // back to the default Chinese text when absent.
        String titleStr = getIntent().getStringExtra("title");
        if (titleStr == null) {
            titleStr = "待接受任务";
        }
        title.setText(titleStr);
        // Each setup for status 4 resets both button texts from DateUtils, so a new intent
        // discards a range the user had picked.
        if (queryStatus == 4) {
            String startDate = DateUtils.getFirstSimpDateStr();
            String endDate = DateUtils.getSimpDateStr();
            mStartDateBtn.setText(startDate);
            mEndDateBtn.setText(endDate);
            queryPanel.setVisibility(View.VISIBLE);
        } else {
            queryPanel.setVisibility(View.GONE);
        }
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back();
            }

        });
        // Query reruns refreshData, which reads the current button texts, so a changed range takes
        // effect only on a tap here or on a resume.
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshData();
            }
        });


        mStartDateBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker opens at today's date, not at the date shown on the button.
                Calendar cal = Calendar.getInstance();
                new DatePickerDialog(mContext,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                String startDate = DateUtils.getNormalDateStr(year, monthOfYear, dayOfMonth);
                                String endDate = mEndDateBtn.getText().toString();
                                Date startD = DateUtils.stringToDate(startDate);
                                Date endD = DateUtils.stringToDate(endDate);
                                // Keeps start no later than end: a start picked after the current
                                // end pulls the end to the same day. The end bound is parsed back
                                // from its button text.
                                if (endD.before(startD)) {
                                    mEndDateBtn.setText(startDate);
                                }
                                mStartDateBtn.setText(startDate);
                            }
                        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        mEndDateBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                new DatePickerDialog(mContext,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                String startDate = mStartDateBtn.getText().toString();
                                String endDate = DateUtils.getNormalDateStr(year, monthOfYear, dayOfMonth);
                                Date startD = DateUtils.stringToDate(startDate);
                                Date endD = DateUtils.stringToDate(endDate);
                                // Mirror rule: an end picked before the current start pulls the
                                // start to the same day.
                                if (endD.before(startD)) {
                                    mStartDateBtn.setText(endDate);
                                }
                                mEndDateBtn.setText(endDate);
                            }
                        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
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
            valueJson.put("model", "pd_task");
            JSONObject filter1 = new JSONObject();
            filter1.put("name", "istatus");
            filter1.put("operation", FilterOperation.EQUAL);
            filter1.put("value", queryStatus);
            paramArray.put(filter1);
            // Date filters are added only for status 4: startdate is matched with EOGT against the
            // first button's text and enddate with EOLT against the second's.
            if (queryStatus == 4) {
                JSONObject filter2 = new JSONObject();
                filter2.put("name", "startdate");
                filter2.put("operation", FilterOperation.EOGT);
                filter2.put("value", mStartDateBtn.getText().toString());
                paramArray.put(filter2);

                JSONObject filter3 = new JSONObject();
                filter3.put("name", "enddate");
                filter3.put("operation", FilterOperation.EOLT);
                filter3.put("value", mEndDateBtn.getText().toString());
                paramArray.put(filter3);
            }
            valueJson.put("filters", paramArray);
            paramJson.put("value", valueJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

        WorkLogic.requestJson(this, "NI_MOBILE", paramJson, new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String responseJson) {
                // Each reply replaces the list and sets a new adapter, so old rows are dropped,
                // not merged.
                mDataList = JsonUtil.getListObjFromJsonStr(responseJson, LogisticsTaskInfo.class);
                mAdapter = new LogisticTaskListAdapter(LogisticTaskListActivity.this, mDataList);
                mLv.setAdapter(mAdapter);
            }
        }), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        log("onResume");
        // Skipped once because onCreate has just loaded; every later resume reloads the list.
        if (!isFirst) {
            refreshData();
        } else {
            isFirst = false;
        }
    }

}
