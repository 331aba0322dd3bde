/*
 * Builds a configurable form inside this TableLayout from a ModuleInfo: each configured row
 * becomes a TableRow, and each cell becomes a unit made by ConfigCreator. Collapsible container
 * cells recurse into their own module. While rows are built, units are indexed by role in several
 * maps: submit, control key, images, videos, one-tap photos and display-only selects. Every later
 * call reads, fills, validates, serializes or routes activity results through those maps. So
 * setData must run first, and lifecycle calls go only to the single locate view found during the
 * build.
 */
package com.lorsavio.lib.configuration.view.groupview;

import res.DrawableRes2;
import res.LayoutIds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.CellType;
import com.lorsavio.legwork.configuration.domain.cell.Validate;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.LocateFrameViewCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.ShrinkableViewContainerCell;
import com.lorsavio.legwork.configuration.domain.cell.tablecell.TextViewCell;
import com.lorsavio.legwork.configuration.domain.forminfo.ModuleColumnInfo;
import com.lorsavio.legwork.configuration.domain.forminfo.ModuleInfo;
import com.lorsavio.legwork.configuration.domain.forminfo.ModuleRowInfo;
import com.lorsavio.lib.activity.TreeDataSelectActivity;
import com.lorsavio.lib.base.domain.CommonSavedState;
import com.lorsavio.lib.base.domain.FileDetailInfo;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.configuration.activity.SelectBarcode;
import com.lorsavio.lib.configuration.factorymode.ConfigCreator;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.BasicUnit;
import com.lorsavio.lib.configuration.unit.IContainer;
import com.lorsavio.lib.configuration.unit.IUnit;
import com.lorsavio.lib.configuration.unit.TakeImgsViewUnit;
import com.lorsavio.lib.configuration.unit.TakePicButtonUnit;
import com.lorsavio.lib.configuration.unit.VideoOperateViewUnit;
import com.lorsavio.lib.view.BarcodeScanView;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.MyLocateFrameView;
import com.lorsavio.lib.view.MultiSelectShowView;
import com.lorsavio.lib.view.CollapsibleTableView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.info.CommonTools;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.DateUtils;
import app.util.DebugLog;
import app.util.DensityUtil;
import app.util.NumberUtils;
import app.util.StringUtils;

/**
 * Rows are added directly to this layout by setData, so the view itself is the root table for the
 * top-level module.
 */
public class ModuleView extends TableLayout{
	private static final String TAG = "ModuleView";
	private Context mContext;
	protected ModuleInfo mModuleInfo;
	protected BasicFragment mParentView;
	protected MyMenuPacelData mMenu;
	/**
	 * Holds the last LocateFrameView cell met while building. If there is none it stays null, and
	 * every lifecycle and location method then does nothing.
	 */
	private MyLocateFrameView mLocateFrameView = null;
	protected Map<String,String> mExtraMap;
	
	private final Map<String, AbstractUnit> mSubmitControlsInfoMap = new HashMap<String, AbstractUnit>();/** 需要提交的控件信息 **/
	/**
	 * Keeps submittable units in build order: row by row, and cell by cell within a row.
	 * Duplicates are kept here, while mSubmitControlsInfoMap keeps only the last unit per cell id.
	 * getTableJsonData and the Parcelable state handling use this ordered list.
	 */
	private final List<AbstractUnit> allSubmitUnits = new ArrayList<AbstractUnit>();
	/**
	 * Keyed by the control key chosen in initRowInfo, not by cell id. It holds every table or
	 * query cell whose key resolves, submittable or not. A later cell with the same key replaces
	 * the earlier one.
	 */
	private final Map<String, AbstractUnit> mAllCellViewMap = new HashMap<String, AbstractUnit>();
	/**
	 * Keyed by cell id. onActivityResultAction looks these maps up with
	 * String.valueOf(requestCode), so a cell's id doubles as the request code for the screens it
	 * starts.
	 */
	private final Map<String, TakeImgsViewUnit> mImgsControslInfoMap = new HashMap<String, TakeImgsViewUnit>();
	/**
	 * Select-type cells that cannot submit. They still need activity results routed to them, so
	 * they get their own map.
	 */
	private final Map<String, AbstractUnit> mIsOnlyShowMap = new HashMap<String, AbstractUnit>();
	private final Map<String, VideoOperateViewUnit> mVideoControlsMap = new HashMap<String, VideoOperateViewUnit>();
	private final Map<String, TakePicButtonUnit> mTakePicButtonMap = new HashMap<String, TakePicButtonUnit>(); /**一键拍照控件 **/
	
	/**
	 * The last map given to refreshAllCellViews, which getDefaultValue returns. It stays null
	 * until the first refresh.
	 */
	protected Map<String,String> mCellValue;
	protected IContainer mContainer;
	
	public void setContainer(IContainer container) {
		this.mContainer = container;
	}
	public ModuleView(Context c) {
		super(c);
		this.mContext = c;
	}

