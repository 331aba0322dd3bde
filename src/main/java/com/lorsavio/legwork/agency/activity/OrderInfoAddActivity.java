/*
 * Builds an order screen: the user picks products, enters a quantity for each, chooses a funding
 * category and submits the order to the server. onCreate starts two things at once. A background
 * refresh of the local funding-category table ends by calling initUI on the main thread, which
 * binds views and click handlers, and a request fetches the agency's balance. Selected products
 * live in mSelectedProduct, and their quantity fields live in mSelectedProductNum under the same
 * list positions; delItem and the clear button keep the two in step, and submit reads them by
 * index. The running order total is held in mOrderInfo and changed only through refershOrderFunds.
 */
package com.lorsavio.legwork.agency.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.agency.adapter.OrderProductInfoAdapter;
import com.lorsavio.legwork.domain.Ag_OrderInfo;
import com.lorsavio.legwork.domain.Ag_ProductInfo;
import com.lorsavio.lib.activity.InfoSelectActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.DebugLog;
import app.util.NumberUtils;
import app.info.CommonTools;
import app.business.DataMgr;

public class OrderInfoAddActivity extends BaseStatusActivity
{
    private final String TAG = "OrderInfoAddActivity";

    /**
     * Funding-category table name, used for the local lookup and insert, for DataMgr's refresh and
     * as the table shown by InfoSelectActivity.
     */
    private final String TABNAME_SPECIALFUNDS = "t_jxs_funding_category";
    /**
     * Id returned by the category picker; submit sends it only when the displayed category differs
     * from the normal-funds label.
     */
    private String mSpecialFundsCategoryId;
    /**
     * Label of the normal funds category; it is the name of the row ensured in the local table and
     * also the text submit compares against to decide usingSpecialFunds.
     */
    private String nomalFundsName = "普通资金";
    private TextView mSpecialFundsNameView;
    /**
     * Request code for the category picker; product selection uses the literal code 1.
     */
    private final int REQUESTCODE_SPECIALFUNDS = 11;

    private Context           mContext;
    private LinearLayout mBasicOrderInfoFrame;
    private LinearLayout mOrderInfoContentPanel;
    private LinearLayout mOrderInfoBottomPanel;
    private LinearLayout mDetailOrderInfoFrame;
    private LinearLayout mOrderInfoContentItem;
    private TextView     mOrderInfoBasicName;
    private TextView     mOrderFrameDivider;
    private TextView     mOrderInfoDetailName;
    private TextView     mTotalFunds;


    private ImageView    mB_submit;
    private ListView     mLv;
    private EditText     mRemark;
    private TextView mBalance;

    /**
     * Both panels start expanded; each click flips its flag and the refresh methods set visibility
     * from the new value.
     */
    private boolean mBasicFrameOpen  = true;

    private boolean mDetailFrameOpen = true;

    /**
     * Products chosen for the order, in display order; onActivityResult appends to it and skips
     * ids already present.
     */
    private List<Ag_ProductInfo>          mSelectedProduct    = new ArrayList<Ag_ProductInfo>();
    /**
     * Quantity input per product, keyed by the product's position in mSelectedProduct. submit
     * looks entries up by index and delItem renumbers keys after a removal, so keys must stay
     * equal to list positions.
     */
    private LinkedHashMap<Integer, EditText> mSelectedProductNum = new LinkedHashMap<Integer, EditText>();

    private SharedPreferences mSp;

    /**
     * Holds the running order total; created fresh in onCreate, so initUI displays its starting
     * total.
     */
    private Ag_OrderInfo mOrderInfo;

    /**
     * Workflow model name from the "param" intent extra, sent as "model" by submit.
     */
    private String mWorkflowType;

    /**
     * Created with the activity on the main thread, so runnables posted to it from the worker
     * thread in refreshData run on the main thread.
     */
    private Handler mUIHandler = new Handler();

    private OrderProductInfoAdapter mAdapter;

