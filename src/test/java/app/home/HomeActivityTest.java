package app.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.lorsavio.base.IdRes2;
import com.lorsavio.lib.base.domain.menu.MyMenu;
import com.lorsavio.lib.core.activity.NotificationShowActivity;
import com.lorsavio.lib.core.activity.SysSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dialog.MessageDialog;
import app.resid.DrawableIds;
import stubserver.StubServer;
import support.Backend;
import support.Screens;
import support.Session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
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
    public void theServersItemsOfEveryTabFillTheGridAndOpen() {
        Activity signedIn = Session.toMenu(port, "13800000001", "Sales@2024");
        // The menu screen of the model type "gdyanjing", as sign-in opens it.
        Activity home = Screens.open(new Intent(signedIn, HomeActivity.class));
        GridView grid = home.findViewById(DrawableIds.menuGrid);
        Screens.waitUntil("the server's items", () -> grid.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            MyMenu menu = (MyMenu) grid.getAdapter().getItem(i);
            names.add(menu == null ? null : menu.name);
        }
        // Items of the first and the third tab, in rows of three filled up with blanks.
        assertTrue(names.toString(), names.contains("进入门店") && names.contains("轨迹管理") && names.size() % 3 == 0);

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        int settings = names.indexOf("系统设置");
        grid.performItemClick(grid.getAdapter().getView(settings, null, grid), settings, settings);
        assertEquals(SysSettingActivity.class, Screens.next().getClass());
    }

    /**
     * The menu screen offers an unread notice as it opens; seeing it marks it read on the server, so
     * the next time the other unread notice is offered.
     */
    @Test
    public void anUnreadNoticeIsOfferedAndMarkedRead() {
        Activity signedIn = Session.toMenu(port, "13800000001", "Sales@2024");
        assertEquals("月度销售会议通知", openOfferedNotice(signedIn));
        assertEquals(1, StubServer.store.find("GGZT", Map.of("noticeid", "101", "_user", "u1001")).size());
        assertEquals("门店陈列检查安排", openOfferedNotice(signedIn));
    }

    private static String openOfferedNotice(Activity signedIn) {
        Screens.open(new Intent(signedIn, HomeActivity.class));
        Screens.waitUntil("the offer", () -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(Screens.text(offer.getWindow().getDecorView()).contains("您有未读的通知公告，请点击查看。"));
        offer.findViewById(IdRes2.positiveButton).performClick();
        Activity notice = Screens.next();
        assertEquals(NotificationShowActivity.class, notice.getClass());
        Screens.waitUntil("the notice read", () -> true);
        return notice.getIntent().getStringExtra("infotitle");
    }
}
