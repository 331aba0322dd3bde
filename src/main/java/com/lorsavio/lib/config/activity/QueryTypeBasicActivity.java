/*
 * Shared base for the configured query screens. onCreate reads the menu and optional data info
 * from the intent and asks DataMgr to refresh the query configuration for the menu's configure
 * code, passing this activity as the callback. initData parses that JSON into mViewFrameBasic,
 * saves it with its version in config_queryview and prepares the filter forms. Subclasses override
 * initConfigData, refreshOwnInfoData and initUI, and load rows either remotely with getDataInfo or
 * locally with getLocalData, which fills mapList. mHiddenFilterValues and mExtraMap carry values
 * from the launching screen into those queries.
 */
package com.lorsavio.lib.config.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import resources.ViewIds;

import app.business.DataMgr;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.JsonUtil;
import app.util.StringUtils;
import app.util2.ActivityUtil;

import com.lorsavio.base.bean.DataInfo;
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
 * @Description: 抽象管理界面
 */
public abstract class QueryTypeBasicActivity extends BaseStatusActivity implements DataMgr.UiCallback, RequestSuccListener {
    private static String TAG = QueryTypeBasicActivity.class.getSimpleName();

    /**
     * Set to the activity itself, so dialogs, queries and forms all run against this activity.
     */
    protected Context mContext = this;
    protected MyMenuPacelData mMyMenu;
    protected String mModel;
    protected DataInfo mDataInfo;
    protected ViewFrameBasic mViewFrameBasic;
    protected MyQueryModelView mQueryView;
    protected MyTableLayoutAutoUpdateView mTableView;
    /**
     * Starts empty so subclasses can call isEmpty before any query has run; each query replaces
     * the list instead of adding to it.
     */
    protected List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
    protected ImageView mBack;
    protected TextView mTitle;
    protected View mSubmit;
    /**
     * Passed to DataMgr as the key for this screen type's configuration.
     */
    public static final String KEY = "t_queryview";
    protected Map<String, String> mHiddenFilterValues;
    protected Map<String, String> mExtraMap;
    /**
     * Lets each filter form load what it needs with the given context; it returns true in every
     * case, and a null list throws.
     */
    protected static boolean getFilterFormData(Context context, List<IFilterControls> filterForms){
        for (IFilterControls form : filterForms){
            form.updateAction(context);
        }
        return true;
    }