    /**
     * Database work runs on a plain thread. initUI is posted back whether or not that work failed,
     * since any exception is only printed, and the wait dialog is closed before views are bound.
     */
    private void refreshData()
    {
        showWaitDialog("加载页面中...", true);
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    DataMgr.updateAction(mContext,TABNAME_SPECIALFUNDS);
                    // make sure the normal funds category exists locally
                    if(Database.execQuery(OrderInfoAddActivity.this
                            ,"select * from "+TABNAME_SPECIALFUNDS+" where name = ?",new String[]{nomalFundsName}).size()<=0){
                        // The normal category gets Integer.MAX_VALUE as its id, turned into text
                        // because the arguments are a String array.
                        String sql = "insert into "+TABNAME_SPECIALFUNDS +"(id,name) values(?,?);";
                        Database.execSql(OrderInfoAddActivity.this,sql,new String[]{Integer.MAX_VALUE+"", nomalFundsName});
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                mUIHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        closeWaitDialog();
                        initUI();
                    }
                });
            }
        }).start();
    }

    /**
     * Asks GET_INFO3 for the single agency record; the reply goes to listener2, which shows the
     * agency's funds as the balance.
     */
    private void getAgencyInfo(){
        JSONObject dataJson = produceGETINFO3Json(new String[]{"get_single_agency"}, null);
        WorkLogic.requestJson(this, "GET_INFO3", dataJson,new ResultHandler(this,listener2,false,true)
                ,0);
    }

    /**
     * Reads "funds" from the first entry of the "get_single_agency" array. It looks the balance
     * view up itself instead of using the field, because this reply can arrive before initUI has
     * bound mBalance. Any parse failure, such as an empty array, is only printed and leaves the
     * balance text as it was.
     */
    private RequestSuccListener listener2 = new RequestSuccListener()
    {
        @Override
        public void doWhenSucc(String data)
        {
            DebugLog.log(TAG,data);
            try
            {
                JSONObject json = new JSONObject(data);
                JSONArray array = json.getJSONArray("get_single_agency");
                JSONObject object = array.getJSONObject(0);
                String funds = object.getString("funds");

                {
                    log("解析开始");
                    mBalance = (TextView) findViewById(R.id.order_Balance);
                    mBalance.setText(funds +"元");

                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    /**
     * Handles the special-fund query sent by sendMessage: takes the first row of
     * "jxs_agency_funding" and shows its available_amount as the balance. An empty array returns
     * early, so the balance stays at the "0元" set when the category was picked.
     */
    private RequestSuccListener listener = new RequestSuccListener()
    {
        @Override
        public void doWhenSucc(String data)
        {
            DebugLog.log(TAG,data);
            try
            {
                JSONObject json = new JSONObject(data);
                {
                    log("解析开始");
                    JSONArray dataJsonArray = json.getJSONArray("jxs_agency_funding");
                    if(dataJsonArray.length() == 0){
                        return ;
                    }
                    JSONObject dataJson = dataJsonArray.getJSONObject(0);
                    String specialFundsId = dataJson.getString("id");

                    String specialFundsBalance = dataJson.getString("available_amount");

                    String specialFundsName = dataJson.getString("name");

                    log(specialFundsName+ specialFundsId +specialFundsBalance);

                    mBalance.setText(specialFundsBalance +"元");
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    /**
     * Builds a GET_QUERY_DATA request for the jxs_agency_funding model with one filter, id EQUAL
     * categoryId; the reply goes to listener.
     */
    private void sendMessage(String categoryId){
        JSONObject json = new JSONObject();
        JSONObject value = new JSONObject();
        JSONArray filters = new JSONArray();
        JSONObject filter = new JSONObject();
        try
        {
            json.put("code","GET_QUERY_DATA");
            json.put("value", value);
            value.put("model", "jxs_agency_funding");
            value.put("filters", filters);
            {
                // The filter is added to the array before its fields are set; JSONArray keeps the
                // object itself, so the fields still appear in the request.
                filters.put(filter);
                filter.put("name", "id");
                filter.put("operation", "EQUAL");
                filter.put("value", categoryId);
            }
            WorkLogic.requestJson(this, "NI_MOBILE",json,new ResultHandler(this,listener,false,true)
                    , 0);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Must run on the main thread after setContentView, since it looks up every view and attaches
     * all click handlers; refreshData posts it through mUIHandler for that reason.
     */
    private void initUI()
    {
        TextView titleTv   = (TextView) findViewById(R.id.title);
        ImageView iv_left  = (ImageView) findViewById(R.id.btn_back);
        mB_submit = (ImageView) findViewById(R.id.btn_temp);
        mLv = (ListView) findViewById(R.id.upload_info_listview);
        mRemark = ((EditText) findViewById(R.id.orderinfo_remark));
        mBasicOrderInfoFrame = ((LinearLayout) findViewById(R.id.orderinfo_basic));
        mOrderInfoContentItem = ((LinearLayout) findViewById(R.id.orderinfo_contentinfo));
        mDetailOrderInfoFrame = ((LinearLayout) findViewById(R.id.orderinfo_detail));
        mOrderInfoContentPanel = ((LinearLayout) findViewById(R.id.content_panel));
        mOrderInfoBottomPanel = ((LinearLayout) findViewById(R.id.panel_bottom));
        mOrderFrameDivider = (TextView) findViewById(R.id.order_framedivider);
        TextView clearButton = (TextView) findViewById(R.id.btn_clear);
        TextView addButton = (TextView) findViewById(R.id.btn_add);
        mOrderInfoBasicName = (TextView) findViewById(R.id.orderinfo_basicframename);
        mOrderInfoDetailName = (TextView) findViewById(R.id.orderinfo_detailframename);
        mTotalFunds = (TextView) findViewById(R.id.order_totalfunds);
        mSpecialFundsNameView = (TextView) findViewById(R.id.specialFundsName);
        // listener2 may already have set mBalance; looking it up again by the same id gives the
        // same view.
        mBalance = (TextView) findViewById(R.id.order_Balance);


        Intent intent = getIntent();
        mWorkflowType = intent.getStringExtra("param");
        titleTv.setText(intent.getStringExtra("title"));

        // Shows the starting total; later changes reach this view through refershOrderFunds.
        mTotalFunds.setText(mOrderInfo.getTotal() + "元");

        mAdapter = new OrderProductInfoAdapter(this,
                mSelectedProduct);
        mLv.setAdapter(mAdapter);
        mBasicOrderInfoFrame.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                refreshBasicInfoState();
            }
        });
        mDetailOrderInfoFrame.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                refreshDetailInfoState();
            }
        });

        iv_left.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                back();
            }
        });

        mB_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Submission is refused when no product is selected. Otherwise each quantity field
                // in the map is checked in key order, and the first invalid one gets focus and
                // stops the check.
                if (mSelectedProduct.isEmpty())
                {
                    CommonTools.alert(mContext, "无可提交数据！", 2);
                }
                else
                {
                    Set<Integer> keys = mSelectedProductNum.keySet();
                    Iterator<Integer> it = keys.iterator();
                    boolean flag = true;
                    while (it.hasNext())
                    {
                        int key = it.next();
                        EditText et = mSelectedProductNum.get(key);
                        String val = et.getText().toString().trim();
                        // After trimming, an empty string or a value made only of zeros (such as
                        // "0" or "00") is rejected.
                        if (val.equals("") || val.matches("0+"))
                        {
                            flag = false;
                            CommonTools.alert(mContext, "数量不能为空或0！", 2);

                            et.requestFocus();

                            break;
                        }
                    }
                    if (flag)
                    {
                        // The request starts only after the user confirms; the wait dialog is
                        // shown first, then submit sends the order.
                        AlertDialog.Builder ab = new AlertDialog.Builder(mContext);
                        ab.setIcon(R.drawable.ask);
                        ab.setTitle("确认  数据上报?");
                        ab.setPositiveButton("确认", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                ((OrderInfoAddActivity) mContext).showWaitDialog("数据提交中,请稍后...", true);
                                submit();
                            }
                        });
                        ab.setNegativeButton("取消", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                            }
                        });
                        ab.create().show();
                    }
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Clearing asks for confirmation and does nothing when the list is already empty.
                if (!mSelectedProduct.isEmpty())
                {
                    AlertDialog.Builder ab = new AlertDialog.Builder(mContext);
                    ab.setIcon(R.drawable.ask);
                    ab.setTitle("确认清空数据?");
                    ab.setPositiveButton("确认", new DialogInterface.OnClickListener()
                    {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {

                            mSelectedProduct.clear();
                            mSelectedProductNum.clear();
                            mAdapter.notifyDataSetChanged();
                            // Subtracting the current total brings it to zero, e.g. a total of
                            // 15.83 gets increment -15.83 and is shown as "0.00元".
                            refershOrderFunds(0 - mOrderInfo.getTotal());

                        }
                    });
                    ab.setNegativeButton("取消", new DialogInterface.OnClickListener()
                    {

                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {

                        }
                    });
                    ab.create().show();
                }

            }
        });

        addButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The chosen products come back in onActivityResult under request code 1.
                Intent intent = new Intent(mContext, ProductInfoSelectActivity.class);
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        mSpecialFundsNameView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                // The picker receives the funding-category table name and its title; the choice
                // returns under REQUESTCODE_SPECIALFUNDS.
                Intent intent = new Intent(mContext, InfoSelectActivity.class);
                intent.putExtra("tabname", TABNAME_SPECIALFUNDS);
                intent.putExtra("infoname", "专项资金类别");
                startActivityForResult(intent, REQUESTCODE_SPECIALFUNDS);
            }
        });

    }

    /**
     * Builds {"value":[{"code":name,"data":...}, ...]} with one entry per entity name. When params
     * is null no "data" key is added; otherwise params[i] goes with entity i, and a null entry
     * becomes an empty string. If params is given it needs at least as many entries as
     * entityNames, because only JSONException is caught here. Example: {"get_single_agency"} with
     * null params gives {"value":[{"code":"get_single_agency"}]}.
     */
    public static JSONObject produceGETINFO3Json(String[] entityNames, JSONObject[] params){
        JSONObject json = new JSONObject();
        JSONArray arr = new JSONArray();
        try
        {
            for(int i = 0; i < entityNames.length; i++){
                String entityName = entityNames[i];
                JSONObject obj = new JSONObject();
                obj.put("code", entityName);
                if(params != null){
                    JSONObject param = params[i];
                    if(param != null){
                        obj.put("data", param);
                    }else{
                        obj.put("data", "");
                    }
                }

                arr.put(obj);
            }
            json.put("value", arr);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A picker closed without a result gives null data, and both cases below read extras from
        // it.
        if(data == null){
            return;
        }

        switch(requestCode){
            case REQUESTCODE_SPECIALFUNDS:
                // The id is stored for every choice, including the normal one, but submit sends it
                // only for special funds.
                this.mSpecialFundsCategoryId = data.getStringExtra("infoid");
                String specialFundsName = data.getStringExtra("infoname");
                // The placeholder text and the normal-funds label both mean normal funds: the
                // label is shown and the agency balance is reloaded. Any other name is a special
                // fund, whose balance is reset to "0元" until the query reply replaces it.
                if(specialFundsName.equals("点击选择")){
                    String name = nomalFundsName;
                    mSpecialFundsNameView.setText(name);
                    getAgencyInfo();
                }else if(specialFundsName.equals(nomalFundsName)){
                    mSpecialFundsNameView.setText(nomalFundsName);
                    getAgencyInfo();
                }else{
                    mSpecialFundsNameView.setText(specialFundsName);
                    mBalance.setText("0元");
                    sendMessage(mSpecialFundsCategoryId);

                }
                break;
            case 1:
                // Each picked product is appended unless a product with the same id is already in
                // the list, so picking the same product twice keeps one row.
                DataInfo                                    dataInfo = data
                        .getParcelableExtra("dataInfo");

                for (Object value : dataInfo.getMap().values())
                {
                    Ag_ProductInfo info = (Ag_ProductInfo) value;
                    boolean isExist = false;
                    for (int i = 0; i < mSelectedProduct.size(); i++)
                    {
                        Ag_ProductInfo tmp = mSelectedProduct.get(i);
                        if (info.getId().equals(tmp.getId()))
                        {
                            isExist = true;
                            break;
                        }
                    }

                    if (!isExist)
                    {
                        mSelectedProduct.add(info);
                    }
                }
                // This is the last case, so no break is needed.
                mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before the initUI posted by refreshData looks views up.
        setContentView(R.layout.ag_orderinfo_add_bmq);
        mContext = this;
        mSp = PreferenceManager.getDefaultSharedPreferences(this);

        mOrderInfo = new Ag_OrderInfo();

        // refreshData and getAgencyInfo run concurrently, and their completion order is not fixed.
        refreshData();

        getAgencyInfo();
    }


    /**
     * Toggles the basic section: the divider and content item are shown or hidden together, and
     * the title icon switches between the open and closed drawables.
     */
    private void refreshBasicInfoState()
    {
        mBasicFrameOpen = !mBasicFrameOpen;
        if (mBasicFrameOpen)
        {
            mOrderFrameDivider.setVisibility(View.VISIBLE);
            mOrderInfoContentItem.setVisibility(View.VISIBLE);
            mOrderInfoBasicName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.table_right_icon_3, 0, 0, 0);
        }
        else
        {
            mOrderFrameDivider.setVisibility(View.GONE);
            mOrderInfoContentItem.setVisibility(View.GONE);
            mOrderInfoBasicName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.table_right_icon_2, 0, 0, 0);

        }
    }

    /**
     * Same toggle for the detail section, covering the content and bottom panels.
     */
    private void refreshDetailInfoState()
    {
        mDetailFrameOpen = !mDetailFrameOpen;
        if (mDetailFrameOpen)
        {
            mOrderInfoContentPanel.setVisibility(View.VISIBLE);
            mOrderInfoBottomPanel.setVisibility(View.VISIBLE);
            mOrderInfoDetailName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.table_right_icon_3, 0, 0, 0);
        }
        else
        {
            mOrderInfoContentPanel.setVisibility(View.GONE);
            mOrderInfoBottomPanel.setVisibility(View.GONE);
            mOrderInfoDetailName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.table_right_icon_2, 0, 0, 0);
        }
    }

    /**
     * Builds {"value":{"model":mWorkflowType,"value":{items, agencyId, total, remark, ordType,
     * usingSpecialFunds and optionally specialFundsCategory}}} and sends it as ADD_ORDER_INFO. On
     * success an alert is shown and the screen closes through back(). If building the JSON throws,
     * the error is printed and the partly filled request is still sent.
     */
    private void submit()
    {
        JSONObject params = new JSONObject();
        JSONObject m0 = new JSONObject();
        JSONObject m1 = new JSONObject();
        JSONArray a2 = new JSONArray();
        try
        {
            for (int i = 0; i < mSelectedProduct.size(); i++)
            {
                Ag_ProductInfo product = mSelectedProduct.get(i);

                // The quantity is looked up by list index, which depends on map keys matching list
                // positions.
                EditText et = mSelectedProductNum.get(i);
                String num = et.getText().toString();

                JSONObject obj = new JSONObject();
                obj.put("productId", product.getId());
                obj.put("price", product.getPrice());
                obj.put("num", num);

                a2.put(obj);

            }
            m1.put("items", a2);
            // The agency id comes from the "userid_2" preference, or an empty string when it is
            // absent.
            m1.put("agencyId", mSp.getString("userid_2", ""));
            // The running total is sent as text, e.g. 15.83 becomes "15.83".
            m1.put("total", Double.toString(mOrderInfo.getTotal()));
            m1.put("remark", mRemark.getText().toString());
            m1.put("ordType", "1");
            // Special funds are detected from the displayed category text, not from
            // mSpecialFundsCategoryId: any text other than the normal-funds label sets
            // usingSpecialFunds to 1 and sends the picked id.
            if(!nomalFundsName.equals(mSpecialFundsNameView.getText().toString().trim())){
                m1.put("usingSpecialFunds", 1);
                m1.put("specialFundsCategory", mSpecialFundsCategoryId);
                log("专项资金1");
            }else{
                m1.put("usingSpecialFunds", 0);
                log("普通资金0");
            }

            m0.put("value", m1);
            m0.put("model", mWorkflowType);

            params.put("value", m0);


        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        RequestSuccListener requestSuccListener = new RequestSuccListener()
        {
            @Override
            public void doWhenSucc(String data)
            {
                CommonTools.alert(mContext, "处理成功！", 1);

                back();
            }
        };
        WorkLogic.requestJson(this, "ADD_ORDER_INFO", params,
                new ResultHandler(mContext, requestSuccListener, false, true), 0);
    }

    /**
     * Takes a list position. After confirmation it removes the product's amount from the total,
     * removes the product, and rebuilds the quantity map so keys still match positions.
     */
    public void delItem(final int position)
    {
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setIcon(R.drawable.ask);
        ab.setTitle("确认删除该项?");
        ab.setPositiveButton("确认", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                try
                {
                    // Price and quantity are parsed before anything is removed, so a bad value
                    // aborts with an alert and leaves the list, map and total untouched; an empty
                    // quantity counts as 0.
                    double price = Double.parseDouble(mSelectedProduct.get(position).getPrice());
                    String numStr = mSelectedProductNum.get(position).getText().toString();
                    int num = Integer.parseInt(numStr.equals("") ? "0" : numStr);
                    // Example: price 2.5 and quantity 4 give an increment of -10.0.
                    refershOrderFunds(0 - price * num);
                    mSelectedProduct.remove(position);
                    // Keys below the position keep their number, keys above it drop by one, and
                    // the removed key is left out. Example: keys 0,1,2 with position 1 become 0
                    // (was 0) and 1 (was 2).
                    LinkedHashMap<Integer, EditText> temp = new LinkedHashMap<Integer, EditText>();
                    {
                        Set<Integer> set = mSelectedProductNum.keySet();
                        Iterator<Integer> it = set.iterator();
                        while (it.hasNext())
                        {
                            int key = it.next();
                            if (key > position)
                            {
                                EditText et = mSelectedProductNum.get(key);
                                temp.put(key - 1, et);
                            }
                            else if (key < position)
                            {
                                EditText et = mSelectedProductNum.get(key);
                                temp.put(key, et);
                            }
                        }
                    }
                    mSelectedProductNum = null;
                    mSelectedProductNum = temp;

                    mAdapter.notifyDataSetChanged();
                    System.gc();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    CommonTools.alert(mContext, "删除失败，单价或数量无效！", 2);
                }
            }
        });
        ab.setNegativeButton("取消", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {

            }
        });
        ab.create().show();
    }

    /**
     * Returns the live map, not a copy. delItem replaces the field with a new map, so a reference
     * taken before a deletion does not see later changes.
     */
    public LinkedHashMap<Integer, EditText> getmSelectedProductNum()
    {
        return mSelectedProductNum;
    }

    /**
     * Adds increment to the stored total and rounds the sum to two decimals by formatting it. It
     * parses that text back, then stores and shows it, so the stored and displayed totals agree.
     * Example: 12.5 plus 3.333 gives 15.833, formatted "15.83" and stored as 15.83. If formatting
     * or parsing throws, an out-of-range alert is shown and the total is unchanged.
     */
    public void refershOrderFunds(double increment)
    {
        try
        {
            double current = mOrderInfo.getTotal();
            double expectedTotal = current + increment;
            String expectedTotalStr = moneyTypeFormat(expectedTotal);
            double finalTotal = NumberUtils.parseDouble(expectedTotalStr);
            mOrderInfo.setTotal(finalTotal);
            mTotalFunds.setText(expectedTotalStr + "元");

        }
        catch (Exception e)
        {
            e.printStackTrace();
            CommonTools.alert(this, "您输入的数字超出范围！", 2);
        }

    }

    /**
     * Pattern "0.00" gives exactly two decimals, at least one integer digit and no grouping: 0.5
     * becomes "0.50" and 1234.5 becomes "1234.50".
     */
    private String moneyTypeFormat(double value)
    {
        DecimalFormat df = new DecimalFormat();
        String style = "0.00";
        df.applyPattern(style);
        return df.format(value);
    }
}
