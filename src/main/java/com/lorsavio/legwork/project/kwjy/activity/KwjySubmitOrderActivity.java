/*
 * Builds and reports a store order: the user picks a delivery date and time, adds product, gift
 * and reward lines through KwjyOrderItemActivity, and reviews them in a list. onCreate calls
 * revertData first, which either starts a blank KwjyOrderInfo from shared-preference store values
 * or restores a draft that onSaveInstanceState saved under the DbEditor key kwjy_orderdata_json.
 * initUI then reads the fields revertData filled. Lines go out through startActivityForResult and
 * come back in onActivityResult. checkSubmit validates the order, builds json and shows a totals
 * dialog whose confirm button calls submit, which sends json and clears the draft on success or
 * local caching.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lorsavio.base.BaseActivity;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.KwjyOrderInfo;
import com.lorsavio.legwork.domain.KwjyOrderItemInfo;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import com.lorsavio.lib.base.database.DbEditor;
import com.lorsavio.lib.view.ContextMenuView;
import com.lorsavio.lib.view.ContextMenuView.MenuActionListener;

import app.business.DataMgr;
import app.click.DebouncedClickListener;
import app.info.CommonTools;
import app.net.RequestFailListener;
import app.net.RequestSuccListener;
import app.net.RequestTimeoutListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DateUtils;
import app.util.JsonUtil;
import app.util.NumberUtils;
import app.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one order at one store. mDataList is the list shown by mAdapter, and orderData is the
 * object serialized as the draft.
 */
public class KwjySubmitOrderActivity extends BaseStatusActivity {
    /**
     * Sent as the "type" extra to KwjyOrderItemActivity, one value per entry of the add menu, so
     * that screen knows which kind of line is being added.
     */
    public static final String CHANPIN = "CHANPIN";
    public static final String ZENGPIN = "ZENGPIN";
    public static final String JIANGLIPIN = "JIANGLIPIN";

    private TextView dateView;
    private TextView timeView;
    private ListView mLv ;
    private CheckBox checkView;

    /**
     * Order lines in display order; positions here match adapter positions, which selectPosition
     * and delItem rely on.
     */
    private List<KwjyOrderItemInfo> mDataList;
    private BaseHelperAdapter mAdapter;
    /**
     * -1 means the next result from KwjyOrderItemActivity is appended; a value of 0 or more is the
     * index of the row being edited, which that result replaces.
     */
    private int selectPosition;
    /**
     * One request code serves both adding and editing; onActivityResult tells them apart only
     * through selectPosition.
     */
    private final int REQUESTCODE_ADD = 1051;
    private AlertDialog submitDialog;
    /**
     * True when the channel is 流通 and false otherwise. It is sent as the "channel" extra when
     * adding lines and mapped back to the channelType text at submit time.
     */
    private boolean type = true;
    private Context mContext = this;
    /**
     * Request body built by checkSubmit and sent later by submit, so submit must only run after
     * checkSubmit has filled it.
     */
    private JSONObject json;

    private String storeId;
    private String storeName;
    private String channelName;
    private boolean otherLine;
    private boolean salesPromotion;
    private KwjyOrderInfo orderData;
    private ContextMenuView alertDialog;

    private String sendDateStr;
    private String sendTimeStr;
    /**
     * Seeds the date and time pickers with the last chosen values, or with the current time when
     * nothing was chosen or restored.
     */
    private Calendar currCal;
    /**
     * Gate checked by checkSubmit; initUI sets it in both channel branches.
     */
    private boolean isSelectType = false;

