/*
 * Builds an Android form from a TableFormInfo model, submits the entered values to the server as
 * JSON, and then closes the hosting activity. setData lays out rows and cells through init and
 * initRowInfo; these calls nest for collapsible container cells and register cells in three maps,
 * by id and by data key. submit asks each registered cell to write its values through setJsonData
 * and sends the request. On success it runs the cells' after-submit actions, can refresh unread
 * counts, and can sync the data locally or over the network on a worker thread before back()
 * finishes the activity. setData and setMenuData must both be called before submit, and the
 * context must be a BaseStatusActivity.
 */
package com.lorsavio.lib.config.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.lorsavio.legwork.config.domain.tableviewmodel.CellType;
import com.lorsavio.legwork.config.domain.tableviewmodel.ITableCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ModuleRowInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.MultiSelectShowViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.SelectViewCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.ShrinkableViewContainerCell;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableColumnInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TableFormInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TreeSelectViewCell;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.config.ConfigConstant;
import com.lorsavio.lib.config.factorymode.FormCreator;
import com.lorsavio.lib.view.MyLocateFrameView;
import com.lorsavio.lib.view.CollapsibleTableView;

import app.business.DataMgr;
import app.business.UnreadMessageManager;

import res.AnimRes;
import res.DrawableRes2;

import app.info.CommonTools;

import app.net.ResultHandler;
import app.net.RequestSuccListener;
import app.net.WorkLogic;

import app.util.DensityUtil;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The context passed to the constructors is later cast to Activity and BaseStatusActivity, so this
 * view only works inside such an activity.
 */
public class MyTableLayoutView extends TableLayout {

    /**
     * 定位控件。
     */
    private MyLocateFrameView mLocateFrameView = null;
    /**
     * 提交值的控件信息。
     */
    private Map<String, ITableCell> mSubmitControlsInfoMap = new HashMap<String, ITableCell>();
    
    /**
     * Holds every cell that has a data key, keyed by its previous key when that is set and by its
     * key otherwise; refreshAllCellViews fills values from it.
     */
    private Map<String, ITableCell> mAllCellViewMap = new HashMap<String, ITableCell>();
    
    /**
     * Holds take-picture cells by cell id; setJsonData, onActivityResultAction and clearAllImgs
     * read it.
     */
    private Map<String, ITableCell> mImgsControslInfoMap = new HashMap<String, ITableCell>();
    
    protected MyMenuPacelData mMenu;
    /**
     * Holds the last map given to refreshAllCellViews, including null, and is returned unchanged
     * by getAllCellInfo.
     */
    protected Map<String, String> allCellValueMap;
    protected Map<String, String> mExtraMap;
    private Context mContext;
    protected TableFormInfo tableFormInfo;
    /**
     * Set only by the unread-refresh callback, from the count for this form's model.
     */
    private String mUnreadCount;
    private MyTabGroupModelView mTabGroupView;
    
    /**
     * Runs when an unread refresh started in submit completes: it clears all captured images,
     * returns the new count and the menu feature code to the caller with result code 1, and
     * finishes the activity with a right-slide animation.
     */
    private UnreadMessageManager.RefreshListener mRefreshUnreadReceiver = new UnreadMessageManager.RefreshListener() {
        @Override
        public void refreshAction(Map<String, String> unreadCountofModel) {
            mUnreadCount = unreadCountofModel.get(tableFormInfo.getModel());
            clearAllImgs();
            // 返回上级菜单页面
            Intent i = new Intent();
            i.putExtra("unread", mUnreadCount);
            i.putExtra("featurecode", mMenu.featureCode);
            ((Activity)mContext).setResult(1, i);
            ((Activity)mContext).finish();
            ((Activity) mContext).overridePendingTransition(AnimRes.pushRightIn, AnimRes.pushRightOut);
        }
    };

