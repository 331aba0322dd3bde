/*
 * Runs one store visit, or store check, from a location-gated start to a submitted finish, and can
 * resume an unfinished visit from the same day. The static gotoAction first looks for today's open
 * visit, then checkAndStartVisit checks the store's GPS flag, the monthly visit limit, GPS and
 * network, and the distance to the store before it launches this screen. Inside the screen, a
 * sign-in photo starts the visit: it writes an open row keyed by a new plan id, and a timer shows
 * the running duration. Menu forms are then filled in order, and finishing submits the visit with
 * the photo before closing the local rows. The flags isStart and isEnd, visitPlanId, startTime and
 * imgStartFile are shared by all these steps, and discarding deletes every row of the plan.
 */
package app.store.map;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsavio.base.BaseActivity;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.activity.CommonTakeImgActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.DbEditor;
import com.lorsavio.lib.base.domain.DraftsInfo;
import com.lorsavio.lib.core.domain.GYStoreInfo;
import com.lorsavio.lib.core.domain.GYStoreVisitCountLocalInfo;
import com.lorsavio.lib.core.domain.GYVisitInfo;
import com.lorsavio.lib.core.module.visit.domain.VisitType;
import com.lorsavio.lib.view.ContextMenuView;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;

import app.click.ResultCallback;
import geo.GeoUtil;
import app.info.CommonTools;
import app.locate.LocationReceiver;
import app.model.CheckItem;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.resid.AppResourceIds;
import app.resid.DrawableIds;
import app.util.DateUtils;
import app.util.FileUtils;
import app.util.JsonUtil;
import app.util.NumberUtils;
import app.util.StringUtils;
import app.util2.ActivityUtil;
import app.util2.ImageHelper;
import app.util2.NetTimeUtil;
import app.util2.NetworkHelper;
import app.util2.ViewUtils;
import drafts.OfflineDataOperation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OfflineDataOperation so that handleAfterSubmit can clear the local visit count once a
 * cached submission carrying a storeguid has gone through.
 */
public class StoreVisitActivity extends BaseStatusActivity implements OfflineDataOperation {

    private ListView lv_menu;
    private Button btn_online_time;
    private Button btn_login;
    private Button btn_finish;
    private Context context;
    private SharedPreferences prefs;
    /**
     * Network-time date string for today, set in initData. It is the key that ties this screen's
     * rows in gy_visit_store_info, gy_visit_menu and gdyanjing_visitinfo to the current day.
     */
    private String visitDate = "";
    /**
     * Network-time millis of the sign-in. It is restored from the nettime column when a visit
     * resumes, and it is the base of both the shown duration and the submitted duration.
     */
    private long startTime = 0;
    /**
     * Set in validateVisitDuration just before submitting. It is sent as endtime and is also saved
     * to prefs by finishVisit.
     */
    private long endTime;
    /**
     * Holds a running clock rather than an elapsed span: it is seeded with network time, and each
     * timer tick adds 1000, so the display shows elapsedMillis - startTime. For example, a start
     * of 10:00:00 and a seed of 10:05:00 show 5:03 after three ticks.
     */
    private long elapsedMillis;
    private String storeId = "";
    private String storeName = "";
    /**
     * True once a sign-in photo exists for today's visit. Until then the menu, the edit button and
     * finishing are all blocked.
     */
    private boolean isStart = false;
    /**
     * Set when the visit is finished or discarded, so that back() leaves without showing the
     * discard dialog again.
     */
    private boolean isEnd = false;
    /**
     * Comes from the launch extra, which only the location check sets, or from the restored
     * visitinfo isnormal flag. It decides whether coordinates go into the watermark, the local
     * rows and the submission.
     */
    private boolean isLocate = false;
    /**
     * One CheckItem per row of t_cusform_role, in sort order. An item's index doubles as the
     * request code of the form it opens.
     */
    private List lst_Menu = new ArrayList<>();
    private File imgStartFile;
    private VisitMenuAdapter myAdapter;
    private VisitType visitType;
    private String  visitLabel;
    private boolean isRestart = false;
    private GYStoreInfo storeInfo;
    /**
     * Counts the shown visit duration each second, from a restored or a new start, until the
     * screen is destroyed.
     */
    private Timer timer;

    /**
     * Random UUID created at sign-in. It keys the rows that discarding deletes and is sent as
     * uuid.
     */
    private String visitPlanId;
    private String address;
    private String longitude;
    private String latitude;

    /**
     * Request codes for the photo and the store-edit forms. Every other request code is a menu
     * index, so the menu must stay shorter than 9998 items.
     */
    private final int  TAKE_PHOTO = 9999;
    private final int REQUEST_STORE = 9998;

    /**
     * context is bound to the activity itself, so dialogs and database calls made before onCreate
     * finishes still have a context.
     */
    public StoreVisitActivity() {
        context = this;
    }

    /**
     * Used by the resume path to check and open the store of the unfinished visit directly,
     * skipping gotoAction's lookup for an open visit.
     */
    static void startVisitCheck(BaseStatusActivity activity, GYStoreInfo info, String visitType, String nameStr, Integer requestCode, ResultCallback callback){
        StoreVisitActivity.checkAndStartVisit(activity,info,visitType,nameStr,requestCode,callback);
    }

