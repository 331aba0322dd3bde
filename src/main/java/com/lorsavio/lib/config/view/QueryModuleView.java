/*
 * Builds the filter controls of a conditional query from a ViewFrame and turns user choices into
 * query conditions. setData hands the frame to init, which keeps hidden filters in a map by key.
 * Other filters get views from FormCreator; select and tree-select views are also indexed by form
 * id. onActivityResultAction maps a select screen's result back to its view by request code. It
 * then either queries through the host activity or fragment at once or stores the value on the
 * filter. The static helpers turn hidden filters into a JSONArray of name/operation/value objects
 * and can substitute values into the frame's SQL.
 */
package com.lorsavio.lib.config.view;

import app.res.LayoutIds;
import app.res.ViewIds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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

import app.util.DebugLog;

/**
 * 条件查询的Android视图层控件
 *
 */
public class QueryModuleView extends LinearLayout {
	
	private static String TAG="MyQueryModelView";
	private Context mContext;
	private ViewFrame mViewFrame;
	private List<IFilterControls> mFilterForms;
	private LinearLayout mFilterFormsFrame;//放过滤条件视图控件的布局
	private List<Map<String,String>> mInfoList;//被填充的数据列表
	private QueryTypeModuleAdapter mAdapter;//填充查询结果列表的适配器
	private ListViewForm mListViewForm;//展示查询结果的控件
	private Map<String,View> selectFilterFormMap=new HashMap<String,View>();//存储条件查询的选择视图控件，用作重新加载的时候替换新选择的值
	/**
	 * Hidden filters have no view; they only add conditions through the getDefaultHiddenCondition
	 * helpers.
	 */
	private Map<String,HiddenFilterForm> mHiddenFilterFormMap=new HashMap<String,HiddenFilterForm>();
	/**
	 * May be null; SQL queries from select results then go to the hosting activity instead.
	 */
	private Fragment mFragment;
	
	public QueryModuleView(Context context) {
		super(context);
		initUI(context);
	}
	
