/*
 * Shows one level of a server-held tree as a paged, searchable list and lets the user choose rows
 * level by level. onCreate takes the shared model map, the ancestor keys and this level's model
 * key from the intent. refreshData then loads pages asynchronously, replacing the list on search
 * and appending on show-more. Tapping a row that has a child model starts another instance for
 * that child level, and the map it returns is stored in selectedMap under the tapped row's key,
 * which confirm sends back. getSelectedTreeInfo separately walks all lower levels with blocking
 * queries to collect leaf rows.
 */
package com.lorsavio.lib.activity;

import adapter.TreeSelectAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.controller.TreeBuilder;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.view.RefreshableView;

import app.business.BusinessDataParser;
import app.info.CommonTools;
import app.net.RequestClient;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * tree+web信息选择界面
 */
public class TreeSelectWithWebActivity extends BaseStatusActivity {

    private final String logTag = "InfoSelectActivity";

    private TreeSelectWithWebActivity activity = this;
    private RefreshableView refreshView;
    private ListView listView;
    private TreeBuilder.TreeWebInfo treeWebInfo;

    /**
     * Row whose child level was last opened; onActivityResult files the child's result under its
     * primary key.
     */
    private Map currentItem;
    /**
     * Model key to TreeWebInfo for every level, handed unchanged to each child activity, so all
     * levels share one map.
     */
    private Map treeMap;
    /**
     * Primary keys of the rows tapped on the way down, one per level from the root, matched by
     * position against this level's filter conditions.
     */
    private List filterValues = new ArrayList();
    private EditText searchEdit;

    private TreeSelectAdapter adapter;

    private boolean noMoreData = false;
    /**
     * True while the request in flight appends a page instead of replacing the list.
     */
    private boolean loadingMore;

    /**
     * itemMap indexes these same rows by primary key so overlapping pages add no duplicates.
     */
    private List items = new ArrayList<Map<String, String>>();
    private Map itemMap = new HashMap();
    private Map selectedMap = new HashMap();  //封装格式为{itemId，子级选中的数据}

    /**
     * Created with the activity on the main thread, so this callback runs there even though the
     * show-more worker thread sends the message.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (noMoreData) {
                CommonTools.alert(activity, "无更多数据信息", 2);
                refreshView.finishShowMore();
                return true;
            }
            // The next offset is the number of data rows: 20 rows plus a footer give getCount 21
            // and rownum 20.
            if (listView.getFooterViewsCount() == 0)
                refreshData(listView.getCount(), false);
            else
                refreshData(listView.getCount() - 1, false);
            return true;
        }
    });



   /**
    * Builds the same GET_QUERY_DATA request as refreshData, but without paging or keyword filters,
    * and sends it synchronously. Here a condition's own value comes first; filterValues fills in
    * only when it is empty, and a condition with neither gets no "value" key. JSON errors are
    * printed and the request still goes out.
    */
   private ResponseInfo queryRemoteData(TreeBuilder.TreeWebInfo webInfo) {
       JSONObject obj = new JSONObject();
       JSONObject value = new JSONObject();
       JSONArray filtersJsonArray = new JSONArray();
       try {
           List<FilterCondition> treeFilterList = webInfo.getFilterCondition();
           int i = 0;
           for (FilterCondition fc : treeFilterList) {
               JSONObject fcj = new JSONObject();
               fcj.put("name", fc.getName());
               fcj.put("operation", fc.getOperation().name());
               // 可能有前端传递值和定制值，定制值优先
               if (StringUtils.isEmpty(fc.getValue())) {
                   if (i < filterValues.size()) {
                       fcj.put("value", filterValues.get(i));
                   }
               } else {
                   fcj.put("value", fc.getValue());
               }
               filtersJsonArray.put(fcj);
               i++;
           }

           obj.put("code", "GET_QUERY_DATA");
           value.put("model", webInfo.getModel());

           value.put("usePaging", "false");
           value.put("filters", filtersJsonArray);
           obj.put("value", value);
       } catch (Exception e) {
           e.printStackTrace();
       }
       return RequestClient.uploadSyncData(this, "NI_MOBILE", obj);
   }

