/*
 * Shows the records of one project, each with department, employee, address, remark and its
 * network images. The launching screen passes the query model, project id and title name through
 * the three EXTRA_ keys. initUI reads them and builds the adapter before initData sends the query.
 * The request is the same query as the browse screen but adds one filter: project_id equal to the
 * passed id. The response array stored under the model name then fills the list.
 */
package com.lorsavio.legwork.project.bdjd;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import com.lorsavio.lib.view.ImageOperateView;

import java.util.ArrayList;

import org.json.JSONException;

public class BdjdProjectPostListActvity extends BaseStatusActivity {

    /**
     * Intent keys shared with the browse screen, which sets all three before starting this
     * activity.
     */
    public static final String EXTRA_PROJECT_ID="EXTRA_PROJECT_ID";
    public static final String EXTRA_PROJECT_NAME = "EXTRA_PROJECT_NAME";
    public static final String EXTRA_MODEL = "EXTRA_MODEL";
    private BaseHelperAdapter mAdapter;
    private ArrayList<JSONObject> datas = new ArrayList<>();
    /**
     * Backs the adapter. Nothing here filters it, so after a load it holds the same rows as datas.
     */
    private ArrayList<JSONObject> showList = new ArrayList<>();

    private String project_id;
    private String model;

    private void initData() {

        ResultHandler rh = new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String returnValue) {
                closeWaitDialog();
                JSONObject json = JSON.parseObject(returnValue);
                if (json != null) {
                    datas.clear();
                    // The array under the model name replaces datas and is then copied into
                    // showList for display.
                    JSONArray values = JSON.parseArray(json.getString(model));
                    for(int i=0;i<values.size();i++){
                        JSONObject tmp = values.getJSONObject(i);
                        datas.add(tmp);
                    }
                    showList.addAll(datas);
                    mAdapter.notifyDataSetChanged();
                }
            }

        });

        org.json.JSONObject jsonRequest = new org.json.JSONObject();
        org.json.JSONObject jsonValues = new org.json.JSONObject();
        // The filters value is an array of objects, each holding a field name, an operation and a
        // value; here it gets a single entry.
        org.json.JSONArray filter = new org.json.JSONArray();

        try {
            jsonRequest.put("code", "GET_QUERY_DATA");
            jsonValues.put("model", model);

            org.json.JSONObject sub = new org.json.JSONObject();
            sub.put("name", "project_id");
            sub.put("operation", FilterOperation.EQUAL);
            sub.put("value",project_id);
            filter.put(sub);

            jsonValues.put("filters",filter);
            jsonRequest.put("value", jsonValues);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        showWaitDialog("数据查询中...");
        WorkLogic.requestJson(this, "NI_MOBILE", jsonRequest, rh, 0);
    }

    private void initUI() {
        // Read here rather than in initData, because initUI runs first and initData needs both
        // values for the request.
        project_id = getIntent().getStringExtra(EXTRA_PROJECT_ID);
        model = getIntent().getStringExtra(EXTRA_MODEL);

        ImageView btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BdjdProjectPostListActvity.this.back();
            }
        });

        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText(getIntent().getStringExtra(EXTRA_PROJECT_NAME));

        ListView lvPost = findViewById(R.id.panel_listview);
        mAdapter = new BaseHelperAdapter<JSONObject>(this,R.layout.item_bdjd_post_list,showList) {
            @Override
            protected void convert(BaseAdapterHelper helper, JSONObject item) {
                helper.setText(R.id.tv_dept,item.getString("deptname"));
                helper.setText(R.id.tv_name,item.getString("empname"));
                helper.setText(R.id.tv_addr,item.getString("addr"));
                helper.setText(R.id.tv_remark,item.getString("remark"));

                String imgid = item.getString("imgid");
                ImageOperateView operateView = (ImageOperateView) helper.getView(R.id.imageOperateView);
                // The image view is set up again on every bind and given setCanUpdate(false), then
                // shown the item's imgid value as it stands.
                operateView.setData(1);
                operateView.setCanUpdate(false);
                operateView.showNormalNetImgs(imgid);
            }
        };
        lvPost.setAdapter(mAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bdjd__post_list);

        initUI();
        initData();
    }
}
