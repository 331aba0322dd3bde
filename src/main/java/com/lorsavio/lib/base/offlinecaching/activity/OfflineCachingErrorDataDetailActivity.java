/*
 * Shows one cached record that failed to submit, with its last server result, and lets the user
 * open it in its editor or submit it again. A resubmit runs UploadRunnable on a worker thread.
 * That thread calls back into the static recordSubmitResult and restoreCachedData helpers, which
 * update the record's flag in draftsdatainfo and its result in cachingresultinfo. Returning from
 * the editor with isDone closes the screen, and a new intent redraws it from the new extras.
 */
package com.lorsavio.lib.base.offlinecaching.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.DraftsInfo;
import com.lorsavio.lib.base.eventbus.UnreadEvent;

import java.util.Map;

import app.util.DateUtils;
import app.util.DebugLog;
import app.util.NumberUtils;
import app.util.StringUtils;

import app.util2.EventBusUtil;
import app.util2.NetTimeUtil;

import drafts.DraftsManager;
import drafts.DraftsParser;
import drafts.SubmitResultEvent;

import de.greenrobot.event.EventBus;

import res.LayoutIds;
import res.ViewIds;

public class OfflineCachingErrorDataDetailActivity extends BaseStatusActivity {
    /**
     * Passed when the editor is launched; onActivityResult does not compare it and only looks for
     * the isDone extra.
     */
    private final int requestCode = 1022;

    /**
     * Static entry point used by UploadRunnable. It runs on that worker thread, so the database
     * work below happens off the UI thread.
     */
    static void recordSubmitResult(OfflineCachingErrorDataDetailActivity activity, String id, String msg, int resultType, boolean recordAbnormalData, boolean doWhenSucc, boolean sendEvent) {
        activity.processSubmitResult(id, msg, resultType, recordAbnormalData, doWhenSucc, sendEvent);
    }

    /**
     * Static entry point used by UploadRunnable after a timeout, also called from the worker
     * thread.
     */
    static void restoreCachedData(OfflineCachingErrorDataDetailActivity activity, String id, boolean flush, boolean doWhenSucc, boolean sendEvent) {
        activity.restoreCachedStatus(id, flush, doWhenSucc, sendEvent);
    }

    /**
     * A resultType of 1 removes the local record; any other value is treated as a failure and
     * handled according to the record's current flag.
     */
    private void processSubmitResult(String id, String msg, int resultType, boolean recordAbnormalData, boolean doWhenSucc, boolean sendEvent) {
        if (resultType == 1) {
            boolean flag = DraftsManager.deleteLocalData(OfflineCachingErrorDataDetailActivity.this, id, sendEvent);
            if (flag) {
                if (DebugLog.debugEnabled) {
                    DebugLog.print("OfflineCachingErrorDataDetailActivity", "缓存数据提交成功 removed:" + id);
                }
            }
            else {
                if (DebugLog.debugEnabled) {
                    DebugLog.print("OfflineCachingErrorDataDetailActivity", "缓存数据提交成功，从缓存数据表中移除失败:" + id);
                }
            }
        } else {
            String flag = "";
            String offlineTimeStr = "";
            boolean isTemp = false;
            // With no row for the id, flag stays empty, so the record falls through to the last
            // branch below.
            Map<String, String> temMap = Database.getUniqueResult(OfflineCachingErrorDataDetailActivity.this, "select flag,lastoptime,visible from draftsdatainfo where id = ?", new String[]{id});
            if (temMap != null) {
                flag = temMap.get("flag");
                offlineTimeStr = temMap.get("lastoptime");
                String visible = temMap.get("visible");
                isTemp = "temporary".equals(flag);
            }
            // temporary data is handled as a successful submission
            if (isTemp) {
                // Recursing with resultType 1 sends the record down the deletion path, so a
                // temporary record is removed whatever the server answered.
                processSubmitResult(id, null, 1, false, doWhenSucc, sendEvent);
                return;
            }
            // Saved drafts and records already marked failed keep their flag and get no new result
            // row, so a second failure of the same record is only logged.
            if ("saved".equals(flag)) {
                if (DebugLog.debugEnabled) {
                    DebugLog.print("OfflineCachingErrorDataDetailActivity", "草稿数据提交失败:" + id + "-" + resultType);
                }
            }
            else if ("failed".equals(flag)) {
                if (DebugLog.debugEnabled) {
                    DebugLog.print("OfflineCachingErrorDataDetailActivity", "异常缓存数据提交失败:" + id + "-" + resultType);
                }
            }
            else {
                long nowTime = NetTimeUtil.getNetTimeWithLogin();
                boolean setSucc = Database.execSql(OfflineCachingErrorDataDetailActivity.this, "update draftsdatainfo set flag = ? where id = ?", new Object[]{"failed", id});
                if (!setSucc) {
                    DebugLog.logWhenException("OfflineCachingErrorDataDetailActivity", "缓存数据提交失败，状态修改失败:" + id + "-" + resultType, null);
                    // If the flag cannot be changed, no result row is inserted.
                    return;
                }
                else {
                    if (DebugLog.debugEnabled) {
                        DebugLog.print("OfflineCachingErrorDataDetailActivity", "缓存数据提交失败，状态修改为failed:" + id + "-" + resultType);
                    }
                }
                // submittime is the record's lastoptime parsed as a long, returntime is the time
                // read above, and result holds the server message.
                boolean insertSucc = Database.execSql(OfflineCachingErrorDataDetailActivity.this, "insert into cachingresultinfo (draftsid,submittime,returntime,result,resulttype) values (?,?,?,?,?);", new Object[]{id, NumberUtils.parseLong(offlineTimeStr), nowTime, msg, resultType});
                if (!insertSucc) {
                    DebugLog.logWhenException("OfflineCachingErrorDataDetailActivity", "异常数据返回信息入库失败:" + id + "-" + resultType, null);
                }
            }
        }
    }

