package com.lorsavio.workflow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.click.DebouncedClickListener;
import app.form.ConfirmDialogListener;
import approve.ApproveManager;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.RemarkView;
import com.lorsavio.lib.view.TopBar;
import com.lorsavio.workflow.fragment.WorkflowFragment;
import com.lorsavio.workflow.fragment.WorkflowFragmentFactory;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import res.LayoutIds;
import res.ResourceIds;

/**
 * 审批中心的审批详情：按业务key显示流程表单（只读），待办任务（EXTRA_TYPE为1）可同意或驳回。
 */
public class ApproveDetailActivity extends BaseStatusActivity {

    private String taskId;
    private String businessId;
    private String bizKey;
    private int type;
    private RemarkView remarkView;
    private WorkflowFragment formFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityApproveDetailCustom);
        bizKey = getIntent().getStringExtra("EXTRA_KEY");
        taskId = getIntent().getStringExtra("taskId");
        businessId = getIntent().getStringExtra("businessId");
        type = getIntent().getIntExtra("EXTRA_TYPE", 0);
        initUI();
        initFragment();
    }

    private void initUI() {
        TopBar topBar = (TopBar) findViewById(ResourceIds.topBar);
        LinearLayout approvalLayout = (LinearLayout) findViewById(ResourceIds.approvalLayout);
        remarkView = (RemarkView) findViewById(ResourceIds.remarkView);
        findViewById(ResourceIds.recyclerView).setVisibility(View.GONE);
        remarkView.setMaxCount(50);
        // 只有待办任务显示审批操作区域
        if (type == 1) {
            approvalLayout.setVisibility(View.VISIBLE);
            remarkView.setVisibility(View.VISIBLE);
        } else {
            approvalLayout.setVisibility(View.GONE);
            remarkView.setVisibility(View.GONE);
        }
        topBar.setTopBarClickListener(new ConfirmDialogListener() {
            @Override
            public void leftBtnClick() {
                back();
            }

            @Override
            public void rightBtnClick() {
            }
        });
        ((TextView) findViewById(ResourceIds.rejectBtn)).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                submit(false);
            }
        });
        ((TextView) findViewById(ResourceIds.passBtn)).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                submit(true);
            }
        });
    }

    private void initFragment() {
        formFragment = WorkflowFragmentFactory.getFragmentByKey(bizKey);
        if (formFragment != null) {
            formFragment.setType(WorkflowFragment.TYPE_DETAIL);
            formFragment.setBusinessId(businessId);
            getSupportFragmentManager().beginTransaction()
                    .add(ResourceIds.fragmentContainer, formFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 办理待办任务：同意或驳回，附审批意见，由ApproveManager提交
     */
    private void submit(final boolean isPass) {
        final String opinion = remarkView.getContent();
        showWaitDialog("提交数据中...");
        // 审批列表收到1000后刷新
        setResult(1000);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> isPass ? ApproveManager.INSTANCE.approveTask(this, taskId, opinion, continuation)
                        : ApproveManager.INSTANCE.rejectTask(this, taskId, opinion, continuation));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (formFragment != null) {
            formFragment.clear();
        }
    }
}
