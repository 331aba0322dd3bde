/*
 * Keeps an in-memory list of product stock entries, shows it in a list, and submits the whole list
 * to the server as one form. Entries are created and edited in KwStockAddActivity. The add button
 * and an item tap both start it for a result, and onActivityResult either appends a new entry
 * (refusing a second one with the same product id) or replaces the tapped entry at currPostion. A
 * long press deletes an entry after confirmation. Submit asks for confirmation, then goodsInfoUpd
 * turns every entry into a JSON item with computed quantities and totals and calls back() once the
 * request succeeds.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.KwjyProductInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.KwjyStoreInfo;

import java.util.ArrayList;
import java.util.List;

import app.business.DataMgr;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.DebugLog;
import app.util.NumberUtils;

/**
 * 产品库存上报页面
 */
public class KwGoodsUploadActivity extends BaseStatusActivity {

    /**
     * Entries shown by the adapter and sent on submit; the adapter reads this list directly, so
     * every change to it must be followed by notifyDataSetChanged.
     */
    List<KwjyProductInfo> dataList = new ArrayList<>();
    /**
     * Request code for adding a new entry; onActivityResult tells add results from edit results
     * only by this code, not by the result code.
     */
    public static int RQUESTCODE = 1416;
    /**
     * Request code for editing the entry at currPostion.
     */
    public static int RQUESTCODE2 = 1417;
    private Context mContext = this;
    /**
     * Store id read from the "shop_id_2" preference in onCreate; an empty string if the preference
     * is absent.
     */
    private String storeid;
    /**
     * Employee id read from "userid_2"; written into each submitted item.
     */
    private String empid;
    //当前修改的列表位置
    private int currPostion = 0;
    //=================================================================================================
    //region =======================================数据配置 Adapter配置========================================

    class KwGoodsUploadAdapter extends BaseAdapter {
        /**
         * Tag passed to DebugLog by log().
         */
        private final String TAG = "KwGoodsUploadAdapter";

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A row is inflated only when no recycled view is given, and its text views are cached
            // in a ViewHolder stored as the view's tag, so reused rows skip findViewById.
            ViewHolder viewHolder = null;

            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.kw_goods_item, null);

                viewHolder = new ViewHolder();

                viewHolder.setTvName((TextView) convertView.findViewById(R.id.tvProduct));
                viewHolder.setTvBig((TextView) convertView.findViewById(R.id.bigNum));
                viewHolder.setTvSmall((TextView) convertView.findViewById(R.id.smallNum));
                viewHolder.setTvBig2((TextView) convertView.findViewById(R.id.bigNum2));
                viewHolder.setTvSmall2((TextView) convertView.findViewById(R.id.smallNum2));

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Each row shows the product name and both pairs of big and small quantities exactly
            // as the stored strings.
            KwjyProductInfo item = dataList.get(position);

            //填充数据
            viewHolder.getTvName().setText(item.getName());//显示名称
            viewHolder.getTvBig().setText(item.getBig_num());//大件数量
            viewHolder.getTvSmall().setText(item.getSmall_num());//小件数量
            viewHolder.getTvBig2().setText(item.getBig_num2());//大件数量2
            viewHolder.getTvSmall2().setText(item.getSmall_num2());//小件数量2

