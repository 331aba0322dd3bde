/*
 * Shows monthly sales-target figures for either an agency or an employee, depending on the menu's
 * param2 value. onCreate must set modelString before init runs, because init uses it to bind both
 * tables to the one shared data1 list with field keys that depend on the model. Once the agency
 * table update finishes, the date picker is set to the current month. The employee model then
 * queries at once, while the agency model waits for the search button. search sends a
 * GET_QUERY_DATA request with a time filter and, for agencies, an optional agency filter, then
 * refills data1 and shows tableView1 for agencies or tableView2 for employees.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.activity.InfoSelectActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.view.DateWheelView;
import com.lorsavio.lib.view.TableShowListView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.business.DataMgr;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DateUtils;
import app.util.NumberUtils;
import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KwjySalesTargetSearchActivity2 extends BaseStatusActivity {
    private Context mContext=this;

    /**
     * Query model name sent to the server and also the key of the reply's row array. After init it
     * holds only wine_emp_sales_target or wine_agency_sales_target.
     */
    private String modelString;

    /**
     * Rows for both tables. Both tables read this same list, so only one is made visible after a
     * search. search clears and refills it.
     */
    private final List<Map<String, String>> data1 = new ArrayList<>();
    /**
     * Id picked in InfoSelectActivity. It becomes an agencyid filter only when it is non-empty and
     * the model is the agency one.
     */
    private String agencyId;
    private TextView tvAgency;
    private DateWheelView daWheelView;
    private TableShowListView2 tableView1;
    private TableShowListView2 tableView2;
    private TextView remark;
    private Button btnSearch;
    private LinearLayout llLayout;
    private Handler handler=new Handler();



    //计算百分比,结果保留一位小数
    private String calculate(String text1,String text2){
        //销售目标
        double salestarget_d = NumberUtils.parseDouble(text1);
        //销售完成金额
        double salestarget_month_d = NumberUtils.parseDouble(text2);

        // A zero target gives an empty rate instead of a division by zero, so the cell shows
        // nothing.
        if(salestarget_d==0){
            return "";
        }
        // Example: a target of 2000 and a completed amount of 500 give 500/2000*100 = 25, which is
        // then formatted with one decimal place.
        double sales_rate_d = (salestarget_month_d/salestarget_d)*100;

        String sales_rate = StringUtils.decimalFormat(sales_rate_d,1);

        return sales_rate;

    }

    private void init(){
        LinearLayout title = (LinearLayout)findViewById(R.id.ll);

        final ImageView back= findViewById(R.id.btn_back);

        final TextView mTitle= (TextView) findViewById(R.id.title);

        daWheelView=(DateWheelView) findViewById(R.id.time);

        tvAgency=(TextView) findViewById(R.id.tvAgency);

        btnSearch=(Button) findViewById(R.id.search);

        remark=(TextView) findViewById(R.id.Remark);

        llLayout=(LinearLayout)findViewById(R.id.ll2);

        tableView1=(TableShowListView2)findViewById(R.id.in_target);

        tableView2=(TableShowListView2)findViewById(R.id.order_target);

        mTitle.setText("目标查询");

        // Any model other than the employee one is treated as the agency model. The agency
        // selector row is shown only in that case.
        if(modelString.equals("wine_emp_sales_target")){

            //若为业务员,则经销商查询栏为隐藏状态,model取值为wine_emp_sales_target
            title.setVisibility(View.GONE);
            modelString="wine_emp_sales_target";
        }else{
            title.setVisibility(View.VISIBLE);
            modelString="wine_agency_sales_target";
        }

        //时间选择器年份范围
        daWheelView.setData(1950,2050);

        // Both branches use the same column headings but read different keys: sales fields for
        // agencies and in-stock fields for employees. These match the keys search puts into each
        // row map.
        if(modelString.equals("wine_agency_sales_target")){
            List<String> fields = new ArrayList<>();
            fields.add("salestarget");
            fields.add("salestarget_month");
            fields.add("sales_rate");

            List<String> colNames = new ArrayList<>();
            colNames.add("进货目标(元)");
            colNames.add("进货管理完成金额(元)");
            colNames.add("进货达成率(%)");

            tableView1.setColNames(colNames);
            tableView1.setData(data1, fields);

        }else {
            List<String> fields = new ArrayList<>();
            fields.add("instocktarget");
            fields.add("instocktarget_month");
            fields.add("in_target_rate");

            List<String> colNames = new ArrayList<>();
            colNames.add("进货目标(元)");
            colNames.add("进货管理完成金额(元)");
            colNames.add("进货达成率(%)");
            tableView1.setColNames(colNames);
            tableView1.setData(data1, fields);

        }


        // tableView2 is only shown for the employee model, where search fills these order fields.
        List<String> fields = new ArrayList<>();
        fields.add("enterprise_target");
        fields.add("check_target");
        fields.add("challenge_target");
        fields.add("ordertarget_month");
        fields.add("order_target_rate");

        List<String> colNames = new ArrayList<>();
        colNames.add("企业目标(元)");
        colNames.add("考核目标(元)");
        colNames.add("挑战目标(元)");
        colNames.add("实际订货发生金额(元)");
        colNames.add("订单达成率(%)");

        tableView2.setColNames(colNames);
        tableView2.setData(data1, fields);

        // All result views stay hidden until a search returns rows.
        showHidden(View.GONE);


        //返回按钮
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        //选择经销商
        tvAgency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, InfoSelectActivity.class);
                intent.putExtra("tabname", "t_wine_agency_info");
                // onActivityResult checks request code 100 to take the chosen agency.
                startActivityForResult(intent,100);
            }
        });

        //搜索按钮
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

    }

    //查询事件
    private void search(){

        // Cleared first so rows from a previous query never mix with new ones. The list is also
        // empty when the date check below returns early.
        data1.clear();

        //查询条件
        JSONObject json1 = new JSONObject();
        JSONObject json2 = new JSONObject();
        JSONArray filters = new JSONArray();
        try {
            json1.put("code", "GET_QUERY_DATA");
            json1.put("value", json2);
            // filters is put into json2 before any items are added. JSONObject keeps the array
            // itself, so the filters added later still reach the request.
            json2.put("model", modelString);
            json2.put("filters", filters);
            //判断时间查询条件
            if(StringUtils.isEmpty(daWheelView.getText().toString())){
                CommonTools.alertError(mContext, "请先选择年月信息");
                showHidden(View.GONE);
                return;
            }else {
                JSONObject j3 = new JSONObject();
                j3.put("name", "time");
                j3.put("operation", FilterOperation.EQUAL);
                j3.put("value", daWheelView.getText().toString());
                filters.put(j3);
            }
            //判断经销商查询条件
            if(!StringUtils.isEmpty(agencyId)&&modelString.equals("wine_agency_sales_target")){
                JSONObject j4 = new JSONObject();
                j4.put("name", "agencyid");
                j4.put("operation", FilterOperation.EQUAL);
                j4.put("value", agencyId);
                filters.put(j4);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResultHandler resultHandler = new ResultHandler(mContext, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String result) {

                try {
                    JSONObject object=new JSONObject(result);
                    // The reply keys its row array by the model name. A missing key throws and is
                    // handled by the catch below.
                    JSONArray array=object.getJSONArray(modelString);

                    if(array.length()!=0){

                        if(modelString.equals("wine_agency_sales_target")){

                            for (int i = 0; i < array.length(); i++) {

                                final JSONObject jsonObject = array.getJSONObject(i);

                                Map<String, String> map = new HashMap<String, String>();
                                //销售目标
                                map.put("salestarget",jsonObject.getString("salestarget"));
                                //销售完成金额
                                if(StringUtils.isEmpty(jsonObject.getString("salestarget_month"))){
                                    map.put("salestarget_month","0");
                                }else{
                                    map.put("salestarget_month",jsonObject.getString("salestarget_month"));
                                }
                                //备注
                                map.put("remark",jsonObject.getString("remark"));
                                //销售达成率
                                String sales_rate = calculate(jsonObject.getString("salestarget"),jsonObject.getString("salestarget_month"));

                                map.put("sales_rate",sales_rate);


                                data1.add(map);
                            }

                            // Agency results use only tableView1, and tableView2 stays hidden.
                            tableView1.setVisibility(View.VISIBLE);//显示进货表
                            tableView1.refresh(data1);
                            llLayout.setVisibility(View.VISIBLE);

                            tableView2.setVisibility(View.GONE);


                        }else{

                            for (int i = 0; i < array.length(); i++) {

                                final JSONObject jsonObject = array.getJSONObject(i);

                                Map<String, String> map = new HashMap<String, String>();
                                //进货目标
                                map.put("instocktarget",jsonObject.getString("instocktarget"));
                                //进货管理完成金额
                                if(StringUtils.isEmpty(jsonObject.getString("instocktarget_month"))){
                                    map.put("instocktarget_month","0");
                                }else{
                                    map.put("instocktarget_month",jsonObject.getString("instocktarget_month"));
                                }
                                //订货目标
                                map.put("ordertarget",jsonObject.getString("ordertarget"));
                                //企业目标
                                map.put("enterprise_target",jsonObject.getString("enterprise_target"));
                                //考核目标
                                map.put("check_target",jsonObject.getString("check_target"));
                                //挑战目标
                                map.put("challenge_target",jsonObject.getString("challenge_target"));
                                //实际订货发生金额
                                if(StringUtils.isEmpty(jsonObject.getString("ordertarget_month"))){
                                    map.put("ordertarget_month","0");
                                }else{
                                    map.put("ordertarget_month",jsonObject.getString("ordertarget_month"));
                                }
                                //备注
                                map.put("remark",jsonObject.getString("remark"));

                                //进货达成率
                                String in_target_rate = calculate(jsonObject.getString("instocktarget"),jsonObject.getString("instocktarget_month"));
                                //订单达成率
                                String order_target_rate = calculate(jsonObject.getString("check_target"),jsonObject.getString("ordertarget_month"));


                                map.put("in_target_rate",in_target_rate);

                                map.put("order_target_rate",order_target_rate);


                                data1.add(map);
                            }

                            // showHidden makes all three views visible first, and tableView1 is
                            // then hidden. Reversing these two calls would leave tableView1
                            // showing.
                            showHidden(View.VISIBLE);//显示订货表
                            tableView1.setVisibility(View.GONE);
                            tableView2.refresh(data1);

                        }

                        // The remark comes from the first row only. An empty remark clears the
                        // previous text.
                        if(!StringUtils.isEmpty(data1.get(0).get("remark"))){
                            remark.setText(data1.get(0).get("remark"));
                        }else{
                            remark.setText("");
                        }


                    }else {
                        CommonTools.alertError(mContext, "无数据信息");
                        showHidden(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure can happen after some rows were added. Emptying the list and
                    // hiding the views ensures no half-filled table is left on screen.
                    data1.clear();
                    remark.setText("");
                    showHidden(View.GONE);
                    CommonTools.alertError(mContext, "数据解析失败");
                }


            }
        });

        showWaitDialog("数据查询中...");
        // json1 wraps the model and filters under value. The listener above receives the raw reply
        // string.
        WorkLogic.requestJson(mContext, "NI_MOBILE", json1, resultHandler, 0);
    }


    /**
     * Applies one visibility to both tables and llLayout together. It hides all results before the
     * first search, on empty replies and on errors.
     */
    private void showHidden(int i){
        tableView1.setVisibility(i);
        tableView2.setVisibility(i);
        llLayout.setVisibility(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the agency picker's result (request 100) is used. Any returned Intent with that
        // code updates the stored id and the shown name.
        if(requestCode==100&&data != null){
            agencyId=data.getStringExtra("infoid");

            String infoName = data.getStringExtra("infoname");

            tvAgency.setText(infoName);


        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kwjy_sales_target_search2);

        // The menu extra carries the model name in param2. init needs it, so it is read first.
        DataInfo arg=getIntent().getParcelableExtra("menu");
        MyMenuPacelData menuData=(MyMenuPacelData)arg.getObjectInfo();
        modelString=menuData.param2;
        init();

        showWaitDialog("更新数据中...");
        // Only the agency info table is refreshed, which is the same table the agency picker is
        // opened on.
        String[] tables = new String[] { "t_wine_agency_info"};//经销商
        // The runnable handed to DataMgr.UpdateThread with the handler does the post-update setup:
        // it closes the dialog, seeds the date and starts the automatic employee search.
        new DataMgr.UpdateThread(mContext, tables, handler, new Runnable() {
            @Override
            public void run() {
                closeWaitDialog();
                //时间初始为当前时间
                daWheelView.setText(DateUtils.getSimpDateMonth());
                //直接查询业务员信息
                if(modelString.equals("wine_emp_sales_target")){
                    search();
                }
            }
        }).start();

    }

}
