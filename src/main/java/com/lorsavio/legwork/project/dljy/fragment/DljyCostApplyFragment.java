/*
 * Backs a workflow cost request form with a cost type, amount, store name and reason. For a new
 * request (type 0), initData loads the cost types from the NI_MOBILE service into the type picker.
 * For any other type it loads the stored cost_apply_detail row by guid and fills the views. If
 * initProcess has already supplied the process list and callback, it also puts the applicant's own
 * step at the head of that list and runs the callback. isEmpty checks each field in turn,
 * getValues builds the submitted object, and afterSubmit flags the menu unread counts for a forced
 * refresh.
 */
package com.lorsavio.legwork.project.dljy.fragment;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.core.unread.DljyMenuUnreadMgr;
import com.lorsavio.lib.view.FormEditTextView2;
import com.lorsavio.lib.view.FormExpandSelectView;
import com.lorsavio.workflow.fragment.WorkflowFormFragment;

import java.util.List;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONArray;
import org.json.JSONException;

import request.CloudRequest;
import request.SuccListener;

import app.util.JsonUtil;
import app.util.StringUtils;

/**
 * 费用申请
 */
public class DljyCostApplyFragment extends WorkflowFormFragment
{
    private FormExpandSelectView typeView;
    private FormEditTextView2 amountView;
    private FormEditTextView2 storeView;
    private FormEditTextView2 reasonView;
    /**
     * Process steps and callback supplied by initProcess. Both stay null until that call, and the
     * detail load adds the applicant step only when both are set.
     */
    private List<JSONObject> processList;
    private Runnable processRunnable;

    /**
     * 提交后强制刷新菜单未读数
     */
    @Override
    public void afterSubmit()
    {
        DljyMenuUnreadMgr.INSTANCE.setForceRefresh(true);
    }

    /********************************************
     *                                          *
     *               方法重载区域                *
     *                                          *
     ********************************************/

    /**
     * 初始化View
     * @return 表单Fragment布局文件
     */
    @Override
    protected int fetchContentViewResID()
    {
        return R.layout.dljy_fragment_cost_apply;
    }

    /**
     * @return 单据描述
     */
    @Override
    public String getDesc(){
        return "费用申请";
    }

    /**
     * @return model
     */
    @Override
    public String getModel()
    {
        // Model name under which this form's data is submitted.
        return "sfa_apply_cost";
    }

    /**
     * 初始化数据，包括：查询网络数据加载表单字段
     */
    @Override
    protected void initData()
    {
        // Type 0 is a new request, so only the type list is needed. Any other type shows a stored
        // request and loads its details.
        if (type == 0)
        {
            activity.showWaitDialog("加载界面中...");
            // Request body: code GET_QUERY_DATA, plus a value object that names the model to
            // query.
            org.json.JSONObject lastObject = new org.json.JSONObject();
            org.json.JSONObject condition = new org.json.JSONObject();
            try
            {
                lastObject.put("code", "GET_QUERY_DATA");
                lastObject.put("value", condition);
                condition.put("model", "sfa_apply_cost_type");
            }catch (Exception e){
                e.printStackTrace();
            }

            ResultHandler resultHandler = new ResultHandler(activity);
            resultHandler.setSuccListener(new RequestSuccListener() {
                /**
                 * 请求成功执行
                 * @param jsonStr, 成功返回的结果字段
                 */
                @Override
                public void doWhenSucc(String jsonStr) {
                    JSONObject jsonObject = JSON.parseObject(jsonStr);
                    // The response holds the types as a JSON array string under
                    // sfa_apply_cost_type. The picker stores id as its value and shows caption.
                    List<JSONObject> type = JsonUtil.parseFastJsonArray(jsonObject.getString("sfa_apply_cost_type"));
                    typeView.setData("id", "caption", type);
                }
            });
            WorkLogic.requestJson(activity, "NI_MOBILE", lastObject, resultHandler, 0);
        }
        else
        {
            activity.showWaitDialog("加载界面中...");
            org.json.JSONObject lastObject = new org.json.JSONObject();
            org.json.JSONObject condition = new org.json.JSONObject();
            try
            {
                lastObject.put("code", "GET_QUERY_DATA");
                lastObject.put("value", condition);
                condition.put("model", "cost_apply_detail");
                // One filter, guid equal to businessId. Only the first returned row is used below.
                JSONArray filters = new JSONArray();
                org.json.JSONObject filterObj = new org.json.JSONObject();
                filterObj.put("name", "guid");
                filterObj.put("operation", FilterOperation.EQUAL);
                filterObj.put("value", businessId);
                filters.put(filterObj);
                condition.put("filters", filters);
            }catch (Exception e){
                e.printStackTrace();
            }

            ResultHandler resultHandler = new ResultHandler(activity);
            resultHandler.setSuccListener(new RequestSuccListener() {
                /**
                 * 请求成功执行
                 * @param jsonStr, 成功返回的结果字段
                 */
                @Override
                public void doWhenSucc(String jsonStr) {
                    JSONObject jsonObject = JSON.parseObject(jsonStr);
                    List<JSONObject> details = JsonUtil.parseFastJsonArray(jsonObject.getString("cost_apply_detail"));
                    // An empty result leaves the views blank and the process list unchanged.
                    if (!details.isEmpty())
                    {
                        JSONObject detail = details.get(0);
                        String applyType = detail.getString("cost_type");
                        String amount = detail.getString("cost_total");
                        String store = detail.getString("store_name");
                        String reason = detail.getString("remark");
                        String applyPerson = detail.getString("promoter_name");
                        String applyTime = detail.getString("datatime");

                        typeView.setContent(applyType);
                        amountView.setContent(amount);
                        storeView.setContent(store);
                        reasonView.setContent(reason);

                        // prepend the applicant's own step to the shown process
                        if (processList != null && processRunnable != null)
                        {
                            // The entry carries the applicant name, the reason and the request
                            // time, and sets the {customProcess} flag to true. The callback runs
                            // after the insert, so it sees the new first entry.
                            JSONObject obj = new JSONObject();
                            obj.put("emp_name", applyPerson);
                            obj.put("remark", reason);
                            obj.put("time", applyTime);
                            obj.put("{customProcess}", Boolean.TRUE);
                            processList.add(0, obj);
                            processRunnable.run();
                        }
                    }
                }
            });
            WorkLogic.requestJson(activity, "NI_MOBILE", lastObject, resultHandler, 0);

            CloudRequest cloudRequest = new CloudRequest(activity);
            cloudRequest.setSuccListener(new SuccListener() {
                @Override
                public void doWhenSucc(String jsonStr) {
                    if (TextUtils.isEmpty(jsonStr))
                        return;

                    JSONObject data = JSON.parseObject(jsonStr);
                    String leaveType = data.getString("leave_type");
                    String remark = data.getString("remark");
                    typeView.setContent(leaveType);
                    reasonView.setContent(remark);
                }
            });
        }
    }

