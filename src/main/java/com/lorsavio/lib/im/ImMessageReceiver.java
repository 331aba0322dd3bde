/*
 * Handles broadcasts for the IM process. Each broadcast is handled on its own new thread. The
 * "key_operation" extra is checked first and drives setup and teardown: it stores user and network
 * settings in the default preferences, raises or wipes the shared SP_IM readiness flag, closes the
 * database helper, or reports network changes on the event bus. Only when no known operation
 * matches does the intent action decide the rest. Incoming MQTT messages are parsed into
 * ImMessageEvent objects and passed to ImMessageHandler. A successful connect triggers
 * ImClientCommandImpl.connectSucc on the main thread. Both paths run only while the readiness flag
 * is true, so "initnet" must come before any message is processed.
 */
package com.lorsavio.lib.im;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.database.DatabaseHelper;

import app.util2.EventBusUtil;
import app.im.ImClientCommandImpl;
import app.im.event.ImMessageEvent;
import imevent.NetConnectChangeEvent;
import app.im2.ImMessageHandler;
import mqtt.MqttActions;
import app.util.DebugLog;

public class ImMessageReceiver extends BroadcastReceiver {

    /**
     * Action string that marks an incoming IM message; it is compared with the intent action only
     * after no known operation has matched.
     */
    private final static String receiveAction = "com.lorsavio.mqtt.action.receive.message.im";

    @TargetApi(value = 11)
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Work moves off the broadcast thread, so parsing and preference commits do not block
        // onReceive. Two broadcasts run on separate threads, so their side effects may finish in
        // either order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String action = intent.getAction();
                    String operation = intent.getStringExtra("key_operation");
                    if (DebugLog.debugEnabled) {
                        DebugLog.print("ImMessageReceiver", "onReceive action:" + action);
                        DebugLog.print("ImMessageReceiver", "onReceive operation:" + operation);
                    }

                    // Operations are checked before the action and each ends with return. An
                    // intent that carries a known key_operation is never treated as a message or
                    // connection event, whatever its action is.
                    if ("com.lorsavio.im.action.inituser".equals(operation)) {
                        DebugLog.log("ImMessageReceiver", "初始化IM进程用户信息");
                        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
                        edit.putString("userid_2", intent.getStringExtra("userid_2"));
                        edit.putString("orgid_2", intent.getStringExtra("orgid_2"));
                        edit.commit();
                        return;
                    }

                    // Stores the URLs first and raises the readiness flag after them, so a message
                    // arriving later finds both in place. The flag lives in the "SP_IM" file
                    // opened with MODE_MULTI_PROCESS, so reads in other processes pick it up
                    // again.
                    if ("com.lorsavio.im.action.initnet".equals(operation)) {
                        DebugLog.log("ImMessageReceiver", "初始化IM进程网络交互信息");
                        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
                        edit.putString("sp_im_web_url_action", intent.getStringExtra("sp_im_web_url_action"));
                        edit.putString("mqtt_server_url_action", intent.getStringExtra("mqtt_server_url_action"));
                        edit.commit();
                        // Signed in, the IM takes its messages from here on.
                        MyApplication.instance.getSharedPreferences("SP_IM", Context.MODE_MULTI_PROCESS).edit().putBoolean("SP_IM_ISREADY", true).commit();
                        return;
                    }

                    // Teardown wipes both preference files. Clearing SP_IM removes SP_IM_ISREADY,
                    // so every later message and connect-success event is ignored until "initnet"
                    // sets the flag again.
                    if ("com.lorsavio.im.action.clear".equals(operation)) {
                        DebugLog.log("ImMessageReceiver", "清空IM进程信息");
                        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
                        edit.clear();
                        edit.commit();
                        SharedPreferences sp = MyApplication.instance.getSharedPreferences("SP_IM", Context.MODE_MULTI_PROCESS);
                        SharedPreferences.Editor edit2 = sp.edit();
                        edit2.clear();
                        edit2.commit();
                        // The helper is fetched through its static getter only to close it.
                        DatabaseHelper dbHelper = DatabaseHelper.getHelper(MyApplication.instance);
                        dbHelper.close();
                        return;
                    }

