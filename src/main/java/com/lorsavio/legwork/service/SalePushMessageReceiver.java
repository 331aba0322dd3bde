/*
 * Receives broadcast push messages, reads their "content" string extra and turns it into a
 * PushInfo with the business parser. For each parsed message it confirms receipt to the server
 * with MSG_PUSHED_CONFIRM and inserts the message into the local database. Only for type FGLDC
 * does it then set a preference flag and show a notification that opens TaskInfoShowActivity with
 * the message. Every other type is confirmed and stored but raises no notification.
 */
package com.lorsavio.legwork.service;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.activity.TaskInfoShowActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.PushInfo;

import app.business.BusinessDataParser;

import java.util.HashMap;
import java.util.Map;

import app.info.NotificationHelper;

import app.net.WorkLogic;

import app.util.DebugLog;

public class SalePushMessageReceiver extends BroadcastReceiver {

    public static final String TAG = "SalePushMessageReceiver";

    private AlertDialog.Builder mBuilder;
    private Context mContext;

    private void log(String s) {
        DebugLog.log(TAG, s);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DebugLog.debugEnabled){
            DebugLog.log(TAG, ">>> Receive intent: \r\n" + intent);
        }
        // A missing extra gives null here, and handlePushMessage then does nothing: no
        // confirmation, no insert, no notification.
        String content = intent.getStringExtra("content");
        if (DebugLog.debugEnabled){
            DebugLog.log(TAG, "notificationMessage=" + content);
        }
        handlePushMessage(context,content);
    }

    private void handlePushMessage(Context context,String content) {
        if(content!=null){
            if (DebugLog.debugEnabled){
                DebugLog.log(TAG, "message=" + content);
            }
            // A null result means the content could not be turned into a PushInfo, and the message
            // is then dropped without being confirmed or stored.
            PushInfo push = BusinessDataParser.parsePushInfo(context, content);
            if (push != null) {
            if (DebugLog.debugEnabled){
                DebugLog.log(TAG, push.toString());
            }
                Map<String, String> param = new HashMap<String, String>();
                param.put("id", push.getId());
                // The confirmation is sent before the local insert and without a result handler,
                // so its outcome is not checked here.
                WorkLogic.request(context, "MSG_PUSHED_CONFIRM", param, null, 0);
                Database.singleInsert(context, push, 1);
                Intent mIntent = null;
                // The first test is implied by the second, so only type FGLDC enters. For any
                // other type mIntent stays null and the check below shows no notification.
                if(!"BFJH".equals(push.getType()) && "FGLDC".equals(push.getType())){
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("isCoverageSurveyStart_2",true);
                    // commit writes synchronously, so the flag is saved before the notification is
                    // built.
                    editor.commit();
                    mIntent = new Intent(context, TaskInfoShowActivity.class);
                    DataInfo data = new DataInfo();
                    // The message is marked unread before it is wrapped in DataInfo and handed to
                    // the activity.
                    push.setIsread("false");
                    data.setObjectInfo(push);
                    // The action is built from the type, which on this path is always FGLDC.
                    mIntent.setAction("com.lorsavio.legwork."+push.getType());
                    mIntent.putExtra("data", data);
                }
                if (mIntent !=null)
                    NotificationHelper.showNotification(context, push.getTitle(), push.getContent(), mIntent);
            }
        }
    }

}