	private void initUI(){
        this.refreshView=(RefreshableView) this.findViewById(DrawableRes2.refresh_view);
        this.listView = (ListView) this.findViewById(DrawableRes2.list_view);
        final Button btnConfirm = (Button) this.findViewById(DrawableRes2.btn_confirm);
        Button back = (Button) this.findViewById(DrawableRes2.btn_back);
        searchEdit = (EditText) findViewById(DrawableRes2.et_keyword);
        Button searchBtn = (Button) this.findViewById(DrawableRes2.btn_search);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Rows with an "isloading" key still have a lookup pending, so confirming is
                // refused while any remain.
                for (Map map : (List<Map>)items) {
                    if (map.containsKey("isloading")) {
                        CommonTools.alert(activity, "正在获取选择的数据，请稍后", 2);
                        return;
                    }
                }
                if (selectedMap.isEmpty()) {
                    CommonTools.alertError(activity, "请选择设备！");
                    return;
                }
                DataInfo data = new DataInfo();
                data.setMap(selectedMap);
                Intent intent = new Intent();
                intent.putExtra("data", data);
                // A parent level of this activity reads "data" from this intent in
                // onActivityResult.
                setResult(41209, intent);
                finish();
            }
        });


        searchBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Search restarts from row 0 and replaces the list.
                refreshData(0, true);
            }
        });

        adapter = new TreeSelectAdapter(activity, items, treeWebInfo);
        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        refreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Leaf levels have no child model, so tapping a row there opens nothing.
                if (treeWebInfo.getChildModel() == null) {
                    return;
                }
                currentItem = (Map<String, String>) (items.get(position));
                List vList = new ArrayList(filterValues); //这个要用复制的，后面要作修改的
                // The tapped key binds the child level's next filter condition by position.
                vList.add((String) currentItem.get(treeWebInfo.getPrimaryKey()));

                Intent intent = new Intent(activity, TreeSelectWithWebActivity.class);
                DataInfo bundleData = new DataInfo();
                bundleData.setList(vList);
                bundleData.setMap(treeMap);
                intent.putExtra("data", bundleData);
                intent.putExtra("rootTree", treeWebInfo.getChildModel());
                startActivityForResult(intent, 1);
            }
        });

        refreshView.setOnRefreshListener(new RefreshableView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh only waits a second and closes the indicator; it reloads
                // nothing.
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
                refreshView.finishRefreshing();
            }

            @Override
            public void onShowMore() {
                // Waits off the main thread, then hands over to handler, which loads the next
                // page.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(0);
                    }
                }).start();
            }
        }, "20141202", false, true);

        // First load runs 500 ms later as a full refresh from row 0.
        new Handler().postDelayed(new Runnable(){

            @Override
            public void run(){
                refreshData(0, true);
            }
        },500);
	}

    /**
     * Requests one page starting at row num; the callback reads loadingMore, which is set below
     * before the request is sent.
     */
    private void refreshData(int num, boolean refresh) {
        ResultHandler resultHandler = new ResultHandler(activity, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String s) {
                List<Map<String,String>> fList = BusinessDataParser.parseInfo2(treeWebInfo.getModel(), s);

                // A page of under 20 rows counts as the last: 15 rows set noMoreData, so the next
                // show-more only alerts. An empty page leaves noMoreData unchanged.
                int count = fList.size();
                if(count==0){
                    if(loadingMore){
                        CommonTools.alert(activity, "无更多数据信息", 2);
                    } else {
                        CommonTools.alert(activity, "无数据信息", 2);
                    }
                } else if(count<20){
                    noMoreData=true;
                } else {
                    noMoreData=false;
                }
                if(loadingMore){
                    for (Map<String, String> map : fList) {
                        String id = map.get(treeWebInfo.getPrimaryKey());
                        if (itemMap.containsKey(id)) {
                            continue;
                        }
                        itemMap.put(id, map);
                        items.add(map);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // The list reference is replaced, so a new adapter is built over it, because
                    // the old one still holds the previous list.
                    items = fList;
                    for (Map map : (List<Map>)items) {
                        itemMap.put((String) map.get(treeWebInfo.getPrimaryKey()), map);
                    }
                    adapter = new TreeSelectAdapter(activity, items, treeWebInfo);
                    listView.setAdapter(adapter);
                }
                refreshView.refreshView(adapter);

                if(loadingMore){
                    refreshView.finishShowMore();
                }
            }
        }, false, true);

        // 加载数据
        loadingMore = !refresh;
        // Clearing happens before the response, so the list is empty while the request is pending.
        if(refresh){
            items.clear();
            itemMap.clear();
            showWaitDialog("加载数据中...", true);
        }

        JSONObject obj = new JSONObject();
        JSONObject value = new JSONObject();
        JSONArray filtersJsonArray = new JSONArray();
        try {
            obj.put("code", "GET_QUERY_DATA");
            value.put("model", treeWebInfo.getModel());
            value.put("usePaging", "true");
            value.put("rownum", num);
            // 关键字查询
            for (String key : treeWebInfo.getQueryKeyList()) {
                JSONObject fcj = new JSONObject();
                fcj.put("name", key);
                fcj.put("operation", FilterOperation.LIKE);
                fcj.put("value", "%" + searchEdit.getText().toString() + "%");
                filtersJsonArray.put(fcj);
            }

            List<FilterCondition> treeFilterList = treeWebInfo.getFilterCondition();
            int i = 0;
            // Here conditions take their values from filterValues by position; one past its end
            // keeps its own value. A child level's own values may be left from a check-all of
            // another row, so the passed keys come first.
            for (FilterCondition fc : treeFilterList) {
                JSONObject fcj = new JSONObject();
                fcj.put("name", fc.getName());
                fcj.put("operation", fc.getOperation().name());
                fcj.put("value", i < filterValues.size() ? filterValues.get(i) : fc.getValue());
                filtersJsonArray.put(fcj);
                i++;
            }

            value.put("filters", filtersJsonArray);
            obj.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Asynchronous; rows arrive in doWhenSucc above.
        RequestClient.requestJson(this, "NI_MOBILE", obj, resultHandler, 0);
    }

    /**
     * Collects every leaf row below this level into selectedDataList as primary key to display
     * column, recursing through child models with blocking queries. The child's conditions first
     * take the parent's values by position, then its last condition is set to each row's key in
     * turn: parent [a] and child [x, y] give x = a's value and y = row key, while a one-condition
     * child ends up with only the row key. These values stay written in the shared treeMap
     * objects. It returns false only when this level's query fails, because results of deeper
     * calls are ignored.
     */
    public boolean getSelectedTreeInfo(Map<String, TreeBuilder.TreeWebInfo> treeMap, TreeBuilder.TreeWebInfo treeWebInfo, Map<String, String> selectedDataList) {
        ResponseInfo resultInfo = queryRemoteData(treeWebInfo);
        if (resultInfo.getState() == 1) {
            List<Map<String,String>> fList = BusinessDataParser.parseInfo2(treeWebInfo.getModel(), resultInfo.getMsg());
            if (treeWebInfo.getChildModel() == null) {
                for (Map<String, String> map : fList) {
                    selectedDataList.put(map.get(treeWebInfo.getPrimaryKey()), map.get(treeWebInfo.getShowColKey()));
                }
            } else {
                TreeBuilder.TreeWebInfo childTreeWebInfo = treeMap.get(treeWebInfo.getChildModel());
                List<FilterCondition> filterConditionList = childTreeWebInfo.getFilterCondition();
                for (int i = 0; i < filterConditionList.size(); i++) {
                    // 其值由parent那边获得
                    if (treeWebInfo.getFilterCondition().size() > i) {
                        filterConditionList.get(i).setValue(treeWebInfo.getFilterCondition().get(i).getValue());
                    }
                }
                for (Map<String, String> map : fList) {
                    FilterCondition currFc = filterConditionList.get(filterConditionList.size() - 1);
                    currFc.setValue(map.get(treeWebInfo.getPrimaryKey()));
                    getSelectedTreeInfo(treeMap, childTreeWebInfo, selectedDataList);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the live map, so entries a caller adds are the ones confirm sends back.
     */
    public Map<String, Object> getmSelMap() {
        return selectedMap;
    }

    public Map<String, TreeBuilder.TreeWebInfo> getmTreeMap() {
        return treeMap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The result code is not checked: any non-null intent from the child stores its map for
        // currentItem, sets that row's "checkall" to "false" and rebuilds the adapter so the list
        // redraws.
        if (requestCode == 1 && intent != null) {
            DataInfo dataInfo = intent.getParcelableExtra("data");
            selectedMap.put((String) currentItem.get(treeWebInfo.getPrimaryKey()), dataInfo.getMap());
            currentItem.put("checkall", "false");
            adapter = new TreeSelectAdapter(activity, items, treeWebInfo);
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_tree_select_with_web);
        // A child level gets the shared model map and ancestor keys in "data" and its own model
        // key in "rootTree"; without "data", treeWebInfo stays null and filterValues stays empty.
        DataInfo data = getIntent().getParcelableExtra("data");
        String rootTreeKey = getIntent().getStringExtra("rootTree");
        if (data != null) {
            treeMap = data.getMap();
            filterValues = data.getList();
            treeWebInfo = (TreeBuilder.TreeWebInfo) treeMap.get(rootTreeKey);
        }

        this.initUI();
    }

}