    /**
     * Writes the current order as JSON to DbEditor so that revertData can rebuild it the next time
     * the screen is created. It does nothing before revertData has created orderData.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(orderData == null) {
            return;
        }

        log("onSaveInstanceState:保存数据");
        // The checkbox state lives only in the view until here, so it is copied into orderData
        // before serializing. checkView is null if initUI has not run yet.
        if(checkView != null) {
            orderData.setSalesPromotion(checkView.isChecked());
        }

        // The store id is stored next to the draft, and the draft stays until goback clears it.
        String orderJsonStr = JsonUtil.getJsonStrFromObj(orderData);
        DbEditor.INSTANCE.put("kwjy_orderdata_json", orderJsonStr);
        DbEditor.INSTANCE.put("kwjy_orderdata_storeid", storeId);
        // commit makes the two puts take effect together.
        DbEditor.INSTANCE.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.kwjy_order_submit);
        // Order matters: revertData fills storeId, channelName, mDataList, currCal and the date
        // and time texts, and initUI reads all of them.
        revertData();
        initData();
        initUI();
    }

    private void initUI() {
        ImageView mBack = (ImageView) findViewById(R.id.btn_back);
        TextView mTitle = ((TextView) findViewById(R.id.title));
        TextView addTv = (TextView) findViewById(R.id.btn_add);
        TextView btnSubmit = (TextView) findViewById(R.id.btn_submit);
        TextView storeNameView = (TextView) findViewById(R.id.store_name);
        TextView channelView = (TextView) findViewById(R.id.channel);
        dateView = (TextView) findViewById(R.id.select_data);
        timeView = (TextView) findViewById(R.id.select_time);
        mLv = (ListView) findViewById(R.id.panel_listview);
        checkView = (CheckBox) findViewById(R.id.panel_checkview);
        mTitle.setText(getIntent().getStringExtra("title"));
        // channelName comes from revertData and is never null here, because the preference default
        // is 流通 and a restored draft carries its own value.
        if(channelName.equals("流通")) {
            isSelectType = true;
            type = true;
        } else {
            isSelectType = true;
            type = false;
        }
        channelView.setText(channelName);
        storeNameView.setText(storeName);
        // Either the 请选择日期 and 请选择时间 placeholders or a restored date and time. checkSubmit treats
        // the placeholder text as not chosen.
        dateView.setText(sendDateStr);
        timeView.setText(sendTimeStr);
        checkView.setChecked(salesPromotion);

        dateView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The picker opens on currCal, so a second open shows the last chosen or restored
                // date.
                DatePickerDialog dialog = new DatePickerDialog(KwjySubmitOrderActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picked date is kept in three places: currCal for the next picker,
                        // orderData for the saved draft, and the view text, which checkSubmit
                        // sends as the date part of sendDatetime.
                        currCal.set(Calendar.YEAR, year);
                        currCal.set(Calendar.MONTH, monthOfYear);
                        currCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        // monthOfYear is zero-based like Calendar.MONTH, so it is stored as is and
                        // restored directly into currCal.set(Calendar.MONTH, ...) by revertData.
                        orderData.setYear(year);
                        orderData.setMonthOfYear(monthOfYear);
                        orderData.setDayOfMonth(dayOfMonth);

                        String val = DateUtils.getNormalDateStr(year, monthOfYear, dayOfMonth);
                        dateView.setText(val);
                    }
                }, currCal.get(Calendar.YEAR), currCal.get(Calendar.MONTH), currCal.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });

        timeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The final true selects a 24-hour picker, so hourOfDay is stored as 0 to 23.
                TimePickerDialog dialog = new TimePickerDialog(KwjySubmitOrderActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        currCal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        currCal.set(Calendar.MINUTE, minute);

                        orderData.setHourOfDay(hourOfDay);
                        orderData.setMinute(minute);

                        // Seconds are always written as :00. For example, 9:05 shows whatever
                        // DateUtils.formatTime gives for 9 and 5, followed by ":00", and that text
                        // becomes the time part of sendDatetime.
                        String val = DateUtils.formatTime(hourOfDay, minute) + ":00";
                        timeView.setText(val);
                    }
                }, currCal.get(Calendar.HOUR_OF_DAY), currCal.get(Calendar.MINUTE), true);
                dialog.show();
            }
        });

        mBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // false asks for confirmation before leaving; only a finished submit passes true.
                goback(false);
            }
        });

        addTv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showAlertDialog();
            }
        });

        btnSubmit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                checkSubmit();
            }
        });

        // Rows bind to mDataList directly, so each list change below is followed by
        // notifyDataSetChanged.
        mAdapter = new BaseHelperAdapter<KwjyOrderItemInfo>(KwjySubmitOrderActivity.this, R.layout.kwjy_order_item,
                mDataList) {
            @Override
            protected void convert(final BaseAdapterHelper helper, KwjyOrderItemInfo item) {

                // Item type 2 selects the gift and reward layout and reads giftType; any other
                // type uses the product layout.
                int type = item.getType();
                // Both facing views and both price rows start hidden, and each giftType branch
                // turns on only the rows it fills.
                if (type == 2) {
                    helper.setVisible(R.id.facinginfoview_pre, false);
                    helper.setVisible(R.id.facinginfoview, false);
                    helper.setVisible(R.id.shop_price_layout, false);
                    helper.setVisible(R.id.shop_purchase_layout,false);
                    int giftType = item.getGift_type();
                    // Gift type 1 (wine gift) and 3 (wine reward) show box and bottle counts with
                    // the mobile price. Types 2, 4 and any other value show only the small
                    // quantity with the inbound price and total.
                    if (giftType == 1){
                        helper.setVisible(R.id.shop_price_layout, true);
                        helper.setVisible(R.id.shop_purchase_layout,true);
                        helper.setText(R.id.product_type,"酒类赠品");
                        helper.setText(R.id.shop_purchase,item.getMobile_price());
                        // Empty quantities are shown as 0. For example, big "" and small "6" give
                        // "0箱6瓶".
                        String box = TextUtils.isEmpty(item.getBig_quantity()) ? "0" : item.getBig_quantity();
                        String bottle = TextUtils.isEmpty(item.getSmall_quantity()) ? "0" : item.getSmall_quantity();
                        helper.setText(R.id.productcountview1, String.format("%s箱%s瓶", box, bottle));
                        helper.setText(R.id.shop_price_total, String.format("总价：%s", StringUtils.decimalFormat(item.getTotal(), 4)));
                    } else if (giftType == 2){
                        helper.setVisible(R.id.layout_price, true);
                        helper.setVisible(R.id.layout_total, true);
                        String small = item.getSmall_quantity();
                        helper.setText(R.id.productcountview1,small);
                        helper.setText(R.id.inBoundPrice,StringUtils.decimalFormat(item.getInbound_price(), 4));
                        helper.setText(R.id.product_type,"非酒类赠品");
                        helper.setText(R.id.total,StringUtils.decimalFormat(item.getTotal(), 4));
                    } else if (giftType == 3){
                        helper.setVisible(R.id.shop_price_layout, true);
                        helper.setVisible(R.id.shop_purchase_layout,true);
                        helper.setText(R.id.product_type,"酒类奖励品");
                        helper.setText(R.id.shop_purchase,item.getMobile_price());
                        String box = TextUtils.isEmpty(item.getBig_quantity()) ? "0" : item.getBig_quantity();
                        String bottle = TextUtils.isEmpty(item.getSmall_quantity()) ? "0" : item.getSmall_quantity();
                        helper.setText(R.id.productcountview1, String.format("%s箱%s瓶", box, bottle));
                        helper.setText(R.id.shop_price_total, String.format("总价：%s", StringUtils.decimalFormat(item.getTotal(), 4)));
                    } else {
                        helper.setVisible(R.id.layout_price, true);
                        helper.setVisible(R.id.layout_total, true);
                        String small = item.getSmall_quantity();
                        helper.setText(R.id.productcountview1,small);
                        helper.setText(R.id.inBoundPrice,StringUtils.decimalFormat(item.getInbound_price(), 4));
                        helper.setText(R.id.product_type,"非酒类奖励品");
                        helper.setText(R.id.total,StringUtils.decimalFormat(item.getTotal(), 4));
                    }
                }else {
                    // Product rows show the price rows and hide layout_price and layout_total,
                    // which gift rows of type 2 or 4 may have turned on in a recycled view.
                    helper.setVisible(R.id.shop_price_layout, true);
                    helper.setVisible(R.id.shop_purchase_layout,true);
                    helper.setVisible(R.id.layout_price, false);
                    helper.setVisible(R.id.layout_total, false);
                    String box = TextUtils.isEmpty(item.getBig_quantity()) ? "0" : item.getBig_quantity();
                    String bottle = TextUtils.isEmpty(item.getSmall_quantity()) ? "0" : item.getSmall_quantity();
                    helper.setText(R.id.productcountview1, String.format("%s箱%s瓶", box, bottle));
                    helper.setText(R.id.product_type,"产品");
                    helper.setText(R.id.facinginfoview,item.getFacing());
                    // The shop purchase value comes from the mobile price, and the shop price
                    // comes from the agency price.
                    helper.setText(R.id.shop_purchase,StringUtils.decimalFormat(item.getMobile_price(), 4));
                    helper.setText(R.id.shop_price,StringUtils.decimalFormat(item.getAgency_price(), 4));
                    helper.setText(R.id.shop_price_total, String.format("总价：%s", StringUtils.decimalFormat(item.getTotal(), 4)));
                }
                helper.setText(R.id.productnameview, item.getProduct_name());
                helper.setOnClickListener(R.id.btn_del, new DebouncedClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The position is read at click time from the helper, so it matches the
                        // row's current place in mDataList.
                        delItem(helper.getPosition());
                    }
                });
                helper.setOnClickListener(R.id.orderiteminfolayout, new DebouncedClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Recording the index before starting the edit screen makes
                        // onActivityResult replace this row instead of appending.
                        selectPosition = helper.getPosition();
                        Intent intent = new Intent(KwjySubmitOrderActivity.this, KwjyOrderItemActivity.class);
                        // KwjyOrderItemInfo is cast to Serializable so it can be passed as an
                        // Intent extra; the edited copy comes back under the same key.
                        intent.putExtra("EXTRA_ORDERITEM", (Serializable) mDataList.get( selectPosition ));
                        startActivityForResult(intent, REQUESTCODE_ADD);
                    }
                });

            }
        };
        mLv.setAdapter(mAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goback(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {
        DataMgr.updateOnUiThread(this, "t_common_dict", null, true);
    }

    /**
     * force skips the confirmation. Either way the saved draft is removed before leaving, so the
     * next visit starts a blank order.
     */
    private void goback(boolean force) {
        if(force) {
            DbEditor.INSTANCE.removePromptly("kwjy_orderdata_json");
            back();
        } else {
            // Only the Runnable passed here clears the draft and leaves; the second button, with
            // no action, keeps the user on the screen.
            CommonTools.showMultiAlertDialog(KwjySubmitOrderActivity.this, "确认取消订单吗？", null, "取消订单", "继续下单", false, new Runnable() {
                @Override
                public void run() {
                    DbEditor.INSTANCE.removePromptly("kwjy_orderdata_json");
                    back();
                }
            }, null);
        }
    }

