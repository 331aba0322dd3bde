/*
 * Plots query results as markers on a map, with filter controls built from the configuration
 * placed above it. initConfigData picks the map frame, the local-or-remote switch and the marker
 * definitions. initUI turns the filter forms into views, then loads data either from the local
 * database after a background update or from the server through getDataInfo. Both data paths clear
 * the map and plot mapList through mMapView. A selection returned from a select filter can rerun
 * the query with that selection as an extra condition, and lifecycle events are forwarded to the
 * map view.
 */
package com.lorsavio.lib.config.activity;

import resources.LayoutIds;
import resources.ViewIds;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.business.DataMgr;
import app.info.CommonTools;
import app.util.JsonUtil;

import com.lorsavio.legwork.config.domain.querymodel.QueryFormControlsType;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterCondition;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterOperation;
import com.lorsavio.legwork.config.domain.querymodel.filter.HiddenFilterForm;
import com.lorsavio.legwork.config.domain.querymodel.filter.IFilterControls;
import com.lorsavio.legwork.config.domain.querymodel.filter.SelectViewFilterForm;
import com.lorsavio.legwork.config.domain.querymodel.mapview.MapViewInfo;
import com.lorsavio.legwork.config.domain.querymodel.mapview.QueryMapViewFrame;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.MapMarkerInfo;
import com.lorsavio.lib.config.factorymode.FormCreator;
import com.lorsavio.lib.config.view.MyQueryModelView;
import com.lorsavio.lib.map.MyMapFrameView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 地图显示
 */
public class QueryMapDataActivity extends QueryTypeBasicActivity
{
    private static String TAG = QueryMapDataActivity.class.getSimpleName();
    private MyMapFrameView mMapView;
    private LinearLayout mFilterFormsFrame;
    private MapViewInfo mMapViewInfo;
    /**
     * Marker definitions from the map form, passed with each result set to mMapView.setData.
     */
    private List<MapMarkerInfo> mMapMarkerList;
    private QueryMapViewFrame mViewFrame;
    private List<IFilterControls> mFilterForms;
    /**
     * Keyed by the select form's id; onActivityResult looks the view up by the request code as a
     * string, so the id and the request code must match.
     */
    private Map<String, View> selectFilterFormMap = new HashMap<String, View>();
    /**
     * Hidden filter forms keyed by their key; they get no view and only feed
     * getLocalBaseCondition.
     */
    private Map<String, HiddenFilterForm> mHiddenFilterFormMap = new HashMap<String, HiddenFilterForm>();
    private Handler refreshUIHandler=new Handler();
    private boolean isQueryLocal;
    /**
     * Set from each select or tree select form in turn, so with several such forms the last one
     * decides whether a selection triggers a query.
     */
    private boolean isExecuteQueryAuto;

    @Override
    protected void initConfigData(String configJson){
        super.initConfigData(configJson);
        // The cast requires the configuration to describe a map view frame.
        mViewFrame = (QueryMapViewFrame) mViewFrameBasic;
        isQueryLocal = mViewFrame.isQueryLocal();
        mFilterForms = mViewFrame.getFilterForms();
        mMapViewInfo = mViewFrame.getMapViewForm();
        mMapMarkerList = mMapViewInfo.getMapMarkerList();

    }

    @Override
    public void doWhenSucc(String string){
        mapList = JsonUtil.parseJsonMap(string);
        // Clearing first means an empty result leaves a blank map as well as the alert.
        mMapView.clear();
        if (mapList.isEmpty()){
            CommonTools.alert(mContext, "无数据信息", 2);
            return;
        }
        mMapView.setData(mapList, mMapMarkerList);
    }

    @Override
    public void getLocalData(JSONArray filterJsonArray) {
        super.getLocalData(filterJsonArray);
        mMapView.clear();
        if (mapList.isEmpty()){
            CommonTools.alert(mContext, "无数据信息", 2);
            return;
        }
        mMapView.setData(mapList, mMapMarkerList);
    }

