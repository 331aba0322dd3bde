/*
 * Collects a leave request and submits it as a SUBMIT_FORM_DATA JSON request. The leave type comes
 * back from InfoSelectActivity and the time type from InfoSelectWithSetActivity, which is given a
 * fixed three-option list. onActivityResult writes each chosen name into its TextView and switches
 * between the start/end date rows and the single-date row. The submit handler reads that displayed
 * text back to choose a branch, validates the dates, builds the nested request and sends it
 * through WorkLogic. The leave time type text is the state both paths share: it must equal one of
 * the three option literals, or submission stops with an alert.
 */
package com.lorsavio.legwork.project.hhds.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.activity.InfoSelectActivity;
import com.lorsavio.lib.activity.InfoSelectWithSetActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.MyDateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

// 请假上报页面
public class HhdsLeaveActivity extends BaseStatusActivity
{
    /**
     * Its displayed name is sent unchanged as hhdsjLeaveType, so the text set in onActivityResult
     * is what the server receives.
     */
    private TextView leaveType; // 请假类型
    /**
     * Submit compares this text with 全天, 上午 and 下午; any other text, including the 请选择 placeholder,
     * blocks submission.
     */
    private TextView leaveTimeType; // 时间类型
    /**
     * Single date used for the 上午 and 下午 options, sent as both startTime and endTime.
     */
    private MyDateView txt_time; // 请假时间
    private EditText remark; // 备注
    /**
     * The start and end pickers are read only in the 全天 branch of submit.
     */
    private MyDateView starttime;
    private MyDateView endtime;
    private LinearLayout startTimeLayout; // 请假开始时间
    private LinearLayout endTimeLayout; // 请假结束时间
    private LinearLayout leaveTimeLayout; // 请假类型时间
    /**
     * These request codes let onActivityResult tell the leave type picker result from the time
     * type picker result.
     */
    private final int REQUESTCODE_LEAVETYPE = 1;
    private final int REQUESTCODE_LEAVETIMETYPE = 2;
    private Button submitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initUI, because every findViewById there looks up
        // views in it.
        setContentView(R.layout.activity_leave);
        initUI();
    }

    private void initUI()
    {
        TextView titleView = (TextView) findViewById(R.id.title);
        leaveType = (TextView) findViewById(R.id.txt_leavetype);
        leaveTimeType = (TextView) findViewById(R.id.txt_timetype);
        txt_time = (MyDateView) findViewById(R.id.txt_time);
        remark = (EditText) findViewById(R.id.txt_leaveremark);

        starttime = (MyDateView) findViewById(R.id.txt_starttime);
        endtime = (MyDateView) findViewById(R.id.txt_endtime);
        startTimeLayout = (LinearLayout) findViewById(R.id.leave_starttime_layout);
        endTimeLayout = (LinearLayout) findViewById(R.id.leave_endtime_layout);
        leaveTimeLayout = (LinearLayout) findViewById(R.id.leave_time_layout);

        ImageView backBtn = (ImageView) findViewById(R.id.btn_back);
        submitBtn = (Button) findViewById(R.id.btn_text);

        // The title bar's text button is reused as the submit button by making it visible and
        // relabelling it.
        submitBtn.setVisibility(View.VISIBLE);
        submitBtn.setText("申请");
        titleView.setText("请假上报");

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        leaveType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HhdsLeaveActivity.this, InfoSelectActivity.class);
                // The selector is told which list to show through the tabname extra, and its
                // choice returns as infoid and infoname under REQUESTCODE_LEAVETYPE.
                intent.putExtra("tabname","hhds_leave_type");
                startActivityForResult(intent,REQUESTCODE_LEAVETYPE);
            }
        });

        leaveTimeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ids 0, 1 and 2 match the checkType values sent on submit, but only the
                // returned infoname is used afterwards; the choice is decided by its text.
                List<Map<String,String>> mapList = new ArrayList<>();
                Map<String,String> map1 = new HashMap<>();
                map1.put("id", "0");
                map1.put("name","全天");

                Map<String,String> map2 = new HashMap<>();
                map2.put("id", "1");
                map2.put("name","上午");

                Map<String,String> map3 = new HashMap<>();
                map3.put("id", "2");
                map3.put("name","下午");

                mapList.add(map1);
                mapList.add(map2);
                mapList.add(map3);
                DataInfo dataInfo = new DataInfo();
                dataInfo.setList(mapList);
                Intent intent = new Intent(HhdsLeaveActivity.this, InfoSelectWithSetActivity.class);
                // The option list travels to the selector wrapped in DataInfo under the mapData
                // extra.
                intent.putExtra("mapData",dataInfo);
                startActivityForResult(intent,REQUESTCODE_LEAVETIMETYPE);
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // 请假理由必填
                if (TextUtils.isEmpty(remark.getText().toString()))
                {
                    CommonTools.alert(HhdsLeaveActivity.this, "请假理由不能为空！", 2);
                    return;
                }
                JSONObject reqData = new JSONObject();
                JSONObject value = new JSONObject();
                JSONObject fields = new JSONObject();

                try
                {
                    // The request nests as code plus value, where value holds model and values,
                    // and values holds the form fields. value is attached before it is filled;
                    // this works because the JSONObject keeps a reference to value, not a copy.
                    reqData.put("code", "SUBMIT_FORM_DATA");
                    reqData.put("value", value);
                    value.put("model", "kq_leave_hhdsj");
                    fields.put("hhdsjLeaveType",leaveType.getText().toString());

                    // Each time type branch sets its own checkType and date fields. Every branch
                    // returns early on invalid input, so no request is sent.
                    if("全天".equals(leaveTimeType.getText().toString())){
                        fields.put("checkType","0");
                        if (!TextUtils.isEmpty(starttime.getText().toString()) && !TextUtils.isEmpty(endtime.getText().toString()))
                        {
                            // Both dates are parsed to longs and compared. Because the test is
                            // strictly greater, a one-day leave with equal start and end passes,
                            // while a start one day after the end is rejected.
                            long y = DateUtils.getSimpleLongTime(starttime.getText().toString());
                            long z = DateUtils.getSimpleLongTime(endtime.getText().toString());
                            if (y > z)
                            {
                                CommonTools.alert(HhdsLeaveActivity.this, "请假开始日期不能大于结束日期，请重新选择", 2);
                                return;
                            }
                        }else{
                            CommonTools.alert(HhdsLeaveActivity.this, "请选择请假日期", 2);
                            return;
                        }
                        fields.put("endTime", endtime.getText().toString());
                        fields.put("startTime", starttime.getText().toString());
                    }else if("上午".equals(leaveTimeType.getText().toString())){
                        fields.put("checkType","1");
                        if (TextUtils.isEmpty(txt_time.getText().toString())){
                            CommonTools.alert(HhdsLeaveActivity.this, "请假日期不能为空！", 2);
                            return;
                        }
                        // For a half-day leave the same date fills both startTime and endTime.
                        fields.put("endTime", txt_time.getText().toString());
                        fields.put("startTime", txt_time.getText().toString());
                    }else if("下午".equals(leaveTimeType.getText().toString())){
                        fields.put("checkType","2");
                        if (TextUtils.isEmpty(txt_time.getText().toString())){
                            CommonTools.alert(HhdsLeaveActivity.this, "请假开日期不能为空！", 2);
                            return;
                        }
                        fields.put("endTime", txt_time.getText().toString());
                        fields.put("startTime", txt_time.getText().toString());
                    }else{
                        CommonTools.alert(HhdsLeaveActivity.this, "请选择时间类型", 2);
                        return;
                    }
                    fields.put("remark", remark.getText().toString());
                    // The fields are attached to value only after every check has passed.
                    value.put("values", fields);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                ResultHandler handler = new ResultHandler(HhdsLeaveActivity.this, new RequestSuccListener()
                {

                    @Override
                    public void doWhenSucc(String json)
                    {
                        // On success the user is alerted, the wait dialog is closed and the screen
                        // finishes, which returns to the previous activity.
                        CommonTools.alert(HhdsLeaveActivity.this, "申请成功！", 1);
                        closeWaitDialog();
                        finish();
                    }
                });
                // The wait dialog is shown before the request starts. The success callback closes
                // it.
                showWaitDialog("请稍后。。");
                WorkLogic.requestJson(HhdsLeaveActivity.this, "NI_MOBILE", reqData, handler, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // If the picker returns no Intent, nothing on the form changes.
        if (data != null)
        {
            String infoid = data.getStringExtra("infoid");
            if(requestCode == REQUESTCODE_LEAVETIMETYPE){
                String infoname = data.getStringExtra("infoname");
                // The name is stored as both tag and text, but submit reads only the text.
                leaveTimeType.setTag(infoname);
                leaveTimeType.setText(infoname);

                // 全天 shows the start and end date rows. Any other choice shows only the single
                // date row.
                if("全天".equals(leaveTimeType.getText().toString())){
                    startTimeLayout.setVisibility(View.VISIBLE);
                    endTimeLayout.setVisibility(View.VISIBLE);
                    leaveTimeLayout.setVisibility(View.GONE);
                }else{
                    startTimeLayout.setVisibility(View.GONE);
                    endTimeLayout.setVisibility(View.GONE);
                    leaveTimeLayout.setVisibility(View.VISIBLE);
                }

            }else if(requestCode == REQUESTCODE_LEAVETYPE){
                // Leave types whose infoid parses below 5 are forced to 全天. For example, infoid
                // "3" sets 全天 and locks the time type, while "7" unlocks it and resets it to 请选择,
                // so a time type must be chosen again.
                if(Integer.parseInt(infoid) < 5){ // 此类请假固定为全天
                    leaveTimeType.setText("全天");
                    // Making the view unclickable stops its click listener from opening the time
                    // type picker, so the forced 全天 cannot be changed.
                    leaveTimeType.setClickable(false);
                    startTimeLayout.setVisibility(View.VISIBLE);
                    endTimeLayout.setVisibility(View.VISIBLE);
                    leaveTimeLayout.setVisibility(View.GONE);
                }else{
                    leaveTimeType.setClickable(true);
                    leaveTimeType.setText("请选择");
                }

                // The leave type name is stored after the time type has been adjusted. Submit
                // later sends this text.
                String leavetype = data.getStringExtra("infoname");
                leaveType.setTag(leavetype);
                leaveType.setText(leavetype);
            }
        }
    }
}
