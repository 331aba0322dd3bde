/*
 * Android form screen for recording a store activity fee (description, amount, start and end date)
 * that is either submitted to the server or saved as an offline draft. initUI wires the views and
 * date pickers, and getSubmitJson builds one nested JSON payload used both for submission and for
 * drafts. parseDraftsData refills the fields from a draft whose data has that same shape. submit
 * sends a fresh form as a cached request but sends a form opened from a draft as an upload tied to
 * that draft's id. mSp is assigned in setContentView and is read by initUI and getSubmitJson.
 */
package com.lorsavio.legwork.activity;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.domain.DraftsInfo;
import com.lorsavio.lib.base.offlinecaching.activity.AbstractDraftsActivity;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DateUtils;
import app.util.StringUtils;
import app.util2.NetTimeUtil;
import drafts.DraftsManager;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class HuoDongFeiYongActivity extends  AbstractDraftsActivity{
    /**
     * Default shared preferences, read for the draft-mode flag and for the default store id.
     */
    private SharedPreferences mSp;

    private TextView moneyConf;

    private EditText content;
    private EditText feiyong;
    private TextView starttime;
    private TextView endtime;
    /**
     * Store id taken from a loaded draft; getSubmitJson uses it only when mDraftsInfo is non-null.
     */
    private String mStoreId;

    /**
     * FEATURECODE and SHOWNAME are passed with every draft save and every request, so drafts and
     * cached submissions from this form share the same type and display name.
     */
    private final String FEATURECODE="HDFY_JCCGX";
    private final String SHOWNAME="活动费用";

    @Override
    protected void setContentView() {
        setContentView(R.layout.form_huodongfeiyong_upload);
        mSp = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    protected void parseDraftsClassParam(String draftClassName, String draftClassParamName) {

    }

    @Override
    protected void initUI() {
        TextView title = (TextView) findViewById(R.id.title);
        moneyConf = (TextView) findViewById(R.id.form_feiyong_conf);
        ImageView back = (ImageView) findViewById(R.id.btn_back);
        ImageView tempSubmit = (ImageView) findViewById(R.id.btn_temp);
        TextView panelSubmit = (TextView) findViewById(R.id.saleSubmit_saveBtn);
        TextView submitSubmit = (TextView) findViewById(R.id.saleSubmit_submitBtn);
        TextView panelSaveitem = (TextView) findViewById(R.id.panel_item);
        LinearLayout panelDraftsSaveitem = (LinearLayout) findViewById(R.id.panel_draftslayout);
        content = (EditText) findViewById(R.id.form_content);
        feiyong = (EditText) findViewById(R.id.form_feiyong);
        starttime = (TextView) findViewById(R.id.form_starttime);
        endtime = (TextView) findViewById(R.id.form_endtime);

        title.setText(getIntent().getStringExtra("title"));
        // With the flag set, the bottom panel with separate save-draft and submit buttons is shown
        // and the header temp button is hidden; otherwise the header temp button is visible and
        // both panels are gone.
        if (mSp.getBoolean("isdraftsfuncon_oldmodule",false)) {
            tempSubmit.setVisibility(View.INVISIBLE);
            panelSaveitem.setVisibility(View.VISIBLE);
            panelDraftsSaveitem.setVisibility(View.VISIBLE);
        } else {
            tempSubmit.setVisibility(View.VISIBLE);
            panelSaveitem.setVisibility(View.GONE);
            panelDraftsSaveitem.setVisibility(View.GONE);
        }

        // Both dates start as today, so the initial range is valid for the checks in the pickers.
        starttime.setText(DateUtils.getSimpDateStr());
        starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current field text seeds the picker; Date.getYear counts from 1900, hence
                // the +1900, and getMonth is zero-based like the picker's month argument.
                Date date = DateUtils.stringToDate(starttime.getText().toString());
                DatePickerDialog datePickerDialog = new DatePickerDialog(HuoDongFeiYongActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, so it is shifted and both parts are
                        // zero-padded, e.g. monthOfYear 2 becomes "03" and dayOfMonth 5 becomes
                        // "05", giving the yyyy-MM-dd form.
                        String month = (monthOfYear + 1 < 10) ? "0" + (monthOfYear + 1) : (monthOfYear + 1) + "";
                        String day = (dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth + "";
                        String time = year + "-" + month + "-" + day;
                        Date date1 =DateUtils.stringToDate(time);
                        Date date2 = DateUtils.stringToDate(endtime.getText().toString());
                        // after is strict, so a start equal to the end is accepted; a start later
                        // than the end is rejected and the field keeps its old value.
                        if(date1.after(date2)){
                            CommonTools.alert(HuoDongFeiYongActivity.this,"时间区间不合法,请检查！",2);
                            starttime.requestFocusFromTouch();
                        }else{
                            starttime.setText(time);
                        }
                    }
                }, date.getYear() + 1900, date.getMonth(), date.getDate());
                datePickerDialog.show();
            }
        });
        endtime.setText(DateUtils.getSimpDateStr());
        endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = DateUtils.stringToDate(endtime.getText().toString());
                DatePickerDialog datePickerDialog = new DatePickerDialog(HuoDongFeiYongActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String month = (monthOfYear + 1 < 10) ? "0" + (monthOfYear + 1) : (monthOfYear + 1) + "";
                        String day = (dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth + "";
                        String time = year + "-" + month + "-" + day;
                        Date date1 =DateUtils.stringToDate(time);
                        Date date2 = DateUtils.stringToDate(starttime.getText().toString());
                        // Mirror of the start check: an end earlier than the start is rejected, an
                        // equal day is accepted.
                        if(date1.before(date2)){
                            CommonTools.alert(HuoDongFeiYongActivity.this,"时间区间不合法,请检查！",2);
                            endtime.requestFocusFromTouch();
                        }else{
                            endtime.setText(time);
                        }
                    }
                }, date.getYear() + 1900, date.getMonth(), date.getDate());
                datePickerDialog.show();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        tempSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header button and the panel submit button differ only in the straight flag,
                // which is forwarded to requestJsonWithCaching for new forms and ignored for draft
                // uploads.
                submit(false);
            }
        });
        submitSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(true);
            }
        });
        panelSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves without validation, since saveDraft builds its payload with isForceSubmit
                // true, then closes the screen.
                saveDraft();
                back();
            }
        });
    }

    @Override
    public void parseDraftsData(DraftsInfo draftsInfo) {
        // Expects the payload shape built by getSubmitJson, with fields under value.values; absent
        // keys leave the field's current text, and a parse failure is printed and leaves the rest
        // untouched.
        String jsonStr=draftsInfo.getData();
        try {
            JSONObject joValues = new JSONObject(jsonStr).getJSONObject("value").getJSONObject("values");
            if (joValues.has("storeid")) {
                mStoreId = joValues.getString("storeid");
            }
            if (joValues.has("remark")) {
                content.setText(joValues.getString("remark"));
            }
            if (joValues.has("fee")) {
                feiyong.setText(joValues.getString("fee"));
            }
            if (joValues.has("startdate")) {
                starttime.setText(joValues.getString("startdate"));
            }
            if (joValues.has("enddate")) {
                endtime.setText(joValues.getString("enddate"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void refreshData(Handler mHandler) {
        // There is nothing to load, so the handler is signalled at once with message 0.
        mHandler.sendEmptyMessage(0);
    }
    /**
     * With isForceSubmit false, an empty trimmed description or fee shows an alert, focuses that
     * field and returns null; with it true, validation is skipped and a JSON object is always
     * returned.
     */
    private JSONObject getSubmitJson(boolean isForceSubmit) {
        String contentStr = content.getText().toString().trim();
        if (!isForceSubmit) {
            if (contentStr.equals("")) {
                CommonTools.alert(this, "活动描述不能为空！", 2);
                content.requestFocus();
                return null;
            }
        }

        String feiyongStr = feiyong.getText().toString().trim();
        if (!isForceSubmit) {
            if (feiyongStr.equals("")) {
                // The fee label's trailing full-width or ASCII colon is cut so the alert reads as
                // label plus the "cannot be empty" text, e.g. "费用：" becomes "费用".
                String str = moneyConf.getText().toString();
                if (str.endsWith("：") || str.endsWith(":")) {
                    str = str.substring(0, str.length() - 1);
                }
                CommonTools.alert(this, str + "不能为空！", 2);
                feiyong.requestFocus();
                return null;
            }
        }
        JSONObject json = new JSONObject();
        JSONObject model = new JSONObject();
        JSONObject value = new JSONObject();
        try {
            json.put("code", "SUBMIT_FORM_DATA2");
            model.put("model", "store_activity_fee");
            // A new form takes the store from the shop_id_2 preference (empty string if unset); a
            // form opened from a draft keeps the store stored in that draft.
            if(mDraftsInfo==null){
                value.put("storeid", mSp.getString("shop_id_2", ""));
            }else{
                value.put("storeid", mStoreId);
            }
            // Field values are stored untrimmed, even though validation above checked the trimmed
            // text.
            value.put("remark", content.getText().toString());
            value.put("fee", feiyong.getText().toString());
            value.put("startdate", starttime.getText().toString());
            value.put("enddate", endtime.getText().toString());
            model.put("values", value);
            json.put("value", model);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a JSONException the partly filled object is returned rather than null.
        return json;
    }

    /**
     * Builds a DraftsInfo from the unvalidated form; a form opened from a draft reuses that
     * draft's id and offline time, while a new one gets a random UUID and the current network
     * time.
     */
    private void saveDraft() {
        DraftsInfo drafts = new DraftsInfo();
        drafts.setCode("NI_MOBILE");

        if(mDraftsInfo==null){
            drafts.setId(StringUtils.getRandomUUID());
            drafts.setOfflinetime(NetTimeUtil.getNetTimeWithLogin());
        }else{
            drafts.setId(mDraftsInfo.getId());
            drafts.setOfflinetime(mDraftsInfo.getOfflinetime());
        }
        drafts.setDataType(FEATURECODE);
        drafts.setShowname(SHOWNAME);
        drafts.setData(getSubmitJson(true).toString());
        // The trimmed description is the draft's summary, the same text both WorkLogic calls in
        // submit pass along.
        drafts.setComments(content.getText().toString().trim());
        drafts.setVisible("true");
        DraftsManager.saveDraftData(mContext, drafts, null, false, true);
    }

    /**
     * Validation failures return null from getSubmitJson after their alert, so nothing is sent; on
     * success the listener alerts and closes the screen.
     */
    private void submit(final boolean straight) {
        JSONObject jo = getSubmitJson(false);
        if(jo!=null) {
            showWaitDialog(getString(R.string.operating), true);
            ResultHandler resultHandler = new ResultHandler(HuoDongFeiYongActivity.this, new RequestSuccListener() {
                @Override
                public void doWhenSucc(String msg) {
                    CommonTools.alert(HuoDongFeiYongActivity.this, "处理成功！", 1);
                    HuoDongFeiYongActivity.this.back();
                }
            }, false, true);
            // New forms go through requestJsonWithCaching; forms opened from a draft are uploaded
            // with the draft's id so the request is linked to that draft.
            if(mDraftsInfo==null){
                WorkLogic.requestJsonWithCaching(this, "NI_MOBILE", jo, resultHandler, 0,
                        straight, true, FEATURECODE, SHOWNAME, content.getText().toString().trim());
            }else{
                WorkLogic.upload(mContext, "NI_MOBILE", jo, null, resultHandler, 0, false, true,
                        true, FEATURECODE, SHOWNAME, content.getText().toString().trim(), mDraftsInfo.getId(), 0L);
            }
        }
    }
}