            return convertView;
        }

        void log(String value) {
            DebugLog.log(TAG, value);
        }

        /**
         * Holds the five text views of one row.
         */
        class ViewHolder {
            private TextView tvName;
            private TextView tvBig;
            private TextView tvSmall;
            private TextView tvBig2;
            private TextView tvSmall2;

            public TextView getTvName() {
                return tvName;
            }

            public void setTvName(TextView tvName) {
                this.tvName = tvName;
            }

            public TextView getTvBig() {
                return tvBig;
            }

            public void setTvBig(TextView tvBig) {
                this.tvBig = tvBig;
            }

            public TextView getTvSmall() {
                return tvSmall;
            }

            public void setTvSmall(TextView tvSmall) {
                this.tvSmall = tvSmall;
            }

            public TextView getTvBig2() {
                return tvBig2;
            }

            public void setTvBig2(TextView tvBig2) {
                this.tvBig2 = tvBig2;
            }

            public TextView getTvSmall2() {
                return tvSmall2;
            }

            public void setTvSmall2(TextView tvSmall2) {
                this.tvSmall2 = tvSmall2;
            }
        }
    }

    /**
     * Created in initUI; onActivityResult and the delete action rely on it being set before they
     * run.
     */
    private KwGoodsUploadAdapter mAdapter;
    /**
     * Default shared preferences, read in onCreate and read again during submit for the employee
     * id.
     */
    private SharedPreferences mSp = null;
    //endregion =========================================================================================

    //=================================================================================================
    //region ===================================数据网络交互=============================================

    //往服务端提交数据
    private void goodsInfoUpd() {

        // The payload nests as root, then value, then values, then items, with one item object per
        // list entry.
        JSONObject root = new JSONObject();
        JSONObject vlaueObject = new JSONObject();
        JSONObject valueValues = new JSONObject();

        // Running sum of each item's currTotal; sent as the form's currTotal.
        double totalPay = 0;
        // Running sum of each item's caterTotal; sent as the form's caterTotal.
        double totalGet = 0;

        JSONArray items = new JSONArray();
        // Any JSONException while building the payload is caught and printed, and then neither the
        // wait dialog below nor the request is started.
        try {
            for (KwjyProductInfo item : dataList) {
                JSONObject unit = new JSONObject();
                // Quantities and prices are parsed from the stored strings through NumberUtils.
                double big_num = NumberUtils.parseDouble(item.getBig_num());
                double small_num = NumberUtils.parseDouble(item.getSmall_num());
                int wine_unit_rat = NumberUtils.parseInt(item.getWine_unit_rat());
                // Converts big units to small units with the unit ratio. With big 2, ratio 6 and
                // small 3, the quantity is 2*6+3 = 15, and a price of 10 gives a total of 150.
                double cater_quantity = big_num * wine_unit_rat + small_num;
                double cater_total = cater_quantity * NumberUtils.parseDouble(item.getWine_cater_mobile_price());

                double big_num2 = NumberUtils.parseDouble(item.getBig_num2());
                double small_num2 = NumberUtils.parseDouble(item.getSmall_num2());
                // The second quantity pair uses the same ratio but is priced with the curr price
                // instead of the cater price.
                wine_unit_rat = NumberUtils.parseInt(item.getWine_unit_rat());
                double curr_quantity = big_num2 * wine_unit_rat + small_num2;
                double curr_total = curr_quantity * NumberUtils.parseDouble(item.getWine_curr_mobile_price());

                unit.put("storeId", storeid);
                unit.put("empId", empid);
                unit.put("productId", item.getId());
                // The raw entered strings are sent alongside the computed totals, so the server
                // gets both the counts and the derived amounts.
                unit.put("currSmallQuantity", item.getSmall_num2());
                unit.put("currBigQuantity", item.getBig_num2());

                unit.put("caterSmallQuantity", item.getSmall_num());
                unit.put("caterBigQuantity", item.getBig_num());
                unit.put("currPrice", item.getWine_curr_mobile_price());
                unit.put("caterPrice", item.getWine_cater_mobile_price());


                unit.put("currTotal", curr_total);
                totalGet += cater_total;
                unit.put("caterTotal", cater_total);
                totalPay += curr_total;

                items.put(unit);
            }

            root.put("code", "SUBMIT_FORM_DATA2");
            // value is put into root before it is filled; org.json keeps the same object, so
            // fields added afterwards still appear in root.
            root.put("value", vlaueObject);
            vlaueObject.put("model", "wine_store_inventory");
            vlaueObject.put("values", valueValues);

            valueValues.put("storeId", storeid);
            // The employee id is read from preferences again here rather than from the empid
            // field; both come from the "userid_2" key.
            valueValues.put("empId", mSp.getString("userid_2", ""));
            valueValues.put("currTotal", totalPay);
            valueValues.put("caterTotal", totalGet);
            valueValues.put("items", items);


            // On success the wait dialog is closed and back() is called; the list itself is not
            // cleared here.
            ResultHandler mlHandler = new ResultHandler(mContext, new RequestSuccListener() {//ResultHandler 用于返回结果的处理
                @Override
                public void doWhenSucc(String results) {
                    closeWaitDialog();
                    back();
                }
            });
            showWaitDialog("数据提交中...");
            WorkLogic.requestJson(mContext, "NI_MOBILE", root, mlHandler, 0);//发送请求
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //endregion =========================================================================================

    //=================================================================================================
    //region ===========================================复杂逻辑=======================================

    private void initData() {
        // Refreshes the "t_store_gift_info" table first. Only after that finishes are products
        // fetched for the store's agency and saved locally through KwjyProductInfo.saveData.
        DataMgr.updateOnUiThread(this, "t_store_gift_info", new DataMgr.FinishListener() {
            @Override
            public void finishUpdate() {
                ResultHandler mHandler = new ResultHandler(mContext, new RequestSuccListener() {
                    @Override
                    public void doWhenSucc(String msg) {
                        KwjyProductInfo.saveData(mContext, msg);
                    }
                });
                String agencyId = KwjyStoreInfo.fetchAgencyId(mContext);
                KwjyProductInfo.initDataFromNet(mContext,agencyId, mHandler);
            }
        }, true, true);
    }
    //endregion =========================================================================================

    //=================================================================================================
    //region ========================================系统结构配置========================================

    private ResultHandler mHandler = new ResultHandler(this, new RequestSuccListener() {
        @Override
        public void doWhenSucc(String msg) {
            CommonTools.alert(mContext, "处理成功！", 1);
            back();
        }
    }, false, true);

    /**
     * Wires the title, the back, add and submit buttons, and the list with its tap and long-press
     * handlers; onCreate calls it after setContentView and before initData.
     */
    private void initUI() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("库存上报");
        TextView btnAdd = (TextView) findViewById(R.id.btn_add);
        TextView btnSubmit = (TextView) findViewById(R.id.btn_submit);
        ImageView btnBack = (ImageView) findViewById(R.id.btn_back);
        ListView lv = (ListView) findViewById(R.id.upload_goods_listview);


        btnBack.setVisibility(View.VISIBLE);
        // Replaces the fixed title with the "title" extra passed by the caller.
        title.setText(getIntent().getStringExtra("title"));


        btnBack.setOnClickListener(new View.OnClickListener() {//<返回监听
            @Override
            public void onClick(View v) {
                back();
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {//新增监听
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, KwStockAddActivity.class);
                startActivityForResult(intent, RQUESTCODE);
            }
        });

        //提交的时候构造请求（全是dataList）的数据
        btnSubmit.setOnClickListener(new View.OnClickListener() {//提交监听
            @Override
            public void onClick(View v) {//判空
                // An empty list is rejected before the confirmation dialog, so an empty form is
                // never sent.
                if (dataList.isEmpty()) {
                    CommonTools.alert(mContext, "暂无可提交数据", 2);
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setIcon(R.drawable.ask);//图标
                builder.setTitle("确认  数据上报?");//标题
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override

                    public void onClick(DialogInterface dialog, int which) {
                        showWaitDialog("数据提交中,请稍后...", true);
                        goodsInfoUpd();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();


            }
        });

        mAdapter = new KwGoodsUploadAdapter();
        lv.setAdapter(mAdapter);

        // After the user confirms, the entry is removed at the position captured at long press.
        // Returning true consumes the long press, so the item tap handler does not also fire.
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {// 列表的删除功能
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, long id) {
                CommonTools.showMultiAlertDialog(mContext, "",
                        "是否删除产品" + dataList.get(position).getName(),
                        "确定",
                        "取消", false, new Runnable() {
                            @Override
                            public void run() {
                                dataList.remove(position);
                                mAdapter.notifyDataSetChanged();
                            }
                        }, null);

                return true;
            }
        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Saved so the edit result can be written back to the same index in
                // onActivityResult.
                currPostion = position;
                //单项修改
                Intent intent2 = new Intent(mContext, KwStockAddActivity.class);//新建界面
                DataInfo info = new DataInfo();
                // The selected entry is wrapped in a DataInfo parcel under "data", which
                // KwStockAddActivity reads to prefill its fields.
                info.setObjectInfo(dataList.get(position));
                intent2.putExtra("data", info);
                startActivityForResult(intent2, RQUESTCODE2);
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kw_goodsinfo_upload);

        // Preferences must be loaded before initUI and initData, and before any submit, since
        // goodsInfoUpd reads mSp.
        mSp = PreferenceManager.getDefaultSharedPreferences(mContext);
        storeid = mSp.getString("shop_id_2", "");//门店ID
        empid = mSp.getString("userid_2", "");

        initUI();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code and a non-null intent are checked; the result code is not, so any
        // returned data is accepted.
        if (requestCode == RQUESTCODE && data != null) {
            DataInfo d = data.getParcelableExtra("data");
            KwjyProductInfo ret = (KwjyProductInfo) d.getObjectInfo();

            boolean isAdd = true;
            // Linear scan by product id. A match shows an error and leaves the list unchanged, so
            // adding never lists the same product twice.
            for (int i = 0; i < dataList.size(); i++) {
                KwjyProductInfo k = dataList.get(i);
                if (ret.getId().equals(k.getId())) {
                    CommonTools.alertError(mContext,
                            "已存在该产品信息,点击产品修改，长按删除");
                    isAdd = false;
                    break;
                }
            }

            if (isAdd) {
                dataList.add(ret);
            }

            // Called even when nothing was added; it only redraws the list.
            mAdapter.notifyDataSetChanged();
        } else if (requestCode == RQUESTCODE2 && data != null) {
            DataInfo d = data.getParcelableExtra("data");
            KwjyProductInfo ret = (KwjyProductInfo) d.getObjectInfo();
            // Replaces in place by inserting the new entry and then removing the old one. With [A,
            // B, C] and currPostion 1, adding B' gives [A, B', B, C], and removing index 2 leaves
            // [A, B', C]. Edits skip the duplicate-id check.
            dataList.add(currPostion, ret);
            dataList.remove(currPostion + 1);
            mAdapter.notifyDataSetChanged();
        } else {
            // Other request codes, or a null intent, go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    //endregion =========================================================================================
}
