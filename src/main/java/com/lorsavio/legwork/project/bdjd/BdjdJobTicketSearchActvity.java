package com.lorsavio.legwork.project.bdjd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.business.BusinessDataParser;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.legwork.databinding.ActivityBdjdJobSearchBinding;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业票查询. The menu's param2 sets the mode: "mgr" sees every ticket, "saleman" only the
 * tickets of the signed-in user. The date range goes to the server; the name and status
 * filters work on the rows already loaded.
 */
public class BdjdJobTicketSearchActvity extends BaseStatusActivity {

    private static final String MODEL = "bdjd_job_ticket";
    private static final String ALL_STATUS = "全部";

    private ActivityBdjdJobSearchBinding binding;
    private BaseHelperAdapter mAdapter;
    private ArrayList<JSONObject> datas = new ArrayList<>();
    private ArrayList<JSONObject> showList = new ArrayList<>();

    private String type;

    private void initData() {

        ResultHandler rh = new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String returnValue) {
                closeWaitDialog();
                datas.clear();
                datas.addAll(BusinessDataParser.parseJsonInfo(MODEL, returnValue));
                filter();
            }

        });

        List<FilterCondition> filters = new ArrayList<FilterCondition>();
        filters.add(new FilterCondition("data_time", binding.time.getStartDate(), FilterOperation.EOGT));
        filters.add(new FilterCondition("data_time", binding.time.getEndDate(), FilterOperation.EOLT));
        if ("saleman".equals(type)) {
            filters.add(new FilterCondition("emp_id",
                    PreferenceManager.getDefaultSharedPreferences(this).getString("userid_2", ""), FilterOperation.EQUAL));
        }
        showWaitDialog("数据查询中...");
        WorkLogic.queryData(this, MODEL, filters, rh, 0);
    }

    /**
     * Keeps the rows whose project name contains the filter text and whose status is the chosen
     * one ("全部" keeps every status).
     */
    private void filter() {
        String name = binding.panelNamefilter.getText().toString();
        String status = binding.status.getText().toString();
        showList.clear();
        for (JSONObject data : datas) {
            if ((TextUtils.isEmpty(name) || String.valueOf(data.getString("project_name")).contains(name))
                    && (TextUtils.isEmpty(status) || ALL_STATUS.equals(status) || status.equals(data.getString("status")))) {
                showList.add(data);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void selectStatus() {
        final ArrayList<String> statusList = new ArrayList<>();
        statusList.add(ALL_STATUS);
        for (JSONObject data : datas) {
            String status = data.getString("status");
            if (!TextUtils.isEmpty(status) && !statusList.contains(status)) {
                statusList.add(status);
            }
        }
        new AlertDialog.Builder(this).setItems(statusList.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                binding.status.setText(statusList.get(which));
                filter();
            }
        }).show();
    }

    private void initUI() {
        type = ((MyMenuPacelData) ((DataInfo) getIntent().getParcelableExtra("menu")).getObjectInfo()).param2;

        binding.panelTop.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BdjdJobTicketSearchActvity.this.back();
            }
        });
        binding.panelTop.title.setText(getIntent().getStringExtra("title"));
        binding.status.setText(ALL_STATUS);

        mAdapter = new BaseHelperAdapter<JSONObject>(this, R.layout.bdjd_job_ticket_search_item, showList) {
            @Override
            protected void convert(BaseAdapterHelper helper, JSONObject item) {
                helper.setText(R.id.project_name, item.getString("project_name"));
                helper.setText(R.id.status, item.getString("status"));
                helper.setText(R.id.time, item.getString("data_time"));
                helper.setText(R.id.username, item.getString("empname"));
            }
        };
        binding.panelListview.setAdapter(mAdapter);

        binding.panelNamefilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });

        binding.status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectStatus();
            }
        });

        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBdjdJobSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initUI sets type and mAdapter, which initData uses.
        initUI();
        initData();
    }
}
