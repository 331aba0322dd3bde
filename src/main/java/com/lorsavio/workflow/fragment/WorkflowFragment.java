/*
 * Abstract base for workflow fragments used both to start a process and to view its details.
 * Subclasses must supply the process key, table name, business key, workflow type, an emptiness
 * check, the form values, the layout and initUI; the remaining hooks return null or do nothing by
 * default. As in the form base, onActivityCreated stores the host activity and then calls initUI
 * before initData. isOnlyRead is derived from type, so setType has to be called before the views
 * are built for the read-only state to take effect.
 */
package com.lorsavio.workflow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.io.File;
import java.util.List;

public abstract class WorkflowFragment extends Fragment {

    /**
     * Key under which WorkflowFragmentFactory puts the DataInfo extra.
     */
    public static final String EXTRA_BUNDLE = "EXTRA_BUNDLE";
    public static final String EXTRA_KEY = "EXTRA_KEY";
    /**
     * 发起
     */
    public static final int TYPE_START = 0;

    /**
     * 查看详情
     */
    public static final int TYPE_DETAIL = 1;

    protected final String WF_TYPE_CUSTOM = "custom";
    protected final String WF_TYPE_SELECT = "select";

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
        // Throws ClassCastException if the host is not a BaseStatusActivity.
        activity = (BaseStatusActivity) getActivity();
        initUI();
        initData();
    }

    /**
     * Read-only only for TYPE_DETAIL; TYPE_START and any other int count as editable.
     */
    protected boolean isOnlyRead() {
        return type == TYPE_DETAIL ;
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
     * 获取工作流key
     */
    public abstract String getProcessKey();

    /**
     * 获取表名
     */
    public abstract String getTableName();

    /**
     * 获取业务key
     */
    public abstract String getBizKey();

    public abstract String getWFType();

    public abstract boolean isEmpty();

    /**
     * 获取数据
     */
    public abstract JSONObject getValues();

    protected abstract int fetchContentViewResID();

    protected abstract void initUI();

    public void setDataList(DataInfo info){

    }

    public void onRightBtnClick(){

    }

    public void clear(){

    }

    public List<File> getPhotoFiles(){
        // The base version returns null; callers must handle that unless a subclass overrides it.
        return null;
    }

    public JSONArray getSubObjects(){
        return null;
    }
}
