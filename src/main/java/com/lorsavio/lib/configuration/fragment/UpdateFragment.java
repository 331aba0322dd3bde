/*
 * Loads rows for an update group cell, either from the local database or through a network
 * request, and hands them to the registered QueryCompleteListeners. onActivityCreated keeps or
 * restores the UpdateGroupCell and builds mHandler. init then binds the ModuleView and, unless the
 * activity is retained, runs updateLocalData on a worker thread. That thread either refreshes the
 * local model and queries it, or posts MSG_LOCAL_UPDATE so the handler refreshes the cell views
 * and may start a network query. Local queries finish through MSG_QUERY_CMP and network queries
 * through doWhenSucc; both reach queryComplete, which reads the shared mDataInfo.
 */
package com.lorsavio.lib.configuration.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorsavio.legwork.configuration.domain.cell.groupcell.AbstractGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.QueryHeaderGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.UpdateGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.view.groupview.ModuleView;

import app.business.DataMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.info.CommonTools;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.DebugLog;
import app.util.JsonUtil;
import app.util.StringUtils;
import app.util2.EventBusUtil;

import res.LayoutIds;
import res.ViewIds;

/**
 * 更新model数据的Fragment基类
 */
public abstract class UpdateFragment extends BasicFragment implements RequestSuccListener {
    private static final String TAG = "UpdateFragment";

    /**
     * 本地更新
     */
    private final static int MSG_LOCAL_UPDATE = 0;
    /**
     * 查询完成消息
     */
    private final static int MSG_QUERY_CMP = 1;
    /**
     * 用于保存，该group下的UpdateGroupCell
     */
    private final static String SAVEKEY_UPDATEGROUPCELL = "SAVEKEY_UPDATEGROUPCELL";

    /**
     * 数据查询 返回的结果集
     */
    protected List<Map<String, String>> mDataInfo = new ArrayList<>();
    /**
     * Listeners are notified in registration order; the same listener can be added twice and is
     * then called twice.
     */
    private List<QueryCompleteListener> mListenerList = new ArrayList<>();

    /**
     * 更新cell
     */
    protected UpdateGroupCell mUpdateGroupCell;
    /**
     * 动态控件的View
     */
    protected ModuleView mModuleView;
    /**
     * Created in onActivityCreated, so startLocalQuery and updateLocalData can only post to it
     * after that point.
     */
    protected Handler mHandler;
    /**
     * Read from the activity in onActivityCreated and passed to refreshAllCellViews when
     * MSG_LOCAL_UPDATE is handled.
     */
    protected String draftsId;


    @Override
    public void setData(BasicFragment parent, MyMenuPacelData menuitem, AbstractGroupCell cell, Map<String, String> initvalue, Map<String, String> extramap, Intent intent) {
        super.setData(parent, menuitem, cell, initvalue, extramap, intent);
        // Every cell given to this fragment must be an UpdateGroupCell, or the cast throws
        // ClassCastException.
        mUpdateGroupCell = (UpdateGroupCell) cell;
    }

