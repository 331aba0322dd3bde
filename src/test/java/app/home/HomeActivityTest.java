package app.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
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
import java.time.LocalDate;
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
        grid.performItemClick(Screens.row(grid, settings), settings, settings);
        assertEquals(SysSettingActivity.class, Screens.next().getClass());
    }

    /** With the item gdyanjing_startwork the screen shows the planned visits of the day and of the month, and those made. */
    @Test
    public void theVisitsOfTheDayAndTheMonthAreCountedAgainstThePlan() {
        String today = LocalDate.now().toString();
        plan(today, 3);
        plan(today, 1);
        plan(today.substring(0, 8) + (today.endsWith("-01") ? "02" : "01"), 3);
        plan(LocalDate.now().minusMonths(1).toString(), 3);
        Activity signedIn = Session.toMenu(port, "13800000001", "Sales@2024");
        View home = Screens.open(new Intent(signedIn, HomeActivity.class)).getWindow().getDecorView();
        Screens.waitUntil("the counts", () -> Screens.text(home).contains("今日应拜访: 2"));
        String shown = Screens.text(home);
        assertTrue(shown, shown.contains("今日完成率\n50.0%\n今日实际拜访: 1\n今日应拜访: 2\n月度完成率\n66.7%\n累计实际拜访: 2\n本月应拜访: 3\n"));
    }

    /** A store of 张三's visit plan on that day, in that state (1 to visit, 3 visited). */
    private static void plan(String day, int status) {
        JSONObject item = new JSONObject();
        item.putAll(Map.of("_tenant", "1001", "visitor", "u1001", "visitdate", day, "status", status));
        StubServer.store.insert("visit_item", item);
    }

    /**
     * The menu screen offers an unread notice as it opens; seeing it marks it read on the server, so
     * the next time the other unread notice is offered.
     */
    @Test
    public void anUnreadNoticeIsOfferedAndMarkedRead() {
        Activity signedIn = Session.toMenu(port, "13800000001", "Sales@2024");
        assertEquals("月度销售会议通知", openOfferedNotice(signedIn));
        Screens.waitUntil("the notice marked read", () -> StubServer.store.find("GGZT", Map.of("noticeid", "101", "_user", "u1001")).size() == 1);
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
