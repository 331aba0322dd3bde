/*
 * Shows one visit plan, its route text and its shop list read from the local tables visitplaninfo
 * and visitingshopinfo, and in main mode lets the user start a visit at a listed shop. onResume
 * looks for a plan dated today; if none is stored, it asks the server with get_visit_info, and
 * mVisitPlanHandler then calls refresh. Tapping an unvisited shop that has coordinates runs
 * enterShop: it gets a location, checks the optional geo-fence, then sends JRMD and
 * confirm_visit_start, and mVisitHandler opens the shop menu. A shop without coordinates first
 * gets a capture dialog, and mHandler stores the uploaded position before calling enterShop. The
 * location fields and the shop keys saved in SharedPreferences pass data between these steps.
 */
package com.lorsavio.legwork.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.adapter.VisitShopAdapter;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.PhotoGalleryActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.base.domain.ShopInfo;
import com.lorsavio.lib.base.domain.VisitPlanInfo;
import com.lorsavio.lib.core.activity.WorkReportActivity;
import com.lorsavio.lib.core.menu.ninegrid.PrimaryMenuActivity;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;

import app.business.BusinessDataParser;
import app.info.CommonTools;
import app.locate.LocationReceiver;
import app.net.WorkLogic;
import app.util.DateUtils;
import app.util.DebugLog;
import app.util2.FileUriHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits the photo gallery support used by the capture dialog, including the pic gallery field
 * and the mPathImgs photo directory.
 */
public class VisitPlanInfoActivity extends PhotoGalleryActivity {

    /**
     * mType is compared only with TYPE_MAIN. Any other value, including the 0 default when the
     * intent has no "type" extra, acts as history mode: the list is shown but taps do not start
     * visits.
     */
    public static int TYPE_MAIN = 1;
    public static int TYPE_HISTORY = 2;

    private SharedPreferences mSp;
    private ListView mListView;
    private ImageView mMenuBtn;
    private LinearLayout mFrameMenu;
    private Button mB_addPlan, mB_delayPlan;
    /**
     * Toggle state of the popup menu. The menu button, the hardware menu key, the mask and both
     * menu items all read or reset it, so it must stay in step with mFrameMenu's visibility.
     */
    private boolean mIsMenuBtnClicked = false;
    /**
     * Created once and then cleared and refilled by translatePlanShopInfo. Row positions in the
     * list view index straight into this list.
     */
    private List<ShopInfo> mData_visitShop;
    private VisitShopAdapter mAdapter;
    private TextView mPathInfo; // 路径信息
    private TextView mPathInfoConf;
    private TextView mRemark;
    private TextView mLine;
    /**
     * Replaced by translatePlanInfo on every refresh, even when no plan row exists, so refresh can
     * read its pathinfo without a null check.
     */
    private VisitPlanInfo mVisitPlanInfo;

    /**
     * Comes from the intent, then is replaced by today's plan id in main mode or by the id sent
     * back from the server.
     */
    private String mPlanId;

    /**
     * Coordinates of the selected shop, used as the geo-fence centre. The capture dialog
     * overwrites them with the freshly captured position before uploading.
     */
    private String mShopLat = null;
    private String mShopLng = null;
    /**
     * The location capture dialog. It is dismissed by its back button and by enterShopMenu once
     * the visit is confirmed.
     */
    private Dialog mDialog;
    private ProgressBar mLoading;
    private TextView mLoadGps;
    private Button mGetGps;
    private Button mCamera;
    private String mAddress = null;
    /**
     * Location strings written by the location receivers. They are set to null before each new fix
     * so stale values are not sent. In the capture dialog, "0" is treated as a failed fix.
     */
    private String mLng = null; // 经度
    private String mLat = null; // 纬度
    private String mLocationType = null;
    private String mAddr = null;
    private int mType;
    private boolean mIsUseGeoFence = false;
    /**
     * Geo-fence radius in metres, read from preferences in onCreate (default 500). Only a distance
     * strictly below it passes.
     */
    private float mGeoFenceRange = 500;

