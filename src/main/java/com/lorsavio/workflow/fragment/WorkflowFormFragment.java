/*
 * Abstract base for workflow form screens. Subclasses supply the layout id and initUI, and may
 * override hooks that by default return null or false or do nothing. onActivityCreated stores the
 * host activity and then calls initUI before initData, so initData can rely on the views set up in
 * initUI. type and businessId are changed only through their setters; to be visible in initUI and
 * initData they must be set before onActivityCreated runs.
 */
package com.lorsavio.workflow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.util.List;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import org.json.JSONException;
import res.ResourceIds;

public abstract class WorkflowFormFragment extends Fragment {
    public static final String EXTRA_KEY = "EXTRA_KEY";
    /**
     * 发起
     */
    public static final int TYPE_START = 0;

    /**
     * 查看详情
     */
    public static final int TYPE_DETAIL = 1;

    //当前页面类型
    protected int type = TYPE_START;
    protected String businessId;
    protected BaseStatusActivity activity;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(fetchContentViewResID(),null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException if the host activity is not a BaseStatusActivity.
        activity = (BaseStatusActivity) getActivity();
        initUI();
        initData();
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    protected void initData() {

    };

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 获取JSON
     */
    public org.json.JSONObject getValues() throws JSONException {
        // The base version returns null, so callers get null unless a subclass overrides this.
        return null;
    }

    public String getDesc(){
        return null;
    }

    public String getModel(){
        return null;
    }

    /**
     * Fills one flow-history row from taskDTO's emp_name, remark and time fields, each shown after
     * a label, and hides the initiator view. A missing key makes fastjson's getString return null,
     * which string concatenation prints as "null" after the label.
     */
    public void convertDataView(ViewHolder holder, JSONObject taskDTO,int position){
        TextView empView = (TextView) holder.getView(ResourceIds.tv_problem_flow_emp_name);
        TextView remarkView  = (TextView) holder.getView(ResourceIds.tv_problem_flow_remark);
        TextView timeView = (TextView) holder.getView(ResourceIds.tv_problem_flow_time);
        TextView initiatorView = (TextView) holder.getView(ResourceIds.tv_problem_flow_initiator);

        String empName = taskDTO.getString("emp_name");
        String remark = taskDTO.getString("remark");
        String time = taskDTO.getString("time");
        empView.setText("发起人："+empName);
        remarkView.setText("备注：" + remark);
        timeView.setText("发起时间：" + time);
        initiatorView.setVisibility(View.GONE);
    }

    protected void setData(JSONObject jsonObject){
    }

    public boolean isEmpty(){
        return false;
    }

    protected abstract int fetchContentViewResID();

    protected abstract void initUI();

    public void clear(){

    }

    /**
     * The default does nothing with attachJsons and never runs runnable.
     */
    public void initProcess(List<JSONObject> attachJsons,final Runnable runnable){

    }

    //是否自定义流程
    public boolean customProcess(){
        return false;
    }

    /**
     * 提交后处理
     */
    public void afterSubmit(){

    }
}
