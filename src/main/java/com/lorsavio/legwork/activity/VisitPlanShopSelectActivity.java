/*
 * Lets the user pick shops for a visit plan, either to add them to the plan or to postpone their
 * visits, after first refreshing the local t_store_info data on a background thread. That thread
 * posts MSG_INIT to mHandler, which builds the screen on the UI thread. The list is filled from
 * local database queries that are turned into three parallel lists (ShopInfo objects, shop ids and
 * names) whose indexes match the list rows. The confirm button sends a VISIT_PLAN JSON request
 * through WorkLogic, and its reply comes back to mHandler, which inserts or deletes
 * visitingshopinfo rows, reports success or an error, and closes the wait dialog. mType, read from
 * the launching Intent, picks the branch at every step.
 */
package com.lorsavio.legwork.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.base.domain.ShopInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.business.DataMgr;
import app.info.CommonTools;
import app.net.WorkLogic;
import app.util.DateUtils;
import app.util.DebugLog;
import app.util.JsonUtil;
import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects the Intent extras "title" (header text), "type" and "planId". "type" is TYPRADDSHOP or
 * TYPRDELAYSHOP; any other value, including the default 0 when the extra is absent, only shows an
 * error alert. "planId" is the plan whose rows the delay deletes, and the add request sends it as
 * visit_id.
 */
public class VisitPlanShopSelectActivity extends BaseStatusActivity {

    /**
     * Code for the end of the background refresh; its value differs from the request codes below,
     * so all of them can share one switch in mHandler.
     */
    private final int MSG_INIT = 0x7b;
    /**
     * Possible values of mType; they are compared with the "type" Intent extra, so callers must
     * pass these same numbers.
     */
    public static int TYPRADDSHOP = 1;//增加门店
    public static int TYPRDELAYSHOP = 2;//推迟门店

    private ArrayAdapter<String> mAdapter;
    private ListView mLv;

    /**
     * mShopInfo, mShopId and mShopName are parallel: the translate methods clear and refill all
     * three together, so index i of each describes list row i, and checked row positions index
     * them directly.
     */
    private List<ShopInfo> mShopInfo;
    private List<String> mShopId = new ArrayList<>();
    private List<String> mShopName = new ArrayList<>();

