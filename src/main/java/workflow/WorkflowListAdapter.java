/*
 * Lists workflow tasks in to-do or done mode, building every row fresh and wiring two actions per
 * row. A row tap goes through ItemClickListener and TaskInfoCallback back into showTaskDetail,
 * which routes the fetched detail either to gotoConfigActivity for two config screens or to an
 * intent named by the reply's action. The shortcut button picks a button from the task's button
 * map by its own status and runs it through ConfigCreator, then FormCreator if the first returns
 * false. A per-row Handler lets those calls report a new status, so the row's button, status text
 * and tag change in place.
 */
package workflow;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.configuration.domain.workflowbtn.WorkflowBtn;
import com.lorsavio.legwork.configuration.domain.workflowbtn.WorkflowBtnConfig;
import com.lorsavio.lib.base.domain.workflow.TaskInfo;
import com.lorsavio.lib.config.factorymode.FormCreator;
import com.lorsavio.lib.configuration.factorymode.ConfigCreator;

import java.util.Date;
import java.util.List;
import java.util.Map;

import app.util2.StringMapHelper;
import app.util2.WorkflowHelper;
import app.info.CommonTools;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.JsonUtil;
import app.util.StringUtils;

/**
 * 流程任务列表适配器
 */
public class WorkflowListAdapter extends BaseAdapter {

    private final String TAG = WorkflowListAdapter.class.getSimpleName();

    private Context context;
    /**
     * Raw list of TaskInfo items; getItem returns elements as stored and getOwnView casts them.
     */
    private List tasks;
    private LayoutInflater inflater = null;

    private int mode;    // mode 0--待办  mode 1--已办

    public WorkflowListAdapter(Context context, int mode, List<TaskInfo> tasks) {
        this.context = context;
        this.tasks = tasks;
        this.mode = mode;

        inflater = LayoutInflater.from(context);
    }

    /**
     * These static accessors let ItemClickListener and TaskInfoCallback reach the private context
     * and showTaskDetail from the same package.
     */
    static Context getContext(WorkflowListAdapter adapter) {
        return adapter.context;
    }

    static void forwardTaskAction(WorkflowListAdapter adapter, String json, String workitemid, Map btnMap, TaskInfo task) {
        adapter.showTaskDetail(json, workitemid, btnMap, task);
    }

    /**
     * 根据任务详情跳转对应界面
     */
    private void showTaskDetail(String json, String workitemid, Map btnMap, TaskInfo task) {
        // The reply is read as a flat object with action, value and params strings; value is
        // itself JSON, parsed into the map passed on to the next screen.
        StringMapHelper data = new StringMapHelper(JsonUtil.parseJsonObject(json));
        String action = data.get("action");
        String value = data.get("value");
        Map<String, String> params = StringUtils.parseParams(data.get("params"));
        Map<String, String> valueMap = JsonUtil.parseJsonObject(value);
        // An empty action means there is no detail screen, so the user gets an alert and nothing
        // starts.
        if (StringUtils.isEmpty(action)) {
            CommonTools.alert(context, "暂无详细信息！", 2);
            return;
        }
        // These two action names are not started directly but go through gotoConfigActivity; the
        // second passes isModule true, which changes how done tasks pick their feature code.
        if (action.equals("com.lorsavio.legwork.configuration.activity.ConfigFormActivity")) {
            gotoConfigActivity(workitemid, params, valueMap, btnMap, "com.lorsavio.legwork.configuration.activity.ConfigFormActivity", false);
            return;
        }
        if (action.equals("com.lorsavio.legwork.config.activity.WorkflowModuleActivity")) {
            gotoConfigActivity(workitemid, params, valueMap, btnMap, "com.lorsavio.legwork.config.activity.WorkflowModuleActivity", true);
            return;
        }
        // Any other action string is used as the intent action as it stands.
        Intent intent = new Intent(action);
        // The order-info action is swapped for the order-handle one with an operate_type: 2 when
        // own status is 10, otherwise 3 for partial sub-processes, otherwise 1. A sub-process with
        // status 10 still gets 2 because that check comes first.
        if ("com.lorsavio.legwork.agency.activity.OrderInfoShowActivity".equals(action)) {
            intent = new Intent("com.lorsavio.legwork.agency.activity.OrderHandleActivity_agency");
            if (task.getOwnStatus() == 10) {
                intent.putExtra("operate_type", 2);
            } else if (task.isPartialSubProcess()) {
                intent.putExtra("operate_type", 3);
            } else {
                intent.putExtra("operate_type", 1);
            }
        }
        // The extras carry the raw reply, the list mode, the work item id, and the value and
        // button maps, the latter two wrapped in DataInfo.
        intent.putExtra("json", json);
        intent.putExtra("type", mode);
        intent.putExtra("workitemid", workitemid);
        DataInfo dataInfo = new DataInfo();
        dataInfo.setMap(valueMap);
        intent.putExtra("datainfo", dataInfo);
        DataInfo btnInfo = new DataInfo();
        btnInfo.setObjectInfo(btnMap);
        intent.putExtra("workflowBtn", btnInfo);
        ((FragmentActivity) context).startActivityForResult(intent, 0);
    }

