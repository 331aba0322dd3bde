/*
 * Shows a list of string maps in a ListView and turns them into a JSON "items" array for
 * submission. setData must run before onActivityCreated, because setAdapter reads the
 * ListViewSubmitGroupCell that setData stores. Rows added by addDraftsData or addItem live in
 * mDataInfo, the same list the adapter holds, so changes appear after notifyDataSetChanged. When
 * the cell allows it, tapping a row opens an editor activity for that row's map, and
 * onActivityResultAction writes the returned map back at the remembered position.
 * getSubmitJsonData then merges shared values into each row and serializes the rows.
 */
package com.lorsavio.lib.configuration.fragment;

import res.AnimRes;
import res.LayoutIds;
import res.ViewIds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.AbstractGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.ListViewGroupCell;
import com.lorsavio.legwork.configuration.domain.cell.groupcell.ListViewSubmitGroupCell;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.configuration.adapter.ListModuleSubmitAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtils;

import app.util2.ViewUtils;

import app.info.CommonTools;

public class ListViewSubmitFragment extends BasicFragment{
    /**
     * Request code that ties the editor activity's result back to onActivityResultAction.
     */
    private static final int REQUESTCODE_EDIT = 1713;

    private ListViewSubmitGroupCell mListGroupCell;
    private ListModuleSubmitAdapter mAdapter;
    /**
     * Row data shared by reference with the adapter, so edits made here show after
     * notifyDataSetChanged.
     */
    private List<Map<String, String>> mDataInfo = new ArrayList<>();
    /**
     * Draft id from addDraftsData, passed to the adapter and to the editor intent; it stays null
     * unless a draft was added.
     */
    private String draftsId;

    /**
     * Last tapped row; onActivityResultAction replaces this index, so it must still be a valid
     * position when the editor returns.
     */
    private int mClickedPosition;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        final View view = inflater.inflate(LayoutIds.fragmentListViewSubmit, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because setAdapter needs getView() and silently returns without a view.
        setAdapter();
    }

    @Override
    public boolean onActivityResultAction(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case REQUESTCODE_EDIT:
                if(resultCode == Activity.RESULT_OK){
                    // The editor is expected to return a DataInfo under "data"; its map replaces
                    // the tapped row.
                    DataInfo dataInfo = data.getParcelableExtra("data");
                    Map<String,String> map = dataInfo.getMap();
                    mDataInfo.set(mClickedPosition,map);
                    mAdapter.notifyDataSetChanged();
                }
                // The edit request counts as handled even when the result is not OK, so a
                // cancelled edit leaves the row unchanged; other request codes return false.
                return true;
        }
        return false;
    }

    private void setAdapter(){
        if(getView() == null){
            return;
        }
        ListView listView = (ListView) getView().findViewById(ViewIds.listView);
        // Rows get a click listener only when the cell allows clicks; otherwise the list only
        // displays.
        if(mListGroupCell.isCanClick()){
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mClickedPosition = position;
                    String action = mListGroupCell.getAction();
                    String featureCode = mListGroupCell.getFeatureCode();
                    String configureCode = mListGroupCell.getConfigureCode();

                    Intent intent=new Intent(action);
                    MyMenu menu=new MyMenu();
                    menu.featureCode=featureCode;
                    // An empty configure code falls back to the feature code.
                    if(StringUtils.isEmpty(configureCode)){
                        configureCode = featureCode;
                    }
                    menu.configureCode = configureCode;
                    DataInfo dataInfo=new DataInfo();

                    DataInfo menu1 = new DataInfo();
                    MyMenuPacelData clickData = new MyMenuPacelData(menu);
                    menu1.setObjectInfo(clickData);

                    // A null row leaves the DataInfo's map unset.
                    if(mDataInfo.get(position)!=null){
                        dataInfo.setMap(mDataInfo.get(position));
                    }
                    intent.putExtra("title", menu.name);
                    intent.putExtra("dataInfo",dataInfo );
                    intent.putExtra("menu",menu1);
                    intent.putExtra("is_delete_img_when_back", false);
                    intent.putExtra("DRAFTID", draftsId);
                    mContext.startActivityForResult(intent, REQUESTCODE_EDIT);
                    mContext.overridePendingTransition(AnimRes.pushLeftIn, AnimRes.pushLeftOut);
                }
            });
        }
        // draftsId is read when the adapter is built, so a later addDraftsData call changes the
        // list but not the adapter's id.
        mAdapter = new ListModuleSubmitAdapter(mContext,this,mMyMenu,
                mListGroupCell.getModuleInfo(),mDataInfo,draftsId);
        listView.setAdapter(mAdapter);
        // Casts the base class's group cell to ListViewGroupCell; when auto height is set, the
        // ListView's height is sized from its rows.
        if( ((ListViewGroupCell) mGroupCell).isAutoHeight()){
            ViewUtils.setListViewHeightBasedOnChildren(listView);
        }
    }

    /**
     * Appends without notifying the adapter, so it suits rows loaded before the list is built.
     */
    public void addDraftsData(String id,Map<String,String> dataMap){
        draftsId = id;
        mDataInfo.add(dataMap);
    }
    /**
     * Needs setAdapter to have run, since it notifies mAdapter.
     */
    public void addItem(Map<String,String> dataMap){
        mDataInfo.add(dataMap);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns false after an alert when there are no rows and empty is not allowed, or returns
     * false when reading publicValue fails; otherwise it stores every row under "items" and
     * returns true.
     */
    public boolean getSubmitJsonData(JSONObject jsonObject, boolean noItemPermitted, JSONObject publicValue){
        if(mDataInfo.size() == 0 && !noItemPermitted){
            CommonTools.alert(mContext, "请先添加数据！", 2);
            return  false;
        }
        try {
            JSONArray items = new JSONArray();
            for(Map<String,String> map : mDataInfo){
                // Shared values are written into each stored row map itself, overwriting
                // same-named keys, so they stay in mDataInfo afterwards. Example: publicValue
                // {a:1} with row {a:0,b:2} gives {a:1,b:2}.
                if(publicValue != null){
                    Iterator keys = publicValue.keys();// 获得key的迭代器
                    while(keys.hasNext()){
                        String key= (String) keys.next();
                        String value= publicValue.getString(key);
                        map.put(key, value);
                    }
                }
                items.put(mapToJson(map));
            }
            // Replaces any existing "items" entry in jsonObject.
            jsonObject.put("items",items);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    /**
     * Copies each entry as a string; a key that fails is logged and skipped while the rest are
     * still copied.
     */
    private JSONObject mapToJson(Map<String,String> map){
        JSONObject jsonObject = new JSONObject();
        for(Object key : map.keySet()){
            try {
                jsonObject.put((String) key,map.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }
    @Override
    public Map<String, String> getFragmentValue(List<String> list) {
        // Values leave this fragment through getSubmitJsonData; this map getter returns null.
        return null;
    }

    @Override
    public void setData(BasicFragment parentFragment, MyMenuPacelData menuData, AbstractGroupCell parentCell, Map<String, String> paramsMap, Map<String, String> configMap, Intent intent) {
        super.setData(parentFragment, menuData, parentCell, paramsMap, configMap, intent);
        // Keeps the parent cell as the list cell; the cast throws if another cell type is passed.
        mListGroupCell = (ListViewSubmitGroupCell) parentCell;
    }

    @Override
    public Map<String, String> getDefaultFragmentValue(List<String> data) {
        return null;
    }

}
