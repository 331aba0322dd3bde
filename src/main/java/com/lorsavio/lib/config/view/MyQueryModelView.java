/*
 * Shows a query screen: a strip of filter controls above a result list, both inflated into this
 * layout. setData takes a ViewFrame and an optional fragment. It files hidden filters by key and
 * builds a view for every other filter through FormCreator, indexing select and tree-select views
 * by form id. onActivityResultAction turns a selection screen's result into a stored filter value,
 * a rewritten SQL query or an immediate query on the host activity or fragment. The static and
 * instance getDefaultHiddenCondition methods turn hidden filters into a JSON array of
 * name/operation/value objects. setData must run before setAdapter and before any activity result
 * arrives, since both read fields it sets.
 */
package com.lorsavio.lib.config.view;

import res.LayoutIds;
import res.ViewIds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.DebugLog;
import app.util2.ActivityUtil;

import com.lorsavio.legwork.config.domain.querymodel.QueryFormControlsType;
import com.lorsavio.legwork.config.domain.querymodel.ViewFrame;
import com.lorsavio.legwork.config.domain.querymodel.filter.AbstractBaseFilter;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterCondition;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterOperation;
import com.lorsavio.legwork.config.domain.querymodel.filter.HiddenFilterForm;
import com.lorsavio.legwork.config.domain.querymodel.filter.IFilterControls;
import com.lorsavio.legwork.config.domain.querymodel.filter.SelectViewFilterForm;
import com.lorsavio.legwork.config.domain.querymodel.filter.TreeSelectViewFilterForm;
import com.lorsavio.legwork.config.domain.querymodel.listview.ListViewForm;
import com.lorsavio.legwork.config.domain.querymodel.listview.Row;
import com.lorsavio.lib.config.activity.QueryLocalActivity;
import com.lorsavio.lib.config.activity.QueryTypeModuleActivity;
import com.lorsavio.lib.config.adapter.QueryTypeModuleAdapter;
import com.lorsavio.lib.config.factorymode.FormCreator;
import com.lorsavio.lib.config.fragment.QueryLocalFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyQueryModelView extends LinearLayout
{
    private static String TAG="MyQueryModelView";

    private List<IFilterControls> mFilterForms;//所有的过渡条件
    private LinearLayout mFilterFormsFrame;//所有的过渡条件框架
    private ListView mLv;//查询的列表
    /**
     * Holds only SelectViewFilter and TreeSelectViewFilter views, keyed by form id;
     * onActivityResultAction looks views up by the request code as a decimal string, so a form's
     * id must equal the request code its selection screen was started with.
     */
    private Map<String,View> selectFilterFormMap=new HashMap<String,View>();
    /**
     * Keyed by HiddenFilterForm.getKey(), which is matched against row data in the three-argument
     * getDefaultHiddenCondition; a duplicate key keeps only the last form.
     */
    private Map<String,HiddenFilterForm> mHiddenFilterFormMap = new HashMap<String,HiddenFilterForm>();
    private QueryTypeModuleAdapter mAdapter;
    private ListViewForm mListViewForm;
    private Context mContext;
    private Fragment mFragment;
    private List<Map<String,String>> mInfoList;
    private ViewFrame mViewFrame;

    public MyQueryModelView(Context context)
    {
        super(context);
        initUI(context);
    }

    public MyQueryModelView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initUI(context);
    }
    
    /**
     * Emits one {name, operation, value} object for each hidden filter whose condition already has
     * a non-null value, and skips the rest; an empty map gives an empty array. Entries follow
     * HashMap iteration order, not the order the forms were declared in.
     */
    public static JSONArray getDefaultHiddenCondition(Map<String,HiddenFilterForm> hiddenFilterFormMap)
	{
		JSONArray hiddenCondition = new JSONArray();
        for(HiddenFilterForm hff:hiddenFilterFormMap.values())
        {
        	FilterCondition cond = hff.getCondition();
        	if(cond.getValue() != null)
        	{
        		JSONObject obj = new JSONObject();
        		try {
    				obj.put("name", cond.getName());
    				obj.put("operation", cond.getOperation());
    				obj.put("value", cond.getValue());
    				hiddenCondition.put(obj);
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
        	}
        }
        return hiddenCondition;
	}
    
    /**
     * Unlike the one-argument form, it takes each value from allCellInfo under the form's key
     * rather than from the condition, and it includes only forms whose key is present. For
     * example, key "deptId" with condition name "dept" and allCellInfo {"deptId":"5"} adds
     * {name:"dept", value:"5"}. It also passes the query SQL through replaceSqlValue(sql, "dept",
     * "5"). allCellInfo must be non-null; viewFrame may be null.
     */
    public static JSONArray getDefaultHiddenCondition(Map<String,HiddenFilterForm> hiddenFilterFormMap, Map<String,String> allCellInfo, ViewFrame viewFrame)
   	{
    	String sql = null;
    	if (viewFrame != null) {
    		sql = viewFrame.getQuerySql();
    	}
   		JSONArray hiddenCondition = new JSONArray();
   		for (HiddenFilterForm hff : hiddenFilterFormMap.values())
   		{
   			String key = hff.getKey();
            if (allCellInfo.containsKey(key))
            {
           		String val = allCellInfo.get(key);
           		FilterCondition cond = hff.getCondition();
           		String name = cond.getName();
           		FilterOperation operation = cond.getOperation();
           		JSONObject obj = new JSONObject();
           		try {
   					obj.put("name", name);
   					obj.put("operation", operation);
   					obj.put("value", val);
   					hiddenCondition.put(obj);
   				} catch (Exception e) {
   					e.printStackTrace();
   				}
           		
           		// Each hidden filter's substitution is applied to the result of the previous one,
           		// so every matched filter rewrites the same SQL string in turn.
           		if (sql != null) {
           			sql = AbstractBaseFilter.replaceSqlValue(sql, name, val);
           		}
           	}
        }
        // The rewritten SQL is stored back into the ViewFrame, so the substitution lasts beyond
        // this call; a null viewFrame leaves sql null and skips this write.
        if (sql != null) {
        	viewFrame.setQuerySql(sql);
        }
        return hiddenCondition;
   	}
    
    /**
     * Called from setData after mFilterForms is set. Hidden filters get no view. Each other filter
     * is added to the frame in list order, so the on-screen order follows the ViewFrame's filter
     * list.
     */
    private void init()
    {
        for (IFilterControls form : mFilterForms)
        {
        	QueryFormControlsType type = form.getType();
        	if(type == QueryFormControlsType.HiddenFilter)
        	{
        		HiddenFilterForm hff = (HiddenFilterForm)form;
        		mHiddenFilterFormMap.put(hff.getKey(), hff);
        	}
        	else
        	{
        		// FormCreator receives the fragment as well as the context, so a null fragment is
        		// passed through when the view is hosted by an activity.
        		View view = FormCreator.createForm(mContext, mFragment, type, form);
        		mFilterFormsFrame.addView(view);
        		if(type == QueryFormControlsType.SelectViewFilter || type == QueryFormControlsType.TreeSelectViewFilter)
        		{
        			SelectViewFilterForm sform = (SelectViewFilterForm)form;
        			selectFilterFormMap.put(sform.getId(), view);
        		}
        	}
		}
    }
    
    /**
     * Inflates with this as the parent, so the filter frame and list become children of this view;
     * the context is kept because later code casts it to the host activity types.
     */
    private void initUI(Context context)
    {
    	mContext = context;
        LayoutInflater.from(context).inflate(LayoutIds.query_model_view, this);
        mFilterFormsFrame = (LinearLayout)findViewById(ViewIds.filter_forms_frame);
        mLv = (ListView)findViewById(ViewIds.query_list);
    }
    
    public JSONArray getDefaultHiddenConditions()
    {
    	return getDefaultHiddenCondition(mHiddenFilterFormMap);
    }
    
    /**
     * Also rewrites the stored ViewFrame's query SQL with the row values, as the static
     * three-argument method does.
     */
    public JSONArray getDefaultHiddenConditions(Map<String,String> allCellInfo)
    {
    	return getDefaultHiddenCondition(mHiddenFilterFormMap, allCellInfo, mViewFrame);
    }
    
    public List<IFilterControls> getmFilterForms()
	{
		return mFilterForms;
	}
    
    public ViewFrame getmViewFrame() {
		return mViewFrame;
	}

    public ListView getmLv()
	{
		return mLv;
	}
    
    private void log(String content)
    {
    	DebugLog.log(TAG, content);
    }

    /**
     * Returns true only for result code 710 (list selection, extras "infoid"/"infoname") or 20
     * (tree selection, extras "id"/"name"); any other code returns false so the caller can handle
     * it. Whether the ViewFrame has query SQL decides the branch: without SQL the value goes onto
     * the filter's condition, with SQL it goes through the form's query value or into the SQL.
     * mViewFrame is read first, so setData must have run.
     */
    public boolean onActivityResultAction(int requestCode, int resultCode, Intent data)
    {
        boolean isHandled = false;
        String sql = mViewFrame.getQuerySql();
        if (resultCode == 710)
        {
            Bundle b = data.getExtras();
            String infoid = b.getString("infoid");
            String infoname = b.getString("infoname");
            String index = Integer.toString(requestCode);
            // The registered view must be a TextView whose tag holds its filter form; both the
            // displayed name and the form come from it.
            TextView mhk = (TextView) selectFilterFormMap.get(index);
            mhk.setText(infoname);

            SelectViewFilterForm bff = (SelectViewFilterForm) mhk.getTag();
            String filterType=bff.getFilterType();
            // A form that does not execute the query only records the selection; with no SQL, an
            // empty infoid clears the condition to null so the filter drops out, and any other id
            // becomes the condition value.
            if (!bff.isExecuteQuery())
            {
                if (sql == null)
                {
                    if (infoid.equals(""))
                    {
                        bff.getCondition().setValue(null);
                    }
                    else
                    {
                        bff.getCondition().setValue(infoid);
                    }
                }
                else
                {
                	bff.setQueryValue(infoid);
                }
            }
            else
            {
                // An executing form queries at once. filterType "type_netquery" routes to
                // QueryTypeModuleActivity.getDataInfo and anything else to
                // QueryLocalActivity.getLocalData, so the context must be that activity type or
                // the cast throws.
                if (sql == null)
                {
                    if (infoid.equals(""))
                    {
                    	// An empty selection queries with a null condition array, that is, with no
                    	// filter from this form.
                    	if("type_netquery".equals(filterType))
                    	{
                    		((QueryTypeModuleActivity)mContext).getDataInfo(null);
                    	}
                    	else
                    	{
                    		((QueryLocalActivity)mContext).getLocalData(null);
                    	}
                    }
                    else
                    {
                        FilterCondition fc = bff.getCondition();
                        // Builds a one-element array from this form's condition, e.g. name
                        // "status" and infoid "3" give
                        // [{"name":"status","operation":op,"value":"3"}]; other filters' values
                        // are not included.
                        JSONArray queryConditions = new JSONArray();
                        String name = fc.getName();
                        FilterOperation operation = fc.getOperation();
                        JSONObject obj = new JSONObject();
                        try
                        {
                            obj.put("name", name);
                            obj.put("operation", operation);
                            obj.put("value", infoid);
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        // Runs even if a put failed, so a partly filled object can still be sent.
                        queryConditions.put(obj);
                        if("type_netquery".equals(filterType))
                     	{
                     		((QueryTypeModuleActivity)mContext).getDataInfo(queryConditions);
                     	}
                     	else
                     	{
                     		((QueryLocalActivity)mContext).getLocalData(queryConditions);
                     	}
                    }
                }
                else
                {
                    // The substituted SQL lives only in the local variable; mViewFrame keeps the
                    // original, so each new selection starts again from the unsubstituted query.
                    String queryKey = bff.getQueryKey();
                    sql = AbstractBaseFilter.replaceSqlValue(sql, queryKey, infoid);
                    // A null fragment means the view sits directly in a QueryLocalActivity;
                    // otherwise the fragment must be a QueryLocalFragment.
                    if (mFragment == null)
                    {
                        ((QueryLocalActivity) mContext).getLocalDataWithSql(sql);
                    }
                    else
                    {
                        ((QueryLocalFragment) mFragment).getLocalDataWithSql(sql);
                    }
                }
            }
            isHandled = true;
        }
        else if (resultCode == 20)
        {
            // The tree result never starts a query here; it only updates the shown name and the
            // stored value.
            String treeid = data.getStringExtra("id");
            String treename = data.getStringExtra("name");

            String index = Integer.toString(requestCode);
            TextView mhk = (TextView) selectFilterFormMap.get(index);
            mhk.setText(treename);

            TreeSelectViewFilterForm bff = (TreeSelectViewFilterForm) mhk.getTag();
            if (sql == null)
            {
                // Both null and empty ids clear the condition, so clearing the tree choice removes
                // the filter.
                if (treeid == null || "".equals(treeid))
                {
                    bff.getCondition().setValue(null);
                }
                else
                {
                    bff.getCondition().setValue(treeid);
                }
            }
            else
            {
                // With SQL, the id goes to setQueryValue unchanged, even when it is null or empty.
                bff.setQueryValue(treeid);
            }
            isHandled = true;
        }
        return isHandled;
    }

    /**
     * mListViewForm comes from setData, so that must run first; the list reference is kept because
     * the item click handler maps a clicked position back to the same row map.
     */
    public void setAdapter(List<Map<String,String>> infoList)
    {
        mInfoList=infoList;
        List<Row> rowList=mListViewForm.getRows();
        mAdapter =new QueryTypeModuleAdapter(mContext,mFragment,mInfoList,rowList);
        mLv.setAdapter(mAdapter);
    }

    /**
     * A null fragment marks the view as hosted by an activity, which matters in the SQL branch of
     * onActivityResultAction. Calling this again runs init again and adds the filter views a
     * second time.
     */
    public void setData(ViewFrame viewFrame, Fragment fragment)
    {
    	mViewFrame = viewFrame;
    	mFragment = fragment;
        mFilterForms = viewFrame.getFilterForms();
        mListViewForm = viewFrame.getListViewForm();

        init();

        if (mListViewForm.isOnClick())
        {
            mLv.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
                {
                    // Reads the ListViewForm and mInfoList at click time, so a click before
                    // setAdapter has stored mInfoList would fail on the null list.
                    String action = mListViewForm.getAction();
                    String featureCode = mListViewForm.getFeatureCode();
                    String configCode = mListViewForm.getConfigureCode();
                    if(DebugLog.debugEnabled)
                    {
                    	log("onItemClick: " + mListViewForm.getTitle() + ", " + featureCode);
                    }
                    // Passes the clicked row's full map as the data handed to the target action.
                    ActivityUtil.gotoAction(mContext, action, featureCode, configCode, mInfoList.get(position), null);
                }
            });
        }

    }

}
