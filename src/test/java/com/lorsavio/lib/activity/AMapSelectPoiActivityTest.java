package com.lorsavio.lib.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.lorsavio.legwork.R;
import com.lorsavio.lib.im.ui.activity.ChatActivityTest;
import com.lorsavio.lib.base.domain.PoiInfo;
import com.lorsavio.lib.im.entity.IMMessage;
import com.lorsavio.lib.im.entity.IMUser;
import com.lorsavio.lib.im.ui.activity.ChatActivity;
import com.lorsavio.lib.im.ui.activity.ContactsPickActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

import java.lang.reflect.Field;
import java.util.List;

import app.im.MipmapRes;
import app.im.db.ChatMessageHelper;
import app.res2.DrawableRes2;
import app.util.JsonUtil;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Shops;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AMapSelectPoiActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
        Device.grantAll();
        Shops.standAt("31.2305,121.4738", "上海市黄浦区人民路1号");
        System.setProperty("legwork.location.poi", "人民路便利店");
    }

    @After
    public void tearDown() {
        Backend.stop();
        Shops.leave();
        System.clearProperty("legwork.location.poi");
    }

    @Test
    public void aPlacePickedOnTheMapIsSentAndRoutedTo() throws Exception {
        Menus.tap(Shops.home(port), "即时通讯");
        Activity im = Screens.next();
        im.findViewById(R.id.im_main_new_chat).performClick();
        Activity picker = Screens.next();
        Activity people = Screens.open(new Intent(picker, ContactsPickActivity.class));
        ListView contacts = people.findViewById(R.id.list);
        Screens.waitUntil("the contacts", () -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 3);
        int li = 0;
        while (!"李四".equals(((IMUser) contacts.getAdapter().getItem(li)).getName())) li++;
        contacts.performItemClick(Screens.row(contacts, li), li, li);
        people.findViewById(R.id.btn_confirm).performClick();
        Activity chat = Screens.next();

        ChatActivityTest.more(chat);
        chat.findViewById(R.id.btn_location).performClick();
        Activity select = Started.forResult(chat);
        assertEquals(AMapSelectPoiActivity.class, select.getClass());
        // The map centres on the device; its place and the point of interest beside it are listed.
        ListView places = select.findViewById(DrawableRes2.poi_list);
        Screens.waitUntil("the places", () -> places.getAdapter().getCount() == 2
                && select.findViewById(DrawableRes2.progress_bar).getVisibility() == View.GONE);
        assertTrue(Screens.text(places.getAdapter().getView(0, null, places)).contains("上海市黄浦区人民路1号"));
        places.performItemClick(null, 1, 1);
        select.findViewById(DrawableRes2.done).performClick();
        Started.settle("the map's snapshot", select::isFinishing);
        Started.back(select);
        Screens.waitUntil("the place sent", () -> {
            List<IMMessage> sent = ChatMessageHelper.getChatMessages(chat, ChatActivity.currentConversationId, 20, 0);
            return sent.size() == 1 && sent.get(0).getStatus() == IMMessage.Status.SUCCESS;
        });
        IMMessage place = ChatMessageHelper.getChatMessages(chat, ChatActivity.currentConversationId, 20, 0).get(0);
        PoiInfo picked = JsonUtil.getObjFromJsonStr(place.getContent(), PoiInfo.class);
        assertEquals("人民路便利店", picked.getName());
        // Where the shop stands, 14 m from the device.
        assertEquals(31.2304, picked.getLat(), 0.00001);

        ListView messages = chat.findViewById(R.id.message_list);
        Screens.row(messages, 0).findViewById(MipmapRes.content_image).performClick();
        Activity navi = Screens.next();
        assertEquals(AMapPoiNaviActivity.class, navi.getClass());
        assertEquals("人民路便利店", Screens.text(navi.findViewById(DrawableRes2.tv_name)).trim());
        navi.findViewById(DrawableRes2.go_btn).performClick();
        // The driving route from the device to the place is drawn.
        AMap map = ((MapView) navi.findViewById(DrawableRes2.map_view)).getMap();
        Field lines = AMap.class.getDeclaredField("polylines");
        lines.setAccessible(true);
        Screens.waitUntil("the route", () -> !((List<?>) get(lines, map)).isEmpty());
    }

    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
