/*
 * Shows the workflow buttons that belong to the current workflow status, using a map from status
 * to button list carried in the intent extra "workflowBtn". setData reads that extra, while
 * onActivityCreated and onResume read the status from default SharedPreferences under
 * "workflow_status", defaulting to 11, and rebuild the buttons. A click may store a new status
 * through WorkflowHelper and then offers the action to ConfigCreator, or to FormCreator if
 * ConfigCreator does not handle it. Both receive mHandler, and a message sent to it with the
 * status in arg1 redraws the buttons.
 */
package com.lorsavio.lib.configuration.fragment;

import res.ColorRes2;
import res.DrawableRes2;

import res.LayoutIds;
import res.ViewIds;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.AbstractGroupCell;
import com.lorsavio.legwork.configuration.domain.workflowbtn.WorkflowBtn;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.base.domain.workflow.TaskInfo;
import com.lorsavio.lib.config.factorymode.FormCreator;
import com.lorsavio.lib.configuration.factorymode.ConfigCreator;
import com.lorsavio.lib.configuration.fragment.multi.WorkflowMultiFragment;

import java.util.List;
import java.util.Map;

import app.util.DensityUtil;

import app.util2.WorkflowHelper;

/**
 * 用于展示工作流按钮
 */
public class WorkflowBtnFragment extends BasicFragment {
    /**
     * Filled from the intent in setData, before any view exists.
     */
    private DataInfo mWorkflowData;//工作流按钮数据
    private WorkflowMultiFragment mWorkflowParent;
    /**
     * Keyed by workflow status; each list holds the buttons shown for that status.
     */
    private Map<Integer, List<WorkflowBtn>> mWorkflowBtnMap;
    private LinearLayout mHorizontalBtnLayout;
    private LinearLayout mVerticalBtnLayout;
    /**
     * Non-null only after a status had a button list, and then tells refreshTaskBtnShow to empty
     * the layouts first.
     */
    private List<WorkflowBtn> mLastBtnlist;//保存当前界面按钮
    private SharedPreferences mSp;
    private Context mContext;
    /**
     * arg1 carries the status to display, looked up in the current button map.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int status = msg.arg1;
            Map<Integer, List<WorkflowBtn>> btnMap = mWorkflowBtnMap;
            refreshTaskBtnShow(status, btnMap);
            return true;
        }
    });


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            mContext=getActivity();
            mSp = PreferenceManager.getDefaultSharedPreferences(mContext);
            initUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化界面，动态加载菜单按钮
     */
    private void initUI() {
        mHorizontalBtnLayout = (LinearLayout) getView().findViewById(ViewIds.mHorizontalBtnLayout);
        mVerticalBtnLayout = (LinearLayout) getView().findViewById(ViewIds.mVerticalBtnLayout);
        // The DataInfo's object must be a Map from Integer status to List<WorkflowBtn>; the cast
        // is unchecked.
        mWorkflowBtnMap = (Map<Integer, List<WorkflowBtn>>) mWorkflowData.getObjectInfo();//根据状态获取相应的按钮信息
        int status = mSp.getInt("workflow_status", 11);
        refreshTaskBtnShow(status, mWorkflowBtnMap);
    }

