/*
 * Shows one business record's approval trail and, when opened with type 1, lets the user pass or
 * reject it. initData queries the workflow process rows whose biz_guid matches the record, and
 * bindItemView draws those rows as a vertical timeline. A fragment picked by key from
 * FragmentFactory can take over the process. When its customProcess() is true, the query result
 * first goes to its initProcess, the rows reach the list only when it runs the callback, and the
 * fragment is added after that. Otherwise onCreate adds the fragment at once. initUI and
 * initFragment run before initData so that adapter and processFragment exist when the success
 * callback reads them.
 */
package com.lorsavio.workflow.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.DebouncedClickListener;
import factory.FragmentFactory;
import app.form.ConfirmDialogListener;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.JsonUtil;

import com.alibaba.fastjson.JSON;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.TopBar;
import com.lorsavio.workflow.fragment.WorkflowFormFragment;
import com.lorsavio.lib.view.RemarkView;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import res.DrawableIds;
import res.LayoutIds;
import res.ResourceIds;

/**
 * 审批详情页_自定义Fragment
 */
public class ApproveDetailCustomActivity extends BaseStatusActivity {

    /**
     * 业务明细id
     */
    private String bizGuid;
    /**
     * 为1时显示审批操作区域
     */
    private int type;
    /**
     * Key handed to FragmentFactory; when no fragment comes back, only the plain timeline and
     * approval controls are shown.
     */
    private String fragmentKey;
    private LinearLayout approvalLayout;
    private RemarkView remarkView;
    private RecyclerView recyclerView;
    private CommonAdapter adapter;
    private WorkflowFormFragment processFragment;
    /**
     * Backing list shared with the adapter; each successful query appends to it with addAll, and
     * bindItemView uses its size to find the last node.
     */
    private final List dataList = new ArrayList();

    /**
     * Writes the three values under the same extra keys that onCreate reads back, so the keys on
     * both sides must stay equal; type 1 shows the remark box and the pass and reject buttons.
     */
    public static void gotoAction(Context context, int type, String fragmentKey, String bizGuid) {
        Intent intent = new Intent(context, ApproveDetailCustomActivity.class);
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_KEY", fragmentKey);
        intent.putExtra("EXTRA_DATA", bizGuid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityApproveDetailCustom);
        fragmentKey = getIntent().getStringExtra("EXTRA_KEY");
        // A missing extra gives 0, which hides the approval area in initUI.
        type = getIntent().getIntExtra("EXTRA_TYPE", 0);
        bizGuid = getIntent().getStringExtra("EXTRA_DATA");
        initUI();
        initFragment();
        initData();
        // In the custom case the fragment is not added here; initData's success callback adds it
        // after handing over the rows.
        if (processFragment != null && !processFragment.customProcess()) {
            // 不自定义过程时直接展示过程Fragment
            addProcessFragment();
        }
    }

    /**
     * Builds
     * {"code":"GET_QUERY_DATA","value":{"model":"sfa_wf_process","filters":[{"name":"biz_guid","operation":EQUAL,"value":bizGuid}]}}
     * and posts it through WorkLogic.requestJson to "NI_MOBILE".
     */
    private void initData() {
        JSONObject send = new JSONObject();
        JSONObject value = new JSONObject();
        try {
            send.put("code", "GET_QUERY_DATA");
            send.put("value", value);
            value.put("model", "sfa_wf_process");
            JSONArray filters = new JSONArray();
            JSONObject filter = new JSONObject();
            filter.put("name", "biz_guid");
            filter.put("operation", FilterOperation.EQUAL);
            filter.put("value", bizGuid);
            filters.put(filter);
            value.put("filters", filters);
        } catch (Exception e) {
            // A JSON error is only logged, and the request below is still sent with whatever was
            // put before it.
            e.printStackTrace();
        }
        ResultHandler resultHandler = new ResultHandler(this);
        resultHandler.setHasNextExecute(true);
        resultHandler.setSuccListener(new RequestSuccListener() {
            @Override
            public void doWhenSucc(String result) {
                // The reply is read as an object whose "sfa_wf_process" entry holds the array of
                // process rows.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                final List list = JsonUtil.parseFastJsonArray(jsonObject.getString("sfa_wf_process"));
                // Custom path: the rows are passed to the fragment, and they reach the timeline
                // only when the fragment runs the Runnable, so it can prepare them first.
                if (processFragment != null && processFragment.customProcess()) {
                    // 自定义
                    processFragment.initProcess(list, new Runnable() {
                        @Override
                        public void run() {
                            // Rows are appended, not replaced, so a second successful reply would
                            // list them twice.
                            dataList.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    });
                    addProcessFragment();
                } else {
                    dataList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        WorkLogic.requestJson(this, "NI_MOBILE", send, resultHandler, 0);
    }

    private void initFragment() {
        // A fragment restored with the screen lacks the type and id set below, so it goes, and
        // addProcessFragment adds the configured one as on a first start.
        Fragment restored = getSupportFragmentManager().findFragmentById(ResourceIds.fragmentContainer);
        if (restored != null) {
            getSupportFragmentManager().beginTransaction().remove(restored).commitNow();
        }
        // The factory may return null, and every later use of processFragment checks for that; the
        // fragment is always given type 1 and the record id, whatever type this screen has.
        processFragment = FragmentFactory.getFragmentByKey(fragmentKey);
        if (processFragment != null) {
            processFragment.setType(1);
            processFragment.setBusinessId(bizGuid);
        }
    }

    /**
     * Looks up the views, shows or hides the approval area by type, and wires the adapter and the
     * two decision buttons.
     */
    private void initUI() {
        TopBar topBar = (TopBar) findViewById(ResourceIds.topBar);
        approvalLayout = (LinearLayout) findViewById(ResourceIds.approvalLayout);
        remarkView = (RemarkView) findViewById(ResourceIds.remarkView);
        recyclerView = (RecyclerView) findViewById(ResourceIds.recyclerView);
        // Caps the remark at 50; submit sends the remark's content as approval_remark.
        remarkView.setMaxCount(50);
        if (type == 1) {
            approvalLayout.setVisibility(View.VISIBLE);
            remarkView.setVisibility(View.VISIBLE);
        } else {
            approvalLayout.setVisibility(View.GONE);
            remarkView.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        topBar.setTopBarClickListener(new ConfirmDialogListener() {
            @Override
            public void leftBtnClick() {
                back();
            }

            @Override
            public void rightBtnClick() {
            }
        });
        // The adapter reads dataList directly, so initData only needs notifyDataSetChanged after
        // appending; each row is a fastjson object bound by bindItemView.
        adapter = new CommonAdapter<com.alibaba.fastjson.JSONObject>(this, LayoutIds.itemApproveProcess, dataList) {
            @Override
            protected void convert(ViewHolder viewHolder, com.alibaba.fastjson.JSONObject item, int position) {
                bindItemView(viewHolder, item, position);
            }
        };
        recyclerView.setAdapter(adapter);
        ((TextView) findViewById(ResourceIds.rejectBtn)).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Reject is sent as approval_status "3".
                submit(false);
            }
        });
        ((TextView) findViewById(ResourceIds.passBtn)).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Pass is sent as approval_status "2".
                submit(true);
            }
        });
    }

