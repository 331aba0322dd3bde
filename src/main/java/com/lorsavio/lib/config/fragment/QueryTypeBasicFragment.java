/*
 * Abstract base for query form screens, with the same config flow and data loading as the
 * result-screen base but split into overridable steps. onActivityCreated asks DataMgr to refresh
 * the query config with this fragment as callback. initData parses the config into mViewFrameBasic
 * and mModel, saves it, then calls refreshOwnInfoData, which by default refreshes each filter
 * control. Rows come either from a server request answered through doWhenSucc or from a local
 * select into mapList.
 */
package com.lorsavio.lib.config.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.business.DataMgr;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DebugLog;
import app.util.JsonUtil;
import app.util.StringUtils;

import com.lorsavio.legwork.config.domain.querymodel.ViewFrameBasic;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterCondition;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterOperation;
import com.lorsavio.legwork.config.domain.querymodel.filter.IFilterControls;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.config.view.MyQueryModelView;
import com.lorsavio.lib.config.view.MyTableLayoutAutoUpdateView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 表单页面基类
 */
public abstract class QueryTypeBasicFragment extends Fragment  implements DataMgr.UiCallback ,RequestSuccListener {
    private static final String TAG = "QueryTypeBasicFragment";

    protected String mModel;
    protected Context mContext;
    protected List<Map<String, String>> mapList ;
    protected MyQueryModelView mQueryView;
    protected MyMenuPacelData mMyMenu;;
    protected Map<String, String> mExtraMap;
    protected Map<String, String> mHiddenFilterValues;
    protected MyTableLayoutAutoUpdateView mTableView;
    protected ViewFrameBasic  mViewFrameBasic;

    /**
     * mapList starts empty; mContext is assigned again in onActivityCreated once the fragment has
     * its activity.
     */
    public QueryTypeBasicFragment() {
        mContext = getActivity();
        mapList = new ArrayList();
    }

    /**
     * Runs updateAction on each control in list order; always returns true, so an empty list does
     * nothing and still reports success.
     */
    protected static boolean getFilterFormData(Context context,List<IFilterControls> filterForms){
        for (IFilterControls filterControls : filterForms) {
            filterControls.updateAction(context);
        }
        return true;
    }

    protected static boolean updateVersionInfo(Context context,MyMenuPacelData menu,int version,String configInfo){
        // Returns the execSql result. Insert or replace overwrites a row that conflicts on any
        // unique constraint of config_queryview instead of failing.
        if (Database.execSql(context, "insert or replace into config_queryview (code,version,configinfo) values (?,?,?);",
                new Object[] { menu.configureCode, Integer.valueOf(version),
                        configInfo })){
            return true;
        } else {
            return false;
        }
    }



    public void getDataInfo(JSONArray filtersArray) {
        // Same request shape as the result base: code GET_QUERY_DATA plus model and optional
        // filters. The host must be a BaseStatusActivity for the wait-dialog cast.
        ResultHandler handler = new ResultHandler(this.mContext, this, false, true);

        JSONObject data = new JSONObject();
        JSONObject value = new JSONObject();
        try {
            data.put("code", "GET_QUERY_DATA");
            value.put("model", this.mModel);
            if (filtersArray != null) {
                value.put("filters", filtersArray);
            }
            data.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((BaseStatusActivity) this.mContext).showWaitDialog("获取数据信息中,请稍后...",
                true);
        WorkLogic.requestJson(this.mContext, "NI_MOBILE", data, handler, 0);
    }

    /**
     * Each filter needs name, operation (a FilterOperation instance) and value. A missing key or
     * wrong type throws, which is caught and leaves mapList unchanged. One filter (code, op, x)
     * yields select * from mModel where code <op> 'x'.
     */
    public void getLocalData(JSONArray filtersArray) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("select * from ");
            sb.append(this.mModel);
            if (filtersArray != null && filtersArray.length() > 0) {
                sb.append(" where ");
                for (int i = 0; i < filtersArray.length(); i++) {
                    JSONObject jsonObject = filtersArray.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    FilterOperation condition = (FilterOperation) jsonObject.get("operation");
                    String value = jsonObject.getString("value");
                    value = StringUtils.handleSqlvalue(value);
                    sb.append(name + " ");
                    sb.append(FilterCondition.operationMap.get(condition));
                    sb.append(" '" + value + "'");
                    if (i != filtersArray.length() - 1) {
                        sb.append(" and ");
                    }
                }
            }
            String sql = sb.toString();
            mapList = Database.execQuery(this.mContext, sql, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MyQueryModelView getmQueryView() {
        return this.mQueryView;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DebugLog.log(TAG,"QueryTypeBasicFragment onActivityCreated");
        mContext = getActivity();
        DataMgr.refreshConfigVersionAndData(mContext, "t_queryview", "config_queryview", this.mMyMenu.configureCode, "get_query_config", this);
    }
    /**
     * Protected, so subclasses can change how the config text becomes the frame; mModel must be
     * set here because both loaders use it.
     */
    protected void initConfigData(String configInfo){
        mViewFrameBasic = (ViewFrameBasic) JsonUtil.getObjFromJson(configInfo);
        mModel = mViewFrameBasic.getModel();
    }
    public boolean initData(int version, String configInfo, boolean forced) {
            // Parsing and saving run outside the try, so their exceptions reach the caller; only
            // refreshOwnInfoData failures are caught and turned into false. The save result is
            // ignored.
            initConfigData(configInfo);
            updateVersionInfo(mContext,mMyMenu,version,configInfo);
            try {
                return refreshOwnInfoData();
            } catch (Exception e){
                e.printStackTrace();
            }
        return false;
    }
    /**
     * Default hook: refreshes the filter controls and returns true. Subclasses may override it to
     * do more after the config loads.
     */
    protected boolean refreshOwnInfoData(){
        List<IFilterControls> filterForms = mViewFrameBasic.getFilterForms();
        getFilterFormData(mContext,filterForms);
        return true;
    }
    public abstract void initUI();

    public abstract void doWhenSucc(String data);
}