	public QueryModuleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initUI(context);
	}

	/**
	 * 初始化空视图方法
	 */
	private void initUI(Context context){
		mContext=context;
		LayoutInflater.from(context).inflate(LayoutIds.query_module_view, this);
		mFilterFormsFrame=(LinearLayout)findViewById(ViewIds.filter_forms_frame);
	}
	
	private void log(String str){
		DebugLog.log(TAG, str);
	}
	
	
	/**
	 * 设置控件数据，进行内部初始化
	 */
	public void setData(ViewFrame viewFrame, Fragment fragment){
		mViewFrame=viewFrame;
		mFragment=fragment;
		mFilterForms=mViewFrame.getFilterForms();
		
		mListViewForm=mViewFrame.getListViewForm();
		
		// init appends to the frame and the maps without clearing them.
		init();
	}
	
	/**
	 * Select and tree-select views are indexed by form id so a returning request code, turned into
	 * a string, finds its view.
	 */
	private void init(){
		for (IFilterControls filterForm : mFilterForms) {
			QueryFormControlsType type=filterForm.getType();
			
			if(type==QueryFormControlsType.HiddenFilter){
				HiddenFilterForm form=(HiddenFilterForm)filterForm;
				mHiddenFilterFormMap.put(form.getKey(), form);
			}else{
				
				View form=FormCreator.createForm(mContext, mFragment, type, filterForm);
				mFilterFormsFrame.addView(form);
				
				//将选择控件单独存入到集合中
				if(type==QueryFormControlsType.SelectViewFilter || type==QueryFormControlsType.TreeSelectViewFilter){
					// Tree-select forms are cast to SelectViewFilterForm as well, so they have to
					// be instances of that class for this cast to pass.
					SelectViewFilterForm selectViewForm=(SelectViewFilterForm)filterForm;
					selectFilterFormMap.put(selectViewForm.getId(), form);
				}
			}
		}
	}
	
	
	/**
	 * 获取固定的隐藏控件的查询条件，如果含有sql，则将规则值代入sql
	 */
	public static JSONArray getDefaultHiddenCondition(Map<String,HiddenFilterForm> formMap,Map<String,String> valueMap,ViewFrame viewFrame){
		// Only forms whose key is in valueMap count, and the map value replaces the condition's
		// own. Example: valueMap {"dept":"12"} and a form keyed dept whose condition name is
		// deptId add {name: deptId, operation, value: "12"} and substitute "12" for deptId in the
		// SQL.
		String sql=null;
		if(viewFrame!=null){
			sql=viewFrame.getQuerySql();
		}
		
		JSONArray array=new JSONArray();
		// HashMap values have no defined order, so the array order is unspecified.
		for (HiddenFilterForm form : formMap.values()) {
			String id=form.getKey();
			if(!valueMap.containsKey(id)){
				continue;
			}else{
				String value=valueMap.get(id);
				FilterCondition filterCondition = form.getCondition();
				String name=filterCondition.getName();
				FilterOperation operation = filterCondition.getOperation();
				JSONObject object=new JSONObject();
				try {
					object.put("name", name);
					object.put("operation", operation);
					object.put("value", value);
					array.put(object);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(sql!=null){
					sql=AbstractBaseFilter.replaceSqlValue(sql, name, value);
				}
			}
		}
		
		// The substituted SQL is written back to the frame, so later reads of getQuerySql see
		// these values.
		if(sql!=null){
			viewFrame.setQuerySql(sql);
		}
		return array;
	}
	
	/**
	 * 获取固定的隐藏控件的查询条件，如果含有sql，则将规则值代入sql
	 */
	public JSONArray getDefaultHiddenConditions(Map<String,String> valueMap){
		return getDefaultHiddenCondition(mHiddenFilterFormMap,valueMap,mViewFrame);
	}
	
	/**
	 * 获取固定的隐藏控件的查询条件
	 */
	public JSONArray getDefaultHiddenConditions(){
		return getDefaultHiddenCondition(mHiddenFilterFormMap);
	}
	
	/**
	 * 获取固定的隐藏控件的查询条件
	 */
	public static JSONArray getDefaultHiddenCondition(Map<String,HiddenFilterForm> formMap){
		// Without an external value map, each condition's own value is used and conditions with a
		// null value are left out.
		JSONArray array=new JSONArray();
		
		for (HiddenFilterForm form : formMap.values()) {

			FilterCondition filterCondition = form.getCondition();
			//无值的不返回
			if(filterCondition.getValue()!=null){
				JSONObject object=new JSONObject();
				try {
					object.put("name", filterCondition.getName());
					object.put("operation", filterCondition.getOperation());
					object.put("value", filterCondition.getValue());
					array.put(object);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		return array;
	}
	
	public List<IFilterControls> getmFilterForms() {
		return mFilterForms;
	}
	
	public ViewFrame getmViewFrame() {
		return mViewFrame;
	}
	
	/**
	 * 选择控件选择完后的跳转方法，需要在onActivityResult中调用
	 */
	public boolean onActivityResultAction(final int requestCode, final int resultCode, final Intent data){
		// Read once; the substitutions below go only to the query call and are not stored on the
		// frame.
		String sql=mViewFrame.getQuerySql();
		// 710 comes back from a plain select screen with infoid and infoname extras.
		if (resultCode == 710) {
			Bundle bundle = data.getExtras();// 从而得到intent中的变量
			String id = bundle.getString("infoid");
			String name = bundle.getString("infoname");
			String stateid = Integer.toString(requestCode);
			TextView selectViewFilterForm=(TextView)selectFilterFormMap.get(stateid);
			selectViewFilterForm.setText(name);
			// The filter form is read back from the view's tag.
			SelectViewFilterForm selectForm=(SelectViewFilterForm)selectViewFilterForm.getTag();
			String type=selectForm.getFilterType();
			//执行查询操作的需要执行select
			if(selectForm.isExecuteQuery()){
				if(sql==null){
					if (id.equals("")) {
						if("type_netquery".equals(type)){
							((QueryTypeModuleActivity) mContext).getDataInfo(null);
						}else{
							((QueryLocalActivity) mContext).getLocalData(null);
						}
					}else{
						FilterCondition filterCondition=selectForm.getCondition();
						JSONArray array=new JSONArray();
						String option=filterCondition.getName();
						FilterOperation operationg = filterCondition.getOperation();
						JSONObject object=new JSONObject();
						try {
							object.put("name", option);
							object.put("operation", operationg);
							object.put("value", id);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						array.put(object);
						if("type_netquery".equals(type)){
							((QueryTypeModuleActivity) mContext).getDataInfo(array);
						}else{
							((QueryLocalActivity) mContext).getLocalData(array);
						}
					}
				}else{
					// With SQL, the id is substituted for the form's query key; the fragment runs
					// the query when set, otherwise the activity does.
					String key=selectForm.getQueryKey();
					sql=AbstractBaseFilter.replaceSqlValue(sql, key, id);
					if(mFragment==null){
						((QueryLocalActivity) mContext).getLocalDataWithSql(sql);
					}else{
						((QueryLocalFragment) mFragment).getLocalDataWithSql(sql);
					}
				}
			}else{
				// Not querying now: the value is kept for a later query. An empty id sets the
				// condition to null, which drops it; with SQL it is kept as the form's query
				// value.
				if(sql==null){
					if (id.equals("")) {
						FilterCondition condition=selectForm.getCondition();
						condition.setValue(null);
					}else{
						FilterCondition condition=selectForm.getCondition();
						condition.setValue(id);
					}
				}else{
					selectForm.setQueryValue(id);
				}
			}
			
			return true;
		}else if(resultCode==20){
			String id = data.getStringExtra("id");
			String name = data.getStringExtra("name");
			String stateid = Integer.toString(requestCode);
			TextView treeSelectViewFilterForm=(TextView)selectFilterFormMap.get(stateid);
			treeSelectViewFilterForm.setText(name);
			TreeSelectViewFilterForm treeSelectForm=(TreeSelectViewFilterForm)treeSelectViewFilterForm.getTag();
			if(sql==null){
				if(id==null || "".equals(id)){
					FilterCondition setCondition = treeSelectForm.getCondition();
					setCondition.setValue(null);
				}else{
					FilterCondition setCondition = treeSelectForm.getCondition();
					setCondition.setValue(id);
				}
			}else{
				treeSelectForm.setQueryValue(id);
			}
			
			
			return true;
		}
		
		// Any other result code is left for the caller to handle.
		return false;
	}

	
}