    /**
     * Stores the list and callback for the detail load. If the detail response arrives before this
     * call, no applicant step is added.
     */
    @Override
    public void initProcess(List<JSONObject> processList, Runnable processRunnable)
    {
        this.processList = processList;
        this.processRunnable = processRunnable;
    }

    /**
     * 初始化界面控件，以及设置监听器等方法
     */
    @Override
    protected void initUI()
    {
        View v = getView();
        typeView = (FormExpandSelectView) v.findViewById(R.id.typeView);
        amountView = (FormEditTextView2) v.findViewById(R.id.amountView);
        storeView = (FormEditTextView2) v.findViewById(R.id.storeView);
        reasonView = (FormEditTextView2) v.findViewById(R.id.reasonView);

        typeView.setLabel("费用类型");
        typeView.setRequired(true);
        typeView.setDividerViewVisible(false);

        amountView.setLabel("金额(元)");
        amountView.setRequired(true);
        amountView.turnDecimalStyle(8, 2);

        storeView.setLabel("门店名称");
        storeView.setRequired(true);
        // Store name and reason are each capped by setMaxCount(50).
        storeView.setMaxCount(50);

        reasonView.turnMultiStyle();
        reasonView.setLabel("申请原因");
        reasonView.setRequired(true);
        reasonView.setHint("请输入申请原因");
        reasonView.setMaxCount(50);

        // Only type 1 makes the views read-only. Other non-zero types load the stored values but
        // leave the fields editable.
        if (type == 1)
        {
            typeView.setReadOnly(true);
            amountView.setReadOnly(true);
            storeView.setReadOnly(true);
            reasonView.setReadOnly(true);
        }
    }

    /**
     *
     * @return true表示为空, false表示不为空
     */
    @Override
    public boolean isEmpty()
    {
        // Checks in form order and stops at the first empty field after alerting it, so each call
        // shows at most one alert.
        if (typeView.isEmpty())
        {
            activity.alertError("请选择费用类型！");
            return true;
        }

        if (amountView.isEmpty())
        {
            activity.alertError("请输入金额！");
            return true;
        }

        if (storeView.isEmpty())
        {
            activity.alertError("请输入门店名称！");
            return true;
        }

        if (reasonView.isEmpty())
        {
            activity.alertError("请输入申请原因！");
            return true;
        }

        return false;
    }

    /********************************************
     *                                          *
     *              与表单字段相关          *
     *                                          *
     ********************************************/
    /**
     * 该方法用来定义请求提交的参数
     * @return JSONObject
     */
    @Override
    public org.json.JSONObject getValues() throws JSONException {
        // Submitted fields: the selected cost type id, the amount formatted by
        // StringUtils.decimalFormat to 2 decimals, the store name and the reason. The detail load
        // reads the same cost_type, cost_total, store_name and remark keys back.
        org.json.JSONObject object = new org.json.JSONObject();
        object.put("cost_type", typeView.getValue());
        object.put("cost_total", StringUtils.decimalFormat(amountView.getContent(), 2));
        object.put("store_name", storeView.getContent());
        object.put("remark", reasonView.getContent());
        return object;
    }

    /**
     * Returning true marks this form as using a custom process, which is the list that initProcess
     * hands over and the detail load extends.
     */
    @Override
    public boolean customProcess()
    {
        return true;
    }
}
