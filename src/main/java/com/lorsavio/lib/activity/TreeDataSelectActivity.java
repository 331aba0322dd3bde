/*
 * Shows hierarchical data as an expandable list and lets the user pick one node or several. The
 * result is returned as a Param under the "param" extra with result code 1033. The launching
 * Intent supplies a Param. Its node list is bound directly when present; otherwise loadModelData
 * refreshes data for the model code in the background, reads the stored JSON tree from the
 * complexdatainfo table and flattens it with buildTreeInfo before binding. bindTree creates the
 * TreeNodeAdapter that the search box filters. A single pick returns a new Param holding one
 * IdName. In selectType 2, tapping the function image returns the incoming Param with the
 * adapter's selected items.
 */
package com.lorsavio.lib.activity;

import adapter.TreeNodeAdapter;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.base.bean.IdName;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.domain.BaseObject;
import com.lorsavio.lib.base.domain.tree.Node;

import app.business.DataMgr;
import app.info.CommonTools;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>树状数据选择界面</p>
 */
public class TreeDataSelectActivity extends BaseStatusActivity 
{
	private ListView listView;
	private Param param;
	private TreeNodeAdapter treeAdapter;
	/**
	 * 选择模式，为 2 时显示多选确认按钮
	 */
	private int selectType;
	/**
	 * Copied from Param in loadParam; false makes onResume request landscape.
	 */
	private boolean portrait = true;

	/**
	 * Order matters: initUI2 reads selectType, which loadParam sets. Any exception during setup is
	 * only printed, leaving the screen as far as setup got.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.tree_data_select);

		try {
			initUI1();
			loadParam();
			initUI2();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		// Landscape is requested only when the current request is not already landscape.
		if(!portrait && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onResume();
	}
	
    private void initUI1()
    {
    	ImageView back=(ImageView) findViewById(DrawableRes2.back_image);
    	TextView tv=(TextView) this.findViewById(DrawableRes2.title_text);
		EditText searchTxt=(EditText) findViewById(DrawableRes2.search_text);
		listView=(ListView) findViewById(DrawableRes2.tree_list);
		tv.setText("数据选择");
		
    	   
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				back();
			}
		});
		
		searchTxt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// treeAdapter exists only after bindTree, which may run later from loadModelData's
				// onPostExecute. A null text is passed as an empty string.
				treeAdapter.refreshData(s == null ? "" : s.toString());
			}
		});
    }

    private void initUI2()
    {
    	final ImageView funcBtn = (ImageView)findViewById(DrawableRes2.function_image);
    	// The function image acts as the confirm button only in multi-select mode. Otherwise it is
    	// made invisible but still takes up its space in the layout.
    	if(selectType==2)
    	{
    		funcBtn.setOnClickListener(new View.OnClickListener() {
        		
        		@Override
        		public void onClick(View v) {
        			Intent returnIntent = new Intent();
        			setMultiSelectResults(returnIntent);
                    setResult(1033, returnIntent);
                    TreeDataSelectActivity.this.finish();
        		}
        	});    		
    	}
    	else
    	{
    		funcBtn.setVisibility(View.INVISIBLE);
    	}
    	
    }
    
    /**
     * There are three outcomes. A non-empty dataList is bound at once. Otherwise model and
     * updateVersionKey are both needed to load from the database. Anything else alerts and closes.
     * The early return after back() stops the method from reading a null Param.
     */
    private void loadParam()
    {
    	param=(Param)getIntent().getSerializableExtra("param");
		if(param==null)
		{
			CommonTools.alert(this, "无数据信息！", 2);
			back();
			return;
		}
		selectType = param.getSelectType();
		portrait = param.isPortraitOrientation();
		if(param.getDataList()!=null&&!param.getDataList().isEmpty())
		{
			bindTree();
			return;
		}
		if(param.getModel()!=null&&param.getUpdateVersionKey()!=null)
			loadModelData();
		else
		{
			CommonTools.alert(this, "无数据信息！", 2);
			back();
		}
    }
    