    /**
     * Handles the plan download. what 0 carries a ResponseInfo with state 1 success, 2 failure, 3
     * exception or 4 network failure. what 1 carries the plan id and triggers refresh. what 2
     * reports a failed update. Every path ends by closing the wait dialog opened in onResume.
     */
    private Handler mVisitPlanHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    ResponseInfo info = (ResponseInfo) msg.obj;
                    switch (info.getState()) {
                        // 成功
                        case 1: {
                            // On success the response goes to the parser, and the message text is
                            // re-posted to this handler as what 1 (the state value). That branch
                            // treats it as the plan id and reloads the screen.
                            BusinessDataParser.parseVisitPlanInfo(VisitPlanInfoActivity.this, info);
                            Message m = mVisitPlanHandler.obtainMessage();
                            m.what = info.getState();
                            m.obj = info.getMsg();
                            m.sendToTarget();
                        }
                        break;
                        // 失败
                        case 2: {
                            // On failure the route, divider and remark views are hidden so no
                            // stale or empty plan is shown under the alert.
                            mPathInfo.setVisibility(View.GONE);
                            mLine.setVisibility(View.GONE);
                            mPathInfoConf.setVisibility(View.GONE);
                            mRemark.setVisibility(View.INVISIBLE);
                            CommonTools.alert(VisitPlanInfoActivity.this, info.getMsg(), 2);
                        }
                        break;
                        // 异常
                        case 3: {
                            mPathInfo.setVisibility(View.GONE);
                            mLine.setVisibility(View.GONE);
                            mMenuBtn.setVisibility(View.INVISIBLE);
                            mPathInfoConf.setVisibility(View.GONE);
                            mRemark.setVisibility(View.INVISIBLE);
                            CommonTools.alert(VisitPlanInfoActivity.this, info.getMsg(), 2);
                        }
                        break;
                        // 网络连接失败
                        case 4: {
                            mPathInfo.setVisibility(View.GONE);
                            mLine.setVisibility(View.GONE);
                            mMenuBtn.setVisibility(View.INVISIBLE);
                            mPathInfoConf.setVisibility(View.GONE);
                            mRemark.setVisibility(View.INVISIBLE);
                            CommonTools.alert(VisitPlanInfoActivity.this, "网络连接失败，请检查网络是否可用！", 2);
                        }
                        break;
                        default: {
                        }
                        break;
                    }
                }
                break;
                case 1: {
                    mPathInfo.setVisibility(View.VISIBLE);
                    mLine.setVisibility(View.VISIBLE);
                    mMenuBtn.setVisibility(View.VISIBLE);
                    mPathInfoConf.setVisibility(View.VISIBLE);
                    // The message text from the server response is taken as the plan id, so later
                    // queries and visits use the server's plan.
                    String planId = msg.obj.toString();
                    mPlanId = planId;
                    log("mPlanId:" + mPlanId);
                    refresh();
                }
                break;
                case 2: {
                    mPathInfo.setVisibility(View.GONE);
                    mLine.setVisibility(View.GONE);
                    mMenuBtn.setVisibility(View.INVISIBLE);
                    mPathInfoConf.setVisibility(View.GONE);
                    mRemark.setVisibility(View.INVISIBLE);
                    CommonTools.alert(VisitPlanInfoActivity.this, "数据更新失败，请重试！", 2);
                }
                default:
                    break;
            }
            closeWaitDialog();
        }
    };
    /**
     * Receives the confirm_visit_start reply, request code 51. Only state 1 moves on to the shop
     * menu. Other states just alert, and the wait dialog is closed at the end either way.
     */
    private Handler mVisitHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 51:
                    ResponseInfo info = (ResponseInfo) msg.obj;
                    switch (info.getState()) {
                        // 正常
                        case 1:
                            closeWaitDialog();
                            CommonTools.alert(VisitPlanInfoActivity.this, "核对信息成功，准备进入门店。", 1);
                            enterShopMenu();
                            break;
                        // 失败
                        case 2: {
                            CommonTools.alert(VisitPlanInfoActivity.this, info.getMsg(), 2);
                        }
                        break;
                        // 异常
                        case 3: {
                            CommonTools.alert(VisitPlanInfoActivity.this, info.getMsg(), 2);
                        }
                        break;
                        // 网络连接失败
                        case 4: {
                            CommonTools.alert(VisitPlanInfoActivity.this, "网络连接失败，请检查网络是否可用！", 2);
                        }
                        break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            closeWaitDialog();
        }
    };
    /**
     * Receives the reply to the SDCJ coordinate upload, request code 50.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 50:
                    ResponseInfo info = (ResponseInfo) msg.obj;
                    switch (info.getState()) {
                        // 正常
                        case 1: {
                            // Marks the shop as having GPS in both the store table and this plan's
                            // visit table, so a later tap on the same shop goes straight to
                            // enterShop instead of the capture dialog.
                            Database.execSql(VisitPlanInfoActivity.this,
                                    "update t_store_info set hasgps = ?,lat = ?,lng = ? where id = ?",
                                    new Object[]{"1", mLat, mLng, mSp.getString("shop_id_2", "")});
                            Database.execSql(VisitPlanInfoActivity.this,
                                    "update visitingshopinfo set hasgps = '1',lat = ?,lng = ? where planid = ? and shopid = ?",
                                    new Object[]{mLat, mLng, mPlanId, mSp.getString("shop_id_2", "")});
                            CommonTools.alert(VisitPlanInfoActivity.this, "门店位置信息采集成功！", 1);
                            closeWaitDialog();
                            enterShop();
                            // Returns instead of breaking: enterShop has just opened its own wait
                            // dialog, and the closeWaitDialog at the end of this method would
                            // otherwise close it at once.
                            return;
                        }
                        // 失败
                        case 2: {
                            CommonTools.alert(VisitPlanInfoActivity.this, info.getMsg(), 2);
                        }
                        break;
                        // 解析异常
                        case 3: {
                            CommonTools.alert(VisitPlanInfoActivity.this, info.getMsg(), 2);
                        }
                        break;
                        // 网络失败
                        case 4: {
                            CommonTools.alert(VisitPlanInfoActivity.this, "网络连接失败，请检查网络是否可用！", 2);
                        }
                        break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            closeWaitDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_visitplan_info);
        mSp = PreferenceManager.getDefaultSharedPreferences(VisitPlanInfoActivity.this);
        // Geo-fence settings are read once here. A change made while this screen stays open is not
        // picked up until it is recreated.
        mIsUseGeoFence = mSp.getBoolean("isusegeofence", false);
        mGeoFenceRange = mSp.getFloat("geofencerange", 500);
        this.mPlanId = this.getIntent().getStringExtra("planId");
        this.mType = this.getIntent().getIntExtra("type", 0);
        initUI();
    }

    private void initUI() {
        mListView = (ListView) this.findViewById(R.id.upload_info_listview);
        ImageView returnBtn = (ImageView) this.findViewById(R.id.btn_back);
        mMenuBtn = (ImageView) this.findViewById(R.id.btn_temp);
        TextView title = (TextView) this.findViewById(R.id.title);
        mPathInfo = (TextView) this.findViewById(R.id.visitplan_pathinfo);
        mPathInfoConf = (TextView) this.findViewById(R.id.visitplan_pathinfoConf);
        mRemark = (TextView) this.findViewById(R.id.upload_info_listviewConf);
        mLine = (TextView) this.findViewById(R.id.visitplan_line);
        mFrameMenu = (LinearLayout) this.findViewById(R.id.frame_menu);
        LinearLayout form_mask = (LinearLayout) findViewById(R.id.form_mask);
        mB_addPlan = (Button) this.findViewById(R.id.menu_logout);
        mB_delayPlan = (Button) this.findViewById(R.id.menu_exit);

        // The title is supplied by the caller through the intent.
        title.setText(getIntent().getStringExtra("title"));

        // Tapping the mask outside the popup menu closes the menu and resets the toggle and the
        // button background.
        form_mask.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mIsMenuBtnClicked = false;
                mMenuBtn.setBackgroundResource(R.drawable.button_bg_default);
                mFrameMenu.setVisibility(View.GONE);
            }
        });
        // 菜单按钮监听事件
        mMenuBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mIsMenuBtnClicked = !mIsMenuBtnClicked;
                if (mIsMenuBtnClicked) {
                    mMenuBtn.setBackgroundResource(R.drawable.button_press);
                    mFrameMenu.setVisibility(View.VISIBLE);
                } else {
                    mMenuBtn.setBackgroundResource(R.drawable.button_bg_default);
                    mFrameMenu.setVisibility(View.GONE);
                }
            }
        });
        returnBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VisitPlanInfoActivity.this.back();
            }
        });

        // Both menu items close the popup first and then open the shop selection screen for the
        // current plan. They differ only in the type constant and title passed.
        mB_addPlan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mIsMenuBtnClicked = false;
                mMenuBtn.setBackgroundResource(R.drawable.button_bg_default);
                mFrameMenu.setVisibility(View.GONE);
                Intent intent = new Intent(VisitPlanInfoActivity.this, VisitPlanShopSelectActivity.class);
                intent.putExtra("type", VisitPlanShopSelectActivity.TYPRADDSHOP);
                intent.putExtra("title", "增加临时拜访");
                intent.putExtra("planId", mPlanId);
                startActivity(intent);
            }
        });
        mB_delayPlan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mIsMenuBtnClicked = false;
                mMenuBtn.setBackgroundResource(R.drawable.button_bg_default);
                mFrameMenu.setVisibility(View.GONE);
                Intent intent = new Intent(VisitPlanInfoActivity.this, VisitPlanShopSelectActivity.class);
                intent.putExtra("type", VisitPlanShopSelectActivity.TYPRDELAYSHOP);
                intent.putExtra("title", "推迟拜访");
                intent.putExtra("planId", mPlanId);
                startActivity(intent);
            }
        });
        // Tapping the route text opens the report screen in path-update mode, prefilled with the
        // text now shown for this plan.
        mPathInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(VisitPlanInfoActivity.this, WorkReportActivity.class);
                intent.putExtra("type", WorkReportActivity.MODE_PATH_UPDATE);
                intent.putExtra("title", "拜访路径");
                intent.putExtra("content", mPathInfo.getText().toString());
                intent.putExtra("planId", mPlanId);
                startActivity(intent);
                overridePendingTransition(R.anim.scale_in_enter, R.anim.scale_out_enter);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Visits can only start in main mode. In history mode a tap is only logged.
                if (mType == TYPE_MAIN) {
                    log("mListView onItemClick");
                    ShopInfo shop = mData_visitShop.get(position);
                    mShopLat = shop.getLatitude();
                    mShopLng = shop.getLongitude();
                    // The shop id, name and visit item id are saved under the _2 keys because
                    // later steps read them from preferences rather than from the list:
                    // submitJrmd, the capture dialog and mHandler's database update. commit writes
                    // them before the next step runs.
                    SharedPreferences.Editor edit = mSp.edit();
                    edit.putString("shop_id_2", shop.getStoreid());
                    edit.putString("shop_name_2", shop.getName());
                    edit.putString("visit_itemid_2", shop.getId());
                    edit.commit();
                    // 未拜访
                    if (shop.getIsVisit().equals("false")) {
                        // A hasgps of "1" means the shop's coordinates are known, so the geo-fence
                        // can be checked directly. Otherwise the capture dialog collects them
                        // first.
                        if (shop.getHasgps().equals("1")) {
                            enterShop();
                        } else {
                            CommonTools.alert(VisitPlanInfoActivity.this, " 该门店未被采集信息，请采集相关数据进行上报", 2);
                            uploadShopGps();
                        }
                    }
                    // 已拜访
                    else {
                        CommonTools.alert(VisitPlanInfoActivity.this, "该门店已被拜访，不可重复拜访！", 2);
                    }
                } else {
                    log("历史记录界面不可执行拜访操作！");
                }
            }
        });
    }

    /**
     * Opens the primary menu in shop mode for this plan after the server confirmed the visit
     * start. The capture dialog is dismissed if it was created, since the visit may have come
     * through it.
     */
    private void enterShopMenu() {
        Intent intent = new Intent(VisitPlanInfoActivity.this, PrimaryMenuActivity.class);
        intent.putExtra("type", "shopmenu");
        intent.putExtra("isVisit", true);
        intent.putExtra("planid", mPlanId);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @SuppressWarnings("unchecked")
    private void refresh() {
        // Reads the route text for mPlanId, and then every visit row of that plan to build the
        // list.
        List<Map<String, String>> data_currentPlan = Database.execQuery(this, "select pathinfo from visitplaninfo where id = ?", new String[]{this.mPlanId});
        translatePlanInfo(data_currentPlan);
        this.mPathInfo.setText(mVisitPlanInfo.getPathinfo());
        List<Map<String, String>> data_visitShop = Database.execQuery(this, "select * from visitingshopinfo where planid = ?", new String[]{this
                .mPlanId});
        // The remark line is shown only when the plan has at least one shop row.
        if (data_visitShop.isEmpty()) {
            mRemark.setVisibility(View.INVISIBLE);
        } else {
            mRemark.setVisibility(View.VISIBLE);
        }
        translatePlanShopInfo(data_visitShop);
        // A new adapter is built on each refresh, so the list always reflects the rows just read.
        mAdapter = new VisitShopAdapter(VisitPlanInfoActivity.this, mData_visitShop);
        mListView.setAdapter(mAdapter);
    }

    @SuppressWarnings("unchecked")
    private void translatePlanInfo(List<Map<String, String>> list) {
        try {
            mVisitPlanInfo = new VisitPlanInfo();
            if (list.isEmpty()) {
                CommonTools.alert(VisitPlanInfoActivity.this, "无拜访计划信息，请联系管理员！", 2);
                return;
            }
            Map<String, String> map = list.get(0);
            if (map.get("pathinfo") != null)
                mVisitPlanInfo.setPathinfo(map.get("pathinfo").toString());
        } catch (Exception e) {
            e.printStackTrace();
            log("获取当日拜访计划信息发生异常！");
        }
    }

    @SuppressWarnings("unchecked")
    private void translatePlanShopInfo(List<Map<String, String>> list) {
        if (mData_visitShop == null) {
            mData_visitShop = new ArrayList<ShopInfo>();
        } else {
            mData_visitShop.clear();
        }
        try {
            if (!list.isEmpty()) {
                int len = list.size();
                for (int i = 0; i < len; i++) {
                    Map<String, String> data = list.get(i);
                    String id = data.get("visititemid");
                    String shopid = data.get("shopid");
                    String shopName = data.get("shopname");
                    String isvist = data.get("isvisit");
                    String lng = data.get("lng");
                    String lat = data.get("lat");
                    String hasgps = data.get("hasgps");

                    ShopInfo shopInfo = new ShopInfo();
                    shopInfo.setId(id);
                    shopInfo.setStoreid(shopid);
                    shopInfo.setName(shopName);
                    shopInfo.setIsVisit(isvist);
                    shopInfo.setLatitude(lat);
                    shopInfo.setLongitude(lng);
                    shopInfo.setHasgps(hasgps);
                    mData_visitShop.add(shopInfo);
                    log(shopid + "-" + shopName);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            log("获取经销商评估表问题信息发生异常！");
        }
    }

    /**
     * Starts the enter-shop check. A wait dialog is shown, the previous fix is cleared, and a
     * location request is made. EnterShopListener continues once a fix arrives.
     */
    private void enterShop() {
        showWaitDialog("正在核对信息，请稍后...", true);
        mLng = null;
        mLat = null;
        mAddress = null;
        mAddr = null;
        // 定位
        LocateManager.INSTANCE.startMainLocationClient(new EnterShopListener());
    }

    /**
     * Shared by the capture dialog's automatic and manual location requests.
     */
    private void getLocate(LocationReceiver listener) {
        LocateManager.INSTANCE.startMainLocationClient(listener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 菜单按钮监听事件
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The hardware menu key toggles the popup only while the menu button is visible, which
            // is after a plan has loaded. The key is still passed on to the superclass.
            if (mMenuBtn.getVisibility() == View.VISIBLE) {
                mIsMenuBtnClicked = !mIsMenuBtnClicked;
                if (mIsMenuBtnClicked) {
                    mMenuBtn.setBackgroundResource(R.drawable.button_press);
                    mFrameMenu.setVisibility(View.VISIBLE);
                } else {
                    mMenuBtn.setBackgroundResource(R.drawable.button_bg_default);
                    mFrameMenu.setVisibility(View.GONE);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onResume() {
        // In main mode today's plan is looked up by date. An aggregate query without GROUP BY
        // returns one row, so "num" being 0 is the normal sign that no plan is stored.
        if (mType == TYPE_MAIN) {
            boolean hasPlan = false;
            String pid = "";
            List<Map<String, String>> list = Database.execQuery(this, "select count(1) num,id from visitplaninfo where optime = ?", new String[]{DateUtils
                    .getSimpDateStr()});
            if (list.isEmpty()) {
                hasPlan = false;
            } else {
                Map<String, String> map = list.get(0);
                int count = Integer.parseInt(map.get("num").toString());
                if (count != 0) {
                    hasPlan = true;
                    pid = map.get("id").toString();
                }
            }
            // With no plan for today, the plan is fetched from the server and mVisitPlanHandler
            // loads it when the reply arrives. Otherwise the stored plan is shown at once.
            if (!hasPlan) {
                showWaitDialog("更新数据中,请稍后...", true);
                JSONObject json = new JSONObject();
                try {
                    json.put("fn", "get_visit_info");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WorkLogic.requestJson(this, "VISIT_PLAN", json, mVisitPlanHandler, 0);
            } else {
                mPlanId = pid;
                log("mPlanId:" + this.mPlanId);
                refresh();
            }
        } else {
            // History mode shows the plan id passed in the intent without checking the date.
            log("mType:" + mType);
            log("mPlanId:" + this.mPlanId);
            refresh();
        }
        super.onResume();
    }

    /**
     * Sends two requests using the last fix. The JRMD form records the arrival, with activitytype
     * "0" and gpsstate as "true" or "false" from the GPS provider, and no handler reads its reply.
     * confirm_visit_start, keyed by the saved visit item id, is then sent and answered through
     * mVisitHandler with code 51.
     */
    private void submitJrmd() {

        Map<String, String> param = new HashMap<String, String>();
        param.put("storeid", mSp.getString("shop_id_2", ""));
        param.put("activitytype", "0");
        param.put("longitude", mLng);
        param.put("latitude", mLat);
        param.put("address", mAddr);
        param.put("locationtype", mLocationType);
        param.put("gpsstate", String.valueOf(MyApplication.instance.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)));
        WorkLogic.request(this, "JRMD", param, null, 0);
        // 提交到服务器
        JSONObject json = new JSONObject();
        JSONObject value = new JSONObject();
        try {
            json.put("fn", "confirm_visit_start");
            value.put("visit_item_id", mSp.getString("visit_itemid_2", ""));
            value.put("visit_address", mAddr);
            value.put("lat", mLat);
            value.put("lng", mLng);
            json.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WorkLogic.requestJson(this, "VISIT_PLAN", json, mVisitHandler, 51);
    }

    /**
     * Parses both coordinate strings as doubles and measures the straight-line distance in metres
     * to the selected shop. For example, with a 500 m range, 320.4 m submits the visit, while
     * 732.6 m closes the wait dialog and reports 732 against 500 metres.
     */
    private void ifCanEnterShop(String lat1, String lng1) {
        log("核对位置信息中...");
        LatLng latlng1 = new LatLng(Double.parseDouble(lat1), Double.parseDouble(lng1));
        LatLng latlng2 = new LatLng(Double.parseDouble(mShopLat), Double.parseDouble(mShopLng));
        float distance = AMapUtils.calculateLineDistance(latlng1, latlng2);
        if (distance < mGeoFenceRange) {
            log("geoFenceRange" + mGeoFenceRange);
            log("realDistance" + distance);
            log("核对位置通过");
            submitJrmd();
        } else {
            log("geoFenceRange" + mGeoFenceRange);
            log("realDistance" + distance);
            log("核对位置不通过");
            closeWaitDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示信息");
            builder.setMessage("您所在的位置离门店的距离为" + (int) distance + "米，比规定的进入范围（" + (int) mGeoFenceRange + "米）大，请在门店附近执行进入门店操作！");
            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Location callback for enterShop. It stores the fix in the shared fields and then either
     * checks the geo-fence or submits at once, depending on the preference read in onCreate.
     */
    private class EnterShopListener implements LocationReceiver {

        @Override
        public void onReceive(LocationInfo info) {
            // 地址
            mAddr = info.getAddress();
            // 经度
            mLng = info.getLng();
            // 纬度
            mLat = info.getLat();
            // 相应的定位Provider
            mLocationType = info.getType();
            // 使用地理围栏
            if (mIsUseGeoFence) {
                ifCanEnterShop(mLat, mLng);
            } else {
                submitJrmd();
            }
        }

    }

    /**
     * Builds and shows the capture dialog for a shop without coordinates. A location request
     * starts as soon as the dialog opens, the button repeats it, the camera adds photos, and the
     * top-right button uploads the coordinates with the photos. All views come from the inflated
     * layout, and the gallery goes into the inherited pic field.
     */
    private void uploadShopGps() {
        log("uploadShopGps");
        View myMenuView = LayoutInflater.from(this).inflate(R.layout.form_shopinfo_gpsupload, null);
        mLoading = (ProgressBar) myMenuView.findViewById(R.id.app_loadingimg);
        mLoadGps = (TextView) myMenuView.findViewById(R.id.app_loadgps);
        mGetGps = (Button) myMenuView.findViewById(R.id.app_btn_getgps);
        mCamera = (Button) myMenuView.findViewById(R.id.form_camera);
        pic = (Gallery) myMenuView.findViewById(R.id.camera_pic);

        TextView title = (TextView) myMenuView.findViewById(R.id.title);
        ImageView returnBtn = (ImageView) myMenuView.findViewById(R.id.btn_back);
        ImageView tempBtn = (ImageView) myMenuView.findViewById(R.id.btn_temp);
        title.setText(mSp.getString("shop_name_2", ""));

        // A manual retry: shows the loading text and spinner and clears the previous coordinates,
        // so an upload cannot use an old fix while the new one is pending.
        mGetGps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mLoading.setVisibility(View.VISIBLE);
                mLoadGps.setVisibility(View.VISIBLE);
                mLoadGps.setText(getString(R.string.loading));
                mLng = null;
                mLat = null;
                // 定位
                getLocate(new MyReceiveListenner());
            }
        });
        mCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    // Asks the camera app to write the photo to temp.jpg under the application
                    // root path, through a content URI from FileUriHelper, with request code 1.
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File file = new File(MyApplication.instance.rootPath + "/temp.jpg");
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriHelper.getUriForFile(VisitPlanInfoActivity.this, file));
                    startActivityForResult(cameraIntent, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.logWhenException("VisitPlanInfoActivity", e.toString(), e);
                }
            }
        });
        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        tempBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // At least one file must be in the photo directory before the upload can go ahead.
                if (mPathImgs.listFiles().length == 0) {
                    CommonTools.alert(VisitPlanInfoActivity.this, "请拍照 ", 2);
                } else {
                    Map<String, String> param = new HashMap<String, String>();
                    Map<String, String> imgMap = getImgMap();
                    // The captured position becomes the shop position, so the geo-fence check in a
                    // following enterShop measures against where the user stands now.
                    mShopLat = mLat;
                    mShopLng = mLng;
                    // A missing value or a "0" coordinate counts as a failed fix. With the
                    // geo-fence on, the user must capture again. With it off, the upload is
                    // skipped and the visit proceeds through enterShop.
                    if (mLng == null || mLat == null || mAddr == null || mLat.equals("0")
                            || mLng.equals("0")) {
                        if (mIsUseGeoFence) {
                            CommonTools.alert(VisitPlanInfoActivity.this, "位置信息采集失败，请重新采集！", 2);
                        } else {
                            CommonTools.alert(VisitPlanInfoActivity.this, "此次位置信息采集失败，请下次重新采集！", 1);
                            enterShop();
                        }
                    } else {
                        // The uploaded address is the label text, which MyReceiveListenner set to
                        // the resolved address.
                        mAddress = mLoadGps.getText().toString();
                        param.put("id", mSp.getString("shop_id_2", ""));
                        param.put("longitude", mLng);
                        param.put("latitude", mLat);
                        param.put("addr", mAddress);
                        param.put("hasgps", "1");
                        param.put("locationtype", mLocationType);
                        param.put("gpsstate", String.valueOf(MyApplication.instance.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)));
                        showWaitDialog("正在处理,请稍后...", false);
                        // Sends the SDCJ upload with the form fields and the photo map. mHandler
                        // receives the reply with code 50 and, on success, stores the position
                        // locally and calls enterShop.
                        WorkLogic.request(VisitPlanInfoActivity.this, "SDCJ", null, param, imgMap, mHandler,
                                50);
                    }
                }
            }
        });

        mDialog = new Dialog(this, R.style.MyCustomDialog);
        mDialog.show();
        mDialog.getWindow().setContentView(myMenuView);
        // The location request starts right after the dialog is shown so its label fills in
        // without the user pressing the button.
        getLocate(new MyReceiveListenner());
    }

    /**
     * Location callback for the capture dialog. It stores the fix in the shared fields, hides the
     * spinner and shows the address in the label that the upload later reads.
     */
    private class MyReceiveListenner implements LocationReceiver {
        @Override
        public void onReceive(LocationInfo info) {
            mAddr = info.getAddress();
            mLng = info.getLng();
            mLat = info.getLat();
            mLocationType = info.getType();
            mLoading.setVisibility(View.GONE);
            mLoadGps.setText(mAddr);
        }
    }
}
