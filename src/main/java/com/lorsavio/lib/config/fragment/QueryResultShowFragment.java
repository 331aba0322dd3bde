/*
 * Abstract base for query result screens. It loads the screen's configuration and keeps the model
 * name, filters and result rows. It can fill mapList in two ways: a server request, or a SQL
 * select against a local table named after the model. onActivityCreated captures the activity as
 * mContext and asks DataMgr to refresh the config with this fragment as callback; initData parses
 * and caches the config and refreshes the filter controls. Subclasses supply initUI and
 * doWhenSucc, and must set mMyMenu before the activity is created.
 */
package com.lorsavio.lib.config.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import res.LayoutIds;

import androidx.fragment.app.Fragment;

import app.business.DataMgr;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DebugLog;
import app.util.JsonUtil;
import app.util.StringUtils;

import com.lorsavio.legwork.config.domain.querymodel.FragmentShowViewFrame;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterCondition;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterOperation;
import com.lorsavio.legwork.config.domain.querymodel.filter.IFilterControls;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.config.view.QueryResultShowView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询结果页面
 */
public abstract class QueryResultShowFragment extends Fragment  implements DataMgr.UiCallback ,RequestSuccListener {
    private static final String TAG = "QueryResultShowFragment";

    /**
     * Model name taken from the config; used both as the server query model and as the local table
     * name.
     */
    protected String mModel;
    protected Context mContext;
    protected List<Map<String, String>> mapList = new ArrayList();
    protected QueryResultShowView mView;
    protected FragmentShowViewFrame mViewFrame;
    protected MyMenuPacelData mMyMenu;
    protected Map<String, String> mExtraMap;
    /**
     * Starts empty, but subclass setters may replace it with null, which is why callers check for
     * both null and empty.
     */
    protected Map<String, String> mHiddenFilterValues = new HashMap();

    public void getDataInfo(JSONArray filtersArray) {
        // Builds {"code":"GET_QUERY_DATA","value":{"model":mModel,"filters":[...]}}, leaving out
        // filters when null. mContext must be a BaseStatusActivity for the wait-dialog cast, and
        // the ResultHandler is given this fragment as its listener.
        ResultHandler resultHandler = new ResultHandler(this.mContext, this, false, true);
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
        WorkLogic.requestJson(this.mContext, "NI_MOBILE", data, resultHandler, 0);
    }

    public boolean initData(int version, String configInfo, boolean forced){
            try {
                // mModel is replaced before the save, so later queries use the new model even if
                // the save fails. Returns true when parsing and the filter refresh succeed; a
                // failed save is only logged, and any exception returns false.
                mViewFrame = ((FragmentShowViewFrame) JsonUtil.getObjFromJson(configInfo));
                mModel = mViewFrame.getModel();
                Object[] params = new Object[] { this.mMyMenu.configureCode, Integer.valueOf(version), configInfo };
                if (Database.execSql(this.mContext,"insert or replace into config_queryview (code,version,configinfo) values (?,?,?);",params)){
                    DebugLog.log(TAG, this.mMyMenu.configureCode + "模块配置信息同步成功。");
                }else {
                    DebugLog.log(TAG, this.mMyMenu.configureCode + "模块配置信息同步失败。");
                }

                List<IFilterControls> filterForms = this.mViewFrame.getFilterForms();
                for (IFilterControls f : filterForms)
                    f.updateAction(mContext);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        return false;
    }

    public void getLocalData(JSONArray filtersArray) {
        try {
            // Builds select * from <mModel> with one clause per filter joined by and. Two filters
            // (city, op1, a) and (age, op2, 3) give select * from m where city <op1> 'a' and age
            // <op2> '3', with operator text from FilterCondition.operationMap. Values are always
            // quoted as text.
            StringBuilder sql = new StringBuilder();
            sql.append("select * from ");
            sql.append(this.mModel);
            if (filtersArray != null) {
                if (filtersArray.length() > 0) {
                    sql.append(" where ");
                    for (int i = 0; i < filtersArray.length(); i++) {
                        JSONObject object = filtersArray.getJSONObject(i);
                        String mName = object.getString("name");
                        // The operation entry must hold a FilterOperation object, not a string, or
                        // the cast throws; any exception is printed and mapList keeps its prior
                        // value.
                        FilterOperation mOperation = (FilterOperation) object.get("operation");
                        String mValue = object.getString("value");
                        mValue = StringUtils.handleSqlvalue(mValue);
                        sql.append(mName + " ");
                        sql.append(FilterCondition.operationMap.get(mOperation));
                        sql.append(" '" + mValue + "'");
                        // Keeps the and separator off the last clause.
                        if (i != filtersArray.length() - 1) {
                            sql.append(" and ");
                        }
                    }
                }
            }

            String localSql = sql.toString();
            this.mapList = Database.execQuery(mContext, localSql, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public QueryResultShowView getmView() {
        return this.mView;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        DebugLog.log(TAG,"QueryResultShowFragment onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // mContext is assigned before DataMgr receives it; mMyMenu must already be set, or reading
        // configureCode throws.
        mContext = getActivity();
        DataMgr.refreshConfigVersionAndData(this.mContext, "t_queryview", "config_queryview",
                this.mMyMenu.configureCode, "get_query_config", this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        DebugLog.log(TAG,"QueryResultShowFragment onCreateView");
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null root; the fragment framework attaches the returned view to the
        // container.
        return inflater.inflate(LayoutIds.queryResultFragment, null);
    }

    public abstract void initUI();

    public abstract void doWhenSucc(String data);
}
