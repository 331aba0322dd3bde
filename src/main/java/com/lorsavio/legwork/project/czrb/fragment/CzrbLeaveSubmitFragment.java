/*
 * Backs a workflow leave request form with a leave type, start and end dates and a reason, used
 * both for new requests and as a read-only view of existing ones. initData first refreshes the
 * local t_kq_leave_type data through DataMgr. Only in that update's finish callback does it either
 * load the existing record (type 1) or fill the type picker from the local database. initDetail
 * queries emp_kq_leave_detail by businessId and hands the parsed row to setData, while isEmpty and
 * getValues serve a new request bound for kq_leave.
 */
package com.lorsavio.legwork.project.czrb.fragment;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.view.DateSelectView;
import com.lorsavio.lib.view.FormExpandSelectView;
import com.lorsavio.lib.view.RemarkView;
import com.lorsavio.workflow.fragment.WorkflowFragment;

import app.business.BusinessDataParser;
import app.business.DataMgr;

import java.util.ArrayList;
import java.util.List;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

public class CzrbLeaveSubmitFragment extends WorkflowFragment
{
    private FormExpandSelectView typeView;
    private DateSelectView startDateView;
    private DateSelectView endDateView;
    private RemarkView remarkView;

    @Override
    public int fetchContentViewResID()
    {
        return R.layout.czrb_fragment_leavesubmit;
    }

    @Override
    public String getProcessKey()
    {
        return null;
    }

    @Override
    public String getWFType()
    {
        return "select";
    }

    @Override
    public String getBizKey()
    {
        return "F633536A5E04428BAED6EDD5EB21122C";
    }

    @Override
    public void initData()
    {
        // Local table refreshed before use; the same table is read below to fill the picker for
        // new requests.
        String sqlName = "t_kq_leave_type";
        // The type list is read only inside the finish callback, so it comes from the refreshed
        // table rather than from whatever was stored before. The last argument is true only for
        // type 1.
        DataMgr.updateOnUiThread(activity, sqlName, new DataMgr.FinishListener()
        {
            @Override
            public void finishUpdate()
            {
                // type 1: an existing record is shown, so load its details
                if (type == 1)
                {
                    initDetail();
                } else
                {
                    // Ordering by id fixes the picker order. The picker stores the id as its value
                    // and shows the name.
                    String sql = "select * from t_kq_leave_type order by id";
                    List<JSONObject> types = Database.execQuery2(sql, null);
                    typeView.setData("id", "name", types);
                }
            }
        }, true, type == 1);
    }

    /**
     * Queries the detail data with a single filter, id equal to businessId, and passes the one
     * parsed row to setData. A null row leaves the views empty.
     */
    private void initDetail()
    {
        ResultHandler resultHandler = new ResultHandler(activity);
        resultHandler.setSuccListener(new RequestSuccListener()
        {
            @Override
            public void doWhenSucc(String jsonStr)
            {
                JSONObject data = BusinessDataParser.parseUniqueJsonInfo("emp_kq_leave_detail", jsonStr);
                setData(data);
            }
        });
        List<FilterCondition> filters = new ArrayList<FilterCondition>();
        FilterCondition condition = new FilterCondition();
        condition.setName("id");
        condition.setOperation(FilterOperation.EQUAL);
        condition.setValue(businessId);
        filters.add(condition);
        WorkLogic.queryData(activity, "emp_kq_leave_detail", filters, resultHandler, 0);
    }

    @Override
    public void initUI()
    {
        View v = getView();
        typeView = (FormExpandSelectView) v.findViewById(R.id.typeView);
        startDateView = (DateSelectView) v.findViewById(R.id.startDateView);
        endDateView = (DateSelectView) v.findViewById(R.id.endDateView);
        remarkView = (RemarkView) v.findViewById(R.id.remarkView);

        typeView.setLabel("请假类型");
        startDateView.setLabel("起始时间");
        endDateView.setLabel("结束时间");
        remarkView.setAlert("请假原因");
        remarkView.setHint("请填写请假原因");

        // Existing requests are display-only, so all four views are made read-only.
        if (type == 1)
        {
            typeView.setReadOnly(true);
            startDateView.setReadOnly(true);
            endDateView.setReadOnly(true);
            remarkView.setReadOnly(true);
        }
    }

    /**
     * Only the type and the reason are required. The start and end dates are not checked here, so
     * getValues sends whatever the date views return. Each call stops at the first gap, after
     * alerting it.
     */
    @Override
    public boolean isEmpty()
    {
        if (TextUtils.isEmpty(typeView.getValue()))
        {
            activity.alertError("请选择请假类型");
            return true;
        }

        if (TextUtils.isEmpty(remarkView.getContent()))
        {
            activity.alertError("请填写请假原因");
            return true;
        }

        return false;
    }

    @Override
    public String getTableName()
    {
        return "kq_leave";
    }

    @Override
    public JSONObject getValues()
    {
        // Row for kq_leave: user id and tenant from the application, the start and end date
        // strings, the selected type id, and the reason.
        JSONObject data = new JSONObject();
        data.put("userid", MyApplication.getUserId_2());
        data.put("tenantid", MyApplication.getTenantId());
        data.put("stime", startDateView.getDateStr());
        data.put("etime", endDateView.getDateStr());
        data.put("leavetype", typeView.getValue());
        data.put("remark", remarkView.getContent());
        return data;
    }

    /**
     * Shows a stored request. The type view gets the leavecaption text rather than an id, because
     * in this mode no type list is loaded into the picker. Inside this method the local type holds
     * that caption and hides the field type.
     */
    public void setData(JSONObject data)
    {
        if (data == null)
            return;

        String type = data.getString("leavecaption");
        String startTime = data.getString("starttime");
        String endTime = data.getString("endtime");
        String remark = data.getString("remark");

        typeView.setContent(type);
        startDateView.setContent(startTime);
        endDateView.setContent(endTime);
        remarkView.setContent(remark);
    }

    @Override
    public void setDataList(DataInfo info)
    {

    }
}
