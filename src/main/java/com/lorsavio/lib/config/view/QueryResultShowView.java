/*
 * Builds a query screen as a LinearLayout that shows filter controls and the query results.
 * setData stores a view frame and an optional fragment, then init turns each filter form into a
 * control view, keeping hidden filters in a map by key. onActivityResultAction takes the reply
 * from a selection screen, finds the control by request code, and shows the chosen name. It then
 * either stores the chosen id in the filter or runs a query at once through the hosting activity
 * or fragment. setResultShowData turns result rows into a child fragment, and the static helpers
 * turn hidden filters into JSON condition arrays. setData must be called before the other instance
 * methods, because they all read mViewFrame.
 */
package com.lorsavio.lib.config.view;

import res.ViewIds;
import res.LayoutIds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsavio.legwork.config.domain.querymodel.FragmentShowViewFrame;
import com.lorsavio.legwork.config.domain.querymodel.QueryFormControlsType;
import com.lorsavio.legwork.config.domain.querymodel.filter.AbstractBaseFilter;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterCondition;
import com.lorsavio.legwork.config.domain.querymodel.filter.FilterOperation;
import com.lorsavio.legwork.config.domain.querymodel.filter.HiddenFilterForm;
import com.lorsavio.legwork.config.domain.querymodel.filter.IFilterControls;
import com.lorsavio.legwork.config.domain.querymodel.filter.SelectViewFilterForm;
import com.lorsavio.legwork.config.domain.querymodel.filter.TreeSelectViewFilterForm;
import com.lorsavio.lib.config.activity.QueryLocalActivity;
import com.lorsavio.lib.config.activity.QueryTypeModuleActivity;
import com.lorsavio.lib.config.factorymode.FormCreator;
import com.lorsavio.lib.config.fragment.ConfigFragmentCreator;
import com.lorsavio.lib.config.fragment.QueryLocalFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.DebugLog;

public class QueryResultShowView extends LinearLayout {

	private static String TAG = "QueryResultShowView";
	
	private Context mContext;
	
	private Fragment mFragment;
	
	/**
	 * Holds the filter forms, the optional query SQL and the result display info; null until
	 * setData runs.
	 */
	private FragmentShowViewFrame mViewFrame;
	
	private List<IFilterControls> mFilterForms;
	
	private LinearLayout mFilterFormsFrame;
	
	/**
	 * Maps a select or tree-select form id to its control view; lookups use the request code as a
	 * string, so request codes must match form ids, and each view is cast to TextView.
	 */
	private Map<String, View> selectFilterFormMap = new HashMap<String, View>();
	
//	这个map存放 key 与所在的FilterForm的映射
	private Map<String, HiddenFilterForm> mHiddenFilterFormMap = new HashMap<String, HiddenFilterForm>();
	
	
	public QueryResultShowView(Context context) {
		super(context);
		initUI(context);
	}

