/*
 * Shows a list screen where the user picks one entry or several, then hands the choice back to the
 * caller. The static launchers put keys, table, condition and flags into Intent extras. onCreate
 * reads those extras, builds the list in initUI and then loads rows from one source: a static
 * preset list, a remote request when a code is given, or a local SQL query. A single pick returns
 * the id and name through setResult. A multi pick gathers rows in multiSelected and, on confirm,
 * copies them into the static selectedMap, which the caller then reads. presetList and selectedMap
 * are static and shared between launcher and screen, so they must be filled before the screen
 * starts; they are emptied on leaving (presetList) or by clear() (selectedMap).
 */
package com.lorsavio.lib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.view.CheckableImageView;
import com.lorsavio.lib.view.SearchLayoutView;
import com.lorsavio.lib.view.TopBar;
import com.lorsavio.net.util.NetHttpClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.form.ConfirmDialogListener;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import request.CloudRequest;
import request.SuccListener;

/**
 * 字典条目选择页
 */
public class SelectInfoActivity extends BaseStatusActivity {

    /**
     * Renders dataList, so every change to dataList is followed by notifyDataSetChanged.
     */
    private CommonAdapter adapter;
    /**
     * The visible rows: allData, or the subset of it that matches the search, preceded by noneItem
     * when selectNone is set.
     */
    private ArrayList dataList = new ArrayList();       // 列表数据
    /**
     * The full loaded rows without noneItem; filterData always rebuilds dataList from this list.
     */
    private ArrayList allData = new ArrayList();         // 所有数据
    /**
     * Key of the display text in each row map; defaults to "name" in onCreate.
     */
    private String nameKey;
    /**
     * Key of the row id; defaults to "id". It is used for the result and as the multi-select key.
     */
    private String idKey;
    /**
     * Raw query from the "sql" extra; when it is set, loadLocalData runs it in place of the
     * tableName query.
     */
    private String sql;
    private String tableName;
    private String orderByKey;
    /**
     * A non-empty value makes initData load rows remotely rather than from the local database.
     */
    private String code;
    private boolean selectNone;
    /**
     * When true, the result also carries the whole row as JSON under "RESULT_DATA".
     */
    private boolean isGetDetail;
    private boolean usePage;
    /**
     * When true, the search bar shows a "查询" button that resets paging instead of filtering local
     * rows.
     */
    private boolean filterByNet;
    /**
     * When true, an edit row is shown; tapping a list row fills it, and the confirm button returns
     * the result.
     */
    private boolean canInputNew;
    private boolean multiSelect;
    private boolean autoLoad = true;
    /**
     * Page counter; resetPaging sets it back to 1.
     */
    private int pageNo = 1;
    /**
     * WHERE clause text, appended as is after "where" in the local query.
     */
    private String condition;
    /**
     * Key of an optional second field shown under each row's name.
     */
    private String remark;

    /**
     * Starting text of the edit box; never null after onCreate.
     */
    private String canInputNewValue;
    private EditText searchEdit;
    private SearchLayoutView searchLayout;
    /**
     * Working selection for this screen, keyed by row id in tap order. It stays null until it is
     * seeded from selectedMap or set by the first tap.
     */
    private LinkedHashMap multiSelected;
    /**
     * Row last tapped in single mode; the confirm button reads it to decide whether to return that
     * row or only the typed text.
     */
    private Map currentItem;
    /**
     * Synthetic "none" row. With the default text its id is "{无}" and its name is "无".
     */
    private final Map noneItem = new HashMap();

    /**
     * Page keys; resetPaging clears them together with pageNo.
     */
    private final HashSet pageKeys = new HashSet(); // 分页Key

    /**
     * Static, so it outlives the screen. gotoMutliSelect seeds it, confirm refills it, and clear()
     * drops it.
     */
    private static LinkedHashMap selectedMap = null;	// 已选择的条目。多选时有效
    /**
     * Static. When it is non-empty, initData shows these rows and skips the database and network.
     */
    private final static List presetList = new ArrayList();	// 预设列表
    /**
     * Returns the shared map itself, so later calls to clear() or another confirm change what the
     * caller holds.
     */
    public static LinkedHashMap<String, Map<String, String>> getSelectedMap() {return selectedMap;}


