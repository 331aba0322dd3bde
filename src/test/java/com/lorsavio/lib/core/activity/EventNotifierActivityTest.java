package com.lorsavio.lib.core.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import app.resid.DrawableIds;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventNotifierActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        // In the very minute of an alarm (07:30, 09:00, 18:00) the app's scheduler sets none: start after it.
        while (Set.of("07:30", "09:00", "18:00").contains(java.time.LocalTime.now().toString().substring(0, 5))) Thread.sleep(1000);
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void alarmsAreKeptScheduledAsTheirRepeatSaysAndRing() throws Exception {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        Menus.open(menu, "工作", "闹钟提醒");
        Activity alarms = Screens.next();
        assertEquals(EventNotifierActivity.class, alarms.getClass());

        add(alarms, 7, 30, "晨会", res.ViewIds.dailyItem);
        // Beside the app's own check-in and check-out reminders.
        ListView list = alarms.findViewById(DrawableIds.alarmList);
        assertEquals(3, list.getAdapter().getCount());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 3; i++) shown.append(Screens.text(list.getAdapter().getView(i, null, list)));
        assertTrue(shown.toString(), shown.toString().contains("09:00\n只响一次\n签到提醒") && shown.toString().contains("07:30\n每天\n晨会"));

        // The new one repeats every day, the app's own ones ring once.
        AlarmManager manager = (AlarmManager) alarms.getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> set = shadowOf(manager).getScheduledAlarms().stream()
                .filter(a -> "android.alarm.demo.action".equals(shadowOf(a.operation).getSavedIntent().getAction())).collect(Collectors.toList());
        assertEquals(Set.of(1, 2, 3), set.stream().map(this::alarmId).collect(Collectors.toSet()));
        assertTrue(set.stream().allMatch(a -> a.getIntervalMs() == (alarmId(a) == 3 ? AlarmManager.INTERVAL_DAY : 0)));

        set.stream().filter(a -> alarmId(a) == 3).findFirst().get().operation.send();
        Activity ringing = Screens.next();
        assertEquals(AlarmAlertActivity.class, ringing.getClass());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(EventNotifierActivity.class, Screens.next().getClass());

        // The check-in reminder asks the server for today's attendance, then opens it.
        set.stream().filter(a -> alarmId(a) == 1).findFirst().get().operation.send();
        Activity checkIn = Screens.next();
        assertEquals(AlarmAlertDialogActivity.class, checkIn.getClass());
        checkIn.findViewById(res.ViewIds.signInText).performClick();
        assertEquals(KaoQinActivity.class, Screens.next().getClass());
        assertEquals("未签到", PreferenceManager.getDefaultSharedPreferences(checkIn).getString("lasttime_signin", null));
    }

    private int alarmId(ShadowAlarmManager.ScheduledAlarm alarm) {
        return shadowOf(alarm.operation).getSavedIntent().getIntExtra("alarmClockId", -1);
    }

    /** Adds an alarm through the add button: its time, its remark and its repeat choice. */
    private static void add(Activity alarms, int hour, int minute, String remark, int repeat) {
        alarms.findViewById(DrawableIds.addButton).performClick();
        Activity set = Started.forResult(alarms);
        assertEquals(EventNotifierSetAlarmsActivity.class, set.getClass());
        set.findViewById(DrawableIds.saveButton).performClick();
        assertEquals("请选择时间", Screens.lastToast());

        set.findViewById(DrawableIds.timeButton).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        set.findViewById(DrawableIds.remarkLayout).performClick();
        AlertDialog text = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(text).getView()).setText(remark);
        text.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        set.findViewById(DrawableIds.repeatLayout).performClick();
        Activity repeats = Started.forResult(set);
        assertEquals(AlarmSetReportType.class, repeats.getClass());
        repeats.findViewById(repeat).performClick();
        Started.back(repeats);
        assertEquals(repeat == res.ViewIds.dailyItem ? "每天" : "只响一次", ((TextView) set.findViewById(DrawableIds.repeatText)).getText().toString());
        set.findViewById(DrawableIds.saveButton).performClick();
        Started.back(set);
    }
}
