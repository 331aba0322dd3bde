/*
 * Drives a leave-application screen on top of a workflow form base: initUI binds a leave-type
 * selector, two half-day date pickers, a day count and a reason field, and keeps the day count in
 * step with the pickers. When type is 0, initData fetches the selectable leave types. For any
 * other type, it loads the saved record whose guid equals businessId and fills the form from it.
 * isEmpty validates the form before getValues builds the submit payload. initProcess hands over a
 * process list that the detail load later prepends to.
 */
package com.lorsavio.legwork.project.dljy.fragment;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.core.unread.DljyMenuUnreadMgr;
import com.lorsavio.lib.view.FormEditTextView2;
import com.lorsavio.lib.view.FormExpandSelectView;
import com.lorsavio.lib.view.FormHalfADaySelectView;
import com.lorsavio.lib.view.FormTextView;
import com.lorsavio.workflow.fragment.WorkflowFormFragment;

import java.util.Date;
import java.util.List;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONArray;
import org.json.JSONException;

import app.util.JsonUtil;

public class DljyLeaveApplyFragment extends WorkflowFormFragment {
    private FormExpandSelectView typeView;
    private FormHalfADaySelectView startDateView,endDateView;
    private FormTextView numberView;
    private FormEditTextView2 reasonView;

    /**
     * Read only inside initUI, so setEnableSelectPastDate has to be called before initUI runs for
     * the pickers to pick it up.
     */
    private boolean enableSelectPastDate;

    /**
     * Both are null until initProcess runs. The detail response uses them to prepend an extra
     * entry and then runs processRunnable.
     */
    private List<JSONObject> processList;
    private Runnable processRunnable;

    @Override
    public String getDesc() {
        return "请假申请";
    }

    @Override
    public String getModel() {
        return "sfa_apply_leave";
    }

    /**
     * Sets the force-refresh flag on the shared unread-menu manager once a submission completes.
     */
    @Override
    public void afterSubmit() {
        DljyMenuUnreadMgr.INSTANCE.setForceRefresh(true);
    }

    @Override
    protected int fetchContentViewResID() {
        return R.layout.dljy_fragment_leave_apply;
    }

    @Override
    protected void initUI() {
        View root = getView();
        typeView = (FormExpandSelectView) root.findViewById(R.id.typeView);
        startDateView = (FormHalfADaySelectView) root.findViewById(R.id.startDateView);
        endDateView = (FormHalfADaySelectView) root.findViewById(R.id.endDateView);
        numberView = (FormTextView) root.findViewById(R.id.numberView);
        reasonView = (FormEditTextView2) root.findViewById(R.id.reasonView);

        typeView.setLabel("请假类型");
        typeView.setRequired(true);
        typeView.setDividerViewVisible(false);

        startDateView.setLabel("请假起始日期");
        startDateView.setCanSelectPastDate(enableSelectPastDate);
        startDateView.setRequired(true);
        // Both pickers start on today. The refreshNumberView call at the end of initUI computes
        // the count for these defaults.
        startDateView.defaultToday();

        endDateView.setLabel("请假结束日期");
        endDateView.setCanSelectPastDate(enableSelectPastDate);
        endDateView.setRequired(true);
        endDateView.defaultToday();

        numberView.setLabel("请假天数");

        reasonView.turnMultiStyle();
        reasonView.setLabel("请假原因");
        reasonView.setRequired(true);
        reasonView.setHint("请输入请假原因");
        reasonView.setMaxCount(50);

        // With type 1, every field is locked, so the form only displays the record loaded in
        // initData.
        if (type == 1) {
            typeView.setReadOnly(true);
            startDateView.setReadOnly(true);
            endDateView.setReadOnly(true);
            numberView.setReadOnly(true);
            reasonView.setReadOnly(true);
        }

        // A change to either picker recomputes the day count, so numberView always matches the
        // current start and end selections.
        startDateView.setListener(new FormHalfADaySelectView.DateSelectListener() {
            @Override
            public void onDateSelect(Date date, String dateStr, String halfStr) {
                refreshNumberView();
            }
        });

        endDateView.setListener(new FormHalfADaySelectView.DateSelectListener() {
            @Override
            public void onDateSelect(Date date, String dateStr, String halfStr) {
                refreshNumberView();
            }
        });

        refreshNumberView();
    }

