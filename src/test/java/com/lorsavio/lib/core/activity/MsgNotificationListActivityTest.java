package com.lorsavio.lib.core.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.lib.view.RefreshableView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import resid.ViewIds;
import support.Backend;
import support.Menus;
import support.Mqtt;
import support.Screens;
import support.Session;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MsgNotificationListActivityTest {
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
    public void pushedMessagesAreListedAndOpen() throws Exception {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        Mqtt.connect();
        message("m1", "拜访提醒", "今天还有两家门店未拜访");
        message("m2", "订单审核", "您的订单已审核通过");
        NotificationManager nm = (NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE);
        Screens.waitUntil("the notifications", () -> shadowOf(nm).getAllNotifications().size() == 2);

        Menus.open(menu, "工作", "消息提醒");
        Activity messages = Screens.next();
        assertEquals(MsgNotificationListActivity.class, messages.getClass());
        RefreshableView rows = messages.findViewById(ViewIds.refreshableView);
        ListView list = (ListView) rows.getChildAt(1);
        Started.settle("the messages", () -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
        String shown = Screens.text(list.getAdapter().getView(0, null, list)) + Screens.text(list.getAdapter().getView(1, null, list));
        assertTrue(shown, shown.contains("拜访提醒") && shown.contains("订单审核"));

        int first = Screens.text(list.getAdapter().getView(0, null, list)).contains("订单审核") ? 0 : 1;
        list.performItemClick(Screens.row(list, first), first, first);
        Activity detail = Screens.next();
        assertEquals(MsgNotificationDetailActivity.class, detail.getClass());
        String text = Screens.text(detail.getWindow().getDecorView());
        assertTrue(text, text.contains("订单审核") && text.contains("您的订单已审核通过"));
    }

    /** The server's push of a message to 张三, which opens in the message screen. */
    private static void message(String id, String title, String content) throws Exception {
        JSONObject info = new JSONObject(Map.of("id", id, "type", "MSG", "title", title, "content", content,
                "action", "com.lorsavio.legwork.activity.MsgNotificationDetailActivity"));
        Mqtt.publish("1001/user/13800000001/push", new JSONObject(Map.of("appkey", "", "clientId", "1001/13800000001",
                "type", "PU-PUSH-MSG", "msgId", id, "content", info.toJSONString())).toJSONString());
    }
}
