/*
 * Loads a salesperson's or manager's field statistics from the server and shows them as counters,
 * two KPI tables and an avatar that the user can replace. onCreateView binds the views, reads
 * SharedPreferences and sets managerMode from menu visibility. refresh() then picks
 * getManagerInfos or getSaleInfos. Each one sends a GET_QUERY_DATA request and, in its callback,
 * fills the counters, the list fields and a "last updated" label kept in preferences under
 * qk_refersh_time. The Handler runs loadAvatar and setInfo on its own thread. Avatar uploads
 * arrive as SignedFile events between registration in onActivityCreated and removal in onDestroy.
 */
package app.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.core.menu.MenuControl;
import com.lorsavio.lib.view.PicUpdateView;
import com.lorsavio.lib.view.TableShowListView;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import app.info.CommonTools;
import app.resid.AppResourceIds;
import app.resid.DrawableIds;
import app.signfile.SignedFile;
import app.util.FileUtils;
import app.util.StringUtils;
import app.util2.EventBusUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dashboard screen. Every network callback and event handler reads prefs and the views, so
 * onCreateView must have run before any of them fires.
 */
public class QkMainFragment extends Fragment {

    /**
     * Taken from the constructor or from onAttach, and used for preferences, requests and alerts.
     * It can be null between a no-argument construction and attachment.
     */
    private Context context;
    private TextView refreshView;

    /**
     * Avatar id from the latest AuthEmployeeYaxun row. loadAvatar reads it after message 0 is
     * posted.
     */
    private String imgId;
    private String imageUrl = "";
    private String savePath = "";
    private SharedPreferences prefs;
    private PicUpdateView avatarView;
    private TextView staffCodeView, deptNameView, storeNumView, hasGpsNumView, visitNumView, orderStoreNumView, visitPlanNumView, visitPlanDoneNumView, orderNumView, totalPriceView;

    private TableShowListView skuTable,achieveTable;
    /**
     * Rows for skuTable, each a map with productname, storenum and percent. It is cleared at the
     * start of every success callback and rebuilt only by getSaleInfos.
     */
    private List skuList = new ArrayList();
    /**
     * Rows for achieveTable, each a map with name, value_month and value_day. The daily loop in
     * getSaleInfos depends on the first five rows being in the order the monthly loop adds them.
     */
    private List achieveList = new ArrayList();
    /**
     * Total store count kept as text. getSaleInfos parses it again as the divisor for SKU
     * coverage.
     */
    private String storeNum;

    /**
     * Supplies the context before attachment. onAttach then keeps this value instead of replacing
     * it.
     */
    public QkMainFragment(Context context) {
        this.context = context;
    }

