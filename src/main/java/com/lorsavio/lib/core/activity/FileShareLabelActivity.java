/*
 * Fetches the user's file-sharing tag list from the cloud service and shows it as a plain list;
 * tapping a tag opens FileShareActivity filtered by it. It reuses the file-share layout with the
 * search box hidden. If the service returns no tags, a single default label is shown, so there is
 * always one entry to open.
 */
package com.lorsavio.lib.core.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.SearchLayoutView;
import com.lorsavio.lib.view.TopBar;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import app.form.ConfirmDialogListener;
import res.R;

import java.util.ArrayList;
import java.util.List;

import request.CloudRequest;
import request.SuccListener;

import app.util.StringUtils;

import app.util2.NetWorkManager;

public class FileShareLabelActivity extends BaseStatusActivity implements AdapterView.OnItemClickListener {

    private List<String> labels = new ArrayList<>();
    private CommonAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sfa_v5_activity_file_share);
        initUI();
        initData();
    }

    private void initUI(){
        TopBar topBar=findViewById(R.id.topBar);
        Intent intent=getIntent();
        String title=intent.getStringExtra("EXTRA_TITLE");
        // An optional EXTRA_TITLE from the caller replaces the default title.
        topBar.setTitle(title==null?"文件共享":title);
        topBar.setTopBarClickListener(new ConfirmDialogListener() {
            @Override
            public void leftBtnClick() {
                back();
            }
            @Override
            public void rightBtnClick() {
            }
        });

        SearchLayoutView searchView=findViewById(R.id.search);
        // Hidden because this layout is shared with FileShareActivity, where the search filters
        // files, not tags.
        searchView.setVisibility(View.GONE);

        ImageView emptyView =findViewById(R.id.iv_nodata);
        ListView labelListView=findViewById(R.id.listview);
        labelListView.setEmptyView(emptyView);
        adapter = new CommonAdapter<String>(this,R.layout.sfa_v5_item_file_label, labels) {
            @Override
            protected void convert(ViewHolder viewHolder, String item,int position) {
                viewHolder.setText(R.id.tv_name,item);
            }
        };
        labelListView.setAdapter(adapter);
        labelListView.setOnItemClickListener(this);
    }

    private void initData() {
        SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(this);
        final String userId=sp.getString("userid_2","");
        final String deptId=sp.getString("sp_deptid","");

        showWaitDialog("加载数据中...");
        CloudRequest request = new CloudRequest(this);
        request.setSuccListener(new SuccListener() {
            @Override
            public void doWhenSucc(String result) {
                // The response is parsed as a JSON array and each element is read as a string.
                // Clearing first means a repeated callback replaces the list instead of appending
                // to it.
                labels.clear();
                if(!TextUtils.isEmpty(result)){
                    JSONArray tagArray = JSON.parseArray(result);
                    for(int i=0;i<tagArray.size();i++){
                        String tagName=tagArray.getString(i);
                        labels.add(tagName);
                    }
                }
                // With an empty body or an empty array, the "默认标签" (default tag) entry is added.
                // FileShareActivity recognises this exact text and then loads files without a tag
                // filter.
                if(labels.isEmpty()){
                    labels.add("默认标签");
                }
                adapter.notifyDataSetChanged();
            }
        });
        JSONObject paramObj = new JSONObject();
        // The ids get the same "user_" and "dept_" prefixes that FileShareActivity uses in its
        // list request; StringUtils.parseUrlParams turns these pairs into the query part appended
        // to the path.
        paramObj.put("emp_guid","user_"+userId);
        paramObj.put("dept_guid","dept_"+deptId);
        String params=StringUtils.parseUrlParams(paramObj);
        String url="file-service/v2/tag/list"+params;
        NetWorkManager.execCloudInterface(url,false, request);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(this, FileShareActivity.class);
        intent.putExtra("EXTRA_DATA",labels.get(position));
        startActivity(intent);
    }

}
