/*
 * Shows the details of one visit plan and lets the user edit and save its summary text. onCreate
 * resolves the plan id, initUI binds the views and click handlers, and refreshData runs a
 * GET_QUERY_DATA request filtered on that id. Its success callback stores the store id, summary id
 * and last saved summary, which the edit, cancel, save and history handlers read later. editSave
 * sends the summary id back with an UPDATE_FORM_DATA2 request, so saving depends on a load that
 * has already succeeded. A static counter of open instances decides in back() whether the
 * downloaded photos in the shared temp directory are deleted.
 */
package com.lorsavio.legwork.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.ImageOperateView;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.info.CommonTools;
import app.util2.ActivityUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitPlanNewDetailInfoActivity extends BaseStatusActivity{
    public static final String EXTRA_PLANID="EXTRA_PLANID";
    /**
     * Boolean extra that must be true for the visit count row to be shown; when it is missing it
     * reads as false and the row is hidden.
     */
    public static final String EXTRA_ISSHOWCOUNT="EXTRA_ISSHOWCOUNT";
    private String mPlanId;//拜访计划ID
    /**
     * Null until refreshData succeeds; editSave sends it as the id of the record to update.
     */
    private String mSummaryId;//拜访计划提交后的拜访总结ID
    /**
     * Filled by refreshData and passed as the initial "storeid" value when the visit history query
     * is opened.
     */
    private String mStoreId;//拜访客户ID

    private TextView nameView;//客户名称
    private TextView visitInTimeView;//进店时间
    private TextView visitOutTimeView;//出店时间
    private TextView visitorView;//拜访人
    private TextView visitCountView;//拜访次数
    private EditText visitSummaryView;//拜访总结
    private TextView remarkView;//备注
    private ImageOperateView imageView;//拜访照片

    private ImageView editBtn;
    private ImageView saveBtn;
    private ImageView cancelBtn;
    /**
     * Holds the summary as last loaded or saved. Cancel restores the field from it, and only a
     * successful save replaces it.
     */
    private String lastSavedSummary;

    private LinearLayout visitCountLayout;

    /**
     * Photos are downloaded into this directory as "<id>.jpg". Every instance uses the same path,
     * which is why deletion is tied to BOOTCOUNT.
     */
    private final String SAVEPATH =MyApplication.instance.rootPath + "visitplan/tempimg";

    /**
     * Static, so it counts live instances of this screen across the process. onCreate raises it
     * and back() lowers it.
     */
    private static int BOOTCOUNT;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        this.setContentView(R.layout.visitplan_detailinfo);

        // A negative count is reset first so that a new instance always leaves it at one or more.
        // For example, -1 becomes 0, then 1.
        if(BOOTCOUNT<0)
            BOOTCOUNT=0;
        BOOTCOUNT++;

        mPlanId = this.getIntent().getStringExtra(EXTRA_PLANID);
        // Falls back to the "itemid" entry in the map of the "dataInfo" parcelable. If neither
        // extra is present, data is null and the getMap() call throws, so one of the two extras is
        // required.
        if(mPlanId==null) {
            DataInfo data = this.getIntent().getParcelableExtra("dataInfo");
            mPlanId = (String) data.getMap().get("itemid");
        }

        // initUI must run before refreshData, because the load callback writes into the views that
        // initUI looks up.
        initUI();
        refreshData();
    }

    private void initUI(){
        final TextView titleText = (TextView)findViewById(R.id.title);
        final View backBtn = (ImageView)findViewById(R.id.btn_back);
        Button commentsBtn = (Button)findViewById(R.id.btn_temp);
        final ScrollView panelView = (ScrollView)findViewById(R.id.content_panel);
        editBtn = (ImageView)findViewById(R.id.visititem_summary_edit);
        saveBtn = (ImageView)findViewById(R.id.visititem_summary_save);
        cancelBtn = (ImageView)findViewById(R.id.visititem_summary_cancel);

        nameView = (TextView)findViewById(R.id.visititem_name);
        visitInTimeView = (TextView)findViewById(R.id.visititem_intime);
        visitOutTimeView = (TextView)findViewById(R.id.visititem_outtime);
        visitorView = (TextView)findViewById(R.id.visititem_visitor);
        visitCountView = (TextView)findViewById(R.id.visititem_count);
        visitSummaryView = (EditText)findViewById(R.id.visititem_summary);
        remarkView = (TextView)findViewById(R.id.visititem_remark);
        visitCountLayout = (LinearLayout)findViewById(R.id.visititem_count_layout);

        imageView=(ImageOperateView)this.findViewById(R.id.visititem_image);
        // The photo view only displays images. Its download base is the "sp_base_image_url"
        // preference with a trailing slash, and files are saved under SAVEPATH.
        imageView.setCanUpdate(false);
        imageView.setData(0);
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        String uri = sp.getString("sp_base_image_url", "") + "/";
        imageView.setDownloadParam(uri,SAVEPATH);

        titleText.setText("拜访详情");
        commentsBtn.setText("评论");

        boolean showableCount = getIntent().getBooleanExtra(EXTRA_ISSHOWCOUNT,false);
        if(!showableCount)
            visitCountLayout.setVisibility(View.GONE);


        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                back();
            }
        });
        commentsBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent nextIntent = new Intent(VisitPlanNewDetailInfoActivity.this,VisitPlanNewCommentsActivity.class);
                nextIntent.putExtra("EXTRA_PLANID",mPlanId);
                startActivity(nextIntent);
            }
        });

        // Enters edit mode: swaps the edit button for save and cancel, makes the summary focusable
        // and opens the keyboard on it.
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                editBtn.setVisibility(View.GONE);
                saveBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.VISIBLE);

                visitSummaryView.setFocusableInTouchMode(true);
                visitSummaryView.requestFocus();
                // Puts the caret after the last character. For example, a 12-character summary
                // gets selection 12.
                int length = visitSummaryView.getText().length();
                if(length>0)
                    visitSummaryView.setSelection(length);

                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(visitSummaryView,0);
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editSave();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Discards unsaved edits by restoring the last loaded or saved text.
                visitSummaryView.setText(lastSavedSummary);

                editBtn.setVisibility(View.VISIBLE);
                saveBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.GONE);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(visitSummaryView.getWindowToken(), 0); //强制隐藏键盘

                //延迟停止
                MyApplication.instance.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        visitSummaryView.setFocusableInTouchMode(false);
                        visitSummaryView.clearFocus();
                    }
                },200);


            }
        });
        visitCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history query with this visit's store id as the initial filter value.
                // Before data has loaded, that value is null.
                Map<String, String> initvalues = new HashMap<>();
                initvalues.put("storeid", mStoreId);
                ActivityUtil.gotoAction(VisitPlanNewDetailInfoActivity.this,"com.lorsavio.legwork.configuration.activity.ConfigFormActivity", "visitplan_history_query", "visitplan_history_query", initvalues, null);

            }
        });

        //延迟滚动到顶部
        MyApplication.instance.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                panelView.scrollTo(0,0);
            }
        },100);



    }
    private void refreshData(){
        showWaitDialog("加载界面中...", true);
        ResultHandler rh =new ResultHandler(this,new RequestSuccListener(){
            @Override
            public void doWhenSucc(String result) {
                try {
                    // The response is an object whose array is keyed by the model name. Only the
                    // first row is used, and an empty array leaves every view unchanged.
                    JSONArray jarr = (new JSONObject(result)).getJSONArray("visit_plan_dt_yes");
                    if(jarr.length()>0) {
                        JSONObject jobj = jarr.getJSONObject(0);
                        // getString throws when a key is missing. The exception is caught below,
                        // so fields set before the missing key keep their new values and the rest
                        // stay as they were.
                        mStoreId = jobj.getString("storeid");
                        mSummaryId = jobj.getString("summaryid");
                        lastSavedSummary = jobj.getString("summary");

                        nameView.setText(jobj.getString("storename"));
                        visitInTimeView.setText(jobj.getString("visitstm"));
                        visitOutTimeView.setText(jobj.getString("visitetm"));
                        visitorView.setText(jobj.getString("username"));
                        visitCountView.setText(jobj.getString("visitnum"));
                        visitSummaryView.setText(lastSavedSummary);
                        remarkView.setText(jobj.getString("remark"));
                        if (jobj.has("photoids")) {
                            // photoids is a comma-separated list. For example, "a1,b2" maps a1 to
                            // SAVEPATH/a1.jpg and b2 to SAVEPATH/b2.jpg before showImgs is called.
                            String ids = jobj.getString("photoids");
                            if (!TextUtils.isEmpty(ids)) {
                                //展示图片
                                Map<String, File> imgmap = new HashMap<>();
                                for (String id : ids.split(",")) {
                                    imgmap.put(id, new File(SAVEPATH, id + ".jpg"));
                                }
                                imageView.showImgs(imgmap);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Builds
        // {"code":"GET_QUERY_DATA","value":{"model":"visit_plan_dt_yes","filters":[{"name":"itemid","operation":EQUAL,"value":planId}]}}.
        JSONObject js = new JSONObject();
        JSONObject value = new JSONObject();
        JSONArray filters = new JSONArray();
        JSONObject jf = new JSONObject();
        try {
            js.put("code", "GET_QUERY_DATA");
            value.put("model", "visit_plan_dt_yes");
            jf.put("name", "itemid");
            jf.put("operation", FilterOperation.EQUAL);
            jf.put("value", mPlanId);
            filters.put(jf);
            value.put("filters", filters);
            js.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WorkLogic.requestJson(VisitPlanNewDetailInfoActivity.this, "NI_MOBILE", js, rh,0);
    }

    /**
     * 编辑保存
     */
    private void editSave(){
        showWaitDialog("提交数据中...", true);
        JSONObject js = new JSONObject();
        JSONObject value = new JSONObject();
        JSONObject values = new JSONObject();
        // The trimmed text is sent and stored as lastSavedSummary, but the field keeps the
        // untrimmed text until it is next set.
        final String summary = visitSummaryView.getText().toString().trim();
        try {
            js.put("code", "UPDATE_FORM_DATA2");
            value.put("model", "visit_plan_summary");

            // The record to update is picked by the summary id from the last load. The request
            // changes only the summary value.
            values.put("id",mSummaryId);
            values.put("summary",summary);

            value.put("values", values);
            js.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        WorkLogic.requestJson(this, "NI_MOBILE", js, new ResultHandler(this, new RequestSuccListener() {
            @Override
            public void doWhenSucc(String result) {
                // Edit mode ends only inside this success callback. While the request has not
                // succeeded, the save and cancel buttons stay visible.
                lastSavedSummary = summary;

                editBtn.setVisibility(View.VISIBLE);
                saveBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.GONE);

                visitSummaryView.setFocusableInTouchMode(false);
                visitSummaryView.clearFocus();

                CommonTools.alert(VisitPlanNewDetailInfoActivity.this, "修改成功", 1);
            }
        }), 0);
    }

    @Override
    public void back() {
        // Cached photos are deleted only when this was the last open instance. For example, with
        // two detail screens stacked, the count drops from 2 to 1 and the files are kept for the
        // screen underneath.
        BOOTCOUNT--;
        if(BOOTCOUNT<=0) {
            log("界面完全退出，删除缓存图片");
            imageView.deleteTempShowImage();
        }else{
            log("界面不完全退出，暂不删除缓存图片");
        }
        // Cleanup happens before the base class handles the back action.
        super.back();
    }


}
