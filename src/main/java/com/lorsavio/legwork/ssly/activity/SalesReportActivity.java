/*
 * Shows a sales order screen for a product list passed in through the Intent, together with a
 * customer form and a running order total. The initUI method wires the views and shows the first
 * total. After that, delItem and refershOrderFunds adjust the total label in place, and
 * submitInfoData reads that label as the order money. queryCustomInfo fills the form from the
 * server by mobile number. submitInfoData validates the form and posts the sale with per-item
 * totals and summed points. Every exit path (back button, Back key, successful submit) returns the
 * shared produceInfoList under result code 10 with the key "dataInfo".
 */
package com.lorsavio.legwork.ssly.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.Ag_ProductInfo;
import com.lorsavio.legwork.ssly.adapter.SalesProduceInfoAdapter;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DateUtils;
import app.util.StringUtils;
import app.util2.ViewUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalesReportActivity extends BaseStatusActivity {
    private static final int REQUESTCODE = 1;  //请求的标记
    private static final int RESULTCODE = 2;  //返回的标记
    /**
     * Holds the same list instance that the adapter displays, so removals here appear once
     * notifyDataSetChanged is called.
     */
    List<Ag_ProductInfo> produceInfoList = null;
    private EditText mSalesName;
    private EditText mSalesTel;
    private EditText mSalesBBrelative;
    private EditText mBabyAge;
    private EditText mBabyMonth;
    private EditText mCurrentProduce;
    private EditText mSalesAddress;
    private TextView mBabyCsrq;
    private TextView mTotalOrder;
    private EditText mRemarkInfo;
    /**
     * Nothing in this class fills this map; getProductNum hands out the same instance, so its
     * contents come from whoever holds that reference.
     */
    private LinkedHashMap<Integer, EditText> mProductNum = new LinkedHashMap<Integer, EditText>();
    private ListView mProduceListView;
    private SalesProduceInfoAdapter adapter;
    /**
     * Captured when the activity is created, so it supplies today's date as the picker default and
     * as the base for deriving a birthday from months.
     */
    private Calendar mCalendar = Calendar.getInstance();

    // 时间对话框的接口
    DatePickerDialog.OnDateSetListener dataChooseListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
            // DatePicker months are zero-based, so a pick of month 2, day 5 passes "3:5" to
            // DateUtils.getMonthAndDay, and the year is prefixed with a dash.
            String date = year + "-" + DateUtils.getMonthAndDay((month + 1) + ":" + dayOfMonth);
            mBabyCsrq.setText(date);
        }
    };

    /**
     * Must run after setContentView, because every findViewById here depends on that layout.
     */
    private void initUI() {
        mSalesName = (EditText) this.findViewById(R.id.order_salesrName);
        mSalesTel = (EditText) this.findViewById(R.id.order_salesrTel);
        mSalesBBrelative = (EditText) this.findViewById(R.id.order_salesrBBrelative);
        mBabyAge = (EditText) this.findViewById(R.id.order_babyage);
        mBabyMonth = (EditText) this.findViewById(R.id.order_babymonth);
        mCurrentProduce = (EditText) this.findViewById(R.id.order_currentproduce);
        mSalesAddress = (EditText) this.findViewById(R.id.order_salesraddres);
        mBabyCsrq = (TextView) this.findViewById(R.id.order_babycsrq);
        mTotalOrder = (TextView) this.findViewById(R.id.order_totalfunds);
        mRemarkInfo = (EditText) this.findViewById(R.id.orderinfo_remark);
        //获取标题
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        TextView titleTV = (TextView) this.findViewById(R.id.title);
        titleTV.setText(title);
        //获取传递过来的数据
        DataInfo data = intent.getParcelableExtra("produceInfoList");
        // Unchecked cast: the parcelable's list is assumed to hold Ag_ProductInfo items, and a
        // missing "produceInfoList" extra makes data null here.
        produceInfoList = (List<Ag_ProductInfo>) data.getList();
        mProduceListView = (ListView) this.findViewById(R.id.upload_info_listview);
        adapter = new SalesProduceInfoAdapter(this, produceInfoList,2);
        mProduceListView.setAdapter(adapter);
        ViewUtils.setListViewHeightBasedOnChildren(mProduceListView);
        // Sets the initial total that delItem and refershOrderFunds later adjust incrementally
        // instead of recomputing.
        showAllTotal();

        // 返回按钮操作
        ImageView btnBack = (ImageView) this.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands back the current list, including any deletions, so the calling screen can
                // resync its own copy.
                DataInfo data = new DataInfo();
                data.setList(produceInfoList);
                Intent intent = new Intent();
                intent.putExtra("dataInfo", data);
                SalesReportActivity.this.setResult(10, intent);
                SalesReportActivity.this.finish();
            }
        });
        //提交数据
        ImageView btnTemp = (ImageView) this.findViewById(R.id.btn_temp);
        btnTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitInfoData();
            }
        });
        //生日点击事件
        mBabyCsrq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(SalesReportActivity.this, dataChooseListener, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        //点击放大镜的事情
        ImageButton selectBtn = (ImageButton) this.findViewById(R.id.order_selectSales);
        selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryCustomInfo();

            }
        });
    }

    //增加输入判断
    private boolean judgeNum(List<Ag_ProductInfo> infoList) {
        boolean flag = true;
        for (Ag_ProductInfo ag_ProductInfo : infoList) {
            String num = ag_ProductInfo.getCount();
            if (StringUtils.isEmpty(num)) {
                return false;
            } else {
                int numInt;
                try {
                    numInt = Integer.parseInt(num);
                } catch (NumberFormatException e) {
                    return false;
                }
                if (numInt > 999999999 || numInt <= 0) {
                    return false;
                }
            }
        }
        return flag;
    }

    //显示第一列表的数据总价格
    private void showAllTotal() {
        double allTotal = 0.0;
        try {
            for (int i = 0; i < produceInfoList.size(); i++) {
                Ag_ProductInfo ag = produceInfoList.get(i);
                allTotal += Double.parseDouble(ag.getCount()) * Double.parseDouble(ag.getSale_price());
            }
            //保留两位小数
            DecimalFormat df = new DecimalFormat("0.00");
            mTotalOrder.setText(df.format(allTotal));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //填写宝宝月龄时根据月龄推算出生日期
    private void showBabyData() {
        // The date is built once, when the watcher is attached, and is reused for every later
        // edit; the month gets +1 because Calendar months are zero-based.
        String nowData = mCalendar.get(Calendar.YEAR) + "-" + (mCalendar.get(Calendar.MONTH) + 1) + "-" + mCalendar.get(Calendar.DAY_OF_MONTH);
        mBabyMonth.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                if (StringUtils.isEmpty(sequence.toString())) {
                    // This placeholder text doubles as the "no birthday" marker that
                    // submitInfoData turns into an empty string.
                    mBabyCsrq.setText("点击输入宝宝出生日期");
                } else {
                    String monthData = DateUtils.getSimpleMonth(nowData, -Integer.parseInt(sequence.toString()));
                    mBabyCsrq.setText(monthData);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup, such as a missing list extra, is only printed, and the
        // activity stays open as set up so far.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.adapter_ssly_salesreport_listview);
            initUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LinkedHashMap<Integer, EditText> getProductNum() {
        return mProductNum;
    }

    //按手机号码查询客户信息
    private void queryCustomInfo() {
        // The wait dialog opens before validation, so the empty-number branch must close it before
        // returning.
        showWaitDialog("数据查询中...", true);
        //获得电话号码
        String name = mSalesTel.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            CommonTools.alert(this, "手机号码不能为空", 2);
            closeWaitDialog();
            return;
        }
        // Builds {code:GET_QUERY_DATA, value:{model:biz_consumer_dt, filters:[{name:mobile,
        // operation:EQUAL, value:<phone>}]}}.
        JSONObject rootObj = new JSONObject();
        JSONObject valueObj = new JSONObject();
        JSONArray filtersArray = new JSONArray();
        JSONObject filtersObj = new JSONObject();
        try {
            rootObj.put("code", "GET_QUERY_DATA");
            // org.json stores the object reference, so fields put into valueObj afterwards still
            // appear in rootObj.
            rootObj.put("value", valueObj);
            valueObj.put("model", "biz_consumer_dt");
            valueObj.put("filters", filtersArray);
            //filter.筛选条件 ,可以有多个
            filtersArray.put(filtersObj);
            filtersObj.put("name", "mobile");
            filtersObj.put("operation", "EQUAL");
            filtersObj.put("value", name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WorkLogic.requestJson(SalesReportActivity.this, "NI_MOBILE", rootObj, new ResultHandler(SalesReportActivity.this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String result) {
                System.out.println("返回的result" + result);
                closeWaitDialog();
                // The reply is read with fastjson, and the records are expected under the
                // "biz_consumer_dt" key.
                com.alibaba.fastjson.JSONArray jsonArray = JSON.parseObject(result).getJSONArray("biz_consumer_dt");
                if (jsonArray.isEmpty()) {
                    CommonTools.alert(SalesReportActivity.this, "不存在该号码信息", 2);
                } else {
                    // Only the first record is used when several customers share the number.
                    com.alibaba.fastjson.JSONObject json = jsonArray.getJSONObject(0);
                    //设置属性
                    mSalesName.setText(StringUtils.isEmpty(json.getString("cname")) ? "" : json.getString("cname"));
                    mSalesBBrelative.setText(StringUtils.isEmpty(json.getString("baby_relation")) ? "" : json.getString("baby_relation"));
                    mBabyMonth.setText(StringUtils.isEmpty(json.getString("age_month")) ? "" : json.getString("age_month"));
                    mCurrentProduce.setText(StringUtils.isEmpty(json.getString("curr_product")) ? "" : json.getString("curr_product"));
                    mSalesAddress.setText(StringUtils.isEmpty(json.getString("addr")) ? "" : json.getString("addr"));
                    // An empty birthday restores the placeholder so it still reads as unset at
                    // submit time.
                    mBabyCsrq.setText(StringUtils.isEmpty(json.getString("birthday")) ? "点击输入宝宝出生日期" : json.getString("birthday"));
                    mRemarkInfo.setText(StringUtils.isEmpty(json.getString("remark")) ? "" : json.getString("remark"));
                }
            }
        }, false, true), 0);
    }


    //提交按钮的操作
    public void submitInfoData() {
        if (judgeNum(produceInfoList)) {
            SharedPreferences spref = PreferenceManager.getDefaultSharedPreferences(this);
            //获取数据不能为空
            if (produceInfoList.isEmpty()) {
                CommonTools.alert(this, "无数据可以提交", 2);
                return;
            }
            String cName = mSalesName.getText().toString().trim();
            if (StringUtils.isEmpty(cName)) {
                CommonTools.alert(this, "购买者姓名不能为空", 2);
                return;
            }
            String cTel = mSalesTel.getText().toString().trim();
            if (StringUtils.isEmpty(cTel)) {
                CommonTools.alert(this, "电话不能为空", 2);
                return;
            }
            String ageMonth = mBabyMonth.getText().toString().trim();
            if (StringUtils.isEmpty(ageMonth)) {
                CommonTools.alert(this, "宝宝月龄不能为空", 2);
                return;
            }
            String cAddress = mSalesAddress.getText().toString().trim();
            if (StringUtils.isEmpty(cAddress)) {
                CommonTools.alert(this, "家庭住址不能为空", 2);
                return;
            }
            //出生日期，未选择时为空
            String birthday = mBabyCsrq.getText().toString().trim().equals("点击输入宝宝出生日期") ? "" : mBabyCsrq.getText().toString().trim();
            //开启一个dialog
            showWaitDialog("数据提交中...", true);
            //组成请求结构
            JSONObject rootObj = new JSONObject();
            JSONObject valueObj = new JSONObject();
            JSONObject valueArray = new JSONObject();
            JSONArray itemsArray = new JSONArray();
            try {
                rootObj.put("code", "SUBMIT_FORM_DATA2");
                rootObj.put("value", valueObj);
                //model
                valueObj.put("model", "jxc_sales");
                valueObj.put("values", valueArray);

                // Employee id comes from the default SharedPreferences under "userid_2", and an
                // empty string is used when it is absent.
                valueArray.put("empId", spref.getString("userid_2",""));
                // The money sent is the displayed running total, not a sum recomputed from the
                // items.
                valueArray.put("money", mTotalOrder.getText().toString().trim());
                valueArray.put("cname", mSalesName.getText().toString().trim());
                valueArray.put("mobile", mSalesTel.getText().toString().trim());
                valueArray.put("babyRelation", mSalesBBrelative.getText().toString().trim());
                valueArray.put("ageYear", mBabyAge.getText().toString().trim());
                valueArray.put("ageMonth", ageMonth);
                valueArray.put("currProduct", mCurrentProduce.getText().toString().trim());
                valueArray.put("addr", mSalesAddress.getText().toString().trim());
                valueArray.put("remark", mRemarkInfo.getText().toString().trim());
                //items数组
                valueArray.put("items", itemsArray);
                valueArray.put("birthday", birthday);

                DecimalFormat df = new DecimalFormat("0.00");
                int points = 0; //总共的点数
                for (int i = 0; i < produceInfoList.size(); i++) {
                    Ag_ProductInfo info = produceInfoList.get(i);
                    JSONObject productObj = new JSONObject();
                    //计算点数
                    double price = Double.parseDouble(info.getSale_price());
                    // Parsed through float and truncated. judgeNum has already required a plain
                    // integer, so this gives the same whole number.
                    int count = (int)Float.parseFloat(info.getCount());   //售卖多少个
                    // A missing per-item point value counts as 0. For example, cus_point "5" with
                    // count 3 adds 15 to points.
                    int cusPoint = Integer.parseInt(StringUtils.isEmpty(info.getCus_point())?"0":info.getCus_point());   //每个商品的点数是多少
                    productObj.put("productId", info.getId());
                    productObj.put("price", "" + df.format(price));
                    productObj.put("num", "" + count);
                    points += cusPoint * count;//总共点数
                    // Per-line total is count times price with two decimals. For example, 3 × 12.5
                    // gives "37.50".
                    double total = (count) * price;
                    productObj.put("total", df.format(total));
                    itemsArray.put(productObj);


                }
                // Points are sent as a string, like the other numeric fields in this payload.
                valueArray.put("points", points + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            WorkLogic.requestJson(SalesReportActivity.this, "NI_MOBILE", rootObj, new ResultHandler(SalesReportActivity.this, new RequestSuccListener() {
                @Override
                public void doWhenSucc(String result) {
                    closeWaitDialog();
                    //提示处理成功
                    CommonTools.alert(SalesReportActivity.this, "处理成功！", 1);
                    //去除数据
                    produceInfoList.clear();
                    DataInfo data = new DataInfo();
                    data.setList(produceInfoList);
                    Intent intent = new Intent();
                    intent.putExtra("dataInfo", data);
                    SalesReportActivity.this.setResult(10, intent);
                    //关闭
                    SalesReportActivity.this.finish();
                }
            }, false, true), 0);
        } else {
            // Reached when any count fails judgeNum; no request is built in this case.
            CommonTools.alert(SalesReportActivity.this, "数字输入格式不正确，请确认后在提交", 2);
            closeWaitDialog();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //监听返回按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back press is handled, because repeat events are ignored. The result is
        // set before finish so the caller receives the current list.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            DataInfo data = new DataInfo();
            data.setList(produceInfoList);
            Intent intent = new Intent();
            intent.putExtra("dataInfo", data);
            SalesReportActivity.this.setResult(10, intent);
            SalesReportActivity.this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    //删除一条数据前弹出确认框
    public void delItem(final int position) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        //定义一个alterDialog的变量
        alert.setIcon(R.drawable.ask);
        alert.setTitle("是否删除该条目");
        //确定按钮的监听
        alert.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Ag_ProductInfo info = produceInfoList.get(position);
                    //获取这个位置的商品价格
                    String count = info.getCount();
                    String price = info.getSale_price();
                    // Empty count or price strings count as zero, so the item is still removed and
                    // the total is unchanged.
                    count = count.equals("") ? "0" : count;
                    price = price.equals("") ? "0" : price;
                    double allPrice = Double.parseDouble(count) * Double.parseDouble(price);

                    // Works from the label's current text. If that text is not numeric, the
                    // exception skips both the total update and the removal.
                    double temp = Double.parseDouble(mTotalOrder.getText().toString());
                    //保留两位小数
                    DecimalFormat df = new DecimalFormat("0.00");
                    mTotalOrder.setText(df.format(temp - allPrice));
                    // The total is updated before removal because the position index refers to the
                    // list as it is now.
                    produceInfoList.remove(position);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        //取消按钮的监听
        alert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alert.create().show();
    }

    /**
     * 当数字框中的数字有输入变化的时候，实现价格总数的改变
     *
     * @param price
     */
    public void refershOrderFunds(double price) {
        try {
            String totalFund = mTotalOrder.getText().toString().trim();
            double temp = Double.parseDouble(totalFund);
            temp = temp + price;
            //保留两位小数
            DecimalFormat df = new DecimalFormat("0.00");
            mTotalOrder.setText(df.format(temp));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

}
