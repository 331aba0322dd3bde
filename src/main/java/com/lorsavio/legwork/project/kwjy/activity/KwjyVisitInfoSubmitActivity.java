/*
 * Runs one photo-and-location form in a store visit, picked by an integer type in the launching
 * intent: photo before entering, in-store photo, leaving photo, store info collection, in-store
 * check or display placement. gotoActivity is the entry point. When the persisted visit keys show
 * a visit still open, it skips the form and reopens that store's menu through enterStore. submit
 * checks location and photos, and for the leaving photo also time and distance limits, then
 * uploads a request built for the type together with the image files. handleAfterSubmit runs after
 * a successful send or after caching; for the entering and leaving steps it writes or clears the
 * persisted keys kwjy_visitid, kwjy_visit_storeid and kwjy_visit_store, which tie the steps of one
 * visit together.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.base.BaseActivity;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.legwork.project.kwjy.assist.view.KwjyAssistUserListActivity;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.DbEditor;
import com.lorsavio.lib.base.debug.DebugActivity;
import com.lorsavio.lib.base.domain.KwjyStoreInfo;
import com.lorsavio.lib.core.menu.ninegrid.PrimaryMenuActivity;
import com.lorsavio.lib.view.FormSelectView;
import com.lorsavio.lib.view.ImageOperateView;
import com.lorsavio.lib.view.MyLocateFrameView;

import java.io.File;
import java.util.List;

import app.click.DebouncedClickListener;
import app.info.CommonTools;
import app.net.RequestFailListener;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONException;

import request.CloudRequest;
import request.SuccListener;

import app.util.DebugLog;
import app.util.JsonUtil;
import app.util.StringUtils;

import app.util2.NetTimeUtil;
import app.util2.GpsLocateUtil;

/**
 * KWJY 进店前拍照、店内拍照、出店拍照、信息采集、店内查核、陈列投放 填写内容
 */
public class KwjyVisitInfoSubmitActivity extends BaseStatusActivity {
    /**
     * Intent key for the form type; onCreate falls back to TYPE_PICKINFO when the extra is absent.
     */
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    private int type ;//1:进店前拍照  2：店内拍照  3：出店拍照  5：信息采集  6：店内查核  7：陈列投放
    /**
     * TYPE_TOVISIT creates the visit id; TYPE_VISITING, TYPE_VISITED, TYPE_INSPECT and
     * TYPE_DISPLAY read that stored id and send it back with their data.
     */
    public static final int TYPE_TOVISIT = 1;
    public static final int TYPE_VISITING = 2;
    public static final int TYPE_VISITED = 3;
    public static final int TYPE_PICKINFO = 5;
    public static final int TYPE_INSPECT = 6;
    public static final int TYPE_DISPLAY = 7;

    /**
     * Holds the taken photos: getAllFileList1 supplies the files that are uploaded,
     * getAllFileNameList the names put in the request, and onDestroy deletes them all.
     */
    private ImageOperateView imageView;
    /**
     * Locating starts in initUI; submit refuses to run while it has no location, and its latitude,
     * longitude and address go into every request type.
     */
    private MyLocateFrameView locateView;
    /**
     * Shown only for TYPE_TOVISIT; when checked it reveals empView and makes a selected assisting
     * employee mandatory in submit.
     */
    private CheckBox protocolView;
    private FormSelectView empView;
    private TextView alertView2;
    /**
     * remarkView is the leaving remark for TYPE_VISITED; remarkView2 is the free remark used by
     * TYPE_INSPECT and TYPE_DISPLAY.
     */
    private EditText remarkView;
    private EditText remarkView2;
    public static final String EXTRA_STORENAME = "EXTRA_STORENAME";
    public static final String EXTRA_STOREID = "EXTRA_STOREID";
    /**
     * Comes from the "EXTRA_DATA" extra or the persisted store JSON and may stay null; the
     * distance check is then skipped and collection does not chain into the entering step.
     */
    private KwjyStoreInfo storeInfo;

