/*
 * Shows a collapsible list of rows chosen in MultiSelectWithConditionActivity, each paired with an
 * EditText for a count, and writes id and count pairs into a JSON array on submit. setData must
 * run first: it reads the keys from the cell, wires the add button to start the picker for a
 * result, and creates the adapter. The host activity passes the picker's result to
 * onActivityResultAction, which merges the rows and expands the frame. Count fields are registered
 * through putSelectedView under their row index, and delItem keeps those keys matched to indexes
 * in mSelectedDataList.
 */
package com.lorsavio.lib.config.view;

import res.AnimRes;
import res.DrawableRes2;
import res.ViewIds;
import res.LayoutIds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.info.CommonTools;
import app.util.StringUtils;
import app.util2.ViewUtils;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.MultiSelectShowViewCell;
import com.lorsavio.lib.activity.MultiSelectWithConditionActivity;
import com.lorsavio.lib.config.adapter.MultiViewItemAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：选条目显示控件
 */
public class MyMultiSelectShowView extends LinearLayout {
    private final String TAG="MyMultiSelectShowView";
    private boolean isAddBtnShow = true;
    private boolean isItemShowNum = true;
    /**
     * Expanded state; refreshViewState forces it to false whenever no row is selected.
     */
    private boolean frameNameViewOpen = false;
    private Context mContext;
    /**
     * The same list object is handed to the adapter in setData and is only changed in place, so
     * notifyDataSetChanged is enough to show edits.
     */
    private List<Map<String,String>> mSelectedDataList = new ArrayList<>();
    /**
     * Maps a row index to that row's count field; filled through putSelectedView.
     */
    private LinkedHashMap<Integer,EditText> mSelectedViewMap = new LinkedHashMap<>();
    private BaseAdapter adapter;


    //所需定义属性
    private String caption;
    private String tableName;
    private String itemNameCaption;
    private String itemCountCaption;


    private int requestCode;
    private String showIdKey;
    private String showValueKey;
    private String submitIdKey;
    private String submitValueKey;
    private TextView frameNameView;
    private ImageView addItemBtn;
    private TextView deleteBtn;
    private LinearLayout itemInfoFrame;
    private ListView itemListView;
    private TextView itemNameView;
    private TextView itemCountView;