    /**
     * commitAllowingStateLoss lets this run from the network callback even after the activity's
     * state was saved, where commit() would throw.
     */
    private void addProcessFragment() {
        if (processFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(ResourceIds.fragmentContainer, processFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Draws one timeline node: the connector above, the node icon and the connector below depend
     * on the row's position, while the texts come either from the fragment or from the row's
     * fields.
     */
    private void bindItemView(ViewHolder viewHolder, com.alibaba.fastjson.JSONObject item, int position) {
        TextView tvApprover = (TextView) viewHolder.getView(ResourceIds.approverText);
        TextView tvRemark = (TextView) viewHolder.getView(ResourceIds.remarkText);
        TextView tvTime = (TextView) viewHolder.getView(ResourceIds.timeText);
        TextView tvState = (TextView) viewHolder.getView(ResourceIds.stateText);
        ImageView topImg = (ImageView) viewHolder.getView(ResourceIds.topImage);
        ImageView bottomImg = (ImageView) viewHolder.getView(ResourceIds.bottomImage);
        ImageView centerImg = (ImageView) viewHolder.getView(ResourceIds.centerImage);

        boolean customProcess = item.getBooleanValue("{customProcess}");
        String approverName = item.getString("emp_name");
        String remark = item.getString("approval_remark");
        int state = item.getIntValue("approval_status");
        String time = item.getString("approval_time");
        // Status codes map to labels; any other value, including the 0 that getIntValue gives for
        // a missing field, keeps "待审批". For example, approval_status 3 shows "审批未通过".
        String stateTxt = "待审批";
        switch (state) {
            case 1:
                stateTxt = "待审批";
                break;
            case 2:
                stateTxt = "审批通过";
                break;
            case 3:
                stateTxt = "审批未通过";
                break;
        }
        // The first node has no line above it.
        if (position == 0) {
            topImg.setVisibility(View.INVISIBLE);
        } else {
            topImg.setVisibility(View.VISIBLE);
        }
        // Rows flagged "{customProcess}" are filled by the fragment's convertDataView, and the
        // default texts and state label below are not set for them.
        if (customProcess && processFragment != null) {
            // 自定义item
            processFragment.convertDataView(viewHolder, item, position);
        } else {
            tvApprover.setText("审批人：" + approverName);
            tvRemark.setText("备注：" + remark);
            tvTime.setText("审批时间：" + time);
            tvState.setVisibility(View.VISIBLE);
            tvState.setText(stateTxt);
        }

        // With three rows, position 2 gets processNodeLast and no line below it, while positions 0
        // and 1 get processNode with the line visible.
        if (position == dataList.size() - 1) {
            centerImg.setImageResource(DrawableIds.processNodeLast);
            bottomImg.setVisibility(View.INVISIBLE);
        } else {
            centerImg.setImageResource(DrawableIds.processNode);
            bottomImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts {"code":"WF_DATA_APPROVE","value":{"approval_status","biz_guid","approval_remark"}}
     * using the same status codes that bindItemView labels. On success it shows a message, lets
     * the fragment react through afterSubmit and closes the screen.
     */
    private void submit(boolean isPass) {
        showWaitDialog("提交数据中...");
        JSONObject send = new JSONObject();
        JSONObject value = new JSONObject();
        try {
            send.put("code", "WF_DATA_APPROVE");
            if (isPass) {
                value.put("approval_status", "2");
            } else {
                value.put("approval_status", "3");
            }
            value.put("biz_guid", bizGuid);
            value.put("approval_remark", remarkView.getContent());
            send.put("value", value);
        } catch (JSONException e) {
            // A JSON error is only logged, and the request is still sent.
            e.printStackTrace();
        }
        ResultHandler resultHandler = new ResultHandler(this);
        resultHandler.setSuccListener(new RequestSuccListener() {
            @Override
            public void doWhenSucc(String result) {
                alertSucc("上报成功");
                if (processFragment != null) {
                    processFragment.afterSubmit();
                }
                back();
            }
        });
        WorkLogic.requestJson(this, "NI_MOBILE", send, resultHandler, 0);
    }
}