    /**
     * Read in onCreate with default 0; a value of 0 or less turns the check off. timeLimit and
     * minTimeLimit are minutes, locateLimit is metres, going by the alert texts.
     */
    private int timeLimit;
    private int locateLimit;
    private int minTimeLimit;
    /**
     * Taken from elapsedRealtime when the screen opens, so wall clock changes do not affect the
     * timeLimit check that uses it.
     */
    private long enterTime;

    /**
     * True from the start of request building until the result handler's done callback; btn_temp
     * taps are ignored while it is set.
     */
    private boolean submiting;

    private String storeId;
    private String storeName;
    /**
     * Request code for the assisting-user picker; onActivityResult passes every other result to
     * the image view.
     */
    private final int REQUEST_CODE_SELECT_USER = 1201;

    /**
     * RESULTCODE_VISITED is returned after the leaving photo is handled, RESULTCODE_RESET_VISIT
     * after resetVisit, together with storeInfo as "RESULT_DATA".
     */
    public static final int RESULTCODE_VISITED = 1852;
    public static final int RESULTCODE_RESET_VISIT = 1651;

    /**
     * Opens the form for a store unless a visit is already open. The three persisted keys are read
     * first. If all of them are non-empty, the stored visit is resumed through enterStore and no
     * form opens; otherwise the store, type, id and name go in as extras.
     */
    public static void gotoActivity(final Activity context,int type, KwjyStoreInfo storeInfo, Integer actionId){
        final String id = storeInfo.getId();
        final String name = storeInfo.getName();
        String visitId = DbEditor.INSTANCE.getString("kwjy_visitid", "");
        String visitStoreId = DbEditor.INSTANCE.getString("kwjy_visit_storeid", "");
        String visitStoreStr = DbEditor.INSTANCE.getString("kwjy_visit_store", "");
        logTest(id, name, "KwjyVisitInfoSubmitActivity gotoActivity visitId:" + visitId);
        logTest(id, name, "KwjyVisitInfoSubmitActivity gotoActivity visitStoreId:" + visitStoreId);
        // An empty value in any of the three keys counts as no visit in progress, so a
        // half-cleared state opens the form.
        if(!TextUtils.isEmpty(visitStoreStr) && !TextUtils.isEmpty(visitStoreId) && !TextUtils.isEmpty(visitId)){
            KwjyStoreInfo store = JSON.parseObject(visitStoreStr, KwjyStoreInfo.class);
            // When the open visit belongs to another store, the alert is shown and the stored
            // store's menu still opens below it, so the user lands in the unfinished visit instead
            // of the requested store.
            if(!visitStoreId.equals(id)){
                CommonTools.alertError(context,"您还有未完成拜访的门店，请先拜访！");
            }
            // visitId here is non-empty, so enterStore writes the same visit keys again.
            enterStore(context,visitId,store);
            return;
        }
        Intent intent = new Intent(context, KwjyVisitInfoSubmitActivity.class);
        intent.putExtra("EXTRA_DATA", storeInfo);
        intent.putExtra(EXTRA_TYPE,type);
        intent.putExtra(EXTRA_STOREID,id);
        intent.putExtra(EXTRA_STORENAME,name);
        // With a null actionId no result comes back; otherwise actionId is the request code under
        // which the caller receives RESULTCODE_VISITED, RESULTCODE_RESET_VISIT or RESULT_OK.
        if(actionId == null){
            context.startActivity(intent);
        }else{
            context.startActivityForResult(intent,actionId);
        }
    }

    /**
     * Writes through DebugLog.logWhenException under a fixed tag, as "id-name-message"; for
     * example store 12 named A gives "12-A-KwjyVisitInfoSubmitActivity submit visitId:…".
     */
    public static void logTest(String storeId,String storeName,String msg){
        DebugLog.logWhenException("KwjyVisitInfoSubmitActivityTest",storeId+"-"+storeName+"-"+msg);
    }

