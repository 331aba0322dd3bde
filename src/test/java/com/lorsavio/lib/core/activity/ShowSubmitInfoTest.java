package com.lorsavio.lib.core.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.lorsavio.lib.view.RefreshableView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import resid.ViewIds;
import stubserver.StubServer;
import support.Backend;
import support.Menus;
import support.Screens;
import support.Session;
import support.Started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShowSubmitInfoTest {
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
    public void theSubmitsTheServerTookAreListedNewestFirst() {
        Activity menu = Session.toMenu(port, "13800000001", "Sales@2024");
        rest(menu, ViewIds.btn_half_day_rest);
        rest(menu, ViewIds.btn_full_day_rest);
        assertEquals(1, StubServer.store.find("BTXX", Map.of("resttype", "1")).size());
        assertEquals(1, StubServer.store.find("QTXX", Map.of("resttype", "2")).size());

        Menus.open(menu, "工作", "上报数据清单");
        Activity list = Screens.next();
        assertEquals(ShowSubmitInfo.class, list.getClass());
        RefreshableView rows = list.findViewById(ViewIds.submitInfoList);
        Started.settle("the list", () -> rows.getCount() - rows.getFooterViewsCount() == 2);
        ListView lv = (ListView) rows.getChildAt(1);
        assertTrue(Screens.text(lv.getAdapter().getView(0, null, lv)).startsWith("休息上报\n全天休息\n"));
        assertTrue(Screens.text(lv.getAdapter().getView(1, null, lv)).startsWith("休息上报\n半天休息\n"));
    }

    /** Reports a rest through the menu's 休息上报 dialog and waits for the server's answer. */
    private static void rest(Activity menu, int button) {
        Menus.tap(menu, "休息上报");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        Screens.waitUntil("the server's answer", () -> "处理成功！".equals(Screens.lastToast()));
        ShadowToast.reset();
    }
}