    /**
     * 进入字典选择界面
     * @param context 上下文对象
     * @param dictName 字典名
     * @param requestCode 请求码(null表示不要返回结果)
     * @param title 标题
     */
    public static void gotoDictSelect(Context context, String dictName, Integer requestCode, String title) {
        // The dictionary name is put in single quotes inside the condition; e.g. "area" gives
        // catalog = 'area'.
        Intent intent = new Intent(context, SelectInfoActivity.class);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("nameKey", "name");
        intent.putExtra("idKey", "code");
        intent.putExtra("condition", "catalog = '" + dictName + "'");
        // A null request code means the caller wants no result. A non-Activity context cannot call
        // startActivityForResult, so it falls back to a plain start and the result is lost.
        if(requestCode == null) {
            context.startActivity(intent);
        }
        else if(context instanceof Activity){
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
        else {
            context.startActivity(intent);
        }
    }


    /**
     * 进入通用选择界面
     * @param context 上下文对象
     * @param tableName 表名
     * @param idKey id键名
     * @param nameKey 名称键名
     * @param condition 语句条件
     * @param requestCode 请求码(null表示不要返回结果)
     * @param title 标题
     */
    public static void gotoCommonSelect(Context context, String tableName, String idKey, String nameKey, String condition, Integer requestCode, String title) {
        // Passes isGetDetail as false, so the result holds only infoid and infoname.
        gotoCommonSelect(context, tableName, idKey, nameKey, condition, requestCode, title, false);
    }

    /**
     * 进入通用选择界面
     * @param context 上下文对象
     * @param tableName 表名
     * @param idKey id键名
     * @param nameKey 名称键名
     * @param condition 语句条件
     * @param requestCode 请求码(null表示不要返回结果)
     * @param title 标题
     * @param isGetDetail 是否需要获取详情
     */
    public static void gotoCommonSelect(Context context, String tableName, String idKey, String nameKey, String condition, Integer requestCode, String title, boolean isGetDetail) {
        Intent intent = new Intent(context, SelectInfoActivity.class);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("tableName", tableName);
        intent.putExtra("nameKey", nameKey);
        intent.putExtra("idKey", idKey);
        intent.putExtra("condition", condition);
        // onCreate reads this extra into isGetDetail.
        intent.putExtra("EXTRAKEY_ISGETDETAIL", isGetDetail);
        if(requestCode == null) {
            context.startActivity(intent);
        }
        else if(context instanceof Activity){
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
        else {
            context.startActivity(intent);
        }
    }


    /**
     * 进入自定义数据多选界面
     * @param context 上下文对象
     * @param dataList 可选择的条目列表
     * @param preSelects 预先选择的条目
     * @param idKey id键名
     * @param nameKey 名称键名
     * @param requestCode 请求码(null表示不要返回结果)
     * @param title 标题
     */
    public static void gotoMutliSelect(Context context, List<Map<String, String>> dataList,
                                       LinkedHashMap<String, Map<String, String>> preSelects, String idKey,
                                       String nameKey, Integer requestCode, String title) {
        // The caller's map is stored by reference, so a later confirm clears and refills that same
        // map. A null argument leaves any earlier selectedMap in place.
        if(preSelects != null) {
            selectedMap = preSelects;
        }
        Intent intent = new Intent(context, SelectInfoActivity.class);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("nameKey", nameKey);
        intent.putExtra("idKey", idKey);
        // Multi mode makes the top bar show "确定" and the rows show check boxes.
        intent.putExtra("EXTRAKEY_MULTISELECT", true);
        // The static list is only replaced when a list is passed; a null argument keeps whatever
        // presetList already holds.
        if(dataList != null) {
            presetList.clear();
            presetList.addAll(dataList);
        }
        if(requestCode == null) {
            context.startActivity(intent);
        }
        else if(context instanceof Activity){
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
        else {
            context.startActivity(intent);
        }
    }


    /**
     * 进入自定义数据选择界面
     * @param context 上下文对象
     * @param dataList 可选择的条目列表
     * @param idKey id键名
     * @param nameKey 名称键名
     * @param requestCode 请求码(null表示不要返回结果)
     * @param title 标题
     */
    public static void gotoMapDataSelect(Context context, List<Map<String, String>> dataList,
                                         String idKey, String nameKey, Integer requestCode, String title) {
        Intent intent = new Intent(context, SelectInfoActivity.class);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("nameKey", nameKey);
        intent.putExtra("idKey", idKey);
        // Same preset handoff as the multi-select launcher, without check boxes: a tap returns at
        // once.
        if(dataList != null) {
            presetList.clear();
            presetList.addAll(dataList);
        }
        if(requestCode == null) {
            context.startActivity(intent);
        }
        else if(context instanceof Activity){
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
        else {
            context.startActivity(intent);
        }
    }

    /**
     * 返回结果到上一页
     * @param item 返回数据项
     */
    private void returnResult(Map item) {
        Intent intent = new Intent();
        // For a row built from typed text alone, the id is absent and infoid is null.
        String infoID = (String) item.get(idKey);
        String infoName = (String) item.get(nameKey);
        intent.putExtra("infoid", infoID);
        intent.putExtra("infoname", infoName);
        if(isGetDetail) intent.putExtra("RESULT_DATA", JSON.toJSONString(item));
        setResult(Activity.RESULT_OK, intent);
        // back() also empties presetList, so the next launch does not show these rows.
        back();
    }

    @Override
    public void back() {
        // presetList is static; if it stayed filled, the next screen would skip its own data
        // source in initData.
        presetList.clear();
        super.back();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_select_info);

        // All settings come from extras. Missing extras give null, and idKey and nameKey are then
        // defaulted below.
        idKey = this.getIntent().getStringExtra("idKey");
        nameKey = this.getIntent().getStringExtra("nameKey");
        sql = this.getIntent().getStringExtra("sql");
        tableName = this.getIntent().getStringExtra("tableName");
        code = this.getIntent().getStringExtra("CODE");
        condition = this.getIntent().getStringExtra("condition");
        orderByKey = this.getIntent().getStringExtra("orderbyKey");
        remark = this.getIntent().getStringExtra("select_remark");

        if (TextUtils.isEmpty(idKey)) {
            idKey = "id";
        }
        if (TextUtils.isEmpty(nameKey)) {
            nameKey = "name";
        }
        isGetDetail = this.getIntent().getBooleanExtra("EXTRAKEY_ISGETDETAIL", false);
        usePage = this.getIntent().getBooleanExtra("EXTRAKEY_USEPAGE", false);
        filterByNet = this.getIntent().getBooleanExtra("EXTRAKEY_FILTERBYNET", false);
        selectNone = this.getIntent().getBooleanExtra("EXTRAKEY_SELECTNONE", false);
        canInputNew = this.getIntent().getBooleanExtra("EXTRAKEY_CANINPUTNEW", false);
        canInputNewValue = this.getIntent().getStringExtra("EXTRAKEY_CANINPUTNEW_VALUE");
        if(TextUtils.isEmpty(canInputNewValue)) canInputNewValue = "";
        String noneStr = this.getIntent().getStringExtra("EXTRAKEY_NONENAME");
        // Only a missing extra gets the default. An empty extra gives an empty name and the id
        // "{}".
        if(noneStr == null) noneStr = "无";
        noneItem.put(idKey, "{" + noneStr + "}");
        noneItem.put(nameKey, noneStr);

        multiSelect = this.getIntent().getBooleanExtra("EXTRAKEY_MULTISELECT", false);
        // A shallow copy, so taps before confirm do not change selectedMap and leaving with the
        // left button leaves the caller's map as it was.
        if(multiSelect && selectedMap != null && !selectedMap.isEmpty()) {
            multiSelected = new LinkedHashMap(selectedMap);
        }

        // initUI must run first: initData uses adapter and searchLayout, which only initUI
        // assigns.
        initUI();

        initData();
    }

    private void initUI() {
        final TopBar topBar = this.findViewById(DrawableRes2.top_bar);
        final SmartRefreshLayout refresher = this.findViewById(DrawableRes2.refresh_layout);
        final ListView listView = this.findViewById(DrawableRes2.list_view);
        final ImageView empty = this.findViewById(DrawableRes2.empty_view);
        searchLayout = this.findViewById(DrawableRes2.search_layout);
        View searchEditLayout = this.findViewById(DrawableRes2.input_layout);
        searchEdit = this.findViewById(DrawableRes2.input_edit);
        TextView searchConfirm = this.findViewById(DrawableRes2.input_confirm);
        String title = this.getIntent().getStringExtra("EXTRA_TITLE");
        String searchHint = this.getIntent().getStringExtra("searchHint");
        // A missing or empty title falls back to "数据选择".
        title = TextUtils.isEmpty(title) ? "数据选择" : title ;
        topBar.setTitle(title);
        if(multiSelect) {
            topBar.setRightText("确定");
        }
        searchLayout.setHint(searchHint);
        listView.setEmptyView(empty);
        // Puts the starting value in the edit box so the user can confirm it or change it.
        if(canInputNew) {
            searchEditLayout.setVisibility(View.VISIBLE);
            searchEdit.setHint(searchHint);
            searchEdit.setText(canInputNewValue);
        }

        /**
         * 设置topbar点击事件处理
         */
        topBar.setTopBarClickListener(new ConfirmDialogListener() {
            @Override
            public void leftBtnClick() {
                // Cancels any pending network request from the base class before leaving.
                NetHttpClient.getInstance().cancelRequest(getRequest());
                back();
            }

            @Override
            public void rightBtnClick() {
                // In single mode the right button does nothing; picks are returned by row taps or
                // the confirm button.
                if(multiSelect) {
                    if(multiSelected == null || multiSelected.isEmpty()) {
                        alertError("请选择数据");
                        return;
                    }
                    // The existing map is reused and cleared so that a caller holding it sees the
                    // new choice.
                    if(getSelectedMap() == null) {
                        selectedMap = new LinkedHashMap(multiSelected.size());
                    }
                    else {
                        getSelectedMap().clear();
                    }
                    for(String key : (Set<String>) multiSelected.keySet()) {
                        getSelectedMap().put(key, (Map) multiSelected.get(key));
                    }
                    // No Intent is attached; the caller reads the choice through getSelectedMap.
                    setResult(Activity.RESULT_OK);
                    back();
                }
            }


        });

        if(filterByNet) {
            searchLayout.setAlert("查询");
            searchLayout.setAlertVisible(true);
            searchLayout.setRightTextClickListener(new SearchLayoutView.RightTextClickListener() {
                @Override
                public void onClick() {
                    // Only resets paging here; no local filtering happens in this mode.
                    resetPaging();
                }
            });
        }
        else {
            searchLayout.setOnSearchListener(new SearchLayoutView.SearchListener() {
                @Override
                public void onSearch(String key) {
                    if (!filterByNet) {
                        filterData(key);
                    }
                    // Copies the search text into the edit box so the confirm button can submit it
                    // when canInputNew is set.
                    searchEdit.setText(key);
                }
            });
        }

        adapter = new CommonAdapter(this, LayoutRes.item_select_info, dataList) {
            @Override
            protected void convert(ViewHolder viewHolder, Object item, int position) {
                bindItem(viewHolder, (Map) item, position);
            }
            private void bindItem(ViewHolder viewHolder, Map item, final int position) {
                String displayValue = (String) item.get(nameKey);
                viewHolder.setText(DrawableRes2.item_name, displayValue);
                String remarkValue = null;
                // remark names a field, and the value shown is that field's value in the row.
                if(!TextUtils.isEmpty(remark)) {
                    remarkValue = (String) item.get(remark);
                }
                // The remark view is only filled and shown when the row has a value for that
                // field.
                if(!TextUtils.isEmpty(remarkValue)) {
                    viewHolder.setText(DrawableRes2.item_remark, remarkValue);
                    viewHolder.setVisible(DrawableRes2.item_remark, true);
                }

                final CheckableImageView checkBox = (CheckableImageView) viewHolder.getView(DrawableRes2.check_box);
                if(multiSelect) {
                    checkBox.setVisibility(View.VISIBLE);
                    String key = (String) item.get(idKey);
                    // The checked state is worked out from multiSelected on every bind, because
                    // list views are reused across rows.
                    boolean isChecked = multiSelected != null && multiSelected.containsKey(key);
                    checkBox.setChecked(isChecked);
                }

                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(multiSelect) {
                            // Looks up the row by the position captured at bind time, then toggles
                            // its id in the selection.
                            Map item = (Map) dataList.get(position);
                            String key = (String) item.get(idKey);
                            // Created on the first tap when no preselection was passed in.
                            if(multiSelected == null) {
                                multiSelected = new LinkedHashMap();
                                multiSelected.put(key, item);
                                checkBox.setChecked(true);
                            }
                            else if(multiSelected.containsKey(key)) {
                                multiSelected.remove(key);
                                checkBox.setChecked(false);
                            }
                            else {
                                multiSelected.put(key, item);
                                checkBox.setChecked(true);
                            }
                        }
                        else {
                            currentItem = (Map) dataList.get(position);
                            // With free input the tap only fills the edit box; nothing is returned
                            // until the confirm button is pressed.
                            if(canInputNew) {
                                searchEdit.setText((String) currentItem.get(nameKey));
                            }
                            else {
                                returnResult(currentItem);
                            }
                        }
                    }
                });

            }
        };

        listView.setAdapter(adapter);

        searchConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map item = new HashMap();
                String inputValue = searchEdit.getText().toString();
                // The tapped row is kept only while the typed text still contains its name. E.g.
                // with the row named "北京", the text "北京市" returns that row with its id; the text
                // "上海" returns a map with only the name, and infoid is null.
                if(currentItem != null && !TextUtils.isEmpty((String) currentItem.get(nameKey)) && inputValue.contains((String) currentItem.get(nameKey))) {
                    item.putAll(currentItem);
                }
                else {
                    item.put(nameKey, inputValue);
                }
                returnResult(item);
            }
        });
    }

    private void resetPaging() {
        // Back to the first page, with the page keys dropped.
        pageNo = 1;
        pageKeys.clear();
    }

    private void initData() {
        // Source priority: preset rows first, then remote data when a code is set, otherwise the
        // local database.
        if(!presetList.isEmpty()) {
            // Preset rows are shown without the search bar.
            searchLayout.setVisibility(View.GONE);
            dataList.clear();
            // The none row is added only to the visible list, never to allData, so filtering
            // cannot drop or duplicate it.
            if(selectNone) dataList.add(noneItem);
            allData.clear();
            dataList.addAll(presetList);
            allData.addAll(presetList);
            adapter.notifyDataSetChanged();
        }
        else if (!TextUtils.isEmpty(code)) {
            loadRemoteData();
        } else {
            loadLocalData();
        }
    }


    /**
     * 加载数据
     */
    private void loadLocalData() {
        searchLayout.setVisibility(View.VISIBLE);
        // A caller-supplied query wins; the table branch below is skipped by the return.
        if (!TextUtils.isEmpty(sql)) {
            List<Map<String, String>> databaseDictList = Database.execQuery(this, sql, null);
            dataList.clear();
            if(selectNone) dataList.add(noneItem);
            allData.clear();
            dataList.addAll(databaseDictList);
            allData.addAll(databaseDictList);
            adapter.notifyDataSetChanged();
            return;
        }
        if (!TextUtils.isEmpty(tableName)) {
            // Builds "select * from T [where C] order by ..."; e.g. table dict with no condition
            // and name key "name" gives "select * from dict order by name ASC".
            String sql = null;
            if (TextUtils.isEmpty(this.condition)) {
                sql = "select * from " + tableName;
            } else {
                sql = "select * from " + tableName + " where " + this.condition;
            }
            // Without an explicit order key, rows are sorted by the display name in ascending
            // order.
            if (!TextUtils.isEmpty(orderByKey)) {
                sql = sql + " order by " + orderByKey;
            } else {
                sql = sql + " order by " + nameKey + " ASC";
            }
            List<Map<String, String>> databaseDictList = Database.execQuery(this, sql, null);
            dataList.clear();
            if(selectNone) dataList.add(noneItem);
            allData.clear();
            dataList.addAll(databaseDictList);
            allData.addAll(databaseDictList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载数据
     */
    private void loadRemoteData() {
        // Remote rows are shown without the search bar.
        searchLayout.setVisibility(View.GONE);
        new CloudRequest(this).setSuccListener(new SuccListener() {
            @Override
            public void doWhenSucc(String json) {
                // Each element is cut down to its id and name; other fields are dropped, and a
                // missing key is simply left out of the row.
                JSONArray array = JSON.parseArray(json);
                ArrayList currentPageList = new ArrayList();
                for (int i = 0; i < array.size(); i++) {
                    JSONObject ele = array.getJSONObject(i);
                    HashMap item = new HashMap();
                    if(ele.containsKey(idKey)) item.put(idKey, ele.getString(idKey));
                    if(ele.containsKey(nameKey)) item.put(nameKey, ele.getString(nameKey));
                    currentPageList.add(item);
                }
                // Each successful response replaces the whole list instead of appending to it.
                dataList.clear();
                if(selectNone) dataList.add(noneItem);
                allData.clear();
                dataList.addAll(currentPageList);
                allData.addAll(currentPageList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Empties and drops the static selection. If a caller's map was passed in earlier, that map is
     * emptied too.
     */
    public static void clear() {
        if(selectedMap != null) {
            selectedMap.clear();
            selectedMap = null;
        }
    }

    /**
     * Case-sensitive substring match on the display name; e.g. key "州" keeps "广州" and "杭州". An
     * empty key brings back all rows.
     */
    private void filterData(String key) {
        if (TextUtils.isEmpty(key)) {
            dataList.clear();
            if(selectNone) dataList.add(noneItem);
            dataList.addAll(allData);
        } else {
            dataList.clear();
            if(selectNone) dataList.add(noneItem);
            for (Object o : allData) {
                Map tmp = (Map) o;
                String key_name = (String) tmp.get(nameKey);
                if (key_name.contains(key)) {
                    dataList.add(tmp);
                }
            }
        }
        // The search only rebuilds dataList; allData stays whole for the next search.
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        // presetList is cleared only when the screen is really finishing, so a screen recreated
        // after a configuration change still finds its rows.
        if(isFinishing()) presetList.clear();
        super.onDestroy();
    }

}