    /**
     * Puts the record back to cached after a timeout, so it is counted as pending again.
     */
    private void restoreCachedStatus(String id, boolean flush, boolean doWhenSucc, boolean sendEvent) {
        boolean flag = Database.execSql(this, "update draftsdatainfo set flag = ? where id = ?", new Object[]{"cached", id});
        if (flag) {
            if (DebugLog.debugEnabled) {
                DebugLog.print("OfflineCachingErrorDataDetailActivity", "缓存数据状态回滚cached:" + id);
            }
            // The unread event is optional, but SubmitResultEvent is posted after every successful
            // update; it is the event the cache main screen handles to recount its badges.
            if (sendEvent) {
                UnreadEvent event = new UnreadEvent("draftsMgr", null);
                EventBusUtil.post(event);
            }
            EventBus.getDefault().post(new SubmitResultEvent());
        }
        else {
            DebugLog.logWhenException("OfflineCachingErrorDataDetailActivity", "缓存数据状态回滚失败:" + id, null);
        }
    }

    /**
     * Rebuilds the whole screen from the current intent, so it serves both onCreate and
     * onNewIntent.
     */
    private void refreshDetailView() {
        String id;
        TextView title_info = findViewById(ViewIds.titleInfo);
        ImageView backBtn = findViewById(ViewIds.backBtn);
        TextView nameTV = findViewById(ViewIds.nameText);
        TextView offlineTV = findViewById(ViewIds.offlineTimeText);
        TextView submitTV = findViewById(ViewIds.submitTimeText);
        TextView resultTV = findViewById(ViewIds.resultText);
        Button editBtn = findViewById(ViewIds.editBtn);
        Button submitBtn = findViewById(ViewIds.submitBtn);
        title_info.setText("异常数据详情");
        String showName;
        String offlineTimeStr;
        String dataType;
        Class<?> editClass;
        Intent intent = getIntent();
        // The intent must carry a DataInfo under draftDataInfo whose object is a DraftsInfo, as
        // the cast assumes.
        DataInfo draftDataInfo = (DataInfo) intent.getParcelableExtra("draftDataInfo");
        final DraftsInfo draftsInfo2 = (DraftsInfo) (draftDataInfo.getObjectInfo());
        id = draftsInfo2.getId();
        showName = draftsInfo2.getShowname();
        offlineTimeStr = DateUtils.getNormalTimeStr((draftsInfo2.getOfflinetime()));
        String sql = "select * from cachingresultinfo where draftsid = ?";
        String[] selectionArgs = new String[]{id};
        // Only one row is read from cachingresultinfo for this record; with none, the submit time
        // and result show as empty text.
        Map<String, String> tempMap = Database.getUniqueResult(this, sql, selectionArgs);
        String submitTimeStr = tempMap == null ? "" : DateUtils.getNormalTimeStr((NumberUtils.parseLong(tempMap.get("submittime"))));
        String result = tempMap == null ? "" : tempMap.get("result");
        nameTV.setText(showName);
        offlineTV.setText(offlineTimeStr);
        submitTV.setText(submitTimeStr);
        resultTV.setText(result);
        // The data type is mapped to the class name of its editor; an empty name hides the edit
        // button.
        dataType = DraftsManager.getDraftsDataClassName(this, draftsInfo2.getDataType());
        editBtn.setVisibility(View.VISIBLE);
        if (StringUtils.isEmpty(dataType)) {
            editBtn.setVisibility(View.GONE);
        }
        // The class must also instantiate as a DraftsParser, or the button is hidden. If the name
        // is empty or the class cannot be loaded or built, the exception is only printed and the
        // visibility set above stands.
        try {
            editClass = Class.forName(dataType);
            Object editInstance = editClass.newInstance();
            if (!(editInstance instanceof DraftsParser)) {
                editBtn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                back();
            }
        });
        editBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DraftsManager.goToEditorActivity(OfflineCachingErrorDataDetailActivity.this, dataType, draftsInfo2, requestCode);
            }
        });
        // Submission goes through SubmitClickListener, which ignores repeated taps and uploads on
        // a background thread.
        submitBtn.setOnClickListener(new SubmitClickListener(OfflineCachingErrorDataDetailActivity.this, draftsInfo2, showName));
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent with isDone true closes this screen, whatever the request code.
        if (data != null) {
            boolean isDone = data.getBooleanExtra("isDone", false);
            if (isDone) {
                log("finish");
                finish();
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityOfflineCachingErrorDataDetail);
        refreshDetailView();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because refreshDetailView reads getIntent().
        setIntent(intent);
        refreshDetailView();
    }
}
