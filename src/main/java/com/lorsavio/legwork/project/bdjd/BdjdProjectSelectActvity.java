/*
 * Shows a searchable list of projects for the data model named by the opening menu item, and
 * records the one the user picks. initUI reads the model, builds the list and its name filter, and
 * then initData posts the query. The reply fills datas with the full set and showList with the
 * visible subset, which is the list the adapter draws. Tapping a row stores the project's id and
 * name, then opens the primary menu for the code passed in.
 */
package com.lorsavio.legwork.project.bdjd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import com.lorsavio.lib.base.database.DbEditor;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.core.menu.ninegrid.PrimaryMenuActivity;

import java.util.ArrayList;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONException;

public class BdjdProjectSelectActvity extends BaseStatusActivity {
    /**
     * Holds every project from the last reply, in server order; the text filter only reads from
     * it.
     */
    private ArrayList<JSONObject> datas=new ArrayList<JSONObject>();
    /**
     * Holds the rows the adapter shows: all of datas when the filter text is empty, otherwise the
     * matching subset, so row positions index into this list.
     */
    private ArrayList<JSONObject> showList=new ArrayList<JSONObject>();
    /**
     * This key is used both in the request body and to pick the array out of the reply; initUI
     * sets it, and onCreate runs initUI before initData, so it is filled before the request goes
     * out.
     */
    private String model;
    private BaseHelperAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bdjd_store);
        initUI();
        initData();
    }

    private void initData() {
        ResultHandler handler=new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String jsonString) {
                closeWaitDialog();
                // The reply is expected to be an object keyed by the model value; with model "p",
                // a reply of {"p":[{"id":"7","name":"A"}]} yields one row named A.
                JSONObject object=JSON.parseObject(jsonString);
                if(object!=null){
                    // datas is rebuilt from scratch on each reply.
                    datas.clear();
                    JSONArray jsonArray= JSON.parseArray(object.getString(model));
                    for(int i=0;i<jsonArray.size();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        datas.add(jsonObject);
                    }
                    showList.addAll(datas);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        // Builds {"code":"GET_QUERY_DATA","value":{"model":model}}; a failed put is only logged,
        // and the request is still sent.
        org.json.JSONObject bodyContent=new org.json.JSONObject();
        org.json.JSONObject value=new org.json.JSONObject();

        try {
            bodyContent.put("code","GET_QUERY_DATA");
            value.put("model",model);
            bodyContent.put("value",value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        showWaitDialog("数据查询中...");
        WorkLogic.requestJson(this,"NI_MOBILE",bodyContent,handler,0);
    }

    private void initUI(){
        // Assumes the launching intent carries a "menu" parcelable whose object is a
        // MyMenuPacelData; its param2 names the data model to query.
        DataInfo menuParcelData=getIntent().getParcelableExtra("menu");
        MyMenuPacelData myMenuPacelData=(MyMenuPacelData)menuParcelData.getObjectInfo();
        model=myMenuPacelData.param2;
        ImageView mBackBtn=findViewById(R.id.btn_back);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        ((TextView)findViewById(R.id.title)).setText("项目选择");
        EditText editText=findViewById(R.id.panel_namefilter);
        ListView listView=findViewById(R.id.panel_listview);
        // The adapter wraps showList itself, so edits to that list appear after
        // notifyDataSetChanged.
        listView.setAdapter(mAdapter=new BaseHelperAdapter<JSONObject>(this,R.layout.item_bdjd_pro_sele,showList){
            @Override
            protected void convert(BaseAdapterHelper helper, JSONObject item) {
                helper.setText(R.id.pro_name,item.getString("name"));
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds showList from datas on every edit. Empty text restores all rows;
                // otherwise only names containing the text are kept, matched case-sensitively, so
                // names A1 and B2 with text 1 leave only A1.
                showList.clear();
                if(TextUtils.isEmpty(s.toString())){
                    showList.addAll(datas);
                }else {
                    for(JSONObject item:datas){
                        if(item.getString("name").contains(s.toString())){
                            showList.add(item);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String menuCode= getIntent().getStringExtra("code");
                // position refers to the filtered showList, which matches what the adapter drew.
                JSONObject project=showList.get(position);
                String projectId=project.getString("id");
                String projectName=project.getString("name");
                // The chosen project is stored both in DbEditor and in the default
                // SharedPreferences; each commit writes synchronously before the next step runs.
                DbEditor.INSTANCE.putPromptly("project_id",projectId);
                SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(BdjdProjectSelectActvity.this);
                sharedPreferences.edit().putString("project_id",projectId).commit();
                sharedPreferences.edit().putString("project_name",projectName).commit();
                // The code received under "code" is forwarded as "menucode" together with type
                // "gotomenu".
                Intent intent=new Intent(BdjdProjectSelectActvity.this, PrimaryMenuActivity.class);
                intent.putExtra("type","gotomenu");
                intent.putExtra("menucode",menuCode);
                startActivity(intent);
            }
        });
    }
}
