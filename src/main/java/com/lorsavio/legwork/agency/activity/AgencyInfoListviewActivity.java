/*
 * Lets the user pick a distributor from a list cached in the local ag_distributorinfo table,
 * refreshed from the server. At startup, and whenever the refresh button is pressed, refresh()
 * requests "get_agency" data. doWhenSucc stores the reply in the table and reloads every row.
 * Typing in the search box re-queries the table with a LIKE filter. Both paths run through
 * getAgencyInfos, which fills the parallel lists mAgencyInfos and mAgencyName. Tapping a row looks
 * up the matching Ag_AgencyInfo by list position and passes it to SelectedAgencyInfoActivity.
 */
package com.lorsavio.legwork.agency.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.Ag_AgencyInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.business.BusinessDataParser;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.StringUtils;

/**
 * 选择经销商
 *
 */

@SuppressLint("HandlerLeak") public class AgencyInfoListviewActivity extends BaseStatusActivity implements RequestSuccListener
{
    /**
     * The adapter is built directly on this list, and getAgencyInfos refills it in place, so index
     * i here names the same distributor as index i in mAgencyInfos.
     */
    private List<String> mAgencyName = new ArrayList<>(); //获得下载下来的数据的姓名.
    private ArrayAdapter<String> mAdapter;
    private List<Ag_AgencyInfo> mAgencyInfos;
    private ListView mLv; //listview变量的赋值.
    private Context mContext;

    //获取姓名的信息.
    private  List<Ag_AgencyInfo> getAgencyInfos(String name) {

        // The shared name list is emptied first so names from an earlier query never remain beside
        // the new result list.
        mAgencyName.clear();
        List<Ag_AgencyInfo> agencyInfos = new ArrayList<>();

        List<Map<String, String>> result = null;
        // A null name means no filter. Otherwise the caller must pass a complete LIKE pattern with
        // its own wildcards, such as "%ab%" to match any name containing "ab".
        if (name == null) { //在name输入框无字符.
            String sql = "select * from ag_distributorinfo;";   // 查询全部的数据.
            result = Database.execQuery(this, sql, null);
        }else { //在输入框有字符.
            String sql = "select * from ag_distributorinfo where name like ?;"; //查询所有包含所输入字符的数据.
            String[] sqlArgs = new String[]{name};
            result = Database.execQuery(this, sql, sqlArgs);
        }
        // Each row map is keyed by column name and copied field by field into a new Ag_AgencyInfo.
        if(!result.isEmpty()){
            for(int i=0; i<result.size(); i++){
                Map<String, String> map = result.get(i);
                Ag_AgencyInfo item = new Ag_AgencyInfo();

                String id = map.get("id");
                item.setId(id);

                String tableName = map.get("name");
                item.setName(tableName);

                String funds = map.get("funds");
                item.setFunds(funds);

                String credit = map.get("credit");
                item.setCredit(credit);

                String address = map.get("address");
                item.setAddress(address);

                String phonenum = map.get("phonenum");
                item.setPhonenum(phonenum);

                String contactor = map.get("contactor");
                item.setContactor(contactor);

                agencyInfos.add(item);
                // The name is added in the same iteration as the object, which keeps both lists
                // the same length and order for the item-click lookup.
                mAgencyName.add(item.getName());
            }
        }
        return agencyInfos;
    }

    private void initUI()
    {
        final TextView tvTitle = (TextView) findViewById(R.id.title);
        final ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
        Button btnNet = (Button) findViewById(R.id.btn_temp);
        mLv = (ListView) findViewById(R.id.upload_info_listview);
        EditText mInfoSeach = (EditText) findViewById(R.id.info_seach);

        btnNet.setText("刷新");
        // The title is also forwarded unchanged to the next screen when a row is tapped.
        final String title1=getIntent().getStringExtra("title"); //为xml文件中的title赋值.
        tvTitle.setText(title1);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back(); //点击返回按钮后返回.
            }
        });
        mInfoSeach.addTextChangedListener(new TextWatcher() { //edittext输入框的变化监听.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // The substring holds only the characters just inserted, not the whole field. For
                // example, typing a space after "ab" gives start=2 and count=1, so input is "".
                String input = s.toString().substring(start, start + count).trim();
                // An insertion of only whitespace returns without a query. Deletions (count 0)
                // always re-query, so clearing the field lists every row again.
                if(count != 0) {
                    if (TextUtils.isEmpty(input)) {
                        return;
                    }
                }
                // The whole trimmed field is wrapped in wildcards. An empty field gives "%%",
                // which matches every row with a non-null name.
                mAgencyInfos = getAgencyInfos("%" + s.toString().trim() + "%");
                mAdapter = new ArrayAdapter<>(mContext, R.layout.ag_adapter_distributor_item, mAgencyName);
                mLv.setAdapter(mAdapter);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() { //给listview列表注册点击事件.

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, SelectedAgencyInfoActivity.class); //跳转到下一个选择经销商信息的页面.
                // The position indexes mAgencyInfos because the adapter shows mAgencyName, which
                // is filled in step with it.
                Ag_AgencyInfo agencyInfo = mAgencyInfos.get(position); //由姓名的值,由它来获取到全部的信息.

                DataInfo dataInfo = new DataInfo();
                dataInfo.setObjectInfo(agencyInfo);
                intent.putExtra("dataInfo", dataInfo);
                intent.putExtra("title", title1);
                startActivity(intent); //启动下一个页面.
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out); //设置页面切换的动画效果.
            }
        });

        btnNet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });
        // Fetches from the server when the screen opens, so the list shows the stored table right
        // after the first reply.
        refresh();

    }

    //从服务器获取经销商数据.
    private void refresh() {
        // This activity is passed as the RequestSuccListener, so a successful reply arrives in
        // doWhenSucc.
        ResultHandler resultHandler = new ResultHandler(mContext, this, false, true);
        Map<String, String> tmpMap = new HashMap<>();
        tmpMap.put("codes", "get_agency");
        showWaitDialog("更新数据中，请稍候...", true);
        WorkLogic.request(mContext, "GET_INFO2", tmpMap, resultHandler, 0);
    }

    @Override
    public void doWhenSucc(String jsonStr) {
        String str = BusinessDataParser.parseInfo3("get_agency", jsonStr);
        // The insert is skipped when the parsed data is empty or "[]". The table is still reread
        // afterwards, so rows stored earlier are shown even if the server sent nothing new.
        if (!"[]".equals(str) && !StringUtils.isEmpty(str)) {
            BusinessDataParser.insertObject(mContext, Ag_AgencyInfo.class, str);//刷新后存到数据库
        }
        mAgencyInfos = getAgencyInfos(null);
        // The list is only replaced when the table has rows. Otherwise an alert is shown and the
        // old adapter stays.
        if (mAgencyName.isEmpty()) {
            CommonTools.alert(this, "没有经销商数据！", 2);
        } else {
            mAdapter = new ArrayAdapter<>(this, R.layout.ag_adapter_distributor_item, mAgencyName);
            mLv.setAdapter(mAdapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_workreport_show);
        mContext = this;
        initUI();
    }

}