	public ModuleView(Context c, AttributeSet attrs) {
		super(c, attrs);
		this.mContext = c;
	}
	/**
	 * Only table-field submit units count; query fields are ignored. The loop returns true at the
	 * first non-empty one and false when there are no such units.
	 */
	public boolean hasSubmitValue(){
		for(AbstractUnit unit : mSubmitControlsInfoMap.values()){
			if(unit.getCell().getFieldType() == AbstractComponentCell.type_table_field){
			     if(!unit.isEmptyValue()){
                    return true;
			     }
			}
		}
		return false;
	}
	
	/**
	 * 添加视图Tag
	 */
	private void addViewTag(View v,AbstractComponentCell cell){
		if(v !=null && cell!=null){
			if(cell.getFieldType() == AbstractComponentCell.type_table_field){
				if(cell.getKey()!=null){
					v.setTag(cell.getKey());
				}else if(cell.getValue()!=null){
					v.setTag(cell.getValue());
				}
			}else if(cell.getFieldType() == AbstractComponentCell.type_query_field){
				if(cell.getSqlKey()!=null){
					v.setTag(cell.getSqlKey());
				}else{
					if(cell.getConditionList()!=null && cell.getConditionList().size()>0){
						FilterCondition condition = cell.getConditionList().get(0);
						if(condition.getName()!=null){
							v.setTag(condition.getName());
						}else if(cell.getValue()!=null){
							v.setTag(cell.getValue());
						}
					}else{
						if(cell.getValue()!=null){
							v.setTag(cell.getValue());
						}
					}
				}
				
			}
		}
	}
	/**
	 * Builds one TableRow per ModuleRowInfo and registers each cell's unit in the maps. It is also
	 * called through init for nested collapsible modules, so nested cells land in the same maps as
	 * top-level ones.
	 */
	private void initRowInfo(List<ModuleRowInfo> rowList,ViewGroup viewGroup){
		for(int i=0;i<rowList.size();i++){
			ModuleRowInfo rowInfo = rowList.get(i);
			// These match-width params are used only for non-query rows added to a TableLayout.
			LayoutParams tableLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			// The row is inflated without a parent, so its layout params come from the addView
			// call at the end.
			TableRow row = (TableRow) LayoutInflater.from(mContext).inflate(LayoutIds.table_row, null);
			String cellType = rowInfo.getType();
			// With no row type only a custom color applies, and a color of 0 leaves the inflated
			// background in place.
			if(cellType == null){
				int bgColor = rowInfo.getBackgroundColor();
				if(bgColor!=0){
					row.setBackgroundColor(bgColor);
				}
			}else{
				if(cellType.equals("all")){
					row.setBackgroundResource(DrawableRes2.row_bg_top);
				}else if(cellType.equals("top")){
					row.setBackgroundResource(DrawableRes2.row_bg_top);
				}else if(cellType.equals("center")){
					row.setBackgroundResource(DrawableRes2.row_bg_center);
				}else if(cellType.equals("bottom")){
					row.setBackgroundResource(DrawableRes2.row_bg_bottom);
				}
				// Read only when a row type is set. This runs after the type branch, so a matching
				// style replaces the background chosen just above, and "none_wrap_content" removes
				// it.
				String rowStyleType = rowInfo.getRowStyleType();
				if(rowStyleType.equals("normal")){//默认样式
					row.setBackgroundResource(DrawableRes2.row_bg_center);
				}else if(rowStyleType.equals("top")){//顶部
					row.setBackgroundResource(DrawableRes2.row_bg_top);
				}else if(rowStyleType.equals("bottom")){//底部
					row.setBackgroundResource(DrawableRes2.row_bg_bottom);
				}else if(rowStyleType.equals("none_wrap_content")){//无样式 包裹内容
					row.setBackgroundDrawable(null);
				}
			}
			// Becomes true if any cell in the row is a query field; that row then gets vertical
			// margins below.
			boolean isQueryRow = false;
			List<AbstractComponentCell> cellList = rowInfo.getCellList();
			for(AbstractComponentCell cell2 : cellList){
				CellType cellType1 = cell2.getType();
				AbstractUnit unit;
				// A collapsible cell builds its nested module into the container's content view.
				// Its BasicUnit enters no submit or role map, only mAllCellViewMap through the key
				// logic below.
				if (cellType1 == CellType.ShrinkableViewContainer) {
					ShrinkableViewContainerCell shrinkableCell = (ShrinkableViewContainerCell) cell2;
					CollapsibleTableView collapsibleView = new CollapsibleTableView(mContext);
					collapsibleView.setData(shrinkableCell.getCaption(),shrinkableCell.isDefaultOpen());
					init(shrinkableCell.getModuleInfo().getColumnList(),shrinkableCell.getModuleInfo().getRowList(),collapsibleView.getmContentView());
					TableRow.LayoutParams cellParas =new TableRow.LayoutParams();
					cellParas.gravity = Gravity.TOP;
					// Span and column are set only when either is non-zero. For example, col 0
					// with colSpan 2 gives span 2 at column 0, while both 0 keep the default
					// params.
					if (cell2.getCol()!= 0 || cell2.getColSpan() != 0) {//不是系统默认的占满屏幕的，自定义节点
						cellParas.span = cell2.getColSpan();
						cellParas.column = cell2.getCol();
					}
					collapsibleView.setLayoutParams(cellParas);
					row.addView(collapsibleView);
					row.setPadding(0,0,0,0);
					unit=new BasicUnit(mContext,mParentView,cell2,collapsibleView);
					unit.setContainer(mContainer);
				} else {
					// A unit with no view adds nothing to the row and gets no tag, yet it is still
					// registered in the maps below.
					unit= ConfigCreator.createCell(mContext,mParentView,cellType1, cell2);
					unit.setContainer(mContainer);
					if(unit.getView()!=null){
						row.addView(unit.getView());
						addViewTag(unit.getView(), cell2);
					}
					// Registered under the cell id in the map and appended to the ordered list, so
					// a duplicate id keeps both units in the list but only the last one in the
					// map.
					if(cell2.isCanSubmit()){
						mSubmitControlsInfoMap.put(cell2.getId(), unit);
						allSubmitUnits.add(unit);
					}
					// The casts below expect ConfigCreator to return the matching unit class for
					// each cell type.
					if(cellType1 == CellType.SelectView||cellType1 == CellType.SelectWithSqlView 
							|| cellType1 == CellType.SelectWithWebView ){
						if(!cell2.isCanSubmit()){//不可提交的选择控件只做展示
							mIsOnlyShowMap.put(cell2.getId(), unit);
						}
					}else if (cellType1 == CellType.LocateFrameView) {
						mLocateFrameView = (MyLocateFrameView) unit.getView();
					}else if (cellType1 == CellType.TakePictureView) {
						mImgsControslInfoMap.put(cell2.getId(), (TakeImgsViewUnit)unit);
					}else if(cellType1 == CellType.VideoOperateView){
						mVideoControlsMap.put(cell2.getId(), (VideoOperateViewUnit) unit);
					}else if (cellType1 == CellType.RadioTakePicButton) {
						mTakePicButtonMap.put(cell2.getId(), (TakePicButtonUnit) unit);
					}
				} 
				// Table fields use previousKey before key. When both are empty, the unit has no
				// control key and is left out of mAllCellViewMap, and so out of clear, refresh and
				// setReadonly.
				if(cell2.getFieldType() == AbstractComponentCell.type_table_field){
					if(!StringUtils.isEmpty(cell2.getPreviousKey())){
						mAllCellViewMap.put(cell2.getPreviousKey(), unit);
						unit.setControlKey(cell2.getPreviousKey());
					}else if(!StringUtils.isEmpty(cell2.getKey())){
						mAllCellViewMap.put(cell2.getKey(), unit);
						unit.setControlKey(cell2.getKey());
					}
					
				}else if(cell2.getFieldType() == AbstractComponentCell.type_query_field){
					// Query field order is previousKey, then the first condition's name, then
					// sqlKey, then key. This differs from the tag order in addViewTag.
					List<FilterCondition> conditionList = cell2.getConditionList();
					String sqlKey = cell2.getSqlKey();
					if(!StringUtils.isEmpty(cell2.getPreviousKey())){//优先使用之前的key
						mAllCellViewMap.put(cell2.getPreviousKey(), unit);
						unit.setControlKey(cell2.getPreviousKey());
					}else if(conditionList != null && !conditionList.isEmpty()){
						mAllCellViewMap.put(conditionList.get(0).getName(), unit);
						unit.setControlKey(conditionList.get(0).getName());
					}else if(!StringUtils.isEmpty(sqlKey)){
						mAllCellViewMap.put(sqlKey, unit);
						unit.setControlKey(sqlKey);
					}else if(!StringUtils.isEmpty(cell2.getKey())){
						mAllCellViewMap.put(cell2.getKey(), unit);
						unit.setControlKey(cell2.getKey());
					}
					isQueryRow =true;
				}
			}
			// Rows with no child views are dropped. Query rows in a TableLayout get 3dp top and
			// bottom margins, and a parent that is not a TableLayout gets the row with default
			// params.
			if(row.getChildCount() >0){
				if(isQueryRow && (viewGroup instanceof TableLayout)){
					LayoutParams layoutParams = new TableLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(DensityUtil.dip2px(mContext, 0),DensityUtil.dip2px(mContext, 3),0,DensityUtil.dip2px(mContext, 3));
					viewGroup.addView(row,layoutParams);
				}else if(viewGroup instanceof TableLayout){
					viewGroup.addView(row,tableLayoutParams);
				}else{
					viewGroup.addView(row);
				}
			}
		}
	}
	/**
	 * 初始表格布局
	 */
	private void init(List<ModuleColumnInfo> columnList,List<ModuleRowInfo> rowList,TableLayout viewGroup){
		viewGroup.removeAllViews();
		for(ModuleColumnInfo columnInfo : columnList){
			if(columnInfo.isShrinkable()){
				viewGroup.setColumnShrinkable(columnInfo.getColumnNum(), true);
			}
			if(columnInfo.isStretchable()){
				viewGroup.setColumnStretchable(columnInfo.getColumnNum(), true);
			}
		}
		initRowInfo(rowList,viewGroup);
	}
	/**
	 * A null moduleInfo returns before any field is stored. The fields are set before init because
	 * units created there receive mParentView and read mContainer. Locating starts automatically
	 * only when isPartManager is false and the locate view allows it.
	 */
	public void setData(BasicFragment parentView,MyMenuPacelData menu,ModuleInfo moduleInfo,Map<String,String> dataMap, Map<String,String> extraMap,boolean isPartManager) {
		if(moduleInfo == null){
			DebugLog.log(TAG, "moduleInfo is null return");
			return;
		}
		this.mParentView = parentView;
		this.mMenu = menu;
		this.mExtraMap = extraMap;
		this.mModuleInfo = moduleInfo;
		this.init(this.mModuleInfo.getColumnList(), this.mModuleInfo.getRowList(), this);
		if(!isPartManager){
			if(mLocateFrameView !=null && mLocateFrameView.isCanLocate()){
				mLocateFrameView.startLocate();
			}
		}
	}
	/**
	 * 用数据填充所有控件
	 */
	public void refreshAllCellViews(Map<String, String> cellValue,String formName) {
		try {
			mCellValue = cellValue;
			if(mCellValue!=null){
				for(String key: mAllCellViewMap.keySet()){
					AbstractUnit cellView = mAllCellViewMap.get(key);
					String controlKey = key;
					//formName不为空时使用控件配置的key获取填充值
					if(!TextUtils.isEmpty(formName)){
						controlKey = cellView.getCell().getKey();
					}
					AbstractComponentCell cell = cellView.getCell();
					// Cells that refuse preset values keep their current content; a unit whose
					// cell is null skips this check and the type checks.
					if(cell !=null && !cell.isCanReceivePreValue()){
						continue;
					}
					
					// A text cell that joins several keys builds its text from the whole map
					// instead of one value.
					if(cell instanceof TextViewCell && ((TextViewCell) cell).getJoinKeyList() !=null && ((TextViewCell) cell).getJoinKeyList().size() >0){
						cellView.setValue(mContext, mCellValue);
					}else if(cell instanceof LocateFrameViewCell){
						LocateFrameViewCell locateFrameViewCell = (LocateFrameViewCell) cell;
						// The stored location is shown only when the cell does not ask for a fresh
						// fix.
						if(!locateFrameViewCell.isUpdateLocate()){
							String lat = mCellValue.get(locateFrameViewCell.getLatKey());
							String lng = mCellValue.get(locateFrameViewCell.getLngKey());
							String addr = mCellValue.get(locateFrameViewCell.getAddrKey());
							this.showLocationInfo(lng, lat, addr);
						}
					}else if (mCellValue.containsKey(controlKey)) {
						String value = mCellValue.get(controlKey);
						// Each unit gets the single value with formName first, then the whole map.
						cellView.setValue(mContext, value,formName);
						cellView.setValue(mContext, mCellValue);
					}else if(controlKey != null){
						// Second try with a lower-cased key, using the device's default locale. A
						// cell without a key has nothing to be filled from.
						controlKey = controlKey.toLowerCase(Locale.getDefault());
						if (mCellValue.containsKey(controlKey)) {
							String value = mCellValue.get(controlKey);
							cellView.setValue(mContext, value,formName);
							cellView.setValue(mContext, mCellValue);
						}
						
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * 清空所有控件
	 */
	public void clear(){
		for (AbstractUnit unit : mAllCellViewMap.values()) {
			unit.clear();
		}
	}
	/**
	 * 设置数据并上传完成更新数据
	 * @return
	 */
	public boolean execAfterSubmitAction(String returnData){
		for (AbstractUnit unit : mSubmitControlsInfoMap.values()) {
			unit.afterSubmitAction(mContext,returnData);
		}
		return true;
	}
	public void reSetData() {
		for (AbstractUnit unit : mAllCellViewMap.values()) {
			unit.reSetData();
		}
	}
	/**
	 * 清空所有图片
	 * @param isAdminSubmit 是否管理员提交
	 */
	public void clearAllImgs(boolean isAdminSubmit){
		for (TakeImgsViewUnit unit : mImgsControslInfoMap.values()) {
			((ImageOperateView) unit.getView()).clear(isAdminSubmit);
		}
		
	}

	/**
	 * 将键值对保存到map中
	 * @param resultMap
	 * @return
	 */
	public boolean getMapData(Map<String, String> resultMap){
		for (AbstractUnit unit : mSubmitControlsInfoMap.values()) {
			unit.setMapWhenSave(mContext,resultMap);
		}
		return true;
	}
	/** 将业务控件的键值对保存到map中，可检测stop标签
	 * @param resultMap
	 * @param checkStopCell 是否检测stop标签
	 * @return
	 */
	public boolean getMapWhenSave(Map<String, String> resultMap, boolean checkStopCell){
	    for (AbstractUnit unit : mSubmitControlsInfoMap.values()) {
	        if(unit.getCell().getFieldType() == AbstractComponentCell.type_table_field){
		        if(checkStopCell){
		            if(unit.isStop(mContext)){
	                    return false;
	                }
		        }
		        unit.setMapWhenSave(mContext,resultMap);
	        }
        }
	    return true;
	}
	/**
	 * 取得查询
	 * @param json 存放查询条件数组
	 * @return
	 */
	public boolean getQueryJsonData(JSONArray json){
		try{
			for (AbstractUnit unit : mSubmitControlsInfoMap.values()) {
				if(unit.getCell().getFieldType() == AbstractComponentCell.type_query_field){
					if(!unit.setJsonWhenQuery(mContext, json)){
						return false;
					}
				}
			}
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * 通过一个已有的sql加上新的查询条件生成新的查询sql
	 * @param selectSql 老的查询sql
	 * @return 新的查询sql 
	 */
	public String getQuerySql(String selectSql){
		String sql = selectSql;
		try {
			for (AbstractUnit unit : mSubmitControlsInfoMap.values()) {
				if(unit.getCell().getFieldType() == AbstractComponentCell.type_query_field){
					sql = unit.handleQuerySql(sql);
				}
			}
			return sql;
		} catch (Exception e) {
			e.printStackTrace();
			return sql;
		}
		
	}
	/** 验证条件
	 * @param unit
	 * @param validate
	 * @return
	 */
	private boolean checkValidate(AbstractUnit unit,Validate validate){
		String value = unit.getValue();
		String compareValue="";
		String key=validate.getKey();
		if(TextUtils.isEmpty(key)){
			compareValue=validate.getValue();
		}else{	
			AbstractUnit compareUnit=mAllCellViewMap.get(key);
			if (compareUnit != null) {
				compareValue = compareUnit.getValue();
			}
		}
		FilterOperation operation = validate.getOperation();
		String type = validate.getType();
		if("NUMERICAL".equals(type)){
			double d1 = NumberUtils.parseDouble(value);
			double d2 = NumberUtils.parseDouble(compareValue);
			if (checkFilterOperationValid(operation, d1, d2)) {
				return true;
			}
		}else if("DATETIME".equals(type)){
		    // Both strings are parsed with the rule's pattern. If either fails to parse, the check
		    // falls through to the failure alert, and otherwise the epoch milliseconds are
		    // compared.
		    String pattern = validate.getPattern();
		    Date d1 = DateUtils.getDateWithPattern(value, pattern);
            Date d2 = DateUtils.getDateWithPattern(compareValue, pattern);
            if (d1 != null && d2 != null ){
                double d3 = d1.getTime();
                double d4 = d2.getTime();
                if (checkFilterOperationValid(operation, d3, d4)) {
                    return true;
                }
            }
		}else if("REGEX".equals(type)){//正则校验 compareValue作为正则表达式，否则弹窗提示
			// String.matches needs the whole value to match the expression.
			if (value.matches(compareValue)) {
				return true;
			}
		}else if ("MAXLENGTH_BYTE".equals(type)) {//最大长度 compareValue作为最大长度，否则弹窗提示
			// A missing or non-positive limit fails the check. Otherwise the length measured by
			// StringUtils.getWordCountRegex must not exceed it.
			int maxLen = NumberUtils.parseInt(compareValue);
			if (maxLen > 0) {
				int len = StringUtils.getWordCountRegex(value);
				if (len <= maxLen) {
					return true;
				}
			}
		}else if("STRLEN".equals(type)){//控件的value长度比较
			// The value's char count is compared against the number, and an empty compare value
			// fails.
			if (!TextUtils.isEmpty(compareValue)) {
				double result=NumberUtils.parseDouble(compareValue);
				if (checkFilterOperationValid(operation, value.length(),result)) {
					return true;
				}
			}
		}else{
			// An unknown type is logged and treated as passing, so it never blocks submission.
			DebugLog.logWhenException(TAG,"不支持的验证类型:"+type,null);
			return true;
		}
		String msg = validate.getMessage();
		if (TextUtils.isEmpty(msg)) {
			msg = "请检查数据格式！";
		}
		CommonTools.alert(mContext, msg, 2);
		return false;
	}

	/**
	 * 检查两个数的值是否匹配操作
	 * @param op
	 * @param d1
	 * @param d2
	 * @return true表示可以继续下一步操作
	 */
	private boolean checkFilterOperationValid(FilterOperation op, double d1, double d2){
		if (op == FilterOperation.EOGT) {
			if (d1 >= d2) {
				return true;
			}
		}else if (op == FilterOperation.EOLT) {
			if (d1 <= d2) {
				return true;
			}
		}else if (op == FilterOperation.EQUAL) {
			if (d1 == d2) {
				return true;
			}
		}else if (op == FilterOperation.GT) {
			if (d1 > d2) {
				return true;
			}
		}else if (op == FilterOperation.LT) {
			if (d1 < d2) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 取得需要提交的表的json数据
	 * @param resultJson
	 * @param masterName
	 * @param detailItem
	 * @param detailTableName
	 */
	public boolean getTableJsonData(JSONObject resultJson,String masterName,JSONObject detailItem,String detailTableName,JSONObject previous,boolean disableValidate){
		try{
			JSONObject customArr=new JSONObject();
			JSONObject locArr=new JSONObject();
			JSONObject masterTableMap = new JSONObject();
			JSONObject masterLast = new JSONObject();
			JSONArray detailArray=new JSONArray();
			for (int i=0;i<allSubmitUnits.size();i++) {
				AbstractUnit unit=allSubmitUnits.get(i);
				if(unit.getCell().getFieldType() == AbstractComponentCell.type_table_field && unit.getCell().isShouldSubmit()){
					if(!disableValidate){//验证
						if(unit.isStop(mContext)){
							return false;
						}
						List<Validate> validateList = unit.getCell().getValidateList();
						if(validateList!=null && !validateList.isEmpty()){
							for (Validate validate : validateList) {
								if(!checkValidate(unit,validate)){
									return false;
								}
							}
						}
					}
					unit.setJsonWhenSubmit(mContext, resultJson,masterName,detailItem, masterTableMap, previous, masterLast, locArr, customArr, detailArray);
				}
			}
			if(masterName!=null){
				// org.json keeps the reference, so the items and main added to detailItem below
				// still appear under masterName.
				resultJson.put(masterName, detailItem);//主表
			}
			if(customArr.length()>0){
				resultJson.put(detailTableName,customArr);
			}
			if(locArr.length()>0){
				resultJson.put("locvalues",locArr);
			}
			if(detailArray.length()>0){
				detailItem.put("items",detailArray);
			}
			if(masterTableMap.length()>0){
				detailItem.put("main", masterTableMap);
			}
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		
	}
	/**
	 * 修改后提交的sql使用
	 * @param main
	 * @return
	 */
	public boolean buildUpdateSyncSqlAfterSubmit(StringBuilder main,List<Object> preparateArgs){
		for (AbstractUnit unit : mSubmitControlsInfoMap.values()) {
			if(unit.getCell().isInsertSQL()){
				unit.buildSyncSqlWithUpdate(main, preparateArgs);
			}
		}
		return true;
	}
	/**
	 * 新增 后提交的sql使用
	 * @param main
	 * @return
	 */
	public boolean buildInsertSyncSqlAfterSubmit(StringBuilder main,StringBuilder fields){
		for (AbstractUnit unit : mSubmitControlsInfoMap.values()) {
			if(unit.getCell().isInsertSQL()){
				unit.buildSyncSqlWithInsert(main, fields);
			}
		}
		return true;
	}
	@Override
	protected Parcelable onSaveInstanceState() {
		DebugLog.log(TAG, "onSaveInstanceState");
		Parcelable superState = super.onSaveInstanceState();
		CommonSavedState savedState = new CommonSavedState(superState);
		for (AbstractUnit unit : allSubmitUnits) {
			unit.saveInstanceState(savedState);
		}
		return savedState;
	}
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		DebugLog.log(TAG, "onRestoreInstanceState");
		CommonSavedState savedState = (CommonSavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		for (AbstractUnit unit : allSubmitUnits) {
			unit.restoreInstanceState(savedState);
		}
	}
	/**
	 * This Bundle path is separate from the Parcelable one and saves only the locate view.
	 */
	public void saveInstanceState(Bundle outState) {
		if (mLocateFrameView != null) {
			mLocateFrameView.onSaveInstanceState(outState);
		}
	}
	/**
	 * This and the next lifecycle methods forward to the locate view and do nothing when there is
	 * none.
	 */
	public void onCreate(Bundle savedInstanceState){
		if (mLocateFrameView != null) {
			mLocateFrameView.onCreate(savedInstanceState);
		}
	}
	public void onResume(){
		if (mLocateFrameView != null) {
			mLocateFrameView.onResume();
		}
	}
	public void onPause(){
		if (mLocateFrameView != null) {
			mLocateFrameView.onPause();
		}
	}
	public void onDestroy(){
		if (mLocateFrameView != null) {
			mLocateFrameView.onDestroy();
		}
	}
	/**
	 * 处理页面返回的结果
	 * @return
	 */
	public boolean onActivityResultAction(int requestCode, int resultCode, Intent data){
		try {
			String key = String.valueOf(requestCode);
			if(mVideoControlsMap.containsKey(key)){
				mVideoControlsMap.get(key).onActivityResult(requestCode, resultCode, data);
				return true;
			}else if(resultCode == 710 || resultCode == 111 || resultCode == 112 || 
					resultCode == 129 || resultCode == 130 || resultCode == 1130 ){
				// A null Intent counts as handled. An empty id leaves the unit unchanged, yet the
				// result is still reported as handled.
				if(data == null){
					return true;
				}
				Bundle bundle = data.getExtras();
				String id = bundle.getString("infoid");
				String name = bundle.getString("infoname");
				AbstractUnit unit = mSubmitControlsInfoMap.get(key);
				if(unit != null){
					if(!StringUtils.isEmpty(id)){
						unit.setName(mContext,name);
						unit.setValue(mContext,id);
					}
					return true;
				}else{
					// A display-only select with this id gets the same update when no submit unit
					// matches.
					unit = mIsOnlyShowMap.get(key);
					if(unit != null){
						if(!StringUtils.isEmpty(id)){
							unit.setName(mContext,name);
							unit.setValue(mContext,id);
						}
						return true;
					}
				}
			}else if(resultCode == 1110){
				AbstractUnit unit = mSubmitControlsInfoMap.get(key);
				if(unit != null){
					return ((MultiSelectShowView) unit.getView()).onActivityResultAction(requestCode, resultCode, data);
				}
			}else if (resultCode == 41209 && data != null) {
				DataInfo info = (DataInfo) data.getParcelableExtra("data");
				IUnit unit = mSubmitControlsInfoMap.get(key);
				if(unit!=null){
					unit.setValue(mContext,info.getMap());
					return true;
				}
			}else if (resultCode == 1033) {
				TreeDataSelectActivity.Param param = (TreeDataSelectActivity.Param) data.getSerializableExtra("param");
				AbstractUnit unit = mSubmitControlsInfoMap.get(key);
				if(unit!=null ){
					if(param.getReturnedSingleItem() != null){
						unit.setName(mContext,param.getReturnedSingleItem().getName());
						unit.setValue(mContext,param.getReturnedSingleItem().getId());
					}
					return true;
				}
			}else if (resultCode == 1212) {
				View v = mSubmitControlsInfoMap.get(key).getView();
				if(v!=null){
					if(v instanceof BarcodeScanView){
						((BarcodeScanView) v).onActivityResult(requestCode, resultCode, data);
						return true;
					}else if(v instanceof SelectBarcode){
						((SelectBarcode) v).onActivityResult(requestCode, resultCode, data);
						return true;
					}
				}
			}else if (resultCode == Activity.RESULT_OK) {//拍照
				AbstractUnit unit = mImgsControslInfoMap.get(key);
				if (unit == null) {//一键拍照
					TakePicButtonUnit buttonUnit = mTakePicButtonMap.get(key);
					if (buttonUnit != null) {
						buttonUnit.afterCamera(requestCode, resultCode, data);
						return true;
					}
				}else{
					ImageOperateView v = (ImageOperateView) unit.getView();
					if(v != null){	
						v.afterCamera(requestCode, resultCode, data);
						return true;
					}
				}
			}else if (resultCode == 2130) {
				AbstractUnit unit = mSubmitControlsInfoMap.get(key);
				if(unit != null){
					unit.setValue(mContext, data.getStringExtra("number"));
					return true;
				}
			}else if (resultCode == 711) {
				// Same routing as the group above, but the id is applied through setNomalValue.
				if(data == null){
					return true;
				}
				Bundle bundle = data.getExtras();
				String id = bundle.getString("infoid");
				String name = bundle.getString("infoname");
				AbstractUnit unit = mSubmitControlsInfoMap.get(key);
				if(unit != null){
					if(!StringUtils.isEmpty(id)){
						unit.setName(mContext,name);
						unit.setNomalValue(mContext,id);
					}
					return true;
				}
				AbstractUnit showUnit = mIsOnlyShowMap.get(key);
				if(showUnit != null){
					if(!StringUtils.isEmpty(id)){
						showUnit.setName(mContext,name);
						showUnit.setNomalValue(mContext,id);
					}
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
	}
	/**设置默认值
	 */
	public Map<String,String> getDefaultValue(List<String> keys){
		return mCellValue;
	}
	/**
	 * Keys with no registered unit are left out of the result rather than mapped to null.
	 */
	public Map<String,String> getValue(List<String> keys){
		Map<String,String> map = new HashMap<String, String>();
		for (String key : keys) {
			if(mAllCellViewMap.containsKey(key)){
				map.put(key, mAllCellViewMap.get(key).getValue());
			}
		}
		return map;
	}
	/**
	 * Unlike getValue, keys are not checked first, so every key must be a registered control key.
	 * Each unit writes its own save entries.
	 */
	public Map<String,String> getMapData(List<String> keys){
		HashMap<String, String> resultMap = new HashMap<String, String>();
		for (String key : keys) {
			mAllCellViewMap.get(key).setMapWhenSave(mContext,resultMap);
		}
		return resultMap;
	}
	/**
	 * 初始化定位
	 */
	public void startLocate(){
		if (mLocateFrameView !=null) {
			mLocateFrameView.startLocate();
		}
	}
	/**
	 * Applies only to units with a control key; the flag is passed to each unit unchanged.
	 */
	public void setReadonly(boolean isReadable){
		for (String key : mAllCellViewMap.keySet()) {
			AbstractUnit unit = mAllCellViewMap.get(key);
			if (unit!=null) {
				unit.setReadonly(isReadable);
			}
		}
	}	
	/**加载图片
	 * imageMap key为提交控件key  value map key是takeImg中实体的key value是 实体
	 */
	public void showImageInfo(Map<String, Map<String, File>> imageMap){
		for (String cellKey : imageMap.keySet()) {
			TakeImgsViewUnit imgsViewUnit = mImgsControslInfoMap.get(cellKey);
			imgsViewUnit.showImgs(imageMap.get(cellKey));
		}
	}
	/**
	 * 展示定位控件中的定位数据
	 */
	public void showLocationInfo(String longitude,String latitude,String address){
		if(mLocateFrameView != null){
			mLocateFrameView.showLocationInfo(longitude, latitude, address);
		}
	}
	/**
	 * 显示网络图片
	 */
	public void showNormalNetImage(String key, String url){
		try {
			TakeImgsViewUnit unit = (TakeImgsViewUnit) mAllCellViewMap.get(key);
			if (unit != null) {
				unit.showNormalNetImage(url);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 更新动作
	 */
	public void updateAction(){
		try {
			for (AbstractUnit unit : mAllCellViewMap.values()) {
				unit.updateAction(mContext);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public View getViewByKey(String key) {
		AbstractUnit unit = mAllCellViewMap.get(key);
		if(unit != null){
			return unit.getView();
		}
		return null;
	}
	public AbstractUnit getViewUnitByKey(String key) {
		return  mAllCellViewMap.get(key);
	}

	public AbstractUnit getUnit(String key) {
		return mAllCellViewMap.get(key);
	}
	/**
	 * Collects files from submittable image, video and one-tap photo units. Image files carry the
	 * cell id as key, plus the unit's attach and submit modes. Video units supply their own info,
	 * and photo-button files get submit type 3 and no key.
	 */
	public List<FileDetailInfo> getFileInfos(){
		List<FileDetailInfo> infos = new ArrayList<FileDetailInfo>();
		for(String k: mImgsControslInfoMap.keySet()){
			TakeImgsViewUnit unit = mImgsControslInfoMap.get(k);
			if(!unit.canSubmit()){
				continue;
			}
			List<File> fs = unit.getAllFileList();
			for(File f : fs){
				FileDetailInfo info = new FileDetailInfo();
				info.initFile(f.getName(), f);
				info.setKey(k);
				info.setBigFile(unit.isAttachMode());
				info.setSubmitType(unit.getSubmitMode());
				infos.add(info);
			}
		}
		for(String k: mVideoControlsMap.keySet()){
			VideoOperateViewUnit unit = mVideoControlsMap.get(k);
			if(!unit.canSubmit()){
				continue;
			}
			FileDetailInfo info = unit.getFileInfo();
			if(info!=null){
				infos.add(info);
			}
		}
		
		for(String k: mTakePicButtonMap.keySet()){
			TakePicButtonUnit unit = mTakePicButtonMap.get(k);
			if(!unit.canSubmit()){
				continue;
			}
			File f = unit.getSubmitFile();
			if(f!=null){
				FileDetailInfo info = new FileDetailInfo();
				info.initFile(f);
				info.setSubmitType(3);
				infos.add(info);
			}
		}
		return infos;
	}
	/**
	 * 取得所有图片不区分大文件小文件
	 * @return
	 */
	public List<File> getAllFileList(){
		List<File> list = new ArrayList<File>();
		for(String k: mImgsControslInfoMap.keySet()){
			TakeImgsViewUnit unit = mImgsControslInfoMap.get(k);
			if(!unit.canSubmit()){
				continue;
			}
			list.addAll(unit.getAllFileList());
		}
		for(String k: mVideoControlsMap.keySet()){
			VideoOperateViewUnit unit = mVideoControlsMap.get(k);
			if(!unit.canSubmit()){
				continue;
			}
			File f = unit.getVideoFile();
			if(f!=null){
				list.add(f);
			}
		}
		
		for(String k: mTakePicButtonMap.keySet()){
			TakePicButtonUnit unit = mTakePicButtonMap.get(k);
			if(!unit.canSubmit()){
				continue;
			}
			File f = unit.getSubmitFile();
			if(f!=null){
				list.add(f);
			}
		}
		return list;
	}
	/**
	 * 有视频控件时需要带进度条提交
	 * @return
	 */
	public boolean isSubmitWithProgress(){
		if(!mVideoControlsMap.isEmpty()){
			return true;
		}
		return false;
	} 
	/**
	 * Returns the live map, so changes made by the caller affect this view's submit handling.
	 */
	public Map<String, AbstractUnit> getSubmitUnit() {
		return mSubmitControlsInfoMap;
	}
}