    /**
     * Confirms abandoning the visit. The positive button deletes this plan's rows from all three
     * tables and deletes the sign-in photo; the negative button only closes the dialog.
     */
    private void showDiscardDialog(){
        new AlertDialog.Builder(context).setTitle(this.visitLabel + "未完成，是否放弃本次" + this.visitLabel + "?").setPositiveButton("放弃" + this.visitLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Must be set before back(), otherwise back() would see a started, unended visit
                // and open this dialog again.
                isEnd = true;

                Database.execSql(context, "delete from gdyanjing_visitinfo where visitplanid = ?", new Object[]{visitPlanId});
                Database.execSql(context, "delete from gy_visit_store_info where last_visit_plan_id = ?", new Object[]{visitPlanId});
                Database.execSql(context, "delete from gy_visit_menu where visitplanid = ?", new Object[]{visitPlanId});

                if (imgStartFile != null) {
                    FileUtils.deleteFile(imgStartFile);
                }
                back();
            }
        }).setNegativeButton("继续" + this.visitLabel, null).show();
    }

    /**
     * Gates are checked in order, and each one alerts and returns. A failure before the location
     * step neither shows the wait dialog nor calls the callback; only the location outcome reaches
     * callback.onError or onCompleted.
     */
    private static void checkAndStartVisit(final BaseStatusActivity activity, final GYStoreInfo targetInfo, final String visitType, final String nameStr, final Integer requestCode, final ResultCallback callback){

        String hasgps = targetInfo.getHasgps();
        if (!"1".equals(hasgps)) {
            CommonTools.alertError(activity, "门店定位信息异常");
            return;
        }
        boolean visit = targetInfo.isVisit();
        if (visit) {
            CommonTools.alertError(activity, "该门店已" + nameStr);
            return;
        }
        String id = targetInfo.getId();
        Map<String, String> info = Database.getUniqueResult(activity, "select * from gy_store_visit_count where store_id=?", new String[]{id});
        // The default of Integer.MAX_VALUE means no limit when none is configured. With a limit of
        // 3 and a stored visiting_count of "3" the start is refused; a store with no count row is
        // refused only when the limit is 0.
        int max_count = DbEditor.INSTANCE.getInt("gdyanjing_visit_count_max", Integer.MAX_VALUE);
        if (info == null || TextUtils.isEmpty(info.get("visiting_count"))) {
            if (max_count == 0) {
                CommonTools.alertError(activity, "该门店本月拜访次数已达上限0次，请拜访其它门店");
                return;
            }
        } else {
            int visiting_count = NumberUtils.parseInt(info.get("visiting_count"));
            if (visiting_count >= max_count) {
                CommonTools.alertError(activity, "该门店本月拜访次数已达上限" + max_count + "次,请拜访其它门店");
                return;
            }
        }
        boolean isGPSAvailable = CommonTools.isGPSAvailable(activity);
        boolean networkAvailable = NetworkHelper.isNetworkAvailable(activity);
        String err = null;

        // GPS is checked before network, so when both are off only the GPS message shows.
        if (!isGPSAvailable) {
            err = "请您在设置里打开WIFI开关，网络，GPS才能正常使用获取你的位置信息";
        } else if (!networkAvailable) {
            err = "当前无法连接网络，无法提交拜访数据请检查网络状态";
        }

        if (err != null) {
            CommonTools.alertError(activity, err);
            return;
        }

        activity.showWaitDialog("信息核对中...", false);

        // The radius defaults to 500 and is compared with the distance below; a radius of 0 or
        // less turns the distance check off.
        final int radius = DbEditor.INSTANCE.getInt("gdyanjing_visit_check_radius", 500);

        LocateManager.INSTANCE.startMainLocationClient(new LocationReceiver() {
            @Override
            public void onReceive(LocationInfo info) {
                // An empty fix fails the check with an error rather than comparing against zero
                // coordinates.
                if (GeoUtil.isEmptyLocateInfo(info.getLat(), info.getLng(), info.getAddress())) {
                    CommonTools.alertError(activity, "无法获取当前位置，请重新尝试！");
                    if (callback != null) {
                        callback.onError();
                    }

                } else {
                    // The distance is truncated to int before the comparison. With a radius of
                    // 500, a distance of 500.9 becomes 500 and passes, while 512.7 becomes 512 and
                    // is refused.
                    int distance = (int) GeoUtil.culDistance(info.getLat(), info.getLng(), targetInfo.getLat(), targetInfo.getLon());
                    if (radius > 0 && distance > radius) {
                        CommonTools.alertError(activity, "请在" + radius + "米范围之内点击" + nameStr);
                        if (callback != null) {
                            callback.onError();
                        }
                    } else {
                        Intent intent = new Intent(activity, StoreVisitActivity.class);
                        intent.putExtra("EXTRA_VISITTYPE", visitType);
                        
                        // The store travels wrapped in a DataInfo parcel under "GYStoreInfo";
                        // onCreate unwraps it from the same key and would fail without it.
                        DataInfo dataInfo = new DataInfo();
                        dataInfo.setObjectInfo(targetInfo);

                        intent.putExtra("GYStoreInfo",dataInfo);

                        intent.putExtra("isLocate", true);
                        // Without a request code the screen is started plainly, so the caller gets
                        // no result back.
                        if (requestCode == null) {
                            activity.startActivity(intent);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                        if (callback != null) {
                            callback.onCompleted();
                        }
                    }
                }
                // Runs after every branch, so the wait dialog shown before locating always closes.
                BaseActivity.closeWaitDialog(activity);
            }
        });
        
    }


    /**
     * Deletes menu and store-info rows from any day other than today. This keeps only today's open
     * visit available to gotoAction and initData. It needs visitDate, so it runs at the end of
     * initData.
     */
    private void clearStaleRecords(){
        Database.execClear(context,"gy_visit_menu","time<>?",new String[]{visitDate});
        Database.execClear(context,"gy_visit_store_info","last_visit_time<>?",new String[]{visitDate});
    }


    /**
     * The photo must still exist on disk, or the visit falls back to the not-started state and has
     * to be signed in again. With a 5-minute minimum and 3 minutes elapsed, 180000 is less than
     * 300000, so the user must confirm before submitting; a minimum of 0 skips the check.
     */
    private void validateVisitDuration() {
        if (this.imgStartFile == null || !this.imgStartFile.exists()) {
            CommonTools.alertError(this, "图片数据丢失，请重新进行终端签到拍照！");
            this.isStart = false;
            this.btn_login.setText("终端签到拍照");
            return;
        }
        this.endTime = NetTimeUtil.getNetTimeWithLogin();
        int time = DbEditor.INSTANCE.getInt("gdyanjing_visit_time_min", 0);
        if (time > 0 && this.endTime - this.startTime < 60000 * time) {
            new AlertDialog.Builder(this.context).setMessage("当前拜访时长未到" + time + "分钟，是否继续提交？").setTitle("提示").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    StoreVisitActivity.this.submitVisitData();
                }
            }).show();
        } else {
            this.submitVisitData();
        }
    }

    /**
     * Builds the menu from the role table. Each item is marked visited when gy_visit_menu already
     * holds a row for this store, tab name and day, so forms completed before a restart keep their
     * tick. Items are appended without clearing first, so this runs only once, from initData.
     */
    private void loadMenuItems() {
        List<Map<String, String>> data = Database.execQuery(this.context, "select * from t_cusform_role order by sort asc", null);
        int index = 0;
        while (index < data.size()) {
            CheckItem checkItem = new CheckItem();
            Map<String, String> map = data.get(index);

            checkItem.setName(map.get("tabname"));
            checkItem.setCode(map.get("tabcode"));
            // An empty type falls back to NORMAL, which the click handler opens as a local config
            // form.
            if (StringUtils.isEmpty(map.get("type"))) {
                checkItem.setType("NORMAL");
            } else {
                checkItem.setType(map.get("type"));
            }
            if (map.get("required").equals("1")) {
                checkItem.setMust(true);
            } else {
                checkItem.setMust(false);
            }
            if (Database.execQuery(this.context, "select * from gy_visit_menu where id=? and tabname=? and time=?", new String[]{this.storeId, map.get("tabname"), this.visitDate}).size() > 0) {
                checkItem.setVisited(true);
            } else {
                checkItem.setVisited(false);
            }
            this.lst_Menu.add(checkItem);
            index++;
        }
        this.myAdapter.notifyDataSetChanged();
    }

    private void openStoreInfoForm(String code) {
        HashMap hashMap = new HashMap();
        // The store object is turned into a generic map through a JSON round trip and passed to
        // the form as its data. Its result comes back as REQUEST_STORE, which reloads the store.
        Map stringObjectMapFromJson = JsonUtil.parseJsonObject(JsonUtil.getJsonStrFromObj(storeInfo));
        ActivityUtil.gotoAction(context, "com.lorsavio.legwork.configuration.activity.ConfigFormActivity", code, code, stringObjectMapFromJson, null, REQUEST_STORE);
    }

    /**
     * Closes the visit locally. The store-info row becomes status 1, so gotoAction no longer sees
     * it as open; the visitinfo rows for the store are marked ended; the photo is deleted; and the
     * local monthly count goes up. The prefs then keep the day's first start time and latest end
     * time.
     */
    private void finishVisit() {
        this.isEnd = true;
        Database.execSql(this, "update gy_visit_store_info set last_visit_status=? where id=?", new String[]{"1", this.storeId});
        
        Database.execSql(this, "update gdyanjing_visitinfo set isend='true' where targetid=?", new String[]{this.storeId});
        
        FileUtils.deleteFile(this.imgStartFile);
        GYStoreVisitCountLocalInfo.addLocalCount(this.storeId);
        String string = this.prefs.getString("gy_last_visit_date", "");
        String netDateStrWithLogin = NetTimeUtil.getNetDateStrWithLogin();
        SharedPreferences.Editor edit = this.prefs.edit();
        // On a second visit the same day only the end time moves, so the saved start stays at the
        // first visit. On the first visit of a new day the start, the end and the date are all
        // replaced.
        if (netDateStrWithLogin.equals(string)) {
            edit.putLong("gy_last_visit_endtime", this.endTime);
        } else {

            edit.putLong("gy_last_visit_endtime", this.endTime);
            edit.putLong("gy_last_visit_starttime", this.startTime);
            edit.putString("gy_last_visit_date", netDateStrWithLogin);
        }
        edit.commit();

        back();
    }

    /**
     * Sends a request with the shape {code, value:{model:"gy_false_store", values:{storeguid}}}
     * through the caching request path. The success listener and the handler's Runnable show the
     * same message.
     */
    private void markFalseStore() {
        JSONObject jSONObject1 = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        JSONObject jSONObject3 = new JSONObject();
        try {
            jSONObject1.put("code", "SUBMIT_FORM_DATA2");
            jSONObject2.put("model", "gy_false_store");
            jSONObject3.put("storeguid", this.storeId);
            jSONObject2.put("values", jSONObject3);
            jSONObject1.put("value", jSONObject2);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }

        ResultHandler handler = new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String info) {
                CommonTools.alertSucc(StoreVisitActivity.this.context, "标记成功");
            }
        }, false, new Runnable() {
            @Override
            public void run() {
                CommonTools.alertSucc(StoreVisitActivity.this.context, "标记成功");
            }
        });
        WorkLogic.requestJsonWithCaching(this.context, "NI_MOBILE", jSONObject1, handler, 0, true, true, "gy_false_store", "虚假终端标记", this.storeName, "TAG_GY_ADDSTORE", true, false);
    }

    /**
     * The menu indexes map in order to the store-edit form, the location-edit form and marking the
     * store as false.
     */
    private void showStoreMenu() {
        ContextMenuView contextMenuView = new ContextMenuView(this);
        contextMenuView.setTitle(this.storeName);
        
        contextMenuView.addMenuItem("终端信息修改");
        contextMenuView.addMenuItem("终端位置调整");
        contextMenuView.addMenuItem("虚假终端标记");

        contextMenuView.setListener(new ContextMenuView.MenuActionListener() {
            @Override
            public void action(int index, String title) {

                if (index == 0) {
                    openStoreInfoForm("yj_store_update_mgr");
                }else if (index == 1) {
                     openStoreInfoForm("yj_store_locate_mgr");
                }else if (index == 2) {
                     markFalseStore();
                }
            }
        });
        contextMenuView.show(findViewById(DrawableIds.menuAnchor));
    }

    /**
     * Offered when another store has an open visit today. Resuming loads that store and runs the
     * checks for it. Abandoning deletes the old plan's rows and photo, then runs the checks for
     * the requested store.
     */
    private static  void resolveUnfinishedVisit(final BaseStatusActivity activity, final GYStoreInfo info, final String visitType, final String nameStr, final Integer requestCode, final ResultCallback callback, final String currentId, final String id, final String planId, final String filePath){

        final Runnable okRunnable = new Runnable() {
            @Override
            public void run() {
                // resume with the store of the unfinished visit
                GYStoreInfo unfinishedStore = Database.query(activity, GYStoreInfo.class, "select * from t_jxs_gy_store where id=?", new String[]{id});
                startVisitCheck(activity, unfinishedStore, visitType, nameStr, requestCode, callback);
            }
        };

        Runnable cancelRunnable = new Runnable() {
            @Override
            public void run() {
                Database.execSql(activity, "delete from gdyanjing_visitinfo where visitplanid = ?", new Object[]{planId});
                Database.execSql(activity, "delete from gy_visit_store_info where last_visit_plan_id = ?", new Object[]{planId});
                Database.execSql(activity, "delete from gy_visit_menu where visitplanid = ?", new Object[]{planId});

                // An empty or null path means there is no photo to delete.
                File file = !TextUtils.isEmpty(filePath) ? new File(filePath) : null;
                if (file != null) {
                    FileUtils.deleteFile(file);
                }
                checkAndStartVisit(activity, info, visitType, nameStr, requestCode, callback);
            }
        };

        String alertTitle = "您还有未完成" + nameStr + "的门店，是否恢复上一次" + nameStr + "？";

        CommonTools.showMultiAlertDialog(activity, null, alertTitle, "恢复", "放弃并开始新" + nameStr, false, okRunnable, cancelRunnable);
     
    }

    /**
     * Public entry point. It takes the single open (status 0) visit from today, if there is one.
     * If that visit is for the same store, the checks run and initData restores it; if it is for a
     * different store, the user picks between resuming and abandoning; with no open visit the
     * checks run directly.
     */
    public static void gotoAction(final BaseStatusActivity activity, final GYStoreInfo info, final String visitType, final String nameStr, final Integer requestCode, final ResultCallback callback) {
       
        Map<String, String> info1 = Database.getUniqueResult(activity, "select * from gy_visit_store_info where last_visit_time=? and last_visit_status = '0'", new String[]{NetTimeUtil.getNetDateStrWithLogin()});
        if (info1 != null) {
            
            String currentId = info.getId();
            final String id = info1.get("id");
            final String planId = info1.get("last_visit_plan_id");
            final String filePath = info1.get("last_visit_img");
            if (currentId != null && currentId.equals(id)) {
                checkAndStartVisit(activity, info, visitType, nameStr, requestCode, callback);
                return;
            }
            resolveUnfinishedVisit(activity,info,visitType,nameStr,requestCode,callback,currentId,id,planId,filePath);
            return;
        }
        checkAndStartVisit(activity, info, visitType, nameStr, requestCode, callback);
    }



    /**
     * Stores the current shop in prefs, then tries to restore today's visit for this store. The
     * visit is restored only when today's row exists, names a photo path, and that file is still
     * on disk; otherwise isStart stays false. After that the menu is built and stale rows are
     * cleared.
     */
    private void initData() {

        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString("shop_id_2", this.storeId);
        edit.putString("shop_name_2", this.storeName);
        this.visitDate = NetTimeUtil.getNetDateStrWithLogin();
        Map<String, String> info = Database.getUniqueResult(this.context, "select * from gy_visit_store_info where last_visit_time=? and id=?", new String[]{this.visitDate, this.storeId});
        if (info != null) {
            String str = info.get("last_visit_img");
            if (!TextUtils.isEmpty(str)) {
                this.imgStartFile = new File(str);
                if (this.imgStartFile.exists()) {
                    this.isStart = true;
                    this.btn_login.setText(this.visitLabel + "中");
                    this.visitPlanId = info.get("last_visit_plan_id");
                    this.address = info.get("last_visit_addr");
                    this.latitude = info.get("last_visit_lat");
                    this.longitude = info.get("last_visit_lng");
                    edit.putString("yj_visitid", this.visitPlanId);
                    // With no saved nettime, the start is reset to now, so the shown and submitted
                    // duration count from the restore instead.
                    if (TextUtils.isEmpty(info.get("nettime"))) {
                        this.startTime = NetTimeUtil.getNetTimeWithLogin();
                    } else {
                        this.startTime = NumberUtils.parseLong(info.get("nettime"));
                    }

                    // Location validity is taken from the start record, because the launch extra
                    // alone may not match how the visit was first begun.
                    GYVisitInfo localCount = Database.query(this, GYVisitInfo.class, "select * from gdyanjing_visitinfo where visitdate = ? and targetid = ?", new String[]{this.visitDate, this.storeId});
                    if (localCount != null) {
                        this.isLocate = localCount.isIsnormal();
                    }

                    // Ticks every 1000 ms after a 1000 ms delay, on the Timer's own thread. The
                    // button text is therefore updated through runOnUiThread.
                    timer = new Timer();
                    this.elapsedMillis = NetTimeUtil.getNetTimeWithLogin();
                    
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {

                            StoreVisitActivity.this.elapsedMillis += 1000;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    btn_online_time.setText("在线时长(" + DateUtils.getTimeCount((elapsedMillis - startTime)) + ")");
                                }
                            });
                        }
                    }, 1000, 1000);
                } else {
                    this.isStart = false;
                }
            } else {
                this.isStart = false;
            }
        } else {
            this.isStart = false;
        }
        // A single commit covers the shop id and name and, when restored, the plan id.
        edit.commit();
        this.myAdapter = new VisitMenuAdapter();
        this.lv_menu.setAdapter( this.myAdapter);
        loadMenuItems();
        clearStaleRecords();
    }

    /**
     * Binds the views and listeners. Each listener first calls ViewUtils.isClickAble and ignores
     * the click when it returns false.
     */
    private void initUI() {
        TextView titleView = (TextView) findViewById(DrawableIds.titleText);
        ImageView restart_img = (ImageView) findViewById(DrawableIds.restartImage);
        Button btn_edit_menu = (Button) findViewById(DrawableIds.editMenuButton);

        this.btn_login = (Button) findViewById(DrawableIds.loginButton);
        this.btn_finish = (Button) findViewById(DrawableIds.finishButton);
        this.lv_menu = (ListView) findViewById(DrawableIds.menuList);
        this.btn_online_time = (Button) findViewById(DrawableIds.onlineTimeButton);

        restart_img.setVisibility(View.INVISIBLE);
        titleView.setText("终端" +this. visitLabel);
        this.btn_finish.setText("结束" +this. visitLabel);

        // The store edit menu is made visible only for visit types other than salesman.
        if (this.visitType != VisitType.salesman) {
            btn_edit_menu.setVisibility(View.VISIBLE);
        }
        btn_edit_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ViewUtils.isClickAble()) {
                    return;
                }
                if (isStart) {
                    showStoreMenu();
                } else {
                    CommonTools.alertError(context, "请先开始终端签到");
                }
            }
        });

        this.btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ViewUtils.isClickAble()) {
                    return;
                }
                if (isStart) {
                    CommonTools.alert(context, "已终端签到完毕！", 2);
                } else {
                    takePhoto();
                }
            }
        });

        this.btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ViewUtils.isClickAble()) {
                    return;
                }
                // With no sign-in, finishing just leaves; there is nothing to submit or discard.
                if (!isStart) {
                    back();
                    return;
                }

                // Any required item that is still undone sends the user to the discard dialog
                // instead of submitting.
                for (int i = 0; i < lst_Menu.size(); i++) {
                    if (((CheckItem) lst_Menu.get(i)).isMust() && !((CheckItem) lst_Menu.get(i)).isVisited()) {
                        showDiscardDialog();
                        return;
                    }
                }
                new AlertDialog.Builder(context).setTitle("是否结束" +visitLabel + "?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        validateVisitDuration();
                    }
                }).setNegativeButton("取消", null).show();
            }
        });

        this.lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Enforces order: every required item above the tapped row must be done first. For
                // example, with item 0 required and undone, tapping item 2 names item 0 in an
                // alert. Done items cannot be reopened. The type then chooses how the form opens,
                // always with the row index as the request code, and any other type does nothing.
                int i = 0;
                if (!ViewUtils.isClickAble()) {
                    return;
                }
                if (!isStart) {
                    CommonTools.alert(context, "请先进行终端签到", 2);
                    return;
                }
                while (i < position) {
                    if (((CheckItem) lst_Menu.get(i)).isMust() && !((CheckItem) lst_Menu.get(i)).isVisited()) {
                        
                        CommonTools.alert(context, "请先" + visitLabel + ((CheckItem) lst_Menu.get(i)).getName(), 2);
                        return;
                    }
                    i++;
                }
                if (((CheckItem) lst_Menu.get(position)).isVisited()) {
                    CommonTools.alert(context, "已" +visitLabel + "不可重复" + visitLabel, 2);
                    return;
                }
                // NORMAL and COMPLEX both open the config form by action and differ only in
                // EXTRA_ISLOCALCONFIG. CODEED treats the item code itself as the intent action.
                if ("NORMAL".equals(((CheckItem) lst_Menu.get(position)).getType())) {
                    Intent intent = new Intent("com.lorsavio.legwork.configuration.activity.ConfigFormActivity");
                    System.out.println(((CheckItem) lst_Menu.get(position)).getCode());
                    intent.putExtra("EXTRA_ISLOCALCONFIG", true);
                    ActivityUtil.gotoAction(context, ((CheckItem) lst_Menu.get(position)).getCode(), ((CheckItem) lst_Menu.get(position)).getCode(), null, null, intent, position);
                    return;
                }
                if ("CODEED".equals(((CheckItem) lst_Menu.get(position)).getType())) {
                    startActivityForResult(new Intent(((CheckItem) lst_Menu.get(position)).getCode()), position);
                    return;
                }
                if ("COMPLEX".equals(((CheckItem) lst_Menu.get(position)).getType())) {
                    Intent intent2 = new Intent("com.lorsavio.legwork.configuration.activity.ConfigFormActivity");
                    System.out.println(((CheckItem) lst_Menu.get(position)).getCode());
                    intent2.putExtra("EXTRA_ISLOCALCONFIG", false);
                    ActivityUtil.gotoAction(context, ((CheckItem) lst_Menu.get(position)).getCode(), ((CheckItem) lst_Menu.get(position)).getCode(), null, null, intent2, position);
                    return;
                }
            }
        });
    }

    
    /**
     * getExternalFilesDir returns null when external storage is unavailable, which stops the
     * sign-in before the camera opens. The front-camera flag and the output directory are passed
     * to the capture screen.
     */
    private void takePhoto() {
        File appFileRootDir = getExternalFilesDir("GYVisitMenuActivity");

        if (appFileRootDir == null) {
            CommonTools.alertError(this, "请检查存储卡！");
            return;
        }

        Intent intent = new Intent(this.context, CommonTakeImgActivity.class);
        intent.putExtra("output", appFileRootDir.getPath());
        intent.putExtra("EXTRA_ISOPENFRONT", true);

        startActivityForResult(intent, TAKE_PHOTO);
    }


    /**
     * The model depends on the visit type. With a valid location, the sign-in address and
     * coordinates are sent as both start and end; otherwise type is "0" and zeros are sent.
     * Duration is endTime - startTime in millis as a string, so 10:00:00 to 10:12:30 sends
     * "750000".
     */
    private void submitVisitData() {
        
        JSONObject jSONObject = new JSONObject();

        try {
            JSONObject jsonObject1 = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            
            jSONObject.put("code", "SUBMIT_FORM_DATA2");
            jSONObject.put("value", jsonObject1);
            if (this.visitType == VisitType.salesman) {
                jsonObject1.put("model", "jxs_gy_visit_store");
            } else {
                jsonObject1.put("model", "jxs_gy_visit_store_check");
            }
            jsonObject1.put("values", jsonObject);
            
            jsonObject.put("storeguid", this.storeId);
            jsonObject.put("{STOREID}", this.storeId);
            jsonObject.put("{STORENAME}", this.prefs.getString("shop_name_2", ""));
            jsonObject.put("uuid", this.visitPlanId);
            jsonObject.put("duration", String.valueOf(this.endTime - this.startTime));
            jsonObject.put("starttime", this.startTime);
            jsonObject.put("endtime", this.endTime);
            jsonObject.put("lineid", this.storeInfo.getLine_id());
            if (this.isLocate) {
                jsonObject.put("type", "1");
                jsonObject.put("startaddr", this.address);
                jsonObject.put("startlon", this.longitude);
                jsonObject.put("starlat", this.latitude);
                jsonObject.put("endaddr", this.address);
                jsonObject.put("endlon", this.longitude);
                jsonObject.put("endlat", this.latitude);
            } else {
                jsonObject.put("type", "0");
                jsonObject.put("startaddr", "");
                jsonObject.put("startlon", "0");
                jsonObject.put("starlat", "0");
                jsonObject.put("endaddr", "");
                jsonObject.put("endlon", "0");
                jsonObject.put("endlat", "0");
            }
            jsonObject.put("status", "3");
            jsonObject.put("startimg", FileUtils.getSimpleName(this.imgStartFile.getName()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both the success listener and the handler's Runnable call finishVisit, so the local
        // visit closes the same way on either path.
        ResultHandler resultHandler = new ResultHandler(this.context, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String info) {
                StoreVisitActivity.this.finishVisit();
            }
        }, false, new Runnable() {
            @Override
            public void run() {
                StoreVisitActivity.this.finishVisit();
            }
        });
        List<File> arrayList = new ArrayList<>();

        // With a photo, the request goes out as a binary upload with the file attached; otherwise
        // only the JSON is sent.
        if (this.imgStartFile == null) {
            WorkLogic.requestJsonWithCaching(this.context, "NI_MOBILE", jSONObject, resultHandler, 0, true, true, "jxs_gy_visit_store_end", "结束" + this.visitLabel, "", "TAG_GY_VISIT", true, false);
        } else {
            arrayList.add(this.imgStartFile);
            WorkLogic.uploadBinaryWithCaching(this, "NI_MOBILE", jSONObject, arrayList, resultHandler, true, true, "jxs_gy_visit_store_end", "结束" + this.visitLabel, "", "TAG_GY_VISIT", true, false);
        }
    }

    /**
     * Back is intercepted only while a visit is started and not yet ended; in every other state it
     * leaves normally.
     */
    @Override
    public void back() {
        if (!this.isStart) {
            super.back();
        } else if (!this.isEnd) {
            showDiscardDialog();
        } else {
            super.back();
        }
    }

   
    /**
     * Reads value.values.storeguid from the draft JSON, which is the shape built by
     * submitVisitData and markFalseStore, and removes that store's local count. This pairs with
     * the count added in finishVisit. A parse failure is printed and ignored.
     */
    @Override
    public void handleAfterSubmit(Context context, DraftsInfo info, String result) {
        String data = info.getData();
        try {
            String storeId = JSON.parseObject(data).getJSONObject("value").getJSONObject("values").getString("storeguid");
            if (storeId != null) {
                GYStoreVisitCountLocalInfo.deleteLocalCount(storeId);
            } else {
                log("handleAfterSubmit:storeId==null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads lst_Menu directly, so callers must call notifyDataSetChanged after changing any item.
     */
    private class VisitMenuAdapter extends BaseAdapter {

        private VisitMenuAdapter() {
        }

        class ViewHolder {
            private TextView titleView;
            private ImageView iconView;
        }

        @Override
        public int getCount() {
            return lst_Menu.size();
        }

        @Override
        public Object getItem(int position) {
            return (CheckItem) lst_Menu.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // Rows are recycled through a ViewHolder kept in the view's tag, so findViewById runs
            // only when a row is first inflated.
            if (convertView == null) {
               
                convertView = LayoutInflater.from(context).inflate(AppResourceIds.visitMenuItemLayout, null);
                
                holder = new ViewHolder();
                
                holder.titleView = (TextView) convertView.findViewById(DrawableIds.itemTitle);
                holder.iconView = (ImageView) convertView.findViewById(DrawableIds.itemIcon);
               
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }

            boolean isRequired = ((CheckItem) lst_Menu.get(position)).isMust();
            if (isRequired) {
                
                // The span covers only index 0 to 1, so only the leading asterisk of a required
                // item is red.
                String text = "*" + ((CheckItem) lst_Menu.get(position)).getName();
            
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                //设置部分文字颜色
                style.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                
                holder.titleView.setText(style);
            } else {
                holder.titleView.setText(((CheckItem) lst_Menu.get(position)).getName());
            }

            boolean isVisit = ((CheckItem) lst_Menu.get(position)).isVisited();
            if (isVisit) {
               // INVISIBLE rather than GONE keeps the row layout the same whether or not the tick
               // shows.
               holder.iconView.setVisibility(View.VISIBLE);
            } else {
               holder.iconView.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }

    /**
     * Request codes split into the photo, the store-edit form and otherwise a menu index. A menu
     * result counts only when the form returns result_status_succ, whatever the resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO) {
            if (resultCode != RESULT_OK || data == null) {
                return;
            }
            List<String> stringArrayListExtra = data.getStringArrayListExtra("RESULT_DATA");
            if (stringArrayListExtra == null || stringArrayListExtra.isEmpty()) {
                return;
            }
            // The first returned image is watermarked into the gystartvisit directory under its
            // own name, with network time. The last known address is added only when the location
            // is valid and a last fix exists.
            File appFileRootDir = context.getExternalFilesDir("gystartvisit");
            if (appFileRootDir != null) {
                String fileStr = stringArrayListExtra.get(0);
                String name = appFileRootDir.getPath();

                File fileRaw = new File(fileStr);
              
                File fileDst = new File(name + "/" + fileRaw.getName());
              
                if (this.isLocate) {
                    LocationInfo lastLocation = LocateManager.INSTANCE.getLastLocation();

                    if (lastLocation != null) {
                        String address = lastLocation.getAddress();

                        this.imgStartFile = ImageHelper.watermarkImage(this, this.prefs, fileRaw, fileDst, NetTimeUtil.getNetTimeStrWithLogin(), address, true);
                    } else {
                        this.imgStartFile = ImageHelper.watermarkImage(this, this.prefs, fileRaw,fileDst, NetTimeUtil.getNetTimeStrWithLogin(), "", true);
                    }
                } else {
                    this.imgStartFile = ImageHelper.watermarkImage(this, this.prefs,fileRaw,fileDst, NetTimeUtil.getNetTimeStrWithLogin(), "", true);
                }
                if (this.imgStartFile == null || !this.imgStartFile.exists()) {
                    CommonTools.alertError(this, "图片解析异常，请重新拍照！");
                } else if (isRestart) {
                    this.btn_login.setText(this.visitLabel + "中");
                    this.isStart = true;
                } else {
                    // A new sign-in creates the visit: a start record, a fresh plan id, and an
                    // open store-info row holding the photo path and nettime. These are exactly
                    // the fields initData and gotoAction later read to restore or detect the
                    // visit.
                    GYVisitInfo gYVisitInfo = new GYVisitInfo();
                    gYVisitInfo.setTargetid(this.storeId);
                    gYVisitInfo.setTargetname(this.storeName);
                    if (this.isLocate) {
                        LocationInfo lastLocation = LocateManager.INSTANCE.getLastLocation();
                        if (lastLocation != null) {
                            this.latitude = lastLocation.getLat();
                            this.longitude = lastLocation.getLng();
                            this.address = lastLocation.getAddress();
                            gYVisitInfo.setLat(this.latitude);
                            gYVisitInfo.setLng(this.longitude);
                            gYVisitInfo.setAddr(this.address);
                        }
                    }
                    this.startTime = NetTimeUtil.getNetTimeWithLogin();
                    gYVisitInfo.setVisittime(this.startTime);
                    gYVisitInfo.setVisitdate(this.visitDate);
                    gYVisitInfo.setType("start");
                    gYVisitInfo.setIsnormal(this.isLocate);
                    this.visitPlanId = StringUtils.getRandomUUID();
                    gYVisitInfo.setVisitplanid(this.visitPlanId);
                    // Coordinates are taken from gYVisitInfo, so they stay unset when the location
                    // was invalid or no last fix existed.
                    Database.execSql(this.context, "insert into gy_visit_store_info (id,last_visit_status,last_visit_plan_id,last_visit_time,last_visit_lat,last_visit_lng,last_visit_addr,last_visit_img,nettime) values(?,?,?,?,?,?,?,?,?)", new String[]{this.storeId, "0", this.visitPlanId, this.visitDate, gYVisitInfo.getLat(), gYVisitInfo.getLng(), gYVisitInfo.getAddr(), this.imgStartFile.getPath(), this.startTime + ""});
                    Database.singleInsert(this.context, gYVisitInfo, 1);
                    this.isStart = true;
                    this.btn_login.setText(this.visitLabel + "中");
                    SharedPreferences.Editor edit = this.prefs.edit();
                    edit.putString("yj_visitid", this.visitPlanId);
                    edit.commit();
                    DbEditor dbEditor = DbEditor.INSTANCE;
                    String string = dbEditor.getString("gdyanjing_startcheckdate_mgr", "");
                    String simpDateStr = DateUtils.getSimpDateStr();
                    // The first check-in date and time are recorded once per day: if the saved
                    // date already equals today, a later sign-in leaves them unchanged.
                    if (!simpDateStr.equals(string)) {
                        
                        dbEditor.put("gdyanjing_startcheckdate_mgr", simpDateStr);
                      
                        dbEditor.put("gdyanjing_startchecktime_mgr", DateUtils.getSysTime());
                        dbEditor.commit();
                    }
                    timer = new Timer();
                    this.elapsedMillis = NetTimeUtil.getNetTimeWithLogin();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            StoreVisitActivity.this.elapsedMillis += 1000;
                            StoreVisitActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    btn_online_time.setText("在线时长(" + DateUtils.getTimeCount((elapsedMillis - startTime)) + ")");
                                }
                            });
                        }
                    }, 1000, 1000);
                }
            }
        } else if (requestCode == REQUEST_STORE) {
            // The store is reloaded after the edit form whatever its result, so the title and the
            // submission use the current store data.
            String[] strArr = {this.storeId};
            this.storeInfo = Database.query(this, GYStoreInfo.class, "select * from t_jxs_gy_store where id = ?", strArr);
            this.storeName = storeInfo.getName();
        } else if (data != null && "result_status_succ".equals(data.getStringExtra("result_status"))) {
            // Persisting the tab for today and this plan lets loadMenuItems restore the tick after
            // a restart.
            Database.execSql(this.context, "insert into gy_visit_menu(id,tabname,time,visitplanid) values(?,?,?,?)", new String[]{this.storeId, ((CheckItem) this.lst_Menu.get(requestCode)).getName(), this.visitDate, this.visitPlanId});
            ((CheckItem) this.lst_Menu.get(requestCode)).setVisited(true);
            this.myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The visit type defaults to salesman when the extra is empty, and the label shown in every
     * message follows that type.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResourceIds.storeVisitLayout);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
       
        String stringExtra = getIntent().getStringExtra("EXTRA_VISITTYPE");
      
        if (TextUtils.isEmpty(stringExtra)) {
          
            visitType = VisitType.salesman;
        } else {
            visitType = VisitType.valueOf(stringExtra);
        }
        if (visitType == VisitType.salesman) {
            visitLabel = "拜访";
        } else {
            visitLabel = "检查";
        }
        isLocate = getIntent().getBooleanExtra("isLocate",false);
       
        DataInfo dataInfo  = getIntent().getParcelableExtra("GYStoreInfo");
        GYStoreInfo info = (GYStoreInfo)dataInfo.getObjectInfo();
        storeId = info.getId();
        storeName = info.getName();


       
        this.storeInfo = info;
        
        // initUI must run first, because initData writes to btn_login and lv_menu.
        initUI();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reseeds the clock from network time, so the shown duration catches up after time spent
        // paused, when ticks may have been missed.
        this.elapsedMillis = NetTimeUtil.getNetTimeWithLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so its thread stops posting updates to a destroyed screen; with no
        // sign-in there is no timer to cancel.
        if (timer != null) {
            timer.cancel();
        }
    }
}
