/*
 * Lets the user search store orders by date range, delivery status, line and store, and lists the
 * results. onCreate builds one option picker and finds the views; initData then refreshes the
 * local line and store tables and runs a first search. The picker is shared by the line and store
 * fields: the isLine flag records which field opened it, so the selection callback knows which one
 * to update. Choosing a line reloads that line's stores and clears the store choice. search turns
 * the current fields into filters, posts them and refills the rows the adapter shows, and tapping
 * a row opens the order detail screen with that row's fields.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.legwork.domain.KwjyLineInfo;
import com.lorsavio.lib.activity.InfoSelectWithSetActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.KwjyStoreInfo;
import com.lorsavio.lib.view.DoubleDateView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.business.DataMgr;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KwjyIndexOrderQuery extends BaseStatusActivity implements View.OnClickListener{
    private TextView shop_name,line,tvStatus;
    private Button btnSearch;
    private ListView lv;
    private DoubleDateView doubleDateView;
    private Context mContext=this;
    /**
     * Lines loaded from local data once the table refresh finishes; it stays empty until then, so
     * the line picker can open with nothing in it.
     */
    private List<KwjyLineInfo> mDataList = new ArrayList<>();
    /**
     * Stores of the selected line; reloaded each time a line is picked, and read when the store
     * picker is opened.
     */
    private List<KwjyStoreInfo> storeList = new ArrayList<>();
    private OptionsPickerView<String> linepickerView;
    private String lineId;//记录所选的线路
    /**
     * Set by onClick just before the shared picker is shown; the selection callback reads it.
     */
    private boolean isLine=true;//记录当前选中的是线路还是门店
    private MyAdapter myAdapter=null;
    /**
     * Result rows from the last search, one map per order, keyed by the names set in search; the
     * adapter and the row click both read it by position.
     */
    private List<Map<String,String>> list=new ArrayList<>();
    /**
     * An empty string means no store filter; it is cleared whenever a new line is chosen.
     */
    private String storeid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_query);
        initDialog();
        initUI();
        initData();
    }

    /**
     * 获取上个月日期
     *
     * @return
     */
    private String getLastMothDate() {
        // Calendar is lenient by default, so month 0 minus 1 rolls into December of the previous
        // year, and a day such as 31 that the earlier month lacks rolls forward into the month
        // after it.
        Calendar c = Calendar.getInstance();
        int month = c.get(c.MONTH);
        c.set(c.MONTH, month - 1);
        Date m = c.getTime();
        // Formats as year-month-day, the form handed to the date view as its start date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(m);
    }

    //初始化dialog
    private void initDialog() {
        PickerOptions pickerOptions = new PickerOptions(1);
        pickerOptions.context=this;
        // Index i is a position in whichever list onClick last gave the picker, which follows the
        // order of mDataList or storeList.
        pickerOptions.optionsSelectListener=new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View v) {
                if(isLine){
                    // Guards against a picker index past the end of the line list.
                    if(i>=mDataList.size()) return;
                    line.setText(mDataList.get(i).getName());
                    lineId=mDataList.get(i).getId();
                    // Picking a line replaces the store list with that line's stores and clears
                    // the store choice, so a store chosen under the earlier line is not sent with
                    // the new one.
                    storeList.clear();
                    storeList.addAll(KwjyStoreInfo.fetchDatas(KwjyIndexOrderQuery.this, lineId));
                    shop_name.setText("");
                    storeid="";
                }else{
                    // No bounds check here, because onClick only opens the store picker when
                    // storeList is not empty.
                    shop_name.setText(storeList.get(i).getName());
                    storeid=storeList.get(i).getId();
                }
            }
        };
        linepickerView = new OptionsPickerView<String>(pickerOptions);

    }


    private void initUI() {
        ((TextView) findViewById(R.id.title)).setText("订单查询");
        shop_name = ((TextView) findViewById(R.id.shop_name));
        line = ((TextView) findViewById(R.id.line_name));
        tvStatus = ((TextView) findViewById(R.id.status));
        doubleDateView = ((DoubleDateView) findViewById(R.id.time));
        // The range starts one month back from today by default.
        doubleDateView.setStartDate(getLastMothDate());
        btnSearch = (Button) findViewById(R.id.btnSearch);
        findViewById(R.id.btn_back).setOnClickListener(this);
        lv = (ListView) findViewById(R.id.lv);
        shop_name.setOnClickListener(this);
        line.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
       myAdapter=new MyAdapter();
        lv.setAdapter(myAdapter);
        // Offers two fixed status choices in a selection screen; the choice comes back in
        // onActivityResult under request code 10.
        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext,InfoSelectWithSetActivity.class);
                DataInfo dataInfo=new DataInfo();
                ArrayList<String> list1=new ArrayList<>();
                list1.add("已派送");
                list1.add("未派送");
                dataInfo.setList(list1);
                intent.putExtra("data",dataInfo);
                startActivityForResult(intent,10);
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(mContext,KwjyOrderDetailActivity.class);
                // position indexes the same list the adapter draws from.
                intent=putInfo(intent,list.get(position));
                startActivity(intent);
            }
        });

    }
    /**
     * Copies a row's fields into the intent for the detail screen and adds the store name and
     * channel from the local store table; if the row's store_id is not found there, no extras are
     * added and the intent is returned as it came.
     */
    private Intent putInfo(Intent intent,Map<String,String> map){
        KwjyStoreInfo storeInfo=KwjyStoreInfo.queryInfo(this,map.get("store_id"));
        if(storeInfo!=null){
            intent.putExtra("shop_name",storeInfo.getName());
            intent.putExtra("orderid",map.get("id"));
            intent.putExtra("ordernum",map.get("ordernum"));
            intent.putExtra("datatime",map.get("datatime"));
            intent.putExtra("send_date_time",map.get("send_date_time"));
            intent.putExtra("emp_name",map.get("emp_name"));
            intent.putExtra("emp_mobile",map.get("emp_mobile"));
            intent.putExtra("channel",storeInfo.getWine_channel_name());
            intent.putExtra("isActivity",map.get("isActivity"));
        }
        return intent;
    }

    //初始化数据接口
    private void initData() {
         // Refreshes the two named local tables; the line list is filled only inside the finish
         // callback, which appends to mDataList.
         DataMgr.updateOnUiThread(this, new String[]{"t_wine_line", "t_wine_store_info"}, new DataMgr.FinishListener() {
             @Override
             public void finishUpdate() {
                 mDataList.addAll(KwjyLineInfo.fetchDatas(KwjyIndexOrderQuery.this));
             }
         }, true);
        // Runs straight away without waiting for the refresh, so the first search uses the default
        // range with no line or store filter, since both start empty.
        search();
    }



    private  class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView( final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Rows are inflated once and then reused; the holder kept in the view's tag saves
            // repeated findViewById calls.
            if(convertView==null){
                holder=new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.kwjy_order_search_item, null);
                holder.order_number = (TextView) convertView.findViewById(R.id.order_number_info);
                holder.isSend = (TextView) convertView.findViewById(R.id.is_send);
                holder.nameView = (TextView) convertView.findViewById(R.id.store_name);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                // The store name is shown in every row of this list.
                holder.nameView.setVisibility(View.VISIBLE);
                convertView.setTag(holder);
            }else {
                holder= (ViewHolder) convertView.getTag();
            }
            final Map<String,String> tmp = list.get(position);
            holder.order_number.setText(tmp.get("ordernum"));
            holder.isSend.setText(tmp.get("status"));
            holder.nameView.setText(tmp.get("store_name"));
            holder.time.setText(tmp.get("datatime"));
            return convertView;
        }
        private class ViewHolder {
            private TextView order_number;
            private TextView isSend;
            private TextView nameView;
            private TextView time;
        }
        /**
         * Asks the server to delete one order by its id and, on success, drops the row at position
         * and redraws; position must still point to that order when the reply arrives.
         */
        private void delete(final int position, String order_id) {
            showWaitDialog("数据提交中...");
            JSONObject postjson = new JSONObject();
            JSONObject data = new JSONObject();
            JSONObject values=new JSONObject();
            JSONArray ids=new JSONArray();
            try {
                postjson.put("code", "DELETE_FORM_DATA");
                // The nested objects are attached before they are filled; org.json holds them by
                // reference, so the later puts still end up in the posted body.
                postjson.put("value", data);
                data.put("model", "wine_store_order");
                data.put("values", values);
                values.put("ids",ids);
                values.put("deleteType","DELETE_WITH");
                ids.put(order_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ResultHandler res1 = new ResultHandler(mContext, new RequestSuccListener() {
                @Override
                public void doWhenSucc(String msg) {
                    CommonTools.alertSucc(mContext,"删除成功");
                    list.remove(position);
                    myAdapter.notifyDataSetChanged();
                }
            });
            WorkLogic.requestJson(mContext, "NI_MOBILE", postjson, res1, 0);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the status picker uses code 10; when no data comes back, the status text stays as
        // it was.
        if(requestCode == 10 && data != null) {
            String tmp = data.getStringExtra("infoname");
            tvStatus.setText(tmp);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Rebuilds the picker's names from mDataList on every open, so lines that arrive after the
        // refresh appear the next time.
        if (id == R.id.line_name) {
            isLine=true;
            ArrayList<String> list=new ArrayList<>();
            for(KwjyLineInfo info:mDataList){
                list.add(info.getName());
            }
            linepickerView.setPicker(list);
            linepickerView.show();
        } else if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.shop_name) {
            // The flag is set before the checks below, so a rejected tap still leaves the picker
            // in store mode.
            isLine=false;
            // A store can only be chosen once a line is set, because storeList is loaded from that
            // choice.
            if(TextUtils.isEmpty(lineId)){
                CommonTools.alertError(this,"请先选择线路！");
                return;
            }
            if(storeList.isEmpty()){
                CommonTools.alertError(this,"该线路下没有门店！");
                return;
            }
            ArrayList<String> list1=new ArrayList<>();
            for(KwjyStoreInfo info:storeList){
                list1.add(info.getName());
            }
            linepickerView.setPicker(list1);
            linepickerView.show();
        } else if (id == R.id.btnSearch) {
            search();
        }
    }

    //查询接口
    private void search() {
        // Builds a GET_QUERY_DATA request on the order model, where each filter is an object of
        // name, operation and value: start and end dates are always sent, while status, line and
        // store are sent only when set.
        JSONObject postjson = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray filters = new JSONArray();
        try {
            postjson.put("code", "GET_QUERY_DATA");
            postjson.put("value", data);
            data.put("model", "wine_store_order");
            data.put("filters", filters);
            JSONObject start_date = new JSONObject();
            start_date.put("name", "start_date");
            start_date.put("operation", FilterOperation.EOGT);
            start_date.put("value", doubleDateView.getStartDate());
            filters.put(start_date);
            JSONObject end_date = new JSONObject();
            end_date.put("name", "end_date");
            end_date.put("operation", FilterOperation.EOLT);
            end_date.put("value", doubleDateView.getEndDate());
            filters.put(end_date);
            // The emptiness test trims the text, but the untrimmed text is what is sent for the
            // LIKE match.
            if (!StringUtils.isEmpty(tvStatus.getText().toString().trim())) {
                JSONObject status_desc = new JSONObject();
                status_desc.put("name", "status_desc");
                status_desc.put("operation", FilterOperation.LIKE);
                status_desc.put("value", tvStatus.getText().toString());
                filters.put(status_desc);
            }
            if(!TextUtils.isEmpty(lineId)){
                JSONObject lineid = new JSONObject();
                lineid.put("name", "wine_line_id");
                lineid.put("operation", FilterOperation.EQUAL);
                lineid.put("value", lineId);
                filters.put(lineid);
            }
            if(!TextUtils.isEmpty(storeid)){
                JSONObject mstoreid = new JSONObject();
                mstoreid.put("name", "store_id");
                mstoreid.put("operation",FilterOperation.EQUAL);
                mstoreid.put("value", storeid);
                filters.put(mstoreid);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResultHandler res1 = new ResultHandler(mContext, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String msg) {
                // Cleared before parsing, so a search with no results empties the screen instead
                // of keeping the old rows.
                list.clear();
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(msg);
                com.alibaba.fastjson.JSONArray wine_store_order = json.getJSONArray("wine_store_order");
                // A missing or empty order array counts as no data: the user is told, and the
                // cleared list is redrawn.
                if (wine_store_order == null || wine_store_order.isEmpty()) {
                    CommonTools.alert(mContext, "无数据信息", 2);
                    myAdapter.notifyDataSetChanged();
                    return;
                }
                for (int i = 0; i < wine_store_order.size(); i++) {
                    // Each order becomes a map of strings; getString returns null for an absent
                    // key, which the row views show as empty text.
                    com.alibaba.fastjson.JSONObject wineinfo = wine_store_order.getJSONObject(i);//单个订单的信息
                    Map<String, String> map = new HashMap<>();
                    map.put("ordernum", wineinfo.getString("order_no"));
                    map.put("isActivity",wineinfo.getString("sales_promotion"));
                    map.put("status", wineinfo.getString("status_desc"));
                    map.put("id", wineinfo.getString("id"));
                    map.put("datatime", wineinfo.getString("datatime"));
                    map.put("remark",wineinfo.getString("remark"));
                    map.put("store_name",wineinfo.getString("store_name"));
                    map.put("store_id",wineinfo.getString("store_id"));
                    map.put("send_date_time",wineinfo.getString("send_date_time"));
                    map.put("emp_name",wineinfo.getString("emp_name"));
                    map.put("emp_mobile",wineinfo.getString("emp_mobile"));
                    list.add(map);
                }
                myAdapter.notifyDataSetChanged();
            }
        });
        showWaitDialog("数据查询中...");
        WorkLogic.requestJson(mContext, "NI_MOBILE", postjson, res1, 0);
    }
}
