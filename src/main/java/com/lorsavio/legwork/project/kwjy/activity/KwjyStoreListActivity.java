/*
 * Lists the stores of one route, taken from the EXTRA_LINEID extra, and marks which ones have
 * already been visited. onCreate reads the extras, registers the screen with KwjyLineListActivity,
 * builds the list in initUI and then calls initData. initData asks the server for this route's
 * visit records, fills visitedIdSet, and calls refreshUi, which reloads the stores from
 * KwjyStoreInfo.fetchDatas. A tap on a store opens order submission, a visit, or location
 * collection, depending on noline and the store's state. Results from those screens come back
 * through onActivityResult.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.legwork.domain.KwjyDisplayInfo;
import com.lorsavio.legwork.domain.KwjyLineInfo;
import com.lorsavio.legwork.project.kwjy.fragment.StoreSelectFragment;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import com.lorsavio.lib.base.domain.KwjyStoreInfo;

import app.info.CommonTools;
import app.net.WorkLogic;
import request.CloudRequest;
import request.SuccListener;
import app.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class KwjyStoreListActivity extends BaseStatusActivity {

    /**
     * Request code for the visit screen opened in collection mode (type 5); onActivityResult uses
     * it together with mPickPosition to mark that row as having GPS.
     */
    private final int REQUESTCODE_PICK = 1424;

    private Context mContext = this;
    private ListView mLv;
    private BaseHelperAdapter mAdapter;
    /**
     * The adapter is built over this same list instance, so every update clears and refills it in
     * place; assigning a new list would leave the ListView showing stale rows.
     */
    private List<KwjyStoreInfo> mDataList = new ArrayList<>();
    private String mLineId;
    private TextView alertView;
    /**
     * When true, a tap on an open store goes straight to order submission instead of the visit
     * flow.
     */
    private boolean noline;

    public static final String EXTRA_LINEID = "EXTRA_LINEID";

    /**
     * Index into mDataList of the store sent to collection, saved on tap and read back when
     * REQUESTCODE_PICK returns RESULT_OK.
     */
    private int mPickPosition;

    private int blueColor;
    private int redColor;

    /**
     * Store ids taken from the server's visit records; repeated visits to one store collapse into
     * a single entry, so the counter counts distinct stores.
     */
    private final HashSet<String> visitedIdSet = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list_datequery);
        noline = getIntent().getBooleanExtra("noline",false);
        mLineId = getIntent().getStringExtra(EXTRA_LINEID);
        // Registered with the route list screen's activity list; back and onDestroy unregister it.
        KwjyLineListActivity.addActivityContext(KwjyStoreListActivity.this);

        final Resources resources = getResources();
        blueColor = resources.getColor(R.color.text_blue);
        redColor = resources.getColor(R.color.text_red);

        // initUI must run first, because the request callback in initData calls refreshUi, which
        // uses mAdapter and alertView.
        initUI();
        initData();
    }

    // 初始化数据
    private void initData() {
        showWaitDialog("加载界面中...");
        // 获取以前拜访
        JSONObject reqjson = new JSONObject();
        JSONObject valueobj = new JSONObject();
        JSONArray filters = new JSONArray();
        // Query request: code GET_QUERY_DATA on model kwjy_line_visit_data, with a single filter
        // of lineid equal to mLineId.
        reqjson.put("code", "GET_QUERY_DATA");
        reqjson.put("value", valueobj);
        valueobj.put("model", "kwjy_line_visit_data");
        valueobj.put("filters", filters);
        JSONObject orgfil = new JSONObject();
        orgfil.put("name", "lineid");
        orgfil.put("operation", FilterOperation.EQUAL);
        orgfil.put("value", mLineId);
        filters.add(orgfil);
        CloudRequest cloudRequest = new CloudRequest(this);
        cloudRequest.setSuccListener(new SuccListener() {

            @Override
            public void doWhenSucc(String resp) {
                // Cleared first, so a repeated response replaces the ids instead of adding to
                // them.
                visitedIdSet.clear();
                JSONObject jresp = JSON.parseObject(resp);
                final String data = jresp.getString("kwjy_line_visit_data");
                // Each record adds its store_id to the set; for example, records for stores A, A
                // and B give a set of size 2.
                final List<JSONObject> objs = JsonUtil.parseFastJsonArray(data);
                for (JSONObject obj : objs) {
                    visitedIdSet.add(obj.getString("store_id"));
                }
                refreshUi();
            }
        });
        WorkLogic.requestJson(this, "NI_MOBILE", reqjson, cloudRequest);
    }

    // 初始化UI
    private void initUI() {
        ImageView btn_back = (ImageView) findViewById(R.id.btn_back);
        TextView title = (TextView) findViewById(R.id.title);
        LinearLayout ll_search = (LinearLayout) findViewById(R.id.panel_search);
        EditText search_text = (EditText) findViewById(R.id.panel_namefilter);
        View dividerView = findViewById(R.id.dividerView);
        mLv = (ListView) findViewById(R.id.panel_listview);
        alertView = (TextView) findViewById(R.id.alertView);

        title.setText("门店列表");
        ll_search.setVisibility(View.GONE);
        search_text.setVisibility(View.VISIBLE);
        alertView.setVisibility(View.VISIBLE);
        dividerView.setVisibility(View.VISIBLE);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        //搜索框监听事件
        search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering replaces the rows with the matches for the trimmed input, but it
                // leaves the visited counter in alertView unchanged.
                mDataList.clear();
                final String input = s.toString().trim();
                final List<KwjyStoreInfo> rets = KwjyStoreInfo.filterDatas(mContext, mLineId, input);
                mDataList.addAll(rets);
                mAdapter.notifyDataSetChanged();
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int i,
                                    long arg3) {

                final KwjyStoreInfo item = mDataList.get(i);

                // A store whose status is 1 is treated as closed and cannot be entered until it is
                // reopened.
                if (item.getStore_status() == 1){
                    Toast.makeText(KwjyStoreListActivity.this,item.getName() + "门店已关闭，请开启后再进入门店",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The chosen store's id, name, number and channel name are saved under fixed
                // preference keys before the order screen is opened. commit writes them
                // synchronously, so they are stored before startActivity runs.
                if (noline) {
                    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(KwjyStoreListActivity.this);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("shop_id_2",item.getId());
                    editor.putString("shop_name_2",item.getName());
                    editor.putString("shop_code_2",item.getStore_no());
                    editor.putString("channel_name",item.getWine_channel_name());
                    editor.commit();

                    Intent intent = new Intent(mContext, KwjySubmitOrderActivity.class);
                    intent.putExtra("other", true);
                    intent.putExtra("title", "订货上报");
                    startActivity(intent);

                }else {
                    // Stores that are already located open the visit screen as type 1 with no
                    // result expected. Other stores first show an alert, then open as type 5 for a
                    // result.
                    if (item.isLocated()) {
                        System.out.println(item.getWine_channel_name());
                        KwjyVisitInfoSubmitActivity.gotoActivity(KwjyStoreListActivity.this, 1, item,null);
                    } else {
                        mPickPosition = i;
                        CommonTools.alertError(mContext, "请先采集门店信息！");
                        KwjyVisitInfoSubmitActivity.gotoActivity(KwjyStoreListActivity.this, 5, item, REQUESTCODE_PICK);
                    }
                }
            }
        });
        // 门店列表
        mAdapter = new BaseHelperAdapter<KwjyStoreInfo>(this, R.layout.store_list, mDataList) {

            @Override
            protected void convert(BaseAdapterHelper helper, KwjyStoreInfo item) {
                helper.setText(R.id.stort_name, String.format("门店名称: %s", item.getName()));

                // The route name and display type are looked up by id; an empty result is shown as
                // "无".
                final String linename = KwjyLineInfo.queryLine(KwjyStoreListActivity.this, item.getWine_line_id());
                helper.setText(R.id.line_name, String.format("所属线路: %s", TextUtils.isEmpty(linename)?"无":linename));

                final String displayType = KwjyDisplayInfo.queryTag(KwjyStoreListActivity.this, item.getDisplayTypeId());
                helper.setText(R.id.display_name, String.format("陈列类型: %s", TextUtils.isEmpty(displayType)?"无":displayType));

                // Status 1 shows "closed" in red with a button labelled "open"; any other status
                // shows "open" in blue with a button labelled "close", so the button always offers
                // the opposite state.
                helper.setText(R.id.store_state, (item.getStore_status() == 1 ? "门店关闭" : "门店开启"));
                helper.setTextColor(R.id.store_state,item.getStore_status() == 1 ? redColor : blueColor);
                if (item.getStore_status() == 1){
                    helper.setText(R.id.close_store,"开启");
                }else {
                    helper.setText(R.id.close_store,"关闭");
                }
                if (visitedIdSet.contains(item.getId())) {
                    helper.setVisible(R.id.visit_state, true);//已拜访
                } else {
                    helper.setVisible(R.id.visit_state, false);//未拜访
                }
                helper.setOnClickListener(R.id.close_store, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current status is passed in, and the callback reloads the list and
                        // closes the wait dialog.
                        StoreSelectFragment.turnStoreStatus(KwjyStoreListActivity.this, item, item.getStore_status(), new Runnable() {
                            @Override
                            public void run() {
                                refreshUi();
                                closeWaitDialog();
                            }
                        });
                    }
                });
                helper.setOnClickListener(R.id.updata_store_info, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opened with request code 100; a RESULT_OK from it makes onActivityResult
                        // call refreshUi.
                        StoreSelectFragment.gotoStoreUpdateActivity(KwjyStoreListActivity.this, item.getId(), 100);
                    }
                });
            }
        };

        mLv.setAdapter(mAdapter);
    }

    // 刷新UI
    private void refreshUi() {
        // Reloads the whole route from fetchDatas, which drops any active search filter.
        mDataList.clear();
        List<KwjyStoreInfo> datas = KwjyStoreInfo.fetchDatas(mContext, mLineId);
        // The counter shows the number of distinct visited ids over the number of stores; for
        // example, 3 visited out of 10 stores reads "拜访情况: 3/10".
        alertView.setText("拜访情况: " + visitedIdSet.size() + "/" + datas.size());
        mDataList.addAll(datas);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void back() {
        KwjyLineListActivity.removeActivityContext(KwjyStoreListActivity.this);
        super.back();
    }

    @Override
    protected void onDestroy() {
        KwjyLineListActivity.removeActivityContext(KwjyStoreListActivity.this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The second if is not an else, but the two request codes differ, so at most one branch
        // runs for a given result.
        if (requestCode == REQUESTCODE_PICK && Activity.RESULT_OK == resultCode) {
            KwjyStoreInfo obj = mDataList.get(mPickPosition);
            obj.setHasgps(1);
        }if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            refreshUi();
        }
    }

}