    private void bindTree()
    { 
    	treeAdapter = new TreeNodeAdapter(this);
    	treeAdapter.setSelectType(param.getSelectType());
    	treeAdapter.setDefaultSelectedItems(param.getSelectedItemMap());
		
		// When requested, an extra node with the configured empty id and name is handed to the
		// adapter along with the data.
		Node emptyNode = null;
		if(param.isAddEmptyData())
			emptyNode = new Node(param.getEmptyDataId(), param.getEmptyDataName(), "0");
		
		treeAdapter.setOnTreeNodeClickListener(new TreeNodeAdapter.OnTreeNodeClickListener() {
			
			// Multi-select clicks need no handling here. The chosen items are read from the
			// adapter when the confirm image is tapped.
			@Override
			public boolean onMultiSelect(Node node,int clickPosition,boolean selected) {
				return false;
			}

			@Override
			public void onSingleSelect(Node node,int checkPosition) {
				Param resultParam = new Param();
				IdName result = new IdName();
				result.setId(node.id);
				String name = null;
				// Only the direct parent is prefixed. A node "B" under "A" returns "A-B", and the
				// result is still "A-B" when "A" itself sits under "R".
				if(param.useFullName)
				{
					if(node.parent == null)
						name = node.name;
					else
						name = node.parent.name + "-" + node.name;
				}
				else
					name = node.name;
				result.setName(name);
				// The node's attached object, if any, travels back as the IdName's data info.
				if(node.obj != null)
					result.setDataInfo(node.obj);
				
				resultParam.setReturnedSingleItem(result);
				
				Intent returnIntent = new Intent();
				returnIntent.putExtra("param", resultParam);
                setResult(1033, returnIntent); 
				TreeDataSelectActivity.this.finish();
			}
		});
		treeAdapter.bindListView(this, listView, param.getDataList(),param.getExpandLevel(), true, false, emptyNode);
    }

    private void loadModelData()
    {
    	// Runs DataMgr.updateAction off the main thread. onPostExecute then runs on the main
    	// thread, takes the first row whose code equals the model, and uses its "info" column as
    	// the JSON tree. When no row matches, the screen closes and an alert is shown. A fresh
    	// list replaces dataList before flattening, so bindTree sees only the loaded nodes.
    	new AsyncTask<Void,Void,Integer>()
    	{
			@Override
			protected Integer doInBackground(Void... arg0) {
				DataMgr.updateAction(TreeDataSelectActivity.this, param.getUpdateVersionKey(), param.getModel(), param.useAuthorization);
				return null;
			}

			@Override
			protected void onPreExecute() {
				showWaitDialog("更新数据中", true);
			}

			@Override
			protected void onPostExecute(Integer result) {
				closeWaitDialog();
				List<Map<String,String>> dataList =  Database.execQuery(TreeDataSelectActivity.this, "select * from complexdatainfo where code = ?", new String[]{param.getModel()});
		    	if(dataList.isEmpty()){
		    		TreeDataSelectActivity.this.back();
					CommonTools.alert(TreeDataSelectActivity.this, "无数据信息！", 2);
		    		return ;
		    	}
		    	
				String tree = dataList.get(0).get("info");
				
				param.setDataList(new ArrayList<Node>());
				buildTreeInfo(tree, null, param.getDataList(),param.isOnlySelectWithNoChild());
				
				bindTree();
			}
    	}.execute();
    }
    
    /**
     * Flattens a JSON array of objects with id, name and an optional child array into dataNodeList
     * in pre-order. Each node is added before its descendants and linked to fatherNode when one is
     * given; top-level nodes get a null parent id. If the parsed list is null or empty, nothing is
     * added.
     */
    public static void buildTreeInfo(String data,Node fatherNode,List<Node> dataNodeList,boolean onlySlectWithNoChild)
    {
    	List<JSONObject> datas=JsonUtil.parseFastJsonArray(data);
    	if(datas==null||datas.size()<=0) return;
    	
        for (int i = 0; i < datas.size(); i++) {
        	JSONObject jo=datas.get(i);
        	try
        	{
	            String id=jo.getString("id");
	            String name=jo.getString("name");
	            String fid=fatherNode==null?null:fatherNode.id;
	            Node node = new Node(id,name,fid);
	            // Only positive numeric ids are selectable: "12" gives true, while "0" or "-1"
	            // give false. A non-numeric id throws here, before the node is linked or added, so
	            // that entry and its children are skipped and the loop moves on.
	            node.canSelected = Integer.valueOf(id) > 0;
	            if(fatherNode!=null)
	            	fatherNode.addChild(node);
	            
				dataNodeList.add(node);
				// When onlySlectWithNoChild is set, an entry with a child key loses selectability
				// even if its child array turns out to be empty.
				if(jo.containsKey("child"))
				{
					if(onlySlectWithNoChild)
						node.canSelected = false;
					buildTreeInfo(jo.getString("child"), node, dataNodeList,onlySlectWithNoChild);
				}
        	}
        	catch(Exception ex)
        	{
        		ex.printStackTrace();
        	}
        }
    }

    /**
     * Writes the adapter's selected items into the same Param that was received. The caller
     * therefore gets back its original settings plus returnedItemMap.
     */
    private void setMultiSelectResults(Intent intent)
    {
		param.setReturnedItemMap(treeAdapter.getAllSelectedItems());
        intent.putExtra("param", param);
    }