    private String mTitleName = "";
    private VisitPlanShopSelectActivity mContext;
    private int mType;//门店列表类型  1、增加门店   2、推迟门店
    /**
     * Plan id from the Intent; the add reply overwrites it with the server's visit_plan_id before
     * any rows are inserted.
     */
    private String mPlanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_workreport_show);

        mContext = this;

        // Refreshes t_store_info off the UI thread; a failure is only printed and MSG_INIT is sent
        // either way, so the screen is built from whatever local data exists.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DataMgr.updateAction(mContext, "t_store_info");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                log("update data completed");
                mHandler.sendEmptyMessage(MSG_INIT);
            }
        }).start();
        // Shown after the thread starts; closeWaitDialog at the end of mHandler's MSG_INIT
        // handling closes it.
        showWaitDialog("更新数据中...", true);

    }

    /**
     * Runs once, from MSG_INIT on the UI thread, after the refresh: it reads the Intent, fills the
     * list for the current mode, and wires up search and confirm.
     */
    private void initUI() {
        TextView titleTv = (TextView) findViewById(R.id.title);
        ImageView imgBack = (ImageView) findViewById(R.id.btn_back);
        mLv = (ListView) findViewById(R.id.upload_info_listview);
        EditText searchET = (EditText) findViewById(R.id.info_seach);
        //确认按钮
        Button btnTemp = (Button) findViewById(R.id.btn_temp);

        Intent intent = getIntent();
        mTitleName = intent.getStringExtra("title");
        mType = intent.getIntExtra("type", 0);
        mPlanId = intent.getStringExtra("planId");
        titleTv.setText(mTitleName);
        btnTemp.setText("确认");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Takes only the characters this edit inserted, so typing nothing but spaces
                // (count > 0, trimmed text empty) skips the requery, while a deletion (count 0)
                // always requeries; e.g. appending " " to "abc" gives temp "" and returns.
                String temp = s.toString().substring(start, start + count).trim();
                if (count != 0 && TextUtils.isEmpty(temp)) {
                    return;
                }
                // Checked positions would point at the wrong rows once the lists are rebuilt, so
                // they are cleared first.
                mLv.clearChoices();
                if (mType == TYPRDELAYSHOP) {
                    // The whole trimmed text becomes a LIKE pattern, so "ab" matches any shop name
                    // containing "ab"; only rows with isvisit 'false' can be postponed.
                    List<Map<String, String>> visitInfoList = Database
                            .execQuery(mContext,
                                    "select * from visitingshopinfo where shopname like ? and isvisit = 'false'",
                                    new String[]{"%" + s.toString().trim() + "%"});
                    translateDelayShopInfo(visitInfoList);
                    // A new adapter is bound over mShopName, which the translate call just
                    // refilled.
                    mAdapter = new ArrayAdapter<String>(mContext, R.layout.multi_selectview_item, mShopName);
                    mLv.setAdapter(mAdapter);
                    mLv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

                } else if (mType == TYPRADDSHOP) {
                    // Add mode lists only stores whose id is not already in visitingshopinfo, so a
                    // shop cannot be added twice from this screen.
                    List<Map<String, String>> shopInfoList = Database.execQuery(mContext, "select * from t_store_info where name like ? and id not in (select shopid from visitingshopinfo);", new String[]{"%" + s.toString().trim() + "%"});
                    translateAddShopInfo(shopInfoList);
                    mAdapter = new ArrayAdapter<String>(mContext, R.layout.multi_selectview_item, mShopName);
                    mLv.setAdapter(mAdapter);
                    mLv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                } else {
                    CommonTools.alert(mContext, "类型信息异常，请联系管理员！", 2);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Initial, unfiltered load using the same queries as the search, without the LIKE
        // condition.
        if (mType == TYPRDELAYSHOP) {
            List<Map<String, String>> visitingshopinfo = Database.execQuery(mContext, "select * from visitingshopinfo where isvisit = 'false'", null);
            translateDelayShopInfo(visitingshopinfo);
            mAdapter = new ArrayAdapter<String>(mContext, R.layout.multi_selectview_item, mShopName);
            mLv.setAdapter(mAdapter);
            mLv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        } else if (mType == TYPRADDSHOP) {
            List<Map<String, String>> shopInfoList = Database.execQuery(mContext, "select * from t_store_info where id not in (select shopid from visitingshopinfo);", null);
            translateAddShopInfo(shopInfoList);
            mAdapter = new ArrayAdapter<String>(mContext, R.layout.multi_selectview_item, mShopName);
            mLv.setAdapter(mAdapter);
            mLv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        } else {
            CommonTools.alert(mContext, "类型信息异常，请联系管理员！", 2);
        }

        // 类型未知时门店列表尚未创建
        if (mShopInfo == null || mShopInfo.isEmpty()) {
            if (mType == TYPRDELAYSHOP) {
                CommonTools.alert(this, "无门店信息！ ", 2);

            } else if (mType == TYPRADDSHOP) {
                CommonTools.alert(this, "没有多余的门店可以执行增加操作！ ", 2);
            } else {
                CommonTools.alert(mContext, "类型信息异常，请联系管理员！", 2);
            }
        }
        btnTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == TYPRDELAYSHOP) {
                    // With ArrayAdapter the returned ids are row positions, which index the
                    // parallel lists.
                    final long[] vals = mLv.getCheckItemIds();
                    final int length = vals.length;
                    if (length == 0) {
                        CommonTools.alert(mContext, "请选择门店", 2);
                    } else {
                        CommonTools.alert(mContext, "选择推迟的时间", 1);
                        // Today's date, parsed back from its string form, seeds the picker;
                        // getYear() + 1900 and the zero-based getMonth() match the arguments
                        // DatePickerDialog takes.
                        Date date = DateUtils.stringToDate(DateUtils.getSimpDateStr());
                        new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                // Builds a yyyy-MM-dd string, padding month and day to two digits;
                                // e.g. monthOfYear 2 and dayOfMonth 5 give the "-03-05" part.
                                String time = year + "-" + (monthOfYear + 1 < 10 ? "0"+(monthOfYear + 1) : monthOfYear + 1) + "-" + (dayOfMonth < 10 ? "0"+dayOfMonth : dayOfMonth);
                                Date newdate = DateUtils.stringToDate(time);
                                Date currdate = DateUtils.stringToDate(DateUtils.getSimpDateStr());
                                // Only dates strictly after today pass; picking today itself is
                                // rejected because currdate.before(newdate) is then false.
                                if (!currdate.before(newdate)) {
                                    CommonTools.alert(mContext, "推迟的日期必须大于当前日期！", 2);
                                } else {
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
                                    dialog.setIcon(R.drawable.ask);
                                    dialog.setTitle("确认推迟拜访?");
                                    dialog.setMessage("推迟的门店当天将不能再次执行拜访操作！");
                                    dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Request shape:
                                            // {"fn":"delay_visit_shop","value":{"items":[{"visit_item_id":..,"to_date":..}]}},
                                            // with one item per checked row; each id comes from
                                            // ShopInfo.getId, which the delay translation set from
                                            // visititemid.
                                            JSONObject obj = new JSONObject();
                                            JSONObject value = new JSONObject();
                                            JSONArray array = new JSONArray();
                                            try {
                                                obj.put("fn", "delay_visit_shop");
                                                for (int i = 0; i < length; i++) {
                                                    JSONObject itemObj = new JSONObject();
                                                    itemObj.put("visit_item_id", mShopInfo.get((int) vals[i]).getId());
                                                    itemObj.put("to_date", time);
                                                    array.put(itemObj);
                                                }
                                                value.put("items", array);
                                                obj.put("value", value);

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            VisitPlanShopSelectActivity.this.showWaitDialog("处理中,请稍后...", true);
                                            // The reply arrives as MSG_REQ_END_ITEM, whose
                                            // handling deletes the local rows for the same checked
                                            // positions.
                                            WorkLogic.requestJson(mContext, "VISIT_PLAN", obj, mHandler, MSG_REQ_END_ITEM);
                                        }
                                    });
                                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });

                                    dialog.create().show();
                                }
                            }
                        }, date.getYear() + 1900, date.getMonth(), date.getDate()).show();
                    }
                } else if (mType == TYPRADDSHOP) {
                    final long[] vals = mLv.getCheckItemIds();
                    final int length = vals.length;
                    if (length == 0) {
                        CommonTools.alert(mContext, "请选择门店", 2);
                    } else {
                        //首先请求服务端
                        JSONObject obj = new JSONObject();
                        JSONObject value = new JSONObject();
                        List<String> shopIds = new ArrayList<>();

                        try {
                            obj.put("fn", "add_visit_shop2");
                            // visit_id is sent only when a plan id is known; in either case, the
                            // reply's visit_plan_id replaces mPlanId.
                            if (!StringUtils.isEmpty(mPlanId)) {
                                value.put("visit_id", mPlanId);
                            }
                            // store_id collects the shop ids of the checked rows, in the order
                            // getCheckItemIds returns them.
                            for (int i = 0; i < length; i++) {
                                String mShopId1 = mShopId.get((int) vals[i]);
                                shopIds.add(mShopId1);
                            }
                            value.put("store_id", shopIds);
                            obj.put("value", value);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        VisitPlanShopSelectActivity.this.showWaitDialog("处理中,请稍后...", true);
                        // The reply arrives as MSG_REQ_ADD_ITEM, whose handling inserts the added
                        // shops locally.
                        WorkLogic.requestJson(mContext, "VISIT_PLAN", obj, mHandler, MSG_REQ_ADD_ITEM);

                    }
                }
            }
        });

        // Binds a fresh adapter over mShopName once more after the mode branches; with an unknown
        // type, this is the only adapter set, and it shows an empty list.
        mAdapter = new ArrayAdapter<>(mContext, R.layout.multi_selectview_item, mShopName);
        mLv.setAdapter(mAdapter);
        mLv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    /**
     * Rebuilds the three parallel lists from visitingshopinfo rows, reusing the same list objects;
     * here ShopInfo.id holds the visit item id and storeid holds the shop id. An empty query
     * result leaves all three lists empty.
     */
    private void translateDelayShopInfo(List<Map<String, String>> visitInfoList) {
        if (mShopInfo == null) {
            mShopInfo = new ArrayList<>();
        } else {
            mShopInfo.clear();
        }
        mShopId.clear();
        mShopName.clear();

        try {
            // Any exception while reading rows is caught and logged, leaving the lists filled only
            // up to the failing row.
            if (!visitInfoList.isEmpty()) {
                for (int i = 0, size = visitInfoList.size(); i < size;
                     i++) {
                    Map<String, String> stringStringMap = visitInfoList.get(i);
                    String visitItemId = stringStringMap.get("visititemid");
                    String shop_id = stringStringMap.get("shopid");
                    String shop_name = stringStringMap.get("shopname");
                    String isvisit = stringStringMap.get("isvisit");
                    String lng = stringStringMap.get("lng");
                    String lat = stringStringMap.get("lat");
                    String hasgps = stringStringMap.get("hasgps");
                    ShopInfo shopInfo = new ShopInfo();
                    shopInfo.setId(visitItemId);
                    shopInfo.setStoreid(shop_id);
                    shopInfo.setName(shop_name);
                    shopInfo.setIsVisit(isvisit);
                    shopInfo.setLatitude(lat);
                    shopInfo.setLongitude(lng);
                    shopInfo.setHasgps(hasgps);
                    mShopInfo.add(shopInfo);

                    mShopId.add(shop_id);
                    mShopName.add(shop_name);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            DebugLog.logWhenException("VisitPlanShopSelectActivity", "获取拜访门店信息发生异常！", ex);
        }
    }

    /**
     * Does the same rebuild from t_store_info rows, whose columns are id, name, latitude and
     * longitude; these shops have no visit item yet, so ShopInfo.id stays unset and only storeid
     * is filled.
     */
    private void translateAddShopInfo(List<Map<String, String>> shopInfoList) {
        if (mShopInfo == null) {
            mShopInfo = new ArrayList<>();
        } else {
            mShopInfo.clear();
        }
        mShopId.clear();
        mShopName.clear();

        try {
            if (!shopInfoList.isEmpty()) {
                for (int i = 0, size = shopInfoList.size(); i < size;
                     i++) {
                    Map<String, String> stringStringMap = shopInfoList.get(i);
                    String shop_id = stringStringMap.get("id");
                    String shop_name = stringStringMap.get("name");
                    String lat = stringStringMap.get("latitude");
                    String lng = stringStringMap.get("longitude");
                    String hasgps = stringStringMap.get("hasgps");
                    ShopInfo shopInfo = new ShopInfo();
                    shopInfo.setStoreid(shop_id);
                    shopInfo.setName(shop_name);
                    shopInfo.setLatitude(lat);
                    shopInfo.setLongitude(lng);
                    shopInfo.setHasgps(hasgps);
                    mShopInfo.add(shopInfo);

                    mShopId.add(shop_id);
                    mShopName.add(shop_name);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            DebugLog.logWhenException("VisitPlanShopSelectActivity", "获取拜访门店信息发生异常！", ex);
        }
    }

    /**
     * Request codes handed to WorkLogic.requestJson and follow-up codes; each request reply is
     * handled below with a ResponseInfo in msg.obj.
     */
    private final static int MSG_REQ_ADD_ITEM = 0;
    private final static int MSG_ADD_ITEM = 1;

    private final static int MSG_REQ_END_ITEM = 4;
    private final static int MSG_ERROR = 2;

    /**
     * Created together with the activity on the UI thread, so every case runs there, including
     * MSG_INIT posted from the refresh thread; each case falls through to the closeWaitDialog at
     * the end.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REQ_ADD_ITEM:
                    ResponseInfo info = (ResponseInfo) msg.obj;
                    // State 1 means success; any other state shows the server's message through
                    // MSG_ERROR.
                    if (info.getState() == 1) {
                        String value = info.getMsg();
                        // The reply message is JSON whose items field is itself a JSON object
                        // mapping shop id to new visit item id, and map is replaced by that inner
                        // map; e.g. {"S1":"V9"} gives shop S1's row visititemid V9.
                        Map<String, String> map = JsonUtil.parseJsonObject(value);
                        try {
                            mPlanId = map.get("visit_plan_id");
                            String items = map.get("items");
                            map = JsonUtil.parseJsonObject(items);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // The checked rows are read again at reply time, so they must not have
                        // changed since the request was sent.
                        final long[] vals = mLv.getCheckItemIds();
                        final int length = vals.length;
                        if (length != 0) {
                            for (int i = 0; i < length; i++) {
                                String mShopId1 = mShopId.get((int) vals[i]);
                                String visitItemId = map.get(mShopId1);
                                String shopName = mShopName.get((int) vals[i]);
                                String longitude = mShopInfo.get((int) vals[i]).getLongitude();
                                String latitude = mShopInfo.get((int) vals[i]).getLatitude();
                                String hasgps = mShopInfo.get((int) vals[i]).getHasgps();
                                // Inserts each added shop as unvisited under the new plan id. On
                                // the first failed insert, it posts an error and returns early, so
                                // the wait dialog is closed here because the closeWaitDialog at
                                // the end is skipped; rows inserted before the failure remain.
                                if (!Database.execSql(mContext, "insert or replace into visitingshopinfo (visititemid,planid,shopid,shopname,isvisit,lng,lat,hasgps) values (?,?,?,?,'false',?,?,?)", new Object[]{visitItemId, mPlanId, mShopId1, shopName, longitude, latitude, hasgps})) {
                                    msg = mHandler.obtainMessage();
                                    msg.what = MSG_ERROR;
                                    msg.obj = "处理失败！";
                                    msg.sendToTarget();
                                    closeWaitDialog();
                                    return;
                                }
                            }
                            // Every insert succeeded, so MSG_ADD_ITEM shows success and leaves the
                            // screen.
                            msg = mHandler.obtainMessage();
                            msg.what = MSG_ADD_ITEM;
                            msg.sendToTarget();
                        } else {
                            msg = mHandler.obtainMessage();
                            msg.what = MSG_ERROR;
                            msg.obj = "处理失败！";
                            msg.sendToTarget();
                        }
                    } else {
                        msg = mHandler.obtainMessage();
                        msg.what = MSG_ERROR;
                        msg.obj = info.getMsg();
                        msg.sendToTarget();
                    }
                    break;
                // Success case shared by add and delay: alert, then leave the screen.
                case MSG_ADD_ITEM:
                    CommonTools.alert(mContext, "处理成功！", 2);
                    back();
                    break;
                case MSG_ERROR:
                    String s = (String) msg.obj;
                    CommonTools.alert(mContext, s, 2);
                    break;
                // Delay reply: on success, it removes each postponed shop's row for mPlanId from
                // visitingshopinfo, so the shop drops out of that list; a failed delete behaves
                // like a failed insert in the add case.
                case MSG_REQ_END_ITEM:
                    info = (ResponseInfo) msg.obj;
                    if (info.getState() == 1) {
                        final long[] vals = mLv.getCheckItemIds();
                        final int length = vals.length;
                        if (length != 0) {
                            for (int i = 0; i < length; i++) {
                                String mShopId = VisitPlanShopSelectActivity.this.mShopId.get((int) vals[i]);
                                log("mPlanId:" + mPlanId);
                                log("shopId:" + mShopId);
                                if (!Database.execSql(mContext, "delete from visitingshopinfo where planid = ? and shopid = ?", new Object[]{mPlanId, mShopId})) {
                                    msg = mHandler.obtainMessage();
                                    msg.what = MSG_ERROR;
                                    msg.obj = "处理失败！";
                                    msg.sendToTarget();
                                    closeWaitDialog();
                                    return;
                                }
                            }
                            msg = mHandler.obtainMessage();
                            msg.what = MSG_ADD_ITEM;
                            msg.sendToTarget();
                        } else {
                            msg = mHandler.obtainMessage();
                            msg.what = MSG_ERROR;
                            msg.obj = "处理失败！";
                            msg.sendToTarget();
                        }
                    } else {
                        msg = mHandler.obtainMessage();
                        msg.what = MSG_ERROR;
                        msg.obj = info.getMsg();
                        msg.sendToTarget();
                    }
                    break;
                case MSG_INIT:
                    initUI();
                    break;

            }
            // Runs after every case except the early returns above, which close the dialog
            // themselves.
            closeWaitDialog();
        }
    };
}
