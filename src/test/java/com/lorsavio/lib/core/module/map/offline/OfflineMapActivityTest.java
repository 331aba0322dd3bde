package com.lorsavio.lib.core.module.map.offline;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.resid.DrawableIds;
import support.Device;
import support.Screens;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OfflineMapActivityTest {
    @Before
    public void setUp() throws Exception {
        Device.grantAll();
        System.setProperty("legwork.location.city", "上海市");
    }

    @After
    public void tearDown() {
        System.clearProperty("legwork.location.city");
    }

    @Test
    public void aCityTappedOnAllMapsIsListedAsDownloadedUntilDeleted() {
        // The two tabs of OfflineMapActivity, each as its tab starts it.
        Activity downloaded = tab(MapOfflineDownLoadedActivity_Old.class);
        assertEquals("您还没有下载离线地图", Screens.lastToast());

        Activity all = tab(MapOfflineAllActivity_Old.class);
        ListView cities = all.findViewById(DrawableIds.offlineCityList);
        assertEquals(1, cities.getAdapter().getCount());
        assertEquals("上海市", cities.getAdapter().getItem(0));
        cities.performItemClick(null, 0, 0);
        assertEquals("上海市离线地图已下载", Screens.lastToast());

        downloaded = tab(MapOfflineDownLoadedActivity_Old.class);
        ListView mine = downloaded.findViewById(DrawableIds.offlineCityList);
        assertEquals(1, mine.getAdapter().getCount());
        assertEquals("上海市\n", Screens.text(mine.getAdapter().getView(0, null, mine)));
        mine.getOnItemLongClickListener().onItemLongClick(mine, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitUntil("the deletion", () -> "您还没有下载离线地图".equals(Screens.lastToast()));
        mine = downloaded.findViewById(DrawableIds.offlineCityList);
        assertEquals(0, mine.getAdapter().getCount());
    }

    private static Activity tab(Class<? extends Activity> type) {
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), type));
    }
}