    /**
     * Carries settings into this activity and results back out through the "param" extra in both
     * directions. A selectType of 2 turns on the multi-select confirm image.
     */
    public static class Param extends BaseObject
    {
    	private static final long serialVersionUID = 1L;

    	/**
    	 * 是否使用权限
    	 */
    	private boolean useAuthorization=false;
    	
    	/**
    	 * 模型数据更新版本的key
    	 */
    	private String updateVersionKey;
    	
    	/**
    	 * 模型 code
    	 */
    	private String model;
    	
    	/**
    	 * 显示名称
    	 */
    	private String displayName;
    	
    	/**
    	 * 选择模式
    	 */
    	private int selectType=1;
    	
    	/**
    	 * 树形数据列表
    	 */
    	private List<Node> dataList;
    	
    	/**
    	 * 是否使用全路径
    	 */
    	private boolean useFullName = false;
    	
    	/**
    	 * 初始展开级别
    	 */
    	private int expandLevel=0;

    	/**
    	 * 默认选中项目 Map 的 key 为 id, value 为 IdName
    	 */
		private Map selectedItemMap = new HashMap<String, IdName>();
    	
    	/**
    	 * 多选时选中的项目
    	 */
    	private Map<String,IdName> returnedItemMap;
    	
    	/**
    	 * 单选时选中的item
    	 */
    	private IdName returnedSingleItem;
    	
    	/**
    	 * 界面横竖屏设置
    	 */
    	private boolean portraitOrientation=true;
    	
    	/**
    	 * 是否添加空数据
    	 */
    	private boolean addEmptyData=false;
    	
    	/**
    	 * 空数据的id
    	 */
    	private String emptyDataId="-1";
    	
    	/**
    	 * 空数据的名称
    	 */
    	private String emptyDataName="无";
    	
    	/**
    	 * 有子节点的项不可选择
    	 */
    	private boolean onlySelectWithNoChild=false;

		public Map<String, IdName> getReturnedItemMap() {
			return returnedItemMap;
		}

		public void setReturnedItemMap(Map<String, IdName> returnedItemMap) {
			this.returnedItemMap = returnedItemMap;
		}

		public String getUpdateVersionKey() {
			return updateVersionKey;
		}

		public void setUpdateVersionKey(String updateVersionKey) {
			this.updateVersionKey = updateVersionKey;
		}

		public String getModel() {
			return model;
		}

		public void setModel(String model) {
			this.model = model;
		}

		public String getDisplayName() {
			return displayName;
		}

		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		public int getSelectType() {
			return selectType;
		}

		public void setSelectType(int selectType) {
			this.selectType = selectType;
		}

		public List<Node> getDataList() {
			return dataList;
		}

		public void setDataList(List<Node> dataList) {
			this.dataList = dataList;
		}

		public int getExpandLevel() {
			return expandLevel;
		}

		public void setExpandLevel(int expandLevel) {
			this.expandLevel = expandLevel;
		}

		public boolean isPortraitOrientation() {
			return portraitOrientation;
		}

		public void setPortraitOrientation(boolean portraitOrientation) {
			this.portraitOrientation = portraitOrientation;
		}

		public boolean isAddEmptyData() {
			return addEmptyData;
		}

		public void setAddEmptyData(boolean addEmptyData) {
			this.addEmptyData = addEmptyData;
		}

		public String getEmptyDataId() {
			return emptyDataId;
		}

		public void setEmptyDataId(String emptyDataId) {
			this.emptyDataId = emptyDataId;
		}

		public boolean isOnlySelectWithNoChild() {
			return onlySelectWithNoChild;
		}

		public void setOnlySelectWithNoChild(boolean onlySelectWithNoChild) {
			this.onlySelectWithNoChild = onlySelectWithNoChild;
		}

		public String getEmptyDataName() {
			return emptyDataName;
		}

		public void setEmptyDataName(String emptyDataName) {
			this.emptyDataName = emptyDataName;
		}

		public Map<String,IdName> getSelectedItemMap() {
			return selectedItemMap;
		}

		public void setSelectedItemMap(Map<String,IdName> selectedItemMap) {
			this.selectedItemMap = selectedItemMap;
		}

		public boolean isUseAuthorization()
		{
			return useAuthorization;
		}

		public void setUseAuthorization(boolean useAuthorization)
		{
			this.useAuthorization = useAuthorization;
		}

		public boolean isUseFullName()
		{
			return useFullName;
		}

		public void setUseFullName(boolean useFullName)
		{
			this.useFullName = useFullName;
		}

		public IdName getReturnedSingleItem() {
			return returnedSingleItem;
		}

		public void setReturnedSingleItem(IdName returnedSingleItem) {
			this.returnedSingleItem = returnedSingleItem;
		}    	
    }
}