    @Override
    protected void initData() {
        // Both branches send code GET_QUERY_DATA with value.model naming the query. The reply
        // carries the rows as an array under a key equal to that model name.
        if (type == 0) {
            activity.showWaitDialog("加载界面中...");

            org.json.JSONObject request = new org.json.JSONObject();
            org.json.JSONObject value = new org.json.JSONObject();
            try {
                request.put("code", "GET_QUERY_DATA");
                request.put("value", value);

                value.put("model", "sfa_apply_leave_type");
            } catch (Exception e) {
                e.printStackTrace();
            }

            ResultHandler rh = new ResultHandler(activity);
            rh.setSuccListener(new RequestSuccListener() {
                @Override
                public void doWhenSucc(String resValue) {
                    com.alibaba.fastjson.JSONObject result = com.alibaba.fastjson.JSON.parseObject(resValue);
                    List<com.alibaba.fastjson.JSONObject> data = JsonUtil.parseFastJsonArray(result.getString("sfa_apply_leave_type"));
                    // Each option uses the id field as its value and the caption field as its
                    // displayed text.
                    typeView.setData("id", "caption", data);
                }
            });
            WorkLogic.requestJson(activity, "NI_MOBILE", request, rh, 0);
        }
        else {
            activity.showWaitDialog("加载界面中...");

            org.json.JSONObject request = new org.json.JSONObject();
            org.json.JSONObject value = new org.json.JSONObject();
            try {
                request.put("code", "GET_QUERY_DATA");
                request.put("value", value);

                value.put("model", "leave_apply_detail");
                // A single EQUAL filter on guid against businessId narrows the detail query to the
                // record being shown.
                JSONArray filters = new JSONArray();
                org.json.JSONObject filter = new org.json.JSONObject();
                filter.put("name", "guid");
                filter.put("operation", FilterOperation.EQUAL);
                filter.put("value", businessId);
                filters.put(filter);
                value.put("filters", filters);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ResultHandler rh = new ResultHandler(activity);
            rh.setSuccListener(new RequestSuccListener() {
                @Override
                public void doWhenSucc(String resValue) {
                    com.alibaba.fastjson.JSONObject result = com.alibaba.fastjson.JSON.parseObject(resValue);
                    List<com.alibaba.fastjson.JSONObject> data = JsonUtil.parseFastJsonArray(result.getString("leave_apply_detail"));
                    // Only the first row is used. An empty result leaves the form exactly as
                    // initUI set it up.
                    if (!data.isEmpty()) {
                        com.alibaba.fastjson.JSONObject item = data.get(0);
                        String type = item.getString("leave_type");
                        String startDate = item.getString("start_date");
                        String startHalf = item.getString("start_date_half");
                        String endDate = item.getString("end_date");
                        String endHalf = item.getString("end_date_half");
                        String total = item.getString("leave_total");
                        String remark = item.getString("remark");

                        String process_name = item.getString("promoter_name");
                        String process_time = item.getString("datatime");

                        typeView.setContent(type);
                        startDateView.setData(startDate, startHalf);
                        endDateView.setData(endDate, endHalf);
                        // Shows the stored leave_total as saved rather than recomputing it from
                        // the dates.
                        numberView.setContent(total);
                        reasonView.setContent(remark);

                        // The extra entry is added only if initProcess has already run by the time
                        // the response arrives. It goes to index 0, combines the promoter name,
                        // the remark and the datatime, and carries the {customProcess} marker key,
                        // after which the refresh runnable is invoked.
                        if (processList != null && processRunnable != null) {
                            JSONObject j = new JSONObject();
                            j.put("emp_name", process_name);
                            j.put("remark", remark);
                            j.put("time", process_time);
                            j.put("{customProcess}", true);
                            processList.add(0, j);
                            processRunnable.run();
                        }
                    }
                }
            });
            WorkLogic.requestJson(activity, "NI_MOBILE", request, rh, 0);
        }
    }

    @Override
    public boolean customProcess() {
        return true;
    }

    @Override
    public void initProcess(List<JSONObject> datas, Runnable refreshRun) {
        processList = datas;
        processRunnable = refreshRun;
    }

    private float calculateNumber() {
        // Passes both dates in milliseconds and their half-day flags to the picker's static
        // helper. The same result feeds both the display and the submitted leave_total.
        long startDate = startDateView.getDateMills();
        long endDate = endDateView.getDateMills();
        String startHalf = startDateView.getHalfValue();
        String endHalf = endDateView.getHalfValue();
        // half-day flags: 1 for afternoon, 0 otherwise
        return FormHalfADaySelectView.calculateNumber(startDate, endDate, "下午".equals(startHalf) ? 1 : 0, "下午".equals(endHalf) ? 1 : 0, false);
    }

    private void refreshNumberView() {
        float number = calculateNumber();
        // Formats the count for display. For example, 0 shows as blank, 3.0 shows as "3" because
        // the int cast equals the float, and 2.5 stays "2.5".
        if (number == 0f) {
            numberView.setContent("");
        } else {
            int intNumber = (int) number;
            if (intNumber == number) {
                numberView.setContent(String.valueOf(intNumber));
            } else {
                numberView.setContent(String.valueOf(number));
            }
        }
    }

    @Override
    public boolean isEmpty() {
        // Returns true when the form must not be submitted, after showing an alert. The checks run
        // in order (type, then date order, then reason), and the first failure stops the rest.
        if (typeView.isEmpty()) {
            activity.alertError("请选择请假类型！");
            return true;
        }
        Date startDate = startDateView.getDate();
        Date endDate = endDateView.getDate();
        // The order of the dates is checked only when an end date is present. On the same day,
        // only an afternoon start with a non-afternoon end is rejected: an afternoon start with a
        // morning end fails, while a morning start with an afternoon end passes. On different
        // days, a start after the end fails.
        if (endDate != null) {
            if (startDate.equals(endDate)) {
                String startHalf = startDateView.getHalfValue();
                String endHalf = endDateView.getHalfValue();
                if ("下午".equals(startHalf) && !"下午".equals(endHalf)) {
                    activity.alertError("起始日期不能晚于结束日期！");
                    return true;
                }
            } else if (startDate.after(endDate)) {
                activity.alertError("起始日期不能晚于结束日期！");
                return true;
            }
        }
        if (reasonView.isEmpty()) {
            activity.alertError("请输入请假原因！");
            return true;
        }
        return false;
    }

    @Override
    public org.json.JSONObject getValues() throws JSONException {
        org.json.JSONObject value = new org.json.JSONObject();
        value.put("leave_type", typeView.getValue());
        value.put("start_date", startDateView.getDateStr());
        value.put("start_date_half", startDateView.getHalfValue());
        value.put("end_date", endDateView.getDateStr());
        value.put("end_date_half", endDateView.getHalfValue());
        value.put("leave_total", calculateNumber());
        value.put("remark", reasonView.getContent());
        return value;
    }

    /**
     * Has an effect only when called before initUI, since the flag is applied to the pickers there
     * and nowhere else.
     */
    public void setEnableSelectPastDate(boolean enableSelectPastDate) {
        this.enableSelectPastDate = enableSelectPastDate;
    }

}
