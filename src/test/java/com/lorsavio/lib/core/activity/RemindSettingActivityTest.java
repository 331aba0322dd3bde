package com.lorsavio.lib.core.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.RemindInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import app.res2.DrawableRes2;
import app.resid.DrawableIds;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;
import support.Started;
import support.Shots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemindSettingActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void aReminderIsKeptListedAndRaisedAtItsTime() throws Exception {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        Menus.open(menu, "工作", "提醒设置");
        Activity reminders = Screens.next();
        assertEquals(RemindSettingActivity.class, reminders.getClass());

        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        add(reminders, "回访王记超市", year, 15, 9, 30);

        ListView list = reminders.findViewById(DrawableIds.remindList);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(Screens.text(list).contains("回访王记超市"));
        Shots.save("remind_setting", reminders);

        AlarmManager alarms = (AlarmManager) reminders.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getScheduledAlarms().stream()
                .filter(a -> "com.lorsavio.lib.core.remindreceiver".equals(shadowOf(a.operation).getSavedIntent().getAction())).findFirst().get();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(year + "-01-15 09:30", String.format("%tF %<tR", at));

        // At its time the alarm's broadcast reaches the remind receiver, which notifies the user.
        alarm.operation.send();
        Screens.waitUntil("the reminder", () -> true);
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(notices).getAllNotifications().get(0);
        assertEquals("回访王记超市", notice.extras.getCharSequence("android.text").toString());

        // The notice opens the reminder; confirming it deletes it from the device.
        Activity remind = Screens.open(shadowOf(notice.contentIntent).getSavedIntent());
        assertEquals(RemindDialogActivity.class, remind.getClass());
        assertEquals("回访王记超市", ((TextView) remind.findViewById(DrawableIds.remindRemark)).getText().toString());
        remind.findViewById(DrawableIds.confirmButton).performClick();
        assertTrue(Database.execQuery(remind, "select * from remind_info", null).isEmpty());
        assertTrue(shadowOf(alarms).getScheduledAlarms().stream()
                .noneMatch(a -> "com.lorsavio.lib.core.remindreceiver".equals(shadowOf(a.operation).getSavedIntent().getAction())));
    }

    @Test
    public void twoRemindersRingApartAStoppedOneStartsWhenTickedAnEditedOneRingsAnewAndDeletingOneLeavesTheOther() throws Exception {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        Menus.open(menu, "工作", "提醒设置");
        Activity reminders = Screens.next();
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        add(reminders, "回访王记超市", year, 15, 9, 30);
        // Saved with 启用提醒 off, a reminder keeps its time and is listed as 停止, with no alarm.
        add(reminders, "盘点城南仓库", year, 16, 14, 0, false);
        // 启用 without a time keeps no reminder.
        add(reminders, "没有时间的提醒", year, 0, 0, 0);
        assertEquals(List.of(year + "-01-15 09:30 回访王记超市"), alarms(reminders));
        ListView list = reminders.findViewById(DrawableIds.remindList);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(Screens.text(Screens.row(list, "盘点城南仓库")).contains(year + "-01-16 14:00\n停止"));

        // Opened and 启用提醒 ticked, the stopped reminder rings at its kept time.
        Screens.pick(list, "盘点城南仓库");
        Activity stopped = Started.forResult(reminders);
        Screens.press(stopped.findViewById(DrawableRes2.check_box), "启用提醒");
        save(stopped, "盘点城南仓库", year, 0, 0, 0);
        assertEquals(List.of(year + "-01-15 09:30 回访王记超市", year + "-01-16 14:00 盘点城南仓库"), alarms(reminders));

        // Edited, a reminder rings at its new time with its new text.
        Screens.pick(list, "回访王记超市");
        save(Started.forResult(reminders), "回访解放街超市", year, 17, 10, 0);
        assertEquals(List.of(year + "-01-16 14:00 盘点城南仓库", year + "-01-17 10:00 回访解放街超市"), alarms(reminders));

        // Each rings in a notification of its own, which opens its own text.
        AlarmManager alarms = (AlarmManager) reminders.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) alarm.operation.send();
        Screens.waitUntil("the reminders", () -> true);
        NotificationManager notices = (NotificationManager) reminders.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, shadowOf(notices).getAllNotifications().size());
        for (Notification notice : shadowOf(notices).getAllNotifications()) {
            Activity remind = Screens.open(shadowOf(notice.contentIntent).getSavedIntent());
            assertEquals(notice.extras.getCharSequence("android.text").toString(),
                    ((TextView) remind.findViewById(DrawableIds.remindRemark)).getText().toString());
        }

        Screens.row(list, "盘点城南仓库").findViewById(DrawableIds.remindDelete).performClick();
        assertEquals(List.of(year + "-01-17 10:00 回访解放街超市"), alarms(reminders));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aReminderWithoutTextShowsNoTextOnceTheRowAboveIsDeleted() throws Exception {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        Menus.open(menu, "工作", "提醒设置");
        Activity reminders = Screens.next();
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        add(reminders, "回访王记超市", year, 15, 9, 30);
        add(reminders, "", year, 16, 14, 0);
        ListView list = reminders.findViewById(DrawableIds.remindList);

        Screens.row(list, "回访王记超市").findViewById(DrawableIds.remindDelete).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(year + "-01-16 14:00\n启用\n删除\n", Screens.text(Screens.row(list, 0)));
    }

    /** Adds a reminder on the edit screen: its text, started, at that day of January and time (no time on day 0). */
    private static void add(Activity reminders, String remark, int year, int day, int hour, int minute) throws Exception {
        add(reminders, remark, year, day, hour, minute, true);
    }

    /** Adds a reminder, started or with 启用提醒 left off. */
    private static void add(Activity reminders, String remark, int year, int day, int hour, int minute, boolean start) throws Exception {
        reminders.findViewById(DrawableIds.rightButton).performClick();
        Activity edit = Started.forResult(reminders);
        assertEquals(RemindModifyActivity.class, edit.getClass());
        Shots.save("remind_modify", edit);
        // 启用提醒 shows the plain box, and the ✓ once pressed.
        CheckedTextView enable = edit.findViewById(DrawableRes2.check_box);
        assertEquals(R.drawable.checkbox_unchecked, shadowOf(enable.getCheckMarkDrawable().getCurrent()).getCreatedFromResId());
        if (start) {
            Screens.press(enable, "启用提醒");
            assertEquals(R.drawable.checkbox_checked, shadowOf(enable.getCheckMarkDrawable().getCurrent()).getCreatedFromResId());
        }
        save(edit, remark, year, day, hour, minute);
    }

    /** Gives the reminder on its edit screen that text and time, and saves it to the list. */
    private static void save(Activity edit, String remark, int year, int day, int hour, int minute) {
        ((EditText) edit.findViewById(DrawableRes2.remark_text)).setText(remark);
        if (day > 0) {
            edit.findViewById(DrawableRes2.date_time).performClick();
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            ((DatePicker) picker.findViewById(DrawableRes2.date_picker)).updateDate(year, 0, day);
            ((TimePicker) picker.findViewById(DrawableRes2.time_picker)).setCurrentHour(hour);
            ((TimePicker) picker.findViewById(DrawableRes2.time_picker)).setCurrentMinute(minute);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.waitUntil("the time picked", () -> !picker.isShowing());
        }
        edit.findViewById(DrawableIds.confirmButton).performClick();
        Started.back(edit);
    }

    /** The reminders' alarms, each as its time and the text it raises, in time order. */
    private static List<String> alarms(Activity screen) {
        AlarmManager alarms = (AlarmManager) screen.getSystemService(Context.ALARM_SERVICE);
        return shadowOf(alarms).getScheduledAlarms().stream()
                .filter(a -> "com.lorsavio.lib.core.remindreceiver".equals(shadowOf(a.operation).getSavedIntent().getAction()))
                .map(a -> String.format("%tF %<tR ", a.getTriggerAtMs()) + ((RemindInfo) ((DataInfo) shadowOf(a.operation)
                        .getSavedIntent().getParcelableExtra("remind_info")).getObjectInfo()).getRemark())
                .sorted().collect(Collectors.toList());
    }
}
