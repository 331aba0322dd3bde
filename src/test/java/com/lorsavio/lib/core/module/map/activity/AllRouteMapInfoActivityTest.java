package com.lorsavio.lib.core.module.map.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.resid.DrawableIds;
import support.Backend;
import support.Device;
import support.Menus;
import support.Screens;
import support.Shops;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AllRouteMapInfoActivityTest {
    private int port;

    @Before
    public void setUp() throws Exception {
        port = Backend.start();
        Device.grantAll();
        Shops.standAt("31.2305,121.4738", "上海市黄浦区人民路1号");
    }

    @After
    public void tearDown() {
        Backend.stop();
        Shops.leave();
    }

    @Test
    public void aShopOfTheVisitMapIsReachedByBus() {
        Menus.press(Shops.home(port), "LJGH");
        // No offline map of the city is stored: the user declines the download and opens the map.
        Started.settle("the offline map check", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Activity map = Screens.next();
        assertEquals(AllRouteMapInfoActivity.class, map.getClass());
        ListView shops = map.findViewById(R.id.unsettled_listview);
        Screens.waitUntil("the shops", () -> shops.getAdapter() != null && shops.getAdapter().getCount() == 3);

        // 城南批发部, 1427 m south-west of the device: the line stops every 400 m, its express every 800 m.
        shops.performItemClick(null, 2, 2);
        Activity route = Screens.next();
        TextView distance = route.findViewById(DrawableIds.distance_text);
        Screens.waitUntil("the walking route", () -> distance.getText().length() > 0);
        route.findViewById(DrawableIds.radio_bus).performClick();
        Activity bus = Started.forResult(route);
        assertEquals(BusRouteActivity.class, bus.getClass());
        ListView lines = bus.findViewById(DrawableIds.busRouteList);
        assertEquals(2, lines.getAdapter().getCount());
        assertEquals("西南线\n距离：\n1.43km\n用时：\n约6.75分钟\n", Screens.text(lines.getAdapter().getView(0, null, lines)));

        lines.performItemClick(null, 1, 1);
        Started.back(bus);
        assertEquals("西南快线", ((TextView) route.findViewById(DrawableIds.detail_text)).getText().toString());
        assertEquals("约10.32分钟", ((TextView) route.findViewById(DrawableIds.time_text)).getText().toString());
        route.findViewById(DrawableIds.detail_layout).performClick();
        Activity steps = Screens.next();
        assertEquals("公交路线详情", ((TextView) steps.findViewById(DrawableIds.title_text)).getText().toString());
        String shown = Screens.text(steps.findViewById(DrawableIds.route_list));
        assertTrue(shown, shown.contains("西南快线经过1站") && shown.contains("向西南步行627米"));
    }
}