    private void refreshTaskBtnShow(int status, Map<Integer, List<WorkflowBtn>> btnMap) {
        // Both layouts are emptied so buttons from the previous status do not stay on screen.
        if (mLastBtnlist != null) {
            setBtnsGone();
        }
        List<WorkflowBtn> taskBtnlist = btnMap.get(status);
        mLastBtnlist = taskBtnlist;
        // A status with no entry leaves the layouts as they are now and resets mLastBtnlist to
        // null.
        if (taskBtnlist == null) {
            return;
        }
        try {
            for (WorkflowBtn btnInfo : taskBtnlist) {
                boolean isHBtn = btnInfo.isHorizontalBtn();
                Button btn = createWorkflowBtn(btnInfo);
                if (isHBtn) {
                    mHorizontalBtnLayout.addView(btn);
                } else {
                    mVerticalBtnLayout.addView(btn);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBtnsGone() {
        if (mHorizontalBtnLayout != null) {
            mHorizontalBtnLayout.removeAllViews();
        }
        if (mVerticalBtnLayout != null) {
            mVerticalBtnLayout.removeAllViews();
        }
    }

    /**
     * 创建工作流按钮
     */
    private Button createWorkflowBtn(final WorkflowBtn workflowBtn) {
        Button btn = new Button(mContext);
        btn.setTextColor(mContext.getResources().getColor(ColorRes2.workflow_button_text));
        btn.setBackgroundResource(DrawableRes2.f);
        btn.setText(workflowBtn.getValue());
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String btnCode = workflowBtn.getCode();
                    // If the task status for the code is non-zero, for example 5, then 5 is
                    // stored. If it is 0, only a goto button with a positive own status stores
                    // that status instead.
                    int workflowStatuts = TaskInfo.getOwnTaskStatus(btnCode);
                    if (workflowStatuts == 0) {//如果该按钮对应的任务状态为0
                        if (workflowBtn.isGotoBtn()) {
                            int ownStatus = workflowBtn.getOwnStatus();
                            if (ownStatus > 0) {
                                WorkflowHelper.refreshWorkflowStatus(mContext, ownStatus);
                            }
                        }
                    } else {
                        WorkflowHelper.refreshWorkflowStatus(mContext, workflowStatuts);
                    }
                    //判断按钮动作是否在ConfigForm或其他工厂中实现
                    boolean isHandled = ConfigCreator.onClickAction(mContext, btnCode, mExtraMap.get("workitemid"), workflowBtn, mCellValue, (Map) mWorkflowBtnMap,mHandler, mWorkflowParent);
                    if (isHandled) {
                        return;
                    }
                    FormCreator.onClickAction(mContext, btnCode, mExtraMap.get("workitemid"), workflowBtn, (Map) mWorkflowBtnMap,  mHandler, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        LinearLayout.LayoutParams params = null;
        if (workflowBtn.isHorizontalBtn()) {
            // Horizontal buttons get width 0 and weight 1, so three buttons in one row each take a
            // third of the width.
            params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Every button gets a 5dp margin on all four sides, converted to pixels.
        int marginp = DensityUtil.dip2px(mContext, 5);
        params.setMargins(marginp, marginp, marginp, marginp);
        btn.setLayoutParams(params);
        return btn;
    }

    @Override
    public void setData(BasicFragment parent, MyMenuPacelData menuitem, AbstractGroupCell cell, Map<String, String> initvalue, Map<String, String> extramap, Intent intent) {
        super.setData(parent, menuitem, cell, initvalue, extramap, intent);
        // The parent must be a WorkflowMultiFragment, or the cast throws.
        mWorkflowParent = (WorkflowMultiFragment) parent;
        initTaskBtnShow(intent);
    }

    @Override
    public Map<String, String> getFragmentValue(List<String> requiredList) {
        // Returns null because this fragment collects no form values.
        return null;
    }

    @Override
    public Map<String, String> getDefaultFragmentValue(List<String> requiredList) {
        return null;
    }

    private void initTaskBtnShow(Intent intent) {
        mWorkflowData = intent.getParcelableExtra("workflowBtn");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentview = inflater.inflate(LayoutIds.fragmentWorkflowBtn, null);
        return contentview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mSp and the map are null until onActivityCreated has run, so an early onResume does
        // nothing.
        if (mSp != null) {
            int status = mSp.getInt("workflow_status", 11);
            Map<Integer, List<WorkflowBtn>> btnMap = mWorkflowBtnMap;
            if (btnMap != null) {
                refreshTaskBtnShow(status, btnMap);
            }
        }
    }

    @Override
    public void clear() {
        // Restores the workflow status that was stored before the current one.
        WorkflowHelper.backToLastWorkflowStatus(mContext);
    }
}