    public MyTableLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public MyTableLayoutView(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * 构建迭代式创建tab内的表格内容。设置Table中列的收缩和拉伸属性。
     * 
     * @param columns
     *            Table的列信息。
     * @param modules
     *            Table的行信息(行中的列值封装在每一个module中)。
     * @param table
     *            当前要构建tab内容的Table。
     */
    private void init(List<TableColumnInfo> columns, List<ModuleRowInfo> modules, TableLayout table) {
        // Column flags are applied by column number before any rows are added, so they also cover
        // nested tables built by recursive calls.
        for (TableColumnInfo colInfo : columns) {
            if (colInfo.isShrinkable()) {
                table.setColumnShrinkable(colInfo.getColumnNum(), true);
            }
            if (colInfo.isStretchable()) {
                table.setColumnStretchable(colInfo.getColumnNum(), true);
            }
        }
        initRowInfo(modules, table);
        // The locate view is recorded while rows are built, so locating can only start after
        // initRowInfo. Because nested init calls also reach this check, startLocate may run more
        // than once once the field is set.
        if (mLocateFrameView != null) {
            mLocateFrameView.startLocate();
        }
    }

    /**
     * 初始化并赋值行中的信息。每一行创建一个新的TableRow来放值。 创建模块之后，统计要提交的可输入控件，
     * 存入mSubmitControlsInfoMap。
     * 
     * @param moduleList
     *            tab内要创建的行信息。
     * @param table
     *            当前要创建的tablehost
     */
    private void initRowInfo(List<ModuleRowInfo> moduleList, ViewGroup table) {
        for (ModuleRowInfo row : moduleList) {
            TableRow rowLayout = new TableRow(mContext);
            // Each row gets 2 dp of padding on every side, converted to pixels for the current
            // screen density.
            rowLayout.setPadding(DensityUtil.dip2px(mContext, 2.0F),
                    DensityUtil.dip2px(mContext, 2.0F), DensityUtil.dip2px(mContext, 2.0F),
                    DensityUtil.dip2px(mContext, 2.0F));
            String rowType = row.getType();
            // The row type picks a background for all, top, center or bottom rows; a null or
            // unknown type keeps the default background.
            if (rowType != null) {
                if (rowType.equals("all")) {
                    rowLayout.setBackgroundDrawable(mContext.getResources().getDrawable(
                            DrawableRes2.b));
                } else if (rowType.equals("top")) {
                    rowLayout.setBackgroundDrawable(mContext.getResources().getDrawable(
                            DrawableRes2.e));
                } else if (rowType.equals("center")) {
                    rowLayout.setBackgroundDrawable(mContext.getResources().getDrawable(
                            DrawableRes2.d));
                } else if (rowType.equals("bottom")) {
                    rowLayout.setBackgroundDrawable(mContext.getResources().getDrawable(
                            DrawableRes2.c));
                }
            }
            List<ITableCell> moduleCellList = row.getCellList();
            for (ITableCell compInfo : moduleCellList) {
                CellType type = compInfo.getType();
                // Hidden cells create no view; they are only registered so that their values are
                // submitted.
                if(type == CellType.HiddenFormView){
                    mSubmitControlsInfoMap.put(compInfo.getId(), compInfo);
                } else if(type == CellType.ShrinkableViewContainer){
                    ShrinkableViewContainerCell comp = (ShrinkableViewContainerCell)compInfo;
                    // A collapsible container builds its own column and row lists into its content
                    // view through a recursive init call. The nested cells register in the same
                    // maps as top-level ones.
                    CollapsibleTableView item = new CollapsibleTableView(mContext);
                    item.setData(comp.getTitle(), comp.isDefaultOpen());
                    init(comp.getColumnList(),comp.getRowList(),item.getmContentView());
                    TableRow.LayoutParams lp = new TableRow.LayoutParams();
                    lp.setMargins(0, 0, DensityUtil.dip2px(mContext, 8.0F), 0);
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    // Span and column are set only when at least one of them is non-zero. For
                    // example, col 1 with span 2 places the item in column 1 across two columns,
                    // while 0 and 0 keeps the default layout parameters.
                    if (compInfo.getCol() != 0 || compInfo.getColSpan() != 0) {
                        lp.span = compInfo.getColSpan();
                        lp.column = compInfo.getCol();
                    }
                    item.setLayoutParams(lp);
                    rowLayout.addView(item);
                } else {
                    // FormCreator builds the view for the remaining cell types. Each flag below
                    // then decides which maps or fields also track the cell.
                    View addView = FormCreator.createForm(mContext, type, compInfo);
                    rowLayout.addView(addView);
                    if (compInfo.canSubmit()) {
                        mSubmitControlsInfoMap.put(compInfo.getId(), compInfo);
                    }
                    if (type == CellType.LocateFrameView) {
                        mLocateFrameView = (MyLocateFrameView) addView;
                    }
                    if(type == CellType.TakePictureView){
                        mImgsControslInfoMap.put(compInfo.getId(), compInfo);
                    }
                    if(type==CellType.TabGroupView){
                        mTabGroupView=(MyTabGroupModelView)addView;
                    }
                }
                // Cells without a key are left out of value refresh. A previous key takes priority
                // over the key, and a later cell with the same map key replaces the earlier one.
                if(null != compInfo.getKey()) {
                	if(null != compInfo.getPreviousKey()) {
                		mAllCellViewMap.put(compInfo.getPreviousKey(), compInfo);
                		
                	} else {
                		mAllCellViewMap.put(compInfo.getKey(), compInfo);
                		
                	}
                }
            }
            // A row that holds only hidden cells has no child views, so it is not added to the
            // table.
            if (rowLayout.getChildCount() > 0) {
                table.addView(rowLayout);
            }
        }
    }

    /**
     * 本地SQLite数据库保存信息。
     * 
     * @param submitId
     *            提交成功后服务器返回的ID。
     * @return 是否成功。
     */
    private boolean localSyncDataInfo(String submitId) {
        // The sync type decides between an insert and an update. Table name and primary-key column
        // come from the form info, and submitId is the value the server returned.
        String operType = this.tableFormInfo.getSyncType();
        String model = this.tableFormInfo.getSyncTableName();
        String pk = this.tableFormInfo.getSyncIdKey();
        if ("INSERT_FORM_DATA".equals(operType)) {
            StringBuilder localTableSQL = new StringBuilder();
            StringBuilder localValueSQL = new StringBuilder();
            // The insert starts as "insert into model (pk," and each submit cell appends its own
            // columns and values through buildInsertSyncSqlAfterSubmit.
            localTableSQL.append("insert into ").append(model).append(" (").append(pk).append(",");
            if (!buildInsertSyncSqlAfterSubmit(localTableSQL, localValueSQL)) {
                return false;
            }

            // Removes the last character of the column list; if no cell appended anything, that is
            // the comma written after pk.
            localTableSQL.deleteCharAt(localTableSQL.length() - 1);
            if (localValueSQL.length() > 0) {
                localValueSQL.deleteCharAt(localValueSQL.length() - 1);
            }
            // 主键值以参数绑定
            localTableSQL.append(") ").append("values (")
                    .append("?,").append(localValueSQL.toString()).append(");");
            // submitId is bound to the leading "?" placeholder for the primary key, and the cells'
            // values follow it in the values list.
            if (!Database.execSql(mContext, localTableSQL.toString(), new Object[] { submitId })) {
                return false;
            }
        } else {
            StringBuilder builder = new StringBuilder();
            List<Object> params = new ArrayList<Object>();
            // The update takes the form "update model set ... where pk = ?"; cells append set
            // clauses and add matching entries to params in order.
            builder.append("update ").append(model).append(" set ");
            if (!buildUpdateSyncSqlAfterSubmit(builder, params)) {
                return false;
            }
            builder.deleteCharAt(builder.length() - 1);
            builder.append(" where ").append(pk).append(" = ?");
            // The key value is added last, so it lines up with the final placeholder in the where
            // clause.
            params.add(submitId);
            if (!Database.execSql(mContext, builder.toString(), params.toArray())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 构建执行完表格提交成功以后的本地SQLite数据库插入操作。获取插入数据的SQL语句尾部和数值。
     * 
     * @param builderTable
     *            插入列字段SQL。
     * @param builderValue
     *            插入值SQL。
     * @see #localSyncDataInfo
     */
    private boolean buildInsertSyncSqlAfterSubmit(StringBuilder builderTable,
            StringBuilder builderValue) {
        // Every submit cell appends to both builders; because the map is a HashMap, the column
        // order follows the map's iteration order, and each cell must keep its column and value in
        // step.
        for (ITableCell cell : this.mSubmitControlsInfoMap.values()) {
            cell.buildSyncSqlWithInsert(builderTable, builderValue);
        }
        return true;
    }

    /**
     * 构建执行完表格提交成功以后的本地SQLite数据库更新操作。获取更新数据的SQL语句和数值。
     * 
     * @param sql
     *            更新SQL。
     * @param params
     *            更新数值存放列表。
     * @see #localSyncDataInfo
     */
    private boolean buildUpdateSyncSqlAfterSubmit(StringBuilder sql, List<Object> params) {
        for (ITableCell cell : this.mSubmitControlsInfoMap.values()) {
            cell.buildSyncSqlWithUpdate(sql, params);
        }

        return true;
    }

    /**
     * 执行提交成功后的控件操作。
     * 
     * @return 是否成功。
     */
    private boolean execAfterSubmitAction() {
        // Lets each submit cell react to a successful submit, given the sync type; it always
        // reports true.
        for (ITableCell cell : this.mSubmitControlsInfoMap.values()) {
            cell.afterSubmitAction(mContext, tableFormInfo.getSyncType());
        }
        return true;
    }

    /**
     * 网络请求远程同步表格的信息。
     * 
     * @return 是否成功。
     */
    private boolean netSyncDataInfo() {
        try {
            // Any exception from DataMgr is printed and reported as false.
            return DataMgr.updateData(mContext, tableFormInfo.getSyncTableName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 初始化页面对象，设置控件信息等。
     * 
     * @param data
     *            表格提交后数据同步的信息，如数据库名称，主键字段名称等。
     */
    public void setData(TableFormInfo data) {
        this.tableFormInfo = data;
        // Builds the layout directly into this view, so calling it again adds rows to the ones
        // already there and adds cells to the maps.
        init(data.getColumnList(), this.tableFormInfo.getRowList(), this);
    }

    /**
     * 提交表单动作。
     */
    public void submit() {
        // The model is captured as a final local so the success listener can pass it to the unread
        // refresh.
        final String model = this.tableFormInfo.getModel();
        RequestSuccListener listener = new RequestSuccListener() {

            @Override
            public void doWhenSucc(String result) {
                // Runs on success before any refresh or sync, so cells act before the page closes.
                execAfterSubmitAction();
                // 是否需要刷新未读消息
                if (tableFormInfo.isNeedUpdateUnread()) {
                    // The refresh result arrives in mRefreshUnreadReceiver, which also finishes
                    // the activity.
                    UnreadMessageManager msgMgr = new UnreadMessageManager(mContext,
                            mRefreshUnreadReceiver);
                    msgMgr.refresh(model);
                }

                if (tableFormInfo.isNeedSyncAfterSubmit()) {
                    // This Handler is tied to the looper of the thread running doWhenSucc, so
                    // back() runs there and not on the worker thread that does the sync.
                    final Handler handler = new Handler(new Handler.Callback() {
                        
                        @Override
                        public boolean handleMessage(Message arg0) {
                            back();
                            return true;
                        }
                    });
                    
                    new Thread(new Runnable() {
                        
                        @Override
                        public void run() {
                            // The sync way picks a local database write keyed by the server result
                            // or a network refresh of the sync table; their boolean results are
                            // not checked, and back() runs either way.
                            if (tableFormInfo.getSyncWay() == ConfigConstant.CODE_TYPE_LOCALSYNCWAY) {
                                localSyncDataInfo(result);
                            } else {
                                netSyncDataInfo();
                            }
                            handler.sendEmptyMessage(0);
                        }
                    }).start();
                    
                    // Returning here leaves back() to the Handler message sent once syncing ends.
                    return;
                } else {
                    back();
                }
            }
        };

        // The request takes the form {code, value: {model, values: {...}, images, locvalues,
        // workflow}}; valueJson2 collects the field values under "values".
        JSONObject postJson = new JSONObject();
        JSONObject valueJson = new JSONObject();
        JSONObject valueJson2 = new JSONObject();
        // ResultHandler calls the listener's doWhenSucc when the request succeeds.
        ResultHandler executor = new ResultHandler(this.mContext, listener, true, true);
        try {
            // An insert-type form is sent with SUBMIT_FORM_DATA and any other sync type with
            // UPDATE_FORM_DATA.
            if (tableFormInfo.getSyncType().equals("INSERT_FORM_DATA")) {
                postJson.put("code", "SUBMIT_FORM_DATA");
            } else {
                postJson.put("code", "UPDATE_FORM_DATA");
            }
            // A false result means a cell stopped the submit or building failed, so no request is
            // sent and no wait dialog is shown.
            if (!this.setJsonData(valueJson, "values", valueJson2, "images", null)) {
                return;
            }
            // The menu's param is sent as "workflow" only when it is not empty; setMenuData must
            // have been called first.
            if (!StringUtils.isEmpty(mMenu.param)) {
                valueJson.put("workflow", mMenu.param);
            }
            postJson.put("value", valueJson);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        BaseStatusActivity activity = (BaseStatusActivity) mContext;
        // The wait dialog stays open until back() closes it after success.
        activity.showWaitDialog("提交数据信息中,请稍后...", true);
        WorkLogic.requestJson(mContext, "NI_MOBILE", postJson, executor, 0);
    }

    /**
     * 设置表格及页面提交数据信息。
     * 
     * @param postObj
     *            提交的数据对象。
     * @param mainkey
     *            表单主键。
     * @param mainJson
     *            表单值。
     * @param imagekey
     *            图片key。
     * @param map
     *            扩展字段集合值 所有的值，如果有json还必须放到单据里。
     * @return false表示停止提交。
     */
    public boolean setJsonData(JSONObject postObj, String mainkey, JSONObject mainJson,
            String imagekey, JSONObject map) {
        try {
            // The model is written to the outer object before any cell runs, so cells can read or
            // override it.
            postObj.put("model", tableFormInfo.getModel());
            JSONObject imgObj = new JSONObject();
            JSONObject locvalues = new JSONObject();
            JSONObject valueJSON = new JSONObject();
            JSONArray itemArray = new JSONArray();
            
            // Any cell can cancel the whole submit through isStopSubmit; entries already written
            // to the JSON objects stay there, but false tells the caller not to send.
            for (ITableCell cell : this.mSubmitControlsInfoMap.values()) {
                if (cell.isStopSubmit(mContext)) {
                    return false;
                }
                cell.setJsonWhenSubmit(postObj, mainkey, mainJson, map, valueJSON, locvalues,imgObj,itemArray);
            }
            // Image cells are handled after the submit cells, with the same stop check and the
            // same shared buffers.
            for (ITableCell cell : this.mImgsControslInfoMap.values()) {
                if (cell.isStopSubmit(mContext)) {
                    return false;
                }
                cell.setJsonWhenSubmit(postObj, mainkey, mainJson, map, valueJSON, locvalues,imgObj,itemArray);
            }
            if (mainkey != null) {
                postObj.put(mainkey, mainJson);
            }
            // Images and location values are added only when some cell filled them, so empty keys
            // never appear.
            if (imgObj.length() > 0) {
                postObj.put(imagekey, imgObj);
            }
            if (locvalues.length() > 0) {
                postObj.put("locvalues", locvalues);
            }
            // mainJson was already placed under mainkey, and org.json keeps the same object, so
            // items added here still appear in postObj.
            if(itemArray.length()>0){
                mainJson.put("items",itemArray);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    
    /**
     * Results are routed to the cell whose id equals the request code as a decimal string. The
     * result code decides which cell type is expected, and true means the result was handled.
     */
    public boolean onActivityResultAction(int requestCode, int resultCode, Intent data) {
        try {
            // Result code 710 or 111 fills a single-select cell with the returned id and name.
            if (resultCode == 710
                    || resultCode == 111) {
                Bundle b = data.getExtras();
                String id = b.getString("infoid");
                String name = b.getString("infoname");
                SelectViewCell info = (SelectViewCell) mSubmitControlsInfoMap.get(Integer
                        .toString(requestCode));
                if (info == null) {
                    return false;
                }
                TextView v = (TextView) info.getView();
                v.setText(name);
                info.setSelectId(id);
                return true;
            } else if (resultCode == 20) {
                String id = data.getStringExtra("id");
                String name = data.getStringExtra("name");
                TreeSelectViewCell info = (TreeSelectViewCell) mSubmitControlsInfoMap.get(Integer
                        .toString(requestCode));
                if (info == null) {
                    return false;
                }
                TextView v = (TextView) info.getView();
                v.setText(name);
                info.setSelectId(id);
                return true;
            } else if (resultCode == 1110) {
                MultiSelectShowViewCell info = (MultiSelectShowViewCell) mSubmitControlsInfoMap
                        .get(Integer.toString(requestCode));
                if (info == null) {
                    return false;
                }
                MyMultiSelectShowView v = (MyMultiSelectShowView) info.getView();
                return v.onActivityResultAction(requestCode, resultCode, data);
            } else if(resultCode == Activity.RESULT_OK){
                MyTakePictureView v = (MyTakePictureView)mImgsControslInfoMap.get(Integer.toString(requestCode)).getView();
                if (v == null) {
                    return false;
                }
                v.afterCamera();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }
    /**
     * Deletes the images held by every take-picture cell; both the unread-refresh path and back()
     * call it before the activity finishes.
     */
    public void clearAllImgs(){
        for(ITableCell cell : this.mImgsControslInfoMap.values()){
            
            ((MyTakePictureView)cell.getView()).deleteAllImage();
            
        }
    }
    /**
     * 更新表单值。
     * @param data 表单值map集合。
     */
    public void refreshAllCellViews(Map<String, String> data) {
        try {
        	// The map is stored even when it is null, so getAllCellInfo then returns null.
        	this.allCellValueMap= data;
        	
            if(null == data)
                return;
            // Each registered key is tried first as it is and then in lower case. For example, key
            // "UserName" matches a data entry "username" only through the second lookup.
            for (String key : mAllCellViewMap.keySet()) {
                ITableCell cell = mAllCellViewMap.get(key);
                //原始键
                if(data.containsKey(key)){
                	String value = data.get(key);
                	// Both setValue overloads run, first with the single value and then with the
                	// whole map, so a cell can also read related fields.
                	cell.setValue(mContext, value);
                	cell.setValue(mContext,data);
                	continue;
                }
                //小写
                String key2 = key.toLowerCase();
                if(data.containsKey(key2)){
                    String value = data.get(key2);
                    cell.setValue(mContext, value);
                    cell.setValue(mContext,data);
            }
                
            }
        } catch (Exception e) {
                e.printStackTrace();
            }
    }
    /**
     * 获取最近一次更新的表单值。
     */
    public Map<String, String> getAllCellInfo(){
    	return allCellValueMap;
    }
    /**
     * Must be called before submit, and before an unread refresh completes, because both read
     * mMenu.
     */
    public void setMenuData(MyMenuPacelData menu) {
        mMenu = menu;
    }
    /**
     * 获取扩展字段值。
     */
    public Map<String,String> getExtraMap(){
        return mExtraMap;
    }
    //获取未读数
    public String getUnreadCount() {
        return mUnreadCount;
    }
    /**
     * Returns the last tab group view built by initRowInfo, or null if the form had none.
     */
    public MyTabGroupModelView getmTabGroupView() {
        return mTabGroupView;
    }
    //回退
    private void back(){
    	((BaseStatusActivity)mContext).closeWaitDialog();
		// Closes the wait dialog, reports success, clears captured images and finishes the
		// activity with a left-slide animation.
		CommonTools.alert(mContext, "数据上报成功。", 1);
		 clearAllImgs();
		 ((Activity)mContext).finish();
		 //设置回退动画
         ((Activity) mContext).overridePendingTransition(AnimRes.pushLeftIn, AnimRes.pushLeftOut);
    }
    
}
