package com.lorsavio.lib.voicealarm.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.configuration.activity.ConfigFormActivity;
import com.lorsavio.lib.configuration.view.groupview.ModuleView;
import com.lorsavio.lib.voicealarm.service.AlarmVoiceService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import res.ViewIds;
import stubserver.StubServer;
import support.Backend;
import support.Mqtt;
import support.Screens;
import support.Session;
import support.Taps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmAlertActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
        // The device plays any voice as a two-second sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private ServiceController<AlarmVoiceService> voice;

    /** Signs in, has the server push a route deviation (LXPL) and answers the alert that sounds. */
    private Activity deviationAlert() throws Exception {
        Activity login = Session.register(port, "demo", "13800000001");
        Session.signIn(login, "Sales@2024");
        Screens.next();
        Mqtt.connect();
        JSONObject info = new JSONObject();
        info.put("id", "a1");
        info.put("type", "LXPL");
        info.put("action", "com.lorsavio.lib.voicealarm.activity.AlarmAlertActivity");
        info.put("title", "路线偏离");
        JSONObject message = new JSONObject();
        message.put("clientId", "1001/13800000001");
        message.put("type", "PU-PUSH-MSG");
        message.put("msgId", "a1");
        message.put("content", info.toJSONString());
        Mqtt.publish("1001/user/13800000001/push", message.toJSONString());

        // The push starts the voice service, which Android runs and the alert binds to.
        Application app = RuntimeEnvironment.getApplication();
        Intent[] start = new Intent[1];
        Screens.waitUntil("the voice service", () -> (start[0] = shadowOf(app).getNextStartedService()) != null
                && AlarmVoiceService.class.getName().equals(start[0].getComponent().getClassName()));
        voice = Robolectric.buildService(AlarmVoiceService.class, start[0]).create().startCommand(0, 1);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AlarmVoiceService.class), voice.get().onBind(start[0]));
        return Screens.next();
    }

    @Test
    public void aRouteDeviationPushSoundsAnAlarmTheUserDismisses() throws Exception {
        Activity alert = deviationAlert();
        ListView list = alert.findViewById(R.id.alarm_list_view);
        Screens.waitUntil("the warning", () -> list.getAdapter().getCount() == 1);
        String row = Screens.text(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("已偏离路线") && row.contains("无法返回"));

        // A second deviation within five minutes raises no second alarm.
        voice.startCommand(0, 2);
        assertEquals(1, voice.get().getWarningList().size());

        Screens.row(list, 0).findViewById(R.id.alarm_item_dismiss).performClick();
        assertTrue(voice.get().getWarningList().isEmpty());
        assertTrue(alert.isFinishing());
    }

    /** Android ends the voice service while its alarm sounds: the alarm falls silent and does not come back. */
    @Test
    public void anEndedVoiceServiceSoundsNoMore() throws Exception {
        ListView list = deviationAlert().findViewById(R.id.alarm_list_view);
        Screens.waitUntil("the warning", () -> list.getAdapter().getCount() == 1);
        voice.destroy();
        int[] played = new int[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0]++);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(0, played[0]);
    }

    /** 无法返回 opens the server's form for the reason, which is kept with the server. */
    @Test
    public void aRouteDeviationTheUserCannotReturnFromIsExplained() throws Exception {
        Activity alert = deviationAlert();
        ListView list = alert.findViewById(R.id.alarm_list_view);
        Screens.waitUntil("the warning", () -> list.getAdapter().getCount() == 1);
        Screens.row(list, 0).findViewById(R.id.alarm_item_action).performClick();
        Activity form = Screens.next();
        assertEquals(ConfigFormActivity.class, form.getClass());
        View submit = form.findViewById(ViewIds.right_image_btn);
        ModuleView[] cells = new ModuleView[1];
        Screens.waitUntil("the form", () -> (cells[0] = first(form.getWindow().getDecorView(), ModuleView.class)) != null);
        Taps.pause();
        submit.performClick();
        assertEquals("无法返回原因信息不能为空", Screens.lastToast());
        ((EditText) cells[0].getViewByKey("reason")).setText("前方道路施工");
        Taps.pause();
        submit.performClick();
        Screens.waitUntil("the reason kept", () -> StubServer.store.table("jntlj_deviate_dealwith").size() == 1);
        assertEquals("前方道路施工", StubServer.store.table("jntlj_deviate_dealwith").getJSONObject(0).getString("reason"));
    }

    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T v = first(((ViewGroup) root).getChildAt(i), type);
            if (v != null) return v;
        }
        return null;
    }
}