	public QueryResultShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initUI(context);
	}
	
	/**
	 * inflate with this view as the root attaches the layout to it, which lets findViewById find
	 * the filter frame inside it.
	 */
	private void initUI(Context context) {
		this.mContext = context;
		LayoutInflater inflater = LayoutInflater.from(mContext);
		inflater.inflate(LayoutIds.queryResultShowView, this);
		mFilterFormsFrame = (LinearLayout)findViewById(ViewIds.filterFormsFrame);
	}
	
	/**
	 * 处理选择页面返回的结果
	 * @return 已处理时返回true
	 */
	public boolean onActivityResultAction(int requestCode, int resultCode, Intent data) {
		// A null SQL means the chosen value goes into the filter condition; a non-null SQL means
		// the value replaces a placeholder in the SQL text.
		String sql = mViewFrame.getQuerySql();
		
		// Result code 710 carries "infoid" and "infoname" in the extras bundle and belongs to a
		// SelectViewFilterForm; data must not be null.
		if(resultCode == 710) {
//			sql为空时只保存条件参数，否则把选择的值拼接到sql中
			Bundle b = data.getExtras();
			String id = b.getString("infoid");
			String name = b.getString("infoname");
			String componentId = Integer.toString(requestCode);
			TextView infoText = (TextView) selectFilterFormMap.get(componentId);		//ComponentId是FilterFormComponentId 
			infoText.setText(name);
			// The filter form is read back from the view's tag, so the tag must hold a
			// SelectViewFilterForm.
			SelectViewFilterForm f = (SelectViewFilterForm) infoText.getTag();
			String filterType = f.getFilterType();
			// When isExecuteQuery is true the query runs now; otherwise the value is only stored
			// for a later query.
			if(f.isExecuteQuery()){
				if(sql== null)
				{
					// An empty id means the selection was cleared, so the query runs with null
					// conditions instead of a filter.
					if(id.equals(""))
					{
						// Filter type "type_netquery" goes to QueryTypeModuleActivity and any
						// other type goes to QueryLocalActivity, so mContext must be the matching
						// activity or the cast fails.
						if("type_netquery".equals(filterType))
							((QueryTypeModuleActivity)mContext).getDataInfo(null);
						else
							((QueryLocalActivity)mContext).getLocalData(null);
					}
					else
					{
						FilterCondition condition = f.getCondition();
						// Builds a one-item array such as
						// [{"name":keyname,"operation":op,"value":id}].
						JSONArray cons = new JSONArray();
						String keyname = condition.getName();
						FilterOperation op = condition.getOperation();
						JSONObject con = new JSONObject();
						try {
							con.put("name", keyname);
							con.put("operation", op);
							con.put("value", id);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						cons.put(con);
						if("type_netquery".equals(filterType))
							((QueryTypeModuleActivity)mContext).getDataInfo(cons);
						else
							((QueryLocalActivity)mContext).getLocalData(cons);
					}							
				}
				else
				{
					String s = f.getQueryKey();
					// Only the local sql changes, because Java strings are immutable and
					// setQuerySql is not called, so the frame keeps its unreplaced SQL.
					sql = AbstractBaseFilter.replaceSqlValue(sql, s, id);
//					没有Fragment时由Activity执行查询
					if(mFragment == null)
					{
						((QueryLocalActivity)mContext).getLocalDataWithSql(sql);
					}
					else
						((QueryLocalFragment)mFragment).getLocalDataWithSql(sql);
				}
			}
			else{
				// An empty id stores null in the condition, which clears any earlier selection.
				if(sql == null){
					if(id.equals("")){
						f.getCondition().setValue(null);
					}
					else{
						f.getCondition().setValue(id);
					}
				}
				else
				{
					f.setQueryValue(id);	
				}
			}
			return true;
		}
		else if(resultCode == 20) {
			String id = data.getStringExtra("id");
			String name = data.getStringExtra("name");
			String componentId = Integer.toString(requestCode);
			TextView selectedTxt = (TextView) selectFilterFormMap.get(componentId);
			selectedTxt.setText(name);
			TreeSelectViewFilterForm treeform = (TreeSelectViewFilterForm) selectedTxt.getTag();				
			if(sql == null){
				if(id != null && !("".equals(id))){
					treeform.getCondition().setValue(id);
				}
				else{
					treeform.getCondition().setValue(null);
				}
			}
			else
			{
				treeform.setQueryValue(id);	
			}
			return true;
		}
		
		// Any other result code is left for the caller to handle.
		return false;
	}
	
	/**
	 * f may be null; then no result fragment is added and SQL queries go through
	 * QueryLocalActivity. init does not clear earlier views or maps, so each call appends again.
	 */
	public void setData(FragmentShowViewFrame viewFrame, Fragment f	) {
		this.mViewFrame = viewFrame;
		this.mFragment = f;
		mFilterForms = mViewFrame.getFilterForms();
		
		init();
	}
	
	/**
	 * Controls are added in list order; hidden forms get a map entry but no view.
	 */
	private void init() {
		for (IFilterControls f : mFilterForms) {
			
			QueryFormControlsType type = f.getType();
			
			if (type == QueryFormControlsType.HiddenFilter) {
				HiddenFilterForm filter = (HiddenFilterForm) f;
				mHiddenFilterFormMap.put(filter.getKey(), filter);
			}
			else
			{
				View controlView = FormCreator.createForm(mContext, mFragment, type, f);
				mFilterFormsFrame.addView(controlView);
				// Tree-select forms are also cast to SelectViewFilterForm, so they must be
				// assignable to it.
				if (type == QueryFormControlsType.SelectViewFilter || type == QueryFormControlsType.TreeSelectViewFilter) {
					SelectViewFilterForm form = (SelectViewFilterForm) f;
					selectFilterFormMap.put(form.getId(), controlView);
				}
			}
		
		}
	}
	
	/**
	 * The result fragment is always built, but it is only attached when a host fragment was given.
	 */
	public void setResultShowData(List<Map<String, String>> list) {
		mViewFrame.getResultShowInfo().setResultInfo(list);
		Fragment resultShowFragment = ConfigFragmentCreator.getFragment(mContext, mViewFrame.getResultShowInfo());

		if(mFragment!= null)
			addFragment(resultShowFragment);
	}
	
	/**
	 * Each call adds one more fragment to fragmentContainer rather than replacing the old one.
	 * Exceptions such as a commit after the state is saved are printed and swallowed.
	 */
	private void addFragment(Fragment f) {
//		ResultShowFragment的初始化
		try {
			if (f == null) {
				if(DebugLog.debugEnabled){
					DebugLog.log(TAG,"addFragment：传入fragment为空。");
				}
			}
			else{
				FragmentManager fm = mFragment.getChildFragmentManager();
				FragmentTransaction fmTrans = fm.beginTransaction();
				fmTrans.add(ViewIds.fragmentContainer, f);
				fmTrans.commit();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	

	
	/**
	 * 获取隐藏查询条件的默认值
	 */
	public JSONArray getDefaultHiddenConditions() {
		return getDefaultHiddenCondition(mHiddenFilterFormMap);
	}
	
	/**
	 * 获取params中指定的隐藏查询条件
	 */
	public JSONArray getDefaultHiddenConditions(Map<String, String> params) {
		return getDefaultHiddenCondition(mHiddenFilterFormMap, params, mViewFrame);
	}

	/**
	 * 获取隐藏查询条件的默认值
	 */
	public static JSONArray getDefaultHiddenCondition(Map<String, HiddenFilterForm> hiddenFilterFormMap)
	{
		// Only conditions with a non-null value are included; an empty map gives an empty array.
		JSONArray cons = new JSONArray();
		for (HiddenFilterForm f : hiddenFilterFormMap.values()) {
			FilterCondition condition = f.getCondition();
			if (condition.getValue() != null) {
				JSONObject con = new JSONObject();
				try {
					con.put("name", condition.getName());
					con.put("operation", condition.getOperation());
					con.put("value", condition.getValue());
					cons.put(con);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		}
		return cons;		
	}
	
	/**
	 * 只为params中有同名key的隐藏条件生成查询条件，值使用params传入的参数，
	 * 存在查询sql时同时把值拼接到sql中
	 */	
	public static JSONArray getDefaultHiddenCondition(Map<String, HiddenFilterForm> hiddenFilterFormMap, Map<String, String> params, FragmentShowViewFrame mViewFrame)
	{
		String sql =null;


		
		if(mViewFrame != null)
			sql = mViewFrame.getQuerySql();

		JSONArray cons = new JSONArray();
		for (HiddenFilterForm f : hiddenFilterFormMap.values()) {
			String key = f.getKey();
			
			// Forms whose key is not in params are skipped even if they have a default value;
			// params must not be null.
			if(params.containsKey(key))
			{
				String value = params.get(key);
				FilterCondition condition = f.getCondition();
				String name= condition.getName();
				FilterOperation operation = condition.getOperation();


				JSONObject con = new JSONObject();
				try {
					con.put("name", name);
					con.put("operation", operation);
					con.put("value", value);
					cons.put(con);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(sql!=null)
				{
					sql = AbstractBaseFilter.replaceSqlValue(sql, name,value);
				}
			}

		}
		
		// The replaced SQL is written back into the frame so that later reads of getQuerySql see
		// it.
		if(sql != null)
		{
			mViewFrame.setQuerySql(sql);
		}
		return cons;		
	}
	
	public FragmentShowViewFrame getmViewFrame() {
		return mViewFrame;
	}

}
