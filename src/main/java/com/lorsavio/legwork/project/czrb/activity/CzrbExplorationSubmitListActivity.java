/*
 * Lists the current user's site exploration submissions for a date range, each with its review
 * status, and opens the detail page for a tapped row. onCreate resolves the status colors, initUI
 * wires the top bar, date picker and adapter, and initData then sends the query. initData must
 * follow initUI because it reads dateView. Pressing the date view's query button reruns initData,
 * and each reply replaces the contents of dataList in place, so the adapter, which holds that same
 * list, redraws it.
 */
package com.lorsavio.legwork.project.czrb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.click.DebouncedClickListener;
import app.business.BusinessDataParser;
import app.form.ConfirmDialogListener;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.DateTimeSelectionView;
import com.lorsavio.lib.view.SearchLayoutView;
import com.lorsavio.lib.view.TopBar;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CzrbExplorationSubmitListActivity extends BaseStatusActivity {
    /**
     * Shared with the adapter and only cleared and refilled, never reassigned, so the adapter
     * keeps seeing the current rows.
     */
    private List<JSONObject> dataList=new ArrayList<JSONObject>();
    private DateTimeSelectionView dateView;
    private CommonAdapter adapter;

    /**
     * These colors are resolved once in onCreate, before initUI, so convert can color rows without
     * looking up resources each time.
     */
    private int todoColor;//待审核：橙色
    private int doingColor;//审核中：蓝色
    private int agreeColor;//通过：绿色
    private int rejectColor;//未通过：红色
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_querylist_layout2);

        todoColor=getResources().getColor(R.color.text_orange_2);
        doingColor=getResources().getColor(R.color.text_blue);
        agreeColor=getResources().getColor(R.color.text_green_2);
        rejectColor=getResources().getColor(R.color.text_red);
        initUI();
        initData();
    }

    private void initUI(){
        TopBar topBar=findViewById(R.id.panel_top);
        dateView=findViewById(R.id.panel_timeview);
        SearchLayoutView searchLayoutView=findViewById(R.id.panel_search);
        ListView listView=findViewById(R.id.panel_listview);
        View view=findViewById(R.id.panel_emptyview);

        String title=getIntent().getStringExtra("EXTRA_TITLE");
        if(title==null)title="现场勘查记录";
        topBar.setTitle(title);
        // The search box is hidden, so the date range is the only filter.
        searchLayoutView.setVisibility(View.GONE);
        dateView.setVisibility(View.VISIBLE);
        listView.setEmptyView(view);
        topBar.setTopBarClickListener(new ConfirmDialogListener(){
            @Override
            public void leftBtnClick() {
                back();
            }

            @Override
            public void rightBtnClick() {

            }
        });

        dateView.setQueryBtnListener(new DateTimeSelectionView.QueryButtonListener() {
            @Override
            public void onQueryBtnClick(String startTime, String endTime) {
                initData();
            }
        });

        listView.setAdapter(adapter=new CommonAdapter<JSONObject>(this,R.layout.czrb_item_explorationsubmit_list,dataList) {
            @Override
            protected void convert(ViewHolder helper, JSONObject item, int position) {
                TextView resultView=helper.getView(R.id.resultView);
                TextView contentView=helper.getView(R.id.contentView);
                TextView timeView=helper.getView(R.id.timeView);
                // istatus selects the label and its color: 0 pending, 1 in review, 2 approved, 3
                // rejected. Any other value leaves the label's existing text and color unchanged.
                int iResult=item.getIntValue("istatus");
                contentView.setText(item.getString("descr"));
                timeView.setText("处理时间: "+item.getString("datatime"));
                if(iResult==0){
                    resultView.setText("待审核");
                    resultView.setTextColor(todoColor);
                }else if(iResult==1){
                    resultView.setText("审核中");
                    resultView.setTextColor(doingColor);
                }else if(iResult==2){
                    resultView.setText("审核通过");
                    resultView.setTextColor(agreeColor);
                }else if(iResult==3){
                    resultView.setText("审核未通过");
                    resultView.setTextColor(rejectColor);
                }

                // A new listener is set on each bind, so a recycled row opens the item it
                // currently shows.
                helper.getConvertView().setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Intent intent=new Intent(CzrbExplorationSubmitListActivity.this,CzrbExplorationSubmitDetailActivity.class);
                        // The row's guid is sent as EXTRA_DATA, which the detail activity hands to
                        // its fragment as the business id.
                        intent.putExtra("EXTRA_DATA",item.getString("guid"));
                        startActivity(intent);
                    }
                });
            }
        });
    }

    private void initData(){
        showWaitDialog("加载界面中...");
        // Three EQUAL conditions are sent together: the start date, the end date, and the user id
        // from MyApplication.getUserId_2.
        List<FilterCondition> queryConditions=new ArrayList<FilterCondition>();
        FilterCondition condition= new FilterCondition();
        condition.setName("starttime");
        condition.setOperation(FilterOperation.EQUAL);
        condition.setValue(dateView.getFormatStartDate());
        queryConditions.add(condition);

        condition= new FilterCondition();
        condition.setName("endtime");
        condition.setOperation(FilterOperation.EQUAL);
        condition.setValue(dateView.getFormatEndDate());
        queryConditions.add(condition);

        condition=new FilterCondition();
        condition.setName("emp_id");
        condition.setOperation(FilterOperation.EQUAL);
        condition.setValue(MyApplication.getUserId_2());
        queryConditions.add(condition);

        ResultHandler resultHandler=new ResultHandler(this);
        resultHandler.setSuccListener(new RequestSuccListener() {
            @Override
            public void doWhenSucc(String string) {
                // The rows under bb_processing_result_list in the reply replace the whole list, so
                // repeated queries do not pile up rows.
                List<JSONObject> list= BusinessDataParser.parseJsonInfo("bb_processing_result_list",string);
                dataList.clear();
                dataList.addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
        // The same name, bb_processing_result_list, identifies both this query and the rows parsed
        // from its reply.
        WorkLogic.queryData(this,"bb_processing_result_list",queryConditions,resultHandler,0);
    }
}