    public MyMultiSelectShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }
    public MyMultiSelectShowView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }
    private void init(){
        LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(LayoutIds.multiSelectShowView, this);

        frameNameView = (TextView) findViewById(ViewIds.multiSelectCaption);
        addItemBtn = (ImageView) findViewById(ViewIds.multiSelectAddBtn);
        deleteBtn = (TextView) findViewById(ViewIds.multiSelectDeleteBtn);

        itemInfoFrame = (LinearLayout) findViewById(ViewIds.multiSelectItemFrame);
        itemListView = (ListView) findViewById(ViewIds.multiSelectItemList);
        itemNameView = (TextView) findViewById(ViewIds.multiSelectItemNameCaption);
        itemCountView = (TextView) findViewById(ViewIds.multiSelectItemCountCaption);

        frameNameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshViewState(null);
            }
        });

    }

    /**
     * 刷新当前控件的展开或收起的状态
     * @param state     状态；相反状态或是切换状态
     */
    private void refreshViewState(Boolean state){
        // Null toggles the state; a value equal to the current state returns at once and leaves
        // the views untouched; any other value is taken as is. An empty selection then overrides
        // the result: the frame is hidden and the caption loses its icon. For example, a tap while
        // collapsed with rows present sets open to true, shows the frame and sets the expanded
        // icon.
        if(state==null){
            frameNameViewOpen = !frameNameViewOpen;
        }else if(frameNameViewOpen== state){
            return;
        }else{
            frameNameViewOpen = state;
        }
        if(mSelectedDataList.isEmpty()){
            frameNameViewOpen = false;
            itemInfoFrame.setVisibility(View.GONE);
            frameNameView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            return;
        }
        if(frameNameViewOpen){
            itemInfoFrame.setVisibility(View.VISIBLE);
            frameNameView.setCompoundDrawablesWithIntrinsicBounds(DrawableRes2.iconExpanded,0,0,0);
        }else{
            itemInfoFrame.setVisibility(View.GONE);
            frameNameView.setCompoundDrawablesWithIntrinsicBounds(DrawableRes2.iconCollapsed,0,0,0);
        }
    }

    /**
     * 删除条目，其后的输入框序号依次前移
     */
    public void delItem(int position){
        try {
            mSelectedDataList.remove(position);
            // Keys below the removed position are kept, keys above it move down by one, and the
            // removed key is dropped. With fields at 0, 1, 2 and 3 and position 1, the field at 2
            // moves to 1 and the one at 3 moves to 2. The row is removed before the map is
            // rebuilt, so a later exception still leaves the row gone; exceptions are printed and
            // not rethrown.
            LinkedHashMap<Integer,EditText> newMap = new LinkedHashMap<>();
            Set<Integer> key = mSelectedViewMap.keySet();
            for(Integer p:key){
                if(p>position){
                    newMap.put(p-1,mSelectedViewMap.get(p));
                }else if(p<position){
                    newMap.put(p,mSelectedViewMap.get(p));
                }
            }
            System.gc();
            mSelectedViewMap = newMap;
            adapter.notifyDataSetChanged();
            ViewUtils.setListViewHeightBasedOnChildren(itemListView);//改变控件长度
            // When the last row goes, the frame is collapsed and its icon cleared.
            if(mSelectedDataList.isEmpty()){
                refreshViewState(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public EditText getmSelectedViewByPosition(int position) {
        return mSelectedViewMap.get(position);
    }
    public boolean isAddBtnShow() {
        return isAddBtnShow;
    }
    public boolean isItemShowNum() {
        return isItemShowNum;
    }

    /**
     * 数据提交校验
     */
    public boolean isStopSubmit() {
        // Stops at the first row whose count text is empty: it alerts, focuses that field and
        // expands the frame so the field can be seen, then returns true. A result of false means
        // every row has a count.
        for(int i = 0;i<mSelectedDataList.size();i++){
            EditText edt = mSelectedViewMap.get(i);
            if (StringUtils.isEmpty(edt.getText().toString())){
                CommonTools.alert(mContext, "数据数量不能为空！",2);
                edt.requestFocus();
                refreshViewState(true);
                return true;
            }
        }
        return false;
    }
    
    /**
     * Reads a DataInfo under "datainfo" and treats its object as a list of row maps. An incoming
     * row is added only if no current row has the same value under showIdKey: with current ids A
     * and B and incoming B and C, only C is added. Any exception, such as a null intent or an
     * incoming row without that key, returns false, and rows added before it stay.
     */
    public boolean onActivityResultAction(int requestCodePre, int resultCode, Intent data){
        try{
            DataInfo tempDataInfo = data.getParcelableExtra("datainfo");
            List<Map<String,String>> tempList = (List<Map<String,String>>) tempDataInfo.getObjectInfo();
            for(int i = 0;i<tempList.size();i++){
                Map<String,String> map = tempList.get(i);
                boolean isInCurrent = false;
                for(int j = 0;j<mSelectedDataList.size();j++){
                    Map<String,String> entity = mSelectedDataList.get(j);
                    if(map.get(showIdKey).equals(entity.get(showIdKey))){
                        isInCurrent = true;
                        break;
                    }
                }
                if(!isInCurrent){
                    mSelectedDataList.add(map);
                }
            }
            adapter.notifyDataSetChanged();
            ViewUtils.setListViewHeightBasedOnChildren(itemListView);//改变控件长度
            refreshViewState(true);
            return true;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    public void putSelectedView(int index,EditText editText){
        mSelectedViewMap.put(index,editText);
    }

    public void setData(MultiSelectShowViewCell cell){
        // Integer.parseInt throws if the cell id is not numeric, and nothing here catches it.
        this.requestCode = Integer.parseInt(cell.getId());
        this.tableName = cell.getTableName();
        this.caption = cell.getValue();

        this.showIdKey= cell.getShowIdKey();
        this.showValueKey= cell.getShowValueKey();

        this.itemNameCaption = cell.getItemNameCaption();
        this.itemCountCaption = cell.getItemCountCaption();

        this.submitIdKey= cell.getSubmitIdKey();
        this.submitValueKey= cell.getSubmitValueKey();
        this.isAddBtnShow= cell.isAddBtnShow();

        frameNameView.setText(caption);
        itemNameView.setText(itemNameCaption);
        itemCountView.setText(itemCountCaption);
        if(!isAddBtnShow){
            addItemBtn.setVisibility(GONE);
            deleteBtn.setVisibility(GONE);
        }
        addItemBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MultiSelectWithConditionActivity.class);//跳转的到选择类型界面
                intent.putExtra("showIdKey", showIdKey);
                intent.putExtra("showNameKey", showValueKey);
                // The picker receives the id and name keys and a query over the whole of
                // tableName; mContext must be an Activity, since it is cast to one to start the
                // picker.
                intent.putExtra("sql", "select * from "+tableName+" where 1 = 1");
                ((Activity)mContext).startActivityForResult(intent, requestCode);
                ((Activity)mContext).overridePendingTransition(AnimRes.activityEnter, 0);
            }
        });

        // Because the adapter is created here, delItem and onActivityResultAction depend on
        // setData having run.
        adapter = new MultiViewItemAdapter(mContext,this,mSelectedDataList);
        itemListView.setAdapter(adapter);
        ViewUtils.setListViewHeightBasedOnChildren(itemListView);
    }
    /**
     * Appends one object per row to the caller's array, in row order. Each object maps submitIdKey
     * to the row's showIdKey value and submitValueKey to the trimmed count text. For a row with id
     * 7 and count " 3 ", those values are "7" and "3". The method returns true in every case.
     */
    public boolean setJsonWhenSubmit(JSONArray js_Sign) throws JSONException {
        for(int i = 0;i<mSelectedDataList.size();i++){
            Map<String,String> map = mSelectedDataList.get(i);
            EditText edt = mSelectedViewMap.get(i);
            String showIdValue = map.get(showIdKey);
            String submitValue = edt.getText().toString().trim();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(submitIdKey, showIdValue);
            jsonObject.put(submitValueKey, submitValue);
            js_Sign.put(jsonObject);
        }
        
        return true;
    }
}
