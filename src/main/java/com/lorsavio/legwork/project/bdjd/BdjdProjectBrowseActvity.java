/*
 * Lists the records of a query model taken from the launching menu item, lets the user narrow them
 * by name, and opens the post list for a tapped record. initUI must run before initData, because
 * it reads the model name and creates the adapter that the response handler refreshes. The full
 * result is kept in datas, while showList holds the filtered subset that backs the adapter. The
 * model also decides which query model the post list is told to use.
 */
package com.lorsavio.legwork.project.bdjd;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;

import java.util.ArrayList;

import org.json.JSONException;

public class BdjdProjectBrowseActvity extends BaseStatusActivity {

    private BaseHelperAdapter mAdapter;
    /**
     * Every row returned by the server. Filtering leaves it untouched, so clearing the filter can
     * restore the full list.
     */
    private ArrayList<JSONObject> datas = new ArrayList<>();
    /**
     * The rows currently displayed. It is the adapter's backing list, so it must be changed in
     * place and followed by notifyDataSetChanged.
     */
    private ArrayList<JSONObject> showList = new ArrayList<>();

    /**
     * Query model name; it is sent in the request and is also the key under which the response
     * holds its array.
     */
    private String model;
    private void initData() {

        ResultHandler rh = new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String returnValue) {
                closeWaitDialog();
                JSONObject json = JSON.parseObject(returnValue);
                if (json != null) {
                    datas.clear();
                    // The response maps the model name to an array of row objects, which are
                    // copied one by one into datas.
                    JSONArray values = JSON.parseArray(json.getString(model));
                    for(int i=0;i<values.size();i++){
                        JSONObject tmp = values.getJSONObject(i);
                        datas.add(tmp);
                    }
                    // Copied into showList so the list shows all rows before any filter text is
                    // typed.
                    showList.addAll(datas);
                    mAdapter.notifyDataSetChanged();
                }
            }

        });

        org.json.JSONObject jsonRequest = new org.json.JSONObject();
        org.json.JSONObject jsonValues = new org.json.JSONObject();

        try {
            jsonRequest.put("code", "GET_QUERY_DATA");
            jsonValues.put("model", model);
            jsonRequest.put("value", jsonValues);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        showWaitDialog("数据查询中...");
        WorkLogic.requestJson(this, "NI_MOBILE", jsonRequest, rh, 0);
    }

    private void initUI() {
        // The model comes from param2 of the menu data passed in the "menu" extra.
        model = ((MyMenuPacelData) ((DataInfo) getIntent().getParcelableExtra("menu")).getObjectInfo()).param2;

        ImageView btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BdjdProjectBrowseActvity.this.back();
            }
        });

        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText(getIntent().getStringExtra("title"));

        EditText etSearch = findViewById(R.id.panel_namefilter);
        ListView lvPost = findViewById(R.id.panel_listview);
        mAdapter = new BaseHelperAdapter<JSONObject>(this,R.layout.item_bdjd_pro_sele,showList) {
            @Override
            protected void convert(BaseAdapterHelper helper, JSONObject item) {
                helper.setText(R.id.pro_name,item.getString("name"));
            }
        };
        lvPost.setAdapter(mAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 按条件过滤显示列表
                showList.clear();
                // Empty text restores every row. Otherwise the match is a case-sensitive substring
                // test on name, so typing "Road" keeps "North Road" but not "north road".
                if (TextUtils.isEmpty(s.toString())) {
                    showList.addAll(datas);
                } else {
                    for (JSONObject contact : datas) {
                        if (contact.getString("name").contains(s.toString())) {
                            showList.add(contact);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        lvPost.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 进入岗位列表页面
                JSONObject data = showList.get(i);
                String id = data.getString("id");
                String name = data.getString("name");
                Intent intent = new Intent(BdjdProjectBrowseActvity.this,BdjdProjectPostListActvity.class);
                // Only the "bdjd_project_bd" model opens the post list with the bd management
                // query; any other model gets the sd one.
                if ("bdjd_project_bd".equals(model)){
                    intent.putExtra(BdjdProjectPostListActvity.EXTRA_MODEL,"get_bdjd_bd_manage");
                }else {
                    intent.putExtra(BdjdProjectPostListActvity.EXTRA_MODEL,"get_bdjd_sd_manage");
                }
                intent.putExtra(BdjdProjectPostListActvity.EXTRA_PROJECT_ID,id);
                intent.putExtra(BdjdProjectPostListActvity.EXTRA_PROJECT_NAME,name);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bdjd_store);

        initUI();
        initData();
    }
}
