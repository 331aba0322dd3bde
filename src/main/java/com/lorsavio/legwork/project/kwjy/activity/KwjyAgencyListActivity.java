/*
 * Shows a pickable list of agencies, refreshed by asking DataMgr to update "t_wine_agency_info"
 * and then reading the rows through KwjyAgencyInfo, and narrowed by a name filter as the user
 * types. Tapping a row opens KwjyStockAddListActivity with that agency's id and name plus the
 * isOwe and isFirst flags taken from the launching intent. A static list shared by all instances
 * records open screens, so the "结束上报" button can finish every registered screen at once. initUI
 * must run before initData, because the data callback notifies the adapter that initUI creates.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.KwjyAgencyInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import app.business.DataMgr;

import java.util.ArrayList;
import java.util.List;

public class KwjyAgencyListActivity extends BaseStatusActivity {
    /**
     * Both flags are read once in onCreate, default to false and are forwarded unchanged to the
     * stock screen.
     */
    public static final String EXTRA_ISFIRST = "EXTRA_ISFIRST";
    public static final String EXTRA_ISOWE = "EXTRA_ISOWE";
    /**
     * Held so the anonymous listeners below can pass the activity, where "this" would mean the
     * listener.
     */
    private KwjyAgencyListActivity mContext = this;
    private BaseHelperAdapter mAdapter;
    private ListView mLv;
    /**
     * The adapter is built on this very list, so it is only cleared and refilled in place, never
     * reassigned.
     */
    private List<KwjyAgencyInfo> mDataList = new ArrayList<>();
    private boolean isFirst = false;
    private boolean isOwe = false;

    public static void addActivityContext(Activity activity){
        activityContextList.add(activity);
    }
    public static void removeActivityContext(Activity activity){
        activityContextList.remove(activity);
    }
    /**
     * Finishes each registered activity that is not already finishing, then empties the list; a
     * later removeActivityContext on an emptied list simply finds nothing to remove.
     */
    public static void clearActivityContext(){
        for (Activity activity:activityContextList){
            if(activity!=null&&!activity.isFinishing())
            {
                activity.finish();
            }
        }
        activityContextList.clear();
    }
    /**
     * Static, so it is shared across instances, and any Activity can join through
     * addActivityContext.
     */
    private static List<Activity> activityContextList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list_datequery);
        addActivityContext(this);
        isFirst = getIntent().getBooleanExtra(EXTRA_ISFIRST,false);
        isOwe = getIntent().getBooleanExtra(EXTRA_ISOWE,false);
        initUI();
        initData();
    }

    private void initData() {
        // The rows are read only after DataMgr reports the update finished; the two trailing flags
        // are passed as they stand.
        DataMgr.updateOnUiThread(this, "t_wine_agency_info", new DataMgr.FinishListener() {

            @Override
            public void finishUpdate() {
                // addAll appends to whatever the list already holds, including rows left by the
                // name filter.
                mDataList.addAll(KwjyAgencyInfo.fetchDatas(mContext));
                mAdapter.notifyDataSetChanged();
            }
        }, true, false);
    }


    @Override
    public void back() {
        // Deregisters here as well as in onDestroy, so a screen leaving through back is no longer
        // finished by clearActivityContext.
        removeActivityContext(this);
        super.back();
    }

    @Override
    protected void onDestroy() {
        removeActivityContext(this);
        super.onDestroy();
    }

    private void initUI() {
        ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
        TextView titleView = (TextView) findViewById(R.id.title);
        Button btnText = (Button) findViewById(R.id.btn_text);
        LinearLayout panelDateQuery = (LinearLayout)findViewById(R.id.panel_search);
        EditText panelNameQuery = (EditText)findViewById(R.id.panel_namefilter);
        mLv = (ListView)findViewById(R.id.panel_listview);

        titleView.setText("请选择经销商");
        // The shared date-query layout is reused: its date panel is hidden and the name filter
        // shown instead.
        panelDateQuery.setVisibility(View.GONE);
        panelNameQuery.setVisibility(View.VISIBLE);

        btnText.setText("结束上报");
        btnText.setVisibility(View.VISIBLE);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        btnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen first, then finishes all other registered screens and clears
                // the registry.
                back();
                clearActivityContext();
            }
        });
        panelNameQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit replaces the list with the filter result for the trimmed text, e.g.
                // typing " ab " filters by "ab".
                mDataList.clear();
                List<KwjyAgencyInfo> filterList = KwjyAgencyInfo.filterDatas(mContext, s.toString().trim());
                mDataList.addAll(filterList);
                mAdapter.notifyDataSetChanged();
            }
        });
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mDataList directly, which matches the rows because the
                // adapter displays that same list.
                KwjyAgencyInfo agencyInfo = mDataList.get(position);
                KwjyStockAddListActivity.gotoAction(mContext,agencyInfo.getId(),agencyInfo.getName(),isOwe,isFirst);
            }
        });
        mAdapter = new BaseHelperAdapter<KwjyAgencyInfo>(this, R.layout.adapter_common_item, mDataList) {
            @Override
            protected void convert(BaseAdapterHelper helper, KwjyAgencyInfo item) {
                helper.setVisible(R.id.content_title_remark,false);
                helper.setVisible(R.id.item_arrow,true);
                helper.setText(R.id.content_title,item.getName());
            }
        };
        mLv.setAdapter(mAdapter);
    }
}
