/*
 * Shows all stored visit plans as a list, newest first, and opens a plan's detail screen in
 * history mode when a row is tapped. onCreate builds the views once through initUI. onResume
 * reloads all rows from the local visitplaninfo table each time the screen comes forward, converts
 * them into VisitPlanInfo objects in mData, sorts them and binds a new VisitPlanAdapter. The item
 * click handler looks up mData by list position, so mData and the adapter must hold the same list
 * in the same order.
 */
package com.lorsavio.legwork.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.adapter.VisitPlanAdapter;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.VisitPlanInfo;
import app.info.CommonTools;
import app.util.DateUtils;
import app.util.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class VisitPlanListActivity extends BaseStatusActivity{

    private ListView mListView;

    /**
     * Rebuilt in place by translatePlanInfo on each resume and handed to the adapter, so ListView
     * positions line up with indexes here.
     */
    private List<VisitPlanInfo> mData;


    private VisitPlanAdapter mAdapter;

    private void initUI() {

        mListView=(ListView) findViewById(R.id.upload_info_listview);

        ImageView btn_back=(ImageView) findViewById(R.id.btn_back);
        TextView tv_title = (TextView) findViewById(R.id.title);
        Button btn_right_top = (Button) findViewById(R.id.btn_temp);
        EditText tv_search = (EditText) findViewById(R.id.info_seach);

        // The title from the launching intent is shown here and forwarded unchanged to the detail
        // screen on item click.
        String titleInfo = getIntent().getExtras().getString("title");
        tv_title.setText(titleInfo);
        // The search box and right-hand button come with the shared layout and are hidden on this
        // screen.
        tv_search.setVisibility(View.GONE);
        btn_right_top.setVisibility(View.INVISIBLE);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent intent = new Intent(VisitPlanListActivity.this, VisitPlanInfoActivity.class);
                intent.putExtra("title",titleInfo);
                // position indexes mData directly, which holds because onResume gives mData itself
                // to the adapter.
                intent.putExtra("planId",mData.get(position).getId());
                intent.putExtra("type", VisitPlanInfoActivity.TYPE_HISTORY);
                startActivity(intent);
                VisitPlanListActivity.this.overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
            }
        });

    }

    /**
     * Orders mData newest first: the comparator compares info1's parsed optime against info0's,
     * which reverses the natural order, so an entry with a later optime lands ahead of an earlier
     * one.
     */
    private void sortByTime(){
        Collections.sort(mData, new Comparator<VisitPlanInfo>() {
            @Override
            public int compare(VisitPlanInfo info0, VisitPlanInfo info1) {
                return DateUtils.stringToDate(info1.getOptime()).compareTo(DateUtils.stringToDate(info0.getOptime()));
            }
        });
    }


    /**
     * 将列表数据转换成自定义的VisitPlanInfo类型
     */
    private void translatePlanInfo(List<Map<String, String>> rstList){
        // mData is created on first use and emptied on later calls, so rows from an earlier resume
        // never linger.
        if(mData==null){
            mData=new ArrayList<>();
        }else{
            mData.clear();
        }
        try {

            // A null rstList throws inside the try and is caught and logged, leaving mData empty,
            // which onResume then reports as no plans found.
            if(!rstList.isEmpty()){

                int len=rstList.size();
                for(int i=0;i<len;i++){
                    Map<String, String> mapItem=rstList.get(i);
                    // Only the id, optime and weekinfo columns are copied; the other columns
                    // returned by select * are dropped.
                    String rowid=mapItem.get("id");
                    String optime=mapItem.get("optime");
                    String weekinfo=mapItem.get("weekinfo");

                    VisitPlanInfo planInfo=new VisitPlanInfo();
                    planInfo.setId(rowid);
                    planInfo.setOptime(optime);
                    planInfo.setWeekinfo(weekinfo);
                    mData.add(planInfo);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logWhenException("VisitPlanListActivity", "获取拜访计划信息发生异常！", e);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_workreport_show);

        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The query runs on every resume, not only in onCreate, so plans changed while another
        // screen was on top show up on return.
        String query = "select * from visitplaninfo";

        List<Map<String, String>> rstList=Database.execQuery(this, query, null);

        translatePlanInfo(rstList);

        // Sorting is skipped when the list is empty, but the adapter is still bound below, so the
        // list shows as empty.
        if(mData.isEmpty()){
            CommonTools.alert(VisitPlanListActivity.this, " 未发现拜访计划信息", 2);
        }else{

            sortByTime();
        }

        mAdapter=new VisitPlanAdapter(this, mData);
        mListView.setAdapter(mAdapter);
    }
}
