/*
 * Shows a list of cases for a date range and opens CaseInfoSubmitActivity for a tapped row. initUI
 * sets the range from the first date given by DateUtils up to today, and wires two date pickers
 * that move the opposite bound so start never lies after end. refreshData sends the range with the
 * user's mobile number, choosing the request code and endpoint by the useOwnIp flag. On success it
 * replaces mDataList and the adapter. onNewIntent rereads the flag and fetches again, so a reused
 * instance shows fresh data.
 */
package com.lorsavio.legwork.project.hjsfj.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.CaseBaseInfo;
import com.lorsavio.legwork.project.hjsfj.adapter.CaseInfoSubmitListAdapter;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DateUtils;
import app.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 案件信息列表
 */
public class CaseInfoSubmitListActivity extends BaseStatusActivity {

    /**
     * Holds the activity so the anonymous listeners and the adapter can use it as their Context.
     */
    private Context mContext=this;
    private ListView mLv;
    private Button mStartDateBtn;
    private Button mEndDateBtn;
    private CaseInfoSubmitListAdapter mAdapter;
    /**
     * Replaced as a whole on each successful load. The item click indexes into it, and that
     * matches the rows because the adapter is built from this same list.
     */
    private List<CaseBaseInfo> mDataList=new ArrayList<>();
    /**
     * Selects both the request code (SF_AQLB_2 or SF_AQLB) and which WorkLogic.requestJson
     * overload is used.
     */
    private boolean useOwnIp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list_datequery);
        // The flag must be read before refreshData, which depends on it.
        useOwnIp=getIntent().getBooleanExtra("EXTRA_USEOWNIP",false);
        initUI();
        // initUI runs first because refreshData reads the date buttons' text as kssj and jssj.
        refreshData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the new extras.
        setIntent(intent);
        useOwnIp=intent.getBooleanExtra("EXTRA_USEOWNIP",false);
        refreshData();
    }

    private void initUI(){
        ImageView backBtn = (ImageView) findViewById(R.id.btn_back);
        TextView titleTv = (TextView) findViewById(R.id.title);
        Button refreshBtn = (Button) findViewById(R.id.btn_query);
        mStartDateBtn = (Button) findViewById(R.id.selectView_startDate);
        mEndDateBtn = (Button) findViewById(R.id.selectView_endDate);
        mLv = (ListView) findViewById(R.id.panel_listview);

        String title = getIntent().getStringExtra("title");
        // Falls back to 案件信息列表 when the caller passes no title.
        titleTv.setText(title == null ? "案件信息列表" : title);

        String firstDate = DateUtils.getFirstSimpDateStr();
        String currentDate = DateUtils.getSimpDateStr();

        // The date buttons' text is the only record of the query range. Each refresh reads it from
        // here.
        mStartDateBtn.setText(firstDate);
        mEndDateBtn.setText(currentDate);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });

        mStartDateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both pickers open on today's date, whatever date the button currently shows.
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int dayOfMonth) {
                        String strDate = DateUtils.getNormalDateStr(year, month, dayOfMonth);
                        String strStart = strDate;
                        String strEnd = mEndDateBtn.getText().toString();
                        Date dateStart = DateUtils.stringToDate(strStart);
                        Date dateEnd = DateUtils.stringToDate(strEnd);
                        // If the new start is after the current end, the end is moved to the
                        // start. An equal date is kept as it is.
                        if (dateEnd.before(dateStart)) {//当结束日期<开始日期
                            mEndDateBtn.setText(strStart);
                        }
                        mStartDateBtn.setText(strStart);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });
        mEndDateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();

                DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int dayOfMonth) {
                        String strStart = mStartDateBtn.getText().toString();
                        String strEnd = DateUtils.getNormalDateStr(year, month, dayOfMonth);
                        Date dateStart = DateUtils.stringToDate(strStart);
                        Date dateEnd = DateUtils.stringToDate(strEnd);
                        // Mirror of the start picker: an end earlier than the start pulls the
                        // start back to it.
                        if (dateEnd.before(dateStart)) {//当结束日期<开始日期
                            mStartDateBtn.setText(strEnd);
                        }
                        mEndDateBtn.setText(strEnd);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();

            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CaseBaseInfo info=mDataList.get(position);
                Intent intent=new Intent(mContext, CaseInfoSubmitActivity.class);
                intent.putExtra("title","案件详情");
                // The detail screen always gets EXTRA_USEOWNIP true and EXTRA_ISMODIFY false,
                // whatever this list's own flag is. The case is identified by getBh of the tapped
                // row.
                intent.putExtra("EXTRA_USEOWNIP",true);
                intent.putExtra("EXTRA_CASEID",info.getBh());
                intent.putExtra("EXTRA_ISMODIFY",false);
                startActivity(intent);
            }
        });

    }

    private void refreshData() {
        showWaitDialog("加载数据中...");

        // The request code depends on useOwnIp, so both code and endpoint change together.
        String code = null;
        JSONObject reqData = new JSONObject();
        JSONObject value = new JSONObject();
        try {
            if(useOwnIp){
                code = "SF_AQLB_2";
            }else{
                code = "SF_AQLB";
            }
            reqData.put("code", code);
            value.put("mobile", MyApplication.getMobile());
            // Trimmed dates are sent exactly as the buttons display them.
            value.put("kssj", mStartDateBtn.getText().toString().trim());
            value.put("jssj", mEndDateBtn.getText().toString().trim());
            reqData.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResultHandler handler = new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String json) {
                // The response is parsed into a new list. A new adapter is then built and set,
                // rather than updating the old one.
                mDataList = JsonUtil.getListObjFromJsonStr(json, CaseBaseInfo.class);
                mAdapter = new CaseInfoSubmitListAdapter(mContext, mDataList);
                mLv.setAdapter(mAdapter);

            }
        });
        // With useOwnIp the default endpoint overload is used. Otherwise the overload taking an
        // explicit URL sends the request to that address.
        if(useOwnIp){
            WorkLogic.requestJson(this, "NI_MOBILE", reqData, handler, 0);
        }else{
            WorkLogic.requestJson(this, "NI_MOBILE", reqData, handler, 0,"http://203.0.113.10:8088/api");
        }

    }
}