    /**
     * The menu is built once and reused on later taps.
     */
    private void showAlertDialog() {
        if(alertDialog == null) {
            alertDialog = new ContextMenuView(this);
            alertDialog.setTitle( "订单信息");
            alertDialog.addMenuItem("添加产品");
            alertDialog.addMenuItem("添加赠品");
            alertDialog.addMenuItem("添加奖励品");

            alertDialog.setListener(new MenuActionListener() {
                @Override
                public void action(int nPosition, String strText) {
                    // Menu positions follow the order of addMenuItem: 0 product, 1 gift, 2 reward.
                    // Each sets selectPosition to -1 so the result is appended.
                    if (nPosition == 0) {
                        selectPosition = -1;
                        Intent intent = new Intent(KwjySubmitOrderActivity.this.mContext, KwjyOrderItemActivity.class);
                        intent.putExtra("type", CHANPIN);
                        intent.putExtra("channel", type);
                        KwjySubmitOrderActivity.this.startActivityForResult(intent, REQUESTCODE_ADD);
                    } else if (nPosition == 1) {
                        selectPosition = -1;
                        Intent intent = new Intent(KwjySubmitOrderActivity.this.mContext, KwjyOrderItemActivity.class);
                        intent.putExtra("type", ZENGPIN);
                        intent.putExtra("channel", type);
                        KwjySubmitOrderActivity.this.startActivityForResult(intent, REQUESTCODE_ADD);
                    } else if (nPosition == 2) {
                        selectPosition = -1;
                        Intent intent = new Intent(KwjySubmitOrderActivity.this.mContext, KwjyOrderItemActivity.class);
                        intent.putExtra("type", JIANGLIPIN);
                        intent.putExtra("channel", type);
                        KwjySubmitOrderActivity.this.startActivityForResult(intent, REQUESTCODE_ADD);
                    }
                }
            });
        }

        alertDialog.show(findViewById(R.id.mainLayout));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or empty results arrive with no data or no extra and leave the list unchanged.
        // resultCode is not checked.
        if (requestCode == REQUESTCODE_ADD && data != null) {
            Serializable serializable = data.getSerializableExtra("EXTRA_ORDERITEM");

            if (serializable == null) {
                return;
            }
            // Replacement inserts the new item and then removes the old one, which shifted up by
            // one. For example, [A,B,C] with selectPosition 1 becomes [A,X,B,C] and then [A,X,C].
            if (selectPosition >= 0) {
                mDataList.add(selectPosition, (KwjyOrderItemInfo) serializable);
                mDataList.remove(selectPosition + 1);
            } else {
                mDataList.add((KwjyOrderItemInfo) serializable);
            }

            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * position is captured when the delete button is tapped and used once the user confirms;
     * declining changes nothing.
     */
    private void delItem(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ask);
        builder.setTitle("确认删除该项?");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mDataList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * @des  计算总和并弹出上报确认框 <br/>
     */
    private void checkSubmit() {
        // While a request is in flight, submit has set canSubmit to false, so further taps are
        // ignored until a callback resets it.
        if (!canSubmit) {
            return;
        }
        // Checks run in this order and stop at the first failure, each with its own error alert:
        // no lines, then no channel type, then date or time empty or still a placeholder.
        if (mDataList.isEmpty()) {
            CommonTools.alertError(this, "请添加订单数据！");
            return;
        }
        if(!isSelectType){
            CommonTools.alertError(this, "请选择渠道类型！");
            return;
        }
        if (TextUtils.isEmpty(dateView.getText().toString()) || "请选择日期".equals(dateView.getText().toString())) {
            CommonTools.alertError(this, "请选择日期！");
            return;
        }
        if (TextUtils.isEmpty(timeView.getText().toString()) || "请选择时间".equals(timeView.getText().toString())) {
            CommonTools.alertError(this, "请选择时间！");
            return;
        }
        // The wait dialog stays open behind the totals dialog; the cancel button there closes it.
        showWaitDialog("上报数据中...");

        // One running total for each giftType from 0 to 4. Lines with any other giftType are still
        // sent but are counted in no total.
        double CHANPINPIC = 0;
        double ZENGPINPIC = 0;
        double ZENGPINPICIFJIU = 0;
        double JIANGLIPIN = 0;
        double JIANGLIPINIFJIU = 0;
        json = new JSONObject();
        JSONObject fromData = new JSONObject();
        JSONObject values = new JSONObject();
        JSONArray itemsJsonArr = new JSONArray();

        try {
            // Shape sent: {code, value:{model, values:{storeId, otherLine, channelType,
            // sendDatetime, salesPromotion, items:[...]}}}.
            json.put("code", "SUBMIT_FORM_DATA2");
            fromData.put("model","wine_store_order2");
            values.put("storeId",storeId);
            // Boolean flags are sent as text: "1" or "0" for otherLine, 是 or 否 for salesPromotion,
            // and 流通 or 餐饮 for channelType.
            values.put("otherLine",otherLine ? "1" : "0");
            values.put("channelType",type ? "流通" : "餐饮");
            values.put("sendDatetime", dateView.getText().toString() + " " + timeView.getText().toString());
            values.put("salesPromotion",checkView.isChecked() ? "是" : "否" );
            for (KwjyOrderItemInfo item : mDataList) {
                int gift_type = item.getGift_type();
                JSONObject itemsJson = new JSONObject();
                itemsJson.put("productId",item.getProduct_id());
                // Lines without a product code are sent with the text 非酒类赠品 as their code.
                String itemCode = TextUtils.isEmpty(item.getProduct_code()) ? "非酒类赠品" : item.getProduct_code();
                itemsJson.put("productCode", itemCode);
                itemsJson.put("productName", item.getProduct_name());
                itemsJson.put("smallQuantity", StringUtils.decimalFormat(item.getSmall_quantity(), 4));
                itemsJson.put("bigQuantity", StringUtils.decimalFormat(item.getBig_quantity(), 4));
                itemsJson.put("facing", item.getFacing());
                itemsJson.put("giftType", gift_type);
                // inBoundPrice is filled from the mobile price, while salePrice carries the agency
                // price unformatted.
                itemsJson.put("inBoundPrice", StringUtils.decimalFormat(item.getMobile_price(),4));
                itemsJson.put("salePrice", item.getAgency_price());
                itemsJson.put("total", StringUtils.decimalFormat(item.getTotal(), 4));
                // The total text is parsed through NumberUtils to sum it. For example, lines of
                // "10.5" with giftType 0 and "2" with giftType 1 give CHANPINPIC 10.5 and
                // ZENGPINPIC 2.
                double total = NumberUtils.parseDouble(item.getTotal());
                if (gift_type == 0){
                    CHANPINPIC = CHANPINPIC + total;
                } else if (gift_type == 1){
                    ZENGPINPIC = ZENGPINPIC + total;
                } else if (gift_type == 2){
                    ZENGPINPICIFJIU = ZENGPINPICIFJIU + total;
                } else if (gift_type == 3){
                    JIANGLIPIN = JIANGLIPIN + total;
                } else if (gift_type == 4){
                    JIANGLIPINIFJIU = JIANGLIPINIFJIU + total;
                }
                itemsJsonArr.put(itemsJson);
            }
            // A summary row is appended for each total that is not zero, after all real lines, in
            // giftType order from 0 to 4. The example above adds two summary rows.
            if (CHANPINPIC != 0){
                JSONObject itemsJson = new JSONObject();
                itemsJson.put("productCode", "产品总计");
                itemsJson.put("giftType", 0);
                itemsJson.put("total", StringUtils.decimalFormat(CHANPINPIC, 4));
                itemsJsonArr.put(itemsJson);
            }
            if (ZENGPINPIC != 0){
                JSONObject itemsJson = new JSONObject();
                itemsJson.put("productCode", "酒类赠品总计");
                itemsJson.put("giftType", 1);
                itemsJson.put("total", StringUtils.decimalFormat(ZENGPINPIC, 4));
                itemsJsonArr.put(itemsJson);
            }
            if (ZENGPINPICIFJIU != 0) {
                JSONObject itemsJson = new JSONObject();
                itemsJson.put("productCode", "非酒类赠品总计");
                itemsJson.put("total", StringUtils.decimalFormat(ZENGPINPICIFJIU, 4));
                itemsJson.put("giftType", 2);
                itemsJsonArr.put(itemsJson);
            }
            if (JIANGLIPIN != 0){
                JSONObject itemsJson = new JSONObject();
                itemsJson.put("productCode", "酒类奖励品总计");
                itemsJson.put("giftType", 3);
                itemsJson.put("total", StringUtils.decimalFormat(JIANGLIPIN, 4));
                itemsJsonArr.put(itemsJson);
            }
            if (JIANGLIPINIFJIU != 0){
                JSONObject itemsJson = new JSONObject();
                itemsJson.put("productCode", "非酒类奖励品总计");
                itemsJson.put("giftType", 4);
                itemsJson.put("total", StringUtils.decimalFormat(JIANGLIPINIFJIU, 4));
                itemsJsonArr.put(itemsJson);
            }
            values.put("items", itemsJsonArr);
            fromData.put("values", values);
            json.put("value", fromData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Grand total for the dialog; in the example it is 12.5. Each figure is formatted with
        // decimalFormat at scale 4 and suffixed with 元.
        double totaldouble = CHANPINPIC + ZENGPINPIC + ZENGPINPICIFJIU +JIANGLIPIN + JIANGLIPINIFJIU;
        showSubmitDialog(StringUtils.decimalFormat(CHANPINPIC, 4) + "元",StringUtils.decimalFormat(ZENGPINPIC, 4) + "元",
                StringUtils.decimalFormat(ZENGPINPICIFJIU, 4) + "元",StringUtils.decimalFormat(JIANGLIPIN, 4) + "元",
                StringUtils.decimalFormat(JIANGLIPINIFJIU, 4) + "元",StringUtils.decimalFormat(totaldouble, 4) + "元");
    }

    //防止重复无响应提交而加锁
    private boolean canSubmit = true;
    /**
     * Shows a non-cancelable confirmation listing the five totals and the grand total; only its
     * submit button sends the order.
     */
    private void showSubmitDialog(String CHANPINPIC,String ZENGPINPIC, String ZENGPINPICIFJIU, String JIANGLIPIN, String JIANGLIPINIFJIU, String totaldouble) {
        AlertDialog.Builder submitBuilder = new AlertDialog.Builder(this);
        submitBuilder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.kwjy_submit_order_dialog, null);
        // The dialog is shown first so its window exists; the custom layout is then set on that
        // window below.
        submitDialog = submitBuilder.show();
        TextView chanpin = (TextView) dialogLayout.findViewById(R.id.wine_pic);
        chanpin.setText(CHANPINPIC);
        TextView zengpin = (TextView) dialogLayout.findViewById(R.id.wine_gifts_pic);
        zengpin.setText(ZENGPINPIC);

        TextView zengpinIfjiu = (TextView) dialogLayout.findViewById(R.id.not_wine_gifts_pic);
        zengpinIfjiu.setText(ZENGPINPICIFJIU);
        
        TextView jiangpin = (TextView) dialogLayout.findViewById(R.id.wine_awards_pic);
        jiangpin.setText(JIANGLIPIN);

        TextView jiangpinIfjiu = (TextView) dialogLayout.findViewById(R.id.not_wine_awards_pic);
        jiangpinIfjiu.setText(JIANGLIPINIFJIU);
        
        TextView total = (TextView) dialogLayout.findViewById(R.id.all_pic);
        total.setText(totaldouble);

        View noBtn = dialogLayout.findViewById(R.id.cancel);
        noBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Cancelling closes both the wait dialog opened in checkSubmit and this dialog,
                // and leaves the order editable.
                closeWaitDialog();
                submitDialog.dismiss();
            }
        });
        View yasBtn = dialogLayout.findViewById(R.id.submit);
        yasBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                submit();
            }
        });
        Window window = submitDialog.getWindow();
        try {
            // Clearing these flags lets the window take focus and input. Failures from a missing
            // window are caught and printed.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            window.setContentView(dialogLayout);
            WindowManager.LayoutParams wl = window.getAttributes();
            // The dialog takes four fifths of the screen width; for example, 1080 px gives 864.
            wl.width = MyApplication.screenWidth * 4 / 5;
            window.setAttributes(wl);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the json built by checkSubmit. canSubmit stays false from here until one of the
     * callbacks below runs.
     */
    private void submit() {
        if (!canSubmit) {
            return;
        }
        canSubmit = false;
        ResultHandler resultHandler = new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String info) {
                // Every callback resets canSubmit, so the lock lasts only as long as the request.
                canSubmit = true;
                CommonTools.alertSucc(mContext, "上报成功");
                // A successful report and a locally cached one both leave with force set, which
                // removes the saved draft without asking.
                goback(true);
            }
        });

        //数据已经缓存到本地也要关闭页面
        resultHandler.setOnDataCachingListener(new Runnable() {
            @Override
            public void run() {
                canSubmit = true;
                goback(true);
            }
        });

        resultHandler.setTimeoutListener(new RequestTimeoutListener() {
            @Override
            public void doWhenTimeout() {
                canSubmit = true;
                // On a timeout or failure the screen and draft stay, so the user can retry with
                // the same data.
                BaseActivity.showAlertDialog(mContext, null, "网络连接失败，请检查网络是否可用！", false);
            }
        });

        resultHandler.setINetFailListener(new RequestFailListener() {
            @Override
            public void doWhenFail(String errMsg) {
                canSubmit = true;
                if (TextUtils.isEmpty(errMsg)) {
                    // An empty server message is replaced by a fixed prompt to log in again and
                    // retry.
                    errMsg = "系统异常，请重新登录后再尝试操作！";
                }
                BaseActivity.showAlertDialog(mContext, null, errMsg, false);
            }
        });

        resultHandler.setDoneListener(new Runnable() {
            @Override
            public void run() {
                canSubmit = true;
                // The totals dialog is dismissed from the done listener; submitDialog is checked
                // for null first.
                if (submitDialog != null) {
                    submitDialog.dismiss();
                }
            }
        });

        // The model name and 订货上报 label match the model put into json, and storeName is passed
        // along with them.
        WorkLogic.requestJsonWithCaching(this, "NI_MOBILE", json, resultHandler, 0, false, true, "wine_store_order2", "订货上报", storeName);
    }

    /**
     * 数据回显
     */
    private void revertData() {
        // An empty string means there is no saved draft, so a new order is started.
        String orderJson = DbEditor.INSTANCE.getString("kwjy_orderdata_json", "");

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Store id last chosen in shared preferences; the restore branch compares it with the
        // draft's store.
        String storeIdStr = sharedPreferences.getString("shop_id_2", "");

        if(TextUtils.isEmpty(orderJson)) { // 没有缓存的数据
            orderData = new KwjyOrderInfo();

            storeId = storeIdStr;
            storeName = sharedPreferences.getString("shop_name_2", "");
            // Channel defaults to 流通 when no channel was saved, so initUI always has a value to
            // compare.
            channelName = sharedPreferences.getString("channel_name", "流通"); // 默认为"流通"
            salesPromotion = false;
            // otherLine comes from the "other" Intent extra only for a new order; a restored draft
            // keeps its own value.
            otherLine = getIntent().getBooleanExtra("other", false);
            currCal = Calendar.getInstance();
            sendDateStr = "请选择日期";
            sendTimeStr = "请选择时间";
            mDataList = new ArrayList<KwjyOrderItemInfo>();

            orderData.setStoreId(storeId);
            orderData.setStoreName(storeName);
            orderData.setChannelName(channelName);
            orderData.setSalesPromotion(salesPromotion);
            orderData.setOtherLine(otherLine);

            // -1 marks date and time as not chosen; the restore branch checks year <= 0 and hour <
            // 0 to show the placeholders again.
            orderData.setYear(-1);
            orderData.setHourOfDay(-1);
            orderData.setOrderItems(mDataList);
        }else{
            log("恢复数据");
            orderData = JsonUtil.getObjFromJsonStr(orderJson, KwjyOrderInfo.class);

            // All order fields come from the draft, so the store and channel of the unsent order
            // win over those passed in now.
            storeId = orderData.getStoreId();
            storeName = orderData.getStoreName();
            channelName = orderData.getChannelName();
            salesPromotion = orderData.isSalesPromotion();
            otherLine = orderData.isOtherLine();

            int year = orderData.getYear();
            currCal = Calendar.getInstance();
            // A year of 0 or less shows the date placeholder and leaves currCal at the current
            // date.
            if(year <= 0) {
                sendDateStr = "请选择日期";
            } else {
                int month = orderData.getMonthOfYear();
                int day = orderData.getDayOfMonth();

                currCal.set(Calendar.YEAR, year);
                currCal.set(Calendar.MONTH, month);
                currCal.set(Calendar.DAY_OF_MONTH, day);

                sendDateStr = DateUtils.getNormalDateStr(year, month, day);
            }

            int hour = orderData.getHourOfDay();
            if(hour < 0) {
                sendTimeStr = "请选择时间";
            } else {
                int min = orderData.getMinute();

                currCal.set(Calendar.HOUR_OF_DAY, hour);
                currCal.set(Calendar.MINUTE, min);

                // Rebuilds the time text in the same form as onTimeSet, so a restored time shows
                // as it did before.
                sendTimeStr = DateUtils.formatTime(hour, min) + ":00";
            }

            mDataList = orderData.getOrderItems();

            // Shared preferences are pointed back at the draft's store and channel, so other code
            // reading these keys sees the same store as this order.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("shop_id_2", storeId);
            editor.putString("shop_name_2",storeName);
            editor.putString("channel_name", channelName);
            editor.commit();

            // storeIdStr holds the preference value read before the overwrite above. If it
            // differs, the user had picked another store, and the alert asks them to submit the
            // pending order first.
            if(!storeIdStr.equals(storeId)) {
                CommonTools.alertError(this, "您在其它门店还有未提交的订单数据，请先提交！");
            }
        }
    }
}
