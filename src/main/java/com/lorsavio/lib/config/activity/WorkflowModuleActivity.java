/*
 * Form screen with workflow action buttons. The buttons for each status come from the
 * "workflowBtn" intent extra as a map from status code to button list. The current status is read
 * from the "workflow_status" preference, defaulting to 11. Each button is found in the inflated
 * layout by a tag equal to its code, and showing a new status first hides the previously shown
 * set. A click may save a new status and passes the action to FormCreator together with mHandler,
 * whose messages carry a status in arg1 to redraw the buttons. Back restores the previous workflow
 * status first.
 */
package com.lorsavio.lib.config.activity;

import res.LayoutIds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.configuration.domain.workflowbtn.WorkflowBtn;
import com.lorsavio.lib.base.domain.workflow.TaskInfo;
import com.lorsavio.lib.config.factorymode.FormCreator;

import java.util.List;
import java.util.Map;

import app.util2.WorkflowHelper;

public class WorkflowModuleActivity extends TableViewBasicActivity {
    private Context mContext=WorkflowModuleActivity.this;
    /**
     * Root of the inflated layout, kept for finding buttons by tag; it must be set before any
     * button refresh.
     */
    private View mView;
    private Map<Integer,List<WorkflowBtn>> mWorkflowBtnMap;//当前审批状态对应的编码值对应的审批流程按钮
    private List<WorkflowBtn> mLastBtnlist;
    /**
     * Each message's arg1 is a workflow status whose buttons are then shown; the handler is passed
     * to FormCreator on every click.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            refreshTaskBtnShow(msg.arg1, mWorkflowBtnMap);
            return true;
        }
    });

    private void initTaskBtnShow()
    {
        Intent intent=getIntent();
        DataInfo dataInfo=intent.getParcelableExtra("workflowBtn");
        // Without a button map, mWorkflowBtnMap stays null and onResume skips the redraw.
        if(dataInfo.getObjectInfo()==null)return;
        int status = mSp.getInt("workflow_status", 11);
        mWorkflowBtnMap = (Map<Integer, List<WorkflowBtn>>) dataInfo.getObjectInfo();
        refreshTaskBtnShow(status, mWorkflowBtnMap);
    }

    private void refreshTaskBtnShow(int status, Map<Integer, List<WorkflowBtn>> map) {
        List<WorkflowBtn> btnList;
        if(mLastBtnlist!=null)//先全部隐藏
        {
            setBtnsGone(mLastBtnlist);
        }
        // E.g. status 11 with map {11: [A, B]} hides the earlier set and shows A and B. A status
        // missing from the map leaves all buttons hidden and stores null, so the next call hides
        // nothing.
        btnList = map.get(status);
        mLastBtnlist = btnList;
        if (btnList != null){
            for (final WorkflowBtn btn : btnList) {
                String label = btn.getValue();
                final String tag = btn.getCode();
                TextView tv = (TextView) mView.findViewWithTag(tag);
                tv.setText(label);
                tv.setVisibility(View.VISIBLE);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked view's tag is the button code and serves as the action code;
                        // a non-zero task status derived from it is saved before the action runs.
                        String action_code = v.getTag().toString();
                        int ownStatus= TaskInfo.getOwnTaskStatus(action_code);
                        if(ownStatus!=0)WorkflowHelper.refreshWorkflowStatus(mContext,ownStatus);
                        FormCreator.onClickAction(WorkflowModuleActivity.this, action_code, mExtraMap.get("workitemid"), btn, mWorkflowBtnMap, mHandler,mTableView);
                    }
                });
            }
        }
    }

    private void setBtnsGone(List<WorkflowBtn> btnList)
    {
        for (final WorkflowBtn btn : btnList) {
            String tag = btn.getCode();
            TextView tv = (TextView) mView.findViewWithTag(tag);
            tv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            int status = mSp.getInt("workflow_status", 11);
            // Redraws for a status that may have changed while another screen was in front;
            // skipped until initTaskBtnShow has loaded the map.
            if (mWorkflowBtnMap != null) {
                refreshTaskBtnShow(status, mWorkflowBtnMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void refreshUI() {
        try {
            // Inflating into mView keeps a reference for tag lookups; this must come before
            // super.refreshUI, which finds views in the current layout.
            mView= LayoutInflater.from(this).inflate(LayoutIds.workflowModule, null);
            setContentView(mView);
            super.refreshUI();
            ((TextView)mSubmit).setText("审批记录");
            mSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent("com.lorsavio.legwork.activity.WorkflowShowActivity");
                    intent.putExtra("workitemid", mExtraMap.get("workitemid"));
                    mContext.startActivity(intent);
                }
            });
            mBack.setOnClickListener(new View.OnClickListener() {//只执行退回操作
                @Override
                public void onClick(View v) {
                    back();
                }
            });
            initTaskBtnShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void back() {
        // The stored workflow status is rolled back before the base back finishes the screen.
        WorkflowHelper.backToLastWorkflowStatus(mContext);
        super.back();
    }

}
