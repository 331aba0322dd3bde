/*
 * Stores a reminder row in remind_info and keeps a one-shot AlarmManager broadcast in step with
 * it. addToDB, updateToDB and deleteToDB each change the database first and touch the alarm only
 * when that change reports success. A failed write therefore leaves the alarm as it was. The alarm
 * is found through the hash of the reminder id, used as the PendingIntent request code, so the id
 * must not change between setting and cancelling. The start field holds the text "true" or
 * "false", and mills holds the trigger time in epoch milliseconds as a decimal string.
 */
package com.lorsavio.lib.base.domain;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.database.annotation.Column;
import com.lorsavio.lib.base.database.annotation.Table;
import com.lorsavio.lib.base.database.domain.BaseObject;

import java.util.UUID;

import app.util.DebugLog;

@Table(name = RemindInfo.tabname)
public class RemindInfo extends BaseObject {
    private static String TAG = "RemindInfo";
    private static final long serialVersionUID = -390272075558652598L;

    public static final String tabname = "remind_info";

    /**
     * TRUE and FALSE are the texts that start is compared with. Because start defaults to FALSE, a
     * new reminder schedules nothing until setStart(TRUE) is called.
     */
    public static String TRUE = "true";

    public static String FALSE = "false";

    @Column(name = "id")
    private String id;

    @Column(name = "start")
    private String start = FALSE;

    /**
     * setAlarm parses this with Long.valueOf, so a non-numeric value throws NumberFormatException
     * there. The default "0" lies in the past, and AlarmManager fires such an alarm at once.
     */
    @Column(name = "mills")
    private String mills = "0";

    @Column(name = "remark")
    private String remark = "";

    @Column(name = "repeat")
    private String repeat = "";

    /**
     * Each new instance gets a random UUID. setId replaces it, which also changes the request code
     * used to find its alarm.
     */
    public RemindInfo() {
        id = UUID.randomUUID().toString();
    }

    /**
     * 取消闹钟
     */
    private void cancelAlarm(Context context, RemindInfo info) {
        // The pending broadcast is matched by action and request code. Extras take no part in
        // Intent matching, so the remark extra here need not equal the extra that setAlarm
        // attached.
        Intent intent = new Intent("com.lorsavio.lib.core.remindreceiver");
        intent.putExtra("remark", info.getRemark());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, info.getId().hashCode(), intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    private void log(String detail) {
        DebugLog.log(TAG, detail);
    }

    /**
     * 设置闹钟
     */
    private void setAlarm(Context context, RemindInfo info) {

        Intent intent = new Intent("com.lorsavio.lib.core.remindreceiver");
        DataInfo dataInfo = new DataInfo();
        dataInfo.setObjectInfo(info);
        intent.putExtra("remind_info", dataInfo);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, info.getId().hashCode(), intent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP takes wall-clock time and wakes the device when the alarm fires.
        alarmManager.set(AlarmManager.RTC_WAKEUP, Long.valueOf(info.getMills()).longValue(), pendingIntent);
    }

    public void addToDB(Context context) {
        log("add " + toString());
        if (Database.singleInsert(context, this, 1)) {
            log("db add succ");
            if (TRUE.equals(start)) {
                this.setAlarm(context, this);
            }
        }
    }

    public void deleteToDB(Context context) {
        log("delete " + toString());
        // The alarm is cancelled whether or not start was TRUE; cancelling one that was never set
        // has no effect.
        if (Database.execClear(context, tabname, "id=?", new String[]{id})) {
            log("db del succ");
            this.cancelAlarm(context, this);
        }
    }

    public String getId() {
        return id;
    }

    public String getMills() {
        return mills;
    }

    public String getRemark() {
        return remark;
    }

    public String getRepeat() {
        return repeat;
    }

    public String getStart() {
        return start;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMills(String mills) {
        this.mills = mills;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public void setStart(String start) {
        this.start = start;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(id).append(",")
                .append(mills).append(",")
                .append(remark).append(",")
                .append(repeat).append(",")
                .append(start);
        return builder.toString();
    }

    /**
     * The repeat column is not written here. Cancelling before rescheduling means an edited time
     * and text replace the old alarm, and switching start off leaves no alarm behind.
     */
    public void updateToDB(Context context) {
        log("update " + toString());
        if (Database.execSql(context, "update " + tabname + " set start = ?,mills = ?,remark = ? where id=? ", new String[]{String.valueOf(start), mills, remark, id})) {
            log("db update succ");
            this.cancelAlarm(context, this);
            if (TRUE.equals(start)) {
                this.setAlarm(context, this);
            }
        }
    }
}
