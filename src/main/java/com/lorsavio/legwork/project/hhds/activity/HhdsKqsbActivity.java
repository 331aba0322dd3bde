package com.lorsavio.legwork.project.hhds.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.legwork.databinding.HhdsFormKaoqinBinding;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.util.ArrayList;
import java.util.List;

import app.business.BusinessDataParser;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DateUtils;

import org.json.JSONException;

// 考勤上报页面
/**
 * Four checks a day: morning sign-in and sign-out, afternoon sign-in and sign-out, sent as
 * check_type 1 to 4. Today's records of kq_check_hhdsj mark the checks already done, and the
 * first one not done is preselected.
 */
public class HhdsKqsbActivity extends BaseStatusActivity
{
    private static final String MODEL = "kq_check_hhdsj";
    private static final String[] CHECK_NAMES = {"上午签到", "上午签退", "下午签到", "下午签退"};

    private HhdsFormKaoqinBinding binding;
    private LinearLayout[] checkLayouts;
    private CheckBox[] checkViews;
    private TextView[] timeViews;
    private boolean[] done = new boolean[4];
    private int checkType = -1; // 1 到 4，未选择为 -1
    private String empId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = HhdsFormKaoqinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        empId = PreferenceManager.getDefaultSharedPreferences(this).getString("userid_2", "");
        initUI();
        initData();
    }

    private void initUI()
    {
        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        checkLayouts = new LinearLayout[]{binding.moringSignInLayout, binding.moringSignOutLayout,
                binding.aftemoonSignInLayout, binding.aftemoonSignOutLayout};
        checkViews = new CheckBox[]{binding.moringSignInCheck, binding.moringSignOutCheck,
                binding.aftemoonSignInCheck, binding.aftemoonSignOutCheck};
        timeViews = new TextView[]{binding.signInTime, binding.moringSignOutTime,
                binding.aftemoonSignInTime, binding.aftemoonSignOutTime};
        TextView[] nameViews = {binding.moringSignIn, binding.moringSignOut,
                binding.aftemoonSignIn, binding.aftemoonSignOut};
        for (int i = 0; i < 4; i++) {
            nameViews[i].setText(CHECK_NAMES[i]);
            final int index = i;
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            };
            checkLayouts[i].setOnClickListener(listener);
            checkViews[i].setOnClickListener(listener);
        }

        binding.kaoqinImage.setData(0);
        binding.locateview.startLocate();
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Checks done today stay checked; of the others only the chosen one is checked.
     */
    private void select(int index)
    {
        for (int i = 0; i < 4; i++) {
            if (!done[i]) {
                checkViews[i].setChecked(i == index);
            }
        }
        checkType = done[index] ? -1 : index + 1;
    }

    private void initData()
    {
        ResultHandler handler = new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String result) {
                closeWaitDialog();
                for (JSONObject record : BusinessDataParser.parseJsonInfo(MODEL, result)) {
                    int index = record.getIntValue("check_type") - 1;
                    if (index >= 0 && index < 4) {
                        done[index] = true;
                        checkViews[index].setChecked(true);
                        checkViews[index].setEnabled(false);
                        checkLayouts[index].setEnabled(false);
                        timeViews[index].setText(record.getString("check_time"));
                    }
                }
                for (int i = 0; i < 4; i++) {
                    if (!done[i]) {
                        select(i);
                        return;
                    }
                }
                // 今日考勤已全部完成
                binding.btnSubmit.setVisibility(View.GONE);
            }
        });
        List<FilterCondition> filters = new ArrayList<FilterCondition>();
        filters.add(new FilterCondition("emp_id", empId, FilterOperation.EQUAL));
        filters.add(new FilterCondition("check_date", DateUtils.getSimpDateStr(), FilterOperation.EQUAL));
        showWaitDialog("界面加载中...");
        WorkLogic.queryData(this, MODEL, filters, handler, 0);
    }

    private void submit()
    {
        if (checkType <= 0) {
            CommonTools.alertError(this, "请选择考勤类型！");
            return;
        }
        if (binding.locateview.isEmptyLocateInfo()) {
            CommonTools.alertError(this, "请先定位！");
            return;
        }
        if (binding.kaoqinImage.isEmpty()) {
            CommonTools.alertError(this, "请拍照！");
            return;
        }
        org.json.JSONObject reqData = new org.json.JSONObject();
        org.json.JSONObject value = new org.json.JSONObject();
        org.json.JSONObject fields = new org.json.JSONObject();
        try {
            reqData.put("code", "SUBMIT_FORM_DATA");
            reqData.put("value", value);
            value.put("model", MODEL);
            value.put("values", fields);
            fields.put("emp_id", empId);
            fields.put("check_type", checkType);
            fields.put("check_date", DateUtils.getSimpDateStr());
            fields.put("check_time", DateUtils.getSysHours());
            fields.put("longitude", binding.locateview.getmLng());
            fields.put("latitude", binding.locateview.getmLat());
            fields.put("address", binding.locateview.getmAddr());
            fields.put("remark", binding.remark.getText().toString().trim());
            fields.put("imgid", binding.kaoqinImage.getAllFileNameList());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResultHandler handler = new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String json) {
                closeWaitDialog();
                CommonTools.alertSucc(HhdsKqsbActivity.this, CHECK_NAMES[checkType - 1] + "成功");
                back();
            }
        });
        showWaitDialog("考勤上报中...");
        WorkLogic.uploadBinary(this, "NI_MOBILE", reqData, binding.kaoqinImage.getAllFileList(), handler);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        binding.kaoqinImage.afterCamera(requestCode, resultCode, data);
    }
}