    @Override
    public boolean initData(int configVersion, String configJson, boolean isUpdated)
    {

        // The parsed frame must exist before refreshOwnInfoData reads its filter forms, so this
        // call comes first.
        initConfigData(configJson);
        updateVersionInfo(mContext, mMyMenu, configVersion, configJson);
        try
        {
            return refreshOwnInfoData();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    protected void initConfigData(String configJson){
        // The JSON must decode to a ViewFrameBasic subtype; its model is used both as the local
        // table name and as the remote model.
        mViewFrameBasic = (ViewFrameBasic) JsonUtil.getObjFromJson(configJson);
        mModel = mViewFrameBasic.getModel();
    }


    protected boolean refreshOwnInfoData(){
        List<IFilterControls> filterForms = mViewFrameBasic.getFilterForms();
        getFilterFormData(mContext, filterForms);
        return true;
    }

    @Override
    public void initUI(){
        try {
            mTitle = findViewById(ViewIds.title_text);
            mBack = findViewById(ViewIds.back_btn);
            mSubmit = findViewById(ViewIds.submit_btn);
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
            // The menu name wins; the frame title is used only when the name is empty.
            if (StringUtils.isEmpty(mMyMenu.name)) {
                mTitle.setText(mViewFrameBasic.getTitle());
            } else {
                mTitle.setText(mMyMenu.name);
            }
            if (mViewFrameBasic.isRightBtnShow()) {
                mSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String addAction = mViewFrameBasic.getAddAction();
                        String configureCode = mViewFrameBasic.getConfigureCode();
                        // The configure code is passed as both code arguments.
                        ActivityUtil.gotoAction(mContext, addAction, configureCode, configureCode, null, null);
                    }
                });
            } else {
                mSubmit.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getDataInfo(JSONArray filters){
        // This activity serves as both context and listener for the reply.
        ResultHandler resultHandler = new ResultHandler(this, this, false, true);
        JSONObject getQueryDataJson = new JSONObject();
        JSONObject getQueryDataJsonValue = new JSONObject();
        try {
            // Request shape: {"code":"GET_QUERY_DATA","value":{"model":mModel,"filters":[...]}};
            // the "filters" key is omitted when filters is null.
            getQueryDataJson.put("code", "GET_QUERY_DATA");
            getQueryDataJsonValue.put("model", mModel);
            if(filters != null){
                getQueryDataJsonValue.put("filters", filters);
            }
            getQueryDataJson.put("value", getQueryDataJsonValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showWaitDialog("获取数据信息中,请稍后...", true);
        WorkLogic.requestJson(this, "NI_MOBILE", getQueryDataJson, resultHandler, 0);
    }

    /**
     * Builds a parameterised select on the model table from entries holding name, operation and
     * value. Example: entries named a and b give "select * from M where a <op> ? and b <op> ?",
     * with their values bound in order; null or empty input selects every row.
     */
    public void getLocalData(JSONArray filterJsonArray){
        try {
            StringBuilder sb = new StringBuilder();
            List<String> args = new ArrayList<String>();
            sb.append("select * from ");
            sb.append(mModel);
            if(filterJsonArray != null && filterJsonArray.length() > 0) {
                sb.append(" where ");
                for(int i = 0; i < filterJsonArray.length(); i++) {
                    JSONObject conditionJson = filterJsonArray.getJSONObject(i);
                    String cName = conditionJson.getString("name");
                    // The operation must be a FilterOperation object, not its string form; its SQL
                    // operator comes from FilterCondition.operationMap.
                    FilterOperation cOperation = (FilterOperation) conditionJson.get("operation");
                    String cValue = conditionJson.getString("value");
                    sb.append(cName + " ");
                    sb.append(FilterCondition.operationMap.get(cOperation));
                    sb.append(" ?");
                    args.add(cValue);
                    if (i != (filterJsonArray.length() - 1)) {
                        sb.append(" and ");
                    }
                }
            }
            // Values are always bound as arguments, while names and the model are placed into the
            // text. On any failure the exception is printed and mapList keeps its previous rows.
            mapList = Database.execQuery(this, sb.toString(), args.isEmpty() ? null : args.toArray(new String[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public abstract void doWhenSucc(String paramString);

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        try {
            DataInfo menuInfo;
            Intent in = getIntent();
            // The launcher may wrap the extras in a "_bundle_" bundle or put them directly on the
            // intent; both layouts are read the same way.
            Bundle bd = in.getBundleExtra("_bundle_");
            if (bd == null) {
                menuInfo = (DataInfo) in.getParcelableExtra("menu");
                mDataInfo = (DataInfo) in.getParcelableExtra("dataInfo");
            } else {
                menuInfo = (DataInfo) bd.getParcelable("menu");
                mDataInfo = (DataInfo) bd.getParcelable("dataInfo");
            }
            // Values carried by dataInfo become mHiddenFilterValues, which fill the hidden filter
            // conditions.
            if(mDataInfo != null){
                mHiddenFilterValues = (Map<String, String>) mDataInfo.getMap();
            }
            mMyMenu = (MyMenuPacelData) menuInfo.getObjectInfo();
            mExtraMap = (Map<String, String>) menuInfo.getMap();
            DataMgr.refreshConfigVersionAndData(this, KEY, "config_queryview", mMyMenu.configureCode, "get_query_config", this);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading the intent, including a missing menu, ends in this error
            // alert.
            alertError("界面加载异常，请重新登录");
        }
    }

    protected static boolean updateVersionInfo(Context context, MyMenuPacelData menu, int configVersion, String configJson){
        // Keeps one row per configure code with its version and raw JSON; insert or replace
        // overwrites a conflicting row, and the result of execSql is returned.
        String adaptableSql = "insert or replace into config_queryview (code,version,configinfo) values (?,?,?);";
        boolean r = Database.execSql(context, adaptableSql, new Object[]{menu.configureCode, configVersion, configJson});
        if (r) {
            return true;
        }
        return false;
    }

    public MyQueryModelView getmQueryView() {
        return mQueryView;
    }
}