    /**
     * Makes a store the current one and opens its menu. Id, name, code and channel name go to the
     * default preferences. The full store goes to DbEditor as JSON. The visit keys are stored only
     * when visitId is non-null. Then the nine-grid menu starts with type "shopmenu_kwjy".
     */
    private static void enterStore(Activity context,String visitId,KwjyStoreInfo store){
        //拜访时外部使用的数据
        final String id = store.getId();
        final String name = store.getName();
        final String code = store.getStore_no();
        final String channelName = store.getWine_channel_name();
        // These "_2" keys are what onCreate reads when it is started without EXTRA_STOREID, for
        // example from the store menu.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("shop_id_2", id);
        editor.putString("shop_name_2", name);
        editor.putString("shop_code_2", code);
        editor.putString("channel_name",channelName);
        editor.commit();
        DbEditor.INSTANCE.put("kwjy_visit_store", JSON.toJSONString(store));
        if(visitId != null){
            DbEditor.INSTANCE.put("kwjy_visitid", visitId);
            DbEditor.INSTANCE.put("kwjy_visit_storeid", id);
            DbEditor.INSTANCE.put("kwjy_visit_storename", name);
            DbEditor.INSTANCE.put("kwjy_visit_storecode", code);
            DbEditor.INSTANCE.put("kwjy_visit_channelname",channelName);
        }
        // The puts above are batched and written by this commit, before the menu activity starts
        // and can read them.
        DbEditor.INSTANCE.commit();
        Intent intent = new Intent(context, PrimaryMenuActivity.class);
        intent.putExtra("type", "shopmenu_kwjy");
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Called after the menu has started; what it clears is handled inside
        // KwjyLineListActivity.
        KwjyLineListActivity.clearActivityContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kwjy_visitinfo_submit);
        // A missing type extra gives the collection form.
        type = getIntent().getIntExtra(EXTRA_TYPE,TYPE_PICKINFO);
        storeInfo = (KwjyStoreInfo) getIntent().getSerializableExtra("EXTRA_DATA");
        storeId = getIntent().getStringExtra(EXTRA_STOREID);
        storeName = getIntent().getStringExtra(EXTRA_STORENAME);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Without an id extra, the current store saved by enterStore is used; if that is also
        // absent, both become empty strings.
        if(storeId == null){
            storeId = preferences.getString("shop_id_2","");
            storeName = preferences.getString("shop_name_2","");
        }

        // Limits are read on every open, so a changed setting applies the next time the screen
        // opens.
        timeLimit = preferences.getInt("visit_end_timelimit_kwjy", 0);
        locateLimit = preferences.getInt("visit_end_loclimit_kwjy", 0);
        minTimeLimit = preferences.getInt("visit_end_timelimit_min_kwjy", 0);

