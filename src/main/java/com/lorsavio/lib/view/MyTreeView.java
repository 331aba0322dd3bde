/*
 * Shows a scrollable, indented tree of TreeElement rows with optional single or multi selection.
 * Data comes either as a ready root element or as a JSON array that buildTreeInfo turns into
 * children of the current root, and each setData wraps the root in a TreeMgr used for expand and
 * collapse. Every change redraws the tree: listContainer is cleared and the root is walked
 * depth-first, adding a row for each node whose ancestors are all expanded and reusing row views
 * cached on each element. Selection lives in two id-keyed maps, and each redraw derives
 * element.selected from them, so the maps rather than the flags hold the selection.
 */
package com.lorsavio.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.base.bean.IdName;
import com.lorsavio.lib.base.domain.tree.TreeElement;
import com.lorsavio.lib.base.domain.tree.TreeMgr;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.res2.DimenRes;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util2.ViewUtils;
import app.util.JsonUtil;

public class MyTreeView extends ScrollView {

	
	/**
	 * Both the name text and the expand icon carry their element as tag, set in getElementView.
	 * The toggle goes through treeMgr, so a setData call must have run first; the full redraw that
	 * follows then shows or drops the subtree.
	 */
	protected View.OnClickListener expandClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) 
		{
			TreeElement element = (TreeElement) v.getTag();
			treeMgr.setExpanded(element, !element.expanded);
			refreshTree();
		}
	};
	
	
	
	
	
	private final String logTag = "MyTreeView";
	/**
	 * Created by each setData call around the current root, and used only by expand clicks.
	 */
	private TreeMgr treeMgr;
	protected Context context;
	protected LinearLayout listContainer;
	/**
	 * Starts as an expanded placeholder with id "0" whose own row is hidden in getElementView;
	 * setData(String) adds parsed nodes under it.
	 */
	private TreeElement rootElement;
	private int selectType = 1; //1単选，2多选，其他不显示选择按钮
	private boolean linkable = true; //多选时，选择父节点，是否关联选择子节点
	private boolean manyDatas = false; //是否存在大量节点
	/**
	 * Maps element id to an IdName for selected elements whose useSelectStatus is set, while
	 * ignoreSelectedItems holds the rest. An id in either map counts as selected when rows are
	 * drawn.
	 */
	private Map selectedItems = new HashMap();
	private Map ignoreSelectedItems = new HashMap();
	protected MyTreeView.OnFinishListener onFinishListener;
	/**
	 * The last single-select box that was checked, kept so that checking another box can uncheck
	 * it.
	 */
	private CheckBox checkedSingleBox;
	
	public MyTreeView(Context context) 
	{
		super(context);
		this.context = context;
		initView();
	}
	
	public MyTreeView(Context context,AttributeSet attrs) 
	{
		super(context,attrs);
		this.context = context;
		initView();
	}
	
	private void initView()
	{
		setBackgroundColor(Color.WHITE);
		listContainer = new LinearLayout(context);
		listContainer.setOrientation(LinearLayout.VERTICAL);
		addView(listContainer,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		//create empty root
		rootElement = new TreeElement("0","root",null);
		rootElement.expanded = true;
	}
	
	
	public interface OnFinishListener 
	{
		void onFinish(TreeElement element);
	}
	
	
	/**
	 * Replaces the root entirely, so the placeholder from initView is dropped; the root's row is
	 * hidden only if its id is also "0".
	 */
	public void setData(TreeElement rootElement)
	{
		this.rootElement = rootElement;
		treeMgr = new TreeMgr(rootElement);
		refreshTree();
	}
	
	/**
	 * Appends the parsed nodes to the current root's children without clearing it first.
	 */
	public void setData(String treeJson)
	{
		buildTreeInfo(treeJson,rootElement,true);
		treeMgr = new TreeMgr(rootElement);
		refreshTree();
	}
	
	
	/**
	 * Puts the element first among the root's children and redraws. A null element or root does
	 * nothing, and treeMgr is not rebuilt here.
	 */
	public void setEmptyData(TreeElement element){
		if(element!=null){
			if(rootElement!=null){
				rootElement.childList.add(0,element);
				refreshTree();
			}
		}
	}
	
	
	/**
	 * Expects a JSON array of objects with "id", "name" and an optional "child" array of the same
	 * shape; "child" is read back as text and parsed again by recursion, with the new node as
	 * parent. A null or empty list adds nothing. An exception on one object is printed and the
	 * loop moves on to the next object. For example,
	 * [{"id":"1","name":"A","child":[{"id":"2","name":"B"}]}] puts A under the parent and B under
	 * A.
	 */
	public static void buildTreeInfo(String itemsJsonInfo, TreeElement parentElement,boolean useSelectStatus)
	{
		List<JSONObject> list = JsonUtil.parseFastJsonArray(itemsJsonInfo);

		String id ;
		String name;
		TreeElement treeElement;
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				JSONObject departmentInfo = list.get(i);
				try {
					id = departmentInfo.getString("id");
					name = departmentInfo.getString("name");
					treeElement = new TreeElement(id, name, parentElement.id);
					treeElement.useSelectStatus = useSelectStatus;
					parentElement.addChild(treeElement);
					if(departmentInfo.containsKey("child")){
						String deptInfo = departmentInfo.getString("child");
						buildTreeInfo(deptInfo, treeElement,useSelectStatus);
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	/**
	 * Builds the map value from id and name, and copies extraElementInfo only when it is present.
	 */
	private IdName createIdName(TreeElement element)
	{
		IdName idName = new IdName();
		idName.setId(element.id);
		idName.setName(element.name);
		if(element.extraElementInfo != null)
		{
			idName.setDataInfo(element.extraElementInfo);
		}
		return idName;
	}
	
	/**
	 * Sets the flag, ticks the box if the row has already been drawn, and records or removes the
	 * id in whichever map matches useSelectStatus. When linkable is on, the same value cascades
	 * through the children recursively: selecting a parent that has two leaf children puts three
	 * ids into the maps.
	 */
	private void setElementSelected(TreeElement element, boolean selected)
	{
		element.selected = selected;
		ViewHolder vh = (ViewHolder) element.viewHolder;
		if(vh!=null){
			
			ViewUtils.setItemChecked(vh.multiCheckBox, selected);
		}
		
		if(element.useSelectStatus){
			if(selected)
				selectedItems.put(element.id, createIdName(element));
			else
				selectedItems.remove(element.id);
		}else{
			if(selected)
				ignoreSelectedItems.put(element.id, createIdName(element));
			else
				ignoreSelectedItems.remove(element.id);
		}
		if(linkable && element.hasChild)
		{
			for(TreeElement el: element.childList)
			{
				setElementSelected(el, selected);
			}
		}
	}
	
	/**
	 * Only the maps are cleared. Element flags and checkboxes catch up on the next redraw, when
	 * getElementView recomputes them from the maps.
	 */
	public void clearData(){
		selectedItems.clear();
		ignoreSelectedItems.clear();
	}
	
	/**
	 * A node's row is added before its children's rows, and children are visited only while the
	 * node is expanded, so a collapsed subtree adds no rows.
	 */
	protected void addElementView(TreeElement element)
	{
		if(element!=null)
		{	
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			View view = getElementView(element);
			listContainer.addView(view,lp);
			if(element.hasChild && element.expanded)
			{
				for(int i=0;i<element.childList.size();i++)
				{
					addElementView(element.childList.get(i));
				}
			}
		}
	}
	
	
	private class ViewHolder
	{
		public View rootView;
		public LinearLayout rootLayout;
		public LinearLayout itemLayout;
		public ImageView expandIcon;
		public TextView nameText;
		public CheckBox singleCheckBox;
		public CheckBox multiCheckBox;
	}
	
	
	/**
	 * Inflates the row once per element and caches the holder on it; later calls restyle and
	 * rebind the same views. Listeners are set again on every call and replace the earlier ones.
	 */
	protected  View getElementView(final TreeElement element)
	{
		ViewHolder holder = null;
		if(element.viewHolder == null)
		{
			holder = new ViewHolder();
			holder.rootView = View.inflate(context, LayoutRes.tree_item, null);
			holder.rootLayout = (LinearLayout) holder.rootView.findViewById(DrawableRes2.tree_item_root);
			holder.itemLayout = (LinearLayout) holder.rootView.findViewById(DrawableRes2.tree_item_content);
			holder.expandIcon = (ImageView) holder.rootView.findViewById(DrawableRes2.tree_item_expand);
			holder.nameText = (TextView) holder.rootView.findViewById(DrawableRes2.tree_item_name);
			holder.singleCheckBox = (CheckBox) holder.rootView.findViewById(DrawableRes2.tree_item_single_check);
			holder.multiCheckBox = (CheckBox) holder.rootView.findViewById(DrawableRes2.tree_item_multi_check);
			element.viewHolder = holder;
		}
		else
		{
			holder = (ViewHolder) element.viewHolder;
		}
		
		
		if(manyDatas){
			if(element.isExtraElement){
				holder.itemLayout.setBackgroundResource(DimenRes.tree_item_extra_bg);
				holder.nameText.setTextColor(Color.GRAY);
			}else{
				holder.itemLayout.setBackgroundResource(DimenRes.tree_item_bg);
				holder.nameText.setTextColor(Color.BLACK);
			}
		}else{
			// Without manyDatas, only rows deeper than level 1 get a plain white background; rows
			// at levels 0 and 1 keep the layout's own background.
			if(element.viewLevel>1){
				holder.itemLayout.setBackgroundResource(0);
				holder.itemLayout.setBackgroundColor(Color.WHITE);
			}
		}
		
		LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) holder.nameText.getLayoutParams();
		// Indents by depth: level 3 gives the name a left margin of 60 px.
		lp.leftMargin = element.viewLevel * 20;
		holder.nameText.setLayoutParams(lp);
		holder.nameText.setText(element.name);
		
		holder.nameText.setTag(element);
		holder.expandIcon.setTag(element);
		

		//selectable
		if(selectType == 1)
		{
			holder.singleCheckBox.setVisibility(View.VISIBLE);
			holder.multiCheckBox.setVisibility(View.GONE);
		}
		else if(selectType == 2)
		{
			holder.singleCheckBox.setVisibility(View.GONE);
			holder.multiCheckBox.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.singleCheckBox.setVisibility(View.GONE);
			holder.multiCheckBox.setVisibility(View.GONE);
		}
		
		if(!element.canSelected){
			holder.singleCheckBox.setVisibility(View.GONE);
			holder.multiCheckBox.setVisibility(View.GONE);
		}
		// An id found in either map counts as selected, and the element's flag is overwritten from
		// this on every draw.
		boolean isSelected = (selectedItems.get(element.id)==null?false:true) || (ignoreSelectedItems.get(element.id)==null?false:true);
		if(isSelected)
			element.selected = true;
		else
			element.selected = false;
		
		//multi select
		if(element.selected && selectType == 2){
			ViewUtils.setItemChecked(holder.multiCheckBox, true);
		}else{
			ViewUtils.setItemChecked(holder.multiCheckBox, false);
		}
		
		//signal select
		holder.singleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
			{
				// Unchecking the previous box fires that box's listener with false, which does
				// nothing, so only the newly checked element is reported.
				if(isChecked)
				{
					if(checkedSingleBox != null && checkedSingleBox != buttonView)
						checkedSingleBox.setChecked(false);
					checkedSingleBox = (CheckBox) buttonView;
					// With no listener set, the context must be an Activity: it receives result
					// code 20 with id and name extras and is then closed.
					if(onFinishListener == null){
						//不调用了回调函数，则默认设置返回值
						Intent intent = new Intent();
						intent.putExtra("id", element.id);
						intent.putExtra("name", element.name);
						((Activity) context).setResult(20, intent);
						((Activity) context).finish();
					}else{
						onFinishListener.onFinish(element);
					}
				}
			}
		});
		
		//multi select
		holder.multiCheckBox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Reads this box's tag: no tag selects the element, along with its children when
				// linkable is on, while any tag deselects them.
				boolean isChecked = arg0.getTag()==null;
				setElementSelected(element, isChecked);
			}
		});
		
		//expand
		if(element.hasChild)
		{
			if(element.expanded)
				holder.expandIcon.setImageResource(DimenRes.tree_expanded);
			else
				holder.expandIcon.setImageResource(DimenRes.tree_collapsed);
			holder.nameText.setOnClickListener(expandClickListener);
			holder.expandIcon.setOnClickListener(expandClickListener);
		}
		else
			holder.expandIcon.setVisibility(View.INVISIBLE);
		
		// Hides the placeholder root's row, so its children become the visible top level.
		if(element.id.equals("0"))
			holder.rootLayout.setVisibility(View.GONE);
		
		return holder.rootView;
	}
	
	
	
	/**
	 * Cached row views are reused, so they must be detached first; Android throws if a view that
	 * still has a parent is added again.
	 */
	private void refreshTree()
	{
		listContainer.removeAllViews();
		addElementView(rootElement);
	}
	

	
	
	
	public void setOnFinishListener(OnFinishListener onFinishListener) {
		this.onFinishListener = onFinishListener;
	}

	
	public void setSelectType(int selectType) {
		this.selectType = selectType;
	}

	public void setLinkableSelect(boolean linkable) {
		this.linkable = linkable;
	}
	
	/**
	 * Returns the live map, so callers see selection changes and can alter them directly.
	 */
	public Map<String,IdName> getmIgnoreSelectedItems() {
		return ignoreSelectedItems;
	}

	public void setmIgnoreSelectedItems(Map<String,IdName> ignoreSelectedItems) {
		this.ignoreSelectedItems = ignoreSelectedItems;
	}

	public Map<String,IdName> getmSelectedItems() {
		return selectedItems;
	}

	/**
	 * A replacement map takes effect on the next redraw, which reads selection from it.
	 */
	public void setmSelectedItems(Map<String,IdName> selectedItems) {
		this.selectedItems = selectedItems;
	}
	
	/**
	 * Switches row backgrounds to mark extra elements, starting from the next redraw.
	 */
	public void setManyDatas(boolean manyDatas) {
		this.manyDatas = manyDatas;
	}

	
}