    /**
     * Leaves context null until onAttach fills it in.
     */
    public QkMainFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only fills context when no constructor value was given.
        if (this.context == null)
            this.context = context;
    }


    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that creates the
     * fragment. Message 0 reloads the avatar and message 1 rebinds both tables; other codes are
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loadAvatar();
                    break;
                    case 1:
                        setInfo();
                        break;
            }
        }
    };

    /**
     * Called through EventBusUtil registration. It acts only on files whose sign is "qingku", and
     * it sends the chosen file as a binary upload that writes a new imgid onto the employee
     * record.
     */
    public void onEventMainThread(SignedFile signedFile) {

        if(signedFile.getSign().equals("qingku")){
            JSONObject query = new JSONObject();
            JSONObject executeParmJson = new JSONObject();
            JSONObject field = new JSONObject();
            try {

                // The nested objects are put before they are filled. org.json stores the
                // references, so the later puts on executeParmJson and field still appear in the
                // sent query.
                query.put("code", "UPDATE_FORM_DATA");
                query.put("value", executeParmJson);
                executeParmJson.put("model", "AuthEmployeeYaxun");
                executeParmJson.put("values", field);
                // The stored imgid is whatever FileUtils.getSimpleName returns for the file's
                // name. loadAvatar later appends ".jpg" to this value when it builds the image
                // URL.
                field.put("imgid", FileUtils.getSimpleName(signedFile.getFile().getName()));
                // The record id comes from userid_2 in preferences. If that key is missing, the id
                // sent is an empty string.
                field.put("id", prefs.getString("userid_2", ""));
                File[] attshments = new File[]{signedFile.getFile()};
                ResultHandler resHandler = new ResultHandler(context, new RequestSuccListener() {

                    @Override
                    public void doWhenSucc(String res) {
                        // Only a success message is shown. The avatar view itself is not reloaded
                        // here.
                        CommonTools.alert(context, "头像设置成功", 1);

                    }
                });
                WorkLogic.uploadBinary(context, "NI_MOBILE",
                        query, attshments, resHandler);
            } catch (JSONException e) {
                // A JSON build failure is only logged and nothing is uploaded.
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        System.out.println("QkMainFragment  onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // Starts the first load as soon as the activity exists. The views and prefs it uses were
        // set in onCreateView.
        refresh();

        // Registered after the first refresh, so avatar files picked while the fragment lives
        // reach onEventMainThread.
        EventBusUtil.register(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to avatarView whatever the request code. avatarView is assigned in
        // onCreateView.
        avatarView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the avatar URL from the base URL in preferences. For example, imgId "a1" gives base +
     * "/a1.jpg". An empty imgId gets no ".jpg" suffix, so the URL ends with "/" followed by that
     * value.
     */
    private void loadAvatar() {
        String fileName = imgId;
        if (!StringUtils.isEmpty(fileName))
            fileName = imgId + ".jpg";
        imageUrl = prefs.getString("sp_base_image_url", "")
                + "/" + fileName;
        // Downloaded avatars are saved under the application-wide headImgPath.
        savePath = MyApplication.instance.headImgPath;
        avatarView.setSavePath(savePath);
        avatarView.setImgView(imageUrl, fileName, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        System.out.println("QkMainFragment  onCreateView");
        View view = inflater.inflate(AppResourceIds.fragmentQkMain, parent, false);
        avatarView = (PicUpdateView) view.findViewById(DrawableIds.avatarView);
        // Makes the avatar tappable and lets it post SignedFile events, which onEventMainThread
        // receives.
        avatarView.setOnClickable(true);
        avatarView.setSendEvent(true);
        // Shows an empty image until the first response supplies imgId.
        avatarView.setImgView("", "", 0);
        staffCodeView = (TextView) view.findViewById(DrawableIds.staffCodeView);
        // prefs is only assigned here. onEventMainThread, the refresh callbacks and onDestroy all
        // dereference it.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        staffCodeView.setText(prefs.getString("sp_staffcode", ""));
        deptNameView = (TextView) view.findViewById(DrawableIds.deptNameView);
        deptNameView.setText(prefs.getString("deptname_2", ""));
        skuTable = (TableShowListView) view.findViewById(DrawableIds.skuTable);
        achieveTable = (TableShowListView) view.findViewById(DrawableIds.achieveTable);

        refreshView = (TextView) view.findViewById(DrawableIds.refreshView);
        storeNumView = (TextView) view.findViewById(DrawableIds.storeNumView);
        hasGpsNumView = (TextView) view.findViewById(DrawableIds.hasGpsNumView);
        visitNumView = (TextView) view.findViewById(DrawableIds.visitNumView);
        orderStoreNumView = (TextView) view.findViewById(DrawableIds.orderStoreNumView);
        visitPlanNumView = (TextView) view.findViewById(DrawableIds.visitPlanNumView);
        visitPlanDoneNumView = (TextView) view.findViewById(DrawableIds.visitPlanDoneNumView);
        orderNumView = (TextView) view.findViewById(DrawableIds.orderNumView);
        totalPriceView = (TextView) view.findViewById(DrawableIds.totalPriceView);
        refreshView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The timestamp is seeded only when the key is absent, which is read as -1. An
                // existing timestamp is left alone so that the callback can report how long ago
                // the last update was.
                if (prefs.getLong("qk_refersh_time", -1) < 0) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putLong("qk_refersh_time", System.currentTimeMillis());
                    editor.commit();
                }
                refresh();

            }
        });

        // Either manager menu switches to the manager queries. The two column headers are
        // relabelled and both KPI tables are hidden, because the manager path never fills them.
        if (MenuControl.isMenuVisibile(context, "manager_check") || MenuControl.isMenuVisibile(context, "manager_help")) {
            managerMode = true;
            TextView plabTextView = (TextView) view.findViewById(DrawableIds.plabTextView);
            plabTextView.setText("计划拜访(次)");
            TextView fieldTextView = (TextView) view.findViewById(DrawableIds.fieldTextView);
            fieldTextView.setText("已拜访(次)");
            skuTable.setVisibility(View.GONE);
            achieveTable.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Declared after use but initialised when the fragment is constructed. It is set only in
     * onCreateView and read by refresh.
     */
    private boolean managerMode = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the timestamp means the next instance's first response falls back to the
        // current time and shows "just now".
        prefs.edit().remove("qk_refersh_time").commit();
        EventBusUtil.unRegister(this);
    }

    /**
     * Chooses the query set that matches the mode fixed in onCreateView.
     */
    public void refresh() {
        if (managerMode)
            getManagerInfos();
        else
            getSaleInfos();
    }


    /**
     * Requests the manager aggregates. The model string is a comma-separated list of result names,
     * and each one comes back as a JSON array under the same key.
     */
    public void getManagerInfos() {
        JSONObject query = new JSONObject();
        JSONObject executeParmJson = new JSONObject();
        try {

            query.put("code", "GET_QUERY_DATA");
            query.put("value", executeParmJson);
            // A JSONException while building the query is only logged, and the request is still
            // sent.
            executeParmJson.put("model", "AuthEmployeeYaxun,jxs_gt_storenum_manager,jxs_gt_hasgpsnum_manager,jxs_gt_visitnum_manager,jxs_gt_ordernum_manager,jxs_gt_orderstorenum_manager,jxs_gt_totalprice_manager,jxs_gt_visitplandonenum_manager,jxs_gt_visitplannum_manager");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResultHandler resHandler = new ResultHandler(context, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String res) {

                // Both lists are emptied although this path never refills them, so a later setInfo
                // would show empty tables.
                skuList.clear();
                achieveList.clear();
                try {
                    JSONObject resJson = new JSONObject(res);

                    //头像信息
                    JSONArray image_arr = resJson.getJSONArray("AuthEmployeeYaxun");
                    // Only the avatar array is length-checked. Every other array is read at index
                    // 0, and an empty array throws JSONException, which skips the remaining fields
                    // but not the label update below.
                    if (image_arr.length() > 0) {
                        JSONObject temp = image_arr.getJSONObject(0);
                        imgId = temp.getString("imgid");
                        // The avatar load is posted to the Handler rather than called here.
                        handler.sendEmptyMessage(0);
                    }


                    //成功店数
                    JSONArray store_arr = resJson.getJSONArray("jxs_gt_storenum_manager");
                    JSONObject store_obj = store_arr.getJSONObject(0);
                    storeNum = store_obj.getString("storenum");
                    storeNumView.setText(storeNum);

                    //定位拜访数
                    JSONArray gps_arr = resJson.getJSONArray("jxs_gt_hasgpsnum_manager");
                    JSONObject gps_obj = gps_arr.getJSONObject(0);
                    String storeGpsNumStr = gps_obj.getString("hasgpsnum");
                    hasGpsNumView.setText(storeGpsNumStr);

                    //拜访店数
                    JSONArray visitstore_arr = resJson.getJSONArray("jxs_gt_visitnum_manager");
                    JSONObject visitstore_obj = visitstore_arr.getJSONObject(0);
                    String storeVisitNumStr = visitstore_obj.getString("visitnum");
                    visitNumView.setText(storeVisitNumStr);

                    //有分销店数
                    JSONArray distrstore_arr = resJson.getJSONArray("jxs_gt_orderstorenum_manager");
                    JSONObject distrstore_obj = distrstore_arr.getJSONObject(0);
                    String storeDistrNumStr = distrstore_obj.getString("orderstorenum");
                    orderStoreNumView.setText(storeDistrNumStr);

                    //计划拜访店数

                    JSONArray visitpstore_arr = resJson.getJSONArray("jxs_gt_visitplannum_manager");
                    JSONObject visitpstore_obj = visitpstore_arr.getJSONObject(0);
                    String lhStoreNumStr = visitpstore_obj.getString("visitplannum");
                    visitPlanNumView.setText(lhStoreNumStr);

                    //计划拜访完成数
                    JSONArray dhvp_arr = resJson.getJSONArray("jxs_gt_visitplandonenum_manager");
                    JSONObject dhvp_obj = dhvp_arr.getJSONObject(0);
                    String lfvpNumStr = dhvp_obj.getString("visitplandonenum");
                    visitPlanDoneNumView.setText(lfvpNumStr);

                    //动销店数
                    JSONArray ordernum_arr = resJson.getJSONArray("jxs_gt_ordernum_manager");
                    JSONObject ordernum_obj = ordernum_arr.getJSONObject(0);
                    String orderStoreNumStr = ordernum_obj.getString("ordernum");
                    orderNumView.setText(orderStoreNumStr);

                    //达成销量
                    JSONArray sale_arr = resJson.getJSONArray("jxs_gt_totalprice_manager");
                    JSONObject sale_obj = sale_arr.getJSONObject(0);
                    // An empty totalprice leaves the previously shown value in place.
                    if (!StringUtils.isEmpty(sale_obj.getString("totalprice")))
                        totalPriceView.setText(sale_obj.getString("totalprice"));


                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Computes the time since the stored timestamp, then overwrites it with now in
                // every branch. The label therefore measures the gap between successive successful
                // responses. With no stored key the default is now, so the interval is about 0 and
                // the label reads "just now".
                SharedPreferences.Editor editor = prefs.edit();
                long srefreshTime = prefs.getLong("qk_refersh_time", System.currentTimeMillis());
                long currTimle = System.currentTimeMillis();
                long intervel = currTimle - srefreshTime;
                if (intervel < 60 * 1000) {
                    refreshView.setText("点击更新统计数据,上次更新时间:刚刚");
                    editor.putLong("qk_refersh_time", System.currentTimeMillis());
                } else if (intervel < 60 * 60 * 1000) {
                    // Integer division truncates. For example, 150,000 ms gives 150000/60/1000 = 2
                    // minutes.
                    long minutes = intervel / 60 / 1000;
                    refreshView.setText("点击更新统计数据,上次更新时间:" + minutes + "分钟前");
                    editor.putLong("qk_refersh_time", System.currentTimeMillis());
                } else if (intervel < 24 * 60 * 60 * 1000) {
                    // For example, 5,400,000 ms (90 minutes) passes the hour check and
                    // 5400000/60/60/1000 gives 1 hour.
                    long hours = intervel / 60 / 60 / 1000;
                    refreshView.setText("点击更新统计数据,上次更新时间:" + hours + "小时前");
                    editor.putLong("qk_refersh_time", System.currentTimeMillis());
                } else {
                    // Any interval of a day or more lands here. For example, 180,000,000 ms gives
                    // 2 days.
                    long days = intervel / 24 / 60 / 60 / 1000;
                    refreshView.setText("点击更新统计数据,上次更新时间:" + days + "天前");
                    editor.putLong("qk_refersh_time", System.currentTimeMillis());
                }
                editor.commit();


            }
        });
        // Shown while the request is pending and replaced by the callback's label.
        refreshView.setText("数据更新中...");
        WorkLogic.requestJson(context, "NI_MOBILE", query, resHandler,
                0);
    }

    /**
     * Requests the salesperson figures. Compared with the manager query, it adds the SKU coverage
     * and the daily and monthly achievement results, and it rebuilds both tables.
     */
    public void getSaleInfos() {
        JSONObject query = new JSONObject();
        JSONObject executeParmJson = new JSONObject();
        try {

            query.put("code", "GET_QUERY_DATA");
            query.put("value", executeParmJson);
            executeParmJson.put("model", "AuthEmployeeYaxun,jxs_gt_sku,jxs_gt_storenum,jxs_gt_hasgpsnum,jxs_gt_visitnum,jxs_gt_ordernum,jxs_gt_orderstorenum,jxs_gt_totalprice,jxs_gt_visitplandonenum,jxs_gt_visitplannum,jxs_achieve_day,jxs_achieve_month");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResultHandler resHandler = new ResultHandler(context, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String res) {

                skuList.clear();
                achieveList.clear();
                try {
                    JSONObject resJson = new JSONObject(res);

                    //头像信息
                    JSONArray image_arr = resJson.getJSONArray("AuthEmployeeYaxun");
                    if (image_arr.length() > 0) {
                        JSONObject temp = image_arr.getJSONObject(0);
                        imgId = temp.getString("imgid");
                        handler.sendEmptyMessage(0);
                    }


                    //成功店数
                    JSONArray store_arr = resJson.getJSONArray("jxs_gt_storenum");
                    JSONObject store_obj = store_arr.getJSONObject(0);
                    storeNum = store_obj.getString("storenum");
                    storeNumView.setText(storeNum);

                    //定位拜访数
                    JSONArray gps_arr = resJson.getJSONArray("jxs_gt_hasgpsnum");
                    JSONObject gps_obj = gps_arr.getJSONObject(0);
                    String storeGpsNumStr = gps_obj.getString("hasgpsnum");
                    hasGpsNumView.setText(storeGpsNumStr);

                    //拜访店数
                    JSONArray visitstore_arr = resJson.getJSONArray("jxs_gt_visitnum");
                    JSONObject visitstore_obj = visitstore_arr.getJSONObject(0);
                    String storeVisitNumStr = visitstore_obj.getString("visitnum");
                    visitNumView.setText(storeVisitNumStr);

                    //有分销店数
                    JSONArray distrstore_arr = resJson.getJSONArray("jxs_gt_orderstorenum");
                    JSONObject distrstore_obj = distrstore_arr.getJSONObject(0);
                    String storeDistrNumStr = distrstore_obj.getString("orderstorenum");
                    orderStoreNumView.setText(storeDistrNumStr);

                    //计划拜访店数

                    JSONArray visitpstore_arr = resJson.getJSONArray("jxs_gt_visitplannum");
                    JSONObject visitpstore_obj = visitpstore_arr.getJSONObject(0);
                    String lhStoreNumStr = visitpstore_obj.getString("visitplannum");
                    visitPlanNumView.setText(lhStoreNumStr);

                    //计划拜访完成数
                    JSONArray dhvp_arr = resJson.getJSONArray("jxs_gt_visitplandonenum");
                    JSONObject dhvp_obj = dhvp_arr.getJSONObject(0);
                    String lfvpNumStr = dhvp_obj.getString("visitplandonenum");
                    visitPlanDoneNumView.setText(lfvpNumStr);

                    //动销店数
                    JSONArray ordernum_arr = resJson.getJSONArray("jxs_gt_ordernum");
                    JSONObject ordernum_obj = ordernum_arr.getJSONObject(0);
                    String orderStoreNumStr = ordernum_obj.getString("ordernum");
                    orderNumView.setText(orderStoreNumStr);

                    //达成销量
                    JSONArray sale_arr = resJson.getJSONArray("jxs_gt_totalprice");
                    JSONObject sale_obj = sale_arr.getJSONObject(0);
                    if (!StringUtils.isEmpty(sale_obj.getString("totalprice")))
                        totalPriceView.setText(sale_obj.getString("totalprice"));


                    // Each monthly object adds five KPI rows in a fixed order: success rate,
                    // average order, off-line sales, visit completion and ordering customers. A
                    // single object fills indices 0–4.
                    JSONArray achieveArr = resJson.getJSONArray("jxs_achieve_month");
                    for (int i = 0; i < achieveArr.length(); i++) {

                        JSONObject obj = achieveArr.getJSONObject(i);

                        Map map = new HashMap();
                        map.put("name", "成功率");
                        map.put("value_month", obj.getString("success_rat_month"));
                        achieveList.add(map);
                        map = new HashMap();
                        map.put("name", "平均订货量");
                        map.put("value_month", obj.getString("ave_num_month"));
                        achieveList.add(map);
                        map = new HashMap();
                        map.put("name", "线外销量");
                        map.put("value_month", obj.getString("temp_num_month"));
                        achieveList.add(map);
                        map = new HashMap();
                        map.put("name", "拜访完成率");
                        map.put("value_month", obj.getString("visit_rat_month"));
                        achieveList.add(map);
                        map = new HashMap();
                        map.put("name", "订单客户家数");
                        map.put("value_month", obj.getString("store_num_month"));
                        achieveList.add(map);
                    }
                    // Daily values are written into rows 0–4 by position. The size checks skip
                    // rows that the monthly loop did not create, and when there are several daily
                    // objects the last one wins.
                    JSONArray achieveTodayArr = resJson.getJSONArray("jxs_achieve_day");
                    for (int i = 0; i < achieveTodayArr.length(); i++) {


                        JSONObject obj = achieveTodayArr.getJSONObject(i);
                        if (achieveList.size() > 0)
                            ((Map) achieveList.get(0)).put("value_day", obj.getString("success_rat_day"));
                        if (achieveList.size() > 1)
                            ((Map) achieveList.get(1)).put("value_day", obj.getString("ave_num_day"));
                        if (achieveList.size() > 2)
                            ((Map) achieveList.get(2)).put("value_day", obj.getString("temp_num_day"));
                        if (achieveList.size() > 3)
                            ((Map) achieveList.get(3)).put("value_day", obj.getString("visit_rat_day"));
                        if (achieveList.size() > 4)
                            ((Map) achieveList.get(4)).put("value_day", obj.getString("store_num_day"));
                    }
                    //sku覆盖率
                    JSONArray skuArr = resJson.getJSONArray("jxs_gt_sku");
                    // A missing or non-numeric store count is logged and leaves the divisor at 0,
                    // which forces every coverage figure to "0.00".
                    double storeNumDouble = 0;
                    try {
                        storeNumDouble = Double.valueOf(storeNum);
                    } catch (NumberFormatException | NullPointerException e) {
                        e.printStackTrace();
                    }


                    // Always two decimals; for example 12.5 becomes "12.50".
                    NumberFormat formatter = new DecimalFormat("0.00");

                    for (int i = 0; i < skuArr.length(); i++) {
                        Map map = new HashMap();
                        JSONObject obj = skuArr.getJSONObject(i);
                        map.put("productname", obj.getString("proname"));
                        String coverstorenum = obj.getString("coverstorenum");
                        map.put("storenum", coverstorenum);
                        double coverstorenumDouble = Double.valueOf(coverstorenum);
                        // Coverage is covered stores divided by the total stores. For example, 30
                        // of 120 gives 30/120*100 = "25.00", which is stored as "25.00%".
                        String percent = storeNumDouble > 0 ? formatter.format(coverstorenumDouble / storeNumDouble * 100) : formatter.format(0);

                        map.put("percent", percent + "%");
                        skuList.add(map);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Same label and timestamp logic as the manager callback.
                SharedPreferences.Editor editor = prefs.edit();
                long srefreshTime = prefs.getLong("qk_refersh_time", System.currentTimeMillis());
                long currTimle = System.currentTimeMillis();
                long intervel = currTimle - srefreshTime;
                if (intervel < 60 * 1000) {
                    refreshView.setText("点击更新统计数据,上次更新时间:刚刚");
                    editor.putLong("qk_refersh_time", System.currentTimeMillis());
                } else if (intervel < 60 * 60 * 1000) {
                    long minutes = intervel / 60 / 1000;
                    refreshView.setText("点击更新统计数据,上次更新时间:" + minutes + "分钟前");
                    editor.putLong("qk_refersh_time", System.currentTimeMillis());
                } else if (intervel < 24 * 60 * 60 * 1000) {
                    long hours = intervel / 60 / 60 / 1000;
                    refreshView.setText("点击更新统计数据,上次更新时间:" + hours + "小时前");
                    editor.putLong("qk_refersh_time", System.currentTimeMillis());
                } else {
                    long days = intervel / 24 / 60 / 60 / 1000;
                    refreshView.setText("点击更新统计数据,上次更新时间:" + days + "天前");
                    editor.putLong("qk_refersh_time", System.currentTimeMillis());
                }
                editor.commit();

                // The tables are rebound through the Handler only after both lists have been
                // rebuilt, and only on this path.
                handler.sendEmptyMessage(1);
            }
        });
        refreshView.setText("数据更新中...");
        WorkLogic.requestJson(context, "NI_MOBILE", query, resHandler,
                0);
    }
    /**
     * Binds the two lists to their tables. Each column key names the map entry read for that
     * column, so the keys must match those used in getSaleInfos.
     */
    public void setInfo(){

        List<String> colKeys = new ArrayList<>();
        colKeys.add("productname");
        colKeys.add("storenum");
        colKeys.add("percent");
        skuTable.setColNames(new String[]{"核心产品sku", "终端覆盖数", "覆盖率"});
        skuTable.setColSpan(3);
        skuTable.setData(skuList, colKeys);
        List<String> colKeys2 = new ArrayList<>();
        colKeys2.add("name");
        colKeys2.add("value_day");
        colKeys2.add("value_month");

        // The achievement columns are KPI name, today's value and this month's value, which are
        // taken from name, value_day and value_month.
        achieveTable.setColSpan(3);
        achieveTable.setColNames(new String[]{"KPI", "当日", "当月"});
        achieveTable.setData(achieveList, colKeys2);

    }


}
