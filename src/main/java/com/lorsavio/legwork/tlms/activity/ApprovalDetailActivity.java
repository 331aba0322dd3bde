/*
 * Shows one product approval item loaded from the server and lets the current user agree, reject,
 * view the approval history or, in one case, open an editor. onCreate sets the layout and calls
 * initData, which reads proId and orderType from the intent and the user id from shared
 * preferences, then starts an asynchronous query. The query callback fills the shared field map
 * and mEmpId, then calls initUI, showCont and controlBtn in that order. A successful agree or
 * reject, or result code 11 from the editor, sets a result carrying key_finish_pre_activity and
 * leaves the screen.
 */
package com.lorsavio.legwork.tlms.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.ImageOperateView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.JsonUtil;
import app.util.StringUtils;
import app.util2.ActivityUtil;

public class ApprovalDetailActivity extends BaseStatusActivity{

    /**
     * Product id from the intent. It is the query filter value, the productId of a submitted
     * decision and the parameter passed to the approval history form.
     */
    private String mProId;
    /**
     * Employee id from the server row. It is null until the query succeeds and is compared with
     * mUserId in controlBtn.
     */
    private String mEmpId;
    /**
     * Id of the logged-in user from the default shared preferences under "userid_2", or "" if
     * nothing is stored.
     */
    private String mUserId;
    private TextView mProName;
    private TextView mProMaterial;
    private TextView mProCosting;
    private TextView mProSalesPrice;
    private TextView mProTime;
    private TextView mProProductMs;
    private TextView mProActionFa;
    private ImageOperateView mImageView;
    private EditText mStatusDis;
    /**
     * Taken from the intent. controlBtn branches on "0", "1" and "2"; if it is null, equals throws
     * there and the catch leaves the buttons as laid out.
     */
    private String orderType;
    /**
     * Filled in the query callback with camelCase keys, except the sign keys, which keep the
     * server's names. showCont reads it, and the update button hands it to ApprovalUpdateActivity.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Any exception here, such as a missing "datainfo" extra, is printed and no query is sent, so
     * the layout stays empty and no listeners are set.
     */
    private void initData() {
        try {
            // This local map shadows the field. The work item (the intent's "datainfo", as the
            // workflow list hands it) only supplies proId and orderType; the field map is filled
            // later from the server row and is what gets passed to ApprovalUpdateActivity.
            Map<String, String> map = ((DataInfo) getIntent().getParcelableExtra("datainfo")).getMap();
            // Prints the incoming map as JSON to standard output.
            System.out.println(JsonUtil.getJsonStrFromMap(map));
            mProId = map.get("proId");
            orderType = map.get("orderType");
            //获取缓存的当前登入人员信息的id
            SharedPreferences sharedPrefeerences = PreferenceManager.getDefaultSharedPreferences(this);
            mUserId = sharedPrefeerences.getString("userid_2", "");
            // Asynchronous. Views are bound only in its success callback.
            getApprovalDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views and click listeners. It must run before showCont, which calls setText on
     * these fields; if they were still null the setText calls would throw and showCont's catch
     * would skip the rest.
     */
    private void initUI() {
        try {
            mProName = (TextView) findViewById(R.id.tlms_name);
            mProMaterial = (TextView) findViewById(R.id.tlms_material);
            mProCosting = (TextView) findViewById(R.id.tlms_costing);
            mProSalesPrice = (TextView) findViewById(R.id.tlms_salesprice);
            mProTime = (TextView) findViewById(R.id.tlms_time);
            mProProductMs = (TextView) findViewById(R.id.tlms_product_ms);
            mProActionFa = (TextView) findViewById(R.id.tlms_action_fa);
            mImageView = (ImageOperateView) findViewById(R.id.newarrival_data);
            mStatusDis = (EditText) findViewById(R.id.disagree_id);
            mImageView.setCanUpdate(false);
            mImageView.setData(2);
            ImageView backBtn = (ImageView) findViewById(R.id.btn_back);
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
            TextView title = (TextView) findViewById(R.id.title);
            // The screen title comes from the "title" intent extra.
            title.setText(getIntent().getStringExtra("title"));
            //审批记录按钮
            Button sprecord = (Button) findViewById(R.id.btn_temp);
            sprecord.setText("审批记录");
            // Opens a generic configuration form activity, named by class string, with the form
            // key tlms_approvalhistory and the current proId as its only parameter.
            sprecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("proId", mProId);
                    ActivityUtil.gotoAction(ApprovalDetailActivity.this, "com.lorsavio.legwork.configuration.activity.ConfigFormActivity", "tlms_approvalhistory", "tlms_approvalhistory", map, null);
                }
            });

            TextView agree = (TextView) findViewById(R.id.btn_agree);
            agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agreeing sends status "1" and allows an empty remark.
                    showWaitDialog("数据提交中...", true);
                    yesOrNoApproval("1", mStatusDis.getText().toString());
                }
            });
            TextView disagree = (TextView) findViewById(R.id.btn_disagree);
            disagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rejecting needs a remark that is not blank after trimming, but the untrimmed
                    // text is what gets sent as status "2".
                    if(StringUtils.isEmpty(mStatusDis.getText().toString().trim())){
                        CommonTools.alert(ApprovalDetailActivity.this, "请输入拒绝理由", 2);
                    } else {
                        showWaitDialog("数据提交中...", true);
                        yesOrNoApproval("2", mStatusDis.getText().toString());
                    }
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Chooses the action buttons from ownership and orderType. If the row's empid equals the
     * user's id and the type is "0", the update button opens the editor. Types "1" or "2" hide the
     * advice_id panel. A type "0" item owned by someone else hides the update button. Any other
     * type leaves the layout untouched. For example, with empid "7", stored id "7" and type "0",
     * the first branch wires the button.
     */
    private void controlBtn(){
        try {
            TextView updata = (TextView) findViewById(R.id.btn_updata);
            if(mEmpId.equals(mUserId) && orderType.equals("0")){
                updata.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ApprovalDetailActivity.this, ApprovalUpdateActivity.class);
                        DataInfo info = new DataInfo();
                        info.setMap(map);
                        // The key here is "dataInfo", not the "datainfo" that initData reads.
                        intent.putExtra("dataInfo", info);
                        // Request code 10 is not checked in onActivityResult; only the result code
                        // is.
                        startActivityForResult(intent, 10);
                    }
                });
            } else if(orderType.equals("1") || orderType.equals("2")) {
                LinearLayout all = (LinearLayout) findViewById(R.id.advice_id);
                all.setVisibility(View.GONE);
            } else if(!mEmpId.equals(mUserId) && orderType.equals("0")){
                updata.setClickable(false);
                updata.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void back() {
        super.back();
    }

    /**
     * Fills the text fields from the map, then the approval stages, then the photo gallery. The
     * photo ids are comma-separated, and each id maps to <app external
     * files>/approvalDetail/<id>.jpg; for example, "a1,b2" gives two entries, a1 and b2. With no
     * photo ids the gallery is left unset.
     */
    private void showCont(Map<String, String> map){
        try {
            mProName.setText(map.get("proName"));
            mProMaterial.setText(map.get("ingredients"));
            mProCosting.setText(map.get("proCost"));
            mProSalesPrice.setText(map.get("proPrice"));
            mProTime.setText(map.get("marketTime"));
            mProProductMs.setText(map.get("proFeatures"));
            mProActionFa.setText(map.get("actPlan"));
            showDeptStatus(map);
            String url = map.get("url");
            File file = getExternalFilesDir("approvalDetail");
            String photoIds = map.get("photoids");
            if(!StringUtils.isEmpty(photoIds)) {
                // Passes the server url and the local directory to the image view before the file
                // map is shown.
                mImageView.setDownloadParam(url, file.getPath());
                String[] ps = photoIds.split(",");
                Map<String, File> m = new HashMap<>();
                for (int i = 0; i < ps.length; i++) {
                    String s = file.getPath() + "/" + ps[i] + ".jpg";
                    File f = new File(s);
                    m.put(ps[i], f);
                }
                mImageView.showImgs(m);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Handles five approval stages with the key prefixes sc, ch, yy, cw and zjl. If a stage has
     * status "0" and no signer name, its whole row is hidden. If a signer name is present, the
     * name is shown, status "2" shows 拒绝 and "1" shows 同意; any other status keeps the layout's
     * text. A null status throws on equals, and the catch skips all later stages.
     */
    private void showDeptStatus(Map<String, String> m){
        try {
            if(m.get("sc_sign").equals("0") && StringUtils.isEmpty(m.get("sc_sign_name"))){
                LinearLayout sc_sign_name = (LinearLayout)findViewById(R.id.linearlayout_sc_sign_name);
                sc_sign_name.setVisibility(View.GONE);
            }else if(!StringUtils.isEmpty(m.get("sc_sign_name"))){
                TextView sc_sign_name = (TextView) findViewById(R.id.sc_sign_name);
                sc_sign_name.setText(m.get("sc_sign_name"));
                TextView sc_sign = (TextView) findViewById(R.id.sc_sign);
                if(m.get("sc_sign").equals("2")){
                    sc_sign.setText("拒绝");
                }else if(m.get("sc_sign").equals("1")) {
                    sc_sign.setText("同意");
                }
            }
            if(m.get("ch_sign").equals("0") && StringUtils.isEmpty(m.get("ch_sign_name"))){
                LinearLayout ch_sign_name = (LinearLayout)findViewById(R.id.linearlayout_ch_sign_name);
                ch_sign_name.setVisibility(View.GONE);
            }else if(!StringUtils.isEmpty(m.get("ch_sign_name"))){
                TextView ch_sign_name = (TextView) findViewById(R.id.ch_sign_name);
                ch_sign_name.setText(m.get("ch_sign_name"));
                TextView ch_sign = (TextView) findViewById(R.id.ch_sign);
                if(m.get("ch_sign").equals("2")){
                    ch_sign.setText("拒绝");
                }else if(m.get("ch_sign").equals("1")) {
                    ch_sign.setText("同意");
                }
            }
            if(m.get("yy_sign").equals("0") && StringUtils.isEmpty(m.get("yy_sign_name"))){
                LinearLayout yy_sign_name = (LinearLayout)findViewById(R.id.linearlayout_yy_sign_name);
                yy_sign_name.setVisibility(View.GONE);
            }else if(!StringUtils.isEmpty(m.get("yy_sign_name"))){
                TextView yy_sign_name = (TextView) findViewById(R.id.yy_sign_name);
                yy_sign_name.setText(m.get("yy_sign_name"));
                TextView yy_sign = (TextView) findViewById(R.id.yy_sign);
                if(m.get("yy_sign").equals("2")){
                    yy_sign.setText("拒绝");
                }else if(m.get("yy_sign").equals("1")) {
                    yy_sign.setText("同意");
                }
            }
            if(m.get("cw_sign").equals("0") && StringUtils.isEmpty(m.get("cw_sign_name"))){
                LinearLayout cw_sign_name = (LinearLayout)findViewById(R.id.linearlayout_cw_sign_name);
                cw_sign_name.setVisibility(View.GONE);
            }else if(!StringUtils.isEmpty(m.get("cw_sign_name"))){
                TextView cw_sign_name = (TextView) findViewById(R.id.cw_sign_name);
                cw_sign_name.setText(m.get("cw_sign_name"));
                TextView cw_sign = (TextView) findViewById(R.id.cw_sign);
                if(m.get("cw_sign").equals("2")){
                    cw_sign.setText("拒绝");
                }else if(m.get("cw_sign").equals("1")) {
                    cw_sign.setText("同意");
                }
            }
            if(m.get("zjl_sign").equals("0") && StringUtils.isEmpty(m.get("zjl_sign_name"))){
                LinearLayout zjl_sign_name = (LinearLayout)findViewById(R.id.linearlayout_zjl_sign_name);
                zjl_sign_name.setVisibility(View.GONE);
            }else if(!StringUtils.isEmpty(m.get("zjl_sign_name"))){
                TextView zjl_sign_name = (TextView) findViewById(R.id.zjl_sign_name);
                zjl_sign_name.setText(m.get("zjl_sign_name"));
                TextView zjl_sign = (TextView) findViewById(R.id.zjl_sign);
                if(m.get("zjl_sign").equals("2")){
                    zjl_sign.setText("拒绝");
                }else if(m.get("zjl_sign").equals("1")) {
                    zjl_sign.setText("同意");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //获取审批详情数据
    private void getApprovalDetail(){
        JSONObject json = new JSONObject();
        JSONObject value = new JSONObject();
        JSONArray filters = new JSONArray();
        JSONObject filterValue = new JSONObject();
        try {
            json.put("code", "GET_QUERY_DATA");
            json.put("value", value);
            value.put("model", "ext_new_product_dt");
            value.put("filters", filters);
            filters.put(filterValue);
            filterValue.put("name", "proId");
            filterValue.put("operation", "EQUAL");
            filterValue.put("value", mProId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WorkLogic.requestJson(this, "NI_MOBILE", json, new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String result) {
                System.out.println("获取的result"+ result);
                try {
                    // The reply is expected to hold an array named after the model,
                    // ext_new_product_dt.
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(result);
                    com.alibaba.fastjson.JSONArray jsonArray = json.getJSONArray("ext_new_product_dt");
                    // Only the first row is used. An empty or missing array throws, and the catch
                    // closes the wait dialog, reports the failure and leaves the screen.
                    com.alibaba.fastjson.JSONObject jsonObject = jsonArray.getJSONObject(0);
                    // The server keys are lowercase. fastjson returns null for a missing key, so a
                    // missing sign value fails later, inside showDeptStatus.
                    String id = jsonObject.getString("id");
                    map.put("id", id);
                    String proName = jsonObject.getString("proname");
                    map.put("proName", proName);
                    String ingredients = jsonObject.getString("ingredients");
                    map.put("ingredients", ingredients);
                    String procost = jsonObject.getString("procost");
                    map.put("proCost", procost);
                    String proprice =jsonObject.getString("proprice");
                    map.put("proPrice", proprice);
                    String markettime =jsonObject.getString("markettime");
                    map.put("marketTime", markettime);
                    String profeatures =jsonObject.getString("profeatures");
                    map.put("proFeatures", profeatures);
                    String actplan =jsonObject.getString("actplan");
                    map.put("actPlan", actplan);
                    String photoids = jsonObject.getString("photoids");
                    map.put("photoids", photoids);
                    String url = jsonObject.getString("url");
                    map.put("url", url);
                    String sc_sign_name = jsonObject.getString("sc_sign_name");
                    map.put("sc_sign_name", sc_sign_name);
                    String sc_sign = jsonObject.getString("sc_sign");
                    map.put("sc_sign", sc_sign);
                    String ch_sign_name = jsonObject.getString("ch_sign_name");
                    map.put("ch_sign_name", ch_sign_name);
                    String ch_sign = jsonObject.getString("ch_sign");
                    map.put("ch_sign", ch_sign);
                    String yy_sign_name = jsonObject.getString("yy_sign_name");
                    map.put("yy_sign_name", yy_sign_name);
                    String yy_sign = jsonObject.getString("yy_sign");
                    map.put("yy_sign", yy_sign);
                    String cw_sign_name = jsonObject.getString("cw_sign_name");
                    map.put("cw_sign_name", cw_sign_name);
                    String cw_sign = jsonObject.getString("cw_sign");
                    map.put("cw_sign", cw_sign);
                    String zjl_sign_name = jsonObject.getString("zjl_sign_name");
                    map.put("zjl_sign_name", zjl_sign_name);
                    String zjl_sign = jsonObject.getString("zjl_sign");
                    map.put("zjl_sign", zjl_sign);
                    // Set before controlBtn runs, because controlBtn compares it with mUserId.
                    mEmpId = jsonObject.getString("empid");
                    map.put("empid", mEmpId);
                    // The order matters: the views must be bound before showCont fills them, and
                    // controlBtn needs mEmpId and the bound layout.
                    initUI();
                    showCont(map);
                    controlBtn();
                    closeWaitDialog();
                    CommonTools.alert(ApprovalDetailActivity.this, "数据获取成功！", 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    closeWaitDialog();
                    CommonTools.alert(ApprovalDetailActivity.this, "数据获取失败！", 2);
                    back();
                }
            }
        }, false, true), 0);
    }
    //审批完成提交按钮
    public void yesOrNoApproval(String signStatus, String remark){
        JSONObject json = new JSONObject();
        JSONObject value = new JSONObject();
        JSONObject values = new JSONObject();

        try {
            json.put("code", "SUBMIT_FORM_DATA2");
            json.put("value", value);
            value.put("model", "ext_sign_log");
            value.put("values", values);
            values.put("productId", mProId);
            values.put("signStatus", signStatus);
            values.put("remark", remark);

        } catch (Exception e) {
            e.printStackTrace();
        }
        WorkLogic.requestJson(this, "NI_MOBILE", json, new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String result) {
                CommonTools.alert(ApprovalDetailActivity.this, "数据提交成功！", 1);
                Intent intent = new Intent();
                // Result code 0 with key_finish_pre_activity set to true tells the caller to
                // finish as well. It is set before back() so that the result is delivered.
                intent.putExtra("key_finish_pre_activity",true);
                setResult(0, intent);
                back();
            }
        }, false, true), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 11 from the editor is handled like a completed decision and passes the same
        // finish flag back to the caller.
        if(resultCode == 11){
            Intent intent = new Intent();
            intent.putExtra("key_finish_pre_activity",true);
            setResult(0, intent);
            back();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initData, because the query callback looks up views in it.
        setContentView(R.layout.form_approval_detail);
        initData();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
