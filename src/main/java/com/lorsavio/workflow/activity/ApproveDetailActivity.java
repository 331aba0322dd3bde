package com.lorsavio.workflow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.DebouncedClickListener;
import app.form.ConfirmDialogListener;
import app.util.JsonUtil;
import approve.ApproveManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.RemarkView;
import com.lorsavio.lib.view.TopBar;
import com.lorsavio.workflow.fragment.WorkflowFragment;
import com.lorsavio.workflow.fragment.WorkflowFragmentFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

import res.DrawableIds;
import res.LayoutIds;
import res.ResourceIds;

/**
 * 审批中心的审批详情：按业务key显示流程表单（只读）和流程的审批步骤，待办任务（EXTRA_TYPE为1）可同意或驳回。
 */
public class ApproveDetailActivity extends BaseStatusActivity {

    private String taskId;
    private String businessId;
    private String bizKey;
    private int type;
    private RemarkView remarkView;
    private WorkflowFragment formFragment;
    private CommonAdapter<JSONObject> adapter;
    private final List<JSONObject> steps = new ArrayList<>();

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
        initSteps(getIntent().getStringExtra("rootProcessInstanceId"));
    }

    private void initUI() {
        TopBar topBar = (TopBar) findViewById(ResourceIds.topBar);
        LinearLayout approvalLayout = (LinearLayout) findViewById(ResourceIds.approvalLayout);
        remarkView = (RemarkView) findViewById(ResourceIds.remarkView);
        RecyclerView recyclerView = (RecyclerView) findViewById(ResourceIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<JSONObject>(this, LayoutIds.itemApproveProcess, steps) {
            @Override
            protected void convert(ViewHolder viewHolder, JSONObject item, int position) {
                bindStep(viewHolder, item, position);
            }
        };
        recyclerView.setAdapter(adapter);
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
                    .replace(ResourceIds.fragmentContainer, formFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 流程实例的审批步骤（发起和结束两步不列出），由ApproveManager查询
     */
    private void initSteps(String processInstanceId) {
        Deferred<String> info = BuildersKt.async(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> ApproveManager.INSTANCE.getApproveDetailInfo(this, processInstanceId, continuation));
        info.invokeOnCompletion(cause -> {
            String result = cause == null ? info.getCompleted() : null;
            if (result != null) {
                for (JSONObject step : JsonUtil.parseFastJsonArray(JSON.parseObject(result).getString("items"))) {
                    if (!"Start".equals(step.getString("type")) && !"End".equals(step.getString("type"))) {
                        steps.add(step);
                    }
                }
                adapter.notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * 一步审批：审批人、结果、意见和时间，时间轴的首尾节点同审批详情页
     */
    private void bindStep(ViewHolder viewHolder, JSONObject item, int position) {
        String type = item.getString("type");
        ((TextView) viewHolder.getView(ResourceIds.approverText)).setText("审批人：" + item.getString("executors"));
        ((TextView) viewHolder.getView(ResourceIds.stateText)).setText("Approved".equals(type) ? "审批通过"
                : "Rejected".equals(type) ? "审批未通过" : "待审批");
        ((TextView) viewHolder.getView(ResourceIds.remarkText)).setText("备注：" + item.getString("opinion"));
        ((TextView) viewHolder.getView(ResourceIds.timeText)).setText("审批时间：" + item.getString("timeInfo"));
        viewHolder.getView(ResourceIds.topImage).setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        boolean last = position == steps.size() - 1;
        ((ImageView) viewHolder.getView(ResourceIds.centerImage)).setImageResource(last ? DrawableIds.processNodeLast : DrawableIds.processNode);
        viewHolder.getView(ResourceIds.bottomImage).setVisibility(last ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 办理待办任务：同意或驳回，附审批意见（驳回须填写），由ApproveManager提交
     */
    private void submit(final boolean isPass) {
        final String opinion = remarkView.getContent();
        if (!isPass && (opinion == null || opinion.isEmpty())) {
            alertError("请填写审批意见");
            return;
        }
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