    /**
     * 开始查询action<br>
     * 子类可重写该方法，完成自定义查询action
     *
     * @return true,查询逻辑执行完毕<br>
     * false,查询中涉及耗时操作，查询逻辑执行中
     */
    public boolean startQuery() {
        try {
            if (mUpdateGroupCell.getUpdateType() == UpdateGroupCell.TYPE_NETWORK_QUERY) {
                // Returns false while the network request is still pending; the
                // results arrive later in doWhenSucc.
                return startNetQuery(true);
            } else {
                // Only the local path raises the wait-dialog counter here; the handler lowers it
                // when the MSG_QUERY_CMP posted by startLocalQuery is handled.
                if (mContext != null) {
                    mContext.showWaitDialogCounter("更新业务数据...", true);
                }
                return startLocalQuery();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached after an exception, so callers then treat the query as finished.
        return true;
    }

    /**
     * 开始网络查询
     */
    public boolean startNetQuery(boolean showWaitDialog) {
        JSONArray jsonArray = new JSONArray();
        // When the ModuleView does not supply query data, no request is sent and true is returned,
        // so no listener is notified.
        if (mModuleView.getQueryJsonData(jsonArray)) {
            getNetWorkData(jsonArray, showWaitDialog);
            return false;
        }
        return true;
    }

    /**
     * 开始本地查询
     */
    private boolean startLocalQuery() {
        // A configured update SQL has the current filters applied by the ModuleView. Without one,
        // a select is built from the filter array, and if the ModuleView supplies no filters
        // mDataInfo keeps its previous rows.
        String sql = mUpdateGroupCell.getUpdateSql();
        if (StringUtils.isEmpty(sql)) {
            JSONArray jsonArray = new JSONArray();
            if (mModuleView.getQueryJsonData(jsonArray)) {
                getLocalData(jsonArray);
            }
        } else {
            sql = mModuleView.getQuerySql(sql);
            getLocalDataWithSql(sql);
        }
        // Posted rather than called, so queryComplete runs on the handler's thread even when this
        // runs on the updateLocalData worker thread.
        mHandler.sendEmptyMessage(MSG_QUERY_CMP);
        return true;
    }

    public void getLocalDataWithSql(String sql) {
        mDataInfo = Database.execQuery(mContext, sql, null);
    }

    /**
     * 本地查询
     */
    private void getLocalData(JSONArray jsonArray) {
        try {
            StringBuilder sqlBuilder = new StringBuilder();
            sqlBuilder.append("select * from ");
            sqlBuilder.append(mUpdateGroupCell.getUpdateModel());
            // Without filters the statement is just "select * from <model>". With two filters it
            // becomes "... where a <op> 'x' and b <op> 'y'", and a LIKE filter wraps its value as
            // '%x%'.
            if (jsonArray != null && jsonArray.length() > 0) {
                sqlBuilder.append(" where ");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String name = obj.getString("name");
                    // The operation is stored in the JSON array as a FilterOperation object, not
                    // as text, so it is read with get and cast.
                    FilterOperation operation = (FilterOperation) obj.get("operation");
                    String value = obj.getString("value");
                    value = StringUtils.handleSqlvalue(value);
                    sqlBuilder.append(name + " ");
                    sqlBuilder.append(FilterCondition.operationMap.get(operation));
                    if (operation.equals(FilterOperation.LIKE)) {
                        sqlBuilder.append(" '%" + value + "%'");
                    } else {
                        sqlBuilder.append(" '" + value + "'");
                    }
                    // Adds " and " only between filters, never after the last one.
                    if (i != jsonArray.length() - 1) {
                        sqlBuilder.append(" and ");
                    }
                }
            }
            String sql = sqlBuilder.toString();
            if (DebugLog.debugEnabled) {
                DebugLog.log(TAG, "本地查询sql：" + sql);
            }
            mDataInfo = Database.execQuery(mContext, sql, null);
        } catch (Exception e) {
            e.printStackTrace();
            // Resets to an empty list, so listeners get no rows instead of the previous result.
            mDataInfo = new ArrayList<>();
        }
    }

    /**
     * 网络更新
     */
    private void getNetWorkData(JSONArray jsonArray, boolean showdialog) {
        if (showdialog) {
            mContext.showWaitDialog("获取数据信息中,请稍后...", true);
        }
        // This fragment is the RequestSuccListener, so a successful reply arrives in doWhenSucc.
        ResultHandler resultHandler = new ResultHandler(mContext, this, false, true);
        // The first request always starts at rownum 0; getPagingQueryJson builds the parameters
        // for later pages.
        JSONObject param = getQueryJson(jsonArray, 0);
        WorkLogic.requestJson(mContext, "NI_MOBILE", param, resultHandler, 0);
    }

    /**
     * 分页查询获取查询参数
     */
    public JSONObject getPagingQueryJson(int rownum) {
        // The ModuleView's boolean result is ignored here, so the request is built even when no
        // filters were collected.
        JSONArray jsonArray = new JSONArray();
        mModuleView.getQueryJsonData(jsonArray);
        return getQueryJson(jsonArray, rownum);
    }

    /**
     * 获取查询参数
     */
    private JSONObject getQueryJson(JSONArray qArray, int rownum) {
        JSONObject jsonObject = new JSONObject();
        JSONObject innerObject = new JSONObject();
        try {
            jsonObject.put("code", "GET_QUERY_DATA");
            // Only a QueryHeaderGroupCell can replace the default code and add paging. For such a
            // cell "usePaging" is sent as the text "true" or "false".
            if (mUpdateGroupCell instanceof QueryHeaderGroupCell) {
                QueryHeaderGroupCell headerGroupCell = (QueryHeaderGroupCell) mUpdateGroupCell;
                if (!TextUtils.isEmpty(headerGroupCell.getUpdateCode())) {
                    jsonObject.put("code", headerGroupCell.getUpdateCode());
                }
                innerObject.put("rownum", rownum);
                innerObject.put("usePaging", String.valueOf(headerGroupCell.isUsePaging()));
            }
            innerObject.put("model", mUpdateGroupCell.getUpdateModel());
            innerObject.put("type", mUpdateGroupCell.getUpdateModelType());
            if (qArray != null && qArray.length() > 0) {
                innerObject.put("filters", qArray);
            }
            //如果需要权限验证,则加上授权参数
            String authorizationParamValue = "DEPARTMENT_WITH_LOW_LEVEL";
            if (mUpdateGroupCell.isNeedAuthorization())
                innerObject.put("authorization", authorizationParamValue);

            // Example result:
            // {"code":"GET_QUERY_DATA","value":{"model":m,"type":t,"filters":[...]}}. If a put
            // throws, the partly filled object is still returned.
            jsonObject.put("value", innerObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void doWhenSucc(String result) {
        try {
            Map<String, String> jsonObject = JsonUtil.parseJsonObject(result);
            // The reply is an object keyed by model name, and its value is a JSON string holding
            // the list of rows.
            String dataStr = jsonObject.get(mUpdateGroupCell.getUpdateModel());
            List<Map<String, String>> dataInfo = JsonUtil.parseJsonMap(dataStr);
            mDataInfo = dataInfo;
        } catch (Exception e) {
            e.printStackTrace();
            mDataInfo = new ArrayList<>();
        }
        // This runs even when parsing failed, so listeners then receive an empty result.
        queryComplete();
    }

    @Override
    public Map<String, String> getFragmentValue(List<String> requiredList) {
        return mModuleView.getValue(requiredList);
    }

    @Override
    public Map<String, String> getDefaultFragmentValue(List<String> requiredList) {
        return mModuleView.getDefaultValue(requiredList);
    }

    @Override
    public boolean onActivityResultAction(int requestCode, int resultCode, Intent data) {
        DebugLog.log(TAG, "onActivityResult requestCode =" + requestCode + ",resultCode=" + resultCode + ",context=" + this);
        return mModuleView.onActivityResultAction(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        DebugLog.log(TAG, "UpdateFragment onCreateView");
        View contentview = inflater.inflate(LayoutIds.fragmentUpdate, container, false);
        return contentview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (DebugLog.debugEnabled) {
            DebugLog.log(TAG, "UpdateFragment onActivityCreated");
        }
        super.onActivityCreated(savedInstanceState);
        // If the activity is missing, draftsId stays null and that null is later passed to
        // refreshAllCellViews.
        if (Objects.nonNull(mContext)) {
            draftsId = mContext.getDraftsId();
        } else {
            DebugLog.logWhenException(TAG, "系统异常：非ConfigFormActivity的context", null);
        }
        if (savedInstanceState != null) {    //用于activity,fragment内存不足，被回收,恢复状态
            DebugLog.log(TAG, "开始恢复界面");
            // Replaces the cell from setData with the copy written by onSaveInstanceState.
            mUpdateGroupCell = (UpdateGroupCell) savedInstanceState.getSerializable(SAVEKEY_UPDATEGROUPCELL);
        } else {
            DebugLog.log(TAG, "开始初始化界面");
        }
        // Built without an explicit Looper, so messages run on the thread that called
        // onActivityCreated.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case MSG_LOCAL_UPDATE:
                            mModuleView.refreshAllCellViews(mCellValue, draftsId);
                            // After the views are refreshed, a cell set to network updating
                            // fetches its data at once, with a wait dialog.
                            if (mUpdateGroupCell.isNeedUpdate() && mUpdateGroupCell.getUpdateType() == UpdateGroupCell.TYPE_NETWORK_QUERY) {
                                startNetQuery(true);
                            }
                            break;
                        case MSG_QUERY_CMP:
                            UpdateFragment.this.queryComplete();
                            break;
                    }
                    // Balances the showWaitDialogCounter call in updateLocalData or startQuery; it runs after
                    // either message.
                    if (mContext != null) {
                        mContext.closeWaitDialogCounter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        // Without a cell init is skipped and mModuleView stays null, so later calls such as
        // onPause, onResume or onSaveInstanceState would fail.
        if (mUpdateGroupCell != null) {
            init(savedInstanceState);
        }
    }

    /**
     * 注册查询结果监听器
     */
    public boolean registerQueryCompleteListener(QueryCompleteListener listener) {
        // List.add always returns true.
        return mListenerList.add(listener);
    }

    /**
     * 注销查询结果监听器
     */
    public boolean unRegisterQueryCompleteListener(QueryCompleteListener listener) {
        // Removes only the first occurrence of the listener, if it was registered.
        if (mListenerList.contains(listener)) {
            return mListenerList.remove(listener);
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DebugLog.log(TAG, "UpdateFragment onSaveInstanceState");
        // Stores the cell and the ModuleView state so that onActivityCreated can restore them.
        outState.putSerializable(SAVEKEY_UPDATEGROUPCELL, mUpdateGroupCell);
        mModuleView.saveInstanceState(outState);
    }

    /**
     * 初始化View和其他
     */
    private void init(Bundle savedInstanceState) {
        // Tells the ModuleView whether the activity currently holds draft data.
        boolean hasDrafts = mContext.getDraftsInfo(false) != null;
        mModuleView = (ModuleView) getView().findViewById(ViewIds.mModuleView);
        mModuleView.setData(this, mMyMenu, mUpdateGroupCell.getModuleInfo(), mCellValue, mExtraMap, hasDrafts);
        mModuleView.onCreate(savedInstanceState);//在setData后调用
        mContext.customUI(fragmentId, this);
        // For a retained activity no update or query is started here.
        if (!mContext.isRetain()) {
            updateLocalData();
        }
    }

    /**
     * 更新本地数据
     */
    private void updateLocalData() {
        if (mContext != null) {
            mContext.showWaitDialogCounter("更新业务数据...", true);
        }
        // Runs on a worker thread. Each path ends by posting a message, and handling that message
        // closes the wait-dialog counter raised above.
        new Thread() {
            public void run() {
                super.run();
                try {
                    mModuleView.updateAction();
                    // For a local cell that needs updating, the model is refreshed first so the
                    // following query reads the new data. All other cells post MSG_LOCAL_UPDATE
                    // instead.
                    if (mUpdateGroupCell.getUpdateType() == UpdateGroupCell.TYPE_LOCAL_QUERY && mUpdateGroupCell.isNeedUpdate()) {
                        DataMgr.updateAction(mContext, mUpdateGroupCell.getUpdateModel());
                        startLocalQuery();
                    } else {
                        mHandler.sendEmptyMessage(MSG_LOCAL_UPDATE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    @Override
    public void onPause() {
        super.onPause();
        mModuleView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mModuleView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
        mModuleView.onDestroy();
    }

    /**
     * 查询完成，通知各监听器查询结果
     */
    private void queryComplete() {
        // The "no data" alert is shown only if the cell asks for a prompt, and listeners are
        // notified with the empty list either way.
        if (mDataInfo.isEmpty() && mUpdateGroupCell.isShowPrompt()) {
            CommonTools.alert(mContext, "无数据信息", 2);
        }
        for (QueryCompleteListener listener : mListenerList) {
            listener.onComplete(mDataInfo);
        }
    }

    /**
     * 根据key获取view
     */
    public View getViewByKey(String key) {
        // Returns null until init has bound the ModuleView.
        if (mModuleView != null) {
            return mModuleView.getViewByKey(key);
        }
        return null;
    }

    public AbstractUnit getViewUnitByKey(String key) {
        if (mModuleView != null) {
            return mModuleView.getViewUnitByKey(key);
        }
        return null;
    }
}