                    // Any param other than exactly "PARAM_NETCONNECT_ON", null included, is
                    // reported as disconnected.
                    if ("OPERATION_NETCONNECT_CHANGE".equals(operation)) {
                        String param = intent.getStringExtra("key_param");
                        DebugLog.log("ImMessageReceiver", "网络连接状态变动:" + param);
                        if ("PARAM_NETCONNECT_ON".equals(param)) {
                            EventBusUtil.post(new NetConnectChangeEvent(true));
                        } else {
                            EventBusUtil.post(new NetConnectChangeEvent(false));
                        }
                        return;
                    }

                    // This chain is reached only when the operation matched none of the four known
                    // values, or was absent.
                    if (receiveAction.equals(action)) {
                        String message = intent.getStringExtra(MqttActions.PARAM_MESSAGE);
                        if (DebugLog.debugEnabled) {
                            DebugLog.print("ImMessageReceiver", "receiver_message-->" + message);
                        }
                        SharedPreferences imPreferences = MyApplication.instance.getSharedPreferences("SP_IM", Context.MODE_MULTI_PROCESS);
                        // The flag is read on every message, so a "clear" makes later messages be
                        // dropped here, with only a debug log.
                        boolean imReady = imPreferences.getBoolean("SP_IM_ISREADY", false);
                        if (imReady) {
                            // The body must be a JSON object with "type" and "data" keys. For
                            // example, {"type":"chat","data":"..."} gives an event of type "chat"
                            // whose value is the raw data string. Any exception while parsing or
                            // dispatching is caught below and only printed.
                            JSONObject jsonObject = JSON.parseObject(message);
                            String type = jsonObject.getString("type");
                            String value = jsonObject.getString("data");
                            ImMessageEvent imMessageEvent = new ImMessageEvent();
                            imMessageEvent.setType(type);
                            // Every event built from an incoming MQTT message gets state 1.
                            imMessageEvent.setState(1);
                            imMessageEvent.setValue(value);
                            dispatchMessage(imMessageEvent);
                        } else {
                            if (DebugLog.debugEnabled) {
                                DebugLog.print("ImMessageReceiver", "IM服务未准备就绪，不处理消息");
                            }
                        }
                    } else if (MqttActions.ACTION_CONNECT_SUCCESS.equals(action)) {
                        DebugLog.log("ImMessageReceiver", "MQTT服务连接成功");
                        // Connect errors are only logged; only a successful connect leads on to
                        // further work.
                        readyToGetUnreadMsg();
                    } else if (MqttActions.ACTION_CONNECT_ERROR.equals(action)) {
                        DebugLog.log("ImMessageReceiver", "MQTT服务连接异常");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Runs on the worker thread started in onReceive; it does not move to the main thread before
     * calling the handler.
     */
    private void dispatchMessage(ImMessageEvent imMessageEvent) {
        DebugLog.log("ImMessageReceiver", "dispatchMessage");
        ImMessageHandler.getInstance().handleMessageEvent(imMessageEvent);
    }

    /**
     * Checks the same SP_IM readiness flag as the message path. When it is false, a connect
     * success does nothing beyond the log line.
     */
    private void readyToGetUnreadMsg() {
        SharedPreferences imPreferences = MyApplication.instance.getSharedPreferences("SP_IM", Context.MODE_MULTI_PROCESS);
        boolean imReady = imPreferences.getBoolean("SP_IM_ISREADY", false);
        DebugLog.log("ImMessageReceiver", "readyToGetUnreadMsg:" + imReady);
        if (imReady) {
            // connectSucc is posted to the application's main handler, so it runs on the main
            // thread rather than the worker thread.
            MyApplication.instance.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ImClientCommandImpl.getInstance().connectSucc(null);
                }
            });
        }

    }
}