        // Launches that carry only ids still get the store object from the persisted visit store,
        // which the distance check needs.
        if(storeInfo == null){
            String storeStr = DbEditor.INSTANCE.getString("kwjy_visit_store", "");
            if(!TextUtils.isEmpty(storeStr)){
                storeInfo = JSON.parseObject(storeStr, KwjyStoreInfo.class);
            }
        }
        enterTime = SystemClock.elapsedRealtime();
        // initUI must run before initData, because the request callback writes into alertView2,
        // which initUI looks up.
        initUI();
        if(type == TYPE_VISITING){
            initData();
        }
    }

    /**
     * Only for the in-store photo: loads the check remark left for this store and this user and
     * shows it under the alert label.
     */
    private void initData(){
        showWaitDialog("加载界面中...");
        JSONObject requestJson = new JSONObject();
        JSONObject paramJson = new JSONObject();
        JSONArray filtersArray = new JSONArray();

        // The request nests as {code, value:{model, filters:[{name, operation, value}, …]}}; the
        // two filters are joined to select rows where storeid equals storeId and usrid equals the
        // current user.
        requestJson.put("code", "GET_QUERY_DATA");
        requestJson.put("value", paramJson);
        paramJson.put("model", "kwjy_storepics_remark");
        paramJson.put("filters", filtersArray);

        JSONObject filterItem1 = new JSONObject();
        filterItem1.put("name", "storeid");
        filterItem1.put("operation", FilterOperation.EQUAL);
        filterItem1.put("value", storeId);
        filtersArray.add(filterItem1);
        JSONObject filterItem2 = new JSONObject();
        filterItem2.put("name", "usrid");
        filterItem2.put("operation", FilterOperation.EQUAL);
        filterItem2.put("value", MyApplication.getUserId_2());
        filtersArray.add(filterItem2);

        CloudRequest req = new CloudRequest(this);
        req.setSuccListener(new SuccListener() {
            @Override
            public void doWhenSucc(String ret) {
                // The rows come back under a key equal to the model name; only the first row's
                // check_remark is shown, and an empty list leaves the view unchanged.
                JSONObject retJsonObject = JSON.parseObject(ret);
                String retDatasStr = retJsonObject.getString("kwjy_storepics_remark");
                List<JSONObject> dataList = JsonUtil.parseFastJsonArray(retDatasStr);
                if(!dataList.isEmpty()){
                    JSONObject data = dataList.get(0);
                    String checkRemark = data.getString("check_remark");
                    alertView2.setText(checkRemark);
                }
            }
        });
        WorkLogic.requestJson(this, "NI_MOBILE", requestJson, req);
    }

    private void initUI(){
        ImageView btn_back = (ImageView)findViewById(R.id.btn_back);
        TextView title = (TextView) findViewById(R.id.title);
        ImageView btn_temp = (ImageView) findViewById(R.id.btn_temp);
        remarkView = (EditText) findViewById(R.id.panel_remarkview);
        locateView = (MyLocateFrameView) findViewById(R.id.panel_locateview);
        imageView = (ImageOperateView) findViewById(R.id.panel_imageview);
        protocolView = (CheckBox) findViewById(R.id.panel_protocolview);
        empView = (FormSelectView) findViewById(R.id.empView);
        TextView alertView1 = (TextView) findViewById(R.id.alertView);
        alertView2 = (TextView) findViewById(R.id.alertView2);
        TextView remarkTxt = (TextView) findViewById(R.id.remarkLabelView);
        remarkView2 = (EditText) findViewById(R.id.remarkView);

        empView.setDividerMargin(0);
        // The image view gets the type as its configuration before any photo is taken.
        imageView.setData(type);
        locateView.startLocate();
        // Each type sets its own title and reveals its own extra views; an unknown type keeps the
        // layout's default visibility with no title.
        switch(type){
            case TYPE_TOVISIT:
                title.setText("进店前拍照");
                protocolView.setVisibility(View.VISIBLE);
                empView.setLabel("协访人员");
                break;
            case TYPE_VISITED:
                title.setText("出店拍照");
                remarkView.setVisibility(View.VISIBLE);
                break;
            case TYPE_VISITING:
                title.setText("店内拍照");
                alertView1.setVisibility(View.VISIBLE);
                alertView2.setVisibility(View.VISIBLE);
                break;
            case TYPE_PICKINFO:
                title.setText("信息采集");
                break;
            case TYPE_INSPECT:
                title.setText("店内查核");
                remarkTxt.setVisibility(View.VISIBLE);
                remarkView2.setVisibility(View.VISIBLE);
                remarkTxt.setText("查核批注:");
                break;
            case TYPE_DISPLAY:
                title.setText("陈列投放");
                remarkTxt.setVisibility(View.VISIBLE);
                remarkView2.setVisibility(View.VISIBLE);
                remarkTxt.setText("备注:");
                break;
            default:
                break;
        }

        btn_back.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                KwjyVisitInfoSubmitActivity.this.back();
            }
        });
        // Submitting starts with saveCache true, which enables the leaving-photo limit warnings; a
        // tap while a submit is in flight does nothing.
        btn_temp.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (submiting) {
                    return;
                }
                submit(true);
            }
        });
        // Unchecking only hides the picker; its chosen value stays, but submit reads it only while
        // the box is checked.
        protocolView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    empView.setVisibility(View.VISIBLE);
                }else{
                    empView.setVisibility(View.GONE);
                }
            }
        });
        // The picker's result comes back in onActivityResult under REQUEST_CODE_SELECT_USER.
        empView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                KwjyAssistUserListActivity.gotoAction(KwjyVisitInfoSubmitActivity.this,REQUEST_CODE_SELECT_USER);
            }
        });
    }

    /**
     * Abandons the open visit from the over-limit dialog. With no stored visit id there is nothing
     * on the server, so the keys are cleared locally at once. Otherwise the server record is
     * deleted first and the keys are cleared only on success. Both paths return
     * RESULTCODE_RESET_VISIT with the store.
     */
    private void resetVisit(){
        String visitId = DbEditor.INSTANCE.getString("kwjy_visitid", "");
        if(TextUtils.isEmpty(visitId)){
            showWaitDialog("重新执行中...");
            DbEditor.INSTANCE.removePromptly("kwjy_visitid");
            DbEditor.INSTANCE.removePromptly("kwjy_visit_storeid");
            DbEditor.INSTANCE.removePromptly("kwjy_visit_store");
            closeWaitDialog();
            Intent intent = new Intent();
            intent.putExtra("RESULT_DATA", storeInfo);
            setResult(RESULTCODE_RESET_VISIT, intent);
            back();
            return;
        }
        showWaitDialog("重新执行中...");
        // The delete targets model wine_visiting_record with guids set to the single stored visit
        // id.
        org.json.JSONObject requestJson = new org.json.JSONObject();
        org.json.JSONObject paramJson = new org.json.JSONObject();
        try{
            requestJson.put("code", "DELETE_COMM_DATA");
            requestJson.put("value", paramJson);
            paramJson.put("model", "wine_visiting_record");
            paramJson.put("guids", visitId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        RequestSuccListener requestSuccListener = new RequestSuccListener() {
            @Override
            public void doWhenSucc(String ret) {
                // Only these three keys are cleared; the stored start time, name, code and channel
                // name stay until overwritten.
                DbEditor.INSTANCE.removePromptly("kwjy_visitid");
                DbEditor.INSTANCE.removePromptly("kwjy_visit_storeid");
                DbEditor.INSTANCE.removePromptly("kwjy_visit_store");
                Intent intent = new Intent();
                intent.putExtra("RESULT_DATA", storeInfo);
                setResult(RESULTCODE_RESET_VISIT, intent);
                back();
            }
        };
        ResultHandler resultHandler = new ResultHandler(this, requestSuccListener);
        WorkLogic.requestJson(this, "NI_MOBILE", requestJson, resultHandler, 0);
    }

    /**
     * saveCache true is the normal tap path, where an over-limit leaving photo first shows a
     * choice dialog; false is the path after "继续提交" and marks the visit invalid.
     */
    private void submit(final boolean saveCache){
        // Location is checked before photos, so with neither present the user is asked to locate
        // first.
        if(locateView.isEmptyLocateInfo()){
            alertError("请先定位！");
            return;
        }
        final List<File> fileList = imageView.getAllFileList1();
        if(fileList.isEmpty()){
            alertError("请先拍照！");
            return;
        }
        // Only the leaving photo checks limits; each check stays false when its limit is 0 or the
        // store has no valid coordinates.
        if(type == TYPE_VISITED){
            boolean over_time = false;
            if(timeLimit > 0) {
                long realtime = SystemClock.elapsedRealtime();
                // For example, with timeLimit 30 the threshold is 30*60*1000 = 1,800,000 ms, so 31
                // minutes after the screen opened counts as over time.
                if (realtime - enterTime > timeLimit * 60 * 1000L) {
                    over_time = true;
                }
            }
            boolean over_locate = false;
            if(locateLimit > 0){
                if(storeInfo != null){
                    String lat = storeInfo.getLatitude();
                    String lng = storeInfo.getLongitude();
                    if(GpsLocateUtil.isLocateValid(lat, lng)) {
                        // The distance is truncated to whole metres before comparison, so with
                        // locateLimit 200 a distance of 200.9 is not over the limit.
                        long distance = (long) GpsLocateUtil.culDistance(lat, lng, locateView.getmLat(), locateView.getmLng());
                        if(distance > locateLimit){
                            over_locate = true;
                        }
                    }
                }
            }

            // The dialog's first button re-enters submit with false, which skips this block and
            // sends visitStatus 无效; the second calls resetVisit.
            if(saveCache){
                String message = null;
                if(over_time && over_locate){
                    message = "拜访提交已超时且拜访距离已超出" + locateLimit + "m，继续提交，系统自动视为无效拜访";
                }else if(over_time){
                    message = "拜访提交已超时，继续提交，系统自动视为无效拜访";
                }else if(over_locate){
                    message = "拜访距离已超出" + locateLimit + "m，继续提交，系统自动视为无效拜访";
                }
                if(message != null){
                    CommonTools.showMultiAlertDialog(this, null, message,
                            "继续提交","重新执行", false, new Runnable() {
                                        @Override
                                        public void run() {
                                            submit(false);
                                        }
                                    },
                            new Runnable() {
                                        @Override
                                        public void run() {
                                            resetVisit();
                                        }
                                    });
                    return;
                }
            }

            // This check runs on both paths, so continuing after an over-limit warning can still
            // be blocked; for example, a minTimeLimit of 10 needs 600,000 ms, and a visit started
            // 8 minutes earlier (480,000 ms) is refused.
            if(minTimeLimit > 0){
                long netTime = NetTimeUtil.getNetTimeWithLogin();
                // The start time is the network time saved by handleAfterSubmit for the entering
                // step; if it is missing, 0 is used and the elapsed time is very large.
                long visitStart = DbEditor.INSTANCE.getLong("kwjy_visit_starttime", 0L);
                long pastTime = netTime - visitStart;
                if (pastTime < minTimeLimit * 60 * 1000L) {
                    CommonTools.showAlertDialog(this, "门店拜访时长小于" + minTimeLimit + "分钟，请继续拜访。");
                    return;
                }
            }
        }

        // The flag is set before the dialog and request, so a second tap during building is
        // ignored.
        submiting = true;
        showWaitDialog("提交数据中...");
        org.json.JSONObject requestJson = new org.json.JSONObject();
        org.json.JSONObject paramJson = new org.json.JSONObject();
        org.json.JSONObject paramJson2 = new org.json.JSONObject();
        String visitId;
        // Only the entering step creates a fresh id; every other step reuses the stored one, which
        // is an empty string if no visit is open.
        if(type == TYPE_TOVISIT){
            visitId = StringUtils.getRandomUUID();
        }else{
            visitId = DbEditor.INSTANCE.getString("kwjy_visitid", "");
        }
        logTest(storeId, storeName, "KwjyVisitInfoSubmitActivity submit visitId:" + visitId);
        String fileNames = "";
        try {
            fileNames = imageView.getAllFileNameList();
            // Each type writes its own command code, model and value fields; all are wrapped below
            // as {code, value:{model, values}}.
            if(type == TYPE_TOVISIT) {
                requestJson.put("code", "SUBMIT_FORM_DATA2");
                paramJson.put("model", "wine_visiting_record_kwjy");
                paramJson2.put("guid", visitId);
                paramJson2.put("storeId", storeId);
                paramJson2.put("getInStoreImg", fileNames);
                paramJson2.put("latitude", locateView.getmLat());
                paramJson2.put("longitude", locateView.getmLng());
                paramJson2.put("addr", locateView.getmAddr());
                paramJson2.put("assistanceVisiting", protocolView.isChecked() ? 1 : 0);
                // An assisted visit without a chosen employee aborts here, so the dialog and the
                // flag are undone by hand before returning.
                if(protocolView.isChecked()){
                    String empId = empView.getValue();
                    if(TextUtils.isEmpty(empId)){
                        closeWaitDialog();
                        alertError("请选择协访人员！");
                        submiting = false;
                        return;
                    }
                    paramJson2.put("cooperateEmpId", empId);
                }
            }else if(type == TYPE_VISITING) {
                requestJson.put("code", "UPDATE_FORM_DATA2");
                paramJson.put("model", "wine_visiting_record_kwjy");
                paramJson2.put("guid", visitId);
                paramJson2.put("inStoreImg", fileNames);
                paramJson2.put("inStoreLatitude", locateView.getmLat());
                paramJson2.put("inStoreLongitude", locateView.getmLng());
                paramJson2.put("inStoreAddr", locateView.getmAddr());
            }else if(type == TYPE_VISITED) {
                String remark = remarkView.getText().toString().trim();
                // An empty leaving remark is sent as null, not as an empty string.
                if(TextUtils.isEmpty(remark)){
                    remark = null;
                }
                requestJson.put("code", "UPDATE_FORM_DATA2");
                paramJson.put("model", "wine_visiting_record_kwjy");
                paramJson2.put("guid", visitId);
                paramJson2.put("leaveDate", "yyyy-MM-dd HH:mm:ss");
                paramJson2.put("leaveTime", NetTimeUtil.getNetTimeStrWithLogin());
                paramJson2.put("leaveStoreImg", fileNames);
                paramJson2.put("leaveStoreLatitude", locateView.getmLat());
                paramJson2.put("leaveStoreLongitude", locateView.getmLng());
                paramJson2.put("leaveStoreAddr", locateView.getmAddr());
                paramJson2.put("leaveStoreRemark", remark);
                // visitStatus is 有效 on the normal path and 无效 once the user chose to continue past
                // a limit warning.
                if (saveCache) {
                    paramJson2.put("visitStatus", "有效");
                } else {
                    paramJson2.put("visitStatus", "无效");
                }
            }else if(type == TYPE_PICKINFO) {
                // Collection updates the store record itself by id, setting its coordinates,
                // address, image names and hasgps 1.
                requestJson.put("code", "UPDATE_FORM_DATA2");
                paramJson.put("model", "wine_store_info");
                paramJson2.put("latitude", locateView.getmLat());
                paramJson2.put("longitude", locateView.getmLng());
                paramJson2.put("addr", locateView.getmAddr());
                paramJson2.put("hasgps", 1);
                paramJson2.put("id", storeId);
                paramJson2.put("imgid", fileNames);
            }else if(type == TYPE_INSPECT){
                String remark = remarkView2.getText().toString().trim();
                requestJson.put("code",  "SUBMIT_FORM_DATA2");
                paramJson.put("model", "wine_visiting_record_kwjy2");
                paramJson2.put("visitId", visitId);
                paramJson2.put("latitude", locateView.getmLat());
                paramJson2.put("longitude", locateView.getmLng());
                paramJson2.put("addr", locateView.getmAddr());
                paramJson2.put("inStoreImg", fileNames);
                paramJson2.put("checkRemark1", remark);
                paramJson2.put("checkRemark2", remark);
                paramJson2.put("dataType", "storecheck");
                paramJson2.put("storeid", storeId);
            }else if(type == TYPE_DISPLAY){
                String remark = remarkView2.getText().toString().trim();
                requestJson.put("code",  "SUBMIT_FORM_DATA2");
                paramJson.put("model", "wine_visiting_record_kwjy2");
                paramJson2.put("visitId", visitId);
                paramJson2.put("latitude", locateView.getmLat());
                paramJson2.put("longitude", locateView.getmLng());
                paramJson2.put("addr", locateView.getmAddr());
                paramJson2.put("inStoreImg", fileNames);
                paramJson2.put("remark", remark);
                paramJson2.put("dataType", "display");
                paramJson2.put("storeid", storeId);
            }
            // Built after the type branch, so the values object is attached whatever fields were
            // filled in.
            paramJson.put("values", paramJson2);
            requestJson.put("value", paramJson);
        }catch (org.json.JSONException e){
            e.printStackTrace();
        }

        // An effectively final copy of the id, so the anonymous callbacks below can use it.
        final String final_visitId = visitId;
        ResultHandler resultHandler = new ResultHandler(this, new RequestSuccListener() {

            @Override
            public void doWhenSucc(String ret) {
                handleAfterSubmit(final_visitId);
            }
        });
        // On failure the screen stays open; the message, or a default for an empty one, gets the
        // visit id appended, and a test log is submitted before the alert.
        resultHandler.setINetFailListener(new RequestFailListener() {
            @Override
            public void doWhenFail(String msg) {
                if(TextUtils.isEmpty(msg)){
                    msg = "系统异常，请重新登录后再尝试操作！";
                }
                msg += " \n拜访ID:" + final_visitId;
                DebugActivity.submitTestLog();
                BaseActivity.showAlertDialog(KwjyVisitInfoSubmitActivity.this, null, msg, false);
            }
        });
        // Clears the in-flight flag; btn_temp checks that flag.
        resultHandler.setDoneListener(new Runnable() {
            @Override
            public void run() {
                submiting = false;
            }
        });
        // Caching the upload for later counts as done for this screen, so the same follow-up as on
        // success runs and the visit moves on.
        resultHandler.setOnDataCachingListener(new Runnable() {
            @Override
            public void run() {
                handleAfterSubmit(final_visitId);
            }
        });
        // Human-readable label of the type, passed to the upload together with the store name.
        String summary = "";
        switch (type){
            case TYPE_TOVISIT:
                summary = "进店拍照";
                break;
            case TYPE_VISITING:
                summary = "店内拍照";
                break;
            case TYPE_VISITED:
                summary = "出店拍照";
                break;
            case TYPE_PICKINFO:
                summary = "门店信息采集";
                break;
            case TYPE_INSPECT:
                summary = "店内查核";
                break;
            case TYPE_DISPLAY:
                summary = "陈列投放";
                break;
            default:
                break;
        }
        // 进店、查核、陈列不走缓存
        if(type==TYPE_TOVISIT || type==TYPE_INSPECT || type==TYPE_DISPLAY){
            // The cache key adds the type number, for example "wine_visiting_record_kwjy3" for the
            // leaving photo, so each step of a visit is kept apart.
            WorkLogic.uploadBinaryWithCaching(this, "NI_MOBILE", requestJson, fileList, resultHandler, false,
                    false,"wine_visiting_record_kwjy"+type,summary,storeName);
        }else{
            WorkLogic.uploadBinaryWithCaching(this, "NI_MOBILE", requestJson, fileList, resultHandler, true,
                    true,"wine_visiting_record_kwjy"+type,summary,storeName);
        }
    }

    /**
     * Closes the dialog and moves the workflow on according to the type; every branch ends by
     * closing this screen.
     */
    private void handleAfterSubmit(String final_visitId){
        closeWaitDialog();
        if(type == TYPE_TOVISIT){
            logTest(storeId, storeName, "KwjyVisitInfoSubmitActivity handleAfterSubmit visitId:" + final_visitId);
            // Saves the network time as the visit start that the minimum-duration check subtracts
            // from, then makes the store current with the new visit id.
            long nettime = NetTimeUtil.getNetTimeWithLogin();
            DbEditor.INSTANCE.put("kwjy_visit_starttime", nettime);
            enterStore(KwjyVisitInfoSubmitActivity.this, final_visitId, storeInfo);
            back();
        }else if(type == TYPE_VISITING){
            back();
        }else if(type == TYPE_VISITED){
            // Ending the visit clears the keys that gotoActivity tests, so the next store can be
            // started.
            DbEditor.INSTANCE.removePromptly("kwjy_visitid");
            DbEditor.INSTANCE.removePromptly("kwjy_visit_storeid");
            DbEditor.INSTANCE.removePromptly("kwjy_visit_store");
            setResult(RESULTCODE_VISITED);
            back();
        }else if(type == TYPE_PICKINFO){
            // Writes the collected coordinates and address into the locally kept store data before
            // moving to the entering photo.
            KwjyStoreInfo.updateData(this,storeId,locateView.getmLat(),locateView.getmLng(),locateView.getmAddr());
            if(storeInfo != null){
                // Goes through gotoActivity, so an open visit on another store takes over here;
                // actionId null means no result comes back for it.
                gotoActivity(this, TYPE_TOVISIT, storeInfo,null);
            }
            setResult(Activity.RESULT_OK);
            back();
        }else{
            back();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with data fills the employee field.
        if(requestCode == REQUEST_CODE_SELECT_USER && resultCode == Activity.RESULT_OK && data != null){
            String usrId = data.getStringExtra("RESULT_ID");
            String usrName = data.getStringExtra("RESULT_NAME");
            empView.setValue(usrId);
            empView.setContent(usrName);
        }else{
            // All other results, including a cancelled pick, go to the image view, which handles
            // the camera results.
            imageView.afterCamera(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Images are removed before the base class tears down, whether or not they were submitted.
        imageView.deleteAllImage();
        super.onDestroy();
    }
}
