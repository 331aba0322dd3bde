/*
 * Collects a weekly report of sixteen plan/actual pairs of text fields plus an optional free-text
 * summary, and posts it as one JSON request. onCreate inflates the layout, then init binds every
 * field and wires the back and submit buttons. On submit, the pairs are checked in a fixed order
 * and the first empty one stops the send with a message. When all pairs are filled, a wait dialog
 * is shown, getSubmitJson builds the payload from the same fields, and WorkLogic.requestJson sends
 * it with a ResultHandler whose success listener closes the dialog, confirms and finishes the
 * screen.
 */
package com.lorsavio.legwork.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeekSummaryActivity extends BaseStatusActivity {
    /**
     * Holds the activity itself so the anonymous success listener can pass a Context, where a bare
     * this would mean the listener.
     */
    private Context mContext;
    private ImageView btn_back;
    /**
     * Bound to the view with id btn_temp in init; tapping it runs submit.
     */
    private ImageView btn_submit;
    /**
     * In each pair the _jh field is sent as "plan" and the _wc field as "actual" by getSubmitJson.
     */
    private EditText etZgkt_jh;
    private EditText etZgkt_wc;
    private EditText etJcyf_jh;
    private EditText etJcyf_wc;
    private EditText etMt_jh;
    private EditText etMt_wc;
    private EditText etDsjys_jh;
    private EditText etDsjys_wc;
    private EditText etQtbs_jh;
    private EditText etQtbs_wc;
    private EditText etDsbd_jh;
    private EditText etDsbd_wc;
    private EditText etZzydx_jh;
    private EditText etZzydx_wc;
    private EditText etMt2_jh;
    private EditText etMt2_wc;
    private EditText etCjsysmh_jh;
    private EditText etCjsysmh_wc;
    private EditText etCda_jh;
    private EditText etCda_wc;
    private EditText etCjxrpx_jh;
    private EditText etCjxrpx_wc;
    private EditText etQysh_jh;
    private EditText etQysh_wc;
    private EditText etXzrl_jh;
    private EditText etXzrl_wc;
    private EditText etFyc_jh;
    private EditText etFyc_wc;
    private EditText etJs_jh;
    private EditText etJs_wc;
    private EditText etJsgh_jh;
    private EditText etJsgh_wc;
    /**
     * Optional summary text; submit never checks it and getSubmitJson adds it only when it is
     * non-empty.
     */
    private EditText etwork_report;

    public WeekSummaryActivity(){
        // Only the reference is stored here; it is used after onCreate, once the activity is
        // attached.
        this.mContext = this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before init, because init's findViewById lookups search this
        // content view.
        setContentView(R.layout.tkrs_week_summary);
        init();
    }

    /**
     * 获取提交到服务器的数据
     */
    private JSONObject getSubmitJson(){
        JSONObject json = new JSONObject();
        final JSONObject value = new JSONObject();
        final JSONObject model = new JSONObject();
        final JSONArray items = new JSONArray();

        JSONObject zgkt = new JSONObject();
        JSONObject jcyf = new JSONObject();
        JSONObject mt1 = new JSONObject();
        JSONObject dsjys = new JSONObject();
        JSONObject qtbs = new JSONObject();
        JSONObject dsbd = new JSONObject();
        JSONObject zzydx = new JSONObject();
        JSONObject mt2 = new JSONObject();
        JSONObject cjsysmh = new JSONObject();
        JSONObject cda = new JSONObject();
        JSONObject cjxpr = new JSONObject();
        JSONObject qysh = new JSONObject();
        JSONObject xzrl = new JSONObject();
        JSONObject fyc = new JSONObject();
        JSONObject js = new JSONObject();
        JSONObject jsgh = new JSONObject();
        try {
            json.put("code","SUBMIT_FORM_DATA2");
            // value and model are attached before they are filled; the returned json still carries
            // their later entries because org.json stores the object itself, not a copy.
            json.put("value",value);

            value.put("model","tn_tkrs_week_summary");
            value.put("values",model);

            model.put("items",items);
            // Text is trimmed and sent as a string, not parsed. For example, plan " 5 " and actual
            // "3" give {"plan":"5","actual":"3","cncode":"100","cntype":"10"}.
            zgkt.put("plan",etZgkt_jh.getText().toString().trim());
            zgkt.put("actual",etZgkt_wc.getText().toString().trim());
            zgkt.put("cncode","100");
            zgkt.put("cntype","10");

            // The first six items share cntype "10", with cncode running from "100" to "105".
            jcyf.put("plan",etJcyf_jh.getText().toString().trim());
            jcyf.put("actual",etJcyf_wc.getText().toString().trim());
            jcyf.put("cncode","101");
            jcyf.put("cntype","10");

            mt1.put("plan",etMt_jh.getText().toString().trim());
            mt1.put("actual",etMt_wc.getText().toString().trim());
            mt1.put("cncode","102");
            mt1.put("cntype","10");

            dsjys.put("plan",etDsjys_jh.getText().toString().trim());
            dsjys.put("actual",etDsjys_wc.getText().toString().trim());
            dsjys.put("cncode","103");
            dsjys.put("cntype","10");

            qtbs.put("plan",etQtbs_jh.getText().toString().trim());
            qtbs.put("actual",etQtbs_wc.getText().toString().trim());
            qtbs.put("cncode","104");
            qtbs.put("cntype","10");


            dsbd.put("plan",etDsbd_jh.getText().toString().trim());
            dsbd.put("actual",etDsbd_wc.getText().toString().trim());
            dsbd.put("cncode","105");
            dsbd.put("cntype","10");


            // The next six items switch to cntype "20", with cncode running from "200" to "205".
            zzydx.put("plan",etZzydx_jh.getText().toString().trim());
            zzydx.put("actual",etZzydx_wc.getText().toString().trim());
            zzydx.put("cncode","200");
            zzydx.put("cntype","20");

            mt2.put("plan",etMt2_jh.getText().toString().trim());
            mt2.put("actual",etMt2_wc.getText().toString().trim());
            mt2.put("cncode","201");
            mt2.put("cntype","20");

            cjsysmh.put("plan",etCjsysmh_jh.getText().toString().trim());
            cjsysmh.put("actual",etCjsysmh_wc.getText().toString().trim());
            cjsysmh.put("cncode","202");
            cjsysmh.put("cntype","20");

            cda.put("plan",etCda_jh.getText().toString().trim());
            cda.put("actual",etCda_wc.getText().toString().trim());
            cda.put("cncode","203");
            cda.put("cntype","20");

            cjxpr.put("plan",etCjxrpx_jh.getText().toString().trim());
            cjxpr.put("actual",etCjxrpx_wc.getText().toString().trim());
            cjxpr.put("cncode","204");
            cjxpr.put("cntype","20");

            qysh.put("plan",etQysh_jh.getText().toString().trim());
            qysh.put("actual",etQysh_wc.getText().toString().trim());
            qysh.put("cncode","205");
            qysh.put("cntype","20");

            xzrl.put("plan",etXzrl_jh.getText().toString().trim());
            xzrl.put("actual",etXzrl_wc.getText().toString().trim());
            // Three items carry cntype "30", with cncode "300", "302" and "303".
            xzrl.put("cncode","300");
            xzrl.put("cntype","30");

            fyc.put("plan",etFyc_jh.getText().toString().trim());
            fyc.put("actual",etFyc_wc.getText().toString().trim());
            fyc.put("cncode","302");
            fyc.put("cntype","30");

            js.put("plan",etJs_jh.getText().toString().trim());
            js.put("actual",etJs_wc.getText().toString().trim());
            js.put("cncode","303");
            js.put("cntype","30");

            jsgh.put("plan",etJsgh_jh.getText().toString().trim());
            jsgh.put("actual",etJsgh_wc.getText().toString().trim());
            // The last item stands alone with cntype "0" and cncode "400".
            jsgh.put("cncode","400");
            jsgh.put("cntype","0");


            // The array keeps insertion order, so reordering these calls changes the position of
            // each item in the request.
            items.put(zgkt);
            items.put(jcyf);
            items.put(mt1);
            items.put(dsjys);
            items.put(qtbs);
            items.put(dsbd);
            items.put(zzydx);
            items.put(mt2);
            items.put(cjsysmh);
            items.put(cda);
            items.put(cjxpr);
            items.put(qysh);
            items.put(xzrl);
            items.put(fyc);
            items.put(js);
            items.put(jsgh);


            // The check runs on the untrimmed text. Whitespace-only input therefore passes and is
            // sent as an empty "summary", while a truly empty field omits the key entirely.
            if(!TextUtils.isEmpty(etwork_report.getText())){
                model.put("summary",etwork_report.getText().toString().trim());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Binds every field and both buttons; it must run after setContentView, or the lookups return
     * null and later reads of the fields throw.
     */
    private void init(){
        btn_back = (ImageView)findViewById(R.id.btn_back);
        btn_submit = (ImageView)findViewById(R.id.btn_temp);
        // Each pair's ids follow the edit_<name>_jh and edit_<name>_wc pattern that the field
        // names mirror.
        etZgkt_jh = (EditText)findViewById(R.id.edit_zgkt_jh);
        etZgkt_wc = (EditText)findViewById(R.id.edit_zgkt_wc);

        etJcyf_jh = (EditText)findViewById(R.id.edit_jcyf_jh);
        etJcyf_wc = (EditText)findViewById(R.id.edit_jcyf_wc);
        etMt_jh = (EditText)findViewById(R.id.edit_mt_jh);
        etMt_wc = (EditText)findViewById(R.id.edit_mt_wc);


        etDsjys_jh = (EditText)findViewById(R.id.edit_dsjys_jh);
        etDsjys_wc = (EditText)findViewById(R.id.edit_dsjys_wc);
        etQtbs_jh = (EditText)findViewById(R.id.edit_qtbs_jh);
        etQtbs_wc = (EditText)findViewById(R.id.edit_qtbs_wc);

        etDsbd_jh = (EditText)findViewById(R.id.edit_dsbd_jh);
        etDsbd_wc = (EditText)findViewById(R.id.edit_dsbd_wc);
        etZzydx_jh = (EditText)findViewById(R.id.edit_zzydx_jh);
        etZzydx_wc = (EditText)findViewById(R.id.edit_zzydx_wc);

        etMt2_jh = (EditText)findViewById(R.id.edit_mt2_jh);
        etMt2_wc = (EditText)findViewById(R.id.edit_mt2_wc);
        etCjsysmh_jh = (EditText)findViewById(R.id.edit_cjsysmh_jh);
        etCjsysmh_wc = (EditText)findViewById(R.id.edit_cjsysmh_wc);

        etCda_jh = (EditText)findViewById(R.id.edit_cda_jh);
        etCda_wc = (EditText)findViewById(R.id.edit_cda_wc);
        etCjxrpx_jh = (EditText)findViewById(R.id.edit_cjxrpx_jh);
        etCjxrpx_wc = (EditText)findViewById(R.id.edit_cjxrpx_jh);
        etCjxrpx_wc = (EditText)findViewById(R.id.edit_cjxrpx_wc);

        etQysh_jh = (EditText)findViewById(R.id.edit_qysh_jh);
        etQysh_wc = (EditText)findViewById(R.id.edit_qysh_wc);
        etXzrl_jh = (EditText)findViewById(R.id.edit_xzrl_jh);
        etXzrl_wc = (EditText)findViewById(R.id.edit_xzrl_wc);

        etFyc_jh = (EditText)findViewById(R.id.edit_fyc_jh);
        etFyc_wc = (EditText)findViewById(R.id.edit_fyc_wc);
        etJs_jh = (EditText)findViewById(R.id.edit_js_jh);
        etJs_wc = (EditText)findViewById(R.id.edit_js_wc);

        etJsgh_jh = (EditText)findViewById(R.id.edit_jsgh_jh);
        etJsgh_wc = (EditText)findViewById(R.id.edit_jsgh_wc);

        // The summary field uses the id work_summary rather than the edit_ pattern.
        etwork_report = (EditText)findViewById(R.id.work_summary);




        // Back closes the screen without sending, and the entered text is discarded.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeekSummaryActivity.this.finish();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeekSummaryActivity.this.submit();
            }
        });
    }

    /**
     * 数据提交
     */
    private void submit(){
        if(TextUtils.isEmpty(etZgkt_jh.getText().toString().trim())||TextUtils.isEmpty(etZgkt_wc.getText().toString().trim())){
            CommonTools.alert(this,"主顾开拓信息不能为空",2);
        }else if(TextUtils.isEmpty(etJcyf_jh.getText().toString().trim())||TextUtils.isEmpty(etJcyf_wc.getText().toString().trim())){
            CommonTools.alert(this,"接触/约访信息不能为空",2);
        }else if(TextUtils.isEmpty(etMt_jh.getText().toString().trim())||TextUtils.isEmpty(etMt_wc.getText().toString().trim())){
            CommonTools.alert(this,"面谈信息不能为空",2);
        }else if(TextUtils.isEmpty(etDsjys_jh.getText().toString().trim())||TextUtils.isEmpty(etDsjys_wc.getText().toString().trim())){
            CommonTools.alert(this,"递送建议书信息不能为空",2);
        }else if(TextUtils.isEmpty(etQtbs_jh.getText().toString().trim())||TextUtils.isEmpty(etQtbs_wc.getText().toString().trim())){
            CommonTools.alert(this,"签投保书信息不能为空",2);
        }else if(TextUtils.isEmpty(etDsbd_jh.getText().toString().trim())||TextUtils.isEmpty(etDsbd_wc.getText().toString().trim())){
            CommonTools.alert(this,"递送保单信息不能为空",2);
        }else if(TextUtils.isEmpty(etZzydx_jh.getText().toString().trim())||TextUtils.isEmpty(etZzydx_wc.getText().toString().trim())){
            CommonTools.alert(this,"准增员对象开拓不能为空",2);
        }else if(TextUtils.isEmpty(etMt2_jh.getText().toString().trim())||TextUtils.isEmpty(etMt2_wc.getText().toString().trim())){
            CommonTools.alert(this,"面谈信息不能为空",2);
        }else if(TextUtils.isEmpty(etCjsysmh_jh.getText().toString().trim())||TextUtils.isEmpty(etCjsysmh_wc.getText().toString().trim())){
            CommonTools.alert(this,"参加事业说明会不能为空",2);
        }else if(TextUtils.isEmpty(etCda_jh.getText().toString().trim())||TextUtils.isEmpty(etCda_wc.getText().toString().trim())){
            CommonTools.alert(this,"CDA测试通过信息不能为空",2);
        }else if(TextUtils.isEmpty(etCjxrpx_jh.getText().toString().trim())||TextUtils.isEmpty(etCjxrpx_wc.getText().toString().trim())){
            CommonTools.alert(this,"参加新人培训不能为空",2);
        }else if(TextUtils.isEmpty(etQysh_jh.getText().toString().trim())||TextUtils.isEmpty(etQysh_wc.getText().toString().trim())){
            CommonTools.alert(this,"签约上号信息不能为空",2);
        }else if(TextUtils.isEmpty(etXzrl_jh.getText().toString().trim())||TextUtils.isEmpty(etXzrl_wc.getText().toString().trim())){
            CommonTools.alert(this,"新增人力信息不能为空",2);
        }else if(TextUtils.isEmpty(etFyc_jh.getText().toString().trim())||TextUtils.isEmpty(etFyc_wc.getText().toString().trim())){
            CommonTools.alert(this,"FYC信息不能为空",2);
        }else if(TextUtils.isEmpty(etJs_jh.getText().toString().trim())||TextUtils.isEmpty(etJs_wc.getText().toString().trim())){
            CommonTools.alert(this,"件数信息不能为空",2);
        }else if(TextUtils.isEmpty(etJsgh_jh.getText().toString().trim())||TextUtils.isEmpty(etJsgh_wc.getText().toString().trim())){
            CommonTools.alert(this,"晋升规划信息不能为空",2);
        }else{
            // Only the success path is handled here: it closes the wait dialog, confirms, and
            // finishes the activity, so a second submit cannot follow a successful one.
            RequestSuccListener succListener = new RequestSuccListener() {

                @Override
                public void doWhenSucc(String result) {
                    closeWaitDialog();
                    CommonTools.alert(mContext,"数据提交成功",1);
                    WeekSummaryActivity.this.finish();
                }
            };
            // The handler is given the listener, so doWhenSucc runs only through it after the
            // request returns.
            ResultHandler rh = new ResultHandler(mContext, succListener);
            // The dialog is shown before the payload is built and sent, so it covers the whole
            // request until doWhenSucc closes it.
            showWaitDialog("数据提交中...");
            JSONObject requestData = getSubmitJson();
            // The JSON is built only after validation passes, so every plan and actual value sent
            // is non-empty.
            WorkLogic.requestJson(mContext, "NI_MOBILE", requestData, rh,0);
        }
    }

}
