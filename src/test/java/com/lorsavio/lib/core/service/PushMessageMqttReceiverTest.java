package com.lorsavio.lib.core.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.activity.TaskInfoActivity;
import com.lorsavio.legwork.activity.TaskInfoShowActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.PushInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import support.Backend;
import support.Mqtt;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageMqttReceiverTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** A push package as the server sends it: {appkey, clientId, type, msgId, content: PushInfo}. */
    static String push(String id, String type, String action, String title, String content) {
        JSONObject info = new JSONObject();
        info.put("id", id);
        info.put("type", type);
        info.put("action", action);
        info.put("title", title);
        info.put("content", content);
        JSONObject message = new JSONObject();
        message.put("appkey", "");
        message.put("clientId", "1001/13800000001");
        message.put("type", "PU-PUSH-MSG");
        message.put("msgId", id);
        message.put("content", info.toJSONString());
        return message.toJSONString();
    }

    @Test
    public void noticesPushedToTheTenantAreKeptAndNotified() throws Exception {
        Activity login = Session.register(port, "demo", "13800000001");
        Session.signIn(login, "Sales@2024");
        Screens.next();
        Mqtt.connect();

        String notice = "com.lorsavio.legwork.activity.NotificationActivity";
        Mqtt.publish("1001/push", push("p1", "QYGG", notice, "新品上市", "本周起新品上市，请留意陈列"));
        Mqtt.publish("1001/user/13800000001/push", push("p2", "QYGG", notice, "月度例会", "周五下午三点开月度例会"));

        NotificationManager nm = (NotificationManager) login.getSystemService(Context.NOTIFICATION_SERVICE);
        Screens.waitUntil("the notifications", () -> shadowOf(nm).getAllNotifications().size() == 2);
        Notification first = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("新品上市", shadowOf(first).getContentTitle());
        assertEquals("本周起新品上市，请留意陈列", shadowOf(first).getContentText());
        List<PushInfo> kept = Database.queryList(login, PushInfo.class, "select * from message order by id", null);
        assertEquals(2, kept.size());
        assertEquals("月度例会", kept.get(1).getTitle());
    }

    /** Pushed tasks open from their own notifications: two in 任务信息, each marked read, a third in the task list it names. */
    @Test
    public void aPushedTaskOpensFromItsNotificationAndIsMarkedRead() throws Exception {
        Activity login = Session.register(port, "demo", "13800000001");
        Session.signIn(login, "Sales@2024");
        Screens.next();
        Mqtt.connect();
        String show = "com.lorsavio.legwork.activity.TaskInfoShowActivity", list = "com.lorsavio.legwork.activity.TaskInfoActivity";
        Mqtt.publish("1001/user/13800000001/push", push("t1", "FGLDC", show, "回访任务", "请本周内回访人民路片区的门店"));
        Mqtt.publish("1001/user/13800000001/push", push("t2", "FGLDC", show, "盘点任务", "请周五前盘点城南仓库"));
        Mqtt.publish("1001/user/13800000001/push", push("t3", "FGLDC", list, "陈列检查", "请完成本周陈列检查"));

        NotificationManager nm = (NotificationManager) login.getSystemService(Context.NOTIFICATION_SERVICE);
        Screens.waitUntil("the notifications", () -> shadowOf(nm).getAllNotifications().size() == 3);
        Activity task = Screens.open(tapped(nm, "回访任务"));
        assertEquals(TaskInfoShowActivity.class, task.getClass());
        String shown = Screens.text(task.getWindow().getDecorView());
        assertTrue(shown, shown.contains("任务信息") && shown.contains("回访任务") && shown.contains("请本周内回访人民路片区的门店"));
        assertEquals(List.of(Map.of("id", "t1")), Database.execQuery(task, "select id from message where isread = 'true'", null));
        shown = Screens.text(Screens.open(tapped(nm, "盘点任务")).getWindow().getDecorView());
        assertTrue(shown, shown.contains("盘点任务") && shown.contains("请周五前盘点城南仓库"));

        Activity tasks = Screens.open(tapped(nm, "陈列检查"));
        assertEquals(TaskInfoActivity.class, tasks.getClass());
        ListView rows = tasks.findViewById(resid.ViewIds.msgListView);
        StringBuilder listed = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) listed.append(Screens.text(rows.getAdapter().getView(i, null, rows)));
        assertTrue(listed.toString(), listed.toString().contains("陈列检查"));
    }

    /** The intent of the shown notification of that title, as a tap sends it. */
    private static Intent tapped(NotificationManager nm, String title) {
        return shadowOf(nm).getAllNotifications().stream().filter(n -> title.equals(shadowOf(n).getContentTitle()))
                .map(n -> shadowOf(n.contentIntent).getSavedIntent()).findFirst().orElseThrow();
    }
}