    @Override
    public void initUI(){
        super.initUI();
        mFilterFormsFrame = findViewById(ViewIds.filter_forms_frame);
        // Hidden forms are only recorded; every other form type is built by FormCreator and
        // appended to mFilterFormsFrame in list order.
        for (IFilterControls form : mFilterForms){
            QueryFormControlsType fType = form.getType();
            if (fType == QueryFormControlsType.HiddenFilter){
                HiddenFilterForm hiddenForm = (HiddenFilterForm) form;
                mHiddenFilterFormMap.put(hiddenForm.getKey(), hiddenForm);
            }else {
                View view = FormCreator.createForm(mContext, null, fType, form);
                mFilterFormsFrame.addView(view);
                if (fType == QueryFormControlsType.SelectViewFilter || fType == QueryFormControlsType.TreeSelectViewFilter){
                    SelectViewFilterForm selectViewForm = (SelectViewFilterForm) form;
                    selectFilterFormMap.put(selectViewForm.getId(), view);
                    isExecuteQueryAuto = selectViewForm.isExecuteQuery();
                }
            }
        }

        if (isQueryLocal) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // One shared runnable serves both the false return and the exception path.
                    Runnable updateFailed = new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            CommonTools.alert(mContext, "数据更新出错，请重新进入界面！", 2);
                        }
                    };
                    try
                    {
                        boolean r = DataMgr.updateAction(mContext, mModel);
                        if (r)
                        {
                            refreshUIHandler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // Runs on the UI thread through refreshUIHandler and queries
                                    // the local table with only the hidden conditions.
                                    getLocalData(getLocalBaseCondition());
                                }
                            });
                        }
                        else
                        {
                            refreshUIHandler.post(updateFailed);
                        }
                    }
                    catch (Exception e)
                    {
                        refreshUIHandler.post(updateFailed);
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            // Remote mode starts with a request that carries no filters.
            getDataInfo(null);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 710 carries a selection in the extras "infoid" (the code) and "infoname"
        // (the label); any other result code goes to the base class.
        if (resultCode == 710) {
            Bundle bundle = data.getExtras();
            String code = bundle.getString("infoid");
            String name = bundle.getString("infoname");
            TextView view = (TextView) selectFilterFormMap.get(Integer.toString(requestCode));
            view.setText(name);
            // The view's tag must hold the SelectViewFilterForm, because its condition is read
            // below.
            SelectViewFilterForm selectViewForm = (SelectViewFilterForm) view.getTag();
            if (isExecuteQueryAuto) {
                // An empty code clears the selection, so the base query is rerun without a
                // condition for this form.
                if (code.equals("")) {
                    if (isQueryLocal) {
                        getLocalData(getLocalBaseCondition());
                    } else {
                        getDataInfo(null);
                    }
                } else {
                    FilterCondition condition = selectViewForm.getCondition();
                    // Locally the new condition is appended to the hidden conditions; remotely it
                    // is the only filter sent. Example: code "5" for a condition named area adds
                    // one entry {name: area, operation: its FilterOperation, value: "5"}.
                    JSONArray filterJsonArray = isQueryLocal ? getLocalBaseCondition() : new JSONArray();
                    JSONObject conditionJson = new JSONObject();
                    String cName = condition.getName();
                    FilterOperation cOperation = condition.getOperation();
                    try {
                        conditionJson.put("name", cName);
                        // The operation is stored as the FilterOperation object itself, which the
                        // base getLocalData reads back with a cast.
                        conditionJson.put("operation", cOperation);
                        conditionJson.put("value", code);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    filterJsonArray.put(conditionJson);
                    if (isQueryLocal) {
                        getLocalData(filterJsonArray);
                    } else {
                        getDataInfo(filterJsonArray);
                    }
                }
            } else {
                FilterCondition condition = selectViewForm.getCondition();
                // Without auto execution the selection is only stored in the condition, and no
                // query runs here.
                condition.setValue(code);
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private JSONArray getLocalBaseCondition()
    {
        // With hidden values from the launching intent, those values go into the conditions;
        // otherwise the one-argument variant builds them from the hidden forms alone.
        if (mHiddenFilterValues != null && !mHiddenFilterValues.isEmpty())
        {
            return MyQueryModelView.getDefaultHiddenCondition(mHiddenFilterFormMap, mHiddenFilterValues, null);
        }
        return MyQueryModelView.getDefaultHiddenCondition(mHiddenFilterFormMap);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout and map view are set up before super.onCreate, which starts loading the
        // configuration, so mMapView is ready before any later step uses it.
        setContentView(LayoutIds.activity_query_map);
        mMapView = (MyMapFrameView) findViewById(ViewIds.map_view);
        // The map view gets the saved state here and the pause, resume, save and destroy events
        // below, following the activity's lifecycle.
        mMapView.onCreate(savedInstanceState);
        mMapView.init();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mMapView.onDestroyMySelf();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

}
