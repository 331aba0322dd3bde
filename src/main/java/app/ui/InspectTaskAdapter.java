/*
 * Shows inspection tasks as list rows and turns taps into navigation. getView fills each row from
 * an Inspect_TaskInfo and picks the icon, the result label and the submit button's visibility from
 * the task's integer fields. It then attaches click handlers whose targets are looked up by fixed
 * keys in the sysConfig map and started through ActivityUtil.gotoAction. Execute type 3 hides the
 * submit button, and only execute type 1 posts a form update through WorkLogic before navigating.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.lib.base.domain.Inspect_TaskInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.net.WorkLogic;
import app.resid.AppResourceIds;
import app.resid.DimenIds;
import app.resid.DrawableIds;
import app.resid.IntegerIds;
import app.util.StringUtils;
import app.util2.ActivityUtil;
import app.util2.AppUtils;

public class InspectTaskAdapter extends BaseAdapter {
    private Context context;
    private List inspectTasks;
    /**
     * Keys read from this map are the item_done_, item_notdone_ and btnToSubmit_ prefixes, each
     * with featureCode, action and cfgCode suffixes; a missing key yields null.
     */
    private Map config;
    private LayoutInflater inflater = null;

    public InspectTaskAdapter(Context context, List<Inspect_TaskInfo> list, Map<String, String> sysConfig) {
        this.context = context;
        inspectTasks = list;
        this.config = sysConfig;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return inspectTasks.size();
    }

    @Override
    public Object getItem(int position) {
        return inspectTasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InspectTaskAdapter.InspectTaskViewHolder holder;
        if (convertView == null) {
            holder = new InspectTaskAdapter.InspectTaskViewHolder();
            convertView = inflater.inflate(AppResourceIds.inspectTaskItemLayout, null);
            holder.iconView = (ImageView) convertView.findViewById(DrawableIds.inspectTaskIcon);
            holder.nameView = (TextView) convertView.findViewById(DrawableIds.inspectTaskName);
            holder.executeTypeView = (TextView) convertView.findViewById(DrawableIds.inspectTaskExecuteType);
            holder.endTimeView = (TextView) convertView.findViewById(DrawableIds.inspectTaskEndTime);
            holder.resultView = (TextView) convertView.findViewById(DrawableIds.inspectTaskResult);
            holder.submitButton = (Button) convertView.findViewById(DrawableIds.inspectTaskSubmit);
            holder.actionLayout = (LinearLayout) convertView.findViewById(DrawableIds.inspectTaskAction);
            convertView.setTag(holder);
            // AppUtils.config runs once for each newly inflated row, not again when the row is
            // recycled.
            AppUtils.config(context, convertView, "InspectTaskListAdapter");
        } else {
            holder = (InspectTaskAdapter.InspectTaskViewHolder) convertView.getTag();
        }

        // These values are final so the click listeners created below capture this row's task; the
        // row listener is replaced on every bind, so a recycled row opens the current task.
        final Inspect_TaskInfo taskInfo = (Inspect_TaskInfo) inspectTasks.get(position);
        final int executeType = taskInfo.getExecuteType();
        String endTime = taskInfo.getEndTime();
        int inspectType = taskInfo.getInspectType();
        int resultType = taskInfo.getResultType();
        holder.nameView.setText(taskInfo.getName());
        holder.executeTypeView.setText((CharSequence) Inspect_TaskInfo.executeTypeRemark.get(executeType));
        // Visibility is set in both branches because a recycled row may still carry the state of
        // an earlier task.
        if (StringUtils.isEmpty(endTime)) {
            holder.endTimeView.setVisibility(View.GONE);
        } else {
            holder.endTimeView.setVisibility(View.VISIBLE);
            holder.endTimeView.setText(endTime);
        }

        // The icon comes from a two-by-two choice: inspect type 2 against any other value, crossed
        // with execute type 3 against any other. For example, inspectType 2 with executeType 3
        // gives typeTwoDoneTaskIcon.
        if (inspectType == 2) {
            if (executeType == 3) {
                holder.iconView.setImageResource(DimenIds.typeTwoDoneTaskIcon);
            } else {
                holder.iconView.setImageResource(DimenIds.typeTwoTaskIcon);
            }
        } else {
            if (executeType == 3) {
                holder.iconView.setImageResource(DimenIds.doneTaskIcon);
            } else {
                holder.iconView.setImageResource(DimenIds.taskIcon);
            }
        }

        // Only result types 1 and 0 show a label, each with its own colour and with text from
        // resultTypeRemark; any other value, such as 2, hides the label.
        if (resultType == 1) {
            holder.resultView.setVisibility(View.VISIBLE);
            holder.resultView.setTextColor(context.getResources().getColor(IntegerIds.resultOneColor));
            holder.resultView.setText((CharSequence) Inspect_TaskInfo.resultTypeRemark.get(resultType));
        } else if (resultType == 0) {
            holder.resultView.setVisibility(View.VISIBLE);
            holder.resultView.setTextColor(context.getResources().getColor(IntegerIds.resultZeroColor));
            holder.resultView.setText((CharSequence) Inspect_TaskInfo.resultTypeRemark.get(resultType));
        } else {
            holder.resultView.setVisibility(View.GONE);
        }

        holder.actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String featureCode;
                String action;
                String cfgCode;
                if (executeType == 3) {
                    featureCode = (String) config.get("item_done_featureCode");
                    action = (String) config.get("item_done_action");
                    cfgCode = (String) config.get("item_done_cfgCode");
                } else {
                    featureCode = (String) config.get("item_notdone_featureCode");
                    action = (String) config.get("item_notdone_action");
                    cfgCode = (String) config.get("item_notdone_cfgCode");
                }

                // The return target is cfgCode, or featureCode when StringUtils.isEmpty reports
                // cfgCode as empty.
                String returnActivity = cfgCode;
                if (StringUtils.isEmpty(cfgCode)) {
                    returnActivity = featureCode;
                }
                // A tap on the row passes id, rid and remark; the submit button below passes only
                // id and rid.
                Map params = new HashMap();
                params.put("id", taskInfo.getId());
                params.put("rid", taskInfo.getRid());
                params.put("remark", taskInfo.getRemark());
                ActivityUtil.gotoAction(context, action, featureCode, returnActivity, params, null);
            }
        });
        if (executeType == 3) {
            holder.submitButton.setVisibility(View.GONE);
        } else {
            holder.submitButton.setVisibility(View.VISIBLE);
            holder.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        String featureCode;
                        String action;
                        String cfgCode;
                        // The request body nests as
                        // {"code":"UPDATE_FORM_DATA","value":{"model":"wxwx_eq_inspect_start","values":{"id":task
                        // id}}}. If requestJson throws, the outer catch prints the exception and
                        // no navigation happens.
                        if (executeType == 1) {
                            JSONObject params = new JSONObject();
                            JSONObject valueParams = new JSONObject();
                            JSONObject value = new JSONObject();
                            try {
                                params.put("code", "UPDATE_FORM_DATA");
                                valueParams.put("model", "wxwx_eq_inspect_start");
                                value.put("id", taskInfo.getId());
                                valueParams.put("values", value);
                                params.put("value", valueParams);
                            } catch (Exception e) {
                                           e.printStackTrace();
                            }

                            WorkLogic.requestJson(context, "NI_MOBILE", params, null, 0);
                        }
                        // Every execute type that shows the button uses the same btnToSubmit_ keys
                        // and the same fallback from cfgCode to featureCode.
                        featureCode = (String) config.get("btnToSubmit_featureCode");
                        action = (String) config.get("btnToSubmit_action");
                        cfgCode = (String) config.get("btnToSubmit_cfgCode");
                        String returnActivity = cfgCode;
                        if (StringUtils.isEmpty(cfgCode)) {
                            returnActivity = featureCode;
                        }
                        Map params = new HashMap();
                        params.put("id", taskInfo.getId());
                        params.put("rid", taskInfo.getRid());
                        ActivityUtil.gotoAction(context, action, featureCode, returnActivity, params, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        return convertView;
    }

    /**
     * Kept in each row's tag so that rebinding skips the seven findViewById lookups.
     */
    private class InspectTaskViewHolder {
        public ImageView iconView;

        public TextView nameView;
        public TextView executeTypeView;
        public TextView endTimeView;
        public TextView resultView;
        public Button submitButton;
        public LinearLayout actionLayout;

        private InspectTaskViewHolder() {
        }
    }
}