    /**
     * 跳转配置化流程界面，已办时使用已处理的功能码
     */
    private void gotoConfigActivity(String workitemid, Map params, Map valueMap, Map btnMap, String action, boolean isModule) {
        // Without params there are no codes to open, so the user is alerted instead.
        if (params.isEmpty()) {
            CommonTools.alert(context, "暂无详细信息！", 2);
            return;
        }
        String featureCode = (String) params.get("featureCode");
        String configureCode = (String) params.get("configureCode");
        // For done tasks (mode not 0), a module screen prefixes the feature code, so "abc" becomes
        // "complete_abc". A form screen switches to the handled feature code when present, and to
        // the handled configure code only if the handled feature code was also present.
        if (mode != 0) {
            if (isModule) {
                featureCode = "complete_" + featureCode;
            } else {
                String handledFeatureCode = (String) params.get("featureCodeHandled");
                String handledConfigureCode = (String) params.get("configureCodeHandled");
                if (handledFeatureCode != null) {
                    featureCode = handledFeatureCode;
                    if (handledConfigureCode != null) {
                        configureCode = handledConfigureCode;
                    }
                }
            }
        }
        WorkflowHelper.gotoWorkflowActivity(context, workitemid, featureCode, configureCode, valueMap, btnMap, action);
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int arg0) {
        return tasks.get(arg0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The passed convertView is always replaced by a new inflation, so the info area filled below
     * starts empty on every call and listeners are bound afresh.
     */
    public View getOwnView(int position, View convertView) {
        try {
            convertView = inflater.inflate(LayoutIds.workflowListItem, null);

            LinearLayout clickLayout = (LinearLayout) convertView.findViewById(ViewIds.taskItemLayout);
            LinearLayout infolayout = (LinearLayout) convertView.findViewById(ViewIds.bizInfoLayout);
            TextView tvTitle = (TextView) convertView.findViewById(ViewIds.taskTitle);
            TextView tvStatus = (TextView) convertView.findViewById(ViewIds.taskStatus);
            TextView tvTime = (TextView) convertView.findViewById(ViewIds.taskTime);
            TextView tvOriginator = (TextView) convertView.findViewById(ViewIds.taskOriginator);
            TextView tvActor = (TextView) convertView.findViewById(ViewIds.taskActor);
            Button btnAction = (Button) convertView.findViewById(ViewIds.shortcutButton);
            ImageView image = (ImageView) convertView.findViewById(ViewIds.subProcessImage);

            LinearLayout close = (LinearLayout) convertView.findViewById(ViewIds.contentLayout);

            TaskInfo task = (TaskInfo) tasks.get(position);

            final String info = task.getInfo();
            final String bizinfo = task.getBizinfo();

            // 状态
            int status = task.getRemarkStatus();
            final int ownStatus = task.getOwnStatus();
            // The row tag holds the own status as an Integer; ItemClickListener parses it back,
            // and the handler overwrites it when a button action reports a new status.
            clickLayout.setTag(ownStatus);


            // 其他
            final Date time = task.getTime();
            boolean isSubWorkflow = task.isPartialSubProcess();
            WorkflowBtnConfig btnConfig = task.getBtnConfig(context);
            // btnMap is null when the task has no button config; the same map is shared by the row
            // listener, the shortcut lookup and the handler.
            final Map<Integer, List<WorkflowBtn>> btnMap = btnConfig == null ? null : btnConfig.getMap();

            // 信息填充

            // 标题
            if (mode == 1) {
                // In done mode the title shows the business info and the actor line appends the
                // actor name to the layout's label; in to-do mode the title shows the task info
                // and the actor line is hidden.
                tvActor.setVisibility(View.VISIBLE);
                tvActor.setText(tvActor.getText().toString() + task.getActorname());
                tvTitle.setText(Html.fromHtml(bizinfo));
            } else {
                tvTitle.setText(Html.fromHtml(info));
                tvActor.setVisibility(View.GONE);
            }

            //子流程
            if (isSubWorkflow) {
                // Sub-process rows get a flat grey background, a visible marker image and text one
                // size smaller (12 and 14) than ordinary rows (13 and 15).
                close.setBackgroundColor(0xfff8f8f8);
                close.setPadding(4, 8, 4, 8);
                image.setVisibility(View.VISIBLE);
                tvTitle.setTextSize(14);
                tvStatus.setTextSize(12);
                tvTime.setTextSize(12);

                tvOriginator.setTextSize(12);
                tvActor.setTextSize(12);
            } else {
                close.setBackgroundResource(DrawableIds.itemBackground);
                close.setPadding(4, 8, 4, 8);
                image.setVisibility(View.GONE);
                tvTitle.setTextSize(15);
                tvStatus.setTextSize(13);
                tvTime.setTextSize(13);

                tvOriginator.setTextSize(13);
                tvActor.setTextSize(13);
            }

            // 状态
            tvStatus.setText(tvStatus.getText().toString() + TaskInfo.statusRemarkInfos.get(status));

            // 发起人
            String orientor = task.getOriginator();
            // The originator line is shown only when there is an originator, which is appended to
            // the layout's label text.
            if (StringUtils.isEmpty(orientor)) {
                tvOriginator.setVisibility(View.GONE);
            } else {
                tvOriginator.setVisibility(View.VISIBLE);
                tvOriginator.setText(tvOriginator.getText().toString() + orientor);
            }

            // 时间
            tvTime.setText(DateUtils.formatDate(time));

            //信息区
            List<Map<String, String>> infoList = task.getBizparamList();
            // Each business param becomes a "name:value" line in the info area; a missing key
            // prints as "null" through string concatenation.
            for (Map<String, String> bizinfoItem : infoList) {
                String name = bizinfoItem.get("name");
                String value = bizinfoItem.get("value");

                infolayout.addView(createInfoView(name, value, isSubWorkflow));
            }

            // 点击进详细任务信息

            clickLayout.setOnClickListener(new ItemClickListener(this,task, btnMap));

            // 获取短路按钮
            WorkflowBtn btn = WorkflowHelper.getShortcuts(btnMap, ownStatus);
            // The shortcut button is hidden when no button matches the own status or its label is
            // empty. Otherwise it carries the button code as its plain tag and the button object
            // under the shortcutBtnTag key.
            String btnInfo = null;
            if (btn != null) {
                btnAction.setTag(btn.getCode());
                btnAction.setTag(ViewIds.shortcutBtnTag, btn);
                btnInfo = btn.getValue();
            }

            if (StringUtils.isEmpty(btnInfo)){
                btnAction.setVisibility(View.GONE);
            }else {
                btnAction.setText(btnInfo);
            }

            // The Handler binds to the current thread's looper. A message's arg1 is read as the
            // new own status: the callback re-picks the shortcut for it, rewrites the status text
            // and updates the row tag, so a later row tap sends the new status.
            final Handler handler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    WorkflowBtn btn = WorkflowHelper.getShortcuts(btnMap, msg.arg1);
                    if (btn != null) {
                        btnAction.setTag(btn.getCode());
                        btnAction.setTag(ViewIds.shortcutBtnTag, btn);
                        btnAction.setText(btn.getValue());
                    } else {
                        btnAction.setVisibility(View.GONE);
                    }

                    // Here the status text is rebuilt from a fixed prefix rather than appended to
                    // the layout's label as it is during binding.
                    String statusInfo = "状态：" + TaskInfo.statusRemarkInfos.get(msg.arg1);
                    tvStatus.setText(statusInfo);
                    clickLayout.setTag(msg.arg1);
                    return true;
                }
            });

            // 动作按钮点击事件
            btnAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        // Reads the button object stored under shortcutBtnTag; any exception in
                        // this handler is only logged.
                        WorkflowBtn workflowBtn = (WorkflowBtn) view.getTag(ViewIds.shortcutBtnTag);
                        // 按钮的功能码
                        String action = workflowBtn.getCode();
                        String TaskStatus = action;
                        // A code that maps to a non-zero task status is recorded directly;
                        // otherwise only a goto button with a positive own status records that
                        // status.
                        int taskStatus = TaskInfo.getOwnTaskStatus(TaskStatus);
                        if (taskStatus == 0) {
                            Boolean isGotoBtn = workflowBtn.isGotoBtn();
                            if (isGotoBtn) {
                                int btnWorkflowStatus = workflowBtn.getOwnStatus();
                                if (btnWorkflowStatus > 0) {
                                    WorkflowHelper.refreshWorkflowStatus(context, btnWorkflowStatus);
                                }
                            }
                        } else {
                            WorkflowHelper.refreshWorkflowStatus(context, taskStatus);
                        }

                        // ConfigCreator gets the action first, and FormCreator handles it only
                        // when ConfigCreator returns false; both receive the handler for status
                        // updates.
                        if (!ConfigCreator.onClickAction(context, action, task.getWorkitemid(), workflowBtn, null, btnMap,  handler,  null)) {
                            FormCreator.onClickAction(context, action, task.getWorkitemid(), workflowBtn, btnMap,  handler,  null);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // A failure while binding is logged and alerted, and the partly filled row is still
            // returned.
            e.printStackTrace();
            CommonTools.alert(context, "系统错误，请联系管理员！", 2);
        }

        return convertView;
    }

    /**
     * 创建字段内容
     *
     */
    private TextView createInfoView(String name, String value, boolean isSubWorkflow) {
        TextView textView = null;
        // Builds a wrap-content text line in grey, 12sp for sub-process rows and 13sp otherwise,
        // with 1dp of padding converted to pixels.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(0xff898a8a);
        if (isSubWorkflow == true) {
            textView.setTextSize(12);
        } else {
            textView.setTextSize(13);

        }
        int dip = DensityUtil.dip2px(context, 1);
        textView.setPadding(dip, dip, dip, dip);
        textView.setText(name + ":" + value);
        textView.setLayoutParams(lp);

        return textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Delegates to getOwnView, which does not use the parent.
        return getOwnView(position, convertView);
    }

}
